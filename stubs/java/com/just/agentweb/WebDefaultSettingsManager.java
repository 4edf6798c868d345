// Stand-in for AgentWeb's WebDefaultSettingsManager (com.just.agentweb, 3.x): a small replacement
// written from the app's calls. Keeps the WebView's settings for subclasses, which change them.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebDefaultSettingsManager implements AgentWebSettings {

    private WebSettings webSettings;

    protected WebDefaultSettingsManager() {
    }

    @Override
    public AgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }
}
