package in.co.renrilix.instacash.Apputils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the app's resources to a language code ("" is English, "zh" Chinese). The caller
 * recreates the screen so its texts are loaded again.
 */
public class LocaleHelper {

    public static void setLocale(Activity activity, String lang) {
        Locale locale = lang == null || lang.equals("") ? Locale.ENGLISH : new Locale(lang);
        Locale.setDefault(locale);
        update(activity.getResources(), locale);
        update(activity.getApplicationContext().getResources(), locale);
    }

    private static void update(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
