/*
 * Builds Parser instances for Dagger from providers of a card repository, a bank SMS repository
 * and a Context. The generated graph calls create to wire the three providers in. get resolves
 * them at call time and hands the values to newInstance, the single place that calls the Parser
 * constructor.
 */
package ir.pelrotro.wave.regex;

import android.content.Context;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository;
import ir.pelrotro.wave.compose.roomRepository.CardRepository;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class Parser_Factory implements Factory<Parser> {
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<BankSmsRepository> bankSmsRepositoryProvider;

  private final Provider<Context> contextProvider;

  public Parser_Factory(Provider<CardRepository> cardRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider, Provider<Context> contextProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.bankSmsRepositoryProvider = bankSmsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Parser get() {
    // The providers are read here rather than in the constructor, so each get call receives
    // whatever instances the providers hand out at that moment, in argument order.
    return newInstance(cardRepositoryProvider.get(), bankSmsRepositoryProvider.get(), contextProvider.get());
  }

  public static Parser_Factory create(Provider<CardRepository> cardRepositoryProvider,
      Provider<BankSmsRepository> bankSmsRepositoryProvider, Provider<Context> contextProvider) {
    return new Parser_Factory(cardRepositoryProvider, bankSmsRepositoryProvider, contextProvider);
  }

  public static Parser newInstance(CardRepository cardRepository, BankSmsRepository bankSmsRepository,
      Context context) {
    return new Parser(cardRepository, bankSmsRepository, context);
  }
}
