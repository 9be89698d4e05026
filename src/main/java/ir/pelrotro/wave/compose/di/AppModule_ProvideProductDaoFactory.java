/*
 * Supplies a ProductDbDAO on demand. get pulls a RoomDatabase from the stored provider and passes
 * it to the static provideProductDao, which asks AppModule.INSTANCE for the DAO.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.ProductDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideProductDaoFactory implements Factory<ProductDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideProductDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ProductDbDAO get() {
    return provideProductDao(dbProvider.get());
  }

  public static AppModule_ProvideProductDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideProductDaoFactory(dbProvider);
  }

  public static ProductDbDAO provideProductDao(RoomDatabase db) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing DAO fails
    // here rather than later at whatever code uses it.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProductDao(db));
  }
}
