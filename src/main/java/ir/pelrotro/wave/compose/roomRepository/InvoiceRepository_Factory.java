/*
 * Builds an InvoiceRepository on demand from three providers: a Context, an InvoiceDbDAO and a
 * ReceiveDbDAO. The providers are stored unresolved. Each get call resolves all three and passes
 * them in that order to newInstance, which constructs the repository.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.InvoiceDbDAO;
import ir.pelrotro.wave.compose.database.ReceiveDbDAO;

import javax.inject.Provider;

public final class InvoiceRepository_Factory implements Factory<InvoiceRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<InvoiceDbDAO> invoiceDbDAOProvider;

  /**
   * The receive DAO is a second database dependency next to the invoice DAO, and is passed as the
   * constructor's third argument.
   */
  private final Provider<ReceiveDbDAO> receiveDbDAOProvider;

  public InvoiceRepository_Factory(Provider<Context> contextProvider,
      Provider<InvoiceDbDAO> invoiceDbDAOProvider, Provider<ReceiveDbDAO> receiveDbDAOProvider) {
    this.contextProvider = contextProvider;
    this.invoiceDbDAOProvider = invoiceDbDAOProvider;
    this.receiveDbDAOProvider = receiveDbDAOProvider;
  }

  @Override
  public InvoiceRepository get() {
    // Providers are resolved left to right on every call, so each get builds a new repository
    // object.
    return newInstance(contextProvider.get(), invoiceDbDAOProvider.get(), receiveDbDAOProvider.get());
  }

  public static InvoiceRepository_Factory create(Provider<Context> contextProvider,
      Provider<InvoiceDbDAO> invoiceDbDAOProvider, Provider<ReceiveDbDAO> receiveDbDAOProvider) {
    return new InvoiceRepository_Factory(contextProvider, invoiceDbDAOProvider, receiveDbDAOProvider);
  }

  /**
   * The parameter order must match the InvoiceRepository constructor: context, invoice DAO, then
   * receive DAO.
   */
  public static InvoiceRepository newInstance(Context context, InvoiceDbDAO invoiceDbDAO,
      ReceiveDbDAO receiveDbDAO) {
    return new InvoiceRepository(context, invoiceDbDAO, receiveDbDAO);
  }
}
