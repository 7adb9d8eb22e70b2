/*
 * Local singleton for the Talabati lookup lists: services, electronic services, request types and
 * required labour office. Each lookup is answered through a GetTalabatiLookupsCallback. The bodies
 * are empty, so no callback is called. Construction runs the LocalDataSource initialization.
 */
package ae.gov.jalbenex.data.source.local;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.source.datasource.TalabatiLookupsDataSource;

public class TalabatiLookupsLocalDataSource extends LocalDataSource implements TalabatiLookupsDataSource {

    private static TalabatiLookupsLocalDataSource INSTANCE;

    Message message;

    private TalabatiLookupsLocalDataSource() {
    }

    /**
     * Creates the instance on the first call and reuses it afterwards.
     */
    public static TalabatiLookupsLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TalabatiLookupsLocalDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {

    }

    /**
     * All four lookups share one callback type, so the callback type alone does not say which list
     * is being delivered.
     */
    @Override
    public void getServicesLookup(GetTalabatiLookupsCallback callback) {

    }

    @Override
    public void getElectronicServiceLookup(GetTalabatiLookupsCallback callback) {

    }

    @Override
    public void getRequestTypesLookup(GetTalabatiLookupsCallback callback) {

    }

    @Override
    public void getRequiredLabourOfficeLookup(GetTalabatiLookupsCallback callback) {

    }

}
