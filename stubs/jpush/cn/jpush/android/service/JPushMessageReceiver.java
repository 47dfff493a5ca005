/* Stand-in for JPush (cn.jpush.android), not served by any registry: only the members this app uses. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Base of the app's push receiver. The callbacks do nothing here; subclasses override them.
 * onReceive routes a broadcast by its action, in the plainest way, so that a test can deliver
 * push events (there is no push server):
 * <ul>
 * <li>{@link JPushInterface#ACTION_NOTIFICATION_OPENED} (a tapped notification) and
 * {@link JPushInterface#ACTION_NOTIFICATION_RECEIVED}: a NotificationMessage built from the extras
 * EXTRA_MSG_ID, EXTRA_NOTIFICATION_ID (int), EXTRA_NOTIFICATION_TITLE, EXTRA_ALERT (content) and
 * EXTRA_EXTRA (the extras JSON) goes to onNotifyMessageOpened / onNotifyMessageArrived;</li>
 * <li>{@link JPushInterface#ACTION_MESSAGE_RECEIVED}: a CustomMessage from EXTRA_MSG_ID,
 * EXTRA_TITLE, EXTRA_MESSAGE and EXTRA_EXTRA goes to onMessage;</li>
 * <li>{@link JPushInterface#ACTION_REGISTRATION_ID}: EXTRA_REGISTRATION_ID goes to onRegister;</li>
 * <li>{@link JPushInterface#ACTION_CONNECTION_CHANGE}: EXTRA_CONNECTION_CHANGE (boolean) goes to
 * onConnected.</li>
 * </ul>
 * Other actions are ignored.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, notificationFrom(intent));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(context, notificationFrom(intent));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
            message.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
            message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            onMessage(context, message);
        } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
            onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
        }
    }

    private static NotificationMessage notificationFrom(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    /**
     * This stub's onReceive never calls this; in the SDK, setAlias results arrive here.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
