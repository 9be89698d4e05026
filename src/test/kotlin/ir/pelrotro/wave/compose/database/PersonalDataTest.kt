/*
 * Tests personal-finance data in a freshDb() database. This covers card transactions and their
 * sums, and loans whose installments may count as transactions. It also covers lent and borrowed
 * personal loans, budgets summed from their category's spending, and bank SMS numbers and messages
 * with delete and recovery. A card is inserted when the instance is built, and spend() books
 * transactions against it by default. Card 1 and category 1 are the rows the database seeds.
 */
package ir.pelrotro.wave.compose.database

import android.app.Application
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.PersonalInstallment
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalDataTest {
    private val db = freshDb()
    private val trans = AnyTransactionRepository(db.anyTransactionDao())
    /**
     * Stored on construction; its id is the default card for spend and the card the loan test pays
     * from.
     */
    private val cardId = io { db.cardDao().insertCard(Card(0, "Melli", card_number = "6037991234", bankName = "Melli")) }

    /**
     * Books one transaction of the given sign and date, in category 1 unless another cat is
     * passed.
     */
    private fun spend(price: String, type: String, date: String, card: Long = cardId, cat: Int = 1) = io {
        db.personalTransactionDao().insertTrans(PersonalTransaction(card_id = card.toInt(), cat_id = cat, price = price, trans_type = type, date = date))
    }

    @After
    fun close() = db.close()

    @Test
    fun transactionsFilterByDateAndCardAndSumWithTheirCardAndCategory() = io {
        // Two March rows go on the new card, a 50 payment on seeded card 1, and a 999 payment
        // before March.
        spend("1000", "+", "2024-03-01"); spend("400", "-", "2024-03-02"); spend("50", "-", "2024-03-03", card = 1)
        spend("999", "-", "2023-12-30")
        val march = trans.getTransactions(cardId = cardId, fromDate = "2024-03-01", toDate = "2024-03-31", chkCalculatetype = 2158).first()
        // Only this card's two March rows remain, and their types come back with a "trans" prefix.
        assertEquals(listOf("trans+", "trans-"), march.map { it.transaction.type }.sorted())
        assertTrue(march.all { it.card?.name == "Melli" && it.category.id == 1L })
        val sum = trans.sumTransactions(fromDate = "2024-03-01", toDate = "2024-03-31", chkCalculatetype = 2158).first()
        // Without a card filter both cards count: receipts 1000, payments 400 + 50 = 450. The
        // December row is out of range.
        assertEquals(1000L to 450L, sum.rec to sum.pay)
        // The arguments are LIKE patterns that match the bank name and a piece of the card number.
        assertEquals(cardId, CardRepository(context, db.cardDao()).getCardFromBankAndCardNumber("%Melli%", "%1234%")?.id)
        // The ids come as one comma-separated text. Only seeded category 1 exists, so a single
        // name comes back.
        assertEquals(listOf("بدون دسته"), CatRepository(db.catDao()).getCaTsById("1,99").first().map { it.name })
    }

    @Test
    fun loanInstallmentsCountAsTransactionsOnlyWhenFlagged() = io {
        val customer = CustomerRepository(context, db.customerDao()).addCustomer(Customer(name = "Ali", showName = "Ali"))
        val loans = LoanRepository(context, db.loanDao())
        // Installment 1 is paid and flagged to count as a transaction; installment 2 is neither.
        loans.addLoan(Loan(type = "Home", reciveDate = "2024-01-01", lenderTyp = Loan.LENDER_TYPE_CUSTOMER, lender = "$customer", card_id = cardId.toInt(), recive_amount = "900"),
            listOf(Installment(number = 1, maturityDate = "2024-02-01", payDate = "2024-02-01", amount = "300", paystatus = 1, calculateAstrans = 1, payedCard_id = cardId.toInt()),
                Installment(number = 2, maturityDate = "2024-03-01", amount = "300", payedCard_id = cardId.toInt())))
        val loan = loans.getAllLoans().first().single()
        // Two installments in all, one of them paid.
        assertEquals(listOf(2, 1), listOf(loan.totalStlmnt, loan.paydStlmnt))
        assertEquals("Ali", loan.customer?.name)
        val rows = trans.getTransactions(cardId = cardId, fromDate = "2024-01-01", toDate = "2024-12-31", chkCalculatetype = 2158).first()
        // The 900 received shows as loan+, and only the flagged installment shows as installment-;
        // the unflagged one adds nothing.
        assertEquals(listOf("installment-", "loan+"), rows.map { it.transaction.type }.sorted())
        // Installments are deleted by customer before their loans, and both lists then end empty.
        loans.deleteLoanInstallByCustomerId(customer); loans.deleteLoanByCustomerId(customer)
        assertTrue(loans.getAllLoans().first().isEmpty())
        assertTrue(db.loanDao().getInstallments().first().isEmpty())
    }

    @Test
    fun personalLoansFilterLentOpenLoansWithInstallmentsAndCustomer() = io {
        val customer = CustomerRepository(context, db.customerDao()).addCustomer(Customer(name = "Sara", showName = "Sara"))
        val repo = PersonalLoanRepository(context, db.personalLoanDao())
        // This first loan, tied to the customer, is still unreturned. The second, from a named
        // person, is marked returned.
        val lent = repo.addPersonalLoan(PersonalLoan(null, 1, PersonalLoan.T_MONEY, "1000", fromType = PersonalLoan.FROM_CUSTOMER, from = "$customer",
            date = "2024-01-01", returnDate = "2024-06-01", returnState = PersonalLoan.S_NO_RETURN, desc = "x"))
        repo.addPersonalLoan(PersonalLoan(null, 0, PersonalLoan.T_MONEY, "50", from = "Reza", date = "2024-01-02", returnDate = null, returnState = PersonalLoan.S_RETUREND, desc = null))
        repo.addPInstallment(PersonalInstallment(null, "2024-02-01", "300", pLoanId = lent))
        // Only the unreturned loan passes onlyNotReturns, and it carries its one installment and
        // its customer.
        val open = repo.getAllPersonalLoans(onlyNotReturns = true, borrowed = false, lent = true).first().single()
        assertEquals(listOf("300"), open.installments.map { it.amount })
        assertEquals("Sara", open.customer?.showName)
        assertEquals(2, repo.getAllPersonalLoans(onlyNotReturns = false, borrowed = true, lent = true).first().size)
        // Deleting by customer removes the first loan and its installment, leaving only the one
        // from "Reza".
        repo.deletePloanInstallByCustomerId(customer); repo.deletePloanByCustomerId(customer)
        assertEquals(listOf("Reza"), repo.getAllPersonalLoans(onlyNotReturns = false, borrowed = true, lent = true).first().map { it.pLoan.from })
    }

    @Test
    fun budgetsListFavouritesAndSumTheirCategory() = io {
        val budgets = BudgetRepository(context, db.budgetDao())
        // Only this budget is a favourite; the second has just a mode and an amount.
        budgets.addBudget(Budget(mode = 1, amount = "5000", fromDate = "2024-03-01", toDate = "2024-03-31", isFav = 1))
        budgets.addBudget(Budget(mode = 1, amount = "10"))
        // One 400 payment falls in March and a 100 payment in April, so the March budget sum is
        // 400.
        spend("400", "-", "2024-03-02"); spend("100", "-", "2024-04-02")
        val fav = budgets.getAllBudget(onlyFav = true).first().single()
        // The favourite's category resolves to seeded category 1, the same name getCaTsById
        // returned.
        assertEquals("5000" to "بدون دسته", fav.budget.amount to fav.category?.name)
        assertEquals(400L, budgets.sumBudget(1, "2024-03-01", "2024-03-31").pay)
        // deleteCatBudgets(1) removes both budgets, each made with mode 1.
        budgets.deleteCatBudgets(1)
        assertTrue(budgets.getAllBudget().first().isEmpty())
    }

    @Test
    fun bankNumbersStayUniqueAndDeletedSmsComesBack() = io {
        val sms = BankSmsRepository(context, db.bankSmsDbDAO())
        // The same number, inserted twice, is kept only once.
        repeat(2) { sms.insertNewBankNumber(BankSmsNumber(number = "+98700", name = "Melli")) }
        assertEquals(listOf("+98700"), sms.getAllBankNumbers())
        assertEquals("Melli", sms.getBankNameByNumber("+98700"))
        val id = sms.addBankSms(BankSms(date = "2024-03-01", amount = "100", bankName = "Melli", bankSms = "..."))
        // Deleting only marks the message. The normal list loses it, while the isDeleted list
        // still holds it with its deletedAt time.
        sms.deleteBankSmsById(id)
        assertTrue(sms.getAllBankSmss(emptyList()).first().isEmpty())
        val deleted = sms.getAllBankSmss(emptyList(), isDeleted = true).first().single()
        // Recovery goes by that time stamp, and the message is then listed again under its bank's
        // name.
        sms.recoverBankSmsByTimeStamp(deleted.deletedAt!!)
        assertEquals(listOf("Melli"), sms.getAllBankSmss(listOf("Melli")).first().map { it.bankName })
        assertEquals(listOf("Melli"), sms.getUserSmsBanksName().first())
    }
}
