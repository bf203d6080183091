/*
 * Turns text into a QR code bitmap with ZXing. QRCodeWriter produces a BitMatrix of the requested
 * size, and its cells are copied one by one into an ARGB_8888 bitmap.
 */
package util2;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes for share cards.
 */
public class QrCodeUtil {

    /**
     * Encodes content (UTF-8, error correction H, 1-module margin) into a width x height bitmap:
     * dark modules in color, the rest white. Returns null for empty content or when it cannot be
     * encoded.
     */
    public static Bitmap createQrCode(String content, int width, int height, int color) {
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H keeps the code readable with roughly 30 percent of it damaged, at the cost of
        // more modules, so small bitmaps get denser codes.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The array is row-major: pixel (x, y) is at y * width + x, so with width 100 the
                // pixel (3, 2) is index 203.
                pixels[y * width + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
