// Stand-in for the closed JPush push SDK (cn.jpush.android.api.CmdMessage): an SDK command result.
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
}
