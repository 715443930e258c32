/*
 * Bridges feed-ad widgets requested by the game side to Android views. Static methods hand out
 * integer tags and pack each request into a Message for the handler that init creates. The handler
 * calls the matching underscore method, which looks the widget up by tag in relativeLayoutArray
 * and changes it. showAds instead builds and configures a widget in one runOnUiThread pass. init
 * must run before any static call that sends a message, because mAdsHandler, mActivity and mLayout
 * are set only there. createAdsWidget and showAdsStatic draw their tags from the same static
 * counter.
 */
package com.weltaria.game.feed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Keep;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.weltaria.common.UserApp;
import com.weltaria.common.utils.ValueUtil;
import com.weltaria.game.GameActHelper;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Keeps the class and its members through code shrinking, so lookups by name still find them.
 */
@Keep
public class Cocos2dxAdsViewHelper {

    private static final String TAG = "DBT-Feed-Cocos2dxAdsViewHelper";

    /**
     * Codes placed in Message.what to select a branch in MessageHandler.handleMessage; every
     * sender puts the widget tag in arg1.
     */
    private static final int AdsTaskCreate = 0;
    private static final int AdsTaskRemove = 1;
    private static final int AdsTaskLoadAds = 2;
    private static final int AdsTaskShowAds = 3;
    private static final int AdsTaskSetRect = 4;
    private static final int AdsTaskSetVisible = 5;
    private static final int AdsTaskSetViewColor = 6;

    /**
     * Next tag to hand out, read and then post-incremented: the first call returns 0, the next
     * returns 1, and so on.
     */
    private static int viewTag = 0;
    private static Object lock = new Object();
    private static Activity mActivity;
    /**
     * Null until init runs, and every static method that sends a task dereferences it.
     */
    static MessageHandler mAdsHandler;


    private FrameLayout mLayout = null;
    /**
     * Live widgets keyed by tag; tasks for a tag with no entry do nothing, except removal, which
     * only logs.
     */
    private SparseArray<AdsWidgetView> relativeLayoutArray = null;

    private static Cocos2dxAdsViewHelper instance;

    private Cocos2dxAdsViewHelper() {
    }



    /**
     * The Handler is built with the no-argument constructor, so it runs tasks on the looper of the
     * thread that calls init; view tasks therefore need init called on the UI thread.
     */
    public void init(Activity activity, FrameLayout layout) {
        UserApp.LogD(TAG, "信息流广告位构造函数");
        mAdsHandler = new MessageHandler(this);

        mActivity = activity;
        mLayout = layout;

        relativeLayoutArray = new SparseArray<AdsWidgetView>();
    }

    /**
     * Uses the current counter as the tag, returns it and advances the counter, e.g. counter 3
     * builds widget 3, returns 3 and leaves 4; the tag is returned even when showAds bails out
     * early.
     */
    public static int showAdsStatic(final int adsType, final int adsPosition, final int[] VNRootAds,  final int[] VNPictureAds,  final int[] VNFooterAds, final int[] VCTitleAds, final int[] VBCActionAds, final int[] VCActionAds) {
        Cocos2dxAdsViewHelper helper = Cocos2dxAdsViewHelper.getInstance();

        if(helper != null)
        {
            helper.showAds(viewTag, adsType, adsPosition, VNRootAds, VNPictureAds, VNFooterAds, VCTitleAds, VBCActionAds, VCActionAds);
        }

        return viewTag ++;

    }



    public void showAds(final int viewTag,  final int adsType, final int adsPosition, final int[] VNRootAds,  final int[] VNPictureAds,  final int[] VNFooterAds, final int[] VCTitleAds, final int[] VBCActionAds, final int[] VCActionAds){

        Activity act = mActivity;
        // A missing or finishing activity aborts the call, and the tag already returned by
        // showAdsStatic does not show this.
        if(act == null || act.isFinishing()){
            return;
        }

        //位置需要4个值，颜色需要3个值
        if(VNRootAds.length < 4 || VNPictureAds.length < 4 || VNFooterAds.length < 4 || VCTitleAds.length < 3  || VBCActionAds.length < 3  || VCActionAds.length < 3){

            UserApp.LogD(TAG, "参数错误");

            return;
        }

        //初始化所有组件
        mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run(){


                AdsWidgetView widgetView = new AdsWidgetView(mActivity, viewTag);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                mLayout.addView(widgetView, params);
                // Must come before the setters below, which find the widget through
                // relativeLayoutArray and do nothing if it is absent.
                relativeLayoutArray.put(viewTag, widgetView);


                //设置位置

                AdsRect VNRootAdsRect = new AdsRect(VNRoot, VNRootAds[0], VNRootAds[1], VNRootAds[2], VNRootAds[3]);

                AdsRect VNPictureAdsRect = new AdsRect(VNPicture, VNPictureAds[0], VNPictureAds[1], VNPictureAds[2], VNPictureAds[3]);

                AdsRect VNFooterAdsRect = new AdsRect(VNFooter, VNFooterAds[0], VNFooterAds[1], VNFooterAds[2], VNFooterAds[3]);




                //设置颜色

                int VCTitleColor = Color.rgb(VCTitleAds[0], VCTitleAds[1], VCTitleAds[2]);

                int VBCActionColor = Color.rgb(VBCActionAds[0], VBCActionAds[1], VBCActionAds[2]);

                int VCActionColor = Color.rgb(VCActionAds[0], VCActionAds[1], VCActionAds[2]);


                setAdsWidgetRect(viewTag, VNRootAdsRect);
                setAdsWidgetRect(viewTag, VNPictureAdsRect);
                setAdsWidgetRect(viewTag, VNFooterAdsRect);

                setAdsViewColor(viewTag, VCTitle, VCTitleColor);
                setAdsViewColor(viewTag, VBCAction, VBCActionColor);
                setAdsViewColor(viewTag, VCAction, VCActionColor);

                // Loading starts only after all rects and colors are applied.
                widgetView.loadAds(adsType, adsPosition);

                UserApp.LogD(TAG, String.format("游戏广告位下标=%d, 信息流广告位创建成功", viewTag));
                UserApp.LogD(TAG, String.format("游戏广告位下标=%d, 开始加载%d号广告位", viewTag, adsPosition));

            }
        });





    }

    /**
     * Only logs and delegates, and removeAdsWidget logs the same line again before queuing the
     * removal.
     */
    public static void removeAdsWidgetStatic(int viewTag ) {

        UserApp.LogD(TAG, String.format("游戏广告位下标=%d, 将要移除广告View", viewTag));

        removeAdsWidget(viewTag);

    }


    public static void setAdsVisibleStatic(int viewTag, boolean isVisible) {

        UserApp.LogD(TAG, "游戏广告位下标:"+viewTag+", 设置可见状态:"+isVisible);

        setAdsVisible(viewTag, isVisible);

    }



    /**
     * Serves the direct UI-thread path in showAds, while _setAdsWidgetRect serves handler tasks.
     * Locale.ENGLISH keeps the logged digits ASCII on any device locale.
     */
    private void setAdsWidgetRect(int viewTag, AdsRect adsRect) {


        AdsWidgetView widgetView = relativeLayoutArray.get(viewTag);
        if (widgetView != null) {
            widgetView.setRect(adsRect);
            UserApp.LogD(TAG, String.format(Locale.ENGLISH,
                    "设置%d号广告%s位置:{%d,%d,%d,%d}",
                    viewTag, adsRect.viewName,
                    adsRect.offsetX, adsRect.offsetY, adsRect.width, adsRect.height));
        }

    }

    private void setAdsViewColor(int viewTag, String viewName, int color) {

        AdsWidgetView widgetView = relativeLayoutArray.get(viewTag);
        if (widgetView != null) {
            widgetView.setViewColor(viewName, color);
        }
    }

    /**
     * Returns 0 without asking FeedAdsGameHelper whenever GameActHelper.ShowGameOverBigAdsStatic()
     * is false; otherwise returns its canLoadAdsDataStatic answer unchanged.
     */
    public static int getAdsStatusStatic(int adsType, int adsPosition) {
        int canLoad = 0;
        if (GameActHelper.ShowGameOverBigAdsStatic()) {
            canLoad = FeedAdsGameHelper.canLoadAdsDataStatic(adsType, adsPosition);
        } else {
            canLoad = 0;
        }
        return canLoad;
    }

    /**
     * Returns the tag before the widget exists. Tasks sent later for this tag are queued behind
     * the creation on the same handler, so they find the widget.
     */
    public static int createAdsWidget() {

        Message msg = new Message();
        msg.what = AdsTaskCreate;
        msg.arg1 = viewTag;
        mAdsHandler.sendMessage(msg);


        return viewTag ++;

    }

    /**
     * Adds a wrap-content widget to mLayout and registers it, with no rects, colors or ads set
     * yet.
     */
    private void _createAdsWidget(int viewTag) {
        AdsWidgetView widgetView = new AdsWidgetView(mActivity, viewTag);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mLayout.addView(widgetView, params);
        relativeLayoutArray.put(viewTag, widgetView);
        UserApp.LogD(TAG, String.format("游戏广告位下标=%d, 信息流广告位创建成功", viewTag));
    }



    /**
     * Queues a load only when FeedAdsGameHelper answers nonzero, and returns whether it queued
     * one. pos travels boxed in obj because arg2 already holds adType.
     */
    public  static boolean loadAds(int viewTag, int adType, int pos) {

        int  canLoad = FeedAdsGameHelper.canLoadAdsDataStatic(adType, pos);

        if(canLoad != 0){

            Message msg = new Message();
            msg.what = AdsTaskLoadAds;
            msg.arg1 = viewTag;
            msg.arg2 = adType;
            msg.obj = pos;
            mAdsHandler.sendMessage(msg);

            return true;

        }

        return false;

    }

    /**
     * An unknown tag, such as one already removed, is skipped silently.
     */
    public  void _loadAds(int viewTag, int adType, int pos) {


        AdsWidgetView widgetView = relativeLayoutArray.get(viewTag);
       if (widgetView != null) {
            UserApp.LogD(TAG, String.format("游戏广告位下标=%d, 开始加载%d号广告位", viewTag, pos));
           widgetView.loadAds(adType, pos);
        }

    }

    /**
     * Loads nothing: returns the canLoad answer, and when it is 0 also queues removal of the
     * widget.
     */
    public static int loadAdsNew(int viewTag, int adType, int pos) {

        int  canLoad = FeedAdsGameHelper.canLoadAdsDataStatic(adType, pos);
        if(canLoad == 0){


            removeAdsWidget(viewTag);

        }

        return canLoad;

    }

    /**
     * Unlike loadAds, queues without a canLoad check; _showAds then calls the same widget loadAds
     * that _loadAds does.
     */
    public static void showAds(int viewTag, int adType, int pos) {

        Message msg = new Message();
        msg.what = AdsTaskShowAds;
        msg.arg1 = viewTag;
        msg.arg2 = adType;
        msg.obj = pos;
        mAdsHandler.sendMessage(msg);



    }

    public void _showAds(int viewTag, int adType, int pos) {


        AdsWidgetView  widgetView = relativeLayoutArray.get(viewTag);
        if (widgetView != null) {
            UserApp.LogD(TAG, String.format("游戏广告位下标=%d, 开始加载%d号广告位", viewTag, pos));
            widgetView.loadAds(adType, pos);
        }

    }

    /**
     * obj carries the rect together with its target sub-view name, while setAdsWidgetRect below
     * always targets VNRoot.
     */
    public static void setAdsWidgetRectNew(int viewTag, String viewName, int offsetX, int offsetY, int width, int height) {

        Message msg = new Message();
        msg.what = AdsTaskSetRect;
        msg.arg1 = viewTag;
        msg.obj = new AdsRect(viewName, offsetX, offsetY, width, height);
        mAdsHandler.sendMessage(msg);

    }


    public static void setAdsWidgetRect(int viewTag,int offsetX, int offsetY, int width, int height)
    {

        Message msg = new Message();
        msg.what = AdsTaskSetRect;
        msg.arg1 = viewTag;
        msg.obj = new AdsRect(VNRoot, offsetX, offsetY, width, height);
        mAdsHandler.sendMessage(msg);

    }

    public void _setAdsWidgetRect(int viewTag, AdsRect adsRect) {


        AdsWidgetView widgetView = relativeLayoutArray.get(viewTag);
        if (widgetView != null) {
            widgetView.setRect(adsRect);
            UserApp.LogD(TAG, String.format(Locale.ENGLISH,
                    "设置%d号广告%s位置:{%d,%d,%d,%d}",
                    viewTag, adsRect.viewName,
                    adsRect.offsetX, adsRect.offsetY, adsRect.width, adsRect.height));
        }

    }


    /**
     * Any component outside 0..255 becomes 255, e.g. (-5, 128, 300) becomes (255, 128, 255). The
     * packed color travels in arg2 and the sub-view name in obj.
     */
    public static void setBigAdsViewColor(int viewTag, String viewName, int r, int g, int b){

        if (r > 255 || r <0)  r = 255;
        if (g > 255 || g <0)  g = 255;

        if (b > 255 || b <0)  b = 255;

        UserApp.LogD(TAG, String.format("设置"+viewName+"颜色{%d,%d,%d}", r,g,b));

        Message msg= new Message();
        msg.what = AdsTaskSetViewColor;
        msg.arg1 = viewTag;
        msg.arg2 = Color.rgb(r, g, b);

        msg.obj = viewName;
        mAdsHandler.sendMessage(msg);


    }

    public void _setBigAdsViewColor(int viewTag, String viewName, int color){


        AdsWidgetView widgetView = relativeLayoutArray.get(viewTag);
        if (widgetView != null) {
            widgetView.setViewColor(viewName, color);
        }

    }

    /**
     * The flag travels in arg2 as 1 or 0, and handleMessage treats only 1 as visible.
     */
    public static void setAdsVisible(int viewTag, boolean isVisible) {

        Message msg = new Message();
        msg.what = AdsTaskSetVisible;
        msg.arg1 = viewTag;
        if (isVisible)
        {
            msg.arg2 = 1;

        } else{

            msg.arg2 = 0;

        }


        mAdsHandler.sendMessage(msg);

    }

    /**
     * Hiding uses GONE, so a hidden widget also gives up its space in the layout.
     */
    public void _setVisible(int viewTag, boolean isVisible) {


        AdsWidgetView widgetView = relativeLayoutArray.get(viewTag);
        if (widgetView != null) {
            widgetView.setVisibility(isVisible?View.VISIBLE:View.GONE);
            UserApp.LogD(TAG, String.format("游戏广告位下标=%d, 设置广告是否可见%b", viewTag, isVisible));
        }

    }

    /**
     * Removal is always queued, so it runs after every task already sent for the same tag.
     */
    public static void removeAdsWidget(int viewTag ) {


        UserApp.LogD(TAG, String.format("游戏广告位下标=%d, 将要移除广告View", viewTag));
        Message msg = new Message();
        msg.what = AdsTaskRemove;
        msg.arg1 = viewTag;
        mAdsHandler.sendMessage(msg);
    }

    /**
     * Hides the widget, drops its tag so later tasks for it do nothing, destroys it, then detaches
     * it from mLayout; an unknown tag, such as one removed twice, only logs.
     */
    public void _removeAdsWidget(int viewTag){

        AdsWidgetView widgetView = relativeLayoutArray.get(viewTag);
        if (widgetView != null) {
            UserApp.LogD(TAG, String.format("游戏广告位下标=%d, 开始移除广告View", viewTag));
            widgetView.setVisibility(View.GONE);
            relativeLayoutArray.remove(viewTag);
            widgetView.destroy();
            mLayout.removeView(widgetView);
            UserApp.LogD("");
        } else {
            UserApp.LogD(TAG, String.format("移除%d广告时未找到对象", viewTag));
        }

    }

    public static native void nativeExecuteLoadAdsCallback(int arg0, boolean arg1);

    public static Cocos2dxAdsViewHelper getInstance() {
        if (instance == null) {
            synchronized (lock.getClass()) {
                if (instance == null){
                    instance = new Cocos2dxAdsViewHelper();
                }
            }
        }
        return instance;
    }

    // 把游戏线程发来的广告任务转到主线程执行
    static class MessageHandler extends Handler {
        /**
         * Holds the helper weakly, and each case calls get() directly to reach its underscore
         * method.
         */
        WeakReference<Cocos2dxAdsViewHelper> weakReference;
        MessageHandler(Cocos2dxAdsViewHelper helper) {
            weakReference = new WeakReference<Cocos2dxAdsViewHelper>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AdsTaskCreate:
                    weakReference.get()._createAdsWidget(msg.arg1);
                    break;

                case AdsTaskRemove:
                    weakReference.get()._removeAdsWidget(msg.arg1);
                    break;
                case AdsTaskLoadAds:
                    // obj holds the boxed position, which ValueUtil.toInt turns back into an int
                    // with 0 as the fallback.
                    weakReference.get()._loadAds(msg.arg1, msg.arg2, ValueUtil.toInt(msg.obj, 0));
                    break;
                case AdsTaskShowAds:
                    weakReference.get()._showAds(msg.arg1, msg.arg2, ValueUtil.toInt(msg.obj, 0));
                    break;
                case AdsTaskSetRect:
                    weakReference.get()._setAdsWidgetRect(msg.arg1, (AdsRect)msg.obj);
                    break;
                case AdsTaskSetViewColor:
                    weakReference.get()._setBigAdsViewColor(msg.arg1,(String) msg.obj, msg.arg2);
                    break;

                case AdsTaskSetVisible:
                    if (msg.arg2 == 1)  {
                        weakReference.get()._setVisible(msg.arg1,true);

                    }else {
                        weakReference.get()._setVisible(msg.arg1,false);

                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sub-view names passed to setRect and setViewColor: showAds sets rects on root, picture and
     * footer and colors on vc_title, vbc_action and vc_action.
     */
    public static String VNPicture = "picture";



    public static String VNFooter = "footer";

    public static String VCAction = "vc_action";

    public static String VCTitle = "vc_title";



    public static String VBCAction = "vbc_action";





    /**
     * Default target of the static setAdsWidgetRect.
     */
    public static String VNRoot = "root";



}
