/*
 * Talks to the SmartPass OAuth2 server to get a token for a realm, revoke a token, or end a
 * session with an ID token hint. All three calls return SmartPassTokenResponse.
 */
package ae.gov.jalbenex.data.source.remote.WebServices;

import ae.gov.jalbenex.data.incoming.SmartPassTokenResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SmartPassAccountServices {

    /**
     * The leading slash makes Retrofit resolve these paths from the host root and drop any path
     * part of the base URL.
     */
    @POST("/secure/oauth2/access_token")
    @FormUrlEncoded
    Call<SmartPassTokenResponse> getAccessToken(@Query("realm") String realm,
                                                @FieldMap(encoded = true) Map<String, String> params);

    @POST("/secure/frrest/oauth2/token/{smartPassAccessToken}")
    Call<SmartPassTokenResponse> revokeIdToken(@Path("smartPassAccessToken") String smartPassAccessToken,
                                               @Query("_action") String action,
                                               @Body Map<String, String> params);


    @GET("/secure/oauth2/connect/endSession")
    Call<SmartPassTokenResponse> endSessionNonPersistent(@Query("id_token_hint") String idTokenHint);

}
