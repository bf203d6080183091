/*
 * Holds one lazily created, process-wide manager that stores a single listener; setListener
 * replaces any listener set before.
 */
package app.jsengine;

/**
 * 调试测试管理器
 */
public class DebugSessionManager {
    public static volatile DebugSessionManager instance;

    public DebugSessionManager.Listener listener;

    public static DebugSessionManager getInstance() {
        // The volatile field lets this unlocked check see a fully built instance, and the second
        // check inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (DebugSessionManager.class) {
                if (instance == null) {
                    instance = new DebugSessionManager();
                }
            }
        }

        return instance;
    }

    public void setListener(DebugSessionManager.Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }
}
