// Stand-in for the Xiaomi push SDK: no push server is reached; what the app hands to the SDK is
// recorded locally (preferences and the log) and nothing is sent.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.xiaomi.mipush.sdk.PushLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.proto.PushConnection;

/** The push service: it never connects; jobs run on its own worker thread. */
public class XMPushService extends Service {
    /** A unit of work for the service's worker thread (the SDK's shrunk name kept). */
    public abstract static class OooOOO_2 implements Runnable {
        public final int type;

        public OooOOO_2(int type) {
            this.type = type;
        }

        /** What the job does, for the log. */
        public abstract String OooO00o();

        /** Does the work. */
        public abstract void OooO0O0();

        @Override
        public void run() {
            OooO0O0();
        }
    }

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Runs job on the worker thread. */
    public void a(OooOOO_2 job) {
        Log.d("XMPushService", "job " + job.type + ": " + job.OooO00o());
        worker.execute(job);
    }

    /** Drops the connection for reason; there is never one, so this only records it. */
    public void a(int reason, Exception e) {
        PushLog.record("disconnect " + reason + ": " + e);
    }

    /** The current connection: none, as no server is reached. */
    public PushConnection a_5() {
        return null;
    }

    @Override
    public void onDestroy() {
        worker.shutdownNow();
        super.onDestroy();
    }
}
