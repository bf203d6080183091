/*
 * Makes random ids from a 62-character alphabet; generateId adds an increasing counter to a prefix
 * drawn once per class load.
 */
package app.proto;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids for messages and report records: random letters and digits, or a per-process random
 * prefix with a running number so ids from one process never repeat.
 */
public final class IdGenerator {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Drawn once when the class loads, so every generateId call in one process shares it.
     */
    private static final String PREFIX = generate(5) + "-";
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private IdGenerator() {
    }

    /** length random letters and digits. */
    public static String generate(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** A process-unique id: the process prefix and the next number. */
    public static synchronized String generateId() {
        // The counter starts at 0, so the first id ends in 1; past Integer.MAX_VALUE it wraps to
        // negative numbers.
        return PREFIX + COUNTER.incrementAndGet();
    }
}
