package app.text.property

import android.content.Context
import beltaria.Dot
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The spoken description of a line list item: the icon's name (else the title) as the line, the
 * title (else the subtitle) as its direction when there is an icon, and the subtitle on its own
 * when it was not spoken as the direction.
 */
@RunWith(RobolectricTestRunner::class)
class AccessibilityLinePropertyTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** A line of the test: icon name, title and subtitle parts, any of them missing. */
    private class Line(val icon: String?, val title: String?, val subtitle: List<String?>)

    private fun text(read: (Line) -> String?) = object : Property<Line, String?> {
        override fun resolve(context: Context, data: Line): String? = read(data)
    }

    /** Shown when the line has the text, as the templates' conditional properties show a part. */
    private fun shownIfPresent(read: (Line) -> String?) = ConditionalProperty(text(read), 1, text(read), NullDataProperty)

    private val description = AccessibilityLineProperty(
        shownIfPresent { it.icon },
        shownIfPresent { it.title },
        JoinProperty(Dot, arrayListOf(text { it.subtitle[0] }, text { it.subtitle[1] }))
    )

    private fun describe(line: Line) = description.resolve(context, line)

    @Test
    fun theIconNamesTheLineAndTheTitleItsDirection() {
        assertEquals("Voice over line M,Voice over towards 12,Central \u2022 Harbour",
            describe(Line("M", "12", listOf("Central", "Harbour"))))
    }

    @Test
    fun withoutAnIconTheTitleNamesTheLineAndTheSubtitleFollows() {
        assertEquals("Voice over line 12,Central", describe(Line(null, "12", listOf("Central", null))))
        assertEquals("Voice over line M,Voice over towards Central", describe(Line("M", "", listOf("Central", null))))
        assertEquals("", describe(Line(null, null, listOf(null, null))))
    }
}
