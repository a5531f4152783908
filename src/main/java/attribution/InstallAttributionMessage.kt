package attribution

import android.content.Context
import app.referrer.ReferrerInfo
import com.cytadex.CytadexApplication
import com.cytadex.app.AppLocator
import com.cytadex.core.aws.kinesis.KinesisStream
import com.cytadex.core.aws.kinesis.ThriftKinesisable
import com.telmezo.cytadex.protocol.kinesis.MVInstallationAttribution

/**
 * The record that tells the server which referrer the app was installed through, with the
 * carrier of the device and the app version.
 */
class InstallAttributionMessage(
    context: Context,
    private val referrerInfo: ReferrerInfo,
    private val carrierName: String?
) : ThriftKinesisable<MVInstallationAttribution>() {

    private val version: String = AppLocator.get(context, CytadexApplication::class.java).appConfig.versionName

    override fun getStream() = KinesisStream.MESSAGE

    override suspend fun toThrift(): MVInstallationAttribution =
        MVInstallationAttribution(referrerInfo.attributionId, referrerInfo.clickTime, referrerInfo.installTime, version).also {
            it.carrier = carrierName
        }
}
