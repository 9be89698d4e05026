/*
 * Sends app usage events to analytics. Each static method gets the shared FirebaseAnalytics
 * instance for the given Context, fills a Bundle with at most two parameters, and logs one named
 * event. Every add method, plus onSuggestion and buyApp, also reports to Metrix under a fixed
 * event identifier. The update and remove methods log to Firebase only. The methods share no state
 * and need no call order, and buyApp also records a Metrix revenue entry.
 */
package ir.pelrotro.wave.Other;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import ir.metrix.Metrix;
import ir.metrix.messaging.RevenueCurrency;

import java.util.HashMap;
import java.util.Map;

/**
 * Logged event names do not always match method names: every rmv method logs a name starting with
 * remove, addTransaction logs addTransAction, and addBankSms logs addSmsBank. Queries on the
 * analytics side must use the logged strings, not the method names.
 */
public class TraceFireBase {

    /**
     * The bundle key is the literal string totalInvoce, and Firebase stores parameters by that
     * exact string, so changing the key starts a new parameter in reports.
     */
    public static void addInvoice(Context mContext, int totalInvoce) {
        // getInstance returns the same FirebaseAnalytics object for the app on every call, so
        // fetching it per event does not create extra trackers.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        bundle.putInt("totalInvoce", totalInvoce);
        firebaseAnalytics.logEvent("addInvoice", bundle);
        // The Metrix event carries no attributes; the invoice count goes to Firebase only.
        Metrix.newEvent("ddrlm");
    }

    /**
     * An empty Bundle is logged, so the event records only that an update happened, with no detail
     * about which invoice.
     */
    public static void updateInvoice(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("updateInvoice", bundle);
    }

    public static void rmvInvoice(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("removeInvoice", bundle);
    }

    /**
     * Same pattern as addInvoice: the count is a Firebase parameter, and the Metrix event has no
     * attributes.
     */
    public static void addProduct(Context mContext,int totalProduct){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        bundle.putInt("totalProduct" ,totalProduct);
        firebaseAnalytics.logEvent("addProduct" ,bundle);
        Metrix.newEvent("kmhgb");
    }

    public static void rmvProduct(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("removeProduct", bundle);
    }

    public static void updateProduct(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("updateProduct", bundle);
    }

    public static void addCustomer(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("addCustomer", bundle);
        Metrix.newEvent("dgeor");
    }

    public static void updateCustomer(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("updateCustomer", bundle);
    }

    public static void rmvCustomer(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("removeCustomer", bundle);
    }

    /**
     * The CatName argument is stored under the key catName; a null value is put into the Bundle as
     * is.
     */
    public static void addRecive(Context mContext,String CatName){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        bundle.putString("catName" ,CatName);
        firebaseAnalytics.logEvent("addRecive" ,bundle);
        Metrix.newEvent("uprte");
    }

    public static void updateRecive(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("updateRecive", bundle);
    }

    public static void rmvRecive(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("removeRecive", bundle);
    }

    /**
     * From here through addBudget, the add methods take no extra parameters and differ only in
     * event name and Metrix identifier.
     */
    public static void addPloan(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("addPloan", bundle);
        Metrix.newEvent("efmll");
    }

    public static void updatePloan(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("updatePloan", bundle);
    }

    public static void rmvPloan(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("removePloan", bundle);
    }

    public static void addLoan(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("addLoan", bundle);
        Metrix.newEvent("rqiht");
    }

    public static void updateLoan(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("updateLoan", bundle);
    }

    public static void rmvLoan(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("removeLoan", bundle);
    }

    public static void addNote(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("addNote", bundle);
        Metrix.newEvent("rsgof");
    }

    public static void updateNote(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("updateNote", bundle);
    }

    public static void rmvNote(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("removeNote", bundle);
    }

    public static void addBudget(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("addBudget", bundle);
        Metrix.newEvent("xzxbp");
    }

    public static void updateBudget(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("updateBudget", bundle);
    }

    public static void rmvBudget(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("removeBudget", bundle);
    }

    /**
     * Uses the same catName key as addRecive but logs under the event name addTransAction, with a
     * capital A.
     */
    public static void addTransaction(Context mContext,String catName){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        bundle.putString("catName" ,catName);
        firebaseAnalytics.logEvent("addTransAction" ,bundle);
        Metrix.newEvent("esofy");
    }

    public static void updateTransaction(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("updateTransaction", bundle);
    }

    public static void rmvTransaction(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("removeTransaction", bundle);
    }

    /**
     * Sends the bank name to both services under different keys: bankName in Firebase and
     * bank_name in Metrix.
     */
    public static void addBankSms(Context mContext, String bankName) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        bundle.putString("bankName",bankName);
        firebaseAnalytics.logEvent("addSmsBank",bundle);
        // A plain HashMap is built here, whereas addCard and onSuggestion use double-brace
        // initialisation for the same purpose.
        Map<String, String> params = new HashMap<>();
        params.put("bank_name" ,bankName);
        Metrix.newEvent("elajb" ,params);
    }

    /**
     * totalInOutPrd is sent only to Firebase; the Metrix event has no attributes.
     */
    public static void addInOutPrd(Context mContext,int totalInOutPrd){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        bundle.putInt("totalInOutPrd" ,totalInOutPrd);
        firebaseAnalytics.logEvent("addInOutPrd" ,bundle);
        Metrix.newEvent("wbtoq");
    }

    /**
     * Unlike addBankSms, the Metrix attribute key here is bankName, the same as the Firebase key.
     */
    public static void addCard(Context mContext,String bankName){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        bundle.putString("bankName",bankName);
        firebaseAnalytics.logEvent("addCard",bundle);
        // The double-brace HashMap is an anonymous subclass whose instance initializer captures
        // the effectively final bankName parameter.
        Metrix.newEvent("mlqvc", new HashMap<String, String>() {{put("bankName", bankName);}});
    }

    /**
     * The suggestion text goes to both services under the same key, suggestion.
     */
    public static void onSuggestion(Context mContext,String suggestion){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        bundle.putString("suggestion" ,suggestion);
        firebaseAnalytics.logEvent("onSuggestion" ,bundle);
        Metrix.newEvent("bqvoa", new HashMap<String, String>() {{put("suggestion", suggestion);}});
    }

    /**
     * updateCard and rmvCard log empty bundles to Firebase only.
     */
    public static void updateCard(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("updateCard", bundle);
    }

    public static void rmvCard(Context mContext) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("removeCard", bundle);
    }

    /**
     * Records a purchase: Firebase gets sku and price as strings, and Metrix gets an event tagged
     * with sku plus a separate revenue entry.
     */
    public static void buyApp(Context mContext,String sku,String payToken, long price) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        bundle.putString("sku", sku);
        // price is converted with String.valueOf, so Firebase receives text such as "50000" rather
        // than a numeric parameter.
        bundle.putString("price", String.valueOf(price));
        firebaseAnalytics.logEvent("buyApp", bundle);

        Metrix.newEvent("nsvgv", new HashMap<String, String>() {{put("sku", sku);}});
        // The long price is widened to double and reported in Iranian rials (RevenueCurrency.IRR)
        // along with payToken; a price of 50000 is sent as 50000.0.
        Metrix.newRevenue("xbedt", (double) price, RevenueCurrency.IRR, payToken);
    }
}
