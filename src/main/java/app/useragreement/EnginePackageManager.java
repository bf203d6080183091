package app.useragreement;

import com.tencent.qqmini.sdk.core.MiniAppEnv;

import java.io.File;

/**
 * Where the mini-game engine (Triton) keeps its native libraries: the "triton" folder in the app's
 * private files. AudioSoLoader reads the audio libraries from there.
 */
public class EnginePackageManager {

    public static final String TRITON_DIR = "triton";

    public static String getTritonPath() {
        File dir = new File(MiniAppEnv.g().getContext().getFilesDir(), TRITON_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
