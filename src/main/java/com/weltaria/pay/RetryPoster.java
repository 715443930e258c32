/*
 * Posts a request through PayNetClient and, after a failure, sends the same request again a minute
 * later until a countdown of remaining attempts reaches zero. A failed attempt packs the bean, URL
 * parts and decremented count into a Bundle, and the response type and caller's callback into the
 * message object. It then sends the message to a Handler, which calls postWithRetry again. Only
 * the attempt that succeeds, or the last one to fail, reaches the caller's callback.
 */
package com.weltaria.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.weltaria.common.utils.LogUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

public class RetryPoster {

    private final static RetryPoster INSTANCE = new RetryPoster();
    /**
     * Created on the first postWithRetry call and bound to that thread's Looper, so the first call
     * must come from a thread that has one.
     */
    private RetryHandler handler;

    public static RetryPoster getInstance(){
        return INSTANCE;
    }

    private RetryPoster(){
    }


    /**
     * delayTimes counts the retries still allowed. With 10, attempts run with 10, 9, ... 0, eleven
     * posts in all, and only the failure of the attempt made with 0 goes to callback.
     */
    public  <T extends DBTNetResultBean> void  postWithRetry(final Object bean, final String baseUrl, final String action, final Type type, final int delayTimes, final DBTNetCallback<T> callback){
        LogUtil.log("","handler:" + handler);
        if(handler==null){
            handler = new RetryHandler(INSTANCE);
        }
        LogUtil.log("","postDelay---baseUrl:"+baseUrl+",action:"+action+",delayTimes:"+delayTimes);
        PayNetClient.post(bean, baseUrl, action, type, new DBTNetCallback<T>() {
            @Override
            public void onSuccess(T bean) {
                LogUtil.log("","postDelay---success---baseUrl:"+baseUrl+",action:"+action+",delayTimes:"+delayTimes);
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if(delayTimes>0){
                    // retry once a minute until the remaining attempts are used up
                    Message message = Message.obtain();
                    message.what = 2748;
                    // The type and callback travel in obj because a Bundle cannot hold them.
                    message.obj = new Object[]{type, callback};
                    Bundle bundle = new Bundle();
                    // bean must implement Serializable; otherwise this cast throws inside the
                    // failure callback and no retry is scheduled.
                    bundle.putSerializable("bean",(Serializable) bean);
                    bundle.putString("baseUrl",baseUrl);
                    bundle.putString("action",action);
                    bundle.putInt("delayTimes",delayTimes-1);
                    message.setData(bundle);
                    handler.sendMessageDelayed(message,60000);
                }else {
                    if (callback != null) {
                        callback.onFailed(code, msg);
                    }
                }
            }
        });
    }

    /**
     * Handles the delayed retry messages. It reaches the owner through a weak reference, and a
     * cleared reference drops the retry with only a log line.
     */
    private static class RetryHandler extends Handler{

        public RetryHandler(RetryPoster instance) {
            ownerRef = new WeakReference<>(instance);
        }

        private WeakReference<RetryPoster> ownerRef;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 2748 tags retry messages; messages with any other what are ignored.
            if(msg.what==2748) {
                Object[] retry = (Object[]) msg.obj;
                Type type = (Type) retry[0];
                Bundle bundle = msg.getData();
                Serializable bean = bundle.getSerializable("bean");
                String baseUrl = bundle.getString("baseUrl");
                String action = bundle.getString("action");
                int delayTimes = bundle.getInt("delayTimes");
                RetryPoster instance = ownerRef.get();
                if (instance == null) {
                    LogUtil.log("","instance is null");
                    return;
                }
                // Calls postWithRetry again with the decremented count, so a failure here
                // schedules the next retry the same way.
                instance.postWithRetry(bean, baseUrl, action, type,delayTimes, (DBTNetCallback<DBTNetResultBean>) retry[1]);
            }
        }
    }
}
