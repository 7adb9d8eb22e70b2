/*
 * wrap returns a context whose configuration carries the locale and layout direction of a language
 * code. When the code is null or empty, it wraps the unchanged context.
 */
package ae.gov.jalbenex.helpers;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A context whose resources are those of the given language, for an activity's attachBaseContext.
 */
public class LanguageContextWrapper extends ContextWrapper {

    public LanguageContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        if (language != null && !language.isEmpty()) {
            Locale locale = new Locale(language);
            // This also changes the process-wide default locale, which formatting uses everywhere,
            // not just in this context.
            Locale.setDefault(locale);
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            context = context.createConfigurationContext(configuration);
        }
        return new LanguageContextWrapper(context);
    }
}
