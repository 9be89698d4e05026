/*
 * Launches the activity the manifest registers for the launcher intent, as on a fresh install, on
 * a 400×800 dp xhdpi screen with native graphics. It idles the main looper and draws the window so
 * Compose lays out. It taps the terms' agree control if present, draws again, and gathers visible
 * text from both View and Compose semantics trees. The text is printed and the window saved as a
 * PNG; the test fails only when no text was found.
 */
package ir.pelrotro.wave

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app's start as a user sees it: the manifest's launcher activity on a fresh install. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartApp {
    @Test
    fun launcherShowsItsFirstScreen() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() fails the test unless exactly one activity answers the launcher intent.
        val info = context.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<android.app.Activity>
        // The class name is set on the same launch intent, so the activity is started with it.
        val controller = Robolectric.buildActivity(cls, launch.setClassName(context, info.name)).setup()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val root = controller.get().window.decorView
        // A fresh install shows the terms first: agree to them as the user would (Compose lays
        // them out when the window draws).
        fun settle() = repeat(5) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)) }
        // Drawing into a throwaway bitmap makes the window draw; the bitmap is not kept.
        fun draw() = root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        settle(); draw()
        agree(root)
        // Three more settle-and-draw rounds give the screen after the terms time to load and lay
        // out.
        repeat(3) { settle(); draw() }
        val texts = mutableListOf<String>().also { collectTexts(root, it) }
        println("First screen of ${info.name}:")
        texts.forEach { println("  $it") }
        // Relative to the working directory the tests run in.
        val png = File("target/start-screen.png").absoluteFile
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
        assertTrue("the first screen shows no text", texts.isNotEmpty())
    }

    private fun agree(view: View) {
        // The agree control is found by a content description containing a fixed Persian word and
        // clicked through its OnClick semantics action; a root without such a node is left alone.
        if (view is RootForTest) view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("موافقم") == true }
            ?.let { println("Terms shown: agreeing."); it.config[SemanticsActions.OnClick].action!!.invoke() }
        // Recurses into every child, so a Compose root at any depth is searched.
        if (view is ViewGroup) for (i in 0 until view.childCount) agree(view.getChildAt(i))
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        // An invisible view is skipped with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        // Unmerged nodes are read, so each text is collected on its own rather than joined with
        // its parent's.
        if (view is RootForTest) view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) out += it.text }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
