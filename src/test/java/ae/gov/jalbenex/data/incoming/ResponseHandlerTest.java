/*
 * Sends a real Retrofit call for the API-info service to a local HTTP server whose status and body
 * each test sets, and records which ResponseHandler callback fires and with what message.
 * Callbacks are posted to the main looper, so call waits by idling that looper until one of them
 * has set the result. Further tests cover a port where the connection fails and a stopped shared
 * backend, to check that the employees repository passes a network failure on to its caller.
 */
package ae.gov.jalbenex.data.incoming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ae.gov.jalbenex.TestSupport;
import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.data.realm.ApiInfo;
import ae.gov.jalbenex.data.realm.Document;
import ae.gov.jalbenex.data.source.datasource.GovEmployeeDataSource;
import ae.gov.jalbenex.data.source.remote.WebServices.SystemServices;
import ae.gov.jalbenex.g2e.R;
import ae.gov.jalbenex.infrastructure.Injection;

import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** How ResponseHandler maps what the server answers onto the app's messages. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

    /**
     * Created by the first answer call and reused for later calls in the same test; tearDown stops
     * it.
     */
    private HttpServer server;
    /**
     * The server's handler reads status and body on each request, and answer sets them before
     * calling, so every request in a test gets the latest pair.
     */
    private int status;
    private String body;

    private Message call(String baseUrl) {
        AtomicReference<Message> result = new AtomicReference<>();
        // The callback executor posts each callback to the main looper, which waitUntil idles, so
        // the result is set on the test's own thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post).build()
                .create(SystemServices.class).getApiInfo(7)
                .enqueue(new ResponseHandler<MohreResponse<ApiInfo>, Message>(Message.class) {
                    @Override
                    public void onResponse(MohreResponse<ApiInfo> data) {
                        // Success is recorded as NO_ERROR so that call always returns a Message,
                        // whichever callback fires.
                        result.set(new Message(ErrorMessage.NO_ERROR));
                    }

                    @Override
                    public void onError(Message e) {
                        result.set(e);
                    }

                    @Override
                    public void onNetworkError() {
                        result.set(new Message(ErrorMessage.CANNOT_REACH_SERVER));
                    }
                });
        TestSupport.waitUntil(() -> result.get() != null);
        return result.get();
    }

    private Message answer(int status, String body) throws IOException {
        if (server == null) {
            // Port 0 lets the system choose a free port; the real port is read back from
            // getAddress when the base URL is built.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // Reads the fields when the request arrives, not when the handler is created, so
                // one server can give different answers within one test.
                byte[] bytes = this.body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(this.status, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            server.start();
        }
        this.status = status;
        this.body = body;
        return call("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    @Test
    public void unauthorizedAnswersTellTheServiceDeskCaseApart() throws IOException {
        // A 401 without an ErrorNumber maps to UNAUTHORIZED, with the app's string resource as its
        // text; with an ErrorNumber field, the same status maps to UNAUTHORIZED_SERVICE_DESK.
        Message plain = answer(401, "{\"Message\":\"expired\"}");
        assertEquals(ErrorMessage.UNAUTHORIZED, plain.getCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_unauthorized), plain.getMessage());

        assertEquals(ErrorMessage.UNAUTHORIZED_SERVICE_DESK, answer(401, "{\"ErrorNumber\":7,\"Message\":\"x\"}").getCode());
    }

    @Test
    public void otherStatusesAndBodiesMapToTheirMessages() throws IOException {
        assertEquals(ErrorMessage.RESOURCE_NOT_FOUND, answer(404, "").getCode());
        assertEquals(ErrorMessage.INTERNAL_SERVER_ERROR, answer(500, "").getCode());
        // A 400 body with Code "2" maps to INVALID_USER_NAME_OR_PASSWORD and keeps the server's
        // own Message text, "wrong", instead of a resource string.
        Message badRequest = answer(400, "{\"Code\":\"2\",\"Message\":\"wrong\"}");
        assertEquals(ErrorMessage.INVALID_USER_NAME_OR_PASSWORD, badRequest.getCode());
        assertEquals("wrong", badRequest.getMessage());
    }

    @Test
    public void aServerThatCannotBeReachedIsANetworkError() {
        // The call is expected to fail to connect, so no response arrives and onNetworkError
        // fires.
        assertTrue(call("http://127.0.0.1:9/").getCode() == ErrorMessage.CANNOT_REACH_SERVER);
    }

    @Test
    public void aFailedEmployeeDocumentsRequestReachesTheCaller() throws IOException {
        TestSupport.signIn("employee");
        AtomicReference<Message> failure = new AtomicReference<>();
        // Stopping the backend after sign-in makes the documents request fail at the connection.
        // startBackend returns the instance it already made without starting it again, so the
        // finally block must restart it, or later tests would find the port closed.
        TestSupport.backend().stop();
        try {
            Injection.provideEmployeesRepository().getEmployeeDocuments(new GovEmployeeDataSource.GetDocumentsCallback() {
                @Override
                public void onDocumentsLoaded(List<Document> documents) {
                }

                @Override
                public void onDocumentsLoadFailed(Message message) {
                    failure.set(message);
                }
            }, "10001", "");
            TestSupport.waitUntil(() -> failure.get() != null);
        } finally {
            TestSupport.backend().start();
        }
        assertEquals(ErrorMessage.CANNOT_REACH_SERVER, failure.get().getCode());
    }
}
