/*
 * Seeds a category and two receipts in the Room database, one of them in that category, then
 * starts the main Compose activity on the SearchReceive route filtered by it. The test waits for
 * the matching receipt to appear and checks that the other does not. It then presses the search
 * button and expects the search card to open.
 */
package ir.pelrotro.wave.personal

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.business.Receive
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J16: route SearchReceive? shows the receipts that match its filters; its button opens the search card. */
@RunWith(RobolectricTestRunner::class)
class SearchReceiveTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun categoryFilterShowsOnlyItsReceipts() {
        val room = AppModule.provideAppDatabase(app)
        // The category row goes in through Room's own connection, so it lands in the database the
        // screen reads.
        val cat = room.openHelper.writableDatabase.run {
            execSQL("INSERT INTO tb_cat (category_name, category_forCosts, category_forIncoms, category_fatherCatID) VALUES ('فروش', 0, 1, 0)")
            // The cursor is closed by use after the newest category id is read.
            query("SELECT max(category_id) FROM tb_cat").use { it.moveToFirst(); it.getInt(0) }
        }
        runBlocking {
            // Only the first receipt carries catId; the second is left without one, so the filter
            // must exclude it.
            room.reciveDbDAO().insertReceive(Receive(addedDate = "2026-12-01", recCheckDate = "2026-12-01", price = "1500", catId = cat))
            room.reciveDbDAO().insertReceive(Receive(addedDate = "2026-12-02", recCheckDate = "2026-12-02", price = "2700"))
        }
        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(app, MainComposeActivity::class.java).putExtra("Route", "SearchReceive?category=$cat").putExtra("chkPin", false)).setup()
        // The amount is shown with a thousands separator, so "1500" is looked for as "1,500".
        compose.waitUntil(5000) { compose.onAllNodesWithText("1,500").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("2,700").assertDoesNotExist()
        // The content description is matched exactly, including its trailing space.
        compose.onNodeWithContentDescription("جستجو ").performClick()
        compose.onNodeWithText("دسته بندی ها:").assertExists()
    }
}
