/*
 * Local singleton implementation of the incident operations: reporting, listing, reading details,
 * resolving, responding and assigning to first- or second-level groups. All bodies are empty, so
 * every method that takes a callback returns without calling it. Unlike some local sources, this
 * class does not extend LocalDataSource, so construction runs no base initialization.
 */
package ae.gov.jalbenex.data.source.local;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.AssignToSecondLevelModel;
import ae.gov.jalbenex.data.realm.IncidentModel;
import ae.gov.jalbenex.data.realm.ProcessRequestsAndIncidentsModel;
import ae.gov.jalbenex.data.source.datasource.IncidentDataSource;

public class IncidentLocalDataSource implements IncidentDataSource {

    private static IncidentLocalDataSource INSTANCE;

    Message message;

    private IncidentLocalDataSource() {
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards; the
     * constructor is private, so this is the only entry point.
     */
    public static IncidentLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new IncidentLocalDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {

    }

    @Override
    public void reportIncident(IncidentModel incidentModel, ReportIncidentCallback callback) {

    }

    @Override
    public void getIncidentsList(int rows, GetIncidentsListCallback callback) {

    }

    @Override
    public void getIncidentDetails(String incidentId, GetIncidentDetailsCallback callback) {

    }

    /**
     * Resolving, responding and first-level assignment all take a ProcessRequestsAndIncidentsModel
     * and a ReportIncidentCallback; second-level assignment takes its own model type.
     */
    @Override
    public void resolveIncident(ProcessRequestsAndIncidentsModel processRequestsAndIncidentsModel, ReportIncidentCallback callback) {

    }

    @Override
    public void respondToIncident(ProcessRequestsAndIncidentsModel processRequestsAndIncidentsModel, ReportIncidentCallback callback) {

    }

    @Override
    public void assignToFirstLevel(ProcessRequestsAndIncidentsModel processRequestsAndIncidentsModel, ReportIncidentCallback callback) {

    }

    @Override
    public void assignToSecondLevel(AssignToSecondLevelModel assignToSecondLevelModel, ReportIncidentCallback callback) {

    }

    /**
     * Takes the callback before the incident id, unlike the other incident methods.
     */
    @Override
    public void getSecondLevelGroupList(GetSecondLevelGroupListCallback callback, String incidentId) {

    }

}
