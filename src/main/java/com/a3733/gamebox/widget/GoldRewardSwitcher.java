/*
 * Turns the turntable's big rewards into text lines and hands them to the inherited
 * LoopTextSwitcher. The text colour is set once in the constructor.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGoldDial;

import java.util.ArrayList;
import java.util.List;

/**
 * The winners line of the gold turntable: "nickname  prize" of each big reward, one at a time.
 */
public class GoldRewardSwitcher extends LoopTextSwitcher {

    public GoldRewardSwitcher(Context context) {
        this(context, null);
    }

    public GoldRewardSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(getResources().getColor(R.color.color_ffae00));
    }

    /**
     * A null list gives an empty line list, which is still passed to setTexts.
     */
    public void init(Activity activity, List<BeanGoldDial.MaxRewardBean> rewards) {
        List<String> lines = new ArrayList<>();
        if (rewards != null) {
            for (BeanGoldDial.MaxRewardBean reward : rewards) {
                // Rewards without a prize name are skipped, so they leave no line behind.
                if (TextUtils.isEmpty(reward.getGoodsName())) {
                    continue;
                }
                // A missing nickname becomes empty, so the line starts with the two spaces and the
                // prize, for example "  100 gold", instead of "null".
                String nickname = reward.getNickname() == null ? "" : reward.getNickname();
                lines.add(nickname + "  " + reward.getGoodsName());
            }
        }
        setTexts(lines);
    }
}
