/*
 * Keeps the item list and a separate list of selected items. Every change of selection goes
 * through changeState, which updates that list, the item's own Selectable flag and, unless told
 * not to, the listeners. The mode decides what setSelected allows: in SINGLE and
 * SINGLE_MUST_ONE_SELECTED, selecting an item first deselects the others, and the latter also
 * refuses to deselect the last one. Loading items with addItem, addItems or replaceItems takes
 * selection from the items' flags without telling listeners.
 */
package select;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection state of a list of items (an adapter's rows): single, single-with-one-always-selected
 * or multiple selection. Every change of an item's state is reported to the listeners with the item's
 * position; items that are {@link Selectable} also have their own flag kept in step.
 */
public class SelectManager<T> {

    public enum SelectMode {
        /** At most one item selected; selecting another one deselects the previous one. */
        SINGLE,
        /** Exactly one item selected once something was chosen: the selected item can't be deselected. */
        SINGLE_MUST_ONE_SELECTED,
        /** Any number of items selected. */
        MULTI
    }

    /** Items that carry their own selected flag. */
    public interface Selectable {
        boolean isSelected();

        void setSelected(boolean selected);
    }

    public interface SelectListener<T> {
        void onSelected(int position, T item);

        void onNormal(int position, T item);
    }

    /**
     * Items are compared with equals, through contains, indexOf and remove.
     */
    private final List<T> items = new ArrayList<>();
    /**
     * Not in list order: it holds items in the order they were selected. It may also hold an item
     * that setSelected(T, true) selected while it was not in items.
     */
    private final List<T> selectedItems = new ArrayList<>();
    private final List<SelectListener<T>> listeners = new ArrayList<>();
    private SelectMode mode = SelectMode.SINGLE;

    public SelectMode getMode() {
        return mode;
    }

    public void setMode(SelectMode mode) {
        this.mode = mode == null ? SelectMode.SINGLE : mode;
        // Leaving multi-select keeps only the first selected item.
        if (this.mode != SelectMode.MULTI) {
            // Removes from the end. With A, B and C selected in that order, C and then B are
            // deselected, each with a notification, and A stays.
            while (selectedItems.size() > 1) {
                T item = selectedItems.get(selectedItems.size() - 1);
                changeState(item, false, true);
            }
        }
    }

    public void setSelectMode(SelectMode mode) {
        setMode(mode);
    }

    public void addListener(SelectListener<T> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Replaces every listener with this one. */
    public void setListener(SelectListener<T> listener) {
        listeners.clear();
        addListener(listener);
    }

    public void setSelectListener(SelectListener<T> listener) {
        setListener(listener);
    }

    public void removeListener(SelectListener<T> listener) {
        listeners.remove(listener);
    }

    public List<T> getItems() {
        return items;
    }

    public void addItem(T item) {
        // Unlike addItems, this does not skip an item already in the list, so the same item can
        // appear twice.
        items.add(item);
        if (isFlagSet(item) && !selectedItems.contains(item)) {
            selectedItems.add(item);
        }
    }

    /**
     * Appends items; with checkSelected the ones whose own flag is set are taken as selected.
     */
    public void addItems(List<T> data, boolean checkSelected) {
        if (data == null) {
            return;
        }
        for (T item : data) {
            // Items already present are skipped, so calling this twice with the same list adds
            // nothing the second time.
            if (items.contains(item)) {
                continue;
            }
            items.add(item);
            if (checkSelected && isFlagSet(item) && !selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        }
    }

    /** New items: the selection starts again from the items' own flags. */
    public void replaceItems(List<T> data) {
        items.clear();
        selectedItems.clear();
        addItems(data, true);
    }

    /** Keeps only the items that are in data (in its order) and drops selections of the others. */
    public void syncItems(List<T> data) {
        // The list is copied first, so later changes to data don't reach items; null leaves an
        // empty list.
        List<T> keep = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        items.clear();
        items.addAll(keep);
        // Runs backward so that removing by index doesn't skip the next entry. Dropped items
        // neither hear of it nor have their own flag cleared, and the flags of new items are not
        // read.
        for (int i = selectedItems.size() - 1; i >= 0; i--) {
            if (!keep.contains(selectedItems.get(i))) {
                selectedItems.remove(i);
            }
        }
    }

    public boolean isSelected(T item) {
        return selectedItems.contains(item);
    }

    public boolean isSelected(int position) {
        return position >= 0 && position < items.size() && isSelected(items.get(position));
    }

    public void setSelected(int position, boolean selected) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        setSelected(items.get(position), selected);
    }

    public void setSelected(T item, boolean selected) {
        if (item == null) {
            return;
        }
        if (selected) {
            if (selectedItems.contains(item)) {
                return;
            }
            // Iterates over a snapshot because changeState removes from selectedItems while the
            // loop runs. In SINGLE with B selected, selecting D notifies onNormal for B and then
            // onSelected for D.
            if (mode != SelectMode.MULTI) {
                for (T old : new ArrayList<>(selectedItems)) {
                    changeState(old, false, true);
                }
            }
            changeState(item, true, true);
        } else {
            if (!selectedItems.contains(item)) {
                return;
            }
            // With one selected item left this mode refuses, so the call returns silently and the
            // item stays selected.
            if (mode == SelectMode.SINGLE_MUST_ONE_SELECTED && selectedItems.size() == 1) {
                return;
            }
            changeState(item, false, true);
        }
    }

    public void select(int position, boolean selected) {
        setSelected(position, selected);
    }

    public void select(T item, boolean selected) {
        setSelected(item, selected);
    }

    /** Deselects the item at position; notify says whether the listeners hear of it. */
    public void deselectAt(int position, boolean notify) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        T item = items.get(position);
        if (selectedItems.contains(item)) {
            // Unlike setSelected, this ignores the mode, so it can empty the selection even in
            // SINGLE_MUST_ONE_SELECTED.
            changeState(item, false, notify);
        }
    }

    /** Selects every item (multi-select only). */
    public void selectAll() {
        if (mode != SelectMode.MULTI) {
            return;
        }
        for (T item : new ArrayList<>(items)) {
            if (!selectedItems.contains(item)) {
                changeState(item, true, true);
            }
        }
    }

    public void cancelSelectAll() {
        // Deselects every selected item whatever the mode, notifying each; the copy protects the
        // loop from changeState's removals.
        for (T item : new ArrayList<>(selectedItems)) {
            changeState(item, false, true);
        }
    }

    public boolean isAllSelected() {
        // An empty list counts as not all selected.
        if (items.isEmpty()) {
            return false;
        }
        for (T item : items) {
            if (!selectedItems.contains(item)) {
                return false;
            }
        }
        return true;
    }

    /** The selected items, in the order of the list. */
    public List<T> getSelectedItems() {
        List<T> result = new ArrayList<>();
        // Walks items rather than selectedItems, so the result follows list order and leaves out
        // any selection that is not in items; isSelected(T) still reports such a selection.
        for (T item : items) {
            if (selectedItems.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public List<T> getSelectedList() {
        return getSelectedItems();
    }

    /** The first selected item, or null. */
    public T getSelectedItem() {
        List<T> selected = getSelectedItems();
        return selected.isEmpty() ? null : selected.get(0);
    }

    /**
     * Counts only selected items that are in the list, like getSelectedItems.
     */
    public int getSelectedCount() {
        return getSelectedItems().size();
    }

    private boolean isFlagSet(T item) {
        return item instanceof Selectable && ((Selectable) item).isSelected();
    }

    private void changeState(T item, boolean selected, boolean notify) {
        if (selected) {
            // Adds without a duplicate check; every caller checks contains first.
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        // The item's flag is set even when notify is false, so the items and the selection stay in
        // step.
        if (item instanceof Selectable) {
            ((Selectable) item).setSelected(selected);
        }
        if (!notify) {
            return;
        }
        // The position is -1 when the item is not in the list. The listener list is copied so that
        // a listener may add or remove listeners during the callback.
        int position = items.indexOf(item);
        for (SelectListener<T> listener : new ArrayList<>(listeners)) {
            if (selected) {
                listener.onSelected(position, item);
            } else {
                listener.onNormal(position, item);
            }
        }
    }
}
