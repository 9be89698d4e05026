/*
 * Supplies a CategoryDAO. get() pulls a RoomDatabase from dbProvider and gives it to
 * AppModule.provideCatsDao, which returns the DAO.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.CategoryDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideCatsDaoFactory implements Factory<CategoryDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideCatsDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CategoryDAO get() {
    // The provider is resolved on every call, and this factory caches no DAO between calls.
    return provideCatsDao(dbProvider.get());
  }

  public static AppModule_ProvideCatsDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideCatsDaoFactory(dbProvider);
  }

  public static CategoryDAO provideCatsDao(RoomDatabase db) {
    // checkNotNullFromProvides throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCatsDao(db));
  }
}
