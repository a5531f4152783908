/*
 * Enumerates the kinds of active wallet content the pay button's badge reflects.
 */
package com.cytadex.feature.payment.viewmodel

enum class ActiveWalletState { None, SingleTicket, MultipleTickets, MultipleTypes }
