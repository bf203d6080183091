/*
 * Spinner adapter for sort options: the closed spinner shows the current title in the primary
 * colour, and dropdown rows colour the row whose id matches selectedId. onItemSelected stores the
 * chosen id, so later dropdown renders highlight it; before any selection the first row is
 * highlighted instead. Every view is a freshly built TextView.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsavio.libraries.base.HMBaseSpinnerAdapter;

import com.a3733.gamebox.R;

import app.util2.DisplayUtil2;

@Deprecated
public class SpinnerOrderAdapter extends HMBaseSpinnerAdapter<SpinnerOrderAdapter.OrderItem> {

    public int padding;
    public final int primaryColor, grayColor;
    /**
     * Null until onItemSelected runs; while null, only position 0 is highlighted.
     */
    public String selectedId;

    public SpinnerOrderAdapter(Activity activity) {
        super(activity);
        padding = DisplayUtil2.dpToPx(10.0F);
        primaryColor = activity.getResources().getColor(R.color.colorPrimary);
        grayColor = activity.getResources().getColor(R.color.gray50);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        OrderItem item = getItem(position);
        // convertView is ignored, so a new TextView is created for every row.
        TextView textView = new TextView(activity);
        textView.setText(item.getTitle());
        textView.setPadding(padding, padding, padding, padding);

         if (selectedId == null && position == 0) {
             textView.setTextColor(primaryColor);
         } else {
             // Rows are matched by id, so several rows sharing the selected id are all
             // highlighted.
             textView.setTextColor(item.getId().equals(selectedId) ? primaryColor : grayColor);
         }
        return textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItem item = getItem(position);
        TextView textView = new TextView(activity);
        textView.setText(item.getTitle());
        // The closed view has horizontal padding only, while dropdown rows use 10dp on every side.
        textView.setPadding(padding, 0, padding, 0);
        textView.setTextColor(primaryColor);

        return textView;
    }

    @Override
    public OrderItem onItemSelected(int position) {
        OrderItem item = getItem(position);
        selectedId = item.getId();
        return item;
    }

    /**
     * id is what selection matching compares; title is the displayed text.
     */
    public static class OrderItem {
        public String id, title;

        public OrderItem(String id, String title) {
            this.id = id;
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

}
