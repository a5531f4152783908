package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The account data of an inter-city ticketing account (MVInterCityTicketingAccountInformation.accountData). No file of the app reads a field of it, so it holds none.
 */
public class MVInterCityTicketingAccountData extends EmptyStruct {

  public MVInterCityTicketingAccountData() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVInterCityTicketingAccountData(MVInterCityTicketingAccountData other) {
  }

  public MVInterCityTicketingAccountData deepCopy() {
    return new MVInterCityTicketingAccountData(this);
  }
}
