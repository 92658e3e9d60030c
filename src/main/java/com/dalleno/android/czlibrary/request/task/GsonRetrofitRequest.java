/*
 * Fixes the converter of a RetrofitRequest to Gson, so any Retrofit built by buildRetrofit parses
 * bodies with it; subclasses still supply the URL, the calls and the Retrofit.
 */
package com.dalleno.android.czlibrary.request.task;

import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

import com.dalleno.android.czlibrary.request.callback.ResultListener;

/**
 * Base class for Retrofit request with Gson as JSON converter
 */
abstract public class GsonRetrofitRequest extends RetrofitRequest {

    private final GsonRetrofitRequest self = this;

    public GsonRetrofitRequest(ResultListener listener, Type type, boolean loggingEnabled) {
        super(listener, type, loggingEnabled);
    }

    /**
     * final, so subclasses cannot swap the converter; each call creates a new factory with default
     * Gson settings.
     */
    @Override
    protected final Converter.Factory getConverterFactory() {
        return GsonConverterFactory.create();
    }

}
