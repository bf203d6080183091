/*
 * Shows BeanIdTitle titles as tappable type tags and marks the tag whose title equals
 * defaultStatus as selected. Selection is matched by title text, so every row with that title is
 * marked. A tap reports the row position and item to the OnTypeSelectListener. The row layout can
 * be swapped through the second constructor, but it must contain a view with id tvXiaoHaoType.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.a3733.gamebox.widget.ClassifyGameType;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ClassifyGameTypeAdapter extends HMBaseAdapter<BeanIdTitle> {
    public int layoutResId;
    public ClassifyGameType.OnTypeSelectListener listener;
    public String defaultStatus = "";
    /**
     * A value of 0 means the layout's own background is left untouched.
     */
    public int contentBg = 0;

    public ClassifyGameTypeAdapter(Activity activity, ClassifyGameType.OnTypeSelectListener listener) {
        this(activity, R.layout.item_classify_game_type, listener);
    }

    public ClassifyGameTypeAdapter(Activity activity, int layoutResId, ClassifyGameType.OnTypeSelectListener listener) {
        super(activity);
        this.layoutResId = layoutResId;
        // Turns off the base adapter's load-more footer, since this list is shown complete.
        footerEnabled = false;//设置底部加载不可用
        this.listener = listener;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new XiaoHaoGameTypeHolder(inflateView(parent, layoutResId));
    }

    /**
     * 分类处理
     */
    public class XiaoHaoGameTypeHolder extends HMBaseViewHolder {

        @BindView(R.id.tvXiaoHaoType)
        TextView tvXiaoHaoType;

        public XiaoHaoGameTypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int position) {
            BeanIdTitle item = getItem(position);
            if (item == null) return;
            String title = item.getTitle();
            tvXiaoHaoType.setText(title);
            // setSelected drives the selected state of the tag's drawables. It is reset on every
            // bind so recycled rows do not keep an old highlight.
            if (defaultStatus.equals(title)) {
                tvXiaoHaoType.setSelected(true);
            } else {
                tvXiaoHaoType.setSelected(false);
            }
            if (contentBg != 0) {
                tvXiaoHaoType.setBackgroundResource(contentBg);
            }
            // Ignores further taps within 500 ms of the first. Nothing is reported when no
            // listener was passed.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (listener != null) {
                                listener.onTypeSelect(position,item);
                            }
                        }
                    });
        }
    }

    /**
     * 设置item Background
     */
    public void setContentBg(int contentBg) {
        // No refresh here. The background takes effect as rows are next bound, so call this before
        // the data is shown.
        this.contentBg = contentBg;
    }

    /**
     * 设置默认状态
     */
    public void setDefaultStatus(String defaultStatus) {
        this.defaultStatus = defaultStatus;
        // Rebinds all rows so the highlight moves to the new title at once.
        notifyDataSetChanged();
    }
}
