/*
 * Schema step from 42 to 43. It adds cardOrder to tb_creditcard and category_catOrder to tb_cat,
 * both NOT NULL DEFAULT 0. Existing rows all get order 0, so CategoryDAO's id tiebreak then
 * decides their order.
 */
package ir.pelrotro.wave.compose.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class RoomDatabase_AutoMigration_42_43_Impl extends Migration {
  public RoomDatabase_AutoMigration_42_43_Impl() {
    super(42, 43);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // AppModule.MIGRATION_42_43 (DBAdapter.migrate42_43) replaces this step in the built database.
    db.execSQL("ALTER TABLE `tb_creditcard` ADD COLUMN `cardOrder` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `tb_cat` ADD COLUMN `category_catOrder` INTEGER NOT NULL DEFAULT 0");
  }
}
