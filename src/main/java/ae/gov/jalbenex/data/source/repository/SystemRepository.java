package ae.gov.jalbenex.data.source.repository;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.ApiInfo;
import ae.gov.jalbenex.data.realm.ApiLink;
import ae.gov.jalbenex.g2e.Emirate;
import ae.gov.jalbenex.data.realm.SystemSettings;
import ae.gov.jalbenex.data.source.datasource.SystemDataSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Repository for system settings, api info and emirates. It keeps a few in-memory caches in front
 * of the local source and uses the remote source for api info and api links.
 */
public class SystemRepository extends Repository2 implements SystemDataSource {

	/** The single instance. */
	private static SystemRepository INSTANCE = null;

	/** The system local data source. */
	private final SystemDataSource mSystemLocalDataSource;

	/** The system remote data source */
	private final SystemDataSource mSystemRemoteDataSource;

	/** The cached api information. */
	ApiInfo mCachedApiInfo;

	/** The cache is dirty. */
	boolean mCacheIsDirty = false;

	/** The cached api information cache is dirty. */
	boolean mCachedApiInfoIsDirty = false;

	/** The system defaults cached. */
	SystemSettings mCachedSystemSettings;

	/** The cached emirates. */
	Map<Integer, Emirate> mCachedEmirates;

	/**
	 * Instantiates a new system repository.
	 * 
	 * @param mSystemLocalDataSource
	 *            the system local data source
	 * @param mSystemRemoteDataSource
	 *            the system remote data source
	 */
	private SystemRepository(
			SystemDataSource mSystemLocalDataSource,
			SystemDataSource mSystemRemoteDataSource) {
		super(mSystemRemoteDataSource, mSystemLocalDataSource);
		this.mSystemLocalDataSource = mSystemLocalDataSource;
		this.mSystemRemoteDataSource = mSystemRemoteDataSource;
	}

	/**
	 * Gets the single instance of SystemRepository.
	 *
	 * @param systemLocalDataSource
	 *            the system local data source
	 * @param systemRemoteDataSource
	 *            the system remote data source
	 * @return single instance of SystemRepository
	 */
	public static SystemRepository getInstance(
			SystemDataSource systemLocalDataSource,
			SystemDataSource systemRemoteDataSource) {
		// Arguments are used only when no instance exists. Later calls return the existing one
		// with its first sources.
		if (INSTANCE == null) {
			INSTANCE = new SystemRepository(systemLocalDataSource,
					systemRemoteDataSource);
		}
		return INSTANCE;
	}

	/**
	 * Destroy instance.
	 */
	public static void destroyInstance() {
		INSTANCE = null;
	}

	/**
	 * Gets the system settings.
	 *
	 * @param applicationId
	 *            the application id
	 * @return the system settings
	 */
	public SystemSettings getSystemSettings(int applicationId) {
		// The cache is used only while it is set and not marked dirty. Otherwise each call reads
		// the local source, and this path does not store the result.
		if (mCachedSystemSettings != null && !mCacheIsDirty) {
			return mCachedSystemSettings;
		} else {
			return mSystemLocalDataSource.getSystemSettings(applicationId);
		}
	}

	/**
	 * Gets the api info.
	 * 
	 * @param callback
	 *            the callback
	 * @param applicationId
	 *            the application id
	 * @param appUserLogin
	 *            the app user login
	 */
	public void getApiInfo(final GetApiInfoCallback callback,
			final int applicationId, final String appUserLogin) {
		// Always goes to the remote source, and the local copy is written only after a remote
		// success.
		getApiInfoFromRemote(callback, applicationId, appUserLogin);
	}

	/**
	 * get synch
	 * 
	 * @param applicationId
	 *            the application id
	 * @return ApiInfo object
	 */
	public ApiInfo getApiInfoSync(int applicationId) {
		ApiInfo mApiInfo = null;
		// A local read here does not refill mCachedApiInfo. Every call reads the local source
		// again until a remote load refreshes the cache.
		if (mCachedApiInfo != null && !mCachedApiInfoIsDirty)
			mApiInfo = mCachedApiInfo;
		else
			mApiInfo = mSystemLocalDataSource.getApiInfoSync(applicationId);

		return mApiInfo;
	}

	/**
	 * get synch ApiLinks
	 * 
	 * @return ApiLinks
	 */
	public List<ApiLink> getApiLinkSync() {
		List<ApiLink> mApiLinks = null;
		// Each call goes to the remote source, and the result is not kept.
		mApiLinks = mSystemRemoteDataSource.getApiLinkSync();
		return mApiLinks;
	}

	/**
	 * Sets the m cached api info is dirty.
	 * 
	 * @param dirty
	 *            the new m cached api info is dirty
	 */
	public void setmCachedApiInfoIsDirty(boolean dirty) {
		// Setting true makes getApiInfoSync read the local source until the next remote load
		// clears the flag.
		this.mCachedApiInfoIsDirty = dirty;
	}

	/**
	 * Gets the api info from the local data source, falling back to the
	 * remote data source on failure.
	 * 
	 * @param callback
	 * @param applicationId
	 * @param appUserLogin
	 */
	private void getApiInfoFromLocal(final GetApiInfoCallback callback,
			final int applicationId, final String appUserLogin) {
		mSystemLocalDataSource.getApiInfo(new GetApiInfoCallback() {

			@Override
			public void onApiInfoLoaded(ApiInfo apiInfo) {
				refreshApiInfo(apiInfo);
				callback.onApiInfoLoaded(apiInfo);
			}

			@Override
			public void onApiInfoFailed(Message message) {
				getApiInfoFromRemote(callback, applicationId, appUserLogin);

			}
		}, applicationId, appUserLogin);
	}

	/**
	 * Gets the api info from the remote data source and stores it locally.
	 * 
	 * @param callback
	 *            the callback
	 * @param applicationId
	 *            the application id
	 * @param appUserLogin
	 *            the app user login
	 */
	private void getApiInfoFromRemote(final GetApiInfoCallback callback,
			final int applicationId, final String appUserLogin) {
		mSystemRemoteDataSource.getApiInfo(new GetApiInfoCallback() {

			@Override
			public void onApiInfoLoaded(ApiInfo apiInfo) {
				// The cache is refreshed before saving and before the callback. The caller
				// therefore receives mCachedApiInfo, which at that point is the object just
				// loaded.
				refreshApiInfo(apiInfo);
				saveApiInfo(apiInfo);
				callback.onApiInfoLoaded(mCachedApiInfo);
			}

			@Override
			public void onApiInfoFailed(Message message) {
				// On failure the cached api info and its dirty flag stay as they were.
				callback.onApiInfoFailed(message);

			}
		}, applicationId, appUserLogin);
	}

	/**
	 * Gets the emirates.
	 *
	 * @param callback
	 *            the callback
	 */
	public void getEmirates(final GetEmiratesCallback callback) {

		// Serve from the in-memory cache when available
		if (mCachedEmirates != null) {
			// On a cache hit the callback is called twice: first with the map, then with a list of
			// its values in the map's order.
			callback.onEmiratesLoaded(mCachedEmirates);
			callback.onEmiratesLoaded(new ArrayList<Emirate>(mCachedEmirates
					.values()));
		} else {
			mSystemLocalDataSource.getEmirates(new GetEmiratesCallback() {

				// Only the map result fills the cache. A list result is passed through without
				// being cached.
				@Override
				public void onEmiratesLoaded(final Map<Integer, Emirate> emirates) {
					refreshEmirates(emirates);
					callback.onEmiratesLoaded(emirates);
				}

				@Override
				public void onEmiratesLoaded(List<Emirate> emirates) {
					callback.onEmiratesLoaded(emirates);
				}

				@Override
				public void onEmiratesLoadFailed(Message message) {
					callback.onEmiratesLoadFailed(message);
				}
			});
		}
	}

	@Override
	public void getSystemLinks(GetSystemSettingsCallback callback) {

	}

	@Override
	public Map<Integer, Emirate> getEmirates() {
		return mSystemLocalDataSource.getEmirates();
	}

	@Override
	public void deleteSystemDefaults() {

	}

	@Override
	public void saveApiInfo(ApiInfo mApiInfo) {
		mSystemLocalDataSource.saveApiInfo(mApiInfo);

	}

	@Override
	public void saveSystemSettings(SystemSettings mSystemSettings) {
		mSystemLocalDataSource.saveSystemSettings(mSystemSettings);
	}

	@Override
	public void updateSystemSettings(SystemSettings mSystemSettings,
			String... fields) {
		mSystemLocalDataSource
				.updateSystemSettings(mSystemSettings, fields);

	}

	@Override
	public void updateSystemSettings(SystemSettings mSystemSettings,
			int applicationId) {
		mSystemLocalDataSource.updateSystemSettings(mSystemSettings,
				applicationId);
	}

	private void refreshEmirates(Map<Integer, Emirate> emirates) {
		if (mCachedEmirates == null) {
			mCachedEmirates = new LinkedHashMap<Integer, Emirate>();
		}
		mCachedEmirates.clear();
		// The cache now holds the given map itself, not a copy, so later changes to that map show
		// up in the cache.
		mCachedEmirates = emirates;
	}

	private void refreshApiInfo(ApiInfo apiInfo) {

		// Loading clears the dirty flag, so getApiInfoSync serves this object until the flag is
		// set again.
		mCachedApiInfo = apiInfo;
		mCachedApiInfoIsDirty = false;

	}

	private void refreshSystemDefaultsCache(SystemSettings systemSettings) {
		mCachedSystemSettings = systemSettings;
		mCacheIsDirty = false;
	}

	@Override
	public void markCacheDirty() {

	}

	@Override
	public void clearCaches(Constants.RequestHeader type) {

	}

}
