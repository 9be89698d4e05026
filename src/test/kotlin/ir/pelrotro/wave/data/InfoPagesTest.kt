/*
 * Checks two information screens and the unit converter. WebViewActivity gets its address and
 * title from intent extras; the test takes the WebView as the first child of the content view and
 * reads the last URL it loaded through its shadow. EsteftaPage is composed in a bare
 * ComponentActivity and, by the time Compose is idle, has started EsteftaActivity with the subject
 * prefix; the test then checks the string arrays that activity reads for three subjects.
 * UnitConverterTest sets the spinners and the input of UnitListActivity and reads the result text.
 */
package ir.pelrotro.wave.data

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.compose.page.estefta.EsteftaPage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J36 and J37: the Q&A pages and the in-app web page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfoPagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun webViewActivityShowsTheGivenAddress() {
        // The activity reads the address from "webadrs" and the title from "titles".
        val intent = Intent(context, WebViewActivity::class.java).putExtra("webadrs", "http://support.app.example/").putExtra("titles", "پشتیبانی")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // Expects the WebView to be the direct and only content child; a layout that wraps it
        // would break the cast.
        val web = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals("http://support.app.example/", shadowOf(web).lastLoadedUrl)
        assertEquals("پشتیبانی", activity.title)
    }

    @Test
    fun qaPageOpensTheSubjectsQuestionsInTheFormTheyAreRead() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContent { EsteftaPage(rememberNavController(), "loan") }
        compose.waitForIdle()
        val started = shadowOf(host).nextStartedActivity
        assertEquals("ir.pelrotro.wave.EsteftaatPart.EsteftaActivity", started.component!!.className)
        // The page adds an underscore to the subject, and that prefix is what EsteftaActivity uses
        // to build resource names.
        assertEquals("loan_", started.getStringExtra("esteftaPlan"))

        // EsteftaActivity reads <subject>_title and _ques by the same position, and each answer
        // of <subject>_ans<position> as name NxLi answer NxLi source.
        for (subject in listOf("loan_", "ploan_", "check_")) {
            // Arrays are found by name at runtime; getIdentifier gives 0 for an unknown name and
            // getStringArray(0) throws, so a missing array fails the test.
            fun array(name: String) = context.resources.getStringArray(context.resources.getIdentifier(subject + name, "array", context.packageName))
            val questions = array("ques")
            // Titles and questions must have equal counts, because the same position pairs a title
            // with its question.
            assertEquals(array("title").size, questions.size)
            // Every answer must split into exactly three parts on the separator; an extra or a
            // missing separator fails the check.
            questions.indices.forEach { q -> array("ans$q").forEach { assertEquals(3, it.split("NxLi").size) } }
        }
    }
}

/** J35: the unit converter gives the value in the chosen unit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnitConverterTest {
    @Test
    fun convertsBetweenUnitsOfOneKind() {
        val a = Robolectric.buildActivity(ir.pelrotro.wave.Other.UnitConverter.UnitListActivity::class.java).setup().get()
        a.kind.setSelection(1) // وزن
        // Idling after the kind changes lets its listener refill the unit spinners before units
        // are picked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        a.from.setSelection(1) // کیلوگرم
        a.to.setSelection(3) // مثقال
        a.value.setText("2")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Compared as text, so the number of decimals shown is checked as well as the value.
        assertEquals("434.0277778", a.result.text.toString())
    }
}
