/*
 * Checks the Room database's life cycle on the tb_app file: the seed rows a new database gets, and
 * the migration path from version 41 to 48 that the app module's builder runs. count() reads the
 * first column of the first row of a raw query on Room's own connection.
 */
package ir.pelrotro.wave.compose.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomDatabaseTest {
    private fun count(db: RoomDatabase, sql: String) =
        db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun freshInstallSeedsDefaultCardCategoryAndUnitsOnce() = io {
        // Asserts the seeded card 1 with number *NOCARD*, category 1 and 36 units, each present
        // exactly as counted, then closes the database.
        val check = { db: RoomDatabase ->
            assertEquals(1, count(db, "SELECT count(*) FROM tb_creditcard WHERE id=1 AND card_number='*NOCARD*'"))
            assertEquals(1, count(db, "SELECT count(*) FROM tb_cat WHERE category_id=1"))
            assertEquals(36, count(db, "SELECT count(*) FROM tb_units"))
            db.close()
        }
        check(freshDb())
        // The same counts must hold when the app module builds the database.
        check(AppModule.provideAppDatabase(context))
    }

    /** A version 41 file (no receipts, no bank SMS, no card/category order) climbs to 48 and keeps its rows. */
    @Test
    fun upgradeFrom41RunsEveryMigration() = io {
        // Writes a current database holding one transaction, then closes it before the file is
        // edited outside Room.
        freshDb().apply {
            personalTransactionDao().insertTrans(PersonalTransaction(card_id = 1, price = "700", trans_type = "-", date = "2024-01-05"))
            close()
        }
        SQLiteDatabase.openDatabase(context.getDatabasePath("tb_app").path, null, 0).use {
            // Views go first, then the tables and columns of later versions. Setting user_version
            // to 41 makes Room open the file as version 41 and run each migration up to 48.
            listOf("DROP VIEW view_all_trans", "DROP VIEW view_invoice_with_remain", "DROP TABLE tb_revice",
                "DROP TABLE tb_banksms", "ALTER TABLE tb_creditcard DROP COLUMN cardOrder",
                "ALTER TABLE tb_cat DROP COLUMN category_catOrder", "ALTER TABLE tb_notes DROP COLUMN n_customer_id",
                "PRAGMA user_version = 41").forEach(it::execSQL)
        }
        val db = AppModule.provideAppDatabase(context)
        val trans = AnyTransactionRepository(db.anyTransactionDao())
            .getTransactions(fromDate = "2024-01-01", toDate = "2024-12-31", chkCalculatetype = 2158).first()
        assertEquals(listOf("700"), trans.map { it.transaction.price })
        val sms = BankSmsRepository(context, db.bankSmsDbDAO())
        // Storing an SMS here works only if a migration recreated tb_banksms.
        sms.addBankSms(BankSms(date = "2024-01-06", amount = "50", bankName = "Melli", smsReciveTime = 1L))
        assertEquals(1L, sms.countSms().first())
        assertEquals(48, db.openHelper.readableDatabase.version)
    }
}
