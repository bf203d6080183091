package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.util2.PermissionCallback;
import app.util2.PermissionUtils;
import app.util2.ToastUtil;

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

}
