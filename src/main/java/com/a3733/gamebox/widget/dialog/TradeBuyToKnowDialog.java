/*
 * Shows a buyer notice in which the purchase can only be confirmed once the checkbox is ticked.
 * The constructor inflates the layout, binds the views, fills in the notice texts with the given
 * price highlighted, and wires the checkbox and the confirm button. A click on the confirm button
 * is throttled, and it either shows a toast or calls the listener set through
 * setUserConfirmListener. The dialog does not dismiss itself, so the caller decides when to close
 * it after confirm(true).
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.util.ViewStyler;

import app.util2.ToastUtil;

public class TradeBuyToKnowDialog extends Dialog {

    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvBuyTips)
    TextView tvBuyTips;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.cbCheck)
    CheckBox cbCheck;
    public ConfirmListener confirmListener;
    public TradeBuyToKnowDialog(@NonNull Context context, String price) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = View.inflate(context, R.layout.trade_dialog_buy_to_know, null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);

        // The %s placeholders in these two strings are filled with an empty string, so the
        // resource text appears without any inserted value.
        tvContent1.setText(String.format(context.getString(R.string.role_information_has_passed_official_verification),""));
        tvContent2.setText(String.format(context.getString(R.string.check_role),""));

        // The price goes into the resource string, and the fixed "4、" prefix is put in front of
        // it. Only s is passed as the part to highlight, so the prefix keeps the normal text
        // color.
        String s = String.format(context.getString(R.string.non_returnable_after_purchase), price);
        String head = "4、";
        String content = head + s;
        ViewStyler.highlightText(tvBuyTips,content,s,R.color.color_FE6600);

        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The checked state is read from cbCheck rather than from b; both hold the same
                // value here. The button only changes its look, because the click handler checks
                // the box again itself.
                tvSure.setBackgroundResource(cbCheck.isChecked() ? R.drawable.bg_btn_primary_gradient_radius20 : R.drawable.bg_btn_gray_radius20);
            }
        });

        // throttleFirst passes the first click and drops any further clicks within the next 500
        // ms, so a double tap cannot fire confirm twice.
        RxView.clicks(tvSure)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // When the box is unticked, a toast is shown and the listener is not
                        // called.
                        if(!cbCheck.isChecked()){
                            ToastUtil.showToast(getContext(),context.getString(R.string.please_read_the_instructions_to_buyers_carefully));
                            return;
                        }

                        // The listener is read when the click happens, so it can be set after the
                        // dialog is built. A null listener makes the click do nothing.
                        if (confirmListener != null) {
                            confirmListener.confirm(true);
                        }
                    }
                });
    }
    /**
     * Returns this so the call can be chained after the constructor, for example new
     * TradeBuyToKnowDialog(ctx, price).setUserConfirmListener(l).show().
     */
    public TradeBuyToKnowDialog setUserConfirmListener(ConfirmListener listener) {
        this.confirmListener =listener;
        return this;
    }
    public interface ConfirmListener {
        void confirm(boolean confirm);
    }
}
