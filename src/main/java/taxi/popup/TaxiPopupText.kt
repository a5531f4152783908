/*
 * Button content that shows only the given annotated text, inset by the padding the ActionButtons
 * caller passes in.
 */
package taxi.popup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import content.MoovitButtonContent
import dialogs.ActionButtons

class TaxiPopupText(private val text: AnnotatedString) : MoovitButtonContent {
    @Composable
    override fun ActionButtons.invoke(padding: PaddingValues) {
        // No style or colour is passed, so the text takes the surrounding default text style.
        Text(text, Modifier.padding(padding))
    }
}
