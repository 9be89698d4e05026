/*
 * Registers Parser with Dagger as a ViewModel. BindsModule puts it into a map of ViewModel keyed
 * by its fully qualified class name, and KeyModule adds that same string to a set of keys.
 */
package ir.pelrotro.wave.regex;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings("deprecation")
public final class Parser_HiltModules {
  private Parser_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.regex.Parser")
    public abstract ViewModel binds(@SuppressWarnings("deprecation") Parser vm);
  }

  @dagger.Module
  public final static class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @SuppressWarnings("deprecation")
    public static String provide() {
      // This string must match the StringKey on binds exactly, so that the key set and the
      // ViewModel map agree.
      return "ir.pelrotro.wave.regex.Parser";
    }
  }
}
