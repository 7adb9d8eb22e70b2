/*
 * Handles incident reporting, listing, details, responses, resolution, first- and second-level
 * assignment and second-level group lookup. Each call and its callback go directly to the remote
 * incident source, through a shared instance that destroyInstance can drop. Besides what
 * Repository2 does with request arguments, setRequestArgs also records the access token as the
 * current one, and Repository2 compares against it on the next access-token update. Several cache
 * fields and dirty flags are held with accessors, but clearCaches and markCacheDirty have no
 * effect.
 */
package ae.gov.jalbenex.data.source.repository;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.AssignToSecondLevelModel;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.realm.IncidentModel;
import ae.gov.jalbenex.data.realm.ProcessRequestsAndIncidentsModel;
import ae.gov.jalbenex.data.source.datasource.IncidentDataSource;
import ae.gov.jalbenex.data.source.local.IncidentLocalDataSource;
import ae.gov.jalbenex.data.source.remote.IncidentRemoteDataSource;

import java.util.LinkedHashMap;

/**
 * Repository for incidents; all operations are forwarded to the injected
 * {@link IncidentRemoteDataSource}.
 */
public class IncidentsRepository extends Repository2 implements IncidentDataSource {

    /**
     * Set by the first getInstance call and reset to null by destroyInstance.
     */
    private static IncidentsRepository INSTANCE;

    /**
     * Typed as the concrete remote class rather than the interface; the same object is also given
     * to Repository2 as its remote DataSource.
     */
    private final IncidentRemoteDataSource mIncidentsRemoteDataSource;

    private final IncidentLocalDataSource mIncidentsLocalDataSource;

    GovEmployee mCachedEmployee;

    LinkedHashMap<String, GovEmployee> mCachedEmployees;

    /* Marks cache as invalidated */
    boolean mCacheIsDirty = false;

    boolean employeeCacheIsDirty = false;

    boolean governmentWorkerCacheIsDirty = false;

    boolean tempEmployerCacheIsDirty = false;

    /**
     * A plain getter and setter over the flag; nothing else in this class changes it.
     */
    public boolean isEmployeeCacheIsDirty() {
        return employeeCacheIsDirty;
    }

    public void setEmployeeCacheIsDirty(boolean employeeCacheIsDirty) {
        this.employeeCacheIsDirty = employeeCacheIsDirty;
    }

    public boolean ismCacheIsDirty() {
        return mCacheIsDirty;
    }

    public void setmCacheIsDirty(boolean mCacheIsDirty) {
        this.mCacheIsDirty = mCacheIsDirty;
    }

    // Prevent direct instantiation.
    private IncidentsRepository(IncidentRemoteDataSource incidentRemoteDataSource,
                                IncidentLocalDataSource incidentsLocalDataSource) {
        super(incidentRemoteDataSource, incidentsLocalDataSource);
        mIncidentsRemoteDataSource = incidentRemoteDataSource;
        mIncidentsLocalDataSource = incidentsLocalDataSource;
    }


    /**
     * The arguments are used only when no instance exists; after destroyInstance, the next call
     * builds a new repository with the arguments given at that point.
     */
    public static IncidentsRepository getInstance(IncidentRemoteDataSource employmentRemoteDataSource,
                                                 IncidentLocalDataSource employmentLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new IncidentsRepository(employmentRemoteDataSource, employmentLocalDataSource);
        }
        return INSTANCE;
    }

    /**
     * Lets a later getInstance call build a new repository, for example with different data
     * sources.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        super.setRequestArgs(requestArgs);

        // Stores the token in Repository2's field, so the next ACCESS_TOKEN update compares user
        // ids against it instead of first loading the current token. requestArgs must be non-null.
        mCurrentUserAccessToken = requestArgs.getAccessToken();
    }

    /**
     * Has no effect, so access-token and language updates from Repository2 leave this repository's
     * state unchanged.
     */
    @Override
    public void clearCaches(Constants.RequestHeader headerType) {

    }

    @Override
    public void markCacheDirty() {

    }

    @Override
    public void reportIncident(IncidentModel incidentModel, final ReportIncidentCallback callback){
        // The callback is handed over unwrapped, and the remote source decides when it is called.
        mIncidentsRemoteDataSource.reportIncident(incidentModel, callback);
    }

    @Override
    public void getIncidentsList(int pageNumber, GetIncidentsListCallback callback){
        // pageNumber is passed through with no range check here.
        mIncidentsRemoteDataSource.getIncidentsList(pageNumber, callback);
    }

    @Override
    public void getIncidentDetails(String incidentId, GetIncidentDetailsCallback callback){
        mIncidentsRemoteDataSource.getIncidentDetails(incidentId, callback);
    }

    @Override
    public void respondToIncident(ProcessRequestsAndIncidentsModel processRequestAndComplaintModel, ReportIncidentCallback callback){
        mIncidentsRemoteDataSource.respondToIncident(processRequestAndComplaintModel, callback);
    }

    @Override
    public void resolveIncident(ProcessRequestsAndIncidentsModel processRequestAndComplaintModel, ReportIncidentCallback callback){
        mIncidentsRemoteDataSource.resolveIncident(processRequestAndComplaintModel, callback);
    }

    @Override
    public void assignToFirstLevel(ProcessRequestsAndIncidentsModel processRequestAndComplaintModel, ReportIncidentCallback callback){
        mIncidentsRemoteDataSource.assignToFirstLevel(processRequestAndComplaintModel, callback);
    }

    @Override
    public void assignToSecondLevel(AssignToSecondLevelModel assignToSecondLevelModel, ReportIncidentCallback callback){
        mIncidentsRemoteDataSource.assignToSecondLevel(assignToSecondLevelModel, callback);
    }

    @Override
    public void getSecondLevelGroupList(GetSecondLevelGroupListCallback callback, String incidentKey){
        mIncidentsRemoteDataSource.getSecondLevelGroupList(callback, incidentKey);
    }
}
