/*
 * Supplies BuyAndSellReportVM view models, each assembled from four repositories:
 * CustomerRepository, InoutRepository, CardRepository and ProductRepository. The factory holds one
 * provider per repository. get resolves all four on every call and passes them to newInstance,
 * which calls the view model constructor in the same order. The provider order in the constructor,
 * create and get must stay aligned with the view model constructor, because all four arguments are
 * positional.
 */
package ir.pelrotro.wave.compose.screen.business;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository;
import ir.pelrotro.wave.compose.roomRepository.InoutRepository;
import ir.pelrotro.wave.compose.roomRepository.ProductRepository;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating a new {@link BuyAndSellReportVM} instance.
 */
public final class BuyAndSellReportVM_Factory implements Factory<BuyAndSellReportVM> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<InoutRepository> inoutRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public BuyAndSellReportVM_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InoutRepository> inoutRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.inoutRepositoryProvider = inoutRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public BuyAndSellReportVM get() {
    // Providers are asked in the order customer, inout, card, product, and each call builds a new
    // view model. Whether the repositories inside it are shared with other objects depends on how
    // each provider is bound.
    return newInstance(customerRepositoryProvider.get(), inoutRepositoryProvider.get(), cardRepositoryProvider.get(), productRepositoryProvider.get());
  }

  public static BuyAndSellReportVM_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<InoutRepository> inoutRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new BuyAndSellReportVM_Factory(customerRepositoryProvider, inoutRepositoryProvider, cardRepositoryProvider, productRepositoryProvider);
  }

  /**
   * Lets code that already holds the four repositories build the view model directly, without any
   * providers.
   */
  public static BuyAndSellReportVM newInstance(CustomerRepository customerRepository,
      InoutRepository inoutRepository, CardRepository cardRepository,
      ProductRepository productRepository) {
    return new BuyAndSellReportVM(customerRepository, inoutRepository, cardRepository, productRepository);
  }
}
