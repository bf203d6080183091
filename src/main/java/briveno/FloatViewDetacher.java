/*
 * Runnable that removes the back-to-game view from its container and clears the reference, so
 * running it again does nothing.
 */
package briveno;

public class FloatViewDetacher implements Runnable {
    public final BackToGameBox holder;

    public FloatViewDetacher(BackToGameBox holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.backToGameView != null && holder.container != null) {
            holder.container.removeView(holder.backToGameView);
            holder.backToGameView = null;
        }
    }
}
