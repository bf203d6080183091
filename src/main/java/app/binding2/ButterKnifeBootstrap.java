/*
 * Calling init makes the class load, which runs the static block that touches Unbinder.EMPTY.
 */
package app.binding2;

import butterknife.Unbinder;

public final class ButterKnifeBootstrap {
    public static void init() {
    }

    static {
        Unbinder unbinder = Unbinder.EMPTY;
    }
}
