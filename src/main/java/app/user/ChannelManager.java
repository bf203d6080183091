/*
 * Works out the app's distribution channel, keeps it in a field and saves it through AppPrefs.
 * initChannel loads the saved value. If that value is empty or "empty", it runs resolveChannel,
 * which tries the manifest CHANNEL meta-data, Walle, two fallback readers and VasDolly in turn and
 * returns the first non-empty result. setChannel rejects empty and "empty" values, so the
 * placeholder is never saved, and getChannel maps a missing value to "empty".
 */
package app.user;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import fallback.ChannelFallbackReader;

import manifest.ManifestChannelReader;

/**
 * 渠道管理器 - 单一职责实现
 *
 * 【设计原则】
 * 1. 只管理渠道读取和缓存
 * 2. 渠道来源优先级：内存缓存 > MANIFEST > Walle SDK > 兜底渠道 > VasDolly > 默认值
 * 3. 支持重试机制（最多2次）
 * 4. 不注册生命周期回调
 */
public class ChannelManager {

    public static final String CHANNEL_MAGIC = "ChannelMagic";
    public static final String EMPTY_CHANNEL = "empty";

    /**
     * Created eagerly when the class loads, so no locking is needed.
     */
    public static ChannelManager INSTANCE = new ChannelManager();
    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public String channel;
    /**
     * Only ever incremented, so the two Walle retries are used up once per instance, not per call.
     */
    public int retryCount = 0;

    /**
     * 设置/更新渠道到内存和 Preferences（1级+2级缓存）
     */
    public void setChannel(String channel) {
        // Uses a case-insensitive check, so "EMPTY" is rejected too and the previous channel is
        // kept.
        if (!TextUtils.isEmpty(channel) && !EMPTY_CHANNEL.equalsIgnoreCase(channel)) {
            this.channel = channel;
            AppPrefs.getInstance().setChannel(channel);
        }
    }

    /**
     * 获取渠道（仅返回内存中的渠道）
     */
    public String getChannel() {
        // Both null and "" become the "empty" placeholder, so callers never get null.
        if (TextUtils.isEmpty(channel)) {
            return EMPTY_CHANNEL;
        }
        return channel;
    }

    /**
     * 从 APK 渠道包提取渠道块
     */
    @Deprecated
    public final String readChannelFromApkZip(Context context) {
        String channelBlock = "";
        ZipFile zipApk = null;
        try {
            String apkPath = context.getApplicationInfo().sourceDir;
            zipApk = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> enuEntries = zipApk.entries();
            while (enuEntries.hasMoreElements()) {
                ZipEntry zipEntry = enuEntries.nextElement();
                String fileName = zipEntry.getName();
                if (fileName.startsWith("META-INF/channel_")) {
                    channelBlock = fileName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != zipApk) {
                try {
                    zipApk.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Entry "META-INF/channel_xiaomi" splits into ["META-INF/channel", "xiaomi"] and gives
        // "xiaomi". With no matching entry, "" splits into [""], whose length is 1, so null is
        // returned.
        String[] split = channelBlock.split("_");
        if (split.length >= 2) {
            return split[1];
        }
        return null;
    }

    /**
     * 从 Walle SDK 读取
     */
    public final String readWalleChannel(Context context) {
        String channel = null;
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
        if (null != channelInfo) {
            channel = channelInfo.getChannel();
            // Keeps the second underscore-separated part, so "abc_123" becomes "123". A value with
            // no underscore is kept whole.
            String[] split = channel.split("_");
            if (split.length >= 2) {
                channel = split[1];
            }
        }
        // 读取为空时最多重试2次
        if (TextUtils.isEmpty(channel)) {
            // Post-increment lets counts 0 and 1 retry, so there are at most three reads in total
            // before null or empty is returned.
            if (retryCount++ < 2) {
                return readWalleChannel(context);
            }
        }
        return channel;
    }

    /**
     * 解析完整的渠道优先级（仅内存读取用）
     */
    public String resolveChannel(Context context) {
        // 1. MANIFEST meta-data 渠道
        String resolved = readManifestChannel(context);
        if (!TextUtils.isEmpty(resolved)) return resolved;

        // 2. Walle SDK
        resolved = readWalleChannel(context);
        if (!TextUtils.isEmpty(resolved)) return resolved;

        // 3. ManifestChannelReader 兜底
        resolved = ManifestChannelReader.readChannel(context);
        if (!TextUtils.isEmpty(resolved)) return resolved;

        // 4. ChannelFallbackReader 兜底
        resolved = ChannelFallbackReader.readChannel(context);
        if (!TextUtils.isEmpty(resolved)) return resolved;

        // 5. VasDolly
        resolved = ChannelReaderUtil.getChannel(context.getApplicationContext());
        if (!TextUtils.isEmpty(resolved)) {
            // This one VasDolly value is turned into the "empty" placeholder, which setChannel
            // will then refuse to save.
            if (TextUtils.isEmpty(resolved) || "bytedance_hume".equals(resolved)) {
                resolved = EMPTY_CHANNEL;
            }
            return resolved;
        }

        // 6. 默认值
        return EMPTY_CHANNEL;
    }

    public final String readManifestChannel(Context context) {
        String channel = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the app has no meta-data, metaData is null. The resulting exception is caught and
            // null is returned.
            channel = applicationInfo.metaData.getString("CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 初始化渠道（从 Preferences 获取，为空时重新解析）
     */
    public ChannelManager initChannel(Context context, AppPrefs prefs) {
        // Replaces the in-memory value with the saved one before deciding whether to resolve
        // again.
        channel = prefs.getChannel();
        if (TextUtils.isEmpty(channel) || EMPTY_CHANNEL.equalsIgnoreCase(channel)) {
            String freshChannel = resolveChannel(context);
            // If resolution ends in "empty", setChannel ignores it, so the field keeps the saved
            // value and getChannel reports "empty".
            setChannel(freshChannel);
        }
        return INSTANCE;
    }


    /**
     * 是否为默认（空）渠道
     */
    public boolean isDefaultChannel() {
        // Unlike setChannel, this comparison is case-sensitive.
        return EMPTY_CHANNEL.equals(getChannel());
    }
}
