/*
 * Holds only a nested listener contract, whose single callback takes no arguments.
 */
package app.debug;

/**
 * The mini-game debugger connection.
 */
public class DebugServer {

    /**
     * Told when a remote debugger has connected, so the game can show it and reload.
     */
    public interface DebugListener {
        void onDebuggerConnected();
    }
}
