package app.share;

/** Item hold together RxLoader and LoadCallback for internal use   */
public final class ObserverPair {

    public final RxLoader source;
    public final RxLoader.LoadCallback callback;

    public ObserverPair(RxLoader source, RxLoader.LoadCallback callback) {
        this.source = source;
        this.callback = callback;
    }

}
