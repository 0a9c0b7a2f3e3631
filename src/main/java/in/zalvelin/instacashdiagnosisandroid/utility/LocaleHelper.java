package in.zalvelin.instacashdiagnosisandroid.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import in.zalvelin.instacashdiagnosisandroid.Preferences.AppDataPreference;

import java.util.Locale;

/**
 * Applies the language stored in AppDataPreference ("LANG") to the library's screens.
 */
public class LocaleHelper {

    /**
     * Wraps the base context of a diagnosis screen in the stored language. An empty language
     * leaves the context as it is.
     */
    public static Context onAttach(Context context) {
        String lang = new AppDataPreference(context).getLang();
        if (lang == null || lang.isEmpty()) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(lang));
        return context.createConfigurationContext(configuration);
    }

    /**
     * Makes lang the default locale and updates the activity's resources to it.
     */
    @SuppressWarnings("deprecation")
    public static void setLocale(Activity activity, String lang) {
        if (lang == null || lang.isEmpty()) {
            return;
        }
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
