/*
 * Sets up process-wide state once, when the application starts: the helper's static context, the
 * default language, the Lingver locale, the notification channel and WorkManager.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.helpers.Helper;
import ae.gov.jalbenex.helpers.LanguageManager;
import ae.gov.jalbenex.infrastructure.MohreNotificationManager;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.yariksoffice.lingver.Lingver;

public class G2EApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Helper.context = this;
        LanguageManager.setInstance(this).setDefaultLanguage();
        // Must come after setDefaultLanguage, so that Lingver starts with the language that call
        // settled on.
        Lingver.init(this, LanguageManager.getInstance().getCurrentLanguage());
        MohreNotificationManager.INSTANCE.initializeNotificationsChannel(this);
        // the build merges no library manifest, so WorkManager's start-up provider is absent: start it here
        WorkManager.initialize(this, new Configuration.Builder().build());
    }
}
