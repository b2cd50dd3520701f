/*
 * Opens the web screen three ways: with html and a title, with a url and a title, and with no
 * extras at all. The html case is checked through the data last loaded with a base URL, and the
 * url case through the last loaded URL and the mixed-content mode. With no extras, the screen must
 * already be finishing when it is returned.
 */
package com.belreria.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.belreria.library.R;
import com.belreria.library.model.common.WebViewParams;
import com.belreria.library.utils.BaseApplication;
import com.belreria.testing.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J109: an article's html or a page's url is shown under the given title (no plain-http content in a secure page); with nothing to show the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebViewActivityTest {

    /**
     * Puts the parameters under Key_Object, the key the web screen reads; Screen.open gets this
     * bundle as its extras.
     */
    private static Bundle page(WebViewParams params) {
        Bundle extras = new Bundle();
        extras.putParcelable("Key_Object", params);
        return extras;
    }

    @Test
    public void showsHtmlOrUrl() {
        WebViewParams article = new WebViewParams();
        article.title = "关于我们";
        article.html = "<p>贝乐日</p>";
        WebViewActivity html = Screen.open(WebViewActivity.class, page(article));
        assertEquals("关于我们", ((TextView) html.findViewById(R.id.layout_title_subject)).getText().toString());
        // The html goes in through loadDataWithBaseURL rather than loadUrl, so it is read from
        // that call's data.
        assertEquals("<p>贝乐日</p>", shadowOf((WebView) html.findViewById(R.id.layout_webView)).getLastLoadDataWithBaseURL().data);

        WebViewActivity url = Screen.open(WebViewActivity.class, page(new WebViewParams("http://www.example.com/page", "活动")));
        assertEquals("http://www.example.com/page", shadowOf((WebView) url.findViewById(R.id.layout_webView)).getLastLoadedUrl());
        // Even for a plain-http page, mixed content is set to never be allowed.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) url.findViewById(R.id.layout_webView)).getSettings().getMixedContentMode());

        assertTrue(Screen.open(WebViewActivity.class, null).isFinishing());
    }
}
