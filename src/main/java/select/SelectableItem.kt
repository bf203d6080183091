package select

/**
 * An item that carries its own selected flag. A Kotlin property, so that the Kotlin beans can
 * implement it with `override var isSelected`; Java sees isSelected() and setSelected(boolean).
 */
interface SelectableItem {
    var isSelected: Boolean
}
