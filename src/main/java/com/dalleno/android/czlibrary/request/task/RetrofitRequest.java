package com.dalleno.android.czlibrary.request.task;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;

import com.dalleno.android.czlibrary.request.callback.ResultListener;

/**
 * Base request executed with retrofit
 *
 * Extend GsonRetrofitRequest to use Gson
 *
 * Pass request to RequestController.execute
 *
 * Specify Request url .getBaseUrl() method
 *
 * Pass the type the error body will be deserialized to to the constructor
 */
abstract public class RetrofitRequest extends BaseRequest {

    private final RetrofitRequest self = this;

    /**
     * Passed to the response converter for error bodies. It must match what the converter factory
     * can produce as a BaseResponse.
     */
    private final Type type;

    public RetrofitRequest(ResultListener listener, Type type, boolean loggingEnabled) {
        super(listener, loggingEnabled);
        this.type = type;
    }

    /**
     * Returns base URL
     *
     * @return Base url
     */
    abstract protected String getBaseUrl();

    /**
     * Type the error body is deserialized to
     *
     * @return Type
     */
    public final Type getType() {
        return type;
    }

    /**
     * Returns the call used for cancellation
     *
     * @return Call
     */
    public abstract Call getCall();

    /**
     * Creates the call using given Retrofit
     *
     * @return Call
     */
    protected abstract Call createCall(Retrofit retrofit);

    protected abstract Converter.Factory getConverterFactory();

    /**
     * Builds a new OkHttpClient on every call. Subclasses that call this per request get separate
     * connection pools.
     */
    protected final Retrofit buildRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().
                connectTimeout(TimeoutConstants.CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS).
                readTimeout(TimeoutConstants.READ_TIMEOUT_MS, TimeUnit.MILLISECONDS).
                writeTimeout(TimeoutConstants.WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        if (isLoggingEnabled()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs full headers and bodies of every request and response.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        OkHttpClient client = builder.build();
        // Retrofit rejects a base URL whose path does not end with a slash.
        return new Retrofit.Builder().baseUrl(getBaseUrl()).client(client).addConverterFactory(getConverterFactory()).build();
    }

    @Override
    public final void cancel() {
        // Cancels only the Call returned by getCall. execute enqueues the result of newCall, so
        // both must refer to the same Call for cancel and isCanceled to reach it.
        getCall().cancel();
    }

    @Override
    public boolean isCanceled() {
        return getCall().isCanceled();
    }

    /**
     * Constructs new Call to execute
     *
     * @return call
     */
    public abstract Call newCall();

    /**
     * Returns Retrofit object used to convert error bodies
     *
     * @return Retrofit
     */
    public abstract Retrofit getRetrofit();
}
