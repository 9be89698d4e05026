/*
 * Builds an OtherReportRepository on demand. get resolves the stored OtherReportDAO provider on
 * each call and passes the DAO to newInstance, which constructs the repository.
 */
package ir.pelrotro.wave.compose.roomRepository;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.OtherReportDAO;

import javax.inject.Provider;

public final class OtherReportRepository_Factory implements Factory<OtherReportRepository> {
  private final Provider<OtherReportDAO> otherReportDAOProvider;

  public OtherReportRepository_Factory(Provider<OtherReportDAO> otherReportDAOProvider) {
    this.otherReportDAOProvider = otherReportDAOProvider;
  }

  @Override
  public OtherReportRepository get() {
    // Each call returns a new repository object, because the factory keeps no instance.
    return newInstance(otherReportDAOProvider.get());
  }

  public static OtherReportRepository_Factory create(
      Provider<OtherReportDAO> otherReportDAOProvider) {
    return new OtherReportRepository_Factory(otherReportDAOProvider);
  }

  public static OtherReportRepository newInstance(OtherReportDAO otherReportDAO) {
    return new OtherReportRepository(otherReportDAO);
  }
}
