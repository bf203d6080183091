/*
 * Shows a centered, non-cancelable message dialog with a confirm button, an optional tip line and
 * an optional button that calls ActionNavigator.openVipCenterForResult. Views are bound through
 * GetGoldCoinsDialog_ViewBinding, which also sends confirm taps to onClick, and that tap closes
 * the dialog. setMsg and setTip write to the views only while they are bound.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.user.UserManager;

import app.util.ActionNavigator;

import app.util2.DisplayUtil2;
import app.util2.ClickGuard;

public class GetGoldCoinsDialog extends Dialog {

    @BindView(R.id.tvMsg)
    TextView tvMsg;

    @BindView(R.id.btnCommit)
    TextView btnCommit;

    @BindView(R.id.tvTip)
    TextView tvTip;

    @BindView(R.id.btnSvip)
    TextView btnSvip;

    public GetGoldCoinsDialog(@NonNull Activity activity) {
        super(activity);
        // Stored first so the SVIP button handler has an activity to launch from.
        this.activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.dialog_get_gold_coins, null);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(view);

        // Binding happens after setContentView so the views can be found by id.
        ButterKnife.bind(this, view);
        setCancelable(false);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The width is the screen width minus 70 dp, for example 1080 − 210 = 870 px at density 3;
        // the height wraps the content.
        attributes.width = screenWidth - DisplayUtil2.dpToPx(70.0F);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    @OnClick(R.id.btnCommit)
    public void onClick(View view) {
        // ClickGuard drops taps it judges too close together, on top of the binding's debouncing
        // listener.
        if (ClickGuard.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.btnCommit:
                dismiss();
                break;
        }
    }

    public void setBgColor(int color) {
    }

    public void setMsg(CharSequence msg) {
        // The view fields become null after unbind; the setter then does nothing.
        if (tvMsg != null)
            tvMsg.setText(msg);
    }

    public void setTip(String msg) {
        if (tvTip != null) {
            tvTip.setText(msg);
            // A null or empty tip hides the line, so it takes no space.
            tvTip.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        }
    }

    public Activity activity;

    /**
     * Each call makes the button visible and adds one more throttled click subscription.
     */
    public void showSvipOpen() {
        if (btnSvip != null) {
            btnSvip.setVisibility(View.VISIBLE);
            RxView.clicks(btnSvip)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // When no user is logged in, the tap does nothing and the dialog stays
                            // open.
                            if (!UserManager.getInstance().isLoggedIn())
                                return;

                            // The stored activity is passed with request code 101, and the dialog
                            // closes right after.
                            ActionNavigator.openVipCenterForResult(activity, 101);
                            dismiss();
                        }
                    });
        }
    }
}
