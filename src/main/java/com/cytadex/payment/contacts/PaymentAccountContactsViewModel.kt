/*
 * Drives the contacts screens of a payment context. loadContacts fills the context's LiveData
 * state, while addContact, removeContact and resendLink each launch one server call in
 * viewModelScope and answer through a fresh LiveData holding a Result. Each context's state and
 * cached contacts come from the repository by context. Add and remove both go through update,
 * which stores the contacts the server returns in both the cache and the state, so observers of
 * getContextLiveData see the new list without another load.
 */
package com.cytadex.payment.contacts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.clicks.PaymentAccountManager
import app.resources.StringIds
import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext
import com.cytadex.payment.contacts.model.PaymentAccountContactPersonalInfo
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountGetContactsRequest
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountRemoveContactRequest
import com.telmezo.cytadex.protocol.paymentaccountcontacts.MVPaymentAccountResendLinkRequest
import kotlinx.coroutines.launch
import payment.contact.PaymentAccountContacts
import payment.contacts.api.AddContactRequest
import payment.contacts.api.AddContactResponseParser
import payment.contacts.api.GetContactsRequest
import payment.contacts.api.GetContactsResponseParser
import payment.contacts.api.RemoveContactRequest
import payment.contacts.api.RemoveContactResponseParser
import payment.contacts.api.ResendLinkRequest
import payment.contacts.api.ResendLinkResponseParser

/**
 * The contacts of the payment account's contexts, shared by the contacts screens: each context's
 * state (kept by [PaymentAccountContactsRepository]) is loaded from the server once and replaced by
 * the contacts that the server sends back after a contact is added or removed.
 */
class PaymentAccountContactsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PaymentAccountContactsRepository.FACTORY.getInstance(application)

    /** When set, contacts are offered only while the configuration enables the payment account. */
    var checkConfig = false

    /**
     * This is the LiveData that loadContacts, addContact and removeContact set for this context.
     */
    fun getContextLiveData(paymentContext: String): LiveData<ContactsState> = repository.getState(paymentContext).state

    /** Shows the context's kept contacts, or asks the server for them. */
    fun loadContacts(paymentContext: String) {
        val state = repository.getState(paymentContext)
        // The configuration check comes before the cache. With checkConfig set, a disabled account
        // shows Unsupported even when contacts are cached.
        if (checkConfig && !PaymentAccountManager.getInstance().isEnabled) {
            state.state.value = ContactsState.Unsupported
            return
        }
        // A cached list is shown at once, without a request. The cache is filled by a successful
        // load and by add and remove.
        val cached = state.cachedContacts.get()
        if (cached != null) {
            state.state.value = ContactsState.Loaded(cached)
            return
        }
        viewModelScope.launch {
            // The try is an expression: the state its branch yields is assigned after the request,
            // on the main thread viewModelScope runs on. Any exception the request throws yields
            // Error instead.
            state.state.value = try {
                val request = GetContactsRequest(getApplication<Application>().getRequestContext(),
                    StringIds.server_path_app_server_secured_url, StringIds.api_path_account_contacts, true,
                    GetContactsResponseParser::class.java)
                request.protocolRequest = MVPaymentAccountGetContactsRequest(paymentContext)
                val parser: GetContactsResponseParser = request.execute()
                val instructions = parser.registrationInstructions
                // A reply with registration instructions is not cached, so the next load asks the
                // server again.
                if (instructions != null) {
                    ContactsState.RegistrationRequired(instructions)
                } else {
                    state.cachedContacts.set(parser.result)
                    ContactsState.Loaded(parser.result)
                }
            } catch (e: Exception) {
                ContactsState.Error(e)
            }
        }
    }

    /** Adds a contact; the result holds the context's contacts as the server then sends them. */
    fun addContact(paymentContext: String, personalInfo: PaymentAccountContactPersonalInfo): LiveData<Result<PaymentAccountContacts>> =
        update(paymentContext) {
            val parser: AddContactResponseParser = AddContactRequest(getApplication<Application>().getRequestContext(),
                paymentContext, personalInfo).execute()
            parser.result
        }

    /** Removes a contact; the result holds the context's contacts as the server then sends them. */
    fun removeContact(paymentContext: String, contactId: String): LiveData<Result<PaymentAccountContacts>> =
        update(paymentContext) {
            val request = RemoveContactRequest(getApplication<Application>().getRequestContext(),
                StringIds.server_path_app_server_secured_url, StringIds.api_path_account_contacts_remove, true,
                RemoveContactResponseParser::class.java)
            request.protocolRequest = MVPaymentAccountRemoveContactRequest(paymentContext, contactId)
            val parser: RemoveContactResponseParser = request.execute()
            parser.result
        }

    /** Asks the server to send a contact its link again; the result tells whether it did. */
    fun resendLink(paymentContext: String, contactId: String): LiveData<Result<Unit>> {
        // Each call gets its own LiveData, so a screen observes only the outcome of the call it
        // made. Resending leaves the cached contacts and the context state unchanged.
        val result = MutableLiveData<Result<Unit>>()
        viewModelScope.launch {
            result.value = try {
                val request = ResendLinkRequest(getApplication<Application>().getRequestContext(),
                    StringIds.server_path_app_server_secured_url, StringIds.api_path_account_contacts_resend_link, true,
                    ResendLinkResponseParser::class.java)
                request.protocolRequest = MVPaymentAccountResendLinkRequest(paymentContext, contactId)
                request.execute<ResendLinkRequest, ResendLinkResponseParser>()
                Result.success(Unit)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
        return result
    }

    /**
     * send runs inside the coroutine. On success, the returned list replaces the cache and the
     * context's state before the caller's result is set, so the shared state is already current
     * when the caller learns of success. On failure, neither is touched, and the caller's result
     * carries the exception.
     */
    private fun update(paymentContext: String, send: suspend () -> PaymentAccountContacts): LiveData<Result<PaymentAccountContacts>> {
        val result = MutableLiveData<Result<PaymentAccountContacts>>()
        viewModelScope.launch {
            result.value = try {
                val contacts = send()
                repository.getState(paymentContext).cachedContacts.set(contacts)
                repository.getState(paymentContext).state.value = ContactsState.Loaded(contacts)
                Result.success(contacts)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
        return result
    }
}
