/*
 * Turns the Retrofit outcome of one request started by RequestController.execute into a controller
 * call. Success goes to deliverResult. Failures, cancellations, missing responses and non-2xx
 * responses go to onRequestFailed with a status code. Each path first removes the request from the
 * controller's list while holding the controller's lock.
 */
package com.dalleno.android.czlibrary.request;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.dalleno.android.czlibrary.request.body.BaseResponse;
import com.dalleno.android.czlibrary.request.callback.ResultListener;
import com.dalleno.android.czlibrary.request.task.RetrofitRequest;

class RequestCallback implements Callback {

    final RequestController controller;

    final RetrofitRequest request;

    RequestCallback(RequestController controller, RetrofitRequest request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        synchronized (controller.lock) {
            controller.requests.remove(request);
            ResultListener listener = request.getListener();
            // A call cancelled through the controller reports CANCELED, which suppresses the error
            // toast; every other transport failure reports FAILURE.
            int code = request.isCanceled() ? StatusCodes.CANCELED : StatusCodes.FAILURE;
            controller.onRequestFailed(t, listener, request, code, null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        synchronized (controller.lock) {
            controller.requests.remove(request);
            ResultListener listener = request.getListener();
            if (response == null) controller.onRequestFailed(null, listener, request, StatusCodes.NO_RESPONSE, null);
            else if (!response.isSuccessful()) {
                ResponseBody errorBody = response.errorBody();
                if (errorBody == null)
                    controller.onRequestFailed(null, listener, request, StatusCodes.NO_RESPONSE, null);
                else {
                    Retrofit retrofit = request.getRetrofit();
                    // Error bodies are parsed into the type passed to the request constructor,
                    // using the request's own Retrofit converters.
                    Converter<ResponseBody, BaseResponse> responseBodyConverter = retrofit.responseBodyConverter(request.getType(), new Annotation[0]);
                    BaseResponse errorResponse;
                    try {
                        errorResponse = responseBodyConverter.convert(errorBody);
                    } catch (IOException e) {
                        // An unreadable error body still counts as a failure: the listener gets
                        // the HTTP code with a null response.
                        errorResponse = null;
                    }
                    controller.onRequestFailed(null, listener, request, response.code(), errorResponse);
                }
            } else controller.deliverResult(listener, request, response.code(), (BaseResponse) response.body());
        }
    }
}
