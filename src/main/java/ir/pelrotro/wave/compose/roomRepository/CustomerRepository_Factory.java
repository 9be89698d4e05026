/*
 * Builds a CustomerRepository on demand from a Context provider and a CustomerDbDAO provider. Both
 * providers are stored unresolved. Each get call resolves them and passes the two values to
 * newInstance, which constructs the repository.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.CustomerDbDAO;

import javax.inject.Provider;

public final class CustomerRepository_Factory implements Factory<CustomerRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CustomerDbDAO> customerDbDaoProvider;

  public CustomerRepository_Factory(Provider<Context> contextProvider,
      Provider<CustomerDbDAO> customerDbDaoProvider) {
    this.contextProvider = contextProvider;
    this.customerDbDaoProvider = customerDbDaoProvider;
  }

  @Override
  public CustomerRepository get() {
    // Both providers are queried on every call, context first. No repository instance is kept
    // between calls.
    return newInstance(contextProvider.get(), customerDbDaoProvider.get());
  }

  public static CustomerRepository_Factory create(Provider<Context> contextProvider,
      Provider<CustomerDbDAO> customerDbDaoProvider) {
    return new CustomerRepository_Factory(contextProvider, customerDbDaoProvider);
  }

  public static CustomerRepository newInstance(Context context, CustomerDbDAO customerDbDao) {
    return new CustomerRepository(context, customerDbDao);
  }
}
