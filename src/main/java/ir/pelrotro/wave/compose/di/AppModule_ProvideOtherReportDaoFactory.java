/*
 * Supplies an OtherReportDAO. get() resolves the RoomDatabase provider and passes the database to
 * AppModule.provideOtherReportDao, which returns the DAO.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.OtherReportDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideOtherReportDaoFactory implements Factory<OtherReportDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideOtherReportDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public OtherReportDAO get() {
    // The database is looked up only when get() runs, and no DAO is cached, so each call reaches
    // the module again.
    return provideOtherReportDao(dbProvider.get());
  }

  public static AppModule_ProvideOtherReportDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideOtherReportDaoFactory(dbProvider);
  }

  public static OtherReportDAO provideOtherReportDao(RoomDatabase db) {
    // A null from the module is turned into a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOtherReportDao(db));
  }
}
