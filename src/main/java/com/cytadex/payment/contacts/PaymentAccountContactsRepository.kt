/*
 * Keeps one PaymentContextState per payment context string, created on first request and kept for
 * the repository's life. A payment account broadcast clears the cached contacts of every state.
 * Both that clearing and getState lock the repository instance.
 */
package com.cytadex.payment.contacts

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.home.clicks.PaymentAccountManager
import app.util.ContextSingletonHolder

/**
 * Holds the contact state of each payment context and clears the cached contacts
 * when a payment account broadcast is received.
 */
internal class PaymentAccountContactsRepository(application: Application) {
    private val statesByContext = mutableMapOf<String, PaymentContextState>()

    init {
        PaymentAccountManager.registerReceiver(application, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // this@ qualifies the lock, because a bare this here would be the receiver rather
                // than the repository that getState locks.
                synchronized(this@PaymentAccountContactsRepository) {
                    statesByContext.values.forEach { state ->
                        state.cachedContacts.set(null)
                    }
                }
            }
        })
    }

    @Synchronized
    fun getState(paymentContext: String) = statesByContext.getOrPut(paymentContext) {
        PaymentContextState(paymentContext = paymentContext)
    }

    companion object {
        @JvmField
        val FACTORY = RepositoryFactory()
    }

    class RepositoryFactory : ContextSingletonHolder<PaymentAccountContactsRepository, Application>() {
        override fun create(arg: Application) = PaymentAccountContactsRepository(arg)
    }
}
