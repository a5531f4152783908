package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.database2.Database;

/**
 * Supplies the Database that the storage module builds as its SQL driver from a Context.
 */
public final class DatabaseHelperFactory implements Factory {
  private final StorageModule module;

  private final Provider contextProvider;

  public DatabaseHelperFactory(StorageModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Database get() {
    // Because there is no caching here, every get() asks the module for a Database again.
    return provideDatabaseHelper(module, (Context) contextProvider.get());
  }

  public static DatabaseHelperFactory create(StorageModule module, Provider contextProvider) {
    return new DatabaseHelperFactory(module, contextProvider);
  }

  public static Database provideDatabaseHelper(StorageModule instance, Context context) {
    Database database = instance.provideSqlDriver(context);
    // Rejects a null Database before DAOs are built on top of it.
    Preconditions.checkNotNull(database);
    return database;
  }
}
