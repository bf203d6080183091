/*
 * Lists games for the rebate screen in two groups: installed apps, wrapped as PackageInfo3733
 * items with view type 13, and other games whose icons load from a URL. Clicking a row or its
 * button turns an installed app into a BeanGame. In choose mode, the game goes back to the calling
 * screen as the "item" result extra and that screen finishes; otherwise CheckRebateActivity opens
 * for the game. The header logic expects installed apps to come first and each group to be
 * contiguous.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.pkg.PackageInfo3733;
import com.a3733.gamebox.ui.fanli.CheckRebateActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

public class FanliAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * Fetched once from the activity in the constructor and used to load the icons of installed
     * apps.
     */
    public PackageManager packageManager;
    /**
     * When true, a click hands the chosen game back to the calling activity instead of opening the
     * rebate check screen.
     */
    public boolean chooseMode;

    public FanliAdapter(Activity activity) {
        super(activity);
        packageManager = activity.getPackageManager();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_fanli_game));
    }

    /**
     * Takes effect at the next click, because the click handlers read the field when they run.
     */
    public void setChooseMode(boolean chooseMode) {
        this.chooseMode = chooseMode;
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.layoutTop)
        View layoutTop;
        @BindView(R.id.tvTag)
        TextView tvTag;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnSubmit)
        TextView btnSubmit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanGame item = getItem(position);
            // View type 13 marks an installed app. The cast below relies on such items being
            // PackageInfo3733, and their icon comes from the package manager rather than a URL.
            if (item.getViewType() == 13) {
                tvTag.setText(R.string.my_game);
                if (position == 0) {
                    layoutTop.setVisibility(View.VISIBLE);
                } else {
                    layoutTop.setVisibility(View.GONE);
                }

                PackageInfo3733 packageInfo3733 = (PackageInfo3733) item;
                tvTitle.setText(packageInfo3733.getTitle());
                Drawable drawable = packageManager.getApplicationIcon(packageInfo3733.getPkgInfo().applicationInfo);
                ivIcon.setImageDrawable(drawable);
            } else {
                tvTag.setText(R.string.rebate_game);
                // A rebate game shows a header only where the view type changes from the row
                // above. For rows typed 13, 13, 5, 5, headers appear at positions 0 and 2. A
                // rebate game at position 0 shows none.
                if (position == 0) {
                    layoutTop.setVisibility(View.GONE);
                } else {
                    layoutTop.setVisibility(item.getViewType() == getItem(position - 1).getViewType() ? View.GONE : View.VISIBLE);
                }

                ImageLoader.loadPlain(getClickActivity(FanliAdapter.this), item.getTitlepic(), ivIcon);
                tvTitle.setText(item.getTitle());
            }

            RxView.clicks(btnSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Besides the 500 ms throttle, the button handler returns early when
                    // isClickTooFast reports a rapid click.
                    if (isClickTooFast())
                        return;
                    BeanGame game;
                    // Installed apps are converted with toBeanGame so that both branches pass a
                    // BeanGame.
                    if (item.getViewType() == 13)
                        game = ((PackageInfo3733) item).toBeanGame();
                    else
                        game = item;

                    // The result intent carries the game under "item". setResult comes before
                    // finish so the caller receives it.
                    if (chooseMode) {// 选择模式
                        Intent data = new Intent();
                        data.putExtra("item", game);
                        getChooseResultActivity(FanliAdapter.this).setResult(Activity.RESULT_OK, data);
                        getFinishActivity(FanliAdapter.this).finish();
                    } else {
                        CheckRebateActivity.start(getCheckActivity(FanliAdapter.this), game);
                    }
                }
            });

            // A click on the whole row does the same as the submit button, but without the
            // isClickTooFast check.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    BeanGame game;
                    if (item.getViewType() == 13)
                        game = ((PackageInfo3733) item).toBeanGame();
                    else
                        game = item;
                    if (chooseMode) {// 选择模式
                        Intent data = new Intent();
                        data.putExtra("item", game);
                        getItemResultActivity(FanliAdapter.this).setResult(Activity.RESULT_OK, data);

                        getItemFinishActivity(FanliAdapter.this).finish();
                    } else {
                        CheckRebateActivity.start(getItemCheckActivity(FanliAdapter.this), game);
                    }
                }
            });

        }
    }

    /**
     * Static getters expose the adapter's package manager and choose flag; every activity getter
     * below returns the same activity.
     */
    public static PackageManager getPackageManager(FanliAdapter adapter) {
        return adapter.packageManager;
    }

    public static Activity getClickActivity(FanliAdapter adapter) {
        return adapter.activity;
    }

    public static boolean getChooseMode(FanliAdapter adapter) {
        return adapter.chooseMode;
    }

    public static Activity getChooseResultActivity(FanliAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getFinishActivity(FanliAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getCheckActivity(FanliAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getItemResultActivity(FanliAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getItemCheckActivity(FanliAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getItemFinishActivity(FanliAdapter adapter) {
        return adapter.activity;
    }

}
