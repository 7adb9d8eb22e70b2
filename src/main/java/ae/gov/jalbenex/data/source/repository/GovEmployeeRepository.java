/*
 * Serves government-employee lookups by card number, monthly document lists and check-in posts
 * through a single shared instance. Each request goes to the remote GovEmployeeDataSource, and its
 * result is passed back to the caller. Request arguments pass through Repository2 to both data
 * sources, while the cache and save methods have no effect.
 */
package ae.gov.jalbenex.data.source.repository;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.CheckInPost;
import ae.gov.jalbenex.data.realm.Document;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.source.datasource.GovEmployeeDataSource;

import java.util.List;

public class GovEmployeeRepository extends Repository2 implements GovEmployeeDataSource {

    private static GovEmployeeRepository INSTANCE;

    private final GovEmployeeDataSource mEmployeeRemoteDataSource;

    private final GovEmployeeDataSource mEmployeeLocalDataSource;

    private GovEmployeeRepository(GovEmployeeDataSource employeeRemoteDataSource,
                                  GovEmployeeDataSource employeeLocalDataSource)
    {

        super(employeeRemoteDataSource, employeeLocalDataSource);
        mEmployeeRemoteDataSource = employeeRemoteDataSource;
        mEmployeeLocalDataSource = employeeLocalDataSource;
    }

    /**
     * The data sources passed on the first call are kept; later calls return that instance and
     * ignore their arguments.
     */
    public static GovEmployeeRepository getInstance(GovEmployeeDataSource employeeRemoteDataSource,
                                                    GovEmployeeDataSource employeeLocalDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new GovEmployeeRepository(employeeRemoteDataSource, employeeLocalDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        // Repository2 pushes the arguments to both the remote and the local source.
        super.setRequestArgs(requestArgs);
    }

    @Override
    public void clearCaches(Constants.RequestHeader headerType) {

    }

    @Override
    public void markCacheDirty() {

    }

    /**
     * Has no effect, so nothing is written to either data source.
     */
    @Override
    public void saveEmployee(GovEmployee gov) {

    }


    @Override
    public void getEmployeeByCardNumber(GetEmployeeCallback employeeCallback,
                                        long cardNumber) {
        // Always goes to the remote source by card number; the local source is not consulted.
        getEmployeeFromRemoteDataSource(employeeCallback, cardNumber);
    }

    @Override
    public void getEmployeeDocuments(GetDocumentsCallback documentsCallback,
                                     String employeeId, String monthYear) {
        // Wraps the caller's callback and passes on both the loaded list and the failure message
        // unchanged, so documentsCallback must be non-null.
        mEmployeeRemoteDataSource.getEmployeeDocuments(new GetDocumentsCallback() {
            @Override
            public void onDocumentsLoaded(List<Document> documents) {
                documentsCallback.onDocumentsLoaded(documents);
            }

            @Override
            public void onDocumentsLoadFailed(Message message) {
                documentsCallback.onDocumentsLoadFailed(message);
            }
        }, employeeId, monthYear);
    }

    @Override
    public void postCheckInTime(GetCheckInCallback getCheckInCallback, CheckInPost checkInObject) {
        // The caller's callback goes straight to the remote source without being wrapped.
        mEmployeeRemoteDataSource.postCheckInTime(getCheckInCallback, checkInObject);
    }

    private void getEmployeeFromRemoteDataSource(GetEmployeeCallback callback, long cardNumber) {

        // Passes success and failure on unchanged; the callback must be non-null, since both
        // branches call it.
        mEmployeeRemoteDataSource.getEmployeeByCardNumber(new GetEmployeeCallback() {
            @Override
            public void onEmployeeLoaded(GovEmployee gov) {
                callback.onEmployeeLoaded(gov);

            }

            @Override
            public void onEmployeeLoadFailed(Message message) {
                callback.onEmployeeLoadFailed(message);
            }
        }, cardNumber);
    }
}
