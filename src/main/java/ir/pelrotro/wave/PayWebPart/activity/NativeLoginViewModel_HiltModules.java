/*
 * Registers NativeLoginViewModel with Hilt under its fully qualified class name. BindsModule adds
 * the view model to a map of ViewModel keyed by that name, and KeyModule adds the same name to a
 * set of strings.
 */
package ir.pelrotro.wave.PayWebPart.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NativeLoginViewModel_HiltModules {
  private NativeLoginViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel")
    public abstract ViewModel binds(NativeLoginViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.PayWebPart.activity.NativeLoginViewModel";
    }
  }
}
