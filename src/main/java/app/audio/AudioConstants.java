package app.audio;

/**
 * Holds no members and cannot be subclassed.
 */
public final class AudioConstants {
}
