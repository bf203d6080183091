/*
 * Builds two child views in code, a 16dp level image and a one-line level name, and fills them
 * from a user's pay-level fields. The BeanUser overload hides the whole view when there is no user
 * or the level is 0 or below. Otherwise it shows the view, loads the image with Glide or hides it
 * when the address is empty, and falls back to "Lv" plus the level when there is no name. The
 * BeanUserInfo overload copies the four pay-level fields into a new BeanUser, so both sources go
 * through the same code.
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
 * A user's wealth (paid) level: the level image and the level name in the level colour. Hidden for a
 * user without a level.
 */
public class RichIcon extends LinearLayout {

    public final ImageView ivLevel;
    public final TextView tvLevel;

    public RichIcon(Context context) {
        this(context, null);
    }

    public RichIcon(Context context, AttributeSet attrs) {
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

    /** The same badge for a user summary (answers, fans): its Pay level fields are shown. */
    public void setData(Activity activity, BeanUserInfo info) {
        BeanUser user = null;
        if (info != null) {
            user = new BeanUser();
            // Only the four pay-level fields are copied; setData reads no other field, so the rest
            // can stay at BeanUser's defaults.
            user.setPayLevel(info.getPayLevel());
            user.setPayLevelImg(info.getPayLevelImg());
            user.setPayLevelName(info.getPayLevelName());
            user.setPayLevelColor(info.getPayLevelColor());
        }
        // A null info becomes a null user, which hides the view.
        setData(activity, user);
    }

    public void setData(Activity activity, BeanUser user) {
        // E.g. level 0 or -1 hides the view; level 1 and up shows it.
        if (user == null || user.getPayLevel() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String img = user.getPayLevelImg();
        if (TextUtils.isEmpty(img)) {
            ivLevel.setVisibility(GONE);
        } else {
            ivLevel.setVisibility(VISIBLE);
            // Glide.with(activity) ties the load to that activity's lifecycle.
            Glide.with(activity).load(img).into(ivLevel);
        }
        String name = user.getPayLevelName();
        // E.g. level 3 with an empty name shows "Lv3".
        tvLevel.setText(TextUtils.isEmpty(name) ? "Lv" + user.getPayLevel() : name);
        String color = user.getPayLevelColor();
        // The colour is applied only when a value is present; an empty value leaves the colour the
        // text already had.
        if (!TextUtils.isEmpty(color)) {
            try {
                tvLevel.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                // not a colour: the text keeps its colour
            }
        }
    }

    /**
     * Changes only the name text, in sp; the 16dp image keeps its size.
     */
    public void setTextSize(float size) {
        tvLevel.setTextSize(size);
    }
}
