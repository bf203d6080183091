/*
 * Lists news messages related to one hot entry by searching its title within news class "23", the
 * class InfoChildFragment requests for its method type. start passes the entry as a serializable
 * extra, and readIntent reads it back into hotBean for setupToolbar and loadDetail. Paging matches
 * the fragments: onRefresh resets lastPosition to 1 and each successful page increments it.
 */
package com.a3733.gamebox.tab.fragment.infomation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.InfoCommonAdapter;
import com.a3733.gamebox.bean.BeanNewsMessage;
import com.a3733.gamebox.bean.BeanNewsMessageHot;
import com.a3733.gamebox.bean.JBeanNewsMessage;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.ActivityUtils;
import app.util2.ToastUtil;

/**
 * 攻略详情 搜索结果列表
 */
public class InfoMethodDetailActivity extends BaseRecyclerActivity {
    /**
     * Extra key shared by start and readIntent.
     */
    public static final String mHotBean="hotBean";

    @BindView(R.id.ivTitlePic)
    ImageView ivTitlePic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.downloadButton)
    DownloadButton downloadButton;
    @BindView(R.id.header)
    RecyclerViewHeader header;

    public BeanNewsMessageHot hotBean;


    public InfoCommonAdapter commonAdapter;

    public static void start(Context context,
                             BeanNewsMessageHot hotBean) {
        // A null entry shows a missing-parameter toast and the screen is not opened, so start only
        // launches with an entry.
        if (hotBean == null) {
            ToastUtil.show(context,context.getString(R.string.missing_parameter));
            return;
        }

        Intent starter = new Intent(context, InfoMethodDetailActivity.class);
        starter.putExtra(mHotBean, hotBean);
        ActivityUtils.startIntent(context,starter);
    }



    @Override
    public void setupToolbar(Toolbar toolbar) {
        // The title is the entry title followed by the strategy string. With no entry, the default
        // title stays.
        if (hotBean != null) toolbar.setTitle(hotBean.getTitle() +getString(R.string.strategy));
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_method_detail;
    }

    @Override
    public void readIntent() {
        Intent intent = getIntent();
        hotBean= ((BeanNewsMessageHot) intent.getSerializableExtra(mHotBean));
    }

    public final void loadDetail() {
        // hotBean must be non-null here, because its title is the search keyword.
        String searchKey = hotBean.getTitle();
        GameApi.getInstance().getHotNewsMessages(activity, "23", searchKey, lastPosition,
                new ApiCallback<JBeanNewsMessage>() {
                    @Override
                    public void onFail(int code, String msg) {
                        recyclerView.onNg(code, msg);
                    }

                    @Override
                    public void onSuccess(JBeanNewsMessage jBeanNewsMessage) {
                        // A null data object or list is treated as an empty result.
                        List<BeanNewsMessage> messages = jBeanNewsMessage.getData() == null
                                ? null : jBeanNewsMessage.getData().getList();
                        if (messages == null) messages = new ArrayList<>();
                        // Page 1 replaces the list and later pages append.
                        commonAdapter.addItems(messages, lastPosition == 1);
                        recyclerView.onOk(messages.size() > 0, null);

                        lastPosition++;
                    }
                });
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // recyclerView is used right after super.onCreate, so the base class must have bound it by
        // then.
        commonAdapter = new InfoCommonAdapter(activity);
        recyclerView.setAdapter(commonAdapter);
    }


    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadDetail();
    }

    @Override
    public void onLoadMore() {
        loadDetail();
    }
}
