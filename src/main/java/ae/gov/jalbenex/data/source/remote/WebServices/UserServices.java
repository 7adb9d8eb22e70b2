/*
 * Reads employee data: leaves, staff under a manager, profile, dashboard figures, analytics and
 * basic profile, plus a language change call. Some calls name the employee by a username query
 * value, while others pass only a mode or nothing at all.
 */
package ae.gov.jalbenex.data.source.remote.WebServices;

import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.realm.EmployeeStats;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.realm.LeavesInfo;
import ae.gov.jalbenex.data.realm.ProfileInfo;
import ae.gov.jalbenex.data.realm.ReportResult;
import ae.gov.jalbenex.data.realm.StaffInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserServices {

    @GET("employee/leaves")
    Call<MohreResponse<LeavesInfo>> getEmployeeLeaves(@Query("username") String employeeName);

    /**
     * Retrofit drops a null attendanceStatus from the query string, so the server then gets only
     * the username.
     */
    @GET("employee/staff")
    Call<MohreResponse<StaffInfo>> getStaffUnderManager(@Query("username") String employeeName,
                                                        @Query("attendanceStatus") String attendanceStatus);

    @GET("employee/profile")
    Call<MohreResponse<GovEmployee>> getEmployeeProfile(@Query("mode") int mode);

    /**
     * Dates travel as plain strings, so the caller must format them as the server expects. A null
     * username is left out of the query.
     */
    @GET("employee/dashboard")
    Call<MohreResponse<ProfileInfo>> getEmployeeDashboardInformation(@Query("fromDate") String fromDate,
                                                                     @Query("toDate") String toDate,
                                                                     @Query("mode") int mode,
                                                                     @Query("username") String employeeName);

    @GET("employee/analytics")
    Call<MohreResponse<EmployeeStats>> getAnalytics(@Query("username") String username);

    @GET("employee/basicprofile")
    Call<MohreResponse<GovEmployee>> getBasicEmployeeInformation();

    @POST("employee/changelanguage")
    Call<MohreResponse<ReportResult>> changeLanguage();
}
