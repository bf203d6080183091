/*
 * Builds push requests as Intents and delivers them to a push service. The requests are
 * registration, unregistration, the enable and disable toggles, tiny data, notification settings
 * and generic messages. The service is either the one inside the xmsf package or the app's own
 * service component, chosen by isUseMiuiChannel. Payloads are serialized to bytes and mostly leave
 * through sendIntent, which either starts the service or binds to it and sends the Intent inside a
 * Message over a Messenger, depending on the resolved boot mode and useBindService. Messages wait
 * in cachedMessages while a bind is pending, in the static pendingMessages before the prefs are
 * valid, and a blocked registration waits in pendingIntent. One shared instance, made by
 * getInstance or init, holds this state.
 */
package app.push;

import android.content.ComponentName;
import android.content.Context;

import com.a3733.gamebox.bean.BeanUser;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.log.LogUtil;
import app.proto.BootMode;
import app.proto.AppContext;
import app.proto.DataCommand;
import app.proto.JobScheduler;
import app.proto.StatsScheduler;
import app.util.HashUtils;
import app.proto.MessageBase;
import app.proto.MessageSerializer;
import app.proto.MessageTracker;
import app.proto.NetUtils;
import app.proto.Packet;
import app.proto.PushRequest;
import app.proto.PushSetting;
import app.proto.RegisterMessage;
import app.proto.SdkUtils;
import app.proto.PushMetaInfo;
import app.proto.StatEventReporter;
import app.proto.TinyDataMessage;
import app.proto.UnregisterMessage;
import app.proto.ActionType;
import app.push.core.DeviceProvisionState;
import app.push.core.PermissionGatedDispatcher;
import app.push.core.PushConfig;
import app.push.core.PushIntentExtras;
import app.push.core.RequestIdGenerator;

public class PushManager {
	/**
	 * Single shared instance set lazily by getInstance(Context); once it exists, contexts passed
	 * in later are ignored.
	 */
	public static PushManager instance;
	/**
	 * Sent as the mipush_session extra when registering; the constructor resets it to null.
	 */
	public String sessionId;
	/**
	 * Messenger of the bound push service; it is null until a bind completes or after a send to it
	 * fails, and bindAndSend starts a bind while it is null.
	 */
	public Messenger serviceMessenger;
	public Context context;
	/**
	 * True when the xmsf package is installed with versionCode 105 or higher; isUseMiuiChannel
	 * reads it.
	 */
	public boolean xmsfAvailable = false;
	/**
	 * Static, so each constructed instance overwrites it; sendIntent only binds when it is true.
	 */
	public static boolean useBindService;
	public Handler handler = null;
	/**
	 * Messages waiting for a bind to finish, capped at 50 by bindAndSend, which drops the oldest;
	 * bindAndSend changes it under the instance lock.
	 */
	public List<Message> cachedMessages = new ArrayList();
	/**
	 * Set when bindService is called; while it is true bindAndSend only buffers.
	 */
	public boolean isMessengerConnecting = false;
    /**
     * Shared by all instances and guarded by locking on the list itself; holds at most 10 entries,
     * and the oldest is dropped first.
     */
    public static final ArrayList<PendingMessage> pendingMessages = new ArrayList();
    /**
     * Holds at most one registration Intent; each registerApp call clears it and may set a new
     * one.
     */
    public Intent pendingIntent = null;
    /**
     * Cached device provision state; null means it has not been read yet, and
     * checkNotificationSwitch reads it only while it is null.
     */
    public Integer mCurrentProvisionState = null;

	/**
	 * Stores the application context so the long-lived singleton does not keep an Activity.
	 * xmsfAvailable must be set before canBindService runs, because canBindService goes through
	 * isUseMiuiChannel, which reads it. The handler runs on the main looper and receives the
	 * delayed follow-up from sendCommandMessage. The permission callback is registered only in the
	 * main process, and the service is started right away.
	 */
	public PushManager(Context context) {
        this.context = context.getApplicationContext();
        sessionId = null;
		xmsfAvailable = isXmsfVersionSupported();
		useBindService = canBindService();
		handler = new PushMessageHandler(this, Looper.getMainLooper());
        if (SdkUtils.isMainProcess(context)) {
            PermissionGatedDispatcher.setCallback(new ListenerAdapter(this));
        }
        Intent pushService = getStartIntent();
        if (pushService != null) {
            startServiceCompat(pushService);
        }
	}

	/**
	 * Synchronized so two threads cannot build two instances; only the first call's context is
	 * used.
	 */
	public static synchronized PushManager getInstance(Context context) {
		if (instance == null) {
            instance = new PushManager(context);
        }
		return instance;
	}

	/** The instance made by init or getInstance(Context); null before either ran. */
	public static PushManager getInstance() {
		return instance;
	}

	/**
	 * Called once from the main screen with the Application: makes the instance (which starts or
	 * binds the push service), and in the main process starts the statistics collection, the
	 * periodic sync-info check and the daily client-config check.
	 */
	public static void init(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		AppContext.set(app);
		// Creating the instance starts the push service through the constructor in any process;
		// the scheduling below happens only in the main process.
		getInstance(app);
		if (SdkUtils.isMainProcess(app)) {
			StatsScheduler.getInstance(app).schedule();
			PushSyncUtils.checkSyncInfo(app);
			JobScheduler.getInstance(app).addJobAfter(new PushConfigJob(app), 24 * 60 * 60);
		}
	}

	/**
	 * Static accessor for another object's binding state; unlike bindAndSend it takes no lock.
	 */
	public static void setServiceMessenger(PushManager manager, Messenger messenger) {
		manager.serviceMessenger = messenger;
	}

	public static Messenger getServiceMessenger(PushManager manager) {
		return manager.serviceMessenger;
	}

	public static void setBinding(PushManager manager, boolean connecting) {
		manager.isMessengerConnecting = connecting;
	}

	public static List<Message> getCachedMessages(PushManager manager) {
		return manager.cachedMessages;
	}

	/**
	 * Stores the given value as the cached provision state read by checkNotificationSwitch and
	 * getCachedSwitchState; xmsfAvailable is left unchanged.
	 */
	public static void setXmsfAvailable(PushManager manager, int provisionState) {
		manager.mCurrentProvisionState = Integer.valueOf(provisionState);
	}

	/**
	 * Returns 0 while the state is unread, the same value checkNotificationSwitch treats as
	 * blocked.
	 */
	public static int getCachedSwitchState(PushManager manager) {
		return manager.mCurrentProvisionState == null ? 0 : manager.mCurrentProvisionState;
	}

	/**
	 * Forwards straight to sendCommandMessage, where packageName takes the request-id slot, so an
	 * empty one makes a fresh generated id.
	 */
	public static void sendSync(PushManager manager, String packageName, PushCommand command, boolean noNotification, HashMap<String, String> extra) {
		manager.sendCommandMessage(packageName, command, noNotification, extra);
	}

	/**
	 * A versionCode of 106 or higher gets the first class name; lower versions, or a failed lookup
	 * such as a missing package, get the fallback name.
	 */
	public final String getServiceClassName(){
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo("com.xiaomi.xmsf", PackageManager.GET_SERVICES);
			if(info.versionCode >= 106){
				return "com.xiaomi.push.service.XMPushService";
			}
		} catch (Exception ignored) {
		}
		return "com.xiaomi.xmsf.push.service.XMPushService";
	}

	/**
	 * Returns -1 when no mode has been stored, so the first sendIntent always sees a mismatch and
	 * calls changeBootMode.
	 */
	public final synchronized int getServiceBootMode(){
        SharedPreferences sp = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        return sp.getInt("service_boot_mode", -1);
    }

	/**
	 * Each call builds a fresh Intent, and either branch also switches the app's own XMPushService
	 * component off or on as a side effect.
	 */
	public final Intent getServiceIntent() {
		if (this.isUseMiuiChannel() && !"com.xiaomi.xmsf".equals(this.context.getPackageName())) {
			return this.getMiuiChinaIntent();
		} else {
			return this.getComponentIntent();
		}
	}

	/**
	 * Wraps the Intent as obj of a Message with what 17 so it can travel over the Messenger in
	 * bindAndSend.
	 */
	public final Message buildMessage(Intent intent){
		Message obtain = Message.obtain();
    	obtain.what = 17;
    	obtain.obj = intent;
    	return obtain;
	}

	public void startPushService() {
        Intent localIntent = getServiceIntent();
        // Goes through startServiceCompat and not sendIntent, so the stored boot mode is neither
        // checked nor updated.
        this.startServiceCompat(localIntent);
	}

	public void notifyThirdParty(int type, String describe) {
        Intent localIntent = getServiceIntent();
        localIntent.setAction("com.xiaomi.mipush.thirdparty");
        localIntent.putExtra("com.xiaomi.mipush.thirdparty_LEVEL", type);
        localIntent.putExtra("com.xiaomi.mipush.thirdparty_DESC", describe);
        // Like startPushService, this skips the boot-mode handling in sendIntent.
        this.startServiceCompat(localIntent);
    }

	public void clearNotification(int notifyId) {
        Intent localIntent = getServiceIntent();
        localIntent.setAction("com.xiaomi.mipush.CLEAR_NOTIFICATION");
        localIntent.putExtra(PushIntentExtras.EXTRA_PACKAGE_NAME, this.context.getPackageName());
        localIntent.putExtra(PushIntentExtras.EXTRA_NOTIFY_ID, notifyId);
        // Goes through sendIntent; clearNotificationByKey does the same but selects notifications
        // by a key and value instead of an id.
        this.sendIntent(localIntent);
    }

	public void sendWithFillIn(Intent intent) {
		// fillIn with FILL_IN_COMPONENT and FILL_IN_PACKAGE overwrites the caller's component and
		// package with those of the service intent, while the caller's action and extras stay.
		intent.fillIn(this.getServiceIntent(), Intent.FILL_IN_COMPONENT | Intent.FILL_IN_PACKAGE);
        this.sendIntent(intent);
    }

	public void clearNotificationByKey(String key, String value) {
        Intent localIntent = getServiceIntent();
        localIntent.setAction("com.xiaomi.mipush.CLEAR_NOTIFICATION");
        localIntent.putExtra(PushIntentExtras.EXTRA_PACKAGE_NAME, this.context.getPackageName());
        localIntent.putExtra(PushIntentExtras.EXTRA_KEY, key);
        localIntent.putExtra(PushIntentExtras.EXTRA_KEY_VALUE, value);
        this.sendIntent(localIntent);
    }

	/**
	 * Does nothing unless the prefs are initialized and the network is up. A request always goes
	 * out through sendMessageAsync. When noNotification is true, a second copy named response,
	 * with the same id, command and extras, is also serialized and sent directly with the app id
	 * and token. In every case a follow-up Message with what 19 is posted to the handler.
	 */
	public final void sendCommandMessage(String regId, PushCommand type, boolean noNotification, HashMap<String, String> extra) {
        if (PushPrefs.getInstance(this.context).isInitialized() && NetUtils.isNetworkAvailable(this.context)) {
            PushRequest request = new PushRequest();
            request.setNeedResponse(true);
            // Stays null unless noNotification is true; every later use is guarded by the same
            // flag.
            PushRequest response = null;

            Intent intent = getServiceIntent();
            if (TextUtils.isEmpty(regId)) {
                // An empty regId is replaced by a generated id, which is also recorded in
                // PushCache below.
                regId = RequestIdGenerator.generateId();
				request.setRegId(regId);
                if (noNotification) {
					response = new PushRequest(regId, true);
                }

                // Locks on the class so concurrent callers do not interleave their additions to
                // the shared cache.
                synchronized (PushCache.class) {
                    PushCache mPushCache = PushCache.getInstance(this.context);
                    mPushCache.add(regId);
                }
            } else {
				request.setRegId(regId);
                if (noNotification) {
					response = new PushRequest(regId, true);
                }
            }
			// Only the two push toggles set an intent action and copy the command into response;
			// the token-upload types set the command on request alone, and any other type sets no
			// command.
			switch(type) {
				case ENABLE_PUSH: {
					DataCommand command = DataCommand.EnablePushMessage;
					request.setCommand(command.value);
					if (response != null) {
						response.setCommand(command.value);
					}
					if (extra != null) {
						request.setExtra(extra);
						if (response != null) {
							response.setExtra(extra);
						}
					}
					intent.setAction("com.xiaomi.mipush.ENABLE_PUSH_MESSAGE");
					break;
				}
				case DISABLE_PUSH: {
					DataCommand command = DataCommand.DisablePushMessage;
					request.setCommand(command.value);
					if (response != null) {
						response.setCommand(command.value);
					}
					if (extra != null) {
						request.setExtra(extra);
						if (response != null) {
							response.setExtra(extra);
						}
					}
					intent.setAction("com.xiaomi.mipush.DISABLE_PUSH_MESSAGE");
					break;
				}
				case UPLOAD_HUAWEI_TOKEN:
				case UPLOAD_FCM_TOKEN:
				case UPLOAD_COS_TOKEN:
				case UPLOAD_FTOS_TOKEN: {
					DataCommand command = DataCommand.ThirdPartyRegUpdate;
					request.setCommand(command.value);
					if (extra != null) {
						request.setExtra(extra);
					}
					break;
				}
				default:
					break;
			}
            LogUtil.logInfoPreferred("type:" + type + ", " + regId);
            request.setAppId(PushPrefs.getInstance(this.context).getAppId());
            request.setPackageName(this.context.getPackageName());
			ActionType command = ActionType.Notification;
            // Goes through sendMessageInternal with fast true and the encrypted path of
            // doSendMessage, with lazy false and no callback.
            this.sendMessageAsync(request, command, false, null);
            // response is non-null here because both branches above create it whenever
            // noNotification is true.
            if (noNotification) {
                response.setAppId(PushPrefs.getInstance(this.context).getAppId());
                response.setPackageName(this.context.getPackageName());
                Packet packet = MessageBuilder.buildEncryptedRequest(
					this.context,
					response,
					command,
					false,
					this.context.getPackageName(),
					PushPrefs.getInstance(this.context).getAppId()
				);
                byte[] msgBytes = MessageSerializer.serialize(packet);
                // A null serialization skips only this direct send; the async request above has
                // already been sent or queued.
                if (msgBytes != null) {
                    MessageTracker.trackMessage(
						this.context.getPackageName(),
						this.context,
						response,
						command,
						msgBytes.length
					);
                    intent.putExtra("mipush_payload", msgBytes);
                    intent.putExtra("com.xiaomi.mipush.MESSAGE_CACHE", true);
                    intent.putExtra("mipush_app_id", PushPrefs.getInstance(this.context).getAppId());
                    intent.putExtra("mipush_app_token", PushPrefs.getInstance(this.context).getAppToken());
                    this.sendIntent(intent);
                }
            }

            // For example, an ENABLE_PUSH call with an empty regId posts the generated id as obj
            // and the ordinal of ENABLE_PUSH as arg1, delivered 5000 ms later.
            Message message = Message.obtain();
            message.what = 19;
            int ordinal = type.ordinal();
            message.obj = regId;
            message.arg1 = ordinal;
            handler.sendMessageDelayed(message, 5000L);
        }
    }

	public final void syncCommand(String appId, PushCommand command, PushType type) {
        // The syncing mark is set first, so it stays even if sendCommandMessage then drops the
        // call for lack of init or network; noNotification is false, so only the async request is
        // sent.
        PushCache.getInstance(this.context).putExtra(command, "syncing");
        HashMap<String, String> extraMap = PushDispatcher.createExtra(this.context, type);
        this.sendCommandMessage(appId, command, false, extraMap);
    }

	/**
	 * doSendMessage calls this while the prefs are not valid yet. Adding an 11th entry removes
	 * entry 0, so the newest 10 are kept.
	 */
	public <T extends MessageBase<T, ?>> void enqueueMessage(T message, ActionType commandType, boolean urgent) {
        PendingMessage entry = new PendingMessage();
        entry.message = message;
        entry.command = commandType;
        entry.sendWhenReady = urgent;
        ArrayList<PendingMessage> queue = pendingMessages;
        synchronized (queue) {
            queue.add(entry);
		if (queue.size() > 10) {
			queue.remove(0);
        }
    }
    }

	public final void registerApp(RegisterMessage message, boolean flag) {
        // The stat event, the cleared pendingIntent and the stored tag all happen before
        // serialization, so they take effect even when serialization fails.
        StatEventReporter.getInstance(this.context.getApplicationContext())
			.reportEvent(
				this.context.getPackageName(),
				"E100003",
				message.getId(),
				6001,
				null
			);
        this.pendingIntent = null;
        String token = message.getId();
        PushPrefs.getInstance(this.context).mTag = token;
        Intent intent = this.getServiceIntent();
        Packet packet = MessageBuilder.buildRequest(this.context, message, ActionType.Registration);
        byte[] msgBytes = MessageSerializer.serialize(packet);
        if (msgBytes == null) {
            LogUtil.logInfo("register fail, because msgBytes is null.");
        } else {
            intent.setAction("com.xiaomi.mipush.REGISTER_APP");
            intent.putExtra("mipush_app_id", PushPrefs.getInstance(this.context).getAppId());
            intent.putExtra("mipush_payload", msgBytes);
            intent.putExtra("mipush_session", this.sessionId);
            intent.putExtra("mipush_env_chanage", flag);
            intent.putExtra("mipush_env_type", PushPrefs.getInstance(this.context).getEnvType());
            // Sent at once only when the network is up and checkNotificationSwitch allows it;
            // otherwise the Intent is held until sendPendingIntent.
            if (NetUtils.isNetworkAvailable(this.context) && this.checkNotificationSwitch()) {
                this.sendIntent(intent);
            } else {
                this.pendingIntent = intent;
            }
        }
    }

	// The logged-in account goes to the push service as tiny data (category "user_login" or
	// "user_logout", the user id as data), so pushes can be aimed at the account. Nothing is sent
	// without a user id or before the app is registered (no app id).
	public void onUserLogin(Context context, BeanUser user) {
		sendUserState(context, user, "user_login");
	}

	public void onUserLogout(Context context, BeanUser user) {
		sendUserState(context, user, "user_logout");
	}

	private void sendUserState(Context context, BeanUser user, String category) {
		if (context == null || user == null || TextUtils.isEmpty(user.getUserId())) {
			return;
		}
		String appId = PushPrefs.getInstance(context).getAppId();
		if (TextUtils.isEmpty(appId)) {
			return;
		}
		// The id joins the category and the current time in milliseconds, for example user_login_
		// followed by the millis; the data is the user id as UTF-8 bytes.
		TinyDataMessage message = new TinyDataMessage().setId(category + "_" + System.currentTimeMillis())
				.setAppId(appId).setPackageName(context.getPackageName()).setCategory(category)
				.setData(user.getUserId().getBytes(java.nio.charset.StandardCharsets.UTF_8));
		sendTinyData(message);
	}

	/**
	 * The message is serialized as it is, without a Packet, and sent with startServiceCompat
	 * rather than sendIntent, so the boot-mode check is skipped.
	 */
	public final void sendTinyData(TinyDataMessage message) {
        Intent intent = this.getServiceIntent();
        byte[] msgBytes = MessageSerializer.serialize(message);
        if (msgBytes == null) {
            LogUtil.logInfo("send TinyData failed, because tinyDataBytes is null.");
        } else {
            intent.setAction("com.xiaomi.mipush.SEND_TINYDATA");
            intent.putExtra("mipush_payload", msgBytes);
            this.startServiceCompat(intent);
        }
    }

	/**
	 * Unlike registerApp, there is no network or switch check and nothing is held back; the Intent
	 * goes out as soon as serialization succeeds.
	 */
	public final void unregisterApp(UnregisterMessage message) {
        Packet packet = MessageBuilder.buildRequest(this.context, message, ActionType.UnRegistration);
        byte[] msgBytes = MessageSerializer.serialize(packet);
        if (msgBytes == null) {
            LogUtil.logInfo("unregister fail, because msgBytes is null.");
        } else {
            Intent intent = this.getServiceIntent();
            intent.setAction("com.xiaomi.mipush.UNREGISTER_APP");
            intent.putExtra("mipush_app_id", PushPrefs.getInstance(this.context).getAppId());
            intent.putExtra("mipush_payload", msgBytes);
            this.sendIntent(intent);
        }
    }

	public final <T extends MessageBase<T, ?>> void sendMessageWithCallback(T message, ActionType commandType, PushMetaInfo callback) {
        // Registration messages go with lazy false and every other action type with lazy true.
        this.sendMessageAsync(message, commandType, !commandType.equals(ActionType.Registration), callback);
    }

	/**
	 * Its urgent argument becomes lazy and its lazy argument becomes fast in sendMessageInternal;
	 * encrypt is always true.
	 */
	public final <T extends MessageBase<T, ?>> void sendMessage(T message, ActionType commandType, boolean urgent, PushMetaInfo callback, boolean lazy) {
        this.sendMessageInternal(message, commandType, urgent, true, callback, lazy);
    }

	/**
	 * Passes its own lazy argument as lazy and always sets fast to true.
	 */
	public final <T extends MessageBase<T, ?>> void sendMessageAsync(T message, ActionType commandType, boolean lazy, PushMetaInfo callback) {
        this.sendMessageInternal(message, commandType, lazy, true, callback, true);
    }

	/**
	 * Adds this app's package name and the stored app id, then hands over to sendMessageDefault.
	 */
	public final <T extends MessageBase<T, ?>> void sendMessageInternal(T message, ActionType commandType, boolean lazy, boolean encrypt, PushMetaInfo callback, boolean fast) {
        this.sendMessageDefault(
			message,
			commandType,
			lazy,
			encrypt,
			callback,
			fast,
			this.context.getPackageName(),
			PushPrefs.getInstance(this.context).getAppId()
		);
    }

	/**
	 * Before the prefs are valid, a message is queued in pendingMessages when encrypt is true and
	 * dropped when it is false. Once the prefs are valid, secret picks the encrypted or plain
	 * builder and the callback is attached. The serialized packet is then tracked and sent as a
	 * SEND_MESSAGE Intent whose MESSAGE_CACHE extra carries fast.
	 */
	public final <T extends MessageBase<T, ?>> void doSendMessage(T message, ActionType commandType, boolean lazy, boolean encrypt, PushMetaInfo callback, boolean fast, String packageName, String appId, boolean secret) {
        if (!PushPrefs.getInstance(this.context).isValid()) {
            if (encrypt) {
                this.enqueueMessage(message, commandType, lazy);
            } else {
                LogUtil.logInfo("drop the message before initialization.");
            }
        } else {
            Packet packet = null;
            Context context = this.context;
            if (secret) {
                packet = MessageBuilder.buildEncryptedRequest(context, message, commandType, lazy, packageName, appId);
            } else {
                packet = MessageBuilder.buildPlainRequest(context, message, commandType, lazy, packageName, appId);
            }
            if (callback != null) {
                packet.setCallback(callback);
            }

            byte[] msgBytes = MessageSerializer.serialize(packet);
            if (msgBytes == null) {
                LogUtil.logInfo("send message fail, because msgBytes is null.");
            } else {
                MessageTracker.trackMessage(this.context.getPackageName(), this.context, message, commandType, msgBytes.length);
                Intent intent = this.getServiceIntent();
                intent.setAction("com.xiaomi.mipush.SEND_MESSAGE");
                intent.putExtra("mipush_payload", msgBytes);
                intent.putExtra("com.xiaomi.mipush.MESSAGE_CACHE", fast);
                this.sendIntent(intent);
            }
        }
    }

	/**
	 * Always passes secret true, so requests routed through here use buildEncryptedRequest.
	 */
	public final <T extends MessageBase<T, ?>> void sendMessageDefault(T message, ActionType commandType, boolean lazy, boolean encrypt, PushMetaInfo callback, boolean fast, String packageName, String appId) {
        this.doSendMessage(
			message,
			commandType,
			lazy,
			encrypt,
			callback,
			fast,
			packageName,
			appId,
			true
		);
    }

	public final void setPushEnabled(boolean disable) {
        // Passes a null app id, so sendCommandMessage generates a request id and records it in
        // PushCache.
        this.updatePushEnabled(disable, null);
    }

	// marks the requested command as syncing, clears the opposite one and sends the request
	public final void updatePushEnabled(boolean disable, String appId) {
		if (disable) {
			PushCache.getInstance(this.context).putExtra(PushCommand.DISABLE_PUSH, "syncing");
			PushCache.getInstance(this.context).putExtra(PushCommand.ENABLE_PUSH, "");
			this.sendCommandMessage(appId, PushCommand.DISABLE_PUSH, true, null);
		} else {
			PushCache.getInstance(this.context).putExtra(PushCommand.ENABLE_PUSH, "syncing");
			PushCache.getInstance(this.context).putExtra(PushCommand.DISABLE_PUSH, "");
			this.sendCommandMessage(appId, PushCommand.ENABLE_PUSH, true, null);
		}
    }

	/**
	 * commit writes synchronously, so the next getServiceBootMode already sees the new mode; this
	 * method and getServiceBootMode synchronize on the same instance.
	 */
	public final synchronized void setServiceBootMode(int mode) {
        SharedPreferences sp = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        sp.edit().putInt("service_boot_mode", mode).commit();
    }

	public final Intent getStartIntent() {
        // Any app other than xmsf lets getDefaultIntent choose; the xmsf package itself always
        // uses its own component.
        if (!"com.xiaomi.xmsf".equals(this.context.getPackageName())) {
            return getDefaultIntent();
        } else {
            LogUtil.logDebug("pushChannel xmsf create own channel");
            return getComponentIntent();
        }
    }

	public boolean isUseMiuiChannel() {
        // Env type 1 together with an xmsf versionCode of 105 or higher selects the external
        // service; any other env type uses the app's own component.
        return this.xmsfAvailable && 1 == PushPrefs.getInstance(this.context).getEnvType();
    }

    /**
     * Returns false and stores nothing before the prefs are initialized. Otherwise it stores the
     * mode first and then sends a ClientABTest request carrying the mode as the boot_mode extra.
     * The mode is already stored when that request reaches sendIntent, so sendIntent finds no
     * mismatch and does not call changeBootMode again.
     */
    public boolean changeBootMode(int mode) {
        if (!PushPrefs.getInstance(this.context).isInitialized()) {
            return false;
        } else {
            setServiceBootMode(mode);
            PushRequest request = new PushRequest();
            request.setRegId(RequestIdGenerator.generateId());
            request.setAppId(PushPrefs.getInstance(this.context).getAppId());
            request.setPackageName(this.context.getPackageName());
            DataCommand command = DataCommand.ClientABTest;
            request.setCommand(command.value);
            request.extra = new HashMap<>();
            request.extra.put("boot_mode", "" + mode);
            // Goes through getInstance rather than this; both refer to the singleton once it
            // exists.
            getInstance(this.context).sendMessageAsync(request, ActionType.Notification, false, null);
            return true;
        }
    }

	public final void sendDisablePush() {
        Intent intent = this.getServiceIntent();
        intent.setAction("com.xiaomi.mipush.DISABLE_PUSH");
        this.sendIntent(intent);
    }

	public void setNotificationType(int type) {
        Intent intent = this.getServiceIntent();
        intent.setAction("com.xiaomi.mipush.SET_NOTIFICATION_TYPE");
        intent.putExtra(PushIntentExtras.EXTRA_PACKAGE_NAME, this.context.getPackageName());
        intent.putExtra(PushIntentExtras.EXTRA_NOTIFY_TYPE, type);
        // The hash covers the package name followed by the type; for example, package a.b with
        // type 2 hashes the text a.b2.
        intent.putExtra(PushIntentExtras.EXTRA_HASH, HashUtils.hash(this.context.getPackageName() + type));
        this.sendIntent(intent);
    }

	/**
	 * Gates sends only when the external service is in use and isMiuiOrXiaomiApp holds; every
	 * other case returns true. The provision state is read once and cached. While it is 0 the call
	 * returns false.
	 */
	public boolean checkNotificationSwitch() {
        if (this.isUseMiuiChannel() && this.isMiuiOrXiaomiApp()) {
            if (this.mCurrentProvisionState == null) {
                this.mCurrentProvisionState = Integer.valueOf(DeviceProvisionState.getInstance(this.context).getProvisioned());
                if (this.mCurrentProvisionState == 0) {
                    // Registered only on the read that finds 0; later changes can only arrive
                    // through the observer or setXmsfAvailable, since this method does not read
                    // the state again while it is cached.
                    PushSwitchObserver observer = new PushSwitchObserver(this, new Handler(Looper.getMainLooper()));
                    this.context.getContentResolver().registerContentObserver(DeviceProvisionState.getInstance(this.context).getProvisionUri(), false, observer);
                }
            }

            if (this.mCurrentProvisionState == 0) {
                return false;
            }
        }
        return true;
    }

	public final void startServiceCompat(Intent intent) {
        try {
            // Starts the service directly below Android O or when isForegroundStartBlocked is
            // true, and binds through bindAndSend otherwise.
            if (SdkUtils.isForegroundStartBlocked() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                this.context.startService(intent);
            } else {
                this.bindAndSend(intent);
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so callers get no signal that the Intent was
            // not delivered.
            LogUtil.logThrowableError(e);
        }

    }

	public final Intent getDefaultIntent() {
        Intent serviceIntent;
        if (this.isUseMiuiChannel()) {
			LogUtil.logDebug("pushChannel app start miui china channel");
			serviceIntent = this.getMiuiChinaIntent();
        } else {
            LogUtil.logDebug("pushChannel app start  own channel");
			serviceIntent = this.getComponentIntent();
        }
        return serviceIntent;
    }

	public void sendPendingIntent() {
        // Sends the Intent held by registerApp without repeating its network and switch checks,
        // then clears it.
        if (this.pendingIntent != null) {
            this.sendIntent(this.pendingIntent);
            this.pendingIntent = null;
        }
    }

	/**
	 * Replays each queued message with encrypt false and no callback, holding the queue lock
	 * throughout. Because encrypt is false, a replay made while the prefs are still not valid is
	 * dropped instead of queued again, and the list is cleared either way. Off the main thread
	 * each send is followed by a 100 ms pause, which is skipped on the main thread.
	 */
	public void resendPendingMessages() {
		ArrayList<PendingMessage> pendingMessages = PushManager.pendingMessages;
        synchronized (pendingMessages) {
            boolean onMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
            Iterator it = pendingMessages.iterator();
            while (it.hasNext()) {
				PendingMessage pendingMessage = (PendingMessage)it.next();
                this.sendMessageInternal(
					pendingMessage.message,
					pendingMessage.command,
					pendingMessage.sendWhenReady,
					false,
					null,
					true
				);
                if (!onMainThread) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                    }
                }
            }
            PushManager.pendingMessages.clear();
        }
    }

	/**
	 * Any failure, including the package not being installed, yields false; otherwise the result
	 * is true only for versionCode 105 or higher.
	 */
	public final boolean isXmsfVersionSupported() {
        int xmsfVersion = 0;

        try {
            PackageInfo pkg = this.context.getPackageManager().getPackageInfo("com.xiaomi.xmsf", PackageManager.GET_SERVICES);
            if (pkg == null) {
                return false;
            }

            xmsfVersion = pkg.versionCode;
        } catch (Throwable ignored) {
            return false;
        }

        if (xmsfVersion >= 105) {
            return true;
        } else {
            return false;
        }
    }

	// binds only when the config selects BIND and the installed xmsf supports it; the mode in use is reported on change
	public final void sendIntent(Intent mIntent) {
		PushConfig pushConfig = PushConfig.getInstance(this.context);
		int serviceBootMode = PushSetting.ServiceBootMode.getValue();
		// resolveBootMode gets START as its fallback value, and with useBindService false the
		// START path is used even when BIND is configured.
		boolean enableMessenger = pushConfig.resolveBootMode(serviceBootMode, BootMode.START.getValue()) == BootMode.BIND.getValue() && useBindService;
		int storedMode = getServiceBootMode();
		int targetMode = enableMessenger ? BootMode.BIND.getValue() : BootMode.START.getValue();
		// Before the prefs are initialized changeBootMode stores nothing, so the mismatch and the
		// call repeat on every send until then.
		if (targetMode != storedMode) {
			this.changeBootMode(targetMode);
		}

        if (enableMessenger) {
            this.bindAndSend(mIntent);
        } else {
            this.startServiceCompat(mIntent);
        }
    }

	/**
	 * Targets the service inside the xmsf package and sets the app's own XMPushService component
	 * to disabled through enableXmsfComponent.
	 */
	public final Intent getMiuiChinaIntent() {
        Intent intent = new Intent();
        String packageName = this.context.getPackageName();
        intent.setPackage("com.xiaomi.xmsf");
		String serviceClassName = getServiceClassName();
        intent.setClassName("com.xiaomi.xmsf", serviceClassName);
        intent.putExtra("mipush_app_package", packageName);
        this.enableXmsfComponent();
        return intent;
    }

	/**
	 * Synchronized on the instance, which guards cachedMessages, isMessengerConnecting and
	 * serviceMessenger together. While a bind is pending the Message is buffered, and the 51st
	 * drops the oldest. With no Messenger, a bind starts and the buffer is reset to hold only this
	 * Message; otherwise the Message is sent directly.
	 */
	public final synchronized void bindAndSend(Intent intent){
		Message message = this.buildMessage(intent);

    	if(this.isMessengerConnecting){
            if (this.cachedMessages.size() >= 50) {
                this.cachedMessages.remove(0);
            }

            this.cachedMessages.add(message);
            return;
    	}

		if (serviceMessenger == null) {
			context.bindService(intent,new MessengerConnection(this),Context.BIND_AUTO_CREATE);
			this.isMessengerConnecting = true;
			// Clearing drops Messages left from an earlier bind attempt, so the buffer holds only
			// what arrives after this bind started.
			this.cachedMessages.clear();
			this.cachedMessages.add(message);
		} else {
			try {
				serviceMessenger.send(message);
			} catch (RemoteException e) {
				serviceMessenger = null;
				isMessengerConnecting = false;
			}
		}
	}

	/**
	 * Sets the app's own XMPushService component to enabled through disableXmsfComponent and
	 * targets it inside this app.
	 */
	public final Intent getComponentIntent() {
        Intent intent = new Intent();
        String packageName = this.context.getPackageName();
        this.disableXmsfComponent();
        intent.setComponent(new ComponentName(context, "com.xiaomi.push.service.XMPushService"));
        intent.putExtra("mipush_app_package", packageName);
        return intent;
    }

	public void setDefaultNotificationType() {
        Intent intent = this.getServiceIntent();
        intent.setAction("com.xiaomi.mipush.SET_NOTIFICATION_TYPE");
        intent.putExtra(PushIntentExtras.EXTRA_PACKAGE_NAME, this.context.getPackageName());
        intent.putExtra(PushIntentExtras.EXTRA_HASH, HashUtils.hash(this.context.getPackageName()));
        this.sendIntent(intent);
    }

	public final boolean isMiuiOrXiaomiApp() {
        String packageName = this.context.getPackageName();
        if (packageName.contains("miui")) {
            return true;
        } else if (packageName.contains("xiaomi")) {
            return true;
        } else {
            ApplicationInfo appInfo = this.context.getApplicationInfo();
            // Bit 1 of ApplicationInfo.flags is FLAG_SYSTEM, so system apps count too, besides
            // packages whose name contains either substring checked above.
            return (appInfo.flags & 1) != 0;
        }
    }

    /**
     * Sets the app's own XMPushService component to COMPONENT_ENABLED_STATE_DISABLED, returning
     * early when it already has state 2, which is that value; failures are ignored.
     */
    public final void enableXmsfComponent() {
        try {
            PackageManager pm = this.context.getPackageManager();
            ComponentName component = new ComponentName(this.context, "com.xiaomi.push.service.XMPushService");
            if (pm.getComponentEnabledSetting(component) == 2) {
                return;
            }

            pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } catch (Throwable ignored) {
        }

    }

    /**
     * Sets the component to enabled unless it already has state 1,
     * COMPONENT_ENABLED_STATE_ENABLED; DONT_KILL_APP keeps the running process alive.
     */
    public final void disableXmsfComponent() {
        try {
            PackageManager pm = this.context.getPackageManager();
            ComponentName component = new ComponentName(this.context, "com.xiaomi.push.service.XMPushService");
            if (pm.getComponentEnabledSetting(component) == 1) {
                return;
            }

            pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Throwable ignored) {
        }

    }

	/**
	 * Binding is allowed when the app's own component is in use or the lookup fails. With the
	 * external service, binding needs versionCode 108 or higher; for example, version 107 passes
	 * isXmsfVersionSupported but starts the service instead of binding.
	 */
	public final boolean canBindService() {
        if (!isUseMiuiChannel()) {
            return true;
        }
        try {
            PackageInfo pkg = this.context.getPackageManager().getPackageInfo("com.xiaomi.xmsf", PackageManager.GET_SERVICES);
            return pkg.versionCode >= 108;
        } catch (Exception ignored) {
            return true;
        }
    }

    /**
     * One queued send: the message, its action type and the flag that resendPendingMessages passes
     * back as lazy.
     */
    public static class PendingMessage<T extends MessageBase<T, ?>> {
        public T message;
        public ActionType command;
        public boolean sendWhenReady;
	}
}
