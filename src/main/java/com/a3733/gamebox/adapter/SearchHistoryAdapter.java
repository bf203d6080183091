/*
 * Lists up to ten stored search keywords, newest update first, read from the local database into a
 * list backed by a BaseAdapter. refresh is the single reload path: it queries the DAO, shows or
 * hides the footer and notifies the list. A row's delete button removes that entry, and the
 * footer's clear button, after confirmation, removes all entries. Both then call refresh, so the
 * screen always reflects the database.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.local.LBeanSearchHistory;
import com.a3733.gamebox.bean.local.LBeanSearchHistoryDao;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.user.DbManager;

import app.util2.DialogUtil;

@Deprecated
public class SearchHistoryAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Resolved when the field is initialised, before the constructor body runs, so the database
     * manager must already be ready when the adapter is built.
     */
    public final LBeanSearchHistoryDao historyDao = DbManager.getInstance().getSession().getLBeanSearchHistoryDao();
    public View footerView;
    public List<LBeanSearchHistory> historyList;

    public SearchHistoryAdapter(Activity activity) {
        this.activity = activity;
        // Loads historyList at once, so getCount never sees a null list.
        refresh();
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public LBeanSearchHistory getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions and change whenever the list reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder stored as the view tag; recycled rows reuse the
        // holder from that tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_search_key, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LBeanSearchHistory item = getItem(position);

        holder.tvSearchKey.setText(item.getSearchKey());

        RxView.clicks(holder.btnDel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The entity captured for this row is deleted, and the list is re-queried
                        // so the remaining rows move up.
                        historyDao.delete(item);
                        refresh();
                    }
                });

        return convertView;
    }

    public void refresh() {
        // Sorted by UpdatedAt descending and capped at ten, so with 15 stored keywords only the
        // ten updated most recently appear.
        historyList = historyDao.queryBuilder()
                .orderDesc(LBeanSearchHistoryDao.Properties.UpdatedAt)
                .limit(10)
                .list();
        if (footerView != null) {
            // The footer is shown only while at least one entry exists; before setFooterView is
            // called there is no footer to toggle.
            footerView.setVisibility(getCount() > 0 ? View.VISIBLE : View.GONE);
        }

        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        // The footer must contain a btnClearHistory view. Its visibility is not set here and
        // changes at the next refresh.
        this.footerView = footerView;

        RxView.clicks(footerView.findViewById(R.id.btnClearHistory))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        DialogUtil.showConfirm(activity, "清空历史搜索", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs only when the confirm dialog's positive action fires;
                                // deleteAll empties the table and refresh then hides the footer.
                                historyDao.deleteAll();
                                refresh();
                            }
                        });
                    }
                });
    }

    /**
     * A RecyclerView holder type is used here only to carry the bound views; getView keeps it in
     * the row's tag.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSearchKey)
        TextView tvSearchKey;
        @BindView(R.id.btnDel)
        ImageView btnDel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
