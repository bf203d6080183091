/*
 * Constructing an instance initializes the native audio context and stamps the creation time that
 * elapsedMillis subtracts from the current wall clock.
 */
package jalnotec;

import com.tencent.mobileqq.tritonaudio.webaudio.AudioNativeManager;

import java.util.ArrayList;

public class JalnoTecContext {

    public String sourceName;
    public ArrayList<Integer> bufferIds = new ArrayList<>();
    public final long startTimeMillis = System.currentTimeMillis();

    public JalnoTecContext() {
        AudioNativeManager.initAudioContext();
    }

    public long elapsedMillis() {
        return System.currentTimeMillis() - startTimeMillis;
    }
}
