/*
 * Builds a UtilRepository on demand. get resolves the stored UtilService provider on every call
 * and passes the service to newInstance, which constructs the repository.
 */
package ir.pelrotro.wave.compose.repository;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.api.service.UtilService;

import javax.inject.Provider;

public final class UtilRepository_Factory implements Factory<UtilRepository> {
  private final Provider<UtilService> utilServiceProvider;

  public UtilRepository_Factory(Provider<UtilService> utilServiceProvider) {
    this.utilServiceProvider = utilServiceProvider;
  }

  @Override
  public UtilRepository get() {
    // Each get yields a fresh repository object, even when the provider returns the same service
    // each time.
    return newInstance(utilServiceProvider.get());
  }

  public static UtilRepository_Factory create(Provider<UtilService> utilServiceProvider) {
    return new UtilRepository_Factory(utilServiceProvider);
  }

  public static UtilRepository newInstance(UtilService utilService) {
    return new UtilRepository(utilService);
  }
}
