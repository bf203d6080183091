/*
 * initFaces reads the face folder once into faces, and buildFaceSpan turns an asset path and its
 * key into text that shows the scaled image in place of the key. The two meet through Face:
 * initFaces records each image's asset path, and buildFaceSpan opens that path.
 */
package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The emoji faces shipped in the assets, and the spans that show them inside text.
 */
public class EmojiSpanBuilder {

    /** Asset folder holding one image per face; the file name without extension is the face name. */
    public static final String FACE_DIR = "face";

    /** Side of a face drawn inside text, in dp. */
    public static final float SPAN_SIZE_DP = 20f;

    /** Shared list filled once by {@link #initFaces(Context)}, in asset listing order. */
    public static List<Face> faces = new ArrayList<>();

    /**
     * Lists the face assets once. A missing folder leaves the list empty, so the next call tries
     * again.
     */
    public static synchronized void initFaces(Context context) {
        if (!faces.isEmpty()) {
            return;
        }
        try {
            String[] files = context.getAssets().list(FACE_DIR);
            if (files == null) {
                return;
            }
            List<Face> list = new ArrayList<>();
            for (String file : files) {
                int dot = file.lastIndexOf('.');
                // dot > 0 keeps a name whose only dot is its first character whole: "smile.png"
                // gives the name "smile" and the path "face/smile.png", while ".png" stays ".png".
                String name = dot > 0 ? file.substring(0, dot) : file;
                list.add(new Face(name, FACE_DIR + "/" + file));
            }
            // The list is built separately and assigned only at the end, so an exception midway
            // leaves faces unchanged.
            faces = list;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns key (e.g. "[/smile]") as text with the face image at assetPath drawn over all of it,
     * so the whole key is inserted, shown and deleted as one face.
     */
    public static SpannableString buildFaceSpan(Context context, String assetPath, String key) throws IOException {
        InputStream inputStream = context.getAssets().open(assetPath);
        Bitmap bitmap;
        try {
            // decodeStream gives null for data it cannot decode, which is turned into an
            // IOException below; the finally block closes the stream even when decoding throws.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } finally {
            inputStream.close();
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + assetPath);
        }
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 3.0, 20 × 3.0 + 0.5 =
        // 60.5, which gives a 60 px square.
        int size = (int) (SPAN_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
        SpannableString spannableString = new SpannableString(key);
        // EXCLUSIVE_EXCLUSIVE keeps text typed just before or after the key out of the image span.
        spannableString.setSpan(new ImageSpan(context, scaled), 0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
