package taxi.popup

import android.widget.ImageView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import app.files2.toImage
import app.ui2.CytadexButtonColors
import com.cytadex.core.model.image.PersistentImage
import com.cytadex.data.taxiconfig.model.TaxiPopupConfig
import com.passportparking.mobile.transit.jta.R
import app.image.glide.ImageLoadHelper

/** The colours of a dialog's surface and of its text. */
enum class DialogDisplayColors(val containerColor: Color, val contentColor: Color) {
    WHITE(Color.White, Color(0xDE000000)),
}

/** A dialog of the taxi popup's parts: its header, its body (given its modifier and colours) and its bottom. */
@Composable
fun CytadexDialog(
    onDismissRequested: () -> Unit,
    dialogDisplayColors: DialogDisplayColors,
    header: @Composable () -> Unit,
    body: @Composable (Modifier, DialogDisplayColors) -> Unit,
    bottom: @Composable () -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequested) {
        Surface(shape = RoundedCornerShape(16.dp), color = dialogDisplayColors.containerColor, contentColor = dialogDisplayColors.contentColor) {
            Column(Modifier.padding(16.dp)) {
                header()
                body(Modifier, dialogDisplayColors)
                bottom()
            }
        }
    }
}

/** A dialog's header: its content, and a close button unless hidden. */
@Composable
fun CytadexDialogHeader(hideCloseButton: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth()) {
        Box(Modifier.weight(1f)) { content() }
        if (!hideCloseButton) {
            IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, stringResource(R.string.action_close)) }
        }
    }
}

/** An image of the app's image model, loaded as the views load theirs. */
@Composable
fun CytadexImage(data: PersistentImage, contentDescription: String?, modifier: Modifier) {
    AndroidView(factory = { ImageView(it) }, modifier = modifier) {
        it.contentDescription = contentDescription
        ImageLoadHelper.loadImage(it, toImage(data))
    }
}

/** The taxi popup's download button, in the configuration's text and colours. */
@Composable
fun DownloadTaxiDialogContent(onDownloadClick: () -> Unit, colors: CytadexButtonColors, taxiPopupConfig: TaxiPopupConfig) {
    Button(onClick = onDownloadClick, modifier = Modifier.fillMaxWidth().padding(top = 16.dp), colors = colors.materialButtonColors) {
        Text(taxiPopupConfig.buttonSpec.text)
    }
}
