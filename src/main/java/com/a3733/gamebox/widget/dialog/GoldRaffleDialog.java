/*
 * Shows the result of a gold-coin raffle draw and offers buttons to draw again. The constructor
 * inflates and binds the layout. It then calls updateView, which picks the one-prize or ten-prize
 * panel from the list length and fills the cost tips from the dial data, and finally wires the
 * clicks. Either draw-again button reports a choice code to the listener set through
 * setOnGoldRaffleChooseWayListener and then dismisses; the close icon only dismisses.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GoldRaffleResultAdapter;
import com.a3733.gamebox.bean.BeanGoldDial;
import com.a3733.gamebox.bean.BeanGoldRaffle;

import app.image.ImageLoader;

import java.util.List;

/**
 * 抽奖结果显示窗口
 */

public class GoldRaffleDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    /**
     * Clickable container acting as the ten-draw button; its click reports choice 2.
     */
    @BindView(R.id.tvGoldRaffleTen)
    LinearLayout tvGoldRaffleTen;
    /**
     * Clickable container acting as the single-draw button; its click reports choice 1.
     */
    @BindView(R.id.tvGoldRaffleOne)
    LinearLayout tvGoldRaffleOne;
    @BindView(R.id.recyclerView)
    HMRecyclerView recyclerView;
    @BindView(R.id.llGoldRaffleOne)
    LinearLayout llGoldRaffleOne;
    @BindView(R.id.llGoldRaffleTen)
    LinearLayout llGoldRaffleTen;
    @BindView(R.id.ivGoldOneImage)
    ImageView ivGoldOneImage;
    @BindView(R.id.tvGoldOneText)
    TextView tvGoldOneText;
    @BindView(R.id.tvGoldRaffleTenTips)
    TextView tvGoldRaffleTenTips;
    @BindView(R.id.tvGoldRaffleOneTips)
    TextView tvGoldRaffleOneTips;

    public Activity activity;
    /**
     * Read only when a click fires, so it may be set after construction; while null, the draw
     * buttons just dismiss.
     */
    public GoldRaffleDialog.OnChooseWayListener chooseWayListener;

    public GoldRaffleDialog(@NonNull Activity activity, BeanGoldDial goldDial, List<BeanGoldRaffle.ListBean> goldWonList) {
        super(activity);
        this.activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(activity, R.layout.dialog_gold_raffle, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Outside touches no longer close the dialog, but cancelable is left unchanged, so a back
        // press still does.
        setCanceledOnTouchOutside(false);

        updateView(goldDial, goldWonList);
        bindClickListeners();
    }

    /**
     * 初始化和更新界面信息展示
     */
    public final void updateView(BeanGoldDial goldDial, List<BeanGoldRaffle.ListBean> beanGoldDial) {
        // Only lengths 1 and 10 switch the panels. A null, empty or other-length list leaves both
        // panels as the layout declares them, and the tips below are still filled.
        if (beanGoldDial != null && !beanGoldDial.isEmpty()) {
            switch (beanGoldDial.size()) {
                case 1:
                    llGoldRaffleOne.setVisibility(View.VISIBLE);
                    llGoldRaffleTen.setVisibility(View.GONE);
                    showSingleResult(beanGoldDial.get(0));
                    break;

                case 10:
                    llGoldRaffleOne.setVisibility(View.GONE);
                    llGoldRaffleTen.setVisibility(View.VISIBLE);
                    showTenResults(beanGoldDial);
                    break;

                default:
                    break;
            }

        }

        // A null dial or an empty ten-draw cost falls back to a fixed string that takes no cost
        // argument.
        if (goldDial == null || TextUtils.isEmpty(goldDial.getTenGold())) {
            tvGoldRaffleTenTips.setText(R.string.ten_gold_coins_2);
        } else {
            tvGoldRaffleTenTips.setText(String.format(activity.getString(R.string.ten_gold_coins), goldDial.getTenGold()));
        }

        // Without a single-draw cost the tip is formatted with "10"; a getOneGold() of "20" fills
        // the same format with 20 instead.
        if (goldDial == null || TextUtils.isEmpty(goldDial.getOneGold())) {
            tvGoldRaffleOneTips.setText(String.format(activity.getString(R.string.one_more_time_1), "10"));
        } else {
            tvGoldRaffleOneTips.setText(String.format(activity.getString(R.string.one_more_time_1), goldDial.getOneGold()));
        }
    }

    public final void bindClickListeners() {
        ivClose.setOnClickListener(this);
        tvGoldRaffleTen.setOnClickListener(this);
        tvGoldRaffleOne.setOnClickListener(this);
    }

    public final void showSingleResult(BeanGoldRaffle.ListBean result) {
        // A null entry leaves the single panel's image and text as they were.
        if (result != null) {
            String resultIconUrl = result.getGoodsIconUrl();
            String resultName = result.getGoodsName();
            ImageLoader.loadPlain(activity, resultIconUrl, ivGoldOneImage);
            tvGoldOneText.setText(resultName);
        }
    }

    public final void showTenResults(List<BeanGoldRaffle.ListBean> beanGoldDialList) {
        // A new adapter is built on each call, so calling updateView again shows only the new
        // list.
        HMBaseAdapter<BeanGoldRaffle.ListBean> goldRaffleResultAdapter = new GoldRaffleResultAdapter(activity);
        // Five columns lay ten results out as two rows of five.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(goldRaffleResultAdapter);
        goldRaffleResultAdapter.addItems(beanGoldDialList, true);
    }

    @Override
    public void onClick(View v) {
        // Choice codes are 1 for drawing once and 2 for drawing ten times; the listener is
        // notified before dismiss.
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;

            case R.id.tvGoldRaffleOne:
                if (chooseWayListener != null) {
                    chooseWayListener.onChooseWay(1);
                }
                dismiss();
                break;

            case R.id.tvGoldRaffleTen:
                if (chooseWayListener != null) {
                    chooseWayListener.onChooseWay(2);
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Receives the draw-again choice code described in onClick.
     */
    public interface OnChooseWayListener {
        void onChooseWay(int chooseWay);
    }

    /**
     * 选择奖池后继续留在此界面抽奖的回调通知
     */
    public GoldRaffleDialog setOnGoldRaffleChooseWayListener(GoldRaffleDialog.OnChooseWayListener listener) {
        chooseWayListener = listener;
        // Returning this lets the setter be chained after the constructor and before show().
        return this;
    }
}
