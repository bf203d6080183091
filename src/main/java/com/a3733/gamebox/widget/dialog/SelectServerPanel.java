/*
 * Bottom picker that lets the user choose a server name from a wheel, drawn inside the activity's
 * content view rather than in a separate window. setupViews attaches the panel to
 * android.R.id.content during construction, so the context must be an Activity, and the panel
 * starts hidden. show and hide animate a dimming mask and the bottom content in and out, and the
 * hiding flag stops hide from running again while its animation plays. Commit reports the wheel's
 * selected item to the listener, then hides; cancel and mask taps only hide.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.widget.WheelView;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectServerPanel extends FrameLayout {

    /**
     * This flag is true from the start of hide until the mask fade ends, and show resets it.
     */
    public boolean hiding;

    public View maskView;
    public View contentView;

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.wvServer)
    WheelView wvServer;
    @BindView(R.id.tvCommit)
    TextView tvCommit;

    public SelectServerPanel(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public final void setupViews() {
        // The context is cast to Activity, so any other context type throws ClassCastException
        // here.
        ViewGroup content = ((Activity)getContext()).findViewById(android.R.id.content);
        setVisibility(GONE);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        // The colour is ARGB with alpha 0x88 out of 0xFF, which gives roughly 53% opaque black.
        int maskColor = 0x88000000;
        maskView.setBackgroundColor(maskColor);
        addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        contentView = View.inflate(getContext(), R.layout.layout_select_server, null);
        // Binding against contentView makes the ids resolve inside the inflated picker layout.
        ButterKnife.bind(this, contentView);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        // The content is added after the mask, so it is drawn on top and receives touches before
        // the mask does.
        addView(contentView, lp);

        wvServer.setShowLine(false);

        RxView.clicks(tvCancel).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        hide();
                    }
                });
        // Any tap on the dimmed area outside the picker closes the panel.
        RxView.clicks(maskView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        hide();
                    }
                });
        RxView.clicks(tvCommit).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // With no listener set, commit only hides the panel. getSeletedItem is the
                        // wheel's method as it is named.
                        if (selectedListener != null) {
                            selectedListener.onServerSelected(wvServer.getSeletedItem());
                        }
                        hide();
                    }
                });
    }

    /**
     * The wheel's items are replaced, so call this before show for the list to appear.
     */
    public void setData(List<String> data) {
        wvServer.setItems(data);
    }

    public void show() {
        if (getVisibility() == VISIBLE)
            return;

        hiding = false;

        // The panel becomes visible before the animations start, so they play on a drawn view.
        setVisibility(VISIBLE);
        maskView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_show_0_1));
        contentView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.translate_from_bottom));
    }

    public void hide() {
        // This guard skips the call when the panel is already hidden or already animating out.
        if (hiding || GONE == getVisibility())
            return;

        hiding = true;

        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_hide_1_0);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            // The panel turns GONE only when the mask fade ends. Until then it stays VISIBLE and
            // still takes taps, and the hiding flag keeps those taps from starting a second hide.
            @Override
            public void onAnimationEnd(final Animation animation) {
                hiding = false;
                setVisibility(GONE);
            }
        });
        maskView.startAnimation(alphaAnimation);
        contentView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.translate_to_bottom));
    }

    public void setOnSelectedServerListener(OnServerSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * This field stays null until setOnSelectedServerListener is called.
     */
    public OnServerSelectedListener selectedListener;
    public interface OnServerSelectedListener {
        void onServerSelected(String server);
    }

}
