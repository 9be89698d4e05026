/*
 * Wires the app's Room database into Hilt's singleton component and hands out its DAOs, plus an
 * SMS Parser built on two repositories. provideAppDatabase builds the single database instance,
 * and every DAO provider takes that instance and returns the DAO it exposes, so all DAOs work on
 * the same database object. When an older database file is opened, Room runs the chained Migration
 * objects from version 41 upward, most of them delegating to DBAdapter. Every open afterwards
 * seeds a default card and a default category, and fills in default product units when their table
 * is empty.
 */
package ir.pelrotro.wave.compose.di

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.database.AnyTransactionDbDAO
import ir.pelrotro.wave.compose.database.BankSmsDbDAO
import ir.pelrotro.wave.compose.database.BudgetDbDAO
import ir.pelrotro.wave.compose.database.CardDbDAO
import ir.pelrotro.wave.compose.database.CategoryDAO
import ir.pelrotro.wave.compose.database.CustomerDbDAO
import ir.pelrotro.wave.compose.database.EventDbDAO
import ir.pelrotro.wave.compose.database.ExtraDbDAO
import ir.pelrotro.wave.compose.database.InoutDbDAO
import ir.pelrotro.wave.compose.database.InvoiceDbDAO
import ir.pelrotro.wave.compose.database.LoanDbDAO
import ir.pelrotro.wave.compose.database.NoteDbDAO
import ir.pelrotro.wave.compose.database.OtherReportDAO
import ir.pelrotro.wave.compose.database.PersonalLoanDbDAO
import ir.pelrotro.wave.compose.database.PersonalTransactionDbDAO
import ir.pelrotro.wave.compose.database.ProductDbDAO
import ir.pelrotro.wave.compose.database.ProductUnitDAO
import ir.pelrotro.wave.compose.database.ReceiveDbDAO
import ir.pelrotro.wave.compose.database.RoomDatabase
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.regex.Parser

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object AppModule {


    @Provides
    @Singleton
    fun provideNotesDao(db: RoomDatabase): NoteDbDAO {
        return db.noteDao()
    }
    @Provides
    @Singleton
    fun provideCustomersDao(db: RoomDatabase): CustomerDbDAO {
        return db.customerDao()
    }
    @Provides
    @Singleton
    fun provideOtherReportDao(db: RoomDatabase): OtherReportDAO {
        return db.otherReportDAO()
    }
    @Provides
    @Singleton
    fun provideEventsDao(db: RoomDatabase): EventDbDAO {
        return db.eventDao()
    }
    @Provides
    @Singleton
    fun provideLoansDao(db: RoomDatabase): LoanDbDAO {
        return db.loanDao()
    }
    @Provides
    @Singleton
    fun providePersonalLoansDao(db: RoomDatabase): PersonalLoanDbDAO {
        return db.personalLoanDao()
    }

    @Provides
    @Singleton
    fun provideCardsDao(db: RoomDatabase): CardDbDAO {
        return db.cardDao()
    }

    @Provides
    @Singleton
    fun provideCatsDao(db: RoomDatabase): CategoryDAO {
        return db.catDao()
    }

    @Provides
    @Singleton
    fun provideBudgetDao(db: RoomDatabase): BudgetDbDAO {
        return db.budgetDao()
    }

    @Provides
    @Singleton
    fun provideAnyTransactionDao(db: RoomDatabase): AnyTransactionDbDAO {
        return db.anyTransactionDao()
    }

    @Provides
    @Singleton
    fun providePersonalTransactionDao(db: RoomDatabase): PersonalTransactionDbDAO {
        return db.personalTransactionDao()
    }

    @Provides
    @Singleton
    fun provideBankSmsDao(db: RoomDatabase): BankSmsDbDAO {
        return db.bankSmsDbDAO()
    }

    @Provides
    @Singleton
    fun provideReceiveDao(db: RoomDatabase): ReceiveDbDAO {
        return db.reciveDbDAO()
    }

    @Provides
    @Singleton
    fun provideInvoiceDao(db: RoomDatabase): InvoiceDbDAO {
        return db.invoiceDbDAO()
    }

    @Provides
    @Singleton
    fun provideExtraDao(db: RoomDatabase): ExtraDbDAO {
        return db.extraDbDAO()
    }

    @Provides
    @Singleton
    fun provideInoutDao(db: RoomDatabase): InoutDbDAO {
        return db.inoutDbDAO()
    }

    @Provides
    @Singleton
    fun provideProductDao(db: RoomDatabase): ProductDbDAO {
        return db.productDBDAO()
    }

    @Provides
    @Singleton
    fun provideProductUnitDao(db: RoomDatabase): ProductUnitDAO {
        return db.productUnitDAO()
    }

    /**
     * Parser receives the application context rather than an activity one, because a singleton
     * holding an activity would keep that activity alive. Its two repositories are not provided by
     * this module, so they must be bindable elsewhere in the graph.
     */
    @Provides
    @Singleton
    fun provideParser(
        @ApplicationContext context: Context,
        cardRepository: CardRepository,
        bankSmsRepository: BankSmsRepository
    ): Parser {
        return Parser(cardRepository, bankSmsRepository, context)
    }

    /**
     * Each Migration covers exactly one version step and passes null plus Room's database to the
     * matching DBAdapter routine. Room chains the steps, so a file at version 44 runs 44_45 and
     * then each later step in order up to the declared version.
     */
    val MIGRATION_41_42 = object : Migration(41, 42) {
        override fun migrate(db: SupportSQLiteDatabase) {
            DBAdapter.migrate41_42(null, db)
        }
    }
    val MIGRATION_42_43 = object : Migration(42, 43) {
        override fun migrate(db: SupportSQLiteDatabase) {
            DBAdapter.migrate42_43(null, db)
        }
    }


    val MIGRATION_44_45 = object : Migration(44, 45) {
        override fun migrate(db: SupportSQLiteDatabase) {
            DBAdapter.migrate44_45(null, db)
        }
    }

    val MIGRATION_45_46 = object : Migration(45, 46) {
        override fun migrate(db: SupportSQLiteDatabase) {
            DBAdapter.migrate45_46(null, db)
        }
    }

    val MIGRATION_46_47 = object : Migration(46, 47) {
        override fun migrate(db: SupportSQLiteDatabase) {
            DBAdapter.migrate46_47(null, db)
        }
    }

    val MIGRATION_47_48 = object : Migration(47, 48) {
        override fun migrate(db: SupportSQLiteDatabase) {
            DBAdapter.migrate47_48(null, db)
        }
    }


    /**
     * There is no destructive fallback, so if the installed version cannot be reached by the
     * registered chain, Room throws on open instead of wiping data. The 43→44 step lives on
     * RoomDatabase itself; dropping it from this chain would break every upgrade that starts at 43
     * or below.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): RoomDatabase {
        return Room.databaseBuilder(
            context,
            RoomDatabase::class.java,
            name = "tb_app"
        ).addMigrations(MIGRATION_41_42).addMigrations(MIGRATION_42_43)
        .addMigrations(RoomDatabase.MIGRATION_43_44).addMigrations(MIGRATION_44_45).addMigrations(MIGRATION_45_46)
        .addMigrations(MIGRATION_46_47).addMigrations(MIGRATION_47_48)

            .addCallback(object : androidx.room.RoomDatabase.Callback() {
                // onOpen fires on every open, including right after creation or migration. Both
                // seed helpers therefore have to be safe to run again and again.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    super.onOpen(db)
                    Log.d("dbOpen", "dbOpend")

                    insertDefCardCat(context, db)
                    insertDefPrdUnits(db)

                }
            }).build()
    }

    /**
     * Seeds a fallback card and a fallback category. Both inserts use CONFLICT_IGNORE: when a row
     * with the same key already exists, the insert is skipped and returns -1 instead of throwing,
     * so repeated opens leave the first rows untouched. The card's name and bankName come from a
     * string resource and so follow the device locale.
     */
    private fun insertDefCardCat(context: Context, db: SupportSQLiteDatabase) {
        val noCardName = context.resources.getString(R.string.nocardName)
        // The value 1 serves as both the card id and the category id. The value 0 goes into the
        // category's parent column and into cvv2.
        val defaultId = 1
        val noParent = 0
        val cardVal = ContentValues().apply {
            put("id", defaultId)
            put("name", noCardName)
            put("card_number", "*NOCARD*")
            put("bankName", noCardName)
            put("cvv2", noParent)
        }

// insert
        db.insert("tb_creditcard", SQLiteDatabase.CONFLICT_IGNORE, cardVal)

        val catVal = ContentValues().apply {
            put("category_id", defaultId)
            // The default category gets 1 on both the costs flag and the incomes flag.
            put("category_forCosts", 1)
            put("category_forIncoms", 1)
            put("category_fatherCatID", noParent)
            put("category_name", "بدون دسته")
        }

// insert
        db.insert("tb_cat", SQLiteDatabase.CONFLICT_IGNORE, catVal)
    }

    /**
     * Seeds the default units only when tb_units has no rows. A count of 0 inserts 36 rows, with
     * sort running 1 to 36 and isdef set to 1 on each. A count of 3 inserts nothing. As a result,
     * units the user edits or deletes stay as they are, unless the table is emptied entirely,
     * which reseeds it on the next open.
     */
    private fun insertDefPrdUnits(db: SupportSQLiteDatabase) {
        val names = listOf(
            "عدد",
            "کیلوگرم",
            "گرم",
            "کیلومتر",
            "متر",
            "متراژ",
            "مگابایت",
            "کیلوبایت",
            "مثقال",
            "شاخه",
            "صفحه",
            "رول",
            "بسته",
            "کارتن",
            "دستگاه",
            "پاکت",
            "مورد",
            "جعبه",
            "تن",
            "قطعه",
            "حلقه",
            "تخته",
            "جلد",
            "لیتر",
            "مترمکعب",
            "مترمربع",
            "دست",
            "جین",
            "اشتراک",
            "سری",
            "گیگابایت",
            "جلسه",
            "جفت",
            "قراض",
            "ساعت",
            "تن"
        )

        // use closes the cursor even if reading throws. An aggregate query returns exactly one
        // row, so moveToFirst lands on the count.
        db.query("SELECT count(id) FROM tb_units ").use { cursor ->
            cursor.moveToFirst() // Move to the first row in the result

            val value = if (cursor.isNull(0)) {
                null // If the value is NULL, return null
            } else {
                cursor.getInt(0) // Fetch the first column's integer value
            }
            // Both a null result and any positive count skip seeding; only an exact 0 triggers the
            // insert.
            if(value!=null && value==0){

                // All rows go in as one statement, so if it fails partway, SQLite rolls back the
                // whole statement and no unit is added. The next open then retries, because the
                // count is still 0.
                db.execSQL("INSERT INTO tb_units (sort, name, isdef) VALUES\n" +
                        "    (1, \"عدد\",1),\n" +
                        "    (2, \"کیلوگرم\",1),\n" +
                        "    (3, \"گرم\",1),\n" +
                        "    (4, \"کیلومتر\",1),\n" +
                        "    (5, \"متر\",1),\n" +
                        "    (6, \"متراژ\",1),\n" +
                        "    (7, \"مگابایت\",1),\n" +
                        "    (8, \"کیلوبایت\",1),\n" +
                        "    (9, \"مثقال\",1),\n" +
                        "    (10, \"شاخه\",1),\n" +
                        "    (11, \"صفحه\",1),\n" +
                        "    (12, \"رول\",1),\n" +
                        "    (13, \"بسته\",1),\n" +
                        "    (14, \"کارتن\",1),\n" +
                        "    (15, \"دستگاه\",1),\n" +
                        "    (16, \"پاکت\",1),\n" +
                        "    (17, \"مورد\",1),\n" +
                        "    (18, \"جعبه\",1),\n" +
                        "    (19, \"تن\",1),\n" +
                        "    (20, \"قطعه\",1),\n" +
                        "    (21, \"حلقه\",1),\n" +
                        "    (22, \"تخته\",1),\n" +
                        "    (23, \"جلد\",1),\n" +
                        "    (24, \"لیتر\",1),\n" +
                        "    (25, \"مترمکعب\",1),\n" +
                        "    (26, \"مترمربع\",1),\n" +
                        "    (27, \"دست\",1),\n" +
                        "    (28, \"جین\",1),\n" +
                        "    (29, \"اشتراک\",1),\n" +
                        "    (30, \"سری\",1),\n" +
                        "    (31, \"گیگابایت\",1),\n" +
                        "    (32, \"جلسه\",1),\n" +
                        "    (33, \"جفت\",1),\n" +
                        "    (34, \"قراض\",1),\n" +
                        "    (35, \"ساعت\",1),\n" +
                        "    (36, \"تن\",1)\n" +
                        ";")


            }


        }

    }

}
