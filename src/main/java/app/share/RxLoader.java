package app.share;

import java.util.Objects;

/**
 * The listener sees onReady once the subscription is in place and onLoad when the source
 * completes.
 */
public class RxLoader {
    //  a simple class to handle Rx asynchronous data loading without data transferring
    public LoadCallback listener;
     public h.a.l.b_2 disposable;
     public h.a.a source;
     public h.a.b_2 observer;
     public boolean done;

    public interface LoadCallback {
        void onLoad();
        void onReady();
        void onCancel();
        void onFail();
    }

    public RxLoader(LoadCallback listener) {
        this.listener = listener;

        final ObserverPair pair = new ObserverPair(this, listener);
        source = new h.a.o.e.a.a(pair);

        observer = new h.a.b_2() {
            @Override
            public void a() {
                // onLoad is skipped if the subscription was disposed first.
                if(!disposable.i())
                    listener.onLoad();
            }

            @Override
            public void e(h.a.l.b_2 d) {
                // The handle is stored before onReady so disposable is set before the completion
                // callback checks it.
                disposable = d;
                // Set as soon as the subscription exists, not when loading ends.
                done = true;
                listener.onReady();
            }

            @Override
            public void b(Throwable e) {
                // errors are ignored
            }
        };
    }

    // runs the source on a background scheduler and delivers the result on the main thread
    public void subscribe() {
        // Snapshots of the fields so each null check and the wiring below use the same instances.
        h.a.a source = this.source;
        h.a.i_2 scheduler = h.a.p.a.b;
        Objects.requireNonNull(source);
        Objects.requireNonNull(scheduler, "scheduler is null");
        h.a.i_2 mainScheduler = h.a.k.a.a.a();
        h.a.b_2 observer = this.observer;
        Objects.requireNonNull(observer, "s is null");
        try {
            h.a.o.e.a.b_2 observeOnObserver = new h.a.o.e.a.b_2(observer, mainScheduler);
            try {
                h.a.o.e.a.c_2 subscribeOnObserver = new h.a.o.e.a.c_2(observeOnObserver, source);
                // The downstream gets its handle before the work is scheduled, so the handle
                // exists before any completion.
                observeOnObserver.e(subscribeOnObserver);
                h.a.l.b_2 task = scheduler.b(subscribeOnObserver);
                // Links the scheduled work to the subscription so disposing it also cancels the
                // work.
                h.a.o.a.b_2.d(subscribeOnObserver.f, task);
                return;
            } catch (NullPointerException e) {
                // NullPointerException passes unchanged; any other throwable is reported, then
                // wrapped in one, since subscribe declares no checked exceptions.
                throw e;
            } catch (Throwable e) {
                g.f.a.g_2.E(e);
                g.f.a.g_2.u(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            g.f.a.g_2.E(e);
            g.f.a.g_2.u(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(e);
            throw npe;
        }
    }

}
