/*
 * A fixed-size stack of weak references, with five slots by default. push places an item on top
 * and returns false once every slot is used; pop removes the top slot and returns what it still
 * refers to. pop and push are synchronized; clear is not.
 */
package app.video.ui;

import java.lang.ref.WeakReference;

public final class WeakObjectPool<T> {

    public WeakObjectPool() {
        this(5);
    }

    public WeakObjectPool(int capacity) {
        this.capacity = capacity;
        this.slots = new WeakReference[capacity];
    }

    public void clear() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                slots[i].clear();
            }
            slots[i] = null;
        }
        this.top = -1;
    }

    public synchronized T pop() {
        if (top != -1 && top <= slots.length) {
            // This can return null if the object was collected while pooled.
            T result = slots[top].get();
            slots[top] = null;
            top--;
            return result;
        }
        return null;
    }

    public synchronized boolean push(T data) {
        // With five slots, top runs from 0 to 4, so a push when top is 4 is refused.
        if (top != -1 && top >= (slots.length - 1)) {
            return false;
        }
        top++;
        slots[top] = new WeakReference<>(data);
        return true;
    }

    public int getSlotCount() {
        return slots == null ? 0 : slots.length;
    }

    public int capacity;
    
    /**
     * -1 marks an empty stack; otherwise top is the index of the newest item.
     */
    public int top = -1;
    
    public WeakReference<T>[] slots;
}
