/*
 * Singleton repository that passes weather and prayer-time lookups by latitude and longitude to
 * the remote utilities source. It keeps the current access token from setRequestArgs alongside the
 * base Repository2 handling. Cache clearing and dirty marking do nothing here, and no code in this
 * class writes the employee cache fields.
 */
package ae.gov.jalbenex.data.source.repository;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.source.datasource.UtilitiesDataSource;
import ae.gov.jalbenex.data.source.local.UtilitiesLocalDataSource;
import ae.gov.jalbenex.data.source.remote.UtilitiesRemoteDataSource;

import java.util.LinkedHashMap;

public class UtilitiesRepository extends Repository2 implements UtilitiesDataSource {

    /**
     * Built by the first getInstance call; later calls ignore their arguments until
     * destroyInstance resets it.
     */
    private static UtilitiesRepository INSTANCE = null;
    private final UtilitiesRemoteDataSource mUtilitiesRemoteDataSource;
    private final UtilitiesLocalDataSource mUtilitiesLocalDataSource;
    GovEmployee mCachedEmployee;
    LinkedHashMap<String, GovEmployee> mCachedEmployees;

    public boolean isEmployeeCacheIsDirty() {
        return employeeCacheIsDirty;
    }

    public void setEmployeeCacheIsDirty(boolean employeeCacheIsDirty) {
        this.employeeCacheIsDirty = employeeCacheIsDirty;
    }

    public boolean ismCacheIsDirty() {
        return mCacheIsDirty;
    }

    public void setmCacheIsDirty(boolean mCacheIsDirty) {
        this.mCacheIsDirty = mCacheIsDirty;
    }

    boolean mCacheIsDirty = false;
    boolean employeeCacheIsDirty = false;
    boolean governmentWorkerCacheIsDirty = false;
    boolean tempEmployerCacheIsDirty = false;


    private UtilitiesRepository(UtilitiesRemoteDataSource remoteDataSource, UtilitiesLocalDataSource localDataSource) {
        super(remoteDataSource, localDataSource);
        mUtilitiesRemoteDataSource = remoteDataSource;
        mUtilitiesLocalDataSource = localDataSource;

    }

    public static UtilitiesRepository getInstance(UtilitiesRemoteDataSource remoteDataSource, UtilitiesLocalDataSource localDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new UtilitiesRepository(remoteDataSource, localDataSource);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        super.setRequestArgs(requestArgs);
        // Keeps a local copy of the token in addition to the base request arguments.
        mCurrentUserAccessToken = requestArgs.getAccessToken();

    }

    @Override
    public void clearCaches(Constants.RequestHeader header) {


    }

    @Override
    public void getWeather(double latitude, double longitude, GetWeatherCallback callback) {
        // An exception thrown by the remote call itself is logged and dropped, so the callback
        // receives nothing from this attempt.
        try {
            mUtilitiesRemoteDataSource.getWeather(latitude,longitude,callback);
        }catch (Exception e){
            android.util.Log.e("race","Not valid anymore");
        }

    }

    @Override
    public void getPrayerTimes(double latitude, double longitude, GetPrayerTimesCallback callback) {
        try {
            // Same handling as getWeather: an exception thrown here is logged and the callback is
            // not invoked.
            mUtilitiesRemoteDataSource.getPrayerTimes(latitude,longitude,callback);
        }catch (Exception e){
            android.util.Log.e("race","Not valid anymore");
        }
    }

    @Override
    public void markCacheDirty() {

    }


}
