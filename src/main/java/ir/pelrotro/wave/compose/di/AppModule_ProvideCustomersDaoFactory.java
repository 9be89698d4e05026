/*
 * Supplies a CustomerDbDAO. get() resolves a RoomDatabase from the held provider and passes it to
 * AppModule.provideCustomersDao through the static method below.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.CustomerDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideCustomersDaoFactory implements Factory<CustomerDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideCustomersDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CustomerDbDAO get() {
    // Each call fetches the database again and asks the module for a DAO, because nothing is
    // cached here.
    return provideCustomersDao(dbProvider.get());
  }

  public static AppModule_ProvideCustomersDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideCustomersDaoFactory(dbProvider);
  }

  public static CustomerDbDAO provideCustomersDao(RoomDatabase db) {
    // Null from the module is rejected with a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCustomersDao(db));
  }
}
