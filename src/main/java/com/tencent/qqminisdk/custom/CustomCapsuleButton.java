/*
 * Builds a capsule of two 40x30dp image buttons, "more" on the left and "close" on the right, and
 * forwards their taps to whichever ClickListener is set. Every constructor chains to the
 * four-argument one, which builds both children through initView. After building, it posts a task
 * that asks the listener to prefetch recommendations, but only when that listener is a
 * CustomCapsuleClickListener. Because the task runs after the constructor returns, a listener set
 * just after construction, as the navigation bar does, is already in place.
 */
package com.tencent.qqminisdk.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqmini.sdk.R;
import com.tencent.qqmini.sdk.launcher.core.ICapsuleButton;
import com.tencent.qqmini.sdk.launcher.utils.DisplayUtil;

public class CustomCapsuleButton extends RelativeLayout implements ICapsuleButton, View.OnClickListener {

    public static final String TAG = "CustomCapsuleButton";
    public ImageView moreView;
    public ImageView closeView;
    public CustomCapsuleButton.ClickListener clickListener;

    public CustomCapsuleButton(@NonNull Context context) {
        this(context, null);
    }

    public CustomCapsuleButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCapsuleButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, so the shorter
     * constructors reach it through this chain.
     */
    public CustomCapsuleButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Converts density-independent pixels to real pixels for the current display, using
     * DisplayUtil.
     */
    public final int dipToPx(float dip) {
        return DisplayUtil.dip2px(getContext(), dip);
    }

    public final void initView() {
        //添加更多按钮
        moreView = new ImageView(getContext());
        // A fixed id is needed so the close button's RIGHT_OF rule can refer to this view.
        moreView.setId(R.id.mini_sdk_capsule_btn_more_menu);
        moreView.setContentDescription("更多");
        RelativeLayout.LayoutParams moreLayoutParams = new RelativeLayout.LayoutParams(dipToPx(40), dipToPx(30));
        moreLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        moreView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        moreView.setImageResource(R.drawable.mini_sdk_top_btns_more_bg);
        moreView.setOnClickListener(this);
        addView(moreView, moreLayoutParams);


        //添加关闭按钮
        closeView = new ImageView(getContext());
        closeView.setId(R.id.mini_sdk_capsule_btn_close_menu);
        closeView.setContentDescription("关闭");
        // When the parent is 80dp wide, as the navigation bar sizes it, the two 40dp buttons fill
        // it exactly: more at 0 to 40dp and close at 40 to 80dp.
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(dipToPx(40), dipToPx(30));
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        //设置关闭按钮位于更多按钮右面
        closeLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.mini_sdk_capsule_btn_more_menu);
        closeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeView.setImageResource(R.drawable.mini_sdk_top_btns_close_bg);
        closeView.setOnClickListener(this);
        addView(closeView, closeLayoutParams);

        // The post defers the call to a later pass of the UI thread. If no listener has been set
        // by then, nothing is fetched and no retry happens.
        moreView.post(() -> notifyRecommend());
    }

    /**
     * Other ClickListener implementations have no fetch step, so only this subtype is asked to
     * load recommendations.
     */
    private void notifyRecommend() {
        if (clickListener instanceof CustomCapsuleClickListener) {
            ((CustomCapsuleClickListener) clickListener).getRecommend();
        }
    }


    @Override
    public void setUnReadCount(int unReadCount, boolean isReduce) {

    }

    @Override
    public void updateRedDotVisible() {

    }

    @Override
    public ImageView getMoreView() {
        return moreView;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference, so only these two child views trigger callbacks; without
        // a listener, taps are dropped.
        if (v == moreView) {
            if (clickListener != null) {
                clickListener.onMoreClick();
            }
        } else if (v == closeView) {
            if (clickListener != null) {
                clickListener.onCloseClick();
            }
        }
    }

    /**
     * Replaces any earlier listener, and null turns the buttons off. The deferred prefetch sees
     * whichever listener is set when it runs.
     */
    public void setClickListener(CustomCapsuleButton.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {

        /**
         * CustomCapsuleButton 中更多按钮点击事件
         */
        void onMoreClick();


        /**
         * CustomCapsuleButton 中关闭按钮点击事件
         */
        void onCloseClick();
    }
}
