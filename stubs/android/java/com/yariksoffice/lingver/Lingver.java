// Stand-in for the Lingver library (com.yariksoffice:lingver), which no registry serves: keeps the chosen language and applies it.
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

public class Lingver {

    private static final String PREFERENCES = "lingver";
    private static final String LANGUAGE_KEY = "language";

    private static Lingver instance;

    private final SharedPreferences preferences;
    private Locale locale;

    private Lingver(Application application, String defaultLanguage) {
        preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Only a language code is stored and read back, so any country or variant is lost, unlike
        // Lingver, which keeps the whole locale.
        locale = new Locale(preferences.getString(LANGUAGE_KEY, defaultLanguage));
    }

    public static Lingver init(Application application, String defaultLanguage) {
        instance = new Lingver(application, defaultLanguage);
        instance.apply(application);
        // The locale is applied only as each activity is created, with no listener for
        // configuration changes, unlike Lingver, which also re-applies on those.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                instance.apply(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null)
            throw new IllegalStateException("Lingver.init() was not called");
        return instance;
    }

    public void setLocale(Context context, String language) {
        locale = new Locale(language);
        preferences.edit().putString(LANGUAGE_KEY, language).apply();
        apply(context);
        apply(context.getApplicationContext());
    }

    private void apply(Context context) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
