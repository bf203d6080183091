/*
 * Shows the comments under one circle post. start puts the post bean into the intent, and
 * readIntentData casts it back from the Serializable extra. onCreate sets the default filter (all
 * comments, sort value 2) and attaches the adapter. Refresh and load-more both call loadComments,
 * which sends the user filter from getCommentUserId, the post's web id and mCommentTime.
 * setDataCommentType and setDataCommentTime change that shared filter state and reload right away.
 */
package com.a3733.gamebox.zyb.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.CircleZybCommentAdapter;
import com.a3733.gamebox.bean.JBeanZybCircle;
import com.a3733.gamebox.bean.JBeanZybCircleComment;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.List;

import app.api.NewsApi;
import app.api.ApiCallback;

import app.util2.ActivityUtils;
import app.util2.ToastUtil;

public class CircleZybCommentsDetailActivity extends BaseRecyclerActivity {

    public static final String CIRCLE_BEAN="circle_bean";
    /**
     * These two are the only values that getCommentUserId's switch handles.
     */
    public static final String TYPE_COMMENT_ALL="type_comment_all";
    public static final String TYPE_COMMENT_LZ="type_comment_lz";
    /**
     * Sort values are sent unchanged in the request; TIME_COMMENT_NEW is the default set by
     * initCommentParams.
     */
    public static final int TIME_COMMENT_NEW=2;
    public static final int TIME_COMMENT_START=3;
    public CircleZybCommentAdapter commentAdapter;
    public String mCommentType;

    public int getmCommentTime() {
        return mCommentTime;
    }

    /**
     * Changing the sort reloads at once; the adapter is not cleared here, the response replaces
     * the rows already shown.
     */
    public void setDataCommentTime(int mCommentTime) {
        this.mCommentTime = mCommentTime;
        onRefresh();
    }

    public String getmCommentType() {
        return mCommentType;
    }

    public void setDataCommentType(String mCommentType) {
        this.mCommentType = mCommentType;
        onRefresh();
    }

    public int mCommentTime;
    public JBeanZybCircle.DataBeanX circleBean;

    public static void start(Context context, JBeanZybCircle.DataBeanX circleBean) {
        // With a null bean, the user sees a toast and no activity is launched.
        if (circleBean == null) {
            ToastUtil.show(context, "缺少参数");
            return;
        }
        Intent intent = new Intent(context, CircleZybCommentsDetailActivity.class);
        intent.putExtra(CIRCLE_BEAN, circleBean);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("评论详情");
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zyb_circle_comment_detail;
    }

    @Override
    public void readIntentData() {
        circleBean= (JBeanZybCircle.DataBeanX) getIntent().getSerializableExtra(CIRCLE_BEAN);
    }

    public final void initCommentParams(){
        mCommentType=TYPE_COMMENT_ALL;
        mCommentTime=TIME_COMMENT_NEW;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets mCommentType to a non-null value, which getCommentUserId needs, because a switch on
        // a null String throws a NullPointerException.
        initCommentParams();
        commentAdapter=new CircleZybCommentAdapter(this);
        recyclerView.setAdapter(commentAdapter);

    }

    public final void loadComments(){
        // circleBean.getData() is dereferenced here, so this relies on the activity having been
        // opened through start with a bean.
        NewsApi.getInstance().loadCircleComments(activity, getCommentUserId(), circleBean.getData().getIdForWeb(),mCommentTime,new ApiCallback<JBeanZybCircleComment>() {
            @Override
            public void onSuccess(JBeanZybCircleComment result) {
                if (result!=null){
                    // Each response replaces the list, and the post bean is handed to the
                    // adapter again on every load.
                    List<JBeanZybCircleComment.DataBeanX> comments = result.getData();
                    commentAdapter.setData(circleBean);
                    commentAdapter.addItems(comments);
                    // The request carries no page, so one response holds every comment: the list
                    // is told there is nothing further, and reaching its end asks for no more.
                    recyclerView.onOk(false, "已经到底啦");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the list shows the error code and message; the comments already shown
                // are left as they were.
                recyclerView.onNg(code, msg);
            }
        });
    }

    // Empty for all comments, the poster's id for poster-only comments, null otherwise
    public final String getCommentUserId(){
        String userId=null;
        // Any value other than the two constants leaves userId null, and that null is what gets
        // sent in the request.
        switch (mCommentType){
            case TYPE_COMMENT_ALL:
                userId="";
                break;
            case TYPE_COMMENT_LZ:
                if(circleBean!=null)
                userId= String.valueOf(circleBean.getData().getUserId());
                break;
        }
        return userId;
    }

    @Override
    public void onRefresh() {
        loadComments();
    }

    @Override
    public void onLoadMore() {
        // Load-more sends the same full request as refresh, because loadComments keeps no page.
        loadComments();
    }
}
