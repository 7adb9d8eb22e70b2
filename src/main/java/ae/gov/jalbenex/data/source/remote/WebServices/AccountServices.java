/*
 * Declares the token, login and logout calls. Each method returns an unexecuted Retrofit Call, so
 * nothing is sent until the caller executes or enqueues it.
 */
package ae.gov.jalbenex.data.source.remote.WebServices;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.incoming.SecretQuestion;
import ae.gov.jalbenex.data.realm.AccessToken;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AccountServices {

    /**
     * The map entries become form body fields, not query parameters.
     */
    @POST("connect/token")
    @FormUrlEncoded
    Call<AccessToken> getAccessToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("connect/login")
    Call<SecretQuestion> authenticate(@FieldMap Map<String, String> params);

    @GET("api/users/logout")
    Call<Message> logout();

}
