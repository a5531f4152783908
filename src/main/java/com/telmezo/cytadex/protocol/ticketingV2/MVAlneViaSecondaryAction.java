package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The secondary action of a WeTech ticket (MVWeTechAlneVia.secondaryAction). No file of the app reads a field of it, so it holds none.
 */
public class MVAlneViaSecondaryAction extends EmptyStruct {

  public MVAlneViaSecondaryAction() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVAlneViaSecondaryAction(MVAlneViaSecondaryAction other) {
  }

  public MVAlneViaSecondaryAction deepCopy() {
    return new MVAlneViaSecondaryAction(this);
  }
}
