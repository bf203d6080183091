/*
 * Holds the app's shared constants: a key string, a platform id, a cache lifetime, and dozens of
 * nested holder classes that group int and String codes by topic, plus one interface and one enum.
 * No method runs and no field can change, so callers just read the fields directly. Every field
 * except the enum values is a compile-time constant that javac copies into each class that reads
 * it, so a changed value only takes effect in classes recompiled against this one. Several groups
 * reuse the same numbers or strings, so a raw value alone does not say which group it came from.
 */
package app.config3;

/**
 * Outer holder with no private constructor, unlike the nested classes; it can be instantiated, but
 * an instance adds nothing because every member is static.
 */
public class AppConfig3 {
    /**
     * The value contains space characters between blocks. A caller that decodes it as Base64 with
     * java.util.Base64.getDecoder() must strip them first, because that decoder rejects
     * whitespace, while getMimeDecoder() skips it.
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmhp7mF5m6COjZZbt7nxAfLcGm Tbv4gpa3UyAoUBzZpeKwNzXv3nG8xdHtyS0wSKzec5HzJaRkLo7uwuTV6xbBe5qK aC9GjiVioyIfnZdah/K3O8QUfweSC+m+zdQ//SlIvHqKjuTeHmKmMw4trzgKZh8w ZoCItar4caX4VvlLQwIDAQAB";


    /**
     * Kept as a String, not an int, so a numeric id must be turned into text before comparing, and
     * equals is needed rather than == for strings built at run time.
     */
    public static final String PLATFORM_ID = "6";


    /**
     * Worked value: 7,168,000 ms is 7,168 s, about 119.5 minutes, 32 seconds short of two hours.
     * The L suffix makes it a long, so adding it to a millisecond timestamp such as
     * System.currentTimeMillis() cannot overflow int arithmetic.
     */
    public static final long CACHE_DURATION_MS = 7_168_000L;

    /**
     * Each value is the same uppercase text as its field name, so a logged or stored value reads
     * exactly like the constant; matching is case-sensitive.
     */
    public static final class MainTab {
        public static final String GAMELIST = "GAMELIST";
        public static final String M1 = "M1";
        public static final String M2 = "M2";
        public static final String M3 = "M3";
        public static final String M4 = "M4";
        public static final String SEARCH = "SEARCH";
        public static final String M5 = "M5";
        public static final String MSG = "MSG";
        public static final String QRCODE = "QRCODE";
        public static final String SETTING = "SETTING";
        public static final String SELF = "SELF";
        public static final String LOGIN = "LOGIN";
        public static final String MONEY = "MONEY";
        public static final String LEVEL = "LEVEL";
        public static final String SIGNIN = "SIGNIN";
        public static final String PAYPTB = "PAYPTB";
        public static final String COUPON = "COUPON";
        public static final String PTBDTL = "PTBDTL";
        public static final String GOLDDTL = "GOLDDTL";
        public static final String GOLDADV = "GOLDADV";
        public static final String CASHGIFT = "CASHGIFT";
        public static final String USEGOLD = "USEGOLD";
        public static final String SVIP = "SVIP";
        public static final String SAVING = "SAVING";

        /**
         * Private constructor stops instantiation; with the class also final, the holder can
         * neither be created nor subclassed. Each nested constant class below repeats this
         * pattern.
         */
        private MainTab() {
        }
    }

    /**
     * Four contiguous states from 0 to 3, so a range check of 0..3 covers all of them.
     */
    public static final class ViewState {
        public static final int STATE_0 = 0;
        public static final int STATE_1 = 1;
        public static final int STATE_2 = 2;
        public static final int STATE_3 = 3;

        private ViewState() {
        }
    }

    /**
     * Int flag where OFF is 0, so an int field left at its default reads as OFF; compare the
     * String-based Switch class further down, where OFF is "1".
     */
    public static final class ToggleState {
        public static final int OFF = 0;
        public static final int ON = 1;

        private ToggleState() {
        }
    }

    /**
     * Three contiguous statuses from 0 to 2; 0 is also the default of an unset int field.
     */
    public static final class RequestStatus {
        public static final int STATUS_0 = 0;
        public static final int STATUS_1 = 1;
        public static final int STATUS_2 = 2;

        private RequestStatus() {
        }
    }

    /**
     * Starts at 1 with no 0 entry, so an int left at its default value matches neither result.
     */
    public static final class ResultCode {
        public static final int RESULT_1 = 1;
        public static final int RESULT_2 = 2;

        private ResultCode() {
        }
    }

    /**
     * Values run 1 to 4 with no 0, so a freshly created int field matches no load state until one
     * is assigned.
     */
    public static final class LoadState {
        public static final int LOAD_1 = 1;
        public static final int LOAD_2 = 2;
        public static final int LOAD_3 = 3;
        public static final int LOAD_4 = 4;

        private LoadState() {
        }
    }

    /**
     * Each value is the lowercase field name prefixed with "jump_", so a sender and a receiver
     * must use identical text for a match.
     */
    public static final class JumpAction {
        public static final String MAKE_GOLD = "jump_make_gold";
        public static final String TAB_CATEGORY = "jump_tab_category";
        public static final String TAB_UP = "jump_tab_up";
        public static final String XIAO_HAO_TRANS = "jump_xiao_hao_trans";

        private JumpAction() {
        }
    }

    /**
     * Four subjects each have a show and a hide value, eight strings in all; a sender has to pick
     * the matching half of a pair, because the show and hide strings differ only in their last
     * word.
     */
    public static final class FloatImageAction {
        public static final String CERTIFICATION_SHOW = "float_image_certification_show";
        public static final String CERTIFICATION_HIDE = "float_image_certification_hide";
        public static final String FIRST_COUPON_SHOW = "float_image_first_coupon_show";
        public static final String FIRST_COUPON_HIDE = "float_image_first_coupon_hide";
        public static final String USER_REGRESSION_HIDE = "float_image_user_regression_hide";
        public static final String USER_REGRESSION_SHOW = "float_image_user_regression_show";
        public static final String SVIP_SHOW = "float_image_svip_show";
        public static final String SVIP_HIDE = "float_image_svip_hide";

        private FloatImageAction() {
        }
    }

    /**
     * Three login types numbered 1 to 3; 0 is not among them.
     */
    public static final class LoginType {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;

        private LoginType() {
        }
    }


    /**
     * Fields in an interface are implicitly public static final, so these behave like the class
     * constants but have no private constructor to block use; a class implementing this interface
     * would inherit the names into its own scope. DEBUG holds the same "18" as
     * OrderStatus.STATUS_18, and CODE_19 to CODE_24 match OrderStatus values too, so these strings
     * alone do not say which group they belong to.
     */
    public interface AppConfig2 {
        String DEBUG = "18";
        String CODE_19 = "19";
        String CODE_20 = "20";
        String CODE_21 = "21";
        String CODE_23 = "23";
        String CODE_22 = "22";
        String CODE_24 = "24";
    }

    /**
     * Unlike ToggleState, adds UNSET as -1 so a stored value can tell "never chosen" apart from
     * OFF; an int field left at its default 0 still reads as OFF, not UNSET.
     */
    public static final class SwitchState {
        public static final int OFF = 0;
        public static final int ON = 1;
        public static final int UNSET = -1;

        private SwitchState() {
        }
    }

    /**
     * Three sources numbered 1 to 3, no 0.
     */
    public static final class ClickSource {
        public static final int SOURCE_1 = 1;
        public static final int SOURCE_2 = 2;
        public static final int SOURCE_3 = 3;

        private ClickSource() {
        }
    }

    /**
     * Three channels numbered 1 to 3, no 0.
     */
    public static final class ShareChannel {
        public static final int CHANNEL_1 = 1;
        public static final int CHANNEL_2 = 2;
        public static final int CHANNEL_3 = 3;

        private ShareChannel() {
        }
    }

    /**
     * Four network types from 0 to 3; a separate code set from NetState below, which uses other
     * numbers for its own states.
     */
    public static final class NetworkType {
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;

        private NetworkType() {
        }
    }

    /**
     * Values rise with priority, 0 < 1 < 2, so an ordinary numeric comparison such as p >= MEDIUM
     * orders them correctly.
     */
    public static final class Priority {
        public static final int LOW = 0;
        public static final int MEDIUM = 1;
        public static final int HIGH = 2;

        private Priority() {
        }
    }

    /**
     * Three sort types from 0 to 2.
     */
    public static final class SortType {
        public static final int SORT_0 = 0;
        public static final int SORT_1 = 1;
        public static final int SORT_2 = 2;

        private SortType() {
        }
    }

    /**
     * String codes "1" to "4"; compared as text, so the int 1 and the String "1" are not equal
     * without conversion.
     */
    public static final class SignStatus {
        public static final String STATUS_1 = "1";
        public static final String STATUS_2 = "2";
        public static final String STATUS_3 = "3";
        public static final String STATUS_4 = "4";

        private SignStatus() {
        }
    }

    /**
     * Lowercase short codes used as they stand; INDEX holds "index", the same text as
     * TradeTab.INDEX and IntentKey.INDEX, so that string alone does not identify its group.
     */
    public static final class ModuleTab {
        public static final String XHHS = "xhhs";
        public static final String QD = "qd";
        public static final String FX = "fx";
        public static final String GRZX = "grzx";
        public static final String ZJB = "zjb";
        public static final String FL = "fl";
        public static final String INDEX = "index";
        public static final String QBYX = "qbyx";
        public static final String TJYX = "tjyx";
        public static final String JY = "jy";
        public static final String JBZP = "jbzp";
        public static final String YYGL = "yygl";
        public static final String LYCW = "lycw";
        public static final String JBSC = "jbsc";
        public static final String JL = "jl";
        public static final String YXNCY = "yxncy";
        public static final String WDDJQ = "wddjq";
        public static final String YXSW = "yxsw";
        public static final String BDYX = "bdyx";

        private ModuleTab() {
        }
    }

    /**
     * Two lowercase tab codes; "index" is shared with ModuleTab.INDEX.
     */
    public static final class TradeTab {
        public static final String INDEX = "index";
        public static final String TRADE = "trade";

        private TradeTab() {
        }
    }

    /**
     * Values 1 to 7 with no gaps; TYPE_6 is declared before TYPE_5, but declaration order has no
     * effect on the values or on a switch over them.
     */
    public static final class ItemType {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_6 = 6;
        public static final int TYPE_5 = 5;
        public static final int TYPE_7 = 7;

        private ItemType() {
        }
    }

    /**
     * Values 1 to 6 with no gaps, declared out of numeric order.
     */
    public static final class ImageType {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_6 = 6;
        public static final int TYPE_5 = 5;

        private ImageType() {
        }
    }

    /**
     * Four positions from 0 to 3.
     */
    public static final class AdPosition {
        public static final int POS_0 = 0;
        public static final int POS_1 = 1;
        public static final int POS_2 = 2;
        public static final int POS_3 = 3;

        private AdPosition() {
        }
    }

    /**
     * The strings "201" and "202" are also held by NotifyType.CODE_201 and CODE_202.
     */
    public static final class ServiceCode {
        public static final String CODE_201 = "201";
        public static final String CODE_202 = "202";

        private ServiceCode() {
        }
    }

    /**
     * Three modes from 0 to 2.
     */
    public static final class ScreenMode {
        public static final int MODE_0 = 0;
        public static final int MODE_1 = 1;
        public static final int MODE_2 = 2;

        private ScreenMode() {
        }
    }

    /**
     * Defines 1, 3 and 4 only; 2 and 0 have no constant here, so a switch over these values sends
     * them to its default branch.
     */
    public static final class DownloadStatus {
        public static final int STATUS_1 = 1;
        public static final int STATUS_3 = 3;
        public static final int STATUS_4 = 4;

        private DownloadStatus() {
        }
    }

    /**
     * Covers 0 through 7 and 9, with 8 left without a constant; NONE is 0 and UNKNOWN is 7, so
     * UNKNOWN sits between numbered states rather than at either end of the range.
     */
    public static final class NetState {
        public static final int UNKNOWN = 7;
        public static final int NONE = 0;
        public static final int STATE_9 = 9;
        public static final int STATE_1 = 1;
        public static final int STATE_2 = 2;
        public static final int STATE_4 = 4;
        public static final int STATE_3 = 3;
        public static final int STATE_5 = 5;
        public static final int STATE_6 = 6;

        private NetState() {
        }
    }

    /**
     * NONE is 0 and the two named types are 11 and 12, so there are no values between 1 and 10.
     */
    public static final class FeedbackType {
        public static final int NONE = 0;
        public static final int TYPE_11 = 11;
        public static final int TYPE_12 = 12;

        private FeedbackType() {
        }
    }

    /**
     * Values 1 to 6 with no gaps, declared out of numeric order.
     */
    public static final class PayType {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_6 = 6;
        public static final int TYPE_5 = 5;

        private PayType() {
        }
    }

    /**
     * Three modes from 0 to 2.
     */
    public static final class ListMode {
        public static final int MODE_0 = 0;
        public static final int MODE_1 = 1;
        public static final int MODE_2 = 2;

        private ListMode() {
        }
    }

    /**
     * Ints 1 to 6 and 101 to 105. NotifyType holds the same numbers 1 to 6 and 101 to 104 as
     * Strings and has no 105, so moving a value between the two needs parsing or String.valueOf.
     */
    public static final class ActionCode {
        public static final int CODE_103 = 103;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_6 = 6;
        public static final int CODE_5 = 5;
        public static final int CODE_101 = 101;
        public static final int CODE_102 = 102;
        public static final int CODE_104 = 104;
        public static final int CODE_105 = 105;

        private ActionCode() {
        }
    }

    /**
     * String codes "1" to "3"; PLATFORM_ID's "6" is not one of these values.
     */
    public static final class Platform {
        public static final String CODE_1 = "1";
        public static final String CODE_2 = "2";
        public static final String CODE_3 = "3";

        private Platform() {
        }
    }

    /**
     * FAILED is negative, NONE zero, and the rest positive, so a sign test splits failure,
     * nothing, and the other outcomes; 2, 3 and 4 are declared after SUCCESS and out of order.
     */
    public static final class OperateResult {
        public static final int FAILED = -1;
        public static final int NONE = 0;
        public static final int SUCCESS = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_4 = 4;
        public static final int CODE_3 = 3;

        private OperateResult() {
        }
    }

    /**
     * The enum's ordinal() follows declaration order, EXPANDED 0, COLLAPSED 1, IDLE 2, so
     * reordering these entries changes any stored ordinal or values() index, and renaming one
     * breaks valueOf on a saved name.
     */
    public enum WindowState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Three states from 0 to 2; 0 is the default of an unset int field.
     */
    public static final class LoginState {
        public static final int STATE_0 = 0;
        public static final int STATE_1 = 1;
        public static final int STATE_2 = 2;

        private LoginState() {
        }
    }

    /**
     * Positions 0 through 5 with no gaps; POS_5 is declared before POS_4, which does not affect
     * their values.
     */
    public static final class TabPosition {
        public static final int POS_0 = 0;
        public static final int POS_1 = 1;
        public static final int POS_2 = 2;
        public static final int POS_3 = 3;
        public static final int POS_5 = 5;
        public static final int POS_4 = 4;

        private TabPosition() {
        }
    }

    /**
     * Three flags numbered 1 to 3; they are plain consecutive ints, not bit masks, so they cannot
     * be combined with bitwise OR.
     */
    public static final class ContentFlag {
        public static final int FLAG_1 = 1;
        public static final int FLAG_2 = 2;
        public static final int FLAG_3 = 3;

        private ContentFlag() {
        }
    }

    /**
     * Five channels from 0 to 4.
     */
    public static final class Channel {
        public static final int CHANNEL_0 = 0;
        public static final int CHANNEL_1 = 1;
        public static final int CHANNEL_2 = 2;
        public static final int CHANNEL_3 = 3;
        public static final int CHANNEL_4 = 4;

        private Channel() {
        }
    }

    /**
     * String codes "1" to "11"; as text they sort lexicographically, so "10" and "11" come before
     * "2", and a numeric order needs Integer.parseInt.
     */
    public static final class CategoryType {
        public static final String CODE_1 = "1";
        public static final String CODE_2 = "2";
        public static final String CODE_3 = "3";
        public static final String CODE_4 = "4";
        public static final String CODE_6 = "6";
        public static final String CODE_5 = "5";
        public static final String CODE_7 = "7";
        public static final String CODE_8 = "8";
        public static final String CODE_9 = "9";
        public static final String CODE_10 = "10";
        public static final String CODE_11 = "11";

        private CategoryType() {
        }
    }

    /**
     * String switch where OFF is "1" and ON is "2", unlike the int ToggleState and SwitchState
     * where OFF is 0 and ON is 1, so values from the two kinds cannot be mixed.
     */
    public static final class Switch {
        public static final String OFF = "1";
        public static final String ON = "2";

        private Switch() {
        }
    }

    /**
     * Lowercase resource codes; "news" also appears as ContentKind.NEWS.
     */
    public static final class ResourceType {
        public static final String TRADE = "trade";
        public static final String AVATAR = "avatar";
        public static final String ICON = "icon";
        public static final String SCREENSHOTS = "screenshots";
        public static final String BANNER = "banner";
        public static final String SNAPSHOT = "snapshot";
        public static final String NEWS = "news";
        public static final String COMMENT = "comment";
        public static final String ETC = "etc";

        private ResourceType() {
        }
    }

    /**
     * Strings "7", "8", "18" to "20" and "22" to "24"; all but "7" and "8" are also held by the
     * AppConfig2 interface.
     */
    public static final class OrderStatus {
        public static final String STATUS_7 = "7";
        public static final String STATUS_22 = "22";
        public static final String STATUS_23 = "23";
        public static final String STATUS_24 = "24";
        public static final String STATUS_18 = "18";
        public static final String STATUS_8 = "8";
        public static final String STATUS_19 = "19";
        public static final String STATUS_20 = "20";

        private OrderStatus() {
        }
    }

    /**
     * Text ids: every number from 0 through 23, then 25, 30 to 36, and a few in the hundreds and
     * 1000. Declaration order is mixed and does not matter, but as strings they sort
     * lexicographically, not numerically.
     */
    public static final class PageId {
        public static final String PAGE_8 = "8";
        public static final String PAGE_0 = "0";
        public static final String PAGE_1 = "1";
        public static final String PAGE_2 = "2";
        public static final String PAGE_3 = "3";
        public static final String PAGE_5 = "5";
        public static final String PAGE_4 = "4";
        public static final String PAGE_6 = "6";
        public static final String PAGE_7 = "7";
        public static final String PAGE_9 = "9";
        public static final String PAGE_10 = "10";
        public static final String PAGE_11 = "11";
        public static final String PAGE_13 = "13";
        public static final String PAGE_12 = "12";
        public static final String PAGE_14 = "14";
        public static final String PAGE_15 = "15";
        public static final String PAGE_17 = "17";
        public static final String PAGE_16 = "16";
        public static final String PAGE_18 = "18";
        public static final String PAGE_23 = "23";
        public static final String PAGE_20 = "20";
        public static final String PAGE_19 = "19";
        public static final String PAGE_21 = "21";
        public static final String PAGE_22 = "22";
        public static final String PAGE_30 = "30";
        public static final String PAGE_25 = "25";
        public static final String PAGE_31 = "31";
        public static final String PAGE_33 = "33";
        public static final String PAGE_32 = "32";
        public static final String PAGE_34 = "34";
        public static final String PAGE_35 = "35";
        public static final String PAGE_300 = "300";
        public static final String PAGE_36 = "36";
        public static final String PAGE_100 = "100";
        public static final String PAGE_200 = "200";
        public static final String PAGE_400 = "400";
        public static final String PAGE_401 = "401";
        public static final String PAGE_410 = "410";
        public static final String PAGE_402 = "402";
        public static final String PAGE_420 = "420";
        public static final String PAGE_1000 = "1000";

        private PageId() {
        }
    }

    /**
     * Two lowercase kinds; "news" matches ResourceType.NEWS.
     */
    public static final class ContentKind {
        public static final String GAME = "game";
        public static final String NEWS = "news";

        private ContentKind() {
        }
    }

    /**
     * Codes 1001 to 1003; 1002 has the same int value as ErrorCode.CODE_1002.
     */
    public static final class ResponseCode {
        public static final int CODE_1001 = 1001;
        public static final int CODE_1002 = 1002;
        public static final int CODE_1003 = 1003;

        private ResponseCode() {
        }
    }

    /**
     * Single code 101, the same int as ActionCode.CODE_101.
     */
    public static final class PermissionCode {
        public static final int CODE_101 = 101;

        private PermissionCode() {
        }
    }

    /**
     * Three ranges: 1 to 30 (without 22 and 27), 1000 to 1049 (without 1001, 1003, 1008, 1024,
     * 1025, 1037 and 1039), and 5000 to 5010 in full. Declaration order is mixed, so scan by
     * value, not by position, before adding a code, or a duplicate value may slip in.
     */
    public static final class ErrorCode {
        public static final int CODE_1011 = 1011;
        public static final int CODE_1000 = 1000;
        public static final int CODE_1002 = 1002;
        public static final int CODE_1004 = 1004;
        public static final int CODE_1005 = 1005;
        public static final int CODE_1007 = 1007;
        public static final int CODE_1006 = 1006;
        public static final int CODE_1009 = 1009;
        public static final int CODE_1010 = 1010;
        public static final int CODE_1012 = 1012;
        public static final int CODE_1013 = 1013;
        public static final int CODE_1014 = 1014;
        public static final int CODE_1016 = 1016;
        public static final int CODE_1015 = 1015;
        public static final int CODE_1017 = 1017;
        public static final int CODE_1018 = 1018;
        public static final int CODE_1020 = 1020;
        public static final int CODE_1019 = 1019;
        public static final int CODE_1021 = 1021;
        public static final int CODE_1028 = 1028;
        public static final int CODE_1023 = 1023;
        public static final int CODE_1022 = 1022;
        public static final int CODE_1026 = 1026;
        public static final int CODE_1027 = 1027;
        public static final int CODE_1030 = 1030;
        public static final int CODE_1029 = 1029;
        public static final int CODE_1031 = 1031;
        public static final int CODE_1033 = 1033;
        public static final int CODE_1032 = 1032;
        public static final int CODE_1034 = 1034;
        public static final int CODE_1035 = 1035;
        public static final int CODE_1048 = 1048;
        public static final int CODE_1041 = 1041;
        public static final int CODE_1036 = 1036;
        public static final int CODE_1038 = 1038;
        public static final int CODE_1040 = 1040;
        public static final int CODE_1042 = 1042;
        public static final int CODE_1043 = 1043;
        public static final int CODE_1045 = 1045;
        public static final int CODE_1044 = 1044;
        public static final int CODE_1046 = 1046;
        public static final int CODE_1047 = 1047;
        public static final int CODE_3 = 3;
        public static final int CODE_1 = 1;
        public static final int CODE_1049 = 1049;
        public static final int CODE_2 = 2;
        public static final int CODE_4 = 4;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;
        public static final int CODE_9 = 9;
        public static final int CODE_10 = 10;
        public static final int CODE_11 = 11;
        public static final int CODE_12 = 12;
        public static final int CODE_13 = 13;
        public static final int CODE_14 = 14;
        public static final int CODE_15 = 15;
        public static final int CODE_17 = 17;
        public static final int CODE_16 = 16;
        public static final int CODE_18 = 18;
        public static final int CODE_19 = 19;
        public static final int CODE_5010 = 5010;
        public static final int CODE_5009 = 5009;
        public static final int CODE_5 = 5;
        public static final int CODE_23 = 23;
        public static final int CODE_24 = 24;
        public static final int CODE_25 = 25;
        public static final int CODE_26 = 26;
        public static final int CODE_5000 = 5000;
        public static final int CODE_30 = 30;
        public static final int CODE_28 = 28;
        public static final int CODE_5008 = 5008;
        public static final int CODE_5006 = 5006;
        public static final int CODE_5004 = 5004;
        public static final int CODE_5005 = 5005;
        public static final int CODE_20 = 20;
        public static final int CODE_5001 = 5001;
        public static final int CODE_5002 = 5002;
        public static final int CODE_5003 = 5003;
        public static final int CODE_29 = 29;
        public static final int CODE_5007 = 5007;
        public static final int CODE_21 = 21;

        private ErrorCode() {
        }
    }

    /**
     * Lowercase event names joined by underscores; a sender and a receiver must use the exact same
     * text, since these strings are compared by value.
     */
    public static final class EventName {
        public static final String TAB_RANK_NEW = "tab_rank_new";
        public static final String POST_COMMENT = "post_comment";
        public static final String TAB_GIFT = "tab_gift";
        public static final String GAME_LIST = "game_list";
        public static final String GAME_TUIJIAN = "game_tuijian";
        public static final String MAKE_GOLD = "make_gold";
        public static final String ORDER_COMMENT = "order_comment";
        public static final String TAB_RANK = "tab_rank";
        public static final String REBATE_RECORD = "rebate_record";
        public static final String TAB_NEW_GAME = "tab_new_game";
        public static final String HOME_TAB_COLLECT = "home_tab_collect";
        public static final String AUTO_LOGIN = "auto_login";
        public static final String TRANS_FORM = "trans_form";
        public static final String DESTROY_ACTIVITY = "destroy_activity";
        public static final String NEW_GAME_NEW = "new_game_new";
        public static final String NEW_GAME_SUBSCRIBE = "new_game_subscribe";
        public static final String FINISH_ACTIVITY = "finish_activity";
        public static final String SHOW_NOTICE = "show_notice";
        public static final String CODE_REFRESH_STRATEGY_LIST = "code_refresh_strategy_list";
        public static final String REFRESH_USER_INFO = "refresh_user_info";
        public static final String REFRESH_BUY_LIST = "refresh_buy_list";
        public static final String REFRESH_TRIAL_PLAY = "refresh_trial_play";
        public static final String RESTART_VPN = "restart_vpn";

        private EventName() {
        }
    }

    /**
     * Banner codes "1" to "6" as Strings, declared out of numeric order.
     */
    public static final class BannerType {
        public static final String TYPE_1 = "1";
        public static final String TYPE_2 = "2";
        public static final String TYPE_3 = "3";
        public static final String TYPE_4 = "4";
        public static final String TYPE_6 = "6";
        public static final String TYPE_5 = "5";

        private BannerType() {
        }
    }

    /**
     * Several constants share one value: CODE_1 and CODE_1_B are both "1", CODE_2, CODE_2_B and
     * CODE_2_C are all "2", and CODE_3 and CODE_3_B are both "3". A value check cannot tell them
     * apart, and a String switch naming two of them as case labels will not compile because the
     * labels duplicate.
     */
    public static final class NotifyType {
        public static final String CODE_103 = "103";
        public static final String CODE_1 = "1";
        public static final String CODE_2 = "2";
        public static final String CODE_3 = "3";
        public static final String CODE_4 = "4";
        public static final String CODE_6 = "6";
        public static final String CODE_5 = "5";
        public static final String CODE_101 = "101";
        public static final String CODE_102 = "102";
        public static final String CODE_104 = "104";
        public static final String CODE_201 = "201";
        public static final String CODE_202 = "202";
        public static final String CODE_2_B = "2";
        public static final String CODE_1_B = "1";
        public static final String CODE_0 = "0";
        public static final String CODE_2_C = "2";
        public static final String CODE_11 = "11";
        public static final String CODE_3_B = "3";

        private NotifyType() {
        }
    }

    /**
     * Coin codes "1" to "6" as Strings, declared out of numeric order.
     */
    public static final class CoinType {
        public static final String TYPE_1 = "1";
        public static final String TYPE_2 = "2";
        public static final String TYPE_3 = "3";
        public static final String TYPE_4 = "4";
        public static final String TYPE_6 = "6";
        public static final String TYPE_5 = "5";

        private CoinType() {
        }
    }

    /**
     * "1" plus a code ending in 01 for each hundred from 101 to 801; as strings they sort by text,
     * not by number.
     */
    public static final class GameCategory {
        public static final String CODE_801 = "801";
        public static final String CODE_1 = "1";
        public static final String CODE_101 = "101";
        public static final String CODE_201 = "201";
        public static final String CODE_301 = "301";
        public static final String CODE_501 = "501";
        public static final String CODE_401 = "401";
        public static final String CODE_601 = "601";
        public static final String CODE_701 = "701";

        private GameCategory() {
        }
    }

    /**
     * Lowercase keys compared by exact text, so a value read back must use the same constant that
     * was used to write it.
     */
    public static final class IntentKey {
        public static final String ENABLE_SCENE_TRANS = "enable_scene_trans";
        public static final String SERIALIZABLE = "serializable";
        public static final String ITEM = "item";
        public static final String TYPE = "type";
        public static final String GAME_TYPE = "game_type";
        public static final String ID = "id";
        public static final String ORDER = "order";
        public static final String INDEX = "index";
        public static final String NUMBER = "number";
        public static final String SHARED_ELEMENT = "shared_element";
        public static final String TRANS_STATUS_BAR = "trans_status_bar";
        public static final String SUBSCRIBE = "subscribe";
        public static final String CONTENT = "content";
        public static final String NAME = "name";
        public static final String ARRAY = "array";
        public static final String IMAGE_LIST = "image_list";
        public static final String ITEM_STYLE = "item_style";
        public static final String MAIN_WITH_DATA = "main_with_data";
        public static final String TITLE = "title";
        public static final String COLLECTION = "collection";
        public static final String CLASS_ID = "class_id";
        public static final String ACTION = "action";
        public static final String GAME = "game";
        public static final String CARD = "card";
        public static final String HEIGHT = "height";
        public static final String IS_FULL_SCREEN = "is_full_screen";
        public static final String ORIENTATION = "orientation";
        public static final String PACKAGE_NAME = "package_name";
        public static final String INPUT_CONTENT = "input_content";
        public static final String INPUT_NAME = "input_name";
        public static final String APP_ID = "app_id";
        public static final String GAME_ID = "game_id";
        public static final String BOOLEAN = "boolean";
        public static final String EMAIL = "email";
        /**
         * The only key here written in uppercase; case matters, so "is_in_cloud" would not match
         * it.
         */
        public static final String IS_IN_CLOUD = "IS_IN_CLOUD";
        public static final String ACT_ID = "act_id";

        private IntentKey() {
        }
    }

    /**
     * CODE_1 and CODE_1_B both hold "1", so they are indistinguishable by value; the other codes
     * are distinct strings.
     */
    public static final class TrackingCode {
        public static final String CODE_104 = "104";
        public static final String CODE_1 = "1";
        public static final String CODE_49 = "49";
        public static final String CODE_40 = "40";
        public static final String CODE_43 = "43";
        public static final String CODE_100 = "100";
        public static final String CODE_41 = "41";
        public static final String CODE_102 = "102";
        public static final String CODE_103 = "103";
        public static final String CODE_1_B = "1";
        public static final String CODE_10001 = "10001";
        public static final String CODE_70 = "70";
        public static final String CODE_10003 = "10003";
        public static final String CODE_107 = "107";
        public static final String CODE_110 = "110";
        public static final String CODE_115 = "115";
        public static final String CODE_120 = "120";

        private TrackingCode() {
        }
    }

    /**
     * Two reward types, "1" and "2".
     */
    public static final class RewardType {
        public static final String TYPE_1 = "1";
        public static final String TYPE_2 = "2";

        private RewardType() {
        }
    }

    /**
     * Three layout types numbered 1 to 3, no 0.
     */
    public static final class LayoutType {
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;

        private LayoutType() {
        }
    }

    /**
     * Four modes from 0 to 3, separate from ViewState even though both use the same numbers.
     */
    public static final class ViewMode {
        public static final int MODE_0 = 0;
        public static final int MODE_1 = 1;
        public static final int MODE_2 = 2;
        public static final int MODE_3 = 3;

        private ViewMode() {
        }
    }
}
