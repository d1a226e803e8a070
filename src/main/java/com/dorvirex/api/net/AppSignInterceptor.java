/*
 * Signs outgoing GET, form POST and JSON POST requests by adding appId, a millisecond timestamp
 * and a signature. intercept collects the request's parameters into a map and adds appId and
 * timestamp to both the map and the outgoing request. It then calls buildSignature, which sorts
 * the keys with compareCharsAt, joins key=value pairs plus a fixed key, and hashes the result with
 * MD5. Multipart bodies, null bodies, JSON that fails to parse and every other method go on
 * without added fields.
 */
package com.dorvirex.api.net;

import android.text.TextUtils;

import com.dorvirex.api.device.Md5Utils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSignInterceptor implements Interceptor {

    /**
     * Compares character by character from index, recursing while the chars match and both strings
     * have another char. It returns the difference of the last chars compared. When one key is a
     * prefix of the other ("app" vs "appId"), recursion stops at the shorter key's last char and
     * returns 0. The two compare equal, and the stable sort leaves them in HashMap iteration
     * order.
     */
    private static int compareCharsAt(String str1, String str2, int index) {
        char char1 = str1.charAt(index);
        char char2 = str2.charAt(index);
        if (char1 == char2 && str1.length() - 1 > index && str2.length() - 1 > index) {
            return compareCharsAt(str1, str2, index + 1);
        }
        return char1 - char2;
    }

    public static String buildSignature(HashMap<String, String> args) {

        // Keys with a null or empty value are left out of the signature entirely.
        List<String> paramList = new ArrayList<>();
        for (String s : args.keySet()) {
            if (!TextUtils.isEmpty(args.get(s))) {
                paramList.add(s);
            }
        }
        // The order is by raw char code, so uppercase letters come before lowercase: "appId" sorts
        // after "Zone" but before "limit".
        Collections.sort(paramList, (o1, o2) -> compareCharsAt(o1, o2, 0));

        // Example: {limit="10", appId="A", s_id=""} gives "appId=A&limit=10&key=" followed by the
        // fixed key. s_id is dropped because it is empty.
        StringBuilder stringBuffer = new StringBuilder();
        for (String s : paramList) {
            stringBuffer.append(s).append("=").append(args.get(s)).append("&");
        }
        stringBuffer.append("key=").append("YOUR_MARKET_SIGN_KEY");

        // The digest is lower-cased here; SignInterceptor upper-cases its own.
        String sign = Md5Utils.computeMd5(stringBuffer.toString()).toLowerCase();
        return sign;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // One timestamp per request, so the signed map and the sent parameter carry the same
        // string.
        String timestamp = String.valueOf(System.currentTimeMillis());

        Request request = chain.request();
        if (request.method().equals("GET")) {

            HttpUrl url = request.url();
            List<String> queryList = new ArrayList<>(url.queryParameterNames());
            HashMap<String, String> queryMap = new HashMap<>();
            for (String param : queryList) {
                // queryParameter gives only the first value of a repeated name, so only that value
                // is signed.
                queryMap.put(param, url.queryParameter(param));
            }
            queryMap.put("appId", "YOUR_APP_ID");
            queryMap.put("timestamp", timestamp);

            HttpUrl.Builder httpBuilder = url.newBuilder();
            httpBuilder.addEncodedQueryParameter("appId", "YOUR_APP_ID");
            httpBuilder.addEncodedQueryParameter("timestamp", timestamp);
            // The signature covers appId and timestamp, which are already in the map, but not
            // itself.
            httpBuilder.addEncodedQueryParameter("signature", buildSignature(queryMap));


            return chain.proceed(request.newBuilder().url(httpBuilder.build()).build());
        } else if (request.method().equals("POST")) {
            if ((request.body() instanceof FormBody)) {
                // A FormBody can't be appended to, so each existing field is copied into a new
                // builder before the extra fields are added. Encoded names and values are what get
                // hashed, so percent-escapes are part of the signed text.
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                HashMap<String, String> queryMap = new HashMap<>();
                if (formBody != null) {
                    for (int i = 0; i < formBody.size(); i++) {
                        formBodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                        queryMap.put(formBody.encodedName(i), formBody.encodedValue(i));
                    }
                }

                queryMap.put("appId", "YOUR_APP_ID");
                queryMap.put("timestamp", timestamp);
                formBodyBuilder.addEncoded("appId", "YOUR_APP_ID");
                formBodyBuilder.addEncoded("timestamp", timestamp);
                formBodyBuilder.addEncoded("signature", buildSignature(queryMap));

                return chain.proceed(request.newBuilder().post(formBodyBuilder.build()).build());
            } else if (!(request.body() instanceof MultipartBody)) {
                RequestBody requestBody = request.body();
                if (requestBody != null) {

                    Buffer buffer = new Buffer();
                    // writeTo copies the body into a buffer to read it as text. The original
                    // request is still intact if parsing fails below.
                    requestBody.writeTo(buffer);

                    Charset charset = Charset.forName("UTF-8");

                    // Content-Type
                    MediaType contentType = requestBody.contentType();
                    // Only a content type equal to this parsed value is signed; other JSON types
                    // fall through unchanged.
                    if (contentType != null && contentType.equals(MediaType.parse("application/json; charset=UTF-8"))) {

                        charset = contentType.charset(charset);
                        if (charset != null) {

                            // json
                            String json = buffer.readString(charset);
                            try {
                                JSONObject argJson = new JSONObject(json);

                                Iterator<String> iterator = argJson.keys();

                                HashMap<String, String> args = new HashMap<>();
                                while (iterator.hasNext()) {

                                    String key = iterator.next();

                                    // Every value is read with getString, so non-string JSON
                                    // values are signed by their string form.
                                    String value = argJson.getString(key);

                                    args.put(key, value);

                                }
                                args.put("appId", "YOUR_APP_ID");
                                args.put("timestamp", timestamp);
                                argJson.put("appId", "YOUR_APP_ID");
                                argJson.put("timestamp", timestamp);
                                argJson.put("signature", buildSignature(args));

                                // The rebuilt body keeps the original content type and carries the
                                // new fields.
                                RequestBody requestBody2 = RequestBody.create(requestBody.contentType(), argJson.toString());
                                return chain.proceed(request.newBuilder().post(requestBody2).build());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // All requests not handled above go out as an unchanged copy.
        return chain.proceed(request.newBuilder().build());
    }
}
