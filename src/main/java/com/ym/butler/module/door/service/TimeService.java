/*
 * Runs a one-second RxJava timer for the life of the service. On each tick it broadcasts the
 * elapsed time from CommUtil's getStartTimeElapsed under the action com.ym.butler.time to
 * UITimeReceiver. onCreate builds the explicit intent once and starts the timer, and every tick
 * reuses that intent, overwriting its extras. The timer's subscription sits in a
 * CompositeSubscription that onDestroy unsubscribes, so ticks stop with the service. onBind
 * returns null, so the service can only be started, not bound.
 */
package com.ym.butler.module.door.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ym.butler.api.HttpFunc;
import com.ym.butler.utils.CommUtil;

import java.text.ParseException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class TimeService extends Service {
    /**
     * Created lazily by addSubscription. Once stopTimer has unsubscribed it, anything added later
     * is unsubscribed at once, so startTimer after stopTimer never ticks.
     */
    private CompositeSubscription compositeSubscription;
    private Intent timeIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The explicit component means only UITimeReceiver gets the broadcast.
        timeIntent = new Intent(getBaseContext(), UITimeReceiver.class);

        startTimer();
    }

    public void startTimer() {
        // An initial delay of zero makes the first tick fire immediately, then one tick per
        // second.
        final long timer = 0;

        addSubscription(Observable.interval(timer, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onTimeTick((Long)o);
                    }

                    public void onTimeTick(Long aLong) {
                        // Hands the tick to HttpFunc's own onNext first. The tick count itself is
                        // not broadcast; the elapsed time is sent instead.
                        super.onNext(aLong);
                        sendTimeBroadcast();
                    }
                }));
    }

    private void sendTimeBroadcast() {
        try {
            // If getStartTimeElapsed throws ParseException, this tick sends nothing and the timer
            // keeps running.
            timeIntent.putExtra("time", CommUtil.getInstance().getStartTimeElapsed());
            timeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            timeIntent.setAction("com.ym.butler.time");
            sendBroadcast(timeIntent);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void addSubscription(Subscription s) {
        if (this.compositeSubscription == null) {
            this.compositeSubscription = new CompositeSubscription();
        }
        this.compositeSubscription.add(s);
    }

    public void stopTimer() {
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()) {
              this.compositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        stopTimer();
        super.onDestroy();
    }
}
