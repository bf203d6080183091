/*
 * Fills one game row from a BeanGame. It sets the icon, the title label, an HTML info line
 * (rating, types, H5 player count, service date), extra tag chips, a single promo label and the
 * recommend and tag icons. It also renders the upcoming-server state with start time and
 * subscriber count. bindGame and bindGameDetails only fix default arguments and then call
 * bindGameInfo. Every view argument of bindGameInfo may be null, which skips that part, so callers
 * can bind only the views their layout has.
 */
package app.util;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.bean.BeanGame;
import com.bayuol.qqss.R;

import java.util.List;

import app.image.ImageLoader;
import app.util2.CountFormatter;
import calendar.lunar.DateUtil;
import app.util2.DisplayUtil2;
import util.GameIconBinder;

public class GameViewBinder {

    /**
     * Shortcut that always shows the service date and uses style 0.
     */
    public static void bindGame(Activity act, BeanGame beanGame, ImageView iv, TextView tvTitle, ImageView ivLabel,  TextView tvInfo, LinearLayout tagLayout ,TextView tv, TextView tvLabel,ImageView ivTuijian, ImageView ivShezhi) {
        bindGameDetails(act, beanGame, iv, tvTitle, ivLabel,tvInfo, tagLayout ,tv, tvLabel,ivTuijian, ivShezhi, true);
    }

    /**
     * 绑定游戏信息到各个UI组件
     *
     * @param act          活动上下文
     * @param beanGame     游戏数据对象
     * @param iv           游戏图标
     * @param tvTitle      游戏标题
     * @param ivLabel      标题旁的标识图
     * @param tvInfo       游戏信息（评分、类型等）
     * @param tagLayout    额外标签容器
     * @param tv           游戏状态文本
     * @param tvLabel      标签文本（如推荐、折扣等）
     * @param ivTuijian    推荐图标
     * @param ivShezhi     设置图标
     * @param isIpsuqin    是否显示开服时间
     */

    public static void bindGameDetails(Activity act, BeanGame beanGame, ImageView iv, TextView tvTitle, ImageView ivLabel,  TextView tvInfo, LinearLayout tagLayout ,TextView tv, TextView tvLabel,ImageView ivTuijian, ImageView ivShezhi, boolean isIpsuqin) {
        // Passes style 0, so the service date is coloured orange.
        bindGameInfo(act, beanGame, iv, tvTitle, ivLabel, tvInfo, tagLayout ,tv, tvLabel, ivTuijian, ivShezhi, isIpsuqin,0);
    }

    /**
     * Nothing is bound when act or beanGame is null. The tag section also writes tvInfo's padding.
     * Style 2 makes the date white and is also passed on to the tag list.
     */
    public static void bindGameInfo(Activity act, BeanGame beanGame, ImageView iv, TextView tvTitle, ImageView ivLabel,  TextView tvInfo, LinearLayout tagLayout, TextView tv, TextView tvLabel,ImageView ivTuijian, ImageView ivShezhi, boolean isIpsuqin,int style) {
        if (act == null || beanGame == null) {
            return;
        }
        // GameIconBinder sets the title text and the label image next to it from the game.
        GameIconBinder.bindGameIcon(tvTitle, ivLabel, beanGame);

        // 加载游戏图标
        if (iv != null) {
            // Loads a rounded icon with corner value 6, showing a placeholder shape while it
            // loads.
            ImageLoader.loadRounded(act, beanGame.getTitlepic(), iv, 6, R.drawable.shape_place_holder);
        }

        // 创建游戏信息字符串
        List<String> typeList = beanGame.getType();
        // sb is built as HTML and later goes through Html.fromHtml, so the service date can carry
        // a font colour.
        StringBuilder sb = new StringBuilder();

        // 添加评分信息
        if (beanGame.getRating() != null && beanGame.getRating().getRating() != 0) {
            sb.append(beanGame.getRating().getRating()).append(act.getString(R.string.score)).append("  ");
        }

        // 添加游戏类型信息
        if (typeList != null && !typeList.isEmpty()) {
            // Empty type names are skipped and the separator goes only between kept names, so
            // ["RPG", "", "Card"] gives "RPG | Card".
            boolean isFirstItem = true;
            for (String type : typeList) {
                if (TextUtils.isEmpty(type)) continue;

                if (!isFirstItem) {
                    sb.append(" | ");
                }
                sb.append(type);
                isFirstItem = false;
            }
        }

        // 添加游戏中人数信息
        String sizeA = beanGame.getSizeA();
        String inGameNum = beanGame.getTotaldown();

        // Only games with an H5 URL show a player count taken from getTotaldown. Digit-only counts
        // go through CountFormatter, and any other text is appended as received.
        if (!TextUtils.isEmpty(beanGame.getH5Url())) {
            // H5游戏显示游戏中人数
            if (!TextUtils.isEmpty(inGameNum)) {
                if (TextUtils.isDigitsOnly(inGameNum)) {
                    String formattedCount = CountFormatter.formatCount(Integer.parseInt(inGameNum));
                    sb.append(" ").append(formattedCount).append(act.getString(R.string.people_have_played_2));
                } else {
                    sb.append(" ").append(inGameNum).append(act.getString(R.string.people_have_played_2));
                }
            }
        } else {
            if (!TextUtils.isEmpty(sizeA) && !"0".equals(sizeA)) {
            }
        }

        // 添加开服时间信息
        String gameStartDate = beanGame.getServiceDate();
        // isIpsuqin decides whether the date is shown. Style 2 colours it white, and any other
        // style colours it orange.
        if (isIpsuqin && !TextUtils.isEmpty(gameStartDate)) {
            if (style==2){
                sb.append(" <font color=#FFFFFF>").append(gameStartDate).append("</font>");
            }else {
                sb.append(" <font color=#FF962C>").append(gameStartDate).append("</font>");
            }
        }

        // 设置游戏信息文本
        if (tvInfo != null) {
            String gameInfo = sb.toString();
            if(" null".equals(gameInfo)){
                tvInfo.setText("");
            }else {
                tvInfo.setText(Html.fromHtml(gameInfo));
            }
        }

        // Old tag views are removed first so a reused row does not keep the previous game's tags.
        // Without tags, tvInfo gets 10dp of top padding instead of none.
        if (tagLayout != null) {
            tagLayout.removeAllViews();
            List<BeanGame.AppTagBean> appTagBeans = beanGame.getExtraTag();
            if (appTagBeans != null && appTagBeans.size() > 0) {
                View rv = AppTagUtils.createTagRecyclerView(act, appTagBeans,10,style);
                tagLayout.addView(rv);
                tvInfo.setPadding(0, 0, 0, 0);
                tvInfo.requestLayout();
            } else {
                tvInfo.setPadding(0, DisplayUtil2.dpToPx(10), 0, 0);
                tvInfo.requestLayout();
            }
        }

        // 隐藏状态文本
        if (tv != null) {
            // The status text is always hidden by this binder.
            tv.setVisibility(View.GONE);
        }

        // 处理标签显示逻辑
        boolean isSubsidy = beanGame.isSubsidy();
        String discount = beanGame.getDiscount();
        String firstPlayIcon =beanGame.getFirstPlayIcon();
        boolean hasCoupon = beanGame.isHasCoupon();

        // Only one label shows, in this order of priority: subsidy, then discount text, then
        // first-play text, then coupon. With none of them the label is INVISIBLE, so it keeps its
        // space in the layout.
        if (isSubsidy) {
            // 补贴标签
            if (tvLabel != null) {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(R.string.subsidy);
            }
        } else if (!TextUtils.isEmpty(discount)) {
            // 折扣标签
            if (tvLabel != null) {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(discount);
            }
        }else if (!TextUtils.isEmpty(firstPlayIcon)) {
            // 首玩标签
            if (tvLabel != null) {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(firstPlayIcon);
            }
        }   else if (hasCoupon) {
            // 代金券标签
            if (tvLabel != null) {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(act.getString(R.string.cash_coupon));
            }
        } else {
            if (tvLabel != null) {
                tvLabel.setVisibility(View.INVISIBLE);
            }
        }

        // 处理推荐图标显示逻辑
        boolean isRecommended = beanGame.isTuijian();
        if (ivTuijian != null) {
            // GONE removes the recommend icon from the layout entirely when the game is not
            // recommended.
            ivTuijian.setVisibility(isRecommended ? View.VISIBLE : View.GONE);
        }

        // 处理设置图标显示逻辑
        String set = beanGame.getGameTag();
        // The game tag is treated as an image URL and loaded as a circle. When it is empty the
        // icon is INVISIBLE and keeps its space.
        if (TextUtils.isEmpty(set)) {
            if (ivShezhi != null) {
                ivShezhi.setVisibility(View.INVISIBLE);
            }
        } else {
            if (ivShezhi != null) {
                ivShezhi.setVisibility(View.VISIBLE);
                ImageLoader.loadCircleAvatarUrl(act, set, ivShezhi);
            }
        }
    }
    /**
     * Nothing here checks for null, so every argument must be non-null and tagLayout must already
     * have layout params. State "1" shows tags and the size text. Any other state shows the start
     * time (or the coming-soon text when startTime is 0) followed by the subscriber count.
     */
    public static void bindGameStatus(Activity activity, BeanGame beanGame, LinearLayout tagLayout,TextView tvTime, TextView tvSubtitle) {
        long startTime = beanGame.getStartTime();

        tagLayout.removeAllViews();
        // 设置即将开服显示状态文本（距离开服时间和预约人数）
        String state = beanGame.getState();
        if ("1".equals(state)) {
            List<BeanGame.AppTagBean> appTagBeans = beanGame.getExtraTag();
            if (appTagBeans != null && appTagBeans.size() > 0) {
                View rv = AppTagUtils.createDefaultTagRecyclerView(activity, appTagBeans,10);
                tagLayout.addView(rv);
                // With tags the row wraps its content; without tags it is fixed at 15dp.
                tagLayout.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
                tagLayout.requestLayout();
            } else {
                tagLayout.getLayoutParams().height=DisplayUtil2.dpToPx(15);
                tagLayout.requestLayout();
            }
            tvTime.setText(beanGame.getSizeA());
        } else {
            String startText = activity.getString(R.string.coming_soon);
            if (startTime != 0) {
                String date = DateUtil.formatTime(startTime, DateUtil.DATE_FORMAT);
                startText = "<font color=#FF9D02>" + date + "</font>" + activity.getString(R.string.starting);
            }
            String appointmentStr = "<font color=#FF9D02>" + CountFormatter.formatCount(beanGame.getSubscribeNum()) + "</font>" + activity.getString(R.string.appointment_2);
            // Eight non-breaking spaces separate the start text from the appointment count,
            // because Html.fromHtml collapses ordinary runs of spaces.
            tvTime.setText(Html.fromHtml(startText + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + appointmentStr));
        }
        tvSubtitle.setText(beanGame.getYxftitle());
    }

}
