package com.telmezo.cytadex.protocol.payments;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The identity of a payment account holder or contact. The app builds it from
 * an id type and a value (AddContactRequest) and converts it back (ContactsMapper, MetroDispatcher),
 * but no file names the protocol's id type or reads a field of it, so it holds no field.
 */
public class MVPaymentAccountId extends EmptyStruct {

  public MVPaymentAccountId() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVPaymentAccountId(MVPaymentAccountId other) {
  }

  public MVPaymentAccountId deepCopy() {
    return new MVPaymentAccountId(this);
  }
}
