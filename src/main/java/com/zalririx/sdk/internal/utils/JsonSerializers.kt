/*
 * Builds the one kotlinx.serialization Json instance shared across the SDK and exposes it directly
 * and as a Retrofit converter factory. A SerializersModule first binds plain types such as
 * Instant, UUID and URL, plus several id, name and status types, to contextual serializers. It
 * then registers, for each interface or abstract domain type, which Rest subclasses stand for it
 * and what happens when a JSON object's discriminator matches none of them. The Json built from
 * that module ignores unknown keys and omits default-valued properties, and everything converted
 * through jsonConverterFactory or getJson uses those same settings.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.pass.PassMeta
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileName
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileRest
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import com.zalririx.sdk.api.domains.user.payment.UnknownPaymentProviderException
import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TicketData
import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyNonPTLegRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyPTLegRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyV3Rest
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest
import com.zalririx.sdk.internal.adapters.json.pass.GenericPassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFarePassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFareRest
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.SwissPassRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffPassRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownRest
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonesRest
import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.CommunityRest
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.GeoJsonPointRest
import com.zalririx.sdk.internal.domains.StationRest
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.PowerEvent
import com.zalririx.sdk.internal.domains.events.SyncFailureEvent
import com.zalririx.sdk.internal.domains.events.TicketClosedEvent
import com.zalririx.sdk.internal.domains.events.TicketOpenedEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.domains.events.WarningEvent
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataEvent
import com.zalririx.sdk.internal.domains.invoice.InvoiceTransactionRest
import com.zalririx.sdk.internal.domains.invoice.JourneyBatchInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.JourneyCorrectionInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.JourneyInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.VoucherInvoiceItemRest
import com.zalririx.sdk.internal.domains.passinfo.GenericPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.HalfFarePassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.SwissPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.TariffPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.VvvCardPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.ZonePassInfoRest
import com.zalririx.sdk.internal.domains.passmeta.GenericPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.HalfFarePassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.SwissPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.TariffPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.VvvCardPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.ZonesPassMetaRest
import com.zalririx.sdk.internal.domains.user.payment.AdyenPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.BillwerkPlusPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.DatatransPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.MobilePayPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.methods.AmericanExpressPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ApplePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.BancontactPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ByjunoPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ChinaUnionPayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.DankortPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.EasyPayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.GooglePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.JcbPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.KlarnaPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.MasterCardPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.MobilePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.PayPalPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.PostFinancePaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.RekaPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.SepaLastschriftPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.TwintPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.VisaPaymentMethodRest
import com.zalririx.sdk.internal.services.tracking.domain.BarcodeRest
import com.zalririx.sdk.internal.services.tracking.domain.Bike
import com.zalririx.sdk.internal.services.tracking.domain.Dog
import com.zalririx.sdk.internal.services.tracking.domain.Empty
import com.zalririx.sdk.internal.services.tracking.domain.Human
import com.zalririx.sdk.internal.services.tracking.domain.ImageRest
import com.zalririx.sdk.internal.services.tracking.domain.ImageTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.Nova
import com.zalririx.sdk.internal.services.tracking.domain.NovaDVTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.NovaPt
import com.zalririx.sdk.internal.services.tracking.domain.NovaTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.Sncb
import com.zalririx.sdk.internal.services.tracking.domain.StringCode
import com.zalririx.sdk.internal.services.tracking.domain.StringCodeRest
import com.zalririx.sdk.internal.services.tracking.domain.StringCodeTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.Uic918_3TicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.User

import java.net.URL
import java.util.UUID

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

private val serializersModule = SerializersModule {
    // The contextual entries only take effect on @Contextual properties or explicit getContextual
    // lookups. A plain Instant, UUID or URL property without that mark is not routed through these
    // serializers.
    contextual(Instant::class, InstantEpochMillisSerializer)

    contextual(UUID::class, UuidSerializer)

    contextual(URL::class, UrlSerializer)

    contextual(Ticket::class, TicketSerializer)

    // Community and PaymentProfile are registered twice, once here and once as polymorphic bases
    // below. A property marked @Contextual uses the serializer listed here. A property typed by
    // the interface without that mark goes through the polymorphic table and its discriminator.
    contextual(Community::class, CommunitySerializer)

    contextual(CommunityId::class, CommunityIdSerializer)

    contextual(JourneyCheckoutReason::class, JourneyCheckoutReasonSerializer)

    contextual(NonPTTransportType::class, NonPTTransportTypeSerializer)

    contextual(PaymentProfile::class, PaymentProfileSerializer)

    contextual(PaymentProfileId::class, PaymentProfileIdSerializer)

    contextual(BillingAccount::class, BillingAccountSerializer)

    contextual(Tag::class, TagSerializer)

    contextual(PaymentProfileName::class, PaymentProfileNameSerializer)

    contextual(BillingAccountName::class, BillingAccountNameSerializer)

    contextual(Zone::class, ZoneSerializer)

    contextual(TariffId::class, TariffIdSerializer)

    contextual(UserClientOption::class, UserClientOptionSerializer)

    contextual(Transaction.Status::class, TransactionStatusSerializer)

    // PaymentMethodExpiry has no dedicated serializer object in this list. Its entry is built by
    // passing PaymentMethodExpiryRest's generated serializer to SerializationFormatterPlaceholder.
    contextual(PaymentMethodExpiry::class, SerializationFormatterPlaceholder(PaymentMethodExpiryRest.serializer()))

    // Unknown subtypes either fall back to a generic representation or fail with a throwing serializer.
    polymorphic(Station::class) {
        // The subclass entry is what lets a StationRest be encoded as a Station, written with its
        // serial name as the discriminator, which defaults to the key "type" because the builder
        // sets no other.
        subclass(StationRest::class, StationRest.serializer())
        // The default deserializer receives the discriminator value, or null when the key is
        // absent, and ignores it here. So {"type":"anything-else",...} and an object with no
        // "type" key both decode as StationRest.
        defaultDeserializer { StationRest.serializer() }
    }

    polymorphic(Tariff::class) {
        // The fully qualified name is required because the TariffRest imported above is a
        // different class from the json.pass package, used for SwissPassTravelcard. With no
        // subclass listed, every polymorphically decoded Tariff becomes this TariffRest, whatever
        // its discriminator.
        defaultDeserializer { com.zalririx.sdk.internal.domains.pass.tariff.TariffRest.serializer() }
    }

    // Only InvoiceTransactionRest's discriminator decodes normally. Any other value, or a missing
    // one, is handed to ThrowingSerializer rather than to a generic class as Station does.
    polymorphic(Transaction::class) {
        subclass(InvoiceTransactionRest::class, InvoiceTransactionRest.serializer())
        defaultDeserializer { ThrowingSerializer() }
    }

    // PaymentProfile has only a fallback, so any discriminator, or none, decodes to
    // PaymentProfileRest.
    polymorphic(PaymentProfile::class) {
        defaultDeserializer { PaymentProfileRest.serializer() }
    }

    polymorphic(Community::class) {
        subclass(CommunityRest::class, CommunityRest.serializer())
        defaultDeserializer { CommunityRest.serializer() }
    }

    // The discriminator picks one of four invoice item kinds. For example, an object whose "type"
    // equals VoucherInvoiceItemRest's serial name is decoded by
    // VoucherInvoiceItemRest.serializer(), while an unlisted value goes to ThrowingSerializer.
    polymorphic(InvoiceItem::class) {
        subclass(JourneyBatchInvoiceItemRest::class, JourneyBatchInvoiceItemRest.serializer())
        subclass(JourneyInvoiceItemRest::class, JourneyInvoiceItemRest.serializer())
        subclass(JourneyCorrectionInvoiceItemRest::class, JourneyCorrectionInvoiceItemRest.serializer())
        subclass(VoucherInvoiceItemRest::class, VoucherInvoiceItemRest.serializer())
        defaultDeserializer { ThrowingSerializer() }
    }

    // This block lists eighteen PaymentMethod subclasses but sets no fallback. The fallback comes
    // from the second polymorphic(PaymentMethod::class) block further down, and the builder merges
    // both blocks into one table for this base class.
    polymorphic(PaymentMethod::class) {
        subclass(AmericanExpressPaymentMethodRest::class, AmericanExpressPaymentMethodRest.serializer())
        subclass(BancontactPaymentMethodRest::class, BancontactPaymentMethodRest.serializer())
        subclass(ByjunoPaymentMethodRest::class, ByjunoPaymentMethodRest.serializer())
        subclass(EasyPayPaymentMethodRest::class, EasyPayPaymentMethodRest.serializer())
        subclass(KlarnaPaymentMethodRest::class, KlarnaPaymentMethodRest.serializer())
        subclass(MasterCardPaymentMethodRest::class, MasterCardPaymentMethodRest.serializer())
        subclass(PayPalPaymentMethodRest::class, PayPalPaymentMethodRest.serializer())
        subclass(PostFinancePaymentMethodRest::class, PostFinancePaymentMethodRest.serializer())
        subclass(RekaPaymentMethodRest::class, RekaPaymentMethodRest.serializer())
        subclass(SepaLastschriftPaymentMethodRest::class, SepaLastschriftPaymentMethodRest.serializer())
        subclass(TwintPaymentMethodRest::class, TwintPaymentMethodRest.serializer())
        subclass(VisaPaymentMethodRest::class, VisaPaymentMethodRest.serializer())
        subclass(GooglePayPaymentMethodRest::class, GooglePayPaymentMethodRest.serializer())
        subclass(ApplePayPaymentMethodRest::class, ApplePayPaymentMethodRest.serializer())
        subclass(MobilePayPaymentMethodRest::class, MobilePayPaymentMethodRest.serializer())
        subclass(DankortPaymentMethodRest::class, DankortPaymentMethodRest.serializer())
        subclass(ChinaUnionPayPaymentMethodRest::class, ChinaUnionPayPaymentMethodRest.serializer())
        subclass(JcbPaymentMethodRest::class, JcbPaymentMethodRest.serializer())
    }

    // Legs decode only as a PT or a non-PT leg. Any other discriminator goes to
    // ThrowingSerializer, so the whole enclosing journey fails to decode with it.
    polymorphic(JourneyLeg::class) {
        subclass(JourneyPTLegRest::class, JourneyPTLegRest.serializer())
        subclass(JourneyNonPTLegRest::class, JourneyNonPTLegRest.serializer())
        defaultDeserializer { ThrowingSerializer() }
    }

    // Like Tariff and PaymentProfile, JourneyV3 has only a fallback, so every decoded JourneyV3
    // becomes JourneyV3Rest.
    polymorphic(JourneyV3::class) {
        defaultDeserializer { JourneyV3Rest.serializer() }
    }

    // The six pass kind names listed here recur in the PassRest, PassMeta and PassInfo tables
    // below. Each table registers its own classes, so a kind present in one is not known to the
    // others.
    polymorphic(JourneyV3.Pass::class) {
        subclass(JourneyV3Rest.Pass.Tariff::class, JourneyV3Rest.Pass.Tariff.serializer())
        subclass(JourneyV3Rest.Pass.Zones::class, JourneyV3Rest.Pass.Zones.serializer())
        subclass(JourneyV3Rest.Pass.HalfFare::class, JourneyV3Rest.Pass.HalfFare.serializer())
        subclass(JourneyV3Rest.Pass.SwissPass::class, JourneyV3Rest.Pass.SwissPass.serializer())
        subclass(JourneyV3Rest.Pass.Generic::class, JourneyV3Rest.Pass.Generic.serializer())
        subclass(JourneyV3Rest.Pass.VvvCard::class, JourneyV3Rest.Pass.VvvCard.serializer())
        defaultDeserializer { ThrowingSerializer() }
    }

    // Encoding a pass requires its runtime class to be one of these six, since PassRest has no
    // encoding fallback.
    polymorphic(PassRest::class) {
        subclass(TariffPassRest::class, TariffPassRest.serializer())
        subclass(ZonePassRest::class, ZonePassRest.serializer())
        subclass(HalfFarePassRest::class, HalfFarePassRest.serializer())
        subclass(SwissPassRest::class, SwissPassRest.serializer())
        subclass(GenericPassRest::class, GenericPassRest.serializer())
        subclass(VvvCardPassRest::class, VvvCardPassRest.serializer())
        // An unrecognized or missing pass type still decodes, as an UnknownPassTypeRest, instead
        // of failing. PassMeta and PassInfo take the opposite choice and throw.
        defaultDeserializer { UnknownPassTypeRest.serializer() }
    }

    // UnknownRest is registered both as a subclass and as the fallback. The subclass entry lets an
    // UnknownRest be encoded with its own discriminator. The fallback catches every unmatched
    // discriminator on decoding.
    polymorphic(SwissPassTravelcard::class) {
        subclass(HalfFareRest::class, HalfFareRest.serializer())
        subclass(TariffRest::class, TariffRest.serializer())
        subclass(ZonesRest::class, ZonesRest.serializer())
        subclass(UnknownRest::class, UnknownRest.serializer())
        defaultDeserializer { UnknownRest.serializer() }
    }

    // Five ticket data formats are accepted. Any other discriminator reaches ThrowingSerializer,
    // so ticket data of an unknown format is never silently dropped.
    polymorphic(TicketData::class) {
        subclass(ImageTicketDataRest::class, ImageTicketDataRest.serializer())
        subclass(NovaDVTicketDataRest::class, NovaDVTicketDataRest.serializer())
        subclass(NovaTicketDataRest::class, NovaTicketDataRest.serializer())
        subclass(StringCodeTicketDataRest::class, StringCodeTicketDataRest.serializer())
        subclass(Uic918_3TicketDataRest::class, Uic918_3TicketDataRest.serializer())
        defaultDeserializer { ThrowingSerializer() }
    }

    // The subclass entries give each additional info kind its own discriminator when encoding.
    polymorphic(AdditionalInfo::class) {
        subclass(Empty::class, Empty.serializer())
        subclass(StringCode::class, StringCode.serializer())
        subclass(NovaPt::class, NovaPt.serializer())
        subclass(Nova::class, Nova.serializer())
        subclass(Sncb::class, Sncb.serializer())
        // An unknown or missing discriminator decodes to Empty. A ticket with unrecognized
        // additional info therefore still loads, with no additional info.
        defaultDeserializer { Empty.serializer() }
    }

    // TravelToken has no default deserializer. An unregistered or missing discriminator makes the
    // library throw SerializationException during decoding. The same holds for Traveller,
    // PaymentMethodDraft, GeoJsonPoint, CreateCompanionRest and UpdateCompanionRest below.
    polymorphic(TravelToken::class) {
        subclass(BarcodeRest::class, BarcodeRest.serializer())
        subclass(ImageRest::class, ImageRest.serializer())
        subclass(StringCodeRest::class, StringCodeRest.serializer())
    }

    // Four traveller kinds are known. Encoding or decoding any other runtime class or
    // discriminator fails in the library with SerializationException.
    polymorphic(Traveller::class) {
        subclass(User::class, User.serializer())
        subclass(Human::class, Human.serializer())
        subclass(Bike::class, Bike.serializer())
        subclass(Dog::class, Dog.serializer())
    }

    // Each of the seventeen event classes is written with its own discriminator. Encoding an event
    // whose runtime class is not listed here fails, so a new TrackingEvent subtype must be added
    // before it can be sent.
    polymorphic(TrackingEvent::class) {
        subclass(WarningEvent::class, WarningEvent.serializer())
        subclass(CheckoutEvent::class, CheckoutEvent.serializer())
        subclass(CloseEvent::class, CloseEvent.serializer())
        subclass(TicketOpenedEvent::class, TicketOpenedEvent.serializer())
        subclass(TicketClosedEvent::class, TicketClosedEvent.serializer())
        subclass(PositionEvent::class, PositionEvent.serializer())
        subclass(ActivityEvent::class, ActivityEvent.serializer())
        subclass(BeaconScanEvent::class, BeaconScanEvent.serializer())
        subclass(SyncFailureEvent::class, SyncFailureEvent.serializer())
        subclass(HeartbeatEvent::class, HeartbeatEvent.serializer())
        subclass(PowerEvent::class, PowerEvent.serializer())
        subclass(LifeCycleEvent::class, LifeCycleEvent.serializer())
        subclass(ConnectivityEvent::class, ConnectivityEvent.serializer())
        subclass(ClockInfoEvent::class, ClockInfoEvent.serializer())
        subclass(DataEvent::class, DataEvent.serializer())
        subclass(MotionDataEvent::class, MotionDataEvent.serializer())
        subclass(BluetoothStatusEvent::class, BluetoothStatusEvent.serializer())
        // Decoding stored or received events with an unlisted discriminator goes to
        // ThrowingSerializer rather than being skipped.
        defaultDeserializer { ThrowingSerializer() }
    }

    // Drafts carry no fallback, so only the listed draft classes can be encoded or decoded as
    // PaymentMethodDraft.
    polymorphic(PaymentMethodDraft::class) {
        subclass(PaymentMethodDraft.Byjuno::class, PaymentMethodDraft.Byjuno.serializer())
        subclass(PaymentMethodDraft.Visa::class, PaymentMethodDraft.Visa.serializer())
        subclass(PaymentMethodDraft.EasyPay::class, PaymentMethodDraft.EasyPay.serializer())
        subclass(PaymentMethodDraft.PostFinance::class, PaymentMethodDraft.PostFinance.serializer())
        subclass(PaymentMethodDraft.SepaLastschrift::class, PaymentMethodDraft.SepaLastschrift.serializer())
        subclass(PaymentMethodDraft.Twint::class, PaymentMethodDraft.Twint.serializer())
        subclass(PaymentMethodDraft.PayPal::class, PaymentMethodDraft.PayPal.serializer())
        subclass(PaymentMethodDraft.Klarna::class, PaymentMethodDraft.Klarna.serializer())
        subclass(PaymentMethodDraft.AmericanExpress::class, PaymentMethodDraft.AmericanExpress.serializer())
        subclass(PaymentMethodDraft.Bancontact::class, PaymentMethodDraft.Bancontact.serializer())
        subclass(PaymentMethodDraft.MasterCard::class, PaymentMethodDraft.MasterCard.serializer())
        subclass(PaymentMethodDraft.Reka::class, PaymentMethodDraft.Reka.serializer())
        subclass(PaymentMethodDraft.Visa::class, PaymentMethodDraft.Visa.serializer())
        subclass(PaymentMethodDraft.ApplePay::class, PaymentMethodDraft.ApplePay.serializer())
        subclass(PaymentMethodDraft.GooglePay::class, PaymentMethodDraft.GooglePay.serializer())
        subclass(PaymentMethodDraft.MobilePay::class, PaymentMethodDraft.MobilePay.serializer())
        subclass(PaymentMethodDraft.Dankort::class, PaymentMethodDraft.Dankort.serializer())
        subclass(PaymentMethodDraft.ChinaUnionPay::class, PaymentMethodDraft.ChinaUnionPay.serializer())
        subclass(PaymentMethodDraft.Jcb::class, PaymentMethodDraft.Jcb.serializer())
    }

    // There is a single implementation, but GeoJsonPoint is still treated polymorphically. Its
    // JSON carries the discriminator, and decoding needs that value to name GeoJsonPointRest.
    polymorphic(GeoJsonPoint::class) {
        subclass(GeoJsonPointRest::class, GeoJsonPointRest.serializer())
    }

    // Four providers decode by discriminator. The unlisted case is handled by the next line.
    polymorphic(PaymentProvider::class) {
        subclass(AdyenPaymentProviderRest::class, AdyenPaymentProviderRest.serializer())
        subclass(DatatransPaymentProviderRest::class, DatatransPaymentProviderRest.serializer())
        subclass(MobilePayPaymentProviderRest::class, MobilePayPaymentProviderRest.serializer())
        subclass(BillwerkPlusPaymentProviderRest::class, BillwerkPlusPaymentProviderRest.serializer())
        // This is the only table here that passes an exception instance to ThrowingSerializer. The
        // lambda runs on each unmatched lookup, so a new UnknownPaymentProviderException is
        // created for every unknown provider decoded.
        defaultDeserializer { ThrowingSerializer(UnknownPaymentProviderException()) }
    }

    // Supplies the decoding fallback for PaymentMethod, whose subclasses are registered in the
    // earlier block. An unlisted method type therefore reaches ThrowingSerializer.
    polymorphic(PaymentMethod::class) {
        defaultDeserializer { ThrowingSerializer() }
    }

    // These are the same six pass kinds as PassRest, but an unknown kind here goes to
    // ThrowingSerializer instead of an unknown-type class.
    polymorphic(PassMeta::class) {
        subclass(ZonesPassMetaRest::class, ZonesPassMetaRest.serializer())
        subclass(TariffPassMetaRest::class, TariffPassMetaRest.serializer())
        subclass(VvvCardPassMetaRest::class, VvvCardPassMetaRest.serializer())
        subclass(HalfFarePassMetaRest::class, HalfFarePassMetaRest.serializer())
        subclass(GenericPassMetaRest::class, GenericPassMetaRest.serializer())
        subclass(SwissPassMetaRest::class, SwissPassMetaRest.serializer())
        defaultDeserializer { ThrowingSerializer() }
    }

    // This mirrors PassMeta: six kinds, and unmatched discriminators are handed to
    // ThrowingSerializer.
    polymorphic(PassInfo::class) {
        subclass(ZonePassInfoRest::class, ZonePassInfoRest.serializer())
        subclass(TariffPassInfoRest::class, TariffPassInfoRest.serializer())
        subclass(VvvCardPassInfoRest::class, VvvCardPassInfoRest.serializer())
        subclass(HalfFarePassInfoRest::class, HalfFarePassInfoRest.serializer())
        subclass(GenericPassInfoRest::class, GenericPassInfoRest.serializer())
        subclass(SwissPassInfoRest::class, SwissPassInfoRest.serializer())
        defaultDeserializer { ThrowingSerializer() }
    }

    // Three companion kinds decode to their own classes.
    polymorphic(CompanionRest::class) {
        subclass(CompanionRest.Human::class, CompanionRest.Human.serializer())
        subclass(CompanionRest.Dog::class, CompanionRest.Dog.serializer())
        subclass(CompanionRest.Bike::class, CompanionRest.Bike.serializer())
        // An unknown or missing companion type decodes as CompanionRest.UnknownType instead of
        // failing, so one unfamiliar companion does not break decoding of the rest.
        defaultDeserializer { CompanionRest.UnknownType.serializer() }
    }

    // The same three kinds are listed without a fallback. Only Human, Dog and Bike can be encoded
    // or decoded as CreateCompanionRest.
    polymorphic(CreateCompanionRest::class) {
        subclass(CreateCompanionRest.Human::class, CreateCompanionRest.Human.serializer())
        subclass(CreateCompanionRest.Dog::class, CreateCompanionRest.Dog.serializer())
        subclass(CreateCompanionRest.Bike::class, CreateCompanionRest.Bike.serializer())
    }

    // This matches CreateCompanionRest: three kinds, no fallback.
    polymorphic(UpdateCompanionRest::class) {
        subclass(UpdateCompanionRest.Human::class, UpdateCompanionRest.Human.serializer())
        subclass(UpdateCompanionRest.Dog::class, UpdateCompanionRest.Dog.serializer())
        subclass(UpdateCompanionRest.Bike::class, UpdateCompanionRest.Bike.serializer())
    }
}

/**
 * Built once, during this file's top-level initialization, and returned by both accessors below. A
 * change in configureJsonBuilder affects Retrofit conversion and direct use alike.
 */
private val json = Json { configureJsonBuilder() }

/**
 * The media type is set on request bodies the factory creates. Both request and response bodies go
 * through json and its serializersModule.
 */
fun jsonConverterFactory(): Converter.Factory = json.asConverterFactory("application/json".toMediaType())

/**
 * Returns the same instance the converter factory uses, so hand-written encoding matches what
 * Retrofit sends and expects.
 */
fun getJson() = json

private fun JsonBuilder.configureJsonBuilder() {
    // JSON keys with no matching property are skipped instead of raising SerializationException.
    // New fields in incoming JSON therefore do not break decoding.
    ignoreUnknownKeys = true
    // Properties whose value equals their declared default are left out of encoded JSON, so the
    // receiving side sees them absent rather than explicitly set.
    encodeDefaults = false
    // Inside this JsonBuilder receiver, a plain serializersModule would resolve to the builder's
    // own property. The qualified name is therefore needed to assign the top-level module declared
    // above.
    serializersModule = com.zalririx.sdk.internal.utils.serializersModule
}
