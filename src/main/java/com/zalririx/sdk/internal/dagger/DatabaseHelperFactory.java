package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.squareup.sqldelight.db.SqlDriver;

/**
 * Supplies the SqlDriver that the storage module builds as its SQL driver from a Context.
 */
public final class DatabaseHelperFactory implements Factory {
  private final StorageModule module;

  private final Provider contextProvider;

  public DatabaseHelperFactory(StorageModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SqlDriver get() {
    // Because there is no caching here, every get() asks the module for a SqlDriver again.
    return provideDatabaseHelper(module, (Context) contextProvider.get());
  }

  public static DatabaseHelperFactory create(StorageModule module, Provider contextProvider) {
    return new DatabaseHelperFactory(module, contextProvider);
  }

  public static SqlDriver provideDatabaseHelper(StorageModule instance, Context context) {
    SqlDriver database = instance.provideSqlDriver(context);
    // Rejects a null SqlDriver before DAOs are built on top of it.
    Preconditions.checkNotNull(database);
    return database;
  }
}
