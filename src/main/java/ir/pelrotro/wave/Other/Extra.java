package ir.pelrotro.wave.Other;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;

import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.CalendarPart.core.PersianCalendarHandler;
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.PayWebPart.TinyDB;
import ir.pelrotro.wave.PayWebPart.obj_adapter.obj_user_Plan;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.PayWebPart.activity.NativeLoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers of the old screens: Persian dates over the stored date form, money and digit
 * formatting, a small calculator, image folders, banks, printing and the plan check.
 * <p>
 * Dates are stored as "yyyy-MM-dd" with the month zero-based (Calendar.MONTH), e.g. 2024-02-05
 * for 5 March 2024; Persian dates are written "yyyy/MM/dd" with the month one-based.
 */
public class Extra {
    private static final String FA_DIGITS = "۰۱۲۳۴۵۶۷۸۹";
    private static final String AR_DIGITS = "٠١٢٣٤٥٦٧٨٩";
    // card number prefix, bank name, brand colour
    private static final String[][] BANKS = {
            {"603799", "ملی", "#F2A52B"}, {"589210", "سپه", "#1F3A93"}, {"627648", "توسعه صادرات", "#1C6B3A"},
            {"627961", "صنعت و معدن", "#123D6E"}, {"603770", "کشاورزی", "#0C7A3B"}, {"628023", "مسکن", "#E8701A"},
            {"627760", "پست بانک", "#0A7C3E"}, {"502908", "توسعه تعاون", "#0D8C8C"}, {"627412", "اقتصاد نوین", "#6B2D8C"},
            {"622106", "پارسیان", "#8B1E2D"}, {"502229", "پاسارگاد", "#D9A400"}, {"627488", "کارآفرین", "#3B7D23"},
            {"621986", "سامان", "#1D6FB8"}, {"639346", "سینا", "#0F5EA8"}, {"639607", "سرمایه", "#A6192E"},
            {"636214", "آینده", "#6D2077"}, {"502806", "شهر", "#C8102E"}, {"502938", "دی", "#00838F"},
            {"603769", "صادرات", "#1A3E8C"}, {"610433", "ملت", "#D71920"}, {"627353", "تجارت", "#0B3B8C"},
            {"589463", "رفاه", "#14539A"}, {"627381", "انصار", "#006B3F"}, {"505785", "ایران زمین", "#7A2B8F"},
            {"606373", "مهر ایران", "#00875A"}, {"505801", "کوثر", "#1E8449"}, {"636949", "حکمت ایرانیان", "#003B71"},
            {"505416", "گردشگری", "#B5121B"}, {"504172", "رسالت", "#009B77"}, {"606256", "ملل", "#005B96"},
            {"507677", "نور", "#E1A100"}, {"628157", "توسعه", "#5A2D82"}, {"636795", "مرکزی", "#0E4D92"}};

    // ---------------------------------------------------------------- dates

    /** Stored form of a Persian date, e.g. 1403/01/01 gives 2024-02-20. */
    public static String toStored(PersianDate date) {
        return DateConverter.persianToCivil(date).getString(true, "-");
    }

    private static PersianDate storedToPersian(String stored) {
        String[] p = stored.trim().split("[-\\s]");
        return DateConverter.civilToPersian(new CivilDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) + 1, Integer.parseInt(p[2])));
    }

    /** Joins the chosen parts of the date with "/"; with monthName, e.g. "5 فروردین 1403". */
    private static String persianText(PersianDate p, boolean year, boolean month, boolean day, boolean monthName) {
        if (monthName)
            return ((day ? p.getDayOfMonth() + " " : "") + (month ? getMonthName(p.getMonth(), false) + " " : "") + (year ? p.getYear() : "")).trim();
        StringBuilder sb = new StringBuilder();
        if (year) sb.append(p.getYear());
        if (month) sb.append(sb.length() > 0 ? "/" : "").append(String.format(Locale.ENGLISH, "%02d", p.getMonth()));
        if (day) sb.append(sb.length() > 0 ? "/" : "").append(String.format(Locale.ENGLISH, "%02d", p.getDayOfMonth()));
        return sb.toString();
    }

    /** A stored date as Persian "yyyy/MM/dd"; "" for no date. */
    public static String Milady2Persian(String date) {
        return Milady2Persian(date, true, true, true, false);
    }

    /** Today; the month is always shown. */
    public static String Milady2Persian(boolean withYear, boolean withDay) {
        return persianText(new PersianDate(), withYear, true, withDay, false);
    }

    /** The month is always shown, e.g. a card's expiry "1405/06". */
    public static String Milady2Persian(String date, boolean withYear, boolean withDay) {
        return Milady2Persian(date, withYear, true, withDay, false);
    }

    /** Only the chosen parts, e.g. (date, false, true, false) gives the Persian month "01". */
    public static String Milady2Persian(String date, boolean year, boolean month, boolean day) {
        return Milady2Persian(date, year, month, day, false);
    }

    public static String Milady2Persian(String date, boolean year, boolean month, boolean day, boolean monthName) {
        if (date == null || date.trim().isEmpty()) return "";
        return persianText(storedToPersian(date), year, month, day, monthName);
    }

    public static String Milady2Persian(CivilDate date, boolean year, boolean month, boolean day, boolean monthName) {
        return persianText(DateConverter.civilToPersian(date), year, month, day, monthName);
    }

    /**
     * A Persian "y/m/d" date as "yyyy-MM-dd" of the Gregorian date, the month shifted by
     * monthOffset: -1 gives the stored form.
     */
    public static String Persian2Milady(String persianDate, int monthOffset) {
        String[] p = FaArNum2EnNum(persianDate).trim().split("/");
        CivilDate c = DateConverter.persianToCivil(new PersianDate(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim())));
        return String.format(Locale.ENGLISH, "%d-%02d-%02d", c.getYear(), c.getMonth() + monthOffset, c.getDayOfMonth());
    }

    public static boolean kabiseShamsi(int year) {
        return DateConverter.isPersianLeapYear(year);
    }

    public static int getMonthDays(int month, boolean leapYear) {
        return month <= 6 ? 31 : month < 12 || leapYear ? 30 : 29;
    }

    /** @param withNumber e.g. "1 فروردین" */
    public static String getMonthName(int month, boolean withNumber) {
        return (withNumber ? month + " " : "") + PersianCalendarHandler.MONTH_NAMES[month - 1];
    }

    /** The first and the last day of the Persian month of the date, in stored form. */
    public static String[] getFromToThisMonth(PersianDate date) {
        return new String[]{toStored(new PersianDate(date.getYear(), date.getMonth(), 1)),
                toStored(new PersianDate(date.getYear(), date.getMonth(), getMonthDays(date.getMonth(), date.isLeapYear())))};
    }

    public static String[] getFromToThisMonth() {
        return getFromToThisMonth(new PersianDate());
    }

    public static String[] getFromToThisYear() {
        PersianDate now = new PersianDate();
        return new String[]{toStored(new PersianDate(now.getYear(), 1, 1)),
                toStored(new PersianDate(now.getYear(), 12, getMonthDays(12, now.isLeapYear())))};
    }

    /** From the date to the same day a Persian month later, in stored form. */
    public static String[] getFromToNextMonth(CivilDate from) {
        PersianDate start = DateConverter.civilToPersian(from);
        return new String[]{from.getString(true, "-"), toStored(start.clone().rollMonth(1, true))};
    }

    private static void setDates(TextView from, TextView to, String[] range) {
        from.setTag(range[0]);
        from.setText(Milady2Persian(range[0]));
        to.setTag(range[1]);
        to.setText(Milady2Persian(range[1]));
    }

    /** Sets both date buttons (tag: stored form, text: Persian) to today. */
    public static void btnToday(TextView from, TextView to) {
        String today = new CivilDate().getString(true, "-");
        setDates(from, to, new String[]{today, today});
    }

    public static void btnThisMonth(TextView from, TextView to) {
        setDates(from, to, getFromToThisMonth());
    }

    public static void btnThisYear(TextView from, TextView to) {
        setDates(from, to, getFromToThisYear());
    }

    // ---------------------------------------------------------------- numbers and money

    public static String changeEn2FaNumber(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < sb.length(); i++)
            if (sb.charAt(i) >= '0' && sb.charAt(i) <= '9') sb.setCharAt(i, FA_DIGITS.charAt(sb.charAt(i) - '0'));
        return sb.toString();
    }

    /** Persian and Arabic-Indic digits to ASCII digits, "٫" to ".". */
    public static String FaArNum2EnNum(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text);
        for (int i = 0; i < sb.length(); i++) {
            char ch = sb.charAt(i);
            int d = Math.max(FA_DIGITS.indexOf(ch), AR_DIGITS.indexOf(ch));
            if (d >= 0) sb.setCharAt(i, (char) ('0' + d));
            else if (ch == '٫') sb.setCharAt(i, '.');
        }
        return sb.toString();
    }

    /** Groups the whole part of a number by thousands: "-1234567.5" gives "-1,234,567.5". */
    public static String seRaghmBandi(String number) {
        if (number == null) return null;
        String s = number.trim().replace(",", "");
        int start = s.startsWith("-") || s.startsWith("+") ? 1 : 0;
        int dot = s.indexOf('.');
        String whole = s.substring(start, dot < 0 ? s.length() : dot);
        if (whole.isEmpty() || !whole.matches("\\d+")) return number;
        StringBuilder sb = new StringBuilder(whole);
        for (int i = sb.length() - 3; i > 0; i -= 3) sb.insert(i, ',');
        return s.substring(0, start) + sb + (dot < 0 ? "" : s.substring(dot));
    }

    /** @param faDigits write the result in Persian digits */
    public static String seRaghmBandi(String number, boolean faDigits) {
        return faDigits ? changeEn2FaNumber(seRaghmBandi(number)) : seRaghmBandi(number);
    }

    public static String seRaghmBandi(long number) {
        return seRaghmBandi(String.valueOf(number));
    }

    public static String seRaghmBandi(long number, boolean faDigits) {
        return seRaghmBandi(String.valueOf(number), faDigits);
    }

    /**
     * Splits digits into groups of groupSize joined by ","; fromStart groups from the left (card
     * numbers: 6037-9912-...), otherwise from the right like amounts.
     */
    public static String NRaghmBandi(String digits, boolean fromStart, int groupSize) {
        if (digits == null) return "";
        StringBuilder sb = new StringBuilder(digits.trim());
        if (fromStart) for (int i = groupSize; i < sb.length(); i += groupSize + 1) sb.insert(i, ',');
        else for (int i = sb.length() - groupSize; i > 0; i -= groupSize) sb.insert(i, ',');
        return sb.toString();
    }

    /**
     * Cleans a typed amount that may have a fraction: Persian/Arabic digits become ASCII, "/" and
     * "٫" become ".", everything else but digits, one "." and a leading "-" is dropped.
     */
    public static String AsharDasti(String amount) {
        if (amount == null) return null;
        String s = FaArNum2EnNum(amount).replace('/', '.');
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (Character.isDigit(ch) || (ch == '-' && sb.length() == 0) || (ch == '.' && sb.indexOf(".") < 0))
                sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * Evaluates a formula of numbers, + - × ÷ (or * /) and parentheses, e.g. "(100×25)÷(25+75)".
     * An empty formula is 0; thousands separators and Persian digits are accepted.
     */
    public static double mashinHesab(String formula) {
        String f = FaArNum2EnNum(formula == null ? "" : formula).replace(",", "").replace(" ", "")
                .replace('×', '*').replace('÷', '/');
        if (f.isEmpty()) return 0;
        int[] pos = {0};
        double v = sum(f, pos);
        if (pos[0] != f.length()) throw new NumberFormatException("Bad formula: " + formula);
        return v;
    }

    private static double sum(String f, int[] pos) {
        double v = product(f, pos);
        while (pos[0] < f.length() && (f.charAt(pos[0]) == '+' || f.charAt(pos[0]) == '-'))
            v = f.charAt(pos[0]++) == '+' ? v + product(f, pos) : v - product(f, pos);
        return v;
    }

    private static double product(String f, int[] pos) {
        double v = factor(f, pos);
        while (pos[0] < f.length() && (f.charAt(pos[0]) == '*' || f.charAt(pos[0]) == '/'))
            v = f.charAt(pos[0]++) == '*' ? v * factor(f, pos) : v / factor(f, pos);
        return v;
    }

    private static double factor(String f, int[] pos) {
        if (pos[0] >= f.length()) throw new NumberFormatException("Bad formula: " + f);
        char ch = f.charAt(pos[0]);
        if (ch == '-' || ch == '+') {
            pos[0]++;
            return ch == '-' ? -factor(f, pos) : factor(f, pos);
        }
        if (ch == '(') {
            pos[0]++;
            double v = sum(f, pos);
            if (pos[0] >= f.length() || f.charAt(pos[0]++) != ')') throw new NumberFormatException("Bad formula: " + f);
            return v;
        }
        int start = pos[0];
        while (pos[0] < f.length() && (Character.isDigit(f.charAt(pos[0])) || f.charAt(pos[0]) == '.')) pos[0]++;
        return Double.parseDouble(f.substring(start, pos[0]));
    }

    /** The formula's value as plain ASCII digits: "1500" for a whole result, "2.5" otherwise. */
    public static String mashinHesabString(String formula) {
        double v = mashinHesab(formula);
        if (v == Math.rint(v) && !Double.isInfinite(v)) return String.valueOf((long) v);
        return new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(v);
    }

    public static double Calculator(String formula) {
        return mashinHesab(formula);
    }

    public static String CalculatorString(String formula) {
        return mashinHesabString(formula);
    }

    // ---------------------------------------------------------------- banks and colours

    public static String getBankNameFromCardNumber(String cardNumber) {
        String digits = FaArNum2EnNum(cardNumber).replaceAll("\\D", "");
        for (String[] bank : BANKS)
            if (digits.startsWith(bank[0])) return bank[1];
        return "دیگر";
    }

    /** The bank's brand colour, or the app's main colour for other banks. */
    public static int getColorBank(String bankName, Context context) {
        if (bankName != null)
            for (String[] bank : BANKS)
                if (bankName.contains(bank[1])) return Color.parseColor(bank[2]);
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    /**
     * The bank's logo. The tree holds no bank logo art, so every bank shows the given picture.
     *
     * @param onCard the logo is drawn on the coloured card face
     */
    public static int getImageBank(String bankName, int defaultRes, boolean onCard) {
        return defaultRes;
    }

    public static int getLighterColor(int color, float factor) {
        int r = (int) (Color.red(color) + (255 - Color.red(color)) * (1 - factor));
        int g = (int) (Color.green(color) + (255 - Color.green(color)) * (1 - factor));
        int b = (int) (Color.blue(color) + (255 - Color.blue(color)) * (1 - factor));
        return Color.argb(Color.alpha(color), r, g, b);
    }

    /** Paints the view (a card face) with a gradient from color to lighterColor. */
    public static void applyColors(View view, int color, int lighterColor) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{color, lighterColor});
        if (view instanceof ImageView) ((ImageView) view).setImageDrawable(gd);
        else view.setBackground(gd);
    }

    public static Bitmap changeBitmapColor(Bitmap source, int color) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** The text drawn in the app's font, for views that cannot take a font (widgets). */
    public static Bitmap getFontBitmap(Context context, String text, int color, int fontSizeSp, boolean bold) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        try {
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), bold ? "fonts/IRANSansMobile(FaNum)_Bold.ttf" : "fonts/IRANSansMobile(FaNum).ttf"));
        } catch (RuntimeException noFont) {
            paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        paint.setTextSize(fontSizeSp * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(color);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetrics fm = paint.getFontMetrics();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) paint.measureText(text) + 4), Math.max(1, (int) (fm.descent - fm.ascent) + 4), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 2, 2 - fm.ascent, paint);
        return bitmap;
    }

    // ---------------------------------------------------------------- screen

    public static int convertDpToPixel(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** @return {width, height} in pixels */
    public static int[] getHeightWidthScreen(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static Snackbar Snack(Activity activity, View view, String message) {
        return Snack(activity, view, message, Snackbar.LENGTH_LONG, true);
    }

    public static Snackbar Snack(Activity activity, View view, String message, int duration, boolean show) {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        if (show) snackbar.show();
        return snackbar;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(View view, Context context) {
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showImageInDialog(Activity activity, String imagePath) {
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        Glide.with(activity).load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(image);
        new AlertDialog.Builder(activity).setView(image).show();
    }

    /** Opens the app's page in the market app. */
    public static void AppInMarket(View view, String packageName) {
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException noMarket) {
            Snackbar.make(view, "برنامه بازار روی دستگاه نصب نیست", Snackbar.LENGTH_LONG).show();
        }
    }

    // ---------------------------------------------------------------- pickers' views

    /** Shows the category in the picker card (cat_icon, cat_circlebg, catName) and returns it. */
    public static Category initCat(View card, Category cat) {
        TextView name = card.findViewById(R.id.catName);
        ImageView icon = card.findViewById(R.id.cat_icon), circle = card.findViewById(R.id.cat_circlebg);
        if (cat == null) {
            if (name != null) name.setText("انتخاب دسته بندی");
            return null;
        }
        if (name != null) name.setText(cat.name);
        Context c = card.getContext();
        int iconId = c.getResources().getIdentifier(cat.icon_name != null ? cat.icon_name : "cat_ic_3_1248", "drawable", c.getPackageName());
        if (icon != null && iconId != 0) {
            icon.setImageResource(iconId);
            icon.setColorFilter(cat.icon_color);
        }
        if (circle != null) circle.setColorFilter(cat.icon_color);
        return cat;
    }

    /** Shows the chosen customer (or the prompt) in the picker view (name, icon, circlebg). */
    public static void initBuyer(View view, obj_customer customer) {
        TextView name = view.findViewById(R.id.name);
        if (name != null) name.setText(customer == null ? "انتخاب طرف حساب" : customer.showName);
        ImageView icon = view.findViewById(R.id.icon), circle = view.findViewById(R.id.circlebg);
        if (customer != null && icon != null && circle != null)
            showCustomerAvatar(circle, icon, ContextCompat.getColor(view.getContext(), R.color.colorPrimary), customer, view.getContext());
    }

    public static void initPrd(View view, obj_product product) {
        TextView name = view.findViewById(R.id.name);
        if (name != null) name.setText(product == null ? "انتخاب کالا" : product.name);
        ImageView icon = view.findViewById(R.id.icon), circle = view.findViewById(R.id.circlebg);
        if (product != null && icon != null && circle != null)
            showPrdAvatar(circle, icon, ContextCompat.getColor(view.getContext(), R.color.colorPrimary), product);
    }

    public static void initSpCards(Spinner spinner, List<Card> cards) {
        initSpCards(spinner, cards, -1);
    }

    /** Fills the spinner with the cards in list order and selects the card with selectedId. */
    public static void initSpCards(Spinner spinner, List<Card> cards, int selectedId) {
        ArrayAdapter<Card> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, cards);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        for (int i = 0; i < cards.size(); i++)
            if (cards.get(i).id == selectedId) spinner.setSelection(i);
    }

    /** The customer's photo, or the person icon on a circle of the given colour. */
    public static void showCustomerAvatar(ImageView circlebg, ImageView icon, int color, obj_customer customer, Context context) {
        showAvatar(circlebg, icon, color, getCustomerImgAdrs(context, false, customer.id), R.drawable.ic_moshtary_png);
    }

    public static void showPrdAvatar(ImageView circlebg, ImageView icon, int color, obj_product product) {
        String path = getProductImgAdrs(icon.getContext()) + "prd_" + product.id + ".jpg";
        showAvatar(circlebg, icon, color, path, R.drawable.ic_prds);
    }

    private static void showAvatar(ImageView circlebg, ImageView icon, int color, String path, int defaultIcon) {
        if (path != null && new File(path).exists()) {
            icon.clearColorFilter();
            Glide.with(icon.getContext()).load(path).circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(icon);
        } else {
            circlebg.setColorFilter(color);
            icon.setImageResource(defaultIcon);
            icon.setColorFilter(Color.WHITE);
        }
    }

    // ---------------------------------------------------------------- files

    /** A folder under the app's external files (backed up with them), with a trailing separator. */
    private static String folder(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) return null;
        File dir = new File(base, name);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    public static String getLogoImgAdrs(Context context) {
        return folder(context, "Logo");
    }

    public static String getProductImgAdrs(Context context) {
        return folder(context, "Products");
    }

    public static String getPersonalLoanImgAdrs(Context context) {
        return folder(context, "PersonalLoans");
    }

    /** @param signature the shop's signature, otherwise its stamp */
    public static String getSignaturStampImgAdrs(Context context, boolean signature) {
        return getLogoImgAdrs(context) + (signature ? "signature.png" : "stamp.png");
    }

    /** The customer's photo file; temp is the picture being chosen for a customer not saved yet. */
    public static String getCustomerImgAdrs(Context context, boolean temp, long customerId) {
        return folder(context, "Customers") + (temp ? "tmp_customer.png" : "customer_" + customerId + ".png");
    }

    /** The folder of a document's pictures, e.g. ("trans", 12); id -1 holds a new document's. */
    public static String getDocImgAdrs(Context context, String docType, long id) {
        return folder(context, "Docs") + docType + "_" + id;
    }

    public static String getAutoBackupAdrss() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + "AutoBackup";
    }

    /** The shop logo as a data URI for HTML prints; "" when there is no logo. */
    public static String convertToBase64Logo(Context context) {
        try {
            byte[] bytes = Files.readAllBytes(new File(getLogoImgAdrs(context) + "logo.png").toPath());
            return "data:image/png;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException | RuntimeException noLogo) {
            return "";
        }
    }

    public static String readFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- printing

    /**
     * Prints the HTML through the system print service; "pdf" (what) is the same job, saved with
     * the service's "Save as PDF".
     */
    public static void NormalPrinter(String html, Activity activity, String jobName, boolean landscape, String what) {
        NormalPrinter(html, activity, jobName, landscape);
    }

    /** Prints the HTML through the system print service (PDF or any installed printer). */
    public static void NormalPrinter(String html, Activity activity, String jobName, boolean landscape) {
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                PrintManager pm = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                PrintAttributes attrs = new PrintAttributes.Builder().setMediaSize(landscape
                        ? PrintAttributes.MediaSize.ISO_A4.asLandscape() : PrintAttributes.MediaSize.ISO_A4).build();
                pm.print(jobName, view.createPrintDocumentAdapter(jobName), attrs);
            }
        });
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    /**
     * Prints the receipt HTML on a mobile (thermal) printer: 1 Rongta, 2 Bixolon, 3 Gprinter,
     * 4 other, 5 Woosim. The printers' own SDKs are not part of the build, so the receipt goes
     * through the system print service, where the printer's print plugin takes it.
     */
    public static void onMobilePrintClick(int printer, String html, Context context) {
        String[] names = {"Rongta", "Bixolon", "Gprinter", "Mobile printer", "Woosim"};
        NormalPrinter(html, (Activity) context, names[Math.max(0, Math.min(printer, 5) - 1)], false);
    }

    // ---------------------------------------------------------------- plan

    /**
     * Days until the last of the user's stored plans ends (0 = ends today), or -1 when no plan is
     * valid: the free tier. Plans are stored only from the server's answer.
     */
    public static long DaysLeftUntilExpire(Context context) {
        long best = -1;
        Calendar now = Calendar.getInstance();
        for (obj_user_Plan plan : new TinyDB(context).getListUserPlans()) {
            if (plan == null || plan.cp_end_time == null || plan.cp_active != 1) continue;
            Calendar end = plan.getExpireDate();
            if (end.before(now)) continue;
            best = Math.max(best, (end.getTimeInMillis() - now.getTimeInMillis()) / 86_400_000L);
        }
        return best;
    }

    /** true while the app is on the free tier (no valid plan). */
    public static boolean isExpire(Context context) {
        return DaysLeftUntilExpire(context) == -1;
    }

    /** Same check; on the free tier, with showAlert, tells the user the feature needs a plan. */
    public static boolean isExpire(Context context, boolean showAlert, Activity activity) {
        boolean expired = isExpire(context);
        if (expired && showAlert) showAlrtVipAcc(activity);
        return expired;
    }

    /** Tells the user that the free tier's limit is reached and offers to buy a plan. */
    public static Dialog showAlrtVipAcc(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle("نسخه رایگان")
                .setMessage("این امکان در نسخه رایگان محدود است. برای استفاده کامل، اشتراک تهیه کنید.")
                .setPositiveButton("خرید اشتراک", (d, w) -> activity.startActivity(new Intent(activity, NativeLoginActivity.class)))
                .setNegativeButton("بستن", null)
                .show();
    }
}
