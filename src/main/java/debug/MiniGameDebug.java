/*
 * One volatile flag, so a change made on one thread is seen by every other.
 */
package debug;

/**
 * Debug switch of the mini-game engine: while off (the default) engine logs are dropped.
 */
public class MiniGameDebug {

    public static volatile boolean enabled;
}
