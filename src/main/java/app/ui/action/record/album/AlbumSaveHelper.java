/*
 * Builds the absolute album path once, when the class is first loaded, by appending a Camera
 * folder to the public DCIM directory.
 */
package app.ui.action.record.album;

import android.os.Environment;

import java.io.File;

/**
 * The album folder recorded game videos are saved to: DCIM/Camera on the shared storage.
 */
public class AlbumSaveHelper {

    public static final String albumDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                    + File.separator + "Camera";
}
