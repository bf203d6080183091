/*
 * Lets an activity pick one or several images from the gallery, or take a photo, through
 * PictureSelector, and reports the resulting file paths through PathCallback or ImagesCallback.
 * Each entry point first requests a permission through PermissionUtils. On success it opens the
 * picker or camera, whose result listener chooses the real path on Android Q and newer and the
 * crop path when the image was cut. The singleton INSTANCE holds the callback, outputUri and
 * application. pickAndCropImage and takePhoto store their callback there so that onActivityResult,
 * which the host activity must forward its own results to, can deliver camera and UCrop results.
 * BeanImage carries thumb, path and LocalMedia, so an earlier multi-selection can be passed back
 * into pickImages as the preselected set.
 */
package com.a3733.gamebox.magic;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.a3733.gamebox.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import engine.ImageCropEngine;
import engine.ImageEngineFactory;

import app.util2.PermissionCallback;
import app.util2.PermissionUtils;

public class GalleryMagic {
    /**
     * One shared instance whose fields act as global state, so a second takePhoto or
     * pickAndCropImage call before the first finishes replaces the stored callback.
     */
    public static final GalleryMagic INSTANCE = new GalleryMagic();
    /**
     * Read only by onActivityResult. pickAndCropImage and takePhoto assign it; pickImage and
     * pickImages leave it untouched.
     */
    public PathCallback callback;
    /**
     * onActivityResult reports its path as the camera result, and addToGallery inserts and scans
     * the file it points to.
     */
    public Uri outputUri;
    /**
     * Filled from the first activity passed to takePhoto and kept afterwards; onActivityResult
     * uses it as the context for addToGallery.
     */
    public Application application;
    public static final String MIME_TYPE_JPEG = "image/jpeg";
    /**
     * Request code matched in onActivityResult to recognise a camera result.
     */
    public static final int REQUEST_CODE_CAMERA = 1111;

    // 从相册中选择单张图片
    public static void pickImage(AppCompatActivity activity, PathCallback callback) {
        // The rationale text is shown with the storage request. onPermissionResult opens the
        // picker, and onDenied reports the denial and then offers the settings dialog.
        PermissionUtils.requestPermissionsWithMessage(activity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                activity.getString(R.string.you_need_storage_permission_to_select_pictures),
                new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean isGranted) {
                        openGallery(activity);
                    }

                    @Override
                    public void onDenied() {
                        // With a null callback a denial only shows the settings dialog.
                        if (callback != null) {
                            callback.onError(activity.getString(R.string.authorization_denied1));
                        }
                        PermissionUtils.showSettingsDialog(activity,
                                activity.getString(R.string.authorization_denied1),
                                activity.getString(R.string.no_permission_no_way_to_choose_pictures));
                    }

                    // Single-image picker. Any photo taken from the picker's camera tile is
                    // written under getOutputDir.
                    public final void openGallery(AppCompatActivity activity) {
                        PictureSelector.create(activity)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(ImageEngineFactory.createEngine())
                                .setMaxSelectNum(1)
                                .setOutputCameraDir(getOutputDir(activity))
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Only the first entry is read; with a maximum of one
                                        // selection it is the chosen image.
                                        String path = result.get(0).getPath();
                                        // From Android Q the real file-system path replaces the
                                        // value from getPath.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                            path = result.get(0).getRealPath();
                                        if (callback != null) {
                                            callback.onPathSelected(path);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (callback != null) {
                                            // Cancelling is reported through onError with the
                                            // localized cancel text, so callers handle it like a
                                            // failure.
                                            callback.onError(activity.getString(R.string.cancel));
                                        }
                                    }
                                });
                    }
                });
    }

    // 应用私有目录下的 Pictures 目录
    public static String getOutputDir(Context context) {
        // Builds the path as filesDir, separator, Pictures, separator. For example, a filesDir of
        // /data/app/files gives /data/app/files/Pictures/ with a trailing separator.
        return context.getFilesDir().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
    }

    // 从相册中选择单张图片并裁剪（不显示拍照入口）
    public static void pickAndCropImage(AppCompatActivity activity, PathCallback callback, int width, int height) {
        // Stored on INSTANCE so that a crop result forwarded through onActivityResult reaches this
        // callback. The picker listener below calls the parameter directly.
        INSTANCE.callback = callback;
        PermissionUtils.requestPermissionsWithMessage(activity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                activity.getString(R.string.you_need_storage_permission_to_select_pictures),
                new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean isGranted) {
                        openGallery(activity);
                    }

                    @Override
                    public void onDenied() {
                        // Unlike pickImage, a denial here does not call the callback; only the
                        // settings dialog appears.
                        PermissionUtils.showSettingsDialog(activity,
                                activity.getString(R.string.authorization_denied1),
                                activity.getString(R.string.no_permission_no_way_to_choose_pictures));
                    }

                    // The gallery is shown without a camera tile, and ImageCropEngine is attached
                    // so that the chosen image passes through a crop step.
                    public final void openGallery(AppCompatActivity activity) {
                        PictureSelector.create(activity)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(ImageEngineFactory.createEngine())
                                .setMaxSelectNum(1)
                                .isDisplayCamera(false)
                                .setCropEngine(new ImageCropEngine())
                                .setOutputCameraDir(getOutputDir(activity))
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        String path = result.get(0).getPath();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                            path = result.get(0).getRealPath();
                                        if (callback != null) {
                                            // A cropped image reports getCutPath. An uncropped one
                                            // falls back to the Q-aware path above, so the caller
                                            // gets the cropped file whenever one exists.
                                            callback.onPathSelected(result.get(0).isCut() ? result.get(0).getCutPath() : path);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                });
    }

    // 拍照获取图片，裁剪后返回裁剪结果的路径
    public static void takePhoto(AppCompatActivity activity, PathCallback callback) {
        GalleryMagic instance = INSTANCE;
        // The application is cached only once, so later calls keep the first activity's
        // Application.
        if (instance.application == null) {
            instance.application = activity.getApplication();
        }
        // Kept on INSTANCE for onActivityResult; the listener below uses the callback parameter
        // itself.
        instance.callback = callback;
        PermissionUtils.requestPermissionsWithMessage(activity, new String[]{
                        Manifest.permission.CAMERA},
                activity.getString(R.string.you_need_camera_permission_to_take_photos),
                new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean isGranted) {
                        openCamera(activity);
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.showSettingsDialog(activity,
                                activity.getString(R.string.authorization_denied1),
                                activity.getString(R.string.no_permission_no_way_to_take_photos));
                    }

                    public final void openCamera(AppCompatActivity activity) {
                        // Opens the camera directly rather than the gallery. The photo goes under
                        // getOutputDir and then through ImageCropEngine.
                        PictureSelector.create(activity)
                                .openCamera(SelectMimeType.ofImage())
                                .setCropEngine(new ImageCropEngine())
                                .setOutputCameraDir(getOutputDir(activity))
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        String path = result.get(0).getPath();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                            path = result.get(0).getRealPath();
                                        if (callback != null) {
                                            // Same choice as in pickAndCropImage: the cut path if
                                            // cropped, otherwise the Q-aware path.
                                            callback.onPathSelected(result.get(0).isCut() ? result.get(0).getCutPath() : path);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                });
    }

    /**
     * Returns a File object only; nothing is created on disk. The directory is the external cache
     * when usable, otherwise the internal cache.
     */
    public final File createImageFile(Activity activity) {
        File storageDir;
        // External storage counts as usable when it is mounted or not removable. Even then
        // getExternalCacheDir may return null, which falls back to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = activity.getExternalCacheDir();
            storageDir = new File(externalCacheDir != null ? externalCacheDir.getPath() : activity.getCacheDir().getPath());
        } else {
            storageDir = new File(activity.getCacheDir().getPath());
        }
        // The file name comes from generateFileName, so its uniqueness rests on the timestamp.
        return new File(storageDir.getPath(), generateFileName());
    }

    public final String generateFileName() {
        // Uses the current time in milliseconds: 12345 ms gives 12345.jpg. Two calls within the
        // same millisecond yield the same name.
        String timeStamp = Long.toString(System.currentTimeMillis());
        return timeStamp + ".jpg";
    }

    //图片路径选择回调
    public interface PathCallback {
        /**
         * Receives the absolute file path of the single chosen, taken or cropped image.
         */
        void onPathSelected(String path);

        /**
         * Receives a localized message for a denial or cancel, or the crop error text.
         */
        void onError(String error);
    }

    /**
     * maxNum caps the total selection. beanImages is turned into the picker's preselected set and
     * must not be null, since it is iterated.
     */
    public static void pickImages(AppCompatActivity activity, ImagesCallback callback, int maxNum, List<BeanImage> beanImages) {
        PermissionUtils.requestPermissionsWithMessage(activity, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                activity.getString(R.string.you_need_storage_permission_to_select_pictures),
                new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean isGranted) {
                        openGallery(activity);
                    }

                    @Override
                    public void onDenied() {
                        if (callback != null) {
                            callback.onError(activity.getString(R.string.authorization_denied1));
                        }
                        PermissionUtils.showSettingsDialog(activity,
                                activity.getString(R.string.authorization_denied1),
                                activity.getString(R.string.no_permission_no_way_to_choose_pictures));
                    }

                    public final void openGallery(AppCompatActivity activity) {
                        PictureSelector.create(activity)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(ImageEngineFactory.createEngine())
                                .setMaxSelectNum(maxNum)
                                .setSelectedData(toLocalMedia(beanImages))
                                .setOutputCameraDir(getOutputDir(activity))
                                .isGif(true)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // A new list is built from the whole result, so it
                                        // replaces the input list rather than adding to it.
                                        // Preselected images still checked come back inside
                                        // result.
                                        List<BeanImage> beanImages = new ArrayList<>();
                                        for (LocalMedia localMedia : result) {
                                            String path = null;
                                            // Same path rule as the single pickers: realPath on Q
                                            // and newer, getPath before.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                path = localMedia.getRealPath();
                                            } else {
                                                path = localMedia.getPath();
                                            }
                                            // thumb and path get the same file path; no separate
                                            // thumbnail is produced.
                                            BeanImage beanImage = new BeanImage(path, path);
                                            // The LocalMedia is kept so this list can be passed
                                            // back in as beanImages and preselect the same images
                                            // next time.
                                            beanImage.setLocalMedia(localMedia);
                                            beanImages.add(beanImage);
                                        }
                                        if (callback != null)
                                            callback.onImagesSelected(beanImages);
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (callback != null) {
                                            callback.onError(activity.getString(R.string.cancel));
                                        }
                                    }
                                });
                    }

                    // Maps each BeanImage to its stored LocalMedia. A BeanImage built without one
                    // contributes a null entry.
                    public final List<LocalMedia> toLocalMedia(List<BeanImage> beanImages) {
                        List<LocalMedia> localMedia = new ArrayList<>();
                        for (BeanImage beanImage : beanImages) {
                            localMedia.add(beanImage.getLocalMedia());
                        }
                        return localMedia;
                    }
                });
    }

    public interface ImagesCallback {
        void onImagesSelected(List<BeanImage> result);

        void onError(String error);
    }

    /**
     * A selected image that can cross Activity boundaries through Parcel, carrying its picker
     * LocalMedia for later preselection.
     */
    public static class BeanImage implements Parcelable {
        public String thumb;
        public String path;
        public LocalMedia localMedia;

        public BeanImage() {
        }

        /**
         * Reads thumb, path, then localMedia, the same order writeToParcel writes them; changing
         * one order without the other corrupts the fields.
         */
        public BeanImage(Parcel in) {
            thumb = in.readString();
            path = in.readString();
            // LocalMedia's class loader is passed so the nested Parcelable can be rebuilt.
            localMedia = in.readParcelable(LocalMedia.class.getClassLoader());
        }

        /**
         * The Android Parcelable contract requires this CREATOR field to rebuild instances and
         * arrays.
         */
        public static final Creator<BeanImage> CREATOR = new Creator<BeanImage>() {
            @Override
            public BeanImage createFromParcel(Parcel in) {
                return new BeanImage(in);
            }

            @Override
            public BeanImage[] newArray(int size) {
                return new BeanImage[size];
            }
        };

        /**
         * Leaves localMedia null; setLocalMedia must be called if the image is to be preselected
         * later.
         */
        public BeanImage(String thumb, String path) {
            this.thumb = thumb;
            this.path = path;
        }

        public LocalMedia getLocalMedia() {
            return localMedia;
        }

        public String getPath() {
            return path;
        }

        public String getThumb() {
            return thumb;
        }

        public void setLocalMedia(LocalMedia localMedia) {
            this.localMedia = localMedia;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thumb);
            dest.writeString(path);
            // flags are passed on so LocalMedia writes itself under the same write conditions.
            dest.writeParcelable(localMedia, flags);
        }
    }

    // 需要重写 AppCompatActivity 的 onActivityResult 方法调用这个方法
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK dispatches by request code, and unknown codes fall to the empty default.
        GalleryMagic instance = INSTANCE;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // Uses the Application cached by takePhoto as the context for inserting the
                    // photo.
                    instance.addToGallery(instance.application);
                    if (instance.callback != null) {
                        // Reports the path of outputUri, so outputUri must be set before this
                        // result arrives.
                        instance.callback.onPathSelected(instance.outputUri.getPath());
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    if (instance.callback != null) {
                        // UCrop.getOutput reads the crop destination from data, and requireNonNull
                        // throws a NullPointerException when data carries none.
                        instance.callback.onPathSelected(Objects.requireNonNull(UCrop.getOutput(data)).getPath());
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (instance.callback != null) {
                instance.callback.onError(context.getString(R.string.cancel));
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            if (data != null) {
                final Throwable cropError = UCrop.getError(data);
                if (instance.callback != null) {
                    // UCrop may store no Throwable; a fixed localized message is used in that
                    // case.
                    instance.callback.onError(cropError == null ? context.getString(R.string.an_unknown_error_occurred_during_clipping) : cropError.getMessage());
                }
            } else {
                if (instance.callback != null) {
                    // With no result data there is no crop error to read, so the album error
                    // message is sent instead.
                    instance.callback.onError(context.getString(R.string.error_getting_album_pictures));
                }
            }
        }
    }

    // 将拍摄的图片插入系统相册并通知媒体扫描
    public final void addToGallery(Context context) {
        // Only FileNotFoundException is caught; it is logged, and the scan broadcast below still
        // runs.
        try {
            File file = new File(outputUri.getPath());
            // Copies the file into the system image store with the file name as title and no
            // description.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Asks the media scanner to index the file at outputUri so it shows up in gallery apps.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri));
    }


}
