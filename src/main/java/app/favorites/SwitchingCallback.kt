/*
 * Implements many callback interfaces in a single class and uses the integer flag to choose which
 * job each callback does, casting flagParam to the object that job needs. Depending on the branch,
 * it updates screens when tasks finish, converts stored values from the wire format into app
 * models, builds a summary of each agency's wallet, answers WebView permission requests, or
 * filters favorites and time frequencies. Each method switches on flag, and any value it does not
 * list falls into its else branch. The flag and flagParam must therefore be chosen together for
 * the interface method that will actually be called.
 */
package app.favorites

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Build
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View
import android.webkit.PermissionRequest
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.activations.FeatureActionClickListener
import app.ads4.AdsManager
import app.bridge.ProtocolConverters
import app.broadcast.LocalBroadcastManagers
import app.camera.CameraOutputSurface
import app.capture.CameraPipeline
import app.clicks3.ClickDispatcher
import app.collections3.Converter
import app.collections3.Predicate
import config.AppConfiguration
import app.fragments.FragmentTransactions
import app.futures.ResultCallback
import callbacks.MultiListener
import log.Logger2
import app.map.MapImage
import app.fentetix.ui.MapImageProvider
import app.onboarding.ActivityClickListener
import app.payment.contacts.ContactsSettingsFragment
import ticketing.TicketingProtocol as TicketingProtocolUtils
import app.callbacks4.RegistrationPresenter
import app.resources.StringIds
import app.results.Provider
import app.storedvalue.StoredValueInfo
import app.resources7.PluralsIds as PluralIds
import app.ticketing.TicketingUpdater
import app.resources7.ViewIds
import app.util.CompatUtils
import app.util.ImmutablePair
import app.util.TextUtilities
import ticketing.validation.CartSummary
import app.wallet.config.AgencyEntry
import app.wallet.config.TicketingConfiguration
import app.web.PermissionRequestHandler

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.cytadex.app.intro.UserCreationFailureActivity
import com.cytadex.app.useraccount.manager.favorites.FavoriteStop
import com.cytadex.commons.utils.LayoutDirectionUtils
import com.cytadex.location.LocationSettingsChecker
import com.cytadex.fentetix.FenteTixRideDetailsActivity
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PersonalDetails
import com.cytadex.payment.account.personalinfo.PaymentAccountDetailsActivity
import com.cytadex.ticketing.message.TicketAgencyMessage
import com.cytadex.ticketing.storedvalue.StoredValueStatus
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketAgency
import com.cytadex.ticketing.validation.TicketValidationActivity
import com.cytadex.ticketing.validation.provider.agency.AgencySummaryInfo
import com.cytadex.ticketing.wallet.WalletState
import com.cytadex.util.CurrencyAmount
import com.cytadex.util.phone.PhoneUtils
import com.cytadex.util.time.Time
import com.cytadex.util.time.TimeFrequency
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.ticketingV2.MVStoredValue
import com.telmezo.cytadex.protocol.ticketingV2.MVStoredValueStatus

import java.util.Formatter
import java.util.Locale
import java.util.concurrent.CountDownLatch

/**
 * flagParam is the only state. It is the object the chosen branch reads or changes. If it is
 * paired with the wrong flag, the cast at the top of that branch throws ClassCastException.
 */
public final class SwitchingCallback(
  public val flagParam: Any?,
  public val flag: Int
) : Predicate<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    ResultCallback,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    Provider<Any?>,
    Converter<Any?, Any?> {
  /**
   * Flag 2 applies the result of the contact picker to the settings fragment. Every other flag
   * treats the result as a map of runtime permission grants for the WebView request that is
   * waiting.
   */
  override fun onResult(result: Any?) {
    when (flag) {
      2 -> {
        val fragment: ContactsSettingsFragment = flagParam as ContactsSettingsFragment
        val existingIds: MutableSet<String> = fragment.contactIds
        val result: ActivityResult = result as ActivityResult
        // -1 is Activity.RESULT_OK, so a cancelled picker leaves the stored ids unchanged.
        if (result.resultCode == -1) {
          val data: Intent? = result.data
          if (data != null) {
            // If the extra is missing, an empty list is used, so the stored ids are still cleared
            // below.
            val selectedContactIds: List<String> = data
                .getStringArrayListExtra("contactIds") ?: emptyList()
            // The set is cleared before adding, so the picked ids replace the old ones instead of
            // merging with them.
            existingIds.clear()
            existingIds.addAll(selectedContactIds)
            // The summary shows the number of stored ids, so three picked contacts display as 3.
            val contactsSummary: String = existingIds.size.toString()
            fragment.itemView.setAccessoryText(contactsSummary)
            // The toast count comes from the returned list, not the set, so duplicate ids in the
            // extra are counted again.
            if (!selectedContactIds.isEmpty()) {
              Toast.makeText(fragment.requireContext(),
                  fragment.resources.getQuantityString(
                      PluralIds.payment_account_contacts_addition, selectedContactIds.size,
                  ), Toast.LENGTH_SHORT).show()
            }
          }
        }
      }
      else -> {
        val handler: PermissionRequestHandler = flagParam as PermissionRequestHandler
        val permissions: Map<String, Boolean> = result as Map<String, Boolean>
        // getAndSet(null) removes the request as it is read, so a second result for the same
        // request finds null and does nothing.
        val pendingRequest: PermissionRequest? = handler.pendingRequest.getAndSet(null)
        if (pendingRequest != null) {
          val resources: Array<String> = pendingRequest.resources
          // WebView video and audio capture are granted through the camera and microphone
          // runtime permissions
          val convertedPermissions: Array<String> = Array<String>(resources.size) { "" }
          // For example, [RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE] becomes [CAMERA,
          // RECORD_AUDIO]. Any other resource string is copied unchanged.
          for (index in resources.indices) {
            val resource: String = resources[index]
            val convertedResource: String = if (resource == PermissionRequest.RESOURCE_VIDEO_CAPTURE)
                Manifest.permission.CAMERA else if (resource == PermissionRequest.RESOURCE_AUDIO_CAPTURE)
                Manifest.permission.RECORD_AUDIO else resource
            convertedPermissions[index] = convertedResource
          }
          // Grants are mapped back from CAMERA and RECORD_AUDIO to the WebView resource names,
          // because PermissionRequest.grant expects WebView resource strings, not Android
          // permission names.
          val allowedPermissions: MutableList<String> = ArrayList<String>(convertedPermissions.size)
          for (index in convertedPermissions.indices) {
            var permission: String = convertedPermissions[index]
            // A permission that is missing from the map or mapped to false is left out. With
            // {CAMERA=true, RECORD_AUDIO=false}, only video capture is granted.
            if (permissions[permission] == true) {
              if (permission == Manifest.permission.CAMERA) {
                permission = PermissionRequest.RESOURCE_VIDEO_CAPTURE
              } else if (permission == Manifest.permission.RECORD_AUDIO) {
                permission = PermissionRequest.RESOURCE_AUDIO_CAPTURE
              }
              allowedPermissions.add(permission)
            }
          }
          // If nothing was allowed, an empty array is passed.
          pendingRequest.grant(allowedPermissions.toTypedArray())
        }
      }
    }
  }

  /**
   * The key is ignored. The future comes from a MultiListener built from the pipeline step and the
   * code 18.
   */
  override fun apply(key: Any?): ListenableFuture<Any?> {
    val step: CameraPipeline.Step = flagParam as CameraPipeline.Step
    return CallbackToFutureAdapter.getFuture(MultiListener(step, 18))
  }

  /**
   * Flag 15 turns an agency entry into an AgencySummaryInfo from the wallet. Every other flag
   * converts a protocol stored value into a StoredValueInfo.
   */
  override fun convert(input: Any?): Any? {
    when (flag) {
      15 -> {
        val walletState: WalletState = flagParam as WalletState
        val agency: TicketAgency = (input as AgencyEntry).agency
        // If storedValues is null, or no entry has this agency, balanceAndStatus is null.
        val storedValue: StoredValueInfo? = walletState.storedValues?.firstOrNull { it ->
            agency == it.agency }
        val balanceAndStatus: ImmutablePair<CurrencyAmount, StoredValueStatus>? =
            if (storedValue != null) ImmutablePair(storedValue.balance, storedValue.status) else null
        val tickets: Iterable<Ticket> = walletState.tickets
        // The total count uses every ticket, while the first ticket id and the filtered count use
        // only tickets passing DEFAULT_FILTER.
        val filteredTickets: Iterable<Ticket> = walletState.getTickets(emptySet(),
            WalletState.DEFAULT_FILTER)
        val firstTicket: Ticket? = filteredTickets.firstOrNull { it -> agency == it.agency }
        val ticketCount: Int = tickets.count { it -> agency == it.agency }
        val filteredTicketCount: Int = filteredTickets.count { it -> agency == it.agency }
        val firstTicketId: String? = firstTicket?.id
        // The activated count uses all tickets, not only the filtered ones.
        val activatedTicketCount: Int = tickets.count { it ->
            it.activation != null && agency == it.agency }
        // Messages are looked up by agency.key. The first one whose endTime is still in the future
        // is kept, and the result is null if there is none.
        val message: TicketAgencyMessage? = walletState.agencyMessages[agency.key]?.firstOrNull { it ->
            it.endTime > System.currentTimeMillis() }
        return AgencySummaryInfo(agency, balanceAndStatus, ticketCount, filteredTicketCount,
            firstTicketId, activatedTicketCount, message)
      }
      else -> {
        val configuration: TicketingConfiguration = flagParam as TicketingConfiguration
        val storedValue: MVStoredValue = input as MVStoredValue
        val providerId: ServerId = ServerId(storedValue.providerId)
        // agency is null when no configured agency matches the provider id and agency key.
        val agency: TicketAgency? = TicketingProtocolUtils.findAgency(configuration,
            providerId, storedValue.agencyKey)
        val balance: CurrencyAmount = ProtocolConverters.toCurrencyAmount(storedValue.balance)
        // Any status not mapped here throws IllegalStateException, so the conversion fails instead
        // of guessing a status.
        val status: StoredValueStatus = when (storedValue.status) {
            MVStoredValueStatus.OK -> StoredValueStatus.OK
            MVStoredValueStatus.LOW_BALANCE -> StoredValueStatus.LOW_BALANCE
            MVStoredValueStatus.UNLIMITED -> StoredValueStatus.UNLIMITED
            else -> throw IllegalStateException("Unknown status: ${storedValue.status}")
        }
        val autoloadEnabled: Boolean = storedValue.isAutoloadEnabled
        // isSetAutoloadAmount separates a missing amount, which becomes null, from a set one.
        val autoloadAmount: CurrencyAmount? = if (storedValue.isSetAutoloadAmount())
            ProtocolConverters.toCurrencyAmount(storedValue.autoloadAmount) else null
        return StoredValueInfo(providerId, agency, balance, status,
            autoloadEnabled, autoloadAmount,)
      }
    }
  }

  /**
   * Stores the completer on the surface so the surface can complete its close future later.
   * CallbackToFutureAdapter uses the returned string only as a label in the future's toString.
   */
  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
    (flagParam as CameraOutputSurface).closeCompleter = completer
    return "SurfaceOutputImpl close future complete"
  }

  /**
   * Flag 0 keeps favorites that are not in the list. Every other flag keeps time frequencies whose
   * range start or end falls on the same day as the given time.
   */
  override fun test(key: Any?): Boolean {
    when (flag) {
      0 -> {
        val stopList: ArrayList<*> = flagParam as ArrayList<*>
        val favorite: FavoriteStop = key as FavoriteStop
        // contains compares with equals, so a favorite equal to one already in the list is
        // filtered out.
        return !stopList.contains(favorite)
      }
      else -> {
        val time: Time = flagParam as Time
        val timeFrequency: TimeFrequency = key as TimeFrequency
        // Only the two ends of the range are checked. A range from Monday 23:00 to Tuesday 01:00
        // matches a Tuesday time through max. A range from Monday to Wednesday does not match a
        // Tuesday time.
        return TimeUtils.isSameDay(timeFrequency.timeRange.min.toLong(),
            time.getTimeMillis()) || TimeUtils.isSameDay(timeFrequency.timeRange.max.toLong(), time.getTimeMillis(),)
      }
    }
  }

  /**
   * Flags 4, 9 and 11 only notify their target and ignore the task's outcome. Every other flag
   * fills the payment account details screen from the task result.
   */
  override fun onComplete(result: Task<Any?>) {
    when (flag) {
      4 -> {
        val presenter: RegistrationPresenter = flagParam as RegistrationPresenter
        presenter.onTaskComplete()
      }
      9 -> {
        val activity: FenteTixRideDetailsActivity =
            flagParam as FenteTixRideDetailsActivity
        activity.refresh()
      }
      11 -> {
        val pendingResult: BroadcastReceiver.PendingResult = flagParam as BroadcastReceiver.PendingResult
        // Finishing the pending result tells the system that the asynchronous work started by the
        // broadcast receiver is done.
        pendingResult.finish()
      }
      else -> {
        val activity: PaymentAccountDetailsActivity = flagParam as PaymentAccountDetailsActivity
        activity.hideProgress()
        // A failed task is handled the same way as a successful one that returned null.
        activity.paymentAccount = if (result.isSuccessful) result.getResult() as PaymentAccount? else null
        val account: PaymentAccount? = activity.paymentAccount
        // With no account to show, an error toast appears and the activity closes.
        if (account == null) {
          Toast.makeText(activity,
              StringIds.general_error_title,
              Toast.LENGTH_SHORT).show()
          activity.finish()
        } else {
          // configuration may be null. It is passed to formatName as it is.
          val configuration: AppConfiguration? = activity.getAppDataPart("CONFIGURATION")
            as AppConfiguration?
          val details: PersonalDetails = account.personalDetails
          val contactName: String? = PersonalDetails.formatName(configuration, details)
          val contactEmail: String? = details.email
          // A null or empty name or email is shown as an empty subtitle.
          activity.nameItem.setSubtitle(if (TextUtilities.isEmpty(contactName)) ""
              else contactName)
          activity.emailItem.setSubtitle(if (TextUtilities.isEmpty(contactEmail)) ""
              else contactEmail)
          val phoneView: TextView = activity.phoneItem.getSubtitleView()
          val isRtl: Boolean = LayoutDirectionUtils.isRtl(activity)
          val rtlAlignment: Int = if (isRtl) View.TEXT_ALIGNMENT_VIEW_END else View.TEXT_ALIGNMENT_VIEW_START
          val rtlGravity: Int = if (isRtl) Gravity.END else Gravity.START
          // On JELLY_BEAN_MR1 and later, text alignment follows the layout direction. On older
          // versions, gravity is used instead.
          if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            phoneView.setTextAlignment(rtlAlignment)
          } else {
            phoneView.setGravity((rtlGravity))
          }
          // Phone numbers always read left to right
          phoneView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
          val phoneNumber: String? = account.personalDetails.phoneNumber
          phoneView.setText(if (phoneNumber != null) PhoneUtils.format(activity,
              phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL,)
          else "")
          // -1 marks a missing birth date, which is shown as an empty string.
          val dateTimestamp: Long = details.birthDate
          // The date is formatted in UTC with the same start and end, so one numeric date with the
          // year is shown, independent of the device time zone.
          val formattedDate: String = if (dateTimestamp == -1L) ""
          else DateUtils.formatDateRange(activity, Formatter(), dateTimestamp,
              dateTimestamp,
              DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE,
              "UTC",).toString()
          activity.birthDateItem.setSubtitle(formattedDate)
          // The address parts are joined with DEFAULT_DELIMITER. The country appears as its
          // display name followed by the code, so "FR" on an English device gives "France (FR)". A
          // null address gives an empty string.
          activity.addressItem.setSubtitle(details.address?.let { it -> TextUtilities.joinNonEmpty(
              TextUtilities.DEFAULT_DELIMITER, it.line1, it.line2, it.city, String.format(null, "%1\$s (%2\$s)",
              Locale(CompatUtils.getLocale(activity.resources.configuration).language,
                  it.countryCode).displayCountry, it.countryCode,), it.state, it.postalCode,) } ?: "")
        }
      }
    }
  }

  /**
   * Flag 7 announces a ticketing update, flag 10 shows the validation receipt, and every other
   * flag chooses a location failure screen.
   */
  override fun onSuccess(result: Any?) {
    when (flag) {
      7 -> {
        val updater: TicketingUpdater = flagParam as TicketingUpdater
        // The broadcast goes through the local broadcast manager built from the updater's context,
        // so only receivers registered there get the update action.
        LocalBroadcastManagers.getInstance(updater.context)
            .sendBroadcast(Intent("com.cytadex.ticketing.action.updated"))
      }
      10 -> {
        val activity: TicketValidationActivity = flagParam as TicketValidationActivity
        val cartSummary: CartSummary = result as CartSummary
        // The progress indicator is hidden before the receipt fragment replaces the content.
        activity.hideProgress()
        val fragment: Fragment = cartSummary.createFragment(activity.validationData)
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        // The same fragment manager is passed as both arguments to begin.
        val transaction: FragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager)
        // The receipt fragment replaces whatever is in ticket_receipt_content, with no tag. commit
        // schedules the change instead of running it immediately.
        transaction.replace(ViewIds.ticket_receipt_content, fragment, null)
        transaction.commit()
      }
      else -> {
        val activity: UserCreationFailureActivity = flagParam
          as UserCreationFailureActivity
        // A null result makes all three checks false, which leads to the last branch.
        val locationResult: LocationSettingsChecker.Result? = result as LocationSettingsChecker.Result?
        val isLocationAvailable: Boolean = locationResult?.isLocationAvailable() == true
        val canUpgradeLocationSettings: Boolean = locationResult?.canUpgradeLocationSettings() == true
        val apiExceptionCanUpgradeLocationSettings: Boolean = locationResult?.isResolvable() == true
        // The branches are checked in this order: available and upgradable first, then resolvable,
        // then permanent. For example, available but not upgradable and resolvable gives the
        // second screen.
        if (isLocationAvailable && canUpgradeLocationSettings) {
          activity.trackFailure("location_not_detected")
          activity.setContentView(R.layout.location_not_detected_layout)
          val view: View = activity.findViewById<View>(R.id.location_not_detected)
          // The ActivityClickListener codes 1 here and 0 in the last branch decide what the
          // primary button does.
          view.findViewById<View>(R.id.primary_button).setOnClickListener(ActivityClickListener(activity, 1),)
        } else if (apiExceptionCanUpgradeLocationSettings) {
          activity.trackFailure("location_services_unavailable")
          activity.setContentView(R.layout.location_service_off_layout)
          val view: View = activity.findViewById<View>(R.id.location_service_off)
          // The secondary button gets the location result so it can act on the resolvable settings
          // problem.
          view.findViewById<View>(R.id.primary_button).setOnClickListener(ClickDispatcher(activity, 15),)
          view.findViewById<View>(R.id.secondary_button)
              .setOnClickListener(FeatureActionClickListener(10, activity, locationResult),)
        } else {
          // This screen is also shown for a null result.
          activity.trackFailure("location_services_unavailable_permanently")
          activity.setContentView(R.layout.location_services_not_present_layout)
          val view: View = activity.findViewById<View>(R.id.location_services_not_present)
          view.findViewById<View>(R.id.primary_button).setOnClickListener(ActivityClickListener(activity, 0),)
        }
      }
    }
  }

  /**
   * Flag 3 logs the ads initialization and returns a task with the two flags. Flag 5 releases a
   * latch. Every other flag collects map images.
   */
  override fun then(task: Task<Any?>): Any? {
    when (flag) {
      3 -> {
        val adsManager: AdsManager = flagParam as AdsManager
        val isInitialized: Boolean = adsManager.isInitialized()
        // isSuccessful is checked first because reading the result of a failed task throws. Only a
        // true result counts as remote config.
        val isRemoteConfig: Boolean = task.isSuccessful && task.result == true
        Logger2.debug("MobileAdsManager",
            "MobileAds sdk initialization done: isInitialized=%s, isRemoteConfig=%s",
            isInitialized,
            isRemoteConfig,)
        // Returns a finished Task, so the continuation's result is itself a task holding the pair.
        return Tasks.forResult(ImmutablePair(isInitialized, isRemoteConfig))
      }
      5 -> {
        val latch: CountDownLatch = flagParam as CountDownLatch
        // The latch is counted down whatever the outcome, so a waiting thread resumes even when
        // the task failed.
        latch.countDown()
        return null
      }
      else -> {
        val provider: MapImageProvider = flagParam as MapImageProvider
        // A successful task with a null result is treated as a failure, so no third image is
        // added.
        val isTaskSuccessful: Boolean = task.isSuccessful && task.result != null
        // The capacity matches the output: the primary and secondary images, plus the task's image
        // only on success.
        val outputListSize: Int = if (isTaskSuccessful) 3 else 2
        val outputList: ArrayList<Any?> = ArrayList(outputListSize)
        outputList.add(provider.primaryImage)
        outputList.add(provider.secondaryImage)
        if (isTaskSuccessful) {
          outputList.add(task.result as MapImage)
        }
        // The order is always primary, secondary, then the optional task image.
        return outputList
      }
    }
  }
}
