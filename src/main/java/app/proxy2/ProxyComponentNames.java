/*
 * Composes process names and stub component class names from the host package and an integer
 * index. Activity, service and job-service stubs are nested classes named "$P<index>". Activity
 * stubs also take an "LS_" prefix for landscape orientations, so each index and orientation picks
 * a distinct class. singleTaskProxyName adds a slot number for singleTask activities, and it first
 * reuses a proxy that already holds the same intent.
 */
package app.proxy2;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;

import com.fenteza.lib.FenteZaCore;
import com.fenteza.lib.core.system.am.ActivityRecord;

import java.util.List;
import java.util.Locale;

import app.singletask.SingleTaskProxy;

public class ProxyComponentNames {

    public static final int PROXY_LIMIT = 50;

    public static String processName(int vpid) {
        // For example, vpid 3 gives "<host package>:p3". The leading colon makes it a private
        // process name under the host package.
        return FenteZaCore.getHostPkg() + ":p" + vpid;
    }

    public static boolean isProxyProvider(String name){
        // Matches the system-call provider name exactly, or any name containing the indexed prefix
        // that proxyProviderName builds; name must not be null for contains.
        return systemCallProviderName().equals(name) || name.contains("proxy_content_provider_");
    }

    public static String stubReceiverName(){
        return FenteZaCore.getHostPkg() + ".stub_receiver";
    }

    public static String systemCallProviderName(){
        return FenteZaCore.getHostPkg() + ".blackbox.SystemCallProvider";
    }

    public static String fileProviderName(){
        return FenteZaCore.getHostPkg() + ".blackbox.FileProvider";
    }

    public static String pendingActivityName(int index){
        // The "$" form names a nested class, e.g. index 2 gives
        // "com.fenteza.lib.proxy.ProxyPendingActivity$P2".
        return String.format(Locale.CHINA, "%s$P%d", "com.fenteza.lib.proxy.ProxyPendingActivity", index);
    }

    public static String proxyServiceName(int index){
        return String.format(Locale.CHINA, "%s$P%d", "com.fenteza.lib.proxy.ProxyService", index);
    }

    public static String proxyJobServiceName(int index){
        return String.format(Locale.CHINA, "%s$P%d", "com.fenteza.lib.proxy.ProxyJobService", index);
    }

    public static String proxyProviderName(int index){
        // Unlike the activity and service stubs, this name is prefixed by the host package. For
        // example, index 4 gives "<host package>.proxy_content_provider_4", which isProxyProvider
        // recognises.
        return String.format(Locale.CHINA, "%s.proxy_content_provider_%d", FenteZaCore.getHostPkg(), index);
    }

    public static String transparentActivityName(int index, ActivityInfo info) {
        // Only the two fixed landscape values count. A null info, or any other orientation such as
        // reverse or user landscape, selects the portrait stub.
        boolean isLandscape = info != null && (info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        if (isLandscape) {
            //横屏的时候的处理
            return String.format(Locale.CHINA, "%s$LS_P%d", "com.fenteza.lib.proxy.TransparentProxyActivity", index);
        } else {
            //竖屏的时候
            return String.format(Locale.CHINA, "%s$P%d", "com.fenteza.lib.proxy.TransparentProxyActivity", index);
        }
    }

    public static String proxyActivityName(int index, ActivityInfo info) {
        boolean isLandscape = info != null && (info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        if (isLandscape) {
            //横屏的时候的处理
            return String.format(Locale.CHINA, "%s$LS_P%d", "com.fenteza.lib.proxy.ProxyActivity", index);
        } else {
            //竖屏的时候
            return String.format(Locale.CHINA, "%s$P%d", "com.fenteza.lib.proxy.ProxyActivity", index);
        }
    }

    /**
     * For singleTask activities, returns the component class of any proxy in targetVCs whose
     * findProxyIntent matches record.intent. Otherwise it builds a SingleTask stub name from the
     * index and the highest slot index seen. Other launch modes get the same names as
     * proxyActivityName.
     */
    public static String singleTaskProxyName(int index, ActivityInfo info, ActivityRecord record, List<SingleTaskProxy> targetVCs) {
        // top stays 0 when targetVCs is empty or holds only nulls.
        int top = 0;

        boolean isLandscape = info != null && (info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // Unlike the isLandscape test, this line and the launchMode check read info directly, so
        // info must not be null here.
        Log.e("screen","screen:"+info.screenOrientation+" act:"+info.name);

        if(info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK){

            // reuse the proxy already hosting this intent, otherwise take the highest slot index
            for(SingleTaskProxy v: targetVCs){
                if(v != null){
                    Intent map = v.findProxyIntent(record.intent);
                    if(map != null) {
                        // A match returns the mapped class name as is and skips the orientation
                        // choice below.
                        return map.getComponent().getClassName();
                    }
                    int top1 = v.getSlotIndex();
                    // For example, proxies with slots 1, 3 and 2 leave top at 3.
                    top = top1 > top ? top1 : top;
                }
            }
            if (isLandscape) {
            //横屏的时候的处理
                return String.format(Locale.CHINA, "%s$LS_SingleTask_P%d_%d", "com.fenteza.lib.proxy.ProxyActivity", index, top);
            } else {
            //竖屏的时候
                Log.e("ProxyActivity","ProxyActivity:"+isLandscape+":"+ info.name);
                // For example, index 5 with top 3 gives
                // "com.fenteza.lib.proxy.ProxyActivity$SingleTask_P5_3".
                return String.format(Locale.CHINA, "%s$SingleTask_P%d_%d", "com.fenteza.lib.proxy.ProxyActivity", index, top);
            }
        }
        else{
            // Non-singleTask modes ignore record and targetVCs.
            if (isLandscape) {
                //横屏的时候的处理
                return String.format(Locale.CHINA, "%s$LS_P%d", "com.fenteza.lib.proxy.ProxyActivity", index);
            } else {
                //竖屏的时候
                return String.format(Locale.CHINA, "%s$P%d", "com.fenteza.lib.proxy.ProxyActivity", index);
            }
        }
    }
}
