/*
 * Runs GetRequest through RequestController against a JDK HttpServer on a free loopback port, and
 * checks the code and body passed to Listener, the SwipeRefreshLayout state and the network-error
 * toast. The server answers 200 with value "hello" for the path /ok, and 400 with value "refused"
 * for any other path. Retrofit posts its callbacks to the main looper, and Robolectric runs that
 * looper only when it is idled. So await sleeps and idles until the listener has seen a result or
 * an error.
 */
package com.dalleno.android.czlibrary.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalleno.android.czlibrary.request.body.BaseResponse;
import com.dalleno.android.czlibrary.request.callback.ResultListener;
import com.dalleno.android.czlibrary.request.task.BaseRequest;
import com.dalleno.android.czlibrary.request.task.GsonRetrofitRequest;
import com.dalleno.android.czlibrary.resolver.BaseActivity;
import com.dalleno.android.touchcontact.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** RequestController runs Retrofit requests against a local HTTP server and keeps the loading view in step. */
@RunWith(RobolectricTestRunner.class)
public class RequestControllerTest {

    /**
     * Gives the controller a real BaseActivity, built in setUp, whose strings and toasts the tests
     * read.
     */
    public static class HostActivity extends BaseActivity {
    }

    public static class Reply extends BaseResponse {
        /**
         * Gson fills this from the JSON "value" field, for error bodies as well as success bodies.
         */
        String value;
    }

    interface Api {
        @GET("{path}")
        Call<Reply> get(@Path("path") String path);
    }

    /** A request as an app writes one; Retrofit hands its callbacks to the main thread, as it does on Android. */
    static class GetRequest extends GsonRetrofitRequest {
        final String baseUrl;
        final String path;
        final Object loadingView;
        /**
         * Both are null until newCall runs, and are then handed out by getRetrofit and getCall.
         */
        Retrofit retrofit;
        Call call;

        GetRequest(ResultListener listener, String baseUrl, String path, Object loadingView) {
            // Reply.class is the type that response bodies are parsed into.
            super(listener, Reply.class, false);
            this.baseUrl = baseUrl;
            this.path = path;
            this.loadingView = loadingView;
        }

        @Override
        protected String getBaseUrl() {
            return baseUrl;
        }

        @Override
        public Object getLoadingView() {
            return loadingView;
        }

        @Override
        public Call getCall() {
            return call;
        }

        @Override
        protected Call createCall(Retrofit retrofit) {
            return retrofit.create(Api.class).get(path);
        }

        @Override
        public Call newCall() {
            // A new Retrofit is built from buildRetrofit on every call, with a callback executor
            // that posts to the main looper. Responses therefore reach the listener only when the
            // test idles that looper. The call is kept for getCall.
            final Handler main = new Handler(Looper.getMainLooper());
            retrofit = buildRetrofit().newBuilder().callbackExecutor(main::post).build();
            call = createCall(retrofit);
            return call;
        }

        @Override
        public Retrofit getRetrofit() {
            return retrofit;
        }
    }

    /**
     * Stores each callback as a (code, body) pair. The code is boxed as an Integer, so the
     * assertions compare it with int literals through assertEquals(Object, Object).
     */
    static class Listener implements ResultListener {
        final List<Object[]> results = new ArrayList<>();
        final List<Object[]> errors = new ArrayList<>();

        @Override
        public void onResult(BaseRequest request, int code, BaseResponse result) {
            results.add(new Object[] {code, result});
        }

        @Override
        public boolean onErrorHandled(BaseRequest request, int code, BaseResponse response) {
            errors.add(new Object[] {code, response});
            return false;
        }

        boolean done() {
            // True after the first callback of either kind.
            return results.size() + errors.size() > 0;
        }
    }

    private HttpServer server;
    private String baseUrl;
    private HostActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the exact path /ok succeeds. "missing" gets a 400 that still carries a JSON
            // body, so the error path has something to parse.
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            byte[] body = (ok ? "{\"value\":\"hello\"}" : "{\"value\":\"refused\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Sending the body length sets a fixed Content-Length, and this call must come before
            // the body is written.
            exchange.sendResponseHeaders(ok ? 200 : 400, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Retrofit requires a base URL that ends in "/", so the relative paths "ok" and "missing"
        // resolve under it.
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void await(Listener listener) throws InterruptedException {
        // Ten-second limit; the loop also ends as soon as either callback has arrived.
        long end = System.currentTimeMillis() + 10000;
        while (!listener.done() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Idling runs the callbacks Retrofit posted; without it done() would stay false until
            // the limit.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails when neither onResult nor onErrorHandled came within the limit.
        assertTrue(listener.done());
    }

    @Test
    public void successIsParsedAndStopsTheRefresh() throws Exception {
        RequestController controller = new RequestController(activity);
        SwipeRefreshLayout refresh = new SwipeRefreshLayout(activity);
        Listener listener = new Listener();

        controller.execute(new GetRequest(listener, baseUrl, "ok", refresh));
        // Straight after execute, before any idle, the request is still in flight: the refresh
        // spinner is on and the controller counts the request as pending.
        assertTrue(refresh.isRefreshing());
        assertTrue(controller.hasPendingRequests());

        await(listener);
        assertEquals(200, listener.results.get(0)[0]);
        assertEquals("hello", ((Reply) listener.results.get(0)[1]).value);
        // Once the callback has run, the spinner is off and nothing is pending.
        assertFalse(refresh.isRefreshing());
        assertFalse(controller.hasPendingRequests());
        // A success shows no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void errorBodyIsParsedAndShowsTheNetworkToast() throws Exception {
        RequestController controller = new RequestController(activity);
        SwipeRefreshLayout refresh = new SwipeRefreshLayout(activity);
        Listener listener = new Listener();

        controller.execute(new GetRequest(listener, baseUrl, "missing", refresh));
        await(listener);
        // The 400 body is still parsed into a Reply and passed to onErrorHandled, not to onResult.
        assertEquals(400, listener.errors.get(0)[0]);
        assertEquals("refused", ((Reply) listener.errors.get(0)[1]).value);
        assertEquals(activity.getString(R.string.czlib_error_toast_network), ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void unreachableServerFailsWithTheToast() throws Exception {
        // Stopping the server before the request makes the connection itself fail. No HTTP code
        // exists, so the listener gets StatusCodes.FAILURE with a null body.
        server.stop(0);
        RequestController controller = new RequestController(activity);
        Listener listener = new Listener();

        // No loading view is given; the request is expected to run without one.
        controller.execute(new GetRequest(listener, baseUrl, "ok", null));
        await(listener);
        assertEquals(StatusCodes.FAILURE, listener.errors.get(0)[0]);
        assertNull(listener.errors.get(0)[1]);
        assertEquals(activity.getString(R.string.czlib_error_toast_network), ShadowToast.getTextOfLatestToast());
    }
}
