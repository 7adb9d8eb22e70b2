/*
 * Local utilities data source, held as one instance that getInstance builds on first use and then
 * reuses. Its overrides have empty bodies, so getPrayerTimes and getWeather return at once and
 * never invoke the callback they are given.
 */
package ae.gov.jalbenex.data.source.local;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.source.datasource.UtilitiesDataSource;

public class UtilitiesLocalDataSource extends LocalDataSource implements UtilitiesDataSource {

    private static UtilitiesLocalDataSource INSTANCE;

    Message message;

    private UtilitiesLocalDataSource() {
    }

    public static UtilitiesLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UtilitiesLocalDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {

    }

    @Override
    public void getPrayerTimes(double latitude, double longitude, GetPrayerTimesCallback callback) {

    }

    @Override
    public void getWeather(double latitude, double longitude, GetWeatherCallback callback) {

    }

}
