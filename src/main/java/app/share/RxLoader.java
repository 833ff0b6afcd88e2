/*
 * Runs a LoadCallback's background work through RxJava and reports back on the Android main
 * thread. The constructor wraps the callback in an ObserverPair, whose subscribe calls
 * onLoadInBackground and then completes. It also builds one observer that forwards the
 * Completable's events to the callback. subscribe() runs that source on the io scheduler and
 * observes it on the main thread; each call starts a new run with the same observer.
 */
package app.share;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

/**
 * The listener sees onReady once the subscription is in place, onLoad when the source
 * completes and onFail when it fails.
 */
public class RxLoader {
    //  a simple class to handle Rx asynchronous data loading without data transferring
    public LoadCallback listener;
     public Disposable disposable;
     public Completable source;
     public CompletableObserver observer;
     /**
      * Set to true once a subscription begins; nothing in this class resets it.
      */
     public boolean subscribed;

    public interface LoadCallback {
        void onLoad();
        void onReady();
        void onLoadInBackground();
        void onFail();
    }

    public RxLoader(LoadCallback listener) {
        this.listener = listener;

        // The pair is the Completable's body, so the background work starts only when subscribe()
        // is called, not here.
        final ObserverPair pair = new ObserverPair(this, listener);
        source = Completable.create(pair);

        observer = new CompletableObserver() {
            @Override
            public void onComplete() {
                // disposable is stored by onSubscribe before completion can arrive; if it has been
                // disposed meanwhile, onLoad is skipped.
                if(!disposable.isDisposed())
                    listener.onLoad();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Each new run overwrites this field, so only the latest run can be disposed
                // through it.
                disposable = d;
                subscribed = true;
                listener.onReady();
            }

            @Override
            public void onError(Throwable e) {
                // A failed load is reported instead of onLoad.
                listener.onFail();
            }
        };
    }

    // runs the source on a background scheduler and delivers the result on the main thread
    public void subscribe() {
        Completable source = this.source;
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(source);
        Objects.requireNonNull(scheduler, "scheduler is null");
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        CompletableObserver observer = this.observer;
        Objects.requireNonNull(observer, "s is null");
        // NullPointerExceptions pass straight out. Fatal errors are rethrown by
        // Exceptions.throwIfFatal. Any other throwable is sent to RxJavaPlugins.onError and
        // rethrown as a NullPointerException that carries it as the cause.
        try {
            try {
                source.subscribeOn(scheduler).observeOn(mainScheduler).subscribe(observer);
                return;
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(e);
            throw npe;
        }
    }

}
