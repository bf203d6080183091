/*
 * Shows a full-screen overlay inside an activity's content view that opens and closes with a
 * circular clip around a point, and sends taps on its action items to other screens. The
 * setPosition methods pick the circle centre and the radius needed to cover the farthest corner.
 * show() animates the radius from 0 to that maximum, and dispatchDraw clips every child to the
 * current circle. hide() animates the radius back to 0, then sets the panel GONE and runs an
 * optional callback. panelAnimator is shared by show and hide as a busy flag, so either call is
 * ignored while the other's animation runs, and touches are swallowed until the circle is full.
 */
package com.a3733.gamebox.widget.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.fanli.FanliMainActivity;
import com.a3733.gamebox.ui.user.ClockInActivity;
import com.a3733.gamebox.ui.user.InviteFriendsActivity;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoRecycleActivity;
import com.a3733.gamebox.ui.zhuanyou.ZhuanyouMainActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiEndpoints;

import app.user.HomeConfig;
import app.user.UserManager;

import app.util2.ActivityUtils;
import app.util2.BlurUtils;
import app.util2.ClickGuard;
import app.util2.DisplayUtil2;

public class MainActionPanel extends FrameLayout {

    /**
     * Centre of the reveal circle, in this view's coordinates, clamped to the content view's
     * bounds by setPosition.
     */
    private float touchX;
    private float touchY;
    /**
     * Current clip radius, driven by the show and hide animators; dispatchDraw and
     * dispatchTouchEvent compare it against maxRadius.
     */
    private float radius;
    /**
     * Distance from the touch point to the farthest corner, so a circle of this radius covers the
     * whole panel.
     */
    private float maxRadius;
    private Path clipPath = new Path();
    /**
     * Non-null only while a show or hide animation is running; both methods return early when it
     * is set.
     */
    private ValueAnimator panelAnimator;
    /**
     * Duration in milliseconds shared by the clip animation and the close-icon rotation, so both
     * finish together.
     */
    private long animDuration = 200;
    private View blurView;
    private boolean clipEnabled = true;
    private ViewGroup contentView;

    private Activity activity;

    public MainActionPanel(@NonNull Activity act) {
        super(act);
        this.activity = act;
        initViews();
    }

    /**
     * Attaches the panel to the activity's content frame at match_parent (-1) and starts it GONE.
     * The children are stacked in this order: the dim layer that captureBackground later replaces
     * with a blurred snapshot, a translucent white wash, and the 340dp action layout pinned to the
     * bottom.
     */
    private void initViews() {
        setVisibility(GONE);
        contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        contentView.addView(this, new ViewGroup.LayoutParams(-1, -1));

        blurView = new View(activity);
        blurView.setBackgroundColor(0x88000000);
        addView(blurView, new LayoutParams(-1, -1));

        View vBG = new View(activity);
        vBG.setBackgroundColor(0xBBFFFFFF);
        addView(vBG, new LayoutParams(-1, -1));

        View inflate = View.inflate(activity, R.layout.layout_main_action_panel, null);
        // ButterKnife binds the item fields from the inflated layout, so every use of those fields
        // below must come after this call.
        ButterKnife.bind(this, inflate);
        LayoutParams lp = new LayoutParams(-1, DisplayUtil2.dpToPx(340));
        lp.gravity = Gravity.BOTTOM;
        addView(inflate, lp);

        // Tapping either background layer closes the panel, and throttleFirst drops repeat taps
        // within 500 ms.
        RxView.clicks(blurView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        hide();
                    }
                });
        RxView.clicks(vBG)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        hide();
                    }
                });

        if (HomeConfig.getInstance().isRecycleDisabled())
            itemRecycle.setVisibility(GONE);

        // On screens with a density of 3 or more, the clock-in text shrinks to 13sp and its
        // paddings and the button margin are reduced.
        float density = getResources().getDisplayMetrics().density;
        if (density >= 3) {
            tvClockIn.setTextSize(13);
            tvClockIn.setPadding(DisplayUtil2.dpToPx(10), 0, 0, 0);
            tvClockIn.setCompoundDrawablePadding(DisplayUtil2.dpToPx(5));
            FrameLayout.LayoutParams btnClockInLp = (FrameLayout.LayoutParams) btnClockIn.getLayoutParams();
            btnClockInLp.rightMargin = DisplayUtil2.dpToPx(10);
            btnClockIn.requestLayout();
        }

        itemMission.setVisibility(GONE);

        if (HomeConfig.getInstance().isInviteDisabled()) {
            itemInvite.setVisibility(GONE);
        }

        itemRebate.setVisibility(HomeConfig.getInstance().isRebateDisabled() ? GONE : VISIBLE);
    }

    public boolean isShowing() {
        return isShown();
    }

    @OnClick({R.id.ivClose,
            R.id.itemRebate, R.id.itemInvite, R.id.itemTransform, R.id.itemMission,
            R.id.itemRecycle, R.id.itemService, R.id.itemServer, R.id.btnClockIn})
    public void onClick(View v) {
        // Taps that ClickGuard reports as too fast are dropped before any navigation.
        if (ClickGuard.isFastClick())
            return;

        switch (v.getId()) {

            case R.id.ivClose:
                hide();
                break;

            // Items that need an account open the login screen while the panel stays open. Other
            // items close the panel first and start their screen from the hide callback, once the
            // clip animation ends. If an animation is already running, hide returns early and the
            // callback, with its navigation, is dropped.
            case R.id.itemRebate:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                }

                hide(new Runnable() {
                    @Override
                    public void run() {
                        ActivityUtils.startActivity(activity, FanliMainActivity.class);
                    }
                });
                break;

            case R.id.itemInvite:
                hide(new Runnable() {
                    @Override
                    public void run() {
                        InviteFriendsActivity.start(activity);
                    }
                });
                break;

            case R.id.itemTransform:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                }

                hide(new Runnable() {
                    @Override
                    public void run() {
                        ActivityUtils.startActivity(activity, ZhuanyouMainActivity.class);
                    }
                });
                break;

            case R.id.itemMission:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                }

                hide(new Runnable() {
                    @Override
                    public void run() {
                        WebViewActivity.start(activity, ApiEndpoints.ActivityUrls.getMissionUrl());
                    }
                });
                break;

            case R.id.itemRecycle:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                }

                hide(new Runnable() {
                    @Override
                    public void run() {
                        ActivityUtils.startActivity(activity, XiaoHaoRecycleActivity.class);
                    }
                });
                break;

            case R.id.itemService:
                hide(new Runnable() {
                    @Override
                    public void run() {
                        ServiceCenterActivity.start(activity);
                    }
                });
                break;

            case R.id.itemServer:
                hide(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                break;

            case R.id.btnClockIn:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                }

                hide(new Runnable() {
                    @Override
                    public void run() {
                        ActivityUtils.startActivity(activity, ClockInActivity.class);
                    }
                });
                break;
        }
    }

    /**
     * When the window gets focus back, for example after a screen started from the panel closes,
     * the panel is hidden at once without animating.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            hideNoAnim();
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Uses the centre of the target view in screen coordinates as the reveal point.
     */
    public void setPosition(View target) {
        int[] locations = new int[2];
        target.getLocationOnScreen(locations);
        int xOffset = target.getWidth() / 2;
        int yOffset = target.getHeight() / 2;
        setPosition(locations[0] + xOffset, locations[1] + yOffset);
    }

    /**
     * The order matters here. captureBackground runs while the panel is still GONE, so the
     * snapshot holds only the content behind it. radius is set to 0 before show() so the first
     * frame after VISIBLE is fully clipped instead of briefly drawing the whole panel.
     */
    public void show(View targetView) {
        setPosition(targetView);

        captureBackground();

        setVisibility(VISIBLE);
        radius = 0;
        show();
    }

    public void setPosition(float x, float y) {
        // Before layout, w and h are 0, so the point clamps to the origin and maxRadius becomes 0.
        // dispatchDraw then never clips.
        int w = contentView.getWidth();
        int h = contentView.getHeight();

        if (x < 0)
            x = 0;
        if (x > w)
            x = contentView.getWidth();
        if (y < 0)
            y = 0;
        if (y > h)
            y = contentView.getHeight();

        touchX = x;
        touchY = y;
        PointF startP = new PointF(x, y);
        // the circle must reach the corner farthest from the touch point
        if (y > h / 2) {
            if (x > w / 2) {
                maxRadius = DisplayUtil2.distance(startP, new PointF(0, 0));
            } else {
                maxRadius = DisplayUtil2.distance(startP, new PointF(w, 0));
            }
        } else {
            if (x > w / 2) {
                maxRadius = DisplayUtil2.distance(startP, new PointF(0, h));
            } else {
                maxRadius = DisplayUtil2.distance(startP, new PointF(w, h));
            }
        }
        // Leaving radius at maxRadius makes dispatchDraw skip clipping until an animation resets
        // it.
        radius = maxRadius;
    }

    /**
     * Refreshes the clock-in texts and colours, rotates the close icon from 45° back to 0, and
     * grows the clip radius to maxRadius. The staggered item pop-in and the clock-in fade run
     * alongside. onAnimationEnd clears panelAnimator, which lets hide run again.
     */
    public void show() {
        if (panelAnimator != null)
            return;

        updateClockInState();

        // 向左旋转45度
        RotateAnimation animation = new RotateAnimation(45, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(animDuration);
        animation.setFillAfter(false);
        ivClose.startAnimation(animation);

        panelAnimator = ValueAnimator.ofFloat(0, maxRadius);
        panelAnimator.setDuration(animDuration);
        panelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                radius = value;
                invalidate();
            }
        });

        panelAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                panelAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        panelAnimator.start();

        // itemMission is left out of this list because initViews always hides it. Each item's
        // delay comes from its position in the list, whether or not the item is visible.
        animateItems(itemRebate, itemInvite, itemTransform, itemRecycle,
                itemService, itemServer);

        // 签到
        ObjectAnimator anim = ObjectAnimator.ofFloat(layoutClockIn, "alpha", 0f, 1f);
        anim.setDuration(300);
        anim.start();
    }

    public void hide() {
        hide(null);
    }

    /**
     * Shrinks the clip radius from maxRadius to 0 while the close icon turns to 45°. Only after
     * the animation ends is the panel set GONE and the callback run, so navigation starts once the
     * panel is fully closed. radius stays at 0 afterwards until setPosition resets it.
     */
    public void hide(final Runnable callback) {
        if (panelAnimator != null)
            return;

        // 向右旋转45度
        RotateAnimation animation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(animDuration);
        animation.setFillAfter(false);
        ivClose.startAnimation(animation);

        panelAnimator = ValueAnimator.ofFloat(maxRadius, 0);
        panelAnimator.setDuration(animDuration);
        panelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                radius = value;
                invalidate();
            }
        });

        panelAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                panelAnimator = null;
                setVisibility(GONE);
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        panelAnimator.start();
    }

    /**
     * Sets GONE directly, without touching radius or any running animator.
     */
    public void hideNoAnim() {
        setVisibility(GONE);
    }

    private void animateItems(View... views) {
        if (views == null || views.length == 0)
            return;
        for (int i = 0, len = views.length; i < len; i++) {
            View view = views[i];
            animateItemIn(view, i);
        }
    }

    /**
     * Runs two animators per item. The first raises alpha and scale from 0 to 1.1 over 200 +
     * index*30 ms. The second starts after that same delay and settles the scale 1.1 → 0.9 → 1
     * over 200 + index*10 ms. Example, index 2: the first runs for 260 ms, then the second bounces
     * for 220 ms starting at 260 ms.
     */
    private void animateItemIn(View view, int index) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1.1f);
        int startDelay = 200 + index * 30;
        animator.setDuration(startDelay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setAlpha(value);
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        animator.start();

        ValueAnimator anim2 = ValueAnimator.ofFloat(1.1f, 0.9f, 1f);
        anim2.setInterpolator(new LinearInterpolator());
        anim2.setStartDelay(startDelay);
        anim2.setDuration(200 + index * 10);
        anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        anim2.start();
    }

    /**
     * Snapshots the content view's drawing cache and scales it to 240 px wide, keeping the aspect
     * ratio (1080×2160 becomes 240×480). It then blurs the scaled copy with radius 8 and uses it
     * as the dim layer's background. The cache is turned off and destroyed afterwards so the
     * full-size bitmap is not kept. If the cache returns null, the previous background stays.
     */
    private void captureBackground() {
        if (blurView == null) {
            return;
        }

        if (contentView == null) {
            return;
        }

        contentView.setDrawingCacheEnabled(true);
        Bitmap viewBmp = contentView.getDrawingCache();
        if (viewBmp != null) {
            int w = 240;
            int h = (int) (w * (viewBmp.getHeight() / (float) viewBmp.getWidth()));
            Bitmap scaledBmp = Bitmap.createScaledBitmap(viewBmp, w, h, false);
            Bitmap bmp =  BlurUtils.blurBitmap(activity, scaledBmp, 8f);
            Drawable drawable = new BitmapDrawable(bmp);
            blurView.setBackgroundDrawable(drawable);
        }
        contentView.setDrawingCacheEnabled(false);
        contentView.destroyDrawingCache();
    }

    /**
     * While radius is below maxRadius, children draw only inside a circle of that radius around
     * the touch point. save and restore keep the clip from affecting later drawing on the same
     * canvas. Once radius reaches maxRadius, drawing is left unclipped.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (!clipEnabled) {
            super.dispatchDraw(canvas);
            return;
        }

        if (radius >= maxRadius) {
            super.dispatchDraw(canvas);
        } else {
            clipPath.reset();
            // 保存当前canvas
            canvas.save();
            clipPath.addCircle(touchX, touchY, radius, Path.Direction.CCW);
            canvas.clipPath(clipPath, Region.Op.INTERSECT);
            super.dispatchDraw(canvas);
            //恢复当前canvas的状态
            canvas.restore();
        }
    }

    /**
     * Every touch event is consumed, and not passed to the children, while the circle is smaller
     * than maxRadius. This happens during both opening and closing, so items cannot be tapped
     * mid-animation.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (radius < maxRadius) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Filled by ButterKnife.bind in initViews from the inflated action layout, and used by the
     * click handler and the animations.
     */
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.itemRebate)
    LinearLayout itemRebate;
    @BindView(R.id.itemInvite)
    LinearLayout itemInvite;
    @BindView(R.id.itemTransform)
    LinearLayout itemTransform;
    @BindView(R.id.itemMission)
    LinearLayout itemMission;
    @BindView(R.id.itemRecycle)
    LinearLayout itemRecycle;
    @BindView(R.id.itemService)
    LinearLayout itemService;
    @BindView(R.id.itemServer)
    LinearLayout itemServer;
    @BindView(R.id.layoutClockIn)
    View layoutClockIn;
    @BindView(R.id.btnClockIn)
    TextView btnClockIn;
    @BindView(R.id.tvClockIn)
    TextView tvClockIn;

    /**
     * Shows the "already signed in" gray style only for a logged-in user whose account reports
     * clocked in. Users not yet clocked in and logged-out users both get the same sign-in prompt
     * style. This runs at the start of every show(), so the state reflects the user at opening
     * time.
     */
    private void updateClockInState() {
        if (UserManager.getInstance().isLoggedIn()) {
            boolean clockedIn = UserManager.getInstance().getCurrentUser().getClockedIn();
            if (clockedIn) {
                tvClockIn.setTextColor(getResources().getColor(R.color.gray50));
                tvClockIn.setText(R.string.signed_in_today_2);
                btnClockIn.setText(R.string.signed_in);
                btnClockIn.setTextColor(getResources().getColor(R.color.gray140));
                btnClockIn.setBackgroundResource(R.drawable.shape_gray_radius50_stroke);
            } else {
                tvClockIn.setTextColor(0xFFFAC200);
                tvClockIn.setText(R.string.sign_in_to_get_gold_coins_2);
                btnClockIn.setText(R.string.sign_in);
                btnClockIn.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnClockIn.setBackgroundResource(R.drawable.shape_green_stroke_radius100);
            }
        } else {
            tvClockIn.setTextColor(0xFFFAC200);
            tvClockIn.setText(R.string.sign_in_to_get_gold_coins_2);
            btnClockIn.setText(R.string.sign_in);
            btnClockIn.setTextColor(getResources().getColor(R.color.colorPrimary));
            btnClockIn.setBackgroundResource(R.drawable.shape_green_stroke_radius100);
        }
    }
}
