package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import app.util2.PermissionCallback;
import app.util2.PermissionUtils;
import app.util2.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Writes JPEG at quality 80 and returns false if the file is missing, decoding fails or
     * writing throws. The output stream is never closed.
     */
    public static boolean saveScaledBitmap(String imgPath, int reqSize, String savePath) {
        Bitmap bitmap = decodeSampledBitmap(imgPath, reqSize);
        if (bitmap != null) {
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 80,
                        new FileOutputStream(savePath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Expects a data-URI style string and decodes only the part after the first comma. Text
     * without a comma returns null.
     */
    public static Bitmap decodeBase64Bitmap(String base64Src) {
        if (TextUtils.isEmpty(base64Src)) return null;
        if (!base64Src.contains(",")) return null;
        byte[] data = Base64.decode(base64Src.split(",")[1], Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getMinimumWidth();
        int h = drawable.getMinimumHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns null when the file is missing. Otherwise it decodes at a reduced size so that the
     * shorter side is close to, and not below, reqSize.
     */
    public static Bitmap decodeSampledBitmap(String imgPath, int reqSize) {
        File fileSrc = new File(imgPath);
        if (!fileSrc.exists()) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the dimensions are read and no pixels are allocated.
        BitmapFactory.decodeFile(imgPath, options);
        int bmpWidth = options.outWidth;
        int bmpHeight = options.outHeight;
        int sampleSize = 1;
        // The sample size comes from the shorter side with integer division. For a 3000x4000 image
        // and reqSize 1000, sampleSize is 3, which gives roughly 1000x1333.
        if (bmpWidth < bmpHeight) {
            if (bmpWidth > reqSize) {
                // A reqSize of 0 would divide by zero here whenever the shorter side is positive.
                sampleSize = bmpWidth / reqSize;
            }
        } else {
            if (bmpHeight > reqSize) {
                sampleSize = bmpHeight / reqSize;
            }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(imgPath, options);
    }

    public static void saveBitmapToGallery(Activity activity, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtil.showToast(activity, "出错了，保存失败！");
            return;
        }
        PermissionUtils.requestPermissionsWithMessage(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                "需要存储权限才能保存图片！", new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean isGranted) {
                        // This path runs on the granted callback; the isGranted argument is not
                        // checked.
                        Log.d("Save Bitmap", "Ready to save picture");
                        String storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/";
                        Log.d("Save Bitmap", "Save Path=" + storePath);
                        File file = new File(storePath, fileName);
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            // 通过io流的方式来压缩保存图片
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                            fos.flush();
                            fos.close();

                            // 保存图片后发送广播通知更新数据库
                            ToastUtil.showToast(activity, "图片已保存到相册");
                            Uri uri = Uri.fromFile(file);
                            // Asks the media scanner to index the new file so that it appears in
                            // the gallery.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(uri);
                            activity.sendBroadcast(intent);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.showSettingsDialog(activity, "授权被拒绝",
                                "没有权限没办法保存图片哦(T_T)");
                    }
                });
    }

    /** Cuts the given rectangle out of source; the source is left as it is. */
    public static Bitmap cropBitmap(Bitmap source, int x, int y, int width, int height) {
        return Bitmap.createBitmap(source, x, y, width, height);
    }

    /** Returns source resized by scale in both directions, e.g. 2 doubles width and height. */
    public static Bitmap scaleBitmap(Bitmap source, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Blurs source: it is first shrunk by scale (e.g. 0.2 keeps a fifth of each side, which makes
     * the blur cheap and softer), then box-blurred with the given radius in pixels, horizontally
     * and vertically. The result has the shrunk size; the view scales it back up.
     */
    public static Bitmap blurBitmap(Bitmap source, float scale, float radius) {
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        boxBlur(pixels, temp, width, height, r, true);
        boxBlur(temp, pixels, width, height, r, false);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /** One pass of a box blur along rows (horizontal) or columns; edges repeat the border pixel. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int c = in[index(line, Math.min(Math.max(i, 0), length - 1), width, horizontal)];
                a += c >>> 24; red += (c >> 16) & 0xff; green += (c >> 8) & 0xff; blue += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                int leaving = in[index(line, Math.max(i - r, 0), width, horizontal)];
                int entering = in[index(line, Math.min(i + r + 1, length - 1), width, horizontal)];
                a += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                green += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                blue += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    /** Draws the view as it is laid out now into a new bitmap of the view's size. */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /** JPEG bytes of bitmap at the given quality (0-100). */
    public static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public static Bitmap decodeBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

}
