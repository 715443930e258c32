/*
 * Builds share text from configured strings and starts the system share flow through
 * BaseActivityHelper. init must run first: it wraps ShareConfigImp in a ReflectProxyHandler proxy
 * typed as ShareConfig and calls initConfig, and every share method reads titles, descriptions and
 * URLs through that proxy. shareApp, shareImage and shareFriendRoom each look up text by key and
 * fill %s placeholders from params with getResultAfterReplace. They then pass a PendingIntent from
 * getPendingIntent along with the text, so the share result can come back as a broadcast.
 */
package com.weltaria.share;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.Keep;
import android.util.Base64;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.share.config.ShareConfig;

import java.lang.ref.WeakReference;

@Keep
public class SystemShareHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile SystemShareHelper instance = null;
    public static final String TAG = "DBT-ShareHelper";

    private SystemShareHelper() {
    }

    public static SystemShareHelper getInstance() {
        if (instance == null) {
            synchronized (SystemShareHelper.class) {
                if (instance == null) {
                    instance = new SystemShareHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Stays null until init runs; the share methods call it with no check, so init must come
     * before them.
     */
    private ShareConfig shareConfig = null;

    /**
     * Replaced on every share call with the context of that call.
     */
    private WeakReference<Context> weakReference;

    public SystemShareHelper init() {
        // Only the first call builds the proxy; later calls just return the singleton.
        if (shareConfig == null) {

            shareConfig = (ShareConfig)
                    new ReflectProxyHandler(
                            ShareConfigImp.getInstance()).newProxy(ShareConfig.class);
            shareConfig.initConfig();
        }
        return instance;
    }


    public SystemShareHelper shareApp(Context context, String title, String desc, String shareUrl,  String[] params) {
        // A null context falls back to the current app object from UserApp.curApp().
        if(context==null){
            context = UserApp.curApp();
        }
        weakReference = new WeakReference<Context>(context);
        String titleText = shareConfig.getGameDesc(title);
        String contentText = shareConfig.getGameDesc(desc);
        String url = shareConfig.getShareUrl(shareUrl);

        titleText =  getResultAfterReplace(titleText,params);
        contentText =  getResultAfterReplace(contentText,params);

        // params must not be null. Example: {"old"} sends the body without the link, while
        // {"old","x"} or {"7"} sends the body, a space and then url.
        if(!(params.length == 1 && params[0].equals("old"))){
            //参数不是单个"old"时，拼接上分享链接
            contentText += " "+url;
        }

        PendingIntent intent = getPendingIntent(context);
        // 跳转分享
        BaseActivityHelper.shareAppBySys(weakReference.get(), titleText, contentText, url, intent);
        return instance;
    }

    public SystemShareHelper shareImage(Context context, String title, String desc, String shareUrl,  String shareImagePath, String[] params) {
        if(context==null){
            context = UserApp.curApp();
        }
        weakReference = new WeakReference<Context>(context);
        String titleText = shareConfig.getGameDesc(title);
        String contentText = shareConfig.getGameDesc(desc);
        String url = shareConfig.getShareUrl(shareUrl);

        titleText =  getResultAfterReplace(titleText,params);
        contentText =  getResultAfterReplace(contentText,params);

        if(!(params.length == 1 && params[0].equals("old"))){
            //参数不是单个"old"时，拼接上分享链接
            contentText += " "+url;
        }

        PendingIntent intent = getPendingIntent(context);
        // 跳转分享
        BaseActivityHelper.shareImageBySys(weakReference.get(), titleText, contentText, url, shareImagePath, intent);
        return instance;
    }


    //快速进入分享房间
    public SystemShareHelper shareFriendRoom(Context context, String titleKey, String contentKey,String roomurlKey, String[] params) {
        if(context==null){
            context = UserApp.curApp();
        }
        weakReference = new WeakReference<Context>(context);

        String titleText = shareConfig.getFriendRoomDesc(titleKey);
        String contentText = shareConfig.getFriendRoomDesc(contentKey);

        String url = shareConfig.getFriendRoomUrl(roomurlKey);

        // The last param must contain '{'. The text before it is appended to the room URL as it
        // is, and the part from '{' on is Base64-encoded with DEFAULT flags. Example: for url "r?"
        // and last param "id={x}", the URL becomes "r?id=" followed by the Base64 of "{x}".
        String param = params[params.length - 1];
        int braceIndex = param.indexOf("{");
        String firstStr = param.substring(0, braceIndex);
        String secondStr = param.substring(braceIndex);
        //"{"起的部分转成base64
        url = url + firstStr + new String(Base64.encode(secondStr.getBytes(), Base64.DEFAULT));


        // The whole params array, including the last element used for the URL, is available for %s
        // replacement in the title and body.
        titleText =  getResultAfterReplace(titleText,params);
        contentText =  getResultAfterReplace(contentText,params);
        contentText += " "+url;

        PendingIntent intent = getPendingIntent(context);
        // 跳转分享
        BaseActivityHelper.shareAppBySys(weakReference.get(), titleText, contentText, url, intent);
        return instance;
    }

    //微信小程序
    public SystemShareHelper shareWechatApplet(Context context, String titleKey, String contentKey,String roomurlKey,String wechatIdKey, String[] params) {
        if(context==null){
            context = UserApp.curApp();
        }
        weakReference = new WeakReference<Context>(context);

        // Uses the same friend-room lookups as shareFriendRoom, but takes the URL with no encoded
        // parameter appended.
        String titleText = shareConfig.getFriendRoomDesc(titleKey);
        String contentText = shareConfig.getFriendRoomDesc(contentKey);

        String url = shareConfig.getFriendRoomUrl(roomurlKey);

        titleText =  getResultAfterReplace(titleText,params);
        contentText =  getResultAfterReplace(contentText,params);
        contentText += " "+url;

        return instance;
    }


    private PendingIntent getPendingIntent(Context context) {
        PendingIntent pi = null;
        // Below API 22 this returns null. From API 22 on, it registers a ShareResultReceiver for
        // the action on the given context and returns a broadcast PendingIntent for that action.
        // Request code 0 with FLAG_UPDATE_CURRENT maps every call to the same PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            String action = "com.weltaria.remover.SHARE_ACTION";
            Intent intent = new Intent(action);

            /**
             * 注册分享结果的广播接收器
             */
            ShareResultReceiver receiver = new ShareResultReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            context.registerReceiver(receiver, filter);
            pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pi;
    }



    private String getResultAfterReplace(String str,String[] params){
        // Replacement starts from params[0].
        return getResultAfterReplace(str,params,0);
    }

    /**
     * Replaces each %s from left to right with params[index], one segment at a time. Example:
     * "a%sb%s" with ["x"] gives "axb%s", because placeholders beyond the number of params are
     * left as is. Any other % in the text stays as it is.
     */
    private String getResultAfterReplace(String str,String[] params,int index){
        String result = str;
        if(result.contains("%s") && params.length>index){
            // Example: "Lv %s, %s!" with ["3","9"] gives endIndex 5, so the prefix "Lv " gets "3".
            // The rest ", %s!" then recurses with index 1 and becomes ", 9!", for a result of "Lv
            // 3, 9!". Only the unscanned remainder is recursed on, so a %s inside an inserted
            // param is never replaced.
            int endIndex = result.indexOf("%s")+2;
            String firstStr = result.substring(0,endIndex);
            String secondStr = result.substring(endIndex);
            result = firstStr.substring(0, endIndex - 2) + params[index];
            result = result+getResultAfterReplace(secondStr,params,++index);
            return result;
        }else{
            return result;
        }
    }


}
