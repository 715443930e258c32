/*
 * Supplies the row views for a picker of share platforms. Each item is a map whose "plat" entry is
 * a DBTShare.C2DXPlatType, and getView turns that value into the matching icon and label inside
 * the dbt_share_item layout. The adapter keeps the caller's list itself, so the count and
 * positions follow whatever that list holds when the view asks.
 */
package com.weltaria.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltaria.common.UserApp;
import com.weltaria.common.interior.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareIconAdapter extends BaseAdapter {
    /**
     * The caller's list is stored by reference, not copied.
     */
    private ArrayList<HashMap<String, Object>> items = null;
    private Context context;

    public ShareIconAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Ids are only positions, so they are not stable across changes to the list.
        return position;
    }

    /**
     * The layout is inflated with a null parent, which Lint flags and this annotation silences;
     * the item's root layout params therefore get no parent to resolve against.
     */
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A new view is inflated only when none is recycled; icon and label are bound either way.
        if (view == null) {
            //使用自定义的dbt_share_item作为Layout
            view = LayoutInflater.from(context).inflate(R.layout.dbt_share_item, null);
        }
        //获得组件，实例化组件
        ImageView iv = view.findViewById(R.id.share_icon_iamge);
        TextView tv = view.findViewById(R.id.share_icon_name_text);
        
        // Each item must hold a non-null C2DXPlatType under "plat"; any other value fails at the
        // cast or at the switch.
        switch ((DBTShare.C2DXPlatType) items.get(position).get("plat")) {
            case C2DXPlatTypeQQ:
                // Each bind decodes a fresh bitmap from resources; the cases differ only in the
                // drawable and string used.
                iv.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.dbt_share_qq));
                tv.setText(context.getResources().getString(R.string.dbt_share_qq));
                break;
            case C2DXPlatTypeWeChat:
                iv.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.dbt_share_wechat));
                tv.setText(context.getResources().getString(R.string.dbt_share_wechat));
                break;
            case C2DXPlatTypeSinaWeibo:
                iv.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.dbt_share_weibo));
                tv.setText(context.getResources().getString(R.string.dbt_share_sina));
                break;
            case C2DXPlatTypeFacebook:
                iv.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.dbt_share_facebook));
                tv.setText(context.getResources().getString(R.string.dbt_share_facebook));
                break;
            case C2DXPlatTypeLine:
                iv.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.dbt_share_line));
                tv.setText(context.getResources().getString(R.string.dbt_share_line));
                break;
            case C2DXPlatTypeTwitter:
                iv.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.dbt_share_twitter));
                tv.setText(context.getResources().getString(R.string.dbt_share_twitter));
                break;
            // For an unlisted platform the view is returned unchanged, so a recycled view keeps
            // its previous icon and label.
            default:
                UserApp.LogD("Unknown Share");
        }
        return view;
    }
}
