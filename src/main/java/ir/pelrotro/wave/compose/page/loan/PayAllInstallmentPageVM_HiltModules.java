/*
 * Registers PayAllInstallmentPageVM through two Dagger modules. BindsModule adds the view model to
 * a map of ViewModel bindings under its fully qualified class-name key. KeyModule adds that same
 * string to a set of strings.
 */
package ir.pelrotro.wave.compose.page.loan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PayAllInstallmentPageVM_HiltModules {
  private PayAllInstallmentPageVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ir.pelrotro.wave.compose.page.loan.PayAllInstallmentPageVM")
    public abstract ViewModel binds(PayAllInstallmentPageVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ir.pelrotro.wave.compose.page.loan.PayAllInstallmentPageVM";
    }
  }
}
