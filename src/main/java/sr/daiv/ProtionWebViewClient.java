package sr.daiv;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link in the page's WebView and shows the WebView once a page has loaded.
 */
public class ProtionWebViewClient extends WebViewClient {

	public ProtionWebViewClient(ProtionWebViewActivity activity) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.setVisibility(View.VISIBLE);
	}
}
