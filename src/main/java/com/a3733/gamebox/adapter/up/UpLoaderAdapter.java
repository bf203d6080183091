/*
 * Lists uploader profiles with avatar, nickname, and follow and fan counts. Each row has a follow
 * button and a tap area that opens the uploader's page, both throttled to one click per second.
 * The follow button calls followUpper, which sends a focusUser request for the row's user. On
 * success it shows the server message, removes that uploader from the list and redraws; if the
 * list is now empty, it calls the RefreshListener set through setListener so the owning screen can
 * reload. A failed request leaves the list untouched and shows nothing.
 */
package com.a3733.gamebox.adapter.up;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.cwbgamebox.ui.home.upRes.UpUserPageActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUserIndexInfo;
import com.a3733.gamebox.bean.JBeanBase;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.ToastUtil;

public class UpLoaderAdapter extends HMBaseAdapter<BeanUserIndexInfo.UpBean> {

    /**
     * Optional; when it is null, an emptied list triggers no reload.
     */
    public RefreshListener listener;

    public interface RefreshListener {
        void onRefresh();
    }

    public UpLoaderAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_up_loader));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvNickname)
        TextView tvNickname;
        @BindView(R.id.tvFocusNum)
        TextView tvFocusNum;
        @BindView(R.id.tvFansNum)
        TextView tvFansNum;
        @BindView(R.id.btnFocus)
        TextView btnFocus;
        @BindView(R.id.clCollectLayout)
        ConstraintLayout clCollectLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int position) {
            final BeanUserIndexInfo.UpBean item = getItem(position);

            ImageLoader.loadSquareSmall(activity, item.getAvatar(), ivAvatar);
            tvNickname.setText(item.getNickname());
            // The count is inserted as a string into the focus_count format resource, e.g. 12
            // fills its placeholder as "12".
            tvFocusNum.setText(String.format(activity.getString(R.string.focus_count), String.valueOf(item.getFocus_count())));
            tvFansNum.setText(String.format(activity.getString(R.string.fans_count), String.valueOf(item.getFans_count())));

            RxView.clicks(btnFocus)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Passes the bind-time position; followUpper looks the item up again
                            // from it at click time.
                            followUpper(position);
                        }

                    });

            RxView.clicks(clCollectLayout)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Opens the profile by user id only, not with the whole bean.
                            UpUserPageActivity.Companion.start(activity, item.getUser_id());
                        }

                    });
        }
    }

    /**
     * 提交关注状态，成功后移除该项
     */
    public final void followUpper(int position) {
        // The item is captured before the request, so the success callback removes this object
        // rather than whatever sits at the position later.
        BeanUserIndexInfo.UpBean item = getItem(position);
        GameApi.getInstance().focusUser(activity, item.getUser_id(), "0", new ApiCallback<JBeanBase>() {

            @Override
            public void onSuccess(JBeanBase bean) {
                ToastUtil.showMessage(activity, bean.getMsg());
                removeItem(item);
                // A whole-list refresh after removal, so the rows below shift up.
                notifyDataSetChanged();
                // 列表数据为空时通知刷新
                if (listener != null && getItems().size() == 0) {
                    // Fires only when this removal left zero items.
                    listener.onRefresh();
                }
            }

            // Errors are dropped: there is no toast and the row remains in the list.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }
}
