/*
 * Shows a live exit-rent time on the order screen by giving TimeService a different tick. Each
 * tick reads the remaining time from CommUtil and writes it to YmzwOrderInfoActivity. Subscription
 * ownership and teardown come from the base class. The exit-rent start time must already be stored
 * when the service starts.
 */
package com.ym.butler.module.ymzw.service;

import com.ym.butler.api.HttpFunc;
import com.ym.butler.module.door.service.TimeService;
import com.ym.butler.module.ymzw.YmzwOrderInfoActivity;
import com.ym.butler.utils.AppManager;
import com.ym.butler.utils.CommUtil;

import java.text.ParseException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Started service for an order in exit-rent (status 4): once a second it hands the time between
 * now and "exit_rent_start_time" to YmzwOrderInfoActivity while that activity is registered and
 * not finishing. The door service's timer keeps the subscription, stops it on destroy and can't be
 * bound; only the tick differs.
 */
public class OrderTimeService extends TimeService {

    /**
     * Both subscribeOn and observeOn use the main thread, so every tick and the screen update run
     * there.
     */
    @Override
    public void startTimer() {
        // Initial delay of zero, so the first tick fires immediately, then one every second.
        addSubscription(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        // Observable.interval emits Long counts 0, 1, 2 and so on, so the cast
                        // always holds.
                        onTimeTick((Long) o);
                    }

                    public void onTimeTick(Long aLong) {
                        // HttpFunc's own onNext sees the count first; the screen update follows
                        // it.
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
            // With no registered order screen, or one that is finishing, the tick is dropped but
            // the timer keeps running until the service stops.
            if (activity != null && !activity.isFinishing()) {
                activity.showOrderTime(time);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
