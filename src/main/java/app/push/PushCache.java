/*
 * Keeps two stores for the push code behind one process-wide instance. The first holds string
 * extras per PushCommand in the mipush_extra SharedPreferences file. The second is an in-memory
 * list of PushTarget entries, each a string value with an int counter in its kind field. The
 * extras methods lock on the instance and the list methods lock on the list, so the two stores
 * never block each other. List lookups build a probe PushTarget that carries only the value and
 * rely on PushTarget.equals to match the stored entry.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PushCache {
    public static volatile PushCache instance = null;
    public Context context;
    public List<PushTarget> items;

    /**
     * The application context is kept when available, so the singleton does not hold on to a
     * shorter-lived context. Otherwise the given context is used.
     */
    public PushCache(Context context) {
        this.items = new ArrayList();
        this.context = context.getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }

    }

    /**
     * Uses double-checked locking on a volatile field. Only the first caller's context is used,
     * and later contexts are ignored.
     */
    public static PushCache getInstance(Context context) {
        if (instance == null) {
            synchronized(PushCache.class) {
                if (instance == null) {
                    instance = new PushCache(context);
                }
            }
        }

        return instance;
    }

    public synchronized String getExtra(PushCommand command) {
        // Returns an empty string when nothing was stored for the command.
        return this.context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).getString(command.name(), "");
    }

    public synchronized void putExtra(PushCommand command, String extra) {
        // commit writes to disk synchronously before returning.
        this.context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).edit().putString(command.name(), extra).commit();
    }

    /**
     * Adding a value again resets its counter to 0 and moves it to the end of the list.
     */
    public void add(String content) {
        synchronized(this.items) {
            PushTarget item = new PushTarget();
            item.kind = 0;
            item.value = content;
            if (this.items.contains(item)) {
                this.items.remove(item);
            }

            this.items.add(item);
        }
    }

    public boolean contains(String content) {
        synchronized(this.items) {
            PushTarget item = new PushTarget();
            item.value = content;
            return this.items.contains(item);
        }
    }

    /**
     * Returns the counter of the matching entry, or 0 when the value is absent.
     */
    public int getCount(String content) {
        synchronized(this.items) {
            PushTarget item = new PushTarget();
            item.value = content;
            if (this.items.contains(item)) {
                Iterator iterator = this.items.iterator();

                while(iterator.hasNext()) {
                    PushTarget t = (PushTarget)iterator.next();
                    if (item.equals(t)) {
                        return t.kind;
                    }
                }
            }

            return 0;
        }
    }

    /**
     * When the value exists, its stored entry is bumped and moved to the end. Otherwise a new
     * entry is added with its counter raised once. For example, after add("x") and two increments
     * of "x", getCount("x") returns 2.
     */
    public void increment(String content) {
        synchronized(this.items) {
            PushTarget item = new PushTarget();
            item.value = content;
            if (this.items.contains(item)) {
                Iterator iterator = this.items.iterator();

                while(iterator.hasNext()) {
                    PushTarget t = (PushTarget)iterator.next();
                    if (item.equals(t)) {
                        item = t;
                        break;
                    }
                }
            }

            ++item.kind;
            this.items.remove(item);
            this.items.add(item);
        }
    }

    /**
     * A value that is not in the list is ignored.
     */
    public void remove(String content) {
        synchronized(this.items) {
            PushTarget item = new PushTarget();
            item.value = content;
            if (this.items.contains(item)) {
                this.items.remove(item);
            }

        }
    }

}
