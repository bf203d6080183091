/*
 * Shows one ad as a centered, full-width picture and decides whether it may pop. The constructor
 * builds the window and loads the picture, preferring the background image and falling back to the
 * icon. shouldShow checks the ad against the day stored in AppPrefs, and show writes that day
 * back, so a caller asks shouldShow before show. Taps on the close button or the picture go
 * through onClick, which drops rapid repeats.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanAction;

import app.image.ImageLoader;
import app.user.AppPrefs;
import app.util.ActionNavigator;
import app.util2.ClickGuard;
import calendar.lunar.DateUtil;

/**
 * The home popup ad: a full-width picture with a close button; a tap on the picture closes the
 * dialog and opens what the ad's action points to. The day it was shown is recorded, and
 * shouldShow keeps an ad with pop type 1 to once a day.
 */
public class ActionAdDialog extends Dialog {

    /** Pop type of an ad that is shown at most once a day; other types are shown every time. */
    public static final int POP_TYPE_ONCE_A_DAY = 1;

    @BindView(R.id.image)
    ImageView image;

    public Activity activity;
    public BeanAction action;

    public ActionAdDialog(@NonNull Activity activity, BeanAction action) {
        super(activity);
        this.activity = activity;
        this.action = action;
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.dialog_home_ad, null);
        // The window background is transparent, so only the layout's own picture and close button
        // are drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view);
        ButterKnife.bind(this, view);
        // A touch outside does not close it; the close button, the picture or the back key do.
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        // Example: an empty background URL with an icon URL loads the icon. shouldShow already
        // refuses an ad that has neither.
        String imageUrl = !TextUtils.isEmpty(action.getBgImgUrl()) ? action.getBgImgUrl() : action.getIconUrl();
        ImageLoader.loadWithPlaceholder(activity, imageUrl, image, 0);
    }

    /** False for a once-a-day ad that was already shown today, or an ad without a picture. */
    public boolean shouldShow(BeanAction action) {
        if (TextUtils.isEmpty(action.getBgImgUrl()) && TextUtils.isEmpty(action.getIconUrl())) {
            return false;
        }
        // Example: if the ad was shown earlier today, the stored day equals today's formatted
        // date, so this returns false until the date changes. The comparison relies on AppPrefs
        // giving back the day in DateUtil.datePattern form.
        if (action.getPopType() == POP_TYPE_ONCE_A_DAY) {
            String today = DateUtil.formatTime(System.currentTimeMillis(), DateUtil.datePattern);
            return !today.equals(AppPrefs.getInstance().getPopAdShowTime());
        }
        return true;
    }

    @Override
    public void show() {
        super.show();
        // Stored after super.show, so the day is recorded only once the window has actually been
        // shown.
        AppPrefs.getInstance().setPopAdShowTime(System.currentTimeMillis());
    }

    @OnClick({R.id.iv_close, R.id.image})
    public void onClick(View view) {
        if (ClickGuard.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.image:
                // The dialog closes before dispatching, so the target opens with the ad already
                // gone.
                dismiss();
                ActionNavigator.dispatchAction(activity, action);
                break;
        }
    }
}
