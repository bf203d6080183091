/*
 * setData(BeanUserInfo) copies the four level fields into a fresh BeanUser and hands it to
 * setData(BeanUser). That method is the one place that decides what shows: the whole badge, the 16
 * dp image loaded with Glide, the name text and its colour.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.BeanUserInfo;

import com.bumptech.glide.Glide;
import app.util2.DisplayUtil2;

/**
 * A user's experience level: the level image and the level name in the level colour. Hidden for a
 * user without a level.
 */
public class ExpIcon extends LinearLayout {

    public final ImageView ivLevel;
    public final TextView tvLevel;

    public ExpIcon(Context context) {
        this(context, null);
    }

    public ExpIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = DisplayUtil2.dpToPx(16.0F);
        ivLevel = new ImageView(context);
        ivLevel.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(ivLevel, new LayoutParams(size, size));
        tvLevel = new TextView(context);
        tvLevel.setTextSize(11);
        tvLevel.setSingleLine();
        tvLevel.setPadding(DisplayUtil2.dpToPx(2.0F), 0, DisplayUtil2.dpToPx(2.0F), 0);
        addView(tvLevel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The same badge for a user summary (answers, fans): its Exp level fields are shown. */
    public void setData(Activity activity, BeanUserInfo info) {
        // A null info stays a null user, so the badge is hidden.
        BeanUser user = null;
        if (info != null) {
            user = new BeanUser();
            user.setExpLevel(info.getExpLevel());
            user.setExpLevelImg(info.getExpLevelImg());
            user.setExpLevelName(info.getExpLevelName());
            user.setExpLevelColor(info.getExpLevelColor());
        }
        setData(activity, user);
    }

    public void setData(Activity activity, BeanUser user) {
        // A level of zero or below hides the badge, whatever the other fields hold.
        if (user == null || user.getExpLevel() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String img = user.getExpLevelImg();
        // A missing image hides only the image; the name still shows.
        if (TextUtils.isEmpty(img)) {
            ivLevel.setVisibility(GONE);
        } else {
            ivLevel.setVisibility(VISIBLE);
            // Glide.with(activity) ties the load to the activity's lifecycle.
            Glide.with(activity).load(img).into(ivLevel);
        }
        String name = user.getExpLevelName();
        // Without a name the level number is shown; for example, level 3 gives Lv3.
        tvLevel.setText(TextUtils.isEmpty(name) ? "Lv" + user.getExpLevel() : name);
        String color = user.getExpLevelColor();
        // An empty colour also leaves the current text colour, which may be the previous user's
        // when the view is reused.
        if (!TextUtils.isEmpty(color)) {
            try {
                tvLevel.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                // not a colour: the text keeps its colour
            }
        }
    }

    /**
     * Sets the name's size in sp; the image keeps its 16 dp.
     */
    public void setTextSize(float size) {
        tvLevel.setTextSize(size);
    }
}
