/*
 * Builds PayAllInstallmentPageVM instances from four repository providers. The constructor and
 * create only store the providers without resolving them. Each get call then asks every provider
 * for an instance and hands the four results, in a fixed order, to newInstance, which calls the
 * view-model constructor.
 */
package ir.pelrotro.wave.compose.page.loan;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.compose.roomRepository.CatRepository;
import ir.pelrotro.wave.compose.roomRepository.LoanRepository;

import javax.inject.Provider;

public final class PayAllInstallmentPageVM_Factory implements Factory<PayAllInstallmentPageVM> {
  /**
   * Supplies the LoanRepository, which goes to the view model as its first constructor argument.
   */
  private final Provider<LoanRepository> repositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<CatRepository> catRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  public PayAllInstallmentPageVM_Factory(Provider<LoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.catRepositoryProvider = catRepositoryProvider;
    this.bankSmsRepositoryProvider = bankSmsRepositoryProvider;
  }

  @Override
  public PayAllInstallmentPageVM get() {
    // Providers are resolved on every get call, not when the factory is built. Whether a
    // repository is shared between view models or freshly created therefore depends on each
    // provider, not on this class.
    return newInstance(repositoryProvider.get(), cardRepositoryProvider.get(), catRepositoryProvider.get(), bankSmsRepositoryProvider.get());
  }

  public static PayAllInstallmentPageVM_Factory create(Provider<LoanRepository> repositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<CatRepository> catRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    return new PayAllInstallmentPageVM_Factory(repositoryProvider, cardRepositoryProvider, catRepositoryProvider, bankSmsRepositoryProvider);
  }

  /**
   * The argument order must match the PayAllInstallmentPageVM constructor: loan, card, category,
   * then bank SMS repository. newInstance can also be called directly when the repositories are
   * already at hand.
   */
  public static PayAllInstallmentPageVM newInstance(LoanRepository repository,
      CardRepository cardRepository, CatRepository catRepository,
      BankSmsRepository bankSmsRepository) {
    return new PayAllInstallmentPageVM(repository, cardRepository, catRepository, bankSmsRepository);
  }
}
