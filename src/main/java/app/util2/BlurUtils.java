/*
 * Blurs a bitmap with RenderScript's intrinsic blur. It makes sure the input is ARGB_8888, runs
 * the script from an input allocation into an output allocation, and returns a newly created
 * output bitmap.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Gaussian blur of a bitmap. The result is a new bitmap; the source is left as it is. The radius
 * is clamped to RenderScript's range (0, 25].
 */
public class BlurUtils {

    public static Bitmap blurBitmap(Context context, Bitmap source, float radius) {
        if (source == null) return null;
        // Example: radius 40 becomes 25, and radius 0 or less becomes 0.1.
        float r = Math.max(0.1f, Math.min(25f, radius));
        // The U8_4 element used below matches only ARGB_8888, so other configs are copied first;
        // the copy is immutable and is used only as input.
        Bitmap input = source.getConfig() == Bitmap.Config.ARGB_8888 ? source : source.copy(Bitmap.Config.ARGB_8888, false);
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        try {
            Allocation in = Allocation.createFromBitmap(rs, input);
            Allocation out = Allocation.createFromBitmap(rs, output);
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setRadius(r);
            blur.setInput(in);
            blur.forEach(out);
            out.copyTo(output);
            in.destroy();
            out.destroy();
            blur.destroy();
        } finally {
            // The RenderScript context is destroyed even when a step throws; the allocations and
            // the script are destroyed only on the normal path.
            rs.destroy();
        }
        return output;
    }
}
