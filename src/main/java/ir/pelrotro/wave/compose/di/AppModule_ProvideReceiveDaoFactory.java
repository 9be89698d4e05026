/*
 * Supplies a ReceiveDbDAO on demand. get asks the stored provider for a RoomDatabase on each call
 * and passes it to provideReceiveDao, which delegates to AppModule.INSTANCE.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.ReceiveDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideReceiveDaoFactory implements Factory<ReceiveDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideReceiveDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ReceiveDbDAO get() {
    return provideReceiveDao(dbProvider.get());
  }

  public static AppModule_ProvideReceiveDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideReceiveDaoFactory(dbProvider);
  }

  public static ReceiveDbDAO provideReceiveDao(RoomDatabase db) {
    // The null check turns a null module result into an immediate exception instead of a returned
    // null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideReceiveDao(db));
  }
}
