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

    /** The part of the bitmap at (x, y) of the given size; the size is cut to what the bitmap has. */
    public static Bitmap cropBitmap(Bitmap src, int x, int y, int width, int height) {
        if (src == null) return null;
        x = Math.max(0, x);
        y = Math.max(0, y);
        width = Math.min(width, src.getWidth() - x);
        height = Math.min(height, src.getHeight() - y);
        if (width <= 0 || height <= 0) return src;
        return Bitmap.createBitmap(src, x, y, width, height);
    }

    public static final int FILTER_NONE = 0;
    public static final int FILTER_GRAY = 1;
    public static final int FILTER_DARK = 2;

    /** FILTER_GRAY: grey scale; FILTER_DARK: half as bright (for text over an image); else a copy. */
    public static Bitmap applyFilter(Bitmap src, int filter) {
        if (src == null) return null;
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG);
        android.graphics.ColorMatrix matrix = new android.graphics.ColorMatrix();
        if (filter == FILTER_GRAY) {
            matrix.setSaturation(0f);
        } else if (filter == FILTER_DARK) {
            matrix.setScale(0.5f, 0.5f, 0.5f, 1f);
        }
        paint.setColorFilter(new android.graphics.ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(src, 0, 0, paint);
        return out;
    }

    /**
     * A copy shrunk by the given factor on both sides (2 gives half the width and height).
     */
    public static Bitmap scaleBitmap(Bitmap src, int factor) {
        if (src == null || factor <= 1) return src;
        int w = Math.max(1, src.getWidth() / factor);
        int h = Math.max(1, src.getHeight() / factor);
        return Bitmap.createScaledBitmap(src, w, h, true);
    }

    /**
     * A blurred copy: the bitmap is scaled by scale (e.g. 0.2) and box-blurred with the radius in
     * pixels of the scaled copy, horizontally then vertically.
     */
    public static Bitmap blurBitmap(Bitmap src, float scale, int radius) {
        if (src == null) return null;
        int w = Math.max(1, Math.round(src.getWidth() * scale));
        int h = Math.max(1, Math.round(src.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) return small;
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxBlur(pixels, tmp, w, h, radius, true);
        boxBlur(tmp, pixels, w, h, radius, false);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = horizontal ? in[line * w + k] : in[k * w + line];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                int value = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = value;
                } else {
                    out[i * w + line] = value;
                }
            }
        }
    }

    /** What the view shows now, drawn into a bitmap of the view's size (null before layout). */
    public static Bitmap createBitmapFromView(android.view.View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap into the public Pictures folder (a new file named by the time) and has the
     * media scanner index it; the file, or null when it could not be written.
     */
    public static File saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) return null;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) return null;
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ext);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(format, 90, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        com.blankj.utilcode.util.Utils.getApp().sendBroadcast(intent);
        return file;
    }

    /** The view drawn into a bitmap (see createBitmapFromView; null before layout). */
    public static Bitmap captureView(View view) {
        return createBitmapFromView(view);
    }

    /** The bitmap as JPEG bytes at the given quality (0-100); null for a null bitmap. */
    public static byte[] compress(Bitmap bitmap, int quality) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** Decodes encoded image bytes; null for null or undecodable bytes. */
    public static Bitmap decodeBitmap(byte[] data) {
        if (data == null) return null;
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
