/*
 * Vertical list of notice rows, rebuilt by one of the two init methods. The plain init adds a
 * notice row and a divider for each notice. The game init adds a group row for each join-group
 * notice and a notice row plus divider for the rest. Click handlers read the activity stored by
 * init at tap time, so init must run before any tap.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanNotice;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util2.DialogUtil;
import app.util2.SystemUtils;

/**
 * 消息通告栏：显示普通通告和加群通告，通告标题颜色和大小可修改
 */
public class NoticeBoard extends LinearLayout {
    /**
     * Set by init and read through getActivity in every click handler.
     */
    public Activity activity;
    public List<BeanNotice> notices;
    public static final int ACTION_JOIN_GROUP = 1; // 加入群

    public NoticeBoard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NoticeBoard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public static Activity getActivity(NoticeBoard board) {
        return board.activity;
    }

    private View getHorzLine() {
        View v = new View(getContext());
        // The height of 1 is in pixels, so the divider stays one pixel thick on every screen
        // density.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        v.setLayoutParams(lp);
        v.setBackgroundColor(getResources().getColor(R.color.lighter_gray));
        return v;
    }

    public final View createNoticeView(BeanNotice notice) {
        View v = View.inflate(getContext(), R.layout.layout_notice_board, null);

        // 公告图标和文本
        ImageView ivIcon = v.findViewById(R.id.ivIcon);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_notice);
        // SRC_ATOP tints the icon's pixels with the notice's text color while keeping its shape,
        // so icon and title match.
        drawable.setColorFilter(notice.getTextColor(), PorterDuff.Mode.SRC_ATOP); // drawable修改颜色
        ivIcon.setImageDrawable(drawable);

        ShimmerFrameLayout shimmerLayout = v.findViewById(R.id.shimmerLayout);
        TextView tvTitle = v.findViewById(R.id.tvTitle);
        tvTitle.setText(notice.getTitle());
        tvTitle.setTextColor(notice.getTextColor());

        tvTitle.setTextSize(notice.getTextSize());
        shimmerLayout.startShimmerAnimation();

        // 群信息：群号+立即加入按钮
        TextView tvSubTitle = v.findViewById(R.id.tvSubTitle);
        TextView btnJoin = v.findViewById(R.id.btnJoin);
        String subtitle = notice.getSubtitle();
        // A non-empty subtitle makes a group-style row: subtitle and join button are shown and the
        // icon hidden; otherwise the reverse.
        if(!TextUtils.isEmpty(subtitle)) {
            tvSubTitle.setVisibility(View.VISIBLE);
            btnJoin.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            tvSubTitle.setText(subtitle);
        } else {
            tvSubTitle.setVisibility(View.GONE);
            btnJoin.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
        }

        RxView.clicks(v)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only the join-group action code opens the group card with the notice's
                        // action text; every other code shows the title and content in a dialog.
                        if(notice.getActionCode() != ACTION_JOIN_GROUP) {
                            DialogUtil.showTitledMessage(getActivity(NoticeBoard.this),
                                    notice.getTitle(), notice.getContent());
                        }else {
                            SystemUtils.openQqGroupCard(getActivity(NoticeBoard.this), notice.getActionText());
                        }
                    }
                });
        return v;
    }

    public final View createQqGroupView(BeanGame beanGame, BeanNotice notice) {
        View v = View.inflate(getContext(), R.layout.layout_notice_board_qq_group, null);

        TextView tvTitle = v.findViewById(R.id.tvTitle);
        TextView btnAction = v.findViewById(R.id.btnAction);

        // State "2" shows the subscribe count and any other state shows total downloads, with the
        // number colored through an HTML font tag.
        if("2".equals(beanGame.getState())) {
            tvTitle.setText(Html.fromHtml("有<font color=#FB9A00>" + beanGame.getSubscribeNum() + "</font>人预约该游戏"));
        } else {
            tvTitle.setText(Html.fromHtml("有<font color=#FB9A00>" + beanGame.getTotaldown() + "</font>人玩过该游戏"));
        }

        // Only the button reacts to taps, not the whole row, and repeated taps within a second are
        // dropped.
        RxView.clicks(btnAction)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        SystemUtils.openQqGroupCard(getActivity(NoticeBoard.this), notice.getActionText());
                    }
                });

        return v;
    }

    public final void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
    }

    public void init(Activity activity, List<BeanNotice> notices) {
        this.activity = activity;
        this.notices = notices;
        // Children are cleared before the null check, so a null or empty list leaves the board
        // empty; each notice, the last included, is followed by a divider.
        removeAllViews();

        if (notices == null || notices.isEmpty()) return;

        for (BeanNotice notice : notices) {
            addView(createNoticeView(notice));
            addView(getHorzLine());
        }
    }

    public void init(Activity activity, BeanGame beanGame, List<BeanNotice> noticeGroups) {
        this.activity = activity;
        this.notices = noticeGroups;
        removeAllViews();

        // A null game clears the board and adds nothing, even when notices are present.
        if (beanGame == null) return;
        if (noticeGroups == null || noticeGroups.isEmpty()) return;

        for (BeanNotice notice : noticeGroups) {
            // Join-group rows are added without a divider; other rows get one.
            if(notice.getActionCode() == ACTION_JOIN_GROUP) {
                addView(createQqGroupView(beanGame, notice));
            }else {
                addView(createNoticeView(notice));
                addView(getHorzLine());
            }
        }
    }

}
