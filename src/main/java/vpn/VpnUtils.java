/*
 * Static helpers for the VPN part of the app. They look up the build flag and device id through
 * VpnController's application, read assets, merge JSON by reflection and pick line entries with
 * different endpoint IPs. They also zip a directory and show the dialog for when another app holds
 * the VPN. No state is kept between calls.
 */
package vpn;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.zx.a2_quickfox.R;
import com.zx.a2_quickfox.bean.line.SocksDefaultListBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.vpn.VpnController;

import org.json.JSONObject;

/**
 * Static helpers shared by the VPN code. Most methods catch and print every exception and then
 * return an empty string or nothing, so callers cannot tell a failure from empty content.
 */
public class VpnUtils {

    public static boolean isDebuggable() {
        // FLAG_DEBUGGABLE mirrors the build's debuggable setting. VpnController's application must
        // already exist when this runs.
        return (VpnController.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String generateUuid() {
        // Gives 32 lowercase hex characters with no hyphens, for example
        // "123e4567e89b12d3a456426614174000".
        return UUID.randomUUID().toString().trim().replaceAll("-", "");
    }

    /**
     * Returns the whole asset as one string with line breaks removed, so the lines "{" and "}"
     * become "{}". A missing asset or read error gives "". The reader is never closed.
     */
    public static String readAssetFile(String fileName, Context context) {
        try {
            // InputStreamReader uses the platform default charset, which on Android is UTF-8.
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String result = "";
            // readLine strips "\n", "\r" and "\r\n" alike, so files with either kind of line
            // ending join the same way.
            while ((line = bufReader.readLine()) != null)
                result += line;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Copies the value of every field declared on className from json2 into json, overwriting keys
     * that match. Fields inherited from superclasses are not included.
     */
    public static String mergeJsonByFields(String json, String json2, String className) {
        try {
            // Both strings must be JSON objects; an array or malformed text throws, and the method
            // returns "".
            JSONObject lineConfig = new JSONObject(json);
            JSONObject source = new JSONObject(json2);
            // className must be a fully qualified name that Class.forName can load.
            Class clazz = Class.forName(className);
            // getDeclaredFields also lists static and synthetic fields, and each one must then
            // exist as a key in json2.
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
            }
            for (Field field : fields) {
                // Field.toString() ends with "declaringClass.fieldName", so the text after the
                // last dot is the plain field name, which is used as the JSON key.
                String name = field.toString().substring(field.toString().lastIndexOf(".") + 1);
                // JSONObject.get throws if json2 lacks the key, and the whole merge then returns
                // "", not a partial result.
                lineConfig.put(name, source.get(name));
            }

            // Keys of json that no field names are kept unchanged, and the result is a new compact
            // JSON string.
            return lineConfig.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Returns the first line plus the first later line whose endpoint IP differs from it. If every
     * entry shares one IP, the input list itself is returned. An empty list throws on get(0).
     */
    public static List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> pickDistinctEndpoints(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> defaultGameLineList) {
        // With endpoint IPs A, A, B, C the result is [first A, B]; with A, A the caller gets back
        // its own list rather than a copy.
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean first = defaultGameLineList.get(0);
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> picked = new ArrayList<>();
        picked.add(first);
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line : defaultGameLineList) {
            // A null endpoint IP on first throws here, while a null on a later line counts as
            // different and is picked.
            if (!first.getEndpointIp().equals(line.getEndpointIp())) {
                picked.add(line);
                // 取前两个不同的点; once the second item is added the size is always 2, so this returns
                // right away.
                if (picked.size() > 1) {  //取前两个不同的点
                    return picked;
                }
            }
        }
        return defaultGameLineList;
    }

    /**
     * Zips only the top-level files of the directory. Each entry is named "<dirName>/<fileName>".
     * A nested directory makes FileInputStream throw, which ends the whole zip.
     */
    public static void zipDirectory(String sDirectoryPath, String zipfile) {
        try {

            File inFolder = new File(sDirectoryPath);
            // listFiles() returns null when the directory cannot be read. Returning here avoids
            // creating an empty zip file.
            if (inFolder.isDirectory() &&
                    inFolder.listFiles() == null) {
                return;
            }
            // When sDirectoryPath is not a directory, neither check applies and an empty zip is
            // still written to zipfile.
            File outFolder = new File(zipfile);
            ZipOutputStream zopStream = null;
            InputStream docStream = null;

            zopStream = new ZipOutputStream(new FileOutputStream(outFolder));

            if (inFolder.isDirectory()) {
                for (File file : inFolder.listFiles()) {
                    int read;
                    byte data[] = new byte[1024];
                    docStream = new FileInputStream(file);

                    zopStream.putNextEntry(new ZipEntry(inFolder.getName() + File.separator +
                            file.getName()));
                    // data is reused for every chunk and only the bytes read are written, so a
                    // 2500-byte file goes out as 1024 + 1024 + 452.
                    while ((read = docStream.read(data)) != -1) {
                        zopStream.write(data, 0, read);
                        try {
                            // Pauses 10 ms after every 1024-byte chunk, which slows the zip on
                            // purpose. A 1 MB file takes at least about 10 seconds.
                            Thread.currentThread().sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Each file's stream is closed before the next one opens. zopStream.close
                    // writes the zip's central directory, without which the file cannot be read as
                    // a zip.
                    docStream.close();
                }

            }

            zopStream.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public static void showVpnOccupiedDialog(final Context context, final String currentAppName) {
        // context must be able to host a dialog, normally an Activity, because an application
        // context cannot show an AlertDialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("获取VPN授权失败");
        // The vpn_occupied string must hold a format placeholder that receives the name of the app
        // holding the VPN.
        String msg = String.format(context.getResources().getString(R.string.vpn_occupied), currentAppName);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setCancelable(true);
        // The negative button leads to the VPN settings and the positive one only dismisses;
        // because setCancelable is true, the back key also closes the dialog.
        alertDialogBuilder.setNegativeButton("去关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "去关闭" opens the system VPN settings so the user can turn off the other app's
                // always-on VPN.
                Intent intent = new Intent(Settings.ACTION_VPN_SETTINGS);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        alertDialogBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * Only null and length 0 count as empty, so " " gives false, unlike the trimming check in
     * StringUtils.
     */
    public static boolean isNullOrEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * Like isDebuggable, this needs VpnController's application to exist.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // Reads ANDROID_ID through Settings.System with the Secure key name.
        return Settings.System.getString(VpnController.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
