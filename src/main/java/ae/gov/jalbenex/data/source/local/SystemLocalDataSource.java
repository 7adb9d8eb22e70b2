/*
 * Local singleton for system settings, API info and links, and emirates. Its only working logic
 * tracks the last non-null language seen in request arguments. setRequestArgs passes each
 * RequestArgs to languageChanged, which stores the language when it differs from the stored one.
 * The remaining methods are empty or return null, so the synchronous getters hand callers null.
 */
package ae.gov.jalbenex.data.source.local;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.ApiInfo;
import ae.gov.jalbenex.data.realm.ApiLink;
import ae.gov.jalbenex.g2e.Emirate;
import ae.gov.jalbenex.data.realm.SystemSettings;
import ae.gov.jalbenex.data.source.datasource.SystemDataSource;

import java.util.List;
import java.util.Map;

public class SystemLocalDataSource implements SystemDataSource {

    private static SystemLocalDataSource INSTANCE;

    Message message;

    /**
     * Starts as null and, once set, only ever changes to another non-null language code.
     */
    private String currentLanguage;

    /**
     * Runs seed once at creation; seed's body is empty.
     */
    private SystemLocalDataSource() {
        seed();
    }

    /**
     * Lazily creates the single instance, running seed exactly once, and returns the same object
     * on later calls.
     */
    public static SystemLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SystemLocalDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        // The true or false result of languageChanged is discarded. A null requestArgs throws
        // NullPointerException when languageChanged calls getLanguage.
        languageChanged(requestArgs);
    }

    /**
     * Returns true only when the incoming language is non-null and differs from the stored one,
     * storing it as it goes. Example: stored null and incoming "en" gives true and stores "en";
     * "en" again gives false; "ar" gives true and stores "ar"; a null language gives false and
     * keeps "ar".
     */
    private boolean languageChanged(RequestArgs requestArgs) {
        if (requestArgs.getLanguage() != null) {

            if (currentLanguage != null) {
                if (currentLanguage.equals(requestArgs.getLanguage())) {
                    return false;
                }else {
                    currentLanguage = requestArgs.getLanguage();
                    return true;
                }
            }else {
                currentLanguage = requestArgs.getLanguage();
                return true;
            }
        }
        return false;
    }

    private void seed() {

    }

    @Override
    public void deleteSystemDefaults() {

    }

    @Override
    public void getSystemLinks(GetSystemSettingsCallback callback) {

    }

    @Override
    public void getApiInfo(GetApiInfoCallback callback, int apiId, String platform) {

    }

    @Override
    public void getEmirates(GetEmiratesCallback callback) {

    }

    /**
     * Returns null for any apiId, so callers must check the result before reading settings.
     */
    @Override
    public SystemSettings getSystemSettings(int apiId) {
        return null;
    }

    @Override
    public void saveSystemSettings(SystemSettings apiInfo) {

    }

    @Override
    public void saveApiInfo(ApiInfo apiInfo) {

    }

    /**
     * Overloaded with a version taking a single int id; this one takes a varargs list of API keys.
     */
    @Override
    public void updateSystemSettings(SystemSettings systemSettings, String... apiKeys) {

    }

    @Override
    public void updateSystemSettings(SystemSettings systemSettings, int id) {

    }

    @Override
    public List<ApiLink> getApiLinkSync() {
        return null;
    }

    @Override
    public ApiInfo getApiInfoSync(int apiId) {
        return null;
    }

    /**
     * Synchronous overload of getEmirates; it returns null, so callers must check before reading
     * the map.
     */
    @Override
    public Map<Integer, Emirate> getEmirates() {
        return null;
    }
}
