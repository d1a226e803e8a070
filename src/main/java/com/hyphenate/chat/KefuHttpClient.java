/*
 * Sends visitor messages and runs customer-service queries over REST, doing the network work on
 * two static thread pools and reporting every public operation through a callback instead of a
 * return value. sendMessageByKefuRest checks login and tenant on the caller's thread, then hands
 * the message to a per-type sender. Text and command messages are posted at once. Image, voice,
 * file and video messages first upload their local file to the media endpoint, then post the
 * message JSON from inside the upload's response handler. The query methods build a URL from
 * ChatClient's server address, tenant id, app key, user and token, run one request, and return the
 * raw body or parsed JSON. All URL builders share one per-install unique id, which getUniqueId
 * caches in a static field and in preferences.
 */
package com.hyphenate.chat;

import android.os.Build;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.helpdesk.callback.ValueCallBack;
import com.hyphenate.helpdesk.httpclient.HttpClient;
import com.hyphenate.helpdesk.httpclient.HttpClientException;
import com.hyphenate.helpdesk.httpclient.HttpRequestBuilder;
import com.hyphenate.helpdesk.httpclient.HttpResponse;
import com.hyphenate.helpdesk.httpclient.HttpResponseHandler;
import com.hyphenate.util.EMLog;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static: the two executors are created once when the class loads and uniqueId is
 * filled on first use, so all callers in the process share the same pools and the same id.
 */
class KefuHttpClient {

    private static final String TAG = "httpclient";
    /**
     * Both timeouts are in milliseconds (20 * 1000 = 20 seconds) and are applied to every
     * HttpClient this class creates. They are public and not final, so a change made elsewhere
     * affects only clients created after it.
     */
    public static int DEFAULT_CONNECTION_TIMEOUT = 20 * 1000;
    public static int DEFAULT_READ_TIMEOUT = 20 * 1000;

    /**
     * Filled lazily by getUniqueId, from preferences or from a fresh UUID. It stays null until the
     * first URL is built, and stays unset if that lookup throws, so the next call tries again.
     */
    private static String uniqueId;

    /**
     * Capped at ten threads. Message sends, uploads, device info, DNS, evaluation and visitor
     * lookups queue here, so at most ten run at once and the rest wait. A video send keeps one
     * thread busy through two uploads and a post.
     */
    private static ExecutorService sendThreadPool = Executors.newFixedThreadPool(10);
    /**
     * Cached pool that starts a new thread whenever none is idle. Receiving, welcome texts, the
     * transfer menu, session status, conference cancellation and the robot quality calls run here,
     * so they never wait behind the ten-thread send pool.
     */
    private static ExecutorService receiveThreadPool = Executors.newCachedThreadPool();

    /**
     * These checks run on the caller's thread, so a missing login (201) or an empty tenant id
     * (500) is reported synchronously, before any work is queued. Otherwise the message type picks
     * one of six senders; each returns at once and finishes on sendThreadPool. The callback may be
     * null, and every path here checks it before use.
     */
    public static void sendMessageByKefuRest(final Message message, final EMCallBack callBack) {
        if(!ChatClient.getInstance().isLoggedInBefore()) {
            if(callBack != null) {
                callBack.onError(201, "user no login");
            }
            return;
        }

        // TextUtils.isEmpty treats both null and "" as missing, so an unset tenant fails here with
        // 500 before any send task is queued.
        if(TextUtils.isEmpty(ChatClient.getInstance().tenantId())) {
            if(callBack != null) {
                callBack.onError(500,"tenantId is not set");
            }
            return;
        }

        // Each sender casts message.body() to the body class for its type, so this type check is
        // what keeps those casts valid. The six senders differ mainly in how they build the single
        // bodies entry and in whether a file upload comes first.
        if(message.getType() == Message.Type.TXT) {
            sendTxtMessageByKefuRest(message,callBack);
        }else if(message.getType() == Message.Type.IMAGE) {
            sendImageMessageByKefuRest(message,callBack);
        }else if(message.getType() == Message.Type.VOICE) {
            sendVoiceMessageByKefuRest(message,callBack);
        }else if(message.getType() == Message.Type.FILE) {
            sendFileMessageByKefuRest(message,callBack);
        }else if(message.getType() == Message.Type.VIDEO) {
            sendVideoMessageByKefuRest(message,callBack);
        } else if (message.getType() == Message.Type.CMD){
            sendCmdMessageByKefuRest(message,callBack);
        } else {
            // Any type not listed above, for example a location message, gets error 1 here and
            // nothing is sent.
            if(callBack != null) {
                callBack.onError(1,"no support message type");
            }
        }
    }

    /**
     * Runs two uploads and then one post. The thumbnail is uploaded first and its server URL is
     * kept in thumb[0]. Then the video is uploaded, and inside that handler the message JSON is
     * posted with both URLs. Errors before the uploads use codes 400 and 100, timeouts use 301,
     * and exceptions use 1.
     */
    private static void sendVideoMessageByKefuRest(final Message message, final EMCallBack callBack) {
        // The cast runs on the caller's thread, before the task is queued, and depends on the
        // dispatcher having matched Message.Type.VIDEO.
        final EMVideoMessageBody body = (EMVideoMessageBody) message.body();
        EMLog.d(TAG, "sendVideoMessageByKefuRest msgId:" + message.messageId());
        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                //获取本地缩略图
                String localThumb = body.getLocalThumb();
                // The thumbnail's existence is checked first, so a missing thumbnail fails with
                // 400 before any network call is made.
                File thumbFile = new File(localThumb);
                if(!thumbFile.exists()) {
                    if(callBack != null) {
                        callBack.onError(400, "thumbnail file not found");
                    }
                    return;
                }

                //获取视频本地地址
                String localUrl = body.getLocalUrl();
                // The video file is checked after the thumbnail, so when both files are missing
                // the callback sees "thumbnail file not found", not "file not found".
                final File file = new File(localUrl);
                if(!file.exists()) {
                    if(callBack != null) {
                        callBack.onError(400, "file not found");
                    }
                    return;
                }

                // This check runs on the pool thread, after both file checks, so a missing file is
                // reported in preference to a missing app key.
                String appKey = ChatClient.getInstance().appKey();
                if (appKey == null) {
                    EMLog.e(TAG,"appkey is not set");
                    if(callBack != null) {
                        callBack.onError(100, "appkey is not set");
                    }
                    return;
                }
                // The app key is read as org#app: index 0 is the organisation and index 1 the app.
                // For example, "org1#app1" gives orgName "org1" and appName "app1". Both are final
                // so the upload handlers below can capture them.
                final String orgName = appKey.split("#")[0];
                final String appName = appKey.split("#")[1];

                // The user is read once when the task starts and captured, so the "from" field of
                // the later post holds that user even if the login changes while the files upload.
                final String currentUserName = ChatClient.getInstance().currentUserName();

                // Both the thumbnail upload and the video upload go to this one media URL. It
                // carries the tenant id, the organisation, the app, the current user and the
                // unique id.
                String uploadUrl = getUploadMediaFileUrl(orgName,appName,currentUserName);
                // A one-element array lets the anonymous handler hand a value back to this run
                // method, because captured locals must be effectively final. thumb[0] stays null
                // unless the thumbnail handler's onResponse completes.
                final String[] thumb = new String[1];
                // Set by the thumbnail's onTimeout, which has already reported 301. The check
                // after the upload then stops the video upload, so the callback is not called a
                // second time.
                final boolean[] thumbTimedOut = new boolean[1];

                //上传视频缩略图
                try {
                    // The code after this call reads thumb[0] and thumbTimedOut[0] as soon as it
                    // returns, so the flow depends on the handler having run during the execute
                    // call inside uploadAttachment.
                    uploadAttachment(uploadUrl, localThumb, new HttpResponseHandler() {
                        @Override
                        public void onResponse(HttpResponse response, long contentLength) throws Exception {
                            final String result = response.getResponseBody();
                            JSONObject jsonObject = new JSONObject(result);
                            // The server returns a path under "url". Prefixing it with
                            // kefuRestServer() gives an absolute address on the same server, and
                            // that address is later sent as the message's thumb.
                            thumb[0] = ChatClient.getInstance().kefuRestServer() + jsonObject.getString("url");
                        }

                        @Override
                        public void onTimeout() throws Exception {
                            // Only the flag and the 301 error are set here. thumb[0] stays null,
                            // and run() returns at the flag check right after the upload call.
                            thumbTimedOut[0] = true;
                            if(callBack != null) {
                                callBack.onError(301,"server timeout.");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception thrown out of the thumbnail upload is reported as error 1 with
                    // the text "result :" plus the exception message, and the video is not
                    // uploaded.
                    e.printStackTrace();
                    if(callBack != null) {
                        callBack.onError(1,"result :" + e.getMessage());
                    }
                    return;
                }


                // The callback has already received 301 from onTimeout, so returning here quietly
                // is what prevents a second error report.
                if(thumbTimedOut[0]) {
                    return;
                }
                try {
                    // The second upload reuses the same media URL. The message itself is posted
                    // only from this handler, after the server has returned the video's file name
                    // and path.
                    uploadAttachment(uploadUrl, localUrl, new HttpResponseHandler() {
                        @Override
                        public void onResponse(HttpResponse response, long contentLength) throws Exception {
                            // If the thumbnail produced no URL, the send fails with 402. By this
                            // point the video has already been uploaded, but no message is posted.
                            if(thumb[0] == null) {
                                if(callBack != null) {
                                    callBack.onError(402,"thumb upload failed.");
                                }
                                return ;
                            }
                            final String result = response.getResponseBody();
                            JSONObject jsonObject = new JSONObject(result);
                            // getString throws JSONException when "fileName" or "url" is absent,
                            // so an upload reply without them never reaches the post below.
                            final String filename = jsonObject.getString("fileName");
                            final String url = ChatClient.getInstance().kefuRestServer() + jsonObject.getString("url");

                            // The send URL is built on the upload's response path, so it uses the
                            // server address and unique id current at that moment.
                            String sendUrl = getSendMessageUrl();
                            JSONObject msgBody = new JSONObject();
                            // ext is built from the message's attributes map, so any custom
                            // attributes the caller set travel with the message under "ext".
                            JSONObject ext = new JSONObject(message.attributes);

                            // "from" is the user captured before the uploads and "to" is the
                            // message's recipient; together they address the message on the
                            // gateway.
                            msgBody.put("from", currentUserName);
                            msgBody.put("to", message.to());
                            JSONArray bodies = new JSONArray();
                            {
                                // The braces only limit the scope of msg. bodies always ends up
                                // with exactly one element describing the video.
                                JSONObject msg = new JSONObject();
                                msg.put("type", "video");
                                msg.put("url", url);
                                msg.put("filename", filename);
                                // file_length is the local file's size in bytes, taken from
                                // File.length(). It returns 0 if the file has disappeared since
                                // the existence check.
                                msg.put("file_length", file.length());
                                // thumb[0] is known to be non-null here because of the 402 check
                                // at the top of this handler.
                                msg.put("thumb", thumb[0]);
                                bodies.put(msg);
                            }

                            msgBody.put("bodies", bodies);
                            // originType, orgName, appName and ext are the same four top-level
                            // fields that every sender in this class adds, so the server receives
                            // one message shape that varies only in bodies.
                            msgBody.put("originType", "app");
                            msgBody.put("orgName", orgName);
                            msgBody.put("appName", appName);
                            msgBody.put("ext", ext);

                            // A new client is built for every request and given the shared
                            // timeouts; nothing is reused between posts.
                            HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                            client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                            client.setReadTimeout(DEFAULT_READ_TIMEOUT);

                            HttpRequestBuilder requestBuilder = client.post(sendUrl);
                            // String.getBytes() without arguments uses the platform default
                            // charset, which is UTF-8 on Android, so non-ASCII text and attribute
                            // values are sent as UTF-8.
                            requestBuilder.content(msgBody.toString().getBytes(),"application/json");

                            // execute blocks this pool thread until the post completes or fails,
                            // which is why the whole chain runs inside a sendThreadPool task and
                            // not on the caller's thread.
                            HttpResponse msgResponse = requestBuilder.execute();
                            // Unlike the text and command senders, this path does not inspect the
                            // HTTP status code; the outcome depends only on the JSON "status"
                            // field of the body.
                            String msgResult = msgResponse.getResponseBody();
                            EMLog.d(TAG,"msg result:" + msgResult);

                            JSONObject resultJson = new JSONObject(msgResult);
                            // With org.json, getString throws when "status" is missing, so a body
                            // without that field never reaches the mapping below.
                            final String resultStatus = resultJson.getString("status");
                            // equalsIgnoreCase accepts "OK", "Ok" or "ok" alike, so the server's
                            // capitalisation does not matter.
                            if(resultStatus.equalsIgnoreCase("Ok")) {
                                if(callBack != null) {
                                    // The remote URL is stored on the body before onSuccess, so a
                                    // listener reading the message in onSuccess already sees the
                                    // server address.
                                    body.setRemoteUrl(url);
                                    callBack.onSuccess();
                                }
                            }else if(resultStatus.equalsIgnoreCase("FAIL")){
                                // A FAIL whose text contains "duplicated message" or the code
                                // im_routeway_partner_002 is handled like OK: the remote URL is
                                // set and the caller gets onSuccess.
                                if(msgResult.contains("duplicated message") || msgResult.contains("im_routeway_partner_002")) {//消息重复
                                    EMLog.d(TAG,"rest status_code: duplicated message");
                                    if(callBack != null) {
                                        body.setRemoteUrl(url);
                                        callBack.onSuccess();
                                    }
                                }else if(msgResult.contains("im_routeway_partner_001")) {
                                    // The remaining FAIL cases search the raw response text with
                                    // contains, in a fixed order, and turn the first code found
                                    // into error 1 with a fixed message.
                                    if(callBack != null) {
                                        callBack.onError(1, "Can not find channel, please check appkey & im service num.");
                                    }
                                }else if(msgResult.contains("im_routeway_partner_003")) {
                                    if(callBack != null){
                                        callBack.onError(1, "Server Got an exception");
                                    }
                                }else if(msgResult.contains("im_routeway_partner_004")) {
                                    if(callBack != null){
                                        callBack.onError(1, "Got bodies exception");
                                    }
                                }else if(msgResult.contains("im_routeway_partner_005")) {
                                    if(callBack != null){
                                        callBack.onError(1, "msg_id_for_ack is blank.");
                                    }
                                }else {
                                    // A FAIL with no recognised code returns the whole raw
                                    // response as the error text, prefixed with "result:".
                                    if(callBack != null){
                                        callBack.onError(1, "result:" + msgResult);
                                    }
                                }
                            }else {
                                // Any status other than OK or FAIL, in any capitalisation, is also
                                // reported as error 1 with the raw response.
                                if(callBack != null) {
                                    callBack.onError(1, "result :" + msgResult);
                                }
                            }
                        }

                        // A timeout on the video upload is reported as 301 and nothing is posted.
                        // The thumbnail has already been uploaded by then.
                        @Override
                        public void onTimeout() throws Exception {
                            if(callBack != null) {
                                callBack.onError(301,"server timeout.");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Exceptions from the video upload are reported as error 1 with the prefix
                    // "result :", the same form used for the thumbnail upload.
                    e.printStackTrace();
                    if(callBack != null) {
                        callBack.onError(1,"result :" + e.getMessage());
                    }
                }

            }
        });
    }

    /**
     * Posts a command message straight to the send endpoint without uploading anything. Unlike the
     * media senders, it checks the HTTP status before reading the body, and it returns after each
     * final outcome so that only one callback is fired.
     */
    private static void sendCmdMessageByKefuRest(final Message message, final EMCallBack callBack) {
        final EMCmdMessageBody body = (EMCmdMessageBody) message.body();
        EMLog.d(TAG, "sendCmdMessageByKefuRest msgId:" + message.messageId());
        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The send URL is built before the app key check, inside the task, so getUniqueId
                // may run even when the send is then rejected for a missing key.
                final String sendUrl = getSendMessageUrl();
                try {
                    // The app key check is inside the try, so only an exception thrown after it
                    // reaches the generic "error:" report; a null key gets its own error 100.
                    String appKey = ChatClient.getInstance().appKey();
                    if (appKey == null) {
                        EMLog.e(TAG,"send message appkey is null");
                        if(callBack != null) {
                            callBack.onError(100, "appkey is not set");
                        }
                        return;
                    }

                    String orgName = appKey.split("#")[0];
                    String appName = appKey.split("#")[1];

                    JSONObject msgBody = new JSONObject();
                    JSONObject ext = new JSONObject(message.attributes);

                    msgBody.put("from", ChatClient.getInstance().currentUserName());
                    msgBody.put("to", message.to());
                    JSONArray bodies = new JSONArray();
                    {
                        JSONObject msg = new JSONObject();
                        msg.put("type", "cmd");
                        // The only field in this body is the command's action string; commands
                        // carry no payload other than that and the ext attributes.
                        msg.put("action", body.action());
                        bodies.put(msg);
                    }

                    msgBody.put("bodies", bodies);
                    msgBody.put("originType", "app");
                    msgBody.put("orgName", orgName);
                    msgBody.put("appName", appName);
                    msgBody.put("ext", ext);

                    HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                    client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    client.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = client.post(sendUrl);
                    // The content type is given twice, once as an explicit header and once through
                    // content(); the text sender does the same.
                    requestBuilder.header("Content-Type", "application/json");
                    requestBuilder.content(msgBody.toString().getBytes(),"application/json");
                    HttpResponse msgResponse = requestBuilder.execute();

                    // A null response ends the task without calling the callback, so the caller
                    // hears nothing in that case.
                    if(msgResponse == null) {
                        return;
                    }
                    int statusCode = msgResponse.getStatusCode();
                    EMLog.d(TAG,"cmd rest status_code:" + statusCode);
                    // Only statuses from 200 to 299 are parsed. For example, 201 is read, while
                    // 404 goes to the else branch as "statusCode:404".
                    if(statusCode >= 200 && statusCode < 300) {
                        StringBuffer responseBuffer = new StringBuffer();
                        // read fills the StringBuffer with the whole response body, which is then
                        // parsed once as JSON for "status" and also searched as plain text for the
                        // error codes.
                        msgResponse.read(responseBuffer);
                        String responseString = responseBuffer.toString();
                        JSONObject resultJson = new JSONObject(responseString);
                        String status = resultJson.getString("status");

                        // "OK" is matched without regard to case. When a callback is present,
                        // onSuccess is called and the task returns at once.
                        if(status.equalsIgnoreCase("OK")) {
                            EMLog.d(TAG,"rest status_code :ok");
                            if(callBack != null) {
                                callBack.onSuccess();
                                return;
                            }
                        }else if(status.equalsIgnoreCase("FAIL")){
                            // The FAIL handling has the same order and messages as the media
                            // senders: a duplicate counts as success, the known partner codes
                            // become fixed texts, and anything else returns the raw response.
                            if(responseString.contains("duplicated message") || responseString.contains("im_routeway_partner_002")) {//消息重复
                                EMLog.d(TAG,"rest status_code: duplicated message");
                                if(callBack != null) {
                                    callBack.onSuccess();
                                }
                            }else if(responseString.contains("im_routeway_partner_001")) {
                                if(callBack != null) {
                                    callBack.onError(1, "Can not find channel, please check appkey & im service num.");
                                }
                            }else if(responseString.contains("im_routeway_partner_003")) {
                                if(callBack != null){
                                    callBack.onError(1, "Server Got an exception");
                                }
                            }else if(responseString.contains("im_routeway_partner_004")) {
                                if(callBack != null){
                                    callBack.onError(1, "Got bodies exception");
                                }
                            }else if(responseString.contains("im_routeway_partner_005")) {
                                if(callBack != null){
                                    callBack.onError(1, "msg_id_for_ack is blank.");
                                }
                            }else {
                                if(callBack != null) {
                                    callBack.onError(1, "result:" + responseString);
                                }
                            }
                            // Every FAIL branch ends the task here, so the generic status-code
                            // error below is never sent as well.
                            return;
                        }
                        // Reached when the JSON status is neither OK nor FAIL. It is reported as
                        // error 1 with the HTTP code, for example "statusCode:200".
                        EMLog.d(TAG,"rest status_code: FAIL :" + statusCode);
                        if(callBack != null) {
                            callBack.onError(1, "statusCode:" + statusCode);
                        }
                    }else {
                        // A non-2xx reply is reported only by its code; the body is not read.
                        if(callBack != null) {
                            callBack.onError(1, "statusCode:" + statusCode);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a JSON parse error or a missing "status" field, is
                    // reported as error 1 with the prefix "error:".
                    e.printStackTrace();
                    if(callBack != null) {
                        callBack.onError(1, "error:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Uploads one local file and then posts a file message that refers to the uploaded copy.
     * Missing files fail with 400, a missing app key fails with 100, a timeout fails with 301, and
     * other failures return error 1.
     */
    private static void sendFileMessageByKefuRest(final Message message, final EMCallBack callBack) {
        final EMFileMessageBody body = (EMFileMessageBody) message.body();
        EMLog.d(TAG,"sendFileMessageByKefuRest msgId:" + message.messageId());
        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The local path comes from the body. The File object is kept final because its
                // length is read later, inside the upload handler.
                final String localUrl = body.getLocalUrl();
                final File file = new File(localUrl);
                if(!file.exists()) {
                    if(callBack != null) {
                        callBack.onError(400, "file not found");
                    }
                    return;
                }

                // Checked after the file exists and before anything is sent, so neither a missing
                // file nor a missing key costs an upload.
                String appKey = ChatClient.getInstance().appKey();
                if (appKey == null) {
                    EMLog.e(TAG,"appkey is not set");
                    if(callBack != null) {
                        callBack.onError(100, "appkey is not set");
                    }
                    return;
                }

                try {

                    final String orgName = appKey.split("#")[0];
                    final String appName = appKey.split("#")[1];

                    final String currentUserName = ChatClient.getInstance().currentUserName();

                    // The media URL includes the current user, which is read just before it and
                    // captured for the "from" field of the post.
                    String uploadUrl = getUploadMediaFileUrl(orgName,appName,currentUserName);

                    // The upload handler does the rest of the work: it parses "fileName" and
                    // "url", posts the file message, and maps the reply status to the callback.
                    uploadAttachment(uploadUrl, localUrl, new HttpResponseHandler() {
                        @Override
                        public void onResponse(HttpResponse response, long contentLength) throws Exception {
                            String result = response.getResponseBody();
                            JSONObject jsonObject = new JSONObject(result);
                            String filename = jsonObject.getString("fileName");
                            // The returned path is made absolute with the server address; that
                            // same value goes into the message and onto the body as its remote
                            // URL.
                            String url = ChatClient.getInstance().kefuRestServer() + jsonObject.getString("url");

                            String sendUrl = getSendMessageUrl();
                            JSONObject msgBody = new JSONObject();
                            JSONObject ext = new JSONObject(message.attributes);

                            msgBody.put("from", currentUserName);
                            msgBody.put("to", message.to());
                            JSONArray bodies = new JSONArray();
                            {
                                JSONObject msg = new JSONObject();
                                // A file entry carries type "file", the server URL, the server's
                                // file name and the local byte length; it has no thumbnail.
                                msg.put("type", "file");
                                msg.put("url", url);
                                msg.put("filename", filename);
                                msg.put("file_length", file.length());
                                bodies.put(msg);
                            }

                            msgBody.put("bodies", bodies);
                            msgBody.put("originType", "app");
                            msgBody.put("orgName", orgName);
                            msgBody.put("appName", appName);
                            msgBody.put("ext", ext);

                            HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                            client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                            client.setReadTimeout(DEFAULT_READ_TIMEOUT);

                            HttpRequestBuilder requestBuilder = client.post(sendUrl);
                            // This sender does not add the explicit Content-Type header that the
                            // text and command senders use; only the type passed to content() is
                            // set.
                            requestBuilder.content(msgBody.toString().getBytes(),"application/json");

                            HttpResponse msgResponse = requestBuilder.execute();
                            String msgResult = msgResponse.getResponseBody();
                            EMLog.d(TAG,"msg result:" + msgResult);

                            JSONObject resultJson = new JSONObject(msgResult);
                            String resultStatus = resultJson.getString("status");
                            // The mapping follows the video sender. OK and a duplicate both set
                            // the remote URL and succeed, known codes map to fixed texts, and
                            // anything else returns the raw response.
                            if(resultStatus.equalsIgnoreCase("Ok")) {
                                if(callBack != null) {
                                    body.setRemoteUrl(url);
                                    callBack.onSuccess();
                                }
                            }else if(resultStatus.equalsIgnoreCase("FAIL")){

                                if(msgResult.contains("duplicated message") || msgResult.contains("im_routeway_partner_002")) {//消息重复
                                    EMLog.d(TAG,"rest status_code: duplicated message");
                                    if(callBack != null) {
                                        body.setRemoteUrl(url);
                                        callBack.onSuccess();
                                    }
                                }else if(msgResult.contains("im_routeway_partner_001")) {
                                    if(callBack != null) {
                                        callBack.onError(1, "Can not find channel, please check appkey & im service num.");
                                    }
                                }else if(msgResult.contains("im_routeway_partner_003")) {
                                    if(callBack != null){
                                        callBack.onError(1, "Server Got an exception");
                                    }
                                }else if(msgResult.contains("im_routeway_partner_004")) {
                                    if(callBack != null){
                                        callBack.onError(1, "Got bodies exception");
                                    }
                                }else if(msgResult.contains("im_routeway_partner_005")) {
                                    if(callBack != null){
                                        callBack.onError(1, "msg_id_for_ack is blank.");
                                    }
                                }else {
                                    if(callBack != null){
                                        callBack.onError(1,"result:" + msgResult);
                                    }
                                }

                            }else {
                                if(callBack != null) {
                                    callBack.onError(1,"result :" + msgResult);
                                }
                            }
                        }

                        // A timeout ends the send with 301, and no message is posted for the
                        // uploaded file.
                        @Override
                        public void onTimeout() throws Exception {
                            if(callBack != null) {
                                callBack.onError(301,"server timeout.");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Exceptions from the app key split, the URL build or the upload are reported
                    // as error 1 with the prefix "result :".
                    e.printStackTrace();
                    if(callBack != null) {
                        callBack.onError(1,"result :" + e.getMessage());
                    }
                }

            }
        });
    }

    /**
     * Uploads a recorded voice file and then posts it as an "audio" body, using the same
     * upload-then-post chain and status mapping as the file sender.
     */
    private static void sendVoiceMessageByKefuRest(final Message message, final EMCallBack callBack) {

        final EMVoiceMessageBody body = (EMVoiceMessageBody) message.body();
        EMLog.d(TAG,"sendVoiceMessageByKefuRest msgId:" + message.messageId());
        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The local path is read inside the task, so a file recorded just before the send
                // is checked when the task runs on the pool, not when it is queued.
                final String localUrl = body.getLocalUrl();
                File file = new File(localUrl);
                if(!file.exists()) {
                    if(callBack != null) {
                        callBack.onError(400, "file not found");
                    }
                    return;
                }

                String appKey = ChatClient.getInstance().appKey();
                if (appKey == null) {
                    EMLog.e(TAG,"appkey is not set");
                    if(callBack != null) {
                        callBack.onError(100, "appkey is not set");
                    }
                    return;
                }

                try {

                    String orgName = appKey.split("#")[0];
                    String appName = appKey.split("#")[1];

                    final String currentUserName = ChatClient.getInstance().currentUserName();

                    // The upload goes to the same tenant media endpoint used for images, files and
                    // videos; only the bodies entry built afterwards differs.
                    String uploadUrl = getUploadMediaFileUrl(orgName,appName,currentUserName);
                    uploadAttachment(uploadUrl, localUrl, new HttpResponseHandler() {
                        @Override
                        public void onResponse(HttpResponse response, long contentLength) throws Exception {
                            String result = response.getResponseBody();
                            JSONObject jsonObject = new JSONObject(result);
                            String filename = jsonObject.getString("fileName");
                            String url = ChatClient.getInstance().kefuRestServer() + jsonObject.getString("url");

                            String sendUrl = getSendMessageUrl();
                            JSONObject msgBody = new JSONObject();
                            JSONObject ext = new JSONObject(message.attributes);

                            msgBody.put("from", currentUserName);
                            msgBody.put("to", message.to());
                            JSONArray bodies = new JSONArray();
                            {
                                JSONObject msg = new JSONObject();
                                // The wire type is "audio", even though the message type is VOICE.
                                msg.put("type", "audio");
                                msg.put("url", url);
                                msg.put("filename", filename);
                                // Voice entries send the body's getLength() value under "length"
                                // and do not send the file size that file and video entries send.
                                msg.put("length", body.getLength());
                                bodies.put(msg);
                            }

                            msgBody.put("bodies", bodies);
                            msgBody.put("originType", "app");
                            msgBody.put("orgName", orgName);
                            msgBody.put("appName", appName);
                            msgBody.put("ext", ext);

                            HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                            client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                            client.setReadTimeout(DEFAULT_READ_TIMEOUT);

                            HttpRequestBuilder requestBuilder = client.post(sendUrl);
                            requestBuilder.content(msgBody.toString().getBytes(),"application/json");

                            HttpResponse msgResponse = requestBuilder.execute();
                            String msgResult = msgResponse.getResponseBody();
                            EMLog.d(TAG,"msg result:" + msgResult);

                            JSONObject resultJson = new JSONObject(msgResult);
                            String resultStatus = resultJson.getString("status");
                            if(resultStatus.equalsIgnoreCase("Ok")) {
                                if(callBack != null) {
                                    body.setRemoteUrl(url);
                                    callBack.onSuccess();
                                }
                            }else if(resultStatus.equalsIgnoreCase("FAIL")){
                                if(msgResult.contains("duplicated message") || msgResult.contains("im_routeway_partner_002")) {//消息重复
                                    EMLog.d(TAG,"rest status_code: duplicated message");
                                    if(callBack != null) {
                                        body.setRemoteUrl(url);
                                        callBack.onSuccess();
                                    }
                                }else if(msgResult.contains("im_routeway_partner_001")) {
                                    if(callBack != null) {
                                        callBack.onError(1, "Can not find channel, please check appkey & im service num.");
                                    }
                                }else if(msgResult.contains("im_routeway_partner_003")) {
                                    if(callBack != null){
                                        callBack.onError(1, "Server Got an exception");
                                    }
                                }else if(msgResult.contains("im_routeway_partner_004")) {
                                    if(callBack != null){
                                        callBack.onError(1, "Got bodies exception");
                                    }
                                }else if(msgResult.contains("im_routeway_partner_005")) {
                                    if(callBack != null){
                                        callBack.onError(1, "msg_id_for_ack is blank.");
                                    }
                                }else {
                                    if(callBack != null){
                                        callBack.onError(1, "result:" + msgResult);
                                    }
                                }
                            }else {
                                if(callBack != null) {
                                    callBack.onError(1, "result :" + msgResult);
                                }
                            }
                        }

                        @Override
                        public void onTimeout() throws Exception {
                            if(callBack != null) {
                                callBack.onError(301,"server timeout.");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Exceptions here are also written to EMLog and reported with the prefix
                    // "error:", not the "result :" prefix used by the file and video senders.
                    e.printStackTrace();
                    EMLog.e(TAG,"e:" + e.getMessage());
                    if(callBack != null) {
                        callBack.onError(1, "error:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Uploads one image and posts an "img" body. The image is not resized, and the same URL serves
     * as both the remote image and its thumbnail.
     */
    private static void sendImageMessageByKefuRest(final Message message, final EMCallBack callBack) {

        final EMImageMessageBody body = (EMImageMessageBody) message.body();
        EMLog.d(TAG,"sendImageMessageByKefuRest msgId:" + message.messageId());
        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The whole image file is sent as is; there is no separate thumbnail file, unlike
                // the video sender.
                String localUrl = body.getLocalUrl();
                File file = new File(localUrl);
                if(!file.exists()) {
                    if(callBack != null) {
                        callBack.onError(400, "file not found");
                    }
                    return;
                }


                String appKey = ChatClient.getInstance().appKey();
                if (appKey == null) {
                    EMLog.e(TAG,"appkey is not set");
                    if(callBack != null) {
                        callBack.onError(100, "appkey is not set");
                    }
                    return;
                }

                try {

                    String orgName = appKey.split("#")[0];
                    String appName = appKey.split("#")[1];

                    final String currentUserName = ChatClient.getInstance().currentUserName();

                    // Built from the same tenant, organisation, app and user as the other media
                    // uploads, plus the cached unique id.
                    String uploadUrl = getUploadMediaFileUrl(orgName,appName,currentUserName);
                    uploadAttachment(uploadUrl, localUrl, new HttpResponseHandler() {
                        @Override
                        public void onResponse(HttpResponse response, long contentLength) throws Exception {
                            String result = response.getResponseBody();
                            JSONObject jsonObject = new JSONObject(result);
                            String filename = jsonObject.getString("fileName");
                            // The absolute URL built here is used three times: as the message's
                            // url, as its thumb, and on the body afterwards.
                            String url = ChatClient.getInstance().kefuRestServer() + jsonObject.getString("url");

                            String sendUrl = getSendMessageUrl();
                            JSONObject msgBody = new JSONObject();
                            JSONObject ext = new JSONObject(message.attributes);

                            msgBody.put("from", currentUserName);
                            msgBody.put("to", message.to());
                            JSONArray bodies = new JSONArray();
                            {
                                JSONObject msg = new JSONObject();
                                // The wire type is "img". The server file name is sent, but no
                                // image size or dimensions are.
                                msg.put("type", "img");
                                msg.put("url", url);
                                msg.put("filename", filename);
                                // The uploaded image's own URL is also sent as thumb, so no second
                                // upload is needed.
                                msg.put("thumb", url);
                                bodies.put(msg);
                            }

                            msgBody.put("bodies", bodies);
                            msgBody.put("originType", "app");
                            msgBody.put("orgName", orgName);
                            msgBody.put("appName", appName);
                            msgBody.put("ext", ext);

                            HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                            client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                            client.setReadTimeout(DEFAULT_READ_TIMEOUT);

                            HttpRequestBuilder requestBuilder = client.post(sendUrl);
                            requestBuilder.content(msgBody.toString().getBytes(),"application/json");

                            HttpResponse msgResponse = requestBuilder.execute();
                            String msgResult = msgResponse.getResponseBody();
                            EMLog.d(TAG,"msg result:" + msgResult);

                            JSONObject resultJson = new JSONObject(msgResult);
                            String resultStatus = resultJson.getString("status");
                            if(resultStatus.equalsIgnoreCase("Ok")) {
                                if(callBack != null) {
                                    // On success, both the remote and the thumbnail URL on the
                                    // body are set to the single uploaded URL before onSuccess is
                                    // called.
                                    body.setRemoteUrl(url);
                                    body.setThumbnailUrl(url);
                                    callBack.onSuccess();
                                }
                            }else if(resultStatus.equalsIgnoreCase("FAIL")){
                                if(msgResult.contains("duplicated message") || msgResult.contains("im_routeway_partner_002")) {//消息重复
                                    EMLog.d(TAG,"rest status_code: duplicated message");
                                    if(callBack != null) {
                                        // The duplicate case sets the same two URLs as the OK
                                        // case, so the body ends up in the same state either way.
                                        body.setThumbnailUrl(url);
                                        body.setRemoteUrl(url);
                                        callBack.onSuccess();
                                    }
                                }else if(msgResult.contains("im_routeway_partner_001")) {
                                    if(callBack != null) {
                                        callBack.onError(1, "Can not find channel, please check appkey & im service num.");
                                    }
                                }else if(msgResult.contains("im_routeway_partner_003")) {
                                    if(callBack != null){
                                        callBack.onError(1, "Server Got an exception");
                                    }
                                }else if(msgResult.contains("im_routeway_partner_004")) {
                                    if(callBack != null){
                                        callBack.onError(1, "Got bodies exception");
                                    }
                                }else if(msgResult.contains("im_routeway_partner_005")) {
                                    if(callBack != null){
                                        callBack.onError(1, "msg_id_for_ack is blank.");
                                    }
                                }else {
                                    if(callBack != null){
                                        callBack.onError(1, "result:" + msgResult);
                                    }
                                }
                            }else {
                                if(callBack != null) {
                                    callBack.onError(1, "result :" + msgResult);
                                }
                            }
                        }

                        @Override
                        public void onTimeout() throws Exception {
                            if(callBack != null) {
                                callBack.onError(301,"server timeout.");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    EMLog.e(TAG,"e:" + e.getMessage());
                    if(callBack != null) {
                        callBack.onError(1, "error:" + e.getMessage());
                    }
                }

            }
        });
    }

    private static void sendTxtMessageByKefuRest(final Message message, final EMCallBack callBack) {

        // The cast runs on the caller's thread, before queuing; only the text string is taken from
        // the body.
        final EMTextMessageBody txtMessageBody = (EMTextMessageBody) message.body();
        EMLog.d(TAG,"sendMessageByKefuRest msgId:" + message.messageId());
        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The send URL is built on the pool thread, so it picks up the unique id, and
                // getUniqueId's lock is taken there, not on the caller's thread.
                final String sendUrl = getSendMessageUrl();
                try {
                    String appKey = ChatClient.getInstance().appKey();
                    if (appKey == null) {
                        EMLog.e(TAG,"send message appkey is null");
                        if(callBack != null) {
                            callBack.onError(100, "appkey is not set");
                        }
                        return;
                    }

                    // The app key is read as org#app. For example, "org1#app1" sends orgName
                    // "org1" and appName "app1" in the top-level JSON.
                    String orgName = appKey.split("#")[0];
                    String appName = appKey.split("#")[1];

                    JSONObject msgBody = new JSONObject();
                    JSONObject ext = new JSONObject(message.attributes);

                    msgBody.put("from", ChatClient.getInstance().currentUserName());
                    msgBody.put("to", message.to());
                    // This local is named body, but it is the bodies array; it holds one txt
                    // entry.
                    JSONArray body = new JSONArray();
                    {
                        JSONObject msg = new JSONObject();
                        msg.put("type", "txt");
                        // The message text goes in as a JSON string value, so org.json escapes
                        // quotes and control characters when the object is serialised.
                        msg.put("msg", txtMessageBody.getMessage());
                        body.put(msg);
                    }

                    msgBody.put("bodies", body);
                    msgBody.put("originType", "app");
                    msgBody.put("orgName", orgName);
                    msgBody.put("appName", appName);
                    msgBody.put("ext", ext);

                    HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                    client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    client.setReadTimeout(DEFAULT_READ_TIMEOUT);

                    HttpRequestBuilder requestBuilder = client.post(sendUrl);
                    // The Content-Type header is set explicitly as well as through content(), the
                    // same as in the command sender.
                    requestBuilder.header("Content-Type","application/json");
                    requestBuilder.content(msgBody.toString().getBytes(),"application/json");

                    HttpResponse msgResponse = requestBuilder.execute();
                    // A null response ends the task without calling the callback.
                    if(msgResponse == null) {
                        return;
                    }

                    int statusCode = msgResponse.getStatusCode();
                    EMLog.d(TAG,"rest status_code:" + statusCode);
                    // Only 2xx responses are parsed. Any other code is reported as error 1 with
                    // text such as "statusCode:500".
                    if(statusCode >= 200 && statusCode < 300) {
                        StringBuffer responseBuffer = new StringBuffer();
                        msgResponse.read(responseBuffer);
                        String responseString = responseBuffer.toString();
                        JSONObject resultJson = new JSONObject(responseString);
                        String status = resultJson.getString("status");

                        // Case-insensitive match. When a callback is present, onSuccess is called
                        // and the task returns immediately.
                        if(status.equalsIgnoreCase("OK")) {
                            EMLog.d(TAG,"rest status_code :ok");
                            if(callBack != null) {
                                callBack.onSuccess();
                                return;
                            }
                        }else if(status.equalsIgnoreCase("FAIL")){

                            // A duplicate report, found either as plain text or as code
                            // im_routeway_partner_002, counts as success here too. Text bodies
                            // have no remote URL to store.
                            if(responseString.contains("duplicated message") || responseString.contains("im_routeway_partner_002")) {//消息重复
                                EMLog.d(TAG,"rest status_code: duplicated message");
                                if(callBack != null) {
                                    callBack.onSuccess();
                                }
                            }else if(responseString.contains("im_routeway_partner_001")) {
                                if(callBack != null) {
                                    callBack.onError(1, "Can not find channel, please check appkey & im service num.");
                                }
                            }else if(responseString.contains("im_routeway_partner_003")) {
                                if(callBack != null){
                                    callBack.onError(1, "Server Got an exception");
                                }
                            }else if(responseString.contains("im_routeway_partner_004")) {
                                if(callBack != null){
                                    callBack.onError(1, "Got bodies exception");
                                }
                            }else if(responseString.contains("im_routeway_partner_005")) {
                                if(callBack != null){
                                    callBack.onError(1, "msg_id_for_ack is blank.");
                                }
                            }else {
                                if(callBack != null) {
                                    callBack.onError(1, "result:" + responseString);
                                }
                            }
                            // All FAIL outcomes stop here, so the fallthrough error below is used
                            // only for an unrecognised status value.
                            return;
                        }
                        // Reached when the JSON status is neither OK nor FAIL, or when OK arrived
                        // with no callback. The HTTP code is what gets reported.
                        EMLog.d(TAG,"rest status_code: FAIL :" + statusCode);
                        if(callBack != null) {
                            callBack.onError(1, "statusCode:" + statusCode);
                        }
                    }else {
                        // A non-2xx response is reported by its status code alone; its body is not
                        // read.
                        if(callBack != null) {
                            callBack.onError(1, "statusCode:" + statusCode);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors and network errors alike end here as error 1 with the prefix
                    // "error:".
                    e.printStackTrace();
                    if(callBack != null) {
                        callBack.onError(1, "error:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Fetches pending messages for one service number with a GET and passes the raw body to the
     * callback, leaving all parsing to the caller. It runs on the cached pool, so polling never
     * waits behind queued sends.
     */
    public static void receiveMessages(final String imServiceNumber, final EMValueCallBack<String> callBack) {
        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The URL includes the org and app from the app key, the service number, the
                    // current user and the unique id.
                    String receiveUrl = getReceiveMessageUrl(imServiceNumber);
                    HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                    client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    client.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder request = client.get(receiveUrl);
                    HttpResponse response = request.execute();
                    if(response == null){
                        return;
                    }

                    int statusCode = response.getStatusCode();
                    // Integer division tests for 2xx. For example, 204 / 100 = 2 passes, while 302
                    // / 100 = 3 is treated as an error.
                    if(statusCode / 100 == 2) {
                        StringBuffer responseBuffer = new StringBuffer();
                        response.read(responseBuffer);
                        // The body is handed over as the raw response string; turning it into
                        // messages is left to the callback.
                        if(callBack != null) {
                            callBack.onSuccess(responseBuffer.toString());
                        }
                    }else {
                        // Unlike most calls here, the HTTP status itself is used as the error
                        // code.
                        if(callBack != null) {
                            callBack.onError(statusCode, "statusCode is :"+ statusCode);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are logged at debug level and reported as -1 with the exception
                    // message.
                    EMLog.d(TAG,"e: " + e.getMessage());
                    if(callBack != null) {
                        callBack.onError(-1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Loads the tenant's welcome text. Every check runs on the pool thread and reports -1, and the
     * raw response body is returned on success.
     */
    public static void getEnterpriseWelcome(final ValueCallBack<String> callback) {

        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The tenant id must be present and numeric, because it is placed in the query
                    // string as is.
                    String tenantid = ChatClient.getInstance().tenantId();
                    if(TextUtils.isEmpty(tenantid)) {
                        if(callback != null) {
                            callback.onError(-1,"tenantid cannot empty");
                        }
                        return ;
                    }

                    // isDigitsOnly rejects values such as "12a" or "-1"; an empty value was
                    // already rejected above.
                    if(!TextUtils.isDigitsOnly(tenantid)) {
                        if(callback != null) {
                            callback.onError(-1,"tenantid must is digits");
                        }
                        return;
                    }

                    // An empty user name means no one is logged in, and the request is not sent.
                    String currentUserName = ChatClient.getInstance().currentUserName();
                    if(TextUtils.isEmpty(currentUserName)) {
                        if(callback != null) {
                            callback.onError(-1,"please login first");
                        }
                        return ;
                    }

                    // The access token is sent as a query parameter, not a header, in this
                    // request.
                    String appkey = ChatClient.getInstance().appKey();
                    String accessToken = ChatClient.getInstance().accessToken();
                    String orgName = appkey.split("#")[0];
                    String appName = appkey.split("#")[1];

                    // The values are placed into the query in format order. For example, tenant
                    // 123 gives
                    // "/v1/tenantapi/welcome?tenantId=123&orgName=org1&appName=app1&userName="
                    // followed by the user and the token.
                    String url = ChatClient.getInstance().kefuRestServer() + String.format("/v1/tenantapi/welcome?tenantId=%s&orgName=%s&appName=%s&userName=%s&token=%s",tenantid,orgName,appName,currentUserName,accessToken);
                    // The URL already contains '?', so urlAppendSdkVersion adds its parameters
                    // starting with '&'.
                    url = urlAppendSdkVersion(url);
                    HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                    client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    client.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = client.get(url);
                    requestBuilder.header("Content-Type","application/json");
                    HttpResponse response = requestBuilder.execute();

                    // A null response ends the task without calling the callback.
                    if(response == null) {
                        return;
                    }

                    int statusCode = response.getStatusCode();
                    EMLog.d(TAG,"getEnterpriseWelcome status_code:" + statusCode);
                    if(statusCode >= 200 && statusCode < 300) {
                        StringBuffer responseBuffer = new StringBuffer();
                        response.read(responseBuffer);
                        String result = responseBuffer.toString();
                        if(callback != null){
                            callback.onSuccess(result);
                        }
                    }else {
                        if(callback != null) {
                            callback.onError(-1,"getEnterpriseWelcome from server fail");
                        }
                    }
                } catch (Exception e) {
                    if(callback != null) {
                        callback.onError(-1,e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Loads the robot greeting for the tenant. An empty response body yields onSuccess(null);
     * otherwise the body is parsed as JSON, with its greetingText unescaped.
     */
    public static void getRobotWelcome(final ValueCallBack<JSONObject> callback) {
        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ChatClient.getInstance().kefuRestServer();
                    String tenantid = ChatClient.getInstance().tenantId();
                    if(TextUtils.isEmpty(tenantid)) {
                        if(callback != null) {
                            callback.onError(-1,"tenantid cannot empty");
                        }
                        return ;
                    }

                    if(!TextUtils.isDigitsOnly(tenantid)) {
                        if(callback != null) {
                            callback.onError(-1,"tenantid must is digits");
                        }
                        return;
                    }

                    // The tenant id fills both placeholders. For example, 123 gives
                    // "/v1/Tenants/123/robots/visitor/greetings?tenantId=123" before the SDK
                    // parameters are appended.
                    String url = ChatClient.getInstance().kefuRestServer() + String.format("/v1/Tenants/%s/robots/visitor/greetings?tenantId=%s",tenantid,tenantid);
                    url = urlAppendSdkVersion(url);
                    HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                    client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    client.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = client.get(url);
                    requestBuilder.header("Content-Type","application/json");
                    HttpResponse response = requestBuilder.execute();

                    if(response == null) {
                        return;
                    }

                    int statusCode = response.getStatusCode();
                    EMLog.d(TAG,"getRobotWelcome status_code:" + statusCode);
                    if(statusCode >= 200 && statusCode < 300) {
                        StringBuffer responseBuffer = new StringBuffer();
                        response.read(responseBuffer);
                        String result = responseBuffer.toString();
                        JSONObject robotGreetingJson = null;
                        if(callback != null) {
                            // An empty 2xx body is not treated as an error; the callback receives
                            // onSuccess with null.
                            if(TextUtils.isEmpty(result)) {
                                robotGreetingJson = null;
                                callback.onSuccess(robotGreetingJson);
                            }else {
                                // A body that is not valid JSON throws here and is reported as -1
                                // through the outer catch.
                                robotGreetingJson = new JSONObject(result);
                                if(robotGreetingJson.has("greetingText")) {
                                    String greetingText = robotGreetingJson.getString("greetingText");
                                    // greetingText arrives with &quot; entities, which are turned
                                    // back into plain double quotes before the JSON reaches the
                                    // callback. Other entities are left as they are.
                                    greetingText = greetingText.replace("&quot;","\"");
                                    // put replaces the original value, so the callback receives
                                    // the same object with only greetingText changed.
                                    robotGreetingJson.put("greetingText",greetingText);
                                }
                                callback.onSuccess(robotGreetingJson);
                            }
                        }
                    }else {
                        // Any non-2xx status gets a fixed message, and the server's own error body
                        // is not read.
                        if(callback != null) {
                            callback.onError(-1,"getRobotWelcome from server fail");
                        }
                    }
                } catch (Exception e) {
                    // Network and JSON exceptions are reported as -1 with the exception message,
                    // which may be null.
                    if(callback != null) {
                        callback.onError(-1,e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Fetches the manual-transfer menu for one conversation and, when the server reports "Ok" with
     * a menuItem, converts it to a message ext object through convertToMsgExt.
     */
    public static void getTransferGuideMenu(final String conversationId, final ValueCallBack<JSONObject> callback){
        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ChatClient.getInstance().kefuRestServer();
                    String tenantid = ChatClient.getInstance().tenantId();
                    if(TextUtils.isEmpty(tenantid)) {
                        if(callback != null) {
                            callback.onError(-1,"tenantid cannot empty");
                        }
                        return ;
                    }

                    if(!TextUtils.isDigitsOnly(tenantid)) {
                        if(callback != null) {
                            callback.onError(-1,"tenantid must is digits");
                        }
                        return;
                    }

                    // The app key is split by position instead of split. For "org1#app1", indexOf
                    // gives 4 and the length is 9, so substring(0, 4) is "org1" and substring(5,
                    // 9) is "app1".
                    int splitIndex = ChatClient.getInstance().appKey().indexOf("#");
                    int totalLength = ChatClient.getInstance().appKey().length();
                    String orgName = ChatClient.getInstance().appKey().substring(0,splitIndex);
                    String appName = ChatClient.getInstance().appKey().substring(splitIndex+1, totalLength);

                    // Tenant 123 gives
                    // ".../v1/webimplugin/tenants/123/welcome/transfer-manual-menu2", to which the
                    // query is then added by hand.
                    String url = ChatClient.getInstance().kefuRestServer() + String.format("/v1/webimplugin/tenants/%s/welcome/transfer-manual-menu2",tenantid);


                    // The query is built by concatenation and is not passed through
                    // urlAppendSdkVersion, so no sdkVersion, appKey or uniqueId parameters are
                    // added.
                    url += "?orgName=";
                    url += orgName;
                    url += "&appName=";
                    url += appName;
                    url += "&easeMobIMNumber=";
                    url += conversationId;
                    url += "&userName=";
                    url += ChatClient.getInstance().currentUserName();

                    HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                    client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    client.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = client.get(url);
                    requestBuilder.header("Content-Type","application/json");
                    HttpResponse response = requestBuilder.execute();

                    if(response == null) {
                        return;
                    }

                    int statusCode = response.getStatusCode();
                    EMLog.d(TAG,"getTransferGuideMenu status_code:" + statusCode);
                    if(statusCode >= 200 && statusCode < 300) {
                        StringBuffer responseBuffer = new StringBuffer();
                        response.read(responseBuffer);
                        String result = responseBuffer.toString();
                        if(callback != null) {
                            // An empty 2xx body is passed on as onSuccess(null).
                            if(TextUtils.isEmpty(result)){
                                callback.onSuccess(null);
                            }else {
                                JSONObject resultJson = new JSONObject(result);
                                JSONObject entity = null;
                                // The menu data sits under "entity"; its status and menuItem are
                                // read from there, not from the top level.
                                if(resultJson.has("entity")) {
                                    entity = resultJson.getJSONObject("entity");
                                }

                                // The field name "resultSatus" is the one the code reads from the
                                // entity; a reply without it is reported as "no entity".
                                if(entity.has("resultSatus")) {
                                    String resultSatus = entity.getString("resultSatus");
                                    // This uses equals, not equalsIgnoreCase, so only the exact
                                    // string "Ok" counts as success here.
                                    if(resultSatus.equals("Ok")) {
                                        if(entity.has("menuItem")) {
                                            // The raw entity is passed to convertToMsgExt, which
                                            // returns the choice menu wrapped under "msgtype".
                                            callback.onSuccess(convertToMsgExt(entity));
                                        }else {
                                            callback.onError(-1, "no menuItem");
                                        }
                                    }else {
                                        // Any other status is reported with the server's
                                        // resultMessage text as the error message.
                                        callback.onError(-1, entity.getString("resultMessage"));
                                    }
                                }else {
                                    callback.onError(-1,"no entity");
                                }
                            }
                        }
                    }else {
                        // Non-2xx responses get a fixed error text and the body is not read.
                        if(callback != null) {
                            callback.onError(-1,"getTransferGuideMenu from server fail");
                        }
                    }
                } catch (Exception e) {
                    if(callback != null) {
                        callback.onError(-1,e.getMessage());
                    }
                }
            }
        });
    }

    public static void asyncSendDeviceInfo(final String tenantid, final String targetId, final ValueCallBack<String> callback){
        // Only emptiness is checked here, on the caller's thread; unlike the DNS lookup, this
        // method does not require a numeric tenant id.
        if(TextUtils.isEmpty(tenantid)) {
            if(callback != null) {
                callback.onError(-1,"tenantid is empty");
            }
            return;
        }
        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    final String currentUserName = ChatClient.getInstance().currentUserName();
                    String appKey = ChatClient.getInstance().appKey();
                    // The carrier name comes from SIMCardInfo using ChatClient's context.
                    String carrierOperator = new SIMCardInfo(ChatClient.getInstance().getContext()).getProvidersName();
                    JSONObject bodies = new JSONObject();
                    // Concatenating with "" turns a null carrier name into the string "null", so
                    // the key is always present in the JSON.
                    bodies.put("referer", carrierOperator + "");
                    bodies.put("equipment", "android");
                    // "system" combines the platform name with the API level, for example "Android
                    // 28"; "version" holds Build.MODEL and "carrierOperator" holds
                    // Build.MANUFACTURER.
                    bodies.put("system", "Android " + Build.VERSION.SDK_INT);
                    bodies.put("version", Build.MODEL);
                    bodies.put("carrierOperator", Build.MANUFACTURER);


                    // Only the app key is URL-encoded, as UTF-8, so its '#' becomes %23. For
                    // example, "org1#app1" becomes "org1%23app1". The user, target and unique id
                    // are inserted as they are.
                    String url = ChatClient.getInstance().kefuRestServer() + "/v1/tenants/" + tenantid +"/servicesessions/attributes?visitorUserName=" + currentUserName
                            + "&appKey=" + URLEncoder.encode(appKey, "utf-8") + "&imServiceNumber=" + targetId + "&uniqueId=" + getUniqueId();

                    HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                    client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    client.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = client.post(url);
                    requestBuilder.header("Content-Type","application/json");
                    requestBuilder.content(bodies.toString().getBytes(),"application/json");
                    // The device details travel in the JSON body as a POST, while the identifiers
                    // travel in the query string.
                    HttpResponse response = requestBuilder.execute();

                    if(response == null) {
                        return;
                    }

                    int statusCode = response.getStatusCode();
                    EMLog.d(TAG,"asyncSendDeviceInfo status_code:" + statusCode);
                    if(statusCode >= 200 && statusCode < 300) {
                        StringBuffer responseBuffer = new StringBuffer();
                        response.read(responseBuffer);
                        String result = responseBuffer.toString();
                        // The raw response body is passed to the callback unparsed.
                        if(callback != null){
                            callback.onSuccess(result);
                        }
                    }else {
                        if(callback != null) {
                            callback.onError(-1,"asyncSendDeviceInfo from server fail");
                        }
                    }
                }catch (Exception e) {
                    if(callback != null) {
                        callback.onError(-1,e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Loads the tenant's server settings with a GET and returns the raw body. The tenant checks
     * run on the caller's thread, before anything is queued.
     */
    public static void asyncLoadServerDns(final String tenantid, final ValueCallBack<String> callback){
        if(TextUtils.isEmpty(tenantid)) {
            if(callback != null) {
                callback.onError(-1,"tenantid is empty");
            }
            return ;
        }

        // isDigitsOnly rejects any non-digit character, so ids like "12 3" or "abc" fail here with
        // -1.
        if(!TextUtils.isDigitsOnly(tenantid)) {
            if(callback != null) {
                callback.onError(-1,"tenantid must be digits");
            }
            return;
        }

        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // For tenant 123 the path is "/v1/visitors/tenants/123", followed by the SDK
                    // parameters.
                    String url = ChatClient.getInstance().kefuRestServer() + "/v1/visitors/tenants/" + tenantid;
                    // urlAppendSdkVersion starts with '?' here because the path has no query yet.
                    url = urlAppendSdkVersion(url);
                    HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                    client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    client.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = client.get(url);
                    requestBuilder.header("Content-Type","application/json");
                    HttpResponse response = requestBuilder.execute();

                    if(response == null) {
                        return;
                    }

                    int statusCode = response.getStatusCode();
                    EMLog.d(TAG,"dns status_code:" + statusCode);
                    if(statusCode >= 200 && statusCode < 300) {
                        StringBuffer responseBuffer = new StringBuffer();
                        response.read(responseBuffer);
                        String result = responseBuffer.toString();
                        if(callback != null){
                            callback.onSuccess(result);
                        }
                    }else {
                        if(callback != null) {
                            callback.onError(-1,"load dns from server fail");
                        }
                    }

                } catch (Exception e) {
                    // Exceptions become -1 with the exception text; the caller receives no
                    // separate code for a network failure.
                    if(callback != null) {
                        callback.onError(-1,e.getMessage());
                    }
                }

            }
        });

    }

    /**
     * Requests the tenant's evaluation degrees with a GET. The tenant, the user and the app key
     * format are all validated on the caller's thread, and the raw body is returned on success.
     */
    public static void asyncGetInviteEvaluation(final String targetId, final ValueCallBack<String> callback) {
        String tenantid = ChatClient.getInstance().tenantId();
        if(TextUtils.isEmpty(tenantid)) {
            if(callback != null) {
                callback.onError(-1,"tenantid is null");
            }
            return;
        }

        if(!TextUtils.isDigitsOnly(tenantid)) {
            if(callback != null) {
                callback.onError(-1,"tenantid isn't digit, IllegalArgumentException");
            }
            return ;
        }

        final String currentUserName = ChatClient.getInstance().currentUserName();
        if(TextUtils.isEmpty(currentUserName)) {
            if(callback != null) {
                callback.onError(-1,"please login first");
            }
            return ;
        }

        String appkey = ChatClient.getInstance().appKey();
        // Keys without '#' are rejected before the split below runs, so a key such as "org1app1"
        // is reported as an argument error and not split.
        if(appkey == null || !appkey.contains("#")){
            if(callback != null) {
                callback.onError(-1,"appkey is IllegalArgumentException");
            }
            return ;
        }
        // The parts are final so the queued task can capture them.
        final String orgName = appkey.split("#")[0];
        final String appName = appkey.split("#")[1];
        final String tenantId = tenantid;

        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Positional specifiers place the server address first and the tenant id
                    // second, giving "{server}/v1/webimplugin/tenants/{tenant}/evaluationdegrees".
                    String url = String.format("%1$s/v1/webimplugin/tenants/%2$s/evaluationdegrees",ChatClient.getInstance().kefuRestServer(),tenantId);

                    HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                    client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    client.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = client.get(url);
                    requestBuilder.header("Content-Type","application/json");
                    // The identity and token are passed through requestBuilder.param instead of
                    // being written into the URL string.
                    requestBuilder.param("orgName",orgName);
                    requestBuilder.param("appName",appName);
                    requestBuilder.param("userName",currentUserName);
                    requestBuilder.param("token",ChatClient.getInstance().accessToken());
                    HttpResponse response = requestBuilder.execute();

                    // Unlike most calls in this class, a null response here is reported to the
                    // callback as -1.
                    if(response == null) {
                        if(callback != null) {
                            callback.onError(-1,"response is null");
                        }
                        return;
                    }

                    int statusCode = response.getStatusCode();
                    EMLog.d(TAG,"asyncGetInviteEvaluation status_code:" + statusCode);
                    if(statusCode >= 200 && statusCode < 300) {
                        StringBuffer responseBuffer = new StringBuffer();
                        response.read(responseBuffer);
                        String result = responseBuffer.toString();
                        if(callback != null){
                            callback.onSuccess(result);
                        }
                    }else {
                        if(callback != null) {
                            callback.onError(-1,"asyncGetInviteEvaluation from server fail");
                        }
                    }
                } catch (Exception e) {
                    if(callback != null) {
                        callback.onError(-1,e.getMessage());
                    }
                }

            }
        });
    }

    public static void asyncGetCurrentVisitor(final String techChannelName, final ValueCallBack<String> callback) {
        String tenantid = ChatClient.getInstance().tenantId();
        if(TextUtils.isEmpty(tenantid)) {
            if(callback != null) {
                callback.onError(-1,"tenantid is null");
            }
            return;
        }

        if(!TextUtils.isDigitsOnly(tenantid)) {
            if(callback != null) {
                callback.onError(-1,"tenantid isn't digit, IllegalArgumentException");
            }
            return ;
        }

        final String currentUserName = ChatClient.getInstance().currentUserName();
        if(TextUtils.isEmpty(currentUserName)) {
            if(callback != null) {
                callback.onError(-1,"please login first");
            }
            return ;
        }

        String appkey = ChatClient.getInstance().appKey();
        if(appkey == null || !appkey.contains("#")){
            if(callback != null) {
                callback.onError(-1,"appkey is IllegalArgumentException");
            }
            return ;
        }
        final String orgName = appkey.split("#")[0];
        final String appName = appkey.split("#")[1];
        final String tenantId = tenantid;
        // Every '#' in the app key and the channel becomes %23. For example, "org1#app1" with
        // channel "svc" gives "org1%23app1%23svc".
        final String techChannelInfo = (appkey + "#" + techChannelName).replace("#","%23");

        sendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The unique id goes into the URL itself, while the identity fields, the token
                    // and techChannelInfo are added as params.
                    String url = String.format("%1$s/v1/webimplugin/tenants/%2$s/visitors?uniqueId=%3$s",ChatClient.getInstance().kefuRestServer(), tenantId, getUniqueId());

                    HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                    client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    client.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = client.get(url);
                    requestBuilder.header("Content-Type","application/json");
                    requestBuilder.param("orgName",orgName);
                    requestBuilder.param("appName",appName);
                    requestBuilder.param("userName",currentUserName);
                    requestBuilder.param("token",ChatClient.getInstance().accessToken());
                    // techChannelInfo is passed already percent-encoded, so '#' never appears raw
                    // in the request.
                    requestBuilder.param("techChannelInfo",techChannelInfo);
                    HttpResponse response = requestBuilder.execute();

                    // A null response is reported as -1 with "response is null".
                    if(response == null) {
                        if(callback != null) {
                            callback.onError(-1,"response is null");
                        }
                        return;
                    }

                    int statusCode = response.getStatusCode();
                    EMLog.d(TAG,"dns status_code:" + statusCode);
                    if(statusCode >= 200 && statusCode < 300) {
                        StringBuffer responseBuffer = new StringBuffer();
                        response.read(responseBuffer);
                        String result = responseBuffer.toString();
                        if(callback != null){
                            callback.onSuccess(result);
                        }
                    }else {
                        if(callback != null) {
                            callback.onError(-1,"load dns from server fail");
                        }
                    }
                } catch (Exception e) {
                    if(callback != null) {
                        callback.onError(-1,e.getMessage());
                    }
                }
            }
        });
    }

    public static void asyncCancelVideoConferences(final String sessionId, final ValueCallBack<String> callback){
        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    // The session id is checked inside the task, so even an empty id is reported
                    // from the pool thread, not synchronously.
                    if(TextUtils.isEmpty(sessionId)) {
                        if(callback != null) {
                            callback.onError(-1,"sessionId cannot be empty");
                        }
                        return ;
                    }

                    String tenantid = ChatClient.getInstance().tenantId();

                    if(TextUtils.isEmpty(tenantid)) {
                        if(callback != null) {
                            callback.onError(-1,"tenantid cannot be empty");
                        }
                        return ;
                    }

                    // The tenant id must be present and numeric before the request is sent,
                    // although only the session id goes into the path.
                    if(!TextUtils.isDigitsOnly(tenantid)) {
                        if(callback != null) {
                            callback.onError(-1,"tenantid must is digits");
                        }
                        return ;
                    }

                    // For session "s1" the path is "/v1/rtcmedia/serviceSession/s1/conferences",
                    // sent with DELETE.
                    String url = ChatClient.getInstance().kefuRestServer() + String.format("/v1/rtcmedia/serviceSession/%s/conferences",sessionId);
                    url = urlAppendSdkVersion(url);
                    HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                    client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    client.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    // delete builds a DELETE request; it sends no body, only the Content-Type
                    // header.
                    HttpRequestBuilder requestBuilder = client.delete(url);
                    requestBuilder.header("Content-Type","application/json");
                    HttpResponse response = requestBuilder.execute();

                    if(response == null) {
                        return;
                    }
                    // Any 2xx status counts as success, and the body, which may be empty, is
                    // returned as is.
                    int status_code = response.getStatusCode();
                    EMLog.d(TAG,"getCurrentSessionStatus status_code:" + status_code);
                    if(status_code >= 200 && status_code < 300) {
                        StringBuffer sb = new StringBuffer();
                        response.read(sb);
                        String result = sb.toString();
                        if(callback != null) {
                            callback.onSuccess(result);
                        }
                    }else {
                        if(callback != null) {
                            callback.onError(-1,"asyncCancelVideoConferences from server fail");
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    if(callback != null) {
                        // Concatenating with "" turns a null exception message into the string
                        // "null" for the callback.
                        callback.onError(-1,""+e.getMessage());
                    }
                }
            }
        });
    }

    public static void getCurrentSessionStatus(final String imServiceNumber, final ValueCallBack<String> callback) {
        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    if(TextUtils.isEmpty(imServiceNumber)) {
                        if(callback != null) {
                            callback.onError(-1,"IMServiceNumber cannot be empty");
                        }
                        return ;
                    }

                    String tenantid = ChatClient.getInstance().tenantId();

                    if(TextUtils.isEmpty(tenantid)) {
                        if(callback != null) {
                            callback.onError(-1,"tenantid cannot be empty");
                        }
                        return ;
                    }

                    if(!TextUtils.isDigitsOnly(tenantid)) {
                        if(callback != null) {
                            callback.onError(-1,"tenantid must is digits");
                        }
                        return ;
                    }

                    String currentUserName = ChatClient.getInstance().currentUserName();
                    if(TextUtils.isEmpty(currentUserName)) {
                        if(callback != null) {
                            callback.onError(-1,"please login first");
                        }
                        return ;
                    }

                    String appKey = ChatClient.getInstance().appKey();
                    // The room id is app key#service number with every '#' escaped. For example,
                    // "org1#app1" and "svc" give "org1%23app1%23svc".
                    String roomID = appKey + "#" + imServiceNumber;
                    roomID = roomID.replace("#","%23");

                    String accessToken = ChatClient.getInstance().accessToken();

                    String orgName = appKey.split("#")[0];
                    String appName = appKey.split("#")[1];

                    // The current user fills both %1$s and %6$s. The states filter asks only for
                    // sessions in Processing or Wait, and all values are written unescaped except
                    // the pre-escaped room id.
                    String url = ChatClient.getInstance().kefuRestServer() + String.format("/tenantapi/visitors/%1$s/specificServiceSessionIds?states=Processing,Wait&techChannelInfo=%2$s&tenantId=%3$s&orgName=%4$s&appName=%5$s&userName=%6$s&token=%7$s",currentUserName, roomID, tenantid, orgName, appName, currentUserName, accessToken);
                    // Adds sdkVersion, the escaped app key and uniqueId after '&', because the
                    // query already exists.
                    url = urlAppendSdkVersion(url);
                    HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                    client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    client.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = client.get(url);
                    requestBuilder.header("Content-Type","application/json");
                    HttpResponse response = requestBuilder.execute();

                    if(response == null) {
                        return;
                    }
                    int status_code = response.getStatusCode();
                    EMLog.d(TAG,"getCurrentSessionStatus status_code:" + status_code);
                    // The raw body listing the matching session ids is passed to the callback.
                    if(status_code >= 200 && status_code < 300){
                        StringBuffer sb = new StringBuffer();
                        response.read(sb);
                        String result = sb.toString();
                        if(callback != null) {
                            callback.onSuccess(result);
                        }
                    }else {
                        if(callback != null) {
                            callback.onError(-1,"getCurrentSessionStatus from server fail");
                        }
                    }
                }catch (Exception e) {
                    if(callback != null) {
                        callback.onError(-1,e.getMessage());
                    }
                }
            }
        });
    }

    public static void getRobotQualityTags(final Message message, final EMValueCallBack<List<String>> callBack){
        final String robotAgentId = message.robotAgentId();
        final String satisfacionCommentKey = message.satisfacionCommentKey();
        // These checks call callBack directly on the caller's thread, before anything is queued.
        if(!message.isNeedToScore()) {
            callBack.onError(1,"do not need score");
            return;
        }
        if(robotAgentId == null || satisfacionCommentKey == null) {
            callBack.onError(1,"No robot info");
            return;
        }
        // The server address and tenant id are read before queuing, so the request uses the values
        // current at call time.
        final String host = ChatClient.getInstance().kefuRestServer();
        final String tenantid = ChatClient.getInstance().tenantId();
        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    // The tags path combines the tenant id with the message's robot agent id.
                    String url = host + "/v1/webimplugin/tenants/" + tenantid + "/robot-agents/" + robotAgentId + "/satisfaction-comment/tags";
                    HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                    client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    client.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = client.get(url);
                    requestBuilder.header("Content-Type","application/json");
                    HttpResponse response = requestBuilder.execute();
                    if(response == null) {
                        if(callBack != null) {
                            callBack.onError(1,"response is null");
                        }
                        return;
                    }
                    int code = response.getStatusCode();
                    EMLog.d(TAG,"dgetRobotQualityTags code:" + code);
                    // Any status outside 200 to 299 is reported as "fetch tags fail", and the body
                    // is not read.
                    if(code < 200 || code >=300) {
                        if(callBack != null) {
                            callBack.onError(1, "fetch tags fail");
                        }
                        return;
                    }
                    StringBuffer buffer = new StringBuffer();
                    response.read(buffer);
                    String jsonStr = buffer.toString();
                    JSONObject json = new JSONObject(jsonStr);
                    // With org.json, getJSONArray throws when "entities" is missing, so that case
                    // reaches the catch with the exception's message.
                    JSONArray entities = json.getJSONArray("entities");
                    List<String> tags = new ArrayList<String>();
                    if(entities != null) {
                        // Only entries that have a "name" are kept. For example,
                        // [{"name":"slow"},{"id":2},{"name":"wrong"}] gives ["slow","wrong"].
                        for(int i = 0; i < entities.length();i++) {
                            JSONObject object = entities.getJSONObject(i);
                            if(object.has("name")) {
                                String name = object.getString("name");
                                tags.add(name);
                            }
                        }
                    }
                    // An empty list is a valid success when the server returns no tags.
                    if(callBack != null) {
                        callBack.onSuccess(tags);
                    }
                }catch (Exception e){
                    // Unlike the other failure paths, this catch calls callBack without a null
                    // check.
                    callBack.onError(1,e.getMessage());
                }
            }
        });
    }

    /**
     * Posts a robot satisfaction rating for a message: "1" for resolved, "2" for not resolved,
     * with optional reason tags. It then maps the reply's status and errorCode to the callback.
     */
    public static void postRobotQuality(final Message message, final boolean isResolved, final List<String> tags, final EMCallBack callBack){
        final String robotAgentId = message.robotAgentId();
        final String commentInfo = message.satisfacionCommentKey();

        if(!message.isNeedToScore()) {
            callBack.onError(1,"do not need score");
            return;
        }

        if(robotAgentId == null || commentInfo == null) {
            callBack.onError(1,"No robot info");
            return;
        }
        final String host = ChatClient.getInstance().kefuRestServer();
        final String tenantid = ChatClient.getInstance().tenantId();
        receiveThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    String url = host + "/v1/webimplugin/tenants/" + tenantid + "/robot-agents/" + robotAgentId + "/satisfaction-comment";
                    String type;
                    // isResolved is sent as the string "1" or "2" under "type", not as a boolean.
                    if(isResolved) {
                        type = "1";
                    }else {
                        type = "2";
                    }
                    String reason = "";
                    // Tags are joined with commas. For example, ["slow","wrong"] gives
                    // "slow,wrong"; a null or empty list leaves reason as "".
                    if(tags != null && tags.size() > 0) {
                        reason = TextUtils.join(",",tags);
                    }

                    HttpClient client = new HttpClient(EMClient.getInstance().getContext());
                    client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
                    client.setReadTimeout(DEFAULT_READ_TIMEOUT);
                    HttpRequestBuilder requestBuilder = client.post(url);
                    requestBuilder.header("Content-Type","application/json");
                    JSONObject requestData = new JSONObject();
                    // reasonTag is left out entirely when there are no tags, instead of being sent
                    // empty.
                    if(!reason.isEmpty()) {
                        requestData.put("reasonTag",reason);
                    }
                    requestData.put("type",type);
                    requestData.put("satisfactionCommentKey",commentInfo);
                    requestBuilder.content(requestData.toString().getBytes(),"application/json");
                    HttpResponse response = requestBuilder.execute();

                    if(response == null) {
                        if(callBack != null){
                            callBack.onError(1,"response is null");
                        }
                        return;
                    }

                    int code = response.getStatusCode();
                    EMLog.d(TAG,"postRobotQuality code:" + code);
                    // For a non-2xx reply the server's body is read and passed back as the error
                    // text.
                    if(code < 200 || code >=300) {
                        StringBuffer buffer  = new StringBuffer();
                        response.read(buffer);
                        String errorInfo = buffer.toString();
                        if(callBack != null) {
                            callBack.onError(1, errorInfo);
                        }
                        return;
                    }

                    StringBuffer buffer = new StringBuffer();
                    response.read(buffer);
                    String jsonStr = buffer.toString();
                    // The inner try keeps the raw body available, so a parse failure can still
                    // report it.
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        if(json.has("status")) {
                            String status = json.getString("status");
                            // This uses equals, so only the exact "OK" counts as success.
                            if(status.equals("OK")) {
                                if(callBack != null) {
                                    callBack.onSuccess();
                                }
                            }else {
                                String errorCode = json.getString("errorCode");
                                // KEFU_ROBOT_INTEGRATION_0207 is translated to "satisfaction
                                // comment already comment"; any other errorCode returns the raw
                                // body.
                                if(errorCode.equals("KEFU_ROBOT_INTEGRATION_0207")) {
                                    if(callBack != null) {
                                        callBack.onError(1, "satisfaction comment already comment");
                                    }
                                }else {
                                    if(callBack != null) {
                                        callBack.onError(1, jsonStr);
                                    }
                                }
                            }
                        }else {
                            // A reply without "status" is reported with its raw body.
                            if(callBack != null) {
                                callBack.onError(1, jsonStr);
                            }
                        }
                    }catch (Exception e) {
                        // The parse error is logged, and the caller receives the raw body as the
                        // error, not the exception text.
                        EMLog.d(TAG, e.getMessage());
                        if(callBack != null) {
                            callBack.onError(1, jsonStr);
                        }
                    }

                }catch (Exception e){
                    // Exceptions outside the inner parse, such as network errors, are reported
                    // with the exception message.
                    callBack.onError(1,e.getMessage());
                }
            }
        });
    }

    /**
     * Builds "{server}/v1/imgateway/messages?uniqueId={id}", the endpoint that every send method
     * posts to.
     */
    private static String getSendMessageUrl() {
        String host = ChatClient.getInstance().kefuRestServer();
        return String.format("%1$s/v1/imgateway/messages?uniqueId=%2$s",host,getUniqueId());
    }

    /**
     * Returns null when the app key is not set, and logs that. Otherwise it fills the org, app,
     * the service number as easemobId and the current user as visitorEasemobId.
     */
    private static String getReceiveMessageUrl(String imServiceNumber) {
        String host = ChatClient.getInstance().kefuRestServer();
        String appkey = ChatClient.getInstance().appKey();
        if(appkey == null) {
            EMLog.e(TAG,"receive message url appkey is null");
            return null;
        }
        String orgName = appkey.split("#")[0];
        String appName = appkey.split("#")[1];
        String currentUserName = ChatClient.getInstance().currentUserName();
        // Positional format. For example, service "svc" and user "u1" give
        // "...messages?orgName=org1&appName=app1&easemobId=svc&visitorEasemobId=u1&uniqueId="
        // followed by the id.
        String url = String.format("%1$s/v1/imgateway/messages?orgName=%2$s&appName=%3$s&easemobId=%4$s&visitorEasemobId=%5$s&uniqueId=%6$s",host,orgName,appName,imServiceNumber,currentUserName,getUniqueId());
        return url;
    }

    /**
     * Builds the media upload URL. The third argument fills the visitor slot in the path.
     */
    private static String getUploadMediaFileUrl(String orgName, String appName, String visitorequestId) {
        String url = ChatClient.getInstance().kefuRestServer() + "/v1/Tenant/%s/%s/%s/%s/MediaFiles?uniqueId=%s";
        // The placeholders are filled in path order. For example, tenant 123 and user u1 give
        // "/v1/Tenant/123/org1/app1/u1/MediaFiles?uniqueId=" followed by the id.
        url = String.format(url,ChatClient.getInstance().tenantId(),orgName,appName,visitorequestId,getUniqueId());
        return url;
    }

    /**
     * synchronized makes concurrent first callers on the pools get one id; without the lock two
     * threads could each create and store a different UUID.
     */
    private static synchronized String getUniqueId() {
        if(!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }

        // The lookup order is the memory cache, then stored preferences, then a new random UUID,
        // which is written back so it survives restarts.
        try {
            String theUniqueId = PreferenceUtil.getInstance().getUniqueId();
            // A fresh UUID is created only when preferences hold nothing.
            if(TextUtils.isEmpty(theUniqueId)) {
                theUniqueId = UUID.randomUUID().toString();
                PreferenceUtil.getInstance().setUniqueId(theUniqueId);
            }
            uniqueId = theUniqueId;
            return uniqueId;
        } catch (Exception e) {
            // On failure "" is returned and nothing is cached, so the next call tries preferences
            // again.
            return "";
        }
    }

    /**
     * Sends the file at localUrl as the body of a POST and routes the reply to responseHandler.
     * HttpClientException is passed to the caller, whose catch reports it.
     */
    private static void uploadAttachment(String uploadUrl, String localUrl, HttpResponseHandler responseHandler) throws HttpClientException {
        EMLog.d(TAG,"remoteUrl:"+ uploadUrl);
        HttpClient client = new HttpClient(EMClient.getInstance().getContext());
        client.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
        client.setReadTimeout(DEFAULT_READ_TIMEOUT);
        HttpRequestBuilder request = client.post(uploadUrl);
        // The upload is the only request here that sends the access token as a Bearer
        // Authorization header.
        request.header("Authorization","Bearer " + ChatClient.getInstance().accessToken());
        // The tenant id is also sent as a cookie named tenantId, in addition to its place in the
        // URL path.
        request.cookie("tenantId",ChatClient.getInstance().tenantId());
        // contentFromFile makes the request body come from the file at localUrl.
        request.contentFromFile(localUrl);
        // Responses and timeouts go to the handler passed in; the media senders do their posting
        // from inside it.
        request.to(responseHandler);
        request.execute();
    }

    /**
     * Appends the sdkVersion, appKey and uniqueId parameters. For example, "x" becomes
     * "x?sdkVersion=V&appKey=org1%23app1&uniqueId=U", and "x?t=1" becomes "x?t=1&sdkVersion=...".
     * An empty or null URL is returned unchanged.
     */
    private static String urlAppendSdkVersion(String url) {
        if(TextUtils.isEmpty(url)) {
            return url;
        }

        // The separator depends only on whether a '?' exists anywhere in the URL.
        if(!url.contains("?")) {
            url += "?";
        }else {
            url +="&";
        }
        url += "sdkVersion=";
        url += ChatClient.getInstance().sdkVersion();

        url += "&appKey=";
        // A null app key still adds "&appKey=" with no value; a present key has every '#' replaced
        // with %23.
        if(ChatClient.getInstance().appKey() != null) {
            url +=  ChatClient.getInstance().appKey().replace("#","%23");
        }

        url += "&uniqueId=";
        url += getUniqueId();
        return url;
    }

    /**
     * Builds {"msgtype":{"choice":{"mode":"transferManualGuide","items":[...],"title":...}}} from
     * the menuItem. Without a menuItem, or after any exception, an empty object is returned.
     */
    private static JSONObject convertToMsgExt(JSONObject rawData) {
        JSONObject msgExt = new JSONObject();
        try{
            if(rawData.has("menuItem")) {
                JSONObject menuItem = rawData.getJSONObject("menuItem");
                String title = null;
                JSONArray items = new JSONArray();
                // When there is no itemName, title stays null. org.json's put with a null value
                // removes the key, so "title" is then absent from choice.
                if(menuItem.has("itemName")) {
                    title = menuItem.getString("itemName");
                }
                if(menuItem.has("children")) {
                    JSONArray children = menuItem.getJSONArray("children");
                    // Each child becomes one item: itemId maps to id, itemName to name, and the
                    // queue fields keep their names. Keys missing in the child are left out.
                    for(int i = 0;i < children.length(); i++) {
                        JSONObject item = new JSONObject();
                        JSONObject child = children.getJSONObject(i);
                        if(child.has("itemId")) {
                            String id = child.getString("itemId");
                            item.put("id",id);
                        }

                        if(child.has("itemName")) {
                            String name = child.getString("itemName");
                            item.put("name",name);
                        }

                        if(child.has("queueId")) {
                            String queueId = child.getString("queueId");
                            item.put("queueId",queueId);
                        }

                        if(child.has("queueType")) {
                            String queueType = child.getString("queueType");
                            item.put("queueType",queueType);
                        }

                        if(child.has("queueName")) {
                            String queueName = child.getString("queueName");
                            item.put("queueName",queueName);
                        }

                        items.put(item);
                    }
                }

                // A true hasTransferNote appends one extra item with id "hasTransferNote" and a
                // fixed label, after all the children.
                if(menuItem.has("hasTransferNote")) {
                    if(menuItem.getBoolean("hasTransferNote")) {
                        JSONObject item = new JSONObject();
                        item.put("id","hasTransferNote");
                        item.put("name","留言");
                        items.put(item);
                    }
                }

                // choice is assembled only after all the items, so a failure in the loop leaves
                // msgExt empty.
                JSONObject choice = new JSONObject();
                choice.put("mode","transferManualGuide");
                choice.put("items",items);
                choice.put("title",title);

                JSONObject msgType = new JSONObject();
                msgType.put("choice",choice);
                msgExt.put("msgtype",msgType);

            }
        }catch (Exception e) {
            // The exception is only printed. msgExt is filled only in the last step, so the result
            // is an empty object.
            e.printStackTrace();
        }

        return msgExt;
    }
}
