/*
 * Requests prayer times and weather for a coordinate pair, sent as lat and lon query values.
 */
package ae.gov.jalbenex.data.source.remote.WebServices;

import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.realm.PrayerTimes;
import ae.gov.jalbenex.data.realm.Weather;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UtilitiesServices {

    /**
     * The coordinates are primitive doubles, so both are always sent. Retrofit writes them in
     * Java's decimal form, such as 25.2.
     */
    @GET("prayertimings")
    Call<MohreResponse<PrayerTimes>> getPrayerTimings(@Query("lat") double latitude,
                                                      @Query("lon") double longitude);

    @GET("weather")
    Call<MohreResponse<Weather>> getWeather(@Query("lat") double latitude,
                                            @Query("lon") double longitude);
}
