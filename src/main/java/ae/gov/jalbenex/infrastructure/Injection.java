/*
 * Builds each repository by passing its remote and local data sources, both taken from
 * getInstance, to the repository's getInstance. Nothing is cached here: every call asks those
 * getInstance methods again, so whether a caller gets a shared object depends on them.
 * RepositoryManager2 uses six of these providers to push new request arguments. The notifications
 * provider instead sets its arguments itself on each call.
 */
package ae.gov.jalbenex.infrastructure;

import ae.gov.jalbenex.data.source.local.AccountLocalDataSource;
import ae.gov.jalbenex.data.source.local.GovEmployeeLocalDataSource;
import ae.gov.jalbenex.data.source.local.IncidentLocalDataSource;
import ae.gov.jalbenex.data.source.local.NotificationLocalDataSource;
import ae.gov.jalbenex.data.source.local.RequestLocalDataSource;
import ae.gov.jalbenex.data.source.local.SystemLocalDataSource;
import ae.gov.jalbenex.data.source.local.TalabatiLookupsLocalDataSource;
import ae.gov.jalbenex.data.source.local.UserLocalDataSource;
import ae.gov.jalbenex.data.source.local.UtilitiesLocalDataSource;
import ae.gov.jalbenex.data.source.remote.AccountRemoteDataSource;
import ae.gov.jalbenex.data.source.remote.GovEmployeeRemoteDataSource;
import ae.gov.jalbenex.data.source.remote.IncidentRemoteDataSource;
import ae.gov.jalbenex.data.source.remote.NotificationRemoteDataSource;
import ae.gov.jalbenex.data.source.remote.RequestRemoteDataSource;
import ae.gov.jalbenex.data.source.remote.SystemRemoteDataSource;
import ae.gov.jalbenex.data.source.remote.TalabatiLookupsRemoteDataSource;
import ae.gov.jalbenex.data.source.remote.UserRemoteDataSource;
import ae.gov.jalbenex.data.source.remote.UtilitiesRemoteDataSource;
import ae.gov.jalbenex.data.source.repository.AccountRepository;
import ae.gov.jalbenex.data.source.repository.GovEmployeeRepository;
import ae.gov.jalbenex.data.source.repository.IncidentsRepository;
import ae.gov.jalbenex.data.source.repository.NotificationsRepository;
import ae.gov.jalbenex.data.source.repository.RequestsRepository;
import ae.gov.jalbenex.data.source.repository.SystemRepository;
import ae.gov.jalbenex.data.source.repository.TalabatiLookupsRepository;
import ae.gov.jalbenex.data.source.repository.UsersRepository2;
import ae.gov.jalbenex.data.source.repository.UtilitiesRepository;
import ae.gov.jalbenex.helpers.Helper;

/**
 * Hands out the repositories, each over its remote and local data source.
 */
public class Injection {

    /**
     * RepositoryManager2 does not include this repository when the access token changes.
     */
    public static AccountRepository provideAccountRepository() {
        return AccountRepository.getInstance(AccountRemoteDataSource.getInstance(),
                AccountLocalDataSource.getInstance());
    }

    /**
     * RepositoryManager2.updateRequestArgs calls this provider and the request, incident,
     * employee, utilities and lookups providers on every token change and collects their results
     * as MohreRepository, so each must return an object implementing that interface.
     */
    public static UsersRepository2 provideUsersRepository() {
        return UsersRepository2.getInstance(UserRemoteDataSource.getInstance(),
                UserLocalDataSource.getInstance());
    }

    /**
     * Passes the local source first and the remote second, the reverse of the account, user,
     * request, incident, employee, utilities and notifications providers.
     */
    public static SystemRepository provideSystemRepository() {
        return SystemRepository.getInstance(SystemLocalDataSource.getInstance(),
                SystemRemoteDataSource.getInstance());
    }

    public static RequestsRepository provideRequestsRepository() {
        return RequestsRepository.getInstance(RequestRemoteDataSource.getInstance(),
                RequestLocalDataSource.getInstance());
    }

    public static IncidentsRepository provideIncidentsRepository() {
        return IncidentsRepository.getInstance(IncidentRemoteDataSource.getInstance(),
                IncidentLocalDataSource.getInstance());
    }

    /**
     * Uses the same local-then-remote order as provideSystemRepository.
     */
    public static TalabatiLookupsRepository provideTalabatiLookupsRepository() {
        return TalabatiLookupsRepository.getInstance(TalabatiLookupsLocalDataSource.getInstance(),
                TalabatiLookupsRemoteDataSource.getInstance());
    }

    public static GovEmployeeRepository provideEmployeesRepository() {
        return GovEmployeeRepository.getInstance(GovEmployeeRemoteDataSource.getInstance(),
                GovEmployeeLocalDataSource.getInstance());
    }

    public static UtilitiesRepository provideUtilitiesRepository() {
        return UtilitiesRepository.getInstance(UtilitiesRemoteDataSource.getInstance(),
                UtilitiesLocalDataSource.getInstance());
    }

    /**
     * The notification remote source only sends once it has the session's request arguments:
     * called after sign-in (device registration).
     */
    public static NotificationsRepository provideNotificationsRepository() {
        // The repository is fetched with the usual remote-then-local order before its arguments
        // are set.
        NotificationsRepository repository = NotificationsRepository.getInstance(
                NotificationRemoteDataSource.getInstance(), NotificationLocalDataSource.getInstance());
        // This runs on every call, so each call overwrites the repository's arguments with
        // whatever Helper.getRequestArgs() returns at that moment.
        repository.setRequestArgs(Helper.getRequestArgs());
        return repository;
    }
}
