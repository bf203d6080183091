/*
 * Shows three one-time guide overlays on top of an activity's window, each gated by its own
 * AppPrefs flag that is cleared when the overlay is dismissed. Each show method inflates an
 * overlay layout, adds it to the window's decor view and posts a Runnable to an anchor view.
 * Positioning is left to that Runnable so it runs after layout, when the anchor has a real size
 * and window location. The Runnable copies the anchor's window coordinates into RelativeLayout
 * margins of the overlay's images, then subscribes throttled click streams whose consumers remove
 * the overlay and clear the flag. Only the main guide also posts an RxBus event on dismissal.
 */
package com.a3733.gamebox.widget.guideview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.core.RxBus;
import app.user.AppPrefs;
import density.DensityUtil;
import app.util2.DisplayUtil2;

public class GuideManager {

    public static GuideManager instance;

    /**
     * Creates the shared instance lazily; the second null check inside the lock keeps two threads
     * that both passed the first check from each constructing one.
     */
    public static GuideManager getInstance() {
        if (instance == null) {
            synchronized (GuideManager.class) {
                if (instance == null) {
                    instance = new GuideManager();
                }
            }
        }
        return instance;
    }

    public static final String TAG = "OooO00o";

    /**
     * Does nothing unless the flag is still set and both views exist, since the Runnable reads the
     * window location of both.
     */
    public void showTransFormGuide(Activity activity, View tvTransForm, View rvJson) {
        if (AppPrefs.getInstance().isShowTransFormActivityGuide() &&
                tvTransForm != null && rvJson != null) {

            View view = View.inflate(activity, R.layout.view_guide_activity_trans_form, null);

            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

            // A clickable overlay consumes touches, so taps on it do not reach the activity
            // underneath.
            view.setClickable(true);
            // -1 is MATCH_PARENT for both width and height, so the overlay covers the whole decor
            // view from its origin and window coordinates can be used directly as margins inside
            // it.
            decorView.addView(view, -1, -1);

            // Posting defers positioning to a later main-thread turn, after the overlay just added
            // has been measured; reading getHeight or getLocationInWindow here could still give
            // zeros.
            rvJson.post(new TransFormGuideRunnable(this, view, tvTransForm, rvJson, decorView));
        }
    }

    public void showMineGuide(Activity activity, View tvTransFormRecord) {

        // Skipped when the flag is cleared or the anchor is missing.
        if (AppPrefs.getInstance().isShowTransFormMineGuide() && tvTransFormRecord != null) {

            View view = View.inflate(activity, R.layout.view_guide_mine_trans_form, null);

            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

            view.setClickable(true);
            decorView.addView(view, -1, -1);

            tvTransFormRecord.post(new MineGuideRunnable(this, view, tvTransFormRecord, decorView));
        }
    }

    public void showMainGuide(Activity activity, View tvHomeYxkTitle) {
        if (AppPrefs.getInstance().isShowMainYxkGuide() && tvHomeYxkTitle != null) {

            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // Inflating against the decor view with attachToRoot false lets the layout's root
            // build its own layout params, which the plain addView below then uses instead of
            // explicit sizes.
            View view = LayoutInflater.from(activity).inflate(R.layout.view_guide_main_yxk, decorView, false);

            view.setClickable(true);
            decorView.addView(view);

            // These two images are looked up here and handed to the Runnable, whereas the other
            // guides look up their views inside run.
            ImageView ivYxk = view.findViewById(R.id.ivYxk);
            ImageView ivYxkTip = view.findViewById(R.id.ivYxkTip);

            tvHomeYxkTitle.post(new MainGuideRunnable(this, ivYxk, ivYxkTip, tvHomeYxkTitle, view, decorView));
        }
    }

    public class MainGuideRunnable implements Runnable {
        private final GuideManager guideManager;
        private final ImageView yxkView;
        private final ImageView yxkTipView;
        private final View anchorView;
        private final View guideView;
        private final ViewGroup decorView;

        public MainGuideRunnable(GuideManager guideManager, ImageView yxkView, ImageView yxkTipView, View anchorView, View guideView, ViewGroup decorView) {
            this.guideManager = guideManager;
            this.yxkView = yxkView;
            this.yxkTipView = yxkTipView;
            this.anchorView = anchorView;
            this.guideView = guideView;
            this.decorView = decorView;
        }

        @Override
        public void run() {
            yxkView.setVisibility(View.VISIBLE);
            yxkTipView.setVisibility(View.VISIBLE);

            int[] location = new int[2];
            anchorView.getLocationInWindow(location);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) yxkView.getLayoutParams();
            // Centers the image horizontally over the anchor, using integer division: anchor x
            // 100, width 200, image width 80 gives 100 + (200 - 80) / 2 = 160.
            layoutParams.leftMargin = location[0] + (anchorView.getWidth() - yxkView.getWidth()) / 2;
            // Puts the image's bottom edge 5dp above the anchor's bottom edge: anchor y 300,
            // height 60, image height 40, 5dp as 15px gives 300 + 60 - 40 - 15 = 305.
            layoutParams.topMargin = location[1] + anchorView.getHeight() - yxkView.getHeight() - DensityUtil.dpToPx(5.0F);
            yxkView.setLayoutParams(layoutParams);

            yxkTipView.requestLayout();

            // throttleFirst passes the first click and drops any others within the next second, so
            // a quick double tap does not run the dismissal twice; a tap on the overlay and a tap
            // on the highlighted image both dismiss in the same way.
            RxView.clicks(guideView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new MainGuideDismissConsumer(this));
            RxView.clicks(yxkView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new MainGuideItemDismissConsumer(this));
        }

        /**
         * Removes the overlay, clears the flag so the guide is not shown again, and posts a string
         * event for RxBus subscribers to react to.
         */
        public class MainGuideDismissConsumer implements Consumer<Object> {
            private final MainGuideRunnable runnable;

            public MainGuideDismissConsumer(MainGuideRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void accept(Object o) throws Exception {
                runnable.decorView.removeView(runnable.guideView);
                AppPrefs.getInstance().setShowMainYxkGuide(false);

                RxBus.getDefault().post("jump_xiao_hao_trans");
            }
        }

        /**
         * Does the same work as the overlay consumer; it exists so a tap on the highlighted image
         * also dismisses the guide.
         */
        public class MainGuideItemDismissConsumer implements Consumer<Object> {
            private final MainGuideRunnable runnable;

            public MainGuideItemDismissConsumer(MainGuideRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void accept(Object o) throws Exception {
                runnable.decorView.removeView(runnable.guideView);
                AppPrefs.getInstance().setShowMainYxkGuide(false);

                RxBus.getDefault().post("jump_xiao_hao_trans");
            }
        }
    }

    public class MineGuideRunnable implements Runnable {
        private final GuideManager guideManager;
        private final View guideView;
        private final View anchorView;
        private final ViewGroup decorView;

        public MineGuideRunnable(GuideManager guideManager, View guideView, View anchorView, ViewGroup decorView) {
            this.guideManager = guideManager;
            this.guideView = guideView;
            this.anchorView = anchorView;
            this.decorView = decorView;
        }

        @Override
        public void run() {
            ImageView ivTransFormTips = guideView.findViewById(R.id.ivTransFormTips);
            ImageView ivTransFormIcon = guideView.findViewById(R.id.ivTransFormIcon);
            ImageView ivKnow = guideView.findViewById(R.id.ivTransFormToKnow);

            int[] location = new int[2];
            anchorView.getLocationInWindow(location);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTransFormIcon.getLayoutParams();
            // Centers the icon over the anchor horizontally, as in the main guide.
            layoutParams.leftMargin = location[0] + (anchorView.getWidth() - ivTransFormIcon.getWidth()) / 2;
            // Lifts the icon 7dp above the anchor's top: anchor y 500 and 7dp as 14px give 486.
            layoutParams.topMargin = location[1] - DisplayUtil2.dpToPx(7.0F);
            ivTransFormIcon.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams tipsParams = (RelativeLayout.LayoutParams) ivTransFormTips.getLayoutParams();
            // Only the vertical position is set, ending the tips image exactly at the anchor's
            // top: anchor y 500, tips height 120 give 380.
            tipsParams.topMargin = location[1] - ivTransFormTips.getHeight();
            ivTransFormTips.setLayoutParams(tipsParams);

            // Only the "know" image dismisses this guide; the rest of the clickable overlay has no
            // listener, so taps elsewhere are swallowed and the overlay stays.
            RxView.clicks(ivKnow).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new MineGuideDismissConsumer(this));
        }

        public class MineGuideDismissConsumer implements Consumer<Object> {
            private final MineGuideRunnable runnable;

            public MineGuideDismissConsumer(MineGuideRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void accept(Object o) throws Exception {
                runnable.decorView.removeView(runnable.guideView);
                AppPrefs.getInstance().setShowTransFormMineGuide(false);
            }
        }
    }

    public class TransFormGuideRunnable implements Runnable {
        private final GuideManager guideManager;
        private final View guideView;
        private final View anchorView;
        private final View targetView;
        private final ViewGroup decorView;

        public TransFormGuideRunnable(GuideManager guideManager, View guideView, View anchorView, View targetView, ViewGroup decorView) {
            this.guideManager = guideManager;
            this.guideView = guideView;
            this.anchorView = anchorView;
            this.targetView = targetView;
            this.decorView = decorView;
        }

        @Override
        public void run() {
            ImageView ivTransFormPointTips = guideView.findViewById(R.id.ivTransFormPointTips);
            ImageView ivTransFormPoint = guideView.findViewById(R.id.ivTransFormPoint);
            ImageView ivTransFormItem = guideView.findViewById(R.id.ivTransFormItem);
            ImageView ivTransFormItemTips = guideView.findViewById(R.id.ivTransFormItemTips);
            ImageView ivKnow = guideView.findViewById(R.id.ivTransFormToKnow);

            int[] location = new int[2];
            anchorView.getLocationInWindow(location);

            int[] targetLocation = new int[2];
            targetView.getLocationInWindow(targetLocation);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTransFormPoint.getLayoutParams();
            // Only the anchor's y is used; the CENTER_HORIZONTAL rule centers the point in the
            // overlay whatever the anchor's x is.
            layoutParams.topMargin = location[1];
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ivTransFormPoint.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams pointTipsParams = (RelativeLayout.LayoutParams) ivTransFormPointTips.getLayoutParams();
            // Ends the tips image at the point's vertical middle: y 400, point height 60, tips
            // height 100 give 400 + 30 - 100 = 330.
            pointTipsParams.topMargin = location[1] + ivTransFormPoint.getHeight() / 2 - ivTransFormPointTips.getHeight();
            // The tips sit to the left of the point, and the negative right margin pulls them 15dp
            // back over it so the two overlap.
            pointTipsParams.addRule(RelativeLayout.LEFT_OF, ivTransFormPoint.getId());
            pointTipsParams.rightMargin = -DisplayUtil2.dpToPx(15.0F);
            ivTransFormPointTips.setLayoutParams(pointTipsParams);

            RelativeLayout.LayoutParams itemParams = (RelativeLayout.LayoutParams) ivTransFormItem.getLayoutParams();
            // The item image starts 10dp below the target's top.
            itemParams.topMargin = targetLocation[1] + DisplayUtil2.dpToPx(10.0F);
            itemParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ivTransFormItem.setLayoutParams(itemParams);

            RelativeLayout.LayoutParams itemTipsParams = (RelativeLayout.LayoutParams) ivTransFormItemTips.getLayoutParams();
            // With the item starting 10dp down, adding its height plus 20dp leaves a 10dp gap
            // under it: target y 800, item height 150, 20dp as 40px give 990, while the item ends
            // at 970.
            itemTipsParams.topMargin = targetLocation[1] + ivTransFormItem.getHeight() + DisplayUtil2.dpToPx(20.0F);
            itemTipsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ivTransFormItemTips.setLayoutParams(itemTipsParams);

            // This guide throttles with a 100 ms window rather than one second.
            RxView.clicks(ivKnow).throttleFirst(100, TimeUnit.MILLISECONDS)
                    .subscribe(new TransFormGuideDismissConsumer(this));
        }

        public class TransFormGuideDismissConsumer implements Consumer<Object> {
            private final TransFormGuideRunnable runnable;

            public TransFormGuideDismissConsumer(TransFormGuideRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void accept(Object o) throws Exception {
                runnable.decorView.removeView(runnable.guideView);
                // Clears only this guide's flag; unlike the main guide, no RxBus event is posted.
                AppPrefs.getInstance().setShowTransFormActivityGuide(false);
            }
        }
    }

}
