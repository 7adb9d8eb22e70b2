/*
 * Registers device details with the server and gets back a raw MohreResponse, so callers receive
 * no typed payload.
 */
package ae.gov.jalbenex.data.source.remote.WebServices;

import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.realm.DeviceRegistration;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotificationServices {

    @POST("api/applicationdevices/register")
    Call<MohreResponse> registerDevice(@Body DeviceRegistration deviceInfo);

}
