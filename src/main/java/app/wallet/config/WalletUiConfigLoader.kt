/*
 * Fetches the wallet UI configuration from the server and converts it into the ticketing
 * capabilities UI model. Loading by configuration yields only the configuration's locale, local
 * loading yields null, and load builds a secured URI, sends the request and returns the decoded
 * result. The nested decoder turns the Thrift reply into the model, keeping the three widget
 * headers and only those capability entries the feature converter recognizes.
 */
package app.wallet.config

import android.content.Context
import android.content.res.Configuration
import app.appdata.AppDataPart2
import app.bridge.UriServerRequest
import app.bridge.ThriftResponseRequest
import app.collections3.CollectionConverters
import app.collections3.Converter
import app.collections3.CollectionUtils2
import app.resources7.StringIds
import app.ticketing.TicketingConverters
import app.util.CompatUtils
import com.cytadex.CytadexApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.request.ServerException
import com.cytadex.image.ImageConverter
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.unified_wallet_config.MVTicketingAgencyCapabilityUIConfig
import com.telmezo.cytadex.protocol.unified_wallet_config.MVWalletUiConfig
import java.io.IOException
import ticketing.capability.TicketingAgencyCapabilitiesUi
import ticketing.capability.TicketingAgencyCapabilitiesUiConfig

class WalletUiConfigLoader : AppDataPart2<Any>() {
    override fun loadForConfiguration(context: CytadexApplication<*, *, *>, conf: Configuration, appDataManager: AppDataManager): Any? {
        return CompatUtils.getLocale(conf)
    }

    /**
     * This part has no local loading and always yields null, so it is fetched.
     */
    override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String): Any? {
        return null
    }

    @Throws(ServerException::class, IOException::class)
    override fun load(appDataManager: AppDataManager, requestContext: RequestContext): TicketingAgencyCapabilitiesUi {
        // Joins the secured server base with the wallet UI configuration API path, passing the
        // request context's session.
        val uri = UriServerRequest.buildUri(requestContext.context, StringIds.server_path_app_server_secured_url, StringIds.api_path_wallet_ui_configuration, "", requestContext.session, null)
        // The reply is read with the decoder below, whose parseResponse builds the capabilities
        // model.
        val response = UriServerRequest(requestContext, uri, WalletUiConfigDecoder::class.java).sendAndReadResponse()

        return response.result
    }

    class WalletUiConfigDecoder : ThriftResponseRequest<MVWalletUiConfig, TicketingAgencyCapabilitiesUi>(MVWalletUiConfig::class.java) {

        override fun parseResponse(`val`: MVWalletUiConfig): TicketingAgencyCapabilitiesUi {
            val featureConverter = TicketingConverters.FEATURE_CONVERTER

            // Each header stays null when the widgets headers block is absent.
            val wallet = `val`.walletWidgetsHeadersConfiguration
            val quickPurchaseHeader = wallet?.quickPurchaseHeader
            val urbanTicketsHeader = wallet?.urbanTicketsHeader
            val recommendedFaresHeader = wallet?.recommendedFaresHeader

            // When the capability list is not set, the model gets null rather than an empty list.
            val params = if (`val`.isSetTicketingCapabilitiesUiConfig()) {
                // An entry whose capability the feature converter maps to null becomes null, so
                // three entries with one unknown capability leave two configs once nulls are
                // removed.
                val list = CollectionConverters.mapToList(`val`.ticketingCapabilitiesUiConfig, null, Converter<MVTicketingAgencyCapabilityUIConfig, TicketingAgencyCapabilitiesUiConfig?, RuntimeException> { config ->
                    featureConverter.convert(config.capability)?.let { TicketingAgencyCapabilitiesUiConfig(it, ImageConverter.toImageFromProto(config.image), config.title, config.subtitle) }
                })
                CollectionUtils2.removeNulls(list)
                // The cast only narrows the element type and does no runtime check on the
                // elements.
                @Suppress("UNCHECKED_CAST")
                list as List<TicketingAgencyCapabilitiesUiConfig>
            } else null
            return TicketingAgencyCapabilitiesUi(quickPurchaseHeader, urbanTicketsHeader, recommendedFaresHeader, params)
        }
    }
}
