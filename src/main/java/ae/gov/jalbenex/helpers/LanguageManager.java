/*
 * Holds the app's selected UI language code in a process-wide static field and persists it under
 * "Selected_Language" in the default shared preferences. setInstance must run before getInstance.
 * The first Context passed is kept, and later calls reuse that instance. setDefaultLanguage
 * restores the saved choice at startup; when nothing is saved, it falls back to the device
 * language without persisting it.
 */
package ae.gov.jalbenex.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LanguageManager {
    public static final String ARABIC_LANGUAGE = "ar";
    public static final String ENGLISH_LANGUAGE = "en";
    private static final String DEFAULT_VALUE = "Default.Language";
    private static final String SELECTED_LANGUAGE = "Selected_Language";
    /**
     * Created once by setInstance; later calls with another context keep the first one.
     */
    public static LanguageManager INSTANCE = null;
    private static String currentLanguage = null;
    private Context context;

    public LanguageManager(Context context) {
        this.context = context;
    }

    public static LanguageManager setInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LanguageManager(context);
        }
        return INSTANCE;
    }

    /**
     * Throws instead of creating an instance, because a Context is needed.
     */
    public static LanguageManager getInstance() {
        if (INSTANCE == null)
            throw new NullPointerException("Please Initialize the Language Manger Before invoking its Instance");
        else return INSTANCE;
    }

    public void setLanguage(String locale) {
        setLanguagePersistence(context, locale);
    }

    private Locale setLocale(String locale) {
        Locale locale1 = new Locale(locale);
        Locale.setDefault(locale1);
        return locale1;

    }

    /**
     * Saves asynchronously with apply, and then updates the shared static value at once.
     */
    private void setLanguagePersistence(Context context, String locale) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SELECTED_LANGUAGE, locale);
        editor.apply();
        setCurrentLanguage(locale);
    }

    private void setCurrentLanguage(String getCurrentLanguage) {
        currentLanguage = getCurrentLanguage;
    }

    private String getLanguagePersistedData(Context context, String locale) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getString(SELECTED_LANGUAGE, locale);
    }
    public String getCurrentLanguage(){
        return currentLanguage;
    }


    /**
     * The sentinel default tells "nothing saved" apart from a real code. With nothing saved and no
     * current value, the device language is used; for example, a device set to "ar" gives "ar",
     * which is not saved. A saved "en" is written again and becomes current.
     */
    public void setDefaultLanguage() {
        String language = getLanguagePersistedData(context, DEFAULT_VALUE);

        if (language.equals(DEFAULT_VALUE)) {
            if(currentLanguage == null) {
                language = getLanguagePersistedData(context, Locale.getDefault().getLanguage());
                currentLanguage = language;
            }
        } else {
            setLanguage(language);
            currentLanguage = language;
        }
    }
}
