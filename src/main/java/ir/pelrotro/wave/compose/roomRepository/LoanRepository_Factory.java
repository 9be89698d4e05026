/*
 * Builds a LoanRepository on demand. get asks the stored Context and LoanDbDAO providers for
 * instances on each call and passes them to newInstance, which constructs the repository.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.LoanDbDAO;

import javax.inject.Provider;

public final class LoanRepository_Factory implements Factory<LoanRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<LoanDbDAO> loanDbDaoProvider;

  public LoanRepository_Factory(Provider<Context> contextProvider,
      Provider<LoanDbDAO> loanDbDaoProvider) {
    this.contextProvider = contextProvider;
    this.loanDbDaoProvider = loanDbDaoProvider;
  }

  @Override
  public LoanRepository get() {
    // Both providers are queried on every call, so no repository instance is kept between calls.
    return newInstance(contextProvider.get(), loanDbDaoProvider.get());
  }

  public static LoanRepository_Factory create(Provider<Context> contextProvider,
      Provider<LoanDbDAO> loanDbDaoProvider) {
    return new LoanRepository_Factory(contextProvider, loanDbDaoProvider);
  }

  public static LoanRepository newInstance(Context context, LoanDbDAO loanDbDao) {
    return new LoanRepository(context, loanDbDao);
  }
}
