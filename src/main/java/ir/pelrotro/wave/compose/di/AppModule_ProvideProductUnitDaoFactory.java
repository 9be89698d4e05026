/*
 * Supplies a ProductUnitDAO on demand. get resolves the RoomDatabase provider at call time and
 * hands the database to the static provideProductUnitDao, which delegates to AppModule.INSTANCE.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.ProductUnitDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideProductUnitDaoFactory implements Factory<ProductUnitDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideProductUnitDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ProductUnitDAO get() {
    return provideProductUnitDao(dbProvider.get());
  }

  public static AppModule_ProvideProductUnitDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideProductUnitDaoFactory(dbProvider);
  }

  public static ProductUnitDAO provideProductUnitDao(RoomDatabase db) {
    // A null from AppModule makes checkNotNullFromProvides throw, so callers of get or this method
    // never receive a null DAO.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProductUnitDao(db));
  }
}
