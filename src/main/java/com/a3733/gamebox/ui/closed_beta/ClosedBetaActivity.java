/*
 * Shows the closed-beta list in a recycler, topped by a header that holds an auto-scrolling ticker
 * of member announcements. Each refresh runs two independent requests: one fills the main adapter
 * and one fills the ticker. Each request closes the progress dialog whether it succeeds or fails.
 * A scroll listener fades the title bar from transparent to white as the header scrolls away, and
 * flips the title and back icon from white to black. onCreate must build the adapter before
 * initHeader, and initHeader must run before loadMembers can use memberRecyclerView.
 */
package com.a3733.gamebox.ui.closed_beta;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.ClosedBetaAdapter;
import com.a3733.gamebox.bean.JBeanUpMyResource;
import com.a3733.gamebox.bean.closed_beta.JBeanClosedBetaList;
import com.a3733.gamebox.bean.closed_beta.JBeanClosedBetaMemberList;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.widget.auto_poll.AutoPollRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.api.ApiCallback;

import display.DensityUtils;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;

import org.jetbrains.annotations.NotNull;

public class ClosedBetaActivity extends BaseRecyclerActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rvTitle)
    RelativeLayout rvTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public ClosedBetaAdapter adapter;
    public AutoPollRecyclerView memberRecyclerView;
    public List<JBeanUpMyResource.DataBean.BeanResource> beanList = new ArrayList<>();


    public static void start(Context context) {
        Intent intent = new Intent(context, ClosedBetaActivity.class);
        ActivityUtils.startIntent(context, intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_closed_beta;
    }

    @Override
    public void initData() {

    }

    /**
     * Registers the header on the adapter, so adapter must already exist. It also assigns
     * memberRecyclerView, which loadMembers and onDestroy use.
     */
    public final void initHeader() {
        View headerView = View.inflate(activity, R.layout.item_closed_beta_header, null);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        adapter.setHeaderViewHolder(new HMBaseViewHolder(headerView) {
            @Override
            public void onBind(int position) {

            }
        });
        // Fade the title bar in while the header scrolls out of view
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of the dy values, which gives the list's vertical scroll offset since
            // this listener was added.
            int totalScrollY;

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY += dy;
                int headerHeight = headerView.getHeight();

                if (totalScrollY <= headerHeight) {
                    // Alpha grows linearly over the header's height; with a 400 px header and 200
                    // px scrolled it is 127.5, so the bar is about half opaque.
                    float alpha = ((float) totalScrollY / headerHeight) * 255;
                    rvTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    // 125 is roughly half of 255, so the icons and title switch to black once the
                    // bar is more than half white.
                    if (alpha > 125) {
                        tvTitle.setTextColor(Color.BLACK);
                        ivBack.setImageResource(R.mipmap.ic_back_black);
                    } else {
                        tvTitle.setTextColor(Color.WHITE);
                        ivBack.setImageResource(R.mipmap.ic_toolbar_back_white2);
                    }
                } else {
                    // Past the header the bar stays fully white, whatever the distance scrolled.
                    rvTitle.setBackgroundResource(R.color.white);
                    tvTitle.setTextColor(Color.BLACK);
                    ivBack.setImageResource(R.mipmap.ic_back_black);
                }
            }
        });

        memberRecyclerView = headerView.findViewById(R.id.rvMember);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    public final void loadMembers() {
        GameApi.getInstance().getTestMembers(activity, new ApiCallback<JBeanClosedBetaMemberList>() {
            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanClosedBetaMemberList memberList) {
                ProgressDialogUtils.dismissProgressDialog();

                // The ticker is hidden when the response, its data or its list is missing. An
                // empty list keeps it visible, but MemberAdapter then reports zero items.
                if (memberList != null && memberList.getData() != null && memberList.getData().getList() != null) {
                    memberRecyclerView.setVisibility(View.VISIBLE);
                    memberRecyclerView.setAdapter(new MemberAdapter(memberList.getData().getList()));
                    // Auto-scrolling starts only after the adapter is set; onDestroy stops it.
                    memberRecyclerView.start();
                } else {
                    memberRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void getData() {
        GameApi.getInstance().getClosedBetaList(activity, new ApiCallback<JBeanClosedBetaList>() {
            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
                // Hands the error code and message to the recycler so it can show its failure
                // state.
                recyclerView.onNg(errorCode, msg);
            }

            @Override
            public void onSuccess(JBeanClosedBetaList closedBetaList) {
                ProgressDialogUtils.dismissProgressDialog();


                // A null list adds nothing, but the recycler is still told the load finished.
                if (closedBetaList.getData().getList() != null)
                    adapter.addItems(closedBetaList.getData().getList(), true);

                recyclerView.onOk(false, "");
            }
        });
    }

    public final void initListener() {

        RxView.clicks(ivBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

    }

    @Override
    public void initToolbar() {
        super.initToolbar();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Padding the title bar by the status bar height keeps its contents clear of the bar when
        // the bar is transparent.
        if (transparentStatusBar) {
            int statusBarHeight = DisplayUtil2.getStatusBarHeight(getResources());
            rvTitle.setPadding(0, statusBarHeight, 0, 0);
        }
        ActivityUtils.setStatusBarDark(activity, true);

        // Load-more and the footer are turned off because the list is fetched in one request,
        // which is why onLoadMore is empty.
        adapter = new ClosedBetaAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreEnabled(false);
        adapter.setEnableFooter(false);
        initHeader();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate did not get as far as initHeader.
        if (memberRecyclerView != null)
            memberRecyclerView.stop();
    }

    @Override
    public void onRefresh() {
        // The list and the ticker load independently, so one can fail while the other still shows.
        getData();
        loadMembers();
    }

    @Override
    public void onLoadMore() {

    }


    /**
     * Feeds the ticker one text row per member, repeating the list without end.
     */
    public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

        public final List<JBeanClosedBetaMemberList.ClosedBetaMemberBean> members;

        public MemberAdapter(List<JBeanClosedBetaMemberList.ClosedBetaMemberBean> members) {
            this.members = members;
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(activity);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Rows are built in code, not inflated: white 12 sp text, centered, each 28 dp high
            // and full width.
            textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(28)));
            textView.setGravity(Gravity.CENTER);
            return new MemberViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(MemberViewHolder holder, int position) {
            // The modulo wraps the huge position back into the list; with 3 members, position 7
            // shows index 1.
            JBeanClosedBetaMemberList.ClosedBetaMemberBean member = members.get(position % members.size());
            // The nickname goes inside a font tag so it shows in a highlight color within the
            // congratulation line.
            holder.text.setText(Html.fromHtml("恭喜<font color=#FF4D00>"+member.getNickname()+"</font> 成为内测员，领取专属福利"));
        }

        // Practically endless so the auto-scrolling list keeps cycling through the members
        @Override
        public int getItemCount() {
            return members.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        public class MemberViewHolder extends RecyclerView.ViewHolder {

            public TextView text;

            public MemberViewHolder(View itemView) {
                super(itemView);
                // The cast relies on onCreateViewHolder always passing a bare TextView as the item
                // view.
                text = (TextView) itemView;
            }
        }
    }
}
