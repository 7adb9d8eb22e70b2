package ae.gov.jalbenex.g2e;

import androidx.work.impl.WorkManagerImpl;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The app under Robolectric (robolectric.properties): G2EApplication itself, except that WorkManager's process-wide
 * instance is forgotten after each test, since Robolectric creates the Application anew for every test of a process.
 */
public class TestG2EApplication extends G2EApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * Clears both private WorkManagerImpl statics so the next test's Application can initialise
     * WorkManager again; a renamed field fails the test.
     */
    @Override
    public void afterTest(Method method) {
        try {
            for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
