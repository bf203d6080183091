/*
 * Static helpers for files on Android: recursive delete and size of the app's cache and download
 * folders, copying assets and streams into files, reading text, looking up media by extension, and
 * turning files into Uris and back. Cache and download helpers pair each internal folder with its
 * external counterpart, and add the external one only when isExternalStorageMounted() reports
 * MEDIA_MOUNTED. Clearing goes through the recursive deleteFile, and totals come from the
 * recursive getSize and are passed to CountFormatter.format. Most failures are swallowed and show
 * up as null, false or partial results, with stack traces and success logs printed only when
 * ConfigStore.isFlag() is true.
 */
package app.util2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import app.resources.ConfigStore;

public class FileUtils {

    public static final String TAG = "o0OoOo0";

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory, so children must go
     * before their folder. Only the result for the given file is returned. A child that can't be
     * deleted is logged by its own call and shows up here only because the parent's delete then
     * fails too. Null returns false.
     */
    public static boolean deleteFile(File file) {
        if (file == null) return false;
        boolean result = true;
        boolean isDir = false;
        if (file.isDirectory()) {
            // 判断是不是目录
            isDir = true;
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFile(child);
                }
            }
        }
        boolean isDel = file.delete();
        if (isDel) {
            // Successes are logged only when the flag is on, while failures are always logged at
            // error level.
            if (ConfigStore.isFlag()) {
                Log.w(TAG, "已删除文件" + (isDir ? "夹 -> " : " -> ") + file.getAbsolutePath());
            }
        } else {
            result = false;
            Log.e(TAG, (isDir ? "文件夹" : "文件") + "删除失败 -> " + file.getAbsolutePath());
        }
        return result;
    }

    /**
     * The cache folders themselves are removed along with their contents, since deleteFile deletes
     * the root after its children; the results are ignored.
     */
    public static void clearCache(@NonNull Context context) {
        deleteFile(context.getCacheDir());
        if (isExternalStorageMounted()) {
            deleteFile(context.getExternalCacheDir());
        }
    }

    /**
     * Same pairing as clearCache, for the Downloads subfolder of the internal and the external
     * files folder.
     */
    public static void clearDownloads(@NonNull Context context) {
        deleteFile(new File(getFilesSubPath(context, Environment.DIRECTORY_DOWNLOADS)));
        if (isExternalStorageMounted()) {
            deleteFile(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        }
    }

    public static void copyAssetToFile(@NonNull Context context, @NonNull String assetName, @NonNull File destFile) {
        // The old destination is deleted first, so a missing asset leaves no file at the
        // destination at all.
        if (destFile.exists()) deleteFile(destFile);
        InputStream permissionIS = openAsset(context, assetName);
        if (permissionIS == null) return;
        writeStreamToFile(permissionIS, destFile);
        if (ConfigStore.isFlag()) {
            if (destFile.exists()) {
                Log.i(TAG, "文件复制完成 -> " + destFile.getAbsolutePath());
            } else Log.e(TAG, "文件复制失败 -> " + destFile.getAbsolutePath());
        }
    }

    /**
     * Makes dir with any missing parents, then an empty file inside it; an existing file is
     * returned as it is, not truncated. Null comes back only when the directory can't be made. If
     * createNewFile fails or throws, the File is still returned, so the result alone doesn't show
     * that the file exists.
     */
    public static File createFile(@NonNull File dir, @NonNull String name) {
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, dir.getAbsolutePath() + " 创建出错");
            return null;
        }
        File file = new File(dir, name);
        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    Log.e(TAG, file.getName() + " 创建出错");
                }
            } catch (IOException e) {
                if (ConfigStore.isFlag()) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public static File createFileAt(String path, String name) {
        return createFile(new File(path), name);
    }

    /**
     * True when dir is already a directory or mkdirs creates it; false for null, for an existing
     * plain file, or when creation fails.
     */
    public static Boolean ensureDirectory(File dir) {
        if (dir == null) return false;
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /**
     * Creates a folder beside the file, named after it without its extension: /sdcard/a/game.apk
     * yields /sdcard/a/game. Null when the file is null, doesn't exist, or the folder can't be
     * made.
     */
    public static File getFileDirectory(File file) {
        File result = null;
        if (file != null) {
            if (file.exists()) {
                String path = file.getParent() + File.separator + getFileNameWithoutExtension(file.getPath());
                if (ensureDirectory(toFile(path))) result = new File(path);
            }
        }
        return result;
    }

    public static boolean deletePath(String path) {
        File file = new File(path);
        return deleteFile(file);
    }

    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;
        return new File(filePath).exists();
    }

    /**
     * Uses the app-specific external files folder, else the external storage root, else null when
     * storage isn't mounted. The try covers the second getExternalFilesDir call, whose result is
     * not the one the null check looked at.
     */
    public static String getExternalFilesPath() {
        String result;
        if (com.blankj.utilcode.util.Utils.getApp().getExternalFilesDir(null) != null) {
            try {
                result = com.blankj.utilcode.util.Utils.getApp().getExternalFilesDir(null).getAbsolutePath();
            } catch (Exception e) {
                if (isExternalStorageMounted()) {
                    result = Environment.getExternalStorageDirectory().getAbsolutePath();
                } else result = null;
                e.printStackTrace();
            }
        } else {
            if (isExternalStorageMounted()) {
                result = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else result = null;
        }
        return result;
    }

    /**
     * Strips the folders and the last extension, and a dot before the last separator doesn't
     * count. "/a/b.c/file" has its dot at 4 and slash at 6, so the result is "file";
     * "/a/game.tar.gz" gives "game.tar". With no separator, ".hidden" gives "" because the dot is
     * at 0.
     */
    public static String getFileNameWithoutExtension(String path) {
        if (TextUtils.isEmpty(path)) return "";
        int extNamePos = path.lastIndexOf('.');
        int slashPos = path.lastIndexOf(File.separator);
        String fileName;
        if (slashPos == -1) {
            fileName = extNamePos != -1 ? path.substring(0, extNamePos) : path;
        } else {
            fileName = (extNamePos != -1 && slashPos <= extNamePos) ? path.substring(slashPos + 1, extNamePos) : path.substring(slashPos + 1);
        }
        return fileName;
    }

    public static File toFile(String path) {
        if (TextUtils.isEmpty(path)) return null;
        else return new File(path);
    }

    /**
     * Depth-first flat list of the absolute paths of plain files; folders add their contents but
     * not themselves. A missing or unreadable path yields an empty list.
     */
    public static ArrayList<String> listFilePaths(String path) {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    paths.addAll(listFilePaths(file.getAbsolutePath()));
                } else paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * Always ends with a separator. The external files subfolder is used when storage is mounted
     * and Android returns it. Otherwise the internal path from getFilesSubPath is used, which is
     * only built as a string and not created.
     */
    @NonNull
    public static String getDownloadPath(@NonNull Context context, @Nullable String subPath) {
        String path;
        if (isExternalStorageMounted()) {
            File file = context.getExternalFilesDir(subPath);
            if (file != null) {
                path = file.getAbsolutePath() + File.separator;
            } else {
                path = getFilesSubPath(context, subPath);
            }
        } else {
            path = getFilesSubPath(context, subPath);
        }
        return path;
    }

    /**
     * Null on IOException, such as a missing asset; the caller must close the returned stream.
     */
    public static InputStream openAsset(Context context, String name) {
        InputStream inputStream;
        try {
            inputStream = context.getResources().getAssets().open(name);
        } catch (IOException e) {
            inputStream = null;
            if (ConfigStore.isFlag()) {
                e.printStackTrace();
            }
        }
        return inputStream;
    }

    /**
     * Returns the text from the last dot on. It keeps its case when it is jpg, jpeg, png, gif or
     * bmp, and anything else becomes ".jpg": "a.PNG" gives ".PNG", "a.webp" gives ".jpg", and a
     * name with no dot gives null.
     */
    public static String getImageExtension(final String localImageUrlFileName) {
        String imageExtName = null;
        int index = localImageUrlFileName.lastIndexOf(".");
        if (index == -1) return null;
        imageExtName = localImageUrlFileName.substring(index);
        if (TextUtils.isEmpty(imageExtName) || !(imageExtName.equalsIgnoreCase(".jpg")
                || imageExtName.equalsIgnoreCase(".jpeg")
                || imageExtName.equalsIgnoreCase(".png") || imageExtName.equalsIgnoreCase(".gif")
                || imageExtName.equalsIgnoreCase(".bmp"))) imageExtName = ".jpg";
        return imageExtName;
    }

    /**
     * Null when the file is missing or can't be opened for reading.
     */
    public static InputStream openInputStream(File file) {
        InputStream inputStream;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            inputStream = null;
            if (ConfigStore.isFlag()) {
                e.printStackTrace();
            }
        }
        return inputStream;
    }

    /**
     * Decodes with the platform default charset and adds "\n" after every line, so "a\r\nb"
     * becomes "a\nb\n". After an IOException the text read so far is returned. The stream is left
     * open for the caller.
     */
    public static String readText(@NonNull InputStream inputStream) {
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            if (ConfigStore.isFlag()) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    @Nullable
    public static String getExternalStorageRoot() {
        return isExternalStorageMounted() ? Environment.getExternalStorageDirectory().getAbsolutePath() : null;
    }

    /**
     * Only builds the string, with a trailing separator: name "Download" gives
     * "<filesDir>/Download/". The folder is not created.
     */
    public static String getFilesSubPath(Context context, String name) {
        return context.getFilesDir().getAbsolutePath() + File.separator + name + File.separator;
    }

    /**
     * Sums file lengths recursively; null gives 0, and folders add nothing of their own.
     */
    public static long getSize(File file) {
        long size = 0;
        if (file == null) return size;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    size += getSize(child);
                }
            }
        } else size += file.length();
        return size;
    }

    /**
     * Matches the DATA path column against "%" plus each extension, joined with OR, so "mp4"
     * matches any path ending in mp4 even without a dot. Returns null when the resolver gives no
     * cursor.
     */
    public static List<String> queryMediaFiles(@NonNull Context context, @NonNull String... exts) {
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String[] mediaColumns = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE};
        String matchUrl = "";
        String[] selectionArgs = new String[exts.length];
        for (int i = 0; i < exts.length; i++) {
            if (i != 0) matchUrl += " OR ";
            matchUrl += MediaStore.Files.FileColumns.DATA + " LIKE ?";
            selectionArgs[i] = "%" + exts[i];
        }
        Cursor cursor = context.getContentResolver().query(contentUri, mediaColumns, matchUrl, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED);
        if (cursor == null) return null;
        List<String> urls = new ArrayList<>();
        // Rows are sorted by DATE_MODIFIED ascending and read from the last one back, so the list
        // comes out newest first; column 0 is DATA.
        if (cursor.moveToLast()) {
            do {
                urls.add(cursor.getString(0));
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        return urls;
    }

    /**
     * Total bytes of both Downloads folders, the external one only when mounted.
     */
    @NonNull
    public static String getDownloadsSize(@NonNull Context context) {
        long size = getSize(new File(getFilesSubPath(context, Environment.DIRECTORY_DOWNLOADS)));
        if (isExternalStorageMounted()) {
            size += getSize(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        }
        return CountFormatter.format(size);
    }

    /**
     * The authority is the package name plus ".fileProvider"; from Android N on it must match a
     * FileProvider declared for the app, or FileProvider.getUriForFile throws.
     */
    @NonNull
    public static Uri getUriForFile(@NonNull Context context, @NonNull File file) {
        return getUri(context, context.getPackageName() + ".fileProvider", file);
    }

    /**
     * Copies in 8192-byte chunks, overwriting the file. Errors are swallowed, and the output is
     * closed in finally while the input stays open for the caller.
     */
    public static void writeStreamToFile(InputStream input, File file) {
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer, 0, 8192)) != -1) output.write(buffer, 0, read);
        } catch (Exception e) {
            if (ConfigStore.isFlag()) {
                e.printStackTrace();
            }
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                    if (ConfigStore.isFlag()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @NonNull
    public static String getCacheSize(@NonNull Context context) {
        long size = getSize(context.getCacheDir());
        if (isExternalStorageMounted()) {
            size += getSize(context.getExternalCacheDir());
        }
        return CountFormatter.format(size);
    }

    public static Uri getUri(Context context, String authority, File file) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(file) : FileProvider.getUriForFile(context, authority, file);
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Encodes with the platform default charset and overwrites the file; errors are swallowed.
     */
    public static void writeStringToFile(String content, File file) {
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            os.write(content.getBytes());
        } catch (Exception e) {
            if (ConfigStore.isFlag()) {
                e.printStackTrace();
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    if (ConfigStore.isFlag()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Unlike the other writers, errors opening or transferring are thrown to the caller, and only
     * close errors are printed. If opening dest fails, finally still closes the source channel
     * already opened.
     */
    public static void copyFile(final File src, final File dest) throws IOException {
        FileChannel srcChannel = null;
        FileChannel dstChannel = null;
        try {
            srcChannel = new FileInputStream(src).getChannel();
            dstChannel = new FileOutputStream(dest).getChannel();
            dstChannel.transferFrom(srcChannel, 0, srcChannel.size());
        } finally {
            try {
                if (srcChannel != null) srcChannel.close();
                if (dstChannel != null) dstChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /** Null for an empty path. */
    public static File getFileByPath(String filePath) {
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    /** True when the folder exists afterwards (created here if needed). */
    public static boolean createOrExistsDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        return createDir(dir);
    }

    public static boolean createDir(File dir) {
        if (dir == null) {
            return false;
        }
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /** The file's name without its last extension: /d/game.xapk gives "game". */
    public static String getFileNameNoExtension(File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Requiring dot > 0 keeps names like ".nomedia" whole, where getFileNameWithoutExtension
        // would return "".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The files of a folder that pass the filter, sorted with the comparator (null: listing order). */
    public static List<File> listFiles(File dir, java.io.FileFilter filter, java.util.Comparator<File> comparator) {
        List<File> result = new ArrayList<>();
        // A null dir, a missing path or a plain file all give an empty list.
        File[] files = dir == null ? null : dir.listFiles(filter);
        if (files == null) {
            return result;
        }
        for (File file : files) {
            result.add(file);
        }
        if (comparator != null) {
            java.util.Collections.sort(result, comparator);
        }
        return result;
    }

    /**
     * The file path behind a content:// or file:// Uri (as a file chooser returns), or null when
     * the provider gives none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Asks the provider for the DATA column, and getColumnIndex gives -1 when it lacks
            // one, which yields null. Query exceptions are logged and yield null. The cursor is
            // closed in finally even after a return.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "getPathFromUri: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** The file at path, created with its folders when missing; null for an empty path. */
    public static File createFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // A bare name has no parent and is created in "." instead; missing parent folders are made
        // by createFile(File, String).
        File dir = file.getParentFile();
        return createFile(dir != null ? dir : new File("."), file.getName());
    }
}
