/*
 * Builds a BankSmsRepository on demand from two providers. get resolves the Context provider first
 * and then the BankSmsDbDAO provider on every call, and passes both to newInstance, which
 * constructs the repository.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.BankSmsDbDAO;

import javax.inject.Provider;

public final class BankSmsRepository_Factory implements Factory<BankSmsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<BankSmsDbDAO> bankSmsDbDAOProvider;

  public BankSmsRepository_Factory(Provider<Context> contextProvider,
      Provider<BankSmsDbDAO> bankSmsDbDAOProvider) {
    this.contextProvider = contextProvider;
    this.bankSmsDbDAOProvider = bankSmsDbDAOProvider;
  }

  @Override
  public BankSmsRepository get() {
    // The providers are resolved in argument order, context then DAO. Each call builds a new
    // repository object.
    return newInstance(contextProvider.get(), bankSmsDbDAOProvider.get());
  }

  public static BankSmsRepository_Factory create(Provider<Context> contextProvider,
      Provider<BankSmsDbDAO> bankSmsDbDAOProvider) {
    return new BankSmsRepository_Factory(contextProvider, bankSmsDbDAOProvider);
  }

  public static BankSmsRepository newInstance(Context context, BankSmsDbDAO bankSmsDbDAO) {
    return new BankSmsRepository(context, bankSmsDbDAO);
  }
}
