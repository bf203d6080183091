/*
 * Supplies a spinner's rows from the public items list: count, item and id all read that list by
 * position. The owner fills items directly and calls onItemSelected when a row is picked.
 */
package cn.melsavio.libraries.base;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Spinner adapter over a plain list. Subclasses build the closed and the dropdown rows, and hear
 * about a choice through onItemSelected.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class HMBaseSpinnerAdapter<T> extends BaseAdapter {
    public final String logTag = getClass().getSimpleName();

    public Activity activity;
    public ArrayList<T> items = new ArrayList<>();

    public HMBaseSpinnerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items is reordered or edited.
        return position;
    }

    // Called by the owner when the spinner picks a row; returns the picked item.
    public T onItemSelected(int position) {
        return getItem(position);
    }
}
