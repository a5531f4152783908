package social

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Intents that open an account's page on a social network.
 */
object SocialIntents {

    /** Opens [account]'s Twitter page, in a chooser titled with [title]. */
    @JvmStatic
    fun createTwitterIntent(context: Context, account: String?, title: CharSequence?): Intent =
        Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/$account")), title)
}
