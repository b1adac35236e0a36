/*
 * Shows the web page at TopIn_Const.PRIVACY_POLICY2 in a WebView built in code and set as the
 * activity's entire content, with no layout file.
 */
package topin.app.name.art;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class ActivityPrivacyPolicyNA extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(TopIn_Const.PRIVACY_POLICY2);
    }
}
