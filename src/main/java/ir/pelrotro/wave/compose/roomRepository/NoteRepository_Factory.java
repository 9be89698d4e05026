/*
 * Builds a NoteRepository on demand. get resolves the stored Context provider and the NoteDbDAO
 * provider on each call and passes both to newInstance, which calls the repository constructor.
 */
package ir.pelrotro.wave.compose.roomRepository;

import android.content.Context;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.NoteDbDAO;

import javax.inject.Provider;

public final class NoteRepository_Factory implements Factory<NoteRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<NoteDbDAO> noteDatabaseDaoProvider;

  public NoteRepository_Factory(Provider<Context> contextProvider,
      Provider<NoteDbDAO> noteDatabaseDaoProvider) {
    this.contextProvider = contextProvider;
    this.noteDatabaseDaoProvider = noteDatabaseDaoProvider;
  }

  @Override
  public NoteRepository get() {
    // Calling get twice yields two separate repositories, because the factory stores only the
    // providers.
    return newInstance(contextProvider.get(), noteDatabaseDaoProvider.get());
  }

  public static NoteRepository_Factory create(Provider<Context> contextProvider,
      Provider<NoteDbDAO> noteDatabaseDaoProvider) {
    return new NoteRepository_Factory(contextProvider, noteDatabaseDaoProvider);
  }

  public static NoteRepository newInstance(Context context, NoteDbDAO noteDatabaseDao) {
    return new NoteRepository(context, noteDatabaseDao);
  }
}
