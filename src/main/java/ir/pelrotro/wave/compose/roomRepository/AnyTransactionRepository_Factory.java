/*
 * Builds an AnyTransactionRepository on demand. The factory keeps only a provider of
 * AnyTransactionDbDAO. Each get call resolves it and passes the DAO to newInstance, which calls
 * the repository constructor.
 */
package ir.pelrotro.wave.compose.roomRepository;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.AnyTransactionDbDAO;

import javax.inject.Provider;

public final class AnyTransactionRepository_Factory implements Factory<AnyTransactionRepository> {
  private final Provider<AnyTransactionDbDAO> anyTransactionDbDAOProvider;

  public AnyTransactionRepository_Factory(
      Provider<AnyTransactionDbDAO> anyTransactionDbDAOProvider) {
    this.anyTransactionDbDAOProvider = anyTransactionDbDAOProvider;
  }

  @Override
  public AnyTransactionRepository get() {
    // The DAO is looked up at call time, not when the factory is created, so the provider must be
    // ready by the first get.
    return newInstance(anyTransactionDbDAOProvider.get());
  }

  public static AnyTransactionRepository_Factory create(
      Provider<AnyTransactionDbDAO> anyTransactionDbDAOProvider) {
    return new AnyTransactionRepository_Factory(anyTransactionDbDAOProvider);
  }

  public static AnyTransactionRepository newInstance(AnyTransactionDbDAO anyTransactionDbDAO) {
    return new AnyTransactionRepository(anyTransactionDbDAO);
  }
}
