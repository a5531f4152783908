package com.cytadex.app.useraccount.campaigns.onboarding

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import app.util.ActivityLauncher
import com.cytadex.image.model.Image
import kotlinx.parcelize.Parcelize

/**
 * What an onboarding campaign screen shows: its image, title and subtitle, its action and an
 * optional secondary action.
 */
@Parcelize
class OnBoardingCampaignScreenInfo(
    @JvmField val image: Image?,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val action: Action,
    @JvmField val secondaryAction: Action?,
) : Parcelable {

    /** A button's text and the link it opens. */
    @Parcelize
    class Action(@JvmField val text: String?, @JvmField val link: Link) : Parcelable

    /** A link of the app's own screens or an outside page, opened through its URI. */
    @Parcelize
    class Link(private val uri: Uri?) : Parcelable {

        fun getUri(): Uri? = uri

        fun open(context: Context) {
            ActivityLauncher.launch(context, ActivityLauncher.createUriIntent(uri!!))
        }
    }
}
