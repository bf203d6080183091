/*
 * Stateless device and UI helpers: reading device identifiers and combining them into a UUID,
 * vibration, clipboard, launching the dialer, mail and chat deep links, sizing a ListView,
 * printing stacks and reading ROM properties. The telephony id and the serial both check
 * READ_PHONE_STATE through PermissionUtils and return null instead of throwing. getUniqueId builds
 * on getAndroidId, getSerialNumber and getRandomInt. The mail and chat launchers catch a failed
 * startActivity and show a message dialog through DialogUtil, and some debug output appears only
 * when ConfigStore.isFlag() is true.
 */
package app.util2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

import app.resources.ConfigStore;

public class SystemUtils {
    public static final String TAG = "o0OOO0o";

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId2(@NonNull Context context) {
        String deviceId = null;
        // Without READ_PHONE_STATE the id is never read. Any exception from the permission check
        // or the telephony call is printed and also leaves null.
        try {
            boolean granted = PermissionUtils.isPermissionGranted(context,
                    Manifest.permission.READ_PHONE_STATE);

            if (granted) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                // getDeviceId()需要申请权限android.permission.READ_PHONE_STATE
                deviceId = tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    public static void vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    public static void vibratePattern(Activity activity, long[] pattern, boolean isRepeat) {
        // True restarts each loop at pattern[1], so the leading delay in pattern[0] plays only
        // once.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
        //-1不重复，非-1为从pattern的指定下标开始重复
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }

    public static void dialPhone(final Activity activity, final String phone) {
        // A null or empty number shows a toast, and the confirm dialog is never opened.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(activity, "手机号为空");
            return;
        }

        DialogUtil.showConfirm(activity, "拨打电话 " + phone + " ？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 激活系统的拨号组件
                        Intent intent = new Intent();
                        // ACTION_DIAL only opens the dialer with the number filled in. The user
                        // still places the call, so no call permission is involved.
                        intent.setAction(Intent.ACTION_DIAL); // 设定Action为拨号
                        intent.setData(Uri.parse("tel:" + phone)); // 设置电话号码
                        activity.startActivity(intent);
                    }
                });
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object object) {
        // The cast is unchecked, so a wrong type surfaces as a ClassCastException where the caller
        // assigns the result, not here.
        return (T) object;
    }


    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Activity.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("simple text", text);
        clipboard.setPrimaryClip(clip);
    }

    public static void openQqChat(Activity activity, String number) {
        if (TextUtils.isEmpty(number)) {
            ToastUtil.show(activity, "QQ号为空");
            return;
        }
        // The number is appended to the deep-link URL as given, without encoding.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + number;//uin是对方的qq号码
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // When no app handles the scheme, startActivity throws and lands here. The trace prints
        // only when ConfigStore.isFlag() is true, and the message dialog is shown either way.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            if (ConfigStore.isFlag()) {
                e.printStackTrace();
            }
            DialogUtil.showMessage(activity, "未检测到QQ");
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void expandGroupCompat(ExpandableListView expandableListView, int groupPosition) {
        // The second argument true animates the expansion. This overload needs API 14, hence the
        // target annotation.
        expandableListView.expandGroup(groupPosition, true);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(@NonNull Context context) {
        // Returns whatever Settings.Secure holds for ANDROID_ID. getUniqueId replaces a null
        // result with a random value.
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getSerialNumber() {
        String serialNumber = null;
        // From API 26 the serial comes from Build.getSerial() and needs READ_PHONE_STATE. Without
        // the permission, or on an exception, the result stays null. Older versions read the
        // Build.SERIAL field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            @SuppressLint({"HardwareIds", "MissingPermission"})
            String serial = null;
            try {
                boolean granted = PermissionUtils.isPermissionGranted(Utils.getApp(), Manifest.permission.READ_PHONE_STATE);
                if (granted) {
                    serial = Build.getSerial();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            serialNumber = serial;
        } else {
            serialNumber = Build.SERIAL;
        }
        return serialNumber;
    }

    public static String getUniqueId(@NonNull Context context, String oaid) {
        String androidId = getAndroidId(context);
        // 若androidId为null，则使用随机数
        long mostSigBits = androidId == null ? getRandomInt() : androidId.hashCode();

        String serialNumber = getSerialNumber();
        // 优先使用序列号，其次OAID，否则使用随机数
        long leastSigBits = !TextUtils.isEmpty(serialNumber) && !"unknown".equalsIgnoreCase(serialNumber) ?
                serialNumber.hashCode() : (!TextUtils.isEmpty(oaid) ? oaid.hashCode() : getRandomInt());

        // toString gives the 8-4-4-4-12 hex form of the two 64-bit halves. The value repeats
        // across calls only when both halves came from hashes rather than random draws.
        String uuid = new UUID(mostSigBits, leastSigBits).toString();

        LogUtils.debug("uuid", "androidId= " + androidId + ",mostSigBits= " + mostSigBits +
                ",serial= " + serialNumber + ",OAID= " + oaid +
                ",leastSigBits= " + leastSigBits + ",UUID= " + uuid);

        return uuid;
    }

    public static void printCurrentStack() {
        printStackTrace(TAG + " printStackTrace");
    }

    public static int getRandomInt() {
        int value = 0;
        try {
            // If no provider offers SHA1PRNG, getInstance throws and a plain java.util.Random
            // value is used instead. In both cases the full int range, negatives included, can
            // come back.
            value = SecureRandom.getInstance("SHA1PRNG").nextInt();
        } catch (Exception e) {
            value = new Random().nextInt();
        }
        return value;
    }

    public static void printStackTrace(String message) {
        // Nothing is printed, not even the message, unless ConfigStore.isFlag() is true.
        if (!ConfigStore.isFlag()) {
            return;
        }

        if (!TextUtils.isEmpty(message)) {
            System.out.println(message);
        }

        // The array begins with the frames of the stack-capture call and of this method, ahead of
        // the callers' frames.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

        for (StackTraceElement stackTraceElement : stackTraceElements) {
            System.out.println("\tat " + stackTraceElement);
        }
    }

    public static void sendEmail(Activity activity, String address, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The address is concatenated into the mailto: Uri without encoding. ACTION_SENDTO with
        // that Uri matches only apps that handle mail.
        intent.setData(Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);

        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Unlike the chat launchers, this prints the trace unconditionally before showing the
            // dialog.
            e.printStackTrace();
            DialogUtil.showMessage(activity, "未找到相关应用");
        }
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int cnt = adapter.getCount();
        for (int i = 0; i < cnt; i++) {
            // Each item is built fresh, with a null convertView, and measured with 0 specs, i.e.
            // UNSPECIFIED, so it reports its natural height.
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items. For example, 3 items of 50 px with a 2 px divider give
        // 150 + 2 * 2 = 154.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        // Setting the params again requests a new layout with this fixed height.
        listView.setLayoutParams(params);
    }

    @SuppressWarnings("deprecation")
    public static void copyText(Context context, String text) {
        // The clipboard service object extends the legacy android.text.ClipboardManager, so this
        // cast holds, and setText replaces the current clip.
        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
    }

    public static void openQqGroupCard(Activity activity, String number) {
        if (TextUtils.isEmpty(number)) {
            ToastUtil.show(activity, "群号为空");
            return;
        }
        // Uses the same deep-link scheme as the chat launcher above but a group-card path, and
        // handles errors the same way.
        String url = "mqqwpa://card/show_pslcard?card_type=group&uin=" + number;//uin是群号
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            if (ConfigStore.isFlag()) {
                e.printStackTrace();
            }
            DialogUtil.showMessage(activity, "未检测到QQ");
        }
    }

    /** True when this app is a debuggable build. */
    public static boolean isDebugMode(Context context) {
        if (context == null) {
            return false;
        }
        // Tests only the FLAG_DEBUGGABLE bit, so other application flags set alongside it do not
        // affect the result.
        return (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** MIUI's version name (e.g. "V12"), "" on other systems. */
    public static String getMiuiVersion() {
        // A null property is turned into "", so callers can compare the result without a null
        // check.
        String name = app.util3.RomUtils.getInstance().getSystemProperty("ro.miui.ui.version.name");
        return name == null ? "" : name;
    }

    /** MIUI's version code, -1 when it is not MIUI or the value is unknown. */
    public static int getMiuiVersionCode() {
        String code = app.util3.RomUtils.getInstance().getSystemProperty("ro.miui.ui.version.code");
        if (TextUtils.isEmpty(code)) {
            return -1;
        }
        try {
            // Surrounding whitespace is trimmed before parsing. For example, " 10 " gives 10,
            // while "V10" throws and yields -1.
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The phone's device id (needs READ_PHONE_STATE); null without it. */
    public static String getDeviceId(@NonNull Context context) {
        return getDeviceId2(context);
    }
}
