package app.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.MiscUtils
import util.ActivityLauncher
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import serialization.Serializers

/**
 * App deep link info.
 */
data class AppDeepLink2(val applicationId: String, val deepLink: Uri?) {

  override fun toString(): String = "AppDeepLink(applicationId=$applicationId, deepLink=$deepLink)"

  /**
   * Opens the deep link in its app, or the app itself when there is no link; an app that is not
   * installed opens its app store page instead.
   */
  fun open(context: Context) {
    val intent = if (!MiscUtils.isPackageInstalled(context, applicationId)) ActivityLauncher.storeIntent(applicationId)
      else if (deepLink != null) Intent(Intent.ACTION_VIEW, deepLink).setPackage(applicationId)
      else context.packageManager.getLaunchIntentForPackage(applicationId) ?: return
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
  }

  class AppDeepLinkAdapter(version: Int, topLevelClass: Class<*>?) : AbstractCoder<AppDeepLink2>(version, topLevelClass) {
    /**
     * Only version 0 is accepted, so any layout change needs a new version number and read branch.
     */
    override fun isSupportedVersion(version: Int): Boolean = version == 0

    override fun read(source: Reader, version: Int) =
        AppDeepLink2(source.readNonNullString(), source.readObject(Serializers.URI_SERIALIZER))

    /**
     * Field order here must match read: application id first, then the nullable deep link.
     */
    override fun write(x: AppDeepLink2, target: DataOutput) {
      target.writeString(x.applicationId)
      target.writeObject(x.deepLink, Serializers.URI_SERIALIZER)
    }
  }

  companion object {
    /**
     * Shared coder at version 0 for writing and reading AppDeepLink2.
     */
    val ADAPTER = AppDeepLinkAdapter(0, AppDeepLink2::class.java)
  }
}
