/*
 * Static pass-throughs to framework permission checks, permission requests, rationale queries,
 * notification channel construction and the quick settings tile. Each permission helper has one
 * overload per concrete activity type, and each overload calls the framework method of the same
 * name on the given instance. Results therefore match calling that method directly. A permission
 * request made here reports back through the given activity's own permission-result callback,
 * keyed by the request code.
 */
package ir.pelrotro.wave.Other;

import android.app.NotificationChannel;
import android.service.quicksettings.Tile;

import ir.pelrotro.wave.AccountingPart.activity.SettingActivity;
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_PriodProfitActivity;
import ir.pelrotro.wave.InvoicePart.Activity.SignaturActivity;
import ir.pelrotro.wave.backup.BackupFromNotifActivity;

/**
 * Forwards framework permission, notification channel and quick settings tile
 * calls for the screens and services that use them.
 */
public final class ApiForwarder {

    // ── Activity.checkSelfPermission ───────────────────────────────────────────

    public static int checkPermission(SettingActivity act, String perm) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the permission
        // string; the framework method exists from API 23.
        return act.checkSelfPermission(perm);
    }

    public static int checkPermission(Rprt_PriodProfitActivity act, String perm) {
        return act.checkSelfPermission(perm);
    }

    public static int checkPermission(SignaturActivity act, String perm) {
        return act.checkSelfPermission(perm);
    }

    public static int checkPermission(BackupFromNotifActivity act, String perm) {
        return act.checkSelfPermission(perm);
    }

    // ── Activity.requestPermissions ────────────────────────────────────────────

    public static void requestPermissions(SettingActivity act, String[] perms, int requestCode) {
        // Nothing comes back here; the outcome arrives later in this activity's
        // onRequestPermissionsResult with the same requestCode, so that code must not clash with
        // the activity's other requests.
        act.requestPermissions(perms, requestCode);
    }

    public static void requestPermissions(Rprt_PriodProfitActivity act, String[] perms, int requestCode) {
        act.requestPermissions(perms, requestCode);
    }

    public static void requestPermissions(SignaturActivity act, String[] perms, int requestCode) {
        act.requestPermissions(perms, requestCode);
    }

    public static void requestPermissions(BackupFromNotifActivity act, String[] perms, int requestCode) {
        act.requestPermissions(perms, requestCode);
    }

    // ── Activity.shouldShowRequestPermissionRationale ──────────────────────────

    public static boolean shouldShowRationale(SettingActivity act, String perm) {
        // True when the user has denied the permission before without choosing not to be asked
        // again; false both on first request and after a permanent denial.
        return act.shouldShowRequestPermissionRationale(perm);
    }

    public static boolean shouldShowRationale(Rprt_PriodProfitActivity act, String perm) {
        return act.shouldShowRequestPermissionRationale(perm);
    }

    public static boolean shouldShowRationale(SignaturActivity act, String perm) {
        return act.shouldShowRequestPermissionRationale(perm);
    }

    public static boolean shouldShowRationale(BackupFromNotifActivity act, String perm) {
        return act.shouldShowRequestPermissionRationale(perm);
    }

    // ── NotificationChannel constructor ────────────────────────────────────────

    public static NotificationChannel createNotificationChannel(
            String id, CharSequence name, int importance) {
        // NotificationChannel exists from API 26, and the returned channel has no effect until it
        // is registered with the NotificationManager, which this method does not do.
        return new NotificationChannel(id, name, importance);
    }

    // ── TileService.getQsTile() ────────────────────────────────────────────────

    public static Tile getQsTile(AddTransTileService service) {
        return service.getQsTile();
    }

    // ── no-op ──────────────────────────────────────────────────────────────────

    public static void noop() { /* no-op */ }
}
