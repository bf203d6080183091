/*
 * A plain, mutable data holder for one settings row: type picks how the row looks, title is its
 * text, and checked is the switch state. All three fields are public and can be changed in place.
 */
package subscribe;

/**
 * One row of the subscription settings list: a section title, or a message switch with or
 * without a detail icon.
 */
public class SubscribeItem {

    /** Row kinds; the adapter uses the ordinal as view type, so the order must stay. */
    public enum Type {
        /** Section title. */
        TITLE,
        /** Switch without a detail icon. */
        SWITCH,
        /** Switch with a detail icon, for a one-time subscription message. */
        SWITCH_DETAIL_ONCE,
        /** Switch with a detail icon, for a long-term subscription message. */
        SWITCH_DETAIL_LONG
    }

    /**
     * Adding a kind anywhere but at the end shifts the later ordinals, and with them the view
     * types.
     */
    public Type type;
    public String title;
    /** Whether the switch is on; unused for titles. */
    public boolean checked;

    public SubscribeItem(Type type, String title, boolean checked) {
        this.type = type;
        this.title = title;
        this.checked = checked;
    }
}
