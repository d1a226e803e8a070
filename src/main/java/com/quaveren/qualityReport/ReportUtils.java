/*
 * Serializes quality-report messages into JSON strings and holds the static state that the sending
 * thread shares. ReportBaseToString switches on the message's type tag and copies the matching
 * subclass's fields into a HashMap under fixed keys. For event messages it hands the map to
 * ReportEventToJson, which adds the per-event fields. The finished map is then turned into a
 * JSONObject by convertMapToJSONObject. counterId and currentCounterId are plain static fields
 * that SendReportRunnable reads and writes, and report_logcallback is the logging hook that thread
 * calls.
 */
package com.quaveren.qualityReport;

import android.util.Log;

import com.quaveren.mediamanager.XClientBridger;
import com.quaveren.qualityReport.ReportEvents.ReportEventCloseAudio;
import com.quaveren.qualityReport.ReportEvents.ReportEventCloseVideo;
import com.quaveren.qualityReport.ReportEvents.ReportEventExitConfr;
import com.quaveren.qualityReport.ReportEvents.ReportEventFirstAudioRecived;
import com.quaveren.qualityReport.ReportEvents.ReportEventFirstAudioSended;
import com.quaveren.qualityReport.ReportEvents.ReportEventFirstVideoRecived;
import com.quaveren.qualityReport.ReportEvents.ReportEventFirstVideoSended;
import com.quaveren.qualityReport.ReportEvents.ReportEventJoinConfr;
import com.quaveren.qualityReport.ReportEvents.ReportEventMemAdd;
import com.quaveren.qualityReport.ReportEvents.ReportEventMemRemove;
import com.quaveren.qualityReport.ReportEvents.ReportEventOpenAudio;
import com.quaveren.qualityReport.ReportEvents.ReportEventOpenVideo;
import com.quaveren.qualityReport.ReportEvents.ReportEventPCConnectState;
import com.quaveren.qualityReport.ReportEvents.ReportEventPoorQuality;
import com.quaveren.qualityReport.ReportEvents.ReportEventRoleChange;
import com.quaveren.qualityReport.ReportEvents.ReportEventStreamAdd;
import com.quaveren.qualityReport.ReportEvents.ReportEventStreamPub;
import com.quaveren.qualityReport.ReportEvents.ReportEventStreamPubFailed;
import com.quaveren.qualityReport.ReportEvents.ReportEventStreamRePub;
import com.quaveren.qualityReport.ReportEvents.ReportEventStreamRemove;
import com.quaveren.qualityReport.ReportEvents.ReportEventStreamSub;
import com.quaveren.qualityReport.ReportEvents.ReportEventStreamUnPub;
import com.quaveren.qualityReport.ReportEvents.ReportEventStreamUnSub;
import com.quaveren.qualityReport.ReportEvents.ReportEventUserBackCamera;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {
    /**
     * Levels reach the log callback as ordinals, so LS_INFO is 0, LS_DEBUG 1 and LS_ERROR 2;
     * reordering the constants changes the numbers passed.
     */
    public enum logLevel {
        LS_INFO, LS_DEBUG, LS_ERROR
    }
    /**
     * Default log hook: it ignores the level and writes every message at info priority through
     * Log.i. It is public and reassignable, so setting another callback redirects the sender
     * thread's logging.
     */
    public static XClientBridger.ReportLogcallbackfunc report_logcallback = (level, tag, msg) -> {
        Log.i(tag, msg);
    };


    /**
     * Sequence number that SendReportRunnable stamps on each outgoing non-init report and
     * increments after each send.
     */
    public static int counterId = 0;
    /**
     * Base from which counterId restarts: on the first data or event send after each disconnected
     * spell, the sender sets counterId to currentCounterId + 1. So a value of 41 makes the next
     * report number 42, then 43 and so on.
     */
    public static int currentCounterId = 0;

    /**
     * Returns the JSON text for one report, or the empty string when anything throws: a null
     * message, a null type, or a subclass that does not match its type tag (ClassCastException).
     * Types with no case here, such as REPORT_OP_EXIT, leave the map empty and yield "{}".
     */
    public static String ReportBaseToString(ReportBase reportBase) {
        String json = "";
        try {
            Map<String,Object> map = new HashMap<String, Object>();
            switch (reportBase.type) {
                case REPORT_OP_INIT: {
                    ReportInit reportInit = (ReportInit)reportBase;
                    // All three branches write type, counterId and time; the message's timestamp
                    // is sent under the key time.
                    map.put("type", ReportType.REPORT_OP_INIT.getDesc());
                    map.put("counterId", reportInit.counterId);
                    map.put("appkey", reportInit.appkey);
                    map.put("confrId", reportInit.confrId);
                    map.put("memId", reportInit.memId);
                    map.put("memName", reportInit.memName);
                    map.put("time", reportInit.timestamp);
                    map.put("networkType", reportInit.networkType);
                    map.put("sessionId", reportInit.sessionId);
                    map.put("sdkOS", reportInit.sdkOS);
                    map.put("sdkVersion", reportInit.sdkVersion);
                    map.put("deviceInfo", reportInit.deviceInfo);
                    map.put("osVersion", reportInit.osVersion);
                    map.put("joinConfrTime", reportInit.joinConfrTime);
                    map.put("result", reportInit.result);
                }break;
                case REPORT_OP_DATA: {
                    ReportData reportData = (ReportData)reportBase;
                    map.put("type", ReportType.REPORT_OP_DATA.getDesc());
                    map.put("counterId", reportData.counterId);
                    //AppCPU占用(%)
                    map.put("appCpuUsage", reportData.appCPUUsage);
                    //SystemCPU占用(%)
                    map.put("systemCpuUsage", reportData.systemCPUUsage);
                    // Subscriber identity belongs only to received streams: for a published stream
                    // (isPub true) subMemId and subMemName are left out of the JSON entirely.
                    if(!reportData.isPub) {
                        map.put("subMemId", reportData.subMemId);
                        map.put("subMemName", reportData.subMemName);
                    }
                    // The stream id is sent under the short key sId, the same key the event
                    // payloads use.
                    map.put("sId", reportData.streamId);
                    map.put("streamType", reportData.streamType);
                    map.put("rtcId", reportData.rtcId);
                    map.put("isPub", reportData.isPub);
                    map.put("time", reportData.timestamp);
                    map.put("vKBps", reportData.vKBps);
                    map.put("vFps", reportData.vFps);
                    map.put("vW", reportData.vW);
                    map.put("vH", reportData.vH);
                    map.put("vP", reportData.vP);
                    map.put("vPL", reportData.vPL);
                    map.put("vPLR", reportData.vPLR);
                    map.put("aKBps", reportData.aKBps);
                    map.put("aP", reportData.aP);
                    map.put("aPL", reportData.aPL);
                    map.put("aPLR", reportData.aPLR);
                    map.put("audioInputLevel", reportData.audioInputLevel);
                    map.put("vCodec", reportData.vCodec);
                    map.put("aCodec", reportData.aCodec);
                }break;
                case REPORT_OP_EVENT: {
                    // Event messages leave every key, including type, counterId and time, to
                    // ReportEventToJson, which fills the same map.
                    ReportEvent reportEvbt = (ReportEvent)reportBase;
                    ReportEventToJson(reportEvbt,map);
                }break;
            }
            // Conversion runs after the switch so that nested maps, lists and arrays among the
            // values become JSON objects and arrays. Because the map is a HashMap, key order in
            // the output does not follow the order of the puts above.
            JSONObject jsonObject = convertMapToJSONObject(map);
            json = jsonObject.toString();
        } catch (Exception e) {
            // A failure is only printed; the caller gets the empty string assigned at the start.
            e.printStackTrace();
        }
        return json;
    }
    /**
     * Writes the four keys every event shares, then switches on eventType to add that event's
     * fields. Each case's cast assumes the object's class matches its eventType; a mismatch throws
     * ClassCastException, which reaches the catch in ReportBaseToString. Event types with no case
     * produce only type, counterId, time and event.
     */
    private static void ReportEventToJson(ReportEvent reportEvbt, Map<String, Object> map) {
        map.put("type", ReportType.REPORT_OP_EVENT.getDesc());
        map.put("counterId", reportEvbt.counterId);
        map.put("time", reportEvbt.timestamp);
        // event carries the specific event's description, while type stays the generic
        // event-report description.
        map.put("event", reportEvbt.eventType.getDesc());
        switch (reportEvbt.eventType) {
            case JOIN_CONFR: {
                ReportEventJoinConfr joinConfr = (ReportEventJoinConfr)reportEvbt;
                map.put("ip", joinConfr.ip);
                map.put("hopeVcode", joinConfr.hopeVcode);
            }break;
            case EXIT_CONFR: {
                ReportEventExitConfr exitConfr = (ReportEventExitConfr)reportEvbt;
                map.put("reason", exitConfr.reason);
            }break;
            // The poor-quality event and the four open/close audio/video events carry only the
            // stream id and rtcId.
            case POOR_STREAM: {
                ReportEventPoorQuality poorQuality = (ReportEventPoorQuality)reportEvbt;
                map.put("sId", poorQuality.sId);
                map.put("rtcId", poorQuality.rtcId);
            }break;
            case OPEN_AUDIO: {
                ReportEventOpenAudio openAudio = (ReportEventOpenAudio)reportEvbt;
                map.put("sId", openAudio.sId);
                map.put("rtcId", openAudio.rtcId);
            }break;
            case OPEN_VIDEO: {
                ReportEventOpenVideo openVideo = (ReportEventOpenVideo)reportEvbt;
                map.put("sId", openVideo.sId);
                map.put("rtcId", openVideo.rtcId);
            }break;
            case CLOSE_AUDIO: {
                ReportEventCloseAudio closeAudio = (ReportEventCloseAudio)reportEvbt;
                map.put("sId", closeAudio.sId);
                map.put("rtcId", closeAudio.rtcId);
            }break;
            case CLOSE_VIDEO: {
                ReportEventCloseVideo closeVideo = (ReportEventCloseVideo)reportEvbt;
                map.put("sId", closeVideo.sId);
                map.put("rtcId", closeVideo.rtcId);
            }break;
            // Camera events add cameraPos to the stream id and rtcId.
            case USER_BACK_CAMERA: {
                ReportEventUserBackCamera userBackCamera = (ReportEventUserBackCamera)reportEvbt;
                map.put("sId", userBackCamera.sId);
                map.put("rtcId", userBackCamera.rtcId);
                map.put("cameraPos", userBackCamera.cameraPos);
            }break;
            // Member add and remove share the role key but use separate id and name keys, addMem*
            // versus removeMem*.
            case MEM_ADD: {
                ReportEventMemAdd reportEventMemAdd = (ReportEventMemAdd)reportEvbt;
                map.put("addMemId", reportEventMemAdd.addMemId);
                map.put("addMemName", reportEventMemAdd.addMemName);
                map.put("role", reportEventMemAdd.role);
            }break;
            case MEM_REMOVE: {
                ReportEventMemRemove reportEventMemRemove = (ReportEventMemRemove)reportEvbt;
                map.put("removeMemId", reportEventMemRemove.removeMemId);
                map.put("removeMemName", reportEventMemRemove.removeMemName);
                map.put("role", reportEventMemRemove.role);
            }break;
            // Stream add and remove reuse the member keys of MEM_ADD and MEM_REMOVE alongside sId
            // and streamType; voff and aoff are sent only on add.
            case STREAM_ADD: {
                ReportEventStreamAdd streamAdd = (ReportEventStreamAdd)reportEvbt;
                map.put("addMemId", streamAdd.addMemId);
                map.put("addMemName", streamAdd.addMemName);
                map.put("sId", streamAdd.sId);
                map.put("streamType", streamAdd.streamType);
                map.put("voff", streamAdd.voff);
                map.put("aoff", streamAdd.aoff);
            }break;
            case STREAM_REMOVE: {
                ReportEventStreamRemove streamRemove = (ReportEventStreamRemove)reportEvbt;
                map.put("removeMemId", streamRemove.removeMemId);
                map.put("removeMemName", streamRemove.removeMemName);
                map.put("sId", streamRemove.sId);
                map.put("streamType", streamRemove.streamType);
            }break;
            // Publish, re-publish and the first-sent and first-received events repeat the same
            // stream keys (sId, streamType, rtcId, voff, aoff); re-publish is the publish payload
            // plus reason.
            case STREAM_PUB: {
                ReportEventStreamPub streamPub = (ReportEventStreamPub)reportEvbt;
                map.put("sId", streamPub.sId);
                map.put("streamType", streamPub.streamType);
                map.put("rtcId", streamPub.rtcId);
                map.put("voff", streamPub.voff);
                map.put("aoff", streamPub.aoff);
                map.put("w", streamPub.w);
                map.put("h", streamPub.h);
                map.put("result", streamPub.result);
                map.put("vcode", streamPub.vcode);
            }break;
            case STREAM_UNPUB: {
                ReportEventStreamUnPub unPub = (ReportEventStreamUnPub)reportEvbt;
                map.put("sId", unPub.sId);
                map.put("streamType", unPub.streamType);
                map.put("rtcId", unPub.rtcId);
                map.put("result", unPub.result);
            }break;
            // Subscribe and unsubscribe name the remote member under different keys: subMem* for
            // subscribe and unsubMem* for unsubscribe.
            case STREAM_SUB: {
                ReportEventStreamSub streamSub = (ReportEventStreamSub)reportEvbt;
                map.put("rtcId", streamSub.rtcId);
                map.put("sId", streamSub.sId);
                map.put("result", streamSub.result);
                map.put("streamType", streamSub.streamType);
                map.put("subMemName", streamSub.subMemName);
                map.put("subMemId", streamSub.subMemId);
            }break;
            case STREAM_UNSUB: {
                ReportEventStreamUnSub streamUnSub = (ReportEventStreamUnSub) reportEvbt;
                map.put("rtcId", streamUnSub.rtcId);
                map.put("sId", streamUnSub.sId);
                map.put("result", streamUnSub.result);
                map.put("streamType", streamUnSub.streamType);
                map.put("unsubMemName", streamUnSub.unsubMemName);
                map.put("unsubMemId", streamUnSub.unsubMemId);
            }break;
            // A failed publish reports only rtcId and reason, with no sId or streamType.
            case STREAM_PUB_FALIED: {
                ReportEventStreamPubFailed streamPubFailed = (ReportEventStreamPubFailed)reportEvbt;
                map.put("rtcId", streamPubFailed.rtcId);
                map.put("reason", streamPubFailed.reason);
            }break;
            case STREAM_REPUB: {
                ReportEventStreamRePub streamRePub = (ReportEventStreamRePub)reportEvbt;
                map.put("sId", streamRePub.sId);
                map.put("streamType", streamRePub.streamType);
                map.put("rtcId", streamRePub.rtcId);
                map.put("voff", streamRePub.voff);
                map.put("aoff", streamRePub.aoff);
                map.put("w", streamRePub.w);
                map.put("h", streamRePub.h);
                map.put("result", streamRePub.result);
                map.put("vcode", streamRePub.vcode);
                map.put("reason", streamRePub.reason);
            }break;
            // Connection-state events carry the widest payload. They combine publish-style keys
            // (isPub, sId, voff, aoff) with subscribe-style keys (subSId, subVideo, subAudio,
            // subMem*) and rtcCfg, and every key is written whatever isPub is.
            case PC_CONNECT_STATE: {
                ReportEventPCConnectState pcConnectState = (ReportEventPCConnectState)reportEvbt;
                map.put("rtcId", pcConnectState.rtcId);
                map.put("connState", pcConnectState.connState);
                map.put("isPub", pcConnectState.isPub);
                map.put("sId", pcConnectState.sId);
                map.put("subSId", pcConnectState.subSId);
                map.put("rtcCfg", pcConnectState.rtcCfg);
                map.put("subVideo", pcConnectState.subVideo);
                map.put("subAudio", pcConnectState.subAudio);
                map.put("voff", pcConnectState.voff);
                map.put("aoff", pcConnectState.aoff);
                map.put("subMemName", pcConnectState.subMemName);
                map.put("subMemId", pcConnectState.subMemId);
            }break;
            // A role change sends the new role and the previous one under prerole.
            case ROLE_CHANGE: {
                ReportEventRoleChange reportEventRoleChange = (ReportEventRoleChange)reportEvbt;
                map.put("role", reportEventRoleChange.role);
                map.put("prerole", reportEventRoleChange.prerole);
            }break;
            // First-sent events add codec; first-received events add the remote member's name and
            // id instead.
            case FIRST_AUDIO_SENDED: {
                ReportEventFirstAudioSended firstAudioSended = (ReportEventFirstAudioSended)reportEvbt;
                map.put("sId", firstAudioSended.sId);
                map.put("streamType", firstAudioSended.streamType);
                map.put("rtcId", firstAudioSended.rtcId);
                map.put("voff", firstAudioSended.voff);
                map.put("aoff", firstAudioSended.aoff);
                map.put("codec", firstAudioSended.codec);
            }break;
            case FIRST_VIDEO_SENDED: {
                ReportEventFirstVideoSended firstVideoSended = (ReportEventFirstVideoSended)reportEvbt;
                map.put("sId", firstVideoSended.sId);
                map.put("streamType", firstVideoSended.streamType);
                map.put("rtcId", firstVideoSended.rtcId);
                map.put("voff", firstVideoSended.voff);
                map.put("aoff", firstVideoSended.aoff);
                map.put("codec", firstVideoSended.codec);
            }break;
            case FIRST_AUDIO_RECVED: {
                ReportEventFirstAudioRecived firstAudioRecived = (ReportEventFirstAudioRecived)reportEvbt;
                map.put("sId", firstAudioRecived.sId);
                map.put("streamType", firstAudioRecived.streamType);
                map.put("rtcId", firstAudioRecived.rtcId);
                map.put("voff", firstAudioRecived.voff);
                map.put("aoff", firstAudioRecived.aoff);
                map.put("subMemName", firstAudioRecived.subMemName);
                map.put("subMemId", firstAudioRecived.subMemId);
            }break;
            case FIRST_VIDEO_RECVED: {
                ReportEventFirstVideoRecived firstVideoRecived = (ReportEventFirstVideoRecived)reportEvbt;
                map.put("sId", firstVideoRecived.sId);
                map.put("streamType", firstVideoRecived.streamType);
                map.put("rtcId", firstVideoRecived.rtcId);
                map.put("voff", firstVideoRecived.voff);
                map.put("aoff", firstVideoRecived.aoff);
                map.put("subMemName", firstVideoRecived.subMemName);
                map.put("subMemId", firstVideoRecived.subMemId);
            }break;
        }
    }
    /**
     * Builds a JSONObject one entry at a time, recursing into nested maps and copying List and
     * Object[] values element by element into a JSONArray. Elements inside lists and arrays are
     * put as they are, so a map nested inside a list is not converted here.
     */
    private static JSONObject convertMapToJSONObject(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        for(Map.Entry<String,Object> entry : map.entrySet()){
            Object value = entry.getValue();
            if(value instanceof Map){
                value =  convertMapToJSONObject((Map<String, Object>)value);
            }else if(value instanceof List){
                JSONArray jsonArray = new JSONArray();
                List<Object> list = (List<Object>)value;
                for(Object object : list){
                    jsonArray.put(object);
                }
                value = jsonArray;
            }else if(value instanceof Object[]){
                JSONArray jsonArray = new JSONArray();
                Object[] objectArr = (Object[]) value;
                for(Object object : objectArr){
                    jsonArray.put(object);
                }
                value = jsonArray;
            }
            // Each put has its own guard, so one rejected value (org.json refuses NaN and infinite
            // numbers) drops only that key. A null value removes the key instead of writing JSON
            // null.
            try {
                jsonObject.put(entry.getKey(),value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }
}
