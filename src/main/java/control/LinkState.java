/*
 * A single int field, volatile so that a value set on one thread is seen by the checker reading it
 * on another.
 */
package control;

/**
 * State of a play session's link, as the data source sets it (1 while connected) and the network
 * checker reads it when it reports a disconnect.
 */
public class LinkState {
    public volatile int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
