/*
 * Local singleton implementation of the government-employee operations: saving an employee,
 * posting a check-in, and lookups by card number or by user and company code. Each method body is
 * empty, so no callback is ever called. Construction runs the LocalDataSource initialization.
 */
package ae.gov.jalbenex.data.source.local;

import ae.gov.jalbenex.data.incoming.Message;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.data.realm.CheckInPost;
import ae.gov.jalbenex.data.realm.GovEmployee;
import ae.gov.jalbenex.data.source.datasource.GovEmployeeDataSource;

public class GovEmployeeLocalDataSource extends LocalDataSource implements GovEmployeeDataSource {

    private static GovEmployeeLocalDataSource INSTANCE;

    Message message;

    private GovEmployeeLocalDataSource() {
    }

    /**
     * Lazily creates the single instance on first use and keeps returning it afterwards.
     */
    public static GovEmployeeLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GovEmployeeLocalDataSource();
        }
        return INSTANCE;
    }

    private void seed() {

    }

    @Override
    public void setRequestArgs(RequestArgs requestArgs) {

    }

    @Override
    public void saveEmployee(GovEmployee govEmployee) {

    }

    @Override
    public void postCheckInTime(GetCheckInCallback callback, CheckInPost checkInPost) {

    }

    /**
     * Takes the callback first and the card number as a long, an argument order that differs from
     * most data sources.
     */
    @Override
    public void getEmployeeByCardNumber(GetEmployeeCallback callback, long nfcCardNumber) {

    }

    @Override
    public void getEmployeeDocuments(GetDocumentsCallback callback, String userCode, String companyCode) {

    }

}
