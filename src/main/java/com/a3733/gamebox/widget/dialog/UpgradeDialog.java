/*
 * Update prompt that shows the package size, version, release notes and the app's channel, in
 * optional or mandatory form. remindLater picks the form. When optional, the dialog can be
 * dismissed with back and shows a "下次更新" cancel button. When mandatory, back does nothing and the
 * cancel button is hidden. Button taps reach the listener set through setOnClickCallback, which
 * must be set before the user acts, or the taps do nothing.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;
import com.blankj.utilcode.util.AppUtils;

import app.user.ChannelManager;
import app.user.UserManager;

public class UpgradeDialog extends Dialog implements View.OnClickListener {
    public boolean remindLater;
    public View contentview;

    public OnUpgradeClickListener callback;

    /**
     * size, version and info are shown as given, with no formatting.
     */
    public UpgradeDialog(@NonNull Context context, String size, String version, String info, boolean remindLater) {
        super(context, R.style.dialog_sweet_alert);

        this.remindLater = remindLater;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentview = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_up, null);
        setContentView(contentview);

        TextView tvSize = (TextView) contentview.findViewById(R.id.tvSize);
        TextView tvVersion = (TextView) contentview.findViewById(R.id.tvVersion);
        TextView tvChannel = (TextView) contentview.findViewById(R.id.tvChannel);
        TextView tvInfo = (TextView) contentview.findViewById(R.id.tvInfo);
        Button btnCancel = (Button) contentview.findViewById(R.id.btnCancel);
        Button btnUpdate = (Button) contentview.findViewById(R.id.btnUpdate);

        btnCancel.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);

        // For a logged-in official user with a usable sub-channel the label gets a suffix, for
        // example channel "A" with sub-channel "b" shows "A(b)". An empty sub-channel or the
        // literal "empty" leaves the label as it is.
        String channel = ChannelManager.getInstance().getChannel();
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getCurrentUser().getIsOfficial()) {
            String subChannel = ChannelManager.getInstance().resolveChannel(context);
            if (!TextUtils.isEmpty(subChannel) && !"empty".equals(subChannel)) {
                channel += "(" + subChannel + ")";
            }
        }
        tvChannel.setText(channel);
        tvSize.setText(size);
        tvVersion.setText(version);
        tvInfo.setText(info);
        // Ties the back key to remindLater, while outside taps never close the dialog in either
        // mode.
        setCancelable(remindLater);
        setCanceledOnTouchOutside(false);
        btnCancel.setText(remindLater ? "下次更新" : "放弃");
        btnCancel.setVisibility(remindLater ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnCancel) {
            // In the mandatory case the handler calls AppUtils.exitApp() and returns without
            // dismissing or notifying the callback.
            if (!remindLater) {
                AppUtils.exitApp();
                return;
            }

            {
                // The dialog is dismissed before onCancel runs, so the callback sees an
                // already-closed dialog.
                dismiss();
                if (callback != null) {
                    callback.onCancel(this);
                }
            }
        } else if (i == R.id.btnUpdate) {
            // Update does not dismiss, so the callback decides whether the dialog stays open, for
            // example while downloading.
            if (callback != null) {
                callback.onUpdate(this);
            }
        }
    }

    public void setOnClickCallback(OnUpgradeClickListener callback) {
        this.callback = callback;
    }

    public interface OnUpgradeClickListener {
        void onUpdate(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
