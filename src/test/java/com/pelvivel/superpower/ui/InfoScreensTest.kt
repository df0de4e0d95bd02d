/*
 * Opens the about, contact and web page screens and follows their links and back buttons. The
 * about screen's policy and agreement rows start WebViewActivity with the row text as EXTRA_TITLE.
 * WebViewActivity.start builds the intent from which the web page screen takes its title and URL.
 * The URL's load is observed through ShadowWebView.
 */
package com.pelvivel.superpower.ui

import android.view.View
import android.widget.TextView
import com.gold.manage.jpgjth.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    @Test
    fun aboutShowsVersionAndOpensEachPage() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("Version ", activity.findViewById<TextView>(R.id.tv_about_version_name).text.toString())
        assertEquals(listOf("SuperPower", "Privacy policy", "User agreement"),
            listOf(R.id.tv_about_app_name, R.id.tv_about_privacy_policy, R.id.tv_about_user_agreement)
                .map { activity.findViewById<TextView>(it).text.toString() })

        activity.findViewById<View>(R.id.tv_about_privacy_policy).performClick()
        // nextStartedActivity takes intents in order, so the second click's intent is read next on
        // its own.
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, privacy.component!!.className)
        assertEquals("Privacy policy", privacy.getStringExtra(WebViewActivity.EXTRA_TITLE))

        activity.findViewById<View>(R.id.tv_about_user_agreement).performClick()
        assertEquals("User agreement", shadowOf(activity).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_TITLE))

        activity.findViewById<View>(R.id.iv_btn_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun contactUsBackCloses() {
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.iv_btn_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webPageShowsTitleAndLoadsUrl() {
        val source = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        WebViewActivity.start(source, "http://127.0.0.1:18080/rules.html", "Rules", "")
        // The intent is taken from the starting activity's shadow and then used to build the page
        // screen.
        val intent = shadowOf(source).nextStartedActivity
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("Rules", page.findViewById<TextView>(R.id.tv_title).text.toString())
        val web = page.findViewById<android.webkit.WebView>(R.id.web_view)
        // The shadow records the URL instead of fetching it, so no server has to answer.
        assertEquals("http://127.0.0.1:18080/rules.html", (shadowOf(web) as ShadowWebView).lastLoadedUrl)
        // The page's back button is iv_back, not the iv_btn_back of the other two screens.
        page.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(page.isFinishing)
    }
}
