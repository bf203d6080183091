/*
 * Launches UCrop's crop screen from the selector's fragment for the picked image, writing the
 * cropped file to destinationUri.
 */
package engine;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * Crops the picked image with UCrop, free aspect ratio; the crop screen answers the selector's
 * fragment under the request code it gave.
 */
public class ImageCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // No options are set on the builder, so UCrop runs with its own defaults.
        UCrop uCrop = UCrop.of(srcUri, destinationUri);
        fragment.startActivityForResult(uCrop.getIntent(fragment.requireContext()), requestCode);
    }
}
