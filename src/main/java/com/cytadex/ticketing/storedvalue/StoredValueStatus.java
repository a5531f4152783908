package com.cytadex.ticketing.storedvalue;

/**
 * The state of a stored value (a balance held with a ticketing agency): enough balance, a low
 * balance, or unlimited use, in which case the wallet offers no purchase.
 */
public enum StoredValueStatus {
    OK, LOW_BALANCE, UNLIMITED
}
