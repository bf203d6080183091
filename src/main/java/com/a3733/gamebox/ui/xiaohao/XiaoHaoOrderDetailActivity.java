/*
 * Opens the inherited order detail screen from a fragment: startByOrder puts the order under
 * ORDER_BEAN and starts the screen for a result with REQUEST_CODE, so the answer comes back to
 * that fragment.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.a3733.gamebox.bean.BeanXiaoHaoOrder;
import com.a3733.gamebox.tab.activity.TransactionXiaoHaoDetailActivity;

import app.util2.ToastUtil;

/**
 * Detail of one of the user's own orders, opened from the "my orders" list. It shows the order the
 * way the trade detail screen does, but is started for a result so that the list reloads after the
 * order changes (result code 4 or 5 for request code 2).
 */
public class XiaoHaoOrderDetailActivity extends TransactionXiaoHaoDetailActivity {

    public static final int REQUEST_CODE = 2;

    public static void startByOrder(Fragment fragment, BeanXiaoHaoOrder bean) {
        // A null order only shows a toast and starts nothing.
        if (bean == null) {
            ToastUtil.show(fragment.getContext(), "缺少参数");
            return;
        }
        Intent intent = new Intent(fragment.getContext(), XiaoHaoOrderDetailActivity.class);
        intent.putExtra(ORDER_BEAN, bean);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }
}
