/*
 * Scheduler helpers for Observables. One counts down once per second on the computation scheduler.
 * The other moves a request onto a new thread and delivers results on the Android main thread.
 */
package com.dorvirex.api.net;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class RxHelper {

    /**
     * Emits time, time-1 … 0, the first value immediately, then one per second. For time=3 that is
     * 3, 2, 1, 0 across about three seconds, because take keeps time+1 ticks.
     */
    public static Observable<Long> intervalCountdown(final long time) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .unsubscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> time - aLong)
                .take((int) (time + 1));
    }

    public static <T> Observable<T> applySchedulers(Observable<T> upstream) {

        return upstream.subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
