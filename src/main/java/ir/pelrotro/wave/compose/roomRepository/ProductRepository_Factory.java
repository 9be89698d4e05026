/*
 * Creates ProductRepository objects from four dependencies: a Context, a ProductDbDAO, an
 * InoutDbDAO and an InvoiceDbDAO. create stores one provider per dependency, get resolves them in
 * that fixed order, and newInstance forwards them to the repository constructor. Adding or
 * reordering a constructor parameter means changing the fields, the constructor, both static
 * methods and the get call together.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.InoutDbDAO;
import ir.pelrotro.wave.compose.database.InvoiceDbDAO;
import ir.pelrotro.wave.compose.database.ProductDbDAO;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating a new {@link ProductRepository} instance.
 */
public final class ProductRepository_Factory implements Factory<ProductRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ProductDbDAO> productDbDAOProvider;

  private final Provider<InoutDbDAO> inoutDaoProvider;

  private final Provider<InvoiceDbDAO> invoiceDbDAOProvider;

  public ProductRepository_Factory(Provider<Context> contextProvider,
      Provider<ProductDbDAO> productDbDAOProvider, Provider<InoutDbDAO> inoutDaoProvider,
      Provider<InvoiceDbDAO> invoiceDbDAOProvider) {
    this.contextProvider = contextProvider;
    this.productDbDAOProvider = productDbDAOProvider;
    this.inoutDaoProvider = inoutDaoProvider;
    this.invoiceDbDAOProvider = invoiceDbDAOProvider;
  }

  @Override
  public ProductRepository get() {
    // Each call builds a new ProductRepository. Java evaluates the four provider calls left to
    // right, so if one provider throws, the build stops before the later providers are asked.
    return newInstance(contextProvider.get(), productDbDAOProvider.get(), inoutDaoProvider.get(), invoiceDbDAOProvider.get());
  }

  public static ProductRepository_Factory create(Provider<Context> contextProvider,
      Provider<ProductDbDAO> productDbDAOProvider, Provider<InoutDbDAO> inoutDaoProvider,
      Provider<InvoiceDbDAO> invoiceDbDAOProvider) {
    return new ProductRepository_Factory(contextProvider, productDbDAOProvider, inoutDaoProvider, invoiceDbDAOProvider);
  }

  public static ProductRepository newInstance(Context context, ProductDbDAO productDbDAO,
      InoutDbDAO inoutDao, InvoiceDbDAO invoiceDbDAO) {
    return new ProductRepository(context, productDbDAO, inoutDao, invoiceDbDAO);
  }
}
