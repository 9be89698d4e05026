package ir.pelrotro.wave.compose.database

import androidx.room.Database
import ir.pelrotro.wave.compose.model.business.Inventory
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.business.InvoiceRow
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
import ir.pelrotro.wave.compose.model.common.EventJournal
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.common.RelationNoteTag
import ir.pelrotro.wave.compose.model.common.Tag
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.PersonalInstallment
import ir.pelrotro.wave.compose.model.personal.PersonalLoan

/**
 * Every entity is created at version 1; changing any table needs a version bump and a migration.
 */
@Database(entities = [
    AnyTransaction::class,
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
    EventJournal::class,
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
    Inventory::class,
], version = 1, exportSchema = true
)

/**
 * Room generates the implementation; each method hands out that table group's DAO.
 */
abstract class RoomDatabase : androidx.room.RoomDatabase() {

    abstract fun cardDao(): CardDbDAO
    abstract fun catDao(): CategoryDAO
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
    abstract fun invoiceDbDAO(): InvoiceDbDAO
    abstract fun reciveDbDAO(): ReceiveDbDAO


    abstract fun productDBDAO(): ProductDbDAO
    abstract fun productUnitDAO(): ProductUnitDAO


}
