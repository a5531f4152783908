package com.cytadex.view.cc;

/**
 * The configuration of a credit card that CompositeAdapter.putAndCreatePair stores by its key
 * pair; nothing reads its members.
 */
public final class CreditCardConfig {
}
