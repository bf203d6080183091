/*
 * Prepares a list of TinyData items and hands them to an UploadListener grouped by topic.
 * uploadTinyData calls groupByCategory, which fills defaults on each item in place and builds one
 * list per topic. uploadGroups then passes each non-empty list to the listener, with the package
 * name of its first item. A null or empty input list is logged and nothing is uploaded.
 */
package app.proto;

import android.content.Context;
import android.text.TextUtils;

import app.log.LogUtil;
import app.push.core.DeviceIdProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TinyDataCacheUploader {

    /**
     * Mutates the item in place and always overwrites the timestamp. The package name is filled
     * before the topic, so an item with neither gets the context's package name as its topic.
     */
    public static void fillDefaults(Context context, TinyData data) {
        if (data.needChannel) {
            data.setChannel("push_sdk_channel");
        }

        if (TextUtils.isEmpty(data.getDeviceId())) {
            data.setDeviceId(DeviceIdProvider.getDeviceId());
        }
        data.setTimestamp(System.currentTimeMillis());

        if (TextUtils.isEmpty(data.getPackageName())) {
            data.setPackageName(context.getPackageName());
        }
        // An empty topic defaults to the package name.
        if (TextUtils.isEmpty(data.getTopic())) {
            data.setTopic(data.getPackageName());
        }
    }

    /**
     * Returns null for a null or empty list. The grouping key is the topic after defaults, so
     * items keep their input order within a group, while HashMap gives no order between groups.
     */
    public static HashMap<String, ArrayList<TinyData>> groupByCategory(Context context, List<TinyData> itemsUploading) {
        if (itemsUploading == null || itemsUploading.size() == 0) {
            return null;
        }
        HashMap<String, ArrayList<TinyData>> messageMap = new HashMap<String, ArrayList<TinyData>>();

        for (TinyData data : itemsUploading) {
            fillDefaults(context, data);
            String key = data.getTopic();

            ArrayList<TinyData> dataList = messageMap.get(key);
            if (dataList == null) {
                dataList = new ArrayList<TinyData>();
                messageMap.put(data.getTopic(), dataList);
            }

            dataList.add(data);
        }

        return messageMap;
    }


    /**
     * Each group is handled in its own try, so an exception thrown by the listener skips only that
     * group.
     */
    public static void uploadGroups(Context context, UploadListener uploadListener, HashMap<String, ArrayList<TinyData>> upload) {
        for (Map.Entry<String, ArrayList<TinyData>> entry : upload.entrySet()) {
            try {
                ArrayList<TinyData> dataList = entry.getValue();
                if (dataList == null || dataList.size() == 0) {
                    continue;
                }
                // The package name comes from the first item only, even if other items in the
                // group carry a different one.
                TinyData dataSample = dataList.get(0);
                uploadListener.onUpload(dataList, dataSample.getPackageName(), entry.getKey());
            } catch (Exception e) {

            }
        }
    }

    public static void uploadTinyData(Context context, UploadListener uploadListener, List<TinyData> itemsUploading) {
        HashMap<String, ArrayList<TinyData>> upload = groupByCategory(context, itemsUploading);
        // groupByCategory returns null for empty input, so both checks lead to the same
        // log-and-return path.
        if (upload == null || upload.size() == 0) {
            LogUtil.logInfo("TinyData TinyDataCacheUploader.uploadTinyData itemsUploading == null || itemsUploading.size() == 0  ts:" + System.currentTimeMillis());
            return;
        }

        uploadGroups(context, uploadListener, upload);
    }
}
