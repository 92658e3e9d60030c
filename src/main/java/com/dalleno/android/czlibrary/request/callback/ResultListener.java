package com.dalleno.android.czlibrary.request.callback;

import com.dalleno.android.czlibrary.request.body.BaseResponse;
import com.dalleno.android.czlibrary.request.task.BaseRequest;

/**
 * Used to return result
 */
public interface ResultListener {

    /**
     * Called on successful response with response code and parsed body
     */
    void onResult(BaseRequest request, int code, BaseResponse result);

    /**
     * Called on failure or error response
     * returns true if error processed, otherwise an error toast may be shown
     */
    boolean onErrorHandled(BaseRequest request, int code, BaseResponse response);

}
