/*
 * Builds signed request bodies for a paged data-sync service and, separately, passes game-list
 * loads through to UcGameApi. buildRequest fills in paging, entity and field lists, and a date
 * window, then signs the data part with sign(). The shared instance keeps requestId and
 * lastSyncTime between calls. A first-page call must come before later pages, because only the
 * first page sets both values and later pages reuse them.
 */
package app.user;

import android.app.Activity;

import com.a3733.gamebox.bean.uc.BeanUcGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.api.ApiCallback;
import app.api.UcGameApi;

import calendar.lunar.DateUtil;

import app.util2.Md5Util;

import org.json.JSONObject;

/**
 * 游戏数据同步客户端。
 * <p>
 * 通过 {@link UcGameApi} 加载游戏列表，
 * 并构建带请求 ID 和签名的数据同步请求体。
 */
public class DataSyncClient {

    /**
     * 数据同步请求起始页码
     */
    public static final int FIRST_PAGE = 1;

    /**
     * 调试模式
     */
    public static final boolean DEBUG_MODE = false;

    /**
     * 生产环境接口地址
     */
    public static final String URL = "http://interface.9game.cn/datasync/getdata";
    public static final String URL_ALT = "http://interface.9game.cn/datasync/getdata";

    /**
     * 测试环境接口地址
     */
    public static final String TEST_URL = "http://docker-gdc-interface1.test4.9game.cn/datasync/getdata";

    /**
     * 调用方标识
     */
    public static final String CALLER = "YOUR_DATASYNC_CALLER";

    /**
     * 签名密钥
     */
    public static final String SECRET = "YOUR_DATASYNC_SECRET";

    public static final int PROTOCOL_VERSION = 2;

    /**
     * 同步类型
     */
    public static final int SYNC_TYPE = 1;

    /**
     * 同步实体：需要同步哪几类资源的数据
     */
    public static final String ENTITY_GAME = "game";
    public static final String ENTITY_PACKAGE = "package";
    public static final String ENTITY_PLATFORM = "platform";
    public static final String ENTITY_EVENT = "event";

    /**
     * Resolves to "game,platform,package"; ENTITY_EVENT is not part of this list.
     */
    public static final String SYNC_ENTITIES = ENTITY_GAME + "," + ENTITY_PLATFORM + "," + ENTITY_PACKAGE;

    /**
     * 同步字段：指定每个实体需要同步哪些字段
     */
    public static final String SYNC_FIELDS = "game.id,game.cpId,game.name,game.deleted,game.categoryId"
                                             + ",package.absUrl,package.packageName,package.fileSize,package.version,package.versionCode,package.signMd5"
                                             + ",package.fileSize,package.md5,package.extendInfo"
                                             + ",platform.id,platform.logoImageUrl,platform.instruction,platform.description,platform.size,platform.downloads";

    /**
     * 单例实例
     */
    public static final DataSyncClient INSTANCE = new DataSyncClient();

    /**
     * Returns the eagerly created instance, so every caller of getInstance shares one requestId
     * and one lastSyncTime.
     */
    public static DataSyncClient getInstance() {
        return INSTANCE;
    }

    /**
     * 同步时间窗口的截止时间（毫秒），首页请求时最多每分钟刷新一次
     */
    public long lastSyncTime;
    /**
     * 当前请求 ID，同一数据拉取序列内复用
     */
    public long requestId;

    public DataSyncClient() {
    }

    /**
     * 通过 {@link UcGameApi} 加载游戏列表
     */
    public void loadUcGames(Activity activity, int pageNum, ApiCallback<BeanUcGame> callback) {
        // Pure delegation: it touches neither requestId nor lastSyncTime, so it has no effect on
        // buildRequest.
        UcGameApi.getInstance().loadUcGame(activity, pageNum, callback);
    }

    /**
     * 构建数据同步请求体。
     *
     * @param pageNum 请求页码
     * @return 请求体 JSON
     */
    public JSONObject buildRequest(int pageNum) {
        JSONObject requestJson = new JSONObject();
        try {
            // 请求唯一标识：首页生成，后续页复用保证一致性
            if (pageNum == FIRST_PAGE) {
                requestId = System.currentTimeMillis();
            }
            // If no first-page request has been built yet, the field still holds its default of 0
            // and that is sent as the id.
            requestJson.put("id", requestId);

            // 客户端信息：caller 标识调用方
            JSONObject clientJson = new JSONObject();
            clientJson.put("caller", CALLER);
            clientJson.put("ex", "");
            requestJson.put("client", clientJson);

            // 数据体：同步协议参数
            JSONObject dataJson = new JSONObject();
            dataJson.put("syncType", SYNC_TYPE);
            dataJson.put("syncEntity", SYNC_ENTITIES);
            dataJson.put("syncField", SYNC_FIELDS);
            dataJson.put("pageSize", 20);
            dataJson.put("pageNum", pageNum);

            // dateFrom = lastSyncTime - 10080000 毫秒
            // dateTo = lastSyncTime
            long nowMillis = System.currentTimeMillis();
            // The window end moves forward only on page 1 and only after more than 60,000 ms.
            // Example: lastSyncTime = 1,000,000 and now = 1,050,000 keeps 1,000,000; now =
            // 1,070,000 replaces it. Later pages never move it, so all pages of one run share the
            // same window.
            if (pageNum == FIRST_PAGE && nowMillis - lastSyncTime > 60_000L) {
                lastSyncTime = nowMillis;
            }
            // The window is a fixed 10,080,000 ms wide. Example: lastSyncTime = 20,000,000 gives
            // dateFrom at 9,920,000 and dateTo at 20,000,000.
            dataJson.put("dateFrom", DateUtil.format(lastSyncTime - 10080000L, DateUtil.DEFAULT_FORMAT));
            dataJson.put("dateTo", DateUtil.format(lastSyncTime, DateUtil.DEFAULT_FORMAT));
            requestJson.put("data", dataJson);

            // 签名
            requestJson.put("sign", sign(dataJson));

            requestJson.put("encrypt", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception part way through returns whatever had been put so far.
        return requestJson;
    }

    /**
     * 生成签名：MD5(caller + 参数键值对拼接 + secret)，失败返回 null
     */
    public final String sign(JSONObject data) {
        try {
            // JSONObject does not define the order of its keys, so they are copied out here and
            // sorted below to make the signed string stable.
            Iterator<String> keys = data.keys();
            List<String> keyList = new ArrayList<>();
            while (keys.hasNext()) {
                keyList.add(keys.next());
            }

            // 参数按 key 升序排列
            Collections.sort(keyList, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    // Plain String.compareTo, which is case-sensitive. For buildRequest's data the
                    // order is dateFrom, dateTo, pageNum, pageSize, syncEntity, syncField,
                    // syncType.
                    return o1.compareTo(o2);
                }
            });

            // The string is built as CALLER + key=value pairs with no separator between pairs +
            // SECRET. For example, the first part of the keyed section reads
            // "dateFrom=<date>dateTo=<date>pageNum=1...".
            StringBuilder builder = new StringBuilder();
            builder.append(CALLER);
            for (String key : keyList) {
                builder.append(key);
                builder.append("=");
                builder.append(data.getString(key));
            }
            builder.append(SECRET);

            String sign = Md5Util.md5(builder.toString());
            // The MD5 output is lowercased, so the signature is case-insensitive with respect to
            // Md5Util's hex style.
            return sign.toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a value that getString rejects, yields null rather than a
            // partial signature.
            return null;
        }
    }
}
