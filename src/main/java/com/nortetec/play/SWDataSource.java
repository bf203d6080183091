/*
 * Connects a native streaming session to Android. Java calls reach native methods while holding
 * the extraData monitor. Native events come back through postEventFromNative: handleMessageCode
 * first updates reconnect statistics, then the event is posted as a Message to an EventHandler on
 * a private HandlerThread. That handler sends each event code to the SWDataSourceListener, the
 * stats helpers and the controller. Stream-format callbacks build the audio and video decoder
 * configurations, startPlay picks the endpoint and video parameters before login, and touch, key
 * and sensor input goes out to the native side. Optional idle timers, restarted through resetTime,
 * stop the session after a foreground or background timeout.
 */
package com.nortetec.play;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import com.baidu.armvm.av.AVListener;
import com.baidu.armvm.log.DebugLog;
import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.mciwebrtc.AndroidVideoDecoder;
import com.baidu.armvm.tracking.StatsUpdater;
import com.baidu.armvm.videodecoder.ConfigurableVideoDecoder;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.bean.TouchEventInfo;
import com.nortetec.base.device.DeviceController;
import com.nortetec.base.report.AppKeyManager;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.stats.StatsUtils;
import com.nortetec.base.util.CommonUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.HandlerUtils;

/**
 * The class is its own PointerEventHandler, so pointer events from the view layer arrive at
 * onPointerEvent, and each one also restarts the foreground idle timer.
 */
public class SWDataSource extends BaseDataSource implements PointerEventHandler {
    /**
     * Idle timeouts in milliseconds, converted from seconds by setNoOpsTimeOut. A value of 0 means
     * that timer is never created.
     */
    private long foregroundTimeout;
    private long backgroundTimeout;
    /**
     * Worker thread whose looper runs workHandler and the timeout handler. It is started in the
     * constructor and quit in stop.
     */
    private HandlerThread handlerThread;
  /**
   * AAC sampling frequency table. A rate's position in this array is the index written into the
   * AudioSpecificConfig, so 44100 at position 4 gives index 4.
   */
  private static final int[] SAMPLE_RATES = {
      96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000
  };
  private long mNativeContext = 0;

  /**
   * Mime type of the previous video format. A change from one non-empty value to another sets the
   * flag passed to onStateChanged.
   */
  private String lastMimeType = null;
  /**
   * Handler on handlerThread that owns the idle timers. It is created only when a timeout is
   * positive and is nulled by stop.
   */
  private Handler timeOutHandler;
  private SourceCountDownTimer foregroundTimer;
  private SourceCountDownTimer backgroundTimer;
  public SWDataSourceListener dataSourceListener = null;
  /**
   * Business mode set through setBusinessType. Types 0 and 2 let onPointerEvent send a single
   * lifted pointer, and type 1 makes startPlay use the play info values as given.
   */
  protected int businessType = 0;
  /**
   * Receives native events on handlerThread. It becomes null after stop, so later events are
   * dropped rather than queued.
   */
  private EventHandler workHandler = null;
  /**
   * Handler on the main looper, used by sendHandlerMessage with onMain true and by the name update
   * in TimeoutHandler.
   */
  private TimeoutHandler mainHandler = null;

  /**
   * Codec-specific data from the last video format: SPS followed by PPS for the HEVC path, or the
   * result of Util.addH264Heads on the SPS otherwise.
   */
  public byte[] codecConfig = null;

  /**
   * Static, so every instance shares it. startPlay creates it from the controller's link state,
   * and reset clears it for all instances.
   */
  private static NetworkChecker networkChecker;
  /**
   * Transport chosen by startPlay, and -1 before startPlay runs. Values 3 and 4 route play info
   * into the encryption handshake, and 4 also skips sending SDK information on connect.
   */
  public int connectMode = -1;
  /**
   * Static, so the mime type from the most recent video format is shared by all instances and read
   * by nativeOnVideoStreamChanged.
   */
  public static String mimeType;

  /**
   * The worker thread starts before workHandler is built so its looper exists. The main handler is
   * created only when a main looper is present. nativeSetup runs last, under the extraData lock,
   * after the handler that postEventFromNative relies on is ready.
   */
  public SWDataSource(int id, SWDataSourceListener listener) {
      handlerThread = new HandlerThread("SWDataSourceHandlerThread");
      handlerThread.start();
      this.workHandler = new EventHandler(this, handlerThread.getLooper());
      Looper mainLooper = Looper.getMainLooper();
      if (mainLooper != null) {
          this.mainHandler = new TimeoutHandler(mainLooper);
      }
      this.dataSourceListener = listener;
      synchronized (this.extraData) {
          nativeSetup(id);
      }
  }

  /**
   * Called with the instance as object. handleMessageCode runs on the calling thread first, so
   * reconnect statistics change before the worker sees the event, and the code it returns replaces
   * arg1. The payload becomes msg.obj and transparentMsg goes into the bundle under "msg" for the
   * cases that read it. Events are dropped when the instance or its workHandler is null, as after
   * stop.
   */
  public static void postEventFromNative(Object object, int what, int arg1, int arg2, String payload, String transparentMsg) {
    int newCode = handleMessageCode(what, arg1, arg2);
    SWDataSource dataSource = (SWDataSource) object;
    if (dataSource != null && null != dataSource.workHandler) {
      Bundle bundle = new Bundle();
      bundle.putString("msg", transparentMsg);
      Message message = dataSource.workHandler.obtainMessage(what, newCode, arg2, payload);
      message.setData(bundle);
      dataSource.workHandler.sendMessage(message);
    }
  }

  /**
   * Dispatches native event codes on the worker looper. Most cases call one listener method with
   * arg1, arg2 or obj, guarded by null checks and a catch that only logs, so a listener exception
   * does not end message processing.
   */
  public static class EventHandler extends Handler {
        private SWDataSource source;
    /**
     * Counts sensor errors so that only the first one goes to ErrorReporter.
     */
    int errorCount;

    public EventHandler(SWDataSource source, Looper looper) {
      super(looper);
      this.source = source;
      this.errorCount = 0;
    }

    /**
     * Static accessor used by the anonymous AVListener below to reach the owning source through
     * EventHandler.this.
     */
    public static SWDataSource getSource(EventHandler handler) {
      return handler.source;
    }

    @Override
    public void handleMessage(Message msg) {
      Bundle bundle = msg.getData();
      switch (msg.what) {
        // Code 10002 starts the source on the worker thread.
        case 10002:
          if (this.source != null) {
            this.source.onStart();
          }
          break;
        // Queued TouchEventInfo is sent only when there is no controller or the controller allows
        // control, and always under the extraData lock.
        case 10003:
          try {
            TouchEventInfo event = (TouchEventInfo) msg.obj;
            if (this.source != null && (this.source.controller == null || this.source.controller.isControlEnabled())) {
              synchronized (this.source.extraData) {
                sendTouchEvent(this.source, event.getAction(), event.getPointerCount(), event.getX(), event.getY(), event.getPressure());
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // Reconnecting: handleMessageCode has already stored arg1 as the reconnect count. Link
        // state 1 set here later makes the disconnect case skip its notification and the connect
        // case leave the state unchanged.
        case 199:
          try {
            if (this.source != null && this.source.controller != null && this.source.controller.getLinkState() != null) {
              this.source.controller.getLinkState().setState(1);
            }
            // Only the first attempt records when reconnecting began on the controller.
            if (msg.arg1 == 1) {
              if (this.source != null && this.source.controller != null) {
                this.source.controller.setReconnectTime(System.currentTimeMillis());
              }
            }
            if (null != this.source && this.source.dataSourceListener != null) {
              StatsUtils.setReconnecting(true);
              this.source.notifyReconnecting(msg.arg1, msg.arg2);
            }
          } catch (Exception e) {
            SWLog.ex("PLAY_ONRECONNECTING", e);
          }
          break;
        // Connected. For any connectMode other than 4, SDK information is sent, the nav bar state
        // is queried and an encryption handshake request starts.
        case 200:
          if (null != this.source) {
            if (this.source.connectMode != 4) {
              this.source.sendSdkInformation();
              this.source.getNavBarState();
              this.source.sendTransparentShakeFor(this.source, true);
            }
            try {
              if(this.source.controller != null){
                this.source.controller.setReconnectTime(-1L);
              }
              // This must run before resetCounters below clears the reconnect count and start
              // time. The frame time is the number of milliseconds since the reconnect started.
              if (AppKeyManager.getReconnectCount() > 0) {
                StatsUpdater.updateFrameTime(source.trackingData, AppKeyManager.getReconnectCount(), System.currentTimeMillis() - AppKeyManager.getReconnectStartTime());
              }

              int state = 0;
              if (this.source.controller != null && this.source.controller.getLinkState() != null) {
                state = this.source.controller.getLinkState().getState();
              }
              // Link state moves to 2 only when it is not 1, so a state of 1 set by the
              // reconnecting case is kept.
              if (state != 1 && this.source.controller != null && this.source.controller.getLinkState() != null) {
                this.source.controller.getLinkState().setState(2);
              }

              if (this.source.dataSourceListener != null) {
                this.source.dataSourceListener.onConnected();
              }
            } catch (Exception e) {
              SWLog.ex("SWDataSourcer-j", e);
            }
          }
          // Reconnect statistics are cleared on every connect event, even when source is null.
          SWDataSource.resetCounters();
          break;
        case 202:
          // Only the parity of arg1 is kept, so 3 becomes 1 and 2 becomes 0 before it is stored
          // and reported.
          msg.arg1 %= 2;
          Util.setVideoScreenRotation(msg.arg1);
          if (this.source.listener != null) {
            // When the current format's profile exceeds its level, the progress rotation is forced
            // to 1 whatever arg1 is. The log treats these two fields as width and height.
            if (this.source.trackFormat != null && this.source.trackFormat.profile > this.source.trackFormat.level) {
              SWLog.d(20, "PLAY_ONSCREENROTATION width\uff1a" + this.source.trackFormat.profile + ", height: " + this.source.trackFormat.level);
              this.source.listener.onProgress(this.source, 1);
            } else {
              SWLog.d(20, "PLAY_ONSCREENROTATION rotation: " + msg.arg1);
              this.source.listener.onProgress(this.source, msg.arg1);
            }
          }
          try {
            if (null != this.source.dataSourceListener) {
              this.source.dataSourceListener.onScreenRotation(msg.arg1);
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        case 203:
          try {
            if (null != this.source && null != this.source.dataSourceListener) {
              this.source.dataSourceListener.onSensorInput(msg.arg1, msg.arg2);
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          // The play info string updates stream info and delay stats. For connectMode 3 or 4 it is
          // read as the peer's encryption list instead of being given to onPlayInfo.
          break;
        case 204:
          String playInfo = (String) msg.obj;
          AppKeyManager.setStreamInfo(StatsUtils.parsePlayInfo(playInfo));
          try {
            if (this.source != null) {
              StatsUpdater.updateDelayFromJson(source.trackingData, playInfo);
              if (this.source.connectMode == 3 || this.source.connectMode == 4) {
                this.source.applySupportEncrypts(playInfo);
              } else if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onPlayInfo(playInfo);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        case 205:
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onControlUserCount(msg.arg1);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        case 206:
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onControlQueryAuthReq(msg.arg1);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        case 207:
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onControlAuthChangeNotify(msg.arg1);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        case 208:
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onControlTime(msg.arg1);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        case 209:
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onCopyToRemoteRes(msg.arg1);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        case 210:
          // Only positive levels that StatsUtils accepts are stored and reported. The listener is
          // told in every case.
          if (msg.arg1 > 0 && StatsUtils.isValidVideoLevel(msg.arg1)) {
            AppKeyManager.setVideoLevel(msg.arg1);
            ErrorReporter.reportEvent("videoInfo");
          }
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onControlVideo(msg.arg1, msg.arg2);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        case 211:
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onScreenSharing(msg.arg1 != 0, msg.arg2 != 0);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // Transparent message: arg1 is the type, obj the content and the bundle key "msg" the key.
        // The listener gets both overloads, the longer one with the event code and 0 added.
        case 231:
          int type = msg.arg1;
          String transparentMsg = null;
          if (msg.obj instanceof String) {
            transparentMsg = (String) msg.obj;
          }
          String key = bundle.getString("msg", null);
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onTransparentMsg(type, transparentMsg, key);
                this.source.dataSourceListener.onTransparentMsg(msg.what, 0, type, transparentMsg, key);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // Failure is reported only when arg1 is 1. That value goes out as the string "1", with
        // arg2 as the response code.
        case 232:
          int responseCode = msg.arg2;
          String responseMsg = null;
          if (msg.obj instanceof String) {
            responseMsg = (String) msg.obj;
          }
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener && msg.arg1 == 1) {
                this.source.dataSourceListener.onTransparentMsgFail(responseCode, msg.arg1 + "", responseMsg);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // Code 233 forwards obj as a notification. Code 235 first parses obj with
        // CommonUtils.parseClipper and passes the result to onCopyFromRemote.
        case 233:
        case 235:
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                String notification = null;
                if (msg.obj != null && msg.obj instanceof String) {
                  notification = (String) msg.obj;
                }
                if (233 == msg.what) {
                  this.source.dataSourceListener.onCloudAppNotification(notification);
                } else {
                  String clipper = CommonUtils.parseClipper(notification);
                  this.source.dataSourceListener.onCopyFromRemote(clipper);
                }
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // arg1 carries brightness scaled by one million, so 500000 becomes 0.5. The value goes to
        // the listener first and is then applied locally, even when the listener throws.
        case 234:
          float bright = msg.arg1 / 1000000.0F;
          // 反馈给外部调用方
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onOutputBright(bright);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          DeviceController.setBrightness(bright);
          break;
        case 236:
          SWLog.i("PLAY_ONOUTPUTCURSOR：" + msg.arg1);
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onRemoteEditModeActive(msg.arg1);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // Sensor on: DeviceController.switchSensor receives an AVListener that forwards its frames
        // to the native side. When switchSensor returns false, the listener is told through
        // onSensorInput with state 1 instead.
        case 245:
          SWLog.d(12, "PLAY_ONSENSORINPUT_ON type:" + msg.arg1 + " on param:" + ((String) msg.obj));
          if (this.source != null && null != this.source.dataSourceListener
              && !DeviceController.switchSensor(msg.arg1, 1, (String) msg.obj, new AVListener() {
            @Override
            public void onFrame(int avType, int type, byte[] bytes) {
              SWLog.d(12, "sendAVData avType: " + avType + ", frameType: " + type + ", len: " + bytes.length);
              // Frames with avType 199 or 212 are sent as video, 211 as audio, and any other
              // avType is ignored.
              switch (avType) {
                case 199:
                case 212:
                  if (null != getSource(EventHandler.this)) {
                    getSource(EventHandler.this).sendVideo(type, bytes);
                  }
                  break;
                case 211:
                  if (null != getSource(EventHandler.this)) {
                    getSource(EventHandler.this).sendAudio(type, bytes);
                  }
                  break;
                default:
                  break;
              }
            }

            @Override
            public void onLog(String msg) {
              SWLog.i("SWDataSourcer-j", msg);
            }

            @Override
            public void onError(String msg) {
              // An error is reported only while errorCount is 0, after which the counter grows, so
              // later errors from this handler are only logged.
              SWLog.i("SWDataSourcer-j", "onErr sErrNum: " + errorCount);
              if (errorCount == 0) {
                ErrorReporter.reportErrorMessage(10009,  "SWDataSourcer-j " + msg);
              }
              errorCount++;
            }

            @Override
            public void onException(Exception e, String desc) {
              SWLog.ex("SWDataSourcer-j " + desc, e);
            }

            // Info messages from the sensor path are passed on to the listener as permission
            // requests.
            @Override
            public void onInfo(String msg) {
              try {
                if (null != getSource(EventHandler.this)) {
                  if (null != getSource(EventHandler.this).dataSourceListener) {
                    getSource(EventHandler.this).dataSourceListener.onRequestPermission(msg);
                  }
                }
              } catch (Exception e) {
                SWLog.ex("SWDataSourcer-j", e);
              }
            }
          })) {
            try {
              if (null != this.source) {
                if (null != this.source.dataSourceListener) {
                  this.source.dataSourceListener.onSensorInput(msg.arg1, 1, (String) msg.obj);
                }
              }
            } catch (Exception e) {
              SWLog.ex("SWDataSourcer-j", e);
            }
          }
          break;
        case 246:
          // Sensor off uses the same fallback: a false result from switchSensor is reported
          // through onSensorInput with state 0. No AVListener is passed.
          SWLog.d(12, "PLAY_ONSENSORINPUT_OFF type:" + msg.arg1 + " off param:" + ((String) msg.obj));
          try {
            if (this.source != null && null != this.source.dataSourceListener
                && !DeviceController.switchSensor(msg.arg1, 0, (String) msg.obj, null)) {
              this.source.dataSourceListener.onSensorInput(msg.arg1, 0, (String) msg.obj);
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        case 247:
          SWLog.i("PLAY_ONKEYBOARDTYPE：" + msg.arg1);
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onKeyboardType(msg.arg1);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        case 248:
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onCloudNotify(msg.arg1, (String) msg.obj);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // Code 249 only logs the string payload.
        case 249:
          if (msg.obj != null && msg.obj instanceof String) {
            SWLog.i("PLAY_ONSDKINFO_RES：" + (String) msg.obj);
          }
          break;
        case 250:
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onCloudAppEvent(msg.arg1, msg.arg2);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // Code 251 leaves parsing and dispatch to CommonUtils, which receives the listener even
        // when it is null.
        case 251:
          if (null != this.source) {
            CommonUtils.handleCloudPhoneEvent(this.source.dataSourceListener, (String) msg.obj);
          }
          break;
        // Signal link result. arg1 0 together with arg2 1 starts the encryption handshake request.
        // A result of 0 also records the connect time as milliseconds since the play start time
        // kept in baseInfo.
        case 252:
          //connect success
          if (msg.arg1 == 0 && msg.arg2 == 1) {
            if (this.source != null) {
              SWDataSource.sendTransparentShakeFor(this.source, true);
            }
          }
          try {
            if (null != this.source) {
              if (null != this.source.baseInfo) {
                SWLog.i("SWDataSourcer-j", "PLAY_ONWSSHAKE_SUCCESSED state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                this.source.baseInfo.setSignalLinkConnectResult(msg.arg1);
                if (msg.arg1 == 0) {
                  this.source.baseInfo.setSignalConnectTime(System.currentTimeMillis() - this.source.baseInfo.getStartPlayTime());
                }
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // Sub-code 6 carries a JSON string: its "sdp" field becomes the name, and the whole string
        // is stored as the url even when parsing throws. Sub-code 13 resends SDK information and
        // the nav bar query.
        case 253:
          switch (msg.arg1) {
            case 6:
              if (msg.obj instanceof String && null != this.source) {
                String url = (String) msg.obj;
                if (!TextUtils.isEmpty(url)) {
                  try {
                    JSONObject data = new JSONObject(url);
                    if (data.has("sdp")) {
                      String name = data.getString("sdp");
                      if (this.source != null) {
                        this.source.setName(name);
                      }
                    }
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                  if (this.source != null) {
                    this.source.setUrl(url);
                  }
                }
              }
              break;
            case 13:
              if (this.source != null) {
                this.source.sendSdkInformation();
                this.source.getNavBarState();
              }
              break;
            default:
              break;
          }
          break;
        // Sub-code 4 sets the name and sub-code 7 the url, each only when obj is a String.
        case 254:
          switch (msg.arg1) {
            case 4:  //name
              if (msg.obj instanceof String && null != this.source) {
                this.source.setName((String) msg.obj);
              }
              break;
            case 7: //url
              if (msg.obj instanceof String && null != this.source) {
                this.source.setUrl((String) msg.obj);
              }
              break;
            default:
              break;
          }
          break;
        // TCP link result, stored like the signal result of code 252 but without starting a
        // handshake.
        case 255:
          try {
            if (null != this.source) {
              if (null != this.source.baseInfo) {
                SWLog.i("SWDataSourcer-j", "PLAY_TCP_CONNECTED state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                this.source.baseInfo.setTcpLinkConnectResult(msg.arg1);
                if (msg.arg1 == 0) {
                  if (null != this.source) {
                    this.source.baseInfo.setTcpConnectTime(System.currentTimeMillis() - this.source.baseInfo.getStartPlayTime());
                  }
                }
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // Video parameters arrive as JSON in obj and are merged into trackingData.
        case 256:
          try {
            if (null != this.source) {
              if (null != this.source.trackingData) {
                StatsUpdater.updateVideoParamsFromJson(source.trackingData, (String) msg.obj);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        case 257:
          SWLog.i("PLAY_NAV_BAR_STATE：" + msg.arg1);
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onNavBarState(msg.arg1);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        case 258:
          SWLog.i("PLAY_REMOTE_KEYBOARD_RES：" + msg.arg1);
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onRemoteKeyboardActive(msg.arg1);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // The peer started the handshake: this side replies with its own encryption types, then
        // keeps the types both sides support.
        case 259:
          try {
            if (null != this.source) {
              this.source.sendTransparentShakeFor(this.source, false);
              this.source.handleSupportEncrypts(this.source, msg.obj);
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // Reply to this side's handshake request: only the common types are kept.
        case 260:
          SWLog.i("PLAY_ONTRANSPARENT_ENCODE_SHAKE_RES：" + msg.arg1);
          try {
            if (null != this.source) {
              this.source.handleSupportEncrypts(this.source, msg.obj);
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // Encoded transparent message. Util.decodeMsg receives obj and arg2, and arg1 is passed on
        // as the encryption type.
        case 261:
          int encrypt = msg.arg1;
          String content = Util.decodeMsg(msg.obj, msg.arg2);
          String info = bundle.getString("msg", null);
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onTransparentMsg(encrypt, content, info);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // Disconnect, where arg1 may already be replaced by the network checker's error code. It
        // is ignored without a listener or once the controller is released. A pending autoRelease
        // is recorded as a failed change. Notification is skipped while link state is 1 or once
        // stopped is set. Code 65520, when Util.isSdkHandleNotSupportVideo holds, only logs
        // "requestH264" to the session listener.
        case 2011:
        case 201:
          try {
            if (this.source.dataSourceListener != null && this.source.controller != null
                && !this.source.controller.isReleased()) {
              if (this.source.autoRelease) {
                StatsUpdater.updateChangeResult(source.baseInfo, false);
                this.source.autoRelease = false;
              }
              this.source.controller.setStopCode(msg.arg1);
              int mState = 0;
              if(this.source.controller.getLinkState() != null){
                mState = this.source.controller.getLinkState().getState();
              }
              if (mState != 1 && !this.source.stopped) {
                ErrorReporter.reportError(msg.arg1);
                if (65520 == msg.arg1 && Util.isSdkHandleNotSupportVideo()) {
                  if (this.source != null && null != this.source.sessionListener) {
                    this.source.sessionListener.log("requestH264");
                  }
                } else {
                  transparentMsg = null;
                  if (null != msg.obj) {
                    transparentMsg = (String) msg.obj;
                  }
                  if (this.source != null) {
                    this.source.notifyDisconnected(msg.arg1, transparentMsg);
                  }
                }
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        // Posted by nativeOnVideoStreamChanged with the new width and height.
        case 999:
          try {
            if (null != this.source) {
              if (null != this.source.dataSourceListener) {
                this.source.dataSourceListener.onVideoSizeChanged(msg.arg1, msg.arg2);
              }
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // Game screenshot event: obj is the text, the bundle holds the info string, arg1 is the
        // type, and a fixed 2 is the last argument.
        case 240:
          type = msg.arg1;
          transparentMsg = null;
          if (null != msg.obj && msg.obj instanceof String) {
            transparentMsg = (String) msg.obj;
          }
          String gameVideoInfo = bundle.getString("msg", null);

          try {
            if (this.source != null && null != this.source.dataSourceListener) {
              this.source.dataSourceListener.onGameScreenshots(transparentMsg, gameVideoInfo, type, 2);
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        // Game video event, with the same obj, bundle and type layout as code 240.
        case 241:
          Log.d("game_video", "receive Event");
          type = msg.arg1;
          transparentMsg = null;
          if (null != msg.obj && msg.obj instanceof String) {
            transparentMsg = (String) msg.obj;
          }
          gameVideoInfo = msg.getData().getString("msg", null);

          try {
            if (this.source != null && null != this.source.dataSourceListener) {
              this.source.dataSourceListener.onGameVideo(transparentMsg, gameVideoInfo, type);
            }
          } catch (Exception e) {
            SWLog.ex("SWDataSourcer-j", e);
          }
          break;
        default:
          break;
      }
    }
  }


  /**
   * Builds a two-byte AAC AudioSpecificConfig for the native audio stream and publishes it as an
   * "audio/mp4a-latm" format. A sample rate outside 8000 to 96000, or a channel count other than 1
   * or 2, is logged and ignored. A rate inside that range but absent from SAMPLE_RATES keeps the
   * default index 4.
   */
  public void nativeOnAudioStreamChanged(int streamType, int profileId, int sampleRate, int channelCount) {
    if (sampleRate < 8000 || sampleRate > 96000 || channelCount <= 0 || channelCount > 2) {
      SWLog.i("SWDataSourcer-j", "id:" + this.bufferSize + ", onAudioStreamChanged, sampleRate(" + sampleRate + ") or channelCount(" + channelCount + ") invalid");
      return;
    }
    int frequencyIdx = 4;
    for (int i = 0; i < SAMPLE_RATES.length; i++) {
      if (SAMPLE_RATES[i] == sampleRate) {
        frequencyIdx = i;
        break;
      }
    }
    // AAC AudioSpecificConfig: object type, sampling frequency index, channel configuration
    byte[] config = new byte[2];
    // Five bits hold profileId + 1, four bits hold the rate index split across both bytes, and
    // four bits hold the channels. For profileId 1, 44100 Hz and 2 channels, byte 0 is (2 << 3) |
    // (4 >> 1) = 0x12 and byte 1 is ((4 << 7) & 0x80) | (2 << 3) = 0x10.
    config[0] = (byte) (profileId + 1 << 3 | (frequencyIdx >> 1));
    config[1] = (byte) ((byte) ((frequencyIdx << 7) & 0x80) | (channelCount << 3));
    ArrayList<byte[]> codecConfig = new ArrayList<>(1);
    codecConfig.add(config);
    setFormat(TrackFormat.create("audio/mp4a-latm", channelCount, sampleRate, profileId, codecConfig));
    // mCallback learns that the format is ready, after setFormat has stored it.
    if (mCallback != null) {
      mCallback.onFinished(this);
    }
  }

  /**
   * Checks the native video format and publishes a decoder configuration. Sizes must be 1 to
   * 65535, and both parameter sets need at least 5 bytes because byte 4 is read. Any failure logs
   * and returns before any state changes. Otherwise the method stores the size, picks the codec,
   * posts code 999, and tells the listener the rotation and new size.
   */
  public void nativeOnVideoStreamChanged(int videoWidth, int videoHeight, byte[] sps, byte[] pps) {
    if (videoWidth <= 0 || videoWidth > 65535 || videoHeight <= 0 || videoHeight > 65535) {
      SWLog.i("SWDataSourcer-j", "id:" + this.bufferSize + ", onVideoStreamChanged, videoWidth(" + videoWidth + ") or videoHeight(" + videoHeight + ") invalid");
      return;
    }
    if (sps != null) {
      if (sps.length < 5) {
        SWLog.i("SWDataSourcer-j", "id:" + this.bufferSize + ", onVideoStreamChanged, sps size is " + sps.length);
        return;
      }
      if (pps != null) {
        if (pps.length < 5) {
          SWLog.i("SWDataSourcer-j", "id:" + this.bufferSize + ", onVideoStreamChanged, pps size is " + pps.length);
          return;
        }
        SWLog.d(19, "nativeOnVideoStreamChanged videoWidth: " + videoWidth + ", videoHeight: " + videoHeight);
        AppKeyManager.setVideoWidth(videoWidth);
        AppKeyManager.setVideoHeight(videoHeight);
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        boolean isH265 = false;
        // Reads the NAL type after the four-byte prefix by masking with 0x7E and shifting right
        // once, so a byte of 0x40 gives 32.
        byte spsType = (byte) ((sps[4] & 126) >> 1);
        byte ppsType = (byte) ((pps[4] & 126) >> 1);
        SWLog.i("nativeOnVideoStreamChanged spsType: " + spsType + ", ppsType: " + ppsType);
        // HEVC parameter set NAL unit types
        if (spsType == 32 && ppsType == 33) {
          this.codecConfig = new byte[(sps.length + pps.length)];
          System.arraycopy(sps, 0, this.codecConfig, 0, sps.length);
          System.arraycopy(pps, 0, this.codecConfig, sps.length, pps.length);
          mimeType = "video/hevc";
          if (this.baseInfo != null) {
            this.baseInfo.setSdkDecodeType("H265HardDecode");
          }
        } else {
          this.codecConfig = Util.addH264Heads(sps);
          Util.addH264Heads(pps);
          mimeType = "video/avc";
          if (this.baseInfo != null) {
            this.baseInfo.setSdkDecodeType("H264HardDecode");
          }
        }
        // A pending autoRelease is recorded as a successful change and then cleared, mirroring the
        // failure path in the disconnect case.
        if (this.autoRelease) {
          StatsUpdater.updateChangeResult(this.baseInfo, true);
          this.autoRelease = false;
        }
        // isH265 ends up true only when the mime type changed from an earlier non-empty one. The
        // first format, or a repeat of the same type, leaves it false.
        if (!mimeType.equals(lastMimeType)) {
          if (!TextUtils.isEmpty(lastMimeType)) {
            isH265 = true;
          }
          lastMimeType = mimeType;
          String log = mimeType;
          if (this.sessionListener != null) {
            this.sessionListener.logMessage(log);
          }
        }

        // The decoder configuration receives the raw SPS and PPS as separate entries, not the
        // combined codecConfig array.
        ArrayList<byte[]> codecConfig = new ArrayList<>(2);
        codecConfig.add(sps);
        codecConfig.add(pps);
        AppKeyManager.setResolution(videoWidth + " x " + videoHeight);
        Util.setVideoWidth(videoWidth);
        Util.setVideoHeight(videoHeight);
        setFormat(ConfigurableVideoDecoder.DecoderConfig.create(mimeType, videoWidth, videoHeight, 0.0F, codecConfig));
        if (null != this.workHandler) {
          Message message = this.workHandler.obtainMessage();
          message.what = 999;
          message.arg1 = videoWidth;
          message.arg2 = videoHeight;
          this.workHandler.sendMessage(message);
        }
        // Landscape frames always report rotation 1. Portrait or square frames keep the rotation
        // stored by the screen-rotation event.
        int rotation = videoWidth <= videoHeight ? Util.getVideoScreenRotation() : 1;
        if (this.listener != null) {
          SWLog.d(20, "nativeOnVideoStreamChanged videoWidth: " + videoWidth + ", videoHeight: " + videoHeight);
          this.listener.onProgress(this, rotation);
        }
        if (this.listener != null) {
          this.listener.onStateChanged(this, videoWidth, videoHeight, isH265);
          return;
        }
        return;
      }
      SWLog.i("SWDataSourcer-j", "id:" + this.bufferSize + ", onVideoStreamChanged, pps = null");
      return;
    }
    SWLog.i("SWDataSourcer-j", "id:" + this.bufferSize + ", onVideoStreamChanged, sps = null");
  }

  /**
   * Converts the screenshot bytes to text with the platform default charset before passing them
   * on.
   */
  public void onGameScreenshotsNative(byte[] data, byte[] gameVideoInfo) {
    try {
      if (null != this.dataSourceListener) {
        this.dataSourceListener.onGameScreenshots(new String(data), gameVideoInfo);
      }
    } catch (Exception e) {
      SWLog.ex("SWDataSourcer-j", e);
    }
  }


  /**
   * Idle timer. The timeout handler creates type 2 for foreground and type 1 for background. The
   * type also serves as the stop code and as the first argument of onTimeOut.
   */
  public final class SourceCountDownTimer extends CountDownTimer {
    private int type;

    public SourceCountDownTimer(int type, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.type = type;
    }

    @Override
    public void onFinish() {
      try {
        // With no listener set, nothing happens. Otherwise the whole source is stopped first,
        // which cancels both timers and quits the worker thread, and the timeout is then reported
        // only while the controller is present and not released.
        if (SWDataSource.this.dataSourceListener != null) {
          long time = SWDataSource.this.foregroundTimeout;
          if (this.type == 1) {
            time = SWDataSource.this.backgroundTimeout;
          }
          SWLog.d(14, "MyCountDownTimer onFinish mType: " + this.type + ", milliSecond: " + time);
          SWDataSource.this.stop();
          if(SWDataSource.this.controller != null && !SWDataSource.this.controller.isReleased()) {
              SWDataSource.this.controller.setStopCode(this.type);

              SWDataSource.this.dataSourceListener.onTimeOut(this.type, time);
          }

        }
      } catch (Exception e) {
        SWLog.ex("SWDataSourcer-j", e);
      }
    }

    @Override
    public void onTick(long millisUntilFinished) {
      SWLog.d(14, "MyCountDownTimer onTick mType: " + this.type + ", millisUntilFinished: " + millisUntilFinished);
    }
  }

  /**
   * Zeroes every reconnect field in AppKeyManager. It is called on start and on every connect
   * event.
   */
  private static void clearStats() {
    AppKeyManager.setReconnectCount(0);
    AppKeyManager.setReconnectResult(0);
    AppKeyManager.setReconnectStartTime(0L);
    AppKeyManager.setReconnectSuccessTime(0L);
    AppKeyManager.setReconnectFailTime(0L);
  }

  public static void resetCounters() {
    clearStats();
  }

  /**
   * Runs on the native caller's thread before the event is queued. Code 199 records the reconnect
   * count, plus the start time when arg1 is 1. Code 200 records success when a reconnect was
   * counted. Codes 201 and 2011 record a failed reconnect for network errors and, unless link
   * state is 1, let the checker supply the code returned in place of arg1. Other codes pass arg1
   * through unchanged.
   */
  private static int handleMessageCode(int what, int arg1, int arg2) {
    switch (what) {
      case 199:
        if (arg1 == 1) {
          AppKeyManager.setReconnectStartTime(System.currentTimeMillis());
        }
        AppKeyManager.setReconnectCount(arg1);
        if (null != networkChecker) {
          networkChecker.onReconnectError(arg1, arg2);
          break;
        }
        break;
      case 200:
        // The success fields are set here and again inside recordReconnect, which also sends the
        // reconnectInfo event.
        if (AppKeyManager.getReconnectCount() > 0) {
          AppKeyManager.setReconnectSuccessTime(System.currentTimeMillis());
          AppKeyManager.setReconnectResult(1);
          recordReconnect(true);
        }
        if (null != networkChecker) {
          networkChecker.onConnected();
          break;
        }
        break;
      case 201:
      case 2011:
        if (Util.checkIsNetworkError(arg1)) {
          recordReconnect(false);
        }
        try {
          if (null != networkChecker) {
            int state = 0;
            if (networkChecker.getLinkState() != null) {
              state = networkChecker.getLinkState().getState();
            }
            if (state != 1) {
              networkChecker.onDisconnected(arg1);
              arg1 = networkChecker.getDisconnectErrorCode();
            }
          }
        } catch (Exception e) {
          SWLog.ex("netCheckSetParams PLAY_ONDISCONNECTED", e);
          break;
        }
        break;
      default: {
        break;
      }
    }
    return arg1;
  }

  /**
   * Does nothing while the reconnect count is 0, so no reconnectInfo event is sent when no
   * reconnect attempt was recorded.
   */
  private static void recordReconnect(boolean success) {
    if (AppKeyManager.getReconnectCount() > 0) {
      long time = System.currentTimeMillis();
      if (success) {
        AppKeyManager.setReconnectSuccessTime(time);
        AppKeyManager.setReconnectResult(1);
      } else {
        AppKeyManager.setReconnectFailTime(time);
        AppKeyManager.setReconnectResult(0);
      }
      ErrorReporter.reportEvent("reconnectInfo");
    }
  }

  /**
   * Static setters and getters give code outside the class access to the private timer fields.
   */
  public static SourceCountDownTimer setForegroundTimer(SWDataSource source, SourceCountDownTimer timer) {
      source.foregroundTimer = timer;
      return timer;
  }

  public static SourceCountDownTimer setBackgroundTimer(SWDataSource source, SourceCountDownTimer timer) {
      source.backgroundTimer = timer;
      return timer;
  }

  /**
   * Static entry points used by EventHandler to reach the private handshake methods.
   */
  public static void sendTransparentShakeFor(SWDataSource source, boolean request) {
    source.sendTransparentShake(request);
  }

  public static void handleSupportEncrypts(SWDataSource source, Object obj) {
    source.applySupportEncrypts(obj);
  }

  /**
   * No control check or lock is taken here. The shown caller, case 10003, does both before
   * calling.
   */
  public static int sendTouchEvent(SWDataSource source, int action, int pointerCount, int[] x, int[] y, float[] pressure) {
    return source.nativeSendTouchEvent(action, pointerCount, x, y, pressure);
  }

  /**
   * Advertises every value of Util.MSG_ENCODE_ARRAY to the peer, as a request or as a response. A
   * request empties trackIndices first, so sendTransparentMsgEncoded returns -2 until the peer's
   * list arrives. Nothing is sent when the joined list is empty.
   */
  private void sendTransparentShake(boolean request) {
    String encodeTypes = Util.intList2String(Arrays.asList(Util.MSG_ENCODE_ARRAY));
    if (encodeTypes.length() > 0) {
      synchronized (this.extraData) {
        if (request) {
          this.trackIndices.clear();
          nativeSendTransparentEncodeShakeReq(0, encodeTypes);
        } else {
          nativeSendTransparentEncodeShakeRes(0, encodeTypes);
        }
      }
    }
  }

  /**
   * Intersects the peer's comma-separated list with Util.MSG_ENCODE_ARRAY by exact string match,
   * so an entry with spaces does not match. For example, "1,x,3" with 1 and 3 in the array yields
   * [1, 3]. Only a non-empty result replaces trackIndices and reaches onSupportMsgEncryptTypes;
   * otherwise the earlier list stays.
   */
  private void applySupportEncrypts(Object obj) {
    if (obj == null || !(obj instanceof String)) {
      SWLog.e("SWDataSourcer-j", "Transparent Shake supportEncrypts is null or not String");
      return;
    }
    String[] encrypt = ((String) obj).split(",");
    List<Integer> list = new ArrayList<>();
    for (int i = 0; i < encrypt.length; i++) {
      for (int j = 0; j < Util.MSG_ENCODE_ARRAY.length; j++) {
        if (TextUtils.equals(encrypt[i], String.valueOf(Util.MSG_ENCODE_ARRAY[j]))) {
          list.add(Util.MSG_ENCODE_ARRAY[j]);
        }
      }
    }
    if (list.size() > 0) {
      this.trackIndices = list;
      SWLog.d("SWDataSourcer-j", "Transparent support encrypt list:" + Util.intList2String(list));
      if (this.dataSourceListener != null) {
        this.dataSourceListener.onSupportMsgEncryptTypes(list);
      }
    } else {
      SWLog.e("SWDataSourcer-j", "Transparent Shake is not common encrypt" + obj);
    }
  }

  @Override
  public PointerEventHandler getPointerEventHandler() {
    return this;
  }

  @Override
  public long getNativeContext() {
    return mNativeContext;
  }

  /**
   * Maps event action codes to native touch actions: codes 0 and 5 send action 0, code 2 sends
   * action 2, and codes 1 and 3 send action 1 with every slot set to -1. Every event first
   * restarts the foreground idle timer, and unlisted codes send nothing. x[0] is read for logging,
   * so the arrays must not be empty.
   */
  @Override
  public void onPointerEvent(int eventAction, int pointerCount, int[] x, int[] y, float[] pressure, MotionEvent event) {
    resetTime(true);
    SWLog.d(16, "eventAction: " + eventAction + ", x: " + x[0] + ", y: " + y[0]);
    int action = 0;
    switch (eventAction) {
      case 0:
      case 5:
        sendTouchEventAsync(0, pointerCount, x, y, pressure);
        return;
      case 2:
        sendTouchEventAsync(2, pointerCount, x, y, pressure);
        return;
      case 6:
        // Code 6 is handled only for business types 0 and 2; other types send nothing.
        if (this.businessType != 0 && this.businessType != 2) {
          return;
        }
        // The pointer index selects the slot. The lifted pointer is marked with -1 only when the
        // index falls below pointerCount.
        int index = event.getActionIndex();
        if (index >= 0 && index < pointerCount) {
          x[index] = -1;
          y[index] = -1;
          pressure[index] = -1.0f;
        }
        sendTouchEventAsync(1, pointerCount, x, y, pressure);
        return;
      case 1:
      case 3:
        // Codes 1 and 3 mark all pointerCount slots as lifted before the release is sent.
        Arrays.fill(x, 0, pointerCount, -1);
        Arrays.fill(y, 0, pointerCount, -1);
        Arrays.fill(pressure, 0, pointerCount, -1.0f);
        sendTouchEventAsync(1, pointerCount, x, y, pressure);
        return;
      case 7:
        // Code 7 becomes a game-controller event carrying x[0] and y[0], but only while mouse mode
        // is on.
        if (Util.isUseMouse()) {
          synchronized (this.extraData) {
            SWLog.d(16, "mouse move x: " + x[0] + ", y: " + y[0]);
            sendInputGameController(0, 0, 22, 0, 0, x[0], y[0], 0, 0);
          }
          return;
        }
        return;
      case 8:
        // Code 8 overwrites the first two pressure slots with the roller step and count, so
        // pressure needs at least two entries. The action is 3 when axis 9 is non-negative and 2
        // otherwise, and it travels in the pointerCount position of native action 4.
        pressure[0] = Util.getRollerStep();
        pressure[1] = Util.getRollerNum();
        if (event.getAxisValue(9) >= 0.0f) {
          action = 3;
        } else {
          action = 2;
        }
        SWLog.d(16, "ACTION_SCROLL step: " + pressure[0] + ", num: " + pressure[1] + ", index: " + action);
        sendTouchEventAsync(4, action, x, y, pressure);
        return;
      default:
    }
  }

  /**
   * Clears the static checker shared by every instance and drops the listener, then releases
   * native state under the lock.
   */
  @Override
  public void reset() {
    super.reset();
    if (null != networkChecker) {
      networkChecker.clearController();
      networkChecker = null;
    }
    this.dataSourceListener = null;
    synchronized (this.extraData) {
      nativeRelease();
    }
  }

  /**
   * The base id and the native id are updated together so the two stay in step.
   */
  @Override
  public void setId(int id) {
    super.setId(id);
    synchronized (this.extraData) {
      nativeSetId(id);
    }
  }

  /**
   * Pops the next audio frame from the native queue into sample and returns the native result. The
   * lock keeps this from overlapping other native calls.
   */
  @Override
  public int readSample(DecoderInputBuffer sample, int bufferSize) {
    int ret = 0;
    synchronized (this.extraData) {
      ret = nativePopAudioFrame(sample, bufferSize);
    }
    return ret;
  }

  /**
   * Video counterpart of readSample, popping from the native video queue.
   */
  @Override
  public int readNextSample(DecoderInputBuffer sample, int bufferInfoSize) {
    int ret = 0;
    synchronized (this.extraData) {
      ret = nativePopVideoFrame(sample, bufferInfoSize);
    }
    return ret;
  }

  public void collectVideoRenderer() {
    synchronized (this.extraData) {
      nativeCollectVideoRenderer();
    }
  }

  public int getCurrentControlMode() {
    synchronized (this.extraData) {
      return nativeCurrentControlMode();
    }
  }

  public void saveVideo(String path) {
    synchronized (this.extraData) {
      nativeSaveVideo(path);
    }
  }

  public void setExtraData(int key, String value) {
    synchronized (this.extraData) {
      nativeSetExtraData(key, value);
    }
  }

  /**
   * Records ip:port as the control address on the shared checker and stores the login details in
   * AppKeyManager before the native login.
   */
  public int setLoginParams(String ip, int port, int userId, String sessionId, String padCode, int units) {
    synchronized (this.extraData) {
      if (null != networkChecker) {
        networkChecker.setControlAddress(ip+":"+port);
      }
      AppKeyManager.setLoginInfo(padCode, sessionId, ip, port, userId, units);
      return nativeSetLoginParams(ip, port, userId, sessionId, padCode, units);
    }
  }

  /**
   * Audio enabled selects play type 3, and otherwise 1. Every other argument is passed to native
   * unchanged.
   */
  public int setPlayParams(String packageName, int videoType, int width, int height, int quality, int fps, int bitrate, int gop, int mode, int qpParamIndex, boolean enableAudio, int transport, int startQuality) {
    int playType = 1;
    synchronized (this.extraData) {
      if (enableAudio) {
        playType = 3;
      }
      Log.d("SWDataSourcer-j", "setPlayParams resolutionLevel : " + mode + ", videoQuality : " + qpParamIndex);
      return nativeSetPlayParams(packageName, videoType, width, height, quality, fps, bitrate, gop, mode, qpParamIndex, playType, transport, startQuality);
    }
  }


  public void setInstanceType(int type) {
    synchronized (this.extraData) {
      nativeSetInstanceType(type);
    }
  }

  /**
   * The percent value is handed to native decode-time collection; no seek takes place here.
   */
  @Override
  public void seekTo(int percent) {
    synchronized (this.extraData) {
      nativeCollectDecodeTime(percent);
    }
  }

  /**
   * Teardown runs in this order: pending main and timeout messages, the native session, both
   * timers, then the worker handler and thread. Nulling workHandler makes postEventFromNative and
   * sendHandlerMessage drop later events, and quitSafely lets messages that are already due
   * finish. The current call stack is logged first.
   */
  @Override
  public void stop() {
    synchronized (this.extraData) {
      SWLog.ex("hard decode stop stack: ", new Exception("stop track"));
      if (this.mainHandler != null) {
        this.mainHandler.removeCallbacksAndMessages(null);
        this.mainHandler = null;
      }
      if (this.timeOutHandler != null) {
        this.timeOutHandler.removeCallbacksAndMessages(null);
        this.timeOutHandler = null;
      }
      nativeStop();
      if (this.backgroundTimer != null) {
        this.backgroundTimer.cancel();
        this.backgroundTimer = null;
      }
      if (this.foregroundTimer != null) {
        this.foregroundTimer.cancel();
        this.foregroundTimer = null;
      }

      if (null != this.workHandler) {
        this.workHandler.removeCallbacksAndMessages(null);
        this.workHandler = null;
      }
      if (this.handlerThread != null) {
        this.handlerThread.quitSafely();
        this.handlerThread = null;
      }
    }
  }

  /**
   * Clears reconnect stats and queues a foreground reset for the idle timers before the native
   * start. The timers only run once such a reset is handled. Clearing stopped lets disconnect
   * notifications through again.
   */
  @Override
  public int start() {
    synchronized (this.extraData) {
      clearStats();
      resetTime(true);
      this.stopped = false;
      return nativeStart();
    }
  }

  public int setVideoLevel(int level) {
    synchronized (this.extraData) {
      return nativeSetVideoLevel(level);
    }
  }

  public int getVideoLevel() {
    synchronized (this.extraData) {
      return nativeGetVideoLevel();
    }
  }

  public int sendKeyboardSwitch(int keyboardType) {
    synchronized (this.extraData) {
      return nativeSendKeyboardSwitch(keyboardType);
    }
  }

  public int requestReconnect() {
    SWLog.i("requestReconnect!");
    synchronized (this.extraData) {
      return nativeRequestReconnect();
    }
  }

  /**
   * Runs the native send on the calling thread under the lock and returns silently when the
   * controller blocks control.
   */
  public void sendTouchEventAsync(int action, int pointerCount, int[] x, int[] y, float[] pressure) {
    if (controller != null && !controller.isControlEnabled()) {
      return;
    }
    synchronized (this.extraData) {
      nativeSendTouchEvent(action, pointerCount, x, y, pressure);
    }
  }

  public int sendInputLocation(float latitude, float longitude, float altitude, float speed, float bearing, float horizontalAccuracy, float verticalAccuracy, float interval, String country) {
    synchronized (this.extraData) {
      return nativeSendInputLocation(latitude, longitude, altitude, speed, bearing, horizontalAccuracy, verticalAccuracy, interval, country);
    }
  }

  /**
   * Sends eight zero bytes as an empty input.
   */
  public int sendInputEmpty() {
    synchronized (this.extraData) {
      return nativeSendInputEmpty(new byte[8]);
    }
  }

  public int sendInputGyro(float x, float y, float z) {
    synchronized (this.extraData) {
      return nativeSendInputGyro(x, y, z);
    }
  }

  public int sendInputAccelerometer(float x, float y, float z) {
    synchronized (this.extraData) {
      return nativeSendInputAccelerometer(x, y, z);
    }
  }

  public int sendInputCompass(float a, float b, float c) {
    synchronized (this.extraData) {
      return nativeSendInputCompass(a, b, c);
    }
  }

  public int sendInputGravity(float a, float b, float c) {
    synchronized (this.extraData) {
      return nativeSendInputGravity(a, b, c);
    }
  }

  public int sendInputLight(float level) {
    synchronized (this.extraData) {
      return nativeSendInputLight(level);
    }
  }

  public int sendInputAltimeter(float remainder, float deviation) {
    synchronized (this.extraData) {
      return nativeSendInputAltimeter(remainder, deviation);
    }
  }

  public int sendInputStepCount(float count) {
    synchronized (this.extraData) {
      return nativeSendInputStepCount(count);
    }
  }

  public int sendStepDetector(float step) {
    synchronized (this.extraData) {
      return nativeSendInputStepDetector(step);
    }
  }


  public int sendInputMagnetometer(float a, float b, float c) {
    synchronized (this.extraData) {
      return nativeSendInputMagnetometer(a, b, c);
    }
  }

  public int sendInputPressure(float pressure) {
    synchronized (this.extraData) {
      return nativeSendInputPressure(pressure);
    }
  }

  public int sendInputTemperature(float temperature) {
    synchronized (this.extraData) {
      return nativeSendInputTemperature(temperature);
    }
  }

  public int sendInputProximity(float proximity) {
    synchronized (this.extraData) {
      return nativeSendInputProximity(proximity);
    }
  }

  /**
   * Sends action 1 and then action 2 with the same code. Only the second result is returned, each
   * call restarts the foreground idle timer, and a blocked controller gives -5 for both.
   */
  public int sendBackKey() {
    sendKeyEvent(1, 158);
    return sendKeyEvent(2, 158);
  }

  public int sendHomeKey() {
    sendKeyEvent(1, 172);
    return sendKeyEvent(2, 172);
  }

  public int sendMenuKey() {
    sendKeyEvent(1, 139);
    return sendKeyEvent(2, 139);
  }

  public int sendInputString(byte[] bytes) {
    synchronized (this.extraData) {
      return nativeSendInputString(bytes);
    }
  }

  public int setNavBarState(int state) {
    synchronized (this.extraData) {
      return nativeSetNavBarState(state);
    }
  }

  public int getNavBarState() {
    synchronized (this.extraData) {
      return nativeGetNavBarState();
    }
  }

  /**
   * Logs the request on the local keyboard debug channel before forwarding it.
   */
  public int setRemoteKeyboardActive(int active) {
    DebugLog.debug("local_keyboard", "setRemoteKeyboardActive active:" + active);
    synchronized (this.extraData) {
      return nativeSetActiveKeyboard(active);
    }
  }

  public int copyToRemote(byte[] data, boolean isBinary) {
    synchronized (this.extraData) {
      return nativeCopyToRemote(data, isBinary);
    }
  }

  public int avTransReq(int avType) {
    synchronized (this.extraData) {
      return nativeAVTransReq(avType);
    }
  }

  /**
   * Calls the same native method as avTransReq.
   */
  public int avTransReqAlt(int avType) {
    synchronized (this.extraData) {
      return nativeAVTransReq(avType);
    }
  }

  public void requestTimeStamp(boolean video, boolean screenShot) {
    synchronized (this.extraData) {
      nativeRequestTimeStamp(video, screenShot);
    }
  }

  /**
   * The listener call is wrapped so an exception from it is logged rather than thrown into the
   * worker thread.
   */
  public void notifyReconnecting(int count, int total) {
    try {
      if (this.dataSourceListener != null) {
        this.dataSourceListener.onReconnecting(count, total);
      }
    } catch (Exception e) {
      SWLog.ex("SWDataSourcer-j", e);
    }
  }

  /**
   * stopped takes the notify decision, so after one notified disconnect the disconnect case skips
   * later ones until start clears the flag. When the session listener rejects the level, nothing
   * is reported and stopped stays false.
   */
  public void notifyDisconnected(int errorCode, String errorMsg) {
    boolean notify;
    if (this.sessionListener != null) {
      notify = this.sessionListener.isLevelEnabled(errorCode);
    } else {
      notify = true;
    }
    this.stopped = notify;
    try {
      if (this.dataSourceListener != null && notify) {
        this.dataSourceListener.onDisconnected(false, errorCode, errorMsg);
      }
    } catch (Exception e) {
      SWLog.ex("SWDataSourcer-j", e);
    }
  }

  public int sendTransparentMsgReq(int encrypt, String token, String content) {
    synchronized (this.extraData) {
      return nativeSendTransparentMsgReq(encrypt, token, content);
    }
  }

  /**
   * Returns -2 unless encrypt is one of the negotiated types in trackIndices. The token is encoded
   * with that type before the native call, and the check reads trackIndices without the lock.
   */
  public int sendTransparentMsgEncoded(int type, String token, String content, int encrypt) {
    boolean isContain = false;
    for (Integer integer : this.trackIndices) {
      if (integer == encrypt) {
        isContain = true;
      }
    }
    if (!isContain) {
      Log.e("SWDataSourcer-j", "sendTransparentMsgReq encryptType param value " + encrypt + " is not include " + Util.intList2String(this.trackIndices));
      return -2;
    }
    synchronized (this.extraData) {
      return nativeSendTransparentMsgEncodedReq(type, Util.encodeMsg(token, encrypt), content, encrypt);
    }
  }

  /**
   * The token bytes are Base64-encoded with flag 0 and sent through the plain transparent message
   * path.
   */
  public int sendTransparentMsgBase64(int encrypt, byte[] token, String content) {
    synchronized (this.extraData) {
      return nativeSendTransparentMsgReq(encrypt, Base64.encodeToString(token, 0), content);
    }
  }

  /**
   * The message is dropped when the chosen handler is null, as after stop or when no main looper
   * existed at construction.
   */
  public void sendHandlerMessage(boolean onMain, Message message) {
    if (onMain) {
      if (this.mainHandler != null) {
        this.mainHandler.sendMessage(message);
      }
    } else {
      if (this.workHandler != null) {
        this.workHandler.sendMessage(message);
      }
    }
  }

  /**
   * Same null rule as sendHandlerMessage, with a delay.
   */
  public void sendHandlerMessageDelayed(boolean onMain, Message message, long delayMillis) {
    if (onMain) {
      if (this.mainHandler != null) {
        this.mainHandler.sendMessageDelayed(message, delayMillis);
      }
    } else {
      if (this.workHandler != null) {
        this.workHandler.sendMessageDelayed(message, delayMillis);
      }
    }
  }

  /**
   * Removes pending messages with that code from the chosen handler, if it exists.
   */
  public void removeHandlerMessages(boolean onMain, int what) {
    if (onMain) {
      if (this.mainHandler != null) {
        this.mainHandler.removeMessages(what);
      }
    } else {
      if (this.workHandler != null) {
        this.workHandler.removeMessages(what);
      }
    }
  }

  public int sendControlGrant(boolean grant) {
    synchronized (this.extraData) {
      return nativeSendControlGrant(grant);
    }
  }

  public int screenSharing(int session) {
    synchronized (this.extraData) {
      return nativeScreenSharing(session);
    }
  }

  public void sendWebrtcSdp(String sdp) {
    synchronized (this.extraData) {
      nativeSendWebrtcSdp(sdp);
    }
  }

  public void sendWebrtcCandidate(String candidate, int sdpMLineIndex, String sdpMid) {
    synchronized (this.extraData) {
      nativeSendWebrtcCandidate(candidate, sdpMLineIndex, sdpMid);
    }
  }

  public void setGateWayControlInfo(String ip, int port) {
    synchronized (this.extraData) {
      nativeSetGateWayControlInfo(ip, port);
    }
  }

  public void setFixedResolution(boolean fixed) {
    synchronized (this.extraData) {
      nativeSetFixedResolution(fixed);
    }
  }

  public void setReconnectable(boolean reconnectable) {
    synchronized (this.extraData) {
      nativeSetReconnectable(reconnectable);
    }
  }

  public void setDiscardVideoFrameNum(int num) {
    synchronized (this.extraData) {
      nativeSetDiscardVideoFrameNum(num);
    }
  }

  public void setAutoControlVideoQuality(int control) {
    synchronized (this.extraData) {
      nativeSetAutoControlVideoQuality(control);
    }
  }

  public int setSessionId(String sessionId) {
    synchronized (this.extraData) {
      return nativeSetSessionId(sessionId);
    }
  }

  public int sendVideo(int type, byte[] data) {
    synchronized (this.extraData) {
      return nativeSendVideo(type, data);
    }
  }

  public int sendAudio(int type, byte[] data) {
    synchronized (this.extraData) {
      return nativeSendAudio(type, data);
    }
  }

  /**
   * Builds a JSON object with the SDK version, platform 1, play mode 0, the client info as a
   * string, and evaData set to 1 when the controller enables it. The static
   * AndroidVideoDecoder.sAllowPrintEvaLog flag is reset to false and set true together with
   * evaData, which affects every decoder. The object is sent only when
   * CommonUtils.enableKeyBoardSwitch is true.
   */
  public void sendSdkInformation() {
    JSONObject jsonInfo = new JSONObject();
    try {
      jsonInfo.put("sdkVersion", AppKeyManager.getSdkVersion());
      jsonInfo.put("sdkPlatform", 1);
      jsonInfo.put("playMode", 0);
      JSONObject clientInfo = AppKeyManager.getClientInfo();
      if (null != clientInfo) {
        jsonInfo.put("clientInfo", clientInfo.toString());
      }
      AndroidVideoDecoder.sAllowPrintEvaLog = false;
      int evaData = 0;
      if (controller != null && controller.isEvaEnabled()) {
        AndroidVideoDecoder.sAllowPrintEvaLog = true;
        evaData = 1;
      }
      jsonInfo.put("evaData", evaData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String result = jsonInfo.toString();
    if (!TextUtils.isEmpty(result)) {
      synchronized (this.extraData) {
        if (CommonUtils.enableKeyBoardSwitch) {
          nativeSendSdkInformation(result);
        }
      }
    }
  }

  /**
   * Returns -5 without calling native when the controller blocks control.
   */
  public int sendInputGameController(int eventType, int eventCode, int eventValue, int deviceId, int index, int x, int y, int leftTrigger, int rightTrigger) {
    if (controller != null && !controller.isControlEnabled()) {
      return -5;
    }
    synchronized (this.extraData) {
      return nativeSendInputGameController(eventType, eventCode, eventValue, deviceId, index, x, y, leftTrigger, rightTrigger);
    }
  }

  /**
   * Takes seconds, so 30 and 300 become 30000 and 300000 ms. When either value is positive, it
   * creates the timeout handler on handlerThread and queues message 0 to build the timers, and
   * each call replaces the handler. Timers tick once a second and count down only after the first
   * resetTime message.
   */
  public void setNoOpsTimeOut(long foregroundTimeout, long backgroundTimeout) {
    this.foregroundTimeout = foregroundTimeout * 1000;
    this.backgroundTimeout = backgroundTimeout * 1000;
    SWLog.d(14, "setNoOpsTimeOut mForeGroundTimeOut: " + this.foregroundTimeout + ", mBackgroundTimeOut: mBackgroundTimeOut" + this.backgroundTimeout);
    if (this.foregroundTimeout > 0 || this.backgroundTimeout > 0) {
      this.timeOutHandler = new Handler(handlerThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          SWLog.d(14, "msg.what: " + msg.what + ", msg.obj： " + msg.obj + ", mForeGroundCountDownTimer: " + SWDataSource.this.foregroundTimer + ", mBackgroundCountDownTimer: " + SWDataSource.this.backgroundTimer);
          switch (msg.what) {
            case 0:
              // Message 0 creates a timer only for each positive timeout; none of them is started
              // yet.
              if (SWDataSource.this.foregroundTimeout > 0) {
                SWDataSource source = SWDataSource.this;
                source.foregroundTimer = source.new SourceCountDownTimer(2, SWDataSource.this.foregroundTimeout, 1000);
              }
              if (SWDataSource.this.backgroundTimeout > 0) {
                SWDataSource source = SWDataSource.this;
                source.backgroundTimer = source.new SourceCountDownTimer(1, SWDataSource.this.backgroundTimeout, 1000);
                return;
              }
              return;
            case 1:
              // true restarts the foreground countdown and cancels the background one; false
              // cancels the foreground countdown and restarts the background one.
              if (((Boolean) msg.obj).booleanValue()) {
                if (SWDataSource.this.foregroundTimer != null) {
                  SWDataSource.this.foregroundTimer.cancel();
                  SWDataSource.this.foregroundTimer.start();
                }
                if (SWDataSource.this.backgroundTimer != null) {
                  SWDataSource.this.backgroundTimer.cancel();
                  return;
                }
                return;
              }
              if (SWDataSource.this.foregroundTimer != null) {
                SWDataSource.this.foregroundTimer.cancel();
              }
              if (SWDataSource.this.backgroundTimer != null) {
                SWDataSource.this.backgroundTimer.cancel();
                SWDataSource.this.backgroundTimer.start();
                return;
              }
              return;
            default:
              return;
          }
        }
      };
      HandlerUtils.sendEmptyMessage(this.timeOutHandler, 0);
    }
  }

  /**
   * true reports foreground activity and false background. The call has no effect before
   * setNoOpsTimeOut created the handler or after stop cleared it.
   */
  public void resetTime(boolean enable) {
    SWLog.d(14, "resetTime isResume: " + enable + ", mTimeOutHandler: " + this.timeOutHandler);
    if (this.timeOutHandler != null) {
      Message message = this.timeOutHandler.obtainMessage();
      message.what = 1;
      message.obj = Boolean.valueOf(enable);
      this.timeOutHandler.sendMessage(message);
    }

  }

  /**
   * Returns -5 when control is blocked. Otherwise it restarts the foreground idle timer and sends
   * the key while holding the lock.
   */
  public int sendKeyEvent(int action, int keyCode) {
    if (controller != null && !controller.isControlEnabled()) {
      return -5;
    }
    synchronized (this.extraData) {
      SWLog.i("SWDataSourcer-j", "action : " + action + ", scanCode : " + keyCode);
      resetTime(true);
      return nativeSendKeyEvent(action, keyCode);
    }
  }

  /**
   * Stores bitrate, fps and level stats, clamps width and height with verifyWidthHeight, records
   * the clamped size and sends all values to native.
   */
  public int setVideoLevel2(int encodeType, int videoOrientation, int width, int height, int maxFPS, int bitrateKbytes, int sleepMillis) {
    synchronized (this.extraData) {
      AppKeyManager.setBitrate(bitrateKbytes);
      AppKeyManager.setFps(sleepMillis);
      AppKeyManager.setVideoLevel(maxFPS);
      int[] size = verifyWidthHeight(encodeType,width, height);
      if(size != null && size.length == 2){
        width = size[0];
        height = size[1];
      }
      AppKeyManager.setVideoWidth(width);
      AppKeyManager.setVideoHeight(height);
      return nativeSetVideoLevel2(encodeType, videoOrientation,width, height, maxFPS, bitrateKbytes, sleepMillis);
    }
  }

  /**
   * Writes each non-null level as 11 native-order ints: encode type, width, height, max fps twice,
   * bitrate, gop, resolution level, video quality, max delay and min delay. The buffer is sized
   * for every entry, so null entries leave zero-filled space at the end, and mask counts only the
   * levels written. Delays on the caller's objects are overwritten with 150 and 100. A null array
   * returns -1.
   */
  public int setVideoLevels(SWPlayInfo.VideoLevel[] videoLevels) {
    synchronized (this.extraData) {
      if (videoLevels != null) {
        ByteBuffer byteBuffer = ByteBuffer.allocate((videoLevels.length) * 11 * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        int mask = 0;
        for (int i = 0; i < videoLevels.length; i++) {
          SWPlayInfo.VideoLevel tmpVideoLevel = videoLevels[i];
          if (tmpVideoLevel != null) {
            tmpVideoLevel.maxDelay = 150;
            tmpVideoLevel.minDelay = 100;
            byteBuffer.putInt(tmpVideoLevel.getEncodeType());
            byteBuffer.putInt(tmpVideoLevel.getWidth());
            byteBuffer.putInt(tmpVideoLevel.getHeight());
            byteBuffer.putInt(tmpVideoLevel.getMaxFps());
            byteBuffer.putInt(tmpVideoLevel.getMaxFps());
            byteBuffer.putInt(tmpVideoLevel.getBitrate());
            byteBuffer.putInt(tmpVideoLevel.getGop());
            byteBuffer.putInt(tmpVideoLevel.getResolutionLevel());
            byteBuffer.putInt(tmpVideoLevel.getVideoQuality());
            byteBuffer.putInt(tmpVideoLevel.getMaxDelay());
            byteBuffer.putInt(tmpVideoLevel.minDelay);
            mask++;
          }
        }
        return nativeSetVideoLevels(byteBuffer.array(), mask);
      }
      return -1;
    }
  }

  /**
   * The stored type is read by onPointerEvent for code 6 and by startPlay, so it is kept in Java
   * as well as passed to native.
   */
  public void setBusinessType(int type) {
    synchronized (this.extraData) {
      businessType = type;
      nativeSetBusinessType(type);
    }
  }

  public static SourceCountDownTimer getForegroundTimer(SWDataSource source) {
      return source.foregroundTimer;
  }

  public static long getForegroundTimeout(SWDataSource source) {
      return source.foregroundTimeout;
  }

  public static SourceCountDownTimer getBackgroundTimer(SWDataSource source) {
      return source.backgroundTimer;
  }

  public static long getBackgroundTimeout(SWDataSource source) {
      return source.backgroundTimeout;
  }

    /**
     * Runs on the main looper. Code 10001 sets the name from arg1 and every other code is ignored.
     */
    public class TimeoutHandler extends Handler {
    public TimeoutHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 10001) {
        SWDataSource.this.setName(msg.arg1);
      }
    }
  }

  /**
   * Scales a size to fit the h264Max limits for encodeType 2 or the h265Max limits for encodeType
   * 10, keeping the aspect ratio with integer division. A zero limit or a size within the limits
   * is returned unchanged, and other encode types are never scaled. Any change reports error
   * 20007.
   */
  private int[] verifyWidthHeight(int encodeType, int width, int height){
    SWLog.d("SWDataSourcer-j", "verifyWidthHeight: type = "+ encodeType+" width = " + width +", height = " + height);
    int[] result = new int[]{width, height};
    if(encodeType == 2) {
      if (CommonUtils.h264MaxWidth != 0
          && CommonUtils.h264MaxHeight != 0
          && (width > CommonUtils.h264MaxWidth || height > CommonUtils.h264MaxHeight)) {
        // Portrait: height is pinned and width scaled, unless that width is too wide. For
        // 1440x2560 with limits 1080x1920, the width is 1440*1920/2560 = 1080, which is within the
        // limit, giving 1080x1920.
        if (width < height) {
          result[0] = width * CommonUtils.h264MaxHeight / height;
          if(result[0] > CommonUtils.h264MaxWidth){
            result[0] = CommonUtils.h264MaxWidth;
            result[1] = height * CommonUtils.h264MaxWidth / width;
          }else{
            result[1] = CommonUtils.h264MaxHeight;
          }
        } else {
          // Landscape frames are pinned to the maximum width and height is scaled to match, unless
          // that height exceeds its limit, in which case height is pinned and width scaled. For
          // example, 2560x1440 with a 1920 limit gives 1920x1080.
          result[0] = CommonUtils.h264MaxWidth;
          result[1] = height * CommonUtils.h264MaxWidth / width;
          if (result[1] > CommonUtils.h264MaxHeight) {
            result[1] = CommonUtils.h264MaxHeight;
            result[0] = width * CommonUtils.h264MaxHeight / height;
          }
        }
      }
    }else if(encodeType == 10){
      if(CommonUtils.h265MaxWidth != 0
          && CommonUtils.h265MaxHeight != 0
          && (width > CommonUtils.h265MaxWidth || height > CommonUtils.h265MaxHeight)){
        // Same portrait and landscape rules as the encodeType 2 branch, using the h265Max limits.
        if(width < height){
          result[0] = width * CommonUtils.h265MaxHeight / height;
          if(result[0] > CommonUtils.h265MaxWidth){
            result[0] = CommonUtils.h265MaxWidth;
            result[1] = height * CommonUtils.h265MaxWidth / width;
          }else{
            result[1] = CommonUtils.h265MaxHeight;
          }
        }else{
          result[0] = CommonUtils.h265MaxWidth;
          result[1] = height * CommonUtils.h265MaxWidth / width;
          if (result[1] > CommonUtils.h265MaxHeight) {
            result[1] = CommonUtils.h265MaxHeight;
            result[0] = width * CommonUtils.h265MaxHeight / height;
          }
        }
      }
    }
    SWLog.d("SWDataSourcer-j", "verifyWidthHeight after: width = " + result[0] +", height = " + result[1]);
    if(width != result[0] || height != result[1]){
      ErrorReporter.reportError(20007);
    }
    return result;
  }

  /**
   * Returns -1 for null info, or for a missing controller when no checker exists yet, and passes
   * through a non-zero result code. It fills the shared checker's identity fields, picks the
   * endpoint by webrtc mode, and logs in. Only when login returns 0 does it set play parameters,
   * video levels and, for connectMode 4, the gateway control address. The result comes from
   * setPlayParams, or from setLoginParams when login fails.
   */
  public int startPlay(SWPlayInfo playInfo, String packageName, int webRtcTp, int type, SWPlayInfo.VideoLevel currentLevel){
    if(playInfo == null) {
      SWLog.e("SWPlayInfo is null");
      return -1;
    }
    if(playInfo.getResultCode() != 0){
      return playInfo.getResultCode();
    }
    connectMode = webRtcTp;
    if(networkChecker == null){
      if(controller == null){
        SWLog.e("commonStates is null");
        return -1;
      }
      networkChecker = new NetworkChecker(controller.getLinkState());
    }
    // A failure while filling the checker is logged and does not stop playback setup.
    try {
      networkChecker.setPadCode(playInfo.getPadCode());
      networkChecker.setUserId(playInfo.getUserId() + "");
      networkChecker.setToken(playInfo.getSessionId());
      networkChecker.setTraceUrl(playInfo.getTraceServer());
    }catch (Exception e) {
      SWLog.ex("SWDataSourcer-j", e);
    }
    // The default endpoint is the control address with the name "tcp". tcpP2P and p2p use the
    // first remote entry only when its fields are usable; otherwise the default stays.
    this.ip = playInfo.getControlIp();
    this.port = playInfo.getControlPort();
    this.name = "tcp";
    if ("tcpP2P".equals(playInfo.getWebrtcMode())) {
      SWPlayInfo.WebrtcRemoteList[] webrtcRemoteLists = playInfo.getWebrtcRemoteLists();
      if (webrtcRemoteLists != null && webrtcRemoteLists.length > 0) {
        SWPlayInfo.WebrtcRemoteList tmp = webrtcRemoteLists[0];
        if (tmp != null && !TextUtils.isEmpty(tmp.remoteTcpIp) && tmp.remoteTcpPort > 0) {
          this.ip = tmp.remoteTcpIp;
          this.port = tmp.remoteTcpPort;
          this.name = "tcpP2P";
        }
      }
    } else if ("p2p".equals(playInfo.getWebrtcMode())) {
      SWPlayInfo.WebrtcRemoteList[] webrtcRemoteLists = playInfo.getWebrtcRemoteLists();
      if (webrtcRemoteLists != null && webrtcRemoteLists.length > 0) {
        SWPlayInfo.WebrtcRemoteList tmp = webrtcRemoteLists[0];
        if (tmp != null && tmp.isComplete && !TextUtils.isEmpty(tmp.remoteWsIp) && tmp.remoteWsPort > 0) {
          this.ip = tmp.remoteWsIp;
          this.port = tmp.remoteWsPort;
        }
      }
      // p2p and gw replace the type argument with 1 when not paused and 0 when paused, and force
      // connectMode to 3 or 4.
      type = !this.paused ? 1 : 0;
      connectMode = 3;
      this.name = "p2p";
    } else if ("gw".equals(playInfo.getWebrtcMode())) {
      this.ip = playInfo.getWebRtcGatewayIp();
      this.port = playInfo.getWebRtcGatewayPort();
      type = !this.paused ? 1 : 0;
      connectMode = 4;
      this.name = "gw";
    }
    AppKeyManager.setStreamInfo(this.name);
    int controlUnits = controller != null ? controller.getControlUnits() : 0;
    int result = setLoginParams(this.ip, this.port, playInfo.getUserId(),
        playInfo.getSessionId(), playInfo.getPadCode(), controlUnits);
    if (result == 0) {
      int width = playInfo.getWidth();
      int height = playInfo.getHeight();
      int bitrate = playInfo.getBitrate();
      int encodeType = playInfo.getEncodeType();
      int maxFPS = playInfo.getMaxFPS();
      int minFPS = playInfo.getMinFPS();
      int gop = playInfo.getGop();
      String padCode = playInfo.getPadCode();
      int videoQuality = playInfo.getVideoQuality();
      boolean isMirror = playInfo.getPlayAudio() == 1;
      SWPlayInfo.VideoLevel[] videoLevels = playInfo.getVideoLevels();
      int resolutionLevel = 0;
      // Values are chosen in this order: play info first, then the first video level's size and
      // bitrate, then currentLevel when default levels are not allowed. Business type 1 restores
      // the play info values, including resolution level. The chosen size is then clamped.
      if(videoLevels != null && videoLevels.length > 0){
        SWPlayInfo.VideoLevel videoLevel = videoLevels[0];
        if(videoLevel != null){
          width = videoLevel.width;
          height = videoLevel.height;
          bitrate = videoLevel.bitrate;
        }
      }
      if (!CommonUtils.isAllowDefaultVideoLevels() && currentLevel != null) {
        encodeType = currentLevel.encodeType;
        width = currentLevel.width;
        height = currentLevel.height;
        maxFPS = currentLevel.maxFps;
        minFPS = currentLevel.minFps;
        bitrate = currentLevel.bitrate;
        gop = currentLevel.gop;
        videoQuality = 1;
      }

      if (1 == businessType) {
        encodeType = playInfo.getEncodeType();
        width = playInfo.getWidth();
        height = playInfo.getHeight();
        maxFPS = playInfo.getMaxFPS();
        minFPS = playInfo.getMinFPS();
        bitrate = playInfo.getBitrate();
        gop = playInfo.getGop();
        videoQuality = playInfo.getVideoQuality();
        isMirror = playInfo.getPlayAudio() == 1;
        resolutionLevel = playInfo.getResolutionLevel();
      }

      int[] widthHeight = verifyWidthHeight(encodeType,width,height);
      if(widthHeight != null && widthHeight.length == 2){
        width = widthHeight[0];
        height = widthHeight[1];
      }
      AppKeyManager.setVideoWidth(width);
      AppKeyManager.setVideoHeight(height);
      AppKeyManager.setFps(maxFPS);
      AppKeyManager.setBitrate(bitrate);
      // baseInfo is refreshed from trackingData only when it is already set.
      if (this.baseInfo != null) {
        this.baseInfo = this.trackingData.getBaseInfo();
        this.baseInfo.setPackageName(packageName);
        this.baseInfo.setPadCode(padCode);
        this.baseInfo.setCloudEncodeType(encodeType);
        this.baseInfo.setResolution(width + "x" + height);
        this.baseInfo.setFps(maxFPS);
        this.baseInfo.setBitrate(bitrate);
        this.baseInfo.setSessionId(playInfo.getSessionId());
        this.baseInfo.setStreamingProtocol(this.name);
      }
      // Arguments are matched by position: maxFPS fills quality, minFPS fills fps, resolutionLevel
      // fills mode, videoQuality fills qpParamIndex, isMirror fills enableAudio, connectMode fills
      // transport and type fills startQuality.
      result = setPlayParams(packageName, encodeType, width, height, maxFPS, minFPS,
          bitrate, gop, resolutionLevel, videoQuality, isMirror, connectMode, type);
      setVideoLevels(playInfo.getVideoLevels());
      if (connectMode == 4) {
        setGateWayControlInfo(playInfo.getWebRtcControlIp(),playInfo.getWebRtcControlPort());
      }
    }
    return result;
  }

    /**
     * Native entry points. Apart from the static sendTouchEvent helper, whose shown caller takes
     * the lock, each call to them in this class runs inside synchronized on extraData.
     */
    private native void nativeSetup(int id);

    private native void nativeRelease();

    private native int nativeStart();

    private native void nativeStop();

  private native int nativeGetAudioFrameCount();

  private native int nativeGetVideoFrameCount();

  private native void nativeCollectDecodeTime(int time);

  private native void nativeCollectVideoRenderer();

  private native void nativeSaveAV(String path);

  private native void nativeSaveAudio(String path);

  private native void nativeSaveVideo(String path);

  private native void nativeSetExtraData(int key, String value);

  private native int nativePopAudioFrame(DecoderInputBuffer buffer, int size);

  private native int nativePopVideoFrame(DecoderInputBuffer buffer, int size);

  private native int nativeSendVideo(int type, byte[] data);

  private native int nativeSendAudio(int type, byte[] data);

  private native int nativeSetLoginParams(String ip, int port, int userId, String sessionId, String padCode, int units);

  private native int nativeSetPlayParams(String packageName, int videoType, int width, int height, int quality, int fps, int bitrate, int gop,
        int mode, int qpParamIndex, int playType, int transport, int startQuality);

  private native int nativeSetSessionId(String sessionId);

  private native int nativeSetVideoLevel(int level);

  private native int nativeSetVideoLevel2(int videoType, int orientation, int width, int height, int maxFPS, int bitrateKbyte, int sleepMillisecond);

  private native int nativeSetVideoLevels(byte[] data, int count);

  private native int nativeGetVideoLevel();

  private native int nativeSendKeyboardSwitch(int keyboardType);

  private native void nativeSetInstanceType(int type);

  private native int nativeRequestReconnect();

  private native int nativeSendTouchEvent(int action, int pointerCount, int[] x, int[] y, float[] pressure);

  private native int nativeSendInputLocation(float latitude, float longitude, float altitude, float speed, float bearing, float horizontalAccuracy, float verticalAccuracy, float interval, String country);

  private native int nativeSendInputEmpty(byte[] data);

  private native int nativeSendInputGyro(float x, float y, float z);

  private native int nativeSendInputAccelerometer(float x, float y, float z);

  private native int nativeSendInputCompass(float x, float y, float z);

  private native int nativeSendInputGravity(float x, float y, float z);

  private native int nativeSendInputStepCount(float count);

  private native int nativeSendInputLight(float level);

  private native int nativeSendInputAltimeter(float remainder, float deviation);

  private native int nativeSendInputStepDetector(float step);

  private native int nativeSendInputMagnetometer(float x, float y, float z);

  private native int nativeSendInputPressure(float pressure);

  private native int nativeSendInputTemperature(float temperature);

  private native int nativeSendInputProximity(float proximity);

  private native int nativeSendInputString(byte[] data);

  private native int nativeSetNavBarState(int state);

  private native int nativeGetNavBarState();

  private native int nativeSetActiveKeyboard(int active);

  private native int nativeCopyToRemote(byte[] data, boolean isBinary);

  private native int nativeAVTransReq(int avType);

  private native void nativeRequestTimeStamp(boolean video, boolean screenShot);

  private native int nativeSendTransparentMsgReq(int encrypt, String token, String content);

  private native int nativeSendTransparentEncodeShakeReq(int type, String encodeTypes);

  private native int nativeSendTransparentEncodeShakeRes(int type, String encodeTypes);

  private native int nativeSendTransparentMsgRes(int status, int encryptType, String name);

  private native int nativeScreenSharing(int session);

  private native int nativeSendControlGrant(boolean grant);

  private native void nativeSendWebrtcSdp(String sdp);

  private native void nativeSendWebrtcCandidate(String candidate, int sdpMLineIndex, String sdpMid);

  private native void nativeSetGateWayControlInfo(String ip, int port);

  private native void nativeSetFixedResolution(boolean fixed);

  private native void nativeSetReconnectable(boolean reconnectable);

  private native void nativeSetDiscardVideoFrameNum(int num);

  private native void nativeSetAutoControlVideoQuality(int control);

  private native int nativeSendSdkInformation(String info);

  private native int nativeSendTransparentMsgEncodedReq(int type, String token, String content, int encrypt);

  private native int nativeSendKeyEvent(int key, int param1);

  private native void nativeSetBusinessType(int type);

  private native int nativeSendInputGameController(int eventType, int eventCode, int eventValue, int deviceId, int index, int x, int y, int leftTrigger, int rightTrigger);

  private native void nativeSetId(int id);

  private native int nativeCurrentControlMode();

}
