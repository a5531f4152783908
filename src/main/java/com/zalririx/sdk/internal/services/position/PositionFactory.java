/*
 * Dagger factory that makes a new LocationVerifier on each get through the static
 * createPositionProvider. The factory itself is one shared instance, held in the nested
 * SingletonHolder and returned by getInstance.
 */
package com.zalririx.sdk.internal.services.position;

import dagger.internal.Factory;

/**
 * Factory for LocationVerifier instances.
 */
public final class PositionFactory implements Factory {

  public static PositionFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  @Override
  public LocationVerifier get() {
    return PositionFactory.createPositionProvider();
  }

  public static LocationVerifier createPositionProvider() {
    return new LocationVerifier();
  }

  public static abstract class SingletonHolder {
    private static final PositionFactory INSTANCE = new PositionFactory();

    public static PositionFactory getInstance() {
      return INSTANCE;
    }
  }

}
