/*
 * Builds MigrateToRoomVM view models from a NoteRepository provider. create stores the provider,
 * get resolves it on each call and passes it to newInstance, which calls the constructor.
 */
package ir.pelrotro.wave.compose.screen.other;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.roomRepository.NoteRepository;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating a new {@link MigrateToRoomVM} instance.
 */
public final class MigrateToRoomVM_Factory implements Factory<MigrateToRoomVM> {
  private final Provider<NoteRepository> repositoryProvider;

  public MigrateToRoomVM_Factory(Provider<NoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MigrateToRoomVM get() {
    // A new view model is built on every call, while the NoteRepository passed in is whatever the
    // provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static MigrateToRoomVM_Factory create(Provider<NoteRepository> repositoryProvider) {
    return new MigrateToRoomVM_Factory(repositoryProvider);
  }

  public static MigrateToRoomVM newInstance(NoteRepository repository) {
    return new MigrateToRoomVM(repository);
  }
}
