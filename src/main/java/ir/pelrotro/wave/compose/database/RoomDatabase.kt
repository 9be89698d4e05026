/*
 * Declares the Room database: its tables, its two views and the DAO accessors that Room
 * implements, plus a hand-written migration kept in the companion object. The subclass Room
 * generates creates the schema from the listed entities and views. Each accessor hands out the DAO
 * whose queries run against that schema.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Database
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ir.pelrotro.wave.compose.model.business.InOutProduct
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.business.InvoiceRow
import ir.pelrotro.wave.compose.model.business.InvoiceWithRemain
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.ProductUnit
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.AnyTransaction
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.common.RelationNoteTag
import ir.pelrotro.wave.compose.model.common.Tag
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.PersonalInstallment
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction

/**
 * The schema is at version 48 (AppModule's migrations lead there); changing any table needs a
 * version bump and a migration.
 */
@Database(entities = [
    PersonalTransaction::class,
    Category::class,
    Card::class,
    Loan::class,
    Installment::class,
    PersonalLoan::class,
    PersonalInstallment::class,
    BankSmsNumber::class,
    BankSms::class,
    Budget::class,
    Note::class,
    Tag::class,
    RelationNoteTag::class,
    //customer
    Customer::class,
    Invoice::class,
    InvoiceRow::class,
    Receive::class,
    //product
    Product::class,
    ProductCat::class,
    ProductPrice::class,
    ProductUnit::class,
    InOutProduct::class,
], views = [AnyTransaction::class, InvoiceWithRemain::class], version = 48, exportSchema = true
)

/**
 * The class is abstract because Room generates the subclass. Its name shadows
 * androidx.room.RoomDatabase, so the superclass has to be fully qualified.
 */
abstract class RoomDatabase : androidx.room.RoomDatabase() {

    /**
     * Each accessor returns the DAO for its part of the schema, and Room supplies the
     * implementation.
     */
    abstract fun cardDao(): CardDbDAO
    abstract fun catDao(): CategoryDAO
    /**
     * This DAO reads the AnyTransaction view declared in views above.
     */
    abstract fun anyTransactionDao(): AnyTransactionDbDAO
    abstract fun inoutDbDAO(): InoutDbDAO
    abstract fun loanDao(): LoanDbDAO
    abstract fun personalLoanDao(): PersonalLoanDbDAO
    abstract fun personalTransactionDao(): PersonalTransactionDbDAO
    abstract fun budgetDao(): BudgetDbDAO
    abstract fun bankSmsDbDAO(): BankSmsDbDAO
    abstract fun noteDao(): NoteDbDAO
    abstract fun eventDao(): EventDbDAO
    abstract fun extraDbDAO(): ExtraDbDAO
    abstract fun otherReportDAO(): OtherReportDAO


    abstract fun customerDao(): CustomerDbDAO
    /**
     * Its getInvoice maps rows onto InvoiceWithRemain, the second view declared above.
     */
    abstract fun invoiceDbDAO(): InvoiceDbDAO
    abstract fun reciveDbDAO(): ReceiveDbDAO


    abstract fun productDBDAO(): ProductDbDAO
    abstract fun productUnitDAO(): ProductUnitDAO

    companion object {
        /**
         * 43→44 was one of Room's auto-migrations (tb_notes gains n_customer_id); the builder in
         * AppModule adds it beside the migrations DBAdapter does.
         */
        val MIGRATION_43_44 = object : Migration(43, 44) {
            // Room calls this when it opens a database at version 43 and this migration lies on
            // the path to the current version.
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column is nullable with a default of NULL, so every existing note gets NULL
                // and no row has to be rewritten. The DDL must match the schema Room expects for
                // tb_notes at version 44, or Room's validation fails when the database opens.
                db.execSQL("ALTER TABLE `tb_notes` ADD COLUMN `n_customer_id` INTEGER DEFAULT NULL")
            }
        }
    }

}
