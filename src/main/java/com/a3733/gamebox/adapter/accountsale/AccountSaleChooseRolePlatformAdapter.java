/*
 * Lists the platforms a role can come from and returns the chosen one to the calling activity.
 * Each row shows a PlayFrom's name, icon and checked state. Either toggling the checkbox or
 * tapping the row puts that PlayFrom into the result Intent under "play_from_bean", sets RESULT_OK
 * (-1) and finishes the activity, unless ViewStyler.isFastClick() reports the trigger as too
 * quick.
 */
package com.a3733.gamebox.adapter.accountsale;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanAccountSaleChooseGameList;

import app.image.ImageLoader;
import app.util.ViewStyler;

public class AccountSaleChooseRolePlatformAdapter extends HMBaseAdapter<JBeanAccountSaleChooseGameList.PlayFrom> {


    public AccountSaleChooseRolePlatformAdapter(Activity activity) {
        super(activity);
        // Turns the base adapter's footer off for this list.
        setEnableFooter(false);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_account_sale_choose_role_platform));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanAccountSaleChooseGameList.PlayFrom playFrom = getItem(position);
            if (playFrom == null) return;
            tvName.setText(playFrom.getName());
            // The old listener is removed before setChecked, because restoring the saved state on
            // a recycled row would otherwise fire the listener left from the previous bind and
            // finish the activity with that earlier row's PlayFrom.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(playFrom.isCheck());
            ImageLoader.loadPlain(activity, playFrom.getIcon(), ivIcon);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both handlers return the same PlayFrom, and the isFastClick() check drops
                    // repeat triggers so setResult and finish are not run again in quick
                    // succession.
                    if (!ViewStyler.isFastClick()) {
                        Intent intent = new Intent();
                        intent.putExtra("play_from_bean", playFrom);
                        activity.setResult(-1, intent);
                        activity.finish();
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!ViewStyler.isFastClick()) {
                        Intent intent = new Intent();
                        intent.putExtra("play_from_bean", playFrom);
                        activity.setResult(-1, intent);
                        activity.finish();
                    }
                }
            });
        }
    }
}
