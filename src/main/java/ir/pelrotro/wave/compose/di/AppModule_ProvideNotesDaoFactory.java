/*
 * Supplies a NoteDbDAO. get() pulls a RoomDatabase from dbProvider and hands it to
 * AppModule.provideNotesDao via the static helper.
 */
package ir.pelrotro.wave.compose.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.pelrotro.wave.compose.database.NoteDbDAO;
import ir.pelrotro.wave.compose.database.RoomDatabase;

import javax.inject.Provider;

public final class AppModule_ProvideNotesDaoFactory implements Factory<NoteDbDAO> {
  private final Provider<RoomDatabase> dbProvider;

  public AppModule_ProvideNotesDaoFactory(Provider<RoomDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public NoteDbDAO get() {
    // Nothing is stored between calls, so every get() repeats the provider lookup and the module
    // call.
    return provideNotesDao(dbProvider.get());
  }

  public static AppModule_ProvideNotesDaoFactory create(Provider<RoomDatabase> dbProvider) {
    return new AppModule_ProvideNotesDaoFactory(dbProvider);
  }

  public static NoteDbDAO provideNotesDao(RoomDatabase db) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotesDao(db));
  }
}
