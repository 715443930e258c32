/*
 * Sends pay-server requests through Volley and turns the replies into typed callbacks. post
 * serializes a bean to JSON and flattens it into key=value pairs joined by &. That text is passed
 * through the app environment's jniCall and ValueUtil.encode, then sent with a version field as
 * form parameters. The reply is decrypted through AesUtils, parsed into the caller's type, and
 * reported as success only when its code is "0"; every other outcome becomes onFailed.
 */
package com.weltaria.pay;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.weltaria.common.UserAppEnv;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.utils.AesUtils;
import com.weltaria.common.utils.LogUtil;
import com.weltaria.common.utils.ValueUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PayNetClient {
    private static final String EMPTY = "";


    /**
     * Socket timeout for each request, in milliseconds.
     */
    private static final int timeoutMs = 10000;


    /**
     * The result map always has two entries: versionKey mapped to payVersion, and ENCODE_DATA
     * holding the encoded jniCall output.
     */
    private static HashMap<String, String> buildEncodedParams(String data, String payVersion, String versionKey) {
        HashMap<String, String> encodedDataParam = new HashMap<>();
        encodedDataParam.put(versionKey, payVersion);
        String result = (String) UserAppEnv.getAppEnv().jniCall("3",data);
        encodedDataParam.put("ENCODE_DATA", ValueUtil.encode(result));
        log(encodedDataParam.toString());
        return encodedDataParam;
    }

    /**
     * A StringRequest that sends a fixed parameter map as its form body.
     */
    public static class ParamsStringRequest extends StringRequest {
        public ParamsStringRequest(int method, String url, HashMap<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            this.params = params;
            // With zero retries, a request that times out after 10 seconds goes straight to the
            // error listener; any retrying is left to callers such as RetryPoster.
            this.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        private HashMap<String, String> params;

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // With a null map it falls back to Volley's default, which supplies no parameters.
            if (params != null)
                return params;
            else
                return super.getParams();
        }
    }
    /**
     * Builds and enqueues the request, then returns at once. callback fires later from Volley's
     * delivery, which runs on the main thread by default.
     */
    public static <T extends DBTNetResultBean> void post(Object bean,String baseUrl,String action, final Type type, final DBTNetCallback<T> callback){
        ParamsStringRequest stringRequest = buildRequest(bean,baseUrl,action,Request.Method.POST,type,callback);
        enqueue(stringRequest);
    }
    private static <T extends DBTNetResultBean> ParamsStringRequest buildRequest(Object bean,String baseUrl,String action,int method, final Type type, final DBTNetCallback<T> callback) {
        String url = joinUrl(baseUrl,action);
        HashMap<String, String> params = paramsOf(bean);
        return new ParamsStringRequest(method, url, params, successListener(type,callback), errorListener(callback));
    }
    private static String joinUrl(String baseUrl,String action){
        // Plain concatenation, so action must bring its own leading slash, as every path in PayApi
        // does.
        return baseUrl + action;
    }
    private static HashMap<String,String> paramsOf(Object bean){
        boolean isEncrypt = true;
        return encodeParams(isEncrypt,bean);
    }
    private static HashMap<String, String> encodeParams(boolean isEncrypt,Object bean){
        // "&" stays as it is, so the check below sees it, and numbers keep their own text.
        Gson gson = new GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
        // Gson leaves out null fields by default, so an unset bean field sends no key at all.
        String str = gson.toJson(bean);
        log("getParams---str:" + str);
        String payVersion = "2.1";
        if (isEncrypt) {
            // & separates the pairs built below, so a value containing it would split into a wrong
            // pair. Such beans throw IllegalArgumentException before anything is sent.
            if(str.contains("&")){
                throw new IllegalArgumentException("请求测试不能包含&字符");
            }
            StringBuffer sb = new StringBuffer();
            // Gson reads objects into an insertion-ordered map, so the pairs follow the JSON field
            // order. For example, {"appId":"g1","orderNos":"a"} becomes appId=g1&orderNos=a.
            Map map = gson.fromJson(str,Map.class);
            for (Object objKey : map.keySet()){
                sb.append(objKey);
                sb.append("=");
                sb.append(map.get(objKey));
                sb.append("&");
            }

            str = sb.toString();
            // Drops the one trailing & the loop leaves; a bean with no fields yields an empty
            // string.
            if (!str.isEmpty() && str.endsWith("&")) {
                str = str.substring(0, str.length() - 1);
            }

        }
        log(str);
        return buildEncodedParams(str, payVersion, "pver");
    }

    private static <T extends DBTNetResultBean> Response.ErrorListener errorListener(final DBTNetCallback<T> callback){
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, including timeouts and non-2xx HTTP statuses, reaches the
                // caller as the same NET_ERR code and message.
                if(callback!=null){
                    callback.onFailed(ErrorCode.NET_ERR.code, ErrorCode.NET_ERR.msg);
                }
                if(error!=null) {
                    log(EMPTY + error.getMessage());
                }
            }
        };
    }
    private static <T extends DBTNetResultBean> Response.Listener<String> successListener(final Type type, final DBTNetCallback<T> callback){
        return  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String  deResult = AesUtils.decrypt(response, "", "0000000000000000");
                log(EMPTY + deResult);
                // The reply is decrypted and logged even when no callback was given.
                if(callback==null) return;
                if (!TextUtils.isEmpty(deResult)) {
                    T bean = new Gson().fromJson(deResult,type);
                    // Success needs a parsed bean whose code is exactly "0". Any other code is
                    // passed on with the server's own message, and an empty reply or a null parse
                    // becomes SERVER_ERR.
                    if(bean!=null&&"0".equals(bean.getCode())){
                        callback.onSuccess(bean);
                    }else{
                        if(bean!=null)
                            callback.onFailed(bean.getCode(), bean.getMsg());
                        else
                            callback.onFailed(ErrorCode.SERVER_ERR.code, ErrorCode.SERVER_ERR.msg);
                    }
                } else {
                    callback.onFailed(ErrorCode.SERVER_ERR.code, ErrorCode.SERVER_ERR.msg);
                }
            }
        };
    }
    private static void enqueue(StringRequest request){
        getRequestQueue().add(request);
    }

    private static RequestQueue getRequestQueue() {
        // Fetched from VolleySingleton for the current application on every call rather than kept
        // in a field here.
        return VolleySingleton.getInstance(UserAppHelper.curApp()).getRequestQueue();
    }
    private static void log(String msg) {
        LogUtil.log(EMPTY, msg);
    }
}
