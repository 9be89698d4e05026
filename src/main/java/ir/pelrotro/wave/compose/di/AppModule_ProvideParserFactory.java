/*
 * Supplies a Parser that AppModule builds from three dependencies: an Android Context, a
 * CardRepository and a BankSmsRepository. get() resolves each of the three providers at call time
 * and passes the results, in that order, to the static provideParser method.
 */
package ir.pelrotro.wave.compose.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;
import ir.pelrotro.wave.regex.Parser;

import javax.inject.Provider;

public final class AppModule_ProvideParserFactory implements Factory<Parser> {
  /**
   * None of the three providers is resolved when the factory is built, only when get() runs, so
   * the context and both repositories are fetched afresh on each call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  public AppModule_ProvideParserFactory(Provider<Context> contextProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.bankSmsRepositoryProvider = bankSmsRepositoryProvider;
  }

  @Override
  public Parser get() {
    // The arguments must follow provideParser's parameter order of context, card repository and
    // bank SMS repository, and no Parser is cached, so each call builds one through the module.
    return provideParser(contextProvider.get(), cardRepositoryProvider.get(), bankSmsRepositoryProvider.get());
  }

  public static AppModule_ProvideParserFactory create(Provider<Context> contextProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider) {
    return new AppModule_ProvideParserFactory(contextProvider, cardRepositoryProvider, bankSmsRepositoryProvider);
  }

  public static Parser provideParser(Context context, CardRepository cardRepository,
      BankSmsRepository bankSmsRepository) {
    // A null Parser from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideParser(context, cardRepository, bankSmsRepository));
  }
}
