/*
 * Covers the incident flow on the server: reporting, listing, viewing, fetching second-level
 * groups, assigning to that level, responding, returning to the help desk and resolving. Every
 * write call replies with a ReportResult wrapped in MohreResponse, and the later calls name the
 * incident by its key string.
 */
package ae.gov.jalbenex.data.source.remote.WebServices;

import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.realm.AssignToSecondLevelModel;
import ae.gov.jalbenex.data.realm.Incident;
import ae.gov.jalbenex.data.realm.IncidentModel;
import ae.gov.jalbenex.data.realm.ProcessRequestsAndIncidentsModel;
import ae.gov.jalbenex.data.realm.ReportResult;
import ae.gov.jalbenex.data.realm.SecondLevelGroup;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IncidentServices {

    @POST("incident/saveincident")
    Call<MohreResponse<ReportResult>> reportIncident(@Body IncidentModel incident);

    /**
     * Shares its path with the request list in RequestServices, which sends 2 in place of this 1.
     */
    @GET("employee/transactions/1/{applicationMode}")
    Call<MohreResponse<Incident>> getIncidentsList(@Path("applicationMode") int applicationMode);

    @GET("incident/view")
    Call<MohreResponse<Incident>> getIncidentDetails(
            @Query("key") String incidentKey);

    @GET("lookup/incident/secondlevelitgroup")
    Call<MohreResponse<SecondLevelGroup>> getSecondLevelGroupList(
            @Query("incidentKey") String incidentKey);

    @POST("incident/assigntosecondlevel")
    Call<MohreResponse<ReportResult>> assignToSecondLevel(@Body AssignToSecondLevelModel assignToSecondLevelModel);

    /**
     * The only PATCH here, and it sends no body: the category and the incident key travel as query
     * values.
     */
    @PATCH("incident/response")
    Call<MohreResponse<ReportResult>> respondToIncident(
            @Query("categoryId") String categoryId,
            @Query("incidentKey") String incidentKey);

    @POST("incident/returntohelpdesk")
    Call<MohreResponse<ReportResult>> assignToFirstLevel(@Body ProcessRequestsAndIncidentsModel assignToFirstLevelModel);

    @POST("incident/resolve")
    Call<MohreResponse<ReportResult>> resolveIncident(@Body ProcessRequestsAndIncidentsModel resolveIncidentModel);
}
