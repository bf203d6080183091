/*
 * Delegates random name parts to IdGenerator.generate, so it shares that alphabet and random
 * source.
 */
package app.proto;

/**
 * Names for the saved log lines: a random part keeps two files of one moment apart.
 */
public final class LineSaver {
    private LineSaver() {
    }

    /** length random letters and digits. */
    public static String randomString(int length) {
        return IdGenerator.generate(length);
    }
}
