/*
 * Serves four lookup lists, each kept in its own field after a successful remote load. A getter
 * hands the kept list to the callback when it is non-null and holds at least one entry; otherwise
 * it asks the remote source and, on success, stores the returned list before passing that same
 * reference to the caller. A failure passes the message on and leaves the field as it was, so the
 * next call asks the remote source again. One shared instance comes from getInstance.
 */
package ae.gov.jalbenex.data.source.repository;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.TalabatiLookup;
import ae.gov.jalbenex.data.source.datasource.TalabatiLookupsDataSource;

import java.util.List;

public class TalabatiLookupsRepository extends Repository2 implements TalabatiLookupsDataSource {

    private static TalabatiLookupsRepository INSTANCE;
    private final TalabatiLookupsDataSource mTalabatiLookupsLocalDataSource;
    private final TalabatiLookupsDataSource mTalabatiLookupsRemoteDataSource;

    private List<TalabatiLookup> requestTypeLookupList;
    private List<TalabatiLookup> requiredLabourOfficeLookupList;
    private List<TalabatiLookup> servicesLookupList;
    private List<TalabatiLookup> electronicServiceLookupList;

    /**
     * Parameters arrive local-first, but Repository2 receives them remote-first; getInstance
     * passes them in this constructor's local-first order.
     */
    private TalabatiLookupsRepository(TalabatiLookupsDataSource mTalabatiLookupsLocalDataSource, TalabatiLookupsDataSource remoteDataSource) {
        super(remoteDataSource, mTalabatiLookupsLocalDataSource);
        this.mTalabatiLookupsLocalDataSource = mTalabatiLookupsLocalDataSource;
        mTalabatiLookupsRemoteDataSource = remoteDataSource;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore the sources they
     * pass.
     */
    public static TalabatiLookupsRepository getInstance(TalabatiLookupsDataSource mTalabatiLookupsLocalDataSource, TalabatiLookupsDataSource remoteDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new TalabatiLookupsRepository(mTalabatiLookupsLocalDataSource, remoteDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void setRequestArgs(RequestArgs args) {
        super.setRequestArgs(args);
    }

    @Override
    public void getRequestTypesLookup(GetTalabatiLookupsCallback callback) {

        // An empty list counts as not loaded: if the remote source returns a list of size 0, it is
        // stored below, yet the next call still goes back to the remote source.
        if (requestTypeLookupList != null && requestTypeLookupList.size() > 0)
            callback.onTalabatiLookupsLoaded(requestTypeLookupList);
        else {
            mTalabatiLookupsRemoteDataSource.getRequestTypesLookup(new GetTalabatiLookupsCallback() {
                @Override
                public void onTalabatiLookupsLoaded(List<TalabatiLookup> talabatiLookupList) {
                            // Stored before the callback runs, so a call made from inside the
                            // caller's callback is served from this field instead of starting a
                            // second remote load.
                            requestTypeLookupList = talabatiLookupList;
                            callback.onTalabatiLookupsLoaded(requestTypeLookupList);
                }

                @Override
                public void onTalabatiLookupsLoadFailed(Message message) {
                    // The message is passed on unchanged and the field keeps its old null or empty
                    // value, which makes the next call retry the remote source.
                    callback.onTalabatiLookupsLoadFailed(message);
                }
            });
        }
    }

    @Override
    public void getRequiredLabourOfficeLookup(GetTalabatiLookupsCallback callback) {

        // Same rule as the request types: only a non-null list with at least one entry is served
        // without a remote call.
        if (requiredLabourOfficeLookupList != null && requiredLabourOfficeLookupList.size() > 0)
            callback.onTalabatiLookupsLoaded(requiredLabourOfficeLookupList);
        else {
            mTalabatiLookupsRemoteDataSource.getRequiredLabourOfficeLookup(new GetTalabatiLookupsCallback() {
                @Override
                public void onTalabatiLookupsLoaded(List<TalabatiLookup> talabatiLookupList) {
                    requiredLabourOfficeLookupList = talabatiLookupList;
                    callback.onTalabatiLookupsLoaded(requiredLabourOfficeLookupList);
                }

                @Override
                public void onTalabatiLookupsLoadFailed(Message message) {
                    callback.onTalabatiLookupsLoadFailed(message);
                }
            });
        }
    }

    @Override
    public void getServicesLookup(GetTalabatiLookupsCallback callback) {

        // The services list follows the same cache-then-remote order.
        if (servicesLookupList != null && servicesLookupList.size() > 0)
            callback.onTalabatiLookupsLoaded(servicesLookupList);
        else {
            mTalabatiLookupsRemoteDataSource.getServicesLookup(new GetTalabatiLookupsCallback() {
                @Override
                public void onTalabatiLookupsLoaded(List<TalabatiLookup> talabatiLookupList) {
                    servicesLookupList = talabatiLookupList;
                    callback.onTalabatiLookupsLoaded(servicesLookupList);
                }

                @Override
                public void onTalabatiLookupsLoadFailed(Message message) {
                    callback.onTalabatiLookupsLoadFailed(message);
                }
            });
        }
    }

    @Override
    public void getElectronicServiceLookup(GetTalabatiLookupsCallback callback) {
        // Same rule for the electronic service list; the remote result is stored before the
        // caller's callback runs.
        if (electronicServiceLookupList != null && electronicServiceLookupList.size() > 0)
            callback.onTalabatiLookupsLoaded(electronicServiceLookupList);
        else {
            mTalabatiLookupsRemoteDataSource.getElectronicServiceLookup(new GetTalabatiLookupsCallback() {
                @Override
                public void onTalabatiLookupsLoaded(List<TalabatiLookup> talabatiLookupList) {
                    electronicServiceLookupList = talabatiLookupList;
                    callback.onTalabatiLookupsLoaded(electronicServiceLookupList);
                }

                @Override
                public void onTalabatiLookupsLoadFailed(Message message) {
                    callback.onTalabatiLookupsLoadFailed(message);
                }
            });
        }
    }

    @Override
    public void clearCaches(Constants.RequestHeader type) {

    }

    @Override
    public void markCacheDirty() {

    }
}
