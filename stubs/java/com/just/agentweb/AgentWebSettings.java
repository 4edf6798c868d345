// Stand-in for AgentWeb's AgentWebSettings (com.just.agentweb, 3.x): a small replacement written from
// the app's calls. Applies settings to the WebView AgentWeb creates.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface AgentWebSettings {
    AgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
