/*
 * Checkbox list of report categories that keeps each item's ticked state on its BeanReportCate, so
 * the selection survives view recycling. getReportCate later walks the items and builds a
 * comma-separated string of the checked ids.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanReportCate;

public class ReportCateAdapter extends HMBaseAdapter<BeanReportCate> {

    public ReportCateAdapter(Activity activity) {
        super(activity);
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_report_cate));
    }

    /**
     * Joins the ids of checked items in list order, and returns "" when nothing is checked.
     * Example: with ids 3, 5 and 7 and items 3 and 7 checked, the first match sets "3" and the
     * next appends to give "3,7".
     */
    public String getReportCate() {
        String cate = "";
        for (BeanReportCate item : items) {
            if (item.isChecked()) {
                if (isEmptyText(cate)) {
                    cate = item.getId();
                } else {
                    cate = cate + "," + item.getId();
                }
            }
        }
        return cate;
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.checkBox)
        AppCompatCheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanReportCate bean = getItem(position);
            checkBox.setText(bean.getTitle());
            // The listener is replaced on every bind, so a recycled checkbox only writes to the
            // bean it is currently showing. The checked state is restored from the bean here.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(bean.isChecked());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes to the bean captured at this bind, which is the state getReportCate
                    // reads.
                    bean.setChecked(isChecked);
                }
            });

        }
    }
}
