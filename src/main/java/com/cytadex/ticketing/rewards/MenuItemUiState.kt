package com.cytadex.ticketing.rewards

/**
 * What the rewards menu item shows: nothing without a payment context that supports Velocia, else
 * the context and whether the account is registered in it (PaymentContextState).
 */
internal sealed interface MenuItemUiState

/** Velocia is off, or the configuration is not loaded: the menu item is not shown. */
internal data object NoPaymentContextState : MenuItemUiState
