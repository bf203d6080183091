/*
 * Shows one grid cell per game, with its title, an optional subtitle, a rounded icon and the
 * number of records for that game. The number's digits are highlighted in orange. Tapping the
 * whole cell or the title row opens XiaoHaoManageGameActivity for that bean, and both paths run
 * the same check: beans with an empty app id ignore the tap. Each click stream is throttled to one
 * event per 500 ms.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanXiaoHaoManage;
import com.a3733.gamebox.ui.xiaohao.manage.XiaoHaoManageGameActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util.ViewStyler;

public class XiaoHaoManageByGameAdapter extends HMBaseAdapter<JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean> {

    public XiaoHaoManageByGameAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View inflateView = inflateView(parent, R.layout.item_xiao_hao_manage_by_game);
        return new GridViewHolder(inflateView);
    }

    public class GridViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.llTitle)
        LinearLayout llTitle;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvCount)
        TextView tvCount;

        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanXiaoHaoManage.DataBean.XiaoHaoManageBean bean = getItem(position);
            if (bean == null) return;
            tvTitle.setText(bean.getTitle());
            // Unlike the single-account card, this cell always shows the plain title and shows the
            // subtitle whenever it is non-empty.
            if (TextUtils.isEmpty(bean.getSubtitle())) {
                tvSubTitle.setVisibility(View.GONE);
            } else {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(bean.getSubtitle());
            }
            ImageLoader.loadRounded(activity, bean.getGameIcon(),
                    ivGameIcon, 6.0F, R.drawable.shape_place_holder);
            // The count is formatted into the resource text, and the same count turned into a
            // string names the part to colour. For example, a count of 3 marks "3" inside the
            // formatted sentence.
            String value = String.format(activity.getString(R.string.trumpet_count_placeholder1), bean.getXhCount());
            ViewStyler.highlightText(tvCount, value,
                    String.valueOf(bean.getXhCount()),
                    R.color.color_F99412);
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Without an app id the activity is never started, so the tap is
                            // dropped silently.
                            if(TextUtils.isEmpty(bean.getAppId())) return;
                            XiaoHaoManageGameActivity.start(activity, bean);
                        }
                    });

            // The title row has its own click stream with identical behaviour, so a tap there
            // starts the same screen as a tap on the cell.
            RxView.clicks(llTitle)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if(TextUtils.isEmpty(bean.getAppId())) return;
                            XiaoHaoManageGameActivity.start(activity, bean);
                        }
                    });
        }
    }

}
