package transform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Scales the image to fill the target and crops what is over.
 */
public class CenterCropTransformation extends CenterCrop {
}
