/*
 * A drop-down overlay that lists grouped entries, where the user picks one entry or "all" and
 * confirms with a button. init stores the callbacks and builds the adapter, whose selection
 * listener writes the shared fields allChecked and selectedBean. show resets those fields to the
 * bean it is given, marks the matching entry as selected in every group, and starts the enter
 * animations. The confirm button reads the shared fields and reports the chosen bean, null for
 * "all", or a dismissal. A press on the background fires the dismiss callback and hides the panel.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.cwbgamebox.bean.OpenAccountClassicBean;
import com.a3733.cwbgamebox.bean.OpenAccountClassicFilterData;
import com.a3733.gamebox.adapter.OpenAccountSortFilterAdapter;
import com.bayuol.qqss.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import listener.BiSelectListener;
import callback.ItemSelectListener;
import callback.VpnCallback;

public class OpenAccountSortFilter extends FrameLayout {

    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.rvType)
    HMRecyclerView rvType;
    @BindView(R.id.ll_animate)
    View animateView;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;


    /**
     * Stays null until init runs with non-empty data; show checks it before marking entries.
     */
    public OpenAccountSortFilterAdapter adapter;
    /**
     * True when the adapter last reported "all" as checked; each show resets it to false.
     */
    public boolean allChecked;
    /**
     * The current pick; null means either "all" or nothing picked, and allChecked tells the two
     * apart.
     */
    public OpenAccountClassicBean selectedBean;

    public ItemSelectListener<OpenAccountClassicBean> resultCallback;
    public VpnCallback dismissCallback;

    public OpenAccountSortFilter(@NonNull Context context) {
        super(context);
    }


    public OpenAccountSortFilter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenAccountSortFilter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, inflate(getContext(), R.layout.filter_open_account_sort, this));
        bg.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (dismissCallback != null) {
                        dismissCallback.onDismiss();
                    }
                    hide();
                }
                return true;
            }
        });

        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // reports once.
        RxView.clicks(tvEnsure).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (selectedBean == null) {//选择全部
                            // A null bean with allChecked reports null to mean "all"; a null bean
                            // without it means nothing was picked, so only dismissal is reported.
                            // This handler does not hide the panel itself.
                            if (allChecked) {
                                if (resultCallback != null) {
                                    resultCallback.onItemSelect(null);
                                }
                            } else {
                                if (dismissCallback != null) {
                                    dismissCallback.onDismiss();
                                }
                            }
                        } else {
                            // Whenever selectedBean is set, allChecked is false, because both the
                            // listener and show keep it that way. A non-null pick is therefore
                            // always reported as is.
                            if (resultCallback != null) {
                                resultCallback.onItemSelect(selectedBean);
                            }
                        }
                    }
                });
    }

    public void init(List<OpenAccountClassicFilterData> dataList, ItemSelectListener<OpenAccountClassicBean> resultCallback, VpnCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
        this.resultCallback = resultCallback;
        // The callbacks are stored before this check, so the confirm button and a background press
        // still report even when no adapter was built.
        if (dataList == null || dataList.isEmpty()) return;
        adapter = new OpenAccountSortFilterAdapter((Activity) getContext(), new BiSelectListener<OpenAccountClassicBean, Boolean>() {
            @Override
            public void onSelect(OpenAccountClassicBean param, Boolean checked) {
                allChecked = checked;
                // Checking "all" clears the single pick, while unchecking keeps the reported bean.
                // For example, checked=false with bean B sets allChecked=false and selectedBean=B.
                selectedBean = allChecked ? null : param;
            }
        });
        rvType.setLayoutManager(new LinearLayoutManager(getContext()));
        rvType.setAdapter(adapter);
        adapter.addItems(dataList, true);
    }

    public void show(OpenAccountClassicBean bean) {
        if (isShown()) {
            return;
        }
        // Each opening starts from the given bean with allChecked false, so an earlier "all"
        // choice does not carry over. With a null bean, confirming without a new pick only
        // dismisses.
        allChecked = false;
        selectedBean = bean;
        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
            for (OpenAccountClassicFilterData open : adapter.getItems()) {
                if (open.getDataList() != null && open.getDataList().size() > 0) {
                    for (OpenAccountClassicBean classicBean : open.getDataList()) {
                        // A null bean clears the mark on every entry in every group.
                        if (bean == null) {
                            classicBean.setSelected(false);
                            continue;
                        }
                        // A match needs both id and pid to be equal, so an entry with the same id
                        // under a different pid stays unmarked.
                        if (classicBean.getId() == bean.getId() && classicBean.getPid() == bean.getPid()) {
                            classicBean.setSelected(true);
                        } else {
                            classicBean.setSelected(false);
                        }

                    }
                }
            }
            // The marks are stored on the data items themselves, so a full refresh is needed to
            // redraw every row.
            adapter.notifyDataSetChanged();
        }
        setVisibility(VISIBLE);
        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_show_0_1);
        bg.startAnimation(alphaAnimation);

        Animation transAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_from_top);
        // The slide runs on the animateView wrapper rather than on the list alone.
        animateView.startAnimation(transAnimation);

    }

    public void hide() {
        if (!isShown()) return;

        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_hide_1_0);
        bg.startAnimation(alphaAnimation);

        Animation transAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_to_top);
        animateView.startAnimation(transAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set only after the fade ends, so the panel stays touchable during the
                // exit animation.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Hides at once without animation and without firing the dismiss callback.
     */
    public void hideImmediately() {
        if (!isShown()) return;
        setVisibility(GONE);
    }
}
