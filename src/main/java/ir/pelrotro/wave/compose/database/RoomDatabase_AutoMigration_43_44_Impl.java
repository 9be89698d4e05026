/*
 * Schema step from 43 to 44. It adds a nullable n_customer_id to tb_notes, so existing notes read
 * as having no customer.
 */
package ir.pelrotro.wave.compose.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class RoomDatabase_AutoMigration_43_44_Impl extends Migration {
  public RoomDatabase_AutoMigration_43_44_Impl() {
    super(43, 44);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `tb_notes` ADD COLUMN `n_customer_id` INTEGER DEFAULT NULL");
  }
}
