/*
 * Serves the key string from KeyModule as a Dagger Factory, shared through one lazily created
 * instance.
 */
package ir.pelrotro.wave.compose.screen.other;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MigrateToRoomVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MigrateToRoomVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provided value is null. Because KeyModule returns a
    // constant string, the check always passes here.
    return Preconditions.checkNotNullFromProvides(MigrateToRoomVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on the first call to create. By the JVM's class
     * initialization rules, the single instance is built exactly once, even under concurrent
     * calls.
     */
    private static final MigrateToRoomVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MigrateToRoomVM_HiltModules_KeyModule_ProvideFactory();
  }
}
