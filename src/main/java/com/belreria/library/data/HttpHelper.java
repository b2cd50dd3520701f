/*
 * Builds signed request payloads for the backend. Each signed call gathers the stored login token,
 * a timestamp from DateUtil.getChinaTimeMillis and the app version read once when the singleton is
 * created. It MD5-hashes these together with the data into a "vc" signature. getRequestBody sends
 * the result as a JSON body and getMapBody as multipart parts. getRequestBody2 only flattens an
 * object's fields into a string map by reflection, with no token, time or signature.
 */
package com.belreria.library.data;

import android.text.TextUtils;
import android.util.Log;

import com.ag.common.date.DateUtil;
import com.ag.common.encode.MD5Util;
import com.ag.common.other.StringUtils;
import com.ag.common.res.AGPackage;
import com.google.gson.Gson;
import com.belreria.library.utils.BaseApplication;
import com.belreria.library.utils.helper.DataHelper;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpHelper {
    private static HttpHelper instance;
    /**
     * Filled once by the constructor and then placed in every signature and body, so a version
     * change shows only after the process restarts.
     */
    private String mAppVersion="";
    public static HttpHelper getInstance(){
        if (instance == null) {

            synchronized (HttpHelper.class) {
                if (instance == null) {
                    instance = new HttpHelper();
                }
            }
        }

        return instance;
    }

    private HttpHelper(){
        mAppVersion = AGPackage.getPackageVersion(BaseApplication.getInstance());
    }

    /**
     * Signs first, then lets Gson serialize the whole SignParams, with the request nested as data,
     * into a UTF-8 JSON body.
     */
    public <T> RequestBody getRequestBody(T request) {
        SignParams signParams = getSignParams(request);

        Gson gson = new Gson();
        String postString = gson.toJson(signParams);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(mediaType, postString);
    }
    public <T> Map<String,String> getRequestBody2(T request) {
       return reflectMap(request);
    }

    /**
     * A null request is hashed as an empty data string. The signature covers the request's Gson
     * JSON, while the object itself is stored, so the later serialization of the whole SignParams
     * must render it the same way.
     */
    private <T> SignParams getSignParams(T request) {
        String token = StringUtils.SafeString(DataHelper.getInstance().getToken());
        String data = "";
        if (request != null) {
            Gson gson = new Gson();
            data = gson.toJson(request);
        }

        SignParams signParams = new SignParams();
        signParams.setData(request);
        // One timestamp goes into both the hash and the time field, so the two always match.
        String time =String.valueOf(DateUtil.getChinaTimeMillis());
        signParams.setTime(time);
        signParams.setVc(getSignString(time,data,token));
        signParams.setPlatform("android");
        signParams.setToken(token);
        signParams.setVersion(mAppVersion);
        return signParams;
    }

    /**
     * Concatenates fixed label/value pairs in alphabetical label order: data, key, platform, time,
     * token, version. For data "{}" and token "t1" the text begins "data{}key" and ends
     * "tokent1version" followed by the app version. Reordering the pairs or renaming a label
     * changes the hash.
     */
    private String getSignString(String time,String data,String token){
        StringBuffer buffer = new StringBuffer();
        buffer.append("data")
                .append(StringUtils.SafeString(data))
                .append("key")
                .append("YOUR_SIGN_KEY")
                .append("platform")
                .append("android")
                .append("time")
                .append(time)
                .append("token")
                .append(StringUtils.SafeString(token))
                .append("version")
                .append(mAppVersion);
       return MD5Util.getMD5String(buffer.toString());
    }

    /**
     * Multipart form of getSignParams for uploads. dataStr is already a string and is hashed
     * exactly as it is sent in the "data" part.
     */
    public Map<String, RequestBody> getMapBody(String dataStr) {
        String data = StringUtils.SafeString(dataStr);
        String token = StringUtils.SafeString(DataHelper.getInstance().getToken());

        Map<String, RequestBody> body = new HashMap<>();
        String time =String.valueOf(DateUtil.getChinaTimeMillis());
        //创建RequestBody对象
        MediaType mediaType = MediaType.parse("multipart/form-data");
        body.put("data", RequestBody.create(mediaType, data));
        body.put("vc", RequestBody.create(mediaType, getSignString(time,data,token)));
        body.put("platform",  RequestBody.create(mediaType, "android"));
        body.put("time",  RequestBody.create(mediaType, time));
        body.put("token",  RequestBody.create(mediaType, token));
        body.put("version", RequestBody.create(mediaType, mAppVersion));
        return body;
    }

    /**
     * UTF-8 URL encoding. If encoding throws, for example on null input, the input is returned
     * unchanged.
     */
    public String UrlEncode(String data){
        String out = data;
        try {
            out = URLEncoder.encode(out, "UTF-8");
        } catch (Exception e){
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Reads only the fields the class itself declares, not inherited ones, and skips CREATOR in
     * any case and serialVersionUID. Values go through String.valueOf, so null fields and any text
     * "null" in any case are dropped, along with empty strings. Example: name="a", age=0,
     * note=null gives {name=a, age=0}.
     */
    public static HashMap<String, String> reflectMap (Object object) {
        HashMap<String, String> map = new HashMap<>();
        if (object == null) return map;

        // If reflection fails partway, the fields read so far are still returned.
        try {
            Field[] fields = object.getClass().getDeclaredFields();
            for (int j = 0; j < fields.length; j++) {
                Field var = fields[j];
                String varName = var.getName();
                if ((varName.toUpperCase()).equals("CREATOR") || (varName).equals("serialVersionUID")) {
                    continue;
                }
                var.setAccessible(true);
                String varStr = String.valueOf(fields[j].get(object));
                if (!TextUtils.isEmpty(varStr) && !varStr.toLowerCase().equals("null")) {
                    map.put(var.getName(), varStr);
                }
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
        // The key=value&... string is only logged. It follows HashMap order, not field order.
        if(map.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            int i = 0;
            for (String key : map.keySet()) {
                String value = map.get(key);
                stringBuilder.append(key);
                stringBuilder.append("=");
                stringBuilder.append(value);
                // Skips the separator after the last pair.
                if(i != map.size() - 1) {
                    stringBuilder.append("&");
                }
                i++;
            }
            Log.d("", stringBuilder.toString());
        }
        return map;
    }
}
