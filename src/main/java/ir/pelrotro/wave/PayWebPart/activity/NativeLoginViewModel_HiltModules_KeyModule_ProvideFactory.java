/*
 * Supplies the KeyModule view model key string as a Dagger Factory, sharing one factory instance
 * across callers.
 */
package ir.pelrotro.wave.PayWebPart.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NativeLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NativeLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null instead of passing null
    // into the key set.
    return Preconditions.checkNotNullFromProvides(NativeLoginViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is initialised only on the first create call, which makes the single instance
  // lazy and thread-safe through JVM class initialisation.
  private static final class InstanceHolder {
    private static final NativeLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NativeLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
