// Stand-in for the closed JPush push SDK (cn.jpush.android.api.CustomMessage): an in-app message.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;
}
