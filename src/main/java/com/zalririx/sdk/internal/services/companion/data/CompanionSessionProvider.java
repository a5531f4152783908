/*
 * Dagger factory that returns a new CompanionLocalDataSource on each get or createSession call.
 * The factory itself is a single instance kept in the nested Holder, and the JVM creates it on
 * first use.
 */
package com.zalririx.sdk.internal.services.companion.data;

import dagger.internal.Factory;

public final class CompanionSessionProvider implements Factory {

  public static CompanionSessionProvider getInstance() {
    return Holder.instance();
  }

  public static CompanionLocalDataSource createSession() {
    return new CompanionLocalDataSource();
  }

  @Override
  public CompanionLocalDataSource get() {
    return createSession();
  }

  public abstract static class Holder {
    private static final CompanionSessionProvider INSTANCE = new CompanionSessionProvider();

    public static CompanionSessionProvider instance() {
      return INSTANCE;
    }
  }

}
