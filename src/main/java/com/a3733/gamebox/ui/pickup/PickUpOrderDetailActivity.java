/*
 * Opens the trade-detail screen for a pick-up order. The list fragment is the caller and receives
 * the result.
 */
package com.a3733.gamebox.ui.pickup;

import android.content.Intent;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanXiaoHaoOrder;
import com.a3733.gamebox.tab.activity.TransactionXiaoHaoDetailActivity;

import app.util2.ToastUtil;

/**
 * Detail of one pick-up order, shown the way the trade detail shows an order. It is started for a
 * result from its order list, which reloads when the order changed (result code 4).
 */
public class PickUpOrderDetailActivity extends TransactionXiaoHaoDetailActivity {

    /**
     * PickUpTradeChildFragment.onActivityResult matches this code before it reloads.
     */
    public static final int REQUEST_CODE = 1;

    public static void start(PickUpTradeChildFragment fragment, BeanXiaoHaoOrder order) {
        // A null order shows a toast and opens nothing.
        if (order == null) {
            ToastUtil.show(fragment.getContext(), fragment.getString(R.string.missing_parameter));
            return;
        }
        Intent intent = new Intent(fragment.getContext(), PickUpOrderDetailActivity.class);
        intent.putExtra(ORDER_BEAN, order);
        // Started from the fragment so that the result goes to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }
}
