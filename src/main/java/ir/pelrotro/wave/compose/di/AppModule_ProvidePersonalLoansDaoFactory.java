/*
 * Supplies a PersonalLoanDbDAO. get() takes a RoomDatabase from dbProvider and passes it to
 * AppModule.providePersonalLoansDao through the static helper below.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.PersonalLoanDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvidePersonalLoansDaoFactory implements Factory<PersonalLoanDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvidePersonalLoansDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PersonalLoanDbDAO get() {
    // No instance is held, so every call repeats both the database lookup and the module call.
    return providePersonalLoansDao(dbProvider.get());
  }

  public static AppModule_ProvidePersonalLoansDaoFactory create(
      Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvidePersonalLoansDaoFactory(dbProvider);
  }

  public static PersonalLoanDbDAO providePersonalLoansDao(RoomDatabase db) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException instead of
    // passing it on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePersonalLoansDao(db));
  }
}
