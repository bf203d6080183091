package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.widget.ShareCommentView;

import app.util.BitmapUtils;
import app.util2.DisplayUtil2;

/**
 * Shows a comment as a shareable card (the game, the comment, its author and a QR code to the
 * game page) with a button that saves the card as a picture to the gallery, and a close button.
 */
public class ShareCommentDialog extends Dialog {

    public final Activity activity;
    public final ShareCommentView shareView;

    public ShareCommentDialog(@NonNull Activity activity, BeanComment comment, JBeanShareInfo.Data data) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        ScrollView scrollView = new ScrollView(activity);
        shareView = new ShareCommentView(activity);
        shareView.setInfo(activity, comment, data);
        scrollView.addView(shareView);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, DisplayUtil2.dpToPx(10), 0, 0);
        Button btnClose = new Button(activity);
        btnClose.setText(R.string.close);
        Button btnSave = new Button(activity);
        btnSave.setText(R.string.save_share_image);
        buttons.addView(btnClose, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnSave, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapUtils.saveBitmapToGallery(activity, System.currentTimeMillis() + ".jpg", shareView.createImage());
                dismiss();
            }
        });

        setContentView(root, new LinearLayout.LayoutParams(
                (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85f),
                (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.8f)));
    }
}
