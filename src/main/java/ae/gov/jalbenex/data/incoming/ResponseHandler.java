/*
 * Turns a Retrofit callback into three outcomes for subclasses: a success body through
 * onResponse(T), an error object of type K through onError, or a transport failure through
 * onNetworkError. Non-2xx responses that carry an error body are mapped by status code. 404, 401
 * and 500 get an error built from a Message and converted by Gson into the errorType given to the
 * constructor. 400 and every other code deserialize the server's own error body instead. The field
 * error keeps the last error produced and is shared by both response paths.
 */
package ae.gov.jalbenex.data.incoming;

import ae.gov.jalbenex.data.dictionary.ErrorMessage;
import ae.gov.jalbenex.helpers.Helper;
import ae.gov.jalbenex.util.Helpers;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseHandler<T, K> implements Callback<T> {

    /**
     * Last error produced; reassigned on each failed response before onError is called.
     */
    K error;

    /**
     * Runtime type Gson deserializes into K, which lets the generic K be built despite erasure.
     */
    Type errorType;

    public ResponseHandler(Type errorType) {
        this.errorType = errorType;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A non-2xx response whose errorBody() is null reaches none of the callbacks.
        try {
            if (response.isSuccessful()) {
                handleSuccess(response);
            } else {
                if (response.errorBody() != null) {
                    handleError(response);
                }
            }
        } catch (JsonSyntaxException e) {
            // Reached when Gson cannot map the server's error body to errorType in the 400 or
            // other-code branches; that body is replaced by an invalid-response error.
            error = new Gson().fromJson(Helpers.createErrorJsonString(new Message(ErrorMessage.INVALID_RESPONSE_RECEIVED)), errorType);
            onError(error);
        }
    }

    private void handleError(Response<T> response) {
        if (response.code() == 404) {
            error = new Gson().fromJson(Helpers.createErrorJsonString(new Message(ErrorMessage.RESOURCE_NOT_FOUND)), errorType);
            onError(error);
        } else if (response.code() == 401) {
            Message message = null;
            try {
                // string() consumes the body, which can be read only once. A body containing
                // "ErrorNumber":7 selects the service-desk variant; otherwise plain UNAUTHORIZED.
                message = response.errorBody().string().contains("\"ErrorNumber\":7,")
                        ?
                        new Message(ErrorMessage.UNAUTHORIZED_SERVICE_DESK)
                        :
                        new Message(ErrorMessage.UNAUTHORIZED)
                ;

            } catch (IOException e) {
                e.printStackTrace();
                // If the body cannot be read, it falls back to plain UNAUTHORIZED so message is
                // never null below.
                message = new Message(ErrorMessage.UNAUTHORIZED);
            }
            // The text comes from Helper.getUnAuthorisedMessage() for both variants, so only the
            // variant differs.
            message.setMessage(Helper.getUnAuthorisedMessage());
            error = new Gson().fromJson(Helpers.createErrorJsonString(message), errorType);
            onError(error);
        } else if (response.code() == 500) {
            error = new Gson().fromJson(Helpers.createErrorJsonString(new Message(ErrorMessage.INTERNAL_SERVER_ERROR)), errorType);
            onError(error);
        } else if (response.code() == 400) {
            // The 400 branch and the final branch do the same thing.
            String errorResponse = parseResponseBody(response.errorBody());
            Log.d("ResponseHandler-Error", errorResponse);

            error = new Gson().fromJson(errorResponse, errorType);
            onError(error);
        } else {
            String errorResponse = parseResponseBody(response.errorBody());
            Log.d("ResponseHandler-Error", errorResponse);

            error = new Gson().fromJson(errorResponse, errorType);
            onError(error);
        }
    }

    /**
     * The body may be null; it is still passed to onResponse, and only the log is skipped.
     */
    private void handleSuccess(Response<T> response) {
        if (response.body() != null)
            Log.d("ResponseHandler", response.body().toString());
        onResponse(response.body());
    }

    /**
     * Receives the 2xx body, possibly null.
     */
    public abstract void onResponse(T t);

    public abstract void onError(K e);

    public abstract void onNetworkError();

    /**
     * The Throwable is not forwarded, so subclasses only learn that the call failed before a
     * response arrived.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        String error = t.getMessage();
        onNetworkError();
    }

    /**
     * Reads the body line by line and joins the lines without separators. For example,
     * "{\n\"a\":1}" becomes "{"a":1}". Decoding uses the platform default charset. On IOException
     * it returns whatever was read up to that point.
     */
    protected String parseResponseBody(ResponseBody responseBody) {
        StringBuilder total = new StringBuilder();
        BufferedReader r = new BufferedReader(new InputStreamReader(responseBody.byteStream()));
        try {
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return total.toString();
    }
}
