/*
 * A shared, stateless instance that screens call for password and nickname changes, a special
 * index page and the daily sign-in flow. Every call fetches GameApi's instance and forwards the
 * activity and callback together with the other arguments, so results arrive through the
 * ApiCallback just as GameApi delivers them.
 */
package api;

import android.app.Activity;

import com.a3733.gamebox.bean.BeanGameList;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanClockIn;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.bean.UpHomeSelectIndex;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * The request façade of the account and daily sign-in screens. Each method is one GameApi
 * request (named on the method), with the arguments passed on unchanged.
 */
public class ApiClient {

    /**
     * Created eagerly when the class loads; getInstance and this public field give the same
     * object.
     */
    public static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Looked up on every call instead of cached, so this class never holds a GameApi of its own.
     */
    public GameApi api() {
        return GameApi.getInstance();
    }

    /**
     * Both passwords are passed on as given; this method does no checking or encoding of its own.
     */
    public void changePassword(String oldPassword, String newPassword, Activity activity, ApiCallback<JBeanBase> callback) {
        api().changePassword(oldPassword, newPassword, activity, callback);
    }

    /**
     * The callback receives the user bean that GameApi parses from the reply.
     */
    public void changeNickname(String nickname, Activity activity, ApiCallback<JBeanUser> callback) {
        api().changeNickname(nickname, activity, callback);
    }

    /**
     * A special index page by id: GameApi.getSpIndexData.
     */
    public void requestHomeSelectIndex(Activity activity, String id, int page, ApiCallback<UpHomeSelectIndex> callback) {
        api().getSpIndexData(activity, id, page, callback);
    }

    /**
     * The games with benefits shown in the sign-in banner: GameApi.getGameBenefitsList.
     */
    public void requestClockInBanner(Activity activity, ApiCallback<BeanGameList> callback) {
        api().getGameBenefitsList(activity, callback);
    }

    /**
     * The sign-in state (calendar, days that can be signed again): GameApi.activeSign.
     */
    public void requestClockInInfo(Activity activity, ApiCallback<JBeanClockIn> callback) {
        api().activeSign(activity, callback);
    }

    /**
     * Today's sign-in: GameApi.clockIn.
     */
    public void requestClockIn(Activity activity, ApiCallback<JBeanClockIn> callback) {
        api().clockIn(activity, callback);
    }

    /**
     * What signing a missed day again costs in gold: GameApi.repairDeductGold.
     */
    public void requestSignAgainInfo(Activity activity, String day, ApiCallback<JBeanClockIn> callback) {
        api().repairDeductGold(activity, day, callback);
    }

    /**
     * Signs a missed day again: GameApi.repairSign.
     */
    public void requestSignAgain(Activity activity, String day, ApiCallback<JBeanClockIn> callback) {
        api().repairSign(activity, day, callback);
    }
}
