/*
 * Supplies a PersonalTransactionDbDAO. get() resolves a RoomDatabase from the held provider and
 * hands it to AppModule.providePersonalTransactionDao, which returns the DAO.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.PersonalTransactionDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvidePersonalTransactionDaoFactory implements Factory<PersonalTransactionDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvidePersonalTransactionDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PersonalTransactionDbDAO get() {
    // The provider is resolved on every call, and the resulting DAO is not kept, so each get()
    // asks the module again.
    return providePersonalTransactionDao(dbProvider.get());
  }

  public static AppModule_ProvidePersonalTransactionDaoFactory create(
      Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvidePersonalTransactionDaoFactory(dbProvider);
  }

  public static PersonalTransactionDbDAO providePersonalTransactionDao(RoomDatabase db) {
    // If the module method returns null, this line throws a NullPointerException rather than
    // handing null to the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePersonalTransactionDao(db));
  }
}
