package app.proto;

import java.io.File;
import java.util.Date;

/**
 * Log upload task.
 */
public class LogUploadTask extends PushLogUploader.Task {

    public final PushLogUploader request;
    public final int level;
    public final String category;
    public final String name;
    public final Date startDate;
    public final Date endDate;
    public final boolean encrypt;

    public File file;

    /**
     * Inner-class task of the given request, so the outer instance must be passed to super.
     */
    public LogUploadTask(PushLogUploader request, int level, Date startDate, Date endDate, String category, String name,
            boolean encrypt) {
        request.super();
        this.request = request;
        this.level = level;
        this.startDate = startDate;
        this.endDate = endDate;
        this.category = category;
        this.name = name;
        this.encrypt = encrypt;
    }

    @Override
    public void execute() {
        // Does nothing unless logging is switched on, leaving file null so finish queues nothing.
        if (!LogSwitch.isLogEnabled()) {
            return;
        }

        try {
            // A null external files directory yields a literal "null" path prefix; a failed mkdirs
            // is caught by the isDirectory check.
            File parent = new File(PushLogUploader.getContext(request).getExternalFilesDir(null) + "/.logcache");
            parent.mkdirs();
            if (parent.isDirectory()) {
                PushLogCollector client = new PushLogCollector();
                client.setLevel(level);
                file = client.fetchLogs(PushLogUploader.getContext(request), startDate, endDate, parent);
            }
        } catch (NullPointerException e) {
            // ignore
        }
    }

    @Override
    public void finish() {
        // Only an existing fetched file is queued for upload, and the timer is reset either way.
        if ((file != null) && file.exists()) {
            PushLogUploader.getQueue(request).add(request.new LogEntry(category, name, file, encrypt));
        }

        // reset timer
        PushLogUploader.resetTimer(request, 0);
    }

}
