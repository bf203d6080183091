/*
 * Keeps two maps under its own lock, infos for the saved records and tasks for the Task of each
 * key, plus a fixed pool of MAX_RUNNING threads. addTask and start move a record to WAITING and
 * queue its Task. Task.run then moves it through PREPARING and DOWNLOADING to FINISH, ERROR or the
 * state chosen by a pause. pause and removeTask flag the Task and cancel its HTTP call, and the
 * download thread then writes the final state itself. Each change is saved through
 * DownloadDbManager and announced through the post methods on the main thread.
 */
package downloader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.core.RxBus;
import app.download.callback.DownloadListener2;
import download.DownloadDbManager;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the download tasks, keyed by game id, a few at a time. Each task writes into its target
 * file from the length recorded in its row (a Range request), and its state and lengths are kept
 * in download_table, so a paused, failed or interrupted download continues where it stopped.
 * Events go to the task's listener on the main thread, or on RxBus when a task has none.
 */
public class DownloadManager {

    /**
     * NONE, PAUSE and ERROR can be started; WAITING, PREPARING and DOWNLOADING are active and can
     * be paused; FINISH is final; REMOVED is set only on a record that is being removed.
     */
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int PREPARING = 2;
    public static final int DOWNLOADING = 3;
    public static final int PAUSE = 4;
    public static final int FINISH = 5;
    public static final int ERROR = 6;
    public static final int REMOVED = 7;

    /** Downloads that run at the same time; the rest wait in the queue. */
    public static final int MAX_RUNNING = 3;
    /**
     * Minimum gap between progress updates while bytes arrive; each update also writes the row.
     */
    public static final long REFRESH_MILLIS = 300L;
    public static final int BUFFER_SIZE = 8192;

    /**
     * volatile is what lets the double-checked lock below hand a fully built instance to other
     * threads.
     */
    public static volatile DownloadManager instance;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    // The constructor loads every record that DownloadDbManager.getAll returns, so
                    // the first call pays for that.
                    instance = new DownloadManager(Executors.newFixedThreadPool(MAX_RUNNING));
                }
            }
        }
        return instance;
    }

    public final Executor executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both maps are guarded by this and keep insertion order, which getTasks and getAllTasks
     * return.
     */
    public final Map<String, DownloadInfo> infos = new LinkedHashMap<>();
    public final Map<String, Task> tasks = new LinkedHashMap<>();

    public DownloadManager(Executor executor) {
        this.executor = executor;
        // A task that was waiting or running when the process ended is paused: nothing runs it now.
        for (DownloadInfo info : DownloadDbManager.INSTANCE.getAll()) {
            int state = info.getState();
            if (state == WAITING || state == PREPARING || state == DOWNLOADING) {
                info.setState(PAUSE);
                info.setNetworkSpeed(0);
                DownloadDbManager.INSTANCE.update(info);
            }
            infos.put(info.getTaskKey(), info);
        }
    }

    /**
     * Adds the task and starts it. A task already known under this key keeps its record (and so
     * its downloaded length) and only takes the new request and listener; a waiting, running or
     * finished one is not started again.
     */
    public void addTask(DownloadInfo downloadInfo, BaseRequest request, DownloadListener2 listener) {
        String key = downloadInfo.getTaskKey();
        DownloadInfo info;
        Task task;
        synchronized (this) {
            info = infos.get(key);
            if (info == null) {
                info = downloadInfo;
                info.setState(NONE);
                info.getTargetFile();
                if (info.getCreateTime() == 0) {
                    info.setCreateTime(System.currentTimeMillis());
                }
                infos.put(key, info);
                // The new record is stored with replace before start saves it again with update.
                DownloadDbManager.INSTANCE.replace(info);
            }
            task = tasks.get(key);
            if (task == null) {
                task = new Task(info, request, listener);
                tasks.put(key, task);
            } else {
                task.request = request;
                task.listener = listener;
            }
        }
        final DownloadInfo added = info;
        final DownloadListener2 l = listener;
        if (l != null) {
            // Posted before start posts its first progress. The main handler runs posts in order,
            // so onAdd arrives before any progress from this start.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onAdd(added);
                }
            });
        }
        start(task);
    }

    public final void start(Task task) {
        DownloadInfo info = task.info;
        synchronized (this) {
            int state = info.getState();
            // Only a stopped, paused or failed record starts; this is what keeps a waiting,
            // running or finished one from starting twice.
            if (state != NONE && state != PAUSE && state != ERROR) {
                return;
            }
            task.paused = false;
            // pauseState goes back to PAUSE, so a later pauseTask leaves the task paused even when
            // an earlier stop had set NONE.
            task.pauseState = PAUSE;
            info.setState(WAITING);
            info.setNetworkSpeed(0);
        }
        // Saving and posting happen outside the lock. The Task waits in the pool's queue while
        // MAX_RUNNING others run.
        DownloadDbManager.INSTANCE.update(info);
        postProgress(task);
        executor.execute(task);
    }

    public synchronized DownloadInfo getDownloadInfo(String key) {
        return key == null ? null : infos.get(key);
    }

    public synchronized List<DownloadInfo> getAllTasks() {
        // Returns a copy, so callers can iterate while tasks are added or removed.
        return new ArrayList<>(infos.values());
    }

    /**
     * The tasks in the order they were added; finished ones only with includeFinished.
     */
    public synchronized List<DownloadInfo> getTasks(boolean includeFinished) {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : infos.values()) {
            if (includeFinished || info.getState() != FINISH) {
                list.add(info);
            }
        }
        return list;
    }

    /** The game of a task, from the game fields kept with it; null for an unknown key. */
    public BeanGame getGame(String key) {
        // Each call builds a new BeanGame; title, package and the other game fields stay unset
        // when no game info was kept.
        DownloadInfo info = getDownloadInfo(key);
        if (info == null) return null;
        BeanGame game = new BeanGame();
        game.setId(info.getGameId());
        game.setDownA(info.getUrl());
        DownloadInfo.GameInfoBean gameInfo = info.getGameInfo();
        if (gameInfo != null) {
            game.setTitle(gameInfo.getTitle());
            game.setTitlepic(gameInfo.getTitlepic());
            game.setPackageName(gameInfo.getPackageName());
            game.setVersion(gameInfo.getVersion());
            game.setVersionCode(gameInfo.getVersionCode());
            game.setClassid(gameInfo.getClassid());
            game.setLicenseMd5(gameInfo.getLicenseMd5());
        }
        return game;
    }

    public void pauseTask(String key) {
        pause(key, PAUSE);
    }

    public void pauseAllTask() {
        for (DownloadInfo info : getAllTasks()) {
            pause(info.getTaskKey(), PAUSE);
        }
    }

    /** Stops every task like pause, and lets go of their listeners (and the screens they hold). */
    public void stopAllTask() {
        // pauseState NONE makes stopped tasks end in NONE instead of PAUSE; start accepts both.
        for (DownloadInfo info : getAllTasks()) {
            pause(info.getTaskKey(), NONE);
        }
        synchronized (this) {
            for (Task task : tasks.values()) {
                // With no listener, later events for these records go to RxBus instead.
                task.listener = null;
            }
        }
    }

    /** Starts every paused, stopped or failed task again. */
    public void startAllTask() {
        for (DownloadInfo info : getAllTasks()) {
            // taskOf supplies a Task without a request for records loaded from the database, so
            // their download builds a plain GET from the stored URL; start skips finished and
            // active records.
            start(taskOf(info));
        }
    }

    /** Removes the task, its row and its file (the installer's package, as the delete dialogs say). */
    public void removeTask(String key) {
        if (key == null) return;
        final DownloadInfo info;
        final Task task;
        synchronized (this) {
            // The record and task leave both maps first, so no later start, pause or lookup can
            // reach them during the rest of the removal.
            info = infos.remove(key);
            task = tasks.remove(key);
        }
        if (task != null) {
            // removed makes onPaused return without saving or posting. Task.pause cancels the call
            // whatever state the task is in.
            task.removed = true;
            task.pause(NONE);
        }
        DownloadDbManager.INSTANCE.delete(key);
        if (info == null) return;
        info.setState(REMOVED);
        if (!TextUtils.isEmpty(info.getFilePath())) new File(info.getFilePath()).delete();
        // The listener in place at removal gets onRemove, and RxBus also receives the record, now
        // in state REMOVED.
        final DownloadListener2 listener = task == null ? null : task.listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRemove(info);
                RxBus.getDefault().post(info);
            }
        });
    }

    public final void pause(String key, int pauseState) {
        Task task;
        boolean waiting;
        synchronized (this) {
            task = tasks.get(key);
            if (task == null) return;
            int state = task.info.getState();
            // Only active tasks can be paused; pausing an idle one does nothing.
            if (state != WAITING && state != PREPARING && state != DOWNLOADING) return;
            task.pauseState = pauseState;
            task.paused = true;
            waiting = state == WAITING;
            // A waiting Task has no thread yet, and its run will return on the flag, so its state
            // is changed here. A preparing or downloading one changes state on its own thread in
            // onPaused.
            if (waiting) {
                task.info.setState(pauseState);
                task.info.setNetworkSpeed(0);
            }
        }
        Call call = task.call;
        // Cancelling makes the blocked execute or read throw, and Task.run turns that into
        // onPaused because paused is already set.
        if (call != null) call.cancel();
        if (waiting) {
            DownloadDbManager.INSTANCE.update(task.info);
            postProgress(task);
        }
    }

    /**
     * Creates the Task on first use for a record that has none, such as one loaded at startup.
     */
    public final synchronized Task taskOf(DownloadInfo info) {
        Task task = tasks.get(info.getTaskKey());
        if (task == null) {
            task = new Task(info, null, null);
            tasks.put(info.getTaskKey(), task);
        }
        return task;
    }

    public final void postProgress(final Task task) {
        final DownloadInfo info = task.info;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the message runs, not when it is posted. The record
                // posted is the live object, so receivers see its state at delivery.
                DownloadListener2 listener = task.listener;
                if (listener != null) listener.onProgress(info);
                else RxBus.getDefault().post(info);
            }
        });
    }

    public final void postFinish(final Task task) {
        final DownloadInfo info = task.info;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener2 listener = task.listener;
                if (listener != null) listener.onFinish(info);
                else RxBus.getDefault().post(info);
            }
        });
    }

    public final void postError(final Task task, final String msg, final Exception ex) {
        final DownloadInfo info = task.info;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener2 listener = task.listener;
                if (listener != null) listener.onError(info, msg, ex);
                else RxBus.getDefault().post(info);
            }
        });
    }

    /** One download run: from the recorded length to the end, or until paused. */
    public class Task implements Runnable {
        public final DownloadInfo info;
        /**
         * volatile because addTask, stopAllTask and removeTask change these on other threads while
         * the download thread and the main thread read them.
         */
        public volatile BaseRequest request;
        public volatile DownloadListener2 listener;
        public volatile boolean paused;
        public volatile boolean removed;
        /**
         * The state that onPaused writes: PAUSE for a pause, NONE for a stop or a removal.
         */
        public volatile int pauseState = PAUSE;
        public volatile Call call;

        public Task(DownloadInfo info, BaseRequest request, DownloadListener2 listener) {
            this.info = info;
            this.request = request;
            this.listener = listener;
        }

        public final void pause(int state) {
            pauseState = state;
            paused = true;
            Call c = call;
            if (c != null) c.cancel();
        }

        @Override
        public void run() {
            synchronized (DownloadManager.this) {
                // A task paused or removed while it waited in the queue stops here without
                // touching its record.
                if (paused || info.getState() != WAITING) return;
                info.setState(PREPARING);
            }
            postProgress(this);
            try {
                download();
            } catch (Exception e) {
                // Any failure after a pause, including the cancelled call's IOException, counts as
                // a pause and not as an error.
                if (paused) {
                    onPaused();
                } else {
                    info.setState(ERROR);
                    info.setNetworkSpeed(0);
                    DownloadDbManager.INSTANCE.update(info);
                    String msg = e.getMessage();
                    // An exception without a message is reported by its toString, so onError
                    // always gets some text.
                    postError(this, TextUtils.isEmpty(msg) ? e.toString() : msg, e);
                }
            } finally {
                // Cleared so a later pause does not cancel a call that has already ended.
                call = null;
            }
        }

        public final void onPaused() {
            if (removed) return;
            info.setState(pauseState);
            info.setNetworkSpeed(0);
            DownloadDbManager.INSTANCE.update(info);
            postProgress(this);
        }

        public final void download() throws IOException {
            File file = info.getTargetFile();
            File folder = file.getParentFile();
            if (folder != null && !folder.exists() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            // Only bytes both on disk and recorded count; anything past the record is dropped.
            long start = Math.min(info.getDownloadLength(), file.exists() ? file.length() : 0);
            if (start < 0) start = 0;

            BaseRequest req = request;
            if (req == null) {
                // A Task without a request, such as one from taskOf, downloads the stored URL with
                // a plain GET and keeps that request for its next run.
                req = OkGo.get(info.getUrl());
                request = req;
            }
            if (start > 0) {
                // For example, start 4000 sends "bytes=4000-", which asks for the rest of the
                // file.
                req.headers("Range", "bytes=" + start + "-");
            } else {
                req.headers("Range", "bytes=0-");
            }
            call = req.getCall();
            // A pause that came after run's check but before the call existed takes effect here,
            // because the cancelled call throws on execute.
            if (paused) {
                call.cancel();
            }
            Response response = call.execute();
            try {
                ResponseBody body = response.body();
                // 416 means the range starts past the end. When start equals the recorded total,
                // for example total 1000 and start 1000, the file is already complete and finishes
                // without reading.
                if (response.code() == 416 && start > 0 && start == info.getTotalLength()) {
                    finish(file);
                    return;
                }
                // Any other unsuccessful code, or a missing body, is thrown as an IOException,
                // which run records as ERROR unless the task is paused.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                if (response.code() != 206) {
                    // The server sent the whole file: begin again from the first byte.
                    start = 0;
                }
                long length = body.contentLength();
                // Content-Length counts only the bytes sent: start 4000 plus 6000 sent gives a
                // total of 10000, and -1 marks an unknown size.
                info.setTotalLength(length < 0 ? -1 : start + length);
                info.setDownloadLength(start);
                info.setState(DOWNLOADING);
                DownloadDbManager.INSTANCE.update(info);
                postProgress(this);

                try (RandomAccessFile out = new RandomAccessFile(file, "rw");
                     InputStream in = body.byteStream()) {
                    // setLength(start) cuts off anything past the resume point, and after a 200
                    // answer (start 0) it empties the file, so old bytes do not mix with the new
                    // stream.
                    out.setLength(start);
                    out.seek(start);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    long downloaded = start;
                    long lastTime = System.currentTimeMillis();
                    long lastBytes = downloaded;
                    int n;
                    // paused is checked before each read, so a pause also ends the loop when the
                    // cancel does not make the read throw.
                    while (!paused && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        downloaded += n;
                        long now = System.currentTimeMillis();
                        // Updates are throttled to REFRESH_MILLIS, which also keeps the divisor
                        // above 0: 96000 bytes in 300 ms gives 96000 * 1000 / 300 = 320000 bytes
                        // per second.
                        if (now - lastTime >= REFRESH_MILLIS) {
                            info.setNetworkSpeed((downloaded - lastBytes) * 1000 / (now - lastTime));
                            info.setDownloadLength(downloaded);
                            updateProgress();
                            DownloadDbManager.INSTANCE.update(info);
                            postProgress(this);
                            lastTime = now;
                            lastBytes = downloaded;
                        }
                    }
                    // The last partial interval is recorded here, but it is saved only by onPaused
                    // or finish below.
                    info.setDownloadLength(downloaded);
                    updateProgress();
                }
                if (paused) {
                    onPaused();
                    return;
                }
                if (info.getTotalLength() < 0) {
                    // With no Content-Length, the size is whatever arrived before the stream
                    // ended.
                    info.setTotalLength(info.getDownloadLength());
                }
                finish(file);
            } finally {
                // Closing the response frees the connection on every path, including 416 and
                // errors.
                response.close();
            }
        }

        public final void updateProgress() {
            long total = info.getTotalLength();
            // An unknown or zero total shows progress 0 instead of dividing by it.
            info.setProgress(total > 0 ? info.getDownloadLength() * 1f / total : 0);
        }

        public final void finish(File file) {
            // The record keeps the absolute path of the finished file, and its length and progress
            // are set to complete.
            info.setTargetPath(file.getAbsolutePath());
            info.setDownloadLength(info.getTotalLength());
            info.setProgress(1f);
            info.setNetworkSpeed(0);
            info.setState(FINISH);
            DownloadDbManager.INSTANCE.update(info);
            postFinish(this);
        }
    }
}
