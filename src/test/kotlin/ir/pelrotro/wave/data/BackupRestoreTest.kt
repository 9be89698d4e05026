/*
 * Drives the backup and restore flow of the notification's backup sheet under Robolectric, working
 * on the real app database file. The activity is built once per test instance, after deviceLayout
 * has prepared a temporary external storage folder. uriOf ties a plain cache file to the shadow
 * content resolver, so the document picker's answer and the later restore both read and write that
 * one file. idleUntil runs the main looper while background work finishes, and cards() counts rows
 * straight from the SQLite file, so a restore that replaces the file is seen at once. The third
 * test checks only what happens before a cloud backup: with no token a dialog is shown, and with a
 * token the activity is started.
 */
package ir.pelrotro.wave.data

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.BackupAndRestore
import ir.pelrotro.wave.backup.BackupFromNotifActivity
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.common.Card
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.nio.file.Files
import org.robolectric.shadows.ShadowEnvironment
import com.afollestad.materialdialogs.MaterialDialog

/** J30/J32 (and J31's sign-in step): a backup from the notification's sheet restores every row; a non-backup file does not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackupRestoreTest {
    /**
     * deviceLayout() runs first inside let, so the folders exist before setup() runs the
     * activity's startup; its Unit result is discarded. JUnit makes a new instance for each test,
     * so each test gets its own activity and its own temporary root.
     */
    private val activity = deviceLayout().let { Robolectric.buildActivity(BackupFromNotifActivity::class.java).setup().get() }

    /**
     * The code takes the app's external folder as the cache folder minus "cache" (a device's
     * .../Android/data/<package>/cache); Robolectric names it <package>-cache, so the device's
     * folder names are linked to it.
     */
    private fun deviceLayout() {
        // createTempDirectory gives a new root on each call, so backup files from one test are not
        // found by another.
        val ext = Files.createTempDirectory("ext")
        ShadowEnvironment.setExternalStorageDirectory(ext)
        // The real folder carries the trailing dash that remains when "cache" is cut from
        // Robolectric's cache folder name.
        val app = Files.createDirectories(ext.resolve("ir.pelrotro.waveacc-"))
        // The link makes the same directory reachable under the name without the dash, so a file
        // written under one spelling of the path is read under the other.
        Files.createSymbolicLink(ext.resolve("ir.pelrotro.waveacc"), app)
    }

    /**
     * Plain read-only SQLiteDatabase rather than Room, so the count reflects what is on disk after
     * a restore swaps the file; use closes both the database and the cursor. Only rows with the
     * tests' marker name are counted.
     */
    private fun cards(): Int = SQLiteDatabase.openDatabase(activity.getDatabasePath("tb_app").path, null, SQLiteDatabase.OPEN_READONLY)
        .use { db -> db.rawQuery("SELECT count(*) FROM tb_creditcard WHERE name = ?", arrayOf("پشتیبان")).use { it.moveToFirst(); it.getInt(0) } }

    /** Runs the main looper (never its clock, so the exit posted after a backup never runs) until done. */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 200 rounds with 25 ms sleeps, about five seconds, then the test fails. Each round
        // idles first, so results that background threads posted to the main thread are handled
        // before done() is checked.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    /**
     * Each open gets a new stream on the file, so the backup writes through the output supplier
     * and a later Restore reads the same bytes from the start.
     */
    private fun uriOf(file: File): Uri = Uri.fromFile(file).also {
        val resolver = shadowOf(activity.contentResolver)
        resolver.registerOutputStreamSupplier(it) { file.outputStream() }
        resolver.registerInputStreamSupplier(it) { file.inputStream() }
        // The save dialog's document answers its size, as a document provider does.
        resolver.setCursor(it, object : BaseCursor() {
            // The cursor answers every column with index 0 and getLong with the file's current
            // length, so a size query made after writing sees the real size.
            override fun moveToFirst() = true
            override fun getColumnIndex(columnName: String?) = 0
            override fun isNull(columnIndex: Int) = false
            override fun getLong(columnIndex: Int) = file.length()
            override fun close() {}
        })
    }

    @Test
    fun backupFromNotificationThenRestoreBringsRowsBack() {
        // One card with the marker name, inserted through Room, gives cards() something to find
        // after the restore; runBlocking is needed because insertCard suspends.
        runBlocking { AppModule.provideAppDatabase(activity).cardDao().insertCard(Card(0, "پشتیبان")) }
        // A Setting value is stored too, so the restore can show that settings travel with the
        // backup and not only tables.
        Setting(activity).setShopName("فروشگاه")
        // Clicks the backup card in the dialog that the activity showed during setup.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.backupCard)!!.performClick()
        // The click must ask the system to create a document, and the suggested file name must end
        // in the backup extension.
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, ask.intent.action)
        assertTrue(ask.intent.getStringExtra(Intent.EXTRA_TITLE)!!.endsWith(BackupAndRestore.Backup_Ex))
        val file = File(activity.cacheDir, "b.wave")
        // Answering RESULT_OK with the file's Uri makes the activity write the backup into that
        // file.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, Intent().setData(uriOf(file)))
        // The toast is the sign that the backup has ended.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("فایل پشتیبان در پوشه WaveAutoBackups در حافظه خارجی ذخیره شد!", ShadowToast.getTextOfLatestToast())
        assertTrue(file.length() > 0)

        // The database and the shop name are wiped, so the restore has to bring back both of them.
        activity.deleteDatabase("tb_app")
        Setting(activity).setShopName("")
        BackupAndRestore(activity).Restore(null, uriOf(file), false)
        // Waits until a dialog is showing and the restored file holds the card again.
        idleUntil { ShadowDialog.getLatestDialog().isShowing && cards() > 0 }
        assertEquals(1, cards())
        assertEquals("فروشگاه", Setting(activity).shopName)
    }

    @Test
    fun filesThatAreNotBackupsRestoreNothing() {
        runBlocking { AppModule.provideAppDatabase(activity).cardDao().insertCard(Card(0, "پشتیبان")) }
        // The text file serves twice: as the content of the other program's zip, and as a file
        // that is not a zip at all.
        val text = File(activity.cacheDir, "notes.txt").apply { writeText("not a backup") }
        // Another program's zip, locked with another password: refused with the error dialog.
        val zip = File(activity.cacheDir, "other.wave")
        // zip4j with standard zip encryption under a password that is not the app's.
        ZipFile(zip, "other".toCharArray()).addFile(text, ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.ZIP_STANDARD })
        BackupAndRestore(activity).Restore(null, uriOf(zip), false)
        // Waits until the latest dialog has the error title.
        idleUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.titleView?.text == "خطای زیر رخ داد:" }
        // A file that is no zip at all holds no entries: nothing is extracted or replaced.
        BackupAndRestore(activity).Restore(null, uriOf(text), false)
        // Waits until the latest dialog is no longer the error dialog, that is, until the second
        // restore has shown something else.
        idleUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.titleView?.text != "خطای زیر رخ داد:" }
        // The card inserted before both restores is still the only one, so neither file replaced
        // the database.
        assertEquals(1, cards())
    }

    @Test
    fun dropboxBackupNeedsASignInFirst() {
        // With no token stored, startDropBoxAct returns false and shows a dialog whose text points
        // the user to the settings.
        assertFalse(DropBoxActivity.startDropBoxAct(activity, true))
        assertTrue((ShadowDialog.getLatestDialog() as MaterialDialog).contentView!!.text.contains("تنظیمات"))
        // Once a token is stored in Setting, the same call returns true and starts DropBoxActivity
        // with EXTRA_BACKUP set to true.
        Setting(activity).dropBoxToken = "token"
        assertTrue(DropBoxActivity.startDropBoxAct(activity, true))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DropBoxActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra(DropBoxActivity.EXTRA_BACKUP, false))
    }
}
