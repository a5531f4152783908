package com.telmezo.cytadex.protocol.directsales;

import com.telmezo.cytadex.protocol.EmptyStruct;

/**
 * The html creative of an ad banner (MVAdBannerCreative's one alternative). No file of the app reads a field of it, so it holds none.
 */
public class MVAdBannerCreativeHtml extends EmptyStruct {

  public MVAdBannerCreativeHtml() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public MVAdBannerCreativeHtml(MVAdBannerCreativeHtml other) {
  }

  public MVAdBannerCreativeHtml deepCopy() {
    return new MVAdBannerCreativeHtml(this);
  }
}
