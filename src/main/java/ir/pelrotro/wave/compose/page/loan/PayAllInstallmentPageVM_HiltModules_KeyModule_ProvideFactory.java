/*
 * Supplies the view model's key string by calling KeyModule.provide and null-checking the result.
 * The factory holds no state, so create always returns one shared instance.
 */
package ir.pelrotro.wave.compose.page.loan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayAllInstallmentPageVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PayAllInstallmentPageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PayAllInstallmentPageVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building that single instance until create first touches it, because
   * the JVM initializes a class only once.
   */
  private static final class InstanceHolder {
    private static final PayAllInstallmentPageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayAllInstallmentPageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
