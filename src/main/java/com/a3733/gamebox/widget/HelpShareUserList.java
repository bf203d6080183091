/*
 * Each initData call rebuilds a centred horizontal row of 40 dp image slots. The slot count is the
 * larger of the helper list size and the parsed total. The first slots load helper avatars as
 * circles and the rest show the blank placeholder. The row hides itself when the count is zero.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanClockInHelpOrGold;

import java.util.List;

import app.image.ImageLoader;
import app.util2.DisplayUtil2;

/**
 * The helpers of the clock-in box: one round slot per help the box needs (total help count), the
 * friends who have helped shown by avatar in the first slots, the rest left empty.
 */
public class HelpShareUserList extends LinearLayout {

    public HelpShareUserList(Context context) {
        this(context, null);
    }

    public HelpShareUserList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initData(Activity activity, List<JBeanClockInHelpOrGold.DataBean.ListBean> helpers, String totalHelpCount) {
        // Clearing first makes repeated calls replace the slots rather than append to them.
        removeAllViews();
        int helperCount = helpers == null ? 0 : helpers.size();
        int total = helperCount;
        try {
            // The max keeps every helper shown even if the total is smaller: 2 helpers and "5"
            // give 2 avatars and 3 blanks, while 4 helpers and "3" give 4 avatars. A null total
            // also throws NumberFormatException here, so it falls back to the helper count.
            total = Math.max(helperCount, Integer.parseInt(totalHelpCount));
        } catch (NumberFormatException ignored) {
            // Without a readable total the helpers alone are shown.
        }
        // A null or empty helper list with no usable total gives 0 slots, and the row then takes
        // no space.
        setVisibility(total == 0 ? GONE : VISIBLE);
        int size = DisplayUtil2.dpToPx(40);
        int margin = DisplayUtil2.dpToPx(5);
        for (int i = 0; i < total; i++) {
            ImageView ivAvatar = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(ivAvatar, params);
            if (i < helperCount) {
                ImageLoader.loadCircleAvatarUrl(activity, helpers.get(i).getAvatar(), ivAvatar);
            } else {
                ivAvatar.setImageResource(R.mipmap.img_loader_blank);
            }
        }
    }
}
