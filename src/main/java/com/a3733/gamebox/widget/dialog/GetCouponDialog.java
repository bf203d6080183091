/*
 * Displays a list of BeanCoupon entries with a title, a description and a close icon, and can
 * switch into a mode with a get button. The constructor builds the view and attaches the adapter.
 * setCouponList fills the adapter and sizes the list to one, two or about two and a half rows.
 * setGetMode changes the texts and wires the get button to the caller's handler.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GetPushCouponAdapter;
import com.a3733.gamebox.bean.BeanCoupon;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util2.DisplayUtil2;

public class GetCouponDialog extends Dialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.recyclerView)
    HMRecyclerView recyclerView;
    @BindView(R.id.btnGet)
    TextView btnGet;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    public GetPushCouponAdapter adapter;

    public GetCouponDialog(@NonNull Context context) {
        super(context);

        // Back press does not close the dialog; the close icon does, or the caller can dismiss it.
        setCancelable(false);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = View.inflate(context, R.layout.dialog_get_coupon, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        RxView.clicks(ivClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });

        // The context must be an Activity, or this cast throws ClassCastException.
        adapter = new GetPushCouponAdapter((Activity) context);
        recyclerView.setAdapter(adapter);
    }

    public void setCouponList(List<BeanCoupon> list) {
        // One row is 71 dp in pixels, for example 213 px at density 3, which is also the height
        // used for a single coupon.
        int height = DisplayUtil2.dpToPx(71.0F);
        // The list must not be null, since its size is read here.
        int size = list.size();
        switch (size) {
            case 1:
                break;
            case 2:
                height *= 2;
                break;
            default:
                // Zero or three or more coupons use 2.4 rows. With 213 px that is 511.2, and the
                // compound assignment truncates it to 511.
                height *= 2.4;
                break;
        }
        adapter.setItems(list);

        // The existing layout params are changed in place, so requestLayout is needed for the new
        // height to take effect.
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        lp.height = height;
        recyclerView.requestLayout();
    }

    public void setGetMode(View.OnClickListener onClickListener) {
        tvTitle.setText(R.string.receive_vouchers);
        tvDesc.setText(R.string.after_successful_receipt_of_securities);
        btnGet.setVisibility(View.VISIBLE);
        // btnGet has no other handler here, so the dialog stays open after the tap unless the
        // handler closes it.
        btnGet.setOnClickListener(onClickListener);
    }
}
