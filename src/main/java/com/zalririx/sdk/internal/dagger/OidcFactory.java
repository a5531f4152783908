/*
 * Supplies an OidcClient from ServiceModule.provideControlledRunner, which takes no arguments, so
 * only the module is stored.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.oidc.OidcClient;

import dagger.internal.Factory;

public final class OidcFactory implements Factory<OidcClient> {
  private final ServiceModule module;

  public OidcFactory(ServiceModule module) {
    this.module = module;
  }

  public static OidcClient provideOidcClient(ServiceModule module) {
    OidcClient oidcClient = module.provideControlledRunner();
    // checks the value returned by the module
    Preconditions.checkNotNullFromProvides(oidcClient);
    return oidcClient;
  }

  @Override
  public OidcClient get() {
    // Nothing is kept between calls; each get() runs the module method again and rechecks its
    // result for null.
    return provideOidcClient(module);
  }

  public static OidcFactory create(ServiceModule module) {
    return new OidcFactory(module);
  }
}
