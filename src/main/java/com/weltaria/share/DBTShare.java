/*
 * Shows a bottom share sheet that lists the sharing apps found on the device, copies the share
 * text to the clipboard and hands off to the chosen app. A caller first calls init with an
 * Activity context, which creates a main-looper ShareHandler. shareText then stores the callback
 * and posts message 1, so showPopup runs on the main thread. showPopup inflates a landscape or
 * portrait layout, fills the grid from getInstalledPlatforms and dims the activity window until
 * the popup closes. A grid tap goes through onItemClick to launchPlatform, whose confirm button
 * copies the text, opens the package and reports the enum ordinal to the PlatCallback.
 */
package com.weltaria.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltaria.common.UserApp;
import com.weltaria.common.interior.R;
import com.weltaria.common.utils.ValueUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The object is its own click, key and grid item listener, so every callback reads the fields that
 * the last showPopup set.
 */
public class DBTShare implements View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener {

    /**
     * Created lazily by getInstance with no synchronization, so one instance holds the state of
     * the single open popup.
     */
    private static DBTShare instance;

    /**
     * 平台
     */
    public enum C2DXPlatType {
        /**
         * launchPlatform reports ordinal(), so adding or reordering constants changes the int each
         * callback receives; for example C2DXPlatTypeUnknown is 0 and C2DXPlatTypeQQ is 22.
         */
        C2DXPlatTypeUnknown,
        C2DXPlatTypeSinaWeibo,
        C2DXPlatTypeTencentWeibo,
        C2DXPlatTypeDouBan,
        C2DXPlatTypeQZone,// QZone
        C2DXPlatTypeRenren,
        C2DXPlatTypeKaixin,
        C2DXPlatTypePengyou,
        C2DXPlatTypeFacebook,
        C2DXPlatTypeTwitter,
        C2DXPlatTypeEvernote,
        C2DXPlatTypeFoursquare,
        C2DXPlatTypeGooglePlus,
        C2DXPlatTypeInstagram,
        C2DXPlatTypeLinkedIn,
        C2DXPlatTypeTumblr,
        C2DXPlatTypeMail,
        C2DXPlatTypeSMS,
        C2DXPlatTypeAirPrint,
        C2DXPlatTypeCopy,
        C2DXPlatTypeWeChat,// wechat
        C2DXPlatTypeWeChatMoments,//朋友圈
        C2DXPlatTypeQQ,// 手机QQ
        C2DXPlatTypeInstapaper,
        C2DXPlatTypePocket,
        C2DXPlatTypeYouDaoNote,
        C2DXPlatTypeSohuKan,
        C2DXPlatTypePinterest,
        C2DXPlatTypeFlickr,
        C2DXPlatTypeDropbox,
        C2DXPlatTypeVKontakte,
        C2DXPlatTypeWeChatFavorites,//微信收藏
        C2DXPlatTypeYiXinSession,//易信好友
        C2DXPlatTypeYiXinTimeline,//易信朋友圈
        C2DXPlatTypeYiXinFav,//易信收藏
        C2DXPlatTypeMingDao,//明道
        C2DXPlatTypeLine,// line
        C2DXPlatTypeWhatsApp,// whatsapp
        C2DXPlatTypeKakaoTalk,// kakaotalk
        C2DXPlatTypeKakaoStory,// kakaostory
        C2DXPlatTypeFacebookMessenger,//facebook messenger
        C2DXPlatTypeBluetooth,//Bluetooth
        C2DXPlatTypeAlipay
    }

    /**
     * 平台检测
     */
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /**
     * The international and lite QQ packages are checked only when no earlier QQ package matched,
     * so the grid shows at most one QQ entry.
     */
    private static final String QQ_INTERNATIONAL_PACKAGE = "com.tencent.mobileqqi";
    private static final String QQ_LITE_PACKAGE = "com.tencent.qqlite";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String TWITTER_PACKAGE = "com.twitter.android";
    private static final String LINE_PACKAGE = "jp.naver.line.android";
    private static final String LINE_LITE_PACKAGE = "com.linecorp.linelite";

    /**
     * Rebuilt by each showPopup; onItemClick reads rows from it by grid position.
     */
    private ShareIconAdapter adapter;
    private PopupWindow popupWindow;
    private ViewGroup shareView;
    /**
     * Must be an Activity, because showPopup, launchPlatform and the dismiss listener all cast it
     * to one.
     */
    private Context context;
    /**
     * Stays null until init runs; shareText posts through it, so init must be called first.
     */
    private Handler handler = null;
    /**
     * Set only in showPopup; onClick and launchPlatform copy its text, so they rely on a popup
     * having been shown.
     */
    private TextView contentText;
    /**
     * Set by shareText and called from the confirm button in launchPlatform.
     */
    private DBTShare.PlatCallback callback;


    /**
     * These keys identify the two entries in each row map from getInstalledPlatforms: the
     * C2DXPlatType constant and the package name to open.
     */
    public static final String PLAT_KEY = "plat";
    public static final String PLAT_PK_KEY = "platPK";

    public static DBTShare getInstance() {
        if (instance == null) {
            instance = new DBTShare();
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param ctx 上下文
     */
    public void init(Context ctx) {
        context = ctx;
        handler = new ShareHandler(this);
        // ShareHandler.handleMessage has no case for message 0, so this message is consumed with
        // no effect.
        handler.sendEmptyMessage(0);

    }


    /**
     * 显示 分享弹窗
     *
     * @param content 分享的内容
     */
    private void showPopup(String content) {
        // isLandscape returns false for a finishing activity, so a finishing activity gets the
        // portrait layout.
        if (isLandscape((Activity) context)) {
            shareView = (ViewGroup) LayoutInflater.from(context).inflate(
                    R.layout.dbt_share_landscape, null);
        } else {
            shareView = (ViewGroup) LayoutInflater.from(context).inflate(
                    R.layout.dbt_share_portrait, null);
        }
        // The true argument makes the window focusable; together with the non-null transparent
        // background set below, setOutsideTouchable lets a touch outside the popup close it.
        popupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.dbtshareAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0X00000000));
        popupWindow.showAtLocation(shareView, Gravity.BOTTOM, 0, 0);

        // Both layouts are searched with the same ids, so the landscape layout must also define
        // share_portrait_content_text, the grid and the copy button.
        contentText = shareView.findViewById(R.id.share_portrait_content_text);
        contentText.setText(content);

        GridView platformGrid = shareView.findViewById(R.id.share_portrait_image_button_gridview);
        Button copyBt = shareView.findViewById(R.id.share_portrait_copy_button);

        // Routes key events to onKey, which closes the popup on Back.
        shareView.setOnKeyListener(this);

        adapter = new ShareIconAdapter(context, getInstalledPlatforms());
        platformGrid.setAdapter(adapter);
        copyBt.setOnClickListener(this);
        platformGrid.setOnItemClickListener(this);

        // Dims the whole activity window to 30% opacity while the popup is open. The dismiss
        // listener below restores 1f on every dismissal, whether it comes from an outside touch or
        // from dismiss().
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.3f;
        ((Activity) context).getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });

    }

    /**
     * 关闭 分享弹窗
     */

    public void dismiss() {
        // Clears the content before closing the window. The isShowing check means a second call,
        // for example from both key events of one Back press, does nothing more.
        if (shareView != null) {
            shareView.setVisibility(View.GONE);
            shareView.removeAllViews();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * Builds one row per matched package, in a fixed order: QQ, WeChat, Weibo, Facebook, Twitter,
     * Line. QQ falls back from the main package to the international one and then the lite one,
     * and Line falls back to its lite package. Example: if only the lite QQ and WeChat match, the
     * list has two rows, QQ with QQ_LITE_PACKAGE and then WeChat.
     */
    private ArrayList<HashMap<String, Object>> getInstalledPlatforms() {
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

        boolean hasQQ = false;
        boolean hasLine = false;
        if (UserApp.checkInstallPkg(context, QQ_PACKAGE)) {
            hasQQ = true;
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeQQ);
            map.put(PLAT_PK_KEY, QQ_PACKAGE);
            list.add(map);
        }
        if (!hasQQ && UserApp.checkInstallPkg(context, QQ_INTERNATIONAL_PACKAGE)) {
            hasQQ = true;
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeQQ);
            map.put(PLAT_PK_KEY, QQ_INTERNATIONAL_PACKAGE);
            list.add(map);
        }

        if (!hasQQ && UserApp.checkInstallPkg(context, QQ_LITE_PACKAGE)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeQQ);
            map.put(PLAT_PK_KEY, QQ_LITE_PACKAGE);
            list.add(map);
        }

        if (UserApp.checkInstallPkg(context, WECHAT_PACKAGE)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeWeChat);
            map.put(PLAT_PK_KEY, WECHAT_PACKAGE);
            list.add(map);
        }
        if (UserApp.checkInstallPkg(context, WEIBO_PACKAGE)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeSinaWeibo);
            map.put(PLAT_PK_KEY, WEIBO_PACKAGE);
            list.add(map);
        }
        if (UserApp.checkInstallPkg(context, FACEBOOK_PACKAGE)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeFacebook);
            map.put(PLAT_PK_KEY, FACEBOOK_PACKAGE);
            list.add(map);
        }
        if (UserApp.checkInstallPkg(context, TWITTER_PACKAGE)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeTwitter);
            map.put(PLAT_PK_KEY, TWITTER_PACKAGE);
            list.add(map);
        }
        if (UserApp.checkInstallPkg(context, LINE_PACKAGE)) {
            hasLine = true;
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeLine);
            map.put(PLAT_PK_KEY, LINE_PACKAGE);
            list.add(map);
        }

        if (!hasLine && UserApp.checkInstallPkg(context, LINE_LITE_PACKAGE)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeLine);
            map.put(PLAT_PK_KEY, LINE_LITE_PACKAGE);
            list.add(map);
        }

        return list;
    }

    /**
     * 判断当前activity展示方向
     */
    private boolean isLandscape(Activity activity) {

        // A null or finishing activity counts as portrait.
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();

        // The check uses display rotation, not configuration orientation. Only 90 and 270 degrees
        // count as landscape, so a device that is landscape by nature is still treated as portrait
        // at ROTATION_0.
        switch (rotation) {
            case Surface.ROTATION_0:
                return false;
            case Surface.ROTATION_180:
                return false;
            case Surface.ROTATION_90:
                return true;
            case Surface.ROTATION_270:
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the copy button is handled here, and the popup stays open after copying.
        int viewId = v.getId();
        if (R.id.share_portrait_copy_button == viewId) {
            copyToClipboard(context, contentText.getText().toString());
        }
    }

    /**
     * Closes the sheet, then shows a confirm dialog that quotes the share text. Only the confirm
     * button copies the text, opens packageName and fires the callback. Cancel just closes the
     * dialog and reports nothing.
     */
    public void launchPlatform(final C2DXPlatType platType, final String packageName) {
        dismiss();

        View dialogView = ((Activity)context).getLayoutInflater().inflate(R.layout.dbt_share_openapp, null);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        TextView tvSure = dialogView.findViewById(R.id.tv_sure);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancle);

        final Dialog dialog = new Dialog(context, R.style.dbtshareDialog);
        // dismiss removed this TextView from the view tree, but the object keeps its text, so
        // reading it here still returns the share content.
        tvContent.setText(contentText.getText().toString());
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy runs before doOpenApp, so the text is already on the clipboard when the
                // target app starts.
                copyToClipboard(context, contentText.getText().toString());
                dialog.dismiss();
                UserApp.curApp().doOpenApp(packageName);
                callback.onPlatformSelected(platType.ordinal());
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Rows come from getInstalledPlatforms, so these casts match the types stored under
        // PLAT_KEY and PLAT_PK_KEY.
        HashMap<String, Object> map = (HashMap<String, Object>) adapter.getItem(position);
        C2DXPlatType platType = (C2DXPlatType) map.get(PLAT_KEY);
        String packageName = String.valueOf(map.get(PLAT_PK_KEY));
        launchPlatform(platType, packageName);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back is consumed on both the down and the up event, so dismiss may run twice; its null
        // and isShowing checks allow that.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Bound to the main looper, so showPopup runs on the UI thread whichever thread calls
     * shareText. DBTShare is held weakly, and messages are dropped once it has been collected.
     */
    private static class ShareHandler extends Handler {
        private final WeakReference<DBTShare> shareRef;

        public ShareHandler(DBTShare share) {
            super(Looper.getMainLooper());
            shareRef = new WeakReference<DBTShare>(share);
        }

        @Override
        public void handleMessage(Message msg) {
            DBTShare share = shareRef.get();
            if (share == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // What 1 is the only handled message; msg.obj carries the text that shareText
                    // posted.
                    share.showPopup(ValueUtil.getString(msg.obj));
                    break;
            }

        }

    }

	/**
	 * The callback is stored before posting, so it is in place by the time the popup can trigger
	 * launchPlatform.
	 */
	public void shareText(String msg, PlatCallback callback) {
		this.callback = callback;
        Message message = new Message();
        message.what = 1;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * Repeats the detection in getInstalledPlatforms as a static check that needs no init, and
     * returns true as soon as any one package matches. Both methods must be changed together for
     * the check to agree with the grid.
     */
    public static boolean hasInstalledPlatform(Context context) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

        boolean hasQQ = false;
        boolean hasLine = false;
        if (UserApp.checkInstallPkg(context, QQ_PACKAGE)) {
            hasQQ = true;
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeQQ);
            map.put(PLAT_PK_KEY, QQ_PACKAGE);
            list.add(map);
        }
        if (!hasQQ && UserApp.checkInstallPkg(context, QQ_INTERNATIONAL_PACKAGE)) {
            hasQQ = true;
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeQQ);
            map.put(PLAT_PK_KEY, QQ_INTERNATIONAL_PACKAGE);
            list.add(map);
        }

        if (!hasQQ && UserApp.checkInstallPkg(context, QQ_LITE_PACKAGE)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeQQ);
            map.put(PLAT_PK_KEY, QQ_LITE_PACKAGE);
            list.add(map);
        }

        if (UserApp.checkInstallPkg(context, WECHAT_PACKAGE)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeWeChat);
            map.put(PLAT_PK_KEY, WECHAT_PACKAGE);
            list.add(map);
        }
        if (UserApp.checkInstallPkg(context, WEIBO_PACKAGE)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeSinaWeibo);
            map.put(PLAT_PK_KEY, WEIBO_PACKAGE);
            list.add(map);
        }
        if (UserApp.checkInstallPkg(context, FACEBOOK_PACKAGE)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeFacebook);
            map.put(PLAT_PK_KEY, FACEBOOK_PACKAGE);
            list.add(map);
        }
        if (UserApp.checkInstallPkg(context, TWITTER_PACKAGE)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeTwitter);
            map.put(PLAT_PK_KEY, TWITTER_PACKAGE);
            list.add(map);
        }
        if (UserApp.checkInstallPkg(context, LINE_PACKAGE)) {
            hasLine = true;
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeLine);
            map.put(PLAT_PK_KEY, LINE_PACKAGE);
            list.add(map);
        }

        if (!hasLine && UserApp.checkInstallPkg(context, LINE_LITE_PACKAGE)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(PLAT_KEY, C2DXPlatType.C2DXPlatTypeLine);
            map.put(PLAT_PK_KEY, LINE_LITE_PACKAGE);
            list.add(map);
        }
        return list.size() > 0;
    }

    private void copyToClipboard(Context context, String content) {
        // Null or empty content shows the copy_empty toast, and nothing is written to the
        // clipboard.
        if (content == null || content.length() == 0) {
            UserApp.showToast(context.getResources().getString(R.string.copy_empty));
            return;
        }

        try {
            // Below API 11 the text ClipboardManager is used. From API 11 on, the content
            // ClipboardManager receives a plain-text ClipData labelled copytxt.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(content);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData cd = ClipData.newPlainText("copytxt", content);
                clipboard.setPrimaryClip(cd);
            }

            UserApp.showToast(context.getResources().getString(R.string.copy_success));
        } catch (Exception e) {
            UserApp.showToast(context.getResources().getString(R.string.copy_fail));
            e.printStackTrace();
        }
    }

    /**
     * platform is the ordinal of the chosen C2DXPlatType.
     */
    public interface PlatCallback {
        void onPlatformSelected(int platform);
    }
}
