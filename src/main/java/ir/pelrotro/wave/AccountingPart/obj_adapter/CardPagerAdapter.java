/*
 * Pages a list of cards in a ViewPager, inflating card_layout for each page and binding either a
 * bank card or the entry whose card_number is "*NOCARD*". Each page's edit icon opens dialogs that
 * change the opening balance, hand off to AllCardsActivity for editing, or delete the card. The
 * share icon offers text sharing or a screenshot of the card. Each database change opens the
 * shared DBAdapter, writes, and closes it, then calls AllCardsActivity.Rfrsh, so act must be an
 * AllCardsActivity.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.ImageViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCardsActivity;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class CardPagerAdapter extends PagerAdapter {

    /**
     * The list passed in replaces the empty list created in the constructor, so the caller and the
     * adapter share one list.
     */
    private List<Card> mData;
    /**
     * Holds the live page view for each position, or null when that page is not instantiated.
     */
    private final List<View> mViews;
    Activity act;
    DBAdapter db;
    ColorStateList csl;
    Setting setting;
    Typeface fontBold;

    public CardPagerAdapter(Activity ctx, List<Card> mDt) {
        act = ctx;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        db = new DBAdapter(ctx);
        setting = new Setting(ctx);
        mData = mDt;
        // Adds one null slot per card so that set(position, ...) in instantiateItem and
        // destroyItem has an index to write to.
        for (Card c : mDt) {
            mViews.add(null);
        }
        csl = AppCompatResources.getColorStateList(act, R.color.colorPrimary);
        fontBold = Typeface.createFromAsset(ctx.getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged destroys and recreates every
        // page instead of reusing old views.
        return -2;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.card_layout, container, false);
        // Attaching the view and returning it as the page key is what makes the identity check in
        // isViewFromObject match.
        container.addView(view);
        bind(mData.get(position), view);
        mViews.set(position, view);
        return view;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
    }

    private void bind(final Card item, final View view) {

        TextView cardName = view.findViewById(R.id.txt_cardName);
        TextView cardNumber = view.findViewById(R.id.txt_cardNumber);
        TextView cardHesab = view.findViewById(R.id.txt_cardHesab);
        ImageView bankImage = view.findViewById(R.id.bankImage);
        view.findViewById(R.id.et_cardview).setVisibility(View.GONE);

        cardName.setTypeface(fontBold);

        cardHesab.setText(item.accountnumber);
        view.findViewById(R.id.ic_edt).setOnClickListener(v -> editCard(v, item));
        view.findViewById(R.id.ic_share).setOnClickListener(v -> Save((RelativeLayout) view.findViewById(R.id.rl_card), item));
        LinearLayout txtcard = view.findViewById(R.id.txt_cardview);

        RoundedImageView myCard = view.findViewById(R.id.backgroundCard);
        // The "*NOCARD*" entry hides the card background, shows the wallet view, puts the name in
        // the number field, tints both icons with the primary colour and hides the share icon and
        // the bank logo.
        if (item.card_number.equals("*NOCARD*")) {
            cardNumber.setText("");
            myCard.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.wallet).setVisibility(View.VISIBLE);
            cardName.setText("");
            cardNumber.setText(item.name);
            ImageViewCompat.setImageTintList((ImageView) view.findViewById(R.id.ic_edt), csl);
            ImageViewCompat.setImageTintList((ImageView) view.findViewById(R.id.ic_share), csl);
            view.findViewById(R.id.ic_share).setVisibility(GONE);
            bankImage.setVisibility(GONE);
        } else {
            bankImage.setVisibility(View.VISIBLE);
            // The bank's colour is used for the card background, blended with a lighter shade of
            // itself at 0.8.
            int colorBank = Extra.getColorBank(item.bankName, txtcard.getContext());
            Extra.applyColors(myCard,
                    colorBank,
                    Extra.getLighterColor(colorBank, .8f));
            int imgResId = Extra.getImageBank(item.bankName, R.mipmap.creditcard_c, true);

            Glide.with(txtcard.getContext())
                    .load(imgResId)
                    .apply(RequestOptions.bitmapTransform(new ColorFilterTransformation(Color.BLACK)))
                    .into(bankImage);
            myCard.setVisibility(View.VISIBLE);
            view.findViewById(R.id.wallet).setVisibility(View.INVISIBLE);
            StringBuilder cardNumStringBuilder = new StringBuilder(item.card_number);

            // Puts two spaces after every 4 digits. The step is 6 because each inserted gap
            // lengthens the string by 2. For "1234567812345678" the loop inserts at 4, 10 and 16,
            // stops at 22 and gives "1234  5678  1234  5678" with no trailing gap.
            for (int i = 4; i < cardNumStringBuilder.length(); i += 6) {
                cardNumStringBuilder.insert(i, "  ");
            }
            String cardDisplay = cardNumStringBuilder.toString();
            cardNumber.setText(cardDisplay);
            cardName.setText(item.name);
            // Clears the tint and shows the share icon, undoing what the "*NOCARD*" branch sets.
            ImageViewCompat.setImageTintList((ImageView) view.findViewById(R.id.ic_edt), null);
            ImageViewCompat.setImageTintList((ImageView) view.findViewById(R.id.ic_share), null);
            view.findViewById(R.id.ic_share).setVisibility(VISIBLE);
        }
    }

    private void editCard(final View v, final Card card) {

        // For the "*NOCARD*" entry, asks for a number of 1 to 9 digits, prefilled with frstSharj,
        // then saves it to the card and refreshes the activity.
        if (card.card_number.equals("*NOCARD*")) {
            Window dialog1 = (Window) new MaterialDialog.Builder(act)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("ویرایش موجودی اولیه")
                    .inputRange(1, 9)
                    .inputType(InputType.TYPE_CLASS_NUMBER)
                    .input("", card.frstSharj, (dialog, input) -> {
                        db.open();
                        card.frstSharj = input.toString();
                        db.updateCard(card);
                        db.close();
                        ((AllCardsActivity) act).Rfrsh();
                        dialog.dismiss();
                    })
                    .positiveText("ویرایش")
                    .neutralText("بیخیال")
                    .onPositive((dialog, which) -> {

                    })
                    .show().getWindow();
            dialog1.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        } else {
            // For real cards, offers three choices: edit hands off to AllCardsActivity.EditCard,
            // delete goes to deleteCard, and the neutral choice only closes the dialog.
            Window dialog2 = (Window) new MaterialDialog.Builder(act)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("هشدار")
                    .content("قصد ویرایش و یا حذف کارت را دارید؟")
                    .positiveText("ویرایش")
                    .negativeText("حذف")
                    .neutralText("خیر")
                    .positiveColor(act.getResources().getColor(R.color.colorPrimary))
                    .negativeColor(Color.RED)
                    .neutralColor(act.getResources().getColor(R.color.colorPrimary))
                    .onNegative((dialog, which) -> {
                        // Stops the "*NOCARD*" entry from ever reaching deleteCard.
                        if (card.card_number.equals("*NOCARD*")) return;

                        deleteCard(card);
                    })
                    .onPositive((dialog, which) -> ((AllCardsActivity) act).EditCard(v, card))
                    .show().getWindow();
            dialog2.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }

    public void Save(final ViewGroup v, final Card card) {
        Window dialog = (Window) new com.afollestad.materialdialogs.MaterialDialog.Builder(act)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("اشتراک گذاری")
                .content("قصد ارسال کارت به چه صورت را دارید؟")
                .positiveText("متنی (پیامک، یادداشت و...)")
                .negativeText("تصویری(شبکه های اجتماعی و...)")
                .onNegative((dialog1, which) -> {
                    // From Android M on, runtime permission for external storage is checked before
                    // the screenshot; older versions go straight to the capture.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) insertDummyContactWrapper(v, card.name);
                    else tkScr(v, card.name);

                })
                .onPositive((dialog12, which) -> {
                    // The text message has three lines: the card name, the card number grouped in
                    // fours with commas turned into hyphens, and the account number.
                    String msg = card.name + "\n" +
                            Extra.NRaghmBandi(card.card_number, true, 4).replace(",", "-") + "\n" +
                            card.accountnumber;
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "اطلاعات کارت ");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                    // Wraps the intent in a chooser so the user picks which app receives the text.
                    act.startActivity(Intent.createChooser(sharingIntent, "اشتراک گذاری کارت اعتباری"));

                })
                .show().getWindow();
        dialog.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }

    /**
     * When storage permission is missing, either shows an explanation that asks the user to tap
     * share again and then requests it, or requests it directly.
     */
    private void insertDummyContactWrapper(ViewGroup v, String cardName) {
        if (act.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (act.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Window dialog = (Window) new MaterialDialog.Builder(act)
                        .title("نکته")
                        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .content("برای ذخیره تصویر در حافظه باید اجازه بدید سپس برروی آیکون اشتراک مجددا کلیک نمایید")
                        .positiveText("باشه")
                        .onPositive((dialog1, which) -> {
                            act.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                        }).show().getWindow();
                dialog.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            } else
                act.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);

        }
        // Runs straight away in every case; requestPermissions returns at once and its answer
        // arrives later through the activity.
        tkScr(v, cardName);

    }

    /**
     * Hides the edit and share icons for the capture, shows txt_tabligh when Extra.isExpire is
     * true, and paints a white background so the image is not transparent.
     */
    private void tkScr(ViewGroup v, String cardName) {
        try {
            v.findViewById(R.id.ic_edt).setVisibility(GONE);
            v.findViewById(R.id.ic_share).setVisibility(GONE);
            if (Extra.isExpire(v.getContext())) {
                v.findViewById(R.id.txt_tabligh).setVisibility(View.VISIBLE);
            }
            v.setBackgroundColor(Color.WHITE);

            ExtraMthd.shareImage(ExtraMthd.screenShot(v, "card_tmp"), act);
            // Resets the background to 0 (transparent); this step lies inside the try, so it runs
            // only when the capture and share succeed.
            v.setBackgroundColor(0);
        } catch (IOException e) {

            e.printStackTrace();
            Log.e("khata", e.getMessage());
            Snackbar.make(v, e.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
        // These run after both success and IOException, so the icons come back and txt_tabligh is
        // hidden either way.
        v.findViewById(R.id.ic_edt).setVisibility(VISIBLE);
        v.findViewById(R.id.ic_share).setVisibility(VISIBLE);
        v.findViewById(R.id.txt_tabligh).setVisibility(View.INVISIBLE);
    }

    private void deleteCard(Card card) {
        db.open();
        // The list is read fresh from the database so that it can offer every other card as a
        // target.
        ArrayList<Card> listItems = db.getAllCard();
        db.close();

        // Adds a pseudo-entry with id -1 at index 0 as the "delete them" option, so choice 0 means
        // discard and any higher index is a real target card.
        Card c = new Card();
        c.id = -1;
        c.name = "حذف شوند";
        listItems.add(0, c);

        // find me and remove me
        for (Card mCard : listItems) {
            // Removes the card being deleted so it cannot be picked as its own target. The loop
            // breaks right after remove, so the iterator is never advanced again after the list
            // changes.
            if (mCard.id == card.id) {

                listItems.remove(mCard);

                break;
            }
        }

        // ask where the card's records should be moved to
        Window dialog =  new com.afollestad.materialdialogs.MaterialDialog.Builder(act)
                .title("حذف کارت")
                .content("تراکنشها،وامها،چکها و موارد نقدی ثبت شده در بخش فاکتورها که مربوط به این کارت می شوند،به کدام کارت منتقل شوند؟\n" +
                        "(نکته:اگر گزینه\"حذف شوند\" را انتخاب کنید، اقساط متصل به این کارت دیگر به عنوان هزینه حساب نشده اما حذف نمی شوند.) ")
                .items(listItems)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .itemsCallbackSingleChoice(0, (MaterialDialog dialog1, View itemView,
                                               int which, CharSequence text) -> {
                    // -1 means nothing is selected; returning false leaves the database untouched.
                    if (which == -1) {
                        return false;
                    }
                    db.open();
                    // The card row is deleted first, and then its records are either deleted or
                    // moved according to the choice.
                    db.deleteCard(card.id);
                    if (which == 0) {
                        db.deleteCardTransaction(card.id);
                        db.deleteCardLoan(card.id);
                        db.deleteCardRecives(card.id);
                        // Installments are not deleted; they are only changed so they no longer
                        // count as spending.
                        db.changeInstallmentToNocalculateAstrans(card.id);
                    } else {
                        // which indexes the same list the dialog shows, so listItems.get(which) is
                        // the target card the user picked.
                        db.MoveCardsTrans(card.id, listItems.get(which).id);
                        db.MoveCardLoan(card.id, listItems.get(which).id);
                        db.MoveInstallmentCards(card.id, listItems.get(which).id);
                        db.MoveCardRecives(card.id, listItems.get(which).id);
                    }
                    db.close();

                    ((AllCardsActivity) act).Rfrsh();

                    return true;
                })
                .positiveText("انتخاب")
                .show().getWindow();
        dialog.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Passed with each storage permission request so the activity's result callback can recognise
     * the reply.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 14151;
}
