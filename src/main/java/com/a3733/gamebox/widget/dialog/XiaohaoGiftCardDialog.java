/*
 * Lets the user pick one entry of accountList and then requests the gift card for that entry's id
 * through GameApi.getCardWithoutAuto. Tapping tvXiaohao opens an AccountPopup dropdown, and the
 * popup and the dialog share selectedAccount. initData must run after construction to fill the
 * list and preselect its first entry. setOnActionListener decides where results go: with a
 * listener, a successful card is copied and reported back. Without one, a gift-code dialog is
 * shown, and a failure either opens a confirm-download dialog when actionType is 0 or is reported
 * to the listener.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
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
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.JBeanGetCardNumber;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

import app.util.DialogFactory;

import display.DensityUtils;

import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.ClickGuard;
import app.util2.ProgressDialogUtils;
import app.util2.SystemUtils;

import callback.ActionCallback;

public class XiaohaoGiftCardDialog extends Dialog {

    public Activity activity;
    public BeanCard card;

    @BindView(R.id.tvXiaohaoTag)
    TextView tvXiaohaoTag;
    @BindView(R.id.tvXiaohao)
    TextView tvXiaohao;

    /**
     * Set by initData; while it is null or empty the label is left untouched and the popup shows
     * no rows.
     */
    public List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> accountList;
    /**
     * Written by the popup's item click and by showSelectedAccount, then read by requestCard; it
     * stays null until initData receives a non-empty list.
     */
    public JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean selectedAccount;

    /**
     * Called with (-1, card, "") on success, or with (errorCode, null, msg) on failure when
     * actionType is not 0.
     */
    public ActionCallback<Integer, BeanCard, String> actionListener;
    /**
     * Only the value 0 is tested: it routes failures to the confirm-download dialog instead of to
     * actionListener.
     */
    public int actionType;

    public XiaohaoGiftCardDialog(@NonNull Activity context, BeanCard card) {
        super(context);
        this.activity = context;
        this.card = card;
        // Must come before setContentView, because Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_xiaohao_gift_card);
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        //点击外部消失
        setCanceledOnTouchOutside(true);

        DisplayMetrics dm = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // For example, a 1080 px wide screen gives a dialog width of 972 px.
        int width = (int) (dm.widthPixels * 0.9); //宽度为屏幕宽度90%
        getWindow().getAttributes().width = width;
        // Binding has to follow setContentView, since tvXiaohao and the click handlers are looked
        // up in the inflated layout.
        ButterKnife.bind(this, this);
    }

    /**
     * Falls back to the first list entry when nothing is selected yet; for example, a list of
     * three accounts with selectedAccount null selects index 0 and shows its nickname.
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
     * Created lazily on the first tap of tvXiaohao and reused afterwards, so the list is built
     * only once.
     */
    public AccountPopup popup;

    /**
     * Inner, non-static class that reads the outer dialog's activity, accountList, tvXiaohao and
     * selectedAccount directly.
     */
    public class AccountPopup extends PopupWindow {

        public ListView listView;

        public AccountPopup() {
            int[] locationTag = new int[2];
            int[] locationText = new int[2];
            tvXiaohaoTag.getLocationOnScreen(locationTag);
            tvXiaohao.getLocationOnScreen(locationText);
            setWidth(DensityUtils.dpToPx(160));
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Lets a tap outside the popup close it without making a choice.
            setOutsideTouchable(true);
            buildList();
        }

        public final void buildList() {
            ViewGroup container = new FrameLayout(activity);
            listView = new ListView(activity);
            listView.setDividerHeight(0);
            listView.setCacheColorHint(0);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT for the list inside the container.
            container.addView(listView, -1, -2);
            listView.setBackground(activity.getDrawable(R.drawable.shape_white_0d000000_str1_co12));
            setContentView(container);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Position maps straight to accountList because the adapter draws that list in
                    // order; the dismiss() below resolves to AccountPopup, so only the popup
                    // closes and the dialog stays open.
                    selectedAccount = accountList.get(position);
                    showSelectedAccount();
                    dismiss();
                }
            });
            listView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // Read on each layout pass, so a null list yields an empty dropdown instead of
                    // an exception.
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
                        tv.setTextColor(Color.GRAY);
                        tv.setTextSize(15);
                        tv.setSingleLine();
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        // Each row is 50 dp tall, so the 100 dp popup height set below shows two
                        // rows at a time and the rest scroll.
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
            // Places the popup below tvXiaohao with Gravity.END, lining up the popup's end edge
            // with the anchor's end edge.
            showAsDropDown(tvXiaohao, 0, 0, Gravity.END);
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnGet, R.id.tvXiaohao})
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }

        // While the dropdown is visible, dialog clicks are ignored, so a selection has to be
        // finished or dismissed first.
        if (popup != null && popup.isShowing()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnGet:
                requestCard();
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
     * Sends the card request for the selected account and handles both outcomes of the callback.
     */
    public final void requestCard() {
        if (selectedAccount == null) {
            ToastUtil.showToast(activity, "请选择游戏小号");
            return;
        }
        String userId = String.valueOf(selectedAccount.getId());
        if (TextUtils.isEmpty(userId)) {
            ToastUtil.showToast(activity, "请选择游戏小号");
            return;
        }

        // The waiting indicator is shown before the call, and both onFail and onSuccess close it
        // first.
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().getCardWithoutAuto(card.getId(), userId, activity, new ApiCallback<JBeanGetCardNumber>() {
            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                // Closes this dialog before any follow-up dialog or listener call.
                dismiss();
                if (actionType == 0) {
                    // Shows the server message in a confirm-download dialog for the card's game.
                    DialogFactory.getInstance().showConfirmDownload(activity, card.getGame(), msg, "打开游戏", "稍后领取", new ConfirmDownloadDialog.ConfirmDownloadCallback() {
                        @Override
                        public void onConfirm() {
                            dismiss();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    if (actionListener != null) {
                        actionListener.onResult(errorCode, null, msg);
                    }
                }
            }

            @Override
            public void onSuccess(JBeanGetCardNumber bean) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(activity, bean.getMsg());
                BeanCard data = bean.getData();
                // Only a positive code counts as success and uses data; otherwise the toast with
                // the message is the only feedback before the dialog closes.
                if (bean.getCode() > 0) {
                    if (actionListener != null) {
                        // With a listener, the card pass is put on the clipboard and the card is
                        // reported with code -1.
                        SystemUtils.copyText(activity, data.getCardpass());
                        actionListener.onResult(-1, data, "");
                    } else {
                        // An empty cardtext leaves msg null, so showGiftCodeClip gets no usage
                        // note.
                        Spanned cardtext = data.getCardtext();
                        String msg = null;
                        if (!TextUtils.isEmpty(cardtext)) {
                            msg = "使用说明：" + cardtext;
                        }
                        DialogFactory.getInstance().showGiftCodeClip(activity, data.getCardpass(), msg);
                    }
                }
                // Runs whatever the code was, so the dialog always closes after a response.
                dismiss();
            }
        });
    }

    /**
     * Call after the constructor: showSelectedAccount writes to tvXiaohao, which is bound there.
     */
    public void initData(List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> accountList) {
        this.accountList = accountList;
        showSelectedAccount();
    }

    /**
     * Store both before the request completes, because the callbacks read them only when the
     * response arrives.
     */
    public void setOnActionListener(int actionType, ActionCallback<Integer, BeanCard, String> listener) {
        this.actionType = actionType;
        this.actionListener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

}
