/*
 * Builds ReceiveRepository objects from a Context provider and a ReceiveDbDAO provider. create
 * wraps the two providers in a factory, and get resolves them and calls newInstance. newInstance
 * invokes the constructor with the Context first and the DAO second.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.ReceiveDbDAO;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating a new {@link ReceiveRepository} instance.
 */
public final class ReceiveRepository_Factory implements Factory<ReceiveRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ReceiveDbDAO> receiveDbDAOProvider;

  public ReceiveRepository_Factory(Provider<Context> contextProvider,
      Provider<ReceiveDbDAO> receiveDbDAOProvider) {
    this.contextProvider = contextProvider;
    this.receiveDbDAOProvider = receiveDbDAOProvider;
  }

  @Override
  public ReceiveRepository get() {
    // Nothing is cached, so two get calls yield two distinct ReceiveRepository objects.
    return newInstance(contextProvider.get(), receiveDbDAOProvider.get());
  }

  public static ReceiveRepository_Factory create(Provider<Context> contextProvider,
      Provider<ReceiveDbDAO> receiveDbDAOProvider) {
    return new ReceiveRepository_Factory(contextProvider, receiveDbDAOProvider);
  }

  /**
   * Static, so code that already holds a Context and a DAO can build the repository without going
   * through providers.
   */
  public static ReceiveRepository newInstance(Context context, ReceiveDbDAO receiveDbDAO) {
    return new ReceiveRepository(context, receiveDbDAO);
  }
}
