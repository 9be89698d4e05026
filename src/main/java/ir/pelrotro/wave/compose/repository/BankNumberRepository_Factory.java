/*
 * Builds a BankNumberRepository on demand. get asks the stored provider for a BankNumberService on
 * each call and passes it to newInstance, which calls the repository constructor.
 */
package ir.pelrotro.wave.compose.repository;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.api.service.BankNumberService;

import javax.inject.Provider;

public final class BankNumberRepository_Factory implements Factory<BankNumberRepository> {
  private final Provider<BankNumberService> bankNumberServiceProvider;

  public BankNumberRepository_Factory(Provider<BankNumberService> bankNumberServiceProvider) {
    this.bankNumberServiceProvider = bankNumberServiceProvider;
  }

  @Override
  public BankNumberRepository get() {
    // Each call creates a new repository. Whether the service is shared between repositories
    // depends on the provider.
    return newInstance(bankNumberServiceProvider.get());
  }

  public static BankNumberRepository_Factory create(
      Provider<BankNumberService> bankNumberServiceProvider) {
    return new BankNumberRepository_Factory(bankNumberServiceProvider);
  }

  public static BankNumberRepository newInstance(BankNumberService bankNumberService) {
    return new BankNumberRepository(bankNumberService);
  }
}
