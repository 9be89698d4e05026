/*
 * Checks the Room repositories for customers, products, stock moves, invoices and receipts against
 * a database from freshDb(). The second test builds a sell invoice with rows, a discount, a
 * transport cost and a receipt. It then reads the invoice's derived remain, the product's stock
 * and the warehouse value, which combine first inventory, stock moves and invoice rows. Finally it
 * deletes the invoice together with its receipts.
 */
package ir.pelrotro.wave.compose.database

import android.app.Application
import ir.pelrotro.wave.compose.model.business.InOutProduct
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.business.InvoiceRow
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InoutRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.ProductRepository
import ir.pelrotro.wave.compose.roomRepository.ProductUnitRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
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
class BusinessDataTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own database, closed in
     * close().
     */
    private val db = freshDb()
    private val customers = CustomerRepository(context, db.customerDao())

    @After
    fun close() = db.close()

    @Test
    fun customersFilterByRoleAndReportTheirCodes() = io {
        customers.addCustomer(Customer(name = "A", showName = "A", subscriptCode = "7", buyer = 1, seller = 0))
        customers.addCustomer(Customer(name = "B", showName = "B", subscriptCode = "9", buyer = 0, seller = 1))
        customers.addCustomer(Customer(name = "C", showName = "C", subscriptCode = "8", buyer = 0, seller = 0, visitor = 1))
        assertEquals(listOf("A"), customers.findCustomers(isBuyer = true, isSeller = false, isVisitor = false).first().map { it.name })
        assertEquals(listOf("C"), customers.getAllVisitor().first().map { it.name })
        val codes = customers.fetchUserLastCodeStatus().first().single()
        // B holds the highest code, 9, and A the lowest, 7. C, added last, gives the last code, 8.
        assertEquals(listOf("9", "7", "8"), listOf(codes.maxCode, codes.minCode, codes.lastCode))
    }

    /** An invoice's rows, costs and receipts make its remain; its product rows and stock moves make the stock. */
    @Test
    fun invoiceRemainAndProductStockFollowRowsReceiptsAndMoves() = io {
        // The inout and invoice DAOs are passed too, because the stock read below counts both
        // stock moves and invoice rows.
        val products = ProductRepository(context, db.productDBDAO(), db.inoutDbDAO(), db.invoiceDbDAO())
        val cat = products.addNewCategory(ProductCat(pcat_name = "Food"))
        val rice = products.addNewProduct(Product(name = "Rice", imgAddress = null, desc = null, unit = "kg", pcat_id = cat, frst_Inventory = 10,
            barcode = "111", shortcode = "5", secondaryUnit = null, secUnitEquivalentOrgUnit = null))
        products.addNewProductPrice(ProductPrice(price_prd_id = rice, price_price = "20", price_type = "SELL"))
        products.addNewProductPrice(ProductPrice(price_prd_id = rice, price_price = "15", price_type = "BUY"))
        val moves = InoutRepository(db.inoutDbDAO())
        moves.insertNewInOutProduct(InOutProduct(productId = rice, amount = "5", isInput = 1, date = "2024-06-01", time = "10:00"))
        moves.insertNewInOutProduct(InOutProduct(productId = rice, amount = "1", isInput = 0, date = "2024-06-02", time = "10:00"))
        // The net of the moves, 5 in less 1 out, comes back as the text "4.0".
        assertEquals("4.0", moves.findFavInputOut("2024-01-01", "2025-01-01").first().single().sum)

        val customer = customers.addCustomer(Customer(name = "Ali", showName = "Ali"))
        val invoices = InvoiceRepository(context, db.invoiceDbDAO(), db.reciveDbDAO())
        // Gives "1" while there are no sell invoices; once this invoice is stored, the next number
        // is "2".
        val number = invoices.lastInvoiceNumberPlus1(1)
        val invoice = db.invoiceDbDAO().insertInvoice(Invoice(customerId = customer.toInt(), date = "2024-06-03", discount = "100",
            transportCost = "50", isSellInvoice = 1, invoiceNumber = number)).toInt()
        db.invoiceDbDAO().insertInvoiceRow(InvoiceRow(invoice_id = invoice, metraj = "2", vahed = "kg", vahed_price = "500", title = "Rice",
            product_id = rice.toInt(), cal_in_Inventory = 1, vahed_price_w_takhfif = "500", equivalentOrgUnit = "2"))
        // The Bag row has no product and no inventory flag, so it adds to the invoice sum but not
        // to any stock.
        db.invoiceDbDAO().insertInvoiceRow(InvoiceRow(invoice_id = invoice, metraj = "1", vahed = "u", vahed_price = "300", title = "Bag",
            vahed_price_w_takhfif = "300", equivalentOrgUnit = "1"))
        ReceiveRepository(context, db.reciveDbDAO()).addReceive(Receive(invoiceId = invoice, addedDate = "2024-06-03",
            recCheckDate = "2024-06-03", price = "400", customerId = "$customer"), null)

        assertEquals("1" to "2", number to invoices.lastInvoiceNumberPlus1(1))
        val remain = invoices.getInvoices(isSellFactor = 1).first().single()
        // The sum is 2 × 500 + 1 × 300 − 100 discount + 50 transport = 1250. The receipt counts as
        // −400, leaving 850.
        assertEquals(listOf(1250L, -400L, 850L), listOf(remain.sum, remain.receive, remain.remain))
        assertEquals("Ali", remain.customer?.name)
        val full = invoices.getInvoiceById(invoice)!!
        assertEquals(2 to 1, full.rows.size to full.received.size)

        val stock = products.findAllProductsWithCatAndPrice().first().single()
        // Stock is 10 first inventory + 5 in − 1 out − 2 sold = 12, and both prices come attached.
        assertEquals(listOf("12", "Food", "2"), listOf(stock.stock, stock.productCat?.pcat_name, "${stock.prices?.size}"))
        val value = products.findWarehouseValue().first().single()
        // At 12 units, the sell value is 12 × 20 = 240, the buy value is 12 × 15 = 180, and the
        // gap is 60.
        assertEquals(listOf("240.0", "180.0", "60.0"), listOf(value.sellValue, value.buyValue, value.valuePrice))
        assertEquals(1L, products.countProductShortCode("5"))
        // No units were inserted, so all 36 are seeded by the database itself.
        assertEquals(36, ProductUnitRepository(db.productUnitDAO()).findAllProductUnits().first().size)

        // With true, the invoice's receipts are deleted as well, as the empty receive list then
        // shows.
        invoices.deleteInvoiceByInvoiceID(invoice, true)
        assertTrue(invoices.getInvoices().first().isEmpty())
        assertTrue(ReceiveRepository(context, db.reciveDbDAO()).getAllReceives().first().isEmpty())
    }
}
