/*
 * Supplies a BankSmsDbDAO. get() fetches a RoomDatabase from dbProvider and hands it to
 * AppModule.provideBankSmsDao through the static helper below.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.BankSmsDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideBankSmsDaoFactory implements Factory<BankSmsDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideBankSmsDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BankSmsDbDAO get() {
    // Each call resolves the provider anew, because this factory holds no DAO instance of its own.
    return provideBankSmsDao(dbProvider.get());
  }

  public static AppModule_ProvideBankSmsDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideBankSmsDaoFactory(dbProvider);
  }

  public static BankSmsDbDAO provideBankSmsDao(RoomDatabase db) {
    // A null returned by the module causes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBankSmsDao(db));
  }
}
