/*
 * Supplies an AnyTransactionDbDAO to the dependency graph. get() takes a RoomDatabase from the
 * held provider and passes it to AppModule, which returns the DAO.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.AnyTransactionDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideAnyTransactionDaoFactory implements Factory<AnyTransactionDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideAnyTransactionDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AnyTransactionDbDAO get() {
    // Nothing is cached here, so every call fetches the database from dbProvider and asks
    // AppModule for a DAO again.
    return provideAnyTransactionDao(dbProvider.get());
  }

  public static AppModule_ProvideAnyTransactionDaoFactory create(
      Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideAnyTransactionDaoFactory(dbProvider);
  }

  public static AnyTransactionDbDAO provideAnyTransactionDao(RoomDatabase db) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAnyTransactionDao(db));
  }
}
