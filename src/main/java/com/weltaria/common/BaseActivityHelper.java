/*
 * Bundles Activity helpers built around one progress dialog and many static calls. An instance
 * owns a single progress dialog tied to the Activity given to init. Static methods set window and
 * keyboard state, open app screens through implicit intents, share text or images, follow deep
 * links, and forward many deprecated calls to statistics, config, market, launch-count, file and
 * device utilities. The dialog is the only per-instance state: showProcessDlg builds it once and
 * reuses it, its dismiss and cancel listeners set the field back to null, and closeProcessDlg ends
 * it, so init must run before the first show. onResume and onPause hand the Activity to
 * EventReporter, and onResume also registers a listener with the FIAM manager.
 */
package com.weltaria.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.Keep;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.weltaria.common.config.ConfigStore;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.managers.FIAMManager;
import com.weltaria.common.managers.QRCodeManager;
import com.weltaria.common.managers.UmengAnalyticManager;
import com.weltaria.common.net.NetworkUtil;
import com.weltaria.common.net.ServerUrls;
import com.weltaria.common.utils.CommonUtil;
import com.weltaria.common.utils.ConfigUtils;
import com.weltaria.common.utils.StatisticsUtils;
import com.weltaria.common.utils.UpdateHelper;
import com.weltaria.common.utils.MarketUtils;
import com.weltaria.common.utils.AppLaunchCounter;
import com.weltaria.common.utils.DeviceInfoUtil;
import com.weltaria.common.utils.FileProviderUtil;
import com.weltaria.common.utils.ApkInstallUtil;
import com.wedobest.common.statistic.EventReporter;
import com.wedobest.common.statistic.GdprLimitManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

@SuppressLint("NewApi")
@Keep
public class BaseActivityHelper implements MarkerInterface
{
    /**
     * Log tag used by deepLink and shareAppBySys; setListViewHeightBasedOnChildren logs through
     * the one-argument LogD instead.
     */
    private static final String TAG = "DBT-BaseActivityHelper";

    /**
     * Activity that serves as the progress dialog's context; only init assigns it, so it stays
     * null until init runs, and showProcessDlg depends on it.
     */
    public Activity theAct;

    public static boolean USE_GAME_STATIC;

    /**
     * The one progress dialog this helper manages, or null when none is live; showProcessDlg
     * creates it lazily and the dismiss and cancel listeners reset it to null.
     */
    public ProgressDialog mProgressDlg;
    /**
     * Time in milliseconds of the back key event that armed closing; it starts at 0, so the first
     * such event always only arms.
     */
    long mCancelTime = 0;
    /**
     * Whether the back key may close the dialog; it is rewritten on every showProcessDlg call, so
     * a reused dialog follows the latest caller's choice.
     */
    boolean mCanCancel = false;

    /**
     * Leaves theAct null; call init before any dialog method.
     */
    public BaseActivityHelper()
    {
    }

    public static void initAct(Activity act)
    {
        // Builds a helper and runs init on it; the instance is neither returned nor stored.
        new BaseActivityHelper().init(act);
    }

    public void init(Activity act)
    {
        theAct = act;
    }

    /**
     * Forwards to EventReporter first, then fetches the FIAM manager from DBTClient and registers
     * its listener on every resume; onPause forwards only to EventReporter.
     */
    public static void onResume(Activity act)
    {
        EventReporter.onResume(act);
        DBTClient.getManager(FIAMManager.class).registerFIAMListener();
    }

    public static void onPause(Activity act)
    {
        EventReporter.onPause(act);
    }

    /**
     * Makes the field look and act read-only: grey #707070 text, no cursor, and no focus by key or
     * touch, so tapping it cannot bring up the keyboard. setText from code still works.
     */
    public static void setEditTextReadOnly(EditText editText)
    {
        editText.setTextColor(Color.parseColor("#707070"));
        editText.setCursorVisible(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * Sets the ListView's layout height to the sum of its row heights plus dividers, so it shows
     * every row without scrolling itself.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView)
    {
        UserAppHelper.LogD("开始计算高度");
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter nothing is measured and the layout params stay as they are.
        if (null == listAdapter)
        {
            return;
        }

        int totalHeight = 0;

        int count = listAdapter.getCount();

        // Height of the most recently measured row, carried over into rows that are not measured.
        int measureItemH = 0;
        for (int i = 0; i < count; i++)
        {
            // Only rows 0, 1, 2 and the last are measured, plus any row that follows one measured
            // at height 0; every other row reuses the latest measurement. With 6 rows of heights
            // 40, 50, 60, 60, 60, 70, rows 3 and 4 take 60 from row 2 and the total is
            // 40+50+60+60+60+70 = 340. A single-row list measures row 0 only.
            if(measureItemH == 0 || i==1 || i==2 || i==(count-1)) {
                // getView with a null convertView inflates a fresh row on each call, so no rows
                // are recycled during this pass.
                View listItem = listAdapter.getView(i, null, listView);
                // A spec of 0 is MeasureSpec UNSPECIFIED with size 0, so the row reports the
                // height it wants with no width limit; rows whose text wraps by width can measure
                // shorter than they are once laid out.
                listItem.measure(0, 0); // 计算子项View 的宽高
                measureItemH = listItem.getMeasuredHeight();
            }
            totalHeight += measureItemH;

        }

        // getLayoutParams returns null until the view has layout params, which normally happens
        // once it is added to a parent, so this step needs an attached ListView.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows, count - 1 in all. For 5 rows with 2 px
        // dividers that is 8 px. An empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度

        listView.setLayoutParams(params);
        UserAppHelper.LogD("结束计算高度");

    }

    /**
     * Tells the list's own adapter that its data changed, looking through the header/footer
     * wrapper first. A null adapter matches neither instanceof check and reaches the last branch,
     * where the call on null throws NullPointerException.
     */
    public static void listViewNotifyDataSetChanged(ListView listView){
        BaseAdapter adapter;
        // Once header or footer views are added, getAdapter returns a HeaderViewListAdapter, so
        // the real adapter has to be unwrapped before it can be notified. The wrapped adapter must
        // extend BaseAdapter, as an unwrapped one must.
        if (listView.getAdapter() instanceof HeaderViewListAdapter){
            adapter = (BaseAdapter)((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
            adapter.notifyDataSetChanged();
        }else if (listView.getAdapter() instanceof ArrayAdapter){
            adapter = (ArrayAdapter)listView.getAdapter();
            adapter.notifyDataSetChanged();
        }else {
            // An adapter that is not a BaseAdapter fails this cast with ClassCastException.
            adapter = (BaseAdapter) listView.getAdapter();
            adapter.notifyDataSetChanged();
        }

    }

    public void showProcessDlg(String info)
    {
        // Shows the dialog with back-key closing turned off.
        showProcessDlg(info, false);
    }

    /**
     * Builds the dialog on first use against theAct and reuses it while it lives. The dialog is
     * not cancelable, so the back key and outside taps do nothing by themselves. Only the key
     * listener decides whether back closes it, using mCanCancel and a two-second window.
     */
    public void showProcessDlg(String info, boolean canCancel)
    {
        mCanCancel = canCancel;
        if (mProgressDlg == null)
        {
            mProgressDlg = new ProgressDialog(theAct);
            mProgressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDlg.setCancelable(false);
            mProgressDlg.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    // Clearing the field on dismiss or cancel makes the next showProcessDlg build
                    // a fresh dialog instead of reusing one that is gone. A dialog made by
                    // showProcessDlgInThread ends its thread's looper here.
                    mProgressDlg = null;
                    // The name must match the thread name set in showProcessDlgInThread; if either
                    // side is renamed, that thread's loop keeps running after the dialog is gone.
                    if ("ShowProcessDlgThread".equals(Thread.currentThread().getName())) {
                        Looper.myLooper().quit();
                    }
                }
            });
            mProgressDlg.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    // Cancelling also leads to a dismissal, so both listeners may clear the field;
                    // in either order it ends up null.
                    mProgressDlg = null;
                }
            });
            mProgressDlg.setOnKeyListener(new DialogInterface.OnKeyListener()
            {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                {
                    // Only the back key is handled, and only when the latest showProcessDlg call
                    // allowed cancelling. Other keys, and the back key on a non-cancellable
                    // dialog, return false and fall through to the dialog's default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && mCanCancel)
                    {
                        // A key event more than 2000 ms after the last arming re-arms and is not
                        // consumed; one within 2000 ms closes the dialog. For example, arming at
                        // t=10000 and another event at t=11500 gives a gap of 1500, so the dialog
                        // closes; an event at t=12500 gives 2500, so it re-arms instead.
                        if (System.currentTimeMillis() - mCancelTime > 2000)
                        {
                            mCancelTime = System.currentTimeMillis();

                        } else
                        {

                            // closeProcessDlg dismisses the dialog, and the dismiss listener then
                            // clears the field.
                            closeProcessDlg();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        // A repeated call while the dialog is showing only swaps the message text.
        mProgressDlg.setMessage(info);
        if (!mProgressDlg.isShowing())
        {
            mProgressDlg.show();
        }
    }

    /**
     * Returns at once and shows the dialog from a new background thread instead of the caller's
     * thread; each call starts another thread.
     */
    public void showProcessDlgInThread(final String info)
    {
        (new Thread("ShowProcessDlgThread") {
            @Override
            public void run()
            {
                // A looper is prepared on this new thread and then loop() blocks it, so the
                // dialog's handlers have a looper to run on. The thread ends when the dialog is
                // dismissed, which quits that looper.
                Looper.prepare();
                // showProcessDlg runs on this thread, so the dialog and its listeners bind to the
                // looper prepared just above.
                showProcessDlg(info);
                Looper.loop();
            }
        }).start();
    }

    /**
     * Dismissing runs the dismiss listener, which clears mProgressDlg. If dismiss throws, the
     * field is cleared here instead, so the next show builds a new dialog. With no dialog the
     * method does nothing.
     */
    public void closeProcessDlg()
    {
        try
        {
            if (mProgressDlg != null)
            {
                mProgressDlg.dismiss();
            }
        }  catch (Exception e)
        {
            e.printStackTrace();
            mProgressDlg = null;
        }
    }




    /**
     * Hides the soft keyboard for the window that owns the view. isActive() reports whether the
     * input method is active at all, and nothing is sent when it is not. Flags 0 put no
     * restriction on the hide.
     */
    public static void hideKeyboard(View vid)
    {
        InputMethodManager imm = (InputMethodManager)vid.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive())
        {
            imm.hideSoftInputFromWindow(vid.getApplicationWindowToken(), 0);
        }
    }

    public static void showKeyboard(View vid)
    {
        InputMethodManager imm = (InputMethodManager)vid.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so this hides the keyboard if it is already up;
        // the second argument, HIDE_NOT_ALWAYS, only governs the hiding side.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Opens a screen by implicit intent: the action plus a category equal to the running app's
     * package name, so only activities whose intent filter lists both can match. If nothing
     * matches, ActivityNotFoundException is thrown. Without FLAG_ACTIVITY_NEW_TASK, the platform
     * requires an Activity context here.
     */
    public static void showMain(Context context)
    {
        Intent inte = new Intent();
        inte.setAction("com.weltaria.app.main");
        inte.addCategory(UserAppHelper.curApp().getPackageName());
        context.startActivity(inte);
    }

    /**
     * Same lookup as showMain, with the guide action.
     */
    public static void showGuide(Context context)
    {
        Intent inte = new Intent();
        inte.setAction("com.weltaria.app.guide");
        inte.addCategory(UserAppHelper.curApp().getPackageName());
        context.startActivity(inte);
    }

    /**
     * Same lookup as showMain, with the preferences action.
     */
    public static void showPreferences(Context context)
    {
        Intent inte = new Intent();
        inte.setAction("com.weltaria.app.preferences");
        inte.addCategory(UserAppHelper.curApp().getPackageName());
        context.startActivity(inte);
    }

    /**
     * Same lookup as showMain, with the about action.
     */
    public static void showAbout(Context context)
    {

        Intent inte = new Intent();
        inte.setAction("com.weltaria.app.about");
        inte.addCategory(UserAppHelper.curApp().getPackageName());
        context.startActivity(inte);
    }

    /**
     * Same lookup as showMain, with the help action.
     */
    public static void showHelp(Context context)
    {

        Intent inte = new Intent();
        inte.setAction("com.weltaria.app.help");
        inte.addCategory(UserAppHelper.curApp().getPackageName());
        context.startActivity(inte);
    }

    /**
     * Same lookup as showMain, with the policy action.
     */
    public static void showPoliy(Context context)
    {

        Intent inte = new Intent();
        inte.setAction("com.weltaria.app.policy");
        inte.addCategory(UserAppHelper.curApp().getPackageName());
        context.startActivity(inte);
    }

    /**
     * Same lookup as showMain, with the exit action; it only opens that screen and ends nothing by
     * itself.
     */
    public static void showExit(Context context)
    {
        Intent inte = new Intent();
        inte.setAction("com.weltaria.app.exit");
        inte.addCategory(UserAppHelper.curApp().getPackageName());
        context.startActivity(inte);
    }

    /**
     * Same lookup as showMain, with the login action.
     */
    public static void showLogin(Context context)
    {
        Intent inte = new Intent();
        inte.setAction("com.weltaria.app.login");
        inte.addCategory(UserAppHelper.curApp().getPackageName());
        context.startActivity(inte);
    }

    /**
     * From KitKat on, hides the navigation bar in sticky immersive mode: a swipe from the edge
     * shows the bars briefly, then they hide again. Below KitKat nothing changes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void hideVirtualNavigation(Activity act)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // setNavigationBarColor exists only from Lollipop, so on KitKat the bar is hidden but
            // keeps its color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                //透明导航栏
                act.getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }
            //隐藏虚拟导航栏
            act.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // FLAG_FULLSCREEN is added on top of the UI flags, so the status bar is hidden at the
            // window level as well.
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setFullScreen(Activity act)
    {
        // Passing the same value as both flag and mask turns on FLAG_FULLSCREEN and leaves every
        // other window flag untouched.
        act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void quitFullScreen(Activity act)
    {
        // Clears FLAG_FULLSCREEN by masking the attributes and writing them back. It then
        // separately clears FLAG_LAYOUT_NO_LIMITS.
        final WindowManager.LayoutParams attrs = act.getWindow().getAttributes();
        attrs.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        act.getWindow().setAttributes(attrs);
        act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 游戏类初始化静态函数
     */
    public static void initGameStatic(Activity context)
    {
        // Initialises EventReporter with the Activity; onResume and onPause later report to the
        // same class.
        EventReporter.init(context);
    }

    public static void setSessionContinueMillis(long cache){
        GdprLimitManager.setSessionContinueMillis(cache);
    }

    /**
     * 显示退出对话框
     *
     * @param context
     *            上下文
     */
    public static void showExitDialg(final Context context)
    {
        // Returns silently for null or a finishing Activity, so no dialog is attached to an
        // Activity that is going away. The cast means a context that is not an Activity throws
        // ClassCastException.
        if(context == null || ((Activity)context).isFinishing()){
            return;
        }
        // Yes dismisses the dialog, finishes the Activity and then asks UserAppHelper to exit the
        // app; No has a null listener, which simply dismisses.
        new AlertDialog.Builder(context)
                .setTitle(R.string.quit)
                .setMessage(R.string.quit_hint)
                .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which)
                            {
                                // Dismissing before finish keeps the dialog's window from
                                // outliving its Activity.
                                dialog.dismiss();
                                ((Activity) context).finish();
                                UserAppHelper.getInstance().doAppExit();
                            }
                        }).setNegativeButton(R.string.no, null).show();
    }

    public static int getScreenWidth(Context context)
    {
        // Both size getters defer to CommonUtil; isPortrait compares their results.
        return CommonUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context)
    {
        return CommonUtil.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context)
    {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name; getIdentifier returns 0
        // when it is not found, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * These values match the platform's WindowManager.LayoutParams LAYOUT_IN_DISPLAY_CUTOUT_MODE_*
     * constants, so they can be passed to setDisplayCutoutMode whatever SDK the app compiles
     * against.
     */
    public final static int LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT = 0;
    public final static int LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES = 1;

    public final static int LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER = 2;

    /**
     * 全面屏异形屏的适配
     * @param act
     * @param type 0: 默认使用原始屏幕区域显示，1:内容显示在凹槽区域，但是内容不能在那个区域显示，2:内容不会显示在凹槽区域
     */
    public static void setDisplayCutoutMode(Activity act,int type){
        // 全面屏异型的适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = act.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            try {
               // The field is reached by reflection, so this compiles against SDKs older than P.
               // getField sees public fields only, and any failure is printed and leaves the
               // window attributes as they were.
               Field field =  lp.getClass().getField("layoutInDisplayCutoutMode");
               field.set(lp,type);
               // Writing the params back is what applies the new mode to the window.
               window.setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An explicit landscape or portrait request decides at once. Any other requested orientation,
     * such as unspecified or sensor, falls back to comparing screen size. A 1080x1920 screen gives
     * true; a square screen gives false because width < height fails.
     */
    public static boolean isPortrait(Activity activity){
        int type = activity.getRequestedOrientation();
        if(type == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            return  false;
        }
        if(type == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            return true;
        }
        int sw = getScreenWidth(activity);
        int sh = getScreenHeight(activity);
        return sw<sh;
    }



    public static void sendEmail(Context context, String addr)
    {
        // The recipient travels in a mailto URI on an ACTION_SENDTO intent, which mail apps take.
        Uri uri = Uri.parse("mailto:" + addr);
        // There is no chooser or catch here, so if no app handles mailto,
        // ActivityNotFoundException reaches the caller.
        context.startActivity(new Intent(android.content.Intent.ACTION_SENDTO, uri));
    }

    // 返回0：打开网页，返回1：跳转成功，返回2：跳转失败
    public static int deepLink(Context context, String intent)
    {
        // Null, empty and any text starting with "http" or "ftp" (so also https and ftps) all give
        // 0 without starting anything.
        if (intent == null || intent.length() == 0)
        {
            return 0;
        } else if (intent.startsWith("http") || intent.startsWith("ftp"))
        {
            return 0;
        } else
        {
            try
            {
                UserAppHelper.LogD(TAG, "使用Deeplink:" + intent);

                Intent mIntent = Intent.parseUri(intent,
                        Intent.URI_INTENT_SCHEME);
                // BROWSABLE limits the match to activities that accept links opened from a
                // browser.
                mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                // setFlags replaces any flags carried in the URI with NEW_TASK alone, which also
                // lets a non-Activity context start it.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Clearing the component means the intent is resolved only through intent filters,
                // so a URI that names an explicit class cannot pick it.
                mIntent.setComponent(null);
                context.startActivity(mIntent);
                return 1;
            } catch (Exception e)
            {
                // Parse errors and launch failures, including ActivityNotFoundException when
                // nothing matches, all end here and give 2.
                e.printStackTrace();
                return 2;
            }
        }
    }

    public static void shareAppBySys(Context context, String title, String text, String pkg)
    {
        shareAppBySys(context, title, text, pkg, null);
    }

    /**
     * Opens the system share sheet for plain text, with title as the subject and text as the body;
     * the chooser title is empty.
     */
    public static void shareAppBySys(Context context, String title, String text, String pkg, PendingIntent pendingIntent)
    {
        UserAppHelper.LogD(TAG,"shareAppBySys----pendingIntent:"+pendingIntent);
        // Calls UserAppHelper.setAllowShowInter(false) before the share sheet opens; this method
        // never sets it back to true.
        UserAppHelper.setAllowShowInter(false);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser;
        // The IntentSender overload of createChooser exists from API 22, and there the
        // PendingIntent is sent once the user picks a target. On older devices, or when
        // pendingIntent is null, the plain chooser is used and the PendingIntent is not used.
        if (pendingIntent != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            chooser= Intent.createChooser(shareIntent, "",
                    pendingIntent.getIntentSender());
        }else {
            chooser= Intent.createChooser(shareIntent, "");
        }
        try {
            context.startActivity(chooser);
        } catch (android.content.ActivityNotFoundException ex) {
            // Only a missing handler is caught, and the user sees a toast instead of a crash.
            UserAppHelper.showToast("No Share App Found");
        }

    }

    public static void shareImageBySys(Context context, String title, String text, String shares_image,String filePath)
    {
        shareImageBySys(context, title, text, shares_image, filePath,null);
    }

    public static void shareImageBySys(Context context, String title, String text, String shares_image,String filePath,PendingIntent pendingIntent)
    {
        UserAppHelper.setAllowShowInter(false);
        // new File throws NullPointerException for a null filePath.
        File screenShotFile = new File(filePath);
        Uri screenShotUri = getFileUri(context,screenShotFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.putExtra(Intent.EXTRA_STREAM, screenShotUri);
        Intent chooser;
        if (pendingIntent != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            chooser= Intent.createChooser(shareIntent, "",
                    pendingIntent.getIntentSender());
        }else {
            chooser= Intent.createChooser(shareIntent, "");
        }
        try {
            context.startActivity(chooser);
        } catch (android.content.ActivityNotFoundException ex) {
            UserAppHelper.showToast("No Share App Found");
        }
    }

    /**
     * StatisticUtil
     */
    @Deprecated
    public static void initStatistics(Context context, ExecutorService executorService) {
        // From here through onEventFirebaseUnlockAchievement, each deprecated analytics entry
        // forwards to one StatisticsUtils method, except reportError, which goes through
        // DBTClient.
        StatisticsUtils.initStatistics(context, executorService);
    }

    @Deprecated
    public static String getUMDeviceInfo(Context context){
        return StatisticsUtils.buildDeviceInfoJson(context);
    }

    @Deprecated
    public static void onEvent(String event_id) {
        // Overloads without a Context leave the choice of context to StatisticsUtils; those that
        // take one pass it through.
        StatisticsUtils.logEvent(event_id);
    };
    @Deprecated
    public static void onEvent(Context context, String event_id) {
        StatisticsUtils.logEvent(context, event_id);
    };

    @Deprecated
    public static void onEventOnlyOnce(String event_id) {
        StatisticsUtils.logEventOnce(event_id);
    }

    @Deprecated
    public static void onEvent(String event_id, String label) {
        StatisticsUtils.logEventLabel(event_id, label);
    };

    @Deprecated
    public static void onEventOnlyOnce(String event_id, String label){
        StatisticsUtils.logEventLabelOnce(event_id, label);
    }

    @Deprecated
    public static void onEvent(Context context, String event_id, String label)
    {
        StatisticsUtils.logEventLabel(context, event_id, label);
    };

    @Deprecated
    public static void onEvent(Context context, String event_id,
                               HashMap<String, Object> map) {
        StatisticsUtils.logEventWithParams(context,event_id,map);
    };
    @Deprecated
    public static void onEvent(String event_id, int nextLevel) {
        StatisticsUtils.logEventValue(event_id,nextLevel);
    };

    @Deprecated
    public static void onEvent(Context context, String event_id, int nextLevel) {
        StatisticsUtils.logEventValue(context,event_id,nextLevel);
    };

    @Deprecated
    public static void onEvent(String event_id, String label, int nextLevel) {
        StatisticsUtils.logEventLabelValue(event_id,label,nextLevel);
    };

    @Deprecated
    public static void onEventOnlyOnce(String event_id, String label, int nextLevel){
        StatisticsUtils.logEventLabelValueOnce(event_id,label,nextLevel);
    }

    @Deprecated
    public static void onEvent(Context context, String event_id, String label, int nextLevel) {
        StatisticsUtils.logEventLabelValue(context,event_id,label,nextLevel);
    };

    @Deprecated
    public static void onEventDuration(String event_id, int second) {
        StatisticsUtils.logEventValueOnce(event_id,second);
    };

    @Deprecated
    public static void onEventDuration(Context context, String event_id, int second){
        StatisticsUtils.logEventValueOnce(context,event_id,second);
    };

    @Deprecated
    public static void onEventDuration(String event_id, String label,int second) {
        StatisticsUtils.logEventWithCount(event_id,label,second);
    };

    @Deprecated
    public static void onEventDuration(Context context, String event_id, String deviceID, int durations, int timeout){
        StatisticsUtils.logEventWithCount(context,event_id,deviceID,durations,timeout);
    };

    @Deprecated
    public static void onEventDurationAppsFlyer(Context context, String event_id, String label,int nextLevel){
        StatisticsUtils.logEventStat(context,event_id,label,nextLevel);
    };

    @Deprecated
    public static void onNewEvent(String event_id) {
        StatisticsUtils.logEventInitial(event_id);
    };

    @Deprecated
    public static void onNewEventOnlyOnce(String event_id) {
        StatisticsUtils.logEventInitialOnce(event_id);
    };

    @Deprecated
    public static void onNewEventEventOnlyOnce(String event_id,int... array) {
        // When no ints are given, the varargs array is empty rather than null, and it is passed on
        // as is.
        StatisticsUtils.logEventArray(event_id,array);
    }

    @Deprecated
    public static void onNewEvent(String event_id, int... array) {
        StatisticsUtils.logEventArrayDirect(event_id,array);
    };

    @Deprecated
    public static void onNewEvent(String event_id, String label) {
        StatisticsUtils.logEventLabelInitial(event_id,label);
    };

    @Deprecated
    public static void onNewEventOnlyOnce(String event_id, String label) {
        StatisticsUtils.logEventLabelInitialOnce(event_id,label);
    }

    @Deprecated
    public static void onNewEventEventOnlyOnce(String event_id, String label,int... array) {
        StatisticsUtils.logEventLabelArray(event_id,label,array);
    };

    @Deprecated
    public static void onNewEvent(String event_id, String label, int... array) {
        StatisticsUtils.logEventLabelArrayDirect(event_id,label,array);
    };
    @Deprecated
    public static void onNewEvent(String event_id, HashMap<String, Object> map) {
        StatisticsUtils.logEventMap(event_id,map);
    };
    @Deprecated
    public static void onNewEventOnlyOnce(String event_id, HashMap<String, Object> map) {
        StatisticsUtils.logEventMapOnce(event_id,map);
    };
    @Deprecated
    public static void onNewEventEventOnlyOnce(String event_id, HashMap<String,Object> map,int... durations) {
        StatisticsUtils.logEventMapArray(event_id,map,durations);
    };
    @Deprecated
    public static void onNewEvent(String event_id, HashMap<String,Object> map, int... durations) {
        StatisticsUtils.logEventMapArrayDirect(event_id,map,durations);
    };

    @Deprecated
    public static void onEventNextDayStart(Context context){
        StatisticsUtils.flushEvents(context);
    };

    @Deprecated
    public static void onNewEventDurationStart(String event_id){
        StatisticsUtils.noOpEvent(event_id);
    }

    @Deprecated
    public static void onNewEventDurationEnd(String event_id){
        StatisticsUtils.noOpEventFlag(event_id);
    }

    @Deprecated
    public static void onEventByAds(String event_id) {
        StatisticsUtils.sendEvent(event_id);
    };

    @Deprecated
    public static void onEventValue(String eventID, HashMap<String, String> hashMap, int value) {
        StatisticsUtils.logEventStrMap(eventID,hashMap,value);
    };

    @Deprecated
    public static void onEventValue(Context context, String eventID, HashMap<String, String> map, int value){
        StatisticsUtils.logEventStrMap(context,eventID,map,value);
    };

    @Deprecated
    public static void onEventOrder(String id, String name) {
        StatisticsUtils.logUserProperty(id,name);
    }

    @Deprecated
    public static void onPageStart(String name) {
        StatisticsUtils.logScreenView(name);
    }

    @Deprecated
    public static void onPageEnd(String name) {
        StatisticsUtils.logSessionStart(name);
    }

    @Deprecated
    public static void onLevelStart(String levelID) {
        StatisticsUtils.logSessionEnd(levelID);
    }

    @Deprecated
    public static void onLevelFail(String levelID) {
       StatisticsUtils.logAdImpression(levelID);
    }

    @Deprecated
    public static void onLevelFinish(String levelID) {
        StatisticsUtils.logAdClick(levelID);
    }

    @Deprecated
    public static void onBuyItem(String id, int count, double price) {
        StatisticsUtils.logRevenue(id, count, price);
    }

    @Deprecated
    public static void reportError(Context context, String error) {
        // Unlike the forwards around it, this asks DBTClient for the manager registered under the
        // analytic manager class named in the call and reports through that manager.
        DBTClient.getManager(UmengAnalyticManager.class).reportError(context,error);
    }
    @Deprecated
    public static void initBuglyStatic(Context context) {
        StatisticsUtils.initCrashReporting(context);
    }
    @Deprecated
    public static void onKillProcess(Context context) {
        StatisticsUtils.initAnalyticsSdk(context);
    }

    @Deprecated
    public static void onEventFirebaseSelectContent(String name, String id) {
        StatisticsUtils.logSelectContent(name, id);
    }

    @Deprecated public static void onEventFirebaseShare(String name, String id) {
       StatisticsUtils.logShareContent(name, id);
    }

    @Deprecated public static void onEventFirebaseEarnVirtualCurrency(String currency,int count) {
        StatisticsUtils.logEarnCurrency(currency,count);
    }

    @Deprecated public static void onEventFirebaseSpendVirtualCurrency(String currency,int count) {
        StatisticsUtils.logSpendCurrency(currency,count);
    }

    @Deprecated public static void onEventFirebasePostScore(String currency,String score, String level) {
        StatisticsUtils.logPostScore(currency,level,score);
    }

    @Deprecated public static void onEventFirebaseTutorialBegin(String id) {
        StatisticsUtils.logTutorialBegin(id);
    }

    @Deprecated public static void onEventFirebaseTutorialComplete(String id) {
        StatisticsUtils.logTutorialComplete(id);
    }

    @Deprecated public static void onEventFirebaseUnlockAchievement(String id) {
        StatisticsUtils.logUnlockAchievement(id);
    }

    public static void updateOnlineConfig(Context context){
        // Asks the ConfigStore instance for this context to refresh; the getters below read
        // through ConfigUtils instead.
        ConfigStore.getInstance(context).refresh();
    }

    /**
     * 获取在线配置参数
     */
    public static String getOnlineConfigParams(String key)
    {
        return ConfigUtils.getConfigValue(key);
    }

    /**
     * 获取默认在线配置参数
     */
    public static String getOnlineConfigParams(String key,int appVer)
    {
        // appVer takes no part, so the result is the same as getOnlineConfigParams(key).
        return ConfigUtils.getConfigValue(key);
    }

    public static String getOnlineConfigParamsByAppVer(String key)
    {
        return ConfigUtils.getConfigValueIfVersionMatch(key);
    }

    public static String getOnlineConfigParams(Context context,String key)
    {
        // The context is not used; this is the one-argument lookup.
        return getOnlineConfigParams(key);
    }
    public static String getOnlineConfigParamsFireconfig(String key)
    {
        return ConfigUtils.getFireConfigValue(key);
    }

    public static void initFeedback(Context context)
    {
    }

    @Deprecated
    public static void syncFeedback(Context context)
    {
    }

    /**
     * market
     */
    @Deprecated
    public static void showFeedback(Context context){
        MarketUtils.showFeedback(context);
    }
    @Deprecated
    public static boolean gotoMaket(Context context,String url, final String packageName)
    {
        // Without the external flag this goes to openMarketNoPrompt; the four-argument overload
        // calls openMarket and passes external on.
        return MarketUtils.openMarketNoPrompt( context, url,  packageName);
    }
    @Deprecated
    public static boolean gotoMaket(Context context,String url, final String packageName,final boolean external)
    {
        return MarketUtils.openMarket( context, url,  packageName, external);
    }
    @Deprecated
    public static boolean showComment(Context context)
    {
        return MarketUtils.openMarketForChannel(context);
    }
    @Deprecated
    public static boolean showCommentForResult(Activity activity)
    {
        return MarketUtils.openMarketFromActivity( activity);
    }
    @Deprecated
    public static boolean commentResult(int requestCode, int resultCode, Intent data){
        // The parameters match those of Activity.onActivityResult; the boolean is whatever
        // MarketUtils.onMarketResult returns.
        return MarketUtils.onMarketResult(requestCode,resultCode,data);
    }

    @Deprecated
    public static boolean isAdsABTest(){
        return true;
    }
    /**
     * CommonUtils
     */

    /**
     * 复制文本信息到粘贴版
     *
     * @param text（需要复制到粘贴板的内容）
     */
    @Deprecated
    public static void copyMsgToClipboard(Context context,String text){
        CommonUtil.copyMsgToClipboard(context,text);
    };

    /**
     * 复制文本信息到粘贴版
     *
     * @param text（需要复制到粘贴板的内容）
     */
    @Deprecated
    public static void copyMsgToClipboard(String text){
        CommonUtil.copyMsgToClipboard(text);
    };

    /**
     * (二维码生成)
     *
     * @param str
     *            :字符串内容
     * @param with
     *            :长宽
     */
    @Deprecated
    public static Bitmap Create2DCode(String str, int with){
        // Builds the bitmap through the QRCodeManager that DBTClient returns, passing with as the
        // size.
        return DBTClient.getManager(QRCodeManager.class).Create2DCode(str,with);
    };
    @Deprecated
    public static Drawable getAssetImage(Context context, String filename){
        return CommonUtil.getAssetImage(context,filename);
    };

    @Deprecated
    public static String getNetworkTypeStatic() {
       // Uses the context from UserAppEnv.getAppMain rather than one supplied by the caller.
       return NetworkUtil.getNetworkType(UserAppEnv.getAppMain());
    }

    @Deprecated
    public static String getChannelApp(){
        return CommonUtil.getChannelApp();
    }

    @Deprecated
    public static  String getLocalIpAddress(){
        return UserAppHelper.getLocalIpAddress();
    }

    /**
     * 获取app首次启动到现在或者后续所经过的天数
     */
    @Deprecated
    public static int getLauncherDays(Context context) {
        // The next five queries read the AppLaunchCounter singleton, and addeUserLauncher records
        // a launch through it.
        return AppLaunchCounter.getInstance().getLaunchDay(context);
    }

    @Deprecated
    public static boolean isFirstLuncherEveryDay() {
        return AppLaunchCounter.getInstance().isFirstLaunchOfDay();
    }

    @Deprecated
    public static boolean isFirstLuncherInLife(){
        return AppLaunchCounter.getInstance().isFirstLaunchInLife();
    }

    @Deprecated
    public static int getUserLauncherCount(){
        return AppLaunchCounter.getInstance().getVersionLaunchCount();
    }

    @Deprecated
    public static int getUpdateUserLauncherCount(){
        return AppLaunchCounter.getInstance().getVersionLaunchCountExcludingInstall();
    }

    @Deprecated
    public static void addeUserLauncher(Context context){
        AppLaunchCounter.getInstance().recordLaunch(context);
    }

    @Deprecated
    public static int installApk(Context context, File file){
        return UserAppHelper.installApk(context,file);
    }

    @Deprecated
    public static Uri getFileUri(Context context, File src){
        // shareImageBySys uses this to turn its file into the Uri it shares.
        return UserAppHelper.getFileUri(context,src);
    }

    @Deprecated
    public static String getDBTFileProviderAuthorities(Context context){
        return UserAppHelper.getDBTFileProviderAuthorities(context);
    }

    @Deprecated
    public static void uploadDownAndOpenInThread() {
        UpdateHelper.reportLaunchEvents();
    }

    @Deprecated
    public static void uploadDownAndOpenInThreadDelay(String from, HashMap<String, Object> params) {
        UpdateHelper.reportEvent(from,params);
    }

    @Deprecated
    public static void checkUpdate(Context activity) {
        UpdateHelper.checkUpdate(activity);
    }

    @Deprecated
    public static void showUpdateDialog(Context activity) {
        UpdateHelper.showUpdateDialog(activity);
    }

    @Deprecated
    public static int getFirstPlayTime(Context context)
    {
        // These two call static AppLaunchCounter methods with the caller's context instead of
        // going through the singleton.
        return AppLaunchCounter.getFirstPlayTime(context);
    }
    @Deprecated
    public static int getPlayTimes(Context context)
    {
        return AppLaunchCounter.getPlayTimes(context);
    }

    @Deprecated
    public static String getInstallVersion(Context context){
        return ApkInstallUtil.getInstance().getInstallVersion(context);
    }

    @Deprecated
    public static boolean isInstallVersion(Context context) {
        return ApkInstallUtil.getInstance().isInstallVersion(context);
    }

    @Deprecated
    public static int getSDAvailableSize() {
        return FileProviderUtil.getSDAvailableSize();
    }

    @Deprecated
    public static String getGameSourcePath() {
        return FileProviderUtil.getGameSourcePath();
    }

    @Deprecated
    public static int getAvailableSize(String pathName) {
        return FileProviderUtil.getAvailableSize(pathName);
    }

    @Deprecated
    public static boolean isAvailable() {
        return FileProviderUtil.isAvailable();
    }


    @Deprecated
    public static String getOAID() {
        // getOAID, getDeviceUA and loadDeviceUAInMainThread forward to DeviceInfoUtil's getOaid,
        // getCachedOaid and clearCachedOaid.
        return DeviceInfoUtil.getOaid();
    }

    @Deprecated
    public static String getDeviceUA() {
        return DeviceInfoUtil.getCachedOaid();
    }

    @Deprecated
    public static void loadDeviceUAInMainThread(Context context) {
        DeviceInfoUtil.clearCachedOaid(context);
    }


    @Deprecated
    public static String getAdzConfigAppId(){
        return CommonUtil.getAdzConfigAppId();
    }

    /**
     * 设置防沉迷信息
     */
    @Deprecated
    public static void setCertificationInfo(int certificationInfo) {
        // The certification and debug settings are held by UserAppHelper, and these getters and
        // setters forward to it.
        UserAppHelper.setCertificationInfo(certificationInfo);
    }

    /**
     * 获取防沉迷信息
     */
    @Deprecated
    public static int getCertificationInfo() {
        return UserAppHelper.getCertificationInfo();
    }

    /**
     * 设置DebugTool调试开关
     */
    @Deprecated
    public static void setAppDebugStatic(int show) {
        UserAppHelper.setAppDebugStatic(show);
    }

    /**
     * 获取DebugTool调试开关状态
     */
    @Deprecated
    public static int getAppDebugStatic() {
        return UserAppHelper.getAppDebugStatic();
    }

    @Deprecated
    public static String getBackupUrlStatic(String oUrl) {
        return  ServerUrls.getBackupUrl(oUrl);
    }

    @Deprecated
    public static void setAppLoadingComplate(){
        // The loading-complete flag lives in UserAppHelper: setAppLoadingComplate sets it and
        // getAppLoadingComplate reads it back.
        UserAppHelper.setAppLoadingComplate();
    }

    @Deprecated
    public static boolean getAppLoadingComplate(){
        return UserAppHelper.getAppLoadingComplate();
    }



    /**
     * The two setGlobeIntent overloads take an Intent or a String; both of them, and
     * getGlobeIntent, forward to UserAppHelper.
     */
    @Deprecated
    public static void setGlobeIntent(Intent intent){UserAppHelper.setGlobeIntent(intent);}

    @Deprecated
    public static Map<String, Object> getUrlParams(String url) {
        return  UserAppHelper.getUrlParams(url);
    }

    @Deprecated
    public static void setGlobeIntent(String globeIntent){UserAppHelper.setGlobeIntent(globeIntent);}

    @Deprecated
    public static String getGlobeIntent(){
        return UserAppHelper.getGlobeIntent();
    }

}
