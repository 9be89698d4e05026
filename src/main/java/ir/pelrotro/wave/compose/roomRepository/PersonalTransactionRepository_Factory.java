/*
 * Supplies PersonalTransactionRepository objects by pairing a Context provider with a
 * PersonalTransactionDbDAO provider. Both providers are stored once at construction. get resolves
 * both and hands them to newInstance, which only calls the constructor, so code that already holds
 * the two dependencies can skip the providers.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.PersonalTransactionDbDAO;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating a new {@link PersonalTransactionRepository} instance.
 */
public final class PersonalTransactionRepository_Factory implements Factory<PersonalTransactionRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PersonalTransactionDbDAO> personalTransactionDbDAOProvider;

  public PersonalTransactionRepository_Factory(Provider<Context> contextProvider,
      Provider<PersonalTransactionDbDAO> personalTransactionDbDAOProvider) {
    this.contextProvider = contextProvider;
    this.personalTransactionDbDAOProvider = personalTransactionDbDAOProvider;
  }

  @Override
  public PersonalTransactionRepository get() {
    // The Context is read before the DAO, and both are passed by position in the order the
    // repository constructor declares them.
    return newInstance(contextProvider.get(), personalTransactionDbDAOProvider.get());
  }

  public static PersonalTransactionRepository_Factory create(Provider<Context> contextProvider,
      Provider<PersonalTransactionDbDAO> personalTransactionDbDAOProvider) {
    return new PersonalTransactionRepository_Factory(contextProvider, personalTransactionDbDAOProvider);
  }

  public static PersonalTransactionRepository newInstance(Context context,
      PersonalTransactionDbDAO personalTransactionDbDAO) {
    return new PersonalTransactionRepository(context, personalTransactionDbDAO);
  }
}
