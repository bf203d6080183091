package app.util;

import android.app.Activity;

import app.core.RxBus;
import app.util2.ActivityUtils;

import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.sjw.activity.action.BtnBtGameSjwListActivity;
import com.a3733.gamebox.sjw.activity.action.BtnCrackGameSjwListActivity;
import com.a3733.gamebox.sjw.activity.action.BtnGMSjwListActivity;
import com.a3733.gamebox.sjw.activity.action.BtnSpeedupGameSjwListActivity;
import com.a3733.gamebox.sjw.activity.action.OnlineGameSjwActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.index.BtnSubscribeGameActivity;
import com.a3733.gamebox.ui.index.DynamicMainActivity;
import com.a3733.gamebox.ui.index.OtherGameActivity;

public class ActionDispatcher {

    /**
     * Routes a server-supplied action code to a screen; unknown codes fall to default and do
     * nothing, so new codes need a case here.
     */
    public static void handleAction(Activity activity, BeanAction action) {
        // A null action throws here; callers must pass a non-null action.
        switch (action.getActionCode()) {
            case 1000: { // 游戏详情
                GameDetailActivity.start(activity, action.getExtraId(), action.getClassId());
                break;
            }
            case 1002: {
                // The extra id is read as a class id: "43" opens the GM list, "40" the crack list,
                // and any other value, including null, opens the BT list.
                String classId = action.getExtraId();
                if ("43".equals(classId)) { // GM
                    ActivityUtils.startActivity(activity, BtnGMSjwListActivity.class);
                } else if ("40".equals(classId)) { // 破解
                    BtnCrackGameSjwListActivity.start(activity, classId, action.getText1());
                } else { // BT
                    BtnBtGameSjwListActivity.start(activity, classId, action.getText1());
                }
                break;
            }
            case 1004: { // 领取礼包
                // Nothing starts here; the gift tab switches only if a subscriber to this RxBus
                // event is alive.
                RxBus.getDefault().post("tab_gift"); // 跳到礼包页面
                break;
            }
            case 1005: {
                // The URL is passed through unchecked, so an empty or null URL reaches the web
                // view as is.
                WebViewActivity.start(activity, action.getWebUrl());
                break;
            }
            case 1007: { // 其他游戏
                ActivityUtils.startActivity(activity, OtherGameActivity.class);
                break;
            }
            case 1009: { // 游戏加速
                BtnSpeedupGameSjwListActivity.start(activity);
                break;
            }
            case 1010: { // 动态
                ActivityUtils.startActivity(activity, DynamicMainActivity.class);
                break;
            }
            case 1011: { // BT预约
                ActivityUtils.startActivity(activity, BtnSubscribeGameActivity.class);
                break;
            }
            case 1013: { // 网游
                ActivityUtils.startActivity(activity, OnlineGameSjwActivity.class);
                break;
            }
            default: {
                break;
            }
        }

    }

}
