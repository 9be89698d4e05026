/*
 * Builds PersonalLoanRepository objects for Dagger from two providers, one for a Context and one
 * for a PersonalLoanDbDAO. Callers get the factory through create. Each get call then pulls both
 * dependencies and passes them to newInstance, which calls the repository constructor directly.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.PersonalLoanDbDAO;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating a new {@link PersonalLoanRepository} instance.
 */
public final class PersonalLoanRepository_Factory implements Factory<PersonalLoanRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PersonalLoanDbDAO> personalLoanDbDAOProvider;

  public PersonalLoanRepository_Factory(Provider<Context> contextProvider,
      Provider<PersonalLoanDbDAO> personalLoanDbDAOProvider) {
    this.contextProvider = contextProvider;
    this.personalLoanDbDAOProvider = personalLoanDbDAOProvider;
  }

  @Override
  public PersonalLoanRepository get() {
    // Each call reads both providers again and builds a new repository. Whether the Context and
    // the DAO are shared objects depends on how those providers are bound.
    return newInstance(contextProvider.get(), personalLoanDbDAOProvider.get());
  }

  public static PersonalLoanRepository_Factory create(Provider<Context> contextProvider,
      Provider<PersonalLoanDbDAO> personalLoanDbDAOProvider) {
    return new PersonalLoanRepository_Factory(contextProvider, personalLoanDbDAOProvider);
  }

  public static PersonalLoanRepository newInstance(Context context,
      PersonalLoanDbDAO personalLoanDbDAO) {
    return new PersonalLoanRepository(context, personalLoanDbDAO);
  }
}
