/*
 * Changes the app's language: it sets the JVM default locale, then writes a copied Configuration
 * with the new locale into the app's Resources and, when they differ, into the given context's
 * own.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the language of the app's resources.
 */
public class LocaleUtils {

    /**
     * Applies the locale to the app's and the given context's resources. Returns false when that
     * locale is already in use (nothing changed), true when it was switched; screens that are open
     * keep their old texts until they are created again.
     */
    public static boolean setLocale(Context context, Locale locale) {
        if (context == null || locale == null) return false;
        Resources resources = context.getApplicationContext().getResources();
        // A copy, so nothing changes before the equality check decides.
        Configuration config = new Configuration(resources.getConfiguration());
        // Compares with the first locale in the list. If the current locale is en-US, asking for
        // en-US gives false with nothing touched, while asking for zh-CN goes on.
        if (locale.equals(currentLocale(config))) return false;
        // The default locale changes too, so formatting that reads Locale.getDefault follows.
        Locale.setDefault(locale);
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        Resources own = context.getResources();
        // An activity's Resources can differ from the application's; without this second update it
        // would keep the old locale.
        if (own != resources) {
            own.updateConfiguration(config, own.getDisplayMetrics());
        }
        return true;
    }

    public static Locale currentLocale(Configuration config) {
        // An empty locale list falls back to the JVM default.
        if (config.getLocales().isEmpty()) return Locale.getDefault();
        return config.getLocales().get(0);
    }
}
