/*
 * Supplies an EventDbDAO. get() takes a RoomDatabase from dbProvider and lets
 * AppModule.provideEventsDao turn it into the DAO.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.EventDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideEventsDaoFactory implements Factory<EventDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideEventsDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EventDbDAO get() {
    // The database is looked up only when get() runs, and the resulting DAO is not kept.
    return provideEventsDao(dbProvider.get());
  }

  public static AppModule_ProvideEventsDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideEventsDaoFactory(dbProvider);
  }

  public static EventDbDAO provideEventsDao(RoomDatabase db) {
    // A null from the module method makes this line throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEventsDao(db));
  }
}
