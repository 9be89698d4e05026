/*
 * Supplies a LoanDbDAO. get() resolves a RoomDatabase from the held provider and lets
 * AppModule.provideLoansDao build the DAO from it.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.LoanDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideLoansDaoFactory implements Factory<LoanDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideLoansDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LoanDbDAO get() {
    // Each call fetches the database anew, and this factory keeps no DAO instance.
    return provideLoansDao(dbProvider.get());
  }

  public static AppModule_ProvideLoansDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideLoansDaoFactory(dbProvider);
  }

  public static LoanDbDAO provideLoansDao(RoomDatabase db) {
    // A null result from the module becomes a NullPointerException at this line.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLoansDao(db));
  }
}
