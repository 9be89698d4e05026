/*
 * Supplies an InoutDbDAO. get() pulls a RoomDatabase from the stored provider and passes it to
 * AppModule.provideInoutDao, which returns the DAO.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.InoutDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideInoutDaoFactory implements Factory<InoutDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideInoutDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public InoutDbDAO get() {
    // No DAO is held between calls, so each get() asks both the provider and the module again.
    return provideInoutDao(dbProvider.get());
  }

  public static AppModule_ProvideInoutDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideInoutDaoFactory(dbProvider);
  }

  public static InoutDbDAO provideInoutDao(RoomDatabase db) {
    // A null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInoutDao(db));
  }
}
