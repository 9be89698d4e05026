/*
 * Builds a CatRepository on demand. get resolves the stored CategoryDAO provider on every call and
 * passes the DAO to newInstance, which constructs the repository.
 */
package ir.pelrotro.wave.compose.roomRepository;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.CategoryDAO;

import javax.inject.Provider;

public final class CatRepository_Factory implements Factory<CatRepository> {
  private final Provider<CategoryDAO> categoryDAOProvider;

  public CatRepository_Factory(Provider<CategoryDAO> categoryDAOProvider) {
    this.categoryDAOProvider = categoryDAOProvider;
  }

  @Override
  public CatRepository get() {
    // Each call produces a new repository object.
    return newInstance(categoryDAOProvider.get());
  }

  public static CatRepository_Factory create(Provider<CategoryDAO> categoryDAOProvider) {
    return new CatRepository_Factory(categoryDAOProvider);
  }

  public static CatRepository newInstance(CategoryDAO categoryDAO) {
    return new CatRepository(categoryDAO);
  }
}
