/*
 * Full-screen activity that shows the web page at the phonetic table's URL in a web view under an
 * action bar. onCreate sets the layout before the setup methods, which look up views in it, then
 * attaches a helper web client and loads the URL. Back walks the page history before leaving, and
 * the home item finishes the activity.
 */
package sr.daiv;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import sr.daiv.data.PhoneticTable;

public class ProtionWebViewActivity extends SherlockFragmentActivity {

    WebView webView;
    ActionBar actionBar;

    /**
     * Read once, when the activity object is created.
     */
    String url = PhoneticTable.webPageUrl;

    private void setupActionBar() {
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setLogo(R.drawable.ic_launcher);

            ColorDrawable colorDrawable = new ColorDrawable(getResources()
                    .getColor(R.color.greenick));

            actionBar.setBackgroundDrawable(colorDrawable);

        }

        actionBar.setTitle(getString(R.string.home_left_bottom));
    }

    void setupWebView() {
        webView = (WebView) findViewById(R.id.product_description);

        WebSettings webSettings = webView.getSettings();
        // Starts hidden; nothing in this class shows it again.
        webView.setVisibility(View.INVISIBLE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.webview);

        setupActionBar();
        setupWebView();

        webView.setWebViewClient(new ProtionWebViewClient(this));

        webView.loadUrl(url);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Looks the web view up again instead of using the field, finding the same view by id.
        WebView webView = (WebView) findViewById(R.id.product_description);

        // Back moves back in page history while there is any; otherwise the default back handling
        // applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        case android.R.id.home:
            // The up arrow enabled in setupActionBar ends this screen.
            finish();
            break;
        }

        return super.onOptionsItemSelected(item);
    }
}
