/*
 * Names the actions the push layer can request, including per-provider token uploads.
 */
package app.push;

/**
 * Push Commands
 */
public enum PushCommand {
    DISABLE_PUSH,
    ENABLE_PUSH,
    UPLOAD_HUAWEI_TOKEN,
    UPLOAD_FCM_TOKEN,
    UPLOAD_COS_TOKEN,
    UPLOAD_FTOS_TOKEN
}
