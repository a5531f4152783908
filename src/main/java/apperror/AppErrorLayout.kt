/*
 * Stacks two string resources in a column: the title in the theme's titleMedium style and the
 * description in the default text style.
 */
package apperror

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.passportparking.mobile.transit.jta.R

/** A screen's general error in its plainest form: the error's title and description. */
@Composable
fun AppErrorLayout(modifier: Modifier) {
    // The padding is added after the caller's modifier, so it falls inside any size or background
    // the caller set.
    Column(modifier.padding(16.dp)) {
        Text(stringResource(R.string.general_error_title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.general_error_description))
    }
}
