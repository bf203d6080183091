/*
 * Flushes the shared pending-item list. It copies and clears the list while holding
 * PendingItemStore's lock, then sends the copy outside the lock, so items added in the meantime
 * wait for the next flush.
 */
package app.proto;

import android.content.Context;

import java.util.ArrayList;

public final class PendingItemsFlusher extends SerialTaskProcessor.Task
{

    public final Context context;

    public PendingItemsFlusher(Context context1)
    {
        context = context1;
    }

    public void run()
    {
        ArrayList arraylist;
        synchronized (PendingItemStore.getLock())
        {
            arraylist = new ArrayList<>(PendingItemStore.getPendingItems());
            PendingItemStore.getPendingItems().clear();
        }
        PendingItemStore.sendItems(context, arraylist);
    }
}
