/*
 * Lets the user pick one entry of accountList and hands it to an AccountSelectListener, with no
 * network request. It reuses the gift-card dialog layout and relabels btnGet as the confirm
 * button. Tapping tvXiaohao opens an AccountPopup dropdown, and the popup writes selectedAccount
 * directly. initData supplies the list and an optional default. confirmSelection passes the
 * current choice to the listener, then closes the dialog.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;

import java.util.List;

import display.DensityUtils;

import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.ClickGuard;

public class XiaohaoGiftSelectDialog extends Dialog {

    public Activity activity;

    @BindView(R.id.tvXiaohaoTag)
    TextView tvXiaohaoTag;
    @BindView(R.id.tvXiaohao)
    TextView tvXiaohao;
    @BindView(R.id.btnGet)
    TextView btnGet;

    public List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> accountList;
    /**
     * Holds the default from initData or the popup's last pick; confirmSelection reports it.
     */
    public JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean selectedAccount;

    /**
     * Optional; when it is null, confirming just closes the dialog.
     */
    public AccountSelectListener selectListener;

    /**
     * Receives the chosen account once, when the confirm button is pressed with a selection
     * present.
     */
    public interface AccountSelectListener {
        void onAccountSelected(JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean account);
    }

    public XiaohaoGiftSelectDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_xiaohao_gift_card);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        //点击外部消失
        setCanceledOnTouchOutside(true);

        DisplayMetrics dm = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        int width = (int) (dm.widthPixels * 0.9); //宽度为屏幕宽度90%
        getWindow().getAttributes().width = width;
        ButterKnife.bind(this, this);
        // Has to follow ButterKnife.bind, because btnGet is null until binding.
        btnGet.setText("确定");
    }

    /**
     * A non-null default from initData is kept; for example, with list [A, B] and default null, A
     * is selected and shown.
     */
    public final void showSelectedAccount() {
        if (accountList == null || accountList.isEmpty()) {
            return;
        }

        if (selectedAccount == null) {
            tvXiaohao.setText("请选择游戏小号");
            selectedAccount = accountList.get(0);
            tvXiaohao.setText(selectedAccount.getNickname());
        } else {
            tvXiaohao.setText(selectedAccount.getNickname());
        }
    }

    /**
     * Built on the first tap of tvXiaohao and reused for later taps.
     */
    public AccountPopup popup;

    public class AccountPopup extends PopupWindow {

        public ListView listView;

        public AccountPopup() {
            int[] locationTag = new int[2];
            int[] locationText = new int[2];
            tvXiaohaoTag.getLocationOnScreen(locationTag);
            tvXiaohao.getLocationOnScreen(locationText);
            setWidth(DensityUtils.dpToPx(160));
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside taps close the popup without changing selectedAccount.
            setOutsideTouchable(true);
            buildList();
        }

        public final void buildList() {
            ViewGroup container = new FrameLayout(activity);
            listView = new ListView(activity);
            listView.setDividerHeight(0);
            listView.setCacheColorHint(0);
            listView.setBackground(activity.getDrawable(R.drawable.shape_white_0d000000_str1_co12));
            container.addView(listView, -1, -2);
            setContentView(container);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // dismiss() here belongs to AccountPopup, so only the dropdown closes and the
                    // dialog stays open for confirmation.
                    selectedAccount = accountList.get(position);
                    showSelectedAccount();
                    dismiss();
                }
            });
            listView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // A null list gives zero rows instead of an exception.
                    return accountList == null ? 0 : accountList.size();
                }

                @Override
                public Object getItem(int i) {
                    return null;
                }

                @Override
                public long getItemId(int i) {
                    return 0;
                }

                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    TextView tv;
                    if (view == null) {
                        tv = new TextView(activity);
                        tv.setPadding(DisplayUtil2.dpToPx(14), 0, DisplayUtil2.dpToPx(14), 0);
                        tv.setTextColor(Color.BLACK);
                        tv.setTextSize(15);
                        tv.setSingleLine();
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        // 50 dp rows against the 100 dp popup height mean two rows are visible at
                        // once.
                        tv.setLayoutParams(new AbsListView.LayoutParams(-1, DisplayUtil2.dpToPx(50)));
                    } else {
                        tv = (TextView) view;
                    }
                    tv.setText(accountList.get(i).getNickname());
                    return tv;
                }
            });

            int height = DisplayUtil2.dpToPx(100);
            setHeight(height);
        }

        public void showAtAnchor() {
            // Drops the list below tvXiaohao, aligned to its end edge.
            showAsDropDown(tvXiaohao, 0, 0, Gravity.END);
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnGet, R.id.tvXiaohao})
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        // Dialog buttons do nothing while the dropdown is open.
        if (popup != null && popup.isShowing()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnGet:
                confirmSelection();
                break;
            case R.id.tvXiaohao:
                if (popup == null) {
                    popup = new AccountPopup();
                }
                popup.showAtAnchor();
                break;
        }
    }

    /**
     * With a null selection, shows a toast and keeps the dialog open.
     */
    public final void confirmSelection() {
        if (selectedAccount == null) {
            ToastUtil.showToast(activity, "请选择游戏小号");
            return;
        }
        if (selectListener != null) {
            selectListener.onAccountSelected(selectedAccount);
        }
        // Closes the dialog after the listener runs, whether or not a listener was set.
        dismiss();
    }

    /**
     * defaultAccount is shown by its nickname as given and is not checked against accountList.
     */
    public void initData(List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> accountList, JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean defaultAccount) {
        this.accountList = accountList;
        this.selectedAccount = defaultAccount;
        showSelectedAccount();
    }

    /**
     * Set this before the user confirms, because confirmSelection reads it only at click time.
     */
    public void setOnSelectListener(AccountSelectListener listener) {
        this.selectListener = listener;
    }
}
