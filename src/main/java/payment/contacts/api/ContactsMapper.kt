package payment.contacts.api

import app.bridge.ProtocolConverters
import app.payment.EnumConverters as PaymentEnumConverters
import payment.contact.PaymentAccountContacts
import com.cytadex.payment.contacts.model.AddContactInfoType
import com.cytadex.payment.contacts.model.ContactAdditionalInformationType
import com.cytadex.payment.contacts.model.PaymentAccountAddContactSettings
import com.cytadex.payment.contacts.model.PaymentAccountAddContactTermsOfUse
import com.cytadex.payment.contacts.model.PaymentAccountContact
import com.cytadex.payment.contacts.model.PaymentAccountContactAdditionalInfo
import com.cytadex.payment.contacts.model.PaymentAccountContactPersonalInfo
import com.cytadex.payment.contacts.model.PaymentAccountContactStatus
import com.telmezo.cytadex.protocol.paymentaccountcontacts.AddContactPersonalInfoType
import com.telmezo.cytadex.protocol.paymentaccountcontacts.ContactAdditionalInfoType
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountContact
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountContactStatus
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountContacts
import java.util.EnumSet

/**
 * A map object with mappers to convert communication objects of the contact related API requests to friendly model objects.
 */
object ContactsMapper {
    /**
     * Convert a Thrift [MVPaymentAccountContact] object to a [PaymentAccountContact] object.
     * @param contact A Thrift [MVPaymentAccountContact] object to convert.
     * @return A converted [PaymentAccountContact] object.
     */
    @JvmStatic
    fun toContact(contact: MVPaymentAccountContact): PaymentAccountContact {
        // Optional string fields are passed through as read, so any field the server left unset
        // reaches the model as null.
        val personalInfo = PaymentAccountContactPersonalInfo(
            contactId = if (contact.personalInfo.isSetIdentityInfo) PaymentEnumConverters.toPaymentAccountId(contact.personalInfo.identityInfo) else null,
            nickname = contact.personalInfo.nickname,
            firstName = contact.personalInfo.firstName,
            lastName = contact.personalInfo.lastName,
            callingCode = contact.personalInfo.callingCode,
            phoneNumber = contact.personalInfo.phoneNumber,
            dateOfBirth = contact.personalInfo.dateOfBirth
        )
        // Despite its name, this value holds the contact status; the exhaustive when makes adding
        // a protocol status a compile error here.
        val additionalInfo = when (contact.status) {
            MVPaymentAccountContactStatus.ACTIVE -> PaymentAccountContactStatus.ACTIVE
            MVPaymentAccountContactStatus.PENDING -> PaymentAccountContactStatus.PENDING
            MVPaymentAccountContactStatus.DENIED -> PaymentAccountContactStatus.DENIED
        }
        // When additional info is absent the model gets null, not an empty profile list, so
        // callers can tell "not sent" from "no profiles". The protocol's additional info carries
        // no profiles (the type of a profile is named nowhere), so a sent one has none.
        return PaymentAccountContact(contact.id, personalInfo, additionalInfo, if (!contact.isSetAdditionalInfo) null else PaymentAccountContactAdditionalInfo(ArrayList()))
    }

    /**
     * Convert a Thrift [MVPaymentAccountContacts] object to a [PaymentAccountContacts] object.
     * @param contacts A Thrift [MVPaymentAccountContacts] object to convert.
     * @return A converted [PaymentAccountContacts] object.
     */
    @JvmStatic
    fun toContactsResult(contacts: MVPaymentAccountContacts) =
        PaymentAccountContacts(
            contacts.contacts.map { ContactsMapper.toContact(it) },
            contacts.addContactProperties?.run {
                // Settings are built only when the server sent add-contact properties; otherwise
                // the contacts result carries null settings.
                PaymentAccountAddContactSettings(
                    personalInfoType = ArrayList(personalInfoType.map { type ->
                        when (type) {
                            // The protocol IDENTITY_NUMBER maps to the model ID; every other
                            // personal info type keeps the same name.
                            AddContactPersonalInfoType.NICKNAME -> AddContactInfoType.NICKNAME
                            AddContactPersonalInfoType.FIRST_NAME -> AddContactInfoType.FIRST_NAME
                            AddContactPersonalInfoType.LAST_NAME -> AddContactInfoType.LAST_NAME
                            AddContactPersonalInfoType.PHONE -> AddContactInfoType.PHONE
                            AddContactPersonalInfoType.PHONE_WITH_DISCLAIMER -> AddContactInfoType.PHONE_WITH_DISCLAIMER
                            AddContactPersonalInfoType.DATE_OF_BIRTH -> AddContactInfoType.DATE_OF_BIRTH
                            AddContactPersonalInfoType.IDENTITY_NUMBER -> AddContactInfoType.ID
                        }
                    }),
                    // Every info type that is not listed as optional
                    requiredInfoType = EnumSet.complementOf(EnumSet.noneOf(AddContactInfoType::class.java).apply {
                        // Optional types are gathered into an EnumSet and then complemented, so
                        // the field ends up holding the required types. For example, if only
                        // NICKNAME is sent, the result holds every other AddContactInfoType value.
                        // Duplicate entries collapse within the set.
                        optionalInfoType.asSequence().map { type ->
                            when (type) {
                                AddContactPersonalInfoType.NICKNAME -> AddContactInfoType.NICKNAME
                                AddContactPersonalInfoType.FIRST_NAME -> AddContactInfoType.FIRST_NAME
                                AddContactPersonalInfoType.LAST_NAME -> AddContactInfoType.LAST_NAME
                                AddContactPersonalInfoType.PHONE -> AddContactInfoType.PHONE
                                AddContactPersonalInfoType.PHONE_WITH_DISCLAIMER -> AddContactInfoType.PHONE_WITH_DISCLAIMER
                                AddContactPersonalInfoType.DATE_OF_BIRTH -> AddContactInfoType.DATE_OF_BIRTH
                                AddContactPersonalInfoType.IDENTITY_NUMBER -> AddContactInfoType.ID
                            }
                        }.forEach { add(it) }
                    }),
                    additionalInfoType = if (!isSetAdditionalInfoType) null else additionalInfoType.map { type ->
                        when (type) {
                            // PROFILE is the only additional info type, so this when is exhaustive
                            // with a single branch.
                            ContactAdditionalInfoType.PROFILE ->
                                ContactAdditionalInformationType.PROFILE
                        }
                    },
                    termsOfUse = if (!isSetTermsOfUse) null else PaymentAccountAddContactTermsOfUse(message = termsOfUse.message),
                    disclaimer = if (!isSetDisclaimer) null else ProtocolConverters.toInfoBoxData(disclaimer)
                )
            }
        )
}
