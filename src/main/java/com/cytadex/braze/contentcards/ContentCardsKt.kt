/*
 * Extension readers that pull display fields out of a Braze Card: description, title, domain and
 * image come from the concrete card subtypes, while campaign, priority, subscription tag and style
 * come from its string extras. Each reader returns null, or 0 for priority, when the card type or
 * extra lacks the value, so callers can map any Card without their own type checks.
 */
package com.cytadex.braze.contentcards

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.cytadex.image.model.UriImage
import app.util.ActivityLauncher as IntentUtils

fun Card.getCampaign(): String? = extras["campaign"]

/**
 * Blank descriptions become null as well, so an all-space text and a missing one are treated
 * alike.
 */
fun Card.getDescription(): String? {
    return when (this) {
        is TextAnnouncementCard -> description.takeUnless(String::isBlank)
        is CaptionedImageCard -> description.takeUnless(String::isBlank)
        is ShortNewsCard -> description.takeUnless(String::isBlank)
        else -> null
    }
}

fun Card.getDomain(): String? {
    return when (this) {
        is TextAnnouncementCard -> domain
        is CaptionedImageCard -> domain
        is ShortNewsCard -> domain
        else -> null
    }
}

fun Card.getImage(): UriImage? {
    return when (this) {
        is ImageOnlyCard -> UriImage(imageUrl.toUri())
        is CaptionedImageCard -> UriImage(imageUrl.toUri())
        is ShortNewsCard -> UriImage(imageUrl.toUri())
        else -> null
    }
}

/** Intent for the card url, limited to this app and only if something in it can handle it. */
fun Card.createUrlIntent(context: Context): Intent? {
    // A null url leaves the predicate seeing null, so the result is null; setPackage changes the
    // same intent that is returned.
    return url?.toUri()?.let { IntentUtils.createUriIntent(it) }.takeIf {
        it?.setPackage(context.packageName)?.resolveActivity(context.packageManager) != null
    }
}

fun Card.getPriority(): Int {
    // A missing extra gives 0 and "3" gives 3, while a non-numeric value makes toInt throw
    // NumberFormatException.
    return extras["priority"]?.toInt() ?: 0
}

fun Card.getTitle(): String? {
    return when (this) {
        is TextAnnouncementCard -> title?.takeUnless(String::isBlank)
        is CaptionedImageCard -> title.takeUnless(String::isBlank)
        is ShortNewsCard -> title?.takeUnless(String::isBlank)
        else -> null
    }
}

fun Card.getSubscriptionTag(): String? = extras["android_subscription_tag"]

fun Card.getCardStyle(): CytadexContentCardStyle? {
    // Lookup is by exact name, so "snow" finds its style and any unknown name gives null.
    return extras["card_style"]?.let(CytadexContentCardStyle.stylesByName::get)
}
