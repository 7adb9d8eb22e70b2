/*
 * Declares asynchronous prayer-time and weather lookups for a coordinate pair, each answered
 * through a callback that receives either the loaded object or a failure Message.
 */
package ae.gov.jalbenex.data.source.datasource;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.PrayerTimes;
import ae.gov.jalbenex.data.realm.Weather;

public interface UtilitiesDataSource extends DataSource {

    interface GetPrayerTimesCallback {

        void onPrayerTimesLoaded(PrayerTimes prayerTimes);

        void onPrayerTimesLoadFail(Message message);

    }

    interface GetWeatherCallback {

        void onWeatherLoaded(Weather weather);

        void onWeatherLoadFail(Message message);

    }

    /**
     * Both lookups take latitude before longitude.
     */
    void getPrayerTimes(double latitude, double longitude, GetPrayerTimesCallback callback);

    void getWeather(double latitude, double longitude, GetWeatherCallback callback);

}
