/*
 * Wraps the item_file_dropbox layout, a ConstraintLayout row with two ImageViews (delete and
 * file_icon) and two TextViews (file_name and file_path). The item can be inflated or bound from
 * an existing view. bind finds the four children by id, throwing a NullPointerException that names
 * the first missing one. Only then does it cast the root and build the binding.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class ItemFileDropboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView filePath;

  /**
   * Stores the found views; with no other constructor, each instance comes from bind.
   */
  private ItemFileDropboxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView fileIcon, @NonNull TextView fileName, @NonNull TextView filePath) {
    this.rootView = rootView;
    this.delete = delete;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.filePath = filePath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileDropboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileDropboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A passed parent shapes the root's layout params without attaching it; attaching happens only
    // through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file_dropbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a view inflated elsewhere, as long as it is a ConstraintLayout holding all four ids.
   */
  @NonNull
  public static ItemFileDropboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_path;
      TextView filePath = ViewBindings.findChildViewById(rootView, id);
      if (filePath == null) {
        break missingId;
      }

      return new ItemFileDropboxBinding((ConstraintLayout) rootView, delete, fileIcon, fileName,
          filePath);
    }
    // id still holds the failing lookup, e.g. R.id.file_name if delete and file_icon were found
    // but the name text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
