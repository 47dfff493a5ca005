package com.ym.butler.module.ymzw.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ym.butler.api.HttpFunc;
import com.ym.butler.module.ymzw.YmzwOrderInfoActivity;
import com.ym.butler.utils.AppManager;
import com.ym.butler.utils.CommUtil;

import java.text.ParseException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Started service for an order in exit-rent (status 4): once a second it hands the time between
 * now and "exit_rent_start_time" to YmzwOrderInfoActivity while that activity is registered and
 * not finishing; onBind returns null, so it cannot be bound.
 */
public class OrderTimeService extends Service {
    private CompositeSubscription compositeSubscription;

    @Override
    public void onCreate() {
        super.onCreate();
        startTimer();
    }

    public void startTimer() {
        // Initial delay of zero, so the first tick fires immediately, then one every second.
        addSubscription(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        onTimeTick((Long) o);
                    }

                    public void onTimeTick(Long aLong) {
                        super.onNext(aLong);
                        sendOrderTime();
                    }
                }));
    }

    private void sendOrderTime() {
        try {
            // The start time was saved by YmzcOrderInfoPresenter.startOrderTimer before this
            // service was started. A ParseException skips only this tick; the timer keeps running.
            String time = CommUtil.getInstance().getExitRentRemaining();
            // Ticks arrive on the main thread, so the screen's text view is set directly.
            YmzwOrderInfoActivity activity = (YmzwOrderInfoActivity) AppManager.getInstance().getActivity(YmzwOrderInfoActivity.class);
            if (activity != null && !activity.isFinishing()) {
                activity.saveClipSearch(time);
            }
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
