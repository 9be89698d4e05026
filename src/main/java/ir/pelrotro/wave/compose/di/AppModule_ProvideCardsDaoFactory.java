/*
 * Supplies a CardDbDAO. get() resolves the RoomDatabase provider and passes the database to
 * AppModule.provideCardsDao by way of the static helper.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.CardDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideCardsDaoFactory implements Factory<CardDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideCardsDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CardDbDAO get() {
    // No instance is stored, so each call repeats both the provider lookup and the module call.
    return provideCardsDao(dbProvider.get());
  }

  public static AppModule_ProvideCardsDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideCardsDaoFactory(dbProvider);
  }

  public static CardDbDAO provideCardsDao(RoomDatabase db) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCardsDao(db));
  }
}
