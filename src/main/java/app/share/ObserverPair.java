package app.share;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/** Item hold together RxLoader and LoadCallback for internal use   */
public final class ObserverPair implements CompletableOnSubscribe {

    public final RxLoader source;
    public final RxLoader.LoadCallback callback;

    public ObserverPair(RxLoader source, RxLoader.LoadCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    // The loading work: the callback's onLoadInBackground runs on the subscribing (background) thread.
    @Override
    public void subscribe(CompletableEmitter emitter) {
        callback.onLoadInBackground();
        emitter.onComplete();
    }

}
