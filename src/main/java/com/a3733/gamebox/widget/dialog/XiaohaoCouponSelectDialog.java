/*
 * Lets the user pick one account from a list, with an optional check of whether a coupon is
 * already claimed. initData stores the list and an optional preselected account, then
 * refreshSelection shows the choice. If none was preselected, the first entry is chosen. When a
 * coupon is set, it asks the server for that account's coupon status and toggles the button.
 * Tapping the account field opens a dropdown popup, built once and reused, whose item taps change
 * the selection and refresh again. The confirm button hands the selected account to the listener
 * and dismisses. setCoupon does not run a check itself, so the status query only happens if the
 * coupon is set before initData or a later selection.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanAllCoupon;
import com.a3733.gamebox.bean.JBeanCouponStatus;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.ClickGuard;

/**
 * 礼包卡选择小号对话框
 */
public class XiaohaoCouponSelectDialog extends Dialog {

    /**
     * Kept for API calls, toasts and building the popup views.
     */
    public Activity activity;
    @BindView(R.id.tvXiaohaoTag)
    TextView tvXiaohaoTag;
    @BindView(R.id.tvXiaohao)
    TextView tvXiaohao;
    @BindView(R.id.btnGet)
    TextView btnGet;

    public AccountPopup accountPopup;
    public OnAccountSelectListener selectListener;

    public List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> accountList;
    public JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean selectedAccount;
    public JBeanAllCoupon.DataBean.BeanAllCoupon coupon;

    public XiaohaoCouponSelectDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_xiaohao_gift_card);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // Computes 90% of the screen width, truncated to an int; for example, a 1080 px screen
        // gives 972.
        params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.90);
        // Binding with the dialog as both target and source resolves the views through the
        // dialog's own content. This only works after setContentView.
        ButterKnife.bind(this, this);

        // Default text until setCoupon or a status check changes it.
        btnGet.setText("确定");
    }

    public void initData(List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> accountList,
                         JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean selectedAccount) {
        this.accountList = accountList;
        this.selectedAccount = selectedAccount;
        refreshSelection();
    }

    public final void refreshSelection() {
        // A null or empty list returns at once, leaving the account text as inflated and
        // selectedAccount untouched.
        if (accountList == null || accountList.isEmpty())
            return;

        if (selectedAccount == null) {
            tvXiaohao.setText("请选择游戏小号");
            // 默认选中第一个
            selectedAccount = accountList.get(0);
            tvXiaohao.setText(selectedAccount.getNickname());
        } else {
            tvXiaohao.setText(selectedAccount.getNickname());
        }

        // 已设置礼包时，检查是否已领取
        if (coupon != null) {
            checkCouponStatus();
        }
    }

    public final void checkCouponStatus() {
        if (selectedAccount == null) {
            return;
        }
        // All three ids are turned into strings by concatenating with an empty string.
        GameApi.getInstance().checkCoupon(activity, "" + selectedAccount.getId(), "" + coupon.getId(),
                "" + coupon.getGameId(), new ApiCallback<JBeanCouponStatus>() {
                    @Override
                    public void onFail(int errorCode, String msg) {
                    }

                    @Override
                    public void onSuccess(JBeanCouponStatus jBeanCheckCoupon) {
                        // Only status 1 enables the button for claiming; any other value disables
                        // it as already claimed.
                        if (jBeanCheckCoupon.getData().getStatus() == 1) {
                            // 未领取
                            btnGet.setText("领取");
                            btnGet.setEnabled(true);
                        } else {
                            // 已领取
                            btnGet.setText("已领取");
                            btnGet.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * The dialog does not claim anything itself; it only passes the selection to the listener.
     * With a non-empty list, refreshSelection has already ensured a selection exists.
     */
    public final void claimCoupon() {
        if (selectedAccount == null) {
            ToastUtil.show(activity, "请选择游戏小号");
            return;
        }

        if (selectListener != null) {
            selectListener.onSelect(selectedAccount);
        }
        dismiss();
    }

    /**
     * An inner class, so it reads and writes the outer dialog's account list, selection and views
     * directly.
     */
    public class AccountPopup extends PopupWindow {

        public ListView lvAccount;

        public AccountPopup() {
            int[] tagLocation = new int[2];
            int[] valueLocation = new int[2];
            tvXiaohaoTag.getLocationOnScreen(tagLocation);
            tvXiaohao.getLocationOnScreen(valueLocation);
            // The width spans from the tag's left edge to the value's right edge. For example, a
            // tag at x=40 and a value at x=200 that is 300 px wide give 460 px. The popup is built
            // on the first tap, after layout, so these positions are real.
            setWidth(valueLocation[0] - tagLocation[0] + tvXiaohao.getWidth());
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(true);

            initListView();
        }

        public final void initListView() {
            FrameLayout frameLayout = new FrameLayout(activity);
            lvAccount = new ListView(activity);
            lvAccount.setDividerHeight(0);
            lvAccount.setCacheColorHint(0);

            frameLayout.addView(lvAccount, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            setContentView(frameLayout);

            lvAccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes straight into accountList, which the adapter also
                    // counts from, so list and rows stay in step.
                    selectedAccount = accountList.get(position);
                    refreshSelection();
                    AccountPopup.this.dismiss();
                }
            });

            lvAccount.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // The count is read live from the outer list, so a null list shows no rows.
                    return accountList == null ? 0 : accountList.size();
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView textView = null;
                    // Rows are plain TextViews styled once when created and reused through
                    // convertView; only the text changes per position.
                    if (convertView == null) {
                        textView = new TextView(activity);
                        textView.setBackgroundColor(Color.WHITE);
                        textView.setPadding(0, 0, DisplayUtil2.dpToPx(35.0F), 0);
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(15);
                        textView.setSingleLine();
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        // -1 is MATCH_PARENT width, and each row is 50 dp tall.
                        textView.setLayoutParams(new AbsListView.LayoutParams(-1, DisplayUtil2.dpToPx(50.0F)));
                    } else {
                        textView = (TextView) convertView;
                    }
                    textView.setText(accountList.get(position).getNickname());
                    return textView;
                }
            });

            // This overrides the WRAP_CONTENT height set in the constructor: 100 dp shows two 50
            // dp rows, and longer lists scroll.
            setHeight(DisplayUtil2.dpToPx(100.0F));
        }

        public void show() {
            // Anchored below the tag label with no offset, which lines up with the width computed
            // from the tag's left edge.
            showAsDropDown(tvXiaohaoTag, 0, 0);
        }
    }

    @OnClick({R.id.tvXiaohao, R.id.btnGet, R.id.btnCancel})
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // While the dropdown is open, every button tap is ignored, so a pick must finish or the
        // popup must close first.
        if (accountPopup != null && accountPopup.isShowing()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnGet:
                claimCoupon();
                break;
            case R.id.tvXiaohao:
                // Built once and reused, so its width keeps the view positions measured on the
                // first open.
                if (accountPopup == null)
                    accountPopup = new AccountPopup();
                accountPopup.show();
                break;
        }
    }

    public void setOnSelectListener(OnAccountSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Sets the button text without checking status; the check waits for the next refreshSelection.
     */
    public void setCoupon(JBeanAllCoupon.DataBean.BeanAllCoupon coupon) {
        this.coupon = coupon;
        btnGet.setText("领取");
    }

    public interface OnAccountSelectListener {
        void onSelect(JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean account);
    }

}
