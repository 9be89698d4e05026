/*
 * Wraps the alrt_share_receipt layout so callers reach its views through typed public fields
 * instead of repeated findViewById calls. Either inflate method builds the view tree from
 * R.layout.alrt_share_receipt and hands it to bind. bind looks up every required child by id, then
 * passes them, with the root cast to ScrollView, to the private constructor. Because bind throws
 * when any of the 25 child views is absent, a returned instance has every field set. The fields
 * are final, so a binding stays tied to the one tree it was built from, and another tree needs a
 * new inflate or bind.
 */
package ir.pelrotro.wave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.pelrotro.wave.R;

public final class AlrtShareReceiptBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts the
   * passed view to ScrollView, so the layout's top element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field below is found by its own id under the root in bind, and is never null
   * in a constructed binding because bind throws before construction if a lookup fails.
   */
  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final CardView cardDesc;

  @NonNull
  public final CardView cardPrinters;

  @NonNull
  public final CardView cardShowSign;

  @NonNull
  public final AppCompatCheckBox chkShowBedehi;

  @NonNull
  public final AppCompatCheckBox chkShowDesc;

  /**
   * etFor is the only editable view in this binding; it is looked up by R.id.et_For, and since
   * resource ids are case-sensitive the layout id must match that spelling exactly.
   */
  @NonNull
  public final AppCompatEditText etFor;

  @NonNull
  public final LinearLayout llFor;

  @NonNull
  public final AppCompatRadioButton rdAlsoMySign;

  @NonNull
  public final AppCompatRadioButton rdDontSign;

  @NonNull
  public final AppCompatRadioButton rdImage;

  /**
   * Each rdP radio button maps to an id of the form rd_p plus its suffix, for example rdPNormal to
   * R.id.rd_pNormal; this class only exposes them and sets no checked state.
   */
  @NonNull
  public final AppCompatRadioButton rdPBixolon;

  @NonNull
  public final AppCompatRadioButton rdPGprinter;

  @NonNull
  public final AppCompatRadioButton rdPNormal;

  @NonNull
  public final AppCompatRadioButton rdPRongta;

  @NonNull
  public final AppCompatRadioButton rdPUrovo;

  @NonNull
  public final AppCompatRadioButton rdPWoosim;

  @NonNull
  public final AppCompatRadioButton rdSignPlace;

  @NonNull
  public final AppCompatRadioButton rdTxt;

  @NonNull
  public final AppCompatTextView shopName;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView txtBedehi;

  @NonNull
  public final AppCompatTextView txtDesc;

  @NonNull
  public final AppCompatTextView txtFor;

  @NonNull
  public final AppCompatTextView txtShowSign;

  /**
   * Private so that only bind can create instances, which ensures every argument was found first;
   * it just stores each view in the field of the same name.
   */
  private AlrtShareReceiptBinding(@NonNull ScrollView rootView, @NonNull ImageView btnDone,
      @NonNull CardView cardDesc, @NonNull CardView cardPrinters, @NonNull CardView cardShowSign,
      @NonNull AppCompatCheckBox chkShowBedehi, @NonNull AppCompatCheckBox chkShowDesc,
      @NonNull AppCompatEditText etFor, @NonNull LinearLayout llFor,
      @NonNull AppCompatRadioButton rdAlsoMySign, @NonNull AppCompatRadioButton rdDontSign,
      @NonNull AppCompatRadioButton rdImage, @NonNull AppCompatRadioButton rdPBixolon,
      @NonNull AppCompatRadioButton rdPGprinter, @NonNull AppCompatRadioButton rdPNormal,
      @NonNull AppCompatRadioButton rdPRongta, @NonNull AppCompatRadioButton rdPUrovo,
      @NonNull AppCompatRadioButton rdPWoosim, @NonNull AppCompatRadioButton rdSignPlace,
      @NonNull AppCompatRadioButton rdTxt, @NonNull AppCompatTextView shopName,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView txtBedehi,
      @NonNull AppCompatTextView txtDesc, @NonNull AppCompatTextView txtFor,
      @NonNull AppCompatTextView txtShowSign) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.cardDesc = cardDesc;
    this.cardPrinters = cardPrinters;
    this.cardShowSign = cardShowSign;
    this.chkShowBedehi = chkShowBedehi;
    this.chkShowDesc = chkShowDesc;
    this.etFor = etFor;
    this.llFor = llFor;
    this.rdAlsoMySign = rdAlsoMySign;
    this.rdDontSign = rdDontSign;
    this.rdImage = rdImage;
    this.rdPBixolon = rdPBixolon;
    this.rdPGprinter = rdPGprinter;
    this.rdPNormal = rdPNormal;
    this.rdPRongta = rdPRongta;
    this.rdPUrovo = rdPUrovo;
    this.rdPWoosim = rdPWoosim;
    this.rdSignPlace = rdSignPlace;
    this.rdTxt = rdTxt;
    this.shopName = shopName;
    this.text = text;
    this.txtBedehi = txtBedehi;
    this.txtDesc = txtDesc;
    this.txtFor = txtFor;
    this.txtShowSign = txtShowSign;
  }

  /**
   * Returns the same ScrollView that bind received, typed as ScrollView rather than View so
   * callers can use scrolling methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static AlrtShareReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is then
   * called on it.
   */
  @NonNull
  public static AlrtShareReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent, so
    // bind always receives the ScrollView; a given parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.alrt_share_receipt, parent, false);
    // Attaching by hand appends root as the parent's last child while keeping root, not the
    // parent, as what bind and getRoot see.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that was not made by inflate, such as one already on screen, as long as
   * every id and the ScrollView root are present.
   */
  @NonNull
  public static AlrtShareReceiptBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the first view that was not found.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, and only a full pass
    // reaches the return inside it. Lookups run in a fixed order and stop at the first miss, so if
    // both et_For and ll_for are absent, id ends as R.id.et_For and only that name appears in the
    // message.
    missingId: {
      id = R.id.btn_done;
      // findChildViewById searches below rootView for the id, and its generic result is cast to
      // the variable's type, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view error.
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.card_desc;
      CardView cardDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardDesc == null) {
        break missingId;
      }

      id = R.id.cardPrinters;
      CardView cardPrinters = ViewBindings.findChildViewById(rootView, id);
      if (cardPrinters == null) {
        break missingId;
      }

      id = R.id.card_showSign;
      CardView cardShowSign = ViewBindings.findChildViewById(rootView, id);
      if (cardShowSign == null) {
        break missingId;
      }

      id = R.id.chk_showBedehi;
      AppCompatCheckBox chkShowBedehi = ViewBindings.findChildViewById(rootView, id);
      if (chkShowBedehi == null) {
        break missingId;
      }

      id = R.id.chk_showDesc;
      AppCompatCheckBox chkShowDesc = ViewBindings.findChildViewById(rootView, id);
      if (chkShowDesc == null) {
        break missingId;
      }

      id = R.id.et_For;
      AppCompatEditText etFor = ViewBindings.findChildViewById(rootView, id);
      if (etFor == null) {
        break missingId;
      }

      id = R.id.ll_for;
      LinearLayout llFor = ViewBindings.findChildViewById(rootView, id);
      if (llFor == null) {
        break missingId;
      }

      id = R.id.rd_alsoMySign;
      AppCompatRadioButton rdAlsoMySign = ViewBindings.findChildViewById(rootView, id);
      if (rdAlsoMySign == null) {
        break missingId;
      }

      id = R.id.rd_dontSign;
      AppCompatRadioButton rdDontSign = ViewBindings.findChildViewById(rootView, id);
      if (rdDontSign == null) {
        break missingId;
      }

      id = R.id.rd_Image;
      AppCompatRadioButton rdImage = ViewBindings.findChildViewById(rootView, id);
      if (rdImage == null) {
        break missingId;
      }

      id = R.id.rd_pBixolon;
      AppCompatRadioButton rdPBixolon = ViewBindings.findChildViewById(rootView, id);
      if (rdPBixolon == null) {
        break missingId;
      }

      id = R.id.rd_pGprinter;
      AppCompatRadioButton rdPGprinter = ViewBindings.findChildViewById(rootView, id);
      if (rdPGprinter == null) {
        break missingId;
      }

      id = R.id.rd_pNormal;
      AppCompatRadioButton rdPNormal = ViewBindings.findChildViewById(rootView, id);
      if (rdPNormal == null) {
        break missingId;
      }

      id = R.id.rd_pRongta;
      AppCompatRadioButton rdPRongta = ViewBindings.findChildViewById(rootView, id);
      if (rdPRongta == null) {
        break missingId;
      }

      id = R.id.rd_pUrovo;
      AppCompatRadioButton rdPUrovo = ViewBindings.findChildViewById(rootView, id);
      if (rdPUrovo == null) {
        break missingId;
      }

      id = R.id.rd_pWoosim;
      AppCompatRadioButton rdPWoosim = ViewBindings.findChildViewById(rootView, id);
      if (rdPWoosim == null) {
        break missingId;
      }

      id = R.id.rd_signPlace;
      AppCompatRadioButton rdSignPlace = ViewBindings.findChildViewById(rootView, id);
      if (rdSignPlace == null) {
        break missingId;
      }

      id = R.id.rd_txt;
      AppCompatRadioButton rdTxt = ViewBindings.findChildViewById(rootView, id);
      if (rdTxt == null) {
        break missingId;
      }

      id = R.id.shopName;
      AppCompatTextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.txt_bedehi;
      AppCompatTextView txtBedehi = ViewBindings.findChildViewById(rootView, id);
      if (txtBedehi == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      AppCompatTextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_for;
      AppCompatTextView txtFor = ViewBindings.findChildViewById(rootView, id);
      if (txtFor == null) {
        break missingId;
      }

      id = R.id.txt_showSign;
      AppCompatTextView txtShowSign = ViewBindings.findChildViewById(rootView, id);
      if (txtShowSign == null) {
        break missingId;
      }

      // The cast to ScrollView is made only after all 25 lookups succeed, so a root of the wrong
      // type fails here with ClassCastException instead of a missing-id message.
      return new AlrtShareReceiptBinding((ScrollView) rootView, btnDone, cardDesc, cardPrinters,
          cardShowSign, chkShowBedehi, chkShowDesc, etFor, llFor, rdAlsoMySign, rdDontSign, rdImage,
          rdPBixolon, rdPGprinter, rdPNormal, rdPRongta, rdPUrovo, rdPWoosim, rdSignPlace, rdTxt,
          shopName, text, txtBedehi, txtDesc, txtFor, txtShowSign);
    }
    // Turns the numeric id into its full package:type/entry resource name so the message is
    // readable; the local variable may reuse the label's name because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and out of both inflate methods, none of which catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
