/*
 * Builds the fare summary screen state for activating tickets for the signed-in user, their saved
 * payment contacts and anonymous extra passengers. Four flows feed uiStateFlow: the app
 * configuration, the per-contact prices fetched by updateContactsPrices, the payment account
 * loaded while the flow is collected, and the anonymous passenger count. Every combined emission
 * runs calculateUiState, which returns Exit for exit screens and Entrance otherwise. The intent
 * property should be set before collecting: calculateUiState reads it on each emission, but
 * assigning it does not trigger a new emission.
 */
package com.cytadex.app.mot.purchase

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import config.AppConfiguration
import com.cytadex.app.mot.model.GetContactsPricesIntent
import com.cytadex.app.mot.model.PaymentContactActivationPrice
import com.cytadex.commons.request.execute
import com.cytadex.extension.getDataPartFlow
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import com.cytadex.request.RequestContext
import com.cytadex.transit.ReportCategoryConverter
import com.cytadex.transit.TransitType
import com.cytadex.util.CurrencyAmount
import com.cytadex.util.DistanceUtils
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFareInfo
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetContactsPricesBusIntent
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetContactsPricesIntent
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetContactsPricesRequest
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetContactsPricesStationIntent
import config.ConfigKeys
import app.mot.activation.ContactsPricesRequest
import app.mot.activation.ContactsPricesResponse
import app.mot.activation.ActivationMapper
import app.bridge.ProtocolConverters
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.home.clicks.PaymentAccountManager
import app.home.clicks.ProfileCertificateUi
import app.util.TextUtilities as StringUtils
import com.cytadex.app.mot.purchase.MotContactsFareSummeryViewModel.UiState.Entrance
import com.cytadex.app.mot.purchase.MotContactsFareSummeryViewModel.UiState.Exit

/**
 * ViewModel to model the UI and
 * aggregate the data into a model that its values will be bound inside the UI
 */
class MotContactsFareSummeryViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Backing field for intent. It stays null until a caller assigns it, and while it is null no
     * prices or subtitles are produced.
     */
    private var _intent: GetContactsPricesIntent? = null

    /**
     * The activation intent the ticket prices are shown for
     */
    var intent: GetContactsPricesIntent?
        get() = _intent
        set(value) {
            // Assigns only when the new intent is not equal to the current one. Nothing observes
            // this field, so the UI state updates only on the next emission of one of the combined
            // flows.
            if (_intent != value) {
                _intent = value
            }
        }

    /**
     * Maps each emission of the configuration data part to the configuration or null.
     * calculateUiState treats a null configuration as having neither passenger key set.
     */
    private val configuration = getDataPartFlow<AppConfiguration>("CONFIGURATION").map { it.getOrNull() }

    /**
     * Starts empty and is replaced as a whole by each completed updateContactsPrices call, so the
     * UI shows only the main user until prices arrive.
     */
    val contactPrices = MutableStateFlow(emptyList<PaymentContactActivationPrice>())

    /**
     * Reloads the payment account on any broadcast it receives. It is registered only while
     * paymentAccountFlow is being collected.
     */
    private val paymentAccountUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModelScope.launch { updatePaymentAccount() }
        }
    }

    /**
     * Null until the first load finishes, and again whenever a load fails.
     */
    private val paymentAccount = MutableStateFlow<PaymentAccount?>(null)

    /**
     * Acquire [PaymentAccount] and send it to [calculateUiState] when it's done
     */
    private val paymentAccountFlow = paymentAccount
        .onSubscription {
            // The load runs after the subscription exists, so the collector cannot miss the loaded
            // value. It is launched rather than awaited here so that collection is not held up by
            // the network call.
            viewModelScope.launch { updatePaymentAccount() } // get PaymentAccount
        }
        .onStart {
            // Registered before collection starts, so account updates made while the screen is
            // shown trigger a reload.
            PaymentAccountManager.registerReceiver(app, paymentAccountUpdatesReceiver)
        }
        .onCompletion {
            // Runs when collection ends for any reason, including cancellation, so the receiver
            // does not outlive the collector.
            PaymentAccountManager.unregisterReceiver(app, paymentAccountUpdatesReceiver)
        }

    /**
     * Holds the number of anonymous passengers. Only updateContactsPrices sets it.
     */
    private val anonymousCount = MutableStateFlow(0)

    /**
     * combine emits once every source has produced a value; the three state flows provide one at
     * once. The flow is cold, so each new collector gets its own receiver registration and account
     * load.
     */
    val uiStateFlow = combine(configuration, contactPrices, paymentAccountFlow, anonymousCount) { configuration, contactPrices, paymentAccount, anonymousCount ->
        calculateUiState(configuration, contactPrices, paymentAccount, anonymousCount)
    }

    /**
     * Builds a row for the main user, one row per priced contact and a template row for anonymous
     * passengers. It then picks the most severe certificate status of the user and contacts, sums
     * the total fare and chooses the Exit or Entrance state.
     */
    private fun calculateUiState(configuration: AppConfiguration?, contacts: List<PaymentContactActivationPrice>, account: PaymentAccount?, anonymousCountValue: Int): UiState {

        // The main user and every anonymous passenger are shown the intent's own activation price.
        // Contacts use the price the back end returned for them.
        val fullPrice = intent?.activationPrice

        // Main user activation info
        val mainUserActivationInfo = ActivationInfo(
            contactId = null,
            contactImageRes = R.drawable.ic_user_24_on_surface_emphasis_low,
            contactEmail = account?.personalDetails?.email,
            contactDisplayName = app.getString(R.string.payment_mot_passenger_my_ticket),
            passengerFooter = buildPassengerSubtitle(intent),
            activationPrice = fullPrice,
            status = ProfileCertificateUi.getLatestAccountProfile(account)?.status
        )

        // Contacts activation info
        val contactsActivationInfo = contacts.map { contactActivationInfo ->
            val contact = contactActivationInfo.contact
            // Contacts provide no email, so their rows show only the display name.
            val contactPersonalInfo = contact.personalInfo

            ActivationInfo(
                contactId = contact.id,
                contactImageRes = R.drawable.ic_general_rider_24_on_surface_emphasis_low,
                // A payment contact's personal info holds no email.
                contactEmail = null,
                contactDisplayName = contactPersonalInfo.displayName,
                passengerFooter = buildPassengerSubtitle(intent),
                activationPrice = contactActivationInfo.activationPrice,
                status = ProfileCertificateUi.getLatestContactProfile(contact)?.status
            )
        }

        // Anonymous activation info
        val anonymousActivationInfo = ActivationInfo(
            contactId = null,
            contactImageRes = R.drawable.ic_general_rider_24_on_surface_emphasis_low,
            contactEmail = null,
            contactDisplayName = app.getString(R.string.multi_additional_passenger_anon),
            passengerFooter = buildPassengerSubtitle(intent),
            activationPrice = fullPrice,
            status = null
        )

        // Get most severe status of the main user and the contacts
        val mostSevereStatusIcon = contactsActivationInfo.mapNotNull { it.status }
            .fold(mainUserActivationInfo.status ?: PaymentCertificateStatus.NONE) { mostSevere, status -> maxOf(mostSevere, status) }

        // Calculate total fare to pay
        val selfTotal = intent?.activationPrice?.priceFor(anonymousCountValue + 1)
        // selfTotal prices the user together with the anonymous passengers in one call. For
        // example, 2 anonymous passengers gives priceFor(3). Contacts without a price are left out
        // of the sum.
        val contactsTotal = contactsActivationInfo.mapNotNull { it.activationPrice?.price }
        // totalPrice is null whenever the intent or its activation price is missing, even if
        // contacts are priced. The contact sum starts from zero in the self total's currency. For
        // example, a self total of 3.00 plus contacts at 1.50 and 2.00 gives 6.50.
        val totalPrice = selfTotal?.let {
            CurrencyAmount.plus(it, contactsTotal.fold(CurrencyAmount(it.currencyCode, BigDecimal.ZERO), CurrencyAmount::plus))
        }

        // Only an explicit true selects Exit. A null intent or a false flag falls through to
        // Entrance.
        return if (intent?.isExitScreen == true) {
            Exit(
                mainUserActivationInfo = mainUserActivationInfo,
                contactsActivationInfo = contactsActivationInfo,
                mostSevereStatusIcon = mostSevereStatusIcon,
                totalPrice = totalPrice
            )
        } else {
            // Only trains disallow anonymous passengers. A null intent therefore counts as
            // supported.
            val isAnonymousSupported = intent?.vehicleType != TransitType.VehicleType.TRAIN
            // For any non-train vehicle, adding passengers is always enabled, because
            // isAnonymousSupported makes both clauses true. For a train,
            // ADDITIONAL_PASSENGERS_ACTIVATION must be present and
            // TRAIN_ADDITIONAL_PASSENGER_ENABLED must be true.
            Entrance(
                mainUserActivationInfo = mainUserActivationInfo,
                contactsActivationInfo = contactsActivationInfo,
                anonymousActivationInfo = anonymousActivationInfo,
                anonymousCount = anonymousCountValue,
                mostSevereStatusIcon = mostSevereStatusIcon,
                isAnonymousSupported = isAnonymousSupported,
                isAddPassengerEnabled = run {
                    (configuration?.get(ConfigKeys.ADDITIONAL_PASSENGERS_ACTIVATION) != null || isAnonymousSupported)
                            && (intent?.vehicleType != TransitType.VehicleType.TRAIN
                            || configuration?.get(ConfigKeys.TRAIN_ADDITIONAL_PASSENGER_ENABLED) == true)
                },
                totalPrice = totalPrice
            )
        }
    }


    /**
     * Build the bottom subtitle of every ticket from the fare region name and the distance
     *
     * @param intent - which activation type bus or train
     * @return CharSequence
     */
    private fun buildPassengerSubtitle(intent: GetContactsPricesIntent?): CharSequence? {
        // Only bus intents get a subtitle. Station intents and a null intent return null.
        return when (intent) {
            is GetContactsPricesIntent.GetContactsPricesBusIntent -> {
                val regionName = intent.activationFare.regionFare.region.name
                // The fare radius is converted to display units and truncated to a whole number
                // before it is formatted.
                val distance = DistanceUtils.convertDistance(app, intent.fareInfo.radius.toFloat()).toInt()
                val passengerDistance = app.getString(R.string.payment_mot_passenger_distance, DistanceUtils.formatDistance(app, distance))
                // Empty parts are skipped, so a blank region name leaves only the distance line.
                StringUtils.joinNonEmptyVarargs(StringUtils.LINE_SEPARATOR, regionName, passengerDistance)

            }
            else -> null
        }
    }

    /**
     * Sends the [intent] and the [contactIds] to back-end to request a price calculation,
     * updates [contactPrices] with the calculation returned from back-end
     */
    fun updateContactsPrices(
        anonymousCount: Int,
        requestContext: RequestContext,
        intent: GetContactsPricesIntent,
        contactIds: List<String>
    ) {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. The anonymous
        // count is set before the request, so the total updates before the prices arrive.
        viewModelScope.launch {
            this@MotContactsFareSummeryViewModel.anonymousCount.value = anonymousCount

            // The server path and API path are given as string resource ids, and the response is
            // parsed into ContactsPricesResponse.
            val request = ContactsPricesRequest(
                requestContext,
                R.string.server_path_app_server_secured_url,
                R.string.api_path_get_contacts_prices,
                true,
                ContactsPricesResponse::class.java
            )

            contactIds.joinToString()

            // The protocol intent is built from the app-side intent subtype. The bus and station
            // variants are set through separate setters on the same wrapper type.
            request.requestBody = MVPTBGetContactsPricesRequest(
                when (intent) {
                    is GetContactsPricesIntent.GetContactsPricesBusIntent -> {
                        MVPTBGetContactsPricesIntent().apply {
                            setBusIntent(
                                MVPTBGetContactsPricesBusIntent(
                                    MVPTBFareInfo(intent.fareInfo.radius, intent.fareInfo.fareCode.value),
                                    ActivationMapper.toRegionPrice(intent.regionPrice)
                                ).apply {
                                    // Optional protocol fields are assigned and then flagged with
                                    // their mark call, as is also done for destinationStopId
                                    // below.
                                    originRegionId = intent.regionPrice.region.id.value
                                    markOriginRegionIdSet()
                                }
                            )
                        }
                    }

                    is GetContactsPricesIntent.GetContactsPricesStationIntent -> {
                        MVPTBGetContactsPricesIntent().apply {
                            setStationIntent(
                                MVPTBGetContactsPricesStationIntent(
                                    ReportCategoryConverter.encodeTransitType(intent.transitType),
                                    intent.stopId
                                ).apply {
                                    // price and fullPrice are sent only when the intent carries an
                                    // activation price. Otherwise both stay unset.
                                    intent.activationPrice?.let {
                                        price = ProtocolConverters.toMVCurrencyAmount(it.price)
                                        fullPrice = ProtocolConverters.toMVCurrencyAmount(it.fullPrice)
                                    }
                                    // A destination stop is optional and is sent only when it is
                                    // present.
                                    intent.destinationStopId?.let {
                                        destinationStopId = it
                                        markDestinationStopIdSet()
                                    }

                                    // The station fare info is optional, unlike the bus variant,
                                    // which always sends one.
                                    intent.fareInfo?.let {
                                        fareInfo = MVPTBFareInfo(it.radius, it.fareCode.value)
                                    }
                                }
                            )
                        }
                    }
                },
                contactIds
            )

            // Suspends until the back end answers.
            val result = request.execute()
            // A null list in the response clears the contact rows instead of leaving the previous
            // prices.
            contactPrices.value = result.contactPrices.orEmpty()
        }
    }

    /**
     * Every exception from the account lookup is turned into null, so a failed load shows no email
     * for the main user and a default status.
     */
    private suspend fun updatePaymentAccount() {

        // load the user's payment account, null when it fails
        paymentAccount.value = runCatching { PaymentAccountManager.getInstance().getPaymentAccount(false).await() }.getOrNull()
    }

    /**
     * Both states expose the total and a plurals resource id for the screen's confirm text. Each
     * subtype has a different default.
     */
    sealed interface UiState {

        val validateTextResId: Int
        val totalPrice: CurrencyAmount?

        data class Entrance(
            val mainUserActivationInfo: ActivationInfo,
            val contactsActivationInfo: List<ActivationInfo>,
            val anonymousActivationInfo: ActivationInfo,
            val anonymousCount: Int,
            val mostSevereStatusIcon: PaymentCertificateStatus?,
            val isAnonymousSupported: Boolean,
            val isAddPassengerEnabled: Boolean,
            override val totalPrice: CurrencyAmount?,
            override val validateTextResId: Int = R.plurals.payment_mot_passenger_pay
        ) : UiState

        /**
         * Exit carries no anonymous passenger fields, so exit screens cannot show or add anonymous
         * riders.
         */
        data class Exit(
            val mainUserActivationInfo: ActivationInfo,
            val contactsActivationInfo: List<ActivationInfo>,
            val mostSevereStatusIcon: PaymentCertificateStatus?,
            override val totalPrice: CurrencyAmount?,
            override val validateTextResId: Int = R.plurals.payment_mot_passenger_exit_ticket
        ) : UiState
    }
}
