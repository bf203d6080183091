/*
 * A drop-down overlay that shows a vertical list of server entries over a background view and
 * closes when that background is pressed. Inflation binds the background and the list; init then
 * stores the dismiss callback and, for a non-empty list, builds the adapter and hands it the
 * item-selection callback. show and hide switch visibility with fade and slide animations. A press
 * on the background first fires the dismiss callback and then hides the panel. init needs the
 * bound list view, so it must run after inflation.
 */
package com.a3733.cwbgamebox.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.cwbgamebox.bean.OpenAccountClassicServerBean;
import com.a3733.gamebox.adapter.OpenAccountServersFilterAdapter;
import com.bayuol.qqss.R;

import java.util.List;

import callback.ItemSelectListener;
import callback.VpnCallback;

public class OpenAccountServersFilter extends FrameLayout {

    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.rvType)
    HMRecyclerView rvType;

    /**
     * Set by init and called on a background press before hiding; if it is null, a press only
     * hides the panel.
     */
    public VpnCallback dismissCallback;

    public OpenAccountServersFilter(@NonNull Context context) {
        super(context);
    }

    public OpenAccountServersFilter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenAccountServersFilter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the panel layout into this frame and binds bg and rvType; both stay null until
        // this runs, so init, show and hide fail if called earlier.
        ButterKnife.bind(this, inflate(getContext(), R.layout.filter_open_account_servers, this));
        bg.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press acts, but move and up events also return true, so every touch on
                // the background is consumed and never reaches views beneath the overlay.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (dismissCallback != null) {
                        dismissCallback.onDismiss();
                    }
                    hide();
                }
                return true;
            }
        });
    }

    public void init(List<OpenAccountClassicServerBean> dataList, ItemSelectListener<String> resultCallback, VpnCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
        // The callback is stored before this check, so with a null or empty list a background
        // press still reports dismissal while the list stays without an adapter.
        if (dataList == null || dataList.isEmpty()) return;
        // The context is cast to Activity, so the view must sit in an Activity context or this
        // throws ClassCastException.
        HMBaseAdapter<OpenAccountClassicServerBean> adapter = new OpenAccountServersFilterAdapter((Activity) getContext(), R.layout.item_open_account_servers_filter, resultCallback);
        adapter.setEnableFooter(false);
        rvType.setLayoutManager(new LinearLayoutManager((Activity) getContext()));
        rvType.setAdapter(adapter);
        adapter.addItems(dataList, true);
    }

    public void show() {
        // isShown is true only while this view and all its ancestors are visible and attached, so
        // calling show on an open panel does nothing.
        if (isShown()) {
            return;
        }

        setVisibility(VISIBLE);
        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_show_0_1);
        bg.startAnimation(alphaAnimation);

        Animation transAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_from_top);
        rvType.startAnimation(transAnimation);
    }

    public void hide() {
        if (!isShown()) return;

        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_hide_1_0);
        bg.startAnimation(alphaAnimation);

        Animation transAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_to_top);
        rvType.startAnimation(transAnimation);
        // Visibility becomes GONE only when the fade ends, so the panel stays visible and keeps
        // consuming touches during the exit animation.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Drops the panel at once without animation and without firing the dismiss callback.
     */
    public void hideImmediately() {
        if (!isShown()) return;
        setVisibility(GONE);
    }
}
