/*
 * Fetches employee data from the remote API: it posts check-ins, loads an employee's documents and
 * looks an employee up by card number. One lazily created instance is shared. Each request method
 * first rebuilds the Retrofit service from the current request arguments, so the next call always
 * sends current headers. Every call is asynchronous. Its ResponseHandler routes a parsed answer, a
 * server error Message or a network failure to the matching callback method, and a network failure
 * is turned into a CANNOT_REACH_SERVER message.
 */
package ae.gov.jalbenex.data.source.remote;

import ae.gov.jalbenex.communication.ServiceBuilder;
import ae.gov.jalbenex.data.dictionary.BaseUrlType;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.incoming.MohreResponse;
import ae.gov.jalbenex.data.incoming.ResponseHandler;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.CheckInPost;
import ae.gov.jalbenex.data.realm.CheckInResponse;
import ae.gov.jalbenex.data.realm.Document;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.source.datasource.GovEmployeeDataSource;
import ae.gov.jalbenex.data.source.remote.WebServices.EmployeeServices;
import ae.gov.jalbenex.helpers.Helper;

public class GovEmployeeRemoteDataSource implements GovEmployeeDataSource {

    /**
     * Created by the first getInstance call and reused after that; the private constructor keeps
     * other instances from being made.
     */
    private static GovEmployeeRemoteDataSource INSTANCE = null;

    /**
     * Static, and reassigned only by setHeader and setRequestArgs, so it holds whichever service
     * was built most recently.
     */
    private static EmployeeServices employeeServices;
    private ServiceBuilder serviceBuilder;

    public static GovEmployeeRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GovEmployeeRemoteDataSource();
        }
        return INSTANCE;
    }

    private GovEmployeeRemoteDataSource() {

    }

    /**
     * Reads Helper.getRequestArgs() afresh on each call, so the headers follow whatever request
     * arguments Helper holds at that moment.
     */
    private void setHeader() {
        RequestArgs requestArgs = Helper.getRequestArgs();
        serviceBuilder = new ServiceBuilder()
                .setRequestHeaders(requestArgs)
                .setBaseUrlType(BaseUrlType.G2E_API_BASE_URL);
        employeeServices = serviceBuilder
                .createService(EmployeeServices.class);
    }

    @Override
    public void postCheckInTime(final GetCheckInCallback callback, CheckInPost checkInPost) {
        // Because the service is rebuilt here, any service set by setRequestArgs is replaced by
        // one built from Helper's arguments before this call goes out.
        setHeader();
        employeeServices.postCheckInTime(checkInPost)
                .enqueue(new ResponseHandler<MohreResponse<CheckInResponse>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<CheckInResponse> data) {
                        // Only the first returned item is passed on to the callback.
                        callback.onCheckInSubmitted(data.getBody().getItems().get(0));
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onCheckInFailed(error);
                    }

                    @Override
                    public void onNetworkError() {
                        // A transport failure carries no server message, so one is built from
                        // CANNOT_REACH_SERVER and sent to the same failure callback.
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onCheckInFailed(error);
                    }
                });
    }

    @Override
    public void getEmployeeDocuments(final GetDocumentsCallback callback, String employeeCode, String personCode) {
        setHeader();
        employeeServices.getEmployeesDocuments(employeeCode, personCode)
                .enqueue(new ResponseHandler<MohreResponse<Document>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<Document> data) {
                        // The whole item list is handed over, including an empty one.
                        callback.onDocumentsLoaded(data.getBody().getItems());
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onDocumentsLoadFailed(error);
                    }

                    @Override
                    public void onNetworkError() {
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onDocumentsLoadFailed(error);
                    }
                });
    }

    @Override
    public void getEmployeeByCardNumber(final GetEmployeeCallback callback, long cardNumber) {
        setHeader();
        employeeServices.getEmployeeByCode(cardNumber)
                .enqueue(new ResponseHandler<MohreResponse<GovEmployee>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<GovEmployee> data) {
                        // An empty list is reported as a failure with NO_EMPLOYEES_RETURNED
                        // instead of a loaded employee. Otherwise the first item is used.
                        if (data.getBody().getItems().isEmpty()) {
                            callback.onEmployeeLoadFailed(new Message(ErrorMessage.NO_EMPLOYEES_RETURNED));
                            return;
                        }
                        callback.onEmployeeLoaded(data.getBody().getItems().get(0));
                    }

                    @Override
                    public void onError(Message error) {
                        callback.onEmployeeLoadFailed(error);
                    }

                    @Override
                    public void onNetworkError() {
                        Message error = new Message(ErrorMessage.CANNOT_REACH_SERVER);
                        callback.onEmployeeLoadFailed(error);
                    }
                });
    }

    @Override
    public void saveEmployee(GovEmployee govEmployee) {
    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {
        // A null argument leaves the current builder and service untouched.
        if (requestArgs != null) {
            serviceBuilder = new ServiceBuilder()
                    .setRequestHeaders(requestArgs)
                    .setBaseUrlType(BaseUrlType.G2E_API_BASE_URL);
            // This service lasts only until the next request method runs setHeader and rebuilds it
            // from Helper's arguments.
            employeeServices = serviceBuilder
                    .createService(EmployeeServices.class);
        }
    }
}
