/*
 * Builds a card dialog whose title and body come from hooks called in its constructor. The
 * constructor sets activity and asks getTitle and onCreateContentView. It stacks them in a rounded
 * white column four fifths of the screen wide, binds ButterKnife fields, then runs initViews,
 * bindEvents and bindClickListeners in that order. Subclasses either supply a layout id or
 * override onCreateContentView to build views in code. changeUserEx is the shared save path for
 * one profile field.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * The frame of the profile edit dialogs: a white card with the subclass's title over its layout.
 * The constructor inflates getLayoutId(), binds the views, then calls initViews, bindEvents and
 * bindClickListeners, so these run before a subclass's own fields are initialized.
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Set before any hook runs, so overrides of getTitle or onCreateContentView may use it.
     */
    public final Activity activity;
    public final TextView tvTitle;
    public final View contentView;

    public BaseDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // Corners are rounded at 10dp; the transparent window background set below lets them show.
        bg.setCornerRadius(DisplayUtil2.dpToPx(10.0F));
        root.setBackground(bg);

        tvTitle = new TextView(activity);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        int pad = DisplayUtil2.dpToPx(15.0F);
        tvTitle.setPadding(pad, pad, pad, pad);
        String title = getTitle();
        tvTitle.setText(title);
        // An empty or null title hides the row instead of leaving 15dp of padding around nothing.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Runs inside the superclass constructor. A subclass that assigns view fields here must
        // leave those fields without initializers, or Java resets them after this constructor
        // returns.
        contentView = onCreateContentView();
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Bound after setContentView so ButterKnife finds views in the finished column, before the
        // three hooks below use them.
        ButterKnife.bind(this, root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Multiplies before dividing to keep integer precision. Example: a 1084 px wide screen
            // gives 1084 * 4 / 5 = 867, where dividing first would give 864.
            lp.width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            window.setAttributes(lp);
        }

        initViews();
        bindEvents();
        bindClickListeners();
    }

    public abstract int getLayoutId();

    /** The body under the title: the layout of getLayoutId(). */
    public View onCreateContentView() {
        // A subclass that overrides onCreateContentView needs no real layout id, because
        // getLayoutId is only read here.
        return View.inflate(activity, getLayoutId(), null);
    }

    public abstract String getTitle();

    public abstract void initViews();

    /** Subscribes the dialog's input and button events; a dialog overrides this or bindClickListeners. */
    public void bindEvents() {
    }

    public void bindClickListeners() {
    }

    public boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Saves one field of the user's extra info (sex, birthday or qq). The info is read first, so
     * the other fields are sent back as the server has them; the dialog closes once it is saved.
     */
    public final void changeUserEx(final String key, final String value) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().getUserInfoEx(activity, new ApiCallback<JBeanUserEx>() {
            @Override
            public void onSuccess(JBeanUserEx result) {
                Gson gson = new Gson();
                // A null data object starts from an empty JSON object, so then only the given key
                // is sent. The key must be the JSON name Gson uses for a BeanUserEx field;
                // fromJson drops an unknown name. Example: key "qq" replaces only qq and keeps the
                // birthday the server returned.
                JsonObject json = result.getData() == null ? new JsonObject()
                        : gson.toJsonTree(result.getData()).getAsJsonObject();
                json.addProperty(key, value);
                BeanUserEx userEx = gson.fromJson(json, BeanUserEx.class);
                GameApi.getInstance().changeExInfo(userEx, activity, new ApiCallback<JBeanUserEx>() {
                    @Override
                    public void onSuccess(JBeanUserEx saved) {
                        // The waiting dialog stays up through both requests and closes on either
                        // failure or on the final save; a failure leaves this dialog open.
                        ProgressDialogUtils.dismissProgressDialog();
                        ToastUtil.showToast(activity, saved.getMsg());
                        dismiss();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }
}
