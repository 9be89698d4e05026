/*
 * Schema step from 44 to 45. It adds a nullable text column rcv_customer_id to tb_revice, so every
 * existing receipt starts with NULL there.
 */
package ir.pelrotro.wave.compose.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class RoomDatabase_AutoMigration_44_45_Impl extends Migration {
  public RoomDatabase_AutoMigration_44_45_Impl() {
    super(44, 45);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // AppModule.MIGRATION_44_45 (DBAdapter.migrate44_45) replaces this step in the built database.
    db.execSQL("ALTER TABLE `tb_revice` ADD COLUMN `rcv_customer_id` TEXT DEFAULT NULL");
  }
}
