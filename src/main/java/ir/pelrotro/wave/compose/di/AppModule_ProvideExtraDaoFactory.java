/*
 * Supplies an ExtraDbDAO. get() resolves the RoomDatabase provider and hands the database to
 * AppModule.provideExtraDao via the static helper.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.ExtraDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideExtraDaoFactory implements Factory<ExtraDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideExtraDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ExtraDbDAO get() {
    // Every call repeats the provider lookup and the module call, because this factory caches no
    // result.
    return provideExtraDao(dbProvider.get());
  }

  public static AppModule_ProvideExtraDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideExtraDaoFactory(dbProvider);
  }

  public static ExtraDbDAO provideExtraDao(RoomDatabase db) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideExtraDao(db));
  }
}
