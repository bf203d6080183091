/*
 * Both generate and generateId return IdGenerator.generateId, so ids from either method come from
 * the same source.
 */
package app.push.core;

import app.proto.IdGenerator;

/**
 * Ids of the requests sent to the push service; unique within the process.
 */
public final class RequestIdGenerator {
    private RequestIdGenerator() {
    }

    public static String generate() {
        return IdGenerator.generateId();
    }

    public static String generateId() {
        return IdGenerator.generateId();
    }
}
