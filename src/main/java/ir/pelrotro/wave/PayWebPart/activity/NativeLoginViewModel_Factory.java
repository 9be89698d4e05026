/*
 * Builds NativeLoginViewModel instances for Dagger from a provider of UserRepository, either
 * through an instance made with create or directly through newInstance.
 */
package ir.pelrotro.wave.PayWebPart.activity;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.repository.UserRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NativeLoginViewModel_Factory implements Factory<NativeLoginViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public NativeLoginViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NativeLoginViewModel get() {
    // The provider is asked again on every call, so each get yields a new view model built from
    // whatever repository the provider currently returns.
    return newInstance(userRepositoryProvider.get());
  }

  public static NativeLoginViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new NativeLoginViewModel_Factory(userRepositoryProvider);
  }

  public static NativeLoginViewModel newInstance(UserRepository userRepository) {
    return new NativeLoginViewModel(userRepository);
  }
}
