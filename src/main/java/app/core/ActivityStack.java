/*
 * Keeps one shared, ordered list of Activity instances, and the one added last counts as the top.
 * Activities are added and removed by reference, but the lookup and finish methods match by
 * component class name, so they act on every instance of a class. The exiting flag is only stored
 * here, for callers to set and read.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    //静态单例对象
    public static ActivityStack instance = new ActivityStack();
    //Activity栈
    public List<Activity> activities = new ArrayList<>();

    public boolean exiting;

    //获取实例
    public static ActivityStack getInstance() {
        return instance;
    }

    public void removeActivity(final Activity activity) {
        activities.remove(activity);
    }

    public void addActivity(final Activity activity) {
        // The contains check keeps duplicates out, so adding an activity again leaves it at its
        // first position.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finishActivity(final Class<? extends Activity> clazz) {
        // Compares class-name strings, so every instance of clazz in the list is finished, not
        // only the first.
        for (final Activity activity : activities) {
            if (activity.getComponentName().getClassName().equals(clazz.getName())) {
                activity.finish();
            }
        }
    }

    /**
     * finish所有Activity, 只保留指定类名的Activity
     *
     * @param excludeClazz 类名
     */
    public void finishOthers(final Class<? extends Activity> excludeClazz) {
        // Finishes each listed activity whose class name differs from excludeClazz, so all
        // instances of that class stay open.
        for (final Activity activity : activities) {
            if (!activity.getComponentName().getClassName().equals(excludeClazz.getName())) {
                activity.finish();
            }
        }
    }

    public boolean hasActivity(final Class<? extends Activity> clazz) {
        for (final Activity activity : activities) {
            if (activity.getComponentName().getClassName().equals(clazz.getName()))
                return true;
        }
        return false;
    }


    public Activity getTopActivity() {
        int amount = activities.size();
        // With an empty list there is no top, and null is returned.
        if (amount > 0) {
            return activities.get(amount - 1);
        }
        return null;
    }

    public boolean getExiting() {
        return exiting;
    }

    public boolean isTopActivity(final Activity activity) {
        // Identity comparison: with an empty list, passing null also gives true.
        return activity == getTopActivity();
    }

    public void setExiting(final boolean exiting) {
        this.exiting = exiting;
    }
}
