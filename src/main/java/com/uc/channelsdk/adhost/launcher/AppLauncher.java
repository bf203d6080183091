package com.uc.channelsdk.adhost.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;

import channel.click.DeepLinkStats;
import channel.click.ChannelSdkRuntime;

import channel.core.ChannelSdk;
import channel.core.DeepLinkTarget;

import threading.ChannelThreadManager;

import channel.ServerRequester;

import app.stat.EventReporter;

import util.StringUtils;
import util.Logger;

import app.exception.ExceptionHandler;

/**
 * Encapsulate the process of launch target application
 * */
public final class AppLauncher {
	public DeepLinkTarget pendingTarget;  // Target app that user is performing installation
	public ChannelSdk.Interceptor callback;

	public final ServerRequester reporter;
	public Context context;

	public AppLauncher(Context context) {
		this.context = context;
		// Created once and kept in a final field, so stopMonitoring unregisters the same instance
		// that was registered.
		this.receiver = new PackageAddedReceiver();
		this.reporter = new ServerRequester(ServerRequester.TYPE_CACHED);
	}

	public boolean monitoring = false;
	public final PackageAddedReceiver receiver;

	/***
	 * Close the receiver used to monitor package installation
	 */
	public final void stopMonitoring() {
		// Guard makes stopping idempotent; unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		if (!this.monitoring) {
			return;
		}

		this.context.unregisterReceiver(this.receiver);
		this.monitoring = false;
	}

	/***
	 * The receiver to monitor whether package installation if finished,
	 *   once it received PACKAGE_ADDED event, it will start target application
	 */
	public final class PackageAddedReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context ctx, Intent intent) {
			// The initial sticky broadcast is ignored
			if (this.isInitialStickyBroadcast()) {
				return;
			}

			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
				String pkgName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();

				if (StringUtils.isEmpty(pkgName)) {
					// wrong parameter
					return;
				}

				// Broadcasts for any other newly installed package are ignored; pendingTarget
				// stays set until its own package arrives or the timeout fires.
				if (pendingTarget != null && StringUtils.equals(pendingTarget.getTargetPackage(), pkgName)) {
					// Report the result of triggering application
					EventReporter.Delegate delegate = ChannelSdkRuntime.Holder.getInstance().eventReporter.delegate;
					if (delegate.enabled) {
						HashMap<String, String> params = new HashMap<>();
						params.put("tgt_pkg", pkgName);
						delegate.report("ad_sdk", "c_il_fh", params);
					}

					// Stop monitoring & Remove timeout task
					stopMonitoring();
					// Cancels the pending timeout so it cannot later clear a newer pendingTarget
					// or stop a newer monitoring session.
					ChannelThreadManager.removeTask(timeoutTask);

					// Start target application
					if (launchTarget(pendingTarget)) {
						DeepLinkStats.reportAppLaunch(pendingTarget, 0);
					}

					// Cleared after launching so a repeated PACKAGE_ADDED for the same package
					// does not launch it twice.
					pendingTarget = null;
				}
			}
		}
	}

	/**
	 * Gives up waiting for installation: drops the target and unregisters the receiver, so a late
	 * install no longer triggers a launch.
	 */
	public Runnable timeoutTask = new Runnable() {
		@Override
		public final void run() {
			Logger.info("ChannelSDK", "installation monitor time out");

			// Release pending target resources
			pendingTarget = null;

			stopMonitoring();
		}
	};

	/**
	 * Start target according to TargetInfo
	 * */
	public final boolean launchTarget(DeepLinkTarget target) {
		// Launch order: deep link first, then host referrer link, then the launcher page only when
		// isDirect is set. Returns true on the first one that starts.
		try {
			final PackageManager packageMgr = context.getPackageManager();

			// Use DeepLink directly
			if (!StringUtils.isEmpty(target.deepLink)) {
				Intent intent = new Intent();
				// use DeepLink directly
				intent.setData(Uri.parse(target.deepLink));
				// should have restriction on target application package
				intent.setPackage(target.getTargetPackage());
				// Needed because context may be a non-Activity context, such as the receiver's
				// caller.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// Resolving first avoids ActivityNotFoundException when the installed app cannot
				// handle the link; an empty result falls through to the next method.
				List<ResolveInfo> resolves = packageMgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
				if (resolves != null && resolves.size() > 0) {
					// start target application with DeepLink
					Logger.info("ChannelSDK", "start target application by DeepLink");
					context.startActivity(intent);
					return true;
				}
			}

			// Use own link
			if (!StringUtils.isEmpty(target.referrer)) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setData(Uri.parse(target.referrer));
				// should have restriction on target application package
				intent.setPackage(target.getTargetPackage());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				List<ResolveInfo> resolves = packageMgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
				if (resolves != null && resolves.size() > 0) {
					// start target application with host own link
					Logger.info("ChannelSDK", "start target application by host own link");
					context.startActivity(intent);
					return true;
				}
			}

			// Start launcher
			if(target.isDirect) {
				// Null when the package has no launcher activity or is not installed, and then
				// false is returned.
				Intent intent = packageMgr.getLaunchIntentForPackage(target.getTargetPackage());
				if (intent != null) {
					context.startActivity(intent);
					Logger.info("ChannelSDK", "start target application launcher page");
					return true;
				}
			}

			return false;

		} catch (Exception e) {
			Logger.error("TAG", "start activity error ", e);
			ExceptionHandler.processFatalException(e);

			return false;
		}
	}

	/***
	 *
	 * Start application store with the store link target provided
	 */
	public final boolean launchByLink(DeepLinkTarget target) {
		if(StringUtils.isEmpty(target.marketUrl)){
			return false;
		}
		try {
			Intent intent = new Intent();
			intent.setData(Uri.parse(target.marketUrl));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// No package restriction here, so any app that handles the market URL may open it;
			// with no handler the method returns false.
			List<ResolveInfo> rs = context.getPackageManager().queryIntentActivities(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			if (rs != null && rs.size() > 0) {
				context.startActivity(intent);
			}
			else {
				return false;
			}

			return true;
		} catch (Exception e) {
			Logger.error("TAG", "start activity error ", e);
			ExceptionHandler.processFatalException(e);
			return false;
		}
	}
}
