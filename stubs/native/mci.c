/*
 * Stand-in for libmci, the cloud-phone play SDK's native library (loaded by
 * com.nortetec.play.PlaySdkManager with System.loadLibrary("mci")), which can't be had here.
 * It carries the native methods of com.nortetec.play.SWRuntime, SWDataSource, SWPlayerSoftImpl
 * and SWViewDisplay. The cloud phone's stream is not available: ids are generated (one counter),
 * the settings the Java side reads back are kept per object, and whatever would start a session,
 * a player or a renderer, or send to the cloud phone, answers -1 (not available); no frame ever
 * comes and nothing is sent.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>

#define NOT_AVAILABLE (-1)

#define RUNTIME(name) Java_com_nortetec_play_SWRuntime_##name
#define SOURCE(name) Java_com_nortetec_play_SWDataSource_##name
#define PLAYER(name) Java_com_nortetec_play_SWPlayerSoftImpl_##name
#define DISPLAY(name) Java_com_nortetec_play_SWViewDisplay_##name

static jint last_id;

static jint gen_id(void) {
    return __atomic_add_fetch(&last_id, 1, __ATOMIC_SEQ_CST);
}

static void not_available(const char *what) {
    fprintf(stderr, "mci stand-in: %s: stream not available\n", what);
}

/* mNativeContext: the handle each object keeps for its native side */
static jfieldID context_field(JNIEnv *env, jobject thiz) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "mNativeContext", "J");
}

static jlong get_context(JNIEnv *env, jobject thiz) {
    return (*env)->GetLongField(env, thiz, context_field(env, thiz));
}

static void set_context(JNIEnv *env, jobject thiz, jlong value) {
    (*env)->SetLongField(env, thiz, context_field(env, thiz), value);
}

/* ---- SWRuntime ---------------------------------------------------------------------------- */

JNIEXPORT void JNICALL RUNTIME(nativeInit)(JNIEnv *env, jclass cls, jint level, jstring dataPath) {
}

JNIEXPORT jint JNICALL RUNTIME(nativeGenId)(JNIEnv *env, jclass cls) {
    return gen_id();
}

JNIEXPORT jstring JNICALL RUNTIME(nativeVersion)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "stand-in (stream not available)");
}

/* ---- SWDataSource: one session per source; its id, video level and nav-bar state ----------- */

struct source {
    jint id;
    jint video_level;
    jint nav_bar_state;
};

static struct source *source_of(JNIEnv *env, jobject thiz) {
    return (struct source *) (intptr_t) get_context(env, thiz);
}

JNIEXPORT void JNICALL SOURCE(nativeSetup)(JNIEnv *env, jobject thiz, jint id) {
    struct source *s = calloc(1, sizeof *s);
    s->id = id;
    set_context(env, thiz, (jlong) (intptr_t) s);
}

JNIEXPORT void JNICALL SOURCE(nativeRelease)(JNIEnv *env, jobject thiz) {
    free(source_of(env, thiz));
    set_context(env, thiz, 0);
}

JNIEXPORT void JNICALL SOURCE(nativeSetId)(JNIEnv *env, jobject thiz, jint id) {
    struct source *s = source_of(env, thiz);
    if (s) s->id = id;
}

JNIEXPORT jint JNICALL SOURCE(nativeStart)(JNIEnv *env, jobject thiz) {
    not_available("data source start");
    return NOT_AVAILABLE;
}

JNIEXPORT void JNICALL SOURCE(nativeStop)(JNIEnv *env, jobject thiz) {
}

JNIEXPORT jint JNICALL SOURCE(nativeGetAudioFrameCount)(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL SOURCE(nativeGetVideoFrameCount)(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT void JNICALL SOURCE(nativeCollectDecodeTime)(JNIEnv *env, jobject thiz, jint time) {
}

JNIEXPORT void JNICALL SOURCE(nativeCollectVideoRenderer)(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL SOURCE(nativeSaveAV)(JNIEnv *env, jobject thiz, jstring path) {
}

JNIEXPORT void JNICALL SOURCE(nativeSaveAudio)(JNIEnv *env, jobject thiz, jstring path) {
}

JNIEXPORT void JNICALL SOURCE(nativeSaveVideo)(JNIEnv *env, jobject thiz, jstring path) {
}

JNIEXPORT void JNICALL SOURCE(nativeSetExtraData)(JNIEnv *env, jobject thiz, jint key, jstring value) {
}

/* no frame comes: 0 samples read */
JNIEXPORT jint JNICALL SOURCE(nativePopAudioFrame)(JNIEnv *env, jobject thiz, jobject buffer, jint size) {
    return 0;
}

JNIEXPORT jint JNICALL SOURCE(nativePopVideoFrame)(JNIEnv *env, jobject thiz, jobject buffer, jint size) {
    return 0;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendVideo)(JNIEnv *env, jobject thiz, jint type, jbyteArray data) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendAudio)(JNIEnv *env, jobject thiz, jint type, jbyteArray data) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSetLoginParams)(JNIEnv *env, jobject thiz, jstring ip, jint port, jint userId,
                                                    jstring sessionId, jstring padCode, jint units) {
    return 0;
}

JNIEXPORT jint JNICALL SOURCE(nativeSetPlayParams)(JNIEnv *env, jobject thiz, jstring packageName, jint videoType,
                                                   jint width, jint height, jint quality, jint fps, jint bitrate,
                                                   jint gop, jint mode, jint qpParamIndex, jint playType,
                                                   jint transport, jint startQuality) {
    return 0;
}

JNIEXPORT jint JNICALL SOURCE(nativeSetSessionId)(JNIEnv *env, jobject thiz, jstring sessionId) {
    return 0;
}

JNIEXPORT jint JNICALL SOURCE(nativeSetVideoLevel)(JNIEnv *env, jobject thiz, jint level) {
    struct source *s = source_of(env, thiz);
    if (!s) return NOT_AVAILABLE;
    s->video_level = level;
    return 0;
}

JNIEXPORT jint JNICALL SOURCE(nativeGetVideoLevel)(JNIEnv *env, jobject thiz) {
    struct source *s = source_of(env, thiz);
    return s ? s->video_level : NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSetVideoLevel2)(JNIEnv *env, jobject thiz, jint videoType, jint orientation,
                                                    jint width, jint height, jint maxFPS, jint bitrateKbyte,
                                                    jint sleepMillisecond) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSetVideoLevels)(JNIEnv *env, jobject thiz, jbyteArray data, jint count) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSetNavBarState)(JNIEnv *env, jobject thiz, jint state) {
    struct source *s = source_of(env, thiz);
    if (!s) return NOT_AVAILABLE;
    s->nav_bar_state = state;
    return 0;
}

JNIEXPORT jint JNICALL SOURCE(nativeGetNavBarState)(JNIEnv *env, jobject thiz) {
    struct source *s = source_of(env, thiz);
    return s ? s->nav_bar_state : NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendKeyboardSwitch)(JNIEnv *env, jobject thiz, jint keyboardType) {
    return NOT_AVAILABLE;
}

JNIEXPORT void JNICALL SOURCE(nativeSetInstanceType)(JNIEnv *env, jobject thiz, jint type) {
}

JNIEXPORT jint JNICALL SOURCE(nativeRequestReconnect)(JNIEnv *env, jobject thiz) {
    not_available("reconnect");
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendTouchEvent)(JNIEnv *env, jobject thiz, jint action, jint pointerCount,
                                                    jintArray x, jintArray y, jfloatArray pressure) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputLocation)(JNIEnv *env, jobject thiz, jfloat latitude, jfloat longitude,
                                                       jfloat altitude, jfloat speed, jfloat bearing,
                                                       jfloat horizontalAccuracy, jfloat verticalAccuracy,
                                                       jfloat interval, jstring country) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputEmpty)(JNIEnv *env, jobject thiz, jbyteArray data) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputGyro)(JNIEnv *env, jobject thiz, jfloat x, jfloat y, jfloat z) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputAccelerometer)(JNIEnv *env, jobject thiz, jfloat x, jfloat y, jfloat z) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputCompass)(JNIEnv *env, jobject thiz, jfloat x, jfloat y, jfloat z) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputGravity)(JNIEnv *env, jobject thiz, jfloat x, jfloat y, jfloat z) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputStepCount)(JNIEnv *env, jobject thiz, jfloat count) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputLight)(JNIEnv *env, jobject thiz, jfloat level) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputAltimeter)(JNIEnv *env, jobject thiz, jfloat remainder, jfloat deviation) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputStepDetector)(JNIEnv *env, jobject thiz, jfloat step) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputMagnetometer)(JNIEnv *env, jobject thiz, jfloat x, jfloat y, jfloat z) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputPressure)(JNIEnv *env, jobject thiz, jfloat pressure) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputTemperature)(JNIEnv *env, jobject thiz, jfloat temperature) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputProximity)(JNIEnv *env, jobject thiz, jfloat proximity) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputString)(JNIEnv *env, jobject thiz, jbyteArray data) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSetActiveKeyboard)(JNIEnv *env, jobject thiz, jint active) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeCopyToRemote)(JNIEnv *env, jobject thiz, jbyteArray data, jboolean isBinary) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeAVTransReq)(JNIEnv *env, jobject thiz, jint avType) {
    return NOT_AVAILABLE;
}

JNIEXPORT void JNICALL SOURCE(nativeRequestTimeStamp)(JNIEnv *env, jobject thiz, jboolean video, jboolean screenShot) {
}

JNIEXPORT jint JNICALL SOURCE(nativeSendTransparentMsgReq)(JNIEnv *env, jobject thiz, jint encrypt, jstring token,
                                                           jstring content) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendTransparentEncodeShakeReq)(JNIEnv *env, jobject thiz, jint type,
                                                                   jstring encodeTypes) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendTransparentEncodeShakeRes)(JNIEnv *env, jobject thiz, jint type,
                                                                   jstring encodeTypes) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendTransparentMsgRes)(JNIEnv *env, jobject thiz, jint status, jint encryptType,
                                                           jstring name) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeScreenSharing)(JNIEnv *env, jobject thiz, jint session) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendControlGrant)(JNIEnv *env, jobject thiz, jboolean grant) {
    return NOT_AVAILABLE;
}

JNIEXPORT void JNICALL SOURCE(nativeSendWebrtcSdp)(JNIEnv *env, jobject thiz, jstring sdp) {
}

JNIEXPORT void JNICALL SOURCE(nativeSendWebrtcCandidate)(JNIEnv *env, jobject thiz, jstring candidate,
                                                         jint sdpMLineIndex, jstring sdpMid) {
}

JNIEXPORT void JNICALL SOURCE(nativeSetGateWayControlInfo)(JNIEnv *env, jobject thiz, jstring ip, jint port) {
}

JNIEXPORT void JNICALL SOURCE(nativeSetFixedResolution)(JNIEnv *env, jobject thiz, jboolean fixed) {
}

JNIEXPORT void JNICALL SOURCE(nativeSetReconnectable)(JNIEnv *env, jobject thiz, jboolean reconnectable) {
}

JNIEXPORT void JNICALL SOURCE(nativeSetDiscardVideoFrameNum)(JNIEnv *env, jobject thiz, jint num) {
}

JNIEXPORT void JNICALL SOURCE(nativeSetAutoControlVideoQuality)(JNIEnv *env, jobject thiz, jint control) {
}

JNIEXPORT jint JNICALL SOURCE(nativeSendSdkInformation)(JNIEnv *env, jobject thiz, jstring info) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendTransparentMsgEncodedReq)(JNIEnv *env, jobject thiz, jint type, jstring token,
                                                                  jstring content, jint encrypt) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeSendKeyEvent)(JNIEnv *env, jobject thiz, jint key, jint param1) {
    return NOT_AVAILABLE;
}

JNIEXPORT void JNICALL SOURCE(nativeSetBusinessType)(JNIEnv *env, jobject thiz, jint type) {
}

JNIEXPORT jint JNICALL SOURCE(nativeSendInputGameController)(JNIEnv *env, jobject thiz, jint eventType, jint eventCode,
                                                             jint eventValue, jint deviceId, jint index, jint x,
                                                             jint y, jint leftTrigger, jint rightTrigger) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL SOURCE(nativeCurrentControlMode)(JNIEnv *env, jobject thiz) {
    return 0;
}

/* ---- SWPlayerSoftImpl: the software decoder; its handle is its id --------------------------- */

JNIEXPORT void JNICALL PLAYER(nativeSetup)(JNIEnv *env, jobject thiz) {
    set_context(env, thiz, gen_id());
}

JNIEXPORT jint JNICALL PLAYER(nativeGetId)(JNIEnv *env, jobject thiz) {
    return (jint) get_context(env, thiz);
}

JNIEXPORT void JNICALL PLAYER(nativeSetDisplay)(JNIEnv *env, jobject thiz, jlong ref) {
}

JNIEXPORT void JNICALL PLAYER(nativeSetDatasource)(JNIEnv *env, jobject thiz, jlong duration) {
}

JNIEXPORT jint JNICALL PLAYER(nativeStart)(JNIEnv *env, jobject thiz) {
    not_available("software decoder start");
    return NOT_AVAILABLE;
}

JNIEXPORT void JNICALL PLAYER(nativeStop)(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL PLAYER(nativeRelease)(JNIEnv *env, jobject thiz) {
    set_context(env, thiz, 0);
}

/* ---- SWViewDisplay: the renderer; its handle is an id, no frame to lock --------------------- */

JNIEXPORT void JNICALL DISPLAY(nativeSetup)(JNIEnv *env, jobject thiz) {
    set_context(env, thiz, gen_id());
}

JNIEXPORT jint JNICALL DISPLAY(nativeLockRenderer)(JNIEnv *env, jobject thiz) {
    return NOT_AVAILABLE;
}

JNIEXPORT void JNICALL DISPLAY(nativeUnlockRenderer)(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL DISPLAY(nativeResetVideoSize)(JNIEnv *env, jobject thiz, jint width, jint height) {
}

JNIEXPORT void JNICALL DISPLAY(nativeRelease)(JNIEnv *env, jobject thiz) {
    set_context(env, thiz, 0);
}
