/*
 * Declares incident operations: a paged list, details by id, reporting, assignment to first and
 * second level, responding, resolving, and listing second-level groups for an incident key. Every
 * write action (report, both assignments, respond and resolve) reports a ReportResult through
 * ReportIncidentCallback, so callers tell outcomes apart by which method they called.
 */
package ae.gov.jalbenex.data.source.datasource;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.AssignToSecondLevelModel;
import ae.gov.jalbenex.data.realm.Incident;
import ae.gov.jalbenex.data.realm.IncidentModel;
import ae.gov.jalbenex.data.realm.ProcessRequestsAndIncidentsModel;
import ae.gov.jalbenex.data.realm.ReportResult;
import ae.gov.jalbenex.data.realm.SecondLevelGroup;

import java.util.List;

public interface IncidentDataSource extends DataSource {

    void getIncidentsList(int pageNumber, GetIncidentsListCallback callback);

    void getIncidentDetails(String id, GetIncidentDetailsCallback callback);

    void reportIncident(IncidentModel incidentModel, ReportIncidentCallback callback);

    void assignToFirstLevel(ProcessRequestsAndIncidentsModel processRequestAndIncidentsModel, ReportIncidentCallback callback);

    void assignToSecondLevel(AssignToSecondLevelModel assignToSecondLevelModel, ReportIncidentCallback callback);

    void respondToIncident(ProcessRequestsAndIncidentsModel processRequestAndIncidentsModel, ReportIncidentCallback callback);

    void resolveIncident(ProcessRequestsAndIncidentsModel processRequestAndIncidentsModel, ReportIncidentCallback callback);

    /**
     * This is the only method here that takes the callback first, followed by the incident key.
     */
    void getSecondLevelGroupList(GetSecondLevelGroupListCallback callback, String incidentKey);

    interface GetIncidentsListCallback {

        void onIncidentsListLoaded(List<Incident> incidentList);

        void onIncidentsListFailed(Message error);

    }

    interface GetIncidentDetailsCallback {

        void onIncidentLoaded(Incident incident);

        void onIncidentLoadFailed(Message error);

    }

    interface ReportIncidentCallback {

        void onIncidentReportSent(ReportResult response);

        void onIncidentReportFailed(Message error);

    }

    /**
     * Reuses the method names of GetIncidentDetailsCallback. onIncidentLoaded is overloaded by
     * parameter type, but onIncidentLoadFailed(Message) has the same signature, so a class
     * implementing both interfaces handles both failures in one method.
     */
    interface GetSecondLevelGroupListCallback {

        void onIncidentLoaded(List<SecondLevelGroup> secondLevelGroupList);

        void onIncidentLoadFailed(Message error);

    }

}
