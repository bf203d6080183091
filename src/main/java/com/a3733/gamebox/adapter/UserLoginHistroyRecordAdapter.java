/*
 * Lists saved login accounts, each showing an avatar and a username. The delete button asks for
 * confirmation and then removes the entry from this adapter's list. Tapping the row passes the
 * entry, CHOOSE_MODE and its position to the listener set through setGetUserClickLogin, which must
 * be set before any row is tapped.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.local.BeanUserLogin;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util2.DialogUtil;

public class UserLoginHistroyRecordAdapter extends HMBaseAdapter<BeanUserLogin> {
    /**
     * Of these two modes, only CHOOSE_MODE is ever passed by this class's click handling.
     */
    public static final int DELETE_MODE = 0;//删除模式
    //选择模式 项目点击走回调直接返回数据
    public static final int CHOOSE_MODE = 1;
    /**
     * Receives row taps. It is dereferenced without a check when a row is clicked.
     */
    public OnLoginClickListener clickListener;

    public UserLoginHistroyRecordAdapter(Activity context) {
        super(context);
        footerEnabled = false;

    }



    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_user_login_histroy));
    }

    public void setGetUserClickLogin(OnLoginClickListener clickLogin){
        clickListener = clickLogin;
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvUser)
        TextView tvUser;
        @BindView(R.id.btnDeleteUser)
        RelativeLayout btnDeleteUser;
        @BindView(R.id.rl_layoutItem)
        RelativeLayout rl_layoutItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanUserLogin bean = getItem(position);

            if (bean != null) {
                String UserName = bean.getUsername();
                String Avatar = bean.getIvAvatar();
                // An empty username leaves the text view as it was, so a reused row can keep the
                // previous name.
                if (!TextUtils.isEmpty(UserName))
                    tvUser.setText(UserName);
                ImageLoader.loadSquareSmall(activity, Avatar, ivAvatar);

                RxView.clicks(btnDeleteUser).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        DialogUtil.showConfirm(activity, activity.getString(R.string.are_you_sure_to_delete_this_historical_account), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The entry is removed by the position captured at bind time.
                                // notifyDataSetChanged then rebinds every row, so the captured
                                // positions match the list again. The removal only changes the
                                // in-memory items list.
                                items.remove(position);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                RxView.clicks(rl_layoutItem).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The item is looked up again at click time, using the position captured
                        // at bind time.
                        BeanUserLogin item = getItem(position);
                        clickListener.onLoginClick(item,CHOOSE_MODE,position);
                    }
                });
            }
        }
    }

    /**
     * Callback for a chosen account. It receives the entry, the mode constant and the entry's list
     * position.
     */
    public interface OnLoginClickListener{
        void onLoginClick(BeanUserLogin item, int mode,int position);
    }

}
