/*
 * Backs up and restores the app's Room database and its "SETTING" shared preferences as a
 * password-encrypted zip archive. A backup copies the database file and a serialized preferences
 * map into the folder above the external cache directory, then zips that folder either to a file
 * path or to a content URI. A restore extracts the archive back into that folder, copies the
 * database over the live one and reloads the preferences. Both run on an AsyncTask with a progress
 * dialog, so the instance methods need a Context that can show dialogs. The three paths computed
 * in the constructor are the state shared by the two halves.
 */
package ir.pelrotro.wave.backup;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.Toast;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.PayWebPart.TinyDB;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.di.AppModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.LocalFileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class BackupAndRestore {
    /**
     * Extension added to every archive name, by makeBackuapName(true) and by
     * AddFilesWithStandardZipEncryption.
     */
    public static final String Backup_Ex = ".wave";
    /**
     * Allow-list used by the resolveClass override in loadSharedPreferencesFromFile. Any other
     * class name in the stream aborts reading with InvalidClassException, so a new preference
     * value type must have its class listed here.
     */
    private static final Set<String> PREF_FILE_CLASSES = new HashSet<>(Arrays.asList(
            "java.util.HashMap",
            "java.util.HashSet",
            "java.lang.String",
            "java.lang.Number",
            "java.lang.Boolean",
            "java.lang.Integer",
            "java.lang.Long",
            "java.lang.Float"));
    private final Context context;
    /**
     * Path of the live database file. It is taken from the opened database, or from a fixed
     * fallback.
     */
    public String DB_AppPATH;
    /**
     * Where the database copy sits inside the folder that gets zipped. Restore looks for the
     * extracted copy here.
     */
    public String DB_ExtrnalPATH;
    /**
     * Where the serialized preferences map is written before zipping and read back after
     * extraction.
     */
    public String SHP_EXT_PATH;

    public BackupAndRestore(Context context) {
        this.context = context;
        try {
            // Opening a writable database is needed to get its path. If that throws, the fallback
            // assumes the default databases directory and the name "tb_app".
            DB_AppPATH = AppModule.INSTANCE.provideAppDatabase(context).getOpenHelper().getWritableDatabase().getPath();
        } catch (Exception e) {

            DB_AppPATH = "/data/data/" + context.getPackageName() + "/databases/tb_app";
        }
        // Every "cache" in the external cache path is removed. For a path like
        // ".../files-root/cache" this leaves the parent folder with a trailing separator, which is
        // the folder that backup zips.
        DB_ExtrnalPATH = context.getExternalCacheDir().getPath().replace("cache", "") + File.separator + "tb_app";

        SHP_EXT_PATH = context.getExternalCacheDir().getPath().replace("cache", "") + File.separator + "shp.w2v3";
    }

    /**
     * Copies one file to another. With restore true, the app's "tb_app" database is deleted first
     * so the copied file takes its place. With restore false, the write-ahead log is checkpointed
     * first. Errors are only logged, never thrown.
     */
    public static void copyDb(String copyFrom, String copyTo, Context t, Boolean restore) {

        if (restore) {
            t.deleteDatabase("tb_app");
        } else {
            // If the checkpoint fails, the failure is ignored and the file is copied as it stands.
            try {
                // Flush the write-ahead log into the main database file before copying it
                AppModule.INSTANCE.provideAppDatabase(t).extraDbDAO()
                        .checkpoint(new SimpleSQLiteQuery("pragma wal_checkpoint(full)"));
            } catch (Exception e) {
            }

        }

        try {
            InputStream in = new FileInputStream(copyFrom);

            OutputStream out = new FileOutputStream(copyTo);
            byte[] buffer = new byte[1024];
            int length;
            // The loop ends when read returns -1 at end of file.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }

            out.flush();
            out.close();
            in.close();
            // Set after both copy directions, including the database copy made during a restore.
            new TinyDB(t).putLong("last_backup_date", System.currentTimeMillis());
        } catch (Exception e) {
            Log.e("FO", "exception=" + e);
        }

    }

    /**
     * Builds "backup" + the date from Extra.Milady2Persian(true, true) with slashes removed + "_"
     * + the time. Hour, minute and second are joined without padding, so 9:05:07 gives "957".
     */
    public static String makeBackuapName(boolean withEx) {
        Calendar mCalendar = Calendar.getInstance();
        String _time = mCalendar.get(Calendar.HOUR_OF_DAY) + "" + mCalendar.get(Calendar.MINUTE) + "" + mCalendar.get(Calendar.SECOND);
        return "backup" + Extra.Milady2Persian(true, true).replaceAll("/", "") + "_" + _time + (withEx ? Backup_Ex : "");
    }

    /**
     * Uses a freshly generated name without extension; the other overload appends Backup_Ex.
     */
    public static boolean AddFilesWithStandardZipEncryption(String dstFolder, Uri uri_of_BackupFile, Context context) {
        return AddFilesWithStandardZipEncryption(dstFolder, uri_of_BackupFile, context, BackupAndRestore.makeBackuapName(false));
    }
    /**
     * With a null URI, the archive goes to dstFolder/name.wave through ZipFile.addFolder.
     * Otherwise entries are streamed into the URI by _addToZip. Returns false on any exception, or
     * when the size check finds less than 1 KB.
     */
    public static boolean AddFilesWithStandardZipEncryption(String dstFolder, Uri uri_of_BackupFile, Context context, String backupname_Withot_ex) {
        try {

            // Initiate Zip Parameters which define various properties such
            // as compression method, etc.
            ZipParameters parameters = new ZipParameters();

            // set compression method to deflate compression
            parameters.setCompressionMethod(CompressionMethod.DEFLATE);

            // Set the compression level
            parameters.setCompressionLevel(CompressionLevel.NORMAL);

            // Enable encryption
            parameters.setEncryptFiles(true);
            // Set the encryption method to Standard Zip Encryption
            parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);

            // Built even when a URI is given. getFileSizeFromUri then ignores it and uses the URI.
            String wBuFn=dstFolder + "/" + backupname_Withot_ex + Backup_Ex;
            if (uri_of_BackupFile == null) {
                ZipFile zipFile = new ZipFile(wBuFn,
                        "BACKUP_ZIP_PASSWORD".toCharArray());
                // addFolder stores the folder itself as the root of the entry names, so each entry
                // starts with that folder's name.
                zipFile.addFolder(new File(context.getExternalCacheDir().getPath().replace("cache", "")), parameters);
            } else {
                OutputStream fos = context.getContentResolver().openOutputStream(uri_of_BackupFile);
                // The password given here is the same literal that ExtractAllFiles uses to read
                // the stream back.
                net.lingala.zip4j.io.outputstream.ZipOutputStream zipOut = new net.lingala.zip4j.io.outputstream.ZipOutputStream(fos, "BACKUP_ZIP_PASSWORD".toCharArray());

                _addToZip(new File(context.getExternalCacheDir().getPath().replace("cache", "")), parameters, zipOut);
                // Closing the zip stream finishes the archive. This must happen before the size
                // check reads the result.
                zipOut.close();

                if (fos != null) {
                    fos.close();
                }
            }

            // Sizes are whole kilobytes from integer division. A file under 1024 bytes, or an
            // unknown URI size of -1 (-1 / 1024 = 0), therefore counts as below 1 and fails the
            // backup.
            if (getFileSizeFromUri(context, wBuFn, uri_of_BackupFile) < 1) {
                // The toast appears only for an Activity context. It is posted to the UI thread
                // because this runs on the background thread of Backup.
                if (context instanceof Activity)
                    ((Activity) context).runOnUiThread(() -> Toast.makeText(context, "بررسی کنید حجم فایل بکاپ ۰ نباشد، ممکن است فایل بکاپ شما خالی باشد!", Toast.LENGTH_SHORT).show());
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();

            return false;

        }

    }

    /**
     * Walks the folder recursively and writes each file as its own entry. Each entry name is the
     * path from the package folder name onward, for example ".../ir.pelrotro.waveacc/tb_app"
     * becomes "ir.pelrotro.waveacc/tb_app". ExtractAllFiles depends on this leading segment.
     */
    private static void _addToZip(File pathNameAddr, ZipParameters params, net.lingala.zip4j.io.outputstream.ZipOutputStream zipOut) throws IOException {
        File[] f = pathNameAddr.listFiles();
        byte[] buffer = new byte[4096];

        for (File myFileIter : f) {
            if (myFileIter.isDirectory()) {
                _addToZip(myFileIter, params, zipOut);
                continue;
            }
            // Entry names start at the app's package folder
            String newPath = myFileIter.getPath().substring(myFileIter.getPath().indexOf("ir.pelrotro.waveacc"));
            Log.d("compress", newPath + " >" + myFileIter.getName());
            // The same ZipParameters object is shared by all entries, so the entry name is
            // overwritten before each putNextEntry.
            params.setFileNameInZip(newPath);
            zipOut.putNextEntry(params);

            try (InputStream is = new FileInputStream(myFileIter)) {
                int len;
                while ((len = is.read(buffer)) != -1) {
                    zipOut.write(buffer, 0, len);
                }
            }
            // Each entry must be closed before the next putNextEntry.
            zipOut.closeEntry();
        }
    }

    /**
     * Returns a size in kilobytes. A URI is asked for OpenableColumns.SIZE, giving -1 when the
     * column is missing or null. A file path uses File.length. Both branches return 0 when there
     * is nothing to measure.
     */
    public static long getFileSizeFromUri(Context context, String backupname_with_ex, Uri uriOfBackupFile) {
        ContentResolver contentResolver = context.getContentResolver();
        if (uriOfBackupFile != null) {
            long fileSize = -1;
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(uriOfBackupFile, new String[]{OpenableColumns.SIZE}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (!cursor.isNull(sizeIndex)) {
                        fileSize = cursor.getLong(sizeIndex);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return fileSize / 1024; // Convert bytes to kilobytes
        } else if (backupname_with_ex != null) {
            File file = new File(backupname_with_ex);
            if (file.exists() && file.isFile()) {
                return file.length() / 1024; // Convert bytes to kilobytes
            } else {
                System.out.println("The file does not exist or is not a file.");
                return 0;
            }
        }
        return 0;
    }

    /**
     * The database copy, the preferences dump and the zip run in this order on a background
     * thread. All three write into the same folder, and the first two must finish before it is
     * zipped. BackupFolder matters only when the URI is null.
     */
    public void Backup(final String BackupFolder, Uri uri_of_BackupFile, final boolean ExitAfterBackup) {


        new AsyncTask<String, String, Boolean>() {
            MaterialDialog md;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                md = new MaterialDialog.Builder(context).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .title("در حال پشتیبان گیری داده ها")
                        .content("لطفا صبر کنید...")
                        .progress(true, -1).show();
                md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            }

            @Override
            protected Boolean doInBackground(String... strings) {
                BackupAndRestore.copyDb(DB_AppPATH, DB_ExtrnalPATH, context, false);
                saveSharedPreferencesToFile(new File(SHP_EXT_PATH), context);

                return AddFilesWithStandardZipEncryption(BackupFolder, uri_of_BackupFile, context);


            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                // Nested ternary: success with exit shows the auto-backup message, success without
                // exit shows the success text, and failure shows the error text.
                Toast.makeText(context, aBoolean ? ExitAfterBackup ? "فایل پشتیبان در پوشه WaveAutoBackups در حافظه خارجی ذخیره شد!" : "اطلاعات با موفقیت پشتیبان گیری شد" : "خطایی رخ داد", Toast.LENGTH_SHORT).show();
                try {
                    if (md != null)
                        md.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The 1500 ms delay keeps the toast on screen before System.exit ends the process.
                // Without ExitAfterBackup the posted task does nothing.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (ExitAfterBackup) System.exit(0);
                }, 1500);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    public void Restore(String pathFileName, Uri uri_of_BackupFile, boolean deleteBackup) {
        ExtractAllFiles(pathFileName, uri_of_BackupFile, deleteBackup);
    }

    /**
     * err and dialog are one-element arrays so the anonymous task can assign them from its
     * callbacks.
     */
    public void ExtractAllFiles(String pathFileName, Uri uri_of_BackupFile, boolean deleteBackup) {
        final String[] err = new String[1];
        final MaterialDialog[] dialog = new MaterialDialog[1];

        new AsyncTask<String, String, Boolean>() {
            MaterialDialog md;
            // Set when any entry lacks the package folder prefix. It switches the success dialog
            // to a red warning with an extra note.
            boolean changedMarket = false;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                md = new MaterialDialog.Builder(context).typeface("IRANSansMobile(FaNum).ttf", "IRANSansMobile(FaNum).ttf")
                        .title("در حال بازگردانی داده ها")
                        .content("لطفا صبر کنید...")
                        .progress(true, -1).show();
                md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            }

            @Override
            protected Boolean doInBackground(String... strings) {
                try {
                    if (uri_of_BackupFile == null) {
                        ZipFile zipFile = new ZipFile(pathFileName, "BACKUP_ZIP_PASSWORD".toCharArray());

                        // Extracts into the external cache path with "<package>/cache" removed,
                        // which is the parent of the package folder. Entries that start with the
                        // package folder name therefore land inside it.
                        zipFile.extractAll(context.getExternalCacheDir().getPath().replace(context.getPackageName() + File.separator + "cache", ""));
                    } else {
                        // Everything before the package folder name in the external cache path.
                        // Each rebuilt entry path is appended to this prefix.
                        String path_to_restore_zip_content = context.getExternalCacheDir().getPath().substring(0, context.getExternalCacheDir().getPath().indexOf("ir.pelrotro.waveacc"));
                        byte[] buffer = new byte[4096];
                        InputStream inputStream = context.getContentResolver().openInputStream(uri_of_BackupFile);

                        try (ZipInputStream is = new ZipInputStream(inputStream, "BACKUP_ZIP_PASSWORD".toCharArray())) {

                            LocalFileHeader entry;
                            // After getNextEntry, reads from the stream return only the current
                            // entry's bytes until that entry ends.
                            while ((entry = is.getNextEntry()) != null) {

                                // A backup from another install source has a different package folder
                                if (!entry.getFileName().contains("ir.pelrotro.waveacc" + "/")) {
                                    changedMarket = true;
                                }
                                if (entry.isDirectory()) continue;

                                // Drops the first path segment and keeps its slash, so
                                // "other.pkg/tb_app" becomes "/tb_app". Entries from a differently
                                // named package folder are still written under this app's folder.
                                String newPath = entry.getFileName().substring(entry.getFileName().indexOf("/"));
                                // Skip entries that would be written outside the app folder
                                if (newPath.contains("../") || newPath.contains("..\\")) continue;
                                File f = new File(path_to_restore_zip_content + File.separator + "ir.pelrotro.waveacc" + newPath);
                                // Entries can lie in nested folders, and their parent directories
                                // may not exist yet.
                                f.getParentFile().mkdirs();
                                Log.d("extract", f.getPath() + " >" + f.getName());
                                try (OutputStream os = new FileOutputStream(f)) {

                                    int len;
                                    while ((len = is.read(buffer)) != -1) {
                                        os.write(buffer, 0, len);
                                    }
                                }

                            }
                        }
                    }
                    // True only after every entry is processed. On failure, err carries the stack
                    // trace text that the error dialog shows.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    err[0] = Log.getStackTraceString(e);
                    return false;
                }

            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                // Runs on the main thread whether or not extraction succeeded. Any extracted
                // database or preferences file is applied and then deleted.
                File db = new File(DB_ExtrnalPATH);
                if (db.exists()) {
                    // restore true deletes the live database before the extracted copy is written
                    // over its path.
                    BackupAndRestore.copyDb(DB_ExtrnalPATH, DB_AppPATH, context, true);
                    db.delete();
                }

                File shared = new File(SHP_EXT_PATH);
                if (shared.exists()) {
                    loadSharedPreferencesFromFile(shared, context);
                    shared.delete();
                }

                md.dismiss();
                // The success dialog cannot be dismissed. Its button is the only way on, and it
                // restarts the app.
                if (aBoolean) {


                    dialog[0] = new MaterialDialog.Builder(context)


                            .positiveText("باشه")
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                            .title(changedMarket ? "هشدار" : "بازنشانی کامل شد.")
                            .titleColor(changedMarket ? Color.RED : Color.BLACK)
                            .content("بازگردانی اطلاعات انجام شد. برای اعمال تغییرات به صورت کامل، نرم افزار را مجددا اجرا نمایید." + (changedMarket ? "\n\n" + "⚠️نکته: منبع نصب فایل پشتیبان با منبع نصب فعلی برنامه متفاوت است، بنابراین در صورتی‌که در نسخه قبل اشتراک فعالی داشته اید  و قصد انتقال آن به این نسخه را دارید باید با پشتیبانی موج تماس بگیرید." : ""))
                            .onPositive((dialog1, which) -> {
                                if (context instanceof Activity) {
                                    ((Activity) context).finishAffinity();
                                }
                                // Schedule a relaunch of the app, then exit
                                PackageManager packageManager = context.getPackageManager();
                                Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());

                                // FLAG_CANCEL_CURRENT replaces any earlier pending intent with
                                // request code 123456. FLAG_IMMUTABLE marks the launch intent as
                                // not modifiable.
                                PendingIntent pendingIntent = PendingIntent.getActivity(context, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                                // The alarm fires the launch intent 200 ms later, after
                                // System.exit has ended this process, so the app starts fresh with
                                // the restored data.
                                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200, pendingIntent);
                                System.exit(0);
                            }).show();


                    dialog[0].getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                    // The file at pathFileName is removed only after a successful restore, and
                    // only when asked.
                    if (deleteBackup) {
                        new File(pathFileName).delete();
                    }
                } else {
                    // requireNonNull guards the dialog returned by show() before its window
                    // background is set.
                    Objects.requireNonNull(new MaterialDialog.Builder(context)
                                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                                    .titleColor(Color.RED)
                                    .positiveText("بستن")
                                    .title("خطای زیر رخ داد:")
                                    .content(err[0] + "\n\n" + "برای کمک به رفع مشکل می توانید با پشتیبانی در ارتباط باشید."
                                    )
                                    .show())
                            .getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Writes the whole getAll() map as one serialized object. Errors are printed, and a partly
     * written file may remain.
     */
    private void saveSharedPreferencesToFile(File dst, Context context) {
        ObjectOutputStream output = null;
        try {
            output = new ObjectOutputStream(new FileOutputStream(dst));
            SharedPreferences pref =
                    context.getSharedPreferences("SETTING", Context.MODE_PRIVATE);
            output.writeObject(pref.getAll());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.flush();
                    output.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads the map back, then replaces the stored preferences with its values. Only Boolean,
     * Float, Integer, Long and String values are written back. Others, such as string sets, match
     * no branch and are dropped. If reading fails, apply is never reached and the current
     * preferences stay unchanged.
     */
    private void loadSharedPreferencesFromFile(File src, Context context) {
        ObjectInputStream input = null;
        try {
            input = new ObjectInputStream(new FileInputStream(src)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // resolveClass is called for each class descriptor in the stream, so the check
                    // covers nested objects as well as the map itself.
                    if (!PREF_FILE_CLASSES.contains(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in preferences file");
                    }
                    return super.resolveClass(desc);
                }
            };
            SharedPreferences.Editor prefEdit = context.getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit();
            // The editor performs clear before the puts, so after apply only the restored keys
            // remain.
            prefEdit.clear();
            @SuppressWarnings("unchecked")
            Map<String, ?> entries = (Map<String, ?>) input.readObject();
            for (Map.Entry<String, ?> entry : entries.entrySet()) {
                Object v = entry.getValue();
                String key = entry.getKey();

                if (v instanceof Boolean)
                    prefEdit.putBoolean(key, (Boolean) v);
                else if (v instanceof Float)
                    prefEdit.putFloat(key, (Float) v);
                else if (v instanceof Integer)
                    prefEdit.putInt(key, (Integer) v);
                else if (v instanceof Long)
                    prefEdit.putLong(key, (Long) v);
                else if (v instanceof String)
                    prefEdit.putString(key, ((String) v));
            }
            // apply commits all of the changes together and writes them to disk asynchronously.
            prefEdit.apply();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
