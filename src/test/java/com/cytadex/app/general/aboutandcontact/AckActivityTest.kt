/*
 * Starts the acknowledgments screen from its start intent with two entries and checks the rows. It
 * checks the title, the subtitle with HTML tags stripped, the link kept as a URLSpan, and the icon
 * resource.
 */
package com.cytadex.app.general.aboutandcontact

import android.text.Spanned
import android.text.style.URLSpan
import com.cytadex.design.view.list.ListItemView
import com.cytadex.image.model.ResourceImage
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The acknowledgments screen, opened the way the about screen opens it: each partner is a row with
 * its icon, title and HTML text, whose links are kept.
 */
@RunWith(RobolectricTestRunner::class)
class AckActivityTest {

    @Test
    fun showsEachAcknowledgmentWithItsHtmlText() {
        // The second entry has no icon and only bold markup, and it must still make a row.
        val acks = listOf(
            Acknowledgment(ResourceImage(R.drawable.airport), "Maps", "Data by <a href=\"https://example.org\">Example</a>"),
            Acknowledgment(null, "Thanks", "To <b>everyone</b>")
        )
        val intent = AckActivity.createStartIntent(RuntimeEnvironment.getApplication(), acks)
        val screen = Robolectric.buildActivity(AckActivity::class.java, intent).setup().visible().get()

        val list = screen.findViewById<android.view.ViewGroup>(R.id.acks)
        assertEquals(2, list.childCount)
        val first = list.getChildAt(0) as ListItemView
        assertEquals("Maps", first.title.toString())
        assertEquals("Data by Example", first.subtitleView.text.toString())
        // single() fails unless exactly one URLSpan lies in the subtitle text.
        val link = (first.subtitleView.text as Spanned).getSpans(0, first.subtitleView.text.length, URLSpan::class.java).single()
        assertEquals("https://example.org", link.url)
        assertEquals(R.drawable.airport, (first.icon as ResourceImage).resId)
        assertEquals("To everyone", (list.getChildAt(1) as ListItemView).subtitleView.text.toString())
    }
}
