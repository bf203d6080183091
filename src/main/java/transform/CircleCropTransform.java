package transform;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops the image to a circle (avatars).
 */
public class CircleCropTransform extends CircleCrop {
}
