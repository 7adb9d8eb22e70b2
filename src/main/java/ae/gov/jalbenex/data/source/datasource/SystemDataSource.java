/*
 * Declares system configuration storage and loading: system settings kept per index, API info per
 * settings index, API links and emirates. Some reads return directly (getSystemSettings,
 * getApiInfoSync, getApiLinkSync and the map form of getEmirates), and the others deliver results
 * through callbacks.
 */
package ae.gov.jalbenex.data.source.datasource;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.ApiInfo;
import ae.gov.jalbenex.data.realm.ApiLink;
import ae.gov.jalbenex.g2e.Emirate;
import ae.gov.jalbenex.data.realm.SystemSettings;

import java.util.List;
import java.util.Map;

public interface SystemDataSource extends DataSource {

    void deleteSystemDefaults();

    void saveSystemSettings(SystemSettings systemSettings);

    void updateSystemSettings(SystemSettings systemSettings, int systemSettingsIndex);

    /**
     * Selects languages by name instead of an index. A call with only the settings argument can
     * match just this varargs overload, with an empty array.
     */
    void updateSystemSettings(SystemSettings systemSettings, String... languageToBeUpdated);

    SystemSettings getSystemSettings(int systemSettingsIndex);

    void getSystemLinks(GetSystemSettingsCallback callback);

    void saveApiInfo(ApiInfo apiInfo);

    /**
     * Takes a data center URL as well as the index, unlike getApiInfoSync, which takes only the
     * index.
     */
    void getApiInfo(GetApiInfoCallback callback, int systemSettingsIndex, String dataCenterUrl);

    ApiInfo getApiInfoSync(int systemSettingsIndex);

    List<ApiLink> getApiLinkSync();

    Map<Integer, Emirate> getEmirates();

    void getEmirates(GetEmiratesCallback callback);

    /**
     * Declares two overloaded onEmiratesLoaded methods, a list form and a map form, so an
     * implementer must handle both.
     */
    interface GetEmiratesCallback {

        void onEmiratesLoaded(List<Emirate> emirates);

        void onEmiratesLoaded(Map<Integer, Emirate> emirates);

        void onEmiratesLoadFailed(Message message);

    }

    interface GetSystemSettingsCallback {

        void onSystemSettingsLoaded(SystemSettings systemSettings);

        void onSystemSettingsFailed(Message message);

    }

    interface GetApiInfoCallback {

        void onApiInfoLoaded(ApiInfo apiInfo);

        void onApiInfoFailed(Message message);

    }

}
