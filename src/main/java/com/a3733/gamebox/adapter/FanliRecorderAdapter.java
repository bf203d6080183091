/*
 * Shows a list of JBeanFanli.BeanFanli records. The adapter inflates one item_fanli_recorder row
 * per item, and each ViewHolder fills in the icon, title, a coloured status line and a formatted
 * amount. Tapping a row opens BtnFanliDetailActivity with that row's bean. Clicks are throttled so
 * that several taps within 500 ms start it once.
 */
package com.a3733.gamebox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanFanli;
import com.a3733.gamebox.ui.fanli.BtnFanliDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

public class FanliRecorderAdapter extends HMBaseAdapter<JBeanFanli.BeanFanli> {

    public PackageManager packageManager;

    /**
     * Passes the activity to the base adapter and keeps the activity's PackageManager in the
     * public field.
     */
    public FanliRecorderAdapter(Activity context) {
        super(context);
        packageManager = context.getPackageManager();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_fanli_recorder));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvExtra)
        TextView tvExtra;
        @BindView(R.id.btnDetail)
        TextView btnDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The annotation turns off the lint check that compares String.format arguments with the
         * placeholders in the application_amount resource.
         */
        @SuppressLint("StringFormatMatches")
        @Override
        public void onBind(int position) {
            final JBeanFanli.BeanFanli bean = getItem(position);

            String state = mActivity.getString(R.string.application_status);
            // Wraps only the status text in a font tag, so Html.fromHtml colours that part and
            // leaves the label prefix as it is. getStatusColor is written straight into the color
            // attribute, so it has to be a value the HTML parser accepts, such as a #RRGGBB
            // string.
            state += "<font color=" + bean.getStatusColor() + ">" + bean.getStatusStr() + "</font>";
            tvState.setText(Html.fromHtml(state));
            // The amount is boxed with Float.valueOf and put into the application_amount format
            // string, whose placeholder decides how many digits are printed.
            tvExtra.setText(String.format(mActivity.getString(R.string.application_amount), Float.valueOf(bean.getAmount())));

            ImageLoader.loadPlain(mActivity, bean.getTitlepic(), ivIcon);
            tvTitle.setText(bean.getTitle());

            // throttleFirst lets the first click through and drops any others in the next 500 ms,
            // so a double tap opens the detail screen only once.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            BtnFanliDetailActivity.start(mActivity, bean);
                        }
                    });
        }
    }

}
