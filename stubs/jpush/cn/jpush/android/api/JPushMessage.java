/* Stand-in for JPush (cn.jpush.android), not served by any registry: only the members this app uses. */
package cn.jpush.android.api;

/**
 * Result of an alias operation, as handed to JPushMessageReceiver.onAliasOperatorResult.
 */
public class JPushMessage {
    private String alias;
    private int sequence;
    private int errorCode;

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', sequence=" + sequence + ", errorCode=" + errorCode + "}";
    }
}
