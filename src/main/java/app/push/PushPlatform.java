/*
 * Lists the push platforms the code can name, with OTHER as the catch-all.
 */
package app.push;

public enum PushPlatform {
    HUAWEI,
    MEIZU,
    FCM,
    OPPO,
    VIVO,
    OTHER
}
