/*
 * Lets a seller enter a new price and an SMS security code, and shows a live estimate of what the
 * sale would yield. The constructor starts two server requests, one for the fee settings and one
 * for the price hint. Their results land in shared fields, which computeNetPrice and
 * updatePriceTips read on every edit of the price field. Until the fee request returns, feeRate
 * and minFee are 0 and serviceChargeText is null, so any early estimate charges no fee. Submitting
 * passes both trimmed inputs to the listener without closing the dialog.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.bean.JBeanXiaoHaoPaySum;
import com.a3733.gamebox.bean.JBeanXiaoHaoTradeIndex;
import com.a3733.gamebox.widget.GetCodeButton;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UserManager;

import app.util.AppTagUtils;

import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;

public class TradeChangePriceDialog extends Dialog implements TextWatcher {

    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.tvPriceTips)
    TextView tvPriceTips;
    @BindView(R.id.etSecurityCode)
    EditText etSecurityCode;
    @BindView(R.id.btnGetCode)
    GetCodeButton btnGetCode;
    @BindView(R.id.tvSureChange)
    TextView tvSureChange;

    public Activity activity;
    public ChangePriceListener changePriceListener;

    /**
     * These are written by loadPaySum: the server values on success, or 0.05, 50 and "" on
     * failure. feeRate is a fraction applied to the ×10 price sum, and minFee is the smallest
     * commission in the same units.
     */
    public double feeRate;
    public int minFee;
    public String serviceChargeText;


    public TradeChangePriceDialog(@NonNull Activity context, BeanXiaoHaoTrade bean) {
        super(context);
        activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = View.inflate(activity, R.layout.trade_dialog_change_price, null);
        setContentView(inflate);

        ButterKnife.bind(this, inflate);

        // Restyles the security-code hint. See applySecurityCodeHint.
        applySecurityCodeHint(etPrice, etSecurityCode);

        // Both requests are asynchronous and independent, so their responses may arrive in either
        // order.
        loadPaySum(bean.getXhId());
        loadTradeIndex();

        // The function returns an empty Observable when the user has no stored mobile number.
        // Otherwise it sends the SMS code through AppTagUtils and emits true. The 60 is passed
        // as-is to GetCodeButton.
        btnGetCode.init(activity, 60, new Function<Object, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull Object obj) throws Exception {
                final String phone = UserManager.getInstance().getMobile();
                if (TextUtils.isEmpty(phone)) {
                    return Observable.empty();
                }

                int countryCode = UserManager.getInstance().getCountryCode();
                AppTagUtils.sendSmsCode(activity, phone, "8", String.valueOf(countryCode), btnGetCode);
                return Observable.just(true);
            }
        });

        // The dialog itself is the TextWatcher, so onTextChanged below recomputes the tip on every
        // edit.
        etPrice.addTextChangedListener(this);

        RxView.clicks(tvSureChange)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String price = etPrice.getText().toString().trim();
                        String code = etSecurityCode.getText().toString().trim();

                        // Price is checked first and reported by a toast. The code is checked
                        // second and reported by an error and focus on its own field.
                        if(TextUtils.isEmpty(price)){
                            ToastUtil.showToast(getContext(),activity.getString(R.string.please_enter_the_selling_price));
                            return;
                        }

                        if(TextUtils.isEmpty(code)){
                            etSecurityCode.requestFocus();
                            etSecurityCode.setError(activity.getString(R.string.security_code));
                            return;
                        }

                        // The dialog stays open after submit. Closing it is left to the listener.
                        if(changePriceListener !=null){
                            changePriceListener.submit(price,code);
                        }
                    }
                });
    }

    /**
     * The fee is the integer part of netPriceText divided by 10, so "950" gives 95 and "74" gives
     * 7. The fallback label is used while serviceChargeText is null, and also after a failed load,
     * because that sets it to "".
     */
    public final void updatePriceTips(String netPriceText) {
        int fee = Integer.parseInt(netPriceText) / 10 ;
        if(TextUtils.isEmpty(serviceChargeText)){
            tvPriceTips.setText(String.format(activity.getString(R.string.available_upon_sale), activity.getString(R.string.service_charge_1),fee,netPriceText));
        }else {
            tvPriceTips.setText(String.format(activity.getString(R.string.available_upon_sale), serviceChargeText,fee,netPriceText));
        }
    }

    /**
     * Replaces the price hint only when the server sends non-empty text. A failure leaves the
     * layout's hint in place.
     */
    public final void loadTradeIndex() {
        GameApi.getInstance().getXiaohaoTradeIndex(activity, new ApiCallback<JBeanXiaoHaoTradeIndex>() {
            @Override
            public void onSuccess(JBeanXiaoHaoTradeIndex bean) {
                JBeanXiaoHaoTradeIndex.DataBean dataBean = bean.getData();
                if(dataBean != null && !TextUtils.isEmpty(dataBean.getTradePriceText())){
                    etPrice.setHint(dataBean.getTradePriceText());
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });

    }

    /**
     * Fetches fee settings for the given id, with "1" as the second argument. The progress dialog
     * is dismissed on both outcomes. On success with null data, the fee fields keep whatever they
     * held before.
     */
    public final void loadPaySum(int xhId) {
        GameApi.getInstance().getPaySum(activity, String.valueOf(xhId), String.valueOf(1),
                new ApiCallback<JBeanXiaoHaoPaySum>() {
                    @Override
                    public void onSuccess(JBeanXiaoHaoPaySum bean) {
                        ProgressDialogUtils.dismissProgressDialog();
                        if (bean != null){
                            JBeanXiaoHaoPaySum.PaySumBean data = bean.getData();
                            if(data != null){
                                feeRate = data.getFeeRate();
                                minFee = data.getMinFeePtb();
                                serviceChargeText = data.getText1();
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                        feeRate = 0.05d;
                        minFee = 50;
                        serviceChargeText = "";
                    }
                });
    }

    /**
     * Trace with feeRate 0.05 and minFee 50. A price of 100 gives a sum of 1000, a commission of
     * 50 and a result of 950. A price of 12.34 gives ceil(123.4) = 124, where 6.2 is below the
     * minimum, so 124 − 50 = 74. A price of 3 gives 30 − 50, which is clamped to 0. Grouping is
     * switched off so that large results such as 1000000 are written without separators, as
     * updatePriceTips needs for Integer.parseInt.
     */
    public final String computeNetPrice(double sellPrice) {
        double sum = Math.ceil(sellPrice * 10);
        double commissionEth = sum * feeRate;
        double commissionWallet = minFee;
        double finalCommission  = Math.floor(commissionEth < commissionWallet ? commissionWallet : commissionEth);
        double trueIncome = sum - finalCommission;
        trueIncome = trueIncome < 0 ? 0 : trueIncome;
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(trueIncome);
    }
    /**
     * The span covers the whole hint string with an absolute size of 15, where true means the size
     * is in dip.
     */
    public final void applySecurityCodeHint(EditText etEnter, EditText etCode) {

        SpannableString hint = new SpannableString(activity.getResources().getString(R.string.security_code));
        hint.setSpan(new AbsoluteSizeSpan(15, true), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etCode.setHint(hint);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    /**
     * Holds the last price parsed from the field. Clearing the field leaves the old value in
     * place.
     */
    public double price;
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String priceText = s.toString().trim();
        // Empty or blank text hides the tip instead of parsing it. Any other text is parsed as a
        // double and shown as the tip.
        if (!TextUtils.isEmpty(priceText)) {
            price = Double.parseDouble(priceText);
            String netPrice = computeNetPrice(price);
            tvPriceTips.setVisibility(View.VISIBLE);
            updatePriceTips(netPrice);

        } else {
            tvPriceTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    /**
     * Returns this for chaining. The listener is read at click time.
     */
    public TradeChangePriceDialog setUserChangePrice(ChangePriceListener tool) {
        this.changePriceListener =tool;
        return this;
    }
    /**
     * submit receives the trimmed price and code, and only after both have been checked as
     * non-empty.
     */
    public interface ChangePriceListener {
        void submit(String price,String code);
    }
}
