/*
 * Holds share-platform settings in AppPrefs and applies them to ShareSDK and OnekeyShare.
 * configurePlatforms reads the server share list, registers each enabled platform's credentials
 * with ShareSDK and stores the rest as a JSON hide list. It also saves WeChat and QQ ids for later
 * getters. hidePlatforms and the two query methods read that stored list back, so their results
 * match the last configurePlatforms run.
 */
package app.util;

import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.a3733.gamebox.bean.JBeanIndexExtra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.user.AppPrefs;
import app.user.HomeConfig;
import app.util2.GsonHolder;

public class ShareConfig {

	/**
	 * These are the AppPrefs keys. The hide list is stored as a JSON array of platform names.
	 */
	public final String hideListKey = "shareHideList";
	public final String wxAppIdKey = "wx_app_id";
	public final String wxAppSecretKey = "wx_app_secret";
	public final String qqAppIdKey = "qq_app_id";

	public static ShareConfig getInstance() {
		return ShareConfigHolder.getInstance();
	}

	public static final class ShareConfigHolder {
		public static final ShareConfig instance = new ShareConfig();

		public static ShareConfig getInstance() {
			return instance;
		}
	}

	public void hidePlatforms(OnekeyShare oks) {
		if (oks == null)
			return;
		String hideListStr = AppPrefs.getInstance().getString(hideListKey, "");
		// The stored JSON string is parsed into names, and each one is hidden on the share panel
		// passed in.
		List<String> list = AppPrefs.getInstance().getStringList(hideListStr);
		if (list.size() > 0) {
			for (String platform : list) {
				oks.addHiddenPlatform(platform);
			}
		}
	}

	public String getQqAppId() {
		return AppPrefs.getInstance().getString(qqAppIdKey, "");
	}

	public String getWxAppId() {
		return AppPrefs.getInstance().getString(wxAppIdKey, "");
	}

	public String getWxAppSecret() {
		return AppPrefs.getInstance().getString(wxAppSecretKey, "");
	}

	/**
	 * 根据服务端配置注册分享平台，未启用的平台保存到隐藏列表
	 */
	public void configurePlatforms() {
		List<JBeanIndexExtra.ShareBean> shareList = HomeConfig.getInstance().getShareList();
		// Every platform starts out hidden. Only those that pass the enabled check below are
		// removed, so an empty or null server list leaves all six hidden.
		List<String> hideList = new ArrayList<>();
		hideList.add(QQ.NAME);
		hideList.add(QZone.NAME);
		hideList.add(Wechat.NAME);
		hideList.add(WechatMoments.NAME);
		hideList.add(WechatFavorite.NAME);
		hideList.add(SinaWeibo.NAME);

		if (shareList != null && shareList.size() > 0) {
			for (JBeanIndexExtra.ShareBean bean : shareList) {
				// Only non-empty fields are copied, under the key names ShareSDK expects for
				// platform dev info.
				HashMap<String, Object> devInfoMap = new HashMap<>();
				String name = bean.getTag_name();
				if (!TextUtils.isEmpty(bean.getId())) devInfoMap.put("Id", bean.getId());
				if (!TextUtils.isEmpty(bean.getSort_id())) devInfoMap.put("SortId", bean.getSort_id());
				if (!TextUtils.isEmpty(bean.getApp_id())) devInfoMap.put("AppId", bean.getApp_id());
				if (!TextUtils.isEmpty(bean.getApp_key())) devInfoMap.put("AppKey", bean.getApp_key());
				if (!TextUtils.isEmpty(bean.getApp_secret())) devInfoMap.put("AppSecret", bean.getApp_secret());
				if (!TextUtils.isEmpty(bean.getEnable())) devInfoMap.put("Enable", bean.getEnable());
				if (!TextUtils.isEmpty(bean.getShare_by_app_client())) devInfoMap.put("ShareByAppClient", bean.getShare_by_app_client());
				if (!TextUtils.isEmpty(bean.getBypass_approval())) devInfoMap.put("BypassApproval", bean.getBypass_approval());
				if (!TextUtils.isEmpty(bean.getRedirect_url())) devInfoMap.put("RedirectUrl", bean.getRedirect_url());
				if (!TextUtils.isEmpty(bean.getWith_share_ticket())) devInfoMap.put("WithShareTicket", bean.getWith_share_ticket());
				if (!TextUtils.isEmpty(bean.getMiniprogram_ype())) devInfoMap.put("MiniprogramType", bean.getMiniprogram_ype());

				// The WeChat and QQ ids are saved whether or not the platform passes the enabled
				// check below. name must be non-null here.
				if (name.equals(Wechat.NAME)) { // 保存微信id和secret到本地
					AppPrefs.getInstance().putString(wxAppIdKey, bean.getApp_id());
					AppPrefs.getInstance().putString(wxAppSecretKey, bean.getApp_secret());
				} else if (name.equals(QQ.NAME)) { // 保存QQ id到本地
					AppPrefs.getInstance().putString(qqAppIdKey, bean.getApp_id());
				}

				// 未关闭且配置了 key（新浪）或 id（其它平台）的平台才启用
				boolean enabled = (TextUtils.isEmpty(bean.getEnable()) || !bean.getEnable().equals("false"))
						&& (name.equals(SinaWeibo.NAME) ? !TextUtils.isEmpty(bean.getApp_key())
						: !TextUtils.isEmpty(bean.getApp_id()));
				if (enabled) {
					ShareSDK.setPlatformDevInfo(name, devInfoMap);
					hideList.remove(name);
				}
			}
		}

		// The resulting list replaces the stored one. Later hidePlatforms and query calls use this
		// saved list.
		AppPrefs.getInstance().putString(hideListKey, GsonHolder.getInstance().toJson(hideList));
	}

	/**
	 * 获取所有平台是否全部隐藏
	 */
	public boolean isAllPlatformsHidden() {
		List<String> list = AppPrefs.getInstance().getStringList(AppPrefs.getInstance().getString(hideListKey, ""));
		// Six is the number of platforms seeded into the hide list in configurePlatforms. A list
		// of that size means none was enabled.
		return list.size() == 6;
	}

	/**
	 * 是否有平台被隐藏且微信未被隐藏
	 */
	public boolean hasHiddenPlatformsExceptWechat() {
		List<String> list = AppPrefs.getInstance().getStringList(AppPrefs.getInstance().getString(hideListKey, ""));
		// This is true when at least one platform is hidden while Wechat is not among them.
		return list.size() > 0 && !list.contains(Wechat.NAME);
	}

}
