/*
 * Lists the user's pay records page by page. onRefresh starts at page 1, onLoadMore continues from
 * lastPosition, and both call loadPage, which asks for records of every status and fills the
 * adapter. lastPosition is the next page to fetch and advances only when a page arrives.
 */
package com.a3733.gamebox.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.UserPayRecordAdapter;
import com.a3733.gamebox.bean.JBeanPayRecord;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.ActivityUtils;

/**
 * Pay records of the in-game (H5 SDK) purchases, every status.
 */
public class PayRecordListActivity extends BaseRecyclerActivity {

    public UserPayRecordAdapter adapter;
    /** Records of every status are listed. */
    public static final int STATUS_ALL = 0;

    /**
     * Opens this screen; it takes no extras.
     */
    public static void start(Context context) {
        ActivityUtils.startIntent(context, new Intent(context, PayRecordListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // The title is set before the base toolbar setup runs.
        toolbar.setTitle(R.string.recharge_record);
        super.setupToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One adapter for the life of the screen; refreshes replace its contents instead of
        // creating a new one.
        adapter = new UserPayRecordAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        // Page 1 is requested with lastPosition reset, so after it succeeds lastPosition is 2 and
        // the next load-more fetches page 2.
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(lastPosition);
    }

    public final void loadPage(final int page) {
        GameApi.getInstance().getPayRecordList(activity, STATUS_ALL, page, new ApiCallback<JBeanPayRecord>() {
            @Override
            public void onSuccess(JBeanPayRecord result) {
                // Here the data field is itself the list of records; a null list ends loading
                // without touching the adapter.
                List<JBeanPayRecord.RecordBean> list = result.getData();
                if (list == null) {
                    recyclerView.onOk(false, result.getMsg());
                    return;
                }
                // Page 1 replaces the rows, and any other page is appended after them.
                adapter.addItems(list, page == 1);
                lastPosition++;
                // An empty page reports no more to load, which stops further load-more.
                recyclerView.onOk(list.size() > 0, result.getMsg());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                recyclerView.onNg(errorCode, msg);
            }
        });
    }
}
