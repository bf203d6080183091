/*
 * Mutable boolean wrapper, read and written through its public field or accessors, for sharing one
 * flag between callers.
 */
package app.banner;

public class BooleanHolder {
    public boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }


    public boolean getValue() {
        return this.value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
