/* Stand-in for JPush (cn.jpush.android), not served by any registry: only the members this app uses. */
package cn.jpush.android.api;

/**
 * A custom (in-app) message as handed to JPushMessageReceiver.onMessage. extra is the JSON of the
 * message's extra fields.
 */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
