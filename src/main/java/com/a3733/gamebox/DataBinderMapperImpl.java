/*
 * Maps Android layout resource ids and root-view tags to the binding classes for 214 data-bound
 * layouts. A static block fills INTERNAL_LAYOUT_ID_LOOKUP, which maps each R.layout id to a local
 * index from 1 to 214. getDataBinder looks up that index, reads the root view's tag and picks one
 * of five bindingForCases methods by index range. That method compares the tag with the expected
 * "layout/<name>_0" string, or a "layout-land" variant for one layout, and then builds the
 * matching binding or throws. getLayoutId does the reverse through InnerLayoutIdLookup, turning a
 * tag back into a layout id, and convertBrIdToString names a binding variable id through
 * InnerBrLookup. All tables are static and filled once during class initialization, so no method
 * depends on another having been called first.
 */
package com.a3733.gamebox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.databinding.ActivityAddSandboxGameBindingImpl;
import com.a3733.gamebox.databinding.ActivityBindEmailBindingImpl;
import com.a3733.gamebox.databinding.ActivityCloudFeedbackBindingImpl;
import com.a3733.gamebox.databinding.ActivityCloudOnHookBindingImpl;
import com.a3733.gamebox.databinding.ActivityCloudPlayBindingImpl;
import com.a3733.gamebox.databinding.ActivityForceBindEmailBindingImpl;
import com.a3733.gamebox.databinding.ActivityGameAccelerateBindingImpl;
import com.a3733.gamebox.databinding.ActivityGameDetailOpenAccountBindingImpl;
import com.a3733.gamebox.databinding.ActivityGameDetailOpenAccountBuyBindingImpl;
import com.a3733.gamebox.databinding.ActivityGameDetailOpenAccountBuyDoneBindingImpl;
import com.a3733.gamebox.databinding.ActivityGameDetailOpenAccountRuleBindingImpl;
import com.a3733.gamebox.databinding.ActivityGameDetailOpenAccountTransRecordBindingImpl;
import com.a3733.gamebox.databinding.ActivityGameDetailSignDetailBindingImpl;
import com.a3733.gamebox.databinding.ActivityGift648BindingImpl;
import com.a3733.gamebox.databinding.ActivityHwForgetPwdCheckAccountBindingImpl;
import com.a3733.gamebox.databinding.ActivityHwLoginBindingImpl;
import com.a3733.gamebox.databinding.ActivityMoreGameSignInBindingImpl;
import com.a3733.gamebox.databinding.ActivityMyVideoBindingImpl;
import com.a3733.gamebox.databinding.ActivityOnlinePlayBindingImpl;
import com.a3733.gamebox.databinding.ActivityPayLoadingBindingImpl;
import com.a3733.gamebox.databinding.ActivityQuickRegisterBindingImpl;
import com.a3733.gamebox.databinding.ActivityQuickResetPasswordBindingImpl;
import com.a3733.gamebox.databinding.ActivityRebateApplyBindingImpl;
import com.a3733.gamebox.databinding.ActivitySandboxInputBindingImpl;
import com.a3733.gamebox.databinding.ActivitySandboxInputBindingLandImpl;
import com.a3733.gamebox.databinding.ActivitySandboxManageBindingImpl;
import com.a3733.gamebox.databinding.ActivitySandboxScreenRecordBindingImpl;
import com.a3733.gamebox.databinding.ActivitySandboxSplashBindingImpl;
import com.a3733.gamebox.databinding.ActivitySdkLaunchBindingImpl;
import com.a3733.gamebox.databinding.ActivitySecondClassifyBindingImpl;
import com.a3733.gamebox.databinding.ActivitySetSecurityBindingImpl;
import com.a3733.gamebox.databinding.ActivityToolboxBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpClassifyBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpCollectionBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpCollectionDetailsBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpCommentDetailsBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpCouponCenterBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpCpGamesBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpDraftBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpGameditailPicsBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpGiftBagBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpOnlineClassifyBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpPostCommentBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpRankBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpRecycleBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpResourcesBindingImpl;
import com.a3733.gamebox.databinding.ActivityUpUserPageBindingImpl;
import com.a3733.gamebox.databinding.BannerUpHomeGameBindingImpl;
import com.a3733.gamebox.databinding.BannerWelfareCoinBindingImpl;
import com.a3733.gamebox.databinding.DialogClockInMoreGameBindingImpl;
import com.a3733.gamebox.databinding.DialogClockInRuleBindingImpl;
import com.a3733.gamebox.databinding.DialogCloudEditNameBindingImpl;
import com.a3733.gamebox.databinding.DialogCloudQuitTipBindingImpl;
import com.a3733.gamebox.databinding.DialogCloudSearchGameBindingImpl;
import com.a3733.gamebox.databinding.DialogCommentBindingImpl;
import com.a3733.gamebox.databinding.DialogCommentTipBindingImpl;
import com.a3733.gamebox.databinding.DialogConfirmNewBindingImpl;
import com.a3733.gamebox.databinding.DialogGamePayBindingImpl;
import com.a3733.gamebox.databinding.DialogGamePayQrcodeBindingImpl;
import com.a3733.gamebox.databinding.DialogGamePaySelectBindingImpl;
import com.a3733.gamebox.databinding.DialogGamePaySuccessBindingImpl;
import com.a3733.gamebox.databinding.DialogGameSpeedCommonBindingImpl;
import com.a3733.gamebox.databinding.DialogMiuiDownloadTipBindingImpl;
import com.a3733.gamebox.databinding.DialogMoneyCardCountDownBindingImpl;
import com.a3733.gamebox.databinding.DialogOpenAccountBuyNoticeBindingImpl;
import com.a3733.gamebox.databinding.DialogOpenAccountDetailBindingImpl;
import com.a3733.gamebox.databinding.DialogOpenAccountMoreBindingImpl;
import com.a3733.gamebox.databinding.DialogQqMiniGameInquireBindingImpl;
import com.a3733.gamebox.databinding.DialogQqMiniGameOpenLoginBindingImpl;
import com.a3733.gamebox.databinding.DialogSandboxExtBindingImpl;
import com.a3733.gamebox.databinding.DialogSandboxExtUninstallBindingImpl;
import com.a3733.gamebox.databinding.DialogSandboxGameUpdateBindingImpl;
import com.a3733.gamebox.databinding.DialogSandboxInstallBindingImpl;
import com.a3733.gamebox.databinding.DialogSignInConfirmBindingImpl;
import com.a3733.gamebox.databinding.DialogSignTaskDoneBindingImpl;
import com.a3733.gamebox.databinding.DialogSimpleSelectBindingImpl;
import com.a3733.gamebox.databinding.DialogSvipExitBindingImpl;
import com.a3733.gamebox.databinding.DialogTake648TipBindingImpl;
import com.a3733.gamebox.databinding.DialogTodayCoinUnclaimedBindingImpl;
import com.a3733.gamebox.databinding.DialogUpCommentFilterBindingImpl;
import com.a3733.gamebox.databinding.DialogUpCommentReportBindingImpl;
import com.a3733.gamebox.databinding.FloatCloudIconBindingImpl;
import com.a3733.gamebox.databinding.FloatCloudPanelBindingImpl;
import com.a3733.gamebox.databinding.FragmentGift648BindingImpl;
import com.a3733.gamebox.databinding.FragmentInstantPlayBindingImpl;
import com.a3733.gamebox.databinding.FragmentMainUpGameLibraryBindingImpl;
import com.a3733.gamebox.databinding.FragmentMainUpHomeBindingImpl;
import com.a3733.gamebox.databinding.FragmentUpCollectionListBindingImpl;
import com.a3733.gamebox.databinding.FragmentUpCommentBindingImpl;
import com.a3733.gamebox.databinding.FragmentUpGameDetailCollectionListBindingImpl;
import com.a3733.gamebox.databinding.FragmentUpHomeTabNewGameBindingImpl;
import com.a3733.gamebox.databinding.FragmentUpLocalApkBindingImpl;
import com.a3733.gamebox.databinding.FragmentUpLocalAppBindingImpl;
import com.a3733.gamebox.databinding.FragmentUpRankBindingImpl;
import com.a3733.gamebox.databinding.FragmentUpRecyclerBindingImpl;
import com.a3733.gamebox.databinding.FragmentUpRecyclerIndexBindingImpl;
import com.a3733.gamebox.databinding.FragmentUpResDetailsBindingImpl;
import com.a3733.gamebox.databinding.FragmentUpResSelectBindingImpl;
import com.a3733.gamebox.databinding.FragmentUpUserGameBindingImpl;
import com.a3733.gamebox.databinding.FragmentWelafreCenterBindingImpl;
import com.a3733.gamebox.databinding.IncludeMyItBoBindingImpl;
import com.a3733.gamebox.databinding.IncludeUpHomeTabSearchBindingImpl;
import com.a3733.gamebox.databinding.IncludeUserAgreeBindingImpl;
import com.a3733.gamebox.databinding.IncludeWelfareCenterIndexItemBottomBindingImpl;
import com.a3733.gamebox.databinding.IncludeWelfareCenterIndexItemTopBindingImpl;
import com.a3733.gamebox.databinding.ItemCardPassBindingImpl;
import com.a3733.gamebox.databinding.ItemClockinDataBannerBindingImpl;
import com.a3733.gamebox.databinding.ItemClockinDataCoinActBindingImpl;
import com.a3733.gamebox.databinding.ItemClockinDataCoinExchangePrpBindingImpl;
import com.a3733.gamebox.databinding.ItemClockinGameBannerBindingImpl;
import com.a3733.gamebox.databinding.ItemClockinMoreGameBindingImpl;
import com.a3733.gamebox.databinding.ItemCloudFeedbackBindingImpl;
import com.a3733.gamebox.databinding.ItemCloudGameBindingImpl;
import com.a3733.gamebox.databinding.ItemCloudOnHookPeculiarityBindingImpl;
import com.a3733.gamebox.databinding.ItemCloudScreenConfigBindingImpl;
import com.a3733.gamebox.databinding.ItemCloudSearchThinkBindingImpl;
import com.a3733.gamebox.databinding.ItemCloudSelectEquipmentBindingImpl;
import com.a3733.gamebox.databinding.ItemCoinExchangePropBindingImpl;
import com.a3733.gamebox.databinding.ItemCoinExchangePropGameNBindingImpl;
import com.a3733.gamebox.databinding.ItemCoinExchangePropGamePBindingImpl;
import com.a3733.gamebox.databinding.ItemFocusUpResGameListBindingImpl;
import com.a3733.gamebox.databinding.ItemGameDetailOpenAccountBindingImpl;
import com.a3733.gamebox.databinding.ItemGameDetailsOnlyWelfareBindingImpl;
import com.a3733.gamebox.databinding.ItemGameDetailsPlugsBindingImpl;
import com.a3733.gamebox.databinding.ItemGamePaySelectBindingImpl;
import com.a3733.gamebox.databinding.ItemGamePicBindingImpl;
import com.a3733.gamebox.databinding.ItemGameSignDetailBindingImpl;
import com.a3733.gamebox.databinding.ItemGift648BindingImpl;
import com.a3733.gamebox.databinding.ItemGift648CouponBindingImpl;
import com.a3733.gamebox.databinding.ItemIndexSandboxBindingImpl;
import com.a3733.gamebox.databinding.ItemInstantPlayBindingImpl;
import com.a3733.gamebox.databinding.ItemMoreCollectBindingImpl;
import com.a3733.gamebox.databinding.ItemMoreGameSignInBindingImpl;
import com.a3733.gamebox.databinding.ItemMyItBoBindingImpl;
import com.a3733.gamebox.databinding.ItemNetGameCollectionBindingImpl;
import com.a3733.gamebox.databinding.ItemNetGameTabActionBindingImpl;
import com.a3733.gamebox.databinding.ItemOnlineGiftBagBindingImpl;
import com.a3733.gamebox.databinding.ItemOnlineGiftBagListBindingImpl;
import com.a3733.gamebox.databinding.ItemOnlinePlayBindingImpl;
import com.a3733.gamebox.databinding.ItemOpenAccountTransRecordBindingImpl;
import com.a3733.gamebox.databinding.ItemQqMiniGameLikeBindingImpl;
import com.a3733.gamebox.databinding.ItemQqMiniGameListBindingImpl;
import com.a3733.gamebox.databinding.ItemQqMiniGameRecentlyPlayedBindingImpl;
import com.a3733.gamebox.databinding.ItemSandboxBindingImpl;
import com.a3733.gamebox.databinding.ItemSandboxManageBindingImpl;
import com.a3733.gamebox.databinding.ItemSecondClassifyDrawLeftBindingImpl;
import com.a3733.gamebox.databinding.ItemSecondClassifyDrawRightBindingImpl;
import com.a3733.gamebox.databinding.ItemSecondClassifyDrawRightInnerBindingImpl;
import com.a3733.gamebox.databinding.ItemToolboxBindingImpl;
import com.a3733.gamebox.databinding.ItemToolboxClassifyBindingImpl;
import com.a3733.gamebox.databinding.ItemToolboxListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpAnnouncementBindingImpl;
import com.a3733.gamebox.databinding.ItemUpBannerBindingImpl;
import com.a3733.gamebox.databinding.ItemUpBigGameListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpCateListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpCateNewBindingImpl;
import com.a3733.gamebox.databinding.ItemUpCateNewInnerBindingImpl;
import com.a3733.gamebox.databinding.ItemUpCollectionBindingImpl;
import com.a3733.gamebox.databinding.ItemUpCollectionGameBindingImpl;
import com.a3733.gamebox.databinding.ItemUpCollectionListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpCommentBindingImpl;
import com.a3733.gamebox.databinding.ItemUpCommentFilterBindingImpl;
import com.a3733.gamebox.databinding.ItemUpCouponBindingImpl;
import com.a3733.gamebox.databinding.ItemUpCouponListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpCouponNewBindingImpl;
import com.a3733.gamebox.databinding.ItemUpCouponSvipBindingImpl;
import com.a3733.gamebox.databinding.ItemUpDetailsGiftBagBindingImpl;
import com.a3733.gamebox.databinding.ItemUpDraftBindingImpl;
import com.a3733.gamebox.databinding.ItemUpFullBannerBindingImpl;
import com.a3733.gamebox.databinding.ItemUpGameFirstItemBindingImpl;
import com.a3733.gamebox.databinding.ItemUpGameListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpGameRankListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpGiftBagBindingImpl;
import com.a3733.gamebox.databinding.ItemUpGridViewpageBindingImpl;
import com.a3733.gamebox.databinding.ItemUpHomeActivityBindingImpl;
import com.a3733.gamebox.databinding.ItemUpHomeNewsBindingImpl;
import com.a3733.gamebox.databinding.ItemUpHomeSelectBindingImpl;
import com.a3733.gamebox.databinding.ItemUpHomeSpecialZoneBindingImpl;
import com.a3733.gamebox.databinding.ItemUpHomeUpdateBindingImpl;
import com.a3733.gamebox.databinding.ItemUpIndexCategoryListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpIndexHorizontalListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpIndexSandboxBindingImpl;
import com.a3733.gamebox.databinding.ItemUpIndexTabBindingImpl;
import com.a3733.gamebox.databinding.ItemUpMiniGameListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpMyVideoBindingImpl;
import com.a3733.gamebox.databinding.ItemUpNewGameListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpOnlineClassifyBindingImpl;
import com.a3733.gamebox.databinding.ItemUpPortraitListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpResDetailsGameListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpResDetailsImageBindingImpl;
import com.a3733.gamebox.databinding.ItemUpResGameListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpSearchCouponBindingImpl;
import com.a3733.gamebox.databinding.ItemUpTransverseListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpWelfareCenter0yscListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpWelfareCenter648BindingImpl;
import com.a3733.gamebox.databinding.ItemUpWelfareCenterActionListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpWelfareCenterIndexTopBindingImpl;
import com.a3733.gamebox.databinding.ItemUpWelfareCenterJbjyzListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpWelfareCenterListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpWelfareCenterPtflListBindingImpl;
import com.a3733.gamebox.databinding.ItemUpWelfareCenterRmhdListBindingImpl;
import com.a3733.gamebox.databinding.ItemWelfareCenterBountyQuestBindingImpl;
import com.a3733.gamebox.databinding.ItemWelfareCenterIndexGameSignInBindingImpl;
import com.a3733.gamebox.databinding.ItemWelfareCenterSignInBindingImpl;
import com.a3733.gamebox.databinding.LayoutUpIndexTopBindingImpl;
import com.a3733.gamebox.databinding.UpFragmentClassifyTabBindingImpl;
import com.a3733.gamebox.databinding.UpFragmentClassifyTabNewBindingImpl;
import com.a3733.gamebox.databinding.ViewCloudBoughtBindingImpl;
import com.a3733.gamebox.databinding.ViewCloudTryBindingImpl;
import com.a3733.gamebox.databinding.ViewCommentBindingImpl;
import com.a3733.gamebox.databinding.ViewCommentReplyBindingImpl;
import com.a3733.gamebox.databinding.ViewGift648GameBindingImpl;
import com.a3733.gamebox.databinding.ViewNewGameRefreshHeaderBindingImpl;
import com.a3733.gamebox.databinding.ViewUpRankListTopBindingImpl;
import com.a3733.gamebox.databinding.ViewWelfareCenterTaskTimeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data binding library calls the overrides below when it inflates or binds a layout. The class
 * holds one int index per layout and three static lookup tables, with no instance fields. Adding a
 * layout means keeping four places in step: an index constant, its put in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the bindingForCases method for its group, and its tag key
 * in InnerLayoutIdLookup. Without the put, getDataBinder returns null for that layout. Without the
 * case, the group method returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Index 1 is the smallest, and 0 is left unused. SparseIntArray.get returns 0 for an unknown
   * layout, and getDataBinder reads that 0 as "not mapped here". Since (1-1)/50 = 0, this index
   * goes to bindingForCases1To50.
   */
  public static final int LAYOUT_ACTIVITYADDSANDBOXGAME = 1;

  /**
   * Index 2: (2-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_bind_email_0".
   */
  public static final int LAYOUT_ACTIVITYBINDEMAIL = 2;

  /**
   * Index 3: (3-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_cloud_feedback_0".
   */
  public static final int LAYOUT_ACTIVITYCLOUDFEEDBACK = 3;

  /**
   * Index 4: (4-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_cloud_on_hook_0".
   */
  public static final int LAYOUT_ACTIVITYCLOUDONHOOK = 4;

  /**
   * Index 5: (5-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_cloud_play_0".
   */
  public static final int LAYOUT_ACTIVITYCLOUDPLAY = 5;

  /**
   * Index 6: (6-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_force_bind_email_0".
   */
  public static final int LAYOUT_ACTIVITYFORCEBINDEMAIL = 6;

  /**
   * Index 7: (7-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_game_accelerate_0".
   */
  public static final int LAYOUT_ACTIVITYGAMEACCELERATE = 7;

  /**
   * Index 8: (8-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_game_detail_open_account_0".
   */
  public static final int LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNT = 8;

  /**
   * Index 9: (9-1)/50 = 0. The "_buy" suffix makes this tag differ from index 8's, so exact
   * equality keeps the two apart.
   */
  public static final int LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNTBUY = 9;

  /**
   * Index 10: (10-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_game_detail_open_account_buy_done_0".
   */
  public static final int LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNTBUYDONE = 10;

  /**
   * Index 11: (11-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_game_detail_open_account_rule_0".
   */
  public static final int LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNTRULE = 11;

  /**
   * Index 12: (12-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_game_detail_open_account_trans_record_0".
   */
  public static final int LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNTTRANSRECORD = 12;

  /**
   * Index 13: (13-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_game_detail_sign_detail_0".
   */
  public static final int LAYOUT_ACTIVITYGAMEDETAILSIGNDETAIL = 13;

  /**
   * Index 14: (14-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_gift_648_0".
   */
  public static final int LAYOUT_ACTIVITYGIFT648 = 14;

  /**
   * Index 15: (15-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_hw_forget_pwd_check_account_0".
   */
  public static final int LAYOUT_ACTIVITYHWFORGETPWDCHECKACCOUNT = 15;

  /**
   * Index 16: (16-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_hw_login_0".
   */
  public static final int LAYOUT_ACTIVITYHWLOGIN = 16;

  /**
   * Index 17: (17-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_more_game_sign_in_0".
   */
  public static final int LAYOUT_ACTIVITYMOREGAMESIGNIN = 17;

  /**
   * Index 18: (18-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_my_video_0".
   */
  public static final int LAYOUT_ACTIVITYMYVIDEO = 18;

  /**
   * Index 19: (19-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_online_play_0".
   */
  public static final int LAYOUT_ACTIVITYONLINEPLAY = 19;

  /**
   * Index 20: (20-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_pay_loading_0".
   */
  public static final int LAYOUT_ACTIVITYPAYLOADING = 20;

  /**
   * Index 21: (21-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_quick_register_0".
   */
  public static final int LAYOUT_ACTIVITYQUICKREGISTER = 21;

  /**
   * Index 22: (22-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_quick_reset_password_0".
   */
  public static final int LAYOUT_ACTIVITYQUICKRESETPASSWORD = 22;

  /**
   * Index 23: (23-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_rebate_apply_0".
   */
  public static final int LAYOUT_ACTIVITYREBATEAPPLY = 23;

  /**
   * Index 24: (24-1)/50 = 0. Unlike every other index, it accepts two tags,
   * "layout/activity_sandbox_input_0" and "layout-land/activity_sandbox_input_0", and each builds
   * a different binding class.
   */
  public static final int LAYOUT_ACTIVITYSANDBOXINPUT = 24;

  /**
   * Index 25: (25-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_sandbox_manage_0".
   */
  public static final int LAYOUT_ACTIVITYSANDBOXMANAGE = 25;

  /**
   * Index 26: (26-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_sandbox_screen_record_0".
   */
  public static final int LAYOUT_ACTIVITYSANDBOXSCREENRECORD = 26;

  /**
   * Index 27: (27-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_sandbox_splash_0".
   */
  public static final int LAYOUT_ACTIVITYSANDBOXSPLASH = 27;

  /**
   * Index 28: (28-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_sdk_launch_0".
   */
  public static final int LAYOUT_ACTIVITYSDKLAUNCH = 28;

  /**
   * Index 29: (29-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_second_classify_0".
   */
  public static final int LAYOUT_ACTIVITYSECONDCLASSIFY = 29;

  /**
   * Index 30: (30-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_set_security_0".
   */
  public static final int LAYOUT_ACTIVITYSETSECURITY = 30;

  /**
   * Index 31: (31-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_toolbox_0".
   */
  public static final int LAYOUT_ACTIVITYTOOLBOX = 31;

  /**
   * Index 32: (32-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_up_classify_0".
   */
  public static final int LAYOUT_ACTIVITYUPCLASSIFY = 32;

  /**
   * Index 33: (33-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_up_collection_0".
   */
  public static final int LAYOUT_ACTIVITYUPCOLLECTION = 33;

  /**
   * Index 34: (34-1)/50 = 0. Its tag extends index 33's with "_details", and only an exact match
   * is accepted.
   */
  public static final int LAYOUT_ACTIVITYUPCOLLECTIONDETAILS = 34;

  /**
   * Index 35: (35-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_up_comment_details_0".
   */
  public static final int LAYOUT_ACTIVITYUPCOMMENTDETAILS = 35;

  /**
   * Index 36: (36-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_up_coupon_center_0".
   */
  public static final int LAYOUT_ACTIVITYUPCOUPONCENTER = 36;

  /**
   * Index 37: (37-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_up_cp_games_0".
   */
  public static final int LAYOUT_ACTIVITYUPCPGAMES = 37;

  /**
   * Index 38: (38-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_up_draft_0".
   */
  public static final int LAYOUT_ACTIVITYUPDRAFT = 38;

  /**
   * Index 39: (39-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_up_gameditail_pics_0", spelled exactly as the resource name.
   */
  public static final int LAYOUT_ACTIVITYUPGAMEDITAILPICS = 39;

  /**
   * Index 40: (40-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_up_gift_bag_0".
   */
  public static final int LAYOUT_ACTIVITYUPGIFTBAG = 40;

  /**
   * Index 41: (41-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_up_online_classify_0".
   */
  public static final int LAYOUT_ACTIVITYUPONLINECLASSIFY = 41;

  /**
   * Index 42: (42-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_up_post_comment_0".
   */
  public static final int LAYOUT_ACTIVITYUPPOSTCOMMENT = 42;

  /**
   * Index 43: (43-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_up_rank_0".
   */
  public static final int LAYOUT_ACTIVITYUPRANK = 43;

  /**
   * Index 44: (44-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_up_recycle_0".
   */
  public static final int LAYOUT_ACTIVITYUPRECYCLE = 44;

  /**
   * Index 45: (45-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_up_resources_0".
   */
  public static final int LAYOUT_ACTIVITYUPRESOURCES = 45;

  /**
   * Index 46: (46-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/activity_up_user_page_0".
   */
  public static final int LAYOUT_ACTIVITYUPUSERPAGE = 46;

  /**
   * Index 47: (47-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/banner_up_home_game_0".
   */
  public static final int LAYOUT_BANNERUPHOMEGAME = 47;

  /**
   * Index 48: (48-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/banner_welfare_coin_0".
   */
  public static final int LAYOUT_BANNERWELFARECOIN = 48;

  /**
   * Index 49: (49-1)/50 = 0, so bindingForCases1To50 handles it and accepts only
   * "layout/dialog_clock_in_more_game_0".
   */
  public static final int LAYOUT_DIALOGCLOCKINMOREGAME = 49;

  /**
   * Index 50 is the last index of the first group. (50-1)/50 = 49/50 = 0, so subtracting one keeps
   * it in bindingForCases1To50 instead of moving it to group 1.
   */
  public static final int LAYOUT_DIALOGCLOCKINRULE = 50;

  /**
   * Index 51 is the first of the second group: (51-1)/50 = 1 selects bindingForCases51To100, which
   * accepts "layout/dialog_cloud_edit_name_0".
   */
  public static final int LAYOUT_DIALOGCLOUDEDITNAME = 51;

  /**
   * Index 52: (52-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_cloud_quit_tip_0".
   */
  public static final int LAYOUT_DIALOGCLOUDQUITTIP = 52;

  /**
   * Index 53: (53-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_cloud_search_game_0".
   */
  public static final int LAYOUT_DIALOGCLOUDSEARCHGAME = 53;

  /**
   * Index 54: (54-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_comment_0".
   */
  public static final int LAYOUT_DIALOGCOMMENT = 54;

  /**
   * Index 55: (55-1)/50 = 1. Its tag "layout/dialog_comment_tip_0" differs from index 54's, and
   * equality, not prefix matching, separates them.
   */
  public static final int LAYOUT_DIALOGCOMMENTTIP = 55;

  /**
   * Index 56: (56-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_confirm_new_0".
   */
  public static final int LAYOUT_DIALOGCONFIRMNEW = 56;

  /**
   * Index 57: (57-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_game_pay_0".
   */
  public static final int LAYOUT_DIALOGGAMEPAY = 57;

  /**
   * Index 58: (58-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_game_pay_qrcode_0".
   */
  public static final int LAYOUT_DIALOGGAMEPAYQRCODE = 58;

  /**
   * Index 59: (59-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_game_pay_select_0".
   */
  public static final int LAYOUT_DIALOGGAMEPAYSELECT = 59;

  /**
   * Index 60: (60-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_game_pay_success_0".
   */
  public static final int LAYOUT_DIALOGGAMEPAYSUCCESS = 60;

  /**
   * Index 61: (61-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_game_speed_common_0".
   */
  public static final int LAYOUT_DIALOGGAMESPEEDCOMMON = 61;

  /**
   * Index 62: (62-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_miui_download_tip_0".
   */
  public static final int LAYOUT_DIALOGMIUIDOWNLOADTIP = 62;

  /**
   * Index 63: (63-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_money_card_count_down_0".
   */
  public static final int LAYOUT_DIALOGMONEYCARDCOUNTDOWN = 63;

  /**
   * Index 64: (64-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_open_account_buy_notice_0".
   */
  public static final int LAYOUT_DIALOGOPENACCOUNTBUYNOTICE = 64;

  /**
   * Index 65: (65-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_open_account_detail_0".
   */
  public static final int LAYOUT_DIALOGOPENACCOUNTDETAIL = 65;

  /**
   * Index 66: (66-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_open_account_more_0".
   */
  public static final int LAYOUT_DIALOGOPENACCOUNTMORE = 66;

  /**
   * Index 67: (67-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_qq_mini_game_inquire_0".
   */
  public static final int LAYOUT_DIALOGQQMINIGAMEINQUIRE = 67;

  /**
   * Index 68: (68-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_qq_mini_game_open_login_0".
   */
  public static final int LAYOUT_DIALOGQQMINIGAMEOPENLOGIN = 68;

  /**
   * Index 69: (69-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_sandbox_ext_0".
   */
  public static final int LAYOUT_DIALOGSANDBOXEXT = 69;

  /**
   * Index 70: (70-1)/50 = 1. Its tag adds "_uninstall" to index 69's, and only the exact string is
   * accepted.
   */
  public static final int LAYOUT_DIALOGSANDBOXEXTUNINSTALL = 70;

  /**
   * Index 71: (71-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_sandbox_game_update_0".
   */
  public static final int LAYOUT_DIALOGSANDBOXGAMEUPDATE = 71;

  /**
   * Index 72: (72-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_sandbox_install_0".
   */
  public static final int LAYOUT_DIALOGSANDBOXINSTALL = 72;

  /**
   * Index 73: (73-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_sign_in_confirm_0".
   */
  public static final int LAYOUT_DIALOGSIGNINCONFIRM = 73;

  /**
   * Index 74: (74-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_sign_task_done_0".
   */
  public static final int LAYOUT_DIALOGSIGNTASKDONE = 74;

  /**
   * Index 75: (75-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_simple_select_0".
   */
  public static final int LAYOUT_DIALOGSIMPLESELECT = 75;

  /**
   * Index 76: (76-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_svip_exit_0".
   */
  public static final int LAYOUT_DIALOGSVIPEXIT = 76;

  /**
   * Index 77: (77-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_take648_tip_0", with no underscore before 648.
   */
  public static final int LAYOUT_DIALOGTAKE648TIP = 77;

  /**
   * Index 78: (78-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_today_coin_unclaimed_0".
   */
  public static final int LAYOUT_DIALOGTODAYCOINUNCLAIMED = 78;

  /**
   * Index 79: (79-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_up_comment_filter_0".
   */
  public static final int LAYOUT_DIALOGUPCOMMENTFILTER = 79;

  /**
   * Index 80: (80-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/dialog_up_comment_report_0".
   */
  public static final int LAYOUT_DIALOGUPCOMMENTREPORT = 80;

  /**
   * Index 81: (81-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/float_cloud_icon_0".
   */
  public static final int LAYOUT_FLOATCLOUDICON = 81;

  /**
   * Index 82: (82-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/float_cloud_panel_0".
   */
  public static final int LAYOUT_FLOATCLOUDPANEL = 82;

  /**
   * Index 83: (83-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_gift_648_0".
   */
  public static final int LAYOUT_FRAGMENTGIFT648 = 83;

  /**
   * Index 84: (84-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_instant_play_0".
   */
  public static final int LAYOUT_FRAGMENTINSTANTPLAY = 84;

  /**
   * Index 85: (85-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_main_up_game_library_0".
   */
  public static final int LAYOUT_FRAGMENTMAINUPGAMELIBRARY = 85;

  /**
   * Index 86: (86-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_main_up_home_0".
   */
  public static final int LAYOUT_FRAGMENTMAINUPHOME = 86;

  /**
   * Index 87: (87-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_up_collection_list_0".
   */
  public static final int LAYOUT_FRAGMENTUPCOLLECTIONLIST = 87;

  /**
   * Index 88: (88-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_up_comment_0".
   */
  public static final int LAYOUT_FRAGMENTUPCOMMENT = 88;

  /**
   * Index 89: (89-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_up_game_detail_collection_list_0".
   */
  public static final int LAYOUT_FRAGMENTUPGAMEDETAILCOLLECTIONLIST = 89;

  /**
   * Index 90: (90-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_up_home_tab_new_game_0".
   */
  public static final int LAYOUT_FRAGMENTUPHOMETABNEWGAME = 90;

  /**
   * Index 91: (91-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_up_local_apk_0".
   */
  public static final int LAYOUT_FRAGMENTUPLOCALAPK = 91;

  /**
   * Index 92: (92-1)/50 = 1. Its tag differs from index 91's only in "app" versus "apk", and exact
   * equality tells them apart.
   */
  public static final int LAYOUT_FRAGMENTUPLOCALAPP = 92;

  /**
   * Index 93: (93-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_up_rank_0".
   */
  public static final int LAYOUT_FRAGMENTUPRANK = 93;

  /**
   * Index 94: (94-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_up_recycler_0".
   */
  public static final int LAYOUT_FRAGMENTUPRECYCLER = 94;

  /**
   * Index 95: (95-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_up_recycler_index_0".
   */
  public static final int LAYOUT_FRAGMENTUPRECYCLERINDEX = 95;

  /**
   * Index 96: (96-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_up_res_details_0".
   */
  public static final int LAYOUT_FRAGMENTUPRESDETAILS = 96;

  /**
   * Index 97: (97-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_up_res_select_0".
   */
  public static final int LAYOUT_FRAGMENTUPRESSELECT = 97;

  /**
   * Index 98: (98-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_up_user_game_0".
   */
  public static final int LAYOUT_FRAGMENTUPUSERGAME = 98;

  /**
   * Index 99: (99-1)/50 = 1, so bindingForCases51To100 handles it and accepts only
   * "layout/fragment_welafre_center_0", spelled as the resource name.
   */
  public static final int LAYOUT_FRAGMENTWELAFRECENTER = 99;

  /**
   * Index 100 is the last of group 1, because (100-1)/50 = 99/50 = 1. Its tag is
   * "layout/include_my_it_bo_0".
   */
  public static final int LAYOUT_INCLUDEMYITBO = 100;

  /**
   * Index 101 opens group 2: (101-1)/50 = 2 selects bindingForCases101To150, which accepts
   * "layout/include_up_home_tab_search_0".
   */
  public static final int LAYOUT_INCLUDEUPHOMETABSEARCH = 101;

  /**
   * Index 102: (102-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/include_user_agree_0".
   */
  public static final int LAYOUT_INCLUDEUSERAGREE = 102;

  /**
   * Index 103: (103-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/include_welfare_center_index_item_bottom_0".
   */
  public static final int LAYOUT_INCLUDEWELFARECENTERINDEXITEMBOTTOM = 103;

  /**
   * Index 104: (104-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/include_welfare_center_index_item_top_0".
   */
  public static final int LAYOUT_INCLUDEWELFARECENTERINDEXITEMTOP = 104;

  /**
   * Index 105: (105-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_card_pass_0".
   */
  public static final int LAYOUT_ITEMCARDPASS = 105;

  /**
   * Index 106: (106-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_clockin_data_banner_0".
   */
  public static final int LAYOUT_ITEMCLOCKINDATABANNER = 106;

  /**
   * Index 107: (107-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_clockin_data_coin_act_0".
   */
  public static final int LAYOUT_ITEMCLOCKINDATACOINACT = 107;

  /**
   * Index 108: (108-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_clockin_data_coin_exchange_prp_0".
   */
  public static final int LAYOUT_ITEMCLOCKINDATACOINEXCHANGEPRP = 108;

  /**
   * Index 109: (109-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_clockin_game_banner_0".
   */
  public static final int LAYOUT_ITEMCLOCKINGAMEBANNER = 109;

  /**
   * Index 110: (110-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_clockin_more_game_0".
   */
  public static final int LAYOUT_ITEMCLOCKINMOREGAME = 110;

  /**
   * Index 111: (111-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_cloud_feedback_0".
   */
  public static final int LAYOUT_ITEMCLOUDFEEDBACK = 111;

  /**
   * Index 112: (112-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_cloud_game_0".
   */
  public static final int LAYOUT_ITEMCLOUDGAME = 112;

  /**
   * Index 113: (113-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_cloud_on_hook_peculiarity_0".
   */
  public static final int LAYOUT_ITEMCLOUDONHOOKPECULIARITY = 113;

  /**
   * Index 114: (114-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_cloud_screen_config_0".
   */
  public static final int LAYOUT_ITEMCLOUDSCREENCONFIG = 114;

  /**
   * Index 115: (115-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_cloud_search_think_0".
   */
  public static final int LAYOUT_ITEMCLOUDSEARCHTHINK = 115;

  /**
   * Index 116: (116-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_cloud_select_equipment_0".
   */
  public static final int LAYOUT_ITEMCLOUDSELECTEQUIPMENT = 116;

  /**
   * Index 117: (117-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_coin_exchange_prop_0".
   */
  public static final int LAYOUT_ITEMCOINEXCHANGEPROP = 117;

  /**
   * Index 118: (118-1)/50 = 2. Its tag ends in "_game_n_0", which equality keeps apart from index
   * 117 and index 119.
   */
  public static final int LAYOUT_ITEMCOINEXCHANGEPROPGAMEN = 118;

  /**
   * Index 119: (119-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_coin_exchange_prop_game_p_0".
   */
  public static final int LAYOUT_ITEMCOINEXCHANGEPROPGAMEP = 119;

  /**
   * Index 120: (120-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_focus_up_res_game_list_0".
   */
  public static final int LAYOUT_ITEMFOCUSUPRESGAMELIST = 120;

  /**
   * Index 121: (121-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_game_detail_open_account_0".
   */
  public static final int LAYOUT_ITEMGAMEDETAILOPENACCOUNT = 121;

  /**
   * Index 122: (122-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_game_details_only_welfare_0".
   */
  public static final int LAYOUT_ITEMGAMEDETAILSONLYWELFARE = 122;

  /**
   * Index 123: (123-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_game_details_plugs_0".
   */
  public static final int LAYOUT_ITEMGAMEDETAILSPLUGS = 123;

  /**
   * Index 124: (124-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_game_pay_select_0".
   */
  public static final int LAYOUT_ITEMGAMEPAYSELECT = 124;

  /**
   * Index 125: (125-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_game_pic_0".
   */
  public static final int LAYOUT_ITEMGAMEPIC = 125;

  /**
   * Index 126: (126-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_game_sign_detail_0".
   */
  public static final int LAYOUT_ITEMGAMESIGNDETAIL = 126;

  /**
   * Index 127: (127-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_gift_648_0".
   */
  public static final int LAYOUT_ITEMGIFT648 = 127;

  /**
   * Index 128: (128-1)/50 = 2. Its tag extends index 127's with "_coupon", so equality rather than
   * a prefix check is what separates them.
   */
  public static final int LAYOUT_ITEMGIFT648COUPON = 128;

  /**
   * Index 129: (129-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_index_sandbox_0".
   */
  public static final int LAYOUT_ITEMINDEXSANDBOX = 129;

  /**
   * Index 130: (130-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_instant_play_0".
   */
  public static final int LAYOUT_ITEMINSTANTPLAY = 130;

  /**
   * Index 131: (131-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_more_collect_0".
   */
  public static final int LAYOUT_ITEMMORECOLLECT = 131;

  /**
   * Index 132: (132-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_more_game_sign_in_0".
   */
  public static final int LAYOUT_ITEMMOREGAMESIGNIN = 132;

  /**
   * Index 133: (133-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_my_it_bo_0".
   */
  public static final int LAYOUT_ITEMMYITBO = 133;

  /**
   * Index 134: (134-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_net_game_collection_0".
   */
  public static final int LAYOUT_ITEMNETGAMECOLLECTION = 134;

  /**
   * Index 135: (135-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_net_game_tab_action_0".
   */
  public static final int LAYOUT_ITEMNETGAMETABACTION = 135;

  /**
   * Index 136: (136-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_online_gift_bag_0".
   */
  public static final int LAYOUT_ITEMONLINEGIFTBAG = 136;

  /**
   * Index 137: (137-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_online_gift_bag_list_0".
   */
  public static final int LAYOUT_ITEMONLINEGIFTBAGLIST = 137;

  /**
   * Index 138: (138-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_online_play_0".
   */
  public static final int LAYOUT_ITEMONLINEPLAY = 138;

  /**
   * Index 139: (139-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_open_account_trans_record_0".
   */
  public static final int LAYOUT_ITEMOPENACCOUNTTRANSRECORD = 139;

  /**
   * Index 140: (140-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_qq_mini_game_like_0".
   */
  public static final int LAYOUT_ITEMQQMINIGAMELIKE = 140;

  /**
   * Index 141: (141-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_qq_mini_game_list_0".
   */
  public static final int LAYOUT_ITEMQQMINIGAMELIST = 141;

  /**
   * Index 142: (142-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_qq_mini_game_recently_played_0".
   */
  public static final int LAYOUT_ITEMQQMINIGAMERECENTLYPLAYED = 142;

  /**
   * Index 143: (143-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_sandbox_0".
   */
  public static final int LAYOUT_ITEMSANDBOX = 143;

  /**
   * Index 144: (144-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_sandbox_manage_0".
   */
  public static final int LAYOUT_ITEMSANDBOXMANAGE = 144;

  /**
   * Index 145: (145-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_second_classify_draw_left_0".
   */
  public static final int LAYOUT_ITEMSECONDCLASSIFYDRAWLEFT = 145;

  /**
   * Index 146: (146-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_second_classify_draw_right_0".
   */
  public static final int LAYOUT_ITEMSECONDCLASSIFYDRAWRIGHT = 146;

  /**
   * Index 147: (147-1)/50 = 2. Its tag adds "_inner" to index 146's, and only an exact match
   * selects this case.
   */
  public static final int LAYOUT_ITEMSECONDCLASSIFYDRAWRIGHTINNER = 147;

  /**
   * Index 148: (148-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_toolbox_0".
   */
  public static final int LAYOUT_ITEMTOOLBOX = 148;

  /**
   * Index 149: (149-1)/50 = 2, so bindingForCases101To150 handles it and accepts only
   * "layout/item_toolbox_classify_0".
   */
  public static final int LAYOUT_ITEMTOOLBOXCLASSIFY = 149;

  /**
   * Index 150 closes group 2, because (150-1)/50 = 149/50 = 2. Its tag is
   * "layout/item_toolbox_list_0".
   */
  public static final int LAYOUT_ITEMTOOLBOXLIST = 150;

  /**
   * Index 151 opens group 3: (151-1)/50 = 3 selects bindingForCases151To200, which accepts
   * "layout/item_up_announcement_0".
   */
  public static final int LAYOUT_ITEMUPANNOUNCEMENT = 151;

  /**
   * Index 152: (152-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_banner_0".
   */
  public static final int LAYOUT_ITEMUPBANNER = 152;

  /**
   * Index 153: (153-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_big_game_list_0".
   */
  public static final int LAYOUT_ITEMUPBIGGAMELIST = 153;

  /**
   * Index 154: (154-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_cate_list_0".
   */
  public static final int LAYOUT_ITEMUPCATELIST = 154;

  /**
   * Index 155: (155-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_cate_new_0".
   */
  public static final int LAYOUT_ITEMUPCATENEW = 155;

  /**
   * Index 156: (156-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_cate_new_inner_0".
   */
  public static final int LAYOUT_ITEMUPCATENEWINNER = 156;

  /**
   * Index 157: (157-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_collection_0".
   */
  public static final int LAYOUT_ITEMUPCOLLECTION = 157;

  /**
   * Index 158: (158-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_collection_game_0".
   */
  public static final int LAYOUT_ITEMUPCOLLECTIONGAME = 158;

  /**
   * Index 159: (159-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_collection_list_0".
   */
  public static final int LAYOUT_ITEMUPCOLLECTIONLIST = 159;

  /**
   * Index 160: (160-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_comment_0".
   */
  public static final int LAYOUT_ITEMUPCOMMENT = 160;

  /**
   * Index 161: (161-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_comment_filter_0".
   */
  public static final int LAYOUT_ITEMUPCOMMENTFILTER = 161;

  /**
   * Index 162: (162-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_coupon_0".
   */
  public static final int LAYOUT_ITEMUPCOUPON = 162;

  /**
   * Index 163: (163-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_coupon_list_0".
   */
  public static final int LAYOUT_ITEMUPCOUPONLIST = 163;

  /**
   * Index 164: (164-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_coupon_new_0".
   */
  public static final int LAYOUT_ITEMUPCOUPONNEW = 164;

  /**
   * Index 165: (165-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_coupon_svip_0".
   */
  public static final int LAYOUT_ITEMUPCOUPONSVIP = 165;

  /**
   * Index 166: (166-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_details_gift_bag_0".
   */
  public static final int LAYOUT_ITEMUPDETAILSGIFTBAG = 166;

  /**
   * Index 167: (167-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_draft_0".
   */
  public static final int LAYOUT_ITEMUPDRAFT = 167;

  /**
   * Index 168: (168-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_full_banner_0".
   */
  public static final int LAYOUT_ITEMUPFULLBANNER = 168;

  /**
   * Index 169: (169-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_game_first_item_0".
   */
  public static final int LAYOUT_ITEMUPGAMEFIRSTITEM = 169;

  /**
   * Index 170: (170-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_game_list_0".
   */
  public static final int LAYOUT_ITEMUPGAMELIST = 170;

  /**
   * Index 171: (171-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_game_rank_list_0".
   */
  public static final int LAYOUT_ITEMUPGAMERANKLIST = 171;

  /**
   * Index 172: (172-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_gift_bag_0".
   */
  public static final int LAYOUT_ITEMUPGIFTBAG = 172;

  /**
   * Index 173: (173-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_grid_viewpage_0".
   */
  public static final int LAYOUT_ITEMUPGRIDVIEWPAGE = 173;

  /**
   * Index 174: (174-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_home_activity_0".
   */
  public static final int LAYOUT_ITEMUPHOMEACTIVITY = 174;

  /**
   * Index 175: (175-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_home_news_0".
   */
  public static final int LAYOUT_ITEMUPHOMENEWS = 175;

  /**
   * Index 176: (176-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_home_select_0".
   */
  public static final int LAYOUT_ITEMUPHOMESELECT = 176;

  /**
   * Index 177: (177-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_home_special_zone_0".
   */
  public static final int LAYOUT_ITEMUPHOMESPECIALZONE = 177;

  /**
   * Index 178: (178-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_home_update_0".
   */
  public static final int LAYOUT_ITEMUPHOMEUPDATE = 178;

  /**
   * Index 179: (179-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_index_category_list_0".
   */
  public static final int LAYOUT_ITEMUPINDEXCATEGORYLIST = 179;

  /**
   * Index 180: (180-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_index_horizontal_list_0".
   */
  public static final int LAYOUT_ITEMUPINDEXHORIZONTALLIST = 180;

  /**
   * Index 181: (181-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_index_sandbox_0".
   */
  public static final int LAYOUT_ITEMUPINDEXSANDBOX = 181;

  /**
   * Index 182: (182-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_index_tab_0".
   */
  public static final int LAYOUT_ITEMUPINDEXTAB = 182;

  /**
   * Index 183: (183-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_mini_game_list_0".
   */
  public static final int LAYOUT_ITEMUPMINIGAMELIST = 183;

  /**
   * Index 184: (184-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_my_video_0".
   */
  public static final int LAYOUT_ITEMUPMYVIDEO = 184;

  /**
   * Index 185: (185-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_new_game_list_0".
   */
  public static final int LAYOUT_ITEMUPNEWGAMELIST = 185;

  /**
   * Index 186: (186-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_online_classify_0".
   */
  public static final int LAYOUT_ITEMUPONLINECLASSIFY = 186;

  /**
   * Index 187: (187-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_portrait_list_0".
   */
  public static final int LAYOUT_ITEMUPPORTRAITLIST = 187;

  /**
   * Index 188: (188-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_res_details_game_list_0".
   */
  public static final int LAYOUT_ITEMUPRESDETAILSGAMELIST = 188;

  /**
   * Index 189: (189-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_res_details_image_0".
   */
  public static final int LAYOUT_ITEMUPRESDETAILSIMAGE = 189;

  /**
   * Index 190: (190-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_res_game_list_0".
   */
  public static final int LAYOUT_ITEMUPRESGAMELIST = 190;

  /**
   * Index 191: (191-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_search_coupon_0".
   */
  public static final int LAYOUT_ITEMUPSEARCHCOUPON = 191;

  /**
   * Index 192: (192-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_transverse_list_0".
   */
  public static final int LAYOUT_ITEMUPTRANSVERSELIST = 192;

  /**
   * Index 193: (193-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_welfare_center_0ysc_list_0".
   */
  public static final int LAYOUT_ITEMUPWELFARECENTER0YSCLIST = 193;

  /**
   * Index 194: (194-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_welfare_center_648_0".
   */
  public static final int LAYOUT_ITEMUPWELFARECENTER648 = 194;

  /**
   * Index 195: (195-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_welfare_center_action_list_0".
   */
  public static final int LAYOUT_ITEMUPWELFARECENTERACTIONLIST = 195;

  /**
   * Index 196: (196-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_welfare_center_index_top_0".
   */
  public static final int LAYOUT_ITEMUPWELFARECENTERINDEXTOP = 196;

  /**
   * Index 197: (197-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_welfare_center_jbjyz_list_0".
   */
  public static final int LAYOUT_ITEMUPWELFARECENTERJBJYZLIST = 197;

  /**
   * Index 198: (198-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_welfare_center_list_0".
   */
  public static final int LAYOUT_ITEMUPWELFARECENTERLIST = 198;

  /**
   * Index 199: (199-1)/50 = 3, so bindingForCases151To200 handles it and accepts only
   * "layout/item_up_welfare_center_ptfl_list_0".
   */
  public static final int LAYOUT_ITEMUPWELFARECENTERPTFLLIST = 199;

  /**
   * Index 200 is the last of group 3, because (200-1)/50 = 199/50 = 3. Its tag is
   * "layout/item_up_welfare_center_rmhd_list_0".
   */
  public static final int LAYOUT_ITEMUPWELFARECENTERRMHDLIST = 200;

  /**
   * Index 201 opens the last group: (201-1)/50 = 4 selects bindingForCases201To214, which accepts
   * "layout/item_welfare_center_bounty_quest_0".
   */
  public static final int LAYOUT_ITEMWELFARECENTERBOUNTYQUEST = 201;

  /**
   * Index 202: (202-1)/50 = 4, so bindingForCases201To214 handles it and accepts only
   * "layout/item_welfare_center_index_game_sign_in_0".
   */
  public static final int LAYOUT_ITEMWELFARECENTERINDEXGAMESIGNIN = 202;

  /**
   * Index 203: (203-1)/50 = 4, so bindingForCases201To214 handles it and accepts only
   * "layout/item_welfare_center_sign_in_0".
   */
  public static final int LAYOUT_ITEMWELFARECENTERSIGNIN = 203;

  /**
   * Index 204: (204-1)/50 = 4, so bindingForCases201To214 handles it and accepts only
   * "layout/layout_up_index_top_0".
   */
  public static final int LAYOUT_LAYOUTUPINDEXTOP = 204;

  /**
   * Index 205: (205-1)/50 = 4, so bindingForCases201To214 handles it and accepts only
   * "layout/up_fragment_classify_tab_0".
   */
  public static final int LAYOUT_UPFRAGMENTCLASSIFYTAB = 205;

  /**
   * Index 206: (206-1)/50 = 4. Its tag adds "_new" to index 205's, and only the exact string
   * matches.
   */
  public static final int LAYOUT_UPFRAGMENTCLASSIFYTABNEW = 206;

  /**
   * Index 207: (207-1)/50 = 4, so bindingForCases201To214 handles it and accepts only
   * "layout/view_cloud_bought_0".
   */
  public static final int LAYOUT_VIEWCLOUDBOUGHT = 207;

  /**
   * Index 208: (208-1)/50 = 4, so bindingForCases201To214 handles it and accepts only
   * "layout/view_cloud_try_0".
   */
  public static final int LAYOUT_VIEWCLOUDTRY = 208;

  /**
   * Index 209: (209-1)/50 = 4, so bindingForCases201To214 handles it and accepts only
   * "layout/view_comment_0".
   */
  public static final int LAYOUT_VIEWCOMMENT = 209;

  /**
   * Index 210: (210-1)/50 = 4, so bindingForCases201To214 handles it and accepts only
   * "layout/view_comment_reply_0".
   */
  public static final int LAYOUT_VIEWCOMMENTREPLY = 210;

  /**
   * Index 211: (211-1)/50 = 4, so bindingForCases201To214 handles it and accepts only
   * "layout/view_gift_648_game_0".
   */
  public static final int LAYOUT_VIEWGIFT648GAME = 211;

  /**
   * Index 212: (212-1)/50 = 4, so bindingForCases201To214 handles it and accepts only
   * "layout/view_new_game_refresh_header_0".
   */
  public static final int LAYOUT_VIEWNEWGAMEREFRESHHEADER = 212;

  /**
   * Index 213: (213-1)/50 = 4, so bindingForCases201To214 handles it and accepts only
   * "layout/view_up_rank_list_top_0".
   */
  public static final int LAYOUT_VIEWUPRANKLISTTOP = 213;

  /**
   * Index 214 is the highest: (214-1)/50 = 4. It equals the layout count, the table capacity below
   * and the upper bound in the last group method's name.
   */
  public static final int LAYOUT_VIEWWELFARECENTERTASKTIME = 214;

  /**
   * The table is keyed by R.layout id and holds the local indices above, with room for 214
   * entries, one per constant. SparseIntArray.get returns 0 for an absent key, so a layout never
   * put here comes back as 0 and getDataBinder skips it. Both activity_sandbox_input tags share
   * one R.layout id, so that layout has one entry, index 24.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(214);

  static {
    // Runs once during class initialization, before any method can read the table. The order of
    // puts does not affect lookups, because SparseIntArray keeps its keys sorted and finds them by
    // binary search. Each put pairs a resource id with the index constant of the same name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_sandbox_game, LAYOUT_ACTIVITYADDSANDBOXGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_email, LAYOUT_ACTIVITYBINDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_feedback, LAYOUT_ACTIVITYCLOUDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_on_hook, LAYOUT_ACTIVITYCLOUDONHOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_play, LAYOUT_ACTIVITYCLOUDPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_force_bind_email, LAYOUT_ACTIVITYFORCEBINDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_accelerate, LAYOUT_ACTIVITYGAMEACCELERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail_open_account, LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail_open_account_buy, LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNTBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail_open_account_buy_done, LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNTBUYDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail_open_account_rule, LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNTRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail_open_account_trans_record, LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNTTRANSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail_sign_detail, LAYOUT_ACTIVITYGAMEDETAILSIGNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_648, LAYOUT_ACTIVITYGIFT648);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hw_forget_pwd_check_account, LAYOUT_ACTIVITYHWFORGETPWDCHECKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hw_login, LAYOUT_ACTIVITYHWLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_game_sign_in, LAYOUT_ACTIVITYMOREGAMESIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_video, LAYOUT_ACTIVITYMYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online_play, LAYOUT_ACTIVITYONLINEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_loading, LAYOUT_ACTIVITYPAYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_register, LAYOUT_ACTIVITYQUICKREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_reset_password, LAYOUT_ACTIVITYQUICKRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate_apply, LAYOUT_ACTIVITYREBATEAPPLY);
    // This single entry serves both the portrait and landscape forms of activity_sandbox_input.
    // They share this R.layout id, and bindingForCases1To50 tells them apart by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sandbox_input, LAYOUT_ACTIVITYSANDBOXINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sandbox_manage, LAYOUT_ACTIVITYSANDBOXMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sandbox_screen_record, LAYOUT_ACTIVITYSANDBOXSCREENRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sandbox_splash, LAYOUT_ACTIVITYSANDBOXSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sdk_launch, LAYOUT_ACTIVITYSDKLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_second_classify, LAYOUT_ACTIVITYSECONDCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_security, LAYOUT_ACTIVITYSETSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_toolbox, LAYOUT_ACTIVITYTOOLBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_classify, LAYOUT_ACTIVITYUPCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_collection, LAYOUT_ACTIVITYUPCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_collection_details, LAYOUT_ACTIVITYUPCOLLECTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_comment_details, LAYOUT_ACTIVITYUPCOMMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_coupon_center, LAYOUT_ACTIVITYUPCOUPONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_cp_games, LAYOUT_ACTIVITYUPCPGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_draft, LAYOUT_ACTIVITYUPDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_gameditail_pics, LAYOUT_ACTIVITYUPGAMEDITAILPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_gift_bag, LAYOUT_ACTIVITYUPGIFTBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_online_classify, LAYOUT_ACTIVITYUPONLINECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_post_comment, LAYOUT_ACTIVITYUPPOSTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_rank, LAYOUT_ACTIVITYUPRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_recycle, LAYOUT_ACTIVITYUPRECYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_resources, LAYOUT_ACTIVITYUPRESOURCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_user_page, LAYOUT_ACTIVITYUPUSERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_up_home_game, LAYOUT_BANNERUPHOMEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_welfare_coin, LAYOUT_BANNERWELFARECOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clock_in_more_game, LAYOUT_DIALOGCLOCKINMOREGAME);
    // Last put whose index, 50, is handled by bindingForCases1To50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clock_in_rule, LAYOUT_DIALOGCLOCKINRULE);
    // From this put onward, through index 100, the mapped indices are handled by
    // bindingForCases51To100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_edit_name, LAYOUT_DIALOGCLOUDEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_quit_tip, LAYOUT_DIALOGCLOUDQUITTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_search_game, LAYOUT_DIALOGCLOUDSEARCHGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment, LAYOUT_DIALOGCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment_tip, LAYOUT_DIALOGCOMMENTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_new, LAYOUT_DIALOGCONFIRMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_pay, LAYOUT_DIALOGGAMEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_pay_qrcode, LAYOUT_DIALOGGAMEPAYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_pay_select, LAYOUT_DIALOGGAMEPAYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_pay_success, LAYOUT_DIALOGGAMEPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_speed_common, LAYOUT_DIALOGGAMESPEEDCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_miui_download_tip, LAYOUT_DIALOGMIUIDOWNLOADTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_money_card_count_down, LAYOUT_DIALOGMONEYCARDCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_open_account_buy_notice, LAYOUT_DIALOGOPENACCOUNTBUYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_open_account_detail, LAYOUT_DIALOGOPENACCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_open_account_more, LAYOUT_DIALOGOPENACCOUNTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_qq_mini_game_inquire, LAYOUT_DIALOGQQMINIGAMEINQUIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_qq_mini_game_open_login, LAYOUT_DIALOGQQMINIGAMEOPENLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sandbox_ext, LAYOUT_DIALOGSANDBOXEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sandbox_ext_uninstall, LAYOUT_DIALOGSANDBOXEXTUNINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sandbox_game_update, LAYOUT_DIALOGSANDBOXGAMEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sandbox_install, LAYOUT_DIALOGSANDBOXINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_in_confirm, LAYOUT_DIALOGSIGNINCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_task_done, LAYOUT_DIALOGSIGNTASKDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_simple_select, LAYOUT_DIALOGSIMPLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_svip_exit, LAYOUT_DIALOGSVIPEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_take648_tip, LAYOUT_DIALOGTAKE648TIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_today_coin_unclaimed, LAYOUT_DIALOGTODAYCOINUNCLAIMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_up_comment_filter, LAYOUT_DIALOGUPCOMMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_up_comment_report, LAYOUT_DIALOGUPCOMMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.float_cloud_icon, LAYOUT_FLOATCLOUDICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.float_cloud_panel, LAYOUT_FLOATCLOUDPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_648, LAYOUT_FRAGMENTGIFT648);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instant_play, LAYOUT_FRAGMENTINSTANTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_up_game_library, LAYOUT_FRAGMENTMAINUPGAMELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_up_home, LAYOUT_FRAGMENTMAINUPHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_up_collection_list, LAYOUT_FRAGMENTUPCOLLECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_up_comment, LAYOUT_FRAGMENTUPCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_up_game_detail_collection_list, LAYOUT_FRAGMENTUPGAMEDETAILCOLLECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_up_home_tab_new_game, LAYOUT_FRAGMENTUPHOMETABNEWGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_up_local_apk, LAYOUT_FRAGMENTUPLOCALAPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_up_local_app, LAYOUT_FRAGMENTUPLOCALAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_up_rank, LAYOUT_FRAGMENTUPRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_up_recycler, LAYOUT_FRAGMENTUPRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_up_recycler_index, LAYOUT_FRAGMENTUPRECYCLERINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_up_res_details, LAYOUT_FRAGMENTUPRESDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_up_res_select, LAYOUT_FRAGMENTUPRESSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_up_user_game, LAYOUT_FRAGMENTUPUSERGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welafre_center, LAYOUT_FRAGMENTWELAFRECENTER);
    // Index 100, the last one routed to bindingForCases51To100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_my_it_bo, LAYOUT_INCLUDEMYITBO);
    // The indices from here through 150 are handled by bindingForCases101To150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_up_home_tab_search, LAYOUT_INCLUDEUPHOMETABSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_user_agree, LAYOUT_INCLUDEUSERAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_welfare_center_index_item_bottom, LAYOUT_INCLUDEWELFARECENTERINDEXITEMBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_welfare_center_index_item_top, LAYOUT_INCLUDEWELFARECENTERINDEXITEMTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card_pass, LAYOUT_ITEMCARDPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clockin_data_banner, LAYOUT_ITEMCLOCKINDATABANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clockin_data_coin_act, LAYOUT_ITEMCLOCKINDATACOINACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clockin_data_coin_exchange_prp, LAYOUT_ITEMCLOCKINDATACOINEXCHANGEPRP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clockin_game_banner, LAYOUT_ITEMCLOCKINGAMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clockin_more_game, LAYOUT_ITEMCLOCKINMOREGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_feedback, LAYOUT_ITEMCLOUDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_game, LAYOUT_ITEMCLOUDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_on_hook_peculiarity, LAYOUT_ITEMCLOUDONHOOKPECULIARITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_screen_config, LAYOUT_ITEMCLOUDSCREENCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_search_think, LAYOUT_ITEMCLOUDSEARCHTHINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_select_equipment, LAYOUT_ITEMCLOUDSELECTEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin_exchange_prop, LAYOUT_ITEMCOINEXCHANGEPROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin_exchange_prop_game_n, LAYOUT_ITEMCOINEXCHANGEPROPGAMEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin_exchange_prop_game_p, LAYOUT_ITEMCOINEXCHANGEPROPGAMEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_focus_up_res_game_list, LAYOUT_ITEMFOCUSUPRESGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_open_account, LAYOUT_ITEMGAMEDETAILOPENACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_details_only_welfare, LAYOUT_ITEMGAMEDETAILSONLYWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_details_plugs, LAYOUT_ITEMGAMEDETAILSPLUGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_pay_select, LAYOUT_ITEMGAMEPAYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_pic, LAYOUT_ITEMGAMEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_sign_detail, LAYOUT_ITEMGAMESIGNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_648, LAYOUT_ITEMGIFT648);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_648_coupon, LAYOUT_ITEMGIFT648COUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_index_sandbox, LAYOUT_ITEMINDEXSANDBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instant_play, LAYOUT_ITEMINSTANTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_collect, LAYOUT_ITEMMORECOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_game_sign_in, LAYOUT_ITEMMOREGAMESIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_it_bo, LAYOUT_ITEMMYITBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_net_game_collection, LAYOUT_ITEMNETGAMECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_net_game_tab_action, LAYOUT_ITEMNETGAMETABACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_online_gift_bag, LAYOUT_ITEMONLINEGIFTBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_online_gift_bag_list, LAYOUT_ITEMONLINEGIFTBAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_online_play, LAYOUT_ITEMONLINEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_open_account_trans_record, LAYOUT_ITEMOPENACCOUNTTRANSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qq_mini_game_like, LAYOUT_ITEMQQMINIGAMELIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qq_mini_game_list, LAYOUT_ITEMQQMINIGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qq_mini_game_recently_played, LAYOUT_ITEMQQMINIGAMERECENTLYPLAYED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sandbox, LAYOUT_ITEMSANDBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sandbox_manage, LAYOUT_ITEMSANDBOXMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_second_classify_draw_left, LAYOUT_ITEMSECONDCLASSIFYDRAWLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_second_classify_draw_right, LAYOUT_ITEMSECONDCLASSIFYDRAWRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_second_classify_draw_right_inner, LAYOUT_ITEMSECONDCLASSIFYDRAWRIGHTINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_toolbox, LAYOUT_ITEMTOOLBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_toolbox_classify, LAYOUT_ITEMTOOLBOXCLASSIFY);
    // Index 150, the last one routed to bindingForCases101To150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_toolbox_list, LAYOUT_ITEMTOOLBOXLIST);
    // The indices from here through 200 are handled by bindingForCases151To200.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_announcement, LAYOUT_ITEMUPANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_banner, LAYOUT_ITEMUPBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_big_game_list, LAYOUT_ITEMUPBIGGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_cate_list, LAYOUT_ITEMUPCATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_cate_new, LAYOUT_ITEMUPCATENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_cate_new_inner, LAYOUT_ITEMUPCATENEWINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_collection, LAYOUT_ITEMUPCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_collection_game, LAYOUT_ITEMUPCOLLECTIONGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_collection_list, LAYOUT_ITEMUPCOLLECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_comment, LAYOUT_ITEMUPCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_comment_filter, LAYOUT_ITEMUPCOMMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_coupon, LAYOUT_ITEMUPCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_coupon_list, LAYOUT_ITEMUPCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_coupon_new, LAYOUT_ITEMUPCOUPONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_coupon_svip, LAYOUT_ITEMUPCOUPONSVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_details_gift_bag, LAYOUT_ITEMUPDETAILSGIFTBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_draft, LAYOUT_ITEMUPDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_full_banner, LAYOUT_ITEMUPFULLBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_game_first_item, LAYOUT_ITEMUPGAMEFIRSTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_game_list, LAYOUT_ITEMUPGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_game_rank_list, LAYOUT_ITEMUPGAMERANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_gift_bag, LAYOUT_ITEMUPGIFTBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_grid_viewpage, LAYOUT_ITEMUPGRIDVIEWPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_home_activity, LAYOUT_ITEMUPHOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_home_news, LAYOUT_ITEMUPHOMENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_home_select, LAYOUT_ITEMUPHOMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_home_special_zone, LAYOUT_ITEMUPHOMESPECIALZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_home_update, LAYOUT_ITEMUPHOMEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_index_category_list, LAYOUT_ITEMUPINDEXCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_index_horizontal_list, LAYOUT_ITEMUPINDEXHORIZONTALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_index_sandbox, LAYOUT_ITEMUPINDEXSANDBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_index_tab, LAYOUT_ITEMUPINDEXTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_mini_game_list, LAYOUT_ITEMUPMINIGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_my_video, LAYOUT_ITEMUPMYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_new_game_list, LAYOUT_ITEMUPNEWGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_online_classify, LAYOUT_ITEMUPONLINECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_portrait_list, LAYOUT_ITEMUPPORTRAITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_res_details_game_list, LAYOUT_ITEMUPRESDETAILSGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_res_details_image, LAYOUT_ITEMUPRESDETAILSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_res_game_list, LAYOUT_ITEMUPRESGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_search_coupon, LAYOUT_ITEMUPSEARCHCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_transverse_list, LAYOUT_ITEMUPTRANSVERSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_welfare_center_0ysc_list, LAYOUT_ITEMUPWELFARECENTER0YSCLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_welfare_center_648, LAYOUT_ITEMUPWELFARECENTER648);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_welfare_center_action_list, LAYOUT_ITEMUPWELFARECENTERACTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_welfare_center_index_top, LAYOUT_ITEMUPWELFARECENTERINDEXTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_welfare_center_jbjyz_list, LAYOUT_ITEMUPWELFARECENTERJBJYZLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_welfare_center_list, LAYOUT_ITEMUPWELFARECENTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_welfare_center_ptfl_list, LAYOUT_ITEMUPWELFARECENTERPTFLLIST);
    // Index 200, the last one routed to bindingForCases151To200.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_up_welfare_center_rmhd_list, LAYOUT_ITEMUPWELFARECENTERRMHDLIST);
    // The remaining fourteen puts, indices 201 to 214, feed bindingForCases201To214.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welfare_center_bounty_quest, LAYOUT_ITEMWELFARECENTERBOUNTYQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welfare_center_index_game_sign_in, LAYOUT_ITEMWELFARECENTERINDEXGAMESIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welfare_center_sign_in, LAYOUT_ITEMWELFARECENTERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_up_index_top, LAYOUT_LAYOUTUPINDEXTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.up_fragment_classify_tab, LAYOUT_UPFRAGMENTCLASSIFYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.up_fragment_classify_tab_new, LAYOUT_UPFRAGMENTCLASSIFYTABNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cloud_bought, LAYOUT_VIEWCLOUDBOUGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cloud_try, LAYOUT_VIEWCLOUDTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comment, LAYOUT_VIEWCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comment_reply, LAYOUT_VIEWCOMMENTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gift_648_game, LAYOUT_VIEWGIFT648GAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_new_game_refresh_header, LAYOUT_VIEWNEWGAMEREFRESHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_up_rank_list_top, LAYOUT_VIEWUPRANKLISTTOP);
    // This is the 214th put, matching the initial capacity and the highest index constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_welfare_center_task_time, LAYOUT_VIEWWELFARECENTERTASKTIME);
  }

  /**
   * Each call returns a fresh one-element list holding a new base-adapters mapper from
   * androidx.databinding.library.baseAdapters, so that mapper is offered to the data binding
   * library alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added on the next step.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on each call; nothing here is cached between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one root view in four steps: translate the resource id to a local index, require a
   * tag on the view, pick the group of fifty that holds the index, and let that group's method
   * check the tag and build the binding. A null result means the layout id is not one this mapper
   * lists.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_bind_email gives 2, while an id never put in the static block
    // gives SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not among the 214 listed, so the tag is never read and null is
    // returned.
    if(localizedLayoutId > 0) {
      // The tag decides which binding class is built. The group methods compare it against
      // literals such as "layout/activity_bind_email_0".
      final Object tag = view.getTag();
      // A missing tag is rejected here, so the group methods never receive null. Without this
      // check, a null tag would fail every equality test and surface as an
      // IllegalArgumentException reading "Received: null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 layouts per method.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked values: index 1 gives 0/50 = 0, index 50 gives 49/50 = 0, index 51 gives 50/50 = 1,
      // index 151 gives 150/50 = 3, and index 214 gives 213/50 = 4. Subtracting one is what keeps
      // 50, 100, 150 and 200 in the lower group.
      switch(methodIndex) {
        // Indices 1 to 50.
        case 0:
          return bindingForCases1To50(component, view, localizedLayoutId, tag);
        // Indices 51 to 100.
        case 1:
          return bindingForCases51To100(component, view, localizedLayoutId, tag);
        // Indices 101 to 150.
        case 2:
          return bindingForCases101To150(component, view, localizedLayoutId, tag);
        // Indices 151 to 200.
        case 3:
          return bindingForCases151To200(component, view, localizedLayoutId, tag);
        // Only indices 201 to 214 land here. An index of 251 or more would compute 5, match no
        // case, and fall through to the null below.
        case 4:
          return bindingForCases201To214(component, view, localizedLayoutId, tag);
      }
    }
    // Returned for layouts not in the table and for a method index with no case.
    return null;
  }

  /**
   * Handles a layout given as several root views. It returns null for a null or empty array; for a
   * listed layout it checks only the first view's tag. After that check every path returns null,
   * so no layout in this table gets a binding from an array of roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below. An empty array would otherwise raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id translation as the single-view overload, where 0 means the layout
    // is not listed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the other array entries are never touched.
      final Object tag = views[0].getTag();
      // For a listed layout, an untagged first root still raises RuntimeException here, even
      // though the method would otherwise return null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The result for every input that gets past the checks above.
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id, returning 0 for a null or unknown tag. For
   * example, "layout/activity_sandbox_input_0" and "layout-land/activity_sandbox_input_0" both
   * give R.layout.activity_sandbox_input, since both keys map to that id in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would return null for a null key anyway; the early return gives the 0 result
    // without a map lookup.
    if (tag == null) {
      return 0;
    }
    // The tag must equal a key exactly, including the "_0" suffix, so "layout/item_up_banner_1"
    // finds nothing and gives null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids a NullPointerException on unknown tags. Zero is the
    // not-found value, the same convention INTERNAL_LAYOUT_ID_LOOKUP uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its property name through InnerBrLookup. Only ids 0 to 10 are
   * defined, so 4 gives "data" and 9 gives "pos", while 11 or -1 gives null, since SparseArray.get
   * returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No fallback name is substituted; the null from a missed lookup is returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Handles indices 1 to 50, method index 0. Each case accepts exactly one tag, or two for
   * activity_sandbox_input, and then builds the matching binding from the given component and
   * view. Any other tag makes it throw IllegalArgumentException naming the layout and the received
   * tag. getDataBinder never passes a null tag, and a direct caller that passes an index outside
   * this range gets null.
   */
  public final ViewDataBinding bindingForCases1To50(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Cases never fall through into one another, because each one ends in a return or a throw.
    switch(layoutId) {
      // Example: index 1 with tag "layout/activity_add_sandbox_game_0" returns a new
      // ActivityAddSandboxGameBindingImpl; the same index with any other tag reaches the throw.
      case LAYOUT_ACTIVITYADDSANDBOXGAME:
      // Calling equals on the literal returns false for a tag of any non-String type, so such a
      // tag also falls through to the throw.
      if ("layout/activity_add_sandbox_game_0".equals(tag)) {
        return new ActivityAddSandboxGameBindingImpl(component, view);
      }
      // The message appends the tag through string concatenation, which uses its toString, so the
      // bad value shows up in the exception text.
      throw new IllegalArgumentException("The tag for activity_add_sandbox_game is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYBINDEMAIL:
      if ("layout/activity_bind_email_0".equals(tag)) {
        return new ActivityBindEmailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_bind_email is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYCLOUDFEEDBACK:
      if ("layout/activity_cloud_feedback_0".equals(tag)) {
        return new ActivityCloudFeedbackBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_cloud_feedback is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYCLOUDONHOOK:
      if ("layout/activity_cloud_on_hook_0".equals(tag)) {
        return new ActivityCloudOnHookBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_cloud_on_hook is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYCLOUDPLAY:
      if ("layout/activity_cloud_play_0".equals(tag)) {
        return new ActivityCloudPlayBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_cloud_play is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYFORCEBINDEMAIL:
      if ("layout/activity_force_bind_email_0".equals(tag)) {
        return new ActivityForceBindEmailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_force_bind_email is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYGAMEACCELERATE:
      if ("layout/activity_game_accelerate_0".equals(tag)) {
        return new ActivityGameAccelerateBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_game_accelerate is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNT:
      if ("layout/activity_game_detail_open_account_0".equals(tag)) {
        return new ActivityGameDetailOpenAccountBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_game_detail_open_account is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNTBUY:
      if ("layout/activity_game_detail_open_account_buy_0".equals(tag)) {
        return new ActivityGameDetailOpenAccountBuyBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_game_detail_open_account_buy is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNTBUYDONE:
      if ("layout/activity_game_detail_open_account_buy_done_0".equals(tag)) {
        return new ActivityGameDetailOpenAccountBuyDoneBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_game_detail_open_account_buy_done is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNTRULE:
      if ("layout/activity_game_detail_open_account_rule_0".equals(tag)) {
        return new ActivityGameDetailOpenAccountRuleBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_game_detail_open_account_rule is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYGAMEDETAILOPENACCOUNTTRANSRECORD:
      if ("layout/activity_game_detail_open_account_trans_record_0".equals(tag)) {
        return new ActivityGameDetailOpenAccountTransRecordBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_game_detail_open_account_trans_record is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYGAMEDETAILSIGNDETAIL:
      if ("layout/activity_game_detail_sign_detail_0".equals(tag)) {
        return new ActivityGameDetailSignDetailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_game_detail_sign_detail is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYGIFT648:
      if ("layout/activity_gift_648_0".equals(tag)) {
        return new ActivityGift648BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_gift_648 is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYHWFORGETPWDCHECKACCOUNT:
      if ("layout/activity_hw_forget_pwd_check_account_0".equals(tag)) {
        return new ActivityHwForgetPwdCheckAccountBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_hw_forget_pwd_check_account is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYHWLOGIN:
      if ("layout/activity_hw_login_0".equals(tag)) {
        return new ActivityHwLoginBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_hw_login is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYMOREGAMESIGNIN:
      if ("layout/activity_more_game_sign_in_0".equals(tag)) {
        return new ActivityMoreGameSignInBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_more_game_sign_in is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYMYVIDEO:
      if ("layout/activity_my_video_0".equals(tag)) {
        return new ActivityMyVideoBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_my_video is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYONLINEPLAY:
      if ("layout/activity_online_play_0".equals(tag)) {
        return new ActivityOnlinePlayBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_online_play is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYPAYLOADING:
      if ("layout/activity_pay_loading_0".equals(tag)) {
        return new ActivityPayLoadingBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_pay_loading is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYQUICKREGISTER:
      if ("layout/activity_quick_register_0".equals(tag)) {
        return new ActivityQuickRegisterBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_quick_register is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYQUICKRESETPASSWORD:
      if ("layout/activity_quick_reset_password_0".equals(tag)) {
        return new ActivityQuickResetPasswordBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_quick_reset_password is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYREBATEAPPLY:
      if ("layout/activity_rebate_apply_0".equals(tag)) {
        return new ActivityRebateApplyBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_rebate_apply is invalid. Received: " + tag);
      // Index 24 accepts two tags under the same R.layout id. The plain tag builds
      // ActivitySandboxInputBindingImpl, and the "layout-land" tag builds
      // ActivitySandboxInputBindingLandImpl.
      case LAYOUT_ACTIVITYSANDBOXINPUT:
      if ("layout/activity_sandbox_input_0".equals(tag)) {
        return new ActivitySandboxInputBindingImpl(component, view);
      }
      // This tag is checked second. If neither matches, the throw below names
      // activity_sandbox_input without saying which of the two was expected.
      if ("layout-land/activity_sandbox_input_0".equals(tag)) {
        return new ActivitySandboxInputBindingLandImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_sandbox_input is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYSANDBOXMANAGE:
      if ("layout/activity_sandbox_manage_0".equals(tag)) {
        return new ActivitySandboxManageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_sandbox_manage is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYSANDBOXSCREENRECORD:
      if ("layout/activity_sandbox_screen_record_0".equals(tag)) {
        return new ActivitySandboxScreenRecordBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_sandbox_screen_record is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYSANDBOXSPLASH:
      if ("layout/activity_sandbox_splash_0".equals(tag)) {
        return new ActivitySandboxSplashBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_sandbox_splash is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYSDKLAUNCH:
      if ("layout/activity_sdk_launch_0".equals(tag)) {
        return new ActivitySdkLaunchBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_sdk_launch is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYSECONDCLASSIFY:
      if ("layout/activity_second_classify_0".equals(tag)) {
        return new ActivitySecondClassifyBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_second_classify is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYSETSECURITY:
      if ("layout/activity_set_security_0".equals(tag)) {
        return new ActivitySetSecurityBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_set_security is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYTOOLBOX:
      if ("layout/activity_toolbox_0".equals(tag)) {
        return new ActivityToolboxBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_toolbox is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPCLASSIFY:
      if ("layout/activity_up_classify_0".equals(tag)) {
        return new ActivityUpClassifyBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_classify is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPCOLLECTION:
      if ("layout/activity_up_collection_0".equals(tag)) {
        return new ActivityUpCollectionBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_collection is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPCOLLECTIONDETAILS:
      if ("layout/activity_up_collection_details_0".equals(tag)) {
        return new ActivityUpCollectionDetailsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_collection_details is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPCOMMENTDETAILS:
      if ("layout/activity_up_comment_details_0".equals(tag)) {
        return new ActivityUpCommentDetailsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_comment_details is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPCOUPONCENTER:
      if ("layout/activity_up_coupon_center_0".equals(tag)) {
        return new ActivityUpCouponCenterBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_coupon_center is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPCPGAMES:
      if ("layout/activity_up_cp_games_0".equals(tag)) {
        return new ActivityUpCpGamesBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_cp_games is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPDRAFT:
      if ("layout/activity_up_draft_0".equals(tag)) {
        return new ActivityUpDraftBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_draft is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPGAMEDITAILPICS:
      if ("layout/activity_up_gameditail_pics_0".equals(tag)) {
        return new ActivityUpGameditailPicsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_gameditail_pics is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPGIFTBAG:
      if ("layout/activity_up_gift_bag_0".equals(tag)) {
        return new ActivityUpGiftBagBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_gift_bag is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPONLINECLASSIFY:
      if ("layout/activity_up_online_classify_0".equals(tag)) {
        return new ActivityUpOnlineClassifyBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_online_classify is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPPOSTCOMMENT:
      if ("layout/activity_up_post_comment_0".equals(tag)) {
        return new ActivityUpPostCommentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_post_comment is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPRANK:
      if ("layout/activity_up_rank_0".equals(tag)) {
        return new ActivityUpRankBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_rank is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPRECYCLE:
      if ("layout/activity_up_recycle_0".equals(tag)) {
        return new ActivityUpRecycleBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_recycle is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPRESOURCES:
      if ("layout/activity_up_resources_0".equals(tag)) {
        return new ActivityUpResourcesBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_resources is invalid. Received: " + tag);
      case LAYOUT_ACTIVITYUPUSERPAGE:
      if ("layout/activity_up_user_page_0".equals(tag)) {
        return new ActivityUpUserPageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_up_user_page is invalid. Received: " + tag);
      case LAYOUT_BANNERUPHOMEGAME:
      if ("layout/banner_up_home_game_0".equals(tag)) {
        return new BannerUpHomeGameBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for banner_up_home_game is invalid. Received: " + tag);
      case LAYOUT_BANNERWELFARECOIN:
      if ("layout/banner_welfare_coin_0".equals(tag)) {
        return new BannerWelfareCoinBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for banner_welfare_coin is invalid. Received: " + tag);
      case LAYOUT_DIALOGCLOCKINMOREGAME:
      if ("layout/dialog_clock_in_more_game_0".equals(tag)) {
        return new DialogClockInMoreGameBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_clock_in_more_game is invalid. Received: " + tag);
      // Index 50 is the last case in this method, since (50-1)/50 = 0; index 51 is handled by the
      // next method.
      case LAYOUT_DIALOGCLOCKINRULE:
      if ("layout/dialog_clock_in_rule_0".equals(tag)) {
        return new DialogClockInRuleBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_clock_in_rule is invalid. Received: " + tag);
    }
    // Reached only when layoutId matches none of cases 1 to 50, for example on a direct call with
    // an index from another group.
    return null;
  }

  /**
   * Handles indices 51 to 100, method index 1, with the same pattern: one accepted tag per case, a
   * new binding on a match, and IllegalArgumentException naming the layout and received tag
   * otherwise. A null result means the index lies outside this range.
   */
  public final ViewDataBinding bindingForCases51To100(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      // First case of this group, since (51-1)/50 = 1. A root tagged
      // "layout/dialog_cloud_edit_name_0" yields DialogCloudEditNameBindingImpl.
      case LAYOUT_DIALOGCLOUDEDITNAME:
      if ("layout/dialog_cloud_edit_name_0".equals(tag)) {
        return new DialogCloudEditNameBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_cloud_edit_name is invalid. Received: " + tag);
      case LAYOUT_DIALOGCLOUDQUITTIP:
      if ("layout/dialog_cloud_quit_tip_0".equals(tag)) {
        return new DialogCloudQuitTipBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_cloud_quit_tip is invalid. Received: " + tag);
      case LAYOUT_DIALOGCLOUDSEARCHGAME:
      if ("layout/dialog_cloud_search_game_0".equals(tag)) {
        return new DialogCloudSearchGameBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_cloud_search_game is invalid. Received: " + tag);
      // "layout/dialog_comment_0" must match exactly, so a "layout/dialog_comment_tip_0" tag
      // reaching this case is rejected, not treated as a prefix match.
      case LAYOUT_DIALOGCOMMENT:
      if ("layout/dialog_comment_0".equals(tag)) {
        return new DialogCommentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_comment is invalid. Received: " + tag);
      case LAYOUT_DIALOGCOMMENTTIP:
      if ("layout/dialog_comment_tip_0".equals(tag)) {
        return new DialogCommentTipBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_comment_tip is invalid. Received: " + tag);
      case LAYOUT_DIALOGCONFIRMNEW:
      if ("layout/dialog_confirm_new_0".equals(tag)) {
        return new DialogConfirmNewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_confirm_new is invalid. Received: " + tag);
      case LAYOUT_DIALOGGAMEPAY:
      if ("layout/dialog_game_pay_0".equals(tag)) {
        return new DialogGamePayBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_game_pay is invalid. Received: " + tag);
      case LAYOUT_DIALOGGAMEPAYQRCODE:
      if ("layout/dialog_game_pay_qrcode_0".equals(tag)) {
        return new DialogGamePayQrcodeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_game_pay_qrcode is invalid. Received: " + tag);
      case LAYOUT_DIALOGGAMEPAYSELECT:
      if ("layout/dialog_game_pay_select_0".equals(tag)) {
        return new DialogGamePaySelectBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_game_pay_select is invalid. Received: " + tag);
      case LAYOUT_DIALOGGAMEPAYSUCCESS:
      if ("layout/dialog_game_pay_success_0".equals(tag)) {
        return new DialogGamePaySuccessBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_game_pay_success is invalid. Received: " + tag);
      case LAYOUT_DIALOGGAMESPEEDCOMMON:
      if ("layout/dialog_game_speed_common_0".equals(tag)) {
        return new DialogGameSpeedCommonBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_game_speed_common is invalid. Received: " + tag);
      case LAYOUT_DIALOGMIUIDOWNLOADTIP:
      if ("layout/dialog_miui_download_tip_0".equals(tag)) {
        return new DialogMiuiDownloadTipBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_miui_download_tip is invalid. Received: " + tag);
      case LAYOUT_DIALOGMONEYCARDCOUNTDOWN:
      if ("layout/dialog_money_card_count_down_0".equals(tag)) {
        return new DialogMoneyCardCountDownBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_money_card_count_down is invalid. Received: " + tag);
      case LAYOUT_DIALOGOPENACCOUNTBUYNOTICE:
      if ("layout/dialog_open_account_buy_notice_0".equals(tag)) {
        return new DialogOpenAccountBuyNoticeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_open_account_buy_notice is invalid. Received: " + tag);
      case LAYOUT_DIALOGOPENACCOUNTDETAIL:
      if ("layout/dialog_open_account_detail_0".equals(tag)) {
        return new DialogOpenAccountDetailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_open_account_detail is invalid. Received: " + tag);
      case LAYOUT_DIALOGOPENACCOUNTMORE:
      if ("layout/dialog_open_account_more_0".equals(tag)) {
        return new DialogOpenAccountMoreBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_open_account_more is invalid. Received: " + tag);
      case LAYOUT_DIALOGQQMINIGAMEINQUIRE:
      if ("layout/dialog_qq_mini_game_inquire_0".equals(tag)) {
        return new DialogQqMiniGameInquireBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_qq_mini_game_inquire is invalid. Received: " + tag);
      case LAYOUT_DIALOGQQMINIGAMEOPENLOGIN:
      if ("layout/dialog_qq_mini_game_open_login_0".equals(tag)) {
        return new DialogQqMiniGameOpenLoginBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_qq_mini_game_open_login is invalid. Received: " + tag);
      case LAYOUT_DIALOGSANDBOXEXT:
      if ("layout/dialog_sandbox_ext_0".equals(tag)) {
        return new DialogSandboxExtBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_sandbox_ext is invalid. Received: " + tag);
      case LAYOUT_DIALOGSANDBOXEXTUNINSTALL:
      if ("layout/dialog_sandbox_ext_uninstall_0".equals(tag)) {
        return new DialogSandboxExtUninstallBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_sandbox_ext_uninstall is invalid. Received: " + tag);
      case LAYOUT_DIALOGSANDBOXGAMEUPDATE:
      if ("layout/dialog_sandbox_game_update_0".equals(tag)) {
        return new DialogSandboxGameUpdateBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_sandbox_game_update is invalid. Received: " + tag);
      case LAYOUT_DIALOGSANDBOXINSTALL:
      if ("layout/dialog_sandbox_install_0".equals(tag)) {
        return new DialogSandboxInstallBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_sandbox_install is invalid. Received: " + tag);
      case LAYOUT_DIALOGSIGNINCONFIRM:
      if ("layout/dialog_sign_in_confirm_0".equals(tag)) {
        return new DialogSignInConfirmBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_sign_in_confirm is invalid. Received: " + tag);
      case LAYOUT_DIALOGSIGNTASKDONE:
      if ("layout/dialog_sign_task_done_0".equals(tag)) {
        return new DialogSignTaskDoneBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_sign_task_done is invalid. Received: " + tag);
      case LAYOUT_DIALOGSIMPLESELECT:
      if ("layout/dialog_simple_select_0".equals(tag)) {
        return new DialogSimpleSelectBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_simple_select is invalid. Received: " + tag);
      case LAYOUT_DIALOGSVIPEXIT:
      if ("layout/dialog_svip_exit_0".equals(tag)) {
        return new DialogSvipExitBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_svip_exit is invalid. Received: " + tag);
      // The literal has no underscore between "take" and "648", matching the resource name. A tag
      // spelled "take_648" would be rejected.
      case LAYOUT_DIALOGTAKE648TIP:
      if ("layout/dialog_take648_tip_0".equals(tag)) {
        return new DialogTake648TipBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_take648_tip is invalid. Received: " + tag);
      case LAYOUT_DIALOGTODAYCOINUNCLAIMED:
      if ("layout/dialog_today_coin_unclaimed_0".equals(tag)) {
        return new DialogTodayCoinUnclaimedBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_today_coin_unclaimed is invalid. Received: " + tag);
      case LAYOUT_DIALOGUPCOMMENTFILTER:
      if ("layout/dialog_up_comment_filter_0".equals(tag)) {
        return new DialogUpCommentFilterBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_up_comment_filter is invalid. Received: " + tag);
      case LAYOUT_DIALOGUPCOMMENTREPORT:
      if ("layout/dialog_up_comment_report_0".equals(tag)) {
        return new DialogUpCommentReportBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_up_comment_report is invalid. Received: " + tag);
      case LAYOUT_FLOATCLOUDICON:
      if ("layout/float_cloud_icon_0".equals(tag)) {
        return new FloatCloudIconBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for float_cloud_icon is invalid. Received: " + tag);
      case LAYOUT_FLOATCLOUDPANEL:
      if ("layout/float_cloud_panel_0".equals(tag)) {
        return new FloatCloudPanelBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for float_cloud_panel is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTGIFT648:
      if ("layout/fragment_gift_648_0".equals(tag)) {
        return new FragmentGift648BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_gift_648 is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTINSTANTPLAY:
      if ("layout/fragment_instant_play_0".equals(tag)) {
        return new FragmentInstantPlayBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_instant_play is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTMAINUPGAMELIBRARY:
      if ("layout/fragment_main_up_game_library_0".equals(tag)) {
        return new FragmentMainUpGameLibraryBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_main_up_game_library is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTMAINUPHOME:
      if ("layout/fragment_main_up_home_0".equals(tag)) {
        return new FragmentMainUpHomeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_main_up_home is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTUPCOLLECTIONLIST:
      if ("layout/fragment_up_collection_list_0".equals(tag)) {
        return new FragmentUpCollectionListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_up_collection_list is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTUPCOMMENT:
      if ("layout/fragment_up_comment_0".equals(tag)) {
        return new FragmentUpCommentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_up_comment is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTUPGAMEDETAILCOLLECTIONLIST:
      if ("layout/fragment_up_game_detail_collection_list_0".equals(tag)) {
        return new FragmentUpGameDetailCollectionListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_up_game_detail_collection_list is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTUPHOMETABNEWGAME:
      if ("layout/fragment_up_home_tab_new_game_0".equals(tag)) {
        return new FragmentUpHomeTabNewGameBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_up_home_tab_new_game is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTUPLOCALAPK:
      if ("layout/fragment_up_local_apk_0".equals(tag)) {
        return new FragmentUpLocalApkBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_up_local_apk is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTUPLOCALAPP:
      if ("layout/fragment_up_local_app_0".equals(tag)) {
        return new FragmentUpLocalAppBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_up_local_app is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTUPRANK:
      if ("layout/fragment_up_rank_0".equals(tag)) {
        return new FragmentUpRankBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_up_rank is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTUPRECYCLER:
      if ("layout/fragment_up_recycler_0".equals(tag)) {
        return new FragmentUpRecyclerBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_up_recycler is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTUPRECYCLERINDEX:
      if ("layout/fragment_up_recycler_index_0".equals(tag)) {
        return new FragmentUpRecyclerIndexBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_up_recycler_index is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTUPRESDETAILS:
      if ("layout/fragment_up_res_details_0".equals(tag)) {
        return new FragmentUpResDetailsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_up_res_details is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTUPRESSELECT:
      if ("layout/fragment_up_res_select_0".equals(tag)) {
        return new FragmentUpResSelectBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_up_res_select is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTUPUSERGAME:
      if ("layout/fragment_up_user_game_0".equals(tag)) {
        return new FragmentUpUserGameBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_up_user_game is invalid. Received: " + tag);
      case LAYOUT_FRAGMENTWELAFRECENTER:
      if ("layout/fragment_welafre_center_0".equals(tag)) {
        return new FragmentWelafreCenterBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_welafre_center is invalid. Received: " + tag);
      // Index 100 closes this group, since (100-1)/50 = 1.
      case LAYOUT_INCLUDEMYITBO:
      if ("layout/include_my_it_bo_0".equals(tag)) {
        return new IncludeMyItBoBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for include_my_it_bo is invalid. Received: " + tag);
    }
    // Reached only when layoutId lies outside 51 to 100.
    return null;
  }

  /**
   * Handles indices 101 to 150, method index 2, with one accepted tag per case. A mismatched tag
   * throws IllegalArgumentException carrying the received tag, and an index outside this range
   * returns null.
   */
  public final ViewDataBinding bindingForCases101To150(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      // First case of this group, since (101-1)/50 = 2.
      case LAYOUT_INCLUDEUPHOMETABSEARCH:
      if ("layout/include_up_home_tab_search_0".equals(tag)) {
        return new IncludeUpHomeTabSearchBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for include_up_home_tab_search is invalid. Received: " + tag);
      case LAYOUT_INCLUDEUSERAGREE:
      if ("layout/include_user_agree_0".equals(tag)) {
        return new IncludeUserAgreeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for include_user_agree is invalid. Received: " + tag);
      case LAYOUT_INCLUDEWELFARECENTERINDEXITEMBOTTOM:
      if ("layout/include_welfare_center_index_item_bottom_0".equals(tag)) {
        return new IncludeWelfareCenterIndexItemBottomBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for include_welfare_center_index_item_bottom is invalid. Received: " + tag);
      case LAYOUT_INCLUDEWELFARECENTERINDEXITEMTOP:
      if ("layout/include_welfare_center_index_item_top_0".equals(tag)) {
        return new IncludeWelfareCenterIndexItemTopBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for include_welfare_center_index_item_top is invalid. Received: " + tag);
      case LAYOUT_ITEMCARDPASS:
      if ("layout/item_card_pass_0".equals(tag)) {
        return new ItemCardPassBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_card_pass is invalid. Received: " + tag);
      case LAYOUT_ITEMCLOCKINDATABANNER:
      if ("layout/item_clockin_data_banner_0".equals(tag)) {
        return new ItemClockinDataBannerBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_clockin_data_banner is invalid. Received: " + tag);
      case LAYOUT_ITEMCLOCKINDATACOINACT:
      if ("layout/item_clockin_data_coin_act_0".equals(tag)) {
        return new ItemClockinDataCoinActBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_clockin_data_coin_act is invalid. Received: " + tag);
      case LAYOUT_ITEMCLOCKINDATACOINEXCHANGEPRP:
      if ("layout/item_clockin_data_coin_exchange_prp_0".equals(tag)) {
        return new ItemClockinDataCoinExchangePrpBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_clockin_data_coin_exchange_prp is invalid. Received: " + tag);
      case LAYOUT_ITEMCLOCKINGAMEBANNER:
      if ("layout/item_clockin_game_banner_0".equals(tag)) {
        return new ItemClockinGameBannerBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_clockin_game_banner is invalid. Received: " + tag);
      case LAYOUT_ITEMCLOCKINMOREGAME:
      if ("layout/item_clockin_more_game_0".equals(tag)) {
        return new ItemClockinMoreGameBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_clockin_more_game is invalid. Received: " + tag);
      case LAYOUT_ITEMCLOUDFEEDBACK:
      if ("layout/item_cloud_feedback_0".equals(tag)) {
        return new ItemCloudFeedbackBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_cloud_feedback is invalid. Received: " + tag);
      case LAYOUT_ITEMCLOUDGAME:
      if ("layout/item_cloud_game_0".equals(tag)) {
        return new ItemCloudGameBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_cloud_game is invalid. Received: " + tag);
      case LAYOUT_ITEMCLOUDONHOOKPECULIARITY:
      if ("layout/item_cloud_on_hook_peculiarity_0".equals(tag)) {
        return new ItemCloudOnHookPeculiarityBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_cloud_on_hook_peculiarity is invalid. Received: " + tag);
      case LAYOUT_ITEMCLOUDSCREENCONFIG:
      if ("layout/item_cloud_screen_config_0".equals(tag)) {
        return new ItemCloudScreenConfigBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_cloud_screen_config is invalid. Received: " + tag);
      case LAYOUT_ITEMCLOUDSEARCHTHINK:
      if ("layout/item_cloud_search_think_0".equals(tag)) {
        return new ItemCloudSearchThinkBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_cloud_search_think is invalid. Received: " + tag);
      case LAYOUT_ITEMCLOUDSELECTEQUIPMENT:
      if ("layout/item_cloud_select_equipment_0".equals(tag)) {
        return new ItemCloudSelectEquipmentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_cloud_select_equipment is invalid. Received: " + tag);
      case LAYOUT_ITEMCOINEXCHANGEPROP:
      if ("layout/item_coin_exchange_prop_0".equals(tag)) {
        return new ItemCoinExchangePropBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_coin_exchange_prop is invalid. Received: " + tag);
      case LAYOUT_ITEMCOINEXCHANGEPROPGAMEN:
      if ("layout/item_coin_exchange_prop_game_n_0".equals(tag)) {
        return new ItemCoinExchangePropGameNBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_coin_exchange_prop_game_n is invalid. Received: " + tag);
      case LAYOUT_ITEMCOINEXCHANGEPROPGAMEP:
      if ("layout/item_coin_exchange_prop_game_p_0".equals(tag)) {
        return new ItemCoinExchangePropGamePBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_coin_exchange_prop_game_p is invalid. Received: " + tag);
      case LAYOUT_ITEMFOCUSUPRESGAMELIST:
      if ("layout/item_focus_up_res_game_list_0".equals(tag)) {
        return new ItemFocusUpResGameListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_focus_up_res_game_list is invalid. Received: " + tag);
      case LAYOUT_ITEMGAMEDETAILOPENACCOUNT:
      if ("layout/item_game_detail_open_account_0".equals(tag)) {
        return new ItemGameDetailOpenAccountBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_game_detail_open_account is invalid. Received: " + tag);
      case LAYOUT_ITEMGAMEDETAILSONLYWELFARE:
      if ("layout/item_game_details_only_welfare_0".equals(tag)) {
        return new ItemGameDetailsOnlyWelfareBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_game_details_only_welfare is invalid. Received: " + tag);
      case LAYOUT_ITEMGAMEDETAILSPLUGS:
      if ("layout/item_game_details_plugs_0".equals(tag)) {
        return new ItemGameDetailsPlugsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_game_details_plugs is invalid. Received: " + tag);
      case LAYOUT_ITEMGAMEPAYSELECT:
      if ("layout/item_game_pay_select_0".equals(tag)) {
        return new ItemGamePaySelectBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_game_pay_select is invalid. Received: " + tag);
      case LAYOUT_ITEMGAMEPIC:
      if ("layout/item_game_pic_0".equals(tag)) {
        return new ItemGamePicBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_game_pic is invalid. Received: " + tag);
      case LAYOUT_ITEMGAMESIGNDETAIL:
      if ("layout/item_game_sign_detail_0".equals(tag)) {
        return new ItemGameSignDetailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_game_sign_detail is invalid. Received: " + tag);
      // item_gift_648 and item_gift_648_coupon share a prefix. Full-string equality keeps this
      // case from accepting the coupon tag.
      case LAYOUT_ITEMGIFT648:
      if ("layout/item_gift_648_0".equals(tag)) {
        return new ItemGift648BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_gift_648 is invalid. Received: " + tag);
      case LAYOUT_ITEMGIFT648COUPON:
      if ("layout/item_gift_648_coupon_0".equals(tag)) {
        return new ItemGift648CouponBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_gift_648_coupon is invalid. Received: " + tag);
      case LAYOUT_ITEMINDEXSANDBOX:
      if ("layout/item_index_sandbox_0".equals(tag)) {
        return new ItemIndexSandboxBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_index_sandbox is invalid. Received: " + tag);
      case LAYOUT_ITEMINSTANTPLAY:
      if ("layout/item_instant_play_0".equals(tag)) {
        return new ItemInstantPlayBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_instant_play is invalid. Received: " + tag);
      case LAYOUT_ITEMMORECOLLECT:
      if ("layout/item_more_collect_0".equals(tag)) {
        return new ItemMoreCollectBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_more_collect is invalid. Received: " + tag);
      case LAYOUT_ITEMMOREGAMESIGNIN:
      if ("layout/item_more_game_sign_in_0".equals(tag)) {
        return new ItemMoreGameSignInBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_more_game_sign_in is invalid. Received: " + tag);
      case LAYOUT_ITEMMYITBO:
      if ("layout/item_my_it_bo_0".equals(tag)) {
        return new ItemMyItBoBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_my_it_bo is invalid. Received: " + tag);
      case LAYOUT_ITEMNETGAMECOLLECTION:
      if ("layout/item_net_game_collection_0".equals(tag)) {
        return new ItemNetGameCollectionBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_net_game_collection is invalid. Received: " + tag);
      case LAYOUT_ITEMNETGAMETABACTION:
      if ("layout/item_net_game_tab_action_0".equals(tag)) {
        return new ItemNetGameTabActionBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_net_game_tab_action is invalid. Received: " + tag);
      case LAYOUT_ITEMONLINEGIFTBAG:
      if ("layout/item_online_gift_bag_0".equals(tag)) {
        return new ItemOnlineGiftBagBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_online_gift_bag is invalid. Received: " + tag);
      case LAYOUT_ITEMONLINEGIFTBAGLIST:
      if ("layout/item_online_gift_bag_list_0".equals(tag)) {
        return new ItemOnlineGiftBagListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_online_gift_bag_list is invalid. Received: " + tag);
      case LAYOUT_ITEMONLINEPLAY:
      if ("layout/item_online_play_0".equals(tag)) {
        return new ItemOnlinePlayBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_online_play is invalid. Received: " + tag);
      case LAYOUT_ITEMOPENACCOUNTTRANSRECORD:
      if ("layout/item_open_account_trans_record_0".equals(tag)) {
        return new ItemOpenAccountTransRecordBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_open_account_trans_record is invalid. Received: " + tag);
      case LAYOUT_ITEMQQMINIGAMELIKE:
      if ("layout/item_qq_mini_game_like_0".equals(tag)) {
        return new ItemQqMiniGameLikeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_qq_mini_game_like is invalid. Received: " + tag);
      case LAYOUT_ITEMQQMINIGAMELIST:
      if ("layout/item_qq_mini_game_list_0".equals(tag)) {
        return new ItemQqMiniGameListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_qq_mini_game_list is invalid. Received: " + tag);
      case LAYOUT_ITEMQQMINIGAMERECENTLYPLAYED:
      if ("layout/item_qq_mini_game_recently_played_0".equals(tag)) {
        return new ItemQqMiniGameRecentlyPlayedBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_qq_mini_game_recently_played is invalid. Received: " + tag);
      case LAYOUT_ITEMSANDBOX:
      if ("layout/item_sandbox_0".equals(tag)) {
        return new ItemSandboxBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_sandbox is invalid. Received: " + tag);
      case LAYOUT_ITEMSANDBOXMANAGE:
      if ("layout/item_sandbox_manage_0".equals(tag)) {
        return new ItemSandboxManageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_sandbox_manage is invalid. Received: " + tag);
      case LAYOUT_ITEMSECONDCLASSIFYDRAWLEFT:
      if ("layout/item_second_classify_draw_left_0".equals(tag)) {
        return new ItemSecondClassifyDrawLeftBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_second_classify_draw_left is invalid. Received: " + tag);
      case LAYOUT_ITEMSECONDCLASSIFYDRAWRIGHT:
      if ("layout/item_second_classify_draw_right_0".equals(tag)) {
        return new ItemSecondClassifyDrawRightBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_second_classify_draw_right is invalid. Received: " + tag);
      // The "_inner" variant has its own case and its own binding class; index 146's tag is not
      // accepted here.
      case LAYOUT_ITEMSECONDCLASSIFYDRAWRIGHTINNER:
      if ("layout/item_second_classify_draw_right_inner_0".equals(tag)) {
        return new ItemSecondClassifyDrawRightInnerBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_second_classify_draw_right_inner is invalid. Received: " + tag);
      case LAYOUT_ITEMTOOLBOX:
      if ("layout/item_toolbox_0".equals(tag)) {
        return new ItemToolboxBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_toolbox is invalid. Received: " + tag);
      case LAYOUT_ITEMTOOLBOXCLASSIFY:
      if ("layout/item_toolbox_classify_0".equals(tag)) {
        return new ItemToolboxClassifyBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_toolbox_classify is invalid. Received: " + tag);
      // Index 150 is the last case here, since (150-1)/50 = 2.
      case LAYOUT_ITEMTOOLBOXLIST:
      if ("layout/item_toolbox_list_0".equals(tag)) {
        return new ItemToolboxListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_toolbox_list is invalid. Received: " + tag);
    }
    // Reached only when layoutId lies outside 101 to 150.
    return null;
  }

  /**
   * Handles indices 151 to 200, method index 3. Each case checks one tag and either builds its
   * binding or throws IllegalArgumentException with the received tag. A null result means the
   * index lies outside this range.
   */
  public final ViewDataBinding bindingForCases151To200(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      // First case of this group, since (151-1)/50 = 3.
      case LAYOUT_ITEMUPANNOUNCEMENT:
      if ("layout/item_up_announcement_0".equals(tag)) {
        return new ItemUpAnnouncementBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_announcement is invalid. Received: " + tag);
      case LAYOUT_ITEMUPBANNER:
      if ("layout/item_up_banner_0".equals(tag)) {
        return new ItemUpBannerBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_banner is invalid. Received: " + tag);
      case LAYOUT_ITEMUPBIGGAMELIST:
      if ("layout/item_up_big_game_list_0".equals(tag)) {
        return new ItemUpBigGameListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_big_game_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPCATELIST:
      if ("layout/item_up_cate_list_0".equals(tag)) {
        return new ItemUpCateListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_cate_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPCATENEW:
      if ("layout/item_up_cate_new_0".equals(tag)) {
        return new ItemUpCateNewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_cate_new is invalid. Received: " + tag);
      // Separate from index 155's case: the tag must include "_inner" to build
      // ItemUpCateNewInnerBindingImpl.
      case LAYOUT_ITEMUPCATENEWINNER:
      if ("layout/item_up_cate_new_inner_0".equals(tag)) {
        return new ItemUpCateNewInnerBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_cate_new_inner is invalid. Received: " + tag);
      case LAYOUT_ITEMUPCOLLECTION:
      if ("layout/item_up_collection_0".equals(tag)) {
        return new ItemUpCollectionBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_collection is invalid. Received: " + tag);
      case LAYOUT_ITEMUPCOLLECTIONGAME:
      if ("layout/item_up_collection_game_0".equals(tag)) {
        return new ItemUpCollectionGameBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_collection_game is invalid. Received: " + tag);
      case LAYOUT_ITEMUPCOLLECTIONLIST:
      if ("layout/item_up_collection_list_0".equals(tag)) {
        return new ItemUpCollectionListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_collection_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPCOMMENT:
      if ("layout/item_up_comment_0".equals(tag)) {
        return new ItemUpCommentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_comment is invalid. Received: " + tag);
      case LAYOUT_ITEMUPCOMMENTFILTER:
      if ("layout/item_up_comment_filter_0".equals(tag)) {
        return new ItemUpCommentFilterBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_comment_filter is invalid. Received: " + tag);
      case LAYOUT_ITEMUPCOUPON:
      if ("layout/item_up_coupon_0".equals(tag)) {
        return new ItemUpCouponBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_coupon is invalid. Received: " + tag);
      case LAYOUT_ITEMUPCOUPONLIST:
      if ("layout/item_up_coupon_list_0".equals(tag)) {
        return new ItemUpCouponListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_coupon_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPCOUPONNEW:
      if ("layout/item_up_coupon_new_0".equals(tag)) {
        return new ItemUpCouponNewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_coupon_new is invalid. Received: " + tag);
      case LAYOUT_ITEMUPCOUPONSVIP:
      if ("layout/item_up_coupon_svip_0".equals(tag)) {
        return new ItemUpCouponSvipBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_coupon_svip is invalid. Received: " + tag);
      case LAYOUT_ITEMUPDETAILSGIFTBAG:
      if ("layout/item_up_details_gift_bag_0".equals(tag)) {
        return new ItemUpDetailsGiftBagBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_details_gift_bag is invalid. Received: " + tag);
      case LAYOUT_ITEMUPDRAFT:
      if ("layout/item_up_draft_0".equals(tag)) {
        return new ItemUpDraftBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_draft is invalid. Received: " + tag);
      case LAYOUT_ITEMUPFULLBANNER:
      if ("layout/item_up_full_banner_0".equals(tag)) {
        return new ItemUpFullBannerBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_full_banner is invalid. Received: " + tag);
      case LAYOUT_ITEMUPGAMEFIRSTITEM:
      if ("layout/item_up_game_first_item_0".equals(tag)) {
        return new ItemUpGameFirstItemBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_game_first_item is invalid. Received: " + tag);
      case LAYOUT_ITEMUPGAMELIST:
      if ("layout/item_up_game_list_0".equals(tag)) {
        return new ItemUpGameListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_game_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPGAMERANKLIST:
      if ("layout/item_up_game_rank_list_0".equals(tag)) {
        return new ItemUpGameRankListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_game_rank_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPGIFTBAG:
      if ("layout/item_up_gift_bag_0".equals(tag)) {
        return new ItemUpGiftBagBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_gift_bag is invalid. Received: " + tag);
      case LAYOUT_ITEMUPGRIDVIEWPAGE:
      if ("layout/item_up_grid_viewpage_0".equals(tag)) {
        return new ItemUpGridViewpageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_grid_viewpage is invalid. Received: " + tag);
      case LAYOUT_ITEMUPHOMEACTIVITY:
      if ("layout/item_up_home_activity_0".equals(tag)) {
        return new ItemUpHomeActivityBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_home_activity is invalid. Received: " + tag);
      case LAYOUT_ITEMUPHOMENEWS:
      if ("layout/item_up_home_news_0".equals(tag)) {
        return new ItemUpHomeNewsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_home_news is invalid. Received: " + tag);
      case LAYOUT_ITEMUPHOMESELECT:
      if ("layout/item_up_home_select_0".equals(tag)) {
        return new ItemUpHomeSelectBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_home_select is invalid. Received: " + tag);
      case LAYOUT_ITEMUPHOMESPECIALZONE:
      if ("layout/item_up_home_special_zone_0".equals(tag)) {
        return new ItemUpHomeSpecialZoneBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_home_special_zone is invalid. Received: " + tag);
      case LAYOUT_ITEMUPHOMEUPDATE:
      if ("layout/item_up_home_update_0".equals(tag)) {
        return new ItemUpHomeUpdateBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_home_update is invalid. Received: " + tag);
      case LAYOUT_ITEMUPINDEXCATEGORYLIST:
      if ("layout/item_up_index_category_list_0".equals(tag)) {
        return new ItemUpIndexCategoryListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_index_category_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPINDEXHORIZONTALLIST:
      if ("layout/item_up_index_horizontal_list_0".equals(tag)) {
        return new ItemUpIndexHorizontalListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_index_horizontal_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPINDEXSANDBOX:
      if ("layout/item_up_index_sandbox_0".equals(tag)) {
        return new ItemUpIndexSandboxBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_index_sandbox is invalid. Received: " + tag);
      case LAYOUT_ITEMUPINDEXTAB:
      if ("layout/item_up_index_tab_0".equals(tag)) {
        return new ItemUpIndexTabBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_index_tab is invalid. Received: " + tag);
      case LAYOUT_ITEMUPMINIGAMELIST:
      if ("layout/item_up_mini_game_list_0".equals(tag)) {
        return new ItemUpMiniGameListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_mini_game_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPMYVIDEO:
      if ("layout/item_up_my_video_0".equals(tag)) {
        return new ItemUpMyVideoBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_my_video is invalid. Received: " + tag);
      case LAYOUT_ITEMUPNEWGAMELIST:
      if ("layout/item_up_new_game_list_0".equals(tag)) {
        return new ItemUpNewGameListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_new_game_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPONLINECLASSIFY:
      if ("layout/item_up_online_classify_0".equals(tag)) {
        return new ItemUpOnlineClassifyBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_online_classify is invalid. Received: " + tag);
      case LAYOUT_ITEMUPPORTRAITLIST:
      if ("layout/item_up_portrait_list_0".equals(tag)) {
        return new ItemUpPortraitListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_portrait_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPRESDETAILSGAMELIST:
      if ("layout/item_up_res_details_game_list_0".equals(tag)) {
        return new ItemUpResDetailsGameListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_res_details_game_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPRESDETAILSIMAGE:
      if ("layout/item_up_res_details_image_0".equals(tag)) {
        return new ItemUpResDetailsImageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_res_details_image is invalid. Received: " + tag);
      case LAYOUT_ITEMUPRESGAMELIST:
      if ("layout/item_up_res_game_list_0".equals(tag)) {
        return new ItemUpResGameListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_res_game_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPSEARCHCOUPON:
      if ("layout/item_up_search_coupon_0".equals(tag)) {
        return new ItemUpSearchCouponBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_search_coupon is invalid. Received: " + tag);
      case LAYOUT_ITEMUPTRANSVERSELIST:
      if ("layout/item_up_transverse_list_0".equals(tag)) {
        return new ItemUpTransverseListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_transverse_list is invalid. Received: " + tag);
      // Name and tag are used as they stand, including the "0ysc" part, so the literal must match
      // the resource name character for character.
      case LAYOUT_ITEMUPWELFARECENTER0YSCLIST:
      if ("layout/item_up_welfare_center_0ysc_list_0".equals(tag)) {
        return new ItemUpWelfareCenter0yscListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_welfare_center_0ysc_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPWELFARECENTER648:
      if ("layout/item_up_welfare_center_648_0".equals(tag)) {
        return new ItemUpWelfareCenter648BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_welfare_center_648 is invalid. Received: " + tag);
      case LAYOUT_ITEMUPWELFARECENTERACTIONLIST:
      if ("layout/item_up_welfare_center_action_list_0".equals(tag)) {
        return new ItemUpWelfareCenterActionListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_welfare_center_action_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPWELFARECENTERINDEXTOP:
      if ("layout/item_up_welfare_center_index_top_0".equals(tag)) {
        return new ItemUpWelfareCenterIndexTopBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_welfare_center_index_top is invalid. Received: " + tag);
      case LAYOUT_ITEMUPWELFARECENTERJBJYZLIST:
      if ("layout/item_up_welfare_center_jbjyz_list_0".equals(tag)) {
        return new ItemUpWelfareCenterJbjyzListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_welfare_center_jbjyz_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPWELFARECENTERLIST:
      if ("layout/item_up_welfare_center_list_0".equals(tag)) {
        return new ItemUpWelfareCenterListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_welfare_center_list is invalid. Received: " + tag);
      case LAYOUT_ITEMUPWELFARECENTERPTFLLIST:
      if ("layout/item_up_welfare_center_ptfl_list_0".equals(tag)) {
        return new ItemUpWelfareCenterPtflListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_welfare_center_ptfl_list is invalid. Received: " + tag);
      // Index 200 is the last case here, since (200-1)/50 = 3.
      case LAYOUT_ITEMUPWELFARECENTERRMHDLIST:
      if ("layout/item_up_welfare_center_rmhd_list_0".equals(tag)) {
        return new ItemUpWelfareCenterRmhdListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_up_welfare_center_rmhd_list is invalid. Received: " + tag);
    }
    // Reached only when layoutId lies outside 151 to 200.
    return null;
  }

  /**
   * Handles the final fourteen indices, 201 to 214, method index 4, with the same
   * tag-check-then-build pattern. A null result means the index lies outside this range.
   */
  public final ViewDataBinding bindingForCases201To214(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      // First case of this group, since (201-1)/50 = 4.
      case LAYOUT_ITEMWELFARECENTERBOUNTYQUEST:
      if ("layout/item_welfare_center_bounty_quest_0".equals(tag)) {
        return new ItemWelfareCenterBountyQuestBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_welfare_center_bounty_quest is invalid. Received: " + tag);
      case LAYOUT_ITEMWELFARECENTERINDEXGAMESIGNIN:
      if ("layout/item_welfare_center_index_game_sign_in_0".equals(tag)) {
        return new ItemWelfareCenterIndexGameSignInBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_welfare_center_index_game_sign_in is invalid. Received: " + tag);
      case LAYOUT_ITEMWELFARECENTERSIGNIN:
      if ("layout/item_welfare_center_sign_in_0".equals(tag)) {
        return new ItemWelfareCenterSignInBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_welfare_center_sign_in is invalid. Received: " + tag);
      case LAYOUT_LAYOUTUPINDEXTOP:
      if ("layout/layout_up_index_top_0".equals(tag)) {
        return new LayoutUpIndexTopBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_up_index_top is invalid. Received: " + tag);
      case LAYOUT_UPFRAGMENTCLASSIFYTAB:
      if ("layout/up_fragment_classify_tab_0".equals(tag)) {
        return new UpFragmentClassifyTabBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for up_fragment_classify_tab is invalid. Received: " + tag);
      // The "_new" tag has its own case and binding class. Index 205's case accepts only the tag
      // without the suffix.
      case LAYOUT_UPFRAGMENTCLASSIFYTABNEW:
      if ("layout/up_fragment_classify_tab_new_0".equals(tag)) {
        return new UpFragmentClassifyTabNewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for up_fragment_classify_tab_new is invalid. Received: " + tag);
      case LAYOUT_VIEWCLOUDBOUGHT:
      if ("layout/view_cloud_bought_0".equals(tag)) {
        return new ViewCloudBoughtBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_cloud_bought is invalid. Received: " + tag);
      case LAYOUT_VIEWCLOUDTRY:
      if ("layout/view_cloud_try_0".equals(tag)) {
        return new ViewCloudTryBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_cloud_try is invalid. Received: " + tag);
      case LAYOUT_VIEWCOMMENT:
      if ("layout/view_comment_0".equals(tag)) {
        return new ViewCommentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_comment is invalid. Received: " + tag);
      case LAYOUT_VIEWCOMMENTREPLY:
      if ("layout/view_comment_reply_0".equals(tag)) {
        return new ViewCommentReplyBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_comment_reply is invalid. Received: " + tag);
      case LAYOUT_VIEWGIFT648GAME:
      if ("layout/view_gift_648_game_0".equals(tag)) {
        return new ViewGift648GameBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_gift_648_game is invalid. Received: " + tag);
      case LAYOUT_VIEWNEWGAMEREFRESHHEADER:
      if ("layout/view_new_game_refresh_header_0".equals(tag)) {
        return new ViewNewGameRefreshHeaderBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_new_game_refresh_header is invalid. Received: " + tag);
      case LAYOUT_VIEWUPRANKLISTTOP:
      if ("layout/view_up_rank_list_top_0".equals(tag)) {
        return new ViewUpRankListTopBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_up_rank_list_top is invalid. Received: " + tag);
      // Index 214 is the highest case, since (214-1)/50 = 4.
      case LAYOUT_VIEWWELFARECENTERTASKTIME:
      if ("layout/view_welfare_center_task_time_0".equals(tag)) {
        return new ViewWelfareCenterTaskTimeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_welfare_center_task_time is invalid. Received: " + tag);
    }
    // Reached only when layoutId lies outside 201 to 214.
    return null;
  }

  /**
   * Maps binding variable ids to their names for convertBrIdToString. The ids run without gaps
   * from 0 to 10, so the capacity of 11 holds every entry.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0 is "_all", the name the data binding library uses for the id that stands for every
      // property at once.
      sKeys.put(0, "_all");
      // The names from here on are in alphabetical order, each id one more than the previous.
      sKeys.put(1, "activity");
      sKeys.put(2, "bean");
      sKeys.put(3, "cloudBoughtView");
      sKeys.put(4, "data");
      sKeys.put(5, "dialog");
      sKeys.put(6, "equipment");
      sKeys.put(7, "fragment");
      sKeys.put(8, "game");
      sKeys.put(9, "pos");
      // Id 10 is the highest, so convertBrIdToString returns null for 11 and above.
      sKeys.put(10, "view");
    }
  }

  /**
   * The reverse of the tag checks in the bindingForCases methods: it maps a tag string to its
   * R.layout id and is read by getLayoutId. It holds 215 keys for 214 layouts because
   * activity_sandbox_input has both a "layout/" and a "layout-land/" tag; the initial capacity of
   * 215 equals that key count.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(215);

    static {
      // Each key has the form folder/name_0, and its value is the resource id for that name, the
      // same id used as a key in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_add_sandbox_game_0", R.layout.activity_add_sandbox_game);
      sKeys.put("layout/activity_bind_email_0", R.layout.activity_bind_email);
      sKeys.put("layout/activity_cloud_feedback_0", R.layout.activity_cloud_feedback);
      sKeys.put("layout/activity_cloud_on_hook_0", R.layout.activity_cloud_on_hook);
      sKeys.put("layout/activity_cloud_play_0", R.layout.activity_cloud_play);
      sKeys.put("layout/activity_force_bind_email_0", R.layout.activity_force_bind_email);
      sKeys.put("layout/activity_game_accelerate_0", R.layout.activity_game_accelerate);
      sKeys.put("layout/activity_game_detail_open_account_0", R.layout.activity_game_detail_open_account);
      sKeys.put("layout/activity_game_detail_open_account_buy_0", R.layout.activity_game_detail_open_account_buy);
      sKeys.put("layout/activity_game_detail_open_account_buy_done_0", R.layout.activity_game_detail_open_account_buy_done);
      sKeys.put("layout/activity_game_detail_open_account_rule_0", R.layout.activity_game_detail_open_account_rule);
      sKeys.put("layout/activity_game_detail_open_account_trans_record_0", R.layout.activity_game_detail_open_account_trans_record);
      sKeys.put("layout/activity_game_detail_sign_detail_0", R.layout.activity_game_detail_sign_detail);
      sKeys.put("layout/activity_gift_648_0", R.layout.activity_gift_648);
      sKeys.put("layout/activity_hw_forget_pwd_check_account_0", R.layout.activity_hw_forget_pwd_check_account);
      sKeys.put("layout/activity_hw_login_0", R.layout.activity_hw_login);
      sKeys.put("layout/activity_more_game_sign_in_0", R.layout.activity_more_game_sign_in);
      sKeys.put("layout/activity_my_video_0", R.layout.activity_my_video);
      sKeys.put("layout/activity_online_play_0", R.layout.activity_online_play);
      sKeys.put("layout/activity_pay_loading_0", R.layout.activity_pay_loading);
      sKeys.put("layout/activity_quick_register_0", R.layout.activity_quick_register);
      sKeys.put("layout/activity_quick_reset_password_0", R.layout.activity_quick_reset_password);
      sKeys.put("layout/activity_rebate_apply_0", R.layout.activity_rebate_apply);
      sKeys.put("layout/activity_sandbox_input_0", R.layout.activity_sandbox_input);
      // A second key for the same value. A landscape root resolves to the same layout id as the
      // portrait one, and getDataBinder then uses the tag to pick the land binding class.
      sKeys.put("layout-land/activity_sandbox_input_0", R.layout.activity_sandbox_input);
      sKeys.put("layout/activity_sandbox_manage_0", R.layout.activity_sandbox_manage);
      sKeys.put("layout/activity_sandbox_screen_record_0", R.layout.activity_sandbox_screen_record);
      sKeys.put("layout/activity_sandbox_splash_0", R.layout.activity_sandbox_splash);
      sKeys.put("layout/activity_sdk_launch_0", R.layout.activity_sdk_launch);
      sKeys.put("layout/activity_second_classify_0", R.layout.activity_second_classify);
      sKeys.put("layout/activity_set_security_0", R.layout.activity_set_security);
      sKeys.put("layout/activity_toolbox_0", R.layout.activity_toolbox);
      sKeys.put("layout/activity_up_classify_0", R.layout.activity_up_classify);
      sKeys.put("layout/activity_up_collection_0", R.layout.activity_up_collection);
      sKeys.put("layout/activity_up_collection_details_0", R.layout.activity_up_collection_details);
      sKeys.put("layout/activity_up_comment_details_0", R.layout.activity_up_comment_details);
      sKeys.put("layout/activity_up_coupon_center_0", R.layout.activity_up_coupon_center);
      sKeys.put("layout/activity_up_cp_games_0", R.layout.activity_up_cp_games);
      sKeys.put("layout/activity_up_draft_0", R.layout.activity_up_draft);
      sKeys.put("layout/activity_up_gameditail_pics_0", R.layout.activity_up_gameditail_pics);
      sKeys.put("layout/activity_up_gift_bag_0", R.layout.activity_up_gift_bag);
      sKeys.put("layout/activity_up_online_classify_0", R.layout.activity_up_online_classify);
      sKeys.put("layout/activity_up_post_comment_0", R.layout.activity_up_post_comment);
      sKeys.put("layout/activity_up_rank_0", R.layout.activity_up_rank);
      sKeys.put("layout/activity_up_recycle_0", R.layout.activity_up_recycle);
      sKeys.put("layout/activity_up_resources_0", R.layout.activity_up_resources);
      sKeys.put("layout/activity_up_user_page_0", R.layout.activity_up_user_page);
      // Keys are not limited to activity names: banner, dialog, float, fragment, include, item,
      // layout, up_fragment and view names appear too, each with the same "layout/" folder and
      // "_0" suffix.
      sKeys.put("layout/banner_up_home_game_0", R.layout.banner_up_home_game);
      sKeys.put("layout/banner_welfare_coin_0", R.layout.banner_welfare_coin);
      sKeys.put("layout/dialog_clock_in_more_game_0", R.layout.dialog_clock_in_more_game);
      sKeys.put("layout/dialog_clock_in_rule_0", R.layout.dialog_clock_in_rule);
      sKeys.put("layout/dialog_cloud_edit_name_0", R.layout.dialog_cloud_edit_name);
      sKeys.put("layout/dialog_cloud_quit_tip_0", R.layout.dialog_cloud_quit_tip);
      sKeys.put("layout/dialog_cloud_search_game_0", R.layout.dialog_cloud_search_game);
      sKeys.put("layout/dialog_comment_0", R.layout.dialog_comment);
      sKeys.put("layout/dialog_comment_tip_0", R.layout.dialog_comment_tip);
      sKeys.put("layout/dialog_confirm_new_0", R.layout.dialog_confirm_new);
      sKeys.put("layout/dialog_game_pay_0", R.layout.dialog_game_pay);
      sKeys.put("layout/dialog_game_pay_qrcode_0", R.layout.dialog_game_pay_qrcode);
      sKeys.put("layout/dialog_game_pay_select_0", R.layout.dialog_game_pay_select);
      sKeys.put("layout/dialog_game_pay_success_0", R.layout.dialog_game_pay_success);
      sKeys.put("layout/dialog_game_speed_common_0", R.layout.dialog_game_speed_common);
      sKeys.put("layout/dialog_miui_download_tip_0", R.layout.dialog_miui_download_tip);
      sKeys.put("layout/dialog_money_card_count_down_0", R.layout.dialog_money_card_count_down);
      sKeys.put("layout/dialog_open_account_buy_notice_0", R.layout.dialog_open_account_buy_notice);
      sKeys.put("layout/dialog_open_account_detail_0", R.layout.dialog_open_account_detail);
      sKeys.put("layout/dialog_open_account_more_0", R.layout.dialog_open_account_more);
      sKeys.put("layout/dialog_qq_mini_game_inquire_0", R.layout.dialog_qq_mini_game_inquire);
      sKeys.put("layout/dialog_qq_mini_game_open_login_0", R.layout.dialog_qq_mini_game_open_login);
      sKeys.put("layout/dialog_sandbox_ext_0", R.layout.dialog_sandbox_ext);
      sKeys.put("layout/dialog_sandbox_ext_uninstall_0", R.layout.dialog_sandbox_ext_uninstall);
      sKeys.put("layout/dialog_sandbox_game_update_0", R.layout.dialog_sandbox_game_update);
      sKeys.put("layout/dialog_sandbox_install_0", R.layout.dialog_sandbox_install);
      sKeys.put("layout/dialog_sign_in_confirm_0", R.layout.dialog_sign_in_confirm);
      sKeys.put("layout/dialog_sign_task_done_0", R.layout.dialog_sign_task_done);
      sKeys.put("layout/dialog_simple_select_0", R.layout.dialog_simple_select);
      sKeys.put("layout/dialog_svip_exit_0", R.layout.dialog_svip_exit);
      sKeys.put("layout/dialog_take648_tip_0", R.layout.dialog_take648_tip);
      sKeys.put("layout/dialog_today_coin_unclaimed_0", R.layout.dialog_today_coin_unclaimed);
      sKeys.put("layout/dialog_up_comment_filter_0", R.layout.dialog_up_comment_filter);
      sKeys.put("layout/dialog_up_comment_report_0", R.layout.dialog_up_comment_report);
      sKeys.put("layout/float_cloud_icon_0", R.layout.float_cloud_icon);
      sKeys.put("layout/float_cloud_panel_0", R.layout.float_cloud_panel);
      sKeys.put("layout/fragment_gift_648_0", R.layout.fragment_gift_648);
      sKeys.put("layout/fragment_instant_play_0", R.layout.fragment_instant_play);
      sKeys.put("layout/fragment_main_up_game_library_0", R.layout.fragment_main_up_game_library);
      sKeys.put("layout/fragment_main_up_home_0", R.layout.fragment_main_up_home);
      sKeys.put("layout/fragment_up_collection_list_0", R.layout.fragment_up_collection_list);
      sKeys.put("layout/fragment_up_comment_0", R.layout.fragment_up_comment);
      sKeys.put("layout/fragment_up_game_detail_collection_list_0", R.layout.fragment_up_game_detail_collection_list);
      sKeys.put("layout/fragment_up_home_tab_new_game_0", R.layout.fragment_up_home_tab_new_game);
      sKeys.put("layout/fragment_up_local_apk_0", R.layout.fragment_up_local_apk);
      sKeys.put("layout/fragment_up_local_app_0", R.layout.fragment_up_local_app);
      sKeys.put("layout/fragment_up_rank_0", R.layout.fragment_up_rank);
      sKeys.put("layout/fragment_up_recycler_0", R.layout.fragment_up_recycler);
      sKeys.put("layout/fragment_up_recycler_index_0", R.layout.fragment_up_recycler_index);
      sKeys.put("layout/fragment_up_res_details_0", R.layout.fragment_up_res_details);
      sKeys.put("layout/fragment_up_res_select_0", R.layout.fragment_up_res_select);
      sKeys.put("layout/fragment_up_user_game_0", R.layout.fragment_up_user_game);
      sKeys.put("layout/fragment_welafre_center_0", R.layout.fragment_welafre_center);
      sKeys.put("layout/include_my_it_bo_0", R.layout.include_my_it_bo);
      sKeys.put("layout/include_up_home_tab_search_0", R.layout.include_up_home_tab_search);
      sKeys.put("layout/include_user_agree_0", R.layout.include_user_agree);
      sKeys.put("layout/include_welfare_center_index_item_bottom_0", R.layout.include_welfare_center_index_item_bottom);
      sKeys.put("layout/include_welfare_center_index_item_top_0", R.layout.include_welfare_center_index_item_top);
      sKeys.put("layout/item_card_pass_0", R.layout.item_card_pass);
      sKeys.put("layout/item_clockin_data_banner_0", R.layout.item_clockin_data_banner);
      sKeys.put("layout/item_clockin_data_coin_act_0", R.layout.item_clockin_data_coin_act);
      sKeys.put("layout/item_clockin_data_coin_exchange_prp_0", R.layout.item_clockin_data_coin_exchange_prp);
      sKeys.put("layout/item_clockin_game_banner_0", R.layout.item_clockin_game_banner);
      sKeys.put("layout/item_clockin_more_game_0", R.layout.item_clockin_more_game);
      sKeys.put("layout/item_cloud_feedback_0", R.layout.item_cloud_feedback);
      sKeys.put("layout/item_cloud_game_0", R.layout.item_cloud_game);
      sKeys.put("layout/item_cloud_on_hook_peculiarity_0", R.layout.item_cloud_on_hook_peculiarity);
      sKeys.put("layout/item_cloud_screen_config_0", R.layout.item_cloud_screen_config);
      sKeys.put("layout/item_cloud_search_think_0", R.layout.item_cloud_search_think);
      sKeys.put("layout/item_cloud_select_equipment_0", R.layout.item_cloud_select_equipment);
      sKeys.put("layout/item_coin_exchange_prop_0", R.layout.item_coin_exchange_prop);
      sKeys.put("layout/item_coin_exchange_prop_game_n_0", R.layout.item_coin_exchange_prop_game_n);
      sKeys.put("layout/item_coin_exchange_prop_game_p_0", R.layout.item_coin_exchange_prop_game_p);
      sKeys.put("layout/item_focus_up_res_game_list_0", R.layout.item_focus_up_res_game_list);
      sKeys.put("layout/item_game_detail_open_account_0", R.layout.item_game_detail_open_account);
      sKeys.put("layout/item_game_details_only_welfare_0", R.layout.item_game_details_only_welfare);
      sKeys.put("layout/item_game_details_plugs_0", R.layout.item_game_details_plugs);
      sKeys.put("layout/item_game_pay_select_0", R.layout.item_game_pay_select);
      sKeys.put("layout/item_game_pic_0", R.layout.item_game_pic);
      sKeys.put("layout/item_game_sign_detail_0", R.layout.item_game_sign_detail);
      sKeys.put("layout/item_gift_648_0", R.layout.item_gift_648);
      sKeys.put("layout/item_gift_648_coupon_0", R.layout.item_gift_648_coupon);
      sKeys.put("layout/item_index_sandbox_0", R.layout.item_index_sandbox);
      sKeys.put("layout/item_instant_play_0", R.layout.item_instant_play);
      sKeys.put("layout/item_more_collect_0", R.layout.item_more_collect);
      sKeys.put("layout/item_more_game_sign_in_0", R.layout.item_more_game_sign_in);
      sKeys.put("layout/item_my_it_bo_0", R.layout.item_my_it_bo);
      sKeys.put("layout/item_net_game_collection_0", R.layout.item_net_game_collection);
      sKeys.put("layout/item_net_game_tab_action_0", R.layout.item_net_game_tab_action);
      sKeys.put("layout/item_online_gift_bag_0", R.layout.item_online_gift_bag);
      sKeys.put("layout/item_online_gift_bag_list_0", R.layout.item_online_gift_bag_list);
      sKeys.put("layout/item_online_play_0", R.layout.item_online_play);
      sKeys.put("layout/item_open_account_trans_record_0", R.layout.item_open_account_trans_record);
      sKeys.put("layout/item_qq_mini_game_like_0", R.layout.item_qq_mini_game_like);
      sKeys.put("layout/item_qq_mini_game_list_0", R.layout.item_qq_mini_game_list);
      sKeys.put("layout/item_qq_mini_game_recently_played_0", R.layout.item_qq_mini_game_recently_played);
      sKeys.put("layout/item_sandbox_0", R.layout.item_sandbox);
      sKeys.put("layout/item_sandbox_manage_0", R.layout.item_sandbox_manage);
      sKeys.put("layout/item_second_classify_draw_left_0", R.layout.item_second_classify_draw_left);
      sKeys.put("layout/item_second_classify_draw_right_0", R.layout.item_second_classify_draw_right);
      sKeys.put("layout/item_second_classify_draw_right_inner_0", R.layout.item_second_classify_draw_right_inner);
      sKeys.put("layout/item_toolbox_0", R.layout.item_toolbox);
      sKeys.put("layout/item_toolbox_classify_0", R.layout.item_toolbox_classify);
      sKeys.put("layout/item_toolbox_list_0", R.layout.item_toolbox_list);
      sKeys.put("layout/item_up_announcement_0", R.layout.item_up_announcement);
      sKeys.put("layout/item_up_banner_0", R.layout.item_up_banner);
      sKeys.put("layout/item_up_big_game_list_0", R.layout.item_up_big_game_list);
      sKeys.put("layout/item_up_cate_list_0", R.layout.item_up_cate_list);
      sKeys.put("layout/item_up_cate_new_0", R.layout.item_up_cate_new);
      sKeys.put("layout/item_up_cate_new_inner_0", R.layout.item_up_cate_new_inner);
      sKeys.put("layout/item_up_collection_0", R.layout.item_up_collection);
      sKeys.put("layout/item_up_collection_game_0", R.layout.item_up_collection_game);
      sKeys.put("layout/item_up_collection_list_0", R.layout.item_up_collection_list);
      sKeys.put("layout/item_up_comment_0", R.layout.item_up_comment);
      sKeys.put("layout/item_up_comment_filter_0", R.layout.item_up_comment_filter);
      sKeys.put("layout/item_up_coupon_0", R.layout.item_up_coupon);
      sKeys.put("layout/item_up_coupon_list_0", R.layout.item_up_coupon_list);
      sKeys.put("layout/item_up_coupon_new_0", R.layout.item_up_coupon_new);
      sKeys.put("layout/item_up_coupon_svip_0", R.layout.item_up_coupon_svip);
      sKeys.put("layout/item_up_details_gift_bag_0", R.layout.item_up_details_gift_bag);
      sKeys.put("layout/item_up_draft_0", R.layout.item_up_draft);
      sKeys.put("layout/item_up_full_banner_0", R.layout.item_up_full_banner);
      sKeys.put("layout/item_up_game_first_item_0", R.layout.item_up_game_first_item);
      sKeys.put("layout/item_up_game_list_0", R.layout.item_up_game_list);
      sKeys.put("layout/item_up_game_rank_list_0", R.layout.item_up_game_rank_list);
      sKeys.put("layout/item_up_gift_bag_0", R.layout.item_up_gift_bag);
      sKeys.put("layout/item_up_grid_viewpage_0", R.layout.item_up_grid_viewpage);
      sKeys.put("layout/item_up_home_activity_0", R.layout.item_up_home_activity);
      sKeys.put("layout/item_up_home_news_0", R.layout.item_up_home_news);
      sKeys.put("layout/item_up_home_select_0", R.layout.item_up_home_select);
      sKeys.put("layout/item_up_home_special_zone_0", R.layout.item_up_home_special_zone);
      sKeys.put("layout/item_up_home_update_0", R.layout.item_up_home_update);
      sKeys.put("layout/item_up_index_category_list_0", R.layout.item_up_index_category_list);
      sKeys.put("layout/item_up_index_horizontal_list_0", R.layout.item_up_index_horizontal_list);
      sKeys.put("layout/item_up_index_sandbox_0", R.layout.item_up_index_sandbox);
      sKeys.put("layout/item_up_index_tab_0", R.layout.item_up_index_tab);
      sKeys.put("layout/item_up_mini_game_list_0", R.layout.item_up_mini_game_list);
      sKeys.put("layout/item_up_my_video_0", R.layout.item_up_my_video);
      sKeys.put("layout/item_up_new_game_list_0", R.layout.item_up_new_game_list);
      sKeys.put("layout/item_up_online_classify_0", R.layout.item_up_online_classify);
      sKeys.put("layout/item_up_portrait_list_0", R.layout.item_up_portrait_list);
      sKeys.put("layout/item_up_res_details_game_list_0", R.layout.item_up_res_details_game_list);
      sKeys.put("layout/item_up_res_details_image_0", R.layout.item_up_res_details_image);
      sKeys.put("layout/item_up_res_game_list_0", R.layout.item_up_res_game_list);
      sKeys.put("layout/item_up_search_coupon_0", R.layout.item_up_search_coupon);
      sKeys.put("layout/item_up_transverse_list_0", R.layout.item_up_transverse_list);
      sKeys.put("layout/item_up_welfare_center_0ysc_list_0", R.layout.item_up_welfare_center_0ysc_list);
      sKeys.put("layout/item_up_welfare_center_648_0", R.layout.item_up_welfare_center_648);
      sKeys.put("layout/item_up_welfare_center_action_list_0", R.layout.item_up_welfare_center_action_list);
      sKeys.put("layout/item_up_welfare_center_index_top_0", R.layout.item_up_welfare_center_index_top);
      sKeys.put("layout/item_up_welfare_center_jbjyz_list_0", R.layout.item_up_welfare_center_jbjyz_list);
      sKeys.put("layout/item_up_welfare_center_list_0", R.layout.item_up_welfare_center_list);
      sKeys.put("layout/item_up_welfare_center_ptfl_list_0", R.layout.item_up_welfare_center_ptfl_list);
      sKeys.put("layout/item_up_welfare_center_rmhd_list_0", R.layout.item_up_welfare_center_rmhd_list);
      sKeys.put("layout/item_welfare_center_bounty_quest_0", R.layout.item_welfare_center_bounty_quest);
      sKeys.put("layout/item_welfare_center_index_game_sign_in_0", R.layout.item_welfare_center_index_game_sign_in);
      sKeys.put("layout/item_welfare_center_sign_in_0", R.layout.item_welfare_center_sign_in);
      sKeys.put("layout/layout_up_index_top_0", R.layout.layout_up_index_top);
      sKeys.put("layout/up_fragment_classify_tab_0", R.layout.up_fragment_classify_tab);
      sKeys.put("layout/up_fragment_classify_tab_new_0", R.layout.up_fragment_classify_tab_new);
      sKeys.put("layout/view_cloud_bought_0", R.layout.view_cloud_bought);
      sKeys.put("layout/view_cloud_try_0", R.layout.view_cloud_try);
      sKeys.put("layout/view_comment_0", R.layout.view_comment);
      sKeys.put("layout/view_comment_reply_0", R.layout.view_comment_reply);
      sKeys.put("layout/view_gift_648_game_0", R.layout.view_gift_648_game);
      sKeys.put("layout/view_new_game_refresh_header_0", R.layout.view_new_game_refresh_header);
      sKeys.put("layout/view_up_rank_list_top_0", R.layout.view_up_rank_list_top);
      // This is the last key; 214 layouts plus the one extra land tag give the 215 entries.
      sKeys.put("layout/view_welfare_center_task_time_0", R.layout.view_welfare_center_task_time);
    }
  }
}
