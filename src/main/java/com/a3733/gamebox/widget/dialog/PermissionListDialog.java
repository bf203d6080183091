package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;

import java.util.List;

import app.util2.DisplayUtil2;

/**
 * Lists the permissions a game asks for, one line each, under a title, with a close button.
 * The list scrolls when it is longer than the screen.
 */
public class PermissionListDialog extends Dialog {

    public final Activity activity;
    public final LinearLayout llPermissions;

    public PermissionListDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = DisplayUtil2.dpToPx(15);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(R.string.permission_list_title);
        tvTitle.setTextSize(16);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(activity);
        llPermissions = new LinearLayout(activity);
        llPermissions.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(llPermissions);
        LinearLayout.LayoutParams lpScroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        lpScroll.topMargin = padding;
        root.addView(scrollView, lpScroll);

        Button btnClose = new Button(activity);
        btnClose.setText(R.string.close);
        root.addView(btnClose, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root, new LinearLayout.LayoutParams(
                (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85f),
                (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.6f)));
    }

    /** Fills the list with the permissions and shows the dialog. */
    public void show(List<String> permissions) {
        llPermissions.removeAllViews();
        if (permissions != null) {
            for (String permission : permissions) {
                TextView tv = new TextView(activity);
                tv.setTextSize(14);
                tv.setPadding(0, DisplayUtil2.dpToPx(6), 0, DisplayUtil2.dpToPx(6));
                tv.setText(permission);
                llPermissions.addView(tv);
            }
        }
        show();
    }
}
