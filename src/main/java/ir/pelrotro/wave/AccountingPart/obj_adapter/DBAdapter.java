/*
 * Reads and writes every table of the app's SQLite file with raw SQL. It maps rows to model
 * objects by column name and writes them back through ContentValues. Call open before any other
 * instance method, since they all use the db field it sets; close releases that field. Money
 * reports go through the view view_all_trans, which merges transactions, receipts, cheques, loans
 * and installments into one stream of typed, signed amounts. Lookups that need card or category
 * data load each table once into a map and join in Java, while the static migrate methods accept
 * either database handle so both open paths apply the same schema steps.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import androidx.sqlite.db.SupportSQLiteDatabase;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_hdr_InOutPrd;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_inout_prd;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_prd_price;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product_cat;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_custom;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_customer_factor_rcv;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_prd_usd;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_profit;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_unit;
import ir.pelrotro.wave.NotifPart.obj_adapter.Event;
import ir.pelrotro.wave.NotifPart.obj_adapter.NotifLineModel;
import ir.pelrotro.wave.NotifPart.obj_adapter.obj_note;
import ir.pelrotro.wave.NotifPart.obj_adapter.obj_noteTag;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The old screens' data layer. It works on Room's database file "tb_app" and its tables, so a
 * row written here shows in the Room screens and back. Dates are the stored form "yyyy-MM-dd"
 * with the month zero-based; prices are text holding plain digits.
 */
public class DBAdapter {
    /**
     * open writes DB_VERSION into a fresh file. It has to equal the version the migrate steps lead
     * to (migrate47_48 is the last), or the two open paths would disagree about the file.
     */
    public static final String DB_NAME = "tb_app";
    public static final int DB_VERSION = 48;

    /** Room's tables and views (RoomDatabase_Impl.createAllTables), for a file DBAdapter creates first. */
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS `tb_notes` (`n_id` INTEGER PRIMARY KEY AUTOINCREMENT, `n_icon_color` INTEGER, `n_isdone` INTEGER, `n_title` TEXT NOT NULL, `n_txt` TEXT, `n_showdate` TEXT, `n_adddate` TEXT, `n_icon_name` TEXT, `n_customer_id` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `tb_note_tags` (`nt_id` INTEGER PRIMARY KEY AUTOINCREMENT, `nt_name` TEXT NOT NULL, `nt_icon` TEXT, `nt_color` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `tb_rl_note_tag` (`rlnt_id` INTEGER PRIMARY KEY AUTOINCREMENT, `rlnt_tag_id` INTEGER NOT NULL, `rlnt_note_id` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `tb_loan` (`loan_id` INTEGER PRIMARY KEY AUTOINCREMENT, `loan_type` TEXT NOT NULL, `loan_reciveDate` TEXT NOT NULL, `loan_lenderType` INTEGER NOT NULL, `loan_lender` TEXT NOT NULL, `loan_card_id` INTEGER, `loan_desc` TEXT, `loan_recive_amount` TEXT NOT NULL DEFAULT '0', `loan_cat_id` INTEGER NOT NULL DEFAULT 1)",
            "CREATE TABLE IF NOT EXISTS `tb_installment` (`Installment_id` INTEGER PRIMARY KEY AUTOINCREMENT, `installment_number` INTEGER NOT NULL, `Installment_payDate` TEXT, `Installment_maturityDate` TEXT NOT NULL, `Installment_amount` TEXT NOT NULL, `Installment_paystatus` INTEGER NOT NULL DEFAULT 0, `Installment_desc` TEXT, `installment_loadID` INTEGER NOT NULL, `Installment_payedCard_id` INTEGER NOT NULL DEFAULT -1, `Installment_calculateAstrans` INTEGER NOT NULL DEFAULT 0, `Installment_catID` INTEGER NOT NULL DEFAULT 1)",
            "CREATE TABLE IF NOT EXISTS `tb_bank_sms_number` (`bn_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bn_number` TEXT NOT NULL, `bn_name` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `tb_banksms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `time` TEXT, `trans_type` TEXT DEFAULT '+', `price` TEXT, `bank_name` TEXT, `msg_txt` TEXT, `msg_timestamp` INTEGER, `msg_delete_at` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `tb_creditcard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `card_number` TEXT NOT NULL, `cvv2` INTEGER NOT NULL, `expire_date` TEXT, `pass` TEXT, `accountnumber` TEXT, `frstSharj` TEXT DEFAULT '0', `haveDasteChk` INTEGER NOT NULL DEFAULT 1, `shaba` TEXT, `bankName` TEXT NOT NULL DEFAULT '\u062f\u06cc\u06af\u0631', `cardOrder` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `tb_cat` (`category_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_name` TEXT NOT NULL, `category_forCosts` INTEGER NOT NULL DEFAULT 1, `category_forIncoms` INTEGER NOT NULL DEFAULT 1, `category_fatherCatID` INTEGER NOT NULL DEFAULT 1, `category_icon_name` TEXT, `category_icon_color` INTEGER, `category_catOrder` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `tb_personal_loan` (`ploan_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ploan_give_loan` INTEGER NOT NULL, `ploan_type` TEXT NOT NULL, `ploan_value` TEXT NOT NULL, `ploan_img_adrs` TEXT, `ploan_from_type` INTEGER NOT NULL DEFAULT 0, `ploan_from_to` TEXT NOT NULL, `ploan_date` TEXT NOT NULL, `ploan_return_date` TEXT, `ploan_return_status` INTEGER, `ploan_desc` TEXT, `ploan_calculateAstrans` INTEGER NOT NULL DEFAULT 0, `ploan_catID` INTEGER NOT NULL DEFAULT 1, `ploan_payedCard_id` INTEGER NOT NULL DEFAULT -1)",
            "CREATE TABLE IF NOT EXISTS `tb_ploan_installment` (`PInstallment_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PInstallment_payDate` TEXT NOT NULL, `PInstallment_amount` TEXT NOT NULL, `PInstallment_desc` TEXT, `PInstallment_ploanID` INTEGER NOT NULL, `PInstallment_payedCard_id` INTEGER NOT NULL DEFAULT -1, `PInstallment_calculateAstrans` INTEGER NOT NULL DEFAULT 0, `PInstallment_catID` INTEGER NOT NULL DEFAULT 1)",
            "CREATE TABLE IF NOT EXISTS `tb_budget` (`bdgt_id` INTEGER PRIMARY KEY AUTOINCREMENT, `bdgt_cat_id` INTEGER NOT NULL DEFAULT 1, `bdgt_card_id` INTEGER NOT NULL DEFAULT -1, `bdgt_amount` TEXT NOT NULL DEFAULT '0', `bdgt_mode` INTEGER NOT NULL, `bdgt_desc` TEXT, `bdgt_from_date` TEXT, `bdgt_to_date` TEXT, `bdgt_is_archive` INTEGER NOT NULL DEFAULT 0, `bdgt_is_fav` INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `tb_revice` (`rcv_id` INTEGER PRIMARY KEY AUTOINCREMENT, `rcv_type` INTEGER NOT NULL DEFAULT 1, `rcv_invoice_id` INTEGER NOT NULL DEFAULT -1, `rcv_status` INTEGER NOT NULL DEFAULT 0, `rcv_is_recive` INTEGER NOT NULL DEFAULT 1, `rcv_check_number` TEXT NOT NULL DEFAULT '', `rcv_added_date` TEXT NOT NULL, `rcv_added_time` TEXT NOT NULL DEFAULT '00:00', `rcv_rec_check_date` TEXT NOT NULL, `rcv_rec_check_time` TEXT NOT NULL DEFAULT '00:00', `rcv_desc` TEXT, `rcv_price` TEXT NOT NULL, `rcv_card_id` INTEGER NOT NULL DEFAULT 1, `rcv_cat_id` INTEGER NOT NULL DEFAULT 1, `rcv_customer_id` TEXT)",
            "CREATE TABLE IF NOT EXISTS `tb_transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `card_id` INTEGER NOT NULL, `cat_id` INTEGER NOT NULL DEFAULT 1, `price` TEXT NOT NULL, `desc` TEXT, `trans_type` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `tb_factor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `customer_id` INTEGER NOT NULL DEFAULT -1, `customer_name` TEXT, `date` TEXT NOT NULL, `desc` TEXT, `extra` TEXT, `beyane` TEXT DEFAULT '0', `transportCost` TEXT DEFAULT '0', `Maliat` TEXT DEFAULT '0', `discount` TEXT DEFAULT '0', `bedehkar` TEXT DEFAULT '0', `pay_status` INTEGER DEFAULT 0, `pay_type` INTEGER DEFAULT -1, `isInvoice` INTEGER DEFAULT 0, `invoiceTime` TEXT DEFAULT '0', `isSell_factor` INTEGER DEFAULT 1, `factor_number` TEXT, `time` TEXT DEFAULT '00:00', `visitor_id` INTEGER DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS `tb_factor_row` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `factor_id` INTEGER NOT NULL, `metraj` TEXT NOT NULL, `vahed` TEXT NOT NULL, `vahed_price` TEXT NOT NULL, `title` TEXT NOT NULL, `extra` TEXT, `product_id` INTEGER NOT NULL DEFAULT -1, `Is_returned` INTEGER NOT NULL DEFAULT 0, `cal_in_Inventory` INTEGER NOT NULL DEFAULT 0, `vahed_price_w_takhfif` TEXT NOT NULL, `equivalentOrgUnit` TEXT NOT NULL, `desc` TEXT)",
            "CREATE TABLE IF NOT EXISTS `tb_inout_prd` (`inout_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inout_prd_id` INTEGER NOT NULL, `inout_amount` TEXT NOT NULL, `inout_is_input` INTEGER NOT NULL, `inout_desc` TEXT, `inout_date` TEXT NOT NULL, `inout_time` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `tb_customer` (`c_id` INTEGER PRIMARY KEY AUTOINCREMENT, `subscriptCode` TEXT, `name` TEXT, `father` TEXT, `meliCode` TEXT, `adrs1` TEXT, `adrs2` TEXT, `tel1` TEXT, `tel2` TEXT, `fax` TEXT, `mail` TEXT, `birthDate` TEXT, `accountnumber` TEXT, `economicnumbers` TEXT, `registrationnumber` TEXT, `showName` TEXT, `jobTitle` TEXT, `shopName` TEXT, `loc1` TEXT, `loc2` TEXT, `isBuyer` INTEGER DEFAULT 1, `isSeller` INTEGER DEFAULT 1, `isVisitor` INTEGER DEFAULT 0, `frst_cash` TEXT DEFAULT '0', `website` TEXT, `picAdrs` TEXT)",
            "CREATE TABLE IF NOT EXISTS `tb_prd_price` (`price_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `price_prd_id` INTEGER NOT NULL, `price_price` TEXT NOT NULL DEFAULT '0', `price_type` TEXT NOT NULL, `price_level` INTEGER NOT NULL DEFAULT 1, `price_def_discount` TEXT NOT NULL DEFAULT '0')",
            "CREATE TABLE IF NOT EXISTS `tb_product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `img_adrs` TEXT, `desc` TEXT, `vahed` TEXT NOT NULL, `pcat_id` INTEGER NOT NULL DEFAULT -1, `frst_Inventory` INTEGER NOT NULL DEFAULT 0, `barcode` TEXT, `LessInventory` INTEGER NOT NULL DEFAULT 0, `shortcode` TEXT, `secondaryUnit` TEXT, `secUnitEquivalentOrgUnit` TEXT, `p_type` INTEGER NOT NULL DEFAULT 1)",
            "CREATE TABLE IF NOT EXISTS `tb_product_cat` (`pcat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pcat_name` TEXT NOT NULL, `pcat_icon` TEXT NOT NULL DEFAULT 'ic_prds', `pcat_color` INTEGER NOT NULL DEFAULT -11125120)",
            "CREATE TABLE IF NOT EXISTS `tb_units` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sort` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `isdef` INTEGER NOT NULL DEFAULT 0, `extra` TEXT)",
            "CREATE VIEW `view_all_trans` AS Select * from (\n       SELECT tb_transaction.id as t_id,time as t_time ,card_id as t_card_id,cat_id as t_cat_id,date as t_start_date,date as t_final_date,       \"trans\" || trans_type  || (CASE WHEN trans_type like \"FROM:%\"  THEN \"+\"  WHEN trans_type like \"TO:%\"  THEN \"-\"   ELSE  \"\" END)  as t_type ,price as t_price,null as t_revice_status,desc as t_desc FROM  tb_transaction        UNION ALL\n       select rcv_id as t_id,(CASE WHEN rcv_type==1  THEN rcv_added_time ELSE rcv_rec_check_time END) as t_time,rcv_card_id as t_card_id,rcv_cat_id as t_cat_id,       rcv_added_date as t_start_date,(CASE WHEN rcv_type==1  THEN rcv_added_date ELSE rcv_rec_check_date END) as t_final_date,\"rcv\" || rcv_type || (CASE WHEN rcv_is_recive==1  THEN \"+\" ELSE \"-\" END) as t_type ,rcv_price as t_price,rcv_status as t_revice_status,(CASE WHEN rcv_type=2  THEN \" \u0634\u0645\u0627\u0631\u0647 \u0686\u06a9 : \" || rcv_check_number || \" - \" ELSE \"\" END)  || rcv_desc as t_desc from tb_revice  \n       UNION ALL\n       select  Installment_id as t_id,null as t_time,Installment_payedCard_id  as t_card_id,Installment_catID  as t_cat_id,Installment_maturityDate as t_start_date,       Installment_payDate as t_final_date,\"installment-\" as t_type ,Installment_amount as t_price,null as t_revice_status,\"\u0642\u0633\u0637 \"||installment_number||\" \u0627\u0632 \"|| loan_type || \" - \" || Installment_desc as t_desc        from tb_installment  INNER JOIN  tb_loan ON loan_id=installment_loadID where Installment_calculateAstrans = 1 \n       UNION ALL\n       select  loan_id as t_id,null as t_time,loan_card_id as t_card_id,loan_cat_id as t_cat_id,        loan_reciveDate as t_start_date,loan_reciveDate as t_final_date ,\"loan+\" as t_type ,       loan_recive_amount as t_price,null as t_revice_status,       loan_type ||\" - \"|| loan_desc as t_desc from tb_loan where  loan_card_id != 0        UNION ALL\n       select  PInstallment_id as t_id,null as t_time,PInstallment_payedCard_id as t_card_id,PInstallment_catID as t_cat_id,PInstallment_payDate as t_start_date,       PInstallment_payDate as t_final_date,\"pinstallment\"|| (CASE WHEN ploan_give_loan=1  THEN \"+\" ELSE \"-\" END) as t_type ,PInstallment_amount as t_price,       null as t_revice_status,\"\u0642\u0633\u0637 \u0642\u0631\u0636 - \" || PInstallment_desc as t_desc   from tb_ploan_installment  INNER JOIN  tb_personal_loan ON ploan_id=PInstallment_ploanID  where PInstallment_calculateAstrans = 1       UNION ALL\n       select  ploan_id as t_id,null as t_time,ploan_payedCard_id  as t_card_id,ploan_catID as t_cat_id,        ploan_date as t_start_date,ploan_return_date as t_final_date ,\"ploan\"|| (CASE WHEN ploan_give_loan=0  THEN \"+\" ELSE \"-\" END) as t_type ,       ploan_value as t_price,null as t_revice_status,        \"\u0642\u0631\u0636 - \" || ploan_desc as t_desc from tb_personal_loan  where ploan_calculateAstrans = 1         ) ORDER BY t_final_date DESC,t_time DESC",
            "CREATE VIEW `view_invoice_with_remain` AS Select f.id as invoice_id,f.customer_id,f.visitor_id, ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0) sum, -ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0) receive from tb_factor f"};

    /**
     * The application context is kept so the adapter holds no activity. It supplies the database
     * path, the Setting read by chequeMode and the picture folders used by deleteTrans.
     */
    private final Context context;
    /**
     * Null before open and after close. Every query helper and write method goes through it.
     */
    private SQLiteDatabase db;

    public DBAdapter(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Opens the file in write-ahead mode, as Room does. A file that does not exist yet gets
     * Room's schema at Room's version; an older file is left for Room's migrations.
     */
    public DBAdapter open() {
        // A second call returns the same open handle instead of opening another connection.
        if (isDbOpen()) return this;
        File file = context.getDatabasePath(DB_NAME);
        // Creates the databases folder on first run, so openDatabase can create the file inside
        // it.
        file.getParentFile().mkdirs();
        db = SQLiteDatabase.openDatabase(file.getPath(), null,
                SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING);
        // SQLite's user version is 0 only on a file nobody has stamped, so it is treated as new.
        // All tables and views are created in one transaction: a failure leaves version 0, and the
        // next open tries again.
        if (db.getVersion() == 0) {
            db.beginTransaction();
            try {
                for (String sql : SCHEMA) db.execSQL(sql);
                // The version is set inside the same transaction, so the schema and the version
                // are committed together or not at all.
                db.setVersion(DB_VERSION);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        return this;
    }

    public void close() {
        if (db != null) db.close();
        // Clearing the field makes isDbOpen report false, so a later open connects again.
        db = null;
    }

    public boolean isDbOpen() {
        return db != null && db.isOpen();
    }

    // ------------------------------------------------------------------ query helpers

    /** A query whose arguments are bound with their own types (numbers as numbers). */
    private Cursor q(String sql, Object... args) {
        // Binds through a cursor factory because rawQuery takes only String arguments. Binding
        // numbers as INTEGER or REAL lets comparisons with numeric columns match by value. For
        // example, q("... WHERE id = ?", 5) binds 5 as a long.
        return db.rawQueryWithFactory((d, driver, table, query) -> {
            for (int i = 0; i < args.length; i++) {
                Object a = args[i];
                // SQLite numbers its parameters from 1, hence i + 1. Null binds SQL NULL, which
                // equals nothing in a comparison.
                if (a == null) query.bindNull(i + 1);
                else if (a instanceof Double || a instanceof Float) query.bindDouble(i + 1, ((Number) a).doubleValue());
                else if (a instanceof Number) query.bindLong(i + 1, ((Number) a).longValue());
                else if (a instanceof Boolean) query.bindLong(i + 1, (Boolean) a ? 1 : 0);
                else query.bindString(i + 1, a.toString());
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    /**
     * Maps every row in query order. try-with-resources closes the cursor even if map throws.
     */
    private <T> ArrayList<T> list(Function<Cursor, T> map, String sql, Object... args) {
        ArrayList<T> result = new ArrayList<>();
        try (Cursor c = q(sql, args)) {
            while (c.moveToNext()) result.add(map.apply(c));
        }
        return result;
    }

    private <T> T one(Function<Cursor, T> map, String sql, Object... args) {
        List<T> l = list(map, sql, args);
        // Gives null when no row matched. Any rows after the first are ignored.
        return l.isEmpty() ? null : l.get(0);
    }

    private long num(String sql, Object... args) {
        try (Cursor c = q(sql, args)) {
            // An empty result and a NULL first column (a sum with no ifnull over no rows) both
            // read as 0.
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : 0;
        }
    }

    /** The first column of the first row as text, "0" when there is none. */
    private String text(String sql, Object... args) {
        try (Cursor c = q(sql, args)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "0";
        }
    }

    private void exec(String sql, Object... args) {
        db.execSQL(sql, args);
    }

    private static String s(Cursor c, String col) {
        // A missing column (index -1) and a NULL both give null. That lets one mapper serve
        // queries that select only some of a table's columns.
        int i = c.getColumnIndex(col);
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    private static int i(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        // A missing column or a NULL reads as 0, so absent flags and ids come back 0.
        return i < 0 || c.isNull(i) ? 0 : c.getInt(i);
    }

    private static long l(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        return i < 0 || c.isNull(i) ? 0 : c.getLong(i);
    }

    private static String like(String word) {
        // Wraps the trimmed word in % for LIKE. A null or blank word gives "%%", which matches
        // every non-null value, so an empty search keeps all rows.
        return "%" + (word == null ? "" : word.trim()) + "%";
    }

    /** "?,?,?" for a list of values given as "1,2,3" (or quoted names), which go into args. */
    private static String inList(String csv, List<Object> args) {
        // Strips quotes and skips empty items. Whole numbers bind as longs so they equal integer
        // ids. For example, "3, 7,,'x'" adds 3L, 7L and "x" to args and returns "?,?,?".
        StringBuilder marks = new StringBuilder();
        for (String v : csv.split(",")) {
            v = v.trim().replace("\"", "").replace("'", "");
            if (v.isEmpty()) continue;
            args.add(v.matches("-?\\d+") ? (Object) Long.parseLong(v) : v);
            marks.append(marks.length() > 0 ? "," : "").append('?');
        }
        // With no item left it returns "NULL", giving IN (NULL), which matches no row.
        return marks.length() == 0 ? "NULL" : marks.toString();
    }

    private static long toLong(String number) {
        try {
            // Parses as a double and then rounds: "12.6" gives 13 and "-2.5" gives -2. Null or
            // non-numeric text throws inside the try and gives 0.
            return Math.round(Double.parseDouble(number));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private int chequeMode() {
        // The setting is read again on each call, so a changed choice applies to the next query.
        return new Setting(context).getChequesCalculateType();
    }

    /** Cheques that count, as the Room screens count them: every live one, or only cleared ones. */
    private String chequeFilter() {
        // Rows whose t_type does not start with rcv2 always pass. When the setting returns 2158, a
        // cheque counts unless its status is 3 or 4; otherwise only statuses 2 and 5 count. The
        // fragment begins with AND, so callers append it after a condition.
        return " AND (t_type NOT LIKE 'rcv2%' OR " + (chequeMode() == 2158
                ? "(t_revice_status != 4 AND t_revice_status != 3))" : "(t_revice_status = 2 OR t_revice_status = 5))");
    }

    // ------------------------------------------------------------------ cards

    private static Card card(Cursor c) {
        // Reads columns by name, so it works on SELECT * rows. haveDasteChk is true only for a
        // stored 1.
        Card k = new Card();
        k.id = i(c, "id");
        k.name = s(c, "name");
        k.card_number = s(c, "card_number");
        k.cvv2 = i(c, "cvv2");
        k.expire_date = s(c, "expire_date");
        k.pass = s(c, "pass");
        k.accountnumber = s(c, "accountnumber");
        k.frstSharj = s(c, "frstSharj");
        k.haveDasteChk = i(c, "haveDasteChk") == 1;
        k.shaba = s(c, "shaba");
        k.bankName = s(c, "bankName");
        k.cardOrder = i(c, "cardOrder");
        return k;
    }

    private static ContentValues values(Card k) {
        // Null name and number become empty text because those columns are NOT NULL. bankName is
        // left out when null, so an insert takes the column default and an update keeps the stored
        // bank. id is never put, so an insert always gets a new key.
        ContentValues v = new ContentValues();
        v.put("name", k.name == null ? "" : k.name);
        v.put("card_number", k.card_number == null ? "" : k.card_number);
        v.put("cvv2", k.cvv2);
        v.put("expire_date", k.expire_date);
        v.put("pass", k.pass);
        v.put("accountnumber", k.accountnumber);
        v.put("frstSharj", k.frstSharj == null ? "0" : k.frstSharj);
        v.put("haveDasteChk", k.haveDasteChk ? 1 : 0);
        v.put("shaba", k.shaba);
        if (k.bankName != null) v.put("bankName", k.bankName);
        v.put("cardOrder", k.cardOrder);
        return v;
    }

    public ArrayList<Card> getAllCard() {
        // Sorted by cardOrder, with id breaking ties so cards of equal order keep their creation
        // order.
        return list(DBAdapter::card, "SELECT * FROM tb_creditcard ORDER BY cardOrder, id");
    }

    public Card getCard(int id) {
        return one(DBAdapter::card, "SELECT * FROM tb_creditcard WHERE id = ?", id);
    }

    private Map<Integer, Card> cards() {
        // Loads every card once, so row mappers can look up names without a query per row.
        Map<Integer, Card> m = new HashMap<>();
        for (Card k : getAllCard()) m.put(k.id, k);
        return m;
    }

    public long insertCard(Card card) {
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails.
        return db.insert("tb_creditcard", null, values(card));
    }

    public void updateCard(Card card) {
        // Every column is overwritten from the object, so a field left null is written as null;
        // name and number become empty text.
        db.update("tb_creditcard", values(card), "id = ?", new String[]{"" + card.id});
    }

    public void deleteCard(int id) {
        // Removes only the card row. The rows that point at it are changed by the deleteCard...
        // and Move... methods, not here.
        exec("DELETE FROM tb_creditcard WHERE id = ?", id);
    }

    public void deleteCardTransaction(int cardId) {
        exec("DELETE FROM tb_transaction WHERE card_id = ?", cardId);
    }

    public void deleteCardLoan(int cardId) {
        exec("DELETE FROM tb_loan WHERE loan_card_id = ?", cardId);
    }

    public void deleteCardRecives(int cardId) {
        exec("DELETE FROM tb_revice WHERE rcv_card_id = ?", cardId);
    }

    /** The card's paid installments stay, but no longer count as its transactions. */
    public void changeInstallmentToNocalculateAstrans(int cardId) {
        // -1 is the no-card value the installment mappers write. calculateAstrans 0 drops these
        // installments out of view_all_trans, so they leave every balance.
        exec("UPDATE tb_installment SET Installment_calculateAstrans = 0, Installment_payedCard_id = -1 WHERE Installment_payedCard_id = ?", cardId);
    }

    public void MoveCardsTrans(int fromCard, int toCard) {
        // Reassigns all of one card's transactions: they leave fromCard's balance and join
        // toCard's. The three Move methods below do the same for loans, installments and receipts.
        exec("UPDATE tb_transaction SET card_id = ? WHERE card_id = ?", toCard, fromCard);
    }

    public void MoveCardLoan(int fromCard, int toCard) {
        exec("UPDATE tb_loan SET loan_card_id = ? WHERE loan_card_id = ?", toCard, fromCard);
    }

    public void MoveInstallmentCards(int fromCard, int toCard) {
        exec("UPDATE tb_installment SET Installment_payedCard_id = ? WHERE Installment_payedCard_id = ?", toCard, fromCard);
    }

    public void MoveCardRecives(int fromCard, int toCard) {
        exec("UPDATE tb_revice SET rcv_card_id = ? WHERE rcv_card_id = ?", toCard, fromCard);
    }

    // ------------------------------------------------------------------ categories

    private static Category cat(Cursor c) {
        Category k = new Category();
        // tb_cat columns carry the category_ prefix, unlike tb_creditcard's.
        k.id = i(c, "category_id");
        k.name = s(c, "category_name");
        k.forCosts = i(c, "category_forCosts");
        k.forIncoms = i(c, "category_forIncoms");
        k.fatherCatID = i(c, "category_fatherCatID");
        k.icon_name = s(c, "category_icon_name");
        k.icon_color = i(c, "category_icon_color");
        k.catOrder = i(c, "category_catOrder");
        return k;
    }

    public Category getCat(int id) {
        return one(DBAdapter::cat, "SELECT * FROM tb_cat WHERE category_id = ?", id);
    }

    public void updateCatOrder(int id, int order) {
        // Changes only the order of one row; the rest of the row keeps its stored values.
        exec("UPDATE tb_cat SET category_catOrder = ? WHERE category_id = ?", order, id);
    }

    private Map<Integer, Category> cats() {
        Map<Integer, Category> m = new HashMap<>();
        // Every category is loaded without a filter, so mappers find a row even for categories a
        // type filter would hide.
        for (Category k : list(DBAdapter::cat, "SELECT * FROM tb_cat")) m.put(k.id, k);
        return m;
    }

    /** 11 incomes, 22 costs, 21 categories for both, 12 (or any other) all. */
    private static String catType(int type) {
        // Returns an AND fragment for use after WHERE 1. For example, type 22 keeps only
        // categories usable for costs, and 12 adds no condition.
        return type == 11 ? " AND category_forIncoms = 1" : type == 22 ? " AND category_forCosts = 1"
                : type == 21 ? " AND category_forIncoms = 1 AND category_forCosts = 1" : "";
    }

    /** Top-level categories in their order, each followed by its children. */
    public List<Category> getSortedCats(int type) {
        // WHERE 1 lets catType append its AND clause, or nothing.
        List<Category> all = list(DBAdapter::cat, "SELECT * FROM tb_cat WHERE 1" + catType(type) + " ORDER BY category_catOrder, category_id");
        List<Category> sorted = new ArrayList<>();
        for (Category parent : all) {
            // Only top-level rows start a group. Each parent's children follow it in the shared
            // order.
            if (parent.fatherCatID != Category.MotherID) continue;
            sorted.add(parent);
            // child != parent keeps a row from being listed again as its own child.
            for (Category child : all) if (child.fatherCatID == parent.id && child != parent) sorted.add(child);
        }
        // Rows whose parent is filtered out or missing go at the end, so none is dropped. contains
        // compares by identity, since Category does not override equals.
        for (Category k : all) if (!sorted.contains(k)) sorted.add(k);
        return sorted;
    }

    public List<Category> getChildsCats(int parentId, int type, String search) {
        // The id binds twice: once as the father and once to keep the parent itself out of its
        // children. like(search) makes a null search match every name.
        return list(DBAdapter::cat, "SELECT * FROM tb_cat WHERE category_fatherCatID = ? AND category_id != ? AND category_name LIKE ?"
                + catType(type) + " ORDER BY category_catOrder, category_id", parentId, parentId, like(search));
    }

    /**
     * Each category with its income (Rec) and cost (Pay) sums over the period, parents first.
     *
     * @param catIDs "-1" for all, or ids joined with ","
     * @param types  "-+" for both kinds, "+" incomes, "-" costs
     */
    public List<Category> findCats(int cardID, String catIDs, String types, String fromDate, String toDate) {
        // The dates bind first because the WHERE starts with BETWEEN. Each later filter adds its
        // values in the same order as its placeholders.
        List<Object> args = new ArrayList<>(Arrays.asList(fromDate, toDate));
        String where = " WHERE t_final_date BETWEEN ? AND ?" + chequeFilter();
        if (cardID != -1) {
            where += " AND t_card_id = ?";
            args.add(cardID);
        }
        // A null list or "-1" (after trim) means all categories. Anything else goes through
        // inList.
        if (catIDs != null && !catIDs.trim().equals("-1")) where += " AND t_cat_id IN (" + inList(catIDs, args) + ")";
        // A one-character types value, "+" or "-", keeps rows whose t_type ends with that sign.
        // "-+" or any longer text keeps both kinds.
        if (types != null && types.length() == 1) {
            where += " AND t_type LIKE ?";
            args.add("%" + types);
        }
        // The inner join drops categories with no movement in the period. sortId puts each child
        // right after its parent: parent 3 and a child with father 3 both sort under 3, then by
        // category_id.
        return list(c -> {
            Category k = cat(c);
            k.Rec = s(c, "Rec");
            k.Pay = s(c, "Pay");
            // For example, Rec "5000" and Pay "1200" give sumBoth 3800.
            k.sumBoth = toLong(k.Rec) - toLong(k.Pay);
            return k;
        }, "SELECT tb_cat.*, CAST(ifnull(sum(CASE WHEN t_type LIKE '%+' THEN t_price END), 0) AS TEXT) AS Rec,"
                + " CAST(ifnull(sum(CASE WHEN t_type LIKE '%-' THEN t_price END), 0) AS TEXT) AS Pay,"
                + " CASE WHEN category_fatherCatID = 0 THEN category_id ELSE category_fatherCatID END AS sortId"
                + " FROM view_all_trans INNER JOIN tb_cat ON t_cat_id = category_id" + where
                + " GROUP BY category_id ORDER BY sortId, category_id", args.toArray());
    }

    /** The table and its id, card and category columns behind a view_all_trans t_type. */
    private static String[] eventTable(String type) {
        // Each prefix picks one table: "pinstallment" does not start with "installment", and
        // "ploan" does not start with "loan". Any other type is taken as a personal loan. The
        // array holds the table, then its id, card and category columns.
        if (type.startsWith("trans")) return new String[]{"tb_transaction", "id", "card_id", "cat_id"};
        if (type.startsWith("rcv")) return new String[]{"tb_revice", "rcv_id", "rcv_card_id", "rcv_cat_id"};
        if (type.startsWith("installment")) return new String[]{"tb_installment", "Installment_id", "Installment_payedCard_id", "Installment_catID"};
        if (type.startsWith("loan")) return new String[]{"tb_loan", "loan_id", "loan_card_id", "loan_cat_id"};
        if (type.startsWith("pinstallment")) return new String[]{"tb_ploan_installment", "PInstallment_id", "PInstallment_payedCard_id", "PInstallment_catID"};
        return new String[]{"tb_personal_loan", "ploan_id", "ploan_payedCard_id", "ploan_catID"};
    }

    public void updateallEventTransCatId(int id, int catId, String type) {
        String[] t = eventTable(type);
        // Table and column names come from eventTable, not from the caller, so only the values are
        // bound.
        exec("UPDATE " + t[0] + " SET " + t[3] + " = ? WHERE " + t[1] + " = ?", catId, id);
    }

    public void updateallEventTransCardId(int id, int cardId, String type) {
        String[] t = eventTable(type);
        exec("UPDATE " + t[0] + " SET " + t[2] + " = ? WHERE " + t[1] + " = ?", cardId, id);
    }

    // ------------------------------------------------------------------ transactions

    private obj_transaction trans(Cursor c, Map<Integer, Card> cards, Map<Integer, Category> cats) {
        // category is null when cat_id has no tb_cat row. cardName and bankName stay unset for an
        // unknown card.
        obj_transaction t = new obj_transaction();
        t.id = i(c, "id");
        t.card_id = i(c, "card_id");
        t.category = cats.get(i(c, "cat_id"));
        t.price = s(c, "price");
        t.desc = s(c, "desc");
        t.trans_type = s(c, "trans_type");
        t.date = s(c, "date");
        t.time = s(c, "time");
        Card k = cards.get(t.card_id);
        if (k != null) {
            t.cardName = k.name;
            t.bankName = k.bankName;
        }
        return t;
    }

    public obj_transaction getTransaction(long id) {
        // Both maps are loaded once per call and captured by the mapper lambda.
        Map<Integer, Card> cards = cards();
        Map<Integer, Category> cats = cats();
        return one(c -> trans(c, cards, cats), "SELECT * FROM tb_transaction WHERE id = ?", id);
    }

    private static ContentValues values(obj_transaction t) {
        // A missing category is stored as NOCATID, a missing price as "0" and a missing time as
        // "00:00", because those columns are NOT NULL.
        ContentValues v = new ContentValues();
        v.put("card_id", t.card_id);
        v.put("cat_id", t.category == null ? Category.NOCATID : t.category.id);
        v.put("price", t.price == null ? "0" : t.price);
        v.put("desc", t.desc);
        v.put("trans_type", t.trans_type == null ? "" : t.trans_type);
        v.put("date", t.date);
        v.put("time", t.time == null ? "00:00" : t.time);
        return v;
    }

    public long insertTransaction(obj_transaction t) {
        return db.insert("tb_transaction", null, values(t));
    }

    public void updateTrans(obj_transaction t) {
        db.update("tb_transaction", values(t), "id = ?", new String[]{"" + t.id});
    }

    /** Deletes the transaction, the other half of a transfer, and the transaction's pictures. */
    public void deleteTrans(obj_transaction t) {
        // A transfer's trans_type holds the other half's id after TO: or FROM:. For example,
        // "TO:57" also deletes transaction 57.
        exec("DELETE FROM tb_transaction WHERE id = ?", t.id);
        if (t.trans_type != null && t.trans_type.matches("(TO|FROM):\\d+"))
            exec("DELETE FROM tb_transaction WHERE id = ?", Long.parseLong(t.trans_type.substring(t.trans_type.indexOf(':') + 1)));
        // The files in the picture folder are deleted first, because File.delete removes only an
        // empty directory.
        File pictures = new File(Extra.getDocImgAdrs(context, "trans", t.id));
        File[] files = pictures.listFiles();
        if (files != null) for (File f : files) f.delete();
        pictures.delete();
    }

    public long countAllTransactions() {
        return num("SELECT count(id) FROM tb_transaction");
    }

    /**
     * Every money movement (view_all_trans) in the period, grouped by day, newest first.
     *
     * @param search              a word of the description, or null
     * @param catsId              "-1" for all, or category ids joined with ","
     * @param types               "-+" both, "+" incomes, "-" costs
     * @param withUnpaidOnDueDate unpaid installments show on their due date
     */
    public List<obj_trans_date> findAllTransEvents(String search, int cardId, String catsId, String types,
                                                   String fromDate, String toDate, boolean withUnpaidOnDueDate) {
        // With withUnpaidOnDueDate, a row with no final date falls back to its start date. For an
        // installment with no pay date, that is its maturity date.
        String date = withUnpaidOnDueDate ? "ifnull(t_final_date, t_start_date)" : "t_final_date";
        List<Object> args = new ArrayList<>(Arrays.asList(fromDate, toDate));
        // The same date expression filters the rows here and, as the day column, groups and sorts
        // them below.
        String where = " WHERE " + date + " BETWEEN ? AND ?" + chequeFilter();
        if (search != null && !search.trim().isEmpty()) {
            where += " AND t_desc LIKE ?";
            args.add(like(search));
        }
        if (cardId != -1) {
            where += " AND t_card_id = ?";
            args.add(cardId);
        }
        if (catsId != null && !catsId.trim().equals("-1")) where += " AND t_cat_id IN (" + inList(catsId, args) + ")";
        if (types != null && types.length() == 1) {
            where += " AND t_type LIKE ?";
            args.add("%" + types);
        }
        Map<Integer, Card> cards = cards();
        // LEFT JOIN keeps movements whose category row is gone; their category fields read null or
        // 0.
        List<obj_allEventTrans> rows = list(c -> {
            obj_allEventTrans e = new obj_allEventTrans();
            e.id = i(c, "t_id");
            e.cardId = i(c, "t_card_id");
            e.price = s(c, "t_price");
            e.s_date = s(c, "t_start_date");
            e.f_date = s(c, "day");
            e.u_desc = s(c, "t_desc");
            e.type = s(c, "t_type");
            e.time = s(c, "t_time");
            e.cat_id = i(c, "t_cat_id");
            e.cat_name = s(c, "category_name");
            e.cat_icon = s(c, "category_icon_name");
            e.cat_color = i(c, "category_icon_color");
            Card k = cards.get(e.cardId);
            if (k != null) {
                e.cardName = k.name;
                e.bankName = k.bankName;
            }
            return e;
        }, "SELECT view_all_trans.*, " + date + " AS day, tb_cat.* FROM view_all_trans"
                + " LEFT JOIN tb_cat ON t_cat_id = category_id" + where + " ORDER BY day DESC, t_time DESC", args.toArray());
        // Rows already come newest day first, so an insertion-ordered map keeps that order while
        // it gathers each day's rows.
        Map<String, obj_trans_date> days = new LinkedHashMap<>();
        for (obj_allEventTrans e : rows) {
            obj_trans_date d = days.get(e.f_date);
            if (d == null) {
                d = new obj_trans_date();
                d.miladyDate = e.f_date;
                d.sumThisDay = "0";
                days.put(e.f_date, d);
            }
            d.thisDayTrans.add(e);
            // A type ending in "-" subtracts and any other type adds. The running sum is rebuilt
            // as text, for example "0" then "0+500" then the result with "-200" appended, and each
            // step goes through Extra.mashinHesabString.
            String sign = e.type != null && e.type.endsWith("-") ? "-" : "+";
            d.sumThisDay = Extra.mashinHesabString(d.sumThisDay + sign + (e.price == null ? "0" : e.price));
        }
        return new ArrayList<>(days.values());
    }

    /** The incomes [0] and the costs [1] of the days' movements (a type ending in "-" is a cost). */
    public static Double[] sumTrnas(List<obj_trans_date> days) {
        // Static because it works only on lists findAllTransEvents has already built. Each price
        // is converted by Extra.mashinHesab and added to slot 0 or slot 1.
        Double[] sum = {0d, 0d};
        for (obj_trans_date d : days)
            for (obj_allEventTrans e : d.thisDayTrans) {
                int k = e.type != null && e.type.endsWith("-") ? 1 : 0;
                sum[k] += Extra.mashinHesab(e.price == null ? "0" : e.price);
            }
        return sum;
    }

    /**
     * Money sums of a period (fromDate/toDate null: all time), by kind:
     * [0] balance, [1] transaction incomes, [2] transaction costs, [3] paid installments,
     * [4] cheques received, [5] cheques paid, [6] cash received, [7] cash paid, [8] loans received,
     * [9] personal loans taken, [10] personal loans given, [11] personal loan repayments paid,
     * [12] personal loan repayments received.
     *
     * @param firstCharge  opening balance to start from; null takes the cards' opening balances
     * @param withInvoices receipts and payments (of invoices) count too
     * @param oneCard      only cardId's movements
     */
    public String[] SumPriceTrans(int cardId, String firstCharge, String fromDate, String toDate, boolean withInvoices, boolean oneCard) {
        // Each pattern becomes one column in array order, so kinds[k] fills sums[k + 1]. Column 0
        // is the signed total: a type ending in "+" adds and every other type subtracts. "trans%+"
        // matches plain incomes and incoming transfers alike.
        String[] kinds = {"trans%+", "trans%-", "installment-", "rcv2+", "rcv2-", "rcv1+", "rcv1-", "loan+", "ploan+", "ploan-", "pinstallment-", "pinstallment+"};
        StringBuilder sql = new StringBuilder("SELECT ifnull(sum(CASE WHEN t_type LIKE '%+' THEN t_price ELSE -t_price END), 0)");
        for (String kind : kinds) sql.append(", ifnull(sum(CASE WHEN t_type LIKE '").append(kind).append("' THEN t_price END), 0)");
        List<Object> args = new ArrayList<>();
        // WHERE 1 lets every filter start with AND.
        sql.append(" FROM view_all_trans WHERE 1").append(chequeFilter());
        // Applied only when both dates are given; if either is null, the sums cover all time.
        if (fromDate != null && toDate != null) {
            sql.append(" AND t_final_date BETWEEN ? AND ?");
            args.add(fromDate);
            args.add(toDate);
        }
        if (oneCard) {
            sql.append(" AND t_card_id = ?");
            args.add(cardId);
        }
        // Without invoices every receipt row drops out, cash and cheque alike, so sums[4] to
        // sums[7] come out 0.
        if (!withInvoices) sql.append(" AND t_type NOT LIKE 'rcv%'");
        String[] sums = new String[13];
        try (Cursor c = q(sql.toString(), args.toArray())) {
            // An aggregate with no GROUP BY returns exactly one row, so moveToFirst always finds
            // it.
            c.moveToFirst();
            // Read as text, so large sums keep all their digits for the string arithmetic that
            // follows.
            for (int k = 0; k < 13; k++) sums[k] = c.getString(k);
        }
        // firstCharge wins when given. Otherwise the opening is that card's frstSharj, or the sum
        // over all cards when oneCard is false.
        String opening = firstCharge != null ? firstCharge : oneCard
                ? text("SELECT ifnull(sum(frstSharj), 0) FROM tb_creditcard WHERE id = ?", cardId)
                : text("SELECT ifnull(sum(frstSharj), 0) FROM tb_creditcard");
        // For example, opening "1000" and signed total "-250" give the text "1000+(-250)" for
        // Extra.mashinHesabString. The brackets keep a negative total apart from the plus sign.
        sums[0] = Extra.mashinHesabString(opening + "+(" + sums[0] + ")");
        return sums;
    }

    /** [0] the balance of all cards over all time, opening balances included. */
    public String[] SumPriceTransAllthings(boolean withInvoices, boolean withFirstCharge) {
        // firstCharge "0" leaves the opening balances out, while null lets SumPriceTrans add them.
        // cardId is not read because oneCard is false.
        return SumPriceTrans(-1, withFirstCharge ? null : "0", null, null, withInvoices, false);
    }

    // ------------------------------------------------------------------ bank SMS

    private static obj_transaction sms(Cursor c) {
        // A bank SMS reuses obj_transaction: bank_name fills bankName and msg_txt holds the
        // message text.
        obj_transaction t = new obj_transaction();
        t.id = i(c, "id");
        t.date = s(c, "date");
        t.time = s(c, "time");
        t.trans_type = s(c, "trans_type");
        t.price = s(c, "price");
        t.bankName = s(c, "bank_name");
        t.msg_txt = s(c, "msg_txt");
        return t;
    }

    public int CountSmsBank() {
        // Rows with msg_delete_at set are soft-deleted and are not counted.
        return (int) num("SELECT count(id) FROM tb_banksms WHERE msg_delete_at IS NULL");
    }

    /** Marks the SMS deleted, as the Room screens do. */
    public void DeleteSmsBank(int id) {
        // Soft delete: the row stays, stamped with the time in milliseconds. Every read of
        // tb_banksms here skips it through msg_delete_at IS NULL.
        exec("UPDATE tb_banksms SET msg_delete_at = ? WHERE id = ?", System.currentTimeMillis(), id);
    }

    public obj_transaction getSms(int id) {
        return one(DBAdapter::sms, "SELECT * FROM tb_banksms WHERE id = ? AND msg_delete_at IS NULL", id);
    }

    /** @param banks "-1" for all, or the bank names, quoted and joined with "," */
    public List<obj_transaction> getAllSmsBank(String banks) {
        List<Object> args = new ArrayList<>();
        // inList strips the quotes, and the names bind as text. For example, 'A','B' gives IN
        // (?,?) with A and B.
        String where = banks == null || banks.trim().equals("-1") ? "" : " AND bank_name IN (" + inList(banks, args) + ")";
        return list(DBAdapter::sms, "SELECT * FROM tb_banksms WHERE msg_delete_at IS NULL" + where + " ORDER BY id DESC", args.toArray());
    }

    public List<String> getAllBankNameFromSmsBank() {
        // GROUP BY lists each bank name once, in name order.
        return list(c -> c.getString(0), "SELECT bank_name FROM tb_banksms WHERE msg_delete_at IS NULL AND bank_name IS NOT NULL GROUP BY bank_name ORDER BY bank_name");
    }

    /** The banks with their SMS numbers, one entry per bank. */
    public List<obj_bank_number> findbankSmsNumber() {
        // Rows are sorted by name, so one pass gathers each bank's numbers under one entry, in
        // first-seen order.
        Map<String, obj_bank_number> banks = new LinkedHashMap<>();
        try (Cursor c = q("SELECT bn_name, bn_number FROM tb_bank_sms_number ORDER BY bn_name, bn_id")) {
            while (c.moveToNext()) {
                obj_bank_number b = banks.get(c.getString(0));
                if (b == null) {
                    b = new obj_bank_number();
                    b.bn_name = c.getString(0);
                    banks.put(b.bn_name, b);
                }
                b.bn_number.add(c.getString(1));
            }
        }
        return new ArrayList<>(banks.values());
    }

    public void insertBankSmsNumber(String number, String bankName) {
        // A number already stored under any bank is not added again, so each number belongs to one
        // bank.
        if (num("SELECT count(bn_id) FROM tb_bank_sms_number WHERE bn_number = ?", number) == 0)
            exec("INSERT INTO tb_bank_sms_number (bn_number, bn_name) VALUES (?, ?)", number, bankName);
    }

    public void deleteBankSmsNumber(String number) {
        exec("DELETE FROM tb_bank_sms_number WHERE bn_number = ?", number);
    }

    // ------------------------------------------------------------------ loans and installments

    private obj_installment installment(Cursor c, Map<Integer, Card> cards, Map<Integer, Category> cats) {
        // card is null for id -1 or an unknown card. The category is read only for installments
        // that count as transactions, and loan_type comes from the joined loan row.
        obj_installment q = new obj_installment();
        q.id = l(c, "Installment_id");
        q.installment_number = i(c, "installment_number");
        q.payDate = s(c, "Installment_payDate");
        q.maturityDate = s(c, "Installment_maturityDate");
        q.amount = s(c, "Installment_amount");
        q.paystatus = i(c, "Installment_paystatus");
        q.desc = s(c, "Installment_desc");
        q.loadID = l(c, "installment_loadID");
        q.calculateAstrans = i(c, "Installment_calculateAstrans");
        q.card = cards.get(i(c, "Installment_payedCard_id"));
        q.category = q.calculateAstrans == 1 ? cats.get(i(c, "Installment_catID")) : null;
        q.loan_type = s(c, "loan_type");
        return q;
    }

    private List<obj_installment> installments(String where, Object... args) {
        Map<Integer, Card> cards = cards();
        Map<Integer, Category> cats = cats();
        // Callers pass fixed WHERE text with bound values. LEFT JOIN keeps installments whose loan
        // row is gone; their loan_type reads null. Results run by due date, then by installment
        // number.
        return list(c -> installment(c, cards, cats), "SELECT * FROM tb_installment LEFT JOIN tb_loan ON loan_id = installment_loadID"
                + " WHERE " + where + " ORDER BY Installment_maturityDate, installment_number", args);
    }

    /** The loan's paid (payed true) or unpaid installments. */
    public List<obj_installment> findInstallments(long loanId, boolean payed) {
        // Installment_paystatus is 1 for paid and 0 for unpaid.
        return installments("installment_loadID = ? AND Installment_paystatus = ?", loanId, payed ? 1 : 0);
    }

    /** Installments falling due in the period. */
    public List<obj_installment> findInstallments(String fromDate, String toDate) {
        return installments("Installment_maturityDate BETWEEN ? AND ?", fromDate, toDate);
    }

    public obj_installment getInstallment(long id) {
        List<obj_installment> l = installments("Installment_id = ?", id);
        return l.isEmpty() ? null : l.get(0);
    }

    private static ContentValues values(obj_installment q) {
        // A missing card is stored as -1 and a missing category as NOCATID. The id is never
        // written, so updates address the row only through the WHERE clause.
        ContentValues v = new ContentValues();
        v.put("installment_number", q.installment_number);
        v.put("Installment_payDate", q.payDate);
        v.put("Installment_maturityDate", q.maturityDate);
        v.put("Installment_amount", q.amount == null ? "0" : q.amount);
        v.put("Installment_paystatus", q.paystatus);
        v.put("Installment_desc", q.desc);
        v.put("installment_loadID", q.loadID);
        v.put("Installment_payedCard_id", q.card == null ? -1 : q.card.id);
        v.put("Installment_calculateAstrans", q.calculateAstrans);
        v.put("Installment_catID", q.category == null ? Category.NOCATID : q.category.id);
        return v;
    }

    public long insertInstallment(obj_installment q) {
        return db.insert("tb_installment", null, values(q));
    }

    public void updateInstallment(obj_installment q) {
        db.update("tb_installment", values(q), "Installment_id = ?", new String[]{"" + q.id});
    }

    private obj_loan loan(Cursor c, Map<Integer, Card> cards, Map<Integer, Category> cats) {
        obj_loan o = new obj_loan();
        o.loan_id = l(c, "loan_id");
        o.loan_type = s(c, "loan_type");
        o.loan_reciveDate = s(c, "loan_reciveDate");
        o.SetLender(i(c, "loan_lenderType"), s(c, "loan_lender"), this);
        o.loan_desc = s(c, "loan_desc");
        o.loan_recive_amount = s(c, "loan_recive_amount");
        // Card id 0 marks a loan that is not counted as a transaction. It gets
        // obj_loan.NO_CALC_TRNAS and no category, matching view_all_trans, which skips loans with
        // loan_card_id 0.
        int cardId = i(c, "loan_card_id");
        o.card = cardId == 0 ? obj_loan.NO_CALC_TRNAS : cards.get(cardId);
        o.category = cardId == 0 ? null : cats.get(i(c, "loan_cat_id"));
        // Each loan runs its own installments query, and that query loads the card and category
        // maps again. A list of n loans costs n more queries.
        o.aqsat = installments("installment_loadID = ?", o.loan_id);
        return o;
    }

    /** Loans whose title or description holds the word; cardID or customerID -1 for all. */
    public List<obj_loan> findLoans(String search, int cardID, int customerID) {
        // The word binds twice, once for the title and once for the description. ifnull lets loans
        // with no description still match an empty search.
        List<Object> args = new ArrayList<>(Arrays.asList(like(search), like(search)));
        String where = "(loan_type LIKE ? OR ifnull(loan_desc, '') LIKE ?)";
        if (cardID != -1) {
            where += " AND loan_card_id = ?";
            args.add(cardID);
        }
        if (customerID != -1) {
            where += " AND loan_lenderType = ? AND trim(loan_lender) = ?";
            args.add(obj_loan.LENDER_TYPE_CUSTOMER);
            args.add("" + customerID);
        }
        Map<Integer, Card> cards = cards();
        Map<Integer, Category> cats = cats();
        return list(c -> loan(c, cards, cats), "SELECT * FROM tb_loan WHERE " + where + " ORDER BY loan_reciveDate DESC, loan_id DESC", args.toArray());
    }

    public obj_loan getLoan(long id) {
        Map<Integer, Card> cards = cards();
        Map<Integer, Category> cats = cats();
        return one(c -> loan(c, cards, cats), "SELECT * FROM tb_loan WHERE loan_id = ?", id);
    }

    private static ContentValues values(obj_loan o) {
        ContentValues v = new ContentValues();
        // A null card is stored as 0, the value loan reads back as not counted. A null category
        // becomes NOCATID.
        v.put("loan_type", o.loan_type == null ? "" : o.loan_type);
        v.put("loan_reciveDate", o.loan_reciveDate == null ? "" : o.loan_reciveDate);
        v.put("loan_lenderType", o.getLenderType());
        v.put("loan_lender", o.getLenderString() == null ? "" : o.getLenderString());
        v.put("loan_card_id", o.card == null ? 0 : o.card.id);
        v.put("loan_desc", o.loan_desc);
        v.put("loan_recive_amount", o.loan_recive_amount == null ? "0" : o.loan_recive_amount);
        v.put("loan_cat_id", o.category == null ? Category.NOCATID : o.category.id);
        return v;
    }

    public long insertLoan(obj_loan o) {
        return db.insert("tb_loan", null, values(o));
    }

    public void updateLoan(obj_loan o) {
        db.update("tb_loan", values(o), "loan_id = ?", new String[]{"" + o.loan_id});
    }

    public void deleteLoanWinstallments(long loanId) {
        // Installments are removed first, so none is left pointing at a deleted loan.
        exec("DELETE FROM tb_installment WHERE installment_loadID = ?", loanId);
        exec("DELETE FROM tb_loan WHERE loan_id = ?", loanId);
    }

    // ------------------------------------------------------------------ personal loans

    private obj_p_loan ploan(Cursor c, Map<Integer, Card> cards, Map<Integer, Category> cats) {
        obj_p_loan p = new obj_p_loan();
        p.ploan_id = i(c, "ploan_id");
        p.ploan_give_loan = i(c, "ploan_give_loan");
        p.ploan_type = s(c, "ploan_type");
        p.ploan_value = s(c, "ploan_value");
        p.ploan_img_adrs = s(c, "ploan_img_adrs");
        p.ploan_from_type = i(c, "ploan_from_type");
        p.ploan_from_to = s(c, "ploan_from_to");
        p.ploan_date = s(c, "ploan_date");
        p.ploan_return_date = s(c, "ploan_return_date");
        p.ploan_return_status = i(c, "ploan_return_status");
        p.ploan_desc = s(c, "ploan_desc");
        p.ploan_calculateAstrans = i(c, "ploan_calculateAstrans");
        // The card and category are read only when the loan counts as a transaction; otherwise
        // both stay null.
        p.card = p.ploan_calculateAstrans == 1 ? cards.get(i(c, "ploan_payedCard_id")) : null;
        p.category = p.ploan_calculateAstrans == 1 ? cats.get(i(c, "ploan_catID")) : null;
        // A customer loan keeps the customer id as text in ploan_from_to. Only an all-digit value
        // is looked up, one query per row.
        if (p.ploan_from_type == obj_p_loan.FROM_CUSTOMER && p.ploan_from_to != null && p.ploan_from_to.trim().matches("\\d+"))
            p.customer = getCustomer(Integer.parseInt(p.ploan_from_to.trim()));
        return p;
    }

    private List<obj_p_loan> ploans(String where, Object... args) {
        Map<Integer, Card> cards = cards();
        Map<Integer, Category> cats = cats();
        // Callers pass fixed WHERE text with bound values. Newest loans come first, with id
        // breaking ties.
        return list(c -> ploan(c, cards, cats), "SELECT * FROM tb_personal_loan WHERE " + where + " ORDER BY ploan_date DESC, ploan_id DESC", args);
    }

    /**
     * Personal loans: give 1 given, 0 taken, -1 both; customerId, returnStatus -1 for all; dates
     * null for all. sums gets [0] repaid, [1] lent or borrowed, [2] left, over the money loans.
     */
    public List<obj_p_loan> findPLoans(int give, int customerId, String fromDate, String toDate, int returnStatus, long[] sums) {
        // The filters build where and args side by side, so each ? lines up with the value added
        // along with it.
        List<Object> args = new ArrayList<>();
        StringBuilder where = new StringBuilder("1");
        if (give != -1) {
            where.append(" AND ploan_give_loan = ?");
            args.add(give);
        }
        if (customerId != -1) {
            where.append(" AND ploan_from_type = ? AND trim(ploan_from_to) = ?");
            args.add(obj_p_loan.FROM_CUSTOMER);
            args.add("" + customerId);
        }
        if (fromDate != null && toDate != null) {
            where.append(" AND ploan_date BETWEEN ? AND ?");
            args.add(fromDate);
            args.add(toDate);
        }
        if (returnStatus != -1) {
            where.append(" AND ifnull(ploan_return_status, 0) = ?");
            args.add(returnStatus);
        }
        List<obj_p_loan> loans = ploans(where.toString(), args.toArray());
        // Filled only when sums has room for three values, and only money loans (T_MONEY) count.
        // For example, a loan of "800" with repayments totalling "300" adds 800 to [1] and 300 to
        // [0], and [2] is then 500.
        if (sums != null && sums.length >= 3) {
            sums[0] = sums[1] = 0;
            for (obj_p_loan p : loans) {
                if (!obj_p_loan.T_MONEY.equals(p.ploan_type)) continue;
                sums[1] += toLong(p.ploan_value);
                // One query per money loan for its repayments.
                sums[0] += toLong(SumPloansInstallments(p.ploan_id));
            }
            sums[2] = sums[1] - sums[0];
        }
        return loans;
    }

    /** The loans grouped by person: a header row (with the money left) before each person's loans. */
    private List<obj_ploan_or_hdr> withHeaders(List<obj_p_loan> loans) {
        Map<String, List<obj_p_loan>> people = new LinkedHashMap<>();
        for (obj_p_loan p : loans) {
            // People are keyed by from-type plus the trimmed name or id, so a customer id "5" and
            // a typed name "5" stay apart. Groups appear in the loans' query order.
            String key = p.ploan_from_type + ":" + (p.ploan_from_to == null ? "" : p.ploan_from_to.trim());
            if (!people.containsKey(key)) people.put(key, new ArrayList<>());
            people.get(key).add(p);
        }
        List<obj_ploan_or_hdr> rows = new ArrayList<>();
        for (List<obj_p_loan> group : people.values()) {
            // Every group holds at least one loan, so get(0) always exists, and the header takes
            // that loan's person.
            obj_p_loan first = group.get(0);
            obj_ploan_or_hdr hdr = new obj_ploan_or_hdr(true, first.ploan_from_to, first.ploan_from_type, first.customer);
            long left = 0;
            for (obj_p_loan p : group)
                if (obj_p_loan.T_MONEY.equals(p.ploan_type))
                    left += toLong(p.ploan_value) - toLong(SumPloansInstallments(p.ploan_id));
            // The header shows what is left over the person's money loans, formatted by
            // Extra.seRaghmBandi.
            hdr.leftPrice = Extra.seRaghmBandi(left);
            rows.add(hdr);
            for (obj_p_loan p : group) {
                obj_ploan_or_hdr row = new obj_ploan_or_hdr(false, p.ploan_from_to, p.ploan_from_type, p.customer);
                row.ploan = p;
                // A money loan's row shows what is left of it; any other kind shows its value text
                // as is.
                row.leftPrice = obj_p_loan.T_MONEY.equals(p.ploan_type)
                        ? Extra.seRaghmBandi(toLong(p.ploan_value) - toLong(SumPloansInstallments(p.ploan_id))) : p.ploan_value;
                rows.add(row);
            }
        }
        return rows;
    }

    public List<obj_ploan_or_hdr> findPloansWheader(int give, int customerId, String fromDate, String toDate, int returnStatus) {
        // No sums array is passed, so findPLoans skips the totals.
        return withHeaders(findPLoans(give, customerId, fromDate, toDate, returnStatus, null));
    }

    /** Loans due back in the period, grouped by person. */
    public List<obj_ploan_or_hdr> findPLoansWheader(String fromDate, String toDate) {
        // Grouped by person like findPloansWheader, but filtered only by the return date.
        return withHeaders(ploans("ploan_return_date BETWEEN ? AND ?", fromDate, toDate));
    }

    public obj_p_loan getP_Loan(int id) {
        List<obj_p_loan> l = ploans("ploan_id = ?", id);
        return l.isEmpty() ? null : l.get(0);
    }

    private static ContentValues values(obj_p_loan p) {
        ContentValues v = new ContentValues();
        v.put("ploan_give_loan", p.ploan_give_loan);
        // Defaults fill the NOT NULL columns: type T_MONEY, value "0", empty from/to text and
        // date. The card and category use -1 and NOCATID, as elsewhere.
        v.put("ploan_type", p.ploan_type == null ? obj_p_loan.T_MONEY : p.ploan_type);
        v.put("ploan_value", p.ploan_value == null ? "0" : p.ploan_value);
        v.put("ploan_img_adrs", p.ploan_img_adrs);
        v.put("ploan_from_type", p.ploan_from_type);
        v.put("ploan_from_to", p.ploan_from_to == null ? "" : p.ploan_from_to);
        v.put("ploan_date", p.ploan_date == null ? "" : p.ploan_date);
        v.put("ploan_return_date", p.ploan_return_date);
        v.put("ploan_return_status", p.ploan_return_status);
        v.put("ploan_desc", p.ploan_desc);
        v.put("ploan_calculateAstrans", p.ploan_calculateAstrans);
        v.put("ploan_catID", p.category == null ? Category.NOCATID : p.category.id);
        v.put("ploan_payedCard_id", p.card == null ? -1 : p.card.id);
        return v;
    }

    public long insertPloan(obj_p_loan p) {
        return db.insert("tb_personal_loan", null, values(p));
    }

    public void updatePLoan(obj_p_loan p) {
        db.update("tb_personal_loan", values(p), "ploan_id = ?", new String[]{"" + p.ploan_id});
    }

    public void deletePLoanWinstallments(int ploanId) {
        exec("DELETE FROM tb_ploan_installment WHERE PInstallment_ploanID = ?", ploanId);
        exec("DELETE FROM tb_personal_loan WHERE ploan_id = ?", ploanId);
    }

    /** The sum repaid on the personal loan so far. */
    public String SumPloansInstallments(int ploanId) {
        // Amounts are text; SQLite's sum converts them and the result comes back as text, "0" when
        // there are no repayments.
        return text("SELECT ifnull(sum(PInstallment_amount), 0) FROM tb_ploan_installment WHERE PInstallment_ploanID = ?", ploanId);
    }

    private List<obj_pinstallment> pinstallments(String where, Object... args) {
        Map<Integer, Card> cards = cards();
        Map<Integer, Category> cats = cats();
        // The card is read whatever calculateAstrans holds, but the category only when it is 1.
        return list(c -> {
            obj_pinstallment p = new obj_pinstallment();
            p.id = i(c, "PInstallment_id");
            p.ploanID = i(c, "PInstallment_ploanID");
            p.payDate = s(c, "PInstallment_payDate");
            p.amount = s(c, "PInstallment_amount");
            p.desc = s(c, "PInstallment_desc");
            p.calculateAstrans = i(c, "PInstallment_calculateAstrans");
            p.card = cards.get(i(c, "PInstallment_payedCard_id"));
            p.category = p.calculateAstrans == 1 ? cats.get(i(c, "PInstallment_catID")) : null;
            return p;
        }, "SELECT * FROM tb_ploan_installment WHERE " + where + " ORDER BY PInstallment_payDate, PInstallment_id", args);
    }

    public List<obj_pinstallment> findPInstallments(int ploanId) {
        return pinstallments("PInstallment_ploanID = ?", ploanId);
    }

    public List<obj_pinstallment> findPInstallments(String fromDate, String toDate) {
        return pinstallments("PInstallment_payDate BETWEEN ? AND ?", fromDate, toDate);
    }

    public obj_pinstallment getPInstallment(int id) {
        List<obj_pinstallment> l = pinstallments("PInstallment_id = ?", id);
        return l.isEmpty() ? null : l.get(0);
    }

    private static ContentValues values(obj_pinstallment p) {
        ContentValues v = new ContentValues();
        // An empty pay date and amount "0" fill the NOT NULL columns. A missing card becomes -1
        // and a missing category NOCATID.
        v.put("PInstallment_payDate", p.payDate == null ? "" : p.payDate);
        v.put("PInstallment_amount", p.amount == null ? "0" : p.amount);
        v.put("PInstallment_desc", p.desc);
        v.put("PInstallment_ploanID", p.ploanID);
        v.put("PInstallment_payedCard_id", p.card == null ? -1 : p.card.id);
        v.put("PInstallment_calculateAstrans", p.calculateAstrans);
        v.put("PInstallment_catID", p.category == null ? Category.NOCATID : p.category.id);
        return v;
    }

    public long insertPInstallment(obj_pinstallment p) {
        return db.insert("tb_ploan_installment", null, values(p));
    }

    public void updatePInstallment(obj_pinstallment p) {
        db.update("tb_ploan_installment", values(p), "PInstallment_id = ?", new String[]{"" + p.id});
    }

    public void deletePInstallment(int id) {
        exec("DELETE FROM tb_ploan_installment WHERE PInstallment_id = ?", id);
    }

    // ------------------------------------------------------------------ budgets

    private obj_budget budget(Cursor c, Map<Integer, Card> cards, Map<Integer, Category> cats) {
        obj_budget b = new obj_budget();
        b.bdgt_id = i(c, "bdgt_id");
        // A budget with card -1, or with a deleted card, gets a Card with id -1 and a fixed
        // display name. calcBudget reads id -1 as all cards.
        b.category = cats.get(i(c, "bdgt_cat_id"));
        b.card = cards.get(i(c, "bdgt_card_id"));
        if (b.card == null) {
            b.card = new Card(-1);
            b.card.name = "همه حساب ها";
        }
        b.bdgt_amount = s(c, "bdgt_amount");
        b.bdgt_mode = i(c, "bdgt_mode");
        b.bdgt_desc = s(c, "bdgt_desc");
        b.bdgt_from_date = s(c, "bdgt_from_date");
        b.bdgt_to_date = s(c, "bdgt_to_date");
        b.bdgt_is_archive = i(c, "bdgt_is_archive");
        b.bdgt_is_fav = i(c, "bdgt_is_fav");
        return b;
    }

    /**
     * Fills the budget's spending in its current period (today, this Persian month or year, or its
     * own dates), the days left in that period and the spent share in percent.
     */
    private void calcBudget(obj_budget b) {
        // Without a category nothing is computed, and the budget keeps its default sums.
        if (b.category == null) return;
        PersianDate today = new PersianDate();
        // Daily uses today for both ends, monthly and yearly take the current period from Extra,
        // and any other mode uses the budget's own dates.
        String[] period = b.bdgt_mode == obj_budget.M_DAILY ? new String[]{Extra.toStored(today), Extra.toStored(today)}
                : b.bdgt_mode == obj_budget.M_MONTHLY ? Extra.getFromToThisMonth()
                : b.bdgt_mode == obj_budget.M_YEARLY ? Extra.getFromToThisYear()
                : new String[]{b.bdgt_from_date, b.bdgt_to_date};
        // The category id binds twice, so spending in the category and in its direct children both
        // count.
        List<Object> args = new ArrayList<>(Arrays.asList(period[0], period[1], b.category.id, b.category.id));
        String card = "";
        if (b.card != null && b.card.id != -1) {
            card = " AND t_card_id = ?";
            args.add(b.card.id);
        }
        // Only costs, the types ending in "-", are summed, with the same cheque filter as the
        // other reports.
        b.sumTrans = num("SELECT ifnull(sum(t_price), 0) FROM view_all_trans WHERE t_type LIKE '%-' AND t_final_date BETWEEN ? AND ?"
                + " AND t_cat_id IN (SELECT category_id FROM tb_cat WHERE category_id = ? OR category_fatherCatID = ?)" + card + chequeFilter(), args.toArray());
        // The period end is split at "-". Stored months are zero-based, so the month part gets + 1
        // before the day-number conversion: month text "02" is converted as month 3.
        String[] end = period[1] == null ? null : period[1].split("-");
        if (end != null && end.length == 3) {
            long endDay = DateConverter.civilToJdn(Integer.parseInt(end[0]), Integer.parseInt(end[1]) + 1, Integer.parseInt(end[2]));
            CivilDate now = new CivilDate();
            // daysLeft is the end's day number minus today's; it goes negative once the period is
            // over. An end date that does not split into three parts leaves daysLeft unchanged.
            b.daysLeft = endDay - DateConverter.civilToJdn(now.getYear(), now.getMonth(), now.getDayOfMonth());
        }
        long amount = toLong(b.bdgt_amount);
        // A percentage truncated by integer division: 750 spent of 1000 gives 75. A zero or
        // unreadable amount gives 0 instead of a division by zero.
        b.prgrs = amount == 0 ? 0 : b.sumTrans * 100 / amount;
    }

    /** @param isArchive 1 archived, 0 current, -1 both; isFav 1 favourites only, -1 all */
    public List<obj_budget> findBudgetsFullDtl(String search, int isArchive, int isFav) {
        List<Object> args = new ArrayList<>(Arrays.asList(like(search), like(search)));
        // The join is used only to search by category name. ifnull lets budgets with no
        // description or no category match an empty search.
        String where = "(ifnull(bdgt_desc, '') LIKE ? OR ifnull(category_name, '') LIKE ?)";
        if (isArchive != -1) {
            where += " AND bdgt_is_archive = ?";
            args.add(isArchive);
        }
        if (isFav != -1) {
            where += " AND bdgt_is_fav = ?";
            args.add(isFav);
        }
        Map<Integer, Card> cards = cards();
        Map<Integer, Category> cats = cats();
        // SELECT tb_budget.* keeps the joined category columns out of the row. Favourites come
        // first, then the newest.
        List<obj_budget> budgets = list(c -> budget(c, cards, cats), "SELECT tb_budget.* FROM tb_budget LEFT JOIN tb_cat ON bdgt_cat_id = category_id WHERE "
                + where + " ORDER BY bdgt_is_fav DESC, bdgt_id DESC", args.toArray());
        // Each budget then runs its own spending query.
        for (obj_budget b : budgets) calcBudget(b);
        return budgets;
    }

    public obj_budget getBudget(int id) {
        Map<Integer, Card> cards = cards();
        Map<Integer, Category> cats = cats();
        obj_budget b = one(c -> budget(c, cards, cats), "SELECT * FROM tb_budget WHERE bdgt_id = ?", id);
        if (b != null) calcBudget(b);
        return b;
    }

    private static ContentValues values(obj_budget b) {
        ContentValues v = new ContentValues();
        v.put("bdgt_cat_id", b.category == null ? Category.NOCATID : b.category.id);
        // A missing card is stored as -1, so the id -1 card the mapper builds round-trips
        // unchanged.
        v.put("bdgt_card_id", b.card == null ? -1 : b.card.id);
        v.put("bdgt_amount", b.bdgt_amount == null ? "0" : b.bdgt_amount);
        v.put("bdgt_mode", b.bdgt_mode);
        v.put("bdgt_desc", b.bdgt_desc);
        v.put("bdgt_from_date", b.bdgt_from_date);
        v.put("bdgt_to_date", b.bdgt_to_date);
        v.put("bdgt_is_archive", b.bdgt_is_archive);
        v.put("bdgt_is_fav", b.bdgt_is_fav);
        return v;
    }

    public long insertBudget(obj_budget b) {
        return db.insert("tb_budget", null, values(b));
    }

    public void updateBudget(obj_budget b, int id) {
        // The row is chosen by the id argument; the object's bdgt_id is not used.
        db.update("tb_budget", values(b), "bdgt_id = ?", new String[]{"" + id});
    }

    public void deleteBudget(int id) {
        exec("DELETE FROM tb_budget WHERE bdgt_id = ?", id);
    }

    // ------------------------------------------------------------------ receipts and payments

    private obj_recive recive(Cursor c, Map<Integer, Card> cards, Map<Integer, Category> cats) {
        obj_recive r = new obj_recive();
        r.id = i(c, "rcv_id");
        r.recType = i(c, "rcv_type");
        r.FactorRef = i(c, "rcv_invoice_id");
        r.ststus = i(c, "rcv_status");
        r.isDaryafti = i(c, "rcv_is_recive");
        r.CheckNo = s(c, "rcv_check_number");
        r.AddedDate = s(c, "rcv_added_date");
        r.RecCheckDate = s(c, "rcv_rec_check_date");
        r.Comment = s(c, "rcv_desc");
        r.setAmount(s(c, "rcv_price"));
        r.card = cards.get(i(c, "rcv_card_id"));
        r.category = cats.get(i(c, "rcv_cat_id"));
        String customer = s(c, "rcv_customer_id");
        // rcv_customer_id is text. A value such as "-1" fails the digits test and leaves customer
        // null.
        if (customer != null && customer.trim().matches("\\d+")) r.customer = getCustomer(Integer.parseInt(customer.trim()));
        return r;
    }

    private List<obj_recive> recives(String where, Object... args) {
        Map<Integer, Card> cards = cards();
        Map<Integer, Category> cats = cats();
        // Callers pass fixed WHERE text with bound values. Newest added first, with id breaking
        // ties.
        return list(c -> recive(c, cards, cats), "SELECT * FROM tb_revice WHERE " + where + " ORDER BY rcv_added_date DESC, rcv_id DESC", args);
    }

    /**
     * @param factorRef the invoice's id, or -1 for all
     * @param isRecive  1 received, 0 paid, -1 both
     * @param recType   1 cash, 2 cheque, -1 both
     */
    public List<obj_recive> findRecives(String search, int factorRef, int isRecive, int recType) {
        List<Object> args = new ArrayList<>(Arrays.asList(like(search), like(search)));
        // rcv_check_number is NOT NULL with default '', so it needs no ifnull.
        String where = "(ifnull(rcv_desc, '') LIKE ? OR rcv_check_number LIKE ?)";
        if (factorRef != -1) {
            where += " AND rcv_invoice_id = ?";
            args.add(factorRef);
        }
        if (isRecive != -1) {
            where += " AND rcv_is_recive = ?";
            args.add(isRecive);
        }
        if (recType != -1) {
            where += " AND rcv_type = ?";
            args.add(recType);
        }
        return recives(where, args.toArray());
    }

    public obj_recive getRecive(int id) {
        List<obj_recive> l = recives("rcv_id = ?", id);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Cheques written in the period (byDueDate false) or falling due in it (true). */
    public List<obj_recive> finsChks(String fromDate, String toDate, boolean byDueDate) {
        // The date column is chosen in code, never from input, so only the dates are bound.
        return recives("rcv_type = 2 AND " + (byDueDate ? "rcv_rec_check_date" : "rcv_added_date") + " BETWEEN ? AND ?", fromDate, toDate);
    }

    public void deleteReciveWFactorID(int factorId) {
        exec("DELETE FROM tb_revice WHERE rcv_invoice_id = ?", factorId);
    }

    /** The money received or paid on the invoice. */
    public long sumRecives_a_Factor(int factorId) {
        // Adds every receipt and payment linked to the invoice, whatever its direction, rounded to
        // a whole number.
        return toLong(text("SELECT ifnull(sum(rcv_price), 0) FROM tb_revice WHERE rcv_invoice_id = ?", factorId));
    }

    /**
     * The month's receipts or payments: cash by its date, cheques by their due date.
     * @param status a cheque status, or -1 for all
     */
    public List<obj_recive> findRecives(String fromDate, String toDate, int isRecive, int recType, int cardId, int status) {
        // isRecive binds first because the WHERE starts with it. Cash is dated by its added date
        // and cheques by their due date.
        List<Object> args = new ArrayList<>(Arrays.asList(isRecive, fromDate, toDate));
        String where = "rcv_is_recive = ? AND (CASE WHEN rcv_type = 1 THEN rcv_added_date ELSE rcv_rec_check_date END) BETWEEN ? AND ?";
        if (recType != -1) {
            where += " AND rcv_type = ?";
            args.add(recType);
        }
        if (cardId != -1) {
            where += " AND rcv_card_id = ?";
            args.add(cardId);
        }
        if (status != -1) {
            where += " AND rcv_type = 2 AND rcv_status = ?";
            args.add(status);
        }
        return recives(where, args.toArray());
    }

    private static ContentValues values(obj_recive r) {
        ContentValues v = new ContentValues();
        v.put("rcv_type", r.recType);
        v.put("rcv_invoice_id", r.FactorRef);
        v.put("rcv_status", r.ststus);
        v.put("rcv_is_recive", r.isDaryafti);
        v.put("rcv_check_number", r.CheckNo == null ? "" : r.CheckNo);
        v.put("rcv_added_date", r.AddedDate);
        // A missing due date takes the added date, because the column is NOT NULL.
        v.put("rcv_rec_check_date", r.RecCheckDate == null ? r.AddedDate : r.RecCheckDate);
        v.put("rcv_desc", r.Comment);
        v.put("rcv_price", r.getAmount());
        // A missing card is stored as 1, the column default, and a missing customer as the text
        // "-1".
        v.put("rcv_card_id", r.card == null ? 1 : r.card.id);
        v.put("rcv_cat_id", r.category == null ? Category.NOCATID : r.category.id);
        v.put("rcv_customer_id", r.customer == null ? "-1" : "" + r.customer.id);
        return v;
    }

    public long insertRecive(obj_recive r) {
        return db.insert("tb_revice", null, values(r));
    }

    public void updateRecive(obj_recive r) {
        db.update("tb_revice", values(r), "rcv_id = ?", new String[]{"" + r.id});
    }

    public void deleteRecive(int id) {
        exec("DELETE FROM tb_revice WHERE rcv_id = ?", id);
    }

    // ------------------------------------------------------------------ notes and tags

    private obj_note note(Cursor c) {
        obj_note n = new obj_note();
        n.n_id = i(c, "n_id");
        n.n_title = s(c, "n_title");
        n.n_txt = s(c, "n_txt");
        n.n_showdate = s(c, "n_showdate");
        n.n_adddate = s(c, "n_adddate");
        n.n_icon_name = s(c, "n_icon_name");
        n.n_icon_color = i(c, "n_icon_color");
        n.n_isdone = i(c, "n_isdone");
        int customer = i(c, "n_customer_id");
        // Customer ids of 0 or below mean no customer. Tags come from a second query through
        // tb_rl_note_tag, so each note costs one tag query plus one customer query.
        if (customer > 0) n.customer = getCustomer(customer);
        n.tags = list(t -> new obj_noteTag(s(t, "nt_name"), l(t, "nt_id")),
                "SELECT tb_note_tags.* FROM tb_note_tags INNER JOIN tb_rl_note_tag ON rlnt_tag_id = nt_id WHERE rlnt_note_id = ?", n.n_id);
        return n;
    }

    /**
     * @param isDone     1 done, 0 to do, -1 both
     * @param customerId -1 for all
     * @param orderBy    an ORDER BY clause from Setting.getOrderNotesQuery
     * @param tagId      0 or less for all
     */
    public List<obj_note> findNotes(String search, int isDone, int customerId, String orderBy, long tagId) {
        List<Object> args = new ArrayList<>(Arrays.asList(like(search), like(search)));
        String where = "(n_title LIKE ? OR ifnull(n_txt, '') LIKE ?)";
        if (isDone != -1) {
            where += " AND ifnull(n_isdone, 0) = ?";
            args.add(isDone);
        }
        if (customerId != -1) {
            where += " AND n_customer_id = ?";
            args.add(customerId);
        }
        if (tagId > 0) {
            where += " AND n_id IN (SELECT rlnt_note_id FROM tb_rl_note_tag WHERE rlnt_tag_id = ?)";
            args.add(tagId);
        }
        // orderBy is used as given only when it is n_adddate or n_showdate followed by ASC or
        // DESC; anything else sorts by show date, newest first. The fallback's leading space
        // separates it from ORDER BY.
        String order = orderBy != null && orderBy.matches("\\s*n_(adddate|showdate) (ASC|DESC)\\s*") ? orderBy : " n_showdate DESC";
        return list(this::note, "SELECT * FROM tb_notes WHERE " + where + " ORDER BY" + order, args.toArray());
    }

    /** The notes to show on the day. */
    public List<obj_note> findNotes(String day) {
        return list(this::note, "SELECT * FROM tb_notes WHERE n_showdate = ? ORDER BY n_id", day);
    }

    public obj_note getNote(int id) {
        return one(this::note, "SELECT * FROM tb_notes WHERE n_id = ?", id);
    }

    private void saveTags(obj_note note, long noteId) {
        // Links are rebuilt from scratch: all of the note's links are deleted, then one link is
        // added for each named tag. Blank names are skipped, and tags are matched by trimmed name.
        exec("DELETE FROM tb_rl_note_tag WHERE rlnt_note_id = ?", noteId);
        if (note.tags == null) return;
        for (obj_noteTag tag : note.tags) {
            if (tag.getNt_name() == null || tag.getNt_name().trim().isEmpty()) continue;
            long tagId = num("SELECT nt_id FROM tb_note_tags WHERE nt_name = ?", tag.getNt_name().trim());
            // num gives 0 when no tag has the name. AUTOINCREMENT ids start at 1, so 0 never names
            // a real tag and a new tag row is inserted instead.
            if (tagId == 0) {
                ContentValues v = new ContentValues();
                v.put("nt_name", tag.getNt_name().trim());
                tagId = db.insert("tb_note_tags", null, v);
            }
            exec("INSERT INTO tb_rl_note_tag (rlnt_tag_id, rlnt_note_id) VALUES (?, ?)", tagId, noteId);
        }
    }

    private static ContentValues values(obj_note n) {
        ContentValues v = new ContentValues();
        v.put("n_title", n.n_title == null ? "" : n.n_title);
        v.put("n_txt", n.n_txt);
        v.put("n_showdate", n.n_showdate);
        v.put("n_adddate", n.n_adddate);
        v.put("n_icon_name", n.n_icon_name);
        v.put("n_icon_color", n.n_icon_color);
        v.put("n_isdone", n.n_isdone);
        // No customer stores NULL. note turns only ids above 0 back into a customer.
        v.put("n_customer_id", n.customer == null ? null : n.customer.id);
        return v;
    }

    public long insertNote(obj_note note) {
        long id = db.insert("tb_notes", null, values(note));
        saveTags(note, id);
        return id;
    }

    public void updateNote(obj_note note, int id) {
        db.update("tb_notes", values(note), "n_id = ?", new String[]{"" + id});
        // The given id, not the object's n_id, picks both the row and its tag links.
        saveTags(note, id);
    }

    public void deleteNote(int id) {
        // The links go first. The tag rows themselves are kept, since other notes may use them.
        exec("DELETE FROM tb_rl_note_tag WHERE rlnt_note_id = ?", id);
        exec("DELETE FROM tb_notes WHERE n_id = ?", id);
    }

    public List<obj_noteTag> findTags(String word) {
        return list(t -> new obj_noteTag(s(t, "nt_name"), l(t, "nt_id")), "SELECT * FROM tb_note_tags WHERE nt_name LIKE ? ORDER BY nt_name", like(word));
    }

    // ------------------------------------------------------------------ events

    /** Pending cheques, personal loans due back, notes to do and unpaid installments. */
    private static final String EVENTS = "SELECT rcv_rec_check_date AS tdate, 'چک ' || (CASE WHEN rcv_is_recive = 1 THEN 'دریافتی' ELSE 'پرداختی' END)"
            + " || ' به مبلغ ' || rcv_price || ' به شماره ' || rcv_check_number"
            + " || (CASE WHEN c_id IS NULL THEN '' ELSE ' در وجه ' || showName END) AS title, '" + NotifLineModel.T_CHK + "' AS type, rcv_id AS id"
            + " FROM tb_revice LEFT JOIN tb_customer ON rcv_customer_id = c_id WHERE rcv_type = 2 AND rcv_status IN (0, 1)"
            + " UNION ALL SELECT ploan_return_date, 'موعد بازگشت قرض ' || (CASE WHEN ploan_type = 'money' THEN ' به مبلغ ' || ploan_value ELSE ploan_value END)"
            + " || ' - ' || (CASE WHEN ploan_from_type = 1 THEN ifnull(showName, '') ELSE ploan_from_to END), '" + NotifLineModel.T_PLOAN + "', ploan_id"
            + " FROM tb_personal_loan LEFT JOIN tb_customer ON ploan_from_to = c_id WHERE ifnull(ploan_return_status, 0) = 0"
            + " UNION ALL SELECT n_showdate, n_title || (CASE WHEN c_id IS NULL THEN '' ELSE ' در ارتباط ' || showName END), '" + NotifLineModel.T_NOTE + "', n_id"
            + " FROM tb_notes LEFT JOIN tb_customer ON n_customer_id = c_id WHERE ifnull(n_isdone, 0) = 0"
            + " UNION ALL SELECT Installment_maturityDate, 'قسط ' || installment_number || ' از ' || loan_type, '" + NotifLineModel.T_INSTALLMENT + "', Installment_id"
            + " FROM tb_installment INNER JOIN tb_loan ON loan_id = installment_loadID WHERE Installment_paystatus = 0";

    /** The period's pending events, one list per day, earliest first. */
    @SuppressWarnings("unchecked")
    public <T extends NotifLineModel> List<List<T>> getPeriodicNotif(String fromDate, String toDate) {
        // EVENTS unions four sources into date, title, type and id: cheques with status 0 or 1,
        // personal loans not yet returned, notes not done and unpaid installments. Wrapping it in
        // a subquery lets one date filter and one sort cover all four.
        Map<String, List<T>> days = new LinkedHashMap<>();
        for (Event e : list(c -> {
            Event e1 = new Event();
            e1.tdate = c.getString(0);
            e1.title = c.getString(1);
            e1.type = c.getString(2);
            e1.id = c.getLong(3);
            return e1;
        }, "SELECT * FROM (" + EVENTS + ") WHERE tdate BETWEEN ? AND ? ORDER BY tdate", fromDate, toDate)) {
            // Rows arrive sorted by date, so the insertion-ordered map yields days earliest first,
            // each with its events in query order.
            if (!days.containsKey(e.tdate)) days.put(e.tdate, new ArrayList<>());
            // The cast is unchecked; callers get Event objects whatever T they name.
            days.get(e.tdate).add((T) e);
        }
        return new ArrayList<>(days.values());
    }

    public long CountPeriodicNotif(String fromDate, String toDate) {
        // Counts the same union over the same range without building objects.
        return num("SELECT count(*) FROM (" + EVENTS + ") WHERE tdate BETWEEN ? AND ?", fromDate, toDate);
    }

    /** Documents (transactions, receipts, invoices, notes) entered for today. */
    public int countTodayDocs() {
        // The four counts are added in one query, each comparing its table's date column with
        // today's text from CivilDate.
        String today = new CivilDate().getString(true, "-");
        return (int) num("SELECT (SELECT count(id) FROM tb_transaction WHERE date = ?) + (SELECT count(rcv_id) FROM tb_revice WHERE rcv_added_date = ?)"
                + " + (SELECT count(id) FROM tb_factor WHERE date = ?) + (SELECT count(n_id) FROM tb_notes WHERE n_adddate = ?)", today, today, today, today);
    }

    // ------------------------------------------------------------------ customers

    private static obj_customer customer(Cursor c) {
        obj_customer k = new obj_customer();
        k.id = i(c, "c_id");
        k.subscriptCode = s(c, "subscriptCode");
        k.name = s(c, "name");
        k.father = s(c, "father");
        k.meliCode = s(c, "meliCode");
        k.adrs1 = s(c, "adrs1");
        k.adrs2 = s(c, "adrs2");
        k.tel1 = s(c, "tel1");
        k.tel2 = s(c, "tel2");
        k.fax = s(c, "fax");
        k.mail = s(c, "mail");
        k.birthDate = s(c, "birthDate");
        k.accountnumber = s(c, "accountnumber");
        k.economicnumbers = s(c, "economicnumbers");
        k.registrationnumber = s(c, "registrationnumber");
        k.showName = s(c, "showName");
        k.jobTitle = s(c, "jobTitle");
        k.shopName = s(c, "shopName");
        k.loc1 = s(c, "loc1");
        k.loc2 = s(c, "loc2");
        k.isBuyer = i(c, "isBuyer");
        k.isSeller = i(c, "isSeller");
        k.isVisitor = i(c, "isVisitor");
        k.frst_cash = s(c, "frst_cash");
        k.website = s(c, "website");
        k.picAdrs = s(c, "picAdrs");
        return k;
    }

    private static ContentValues values(obj_customer k) {
        // frst_cash defaults to "0". c_id is never written, so the row is chosen only by the
        // update's WHERE clause.
        ContentValues v = new ContentValues();
        v.put("subscriptCode", k.subscriptCode);
        v.put("name", k.name);
        v.put("father", k.father);
        v.put("meliCode", k.meliCode);
        v.put("adrs1", k.adrs1);
        v.put("adrs2", k.adrs2);
        v.put("tel1", k.tel1);
        v.put("tel2", k.tel2);
        v.put("fax", k.fax);
        v.put("mail", k.mail);
        v.put("birthDate", k.birthDate);
        v.put("accountnumber", k.accountnumber);
        v.put("economicnumbers", k.economicnumbers);
        v.put("registrationnumber", k.registrationnumber);
        v.put("showName", k.showName);
        v.put("jobTitle", k.jobTitle);
        v.put("shopName", k.shopName);
        v.put("loc1", k.loc1);
        v.put("loc2", k.loc2);
        v.put("isBuyer", k.isBuyer);
        v.put("isSeller", k.isSeller);
        v.put("isVisitor", k.isVisitor);
        v.put("frst_cash", k.frst_cash == null ? "0" : k.frst_cash);
        v.put("website", k.website);
        v.put("picAdrs", k.picAdrs);
        return v;
    }

    /**
     * Customers who are any of the chosen kinds (all kinds when none is chosen).
     *
     * @param order 0 by name, 1 by subscription code, other values newest first
     */
    public ArrayList<obj_customer> findCustomers(String search, int order, boolean buyers, boolean sellers, boolean visitors) {
        // The chosen kinds are joined with OR, so a customer who is both buyer and visitor shows
        // when either kind is chosen.
        List<String> kinds = new ArrayList<>();
        if (buyers) kinds.add("isBuyer = 1");
        if (sellers) kinds.add("isSeller = 1");
        if (visitors) kinds.add("isVisitor = 1");
        String where = "(ifnull(showName, '') LIKE ? OR ifnull(name, '') LIKE ? OR ifnull(subscriptCode, '') LIKE ? OR ifnull(tel1, '') LIKE ?)"
                + (kinds.isEmpty() ? "" : " AND (" + String.join(" OR ", kinds) + ")");
        // Order 1 puts customers without a code last and sorts the rest numerically, so "9" comes
        // before "10".
        String orderBy = order == 0 ? "showName" : order == 1 ? "CASE WHEN ifnull(subscriptCode, '') = '' THEN 1 ELSE 0 END, CAST(subscriptCode AS INTEGER)" : "c_id DESC";
        // The word binds four times: show name, name, code and first phone.
        String w = like(search);
        return list(DBAdapter::customer, "SELECT * FROM tb_customer WHERE " + where + " ORDER BY " + orderBy, w, w, w, w);
    }

    public obj_customer getCustomer(int id) {
        return one(DBAdapter::customer, "SELECT * FROM tb_customer WHERE c_id = ?", id);
    }

    public long insertCustomer(obj_customer customer) {
        return db.insert("tb_customer", null, values(customer));
    }

    public void updateCustomer(obj_customer customer, int id) {
        db.update("tb_customer", values(customer), "c_id = ?", new String[]{"" + id});
    }

    /** {largest, smallest (0 when some customer has no numeric code), last saved customer's} code. */
    public int[] findCustomerCode() {
        return codes("tb_customer", "subscriptCode", "c_id");
    }

    private int[] codes(String table, String col, String id) {
        int[] codes = new int[3];
        // [0] is the largest code read as an integer. [1] is the smallest, but 0 as soon as any
        // row's code is empty, NULL or holds a non-digit, which the two GLOB tests count. [2] is
        // the code of the row with the highest id. For example, codes "4", "12" and "x", with "x"
        // saved last, give {12, 0, 0}.
        try (Cursor c = q("SELECT ifnull(max(CAST(" + col + " AS INTEGER)), 0),"
                + " CASE WHEN sum(ifnull(" + col + ", '') NOT GLOB '[0-9]*' OR ifnull(" + col + ", '') GLOB '*[^0-9]*') > 0 THEN 0 ELSE ifnull(min(CAST(" + col + " AS INTEGER)), 0) END,"
                + " ifnull((SELECT CAST(" + col + " AS INTEGER) FROM " + table + " ORDER BY " + id + " DESC LIMIT 1), 0) FROM " + table)) {
            // A table with no rows still yields one row, and ifnull turns each column into 0.
            if (c.moveToFirst()) for (int k = 0; k < 3; k++) codes[k] = c.getInt(k);
        }
        return codes;
    }

    public int CountAllCustomer() {
        return (int) countAllCustomer();
    }

    public long countAllCustomer() {
        return num("SELECT count(c_id) FROM tb_customer");
    }

    /** Customers born on the day; month is zero-based as in the stored dates. */
    public List<obj_customer> findBirthdaysCustomer(int month, int day) {
        // In "yyyy-MM-dd", characters 6-7 hold the month and 9-10 the day. Both are zero-padded
        // before binding, so month 3 becomes "03".
        return list(DBAdapter::customer, "SELECT * FROM tb_customer WHERE substr(birthDate, 6, 2) = ? AND substr(birthDate, 9, 2) = ? ORDER BY birthDate",
                String.format("%02d", month), String.format("%02d", day));
    }

    /** Customers whose birthday falls in this Persian month. */
    public List<obj_customer> findThisMonthBirthdaysCustomer() {
        // The current month's range comes from Extra. A range spanning two stored months matches
        // the days from its start in the first month plus the days up to its end in the second.
        // Results sort by "MM-dd".
        String[] range = Extra.getFromToThisMonth();
        return list(DBAdapter::customer, "SELECT * FROM tb_customer WHERE (substr(birthDate, 6, 2) = ? AND substr(birthDate, 9, 2) >= ?)"
                        + " OR (substr(birthDate, 6, 2) = ? AND substr(birthDate, 9, 2) <= ?) ORDER BY substr(birthDate, 6, 5)",
                range[0].substring(5, 7), range[0].substring(8, 10), range[1].substring(5, 7), range[1].substring(8, 10));
    }

    // ------------------------------------------------------------------ products

    /** A product's stock: opening stock, plus inputs, less outputs, and the invoices' rows. */
    private static final String STOCK = "(SELECT ifnull(p.frst_Inventory, 0)"
            + " + ifnull((SELECT sum(CASE WHEN inout_is_input = 1 THEN inout_amount ELSE -inout_amount END) FROM tb_inout_prd WHERE inout_prd_id = p.id), 0)"
            + " + ifnull((SELECT sum(CASE WHEN f.isSell_factor = 0 THEN (CASE WHEN r.Is_returned = 0 THEN r.equivalentOrgUnit ELSE -r.equivalentOrgUnit END)"
            + " ELSE (CASE WHEN r.Is_returned = 0 THEN -r.equivalentOrgUnit ELSE r.equivalentOrgUnit END) END)"
            + " FROM tb_factor_row r INNER JOIN tb_factor f ON r.factor_id = f.id WHERE r.product_id = p.id AND f.isInvoice = 0 AND r.cal_in_Inventory != 0), 0))";

    private static obj_product product(Cursor c) {
        obj_product p = new obj_product();
        p.id = l(c, "id");
        p.name = s(c, "name");
        p.img_adrs = s(c, "img_adrs");
        p.desc = s(c, "desc");
        p.vahed = s(c, "vahed");
        p.pcat_id = i(c, "pcat_id");
        p.frst_Inventory = s(c, "frst_Inventory");
        p.barcode = s(c, "barcode");
        p.LessInventory = i(c, "LessInventory");
        p.shortcode = s(c, "shortcode");
        p.secondaryUnit = s(c, "secondaryUnit");
        p.secUnitEquivalentOrgUnit = s(c, "secUnitEquivalentOrgUnit");
        p.p_type = i(c, "p_type");
        // stock exists only when the query selected it. Its raw sum goes through
        // Extra.mashinHesabString.
        if (c.getColumnIndex("stock") >= 0) p.SumInventory = Extra.mashinHesabString(s(c, "stock"));
        return p;
    }

    private List<obj_prd_price> prices(long productId, String type) {
        // Prices of one product and type, lowest level first, with id breaking ties.
        return list(c -> {
            obj_prd_price p = new obj_prd_price();
            p.price_id = i(c, "price_id");
            p.price_prd_id = i(c, "price_prd_id");
            p.price_price = s(c, "price_price");
            p.price_type = s(c, "price_type");
            p.price_level = i(c, "price_level");
            p.price_def_discount = s(c, "price_def_discount");
            return p;
        }, "SELECT * FROM tb_prd_price WHERE price_prd_id = ? AND price_type = ? ORDER BY price_level, price_id", productId, type);
    }

    private obj_product withPrices(obj_product p) {
        // Two queries per product, one for each price type.
        p.buy_price = prices(p.id, obj_prd_price.PTYPE_BUY);
        p.sell_price = prices(p.id, obj_prd_price.PTYPE_SELL);
        return p;
    }

    /**
     * @param catIds        "" for all, or product category ids joined with ","
     * @param withInventory fill SumInventory
     * @param onlyGoods     leave services out
     * @param withPrices    fill the buy and sell prices
     */
    public List<obj_product> getAllProducts(String search, String catIds, boolean withInventory, boolean onlyGoods, boolean withPrices) {
        // getAllProducts always keeps products that have zero stock.
        return products(search, catIds, withInventory, onlyGoods, withPrices, true);
    }

    private List<obj_product> products(String search, String catIds, boolean withInventory, boolean onlyGoods, boolean withPrices, boolean showZero) {
        String w = like(search);
        List<Object> args = new ArrayList<>(Arrays.asList(w, w, w, w));
        // desc is back-quoted because DESC is an SQL keyword. The word binds four times: name,
        // description, short code and barcode.
        String where = "(p.name LIKE ? OR ifnull(p.`desc`, '') LIKE ? OR ifnull(p.shortcode, '') LIKE ? OR ifnull(p.barcode, '') LIKE ?)";
        if (catIds != null && !catIds.trim().isEmpty()) where += " AND p.pcat_id IN (" + inList(catIds, args) + ")";
        // The TYPE_PRD constant is written into the SQL text, not bound.
        if (onlyGoods) where += " AND p.p_type = " + obj_product.TYPE_PRD;
        // STOCK is a subquery tied to alias p. It takes the opening stock, adds inputs and
        // subtracts outputs, adds purchase rows and subtracts sale rows (returned rows reverse the
        // sign). Only real invoices (isInvoice 0) and rows with cal_in_Inventory set count. For
        // example, opening 10, an input of 5, a sale of 3 and a returned sale of 1 give 13.
        if (!showZero) where += " AND " + STOCK + " > 0";
        List<obj_product> products = list(DBAdapter::product, "SELECT p.*" + (withInventory ? ", " + STOCK + " AS stock" : "")
                + " FROM tb_product p WHERE " + where + " ORDER BY p.name, p.id", args.toArray());
        // Prices are fetched after the product query: two more queries per product.
        if (withPrices) for (obj_product p : products) withPrices(p);
        return products;
    }

    /**
     * The product categories (the default one first), each with its products unless onlyCats.
     *
     * @param catIds   "" for all, or ids joined with ","
     * @param showZero keep goods that are out of stock
     */
    public List<obj_product_cat> getAllProductsWCats(String search, boolean onlyCats, String catIds, boolean onlyGoods, boolean withInventory, boolean showZero) {
        // getAllCats puts the default category first, so the map always has an entry for products
        // whose category id is unknown.
        List<obj_product_cat> cats = getAllCats();
        if (onlyCats) return cats;
        Map<Integer, obj_product_cat> byId = new LinkedHashMap<>();
        for (obj_product_cat k : cats) byId.put(k.pcat_id, k);
        // Dropping out-of-stock goods needs the stock value, so with withInventory false every
        // product is kept whatever showZero says. Products are always loaded with their prices.
        for (obj_product p : products(search, catIds, withInventory, onlyGoods, true, showZero || !withInventory)) {
            obj_product_cat k = byId.get(p.pcat_id);
            (k != null ? k : byId.get(obj_product_cat.DEFAULT_PCAT_ID)).products.add(p);
        }
        List<obj_product_cat> result = new ArrayList<>();
        // Categories left with no products are dropped; the rest keep getAllCats' order.
        for (obj_product_cat k : cats) if (!k.products.isEmpty()) result.add(k);
        return result;
    }

    public obj_product getProduct(long id) {
        // Gives null for an unknown id; otherwise the product comes with its stock and both price
        // lists.
        obj_product p = one(DBAdapter::product, "SELECT p.*, " + STOCK + " AS stock FROM tb_product p WHERE p.id = ?", id);
        return p == null ? null : withPrices(p);
    }

    public String getInventoryPrd(long productId) {
        // text gives "0" when no product has the id.
        return Extra.mashinHesabString(text("SELECT " + STOCK + " FROM tb_product p WHERE p.id = ?", productId));
    }

    private static ContentValues values(obj_product p) {
        ContentValues v = new ContentValues();
        v.put("name", p.name == null ? "" : p.name);
        v.put("img_adrs", p.img_adrs);
        v.put("desc", p.desc);
        v.put("vahed", p.vahed == null ? "" : p.vahed);
        v.put("pcat_id", p.pcat_id);
        // Null or empty opening stock is stored as "0".
        v.put("frst_Inventory", p.frst_Inventory == null || p.frst_Inventory.isEmpty() ? "0" : p.frst_Inventory);
        v.put("barcode", p.barcode);
        v.put("LessInventory", p.LessInventory);
        v.put("shortcode", p.shortcode);
        v.put("secondaryUnit", p.secondaryUnit);
        v.put("secUnitEquivalentOrgUnit", p.secUnitEquivalentOrgUnit);
        v.put("p_type", p.p_type);
        return v;
    }

    private void savePrices(obj_product p) {
        // All of the product's prices are replaced: deleted, then the buy list and the sell list
        // inserted again, each price keeping its own type and level.
        exec("DELETE FROM tb_prd_price WHERE price_prd_id = ?", p.id);
        List<obj_prd_price> all = new ArrayList<>();
        if (p.buy_price != null) all.addAll(p.buy_price);
        if (p.sell_price != null) all.addAll(p.sell_price);
        for (obj_prd_price price : all) insertPrice(price, p.id);
    }

    private void insertPrice(obj_prd_price price, long productId) {
        ContentValues v = new ContentValues();
        v.put("price_prd_id", productId);
        // Null or empty prices and a null default discount are stored as "0".
        v.put("price_price", price.price_price == null || price.price_price.isEmpty() ? "0" : price.price_price);
        v.put("price_type", price.price_type);
        v.put("price_level", price.price_level);
        v.put("price_def_discount", price.price_def_discount == null ? "0" : price.price_def_discount);
        db.insert("tb_prd_price", null, v);
    }

    public long insertProduct(obj_product p) {
        // The new id goes on p before savePrices, so the prices point at the new row.
        p.id = db.insert("tb_product", null, values(p));
        savePrices(p);
        return p.id;
    }

    public void updateProduct(obj_product p, long id) {
        db.update("tb_product", values(p), "id = ?", new String[]{"" + id});
        // p.id is set to id so savePrices replaces this product's prices.
        p.id = id;
        savePrices(p);
    }

    /** Sets the product's price of this type and level (a price taken from an invoice row). */
    public void insertPrdPrice(obj_prd_price price, long productId) {
        // One price per product, type and level: any price with the same type and level is removed
        // first.
        exec("DELETE FROM tb_prd_price WHERE price_prd_id = ? AND price_type = ? AND price_level = ?", productId, price.price_type, price.price_level);
        insertPrice(price, productId);
    }

    /**
     * Raises or lowers the prices of a product category (-1: all) by a percentage or an amount,
     * rounded to a multiple of round.
     *
     * @param type "BUY", "SELL" or "ALL"
     */
    public void updateProductPrice(int value, boolean isPercent, boolean increase, int pcatId, String type, int round) {
        // With isPercent, the price is multiplied by (100 ± value) / 100.0; otherwise value is
        // added or subtracted. The result is divided by round, rounded, cast to integer and
        // multiplied back, giving the nearest multiple. For example, 1234 raised by 10% is 1357.4,
        // and with round 100 it becomes 14 × 100 = 1400.
        String changed = isPercent ? "price_price * (100 " + (increase ? "+" : "-") + " ?) / 100.0" : "price_price " + (increase ? "+" : "-") + " ?";
        // A round below 1 is taken as 1, so the division never goes by zero.
        int r = Math.max(1, round);
        // value and round (twice) bind first, in the order they appear in the SET expression; the
        // filter values follow.
        List<Object> args = new ArrayList<>(Arrays.asList(value, r, r));
        String where = "";
        if (!"ALL".equals(type)) {
            where += " AND price_type = ?";
            args.add(type);
        }
        if (pcatId != -1) {
            where += " AND price_prd_id IN (SELECT id FROM tb_product WHERE pcat_id = ?)";
            args.add(pcatId);
        }
        exec("UPDATE tb_prd_price SET price_price = CAST(CAST(round((" + changed + ") / ?) AS INTEGER) * ? AS TEXT) WHERE 1" + where, args.toArray());
    }

    /** How many products have the code (isShortCode) or the barcode; an empty one matches none. */
    public int countProductShortBarCode(String code, boolean isShortCode) {
        if (code == null || code.trim().isEmpty()) return 0;
        // The column is chosen in code. Both the stored value and the code are trimmed, so
        // surrounding spaces do not matter.
        return (int) num("SELECT count(id) FROM tb_product WHERE trim(" + (isShortCode ? "shortcode" : "barcode") + ") = ?", code.trim());
    }

    /** {largest, smallest, last saved product's} code. */
    public int[] findProductCode() {
        // Same rules as findCustomerCode, over shortcode and the product id.
        return codes("tb_product", "shortcode", "id");
    }

    public int CountAllPrd() {
        return (int) num("SELECT count(id) FROM tb_product");
    }

    // ------------------------------------------------------------------ product categories

    private static obj_product_cat productCat(Cursor c) {
        // The constructor takes id, color, icon and name, in that order.
        return new obj_product_cat(i(c, "pcat_id"), i(c, "pcat_color"), s(c, "pcat_icon"), s(c, "pcat_name"));
    }

    /** The categories, after the default "no category" (id -1). */
    public List<obj_product_cat> getAllCats() {
        List<obj_product_cat> cats = new ArrayList<>();
        // The default category is built in code, not read from the table. It uses DEFAULT_PCAT_ID
        // and the table's default icon and color.
        cats.add(new obj_product_cat(obj_product_cat.DEFAULT_PCAT_ID, -11125120, "ic_prds", "بدون دسته بندی"));
        // The stored categories follow, sorted by name.
        cats.addAll(list(DBAdapter::productCat, "SELECT * FROM tb_product_cat ORDER BY pcat_name"));
        return cats;
    }

    public obj_product_cat getProductCat(int id) {
        return one(DBAdapter::productCat, "SELECT * FROM tb_product_cat WHERE pcat_id = ?", id);
    }

    private static ContentValues values(obj_product_cat k) {
        ContentValues v = new ContentValues();
        v.put("pcat_name", k.pcat_name == null ? "" : k.pcat_name);
        v.put("pcat_icon", k.pcat_icon == null ? "ic_prds" : k.pcat_icon);
        v.put("pcat_color", k.pcat_color);
        return v;
    }

    public long insertProductCat(obj_product_cat cat) {
        return db.insert("tb_product_cat", null, values(cat));
    }

    public void updateProductCat(obj_product_cat cat, int id) {
        db.update("tb_product_cat", values(cat), "pcat_id = ?", new String[]{"" + id});
    }

    public void deleteProductCat(int id) {
        // Products keep the deleted id. MoveProductsCat moves them, and getAllProductsWCats files
        // unknown ids under the default category.
        exec("DELETE FROM tb_product_cat WHERE pcat_id = ?", id);
    }

    public void MoveProductsCat(int fromCat, int toCat) {
        exec("UPDATE tb_product SET pcat_id = ? WHERE pcat_id = ?", toCat, fromCat);
    }

    // ------------------------------------------------------------------ units

    private static obj_unit unit(Cursor c) {
        // The sort column fills sortUnit.
        obj_unit u = new obj_unit();
        u.id = i(c, "id");
        u.sortUnit = i(c, "sort");
        u.isdef = i(c, "isdef");
        u.name = s(c, "name");
        u.extra = s(c, "extra");
        return u;
    }

    public List<obj_unit> getAllUnits() {
        return list(DBAdapter::unit, "SELECT * FROM tb_units ORDER BY sort, id");
    }

    public int getCountUnit(String name) {
        // Counts units whose name matches exactly.
        return (int) num("SELECT count(id) FROM tb_units WHERE name = ?", name);
    }

    private static ContentValues values(obj_unit u) {
        ContentValues v = new ContentValues();
        v.put("sort", u.sortUnit);
        v.put("name", u.name == null ? "" : u.name);
        v.put("isdef", u.isdef);
        v.put("extra", u.extra);
        return v;
    }

    public long insertUnit(obj_unit u) {
        // The new id is stored back into u and also returned.
        u.id = (int) db.insert("tb_units", null, values(u));
        return u.id;
    }

    public void updateUnit(obj_unit u) {
        db.update("tb_units", values(u), "id = ?", new String[]{"" + u.id});
    }

    // ------------------------------------------------------------------ stock in and out

    private obj_inout_prd inout(Cursor c) {
        obj_inout_prd io = new obj_inout_prd();
        io.inout_id = i(c, "inout_id");
        io.inout_is_input = i(c, "inout_is_input");
        io.inout_date = s(c, "inout_date");
        io.inout_time = s(c, "inout_time");
        io.inout_amount = s(c, "inout_amount");
        io.inout_desc = s(c, "inout_desc");
        // Each movement loads its product with stock and prices, which takes several queries per
        // row.
        io.product = getProduct(l(c, "inout_prd_id"));
        return io;
    }

    /** Stock movements whose product or description holds the word, grouped by day, newest first. */
    public List<obj_hdr_InOutPrd> findInOutPrds(String search) {
        String w = like(search);
        Map<String, obj_hdr_InOutPrd> days = new LinkedHashMap<>();
        // LEFT JOIN lets movements of deleted products still match by their description. Newest
        // date and time come first.
        for (obj_inout_prd io : list(this::inout, "SELECT tb_inout_prd.* FROM tb_inout_prd LEFT JOIN tb_product ON inout_prd_id = tb_product.id"
                + " WHERE ifnull(tb_product.name, '') LIKE ? OR ifnull(inout_desc, '') LIKE ? ORDER BY inout_date DESC, inout_time DESC", w, w)) {
            // Rows are already sorted by date, so one insertion-ordered map groups them by day.
            obj_hdr_InOutPrd day = days.get(io.inout_date);
            if (day == null) {
                day = new obj_hdr_InOutPrd();
                day.date = io.inout_date;
                days.put(io.inout_date, day);
            }
            day.products.add(io);
        }
        return new ArrayList<>(days.values());
    }

    public obj_inout_prd getInOutPrd(int id) {
        return one(this::inout, "SELECT * FROM tb_inout_prd WHERE inout_id = ?", id);
    }

    private static ContentValues values(obj_inout_prd io) {
        ContentValues v = new ContentValues();
        // A missing product is stored as -1; a null amount becomes "0".
        v.put("inout_prd_id", io.product == null ? -1 : io.product.id);
        v.put("inout_amount", io.inout_amount == null ? "0" : io.inout_amount);
        v.put("inout_is_input", io.inout_is_input);
        v.put("inout_desc", io.inout_desc);
        // An empty date and a time of "00:00" fill the NOT NULL columns.
        v.put("inout_date", io.inout_date == null ? "" : io.inout_date);
        v.put("inout_time", io.inout_time == null ? "00:00" : io.inout_time);
        return v;
    }

    public long inserInOutPrd(obj_inout_prd io) {
        return db.insert("tb_inout_prd", null, values(io));
    }

    public void updateInOutPrd(obj_inout_prd io, int id) {
        db.update("tb_inout_prd", values(io), "inout_id = ?", new String[]{"" + id});
    }

    public void deleteInOutProduct(int id) {
        exec("DELETE FROM tb_inout_prd WHERE inout_id = ?", id);
    }

    public int CountAllInOutPrd() {
        return (int) num("SELECT count(inout_id) FROM tb_inout_prd");
    }

    // ------------------------------------------------------------------ invoices

    private obj_invoice invoice(Cursor c) {
        obj_invoice f = new obj_invoice();
        f.id = i(c, "id");
        f.customername = s(c, "customer_name");
        f.date = s(c, "date");
        f.time = s(c, "time");
        f.desc = s(c, "desc");
        // beyane is text in the table; it is read back through toLong and narrowed to int.
        f.beyane = (int) toLong(s(c, "beyane"));
        f.transportCost = s(c, "transportCost");
        f.Maliat = s(c, "Maliat");
        f.discount = s(c, "discount");
        f.bedehkar = s(c, "bedehkar");
        f.pay_status = i(c, "pay_status");
        f.pay_type = i(c, "pay_type");
        // isInvoice is read into isPreInvoice. Reports leave out the value 1 unless asked, and
        // INVOICE_KIND labels 1 and 2 apart.
        f.isPreInvoice = i(c, "isInvoice");
        f.invoiceTime = s(c, "invoiceTime");
        f.isSell_factor = i(c, "isSell_factor");
        f.factor_number = s(c, "factor_number");
        f.visitor_id = i(c, "visitor_id");
        int customerId = i(c, "customer_id");
        // A customer id of 0 or below, or a missing customer, gives an obj_customer built from the
        // stored name with id -1, so f.customer is never null.
        f.customer = customerId > 0 ? getCustomer(customerId) : null;
        if (f.customer == null) f.customer = new obj_customer(f.customername, -1);
        // The visitor is looked up only when visitor_id is above 0.
        obj_customer visitor = f.visitor_id > 0 ? getCustomer(f.visitor_id) : null;
        if (visitor != null) {
            f.v_showName = visitor.showName;
            f.v_tel = visitor.tel1;
        }
        return f;
    }

    private static ContentValues values(obj_invoice f, int isSell) {
        ContentValues v = new ContentValues();
        v.put("customer_id", f.customer == null ? -1 : f.customer.id);
        // A saved customer stores its current showName; otherwise the typed customername is kept.
        v.put("customer_name", f.customer != null && f.customer.id > 0 ? f.customer.showName : f.customername);
        v.put("date", f.date == null ? "" : f.date);
        v.put("desc", f.desc);
        v.put("beyane", "" + f.beyane);
        v.put("transportCost", f.transportCost);
        v.put("Maliat", f.Maliat);
        v.put("discount", f.discount);
        v.put("bedehkar", f.bedehkar);
        v.put("pay_status", f.pay_status);
        v.put("pay_type", f.pay_type);
        v.put("isInvoice", f.isPreInvoice);
        v.put("invoiceTime", f.invoiceTime);
        // The kind comes from the argument, not from f.isSell_factor; updateFactor passes the
        // object's own value.
        v.put("isSell_factor", isSell);
        v.put("factor_number", f.factor_number);
        v.put("time", f.time == null ? "00:00" : f.time);
        v.put("visitor_id", f.visitor_id);
        return v;
    }

    public long insertFactor(obj_invoice f, int isSell) {
        return db.insert("tb_factor", null, values(f, isSell));
    }

    public void updateFactor(obj_invoice f, int id) {
        db.update("tb_factor", values(f, f.isSell_factor), "id = ?", new String[]{"" + id});
    }

    /** Deletes the invoice and its rows; its receipts stay (deleteReciveWFactorID removes them). */
    public void deleteFactor(int id) {
        // The rows are deleted before the invoice itself.
        deleteRows(id);
        exec("DELETE FROM tb_factor WHERE id = ?", id);
    }

    public obj_invoice getFactor(int id) {
        return one(this::invoice, "SELECT * FROM tb_factor WHERE id = ?", id);
    }

    public obj_invoice getFactorWfactorNumber(String number, int isSell) {
        // Matches the number as exact text, within one kind of invoice.
        return one(this::invoice, "SELECT * FROM tb_factor WHERE factor_number = ? AND isSell_factor = ?", number, isSell);
    }

    public String getlastFactorNumberPluse1(int isSell) {
        // The largest number read as an integer, plus one; "1" when there are none. Non-numeric
        // numbers count as 0.
        return "" + (num("SELECT ifnull(max(CAST(factor_number AS INTEGER)), 0) FROM tb_factor WHERE isSell_factor = ?", isSell) + 1);
    }

    public String countFactors(int isSell) {
        // The count is returned as text.
        return "" + num("SELECT count(id) FROM tb_factor WHERE isSell_factor = ?", isSell);
    }

    public int CountAllFactors() {
        return (int) countAllInvoice();
    }

    public long countAllInvoice() {
        return num("SELECT count(id) FROM tb_factor");
    }

    private String invoiceWhere(String search, int visitorId, String statuses, String fromDate, String toDate, int isSell, boolean withPreInvoices, List<Object> args) {
        String w = like(search);
        // The search word binds four times, then the two dates and the kind. Later filters add
        // their values after these, in placeholder order, so args has to start empty.
        args.addAll(Arrays.asList(w, w, w, w, fromDate, toDate, isSell));
        // An invoice is also found through its linked customer's current show name.
        String where = " WHERE (ifnull(f.factor_number, '') LIKE ? OR ifnull(f.customer_name, '') LIKE ? OR ifnull(f.`desc`, '') LIKE ?"
                + " OR f.customer_id IN (SELECT c_id FROM tb_customer WHERE showName LIKE ?)) AND f.date BETWEEN ? AND ? AND f.isSell_factor = ?";
        if (visitorId != -1) {
            where += " AND f.visitor_id = ?";
            args.add(visitorId);
        }
        if (statuses != null && !statuses.trim().isEmpty()) where += " AND f.pay_status IN (" + inList(statuses, args) + ")";
        // Pre-invoices (isInvoice 1) are dropped unless withPreInvoices; a NULL counts as a normal
        // invoice.
        return where + (withPreInvoices ? "" : " AND ifnull(f.isInvoice, 0) != 1");
    }

    /**
     * Invoices of the period, newest first.
     *
     * @param visitorId       -1 for all
     * @param statuses        pay statuses joined with ","
     * @param withPreInvoices pre-invoices too
     */
    public List<obj_invoice> findReport(String search, int visitorId, String statuses, String fromDate, String toDate, int isSell, boolean withPreInvoices) {
        List<Object> args = new ArrayList<>();
        // The alias f is required, because invoiceWhere names its columns through it.
        return list(this::invoice, "SELECT f.* FROM tb_factor f" + invoiceWhere(search, visitorId, statuses, fromDate, toDate, isSell, withPreInvoices, args)
                + " ORDER BY f.date DESC, f.id DESC", args.toArray());
    }

    /** The same invoices' [0] received, [1] remaining, [2] total, [3] transport, [4] tax, [5] discounts. */
    public long[] getSumFactors(String search, int visitorId, String statuses, String fromDate, String toDate, int isSell, boolean withPreInvoices) {
        List<Object> args = new ArrayList<>();
        long[] sums = new long[6];
        // view_invoice_with_remain gives each invoice its total (rows, less discount, plus
        // transport and tax) and its receipts as a negative number. So -sum(receive) is what was
        // received and sum + receive is what remains. For example, a total of 1000 with 600
        // received gives 600 and 400.
        try (Cursor c = q("SELECT ifnull(-sum(v.receive), 0), ifnull(sum(v.sum + v.receive), 0), ifnull(sum(v.sum), 0),"
                + " ifnull(sum(f.transportCost), 0), ifnull(sum(f.Maliat), 0), ifnull(sum(f.discount), 0)"
                + " FROM tb_factor f INNER JOIN view_invoice_with_remain v ON v.invoice_id = f.id"
                + invoiceWhere(search, visitorId, statuses, fromDate, toDate, isSell, withPreInvoices, args), args.toArray())) {
            // Sums of text columns can come back fractional, so they are read as double and
            // rounded.
            if (c.moveToFirst()) for (int k = 0; k < 6; k++) sums[k] = Math.round(c.getDouble(k));
        }
        return sums;
    }

    private static obj_invoice_row row(Cursor c) {
        obj_invoice_row r = new obj_invoice_row();
        r.id = i(c, "id");
        r.factorID = i(c, "factor_id");
        // Prices are read through toLong, so stored decimals are rounded to whole numbers.
        r.setAmount(s(c, "metraj"));
        r.selectedUnit = s(c, "vahed");
        r.vahed_price = toLong(s(c, "vahed_price"));
        r.title = s(c, "title");
        r.productID = l(c, "product_id");
        r.Is_returned = i(c, "Is_returned");
        r.cal_in_Inventory = i(c, "cal_in_Inventory");
        r.vahed_price_w_takhfif = toLong(s(c, "vahed_price_w_takhfif"));
        r.setEquivalentOrgUnit(s(c, "equivalentOrgUnit"));
        r.desc = s(c, "desc");
        // prd_shortcode and prd_unit exist only in getAllFactorRows' query; elsewhere they read
        // null.
        r.prdShortcode = s(c, "prd_shortcode");
        r.prdOrgUnit = s(c, "prd_unit");
        return r;
    }

    public ArrayList<obj_invoice_row> getAllFactorRows(int factorId) {
        // LEFT JOIN keeps rows whose product is gone or that have none (-1). Rows keep their
        // insertion order.
        return list(DBAdapter::row, "SELECT r.*, ifnull(p.shortcode, '') AS prd_shortcode, p.vahed AS prd_unit FROM tb_factor_row r"
                + " LEFT JOIN tb_product p ON p.id = r.product_id WHERE r.factor_id = ? ORDER BY r.id", factorId);
    }

    public long insertRows(obj_invoice_row r) {
        ContentValues v = new ContentValues();
        v.put("factor_id", r.factorID);
        // Amounts and prices are stored as text. equivalentOrgUnit defaults to "1".
        v.put("metraj", r.getAmount() == null ? "0" : r.getAmount());
        v.put("vahed", r.selectedUnit == null ? "" : r.selectedUnit);
        v.put("vahed_price", "" + r.vahed_price);
        v.put("title", r.title == null ? "" : r.title);
        v.put("product_id", r.productID);
        v.put("Is_returned", r.Is_returned);
        v.put("cal_in_Inventory", r.cal_in_Inventory);
        v.put("vahed_price_w_takhfif", "" + r.vahed_price_w_takhfif);
        v.put("equivalentOrgUnit", r.getEquivalentOrgUnit() == null ? "1" : r.getEquivalentOrgUnit());
        v.put("desc", r.desc);
        return db.insert("tb_factor_row", null, v);
    }

    public void deleteRows(int factorId) {
        exec("DELETE FROM tb_factor_row WHERE factor_id = ?", factorId);
    }

    // ------------------------------------------------------------------ business reports

    private static String customerIds(List<obj_customer> customers, List<Object> args) {
        // With no customers there is no filter and the result is an empty string. Otherwise the
        // ids bind as longs through inList. Each call adds its own copy of the ids to args, so a
        // query with several filtered parts calls it once per part, in placeholder order.
        if (customers == null || customers.isEmpty()) return "";
        StringBuilder ids = new StringBuilder();
        for (obj_customer c : customers) ids.append(ids.length() > 0 ? "," : "").append(c.id);
        return " AND c_id IN (" + inList(ids.toString(), args) + ")";
    }

    private static obj_rpt_customer_factor_rcv moeenRow(Cursor c) {
        obj_rpt_customer_factor_rcv r = new obj_rpt_customer_factor_rcv();
        r.mdate = s(c, "mdate");
        r.id = i(c, "id");
        r.type = i(c, "type");
        r.price = toLong(s(c, "price"));
        r.status = i(c, "status");
        r.rowType = s(c, "rowType");
        r.desc = s(c, "desc");
        r.factor_number = s(c, "factor_number");
        r.c_id = i(c, "c_id");
        r.unitPrice = l(c, "unitPrice");
        r.dtlTitle = s(c, "dtlTitle");
        // isDtlFactor is true only for invoice detail rows, the only rows that carry a dtlTitle.
        r.isDtlFactor = r.dtlTitle != null;
        return r;
    }

    /**
     * The rowType text: "per|factor" for isInvoice 1, "cancel|factor" for 2 and plain "factor"
     * otherwise.
     */
    private static final String INVOICE_KIND = "(CASE WHEN isInvoice = 1 THEN 'per|' WHEN isInvoice = 2 THEN 'cancel|' ELSE '' END) || 'factor'";
    /**
     * Cash is dated by its added date and cheques by their due date, as in view_all_trans.
     */
    private static final String CHEQUE_DATE = "(CASE WHEN rcv_type = 1 THEN rcv_added_date ELSE rcv_rec_check_date END)";

    /** The customers' invoices (with their totals) and receipts and payments in the period, by date. */
    public List<obj_rpt_customer_factor_rcv> findAllCustomerFactorsWRcvs(List<obj_customer> customers, String fromDate, String toDate) {
        // Args go in exactly the placeholders' order: the first part's customer ids and dates,
        // then the second part's. Both parts expose c_id so one customerIds clause filters each;
        // receipts cast their text customer id to integer for this.
        List<Object> args = new ArrayList<>();
        String who = customerIds(customers, args);
        args.add(fromDate);
        args.add(toDate);
        String who2 = customerIds(customers, args);
        args.add(fromDate);
        args.add(toDate);
        // Both parts share one column list. Invoices give their total from
        // view_invoice_with_remain and status -1; receipts give their price, status and "pay" or
        // "rec". Pre-invoices (isInvoice 1) are left out.
        return list(DBAdapter::moeenRow, "SELECT * FROM ("
                + "SELECT date AS mdate, id, isSell_factor AS type, CAST(v.sum AS TEXT) AS price, -1 AS status, " + INVOICE_KIND + " AS rowType,"
                + " `desc`, factor_number, f.c_id, 0 AS unitPrice, NULL AS dtlTitle"
                + " FROM (SELECT *, customer_id AS c_id FROM tb_factor) f INNER JOIN view_invoice_with_remain v ON v.invoice_id = f.id"
                + " WHERE ifnull(isInvoice, 0) != 1" + who + " AND date BETWEEN ? AND ?"
                + " UNION ALL SELECT " + CHEQUE_DATE + ", rcv_id, rcv_type, rcv_price, rcv_status, CASE WHEN rcv_is_recive = 0 THEN 'pay' ELSE 'rec' END,"
                + " rcv_desc, rcv_check_number, rcv_customer_id, 0, NULL"
                + " FROM (SELECT *, CAST(rcv_customer_id AS INTEGER) AS c_id FROM tb_revice) WHERE 1" + who2 + " AND " + CHEQUE_DATE + " BETWEEN ? AND ?"
                + ") ORDER BY mdate, id", args.toArray());
    }

    /** As findAllCustomerFactorsWRcvs, with each invoice as its rows and one line of its costs. */
    public List<obj_rpt_customer_factor_rcv> findAllCustomerDtlFactorsWRcvs(List<obj_customer> customers, String fromDate, String toDate) {
        // Three filtered parts, so customerIds and the dates are added three times, in placeholder
        // order.
        List<Object> args = new ArrayList<>();
        String who = customerIds(customers, args);
        args.add(fromDate);
        args.add(toDate);
        String who2 = customerIds(customers, args);
        args.add(fromDate);
        args.add(toDate);
        String who3 = customerIds(customers, args);
        args.add(fromDate);
        args.add(toDate);
        // Each row's price is amount times the discounted unit price, negative for returned rows:
        // 3 units at 200 returned give -600. A second part adds one line per invoice for transport
        // plus tax minus discount.
        return list(DBAdapter::moeenRow, "SELECT * FROM ("
                + "SELECT date AS mdate, f.id, isSell_factor AS type,"
                + " CAST((CASE WHEN Is_returned = 1 THEN -1 ELSE 1 END) * equivalentOrgUnit * vahed_price_w_takhfif AS TEXT) AS price, -1 AS status,"
                + " " + INVOICE_KIND + " AS rowType, r.`desc` AS `desc`, factor_number, c_id, vahed_price_w_takhfif AS unitPrice,"
                + " (CASE WHEN Is_returned = 1 THEN 'مرجوعی ' ELSE '' END) || title || ' - ' || metraj || ' ' || vahed AS dtlTitle"
                + " FROM tb_factor_row r INNER JOIN (SELECT *, customer_id AS c_id FROM tb_factor) f ON f.id = r.factor_id"
                + " WHERE ifnull(isInvoice, 0) != 1" + who + " AND date BETWEEN ? AND ?"
                + " UNION ALL SELECT date, id, isSell_factor, CAST(ifnull(transportCost, 0) + ifnull(Maliat, 0) - ifnull(discount, 0) AS TEXT), -1,"
                + " " + INVOICE_KIND + ", '', factor_number, c_id, 0, 'مالیات، تخفیف و...'"
                + " FROM (SELECT *, customer_id AS c_id FROM tb_factor) WHERE ifnull(isInvoice, 0) != 1" + who2 + " AND date BETWEEN ? AND ?"
                + " UNION ALL SELECT " + CHEQUE_DATE + ", rcv_id, rcv_type, rcv_price, rcv_status, CASE WHEN rcv_is_recive = 0 THEN 'pay' ELSE 'rec' END,"
                + " rcv_desc, rcv_check_number, rcv_customer_id, 0, NULL"
                + " FROM (SELECT *, CAST(rcv_customer_id AS INTEGER) AS c_id FROM tb_revice) WHERE 1" + who3 + " AND " + CHEQUE_DATE + " BETWEEN ? AND ?"
                + ") ORDER BY mdate, id", args.toArray());
    }

    /**
     * Each product movement (invoice rows and, unless onlyReturned, stock in and out) of the period.
     *
     * @param productId  -1 for all
     * @param customerId -1 for all
     * @param grouped    one row per product with its total amount and price
     * @param sellFilter 1 sales (and outputs), 0 purchases (and inputs), -1 both
     * @param descOrder  newest first, or grouped: largest amount first (else largest price)
     */
    public List<obj_rpt_prd_usd> findAllProductUsed(long productId, int customerId, String fromDate, String toDate, boolean grouped,
                                                    int sellFilter, boolean descOrder, boolean onlyReturned) {
        // The filters name the union's output columns, so they work on stock movements and invoice
        // rows alike.
        List<Object> args = new ArrayList<>(Arrays.asList(fromDate, toDate));
        String where = " WHERE date BETWEEN ? AND ?";
        if (productId != -1) {
            where += " AND prdID = ?";
            args.add(productId);
        }
        if (customerId != -1) {
            where += " AND cusID = ?";
            args.add(customerId);
        }
        if (sellFilter != -1) {
            where += " AND sell_exit = ?";
            args.add(sellFilter);
        }
        // Stock movements give negative amounts for outputs, sell_exit 1 for outputs and a zero
        // price. Invoice rows give a positive amount for purchases and returned sales and a
        // negative one for sales and returned purchases. Price is the discounted unit price times
        // the amount, and Fee is the unit price, both negative for purchases.
        String rows = (onlyReturned ? "" : "SELECT inout_id AS id, (CASE WHEN inout_is_input = 0 THEN -inout_amount ELSE inout_amount END) AS amount,"
                + " (CASE WHEN inout_is_input = 0 THEN 'output' ELSE 'input' END) AS rowType, inout_date AS date, inout_prd_id AS prdID, NULL AS isInvoice,"
                + " NULL AS f_number, NULL AS cusName, NULL AS cusID, NULL AS visitor_id, 1 AS cal_in_Inventory,"
                + " (CASE WHEN inout_is_input = 0 THEN 1 ELSE 0 END) AS sell_exit, '0' AS Price, '0' AS Fee FROM tb_inout_prd UNION ALL ")
                + "SELECT r.id, (CASE WHEN (f.isSell_factor = 0 AND r.Is_returned = 0) OR (f.isSell_factor = 1 AND r.Is_returned = 1) THEN equivalentOrgUnit ELSE -equivalentOrgUnit END),"
                + " (CASE WHEN r.Is_returned = 0 THEN '' ELSE 'rtn_' END) || (CASE WHEN f.isSell_factor = 0 THEN 'buyfactor' ELSE 'sellfactor' END),"
                + " f.date, r.product_id, f.isInvoice, f.factor_number, ifnull(c.showName, f.customer_name), f.customer_id, f.visitor_id, r.cal_in_Inventory, f.isSell_factor,"
                + " CAST((CASE WHEN f.isSell_factor = 1 THEN vahed_price_w_takhfif ELSE -vahed_price_w_takhfif END) * equivalentOrgUnit AS TEXT),"
                + " CAST((CASE WHEN f.isSell_factor = 1 THEN vahed_price_w_takhfif ELSE -vahed_price_w_takhfif END) AS TEXT)"
                + " FROM tb_factor_row r INNER JOIN tb_factor f ON r.factor_id = f.id LEFT JOIN tb_customer c ON f.customer_id = c.c_id"
                + " WHERE ifnull(f.isInvoice, 0) != 1" + (onlyReturned ? " AND r.Is_returned = 1" : "");
        // Grouped rows add only the amounts counted in inventory, but every price. The other
        // columns come from one row of each product's group.
        String sql = grouped
                ? "SELECT *, sum(CASE WHEN cal_in_Inventory = 1 THEN amount ELSE 0 END) AS amount, CAST(sum(Price) AS TEXT) AS Price FROM (" + rows + ")"
                + where + " GROUP BY prdID ORDER BY " + (descOrder ? "sum(CASE WHEN cal_in_Inventory = 1 THEN amount ELSE 0 END)" : "sum(Price)") + " DESC"
                : "SELECT * FROM (" + rows + ")" + where + " ORDER BY date " + (descOrder ? "DESC" : "ASC") + ", id";
        // Products are cached by id, so each is loaded once per call rather than once per row.
        Map<Long, obj_product> products = new HashMap<>();
        return list(c -> {
            obj_rpt_prd_usd r = new obj_rpt_prd_usd();
            r.id = i(c, "id");
            r.amount = Extra.mashinHesabString(s(c, "amount"));
            r.rowType = s(c, "rowType");
            r.date = s(c, "date");
            r.isInvoice = i(c, "isInvoice");
            // A NULL factor number, as on stock movements, reads as 0.
            r.f_number = (int) toLong(s(c, "f_number"));
            r.cusName = s(c, "cusName");
            int visitor = i(c, "visitor_id");
            // The visitor is looked up again for each row.
            obj_customer v = visitor > 0 ? getCustomer(visitor) : null;
            r.visitor = v == null ? null : v.showName;
            r.cal_in_Inventory = i(c, "cal_in_Inventory");
            r.price = Extra.mashinHesabString(s(c, "Price"));
            r.fee = s(c, "Fee");
            long prd = l(c, "prdID");
            if (!products.containsKey(prd)) products.put(prd, getProduct(prd));
            r.prd = products.get(prd);
            return r;
        }, sql, args.toArray());
    }

    /**
     * Each sales invoice's profit: the sale price less the average buy price per unit, with
     * (sudWdscnt) and without (sud) the discounts; returned rows lower it.
     */
    public List<obj_rpt_profit> findAllProfit(int customerId, String fromDate, String toDate) {
        // buy is the average of the product's BUY prices, 0 when it has none. profit uses the
        // listed unit price; profit_discount uses the discounted unit price and subtracts the
        // invoice discount once. Returned rows count with a negative amount. For example, 2 units
        // listed at 150, sold at 140, bought at 100, with discount 10, give profit 100 and
        // profit_discount 70.
        List<Object> args = new ArrayList<>(Arrays.asList(fromDate, toDate));
        String who = "";
        if (customerId != -1) {
            who = " AND f.customer_id = ?";
            args.add(customerId);
        }
        return list(c -> {
            obj_rpt_profit p = new obj_rpt_profit();
            p.fid = i(c, "f_id");
            p.fnum = (int) toLong(s(c, "f_num"));
            p.fdate = s(c, "f_date");
            // The sums are read as double and rounded.
            p.sud = Math.round(c.getDouble(c.getColumnIndex("profit")));
            p.sudWdscnt = Math.round(c.getDouble(c.getColumnIndex("profit_discount")));
            return p;
        }, "SELECT f_id, f_num, f_date, sum((vahed_price - buy) * amount) AS profit,"
                + " sum((vahed_price_w_takhfif - buy) * amount) - ifnull(discount, 0) AS profit_discount FROM ("
                + "SELECT f.id AS f_id, f.factor_number AS f_num, f.date AS f_date, f.discount,"
                + " (CASE WHEN r.Is_returned = 1 THEN -r.equivalentOrgUnit ELSE r.equivalentOrgUnit END) AS amount,"
                + " abs(r.vahed_price) AS vahed_price, abs(r.vahed_price_w_takhfif) AS vahed_price_w_takhfif,"
                + " ifnull((SELECT avg(price_price) FROM tb_prd_price WHERE price_prd_id = r.product_id AND price_type = 'BUY'), 0) AS buy"
                + " FROM tb_factor f INNER JOIN tb_factor_row r ON r.factor_id = f.id"
                + " WHERE f.isSell_factor = 1 AND ifnull(f.isInvoice, 0) != 1 AND f.date BETWEEN ? AND ?" + who
                + ") GROUP BY f_id ORDER BY f_date, f_id", args.toArray());
    }

    private List<obj_rpt_custom> customReport(String sql, Object... args) {
        // count and amount are read as text, whatever the query puts there: a count or a money
        // sum.
        return list(c -> {
            obj_rpt_custom r = new obj_rpt_custom();
            r.c_id = i(c, "c_id");
            r.showName = s(c, "showName");
            r.tel1 = s(c, "tel1") == null ? "" : s(c, "tel1");
            r.count = s(c, "count");
            r.rtn_amount = s(c, "amount");
            return r;
        }, sql, args);
    }

    /** Customers with no invoice in the period. */
    public List<obj_rpt_custom> getCustomerNoInvoice(String fromDate, String toDate) {
        // NOT EXISTS keeps customers with no invoice dated in the period, including customers with
        // no invoices at all.
        return customReport("SELECT c_id, showName, tel1, NULL AS count, NULL AS amount FROM tb_customer c"
                + " WHERE NOT EXISTS (SELECT 1 FROM tb_factor WHERE customer_id = c.c_id AND date BETWEEN ? AND ?)", fromDate, toDate);
    }

    /** Customers who bought (or never bought) the product in the period. */
    public List<obj_rpt_custom> getCustomerBuyOrNoPrd(boolean bought, long productId, String fromDate, String toDate) {
        // The same subquery serves both cases; bought only chooses between EXISTS and NOT EXISTS.
        return customReport("SELECT c_id, showName, tel1, NULL AS count, NULL AS amount FROM tb_customer c WHERE " + (bought ? "" : "NOT ")
                + "EXISTS (SELECT 1 FROM tb_factor_row INNER JOIN tb_factor ON tb_factor.id = factor_id"
                + " WHERE product_id = ? AND customer_id = c.c_id AND date BETWEEN ? AND ?)", productId, fromDate, toDate);
    }

    /** Customers with unsettled invoices (debtor or creditor), most first. */
    public List<obj_rpt_custom> getCustomerHaveTasfiyeNashode(String fromDate, String toDate) {
        // Only invoices linked to a customer id count. The two obj_invoice status constants bind
        // first, then the dates.
        return customReport("SELECT c_id, showName, tel1, count(id) AS count, NULL AS amount FROM tb_factor INNER JOIN tb_customer ON customer_id = c_id"
                + " WHERE pay_status IN (?, ?) AND date BETWEEN ? AND ? GROUP BY customer_id ORDER BY count(id) DESC",
                obj_invoice.BEDEHKAR, obj_invoice.BESTANKAR, fromDate, toDate);
    }

    /** Customers by returned goods: the largest amount (byAmount) or the most returns first. */
    public List<obj_rpt_custom> getCustomerMoreReturend(boolean byAmount, String fromDate, String toDate) {
        // metraj is text; SQLite's sum converts it. Each returned row counts once toward count.
        return customReport("SELECT c_id, showName, tel1, count(tb_factor_row.id) AS count, sum(metraj) AS amount FROM tb_factor_row"
                + " INNER JOIN tb_factor ON tb_factor.id = factor_id INNER JOIN tb_customer ON customer_id = c_id"
                + " WHERE Is_returned = 1 AND date BETWEEN ? AND ? GROUP BY customer_id ORDER BY " + (byAmount ? "sum(metraj)" : "count(tb_factor_row.id)") + " DESC",
                fromDate, toDate);
    }

    /** Customers by the money of their sales invoices, largest first. */
    public List<obj_rpt_custom> getCustomerMoreBuy(String fromDate, String toDate) {
        // count holds a money total as text here. Pre-invoices, returned rows and purchases are
        // left out.
        return customReport("SELECT c_id, showName, tel1, CAST(sum(vahed_price_w_takhfif * equivalentOrgUnit) AS TEXT) AS count, NULL AS amount"
                + " FROM tb_factor_row INNER JOIN tb_factor ON factor_id = tb_factor.id INNER JOIN tb_customer ON customer_id = c_id"
                + " WHERE isSell_factor = 1 AND Is_returned = 0 AND ifnull(isInvoice, 0) = 0 AND date BETWEEN ? AND ?"
                + " GROUP BY customer_id ORDER BY sum(vahed_price_w_takhfif * equivalentOrgUnit) DESC", fromDate, toDate);
    }


    /**
     * Schema steps of database "tb_app" toward Room's version 48 (RoomDatabase_Impl). Each takes the
     * old open helper's SQLiteDatabase or Room's SupportSQLiteDatabase, whichever is not null, and
     * can run again on a database that already has the step (columns are added only when missing).
     */
    public static void migrate41_42(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        // CREATE TABLE IF NOT EXISTS lets the step run again without error. The view is created
        // after the table it reads.
        exec(db, sdb, "CREATE TABLE IF NOT EXISTS `tb_revice` (`rcv_id` INTEGER PRIMARY KEY AUTOINCREMENT, `rcv_type` INTEGER NOT NULL DEFAULT 1, `rcv_invoice_id` INTEGER NOT NULL DEFAULT -1, `rcv_status` INTEGER NOT NULL DEFAULT 0, `rcv_is_recive` INTEGER NOT NULL DEFAULT 1, `rcv_check_number` TEXT NOT NULL DEFAULT '', `rcv_added_date` TEXT NOT NULL, `rcv_added_time` TEXT NOT NULL DEFAULT '00:00', `rcv_rec_check_date` TEXT NOT NULL, `rcv_rec_check_time` TEXT NOT NULL DEFAULT '00:00', `rcv_desc` TEXT, `rcv_price` TEXT NOT NULL, `rcv_card_id` INTEGER NOT NULL DEFAULT 1, `rcv_cat_id` INTEGER NOT NULL DEFAULT 1, `rcv_customer_id` TEXT)");
        exec(db, sdb, "CREATE VIEW IF NOT EXISTS `view_invoice_with_remain` AS Select f.id as invoice_id,f.customer_id,f.visitor_id, ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0) sum, -ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0) receive from tb_factor f");
    }

    public static void migrate42_43(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        // addColumn skips a column that is already there, so the step can be repeated.
        addColumn(db, sdb, "tb_creditcard", "cardOrder", "INTEGER NOT NULL DEFAULT 0");
        addColumn(db, sdb, "tb_cat", "category_catOrder", "INTEGER NOT NULL DEFAULT 0");
    }

    public static void migrate44_45(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        addColumn(db, sdb, "tb_revice", "rcv_customer_id", "TEXT");
    }

    public static void migrate45_46(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        // tb_banksms is created without the timestamp columns, which migrate46_47 adds. The view
        // is dropped and rebuilt in its current form.
        exec(db, sdb, "CREATE TABLE IF NOT EXISTS `tb_banksms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `time` TEXT, `trans_type` TEXT DEFAULT '+', `price` TEXT, `bank_name` TEXT, `msg_txt` TEXT)");
        exec(db, sdb, "DROP VIEW IF EXISTS `view_all_trans`");
        // VIEW_ALL_TRANS is declared further down, but as a compile-time constant it is already
        // set when this runs.
        exec(db, sdb, VIEW_ALL_TRANS);
    }

    public static void migrate46_47(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        addColumn(db, sdb, "tb_banksms", "msg_timestamp", "INTEGER");
        addColumn(db, sdb, "tb_banksms", "msg_delete_at", "INTEGER");
    }

    /**
     * view_all_trans counts installments and personal loans only when calculateAstrans is 1, and
     * loans only with a card.
     */
    public static void migrate47_48(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        // The drop is needed because CREATE VIEW without IF NOT EXISTS fails on an existing view.
        exec(db, sdb, "DROP VIEW IF EXISTS `view_all_trans`");
        exec(db, sdb, VIEW_ALL_TRANS);
    }

    /**
     * Same text as the view in SCHEMA, so migrated and fresh files get the same view. Each part
     * maps its table onto t_id, t_time, t_card_id, t_cat_id, the start and final dates, t_type,
     * t_price, t_revice_status and t_desc. t_type ends in "+" for money in and "-" for money out,
     * which every sum here relies on.
     */
    private static final String VIEW_ALL_TRANS = "CREATE VIEW `view_all_trans` AS Select * from (\n       SELECT tb_transaction.id as t_id,time as t_time ,card_id as t_card_id,cat_id as t_cat_id,date as t_start_date,date as t_final_date,       \"trans\" || trans_type  || (CASE WHEN trans_type like \"FROM:%\"  THEN \"+\"  WHEN trans_type like \"TO:%\"  THEN \"-\"   ELSE  \"\" END)  as t_type ,price as t_price,null as t_revice_status,desc as t_desc FROM  tb_transaction        UNION ALL\n       select rcv_id as t_id,(CASE WHEN rcv_type==1  THEN rcv_added_time ELSE rcv_rec_check_time END) as t_time,rcv_card_id as t_card_id,rcv_cat_id as t_cat_id,       rcv_added_date as t_start_date,(CASE WHEN rcv_type==1  THEN rcv_added_date ELSE rcv_rec_check_date END) as t_final_date,\"rcv\" || rcv_type || (CASE WHEN rcv_is_recive==1  THEN \"+\" ELSE \"-\" END) as t_type ,rcv_price as t_price,rcv_status as t_revice_status,(CASE WHEN rcv_type=2  THEN \" \u0634\u0645\u0627\u0631\u0647 \u0686\u06a9 : \" || rcv_check_number || \" - \" ELSE \"\" END)  || rcv_desc as t_desc from tb_revice  \n       UNION ALL\n       select  Installment_id as t_id,null as t_time,Installment_payedCard_id  as t_card_id,Installment_catID  as t_cat_id,Installment_maturityDate as t_start_date,       Installment_payDate as t_final_date,\"installment-\" as t_type ,Installment_amount as t_price,null as t_revice_status,\"\u0642\u0633\u0637 \"||installment_number||\" \u0627\u0632 \"|| loan_type || \" - \" || Installment_desc as t_desc        from tb_installment  INNER JOIN  tb_loan ON loan_id=installment_loadID where Installment_calculateAstrans = 1 \n       UNION ALL\n       select  loan_id as t_id,null as t_time,loan_card_id as t_card_id,loan_cat_id as t_cat_id,        loan_reciveDate as t_start_date,loan_reciveDate as t_final_date ,\"loan+\" as t_type ,       loan_recive_amount as t_price,null as t_revice_status,       loan_type ||\" - \"|| loan_desc as t_desc from tb_loan where  loan_card_id != 0        UNION ALL\n       select  PInstallment_id as t_id,null as t_time,PInstallment_payedCard_id as t_card_id,PInstallment_catID as t_cat_id,PInstallment_payDate as t_start_date,       PInstallment_payDate as t_final_date,\"pinstallment\"|| (CASE WHEN ploan_give_loan=1  THEN \"+\" ELSE \"-\" END) as t_type ,PInstallment_amount as t_price,       null as t_revice_status,\"\u0642\u0633\u0637 \u0642\u0631\u0636 - \" || PInstallment_desc as t_desc   from tb_ploan_installment  INNER JOIN  tb_personal_loan ON ploan_id=PInstallment_ploanID  where PInstallment_calculateAstrans = 1       UNION ALL\n       select  ploan_id as t_id,null as t_time,ploan_payedCard_id  as t_card_id,ploan_catID as t_cat_id,        ploan_date as t_start_date,ploan_return_date as t_final_date ,\"ploan\"|| (CASE WHEN ploan_give_loan=0  THEN \"+\" ELSE \"-\" END) as t_type ,       ploan_value as t_price,null as t_revice_status,        \"\u0642\u0631\u0636 - \" || ploan_desc as t_desc from tb_personal_loan  where ploan_calculateAstrans = 1         ) ORDER BY t_final_date DESC,t_time DESC";

    private static void exec(SQLiteDatabase db, SupportSQLiteDatabase sdb, String sql) {
        // Room's handle wins when both are given.
        if (sdb != null) sdb.execSQL(sql);
        else db.execSQL(sql);
    }

    private static void addColumn(SQLiteDatabase db, SupportSQLiteDatabase sdb, String table, String column, String type) {
        String sql = "PRAGMA table_info(`" + table + "`)";
        try (Cursor c = sdb != null ? sdb.query(sql) : db.rawQuery(sql, null)) {
            while (c.moveToNext()) if (column.equals(c.getString(1))) return;
        }
        // Reached only when the loop found no column with this name.
        exec(db, sdb, "ALTER TABLE `" + table + "` ADD COLUMN `" + column + "` " + type);
    }
}
