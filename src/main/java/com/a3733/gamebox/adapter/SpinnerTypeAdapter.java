/*
 * Spinner adapter for BeanIdTitle type choices, rendering each entry as a newly built TextView.
 * The closed spinner always uses the primary colour; dropdown rows use it only for the row whose
 * id equals selectedId, which onItemSelected records. Before any selection, position 0 is shown as
 * the selected row.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsavio.libraries.base.HMBaseSpinnerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIdTitle;

import app.util2.DisplayUtil2;

@Deprecated
public class SpinnerTypeAdapter extends HMBaseSpinnerAdapter<BeanIdTitle> {

    public int padding;
    public final int primaryColor, grayColor;
    /**
     * Null until onItemSelected stores the chosen item's id.
     */
    public String selectedId;

    public SpinnerTypeAdapter(Activity activity) {
        super(activity);
        padding = DisplayUtil2.dpToPx(10.0F);
        primaryColor = activity.getResources().getColor(R.color.colorPrimary);
        grayColor = activity.getResources().getColor(R.color.gray50);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        BeanIdTitle item = getItem(position);
        TextView textView = new TextView(activity);
        textView.setText(item.getTitle());
        textView.setPadding(padding, padding, padding, padding);

        // With nothing selected yet the first row is highlighted; after a selection only id
        // equality counts, so duplicate ids highlight every matching row.
        if (selectedId == null && position == 0) {
            textView.setTextColor(primaryColor);
        } else {
            textView.setTextColor(item.getId().equals(selectedId) ? primaryColor : grayColor);
        }
        return textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BeanIdTitle item = getItem(position);
        TextView textView = new TextView(activity);
        textView.setText(item.getTitle());
        // No vertical padding here, unlike the 10dp on every side of dropdown rows.
        textView.setPadding(padding, 0, padding, 0);
        textView.setTextColor(primaryColor);

        return textView;
    }

    @Override
    public BeanIdTitle onItemSelected(int position) {
        BeanIdTitle item = getItem(position);
        selectedId = item.getId();
        return item;
    }

}
