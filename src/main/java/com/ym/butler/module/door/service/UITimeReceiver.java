/*
 * Receives the timer broadcast. If AppManager holds a DoorServiceInfoActivity that is not
 * finishing, it passes the "time" string to showWaitTime; otherwise the tick is dropped.
 */
package com.ym.butler.module.door.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ym.butler.module.door.DoorServiceInfoActivity;
import com.ym.butler.utils.AppManager;

public class UITimeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.ym.butler.time".equals(intent.getAction())) {
            DoorServiceInfoActivity activity = (DoorServiceInfoActivity) AppManager.getInstance().getActivity(DoorServiceInfoActivity.class);
            if (activity != null && !activity.isFinishing()) {
                activity.showWaitTime(intent.getStringExtra("time"));
            }
        }
    }
}
