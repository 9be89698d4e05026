/*
 * Wraps the btm_backup_from_notif layout, a RelativeLayout holding two CardViews and a title
 * TextView. inflate builds the tree and passes it to bind. bind finds the three children by id and
 * only then casts the root and constructs the binding. Any missing child ends in a
 * NullPointerException naming its id.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class BtmBackupFromNotifBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView backupCard;

  @NonNull
  public final CardView dropboxCard;

  @NonNull
  public final TextView title;

  private BtmBackupFromNotifBinding(@NonNull RelativeLayout rootView, @NonNull CardView backupCard,
      @NonNull CardView dropboxCard, @NonNull TextView title) {
    this.rootView = rootView;
    this.backupCard = backupCard;
    this.dropboxCard = dropboxCard;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmBackupFromNotifBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtmBackupFromNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it must be non-null if attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.btm_backup_from_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtmBackupFromNotifBinding bind(@NonNull View rootView) {
    int id;
    // Checks run backupCard, dropboxCard, then title; a break skips the return and leaves id on
    // the first absent one.
    missingId: {
      id = R.id.backupCard;
      CardView backupCard = ViewBindings.findChildViewById(rootView, id);
      if (backupCard == null) {
        break missingId;
      }

      id = R.id.dropboxCard;
      CardView dropboxCard = ViewBindings.findChildViewById(rootView, id);
      if (dropboxCard == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BtmBackupFromNotifBinding((RelativeLayout) rootView, backupCard, dropboxCard,
          title);
    }
    // getResourceName maps the stored id back to its name for the exception message; the cast
    // above to RelativeLayout is reached only when all three lookups pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
