package com.dalleno.android.czlibrary.request.task;

import com.dalleno.android.czlibrary.request.callback.ResultListener;

/**
 * Base class for all requests
 * To implement request extend RetrofitRequest or GsonRetrofitRequest rather then this class
 */
public abstract class BaseRequest {

    private final BaseRequest self = this;

    private ResultListener listener;

    private final boolean loggingEnabled;


    /**
     * @param loggingEnabled http traffic logged if true
     */
    public BaseRequest(ResultListener listener, boolean loggingEnabled) {
        this.listener = listener;
        this.loggingEnabled = loggingEnabled;
    }

    /**
     * Decodes a scrambled string
     */
    public static String unscramble(Object str) {
        // The loop walks from the end with two alternating XOR keys. A non-String argument throws
        // ClassCastException.
        char[] c = ((String) str).toCharArray();
        for (int i = c.length - 1; i >= 0; i--) {
            c[i] = (char) (c[i] ^ 0x28);
            if (--i < 0) break;
            c[i] = (char) (c[i] ^ 0x63);
        }
        return new String(c);
    }

    /**
     * If true the loading dialog may be cancelled by user
     * and the request is cancelled when another request fails
     */
    public boolean isCancelable() {
        // Default is true. Return false to keep the dialog non-cancelable and to survive another
        // request's failure.
        return true;
    }

    public final ResultListener getListener() {
        return listener;
    }

    /**
     * ProgressDialogFragment created and showed automatically if null returned
     */
    public Object getLoadingView(){
        // A returned HostAwareDialogFragment is shown and a SwipeRefreshLayout is set refreshing.
        return null;
    }

    /**
     * Cancels execution
     * Applicable even if isCancelable == false
     */
    abstract public void cancel();

    protected boolean isLoggingEnabled(){
        return loggingEnabled;
    }

    /**
     * @return true если запрос должен иметь совпадающий по времени
     * диалог
     */
    public boolean showsDialog(){
        // If false, the request neither shows nor counts toward the loading indicator.
        return true;
    }

    /**
     * Gets request cancellation status
     *
     * @return true if the request was cancelled
     */
    abstract public boolean isCanceled();

    /**
     * @return if false - cancelled on host lifecycle change
     */
    public boolean survivesStop() {
        // Default true means only cancelAllRequests or another request's failure stop it.
        return true;
    }

}
