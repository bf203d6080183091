/*
 * Repeatedly asks the native manager for a processed buffer and forwards its id to the script as
 * an onJalnoTecScriptProcessorAudioProcess event.
 */
package jalnotec;

import com.tencent.mobileqq.triton.script.Argument;
import com.tencent.mobileqq.tritonaudio.webaudio.AudioNativeManager;

import java.util.concurrent.TimeUnit;

import async.AudioTaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;


public class ProcessorPollTask implements Runnable {
    public final Argument argument;
    public final int periodMs;

    public ProcessorPollTask(JalnoTecContext context, Argument argument, int periodMs) {
        this.argument = argument;
        this.periodMs = periodMs;
    }

    @Override
    public void run() {
        int bufferId = AudioNativeManager.onAudioProcess(-2);
        JSONObject json = new JSONObject();
        try {
            json.put("bufferId", bufferId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        if (null != argument) {
            argument.subscribe("onJalnoTecScriptProcessorAudioProcess", json.toString());
        }
        // Rescheduling happens on every run, with or without an argument, and run has no exit
        // path, so once started the task keeps repeating every periodMs milliseconds.
        AudioTaskExecutor.executor.schedule(this, periodMs, TimeUnit.MILLISECONDS);
    }
}
