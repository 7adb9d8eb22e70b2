/*
 * Fetches the link entries for one application, identified by the numeric id placed in the URL
 * path.
 */
package ae.gov.jalbenex.data.source.remote.WebServices;

import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.realm.ApiInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SystemServices {

    @GET("api/applications/{applicationId}/links")
    Call<MohreResponse<ApiInfo>> getApiInfo(@Path("applicationId") int applicationId);

}
