/*
 * Shows a confirmation dialog built around a DownloadButton. The constructor sets up the window
 * and binds the views. Callers then fill in the title, content, cancel text and confirm text
 * through chained setters. A click on either button dismisses the dialog before reporting to the
 * one ConfirmDownloadCallback. setConfirmText is where the confirm button receives its activity
 * and BeanGame through init.
 */
package com.a3733.gamebox.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;

import app.util2.ClickGuard;
import app.util2.DisplayUtil2;

public class ConfirmDownloadDialog extends Dialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnCancel)
    TextView tvCancel;
    @BindView(R.id.btnConfirm)
    DownloadButton tvConfirm;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    /**
     * Kept so setConfirmText can pass it to DownloadButton.init.
     */
    public Activity activity;
    /**
     * Optional; both click paths check it for null, so without a callback a click only closes the
     * dialog.
     */
    public ConfirmDownloadCallback callback;

    public ConfirmDownloadDialog(@NonNull Activity activity) {
        super(activity);

        this.activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_download);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        // Width is 90% of the screen, truncated: for example, 1080 px becomes 972 px. The
        // assignment changes the attributes object returned by getAttributes.
        params.width = (int) (widthPixels * 0.9);

        // Binding must follow setContentView(int), because the views it looks up come from that
        // layout; tvConfirm is used right below.
        ButterKnife.bind(this, this);

        setCancelable(true);

        tvConfirm.setOnClickDownloadListener(new DownloadButton.ClickDownloadListener() {
            @Override
            public void onClick() {
                // Dismisses first and reports second, so onConfirm runs with the dialog already
                // closed.
                ConfirmDownloadDialog.this.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });

        tvConfirm.setTextSize(14f);
        tvConfirm.setHeight(DisplayUtil2.dpToPx(32.0F));
        tvConfirm.setButtonColor(null, null, null, activity.getDrawable(R.drawable.layer_list_download_normal), null, null, null, null);
        tvConfirm.setOpenText(activity.getString(R.string.open_game));
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.btnCancel)
    public void onClick(View v) {
        // A tap that ClickGuard reports as too fast is dropped entirely: no dismiss and no
        // onCancel.
        if (ClickGuard.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btnCancel) {
            this.dismiss();

            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    public ConfirmDownloadDialog setCancelText(CharSequence text) {
        tvCancel.setText(text);
        return this;
    }

    /**
     * The download text and bottom-button flag are set before init, which receives the activity
     * and the game.
     */
    public ConfirmDownloadDialog setConfirmText(String text, BeanGame bean) {
        tvConfirm.setDownloadText(text);
        tvConfirm.setDetailBottomBtn(true);
        tvConfirm.init(activity, bean);

        return this;
    }

    public ConfirmDownloadDialog setContent(CharSequence text) {
        if (tvContent != null) {
            tvContent.setText(text);
        }
        return this;
    }

    /**
     * Only the View overload is overridden. It swaps the children of llContainer instead of the
     * window content, so the constructor's setContentView(int) call still sets the whole layout.
     * It needs llContainer, which is only bound once the constructor has finished.
     */
    @Override
    public void setContentView(View view) {
        llContainer.removeAllViews();
        llContainer.addView(view);
    }

    public void setOnClickCallback(ConfirmDownloadCallback callback) {
        this.callback = callback;
    }

    public interface ConfirmDownloadCallback {

        void onCancel();

        void onConfirm();
    }

    public ConfirmDownloadDialog setTitleText(CharSequence text) {
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
        return this;
    }
}
