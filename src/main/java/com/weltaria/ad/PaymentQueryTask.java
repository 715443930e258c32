/*
 * Asks the payment server in the background whether one order has been paid, and reports the
 * answer to a PaymentQueryCallback on the main thread. doInBackground calls doQuery. doQuery uses
 * queryDataToNet to build an encoded form request, wait for it synchronously through a Volley
 * RequestFuture and decrypt the reply, then parses the JSON and yields the platform status string.
 * Any result other than "1" leads to up to three more attempts with growing pauses. onPostExecute
 * then maps null or empty to onResultError, "1" to onResultSuccess and any other value to
 * onResultFail.
 */
package com.weltaria.ad;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.weltaria.common.UserApp;
import com.weltaria.common.UserAppEnv;
import com.weltaria.common.net.ServerUrls;
import com.weltaria.common.utils.AesUtils;
import com.weltaria.common.utils.ValueUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PaymentQueryTask extends AsyncTask<PaymentQueryIn, Void, String> {
    public final static String TAG      = "DBT-PaymentQueryTask";
    private PaymentQueryCallback callback;
    private Context ctx;
    private RequestQueue queue;
    /**
     * In milliseconds. It is used both for the blocking wait on the future and for Volley's socket
     * timeout.
     */
    private static final int TIME_OUT = 10000;
    private  Gson gson;
    /**
     * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards, so the
     * callback receives this task's order number.
     */
    private String orderID;

    private static final String actionUrl_qry = "/PayServer/pay/qryOrderStatus.do";


    public PaymentQueryTask(Context ctx, PaymentQueryCallback callback) {
        this.ctx = ctx;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(PaymentQueryIn... ins) {
        String platStatus = null;
        try {
        	// Only the first argument is used. If no argument is given, the resulting exception is
        	// caught below and the task reports an error.
        	PaymentQueryIn qin = ins[0];
        	orderID = qin.getOrderNos();
        	platStatus = doQuery(qin);
        	// A status of "1" on the first try skips the loop. Otherwise up to three retries run,
        	// and each one sleeps 2000 + retry*2000 ms before querying: 2 s, then 4 s, then 6 s,
        	// which is at most 12 s of pauses on top of the request times. A status such as "2" is
        	// retried too and, if it persists, ends as a failure; null ends as an error.
        	if( !"1".equals(platStatus) ){
        		
        		log("请求订单状态失败了开始重试");
        		int retry = 0;
        		while(retry<3){
	        		platStatus = retryQuery(qin, retry);
	        		if("1".equals(platStatus))
	        		{
	        			retry++;
	        			log("成功了不再重试 次数："+retry);
	        			break;
	        		}
	        		retry++;
	        		log("失败了再重试 次数："+retry);
        		}
        	}

        } catch (Exception e) {
            // An interruption during a sleep or a wait, which doQuery rethrows, ends here and
            // becomes an error result.
            platStatus = null;
            log("查询订单状态错误");
            e.printStackTrace();
        }
        return platStatus;
    }
    
    //重试
    private String retryQuery(PaymentQueryIn qin,int retry) throws Exception{
    	//一共重试3次，每次间隔 2、4、6秒，只要成功一次就不再重试
    	int delayTime = retry * 2 * 1000;
    	Thread.sleep(2000 + delayTime);
    	return doQuery(qin);
    }

    //请求订单，超时、网络错误或空结果都算作失败，由调用方重试
    private String doQuery(PaymentQueryIn qin) throws Exception{
    	String platStatus = null;
    	try {
    		String response = queryDataToNet(qin);
    		// For a null reply, fromJson returns null and the call on it throws. That exception
    		// and any parse error are caught below, and the method returns null.
    		PaymentQueryOut out = getGson().fromJson(response, PaymentQueryOut.class);
    		// Any other code leaves the status null, which the caller treats the same as a network
    		// failure.
    		if("0".equals(out.getCode()) ){
    			//请求订单成功，取第一条结果的平台状态
    			platStatus = out.getResult().get(0).getPlatStatus();
    		}
    	} catch (InterruptedException e) {
    		// Rethrown rather than swallowed, so the retry loop stops instead of sleeping again.
    		throw e;
    	} catch (Exception e) {
    		log("查询订单状态错误");
    		e.printStackTrace();
    	}
    	return platStatus;
    }
    
    @Override
    protected void onPostExecute(String s) {
    
        // Runs on the main thread with the value returned by doInBackground.
        if (TextUtils.isEmpty(s)) {
        	log("查询失败不做处理，让游戏做未完成订单处理");
        	if( callback != null ){
        		callback.onResultError("查询失败");
        	}
            return;
        }
        //判断支付状态 1成功，其他为失败
        if("1".equals(s)){
        	log("查询结果为成功");
        	if( callback != null ){
        		// The order number is passed as both arguments.
        		callback.onResultSuccess(orderID,orderID);
        	}
        }else{
        	log("查询结果为失败");
        	if( callback != null ){
        		callback.onResultFail(orderID, "支付失败");
        	}
        	
        }

    }
    private String queryDataToNet(PaymentQueryIn qin) throws InterruptedException, ExecutionException, TimeoutException {

		// The future acts as both the success listener and the error listener, so get below either
		// returns the body or throws ExecutionException for a Volley error.
		RequestFuture<String> future = RequestFuture.newFuture();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("pver", "1.0");
		// The query text from toStringForQry is passed through the native env call and then
		// ValueUtil.encodeParam, and the result is sent as ENCODE_DATA.
		String jniResult = (String) UserAppEnv.getAppEnv().jniCall("3", qin.toStringForQry());
		jniResult = ValueUtil.encodeParam(jniResult);

		map.put("ENCODE_DATA",jniResult);
		log(map.toString());
		HeaderStringComRequest request = new HeaderStringComRequest( Request.Method.POST, getFullUrl(actionUrl_qry), map,future, future);

        request.setTag("PayMentQueryThread");
		getQueue().add(request);
		// Blocks this background thread for up to TIME_OUT; a reply that arrives later ends in
		// TimeoutException.
		String response = future.get(TIME_OUT, TimeUnit.MILLISECONDS);

        // The body is decrypted with AesUtils before doQuery parses it as JSON.
        String decryptedResponse = AesUtils.decrypt(response,"YOUR_AES_KEY_HERE","0000000000000000");
        log("qureDataToNet服务器返回：" + decryptedResponse);
        return decryptedResponse;
    }


    private String getFullUrl(String actionUrl){
    	String baseUrl = ServerUrls.getBackupUrl("http://pay.example");
		log("地址："+baseUrl);
        return baseUrl + actionUrl;
    }

    
    private Gson getGson(){
        if(gson == null){
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Prefers the shared VolleySingleton queue and caches it in the field. If that queue is null,
     * a queue built from ctx is returned without being stored, so every such call builds another
     * one.
     */
    private RequestQueue getQueue() {
        if (queue == null) {
        	
            queue = VolleySingleton.getInstance(ctx.getApplicationContext()).getRequestQueue();
            if (queue == null) {
                return Volley.newRequestQueue(ctx);
            }
        }
        return queue;
    }

    /**
     * Sends the given map as the POST form parameters.
     */
    private class HeaderStringComRequest extends StringRequest
	{
		private HashMap<String, String> paramsMap;

		public HeaderStringComRequest(int method, String url, HashMap<String, String> params, Response.Listener<String> listener,
									  Response.ErrorListener errorListener) {
			super(method, url, listener, errorListener);
			paramsMap = params;
			// Zero retries with a TIME_OUT socket timeout: one failed attempt reaches the error
			// listener at once, and retrying is left to doInBackground.
			setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		}

		@Override
		protected Map<String, String> getParams() throws AuthFailureError {
			// Without a map, the request falls back to StringRequest's default, which sends no
			// parameters.
			if (paramsMap == null) {
				return super.getParams();
			}

			return  paramsMap;


		}
	}
    void log(String s) {
        UserApp.LogD(TAG, s);
    }
}
