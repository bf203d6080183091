/*
 * Shows one tab of news messages whose layout depends on the child type read from the arguments.
 * initViews picks the adapter for that type, and loadNews requests the news class that getClassId
 * maps the type to. The response goes to the same adapters, and the method type also fills a
 * four-column header grid of hot entries above the list. Paging follows lastPosition: onRefresh
 * sets it to 1, each successful page increments it, and page 1 replaces the list rather than
 * appending to it.
 */
package com.a3733.gamebox.tab.fragment.infomation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.InfoCommonAdapter;
import com.a3733.gamebox.adapter.InfoHeadAdapter;
import com.a3733.gamebox.adapter.InfoNoticeAdapter;
import com.a3733.gamebox.bean.BeanNewsMessage;
import com.a3733.gamebox.bean.BeanNewsMessageHot;
import com.a3733.gamebox.bean.JBeanNewsMessage;
import com.a3733.gamebox.ui.BaseRecyclerFragment;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

/**
 * 攻略
 */
public class InfoChildFragment extends BaseRecyclerFragment {
    /**
     * Bundle key for the child type, under which newInstance stores one of the TYPE_ values below.
     */
    public static final String KEY_CHILD_TYPE = "child_Type";
    public static final int TYPE_NOTICE = 1;
    public static final int TYPE_TEST = 2;
    public static final int TYPE_METHOD = 3;


    @BindView(R.id.header)
    RecyclerViewHeader header;
    @BindView(R.id.tvHotTitle)
    TextView tvHotTitle;
    @BindView(R.id.rvGrid)
    RecyclerView rvGrid;

    public int childType;

    /**
     * Only the adapters for the current type are created. The notice type leaves commonAdapter and
     * headAdapter null, and the test type leaves noticeAdapter and headAdapter null.
     */
    public InfoNoticeAdapter noticeAdapter;
    public InfoCommonAdapter commonAdapter;
    public InfoHeadAdapter headAdapter;


    public static InfoChildFragment newInstance(int childType) {
        InfoChildFragment fragment = new InfoChildFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_CHILD_TYPE, childType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_info_tab;
    }

    @Override
    public void readArguments() {
        // Without the argument the type is -1, which matches no case, so no adapter is attached
        // and getClassId also returns -1.
        childType = getArguments().getInt(KEY_CHILD_TYPE, -1);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);

        switch (childType) {

            case TYPE_NOTICE:
                header.setVisibility(View.GONE);
                noticeAdapter = new InfoNoticeAdapter(activity);
                recyclerView.setAdapter(noticeAdapter);
                break;

            case TYPE_TEST:
                header.setVisibility(View.GONE);
                commonAdapter = new InfoCommonAdapter(activity);
                recyclerView.setAdapter(commonAdapter);
                break;

            case TYPE_METHOD:
                // The method type keeps the header visible and prepares headAdapter, which is
                // attached to rvGrid only once data arrives.
                header.setVisibility(View.VISIBLE);
                headAdapter = new InfoHeadAdapter(activity);
                commonAdapter = new InfoCommonAdapter(activity);
                recyclerView.setAdapter(commonAdapter);
                break;
        }

    }

    public final void loadNews() {
        GameApi.getInstance().getNewsMessage(activity, String.valueOf(getClassId()),
                lastPosition, new ApiCallback<JBeanNewsMessage>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (destroyed) return;
                        recyclerView.onNg(code, msg);
                    }

                    @Override
                    public void onSuccess(JBeanNewsMessage jBeanNewsMessage) {
                        // Returning after destruction avoids touching views that are no longer in
                        // use.
                        if (destroyed) return;
                        JBeanNewsMessage.DataBean data = jBeanNewsMessage.getData();
                        if (data == null) {
                            return;
                        }
                        List<BeanNewsMessage> messages = data.getList();
                        String hotTitle = data.getHotTitle();
                        List<BeanNewsMessageHot> messageHots = data.getHotList();
                        // When the hot list is present, its emptiness decides header visibility
                        // for every type and overrides what initViews set. A null hot list leaves
                        // the visibility as it was.
                        if (messageHots != null) {
                            header.setVisibility(messageHots.isEmpty() ? View.GONE : View.VISIBLE);
                        }
                        switch (childType) {
                            case TYPE_NOTICE:
                                noticeAdapter.addItems(messages, lastPosition == 1);
                                break;

                            case TYPE_TEST:
                                commonAdapter.addItems(messages, lastPosition == 1);
                                break;

                            case TYPE_METHOD:
                                tvHotTitle.setText(hotTitle);
                                headAdapter.addItems(messageHots, lastPosition == 1);
                                // The grid layout, adapter and header attachment are applied again
                                // on every page, including load-more pages.
                                rvGrid.setLayoutManager(new GridLayoutManager(activity, 4));
                                rvGrid.setAdapter(headAdapter);
                                header.attachTo(recyclerView);
                                commonAdapter.addItems(messages, lastPosition == 1);
                                break;
                        }

                        // A missing or empty list tells the view there is nothing more to load.
                        recyclerView.onOk(messages != null && messages.size() > 0, null);
                        // Incremented after the items are added, so the lastPosition == 1 checks
                        // above refer to the page just loaded.
                        lastPosition++;
                    }
                });
    }

    /**
     * Cases 1, 2 and 3 are the values of TYPE_NOTICE, TYPE_TEST and TYPE_METHOD, mapping to class
     * ids 22, 24 and 23. For example, the method type requests class "23". Any other type gives
     * -1.
     */
    public final int getClassId() {
        int classId = -1;
        switch (childType) {
            case 1:
                classId = 22;
                break;

            case 2:
                classId = 24;
                break;

            case 3:
                classId = 23;
                break;
        }

        return classId;
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadNews();
    }


    @Override
    public void onLoadMore() {
        loadNews();
    }
}
