package ae.gov.jalbenex.communication;

import android.os.Handler;
import android.os.Looper;
import ae.gov.jalbenex.data.dictionary.BaseUrlType;
import ae.gov.jalbenex.data.internal.RequestArgs;
import ae.gov.jalbenex.g2e.R;
import ae.gov.jalbenex.helpers.Helper;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceBuilder {

    private final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    private String baseUrl;

    /**
     * Sends the headers of the request arguments (language, authorization) with every call.
     */
    public ServiceBuilder setRequestHeaders(final RequestArgs requestArgs) {
        httpClient.addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            for (Map.Entry<String, String> header : requestArgs.getHeaders().entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            return chain.proceed(request.build());
        });
        return this;
    }

    /**
     * Every base url type is served from the one root named by the api_base_url setting.
     */
    public ServiceBuilder setBaseUrlType(BaseUrlType baseUrlType) {
        baseUrl = Helper.context.getString(R.string.api_base_url);
        return this;
    }

    /**
     * Answers are handed to the callbacks on the main thread, as Retrofit does on a device.
     */
    public <S> S createService(Class<S> serviceClass) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build()
                .create(serviceClass);
    }
}
