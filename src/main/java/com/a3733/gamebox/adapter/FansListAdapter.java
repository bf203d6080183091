/*
 * Lists users as rows with avatar, nickname and a follow label, and lets each row either open that
 * user's home page or toggle following. A follow tap goes through FollowClickListener, which calls
 * GameApi.followUser. FollowResultCallback then writes the returned followed state into the same
 * BeanUserInfo and redraws the whole list. The listener and callback are static nested classes
 * that hold the adapter and bean explicitly rather than the holder. Both kinds of click are
 * throttled to one per 500 ms.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUserInfo;
import com.a3733.gamebox.bean.JBeanUserFollow;
import com.a3733.gamebox.ui.user.UserHomePageActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;
import app.image.ImageLoader;
import app.util2.ToastUtil;

public class FansListAdapter extends HMBaseAdapter<BeanUserInfo> {

    public FansListAdapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_fans_list));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.tvFollow)
        TextView tvFollow;
        @BindView(R.id.btnFollow)
        View btnFollow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanUserInfo bean = getItem(position);

            ImageLoader.loadSquareSmall(mActivity, bean.getAvatar(), ivAvatar);

            tvUsername.setText(bean.getNickname());
            // Only a followed value of 1 counts as followed; 0 or any other value shows the
            // unselected follow label.
            tvFollow.setSelected(bean.getFollowed() == 1);
            tvFollow.setText(bean.getFollowed() == 1 ? mActivity.getString(R.string.followed) :
                    mActivity.getString(R.string.follow));
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            UserHomePageActivity.start(mActivity, String.valueOf(bean.getUserId()), String.valueOf(bean.getUserFrom()));
                        }
                    });
            RxView.clicks(btnFollow)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new FollowClickListener(FansListAdapter.this, bean));

        }
    }

    /**
     * Sends a follow or unfollow request for one user. It reads the bean's followed flag at click
     * time, not at bind time, so after a successful toggle the next tap sends the opposite action.
     */
    public static class FollowClickListener implements Consumer<Object> {
        private final FansListAdapter adapter;
        private final BeanUserInfo info;

        public FollowClickListener(FansListAdapter adapter, BeanUserInfo info) {
            this.adapter = adapter;
            this.info = info;
        }

        @Override
        public void accept(Object o) throws Exception {
            // The action is -1 when the user is currently followed (1) and 1 otherwise. The user
            // id and source are parsed with Integer.parseInt, which throws NumberFormatException
            // on non-numeric text before any request is sent.
            GameApi.getInstance().followUser(info.getFollowed() == 1 ? -1 : 1, Integer.parseInt(info.getUserId()), Integer.parseInt(info.getUserFrom()), adapter.mActivity, new FollowResultCallback(this));
        }
    }

    /**
     * Handles the follow response for the listener that made the request, and reaches the bean and
     * the adapter through that listener.
     */
    public static class FollowResultCallback extends ApiCallback<JBeanUserFollow> {
        private final FollowClickListener followClickListener;

        public FollowResultCallback(FollowClickListener followClickListener) {
            this.followClickListener = followClickListener;
        }

        @Override
        public void onSuccess(JBeanUserFollow t) {
            // Takes the server's followed value instead of flipping the local one, so the row
            // shows whatever the server reports.
            followClickListener.info.setFollowed(t.getData().getFollowed());
            ToastUtil.show(followClickListener.adapter.mActivity, t.getMsg());
            // notifyDataSetChanged rebinds every visible row, and this rebind is how this row's
            // label and selected state pick up the new value.
            followClickListener.adapter.notifyDataSetChanged();
        }

        /**
         * On failure the bean is left untouched, so the row keeps its previous follow state.
         */
        @Override
        public void onFail(int errorCode, String errorMsg) {

        }
    }
}
