/*
 * Supplies a BudgetDbDAO. get() takes a RoomDatabase from the stored provider and lets AppModule
 * build the DAO from it.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.BudgetDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideBudgetDaoFactory implements Factory<BudgetDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideBudgetDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BudgetDbDAO get() {
    // The database is fetched only when get() runs, and no result is kept between calls.
    return provideBudgetDao(dbProvider.get());
  }

  public static AppModule_ProvideBudgetDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideBudgetDaoFactory(dbProvider);
  }

  public static BudgetDbDAO provideBudgetDao(RoomDatabase db) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of handing null out.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBudgetDao(db));
  }
}
