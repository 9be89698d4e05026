/*
 * Builds a CardRepository on demand. get asks the stored Context and CardDbDAO providers for
 * instances on each call and passes them to newInstance, which calls the repository constructor.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.CardDbDAO;

import javax.inject.Provider;

public final class CardRepository_Factory implements Factory<CardRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CardDbDAO> cardDbDAOProvider;

  public CardRepository_Factory(Provider<Context> contextProvider,
      Provider<CardDbDAO> cardDbDAOProvider) {
    this.contextProvider = contextProvider;
    this.cardDbDAOProvider = cardDbDAOProvider;
  }

  @Override
  public CardRepository get() {
    // Nothing is cached here, so calling get twice yields two separate repositories.
    return newInstance(contextProvider.get(), cardDbDAOProvider.get());
  }

  public static CardRepository_Factory create(Provider<Context> contextProvider,
      Provider<CardDbDAO> cardDbDAOProvider) {
    return new CardRepository_Factory(contextProvider, cardDbDAOProvider);
  }

  public static CardRepository newInstance(Context context, CardDbDAO cardDbDAO) {
    return new CardRepository(context, cardDbDAO);
  }
}
