/*
 * Lets the seller change the text of a trade that is on sale. The trade arrives through the intent
 * and fills the three fields in onCreate. onClick checks the title, reads the fields and opens the
 * sale notice; only its confirmation calls submit with the code it returns. submit sends the new
 * text along with the trade's other stored values, and on success returns RESULT_EDITED and
 * closes. The dialog field is shared between onClick and the request callbacks so that both
 * outcomes can close it.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.widget.dialog.TradeSellToKnowDialog;

import java.util.ArrayList;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.ClickGuard;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * Edits a trade that is on sale: title, description and the secret note, keeping its price,
 * server, screenshots and video. The change is sent only after the seller confirms the sale
 * notice, which supplies the SMS code. On success the screen closes with result code 4, which the
 * trade list takes as "reload".
 */
public class XiaoHaoEditTradeActivity extends BaseActivity {

    /**
     * The trade is passed as a Serializable under this key, and parseIntent reads it back.
     */
    public static final String EXTRA_TRADE = "trade_bean";
    public static final int RESULT_EDITED = 4;

    @BindView(R.id.etGameTitle)
    EditText etGameTitle;
    @BindView(R.id.etGameDetail)
    EditText etGameDetail;
    @BindView(R.id.etGamePassWord)
    EditText etGamePassWord;

    public BeanXiaoHaoTrade trade;
    public TradeSellToKnowDialog sellToKnowDialog;

    /**
     * Started from a fragment so the result goes back to that fragment with the given requestCode;
     * a null trade or a fragment with no context starts nothing.
     */
    public static void startByTradeAdapter(Fragment fragment, BeanXiaoHaoTrade trade, int requestCode) {
        if (trade == null || fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), XiaoHaoEditTradeActivity.class);
        intent.putExtra(EXTRA_TRADE, trade);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_sale_sec;
    }

    @Override
    public void parseIntent() {
        trade = (BeanXiaoHaoTrade) getIntent().getSerializableExtra(EXTRA_TRADE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a trade there is nothing to show or submit, so the screen closes before the
        // fields are touched.
        if (trade == null) {
            finish();
            return;
        }
        etGameTitle.setText(trade.getTitle());
        etGameDetail.setText(trade.getDesc());
        // The stored secret is prefilled, so an unchanged field is sent back as it was.
        etGamePassWord.setText(trade.getSecret());
    }

    /**
     * Same rule as a new sale: the title must have at least 5 characters.
     */
    public final boolean checkInput(String title) {
        // An empty or null title gets one message and a title of 1 to 4 characters gets another:
        // "abcd" fails and "abcde" passes. length counts UTF-16 units, not words.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast(activity, getString(R.string.please_enter_a_title));
            return false;
        }
        if (title.length() < 5) {
            ToastUtil.showToast(activity, getString(R.string.the_title_cannot_be_less_than_5_words));
            return false;
        }
        return true;
    }

    @OnClick({R.id.btnSale})
    public void onClick(View v) {
        // A tap that ClickGuard rejects as too quick does nothing.
        if (ClickGuard.isRapidClick()) {
            return;
        }
        // The values are captured now, so edits made while the dialog is open are not sent.
        final String title = getInputText(etGameTitle);
        if (!checkInput(title)) {
            return;
        }
        final String desc = getInputText(etGameDetail);
        final String secret = getInputText(etGamePassWord);
        // A new dialog on every confirmed tap; the field holds the latest one so the callbacks
        // close the dialog that started the request.
        sellToKnowDialog = new TradeSellToKnowDialog(activity);
        sellToKnowDialog.setUserCellToKnow(new TradeSellToKnowDialog.OnSellToKnowListener() {
            @Override
            public void onResult(boolean isSellToKnow, String code) {
                // Closing the notice without confirming sends nothing; the returned code goes to
                // submit as the SMS code.
                if (isSellToKnow) {
                    ProgressDialogUtils.showWaiting(activity);
                    submit(activity, title, desc, secret, code);
                }
            }
        });
        sellToKnowDialog.show();
    }

    public final void submit(final Activity activity, String title, String desc, String secret, String smsCode) {
        // The images are passed as a new ArrayList, or as null when the trade has none.
        ArrayList<String> images = trade.getImages() == null ? null : new ArrayList<>(trade.getImages());
        // Id and price are sent as strings, and the server, video and specified user come from the
        // stored trade, so the edit keeps them.
        GameApi.getInstance().editTrade(activity, String.valueOf(trade.getId()), String.valueOf(trade.getPrice()),
                title, trade.getGameArea(), desc, secret, images, smsCode, trade.getVideoUrl(),
                trade.getSpecifyUsername(), null, null, new ApiCallback<JBeanBase>() {
                    @Override
                    public void onSuccess(JBeanBase bean) {
                        // The progress and the dialog are closed on both outcomes, so neither
                        // stays on screen.
                        ProgressDialogUtils.dismissProgressDialog();
                        sellToKnowDialog.dismiss();
                        String msg = bean.getMsg();
                        // A blank server message falls back to the local success text.
                        ToastUtil.showToast(activity, TextUtils.isEmpty(msg) ? getString(R.string.upload_data_succeeded) : msg);
                        // Set before finish so the caller receives it.
                        setResult(RESULT_EDITED);
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        ProgressDialogUtils.dismissProgressDialog();
                        sellToKnowDialog.dismiss();
                        // Error code -30 closes everything without a toast; any other failure
                        // shows the server's message and leaves the screen open for another try.
                        if (errorCode == -30) return;
                        ToastUtil.showToast(activity, message);
                    }
                });
    }
}
