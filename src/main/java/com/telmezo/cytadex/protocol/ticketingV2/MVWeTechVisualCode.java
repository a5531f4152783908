package com.telmezo.cytadex.protocol.ticketingV2;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The visual code of a WeTech ticket (MVWeTechAlneVia.visualCode). No file of the app reads a field of it, so it holds none.
 */
public class MVWeTechVisualCode extends EmptyStruct {

  public MVWeTechVisualCode() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVWeTechVisualCode(MVWeTechVisualCode other) {
  }

  public MVWeTechVisualCode deepCopy() {
    return new MVWeTechVisualCode(this);
  }
}
