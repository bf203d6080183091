/*
 * Shows the user's recycling history, paged through GameApi.getMyRecycleList with lastPosition as
 * the page number. Each successful response overwrites the summary views with the count, the total
 * and a text. It then appends the page's records and advances the page. When page 1 is empty, a
 * 300 dp empty-state view is set as the adapter header. Pressing back sets RESULT_OK, which makes
 * the recycle screen refresh.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.BuyXiaoHaoRecycleRecordAdapter;
import com.a3733.gamebox.bean.JBeanXiaoHaoMyRecycle;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.DisplayUtil2;

/**
 * 小号回收记录
 */
public class XiaoHaoRecycleRecordActivity extends BaseRecyclerActivity {
    /**
     * Created in onCreate; loadRecords fills it and sets its header.
     */
    public BuyXiaoHaoRecycleRecordAdapter recordAdapter;

    /**
     * Attached to the recycler in onCreate so this bound summary block sits with the list.
     */
    @BindView(R.id.header)
    RecyclerViewHeader header;
    @BindView(R.id.tvRecycleCount)
    TextView tvRecycleCount;
    @BindView(R.id.tvPtbNum)
    TextView tvPtbNum;
    @BindView(R.id.tvOfficial)
    TextView tvOfficial;
    @BindView(R.id.tvText1)
    TextView tvText1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiao_hao_recycler_record;
    }

    @Override
    public void initData() {

    }

    /**
     * On failure the recycler shows the error and lastPosition stays, so the same page is retried.
     * A null response or null data returns with nothing updated.
     */
    public final void loadRecords() {
        GameApi.getInstance().getMyRecycleList(activity, lastPosition, new ApiCallback<JBeanXiaoHaoMyRecycle>() {
            @Override
            public void onFail(int state, String message) {
                recyclerView.onNg(state, message);
            }

            @Override
            public void onSuccess(JBeanXiaoHaoMyRecycle jBeanXiaoHaoMyRecycle) {
                if (jBeanXiaoHaoMyRecycle == null) return;
                JBeanXiaoHaoMyRecycle.DataBean dataBean = jBeanXiaoHaoMyRecycle.getData();
                if (dataBean == null) return;

                // These summary values are rewritten on every page, so they show the latest
                // response's figures.
                int recycleCount = dataBean.getRecycleCount();
                int recycleGoldSum = dataBean.getRecycleGoldSum();
                String text1 = dataBean.getText1();

                tvRecycleCount.setText(String.valueOf(recycleCount));
                tvPtbNum.setText(String.valueOf(recycleGoldSum));
                tvOfficial.setText(text1);

                List<JBeanXiaoHaoMyRecycle.DataBean.XiaoHaoRecycleRecordBean> list = dataBean.getList();

                // The header is cleared on every response and set again only for an empty first
                // page. A later non-empty refresh therefore removes the empty state.
                recordAdapter.setHeaderViewHolder(null);
                if(lastPosition == 1 && (list == null || list.isEmpty())){
                    View header = View.inflate(activity, R.layout.layout_xiao_hao_empty, null);
                    // 300 dp is converted to pixels for the empty view's fixed height.
                    header.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtil2.dpToPx(300.0F)));
                    TextView tvEmpty = header.findViewById(R.id.tvEmpty);
                    tvEmpty.setText(R.string.there_is_no_recycling_record);
                    recordAdapter.setHeaderViewHolder(new HMBaseViewHolder(header) {
                        @Override
                        public void onBind(int position) {

                        }
                    });
                }

                recordAdapter.addItems(list, lastPosition == 1);

                recordAdapter.setText1(text1);

                // A null or empty list tells the recycler there is nothing more to load.
                recyclerView.onOk(list != null && list.size() > 0, null);
                // Advances only after success; onRefresh resets it to 1.
                lastPosition++;
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText(getString(R.string.my_recycling_records));
        applyToolbarStyle();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK with no data is the result that XiaoHaoRecycleActivity's request code 1 treats
        // as a reason to reload its list.
        activity.setResult(RESULT_OK, null);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header.attachTo(recyclerView);
        recordAdapter = new BuyXiaoHaoRecycleRecordAdapter((XiaoHaoRecycleRecordActivity) activity);
        recyclerView.setAdapter(recordAdapter);
    }

    @Override
    public void onLoadMore() {
        loadRecords();
    }

    @Override
    public void onRefresh() {
        lastPosition = 1;
        loadRecords();
    }
}
