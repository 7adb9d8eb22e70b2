/*
 * Declares four lookup loaders (services, request types, required labour office and electronic
 * service), and all of them report through one callback. That callback delivers TalabatiLookup
 * lists, which can nest through their children, or a failure Message.
 */
package ae.gov.jalbenex.data.source.datasource;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.TalabatiLookup;

import java.util.List;

public interface TalabatiLookupsDataSource extends DataSource {

    void getServicesLookup(GetTalabatiLookupsCallback callback);

    void getRequestTypesLookup(GetTalabatiLookupsCallback callback);

    void getRequiredLabourOfficeLookup(GetTalabatiLookupsCallback callback);

    void getElectronicServiceLookup(GetTalabatiLookupsCallback callback);

    /**
     * Because all four loaders share this interface, a caller running several at once tells
     * results apart only by which callback instance it passed.
     */
    interface GetTalabatiLookupsCallback {

        void onTalabatiLookupsLoaded(List<TalabatiLookup> lookups);

        void onTalabatiLookupsLoadFailed(Message message);

    }

}
