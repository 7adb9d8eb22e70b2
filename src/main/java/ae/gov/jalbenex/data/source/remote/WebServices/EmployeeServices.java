/*
 * Defines the employee endpoints: check-in locations and posting, paged employee lists per
 * establishment, a search not tied to one establishment, and an employee's documents and profile.
 * The list variants share one path and differ only in the query parameters they attach.
 */
package ae.gov.jalbenex.data.source.remote.WebServices;

import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.realm.CheckInPost;
import ae.gov.jalbenex.data.realm.CheckInResponse;
import ae.gov.jalbenex.data.realm.Document;
import ae.gov.jalbenex.data.realm.GovEmployee;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface EmployeeServices {
    /**
     * GET and POST share one path, and the verb alone decides between reading the locations and
     * sending a CheckInPost body.
     */
    @GET("employee/attendanceregistration")
    Call<MohreResponse<CheckInResponse>> getCheckInLocations();

    @POST("employee/attendanceregistration")
    Call<MohreResponse<CheckInResponse>> postCheckInTime(@Body CheckInPost update);

    /**
     * Filter map values go into the query string as given, because encoded = true stops Retrofit
     * from escaping them again, so callers must pre-encode special characters.
     */
    @GET("api/establishments/{establishmentCode}/employees")
        // Get Employees List
    Call<MohreResponse<GovEmployee>> getEmployees(
            @Path("establishmentCode") int Ecode,
            @Query("page") int page,
            @QueryMap(encoded = true) Map<String, String> fields);

    @GET("api/establishments/{establishmentCode}/employees")
    // Get Employees List
    Call<MohreResponse<GovEmployee>> getEmployees(
            @Path("establishmentCode") int Ecode,
            @Query("page") int page);


    /**
     * Adds a type query: type 2 and page 1 give employees?type=2&page=1, followed by any map
     * entries.
     */
    @GET("api/establishments/{establishmentCode}/employees")
    // Get Employees List by dashboard Type
    Call<MohreResponse<GovEmployee>> getEmployeesByDashboardId(
            @Path("establishmentCode") int Ecode,
            @Query("type") int type,
            @Query("page") int page,
            @QueryMap(encoded = true) Map<String, String> fields);

    @GET("api/establishments/{establishmentCode}/employees")
        // Get Employees List by dashboard Type
    Call<MohreResponse<GovEmployee>> getEmployeesByDashboardId(
            @Path("establishmentCode") int Ecode,
            @Query("type") int type,
            @Query("page") int page);

    /**
     * String filters left null are dropped from the query string by Retrofit, while the int and
     * boolean filters are always sent because primitives cannot be null.
     */
    @GET("api/establishments/{establishmentCode}/employees")
    Call<MohreResponse<GovEmployee>> getEmployeesBySearchFilter(
            @Path("establishmentCode") int Ecode,
            @Query("gender") int gender,
            @Query("isPassportExpired") boolean isPassportExpired,
            @Query("isWorkPermitExpired")boolean isWorkPermitExpired,
            @Query("salaryRangeStart")String startSalary,
            @Query("salaryRangeEnd")String endSalary,
            @Query("profession")String professionId,
            @Query("nationality")String nationalityId,
            @Query("q")String employeename,
            @Query("page") int page);

    /**
     * Takes no establishment code, and the map's entries come before page in the URL.
     */
    @GET("api/g2g/employees")
    // Get Employees List
    Call<MohreResponse<GovEmployee>> searchEmployees(
            @QueryMap(encoded = true) Map<String, String> fields,
            @Query("page") int page);

    @GET("api/employees/{employeeCode}/documents")
    Call<MohreResponse<Document>> getEmployeesDocuments(
            @Path("employeeCode") String employeeCode,
            @Query("personCode") String person);

    @GET("api/employees/{employeeCode}/profile")
        // Get Employee Profile
    Call<MohreResponse<GovEmployee>> getEmployeeByCode(
            @Path("employeeCode") long employeeCode);
}
