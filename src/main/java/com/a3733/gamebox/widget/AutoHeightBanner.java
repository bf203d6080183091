/*
 * A Banner that sets its own height, either from a pixel value or from a width and a ratio. It
 * writes the height into its current layout params and reapplies them, and each setter returns
 * this for chaining.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.youth.banner.Banner;

import app.util2.DisplayUtil2;

public class AutoHeightBanner extends Banner {

    public AutoHeightBanner(Context context) {
        super(context);
    }

    public AutoHeightBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoHeightBanner setGameHeight(int screenWidth, double radio) {
        // A double ratio divides the width, truncated by the cast: 1080 and 2.0 give 540, before
        // setGameHeight adds its 35 dp.
        return setGameHeight((int) (screenWidth / radio));
    }

    public AutoHeightBanner setHeight(int screenWidth, double radio) {
        return setHeight((int) (screenWidth / radio));
    }

    /**
     * The float overload multiplies instead: 1080 and 0.5f give 540. The literal's type picks the
     * meaning, so 2.0 halves the width and 2.0f doubles it.
     */
    public AutoHeightBanner setHeight(int screenWidth, float radio) {
        return setHeight((int) (screenWidth * radio));
    }

    public AutoHeightBanner setGameHeight(int height) {
        // Only RelativeLayout and LinearLayout params are handled; under any other parent, or with
        // no params yet, the height stays unchanged.
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) getLayoutParams();
            param.height = height + DisplayUtil2.dpToPx(35.0F); // 增加35
            setLayoutParams(param);
        } else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) getLayoutParams();
            param.height = height + DisplayUtil2.dpToPx(35.0F); // 增加35
            setLayoutParams(param);
        }
        return this;
    }

    public AutoHeightBanner setHeight(int height) {
        // Takes raw pixels and handles four parent param types; any other type leaves the height
        // unchanged.
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) getLayoutParams();
            param.height = height;
            setLayoutParams(param);
        } else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) getLayoutParams();
            param.height = height;
            setLayoutParams(param);
        } else if (getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) getLayoutParams();
            param.height = height;
            setLayoutParams(param);
        } else if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) getLayoutParams();
            param.height = height;
            setLayoutParams(param);
        }
        return this;
    }
}
