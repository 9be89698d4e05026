/*
 * Supplies an InvoiceDbDAO. get() takes a RoomDatabase from dbProvider and gives it to
 * AppModule.provideInvoiceDao through the static method below.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.InvoiceDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideInvoiceDaoFactory implements Factory<InvoiceDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideInvoiceDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public InvoiceDbDAO get() {
    // The provider is resolved at call time, and nothing is cached, so every call reaches the
    // module again.
    return provideInvoiceDao(dbProvider.get());
  }

  public static AppModule_ProvideInvoiceDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideInvoiceDaoFactory(dbProvider);
  }

  public static InvoiceDbDAO provideInvoiceDao(RoomDatabase db) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInvoiceDao(db));
  }
}
