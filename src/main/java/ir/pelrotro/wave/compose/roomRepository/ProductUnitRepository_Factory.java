/*
 * Supplies ProductUnitRepository objects from a single ProductUnitDAO provider, its only
 * dependency; no Context is involved. get resolves the DAO and passes it to newInstance, which
 * calls the constructor.
 */
package ir.pelrotro.wave.compose.roomRepository;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.ProductUnitDAO;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating a new {@link ProductUnitRepository} instance.
 */
public final class ProductUnitRepository_Factory implements Factory<ProductUnitRepository> {
  private final Provider<ProductUnitDAO> productUnitDAOProvider;

  public ProductUnitRepository_Factory(Provider<ProductUnitDAO> productUnitDAOProvider) {
    this.productUnitDAOProvider = productUnitDAOProvider;
  }

  @Override
  public ProductUnitRepository get() {
    // The DAO is requested again on every call, so each repository receives whatever instance the
    // provider returns at that moment.
    return newInstance(productUnitDAOProvider.get());
  }

  public static ProductUnitRepository_Factory create(
      Provider<ProductUnitDAO> productUnitDAOProvider) {
    return new ProductUnitRepository_Factory(productUnitDAOProvider);
  }

  public static ProductUnitRepository newInstance(ProductUnitDAO productUnitDAO) {
    return new ProductUnitRepository(productUnitDAO);
  }
}
