package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the Android-AdvancedWebView library (no registry serves it): a WebView whose
 * loadHtml shows the given HTML resolved against the given base URL.
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        // Unlike the library, skips enabling JavaScript and setting clients.
        super(context, attrs);
    }

    public void loadHtml(String html, String baseUrl) {
        loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }
}
