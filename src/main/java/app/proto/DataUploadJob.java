package app.proto;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.push.core.PushConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the records cached in push_cdata.data, keeping at most the newest 4000 per upload, and
 * deletes the file after each attempt that gets past the checks.
 */
public class DataUploadJob extends JobScheduler.Job {
    public Context context;
    public SharedPreferences prefs;
    public PushConfig config;

    public DataUploadJob(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        this.config = PushConfig.getInstance(context);
    }

    public final boolean is3GUploadDue() {
        if (!this.config.getBoolean(PushSetting.Upload3GSwitch.getKey(), true)) {
            return false;
        }
        int frequencyKey = PushSetting.Upload3GFrequency.getKey();
        // Seconds since the last stored upload, compared against the configured interval, which is
        // never allowed below 86400 seconds (one day). A default of 432000 is five days. With no
        // stored timestamp the -1 default makes the gap about the current epoch, so the upload is
        // due.
        return Math.abs((System.currentTimeMillis() / 1000) - this.prefs.getLong("last_upload_data_timestamp", -1L)) > ((long) Math.max(86400, this.config.getInt(frequencyKey, 432000)));
    }

    public final boolean is4GUploadDue() {
        if (!this.config.getBoolean(PushSetting.Upload4GSwitch.getKey(), true)) {
            return false;
        }
        int frequencyKey = PushSetting.Upload4GFrequency.getKey();
        // Same check with a 259200-second (three-day) default, still clamped to a minimum of
        // 86400.
        return Math.abs((System.currentTimeMillis() / 1000) - this.prefs.getLong("last_upload_data_timestamp", -1L)) > ((long) Math.max(86400, this.config.getInt(frequencyKey, 259200)));
    }

    @Override
    public void run() {
        File file = new File(context.getExternalFilesDir(null), "push_cdata.data");
        // When uploading is not allowed, the cache is kept unless it has grown past 1863680 bytes
        // (1820 KiB).
        if (!NetUtils.isUploadAllowed(context)) {
            // 如果文件较大(大于1.8M) 则删除数据
            if (file.length() > 1863680L) {
                file.delete();
            }
            return;
        }
        if (shouldSkipUpload()) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        // This returns null when the handler has no name, and then the file is deleted without
        // uploading.
        List<CacheRecord> dataCollectionResults = readRecords(file);
        if (!CollectionUtils.isEmpty(dataCollectionResults)) {
            int size = dataCollectionResults.size();
            // Keeps the last 4000 records, the newest ones appended to the file, and drops the
            // older ones.
            if (size > 4000) {
                dataCollectionResults = dataCollectionResults.subList(size - 4000, size);
            }
            DataCollectionPayload dataCollectionContainer = new DataCollectionPayload();
            dataCollectionContainer.setRecords(dataCollectionResults);
            byte[] message = IoUtils.compress(MessageSerializer.serialize(dataCollectionContainer));
            PushRequest pushRequest = new PushRequest("-1", false);
            pushRequest.setCommand(DataCommand.DataCollection.value);
            pushRequest.setPayload(message);
            MessageHandler handler = HandlerHolder.getInstance().getHandler();
            if (handler != null) {
                handler.onMessage(pushRequest, ActionType.Notification, null);
            }
            // The timestamp is stored even when no handler received the request, so the next
            // attempt waits a full interval.
            saveUploadTime();
        }
        // Deletes the file even when it held no readable records, so a corrupt cache does not
        // block later runs.
        file.delete();
    }

    public final void saveUploadTime() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("last_upload_data_timestamp", System.currentTimeMillis() / 1000);
        edit.commit();
    }

    public final boolean shouldSkipUpload() {
        // On low battery this returns false, meaning "do not skip", so the checks below are
        // bypassed.
        if (NetUtils.isLowBattery(this.context)) {
            return false;
        }
        if (NetUtils.isWifi(this.context) || NetUtils.isMobileNetwork(this.context)) {
            if (!is4GUploadDue()) {
                return true;
            }
        }
        if (NetUtils.is3GNetwork(this.context) && !is3GUploadDue()) {
            return true;
        }
        // Any 4G connection skips the upload, even when the 4G interval is due.
        return NetUtils.is4GNetwork(this.context);
    }

    public final void saveJobResult(CacheRecord dataCollectionResult) {
        // Only install-list records count here. Data starting with "same_" leaves the stored
        // result unchanged.
        if (dataCollectionResult.category == ReportType.AppInstallList && !dataCollectionResult.data.startsWith("same_")) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putLong("dc_job_result_time_4", dataCollectionResult.time);
            edit.putString("dc_job_result_4", StringCodec.encode(dataCollectionResult.data));
            edit.commit();
        }
    }

    public final List<CacheRecord> readRecords(File file) {
        String name;
        FileLock fileLock = null;
        FileInputStream fileInputStream = null;
        RandomAccessFile randomAccessFile = null;
        MessageHandler handler = HandlerHolder.getInstance().getHandler();
        if (handler == null) {
            name = "";
        } else {
            name = handler.getName();
        }
        if (TextUtils.isEmpty(name)) {
            // The handler name is used as the key for the records, so without a name nothing can
            // be read.
            return null;
        }
        ArrayList<CacheRecord> records = new ArrayList<>();
        byte[] lengthBytes = new byte[4];
        // Holds the in-process monitor and also a file lock on push_cdata.lock, so readers in this
        // process and in other processes do not overlap.
        synchronized (BroadcastActions.LOCK) {
            try {
                File lockFile = new File(context.getExternalFilesDir(null), "push_cdata.lock");
                IoUtils.ensureFile(lockFile);
                randomAccessFile = new RandomAccessFile(lockFile, "rw");
                fileLock = randomAccessFile.getChannel().lock();
                fileInputStream = new FileInputStream(file);
                // Each record is a 4-byte length followed by that many encoded bytes
                while (fileInputStream.read(lengthBytes) == 4) {
                    int length = ByteUtils.bytesToInt(lengthBytes);
                    // A negative length or one longer than the remaining bytes means the record is
                    // truncated or corrupt, so reading stops there.
                    if (length < 0 || length > fileInputStream.available()) {
                        break;
                    }
                    byte[] recordBytes = new byte[length];
                    if (fileInputStream.read(recordBytes) != length) {
                        break;
                    }
                    byte[] decrypted = CipherUtils.decrypt(name, recordBytes);
                    // Records that come back null or empty are skipped, and reading goes on with
                    // the next one.
                    if (decrypted != null && decrypted.length != 0) {
                        CacheRecord record = new CacheRecord();
                        MessageSerializer.deserialize(record, decrypted);
                        records.add(record);
                        saveJobResult(record);
                    }
                }
            } catch (Exception unused) {
                // Records read before the failure are still returned
            } finally {
                if (fileLock != null && fileLock.isValid()) {
                    try {
                        fileLock.release();
                    } catch (IOException unused2) {
                    }
                }
                IoUtils.closeQuietly(fileInputStream);
                IoUtils.closeQuietly(randomAccessFile);
            }
            return records;
        }
    }

    @Override
    public String getJobId() {
        return "1";
    }
}
