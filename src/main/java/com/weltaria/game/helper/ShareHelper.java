/*
 * Routes game share requests to SystemShareHelper. shareApp first records a "share" analytics
 * event carrying the numeric type. Then, only if the app's main activity exists and is not
 * finishing, it posts a task to that activity's UI thread. The task picks a SystemShareHelper
 * method by type and always passes GameActHelper's market share URL as the link.
 * UserGameHelper.afterShareApp(0) runs without waiting for that task, and it runs even when
 * nothing was posted.
 */
package com.weltaria.game.helper;

import android.app.Activity;
import android.support.annotation.Keep;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.MarkerInterface;
import com.weltaria.common.UserApp;
import com.weltaria.game.GameActHelper;
import com.weltaria.game.UserGameHelper;
import com.weltaria.share.SystemShareHelper;

import java.util.HashMap;

@Keep
public class ShareHelper implements MarkerInterface {
    public final static String TAG = "DBT-ShareHelper";

    /**
     * The arrSize argument is dropped, so the forwarded array keeps its own length even when
     * arrSize is smaller.
     */
    public static void shareApp(int type, String title, String content, String imgFile,String[] args,int arrSize) {
        shareApp(type,title,content,imgFile,args);
    }

    /**
     * type:0--链接分享
     *      1--好友房
     *      2--单纯截图
     *      3--分享到微信小程序
     * @param type
     * @param title
     * @param content
     * @param imgFile
     * @param args
     */
    public static void shareApp(final int type, final String title, final String content, final String imgFile, final String[] args){
        log("shareApp---type:"+type+",title:"+title+",content:"+content+",imgFile:"+imgFile);
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("type", "system");
        eventParams.put("share_type",""+type);
        // The event is sent before the activity check, so a share is counted even when no share UI
        // appears.
        BaseActivityHelper.onNewEvent("share", eventParams);
        Activity act = (Activity)UserApp.curApp().getMainAct();
        String[] argsTmp=args;
        // A null args becomes an empty array, so the logging loop and every share method get a
        // non-null array.
        if(argsTmp==null){
            argsTmp=new String[]{};
        }
        for(int i=0;i<argsTmp.length;i++){
            log("args["+i+"]:"+argsTmp[i]);
        }
        if (act != null && !act.isFinishing()) {
            final String[] finalArgsTmp = argsTmp;
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Types 0 to 3 map to link, friend room, screenshot and mini program shares.
                    // Only types 2 and 3 also pass imgFile. Any other type posts a task that does
                    // nothing.
                    if(type==0){
                        SystemShareHelper.getInstance().shareApp(act,title,content, GameActHelper.getMarketShareUrl(),finalArgsTmp);
                    }else if(type==1){
                        SystemShareHelper.getInstance().shareFriendRoom(act,title,content, GameActHelper.getMarketShareUrl(), finalArgsTmp);
                    }else if(type==2){
                        SystemShareHelper.getInstance().shareImage(act,title,content, GameActHelper.getMarketShareUrl(),imgFile,finalArgsTmp);
                    }else  if(type==3){
                        SystemShareHelper.getInstance().shareWechatApplet(act,title,content, GameActHelper.getMarketShareUrl(),imgFile, finalArgsTmp);
                    }

                }
            });
        }
        // Always passes 0, whatever the type and whether or not a share was posted.
        UserGameHelper.afterShareApp(0);
    }

    /**
     * A link share (type 0) of the text; the last argument is not used.
     */
    public static void shareText(String title, String content, String imgFile, int unused) {
        shareApp(0, title, content, imgFile, null);
    }

    /**
     * A screenshot share (type 2) of the image file; the link is the market share URL, as in
     * shareApp, and the last argument is not used.
     */
    public static void shareImage(String title, String content, String url, String imgFile, int unused) {
        shareApp(2, title, content, imgFile, null);
    }

    private static void log(String msg) {
        UserApp.LogD(TAG, msg);
    }
}
