/*
 * Holds the state of one media session: its ticket and parsed ticket JSON, the ids and names that
 * identify the local member, flags, the signalling websocket and the delegate that receives
 * session events. The constructor fills only the ticket-derived fields. The other public fields
 * stay at Java defaults (null, false or 0) until outside code assigns them. The static report
 * websocket and delegate queue are shared by every session instance.
 */
package com.quaveren.mediamanager;

import android.content.Intent;

import com.quaveren.util.LooperExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class EMediaSession {
    private EMediaManager ownMgr;
    /**
     * Parsed ticket JSON, kept so that later code can read more keys than the constructor does.
     */
    private JSONObject ticketDict;
    private String connid;
    public String ticket;
    public String myName;
    public String confId;
    public String rtcId;
    public String myRtcId;
    public String sessionId;
    public String memId;
    public String instanceId;
    public boolean enableStati;
    public boolean isRecordOnServer;
    public String streamId;
    public String rtcCfg;
    public EMediaEntities.EMediaIdBlockType joinBlock;
    public int role;
    public SRWebSocketExt websocket;
    public EMediaSessionDelegate delegate;
    /**
     * Static, so every session shares one executor for its delegate callbacks.
     */
    public static LooperExecutor delegateQueue;
    public String osType;
    public String vcodes;
    public String versionStr;
    public String nickName;
    public String deviceType;
    public String extension;
    public Intent mediaProjectionPermissionResultData;
    public int audioVolumeInterval;
    public static String moniter_websocket = "rtc_report_websocket";
    /**
     * Shared by all sessions and null until some other code opens it.
     */
    public static SRWebSocketExt report_websocket = null;
    public String memName;
    /**
     * Callbacks for session events, such as stream add, update and remove, member join and exit,
     * role, admin and mute changes, and failure reports. Each method receives the session, so one
     * delegate can serve several sessions.
     */
    public interface EMediaSessionDelegate {
        void notice(EMediaSession session, EMediaDefines.EMediaNoticeCode event, String fromId, String reason, Object extraMessage);
        void updateStream(EMediaSession session, EMediaStream stream);
        void addStream(EMediaSession session, EMediaStream stream);
        void removeStream(EMediaSession session, EMediaStream stream);
        void joinMember(EMediaSession session, EMediaEntities.EMediaMember member);
        void exitMember(EMediaSession session, EMediaEntities.EMediaMember member);
        void changeRole(EMediaSession session);
        void reqSpeaker(EMediaSession session, String memName, String memId, String operatorId);
        void reqAdmin(EMediaSession session,String code, String userName, String mid);
        void setMute(EMediaSession session, String fromName, String fromId);
        void setUnMute(EMediaSession session, String fromName, String fromId);
        void setMuteAll(EMediaSession session, boolean is_forbiddenaudio_all);
        void updateAttrs(EMediaSession session, EMediaAttribute[] attrs);
        void passiveCloseReason(EMediaSession session, int code, String reason);
        void adminAdd(EMediaSession session, String mid);
        void adminRemove(EMediaSession session,String mid);
        void setLivecfg(EMediaSession session,String livecfg);
        void pubDesktopStreamFailed(EMediaSession session,EMediaEntities.EMediaError error);
        void pubStreamFailed(EMediaSession session,EMediaEntities.EMediaError error);
        void updateStreamFailed(EMediaSession session, EMediaEntities.EMediaError error);
        void reqAdminFailed(EMediaSession session, String userName, String reason);
        void reqSpeakFailed(EMediaSession session, String userName, String reason);
    }

    /**
     * optString returns an empty string for a missing key, so a ticket without memName or tktId
     * leaves myName or instanceId as "" rather than null.
     */
    public EMediaSession(EMediaManager mgr, String ticket, JSONObject ticketDict,String extensions) throws JSONException {
        ownMgr = mgr;
        this.ticket = ticket;
        this.ticketDict = ticketDict;
        this.myName = ticketDict.optString("memName");
        this.instanceId = ticketDict.optString("tktId");
        extension = extensions;
        // Both flags start false here. Callers turn them on after construction.
        enableStati = false;
        isRecordOnServer = false;
    }

}
