package com.dalleno.android.czlibrary.request;

/**
 * Additional codes passed to callback on failure
 */
public class StatusCodes {

    /**
     * Request was cancelled, no error toast is shown
     */
    public final static int CANCELED = -1;

    /**
     * Network or timeout error
     */
    public final static int FAILURE = -2;

    /**
     * No response or no error body in response
     */
    public final static int NO_RESPONSE = -3;

}
