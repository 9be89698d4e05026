/*
 * Wraps the inc_backup_setting layout, a RelativeLayout with six CardViews and one ImageView, all
 * required. Both inflate paths end in bind, which looks up the seven children in a fixed order. It
 * stops at the first missing one and reports its id. Otherwise it returns a binding whose public
 * fields all refer into the same tree.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class IncBackupSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * DropBoxbackup and HlpBackup keep the capitalised id names as written, so their fields start
   * with an upper-case letter unlike the rest.
   */
  @NonNull
  public final CardView DropBoxbackup;

  @NonNull
  public final ImageView HlpBackup;

  @NonNull
  public final CardView backup;

  @NonNull
  public final CardView btnClearApp;

  @NonNull
  public final CardView notifBackup;

  @NonNull
  public final CardView pcBackup;

  @NonNull
  public final CardView restore;

  /**
   * Private; bind is the only caller, so each argument has already been found under rootView.
   */
  private IncBackupSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView DropBoxbackup, @NonNull ImageView HlpBackup, @NonNull CardView backup,
      @NonNull CardView btnClearApp, @NonNull CardView notifBackup, @NonNull CardView pcBackup,
      @NonNull CardView restore) {
    this.rootView = rootView;
    this.DropBoxbackup = DropBoxbackup;
    this.HlpBackup = HlpBackup;
    this.backup = backup;
    this.btnClearApp = btnClearApp;
    this.notifBackup = notifBackup;
    this.pcBackup = pcBackup;
    this.restore = restore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncBackupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncBackupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so root is the layout's RelativeLayout; a given parent
    // only supplies layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.inc_backup_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncBackupSettingBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the throw below can name the child that failed.
    int id;
    missingId: {
      id = R.id.DropBoxbackup;
      CardView DropBoxbackup = ViewBindings.findChildViewById(rootView, id);
      if (DropBoxbackup == null) {
        break missingId;
      }

      id = R.id.HlpBackup;
      ImageView HlpBackup = ViewBindings.findChildViewById(rootView, id);
      if (HlpBackup == null) {
        break missingId;
      }

      id = R.id.backup;
      CardView backup = ViewBindings.findChildViewById(rootView, id);
      if (backup == null) {
        break missingId;
      }

      // Although named like a button, this is looked up as a CardView, so the view under
      // btn_clear_app must be a CardView or a subclass or the assignment throws
      // ClassCastException.
      id = R.id.btn_clear_app;
      CardView btnClearApp = ViewBindings.findChildViewById(rootView, id);
      if (btnClearApp == null) {
        break missingId;
      }

      id = R.id.notifBackup;
      CardView notifBackup = ViewBindings.findChildViewById(rootView, id);
      if (notifBackup == null) {
        break missingId;
      }

      id = R.id.pcBackup;
      CardView pcBackup = ViewBindings.findChildViewById(rootView, id);
      if (pcBackup == null) {
        break missingId;
      }

      id = R.id.restore;
      CardView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all seven lookups pass; a root of another type
      // then fails with ClassCastException.
      return new IncBackupSettingBinding((RelativeLayout) rootView, DropBoxbackup, HlpBackup,
          backup, btnClearApp, notifBackup, pcBackup, restore);
    }
    // For example, if notifBackup and restore are both absent, the checks stop at notifBackup, so
    // the message names only notifBackup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
