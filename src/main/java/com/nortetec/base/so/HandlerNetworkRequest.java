/*
 * Fetches, verifies and loads native libraries of two kinds, with the work done on a worker
 * HandlerThread. init picks which kind to handle, sets the target files and starts the thread,
 * then buildCheckParams builds an encrypted request body for message 1. On the worker, the check
 * response's MD5 is compared with the one saved in SharedPreferences. A match with an existing
 * library file loads it directly; otherwise message 2 downloads a zip, verifyAndUnzip checks its
 * MD5 and extracts it, and loadLib calls System.load. Outcomes reach the PlayInitListener as code
 * 0 on success or 10005 with an error string.
 */
package com.nortetec.base.so;

import helper.HandlerHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.http.UrlChecker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 动态so更新远程控制和库下载
 */

public class HandlerNetworkRequest {
    private static final String TAG = "HandlerNetworkRequest";
    /**
     * Process-wide override for the originType sent in the check body; only values above zero
     * replace the default that buildCheckParams picks per kind.
     */
    private static int sOriginType = -1;
    /**
     * Static, so once a kind loads in this process every later init for it, on any instance,
     * answers "Already initialized!" without network work.
     */
    private static boolean libLoaded = false;
    private static boolean webrtcLibLoaded = false;
    private String checkUrl, postParams, downloadUrl;
    /**
     * Server MD5 from the last successful check; verifyAndUnzip rejects a downloaded zip whose
     * file MD5 differs from it.
     */
    private String expectedMd5;
    /**
     * 1 aries-cmls, 2 webrtc
     */
    private int libType;
    /**
     * The type given to init; 3 makes loadLib start a second check for kind 2 once kind 1 has
     * loaded.
     */
    private int loadType;
    /**
     * Only the pair for each kind that init still needs to load is assigned, so libType decides
     * which pair may be used.
     */
    private File libFile, webrtcLibFile, zipFile, webrtcZipFile;
    private Context context;
    private PlayInitListener listener;
    private Handler handler;
    private HandlerThread workerThread;
    /**
     * Boxed and mutable: loadLib sets it to false after a failed load so the next check asks for
     * the 32-bit build, and it is unboxed in that test.
     */
    private Boolean is64Bit;
    private boolean isAltType;

    /**
     * Posts params to hostUrl up to three times, retrying after a non-200 status or any exception;
     * the first 200 response goes to handleCheckResult and the method returns with no callback of
     * its own. If UrlChecker rejects the URL, or every attempt fails, the listener gets 10005 with
     * the last message. Runs on the worker thread through message 1.
     */
    private void httpRequest(String hostUrl, String params) {
        String msg = null;
        if (UrlChecker.isAllowed(hostUrl)) {
            for (int i = 3; i > 0; i--) {
                SWLog.d(15, "httpRequest hostUrl: " + hostUrl);
                HttpURLConnection urlConnection = null;
                try {
                    URL url = new URL(hostUrl);

                    urlConnection = (HttpURLConnection) url.openConnection();
                    // Redirects are not followed, so a 3xx counts as a failed attempt instead of
                    // sending the body on to a host UrlChecker never saw.
                    urlConnection.setInstanceFollowRedirects(false);

                    urlConnection.setRequestMethod("POST");
                    urlConnection.setConnectTimeout(20000);
                    urlConnection.setReadTimeout(20000);
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    OutputStream os = urlConnection.getOutputStream();
                    os.write(params.getBytes("UTF-8"));
                    os.flush();
                    os.close();

                    int resCode = urlConnection.getResponseCode();
                    // For status 400 and above getInputStream throws an IOException, so those
                    // attempts end in the -4 branch rather than the errCode branch below.
                    String result = readStream(urlConnection.getInputStream());
                    if (200 == resCode) {
                        handleCheckResult(result);
                        return;
                    } else {
                        msg = "errCode：" + resCode + ", info: " + result;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    msg = "errCode：-4, type: " + libType + ", info: " + e.getMessage();
                }
            }
        } else {
            msg = "check so lib hostUrl：" + hostUrl + " is not allowed by SSRF.";
        }
        // Reached only when no attempt returned 200, carrying the message from the last attempt or
        // the UrlChecker rejection.
        if (null != listener)
            listener.initCallBack(10005, msg);
    }

    /**
     * Downloads the zip for the current libType into zipFile or webrtcZipFile and hands off to
     * verifyAndUnzip, which reports the outcome itself, so a 200 response returns with no callback
     * here. Any other status, a malformed URL or an I/O error leads to 10005 with -6, -7 or -8.
     */
    private void downloadLib(String dlUrl) {
        String msg = null;
        if (UrlChecker.isAllowed(dlUrl)) {
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                URL url = new URL(dlUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                // 超时为20 秒
                urlConnection.setInstanceFollowRedirects(false);
                urlConnection.setConnectTimeout(20 * 1000);
                urlConnection.setReadTimeout(20 * 1000);
                int responseCode = urlConnection.getResponseCode();
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    if (libType == 1) {
                        // An earlier zip is removed and the parent directory created so the
                        // FileOutputStream opens a fresh file in an existing folder.
                        if (zipFile.exists())
                            zipFile.delete();
                        File file = zipFile.getParentFile();
                        if (null != file && !file.exists())
                            file.mkdirs();
                        outputStream = new FileOutputStream(zipFile);
                    } else {
                        if (webrtcZipFile.exists())
                            webrtcZipFile.delete();
                        File file = webrtcZipFile.getParentFile();
                        if (null != file && !file.exists())
                            file.mkdirs();
                        outputStream = new FileOutputStream(webrtcZipFile);
                    }


                    inputStream = urlConnection.getInputStream();
                    int size;
                    // Copies the body in 20 KB chunks until read returns -1.
                    byte[] bytes = new byte[20480];
                    while ((size = inputStream.read(bytes, 0, bytes.length)) != -1) {
                        outputStream.write(bytes, 0, size);
                    }

                    verifyAndUnzip();

                    return;
                } else {
                    msg = "errCode：-6, type: " + libType + ", info: download error, responseCode: " + responseCode;

                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                msg = "errCode：-7, type: " + libType + ", info: " + e.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
                msg = "errCode：-8, type: " + libType + ", info: " + e.getMessage();
            } finally {
                if (null != inputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            msg = "Download so hostUrl：" + dlUrl + " is not allowed by SSRF.";
        }
        if (null != listener)
            listener.initCallBack(10005, msg);
    }

    /**
     * Reads the stream as text in the platform default charset and joins lines with no separator,
     * so line breaks are dropped. Returns null for a null stream and whatever was read so far if
     * an I/O error occurs.
     */
    private static String readStream(InputStream is) {
        if (null == is) {
            return null;
        }
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        StringBuilder total = new StringBuilder();
        String line;
        try {
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                r.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return total.toString();
    }

    /**
     * Joins entries as key=value pairs separated by &, in the TreeMap's sorted key order,
     * appending keys and values as given; for example {nonce=123, appkey=k} becomes
     * "appkey=k&nonce=123". A null map gives null.
     */
    private String buildQuery(TreeMap<String, String> tree) {
        if (tree == null)
            return null;

        StringBuilder builder = new StringBuilder();
        for (Iterator<Map.Entry<String, String>> it = tree.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            if (it.hasNext()) {
                builder.append("&");
            }
        }

        return builder.toString();
    }

    /**
     * Extracts a single entry from the zip into dir and reports whether that worked. Directory
     * entries and entries whose name does not contain tempSo are skipped; the first match is
     * written to a file named tempSo inside dir, then the zip is closed and true returned. False
     * means the zip could not be opened, no entry matched, or reading or writing the entry failed.
     */
    private Boolean unzipLib(File file, String dir) {
        SWLog.d(15, "" + file.getAbsolutePath());
        SWLog.d(15, "" + dir);
        ZipFile zipFile;
        try {
            //这里处理的是zip包
            zipFile = new ZipFile(file);

        } catch (IOException e) {
            e.printStackTrace();
            SWLog.d(15, "upZipFile.ZipFile:" + e.getMessage());
            return false;
        }

        Enumeration<?> zipEnum = zipFile.entries();
        while (zipEnum.hasMoreElements()) {
            ZipEntry zipEntry = (ZipEntry) zipEnum.nextElement();
            if (zipEntry.isDirectory()) {
                // 处理压缩文件包含文件夹的情况
                continue;
            } else {
                InputStream in;
                BufferedOutputStream out;
                //s_type (1:aries-cmls, 2:webrtc)
                byte[] b = new byte[1024];
                File unzippedFile;
                String tempSo;
                // For kind 2 only entries whose name contains this marker are extracted.
                if (libType == 2) {
                    tempSo = "libjingle_peerconnection_mci_so";
                } else {
                    tempSo = "";
                }
                if (zipEntry.getName().contains(tempSo)) {
                    unzippedFile = new File(dir, tempSo + "");
                    // A stale copy is removed first; a failed delete is only logged, and the
                    // FileOutputStream below truncates the file anyway.
                    if (unzippedFile.exists()) {
                        boolean delete = unzippedFile.delete();
                        if (!delete) {
                            SWLog.d(15, "delete file fail:" + unzippedFile.getAbsolutePath());
                        }
                    }
                    try {
                        unzippedFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    continue;
                }
                String entryName = zipEntry.getName();
                if (null == entryName || !entryName.endsWith("")) {
                    continue;
                }
                try {
                    in = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                } catch (IOException e) {
                    SWLog.d(15, "upZipFile.BufferedInputStream:" + e.getMessage());
                    return false;
                }

                try {
                    out = new BufferedOutputStream(new FileOutputStream(unzippedFile));
                } catch (FileNotFoundException e) {
                    SWLog.d(15, "upZipFile.BufferedOutputStream:" + e.getMessage());
                    return false;
                }

                int len;
                try {
                    while ((len = in.read(b, 0, b.length)) != -1) {
                        out.write(b, 0, len);
                    }
                } catch (IOException e) {
                    SWLog.d(15, "upZipFile.write:" + e.getMessage());
                    return false;
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                SWLog.d(15, "zip2:" + unzippedFile.exists() + "" + unzippedFile.isFile() + "~~~" + unzippedFile.getAbsolutePath());
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Returns after the first extracted entry, so any later matching entries are
                // ignored.
                return true;
            }
        }
        try {
            zipFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // No entry matched.
        return false;
    }

    /**
     * Builds the form body for the check request and passes the handler and code 1 to
     * HandlerHelper; the handler's case 1 runs httpRequest. The JSON's originType and sdkVersion
     * depend on libType, isAltType and is64Bit: kind 1, not alternate, 64-bit gives "164", and
     * kind 2 ignores isAltType. The JSON is encrypted with SecretUtil and sent as bodyParams. A
     * JSON or encryption failure reports 10005 with -1 or -2 and sends nothing. loadLib also calls
     * this to start a new check.
     */
    private void buildCheckParams(boolean is64Bit, boolean isAltType) {
        TreeMap<String, String> bodyTree = new TreeMap<>();
        bodyTree.put("appkey", "");
        bodyTree.put("nonce", "123");
        bodyTree.put("", "2");
        bodyTree.put("", "");
        JSONObject jsonObject = new JSONObject();
        try {
            if (libType == 1) {
                if (isAltType) {
                    //备用包参数处理
                    if (is64Bit) {
                        jsonObject.put("originType", "264");
                    } else {
                        jsonObject.put("originType", "232");
                    }
                } else if (is64Bit) {
                    jsonObject.put("originType", "164");
                } else {
                    jsonObject.put("originType", "132");
                }
                jsonObject.put("sdkVersion", "3.0.19");
            } else if (libType == 2) {
                if (is64Bit) {
                    jsonObject.put("originType", "364");
                } else {
                    jsonObject.put("originType", "332");
                }
                jsonObject.put("sdkVersion", "3.0.12");
            } else {
                // Any other libType stops here with no request and no callback.
                return;
            }
            // Replaces the string computed above with the int set through setOriginType.
            if (sOriginType > 0) {
                jsonObject.put("originType", sOriginType);
                SWLog.i(TAG, "checkLib sOriginType: " + sOriginType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            String err = "errCode：-1, type: " + libType + ", info: " + e.getMessage();
            if (null != listener) {
                listener.initCallBack(10005, err);
            }
            return;
        }
        try {
            com.nortetec.base.util.SecretUtil secretUtil = new com.nortetec.base.util.SecretUtil();
            bodyTree.put("bodyParams", secretUtil.encrypt(jsonObject.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            String err = "errCode：-2, type: " + libType + ", info: " + e.getMessage();
            if (null != listener) {
                listener.initCallBack(10005, err);
            }
            return;
        }
        postParams = buildQuery(bodyTree);
        HandlerHelper.sendEmptyMessage(handler, 1);
    }

    /**
     * Parses the check response. With resultCode 0, resultInfo is the expected MD5; the library is
     * loaded directly only when it equals the MD5 saved for this kind and the library file exists.
     * Otherwise the zipAddress is stored and message 2 starts a download. Any other resultCode
     * gives -12, and unparsable JSON or a missing resultInfo gives -5.
     */
    private void handleCheckResult(String result) {
        SWLog.d(15, "handercheckLibResult contents: " + result);
        try {
            JSONObject resultObj = new JSONObject(result);
            //resultCode 为 0 表示成功
            if (resultObj.has("resultCode") && 0 == resultObj.getInt("resultCode")) {
                String serverMd5 = resultObj.getString("resultInfo");
                // Stored before branching because verifyAndUnzip checks the download against this
                // field later.
                expectedMd5 = serverMd5;
                SharedPreferences preferences = context.getSharedPreferences("com.nortetec.base.so.HandlerNetworkRequest.params", Context.MODE_PRIVATE);
                String mdmsg = "";
                boolean fileExists = false;
                if (libType == 1) {
                    mdmsg = preferences.getString("libMD5", "");
                    if (libFile.exists() && libFile.isFile())
                        fileExists = true;
                } else if (libType == 2) {
                    mdmsg = preferences.getString("libWebrtcMD5", "");
                    if (webrtcLibFile.exists() && webrtcLibFile.isFile())
                        fileExists = true;
                }
                SWLog.d(15, "handlerCheckLibResult md5:" + serverMd5 + ", libMd5: " + mdmsg);
                //解析服务器返回地址
                //验证文件本地文件是否完整
                if (mdmsg.equals(serverMd5) && fileExists) {
                    loadLib();
                } else {
                    // May be null; the handler's case 2 then reports -10 instead of downloading.
                    downloadUrl = parseZipAddress(resultObj);
                    HandlerHelper.sendEmptyMessage(handler, 2);
                }
            } else {
                String msg = "errCode：-12, type: " + libType + ", info: " + result;
                if (null != listener) {
                    listener.initCallBack(10005, msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            String msg = "errCode：-5, type: " + libType + ", info: " + e.getMessage();
            if (null != listener) {
                listener.initCallBack(10005, msg);
            }
        }
    }

    /**
     * Returns the zipAddress string, or null when the field is absent or cannot be read as a
     * string.
     */
    private String parseZipAddress(JSONObject resultObjparseZipAddress) {
        if (resultObjparseZipAddress.has("zipAddress")) {
            try {
                return resultObjparseZipAddress.getString("zipAddress");
            } catch (JSONException e) {
                e.printStackTrace();
                SWLog.d(15, "getZipUrl parse url failed!");
            }
        }
        //接口返回zipAddress字段为空
        return null;
    }

    /**
     * Checks the downloaded zip against expectedMd5. On a mismatch, or when no MD5 could be
     * computed, the zip is deleted and -9 is reported. On a match the MD5 is saved under the
     * kind's preference key, the zip is extracted into the library file's directory, and loadLib
     * runs. A failed extraction also reports -9, without the mismatch text.
     */
    private void verifyAndUnzip() {
        SharedPreferences preferences = context.getSharedPreferences("com.nortetec.base.so.HandlerNetworkRequest.params", Context.MODE_PRIVATE);
        File downloadedFile = libType == 1 ? zipFile : webrtcZipFile;
        String fileMd5 = com.nortetec.base.util.SecretUtil.getFileMd5(downloadedFile, "");
        if (null == fileMd5 || !fileMd5.equals(expectedMd5)) {
            downloadedFile.delete();
            String err = "errCode：-9, type: " + libType + ", info: md5 mismatch";
            if (null != listener) {
                listener.initCallBack(10005, err);
            }
            return;
        }
        if (libType == 1) {
            // Saving here is what lets a later check skip the download, provided the library file
            // also exists.
            preferences.edit().putString("libMD5", fileMd5).apply();
            if (unzipLib(zipFile, libFile.getParent()))
                loadLib();
            else {
                String err = "errCode：-9, type: " + libType + "";
                if (null != listener) {
                    listener.initCallBack(10005, err);
                }
            }
        } else {
            preferences.edit().putString("libWebrtcMD5", fileMd5).apply();
            if (unzipLib(webrtcZipFile, webrtcLibFile.getParent()))
                loadLib();
            else {
                String err = "errCode：-9, type: " + libType + "";
                if (null != listener) {
                    listener.initCallBack(10005, err);
                }
            }
        }
    }

    /**
     * Loads the current kind's library with System.load. On failure the library and its zip are
     * deleted. If is64Bit was still true it becomes false and a new check starts for the 32-bit
     * build; otherwise the saved MD5 is replaced and -11 is reported. On success the kind's static
     * flag is set and the listener gets 0. The exception is init type 3 right after kind 1 loads:
     * libType switches to 2 and a new check starts, so the success callback comes after kind 2.
     */
    private void loadLib() {
        SWLog.d(15, "");
        File toLoadFile = webrtcLibFile;
        File zipFile = webrtcZipFile;
        if (libType == 1) {
            toLoadFile = libFile;
            zipFile = this.zipFile;
        }
        try {
            // Catches Throwable because a failed native load raises UnsatisfiedLinkError, which is
            // an Error rather than an Exception.
            System.load(toLoadFile.getAbsolutePath());

        } catch (Throwable e) {
            e.printStackTrace();
            toLoadFile.delete();
            zipFile.delete();
            SWLog.d(15, "" + is64Bit);
            // Only the first failure falls back; with is64Bit now false, a second failure takes
            // the error path below.
            if (is64Bit) {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                is64Bit = false;
                SWLog.d(15, "reload 32bit so");
                buildCheckParams(is64Bit, isAltType);
                return;
            }

            String msg = "errCode：-11, type: " + libType + ", info: " + e.getMessage();
            SharedPreferences preferences = context.getSharedPreferences("com.nortetec.base.so.HandlerNetworkRequest.params", Context.MODE_PRIVATE);
            if (libType == 1) {

                // Unless the server sends this exact string as its MD5, the next check downloads
                // again instead of reusing the file that failed to load.
                preferences.edit().putString("libMD5", "error md5").apply();
            } else {
                preferences.edit().putString("libWebrtcMD5", "error md5").apply();
            }
            if (null != listener) {
                listener.initCallBack(10005, msg);
            }
            return;
        }
        SWLog.d(15, "init play start");
        if (libType == 1) {
            libLoaded = true;
            // Kind 2 then goes through the same check, download and load steps on this worker
            // thread.
            if (loadType == 3) {
                libType = 2;
                buildCheckParams(is64Bit, isAltType);
                return;
            }

        } else {
            webrtcLibLoaded = true;
        }
        if (null != listener)
            listener.initCallBack(0, "");
    }

    /**
     * Static, so the override applies to check requests built later by any instance.
     */
    public static void setOriginType(int originType) {
        sOriginType = originType;
    }

    /**
     * @param type (1:aries-cmls, 2:webrtc, 3:配置所有的so包)
     */
    public void init(String hostUrl, String sdkkey, String token, boolean is64Bit, boolean isAltType, int type,
                     Context context, PlayInitListener listener) {
        // Starts one load cycle. Type 1 or 2 handles that kind alone; type 3 takes kind 1 if it is
        // not yet loaded, else kind 2. When every requested kind is already loaded the listener
        // gets 0 with "Already initialized!", and an empty hostUrl reports -3. Otherwise the
        // method stores the arguments, builds checkUrl and the target files, starts a worker
        // HandlerThread with its Handler, and builds the first check request.
        boolean isLoadCompleted = false;
        switch (type) {
            case 1:
                if (!libLoaded) {
                    libType = 1;
                } else {
                    isLoadCompleted = true;
                }
                break;
            case 2:
                if (!webrtcLibLoaded) {
                    libType = 2;
                } else {
                    isLoadCompleted = true;
                }
                break;
            case 3:
                if (!libLoaded) {
                    libType = 1;
                } else if (!webrtcLibLoaded) {
                    libType = 2;
                }
                if (libLoaded && webrtcLibLoaded) {
                    isLoadCompleted = true;
                }
                break;
            // Unknown types return before any state changes and without notifying the listener.
            default:
                return;
        }

        if (isLoadCompleted) {
            SWLog.d(15, "checkLib so is loaded");
            if (null != listener) {
                listener.initCallBack(0, "Already initialized!");
            }
            return;

        }
        if (TextUtils.isEmpty(hostUrl)) {
            if (null != listener) {
                String err = "errCode：-3, info: hostUrl is null";
                listener.initCallBack(10005, err);
            }
            return;
        }
        this.context = context;
        this.is64Bit = is64Bit;
        this.isAltType = isAltType;
        this.loadType = type;
        // The sdk key and token are appended to the dc query value exactly as given.
        checkUrl = hostUrl + "/command/control/checkControlSo.html?dc="
                + sdkkey + "" + token;
        this.listener = listener;
        if ((loadType == 1 || loadType == 3)
                && !libLoaded) {
            //主用包下载target
            zipFile = new File(this.context.getDir(
                    "", Context.MODE_PRIVATE).getAbsoluteFile(),
                    "");
            libFile = new File(this.context.getDir(
                    "", Context.MODE_PRIVATE).getAbsoluteFile(), "");
        }
        if ((loadType == 2 || loadType == 3)
                && !webrtcLibLoaded) {
            webrtcZipFile = new File(this.context.getDir(
                            "", Context.MODE_PRIVATE).getAbsoluteFile(),
                    "");
            webrtcLibFile = new File(this.context.getDir(
                            "", Context.MODE_PRIVATE).getAbsoluteFile(),
                    "libjingle_peerconnection_mci_so.so");
        }

        // Each call creates a new thread and overwrites these fields, so release stops only the
        // thread from the latest call.
        workerThread = new HandlerThread("load so thread");
        workerThread.start();
        // Messages run one at a time on the worker thread: 1 sends the check request with the
        // current checkUrl and postParams, and 2 downloads from downloadUrl or reports -10 when it
        // is empty.
        handler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        //http请求，获取配置信息
                        httpRequestFor(HandlerNetworkRequest.this,
                                getCheckUrl(HandlerNetworkRequest.this),
                                getPostParams(HandlerNetworkRequest.this));
                        break;
                    case 2:
                        //下载库
                        if (!TextUtils.isEmpty(getDownloadUrl(HandlerNetworkRequest.this))) {
                            downloadLibFor(HandlerNetworkRequest.this,
                                    getDownloadUrl(HandlerNetworkRequest.this));
                        } else {
                            String errorMsg = "errCode：-10, type: "
                                    + getLibType(HandlerNetworkRequest.this) + ", info: mDlUrl is null";
                            if (null != getListener(HandlerNetworkRequest.this)) {
                                getListener(HandlerNetworkRequest.this).initCallBack(10005, errorMsg);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        buildCheckParams(this.is64Bit, this.isAltType);

    }

    /**
     * These static accessors let the anonymous Handler in init reach this instance's private
     * fields and methods by passing the instance explicitly.
     */
    public static void httpRequestFor(HandlerNetworkRequest handlerNetworkRequest, String checkUrl,
                                String postParams) {
        handlerNetworkRequest.httpRequest(checkUrl, postParams);
    }

    public static String getPostParams(HandlerNetworkRequest handlerNetworkRequest) {
        return handlerNetworkRequest.postParams;
    }

    public static String getCheckUrl(HandlerNetworkRequest handlerNetworkRequest) {
        return handlerNetworkRequest.checkUrl;
    }

    public static void downloadLibFor(HandlerNetworkRequest handlerNetworkRequest, String downloadUrl) {
        handlerNetworkRequest.downloadLib(downloadUrl);
    }

    public static String getDownloadUrl(HandlerNetworkRequest handlerNetworkRequest) {
        return handlerNetworkRequest.downloadUrl;
    }

    public static PlayInitListener getListener(HandlerNetworkRequest handlerNetworkRequest) {
        return handlerNetworkRequest.listener;
    }

    public static int getLibType(HandlerNetworkRequest handlerNetworkRequest) {
        return handlerNetworkRequest.libType;
    }

    /**
     * Drops queued messages, quits the worker looper and clears the listener; every callback site
     * checks the listener for null, so none fires afterwards. The static loaded flags and the
     * origin override keep their values.
     */
    public void release() {
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != workerThread) {
            workerThread.quit();
            workerThread = null;
        }
        listener = null;
    }

}
