/*
 * Builds an InoutRepository on demand. get resolves the stored InoutDbDAO provider on each call
 * and hands the DAO to newInstance, which calls the repository constructor.
 */
package ir.pelrotro.wave.compose.roomRepository;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.InoutDbDAO;

import javax.inject.Provider;

public final class InoutRepository_Factory implements Factory<InoutRepository> {
  private final Provider<InoutDbDAO> inoutDbDAOProvider;

  public InoutRepository_Factory(Provider<InoutDbDAO> inoutDbDAOProvider) {
    this.inoutDbDAOProvider = inoutDbDAOProvider;
  }

  @Override
  public InoutRepository get() {
    // The factory caches nothing, so repeated calls create separate repositories.
    return newInstance(inoutDbDAOProvider.get());
  }

  public static InoutRepository_Factory create(Provider<InoutDbDAO> inoutDbDAOProvider) {
    return new InoutRepository_Factory(inoutDbDAOProvider);
  }

  public static InoutRepository newInstance(InoutDbDAO inoutDbDAO) {
    return new InoutRepository(inoutDbDAO);
  }
}
