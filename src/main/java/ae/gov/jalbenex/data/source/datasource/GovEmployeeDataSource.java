/*
 * Declares employee operations: saving an employee locally, loading an employee's documents with
 * an explicit access token, submitting a check-in, and finding an employee by card number. Results
 * arrive through callbacks, each with one success method and one failure method carrying a
 * Message.
 */
package ae.gov.jalbenex.data.source.datasource;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.realm.CheckInPost;
import ae.gov.jalbenex.data.realm.CheckInResponse;
import ae.gov.jalbenex.data.realm.Document;
import ae.gov.jalbenex.data.realm.GovEmployee;

import java.util.List;

public interface GovEmployeeDataSource extends DataSource {

    void saveEmployee(GovEmployee govEmployee);

    /**
     * The callback comes first here, unlike the incident and account sources, where it comes last.
     */
    void getEmployeeDocuments(GetDocumentsCallback callback, String employeeId, String accessToken);

    void postCheckInTime(GetCheckInCallback callback, CheckInPost checkInPost);

    void getEmployeeByCardNumber(GetEmployeeCallback callback, long cardNumber);

    /**
     * Declares no methods, and no operation in this interface takes it.
     */
    interface GetEmployeesCallback {

    }

    interface GetEmployeeCallback {

        void onEmployeeLoaded(GovEmployee govEmployee);

        void onEmployeeLoadFailed(Message message);

    }

    interface GetDocumentsCallback {

        void onDocumentsLoaded(List<Document> documents);

        void onDocumentsLoadFailed(Message message);

    }

    interface GetCheckInCallback {

        void onCheckInSubmitted(CheckInResponse checkInResponse);

        void onCheckInFailed(Message message);

    }

}
