/*
 * Signs outgoing GET, form POST and JSON POST requests with the logged-in token, a millisecond
 * random_str and an upper-case MD5 sign. intercept reads the token from UserSession on every
 * request, so login and logout take effect at once. It adds the token only when the token is
 * non-empty, and adds random_str always. buildSign then sorts the non-empty keys with
 * compareStrings and hashes the key=value string plus a fixed key. Multipart bodies, null bodies,
 * unparsable JSON and other methods go on without added fields.
 */
package com.dorvirex.api.net;

import android.text.TextUtils;

import com.dorvirex.api.device.Md5Utils;
import com.dorvirex.data.store.UserSession;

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

public class SignInterceptor implements Interceptor {

    private int compareStrings(String str1, String str2) {
        return compareCharsAt(str1, str2, 0);
    }

    /**
     * Walks both strings from index while the chars match and both strings have another char, then
     * returns the difference of the last chars compared. A key that is a prefix of another ("page"
     * vs "page_num") compares equal. The stable sort then keeps the pair in HashMap iteration
     * order.
     */
    private int compareCharsAt(String str1, String str2, int index) {
        char char1 = str1.charAt(index);
        char char2 = str2.charAt(index);
        if (char1 == char2 && str1.length() - 1 > index && str2.length() - 1 > index) {
            return compareCharsAt(str1, str2, index + 1);
        }
        return char1 - char2;
    }


    /**
     * Example: {token="T", random_str="1700", s_id=""} skips s_id and hashes
     * "random_str=1700&token=T&key=" followed by the fixed key. Only keys with non-empty values
     * take part.
     */
    private String buildSign(HashMap<String, String> args) {

        List<String> paramList = new ArrayList<>();
        for (String s : args.keySet()) {
            if (!TextUtils.isEmpty(args.get(s))) {
                paramList.add(s);
            }
        }
        Collections.sort(paramList, (o1, o2) -> compareStrings(o1, o2));

        StringBuilder stringBuffer = new StringBuilder();
        for (String s : paramList) {
            stringBuffer.append(s).append("=").append(args.get(s)).append("&");
        }
        stringBuffer.append("key=").append("YOUR_TLCJ_SIGN_KEY");

        // The digest is upper-cased, unlike AppSignInterceptor's lower-case one.
        String sign = Md5Utils.computeMd5(stringBuffer.toString()).toUpperCase();

        return sign;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The current time in milliseconds serves as random_str, and the same string is sent and
        // signed.
        String randomStr = String.valueOf(System.currentTimeMillis());
        // When the token is null or empty, it is neither sent nor signed.
        String token = UserSession.Companion.getInstance().getLoginInfo();

        Request request = chain.request();
        if (request.method().equals("GET")) {

            HttpUrl url = request.url();
            List<String> queryList = new ArrayList<>(url.queryParameterNames());
            HashMap<String, String> queryMap = new HashMap<>();
            for (String param : queryList) {
                // Only the first value of a repeated query name is signed.
                queryMap.put(param, url.queryParameter(param));
            }
            if (!TextUtils.isEmpty(token)) {
                queryMap.put("token", token);
            }
            queryMap.put("random_str", randomStr);

            HttpUrl.Builder httpBuilder = url.newBuilder();
            if (!TextUtils.isEmpty(token)) {
                httpBuilder.addEncodedQueryParameter("token", token);
            }
            httpBuilder.addEncodedQueryParameter("random_str", randomStr);
            // sign is computed over the original parameters plus token and random_str, never over
            // itself.
            httpBuilder.addEncodedQueryParameter("sign", buildSign(queryMap));


            return chain.proceed(request.newBuilder().url(httpBuilder.build()).build());
        } else if (request.method().equals("POST")) {
            if ((request.body() instanceof FormBody)) {
                // A new form builder receives a copy of every existing field, because FormBody
                // can't be extended. Encoded forms are what get hashed.
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                HashMap<String, String> queryMap = new HashMap<>();
                if (formBody != null) {
                    for (int i = 0; i < formBody.size(); i++) {
                        formBodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                        queryMap.put(formBody.encodedName(i), formBody.encodedValue(i));
                    }
                }
                if (!TextUtils.isEmpty(token)) {
                    queryMap.put("token", token);
                }
                queryMap.put("random_str", randomStr);
                if (!TextUtils.isEmpty(token)) {
                    formBodyBuilder.addEncoded("token", token);
                }
                formBodyBuilder.addEncoded("random_str", randomStr);
                formBodyBuilder.addEncoded("sign", buildSign(queryMap));

                return chain.proceed(request.newBuilder().post(formBodyBuilder.build()).build());
            } else if (!(request.body() instanceof MultipartBody)) {
                RequestBody requestBody = request.body();
                if (requestBody != null) {

                    Buffer buffer = new Buffer();
                    // The body is copied into a buffer for reading, and the original request stays
                    // usable if parsing fails.
                    requestBody.writeTo(buffer);

                    Charset charset = Charset.forName("UTF-8");

                    // Content-Type
                    MediaType contentType = requestBody.contentType();
                    // Only a content type equal to this parsed value is rewritten; other types
                    // pass through.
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

                                    // getString turns non-string JSON values into their string
                                    // form before signing.
                                    String value = argJson.getString(key);

                                    args.put(key, value);

                                }
                                if (!TextUtils.isEmpty(token)) {
                                    args.put("token", token);
                                }
                                args.put("random_str", randomStr);
                                if (!TextUtils.isEmpty(token)) {
                                    argJson.put("token", token);
                                }
                                argJson.put("random_str", randomStr);
                                argJson.put("sign", buildSign(args));

                                // The replacement body reuses the original content type.
                                RequestBody requestBody2 = RequestBody.create(requestBody.contentType(), argJson.toString());
                                return chain.proceed(request.newBuilder().post(requestBody2).build());
                            } catch (JSONException e) {
                                // A parse failure falls through to the final proceed, so the
                                // request goes out unsigned.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // Requests not matched above are sent as an unchanged copy.
        return chain.proceed(request.newBuilder().build());
    }
}
