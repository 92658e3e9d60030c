/*
 * Shows a dialog holding a vertical layout with a title bar above a WebView. The WebView loads the
 * given url with JavaScript enabled, and the dialog is sized to the screen minus density-scaled
 * margins. onCreate builds a ProgressDialog, creates the container, then calls buildTitle and
 * loadWebView in that order, so the title sits above the page. Page events go to a
 * LoginWebViewClient, which receives this dialog.
 */
package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.Duration;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalleno.android.czlibrary.widget.ProgressHelper;

public class FacebookLoginDialog extends Dialog {
    static final int BORDER_WIDTH = 2;
    static final int FACEBOOK_BLUE = -9599820;
    static final float[] LANDSCAPE_MARGINS = {40.0f, 60.0f};
    static final String SPAN_TEXT = Duration.decryptString("");
    /**
     * The two -1 values are MATCH_PARENT for width and height.
     */
    static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout.LayoutParams(-1, -1);
    static final float[] PORTRAIT_MARGINS = {20.0f, 60.0f};
    static final int PADDING = 4;
    static final String HELPER_TEXT = ProgressHelper.decodeString("");
    private LinearLayout container;
    ProgressDialog progressDialog;
    TextView titleView;
    private String url;
    Listener listener;
    WebView webView;

    public FacebookLoginDialog(Context context, String url, Listener listener) {
        super(context);
        this.url = url;
        this.listener = listener;
    }

    void loadWebView() {
        this.webView = new WebView(getContext());
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setWebViewClient(new LoginWebViewClient(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl(this.url);
        this.webView.setLayoutParams(MATCH_PARENT_PARAMS);
        this.container.addView(this.webView);
    }

    void buildTitle() {
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before content is added,
        // which holds because addContentView runs after this in onCreate.
        requestWindowFeature(1);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.facebook_icon);
        this.titleView = new TextView(getContext());
        this.titleView.setText(ProgressHelper.decodeString(""));
        this.titleView.setTextColor(-1);
        this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // This is the same value as FACEBOOK_BLUE; the text color -1 is opaque white.
        this.titleView.setBackgroundColor(-9599820);
        this.titleView.setPadding(6, 4, 4, 4);
        this.titleView.setCompoundDrawablePadding(6);
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        this.container.addView(this.titleView);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.setMessage(Duration.decryptString(""));
        // container must exist before buildTitle and loadWebView, since both add views to it.
        this.container = new LinearLayout(getContext());
        this.container.setOrientation(1);
        buildTitle();
        loadWebView();
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        float density = getContext().getResources().getDisplayMetrics().density;
        // Orientation value 2 selects {20, 60}; any other value selects {40, 60}. Each margin is
        // scaled by density and rounded. Example: density 1.5 with {20, 60} gives 30 and 90 px, so
        // a 720×1280 display yields a 690×1190 dialog.
        float[] margins = getContext().getResources().getConfiguration().orientation == 2 ? PORTRAIT_MARGINS : LANDSCAPE_MARGINS;
        addContentView(this.container, new LinearLayout.LayoutParams(defaultDisplay.getWidth() - ((int) ((margins[0] * density) + 0.5f)), defaultDisplay.getHeight() - ((int) ((margins[1] * density) + 0.5f))));
    }
}
