/*
 * Builds a BudgetRepository on demand. Both the Context provider and the BudgetDbDAO provider are
 * stored unresolved. Each get call asks both providers for an instance and passes the results to
 * newInstance, which constructs the repository.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.BudgetDbDAO;

import javax.inject.Provider;

public final class BudgetRepository_Factory implements Factory<BudgetRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<BudgetDbDAO> budgetDbDaoProvider;

  public BudgetRepository_Factory(Provider<Context> contextProvider,
      Provider<BudgetDbDAO> budgetDbDaoProvider) {
    this.contextProvider = contextProvider;
    this.budgetDbDaoProvider = budgetDbDaoProvider;
  }

  @Override
  public BudgetRepository get() {
    // A new BudgetRepository is created per call. Any sharing of the context or DAO comes from the
    // providers.
    return newInstance(contextProvider.get(), budgetDbDaoProvider.get());
  }

  public static BudgetRepository_Factory create(Provider<Context> contextProvider,
      Provider<BudgetDbDAO> budgetDbDaoProvider) {
    return new BudgetRepository_Factory(contextProvider, budgetDbDaoProvider);
  }

  public static BudgetRepository newInstance(Context context, BudgetDbDAO budgetDbDao) {
    return new BudgetRepository(context, budgetDbDao);
  }
}
