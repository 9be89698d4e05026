/*
 * Exposes KeyModule's class-name string as a Dagger Factory, with get and the static provide both
 * delegating to KeyModule.provide.
 */
package ir.pelrotro.wave.regex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("deprecation")
public final class Parser_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static Parser_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves every caller and is created lazily
    // by the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(Parser_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final Parser_HiltModules_KeyModule_ProvideFactory INSTANCE = new Parser_HiltModules_KeyModule_ProvideFactory();
  }
}
