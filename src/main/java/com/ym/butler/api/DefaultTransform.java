/*
 * Applied with compose, it logs any error through KLog and passes it on unchanged. It subscribes
 * on the io scheduler and delivers results on the Android main thread.
 */
package com.ym.butler.api;

import com.socks.library.KLog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DefaultTransform<T> implements Observable.Transformer<T, T> {
    @Override
    public Observable<T> call(Observable<T> tObservable) {
        return tObservable.doOnError((Action1<Throwable>) DefaultTransform::logError)
                .onErrorResumeNext(DefaultTransform::errorObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Observable errorObservable(Throwable throwable){
        // Re-emits the same throwable, so subscribers still receive onError after it is logged.
        return Observable.error(throwable);
    }

    private static void logError(Throwable throwable){
        KLog.e("Error_Compose",throwable.getLocalizedMessage());
    }
}
