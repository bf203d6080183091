/*
 * Lists accounts to choose from, showing the nickname and total recharge on each row. Tapping a
 * row ends the hosting activity with result code 2 and puts the chosen bean in the result intent
 * under ACCOUNT_BEAN. The calling screen reads the choice from that result. Taps are throttled to
 * one per 500 ms.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class XiaohaoListAdapter extends HMBaseAdapter<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> {


    /**
     * The caller must use this extra key and this result code to read back the chosen bean.
     */
    public static final String ACCOUNT_BEAN = "account_bean";
    public static final int RESULT_CODE_ACCOUNT = 2;
    public XiaohaoListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View inflateView = inflateView(parent, R.layout.item_xiao_hao_choose_account);
        return new ViewHolder(inflateView);
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvRecharge)
        TextView tvRecharge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {

            final JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean bean = getItem(position);
            // A null bean only skips the text. The click handler below is still attached for that
            // row.
            if (bean != null) {
                String gameAccount = bean.getNickname();
                String pays = bean.getRmb();
                tvGameName.setText(String.format(activity.getString(R.string.game_name), gameAccount));
                tvRecharge.setText(String.format(activity.getString(R.string.total_recharge), pays));
            }


            // clicking an account returns it to the calling activity
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // For this putExtra call to compile, the bean type must be
                            // Serializable or Parcelable, so the whole object travels back to the
                            // caller.
                            Intent intent = new Intent();
                            intent.putExtra(ACCOUNT_BEAN, bean);
                            // setResult comes before finish so the result is set at the moment the
                            // activity closes.
                            activity.setResult(RESULT_CODE_ACCOUNT, intent);
                            activity.finish();
                        }
                    });
        }
    }
}
