package app.proto;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Arrays;
import java.util.List;

import app.log.LogUtil;
import app.report2.ReportManager;

/**
 * Utility class for report use.
 */
public class ReportUtils {

	/**
	 * Returns null when external storage is unavailable or the directory cannot be listed.
	 */
	public static File[] getReportFiles(Context context, String type) {
		File[] logFiles = null;
		File dir = context.getExternalFilesDir(type);
		if (dir != null) {
			logFiles = dir.listFiles(new ReportFileFilter());
		}
		return logFiles;
	}

	/**
	 * Get current system version.
	 * 
	 * @return The product version from Build.VERSION.RELEASE
	 */
	public static String getSystemVersion() {
		return Build.VERSION.RELEASE + "-" + Build.VERSION.INCREMENTAL;
	}

	/** The os field of the reports: the system version. */
	public static String getOs() {
		return getSystemVersion();
	}

	/** The default key of the upload config: this install's report key. */
	public static String getDefaultAesKey(Context context) {
		return getOrCreateReportKey(context);
	}

	/**
	 * Get key for Report encoding.
	 * 
	 * @param context
	 *            The context
	 * @return The key
	 */
	public static String getOrCreateReportKey(Context context) {
		String key = PrefsStore.getInstance(context).getString("sp_client_report_status",
				"sp_client_report_key", "");
		if (TextUtils.isEmpty(key)) {
			key = LineSaver.randomString(20);
			PrefsStore.getInstance(context).putString("sp_client_report_status",
					"sp_client_report_key", key);
		}
		return key;
	}

	/**
	 * Send report to Add-on(com.xiaomi.xmsf).
	 * 
	 * @param context
	 *            The context
	 * @param data
	 *            Report data
	 */
	public static void sendReportBroadcast(Context context, String data) {
		Intent intent = new Intent("com.xiaomi.xmsf.push.XMSF_UPLOAD_ACTIVE");
		intent.putExtra("pkgname", context.getPackageName());
		intent.putExtra("category", "category_client_report_data");
		intent.putExtra("name", "quality_support");
		intent.putExtra("data", data);
		context.sendBroadcast(intent, "com.xiaomi.xmsf.permission.USE_XMSF_UPLOAD");
	}

	/**
	 * Move report files to target path.
	 * 
	 * @param context
	 *            The context
	 * @param currentType
	 *            The report type
	 * @param targetType
	 *            The target report type
	 */
	public static void moveReportFiles(Context context, String currentType, String targetType) {
		File target = context.getExternalFilesDir(targetType);
		if (target == null) {
			return;
		}

		if (!target.exists()) {
			target.mkdirs();
		}

		File sourceDir = context.getExternalFilesDir(currentType);
		if (sourceDir == null) {
			return;
		}

		// A missing source directory is created and then there is nothing to move.
		if (!sourceDir.exists()) {
			sourceDir.mkdirs();
			return;
		}

		File[] logFiles = sourceDir.listFiles(new ReportFileFilter());
		if (logFiles == null || logFiles.length <= 0) {
			return;
		}

		long confirm = System.currentTimeMillis();
		FileLock lock = null;
		File lockFile = null;
		RandomAccessFile raf = null;
		for (File file : logFiles) {
			try {
				if (file == null) {
					continue;
				}

				if (TextUtils.isEmpty(file.getAbsolutePath())) {
					continue;
				}

				// A sibling .lock file guards each file against concurrent access from other
				// processes while it is copied and deleted.
				lockFile = new File(file.getAbsolutePath() + ".lock");
				FileUtils.createFile(lockFile);
				raf = new RandomAccessFile(lockFile, "rw");
				lock = raf.getChannel().lock();

				File targetFile = new File(target.getAbsolutePath() + File.separator + file.getName() + confirm);
				try {
					FileUtils.copyFile(file, targetFile);
				} catch (IOException e) {
					e.printStackTrace();
					// if copy error , delete file
					file.delete();
					targetFile.delete();
				}
				// Runs after a successful copy too, which is what makes this a move.
				file.delete();
			} catch (Exception e) {
				LogUtil.logThrowableError(e);
			} finally {
				// lock, raf and lockFile are shared across iterations, so the release and delete
				// here act on whatever the last successful step set.
				if (lock != null && lock.isValid()) {
					try {
						lock.release();
					} catch (IOException e) {
						LogUtil.logThrowableError(e);
					}
				}

				FileUtils.closeQuietly(raf);
				if (lockFile != null) {
					lockFile.delete();
				}
			}
		}
	}

	/**
	 * Needs the package installed at version code 108 or higher; a missing package gives false.
	 */
	public static boolean isXmsfSupported(Context context) {
		PackageManager pm = context.getApplicationContext().getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo("com.xiaomi.xmsf", 0);
			return pi.versionCode >= 108;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Send reports to Add-on one by one.
	 * 
	 * @param context
	 *            The context
	 * @param keys
	 *            The report data
	 */
	public static void sendReports(Context context, List<String> keys) {
		if (keys != null && keys.size() > 0 && isXmsfSupported(context)) {
			for (String key : keys) {
				if (TextUtils.isEmpty(key)) {
					continue;
				}
				sendReportBroadcast(context, key);
			}
		}
	}
	/**
	 * Check if current path has a usable file.
	 * 
	 * @param context
	 *            The context
	 * @param filePath
	 *            The file path
	 * @return {@code true} If file can be used
	 */
	public static boolean isFileUsable(Context context, String filePath) {
		File file = new File(filePath);
		long maxSize = ReportManager.getInstance(context).getConfig().getMaxFileLength();
		boolean canUse = true;
		if (file.exists()) {
			try {
				if (file.length() > maxSize) {
					canUse = false;
				}
			} catch (Exception e) {
				canUse = false;
				LogUtil.logThrowableError(e);
			}
		} else {
			FileUtils.createFile(file);
		}
		return canUse;
	}
	/**
	 * Build a 16 bytes encryption key.
	 * 
     * @param keyWord The original key
	 * @return The 16 bytes key
     */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static byte[] buildKey(String keyWord) {
         byte[] originalKey = RouteSelector.deriveKey(keyWord);
         byte[] byteKey = Arrays.copyOf(originalKey, 16); // use only first 128 bit

         byteKey[0] = 'D';
         byteKey[byteKey.length -1] = 'T';
         return byteKey;
     }
}
