/*
 * Wraps the app_bar_dropbox layout, whose root is a Toolbar, exposing it twice (as appBar and
 * through getRoot) plus two looked-up children. inflate builds the tree and hands it to bind,
 * which throws if signOut or toolbar_title is missing.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AppBarDropboxBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final ImageView signOut;

  @NonNull
  public final TextView toolbarTitle;

  private AppBarDropboxBinding(@NonNull Toolbar rootView, @NonNull Toolbar appBar,
      @NonNull ImageView signOut, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.signOut = signOut;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarDropboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the toolbar is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarDropboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must not be null when attachToParent is true; inflating with false keeps the Toolbar
    // as the returned root.
    View root = inflater.inflate(R.layout.app_bar_dropbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarDropboxBinding bind(@NonNull View rootView) {
    // The root toolbar is also exposed as the appBar field
    Toolbar appBar = (Toolbar) rootView;
    // The cast above runs before any lookup, so a non-Toolbar root fails with ClassCastException
    // ahead of the missing-id check; id then tracks which of the two children is being found.
    int id;
    missingId: {
      id = R.id.signOut;
      ImageView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new AppBarDropboxBinding((Toolbar) rootView, appBar, signOut, toolbarTitle);
    }
    // For example, if both children are absent, id is still R.id.signOut and only that resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
