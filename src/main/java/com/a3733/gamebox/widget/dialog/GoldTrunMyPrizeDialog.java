/*
 * Lists the user's prize records in a dialog. The constructor inflates and binds the layout and
 * hooks up the close button. initData must then be called with a non-null list. It either shows an
 * empty-records tip, or fills a new GoldWonAdapter and caps the list height at seven rows.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GoldWonAdapter;
import com.a3733.gamebox.bean.BeanGoldWon;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util2.DisplayUtil2;

/**
 * 金币转盘 中奖中心 领取记录
 */

public class GoldTrunMyPrizeDialog extends Dialog {

    @BindView(R.id.ivClose)
    View ivClose;
    @BindView(R.id.tvGoldWonTips)
    TextView tvGoldWonTips;
    @BindView(R.id.recyclerView)
    HMRecyclerView recyclerView;

    public GoldWonAdapter adapter;

    public GoldTrunMyPrizeDialog(@NonNull Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(context, R.layout.dialog_gold_turn_my_prize, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        bindCloseClick();
    }

    public final void bindCloseClick() {
        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // double tap dismisses only once.
        RxView.clicks(ivClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });
    }

    /**
     * Above seven records the list is fixed at seven 39dp rows and scrolls, so 12 records give 7 ×
     * 39dp = 273dp; seven or fewer records wrap their content.
     */
    public final void adjustRecyclerHeight(RecyclerView recyclerView, List<BeanGoldWon.ListBean> datas) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        int oneItemHeight = DisplayUtil2.dpToPx(39F);
        if (datas.size() > 7) {
            layoutParams.height = oneItemHeight * 7;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Setting the params back makes the view request a new layout with the changed height.
        recyclerView.setLayoutParams(layoutParams);
    }

    public void initData(Activity activity, List<BeanGoldWon.ListBean> datas) {
        // A new adapter replaces any earlier one each time initData runs.
        adapter = new GoldWonAdapter(activity);
        recyclerView.setAdapter(adapter);
        // datas must not be null, since size() is called on it directly.
        if (datas.size() == 0) {
            tvGoldWonTips.setVisibility(View.VISIBLE);
            tvGoldWonTips.setText(R.string.no_award_record);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvGoldWonTips.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.addItems(datas, true);
            adjustRecyclerHeight(recyclerView, datas);
        }
    }
}
