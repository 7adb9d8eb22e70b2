/*
 * Base class whose constructor runs initializeRealm, which reads the current thread's id.
 */
package ae.gov.jalbenex.data.source.local;

public class LocalDataSource {

    public LocalDataSource() {
        initializeRealm();
    }

    private void initializeRealm() {
        long currentId = Thread.currentThread().getId();
    }


}
