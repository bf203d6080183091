package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;

import app.user.AppPrefs;
import app.util2.DisplayUtil2;

/**
 * Settings of the web-app home: the address to open instead of the configured one (the start
 * screen prefers it when it is set; empty goes back to the configured address). Saving stores
 * the address and tells the listener, which closes the web-app home so that the next start uses
 * it. Cancel leaves everything as it was.
 */
public class SetWebAppDialog extends Dialog {

    public final EditText etUrl;
    public OnChooseListener listener;

    public SetWebAppDialog(@NonNull Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = DisplayUtil2.dpToPx(15);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView tvTitle = new TextView(activity);
        tvTitle.setTextSize(16);
        tvTitle.setText(R.string.web_app_url_title);
        root.addView(tvTitle);

        etUrl = new EditText(activity);
        etUrl.setSingleLine();
        etUrl.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        etUrl.setHint(AppPrefs.getInstance().getWebAppUrl());
        etUrl.setText(AppPrefs.getInstance().getWebAppUrlTest());
        root.addView(etUrl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button btnCancel = new Button(activity);
        btnCancel.setText(R.string.cancel);
        Button btnCommit = new Button(activity);
        btnCommit.setText(R.string.confirm);
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnCommit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPrefs.getInstance().setWebAppUrlTest(etUrl.getText().toString().trim());
                dismiss();
                if (listener != null) {
                    listener.onChoose();
                }
            }
        });

        setContentView(root);
    }

    public void setOnChoose(OnChooseListener listener) {
        this.listener = listener;
    }

    public interface OnChooseListener {
        void onChoose();
    }
}
