/*
 * Defines the concrete database behind the DAO interfaces. It creates twenty-two data tables and
 * two views on a fresh file, checks an existing file against the same schema after migrations, and
 * sets up change tracking that maps each view to the tables it reads. It can also wipe every
 * table, and it hands out one lazily built DAO per interface. When the helper from
 * createOpenHelper opens the file, the delegate callbacks run in the order create or migrate,
 * validate, then open, and onOpen stores the database and starts the invalidation tracker. The
 * CREATE statements, the TableInfo and ViewInfo expectations, and the table lists in
 * dropAllTables, createInvalidationTracker and clearAllTables all describe one schema and must be
 * changed together.
 */
package ir.pelrotro.wave.compose.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the abstract DAO accessors of the same-package RoomDatabase class and relies on its
 * inherited members mCallbacks, mDatabase and internalInitInvalidationTracker. The suppressed
 * warnings cover the raw generic maps and deprecated Room APIs used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDatabase_Impl extends RoomDatabase {
  // Each DAO field starts null and its accessor sets it at most once, under the instance lock.
  // Being volatile, the written reference is seen by threads that read it on the accessor's
  // unlocked fast path.
  private volatile NoteDbDAO _noteDbDAO;

  private volatile CustomerDbDAO _customerDbDAO;

  private volatile EventDbDAO _eventDbDAO;

  private volatile LoanDbDAO _loanDbDAO;

  private volatile PersonalLoanDbDAO _personalLoanDbDAO;

  private volatile CardDbDAO _cardDbDAO;

  private volatile CategoryDAO _categoryDAO;

  private volatile BudgetDbDAO _budgetDbDAO;

  private volatile AnyTransactionDbDAO _anyTransactionDbDAO;

  private volatile PersonalTransactionDbDAO _personalTransactionDbDAO;

  private volatile BankSmsDbDAO _bankSmsDbDAO;

  private volatile ReceiveDbDAO _receiveDbDAO;

  private volatile InvoiceDbDAO _invoiceDbDAO;

  private volatile ExtraDbDAO _extraDbDAO;

  private volatile InoutDbDAO _inoutDbDAO;

  private volatile OtherReportDAO _otherReportDAO;

  private volatile ProductDbDAO _productDbDAO;

  private volatile ProductUnitDAO _productUnitDAO;

  // Builds the RoomOpenHelper callback that carries the create, migrate, validate and open logic.
  // It then asks the configured factory for the SupportSQLiteOpenHelper that actually opens the
  // file.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 48 passed to the delegate is the schema version this code describes. After the delegate
    // come two hash strings: the first is the identity hash and equals the value written into
    // room_master_table in createAllTables; the second fills RoomOpenHelper's legacy hash
    // parameter.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(48) {
      // Runs on a file that has no schema yet, and again after dropAllTables during a destructive
      // migration. Every CREATE TABLE uses IF NOT EXISTS, but the two CREATE VIEW statements do
      // not, so the views must be absent when this runs.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // n_title is the only required column. n_id is AUTOINCREMENT without NOT NULL, which is
        // why its TableInfo entry in onValidateSchema records notNull as false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_notes` (`n_id` INTEGER PRIMARY KEY AUTOINCREMENT, `n_icon_color` INTEGER, `n_isdone` INTEGER, `n_title` TEXT NOT NULL, `n_txt` TEXT, `n_showdate` TEXT, `n_adddate` TEXT, `n_icon_name` TEXT, `n_customer_id` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_note_tags` (`nt_id` INTEGER PRIMARY KEY AUTOINCREMENT, `nt_name` TEXT NOT NULL, `nt_icon` TEXT, `nt_color` INTEGER)");
        // Links tags and notes by rlnt_tag_id and rlnt_note_id. The table has no unique index or
        // foreign key, so the schema itself accepts duplicate pairs and ids that point at removed
        // rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_rl_note_tag` (`rlnt_id` INTEGER PRIMARY KEY AUTOINCREMENT, `rlnt_tag_id` INTEGER NOT NULL, `rlnt_note_id` INTEGER NOT NULL)");
        // loan_recive_amount stores the amount as TEXT with the quoted default '0'. view_all_trans
        // reads this table only for rows whose loan_card_id is not 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_loan` (`loan_id` INTEGER PRIMARY KEY AUTOINCREMENT, `loan_type` TEXT NOT NULL, `loan_reciveDate` TEXT NOT NULL, `loan_lenderType` INTEGER NOT NULL, `loan_lender` TEXT NOT NULL, `loan_card_id` INTEGER, `loan_desc` TEXT, `loan_recive_amount` TEXT NOT NULL DEFAULT '0', `loan_cat_id` INTEGER NOT NULL DEFAULT 1)");
        // installment_loadID holds a tb_loan.loan_id and is the join key in view_all_trans. Only
        // rows with Installment_calculateAstrans = 1 appear in that view, so the default 0 keeps a
        // new installment out until the flag is set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_installment` (`Installment_id` INTEGER PRIMARY KEY AUTOINCREMENT, `installment_number` INTEGER NOT NULL, `Installment_payDate` TEXT, `Installment_maturityDate` TEXT NOT NULL, `Installment_amount` TEXT NOT NULL, `Installment_paystatus` INTEGER NOT NULL DEFAULT 0, `Installment_desc` TEXT, `installment_loadID` INTEGER NOT NULL, `Installment_payedCard_id` INTEGER NOT NULL DEFAULT -1, `Installment_calculateAstrans` INTEGER NOT NULL DEFAULT 0, `Installment_catID` INTEGER NOT NULL DEFAULT 1)");
        // Unlike most keys in this schema, bn_id is declared NOT NULL. Its TableInfo entry
        // therefore records notNull as true.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_bank_sms_number` (`bn_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bn_number` TEXT NOT NULL, `bn_name` TEXT NOT NULL)");
        // trans_type defaults to the text '+'. msg_timestamp and msg_delete_at are INTEGER
        // columns, while date, time and price are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_banksms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `time` TEXT, `trans_type` TEXT DEFAULT '+', `price` TEXT, `bank_name` TEXT, `msg_txt` TEXT, `msg_timestamp` INTEGER, `msg_delete_at` INTEGER)");
        // The bankName default is a quoted literal written with unicode escapes. Its TableInfo
        // entry must repeat the same quoted text for validation to pass. cardOrder defaults to 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_creditcard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `card_number` TEXT NOT NULL, `cvv2` INTEGER NOT NULL, `expire_date` TEXT, `pass` TEXT, `accountnumber` TEXT, `frstSharj` TEXT DEFAULT '0', `haveDasteChk` INTEGER NOT NULL DEFAULT 1, `shaba` TEXT, `bankName` TEXT NOT NULL DEFAULT '\u062f\u06cc\u06af\u0631', `cardOrder` INTEGER NOT NULL DEFAULT 0)");
        // category_fatherCatID defaults to 1. The category columns of other tables (loan_cat_id,
        // Installment_catID, PInstallment_catID, ploan_catID, bdgt_cat_id, rcv_cat_id, cat_id)
        // also default to 1, so a row inserted without a category stores 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_cat` (`category_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_name` TEXT NOT NULL, `category_forCosts` INTEGER NOT NULL DEFAULT 1, `category_forIncoms` INTEGER NOT NULL DEFAULT 1, `category_fatherCatID` INTEGER NOT NULL DEFAULT 1, `category_icon_name` TEXT, `category_icon_color` INTEGER, `category_catOrder` INTEGER NOT NULL DEFAULT 0)");
        // ploan_give_loan has no default, and view_all_trans uses it to choose the sign of both
        // the loan and its installments. ploan_return_date may be NULL, and a NULL here becomes
        // the loan's t_final_date in the view.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_personal_loan` (`ploan_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ploan_give_loan` INTEGER NOT NULL, `ploan_type` TEXT NOT NULL, `ploan_value` TEXT NOT NULL, `ploan_img_adrs` TEXT, `ploan_from_type` INTEGER NOT NULL DEFAULT 0, `ploan_from_to` TEXT NOT NULL, `ploan_date` TEXT NOT NULL, `ploan_return_date` TEXT, `ploan_return_status` INTEGER, `ploan_desc` TEXT, `ploan_calculateAstrans` INTEGER NOT NULL DEFAULT 0, `ploan_catID` INTEGER NOT NULL DEFAULT 1, `ploan_payedCard_id` INTEGER NOT NULL DEFAULT -1)");
        // PInstallment_ploanID joins to tb_personal_loan.ploan_id in view_all_trans.
        // PInstallment_payedCard_id defaults to -1, like the other paid-card columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_ploan_installment` (`PInstallment_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PInstallment_payDate` TEXT NOT NULL, `PInstallment_amount` TEXT NOT NULL, `PInstallment_desc` TEXT, `PInstallment_ploanID` INTEGER NOT NULL, `PInstallment_payedCard_id` INTEGER NOT NULL DEFAULT -1, `PInstallment_calculateAstrans` INTEGER NOT NULL DEFAULT 0, `PInstallment_catID` INTEGER NOT NULL DEFAULT 1)");
        // bdgt_mode is required and has no default, so every insert must supply it. bdgt_amount
        // keeps the amount as TEXT with the default '0'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_budget` (`bdgt_id` INTEGER PRIMARY KEY AUTOINCREMENT, `bdgt_cat_id` INTEGER NOT NULL DEFAULT 1, `bdgt_card_id` INTEGER NOT NULL DEFAULT -1, `bdgt_amount` TEXT NOT NULL DEFAULT '0', `bdgt_mode` INTEGER NOT NULL, `bdgt_desc` TEXT, `bdgt_from_date` TEXT, `bdgt_to_date` TEXT, `bdgt_is_archive` INTEGER NOT NULL DEFAULT 0, `bdgt_is_fav` INTEGER NOT NULL DEFAULT 0)");
        // rcv_type chooses which date and time the view reports: 1 takes rcv_added_date and
        // rcv_added_time, and any other value takes the check date and time. rcv_invoice_id
        // defaults to -1 and links a receipt to tb_factor.id in view_invoice_with_remain.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_revice` (`rcv_id` INTEGER PRIMARY KEY AUTOINCREMENT, `rcv_type` INTEGER NOT NULL DEFAULT 1, `rcv_invoice_id` INTEGER NOT NULL DEFAULT -1, `rcv_status` INTEGER NOT NULL DEFAULT 0, `rcv_is_recive` INTEGER NOT NULL DEFAULT 1, `rcv_check_number` TEXT NOT NULL DEFAULT '', `rcv_added_date` TEXT NOT NULL, `rcv_added_time` TEXT NOT NULL DEFAULT '00:00', `rcv_rec_check_date` TEXT NOT NULL, `rcv_rec_check_time` TEXT NOT NULL DEFAULT '00:00', `rcv_desc` TEXT, `rcv_price` TEXT NOT NULL, `rcv_card_id` INTEGER NOT NULL DEFAULT 1, `rcv_cat_id` INTEGER NOT NULL DEFAULT 1, `rcv_customer_id` TEXT)");
        // trans_type is free text. In view_all_trans, a value matching FROM:% gets a '+' suffix,
        // one matching TO:% gets '-', and any other value gets no suffix.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `card_id` INTEGER NOT NULL, `cat_id` INTEGER NOT NULL DEFAULT 1, `price` TEXT NOT NULL, `desc` TEXT, `trans_type` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL)");
        // Only customer_id and date are NOT NULL. discount, transportCost and Maliat are TEXT
        // amounts that view_invoice_with_remain combines after turning NULL into 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_factor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `customer_id` INTEGER NOT NULL DEFAULT -1, `customer_name` TEXT, `date` TEXT NOT NULL, `desc` TEXT, `extra` TEXT, `beyane` TEXT DEFAULT '0', `transportCost` TEXT DEFAULT '0', `Maliat` TEXT DEFAULT '0', `discount` TEXT DEFAULT '0', `bedehkar` TEXT DEFAULT '0', `pay_status` INTEGER DEFAULT 0, `pay_type` INTEGER DEFAULT -1, `isInvoice` INTEGER DEFAULT 0, `invoiceTime` TEXT DEFAULT '0', `isSell_factor` INTEGER DEFAULT 1, `factor_number` TEXT, `time` TEXT DEFAULT '00:00', `visitor_id` INTEGER DEFAULT 0)");
        // factor_id links each row to tb_factor.id. The invoice view multiplies equivalentOrgUnit
        // by vahed_price_w_takhfif per row; both are TEXT, and SQLite converts them to numbers for
        // the product.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_factor_row` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `factor_id` INTEGER NOT NULL, `metraj` TEXT NOT NULL, `vahed` TEXT NOT NULL, `vahed_price` TEXT NOT NULL, `title` TEXT NOT NULL, `extra` TEXT, `product_id` INTEGER NOT NULL DEFAULT -1, `Is_returned` INTEGER NOT NULL DEFAULT 0, `cal_in_Inventory` INTEGER NOT NULL DEFAULT 0, `vahed_price_w_takhfif` TEXT NOT NULL, `equivalentOrgUnit` TEXT NOT NULL, `desc` TEXT)");
        // inout_id is declared NOT NULL. inout_is_input is a required INTEGER flag with no
        // default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_inout_prd` (`inout_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inout_prd_id` INTEGER NOT NULL, `inout_amount` TEXT NOT NULL, `inout_is_input` INTEGER NOT NULL, `inout_desc` TEXT, `inout_date` TEXT NOT NULL, `inout_time` TEXT NOT NULL)");
        // Every column except the key accepts NULL. isBuyer and isSeller default to 1, isVisitor
        // to 0, and frst_cash to the text '0'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_customer` (`c_id` INTEGER PRIMARY KEY AUTOINCREMENT, `subscriptCode` TEXT, `name` TEXT, `father` TEXT, `meliCode` TEXT, `adrs1` TEXT, `adrs2` TEXT, `tel1` TEXT, `tel2` TEXT, `fax` TEXT, `mail` TEXT, `birthDate` TEXT, `accountnumber` TEXT, `economicnumbers` TEXT, `registrationnumber` TEXT, `showName` TEXT, `jobTitle` TEXT, `shopName` TEXT, `loc1` TEXT, `loc2` TEXT, `isBuyer` INTEGER DEFAULT 1, `isSeller` INTEGER DEFAULT 1, `isVisitor` INTEGER DEFAULT 0, `frst_cash` TEXT DEFAULT '0', `website` TEXT, `picAdrs` TEXT)");
        // price_prd_id holds a product id with no default. price_price and price_def_discount
        // default to '0', and price_level defaults to 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_prd_price` (`price_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `price_prd_id` INTEGER NOT NULL, `price_price` TEXT NOT NULL DEFAULT '0', `price_type` TEXT NOT NULL, `price_level` INTEGER NOT NULL DEFAULT 1, `price_def_discount` TEXT NOT NULL DEFAULT '0')");
        // id is declared NOT NULL. pcat_id defaults to -1, p_type to 1, and both inventory columns
        // to 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `img_adrs` TEXT, `desc` TEXT, `vahed` TEXT NOT NULL, `pcat_id` INTEGER NOT NULL DEFAULT -1, `frst_Inventory` INTEGER NOT NULL DEFAULT 0, `barcode` TEXT, `LessInventory` INTEGER NOT NULL DEFAULT 0, `shortcode` TEXT, `secondaryUnit` TEXT, `secUnitEquivalentOrgUnit` TEXT, `p_type` INTEGER NOT NULL DEFAULT 1)");
        // pcat_icon and pcat_color have fixed defaults. The color default is a negative INTEGER
        // literal that its TableInfo entry must repeat as identical text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_product_cat` (`pcat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pcat_name` TEXT NOT NULL, `pcat_icon` TEXT NOT NULL DEFAULT 'ic_prds', `pcat_color` INTEGER NOT NULL DEFAULT -11125120)");
        // sort and isdef default to 0. name is the only required column without a default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_units` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sort` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `isdef` INTEGER NOT NULL DEFAULT 0, `extra` TEXT)");
        // Merges six sources with UNION ALL into one layout (t_id, t_time, t_card_id, t_cat_id,
        // t_start_date, t_final_date, t_type, t_price, t_revice_status, t_desc). Duplicates are
        // kept, and t_id is unique only within one source. t_type is a source tag plus a sign: a
        // tb_transaction row with trans_type 'TO:5' yields 'transTO:5-', and a tb_revice row with
        // rcv_type 2 and rcv_is_recive 0 yields 'rcv2-'. Rows are sorted by t_final_date, then
        // t_time, both descending and compared as text.
        _db.execSQL("CREATE VIEW `view_all_trans` AS Select * from (\n       SELECT tb_transaction.id as t_id,time as t_time ,card_id as t_card_id,cat_id as t_cat_id,date as t_start_date,date as t_final_date,       \"trans\" || trans_type  || (CASE WHEN trans_type like \"FROM:%\"  THEN \"+\"  WHEN trans_type like \"TO:%\"  THEN \"-\"   ELSE  \"\" END)  as t_type ,price as t_price,null as t_revice_status,desc as t_desc FROM  tb_transaction        UNION ALL\n       select rcv_id as t_id,(CASE WHEN rcv_type==1  THEN rcv_added_time ELSE rcv_rec_check_time END) as t_time,rcv_card_id as t_card_id,rcv_cat_id as t_cat_id,       rcv_added_date as t_start_date,(CASE WHEN rcv_type==1  THEN rcv_added_date ELSE rcv_rec_check_date END) as t_final_date,\"rcv\" || rcv_type || (CASE WHEN rcv_is_recive==1  THEN \"+\" ELSE \"-\" END) as t_type ,rcv_price as t_price,rcv_status as t_revice_status,(CASE WHEN rcv_type=2  THEN \" \u0634\u0645\u0627\u0631\u0647 \u0686\u06a9 : \" || rcv_check_number || \" - \" ELSE \"\" END)  || rcv_desc as t_desc from tb_revice  \n       UNION ALL\n       select  Installment_id as t_id,null as t_time,Installment_payedCard_id  as t_card_id,Installment_catID  as t_cat_id,Installment_maturityDate as t_start_date,       Installment_payDate as t_final_date,\"installment-\" as t_type ,Installment_amount as t_price,null as t_revice_status,\"\u0642\u0633\u0637 \"||installment_number||\" \u0627\u0632 \"|| loan_type || \" - \" || Installment_desc as t_desc        from tb_installment  INNER JOIN  tb_loan ON loan_id=installment_loadID where Installment_calculateAstrans = 1 \n       UNION ALL\n       select  loan_id as t_id,null as t_time,loan_card_id as t_card_id,loan_cat_id as t_cat_id,        loan_reciveDate as t_start_date,loan_reciveDate as t_final_date ,\"loan+\" as t_type ,       loan_recive_amount as t_price,null as t_revice_status,       loan_type ||\" - \"|| loan_desc as t_desc from tb_loan where  loan_card_id != 0        UNION ALL\n       select  PInstallment_id as t_id,null as t_time,PInstallment_payedCard_id as t_card_id,PInstallment_catID as t_cat_id,PInstallment_payDate as t_start_date,       PInstallment_payDate as t_final_date,\"pinstallment\"|| (CASE WHEN ploan_give_loan=1  THEN \"+\" ELSE \"-\" END) as t_type ,PInstallment_amount as t_price,       null as t_revice_status,\"\u0642\u0633\u0637 \u0642\u0631\u0636 - \" || PInstallment_desc as t_desc   from tb_ploan_installment  INNER JOIN  tb_personal_loan ON ploan_id=PInstallment_ploanID  where PInstallment_calculateAstrans = 1       UNION ALL\n       select  ploan_id as t_id,null as t_time,ploan_payedCard_id  as t_card_id,ploan_catID as t_cat_id,        ploan_date as t_start_date,ploan_return_date as t_final_date ,\"ploan\"|| (CASE WHEN ploan_give_loan=0  THEN \"+\" ELSE \"-\" END) as t_type ,       ploan_value as t_price,null as t_revice_status,        \"\u0642\u0631\u0636 - \" || ploan_desc as t_desc from tb_personal_loan  where ploan_calculateAstrans = 1         ) ORDER BY t_final_date DESC,t_time DESC");
        // For each tb_factor row, sum is the row total minus discount plus transportCost plus
        // Maliat, with NULL read as 0. receive is the negated total of rcv_price over receipts
        // whose rcv_invoice_id equals the invoice id. Example: rows 2×100 and 1×50 give 250; with
        // discount 10, transport 5 and Maliat 0, sum is 245. Receipts of 100 and 45 make receive
        // -145, so sum plus receive is 100.
        _db.execSQL("CREATE VIEW `view_invoice_with_remain` AS Select f.id as invoice_id,f.customer_id,f.visitor_id, ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0) sum, -ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0) receive from tb_factor f");
        // Holds the identity hash that RoomOpenHelper checks on every open. INSERT OR REPLACE with
        // a fixed id keeps the table to a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash string passed to RoomOpenHelper. Opening a file
        // whose stored hash matches neither given hash fails instead of reading a mismatched
        // schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b312e93c21bca299495350aef347ba54')");
      }

      // Used for destructive migration: it removes every data table and both views, then notifies
      // each registered callback. The drop order among tables does not matter because no table
      // declares foreign keys. room_master_table is not dropped; createAllTables later overwrites
      // its row.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tb_notes`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_note_tags`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_rl_note_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_loan`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_installment`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_bank_sms_number`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_banksms`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_creditcard`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_cat`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_personal_loan`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_ploan_installment`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_budget`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_revice`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_transaction`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_factor`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_factor_row`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_inout_prd`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_customer`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_prd_price`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_product`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_product_cat`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_units`");
        // The views must be gone before createAllTables runs again, because their CREATE VIEW
        // statements lack IF NOT EXISTS. SQLite allows a view to outlive its base tables until it
        // is dropped here.
        _db.execSQL("DROP VIEW IF EXISTS `view_all_trans`");
        _db.execSQL("DROP VIEW IF EXISTS `view_invoice_with_remain`");
        // mCallbacks is inherited and may be null when no callback was registered. Looping by
        // index calls each callback once, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a fresh file. It creates nothing itself and only passes the
      // new database to each registered callback's onCreate.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the open database and prepares invalidation tracking before the user callbacks run.
      // A callback that queries or registers observers therefore meets an already prepared
      // tracker.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Sets up the tracker on this connection, using the table names and view map returned by
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes FTS content sync triggers through DBUtil. No
      // table here is an FTS table, so onPostMigrate has nothing to rebuild.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty on purpose: without FTS tables, no triggers need restoring after migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and view in the same order as createAllTables. It
      // compares each one with the live file and returns at the first mismatch. RoomOpenHelper
      // calls this after migrations, and a false result stops the open with a message that holds
      // both descriptions.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // The map capacity equals the column count. Each key must equal its column's name, because
        // TableInfo compares whole column maps.
        final HashMap<String, TableInfo.Column> _columnsTbNotes = new HashMap<String, TableInfo.Column>(9);
        // The Column arguments are name, declared type, notNull, primary key position (1 for the
        // key, 0 otherwise), default SQL text and origin. n_id is nullable here because its CREATE
        // clause omits NOT NULL.
        _columnsTbNotes.put("n_id", new TableInfo.Column("n_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNotes.put("n_icon_color", new TableInfo.Column("n_icon_color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNotes.put("n_isdone", new TableInfo.Column("n_isdone", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNotes.put("n_title", new TableInfo.Column("n_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNotes.put("n_txt", new TableInfo.Column("n_txt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNotes.put("n_showdate", new TableInfo.Column("n_showdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNotes.put("n_adddate", new TableInfo.Column("n_adddate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNotes.put("n_icon_name", new TableInfo.Column("n_icon_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNotes.put("n_customer_id", new TableInfo.Column("n_customer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table declares foreign keys or indices, so both sets stay empty. Adding either to a
        // CREATE statement needs a matching entry here, or validation fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbNotes = new TableInfo("tb_notes", _columnsTbNotes, _foreignKeysTbNotes, _indicesTbNotes);
        // TableInfo.read inspects the live table. A missing table yields no columns, which never
        // equals the expected description.
        final TableInfo _existingTbNotes = TableInfo.read(_db, "tb_notes");
        // Equality covers the table name, columns, foreign keys and indices. Any difference in
        // type text, nullability, key position or default text fails the check.
        if (!_infoTbNotes.equals(_existingTbNotes)) {
          // The message names the table and the entity class it maps to, then prints both
          // descriptions, so the differing column can be read from the failure.
          return new RoomOpenHelper.ValidationResult(false, "tb_notes(ir.pelrotro.wave.compose.model.common.Note).\n"
                  + " Expected:\n" + _infoTbNotes + "\n"
                  + " Found:\n" + _existingTbNotes);
        }
        // Same pattern for tb_note_tags, where only nt_name is required.
        final HashMap<String, TableInfo.Column> _columnsTbNoteTags = new HashMap<String, TableInfo.Column>(4);
        _columnsTbNoteTags.put("nt_id", new TableInfo.Column("nt_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNoteTags.put("nt_name", new TableInfo.Column("nt_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNoteTags.put("nt_icon", new TableInfo.Column("nt_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNoteTags.put("nt_color", new TableInfo.Column("nt_color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbNoteTags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbNoteTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbNoteTags = new TableInfo("tb_note_tags", _columnsTbNoteTags, _foreignKeysTbNoteTags, _indicesTbNoteTags);
        final TableInfo _existingTbNoteTags = TableInfo.read(_db, "tb_note_tags");
        if (!_infoTbNoteTags.equals(_existingTbNoteTags)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_note_tags(ir.pelrotro.wave.compose.model.common.Tag).\n"
                  + " Expected:\n" + _infoTbNoteTags + "\n"
                  + " Found:\n" + _existingTbNoteTags);
        }
        // Both link columns are notNull true, mirroring NOT NULL in their CREATE statement. The
        // key itself stays nullable.
        final HashMap<String, TableInfo.Column> _columnsTbRlNoteTag = new HashMap<String, TableInfo.Column>(3);
        _columnsTbRlNoteTag.put("rlnt_id", new TableInfo.Column("rlnt_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRlNoteTag.put("rlnt_tag_id", new TableInfo.Column("rlnt_tag_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRlNoteTag.put("rlnt_note_id", new TableInfo.Column("rlnt_note_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbRlNoteTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbRlNoteTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbRlNoteTag = new TableInfo("tb_rl_note_tag", _columnsTbRlNoteTag, _foreignKeysTbRlNoteTag, _indicesTbRlNoteTag);
        final TableInfo _existingTbRlNoteTag = TableInfo.read(_db, "tb_rl_note_tag");
        if (!_infoTbRlNoteTag.equals(_existingTbRlNoteTag)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_rl_note_tag(ir.pelrotro.wave.compose.model.common.RelationNoteTag).\n"
                  + " Expected:\n" + _infoTbRlNoteTag + "\n"
                  + " Found:\n" + _existingTbRlNoteTag);
        }
        // Defaults are compared as text: loan_recive_amount must keep the quoted '0' and
        // loan_cat_id the bare 1, exactly as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTbLoan = new HashMap<String, TableInfo.Column>(9);
        _columnsTbLoan.put("loan_id", new TableInfo.Column("loan_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLoan.put("loan_type", new TableInfo.Column("loan_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLoan.put("loan_reciveDate", new TableInfo.Column("loan_reciveDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLoan.put("loan_lenderType", new TableInfo.Column("loan_lenderType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLoan.put("loan_lender", new TableInfo.Column("loan_lender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLoan.put("loan_card_id", new TableInfo.Column("loan_card_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLoan.put("loan_desc", new TableInfo.Column("loan_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLoan.put("loan_recive_amount", new TableInfo.Column("loan_recive_amount", "TEXT", true, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLoan.put("loan_cat_id", new TableInfo.Column("loan_cat_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbLoan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbLoan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbLoan = new TableInfo("tb_loan", _columnsTbLoan, _foreignKeysTbLoan, _indicesTbLoan);
        final TableInfo _existingTbLoan = TableInfo.read(_db, "tb_loan");
        if (!_infoTbLoan.equals(_existingTbLoan)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_loan(ir.pelrotro.wave.compose.model.personal.Loan).\n"
                  + " Expected:\n" + _infoTbLoan + "\n"
                  + " Found:\n" + _existingTbLoan);
        }
        // Four defaults here are bare numbers: Installment_paystatus 0, Installment_payedCard_id
        // -1, Installment_calculateAstrans 0 and Installment_catID 1. installment_number is
        // required and has none.
        final HashMap<String, TableInfo.Column> _columnsTbInstallment = new HashMap<String, TableInfo.Column>(11);
        _columnsTbInstallment.put("Installment_id", new TableInfo.Column("Installment_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInstallment.put("installment_number", new TableInfo.Column("installment_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInstallment.put("Installment_payDate", new TableInfo.Column("Installment_payDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInstallment.put("Installment_maturityDate", new TableInfo.Column("Installment_maturityDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInstallment.put("Installment_amount", new TableInfo.Column("Installment_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInstallment.put("Installment_paystatus", new TableInfo.Column("Installment_paystatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInstallment.put("Installment_desc", new TableInfo.Column("Installment_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInstallment.put("installment_loadID", new TableInfo.Column("installment_loadID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInstallment.put("Installment_payedCard_id", new TableInfo.Column("Installment_payedCard_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInstallment.put("Installment_calculateAstrans", new TableInfo.Column("Installment_calculateAstrans", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInstallment.put("Installment_catID", new TableInfo.Column("Installment_catID", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbInstallment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbInstallment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbInstallment = new TableInfo("tb_installment", _columnsTbInstallment, _foreignKeysTbInstallment, _indicesTbInstallment);
        final TableInfo _existingTbInstallment = TableInfo.read(_db, "tb_installment");
        if (!_infoTbInstallment.equals(_existingTbInstallment)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_installment(ir.pelrotro.wave.compose.model.personal.Installment).\n"
                  + " Expected:\n" + _infoTbInstallment + "\n"
                  + " Found:\n" + _existingTbInstallment);
        }
        // bn_id is notNull true because its CREATE clause says NOT NULL. Changing that clause on
        // one side only would fail this comparison.
        final HashMap<String, TableInfo.Column> _columnsTbBankSmsNumber = new HashMap<String, TableInfo.Column>(3);
        _columnsTbBankSmsNumber.put("bn_id", new TableInfo.Column("bn_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBankSmsNumber.put("bn_number", new TableInfo.Column("bn_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBankSmsNumber.put("bn_name", new TableInfo.Column("bn_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbBankSmsNumber = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbBankSmsNumber = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbBankSmsNumber = new TableInfo("tb_bank_sms_number", _columnsTbBankSmsNumber, _foreignKeysTbBankSmsNumber, _indicesTbBankSmsNumber);
        final TableInfo _existingTbBankSmsNumber = TableInfo.read(_db, "tb_bank_sms_number");
        if (!_infoTbBankSmsNumber.equals(_existingTbBankSmsNumber)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_bank_sms_number(ir.pelrotro.wave.compose.model.common.BankSmsNumber).\n"
                  + " Expected:\n" + _infoTbBankSmsNumber + "\n"
                  + " Found:\n" + _existingTbBankSmsNumber);
        }
        // The trans_type default is the quoted text '+', so it appears here with its single
        // quotes.
        final HashMap<String, TableInfo.Column> _columnsTbBanksms = new HashMap<String, TableInfo.Column>(9);
        _columnsTbBanksms.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBanksms.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBanksms.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBanksms.put("trans_type", new TableInfo.Column("trans_type", "TEXT", false, 0, "'+'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBanksms.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBanksms.put("bank_name", new TableInfo.Column("bank_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBanksms.put("msg_txt", new TableInfo.Column("msg_txt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBanksms.put("msg_timestamp", new TableInfo.Column("msg_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBanksms.put("msg_delete_at", new TableInfo.Column("msg_delete_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbBanksms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbBanksms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbBanksms = new TableInfo("tb_banksms", _columnsTbBanksms, _foreignKeysTbBanksms, _indicesTbBanksms);
        final TableInfo _existingTbBanksms = TableInfo.read(_db, "tb_banksms");
        if (!_infoTbBanksms.equals(_existingTbBanksms)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_banksms(ir.pelrotro.wave.compose.model.common.BankSms).\n"
                  + " Expected:\n" + _infoTbBanksms + "\n"
                  + " Found:\n" + _existingTbBanksms);
        }
        // Twelve columns. The escaped bankName default must match the CREATE text character for
        // character.
        final HashMap<String, TableInfo.Column> _columnsTbCreditcard = new HashMap<String, TableInfo.Column>(12);
        _columnsTbCreditcard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCreditcard.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCreditcard.put("card_number", new TableInfo.Column("card_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCreditcard.put("cvv2", new TableInfo.Column("cvv2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCreditcard.put("expire_date", new TableInfo.Column("expire_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCreditcard.put("pass", new TableInfo.Column("pass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCreditcard.put("accountnumber", new TableInfo.Column("accountnumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCreditcard.put("frstSharj", new TableInfo.Column("frstSharj", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCreditcard.put("haveDasteChk", new TableInfo.Column("haveDasteChk", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCreditcard.put("shaba", new TableInfo.Column("shaba", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCreditcard.put("bankName", new TableInfo.Column("bankName", "TEXT", true, 0, "'\u062f\u06cc\u06af\u0631'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCreditcard.put("cardOrder", new TableInfo.Column("cardOrder", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCreditcard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCreditcard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCreditcard = new TableInfo("tb_creditcard", _columnsTbCreditcard, _foreignKeysTbCreditcard, _indicesTbCreditcard);
        final TableInfo _existingTbCreditcard = TableInfo.read(_db, "tb_creditcard");
        if (!_infoTbCreditcard.equals(_existingTbCreditcard)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_creditcard(ir.pelrotro.wave.compose.model.common.Card).\n"
                  + " Expected:\n" + _infoTbCreditcard + "\n"
                  + " Found:\n" + _existingTbCreditcard);
        }
        // category_forCosts, category_forIncoms and category_fatherCatID all default to 1, and
        // category_catOrder to 0.
        final HashMap<String, TableInfo.Column> _columnsTbCat = new HashMap<String, TableInfo.Column>(8);
        _columnsTbCat.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCat.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCat.put("category_forCosts", new TableInfo.Column("category_forCosts", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCat.put("category_forIncoms", new TableInfo.Column("category_forIncoms", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCat.put("category_fatherCatID", new TableInfo.Column("category_fatherCatID", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCat.put("category_icon_name", new TableInfo.Column("category_icon_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCat.put("category_icon_color", new TableInfo.Column("category_icon_color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCat.put("category_catOrder", new TableInfo.Column("category_catOrder", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCat = new TableInfo("tb_cat", _columnsTbCat, _foreignKeysTbCat, _indicesTbCat);
        final TableInfo _existingTbCat = TableInfo.read(_db, "tb_cat");
        if (!_infoTbCat.equals(_existingTbCat)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_cat(ir.pelrotro.wave.compose.model.common.Category).\n"
                  + " Expected:\n" + _infoTbCat + "\n"
                  + " Found:\n" + _existingTbCat);
        }
        // Fourteen columns. ploan_give_loan is required without a default, and view_all_trans
        // derives its signs from it.
        final HashMap<String, TableInfo.Column> _columnsTbPersonalLoan = new HashMap<String, TableInfo.Column>(14);
        _columnsTbPersonalLoan.put("ploan_id", new TableInfo.Column("ploan_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPersonalLoan.put("ploan_give_loan", new TableInfo.Column("ploan_give_loan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPersonalLoan.put("ploan_type", new TableInfo.Column("ploan_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPersonalLoan.put("ploan_value", new TableInfo.Column("ploan_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPersonalLoan.put("ploan_img_adrs", new TableInfo.Column("ploan_img_adrs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPersonalLoan.put("ploan_from_type", new TableInfo.Column("ploan_from_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPersonalLoan.put("ploan_from_to", new TableInfo.Column("ploan_from_to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPersonalLoan.put("ploan_date", new TableInfo.Column("ploan_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPersonalLoan.put("ploan_return_date", new TableInfo.Column("ploan_return_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPersonalLoan.put("ploan_return_status", new TableInfo.Column("ploan_return_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPersonalLoan.put("ploan_desc", new TableInfo.Column("ploan_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPersonalLoan.put("ploan_calculateAstrans", new TableInfo.Column("ploan_calculateAstrans", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPersonalLoan.put("ploan_catID", new TableInfo.Column("ploan_catID", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPersonalLoan.put("ploan_payedCard_id", new TableInfo.Column("ploan_payedCard_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbPersonalLoan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbPersonalLoan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbPersonalLoan = new TableInfo("tb_personal_loan", _columnsTbPersonalLoan, _foreignKeysTbPersonalLoan, _indicesTbPersonalLoan);
        final TableInfo _existingTbPersonalLoan = TableInfo.read(_db, "tb_personal_loan");
        if (!_infoTbPersonalLoan.equals(_existingTbPersonalLoan)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_personal_loan(ir.pelrotro.wave.compose.model.personal.PersonalLoan).\n"
                  + " Expected:\n" + _infoTbPersonalLoan + "\n"
                  + " Found:\n" + _existingTbPersonalLoan);
        }
        // Eight columns. PInstallment_payDate is required here, unlike Installment_payDate in
        // tb_installment.
        final HashMap<String, TableInfo.Column> _columnsTbPloanInstallment = new HashMap<String, TableInfo.Column>(8);
        _columnsTbPloanInstallment.put("PInstallment_id", new TableInfo.Column("PInstallment_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPloanInstallment.put("PInstallment_payDate", new TableInfo.Column("PInstallment_payDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPloanInstallment.put("PInstallment_amount", new TableInfo.Column("PInstallment_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPloanInstallment.put("PInstallment_desc", new TableInfo.Column("PInstallment_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPloanInstallment.put("PInstallment_ploanID", new TableInfo.Column("PInstallment_ploanID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPloanInstallment.put("PInstallment_payedCard_id", new TableInfo.Column("PInstallment_payedCard_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPloanInstallment.put("PInstallment_calculateAstrans", new TableInfo.Column("PInstallment_calculateAstrans", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPloanInstallment.put("PInstallment_catID", new TableInfo.Column("PInstallment_catID", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbPloanInstallment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbPloanInstallment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbPloanInstallment = new TableInfo("tb_ploan_installment", _columnsTbPloanInstallment, _foreignKeysTbPloanInstallment, _indicesTbPloanInstallment);
        final TableInfo _existingTbPloanInstallment = TableInfo.read(_db, "tb_ploan_installment");
        if (!_infoTbPloanInstallment.equals(_existingTbPloanInstallment)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_ploan_installment(ir.pelrotro.wave.compose.model.personal.PersonalInstallment).\n"
                  + " Expected:\n" + _infoTbPloanInstallment + "\n"
                  + " Found:\n" + _existingTbPloanInstallment);
        }
        // bdgt_mode is the only required column without a default. bdgt_card_id defaults to -1.
        final HashMap<String, TableInfo.Column> _columnsTbBudget = new HashMap<String, TableInfo.Column>(10);
        _columnsTbBudget.put("bdgt_id", new TableInfo.Column("bdgt_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBudget.put("bdgt_cat_id", new TableInfo.Column("bdgt_cat_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBudget.put("bdgt_card_id", new TableInfo.Column("bdgt_card_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBudget.put("bdgt_amount", new TableInfo.Column("bdgt_amount", "TEXT", true, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBudget.put("bdgt_mode", new TableInfo.Column("bdgt_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBudget.put("bdgt_desc", new TableInfo.Column("bdgt_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBudget.put("bdgt_from_date", new TableInfo.Column("bdgt_from_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBudget.put("bdgt_to_date", new TableInfo.Column("bdgt_to_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBudget.put("bdgt_is_archive", new TableInfo.Column("bdgt_is_archive", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBudget.put("bdgt_is_fav", new TableInfo.Column("bdgt_is_fav", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbBudget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbBudget = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbBudget = new TableInfo("tb_budget", _columnsTbBudget, _foreignKeysTbBudget, _indicesTbBudget);
        final TableInfo _existingTbBudget = TableInfo.read(_db, "tb_budget");
        if (!_infoTbBudget.equals(_existingTbBudget)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_budget(ir.pelrotro.wave.compose.model.personal.Budget).\n"
                  + " Expected:\n" + _infoTbBudget + "\n"
                  + " Found:\n" + _existingTbBudget);
        }
        // Fifteen columns. rcv_check_number defaults to the empty quoted literal, and
        // rcv_customer_id is declared as TEXT.
        final HashMap<String, TableInfo.Column> _columnsTbRevice = new HashMap<String, TableInfo.Column>(15);
        _columnsTbRevice.put("rcv_id", new TableInfo.Column("rcv_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRevice.put("rcv_type", new TableInfo.Column("rcv_type", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRevice.put("rcv_invoice_id", new TableInfo.Column("rcv_invoice_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRevice.put("rcv_status", new TableInfo.Column("rcv_status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRevice.put("rcv_is_recive", new TableInfo.Column("rcv_is_recive", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRevice.put("rcv_check_number", new TableInfo.Column("rcv_check_number", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRevice.put("rcv_added_date", new TableInfo.Column("rcv_added_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRevice.put("rcv_added_time", new TableInfo.Column("rcv_added_time", "TEXT", true, 0, "'00:00'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRevice.put("rcv_rec_check_date", new TableInfo.Column("rcv_rec_check_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRevice.put("rcv_rec_check_time", new TableInfo.Column("rcv_rec_check_time", "TEXT", true, 0, "'00:00'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRevice.put("rcv_desc", new TableInfo.Column("rcv_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRevice.put("rcv_price", new TableInfo.Column("rcv_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRevice.put("rcv_card_id", new TableInfo.Column("rcv_card_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRevice.put("rcv_cat_id", new TableInfo.Column("rcv_cat_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRevice.put("rcv_customer_id", new TableInfo.Column("rcv_customer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbRevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbRevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbRevice = new TableInfo("tb_revice", _columnsTbRevice, _foreignKeysTbRevice, _indicesTbRevice);
        final TableInfo _existingTbRevice = TableInfo.read(_db, "tb_revice");
        if (!_infoTbRevice.equals(_existingTbRevice)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_revice(ir.pelrotro.wave.compose.model.business.Receive).\n"
                  + " Expected:\n" + _infoTbRevice + "\n"
                  + " Found:\n" + _existingTbRevice);
        }
        // card_id is required with no default, while cat_id defaults to 1.
        final HashMap<String, TableInfo.Column> _columnsTbTransaction = new HashMap<String, TableInfo.Column>(8);
        _columnsTbTransaction.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransaction.put("card_id", new TableInfo.Column("card_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransaction.put("cat_id", new TableInfo.Column("cat_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransaction.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransaction.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransaction.put("trans_type", new TableInfo.Column("trans_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransaction.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransaction.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbTransaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbTransaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbTransaction = new TableInfo("tb_transaction", _columnsTbTransaction, _foreignKeysTbTransaction, _indicesTbTransaction);
        final TableInfo _existingTbTransaction = TableInfo.read(_db, "tb_transaction");
        if (!_infoTbTransaction.equals(_existingTbTransaction)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_transaction(ir.pelrotro.wave.compose.model.personal.PersonalTransaction).\n"
                  + " Expected:\n" + _infoTbTransaction + "\n"
                  + " Found:\n" + _existingTbTransaction);
        }
        // Nineteen columns. Only customer_id and date are notNull; the rest accept NULL, and many
        // have defaults.
        final HashMap<String, TableInfo.Column> _columnsTbFactor = new HashMap<String, TableInfo.Column>(19);
        _columnsTbFactor.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("beyane", new TableInfo.Column("beyane", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("transportCost", new TableInfo.Column("transportCost", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("Maliat", new TableInfo.Column("Maliat", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("discount", new TableInfo.Column("discount", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("bedehkar", new TableInfo.Column("bedehkar", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("pay_status", new TableInfo.Column("pay_status", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("pay_type", new TableInfo.Column("pay_type", "INTEGER", false, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("isInvoice", new TableInfo.Column("isInvoice", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("invoiceTime", new TableInfo.Column("invoiceTime", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("isSell_factor", new TableInfo.Column("isSell_factor", "INTEGER", false, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("factor_number", new TableInfo.Column("factor_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("time", new TableInfo.Column("time", "TEXT", false, 0, "'00:00'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactor.put("visitor_id", new TableInfo.Column("visitor_id", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbFactor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbFactor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbFactor = new TableInfo("tb_factor", _columnsTbFactor, _foreignKeysTbFactor, _indicesTbFactor);
        final TableInfo _existingTbFactor = TableInfo.read(_db, "tb_factor");
        if (!_infoTbFactor.equals(_existingTbFactor)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_factor(ir.pelrotro.wave.compose.model.business.Invoice).\n"
                  + " Expected:\n" + _infoTbFactor + "\n"
                  + " Found:\n" + _existingTbFactor);
        }
        // Thirteen columns. equivalentOrgUnit and vahed_price_w_takhfif, the two factors in the
        // invoice view's total, are both required.
        final HashMap<String, TableInfo.Column> _columnsTbFactorRow = new HashMap<String, TableInfo.Column>(13);
        _columnsTbFactorRow.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactorRow.put("factor_id", new TableInfo.Column("factor_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactorRow.put("metraj", new TableInfo.Column("metraj", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactorRow.put("vahed", new TableInfo.Column("vahed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactorRow.put("vahed_price", new TableInfo.Column("vahed_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactorRow.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactorRow.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactorRow.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactorRow.put("Is_returned", new TableInfo.Column("Is_returned", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactorRow.put("cal_in_Inventory", new TableInfo.Column("cal_in_Inventory", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactorRow.put("vahed_price_w_takhfif", new TableInfo.Column("vahed_price_w_takhfif", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactorRow.put("equivalentOrgUnit", new TableInfo.Column("equivalentOrgUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFactorRow.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbFactorRow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbFactorRow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbFactorRow = new TableInfo("tb_factor_row", _columnsTbFactorRow, _foreignKeysTbFactorRow, _indicesTbFactorRow);
        final TableInfo _existingTbFactorRow = TableInfo.read(_db, "tb_factor_row");
        if (!_infoTbFactorRow.equals(_existingTbFactorRow)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_factor_row(ir.pelrotro.wave.compose.model.business.InvoiceRow).\n"
                  + " Expected:\n" + _infoTbFactorRow + "\n"
                  + " Found:\n" + _existingTbFactorRow);
        }
        // inout_id is notNull true, as its CREATE clause declares NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbInoutPrd = new HashMap<String, TableInfo.Column>(7);
        _columnsTbInoutPrd.put("inout_id", new TableInfo.Column("inout_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInoutPrd.put("inout_prd_id", new TableInfo.Column("inout_prd_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInoutPrd.put("inout_amount", new TableInfo.Column("inout_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInoutPrd.put("inout_is_input", new TableInfo.Column("inout_is_input", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInoutPrd.put("inout_desc", new TableInfo.Column("inout_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInoutPrd.put("inout_date", new TableInfo.Column("inout_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbInoutPrd.put("inout_time", new TableInfo.Column("inout_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbInoutPrd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbInoutPrd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbInoutPrd = new TableInfo("tb_inout_prd", _columnsTbInoutPrd, _foreignKeysTbInoutPrd, _indicesTbInoutPrd);
        final TableInfo _existingTbInoutPrd = TableInfo.read(_db, "tb_inout_prd");
        if (!_infoTbInoutPrd.equals(_existingTbInoutPrd)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_inout_prd(ir.pelrotro.wave.compose.model.business.InOutProduct).\n"
                  + " Expected:\n" + _infoTbInoutPrd + "\n"
                  + " Found:\n" + _existingTbInoutPrd);
        }
        // Twenty-six columns, none of them notNull.
        final HashMap<String, TableInfo.Column> _columnsTbCustomer = new HashMap<String, TableInfo.Column>(26);
        _columnsTbCustomer.put("c_id", new TableInfo.Column("c_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("subscriptCode", new TableInfo.Column("subscriptCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("father", new TableInfo.Column("father", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("meliCode", new TableInfo.Column("meliCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("adrs1", new TableInfo.Column("adrs1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("adrs2", new TableInfo.Column("adrs2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("tel1", new TableInfo.Column("tel1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("tel2", new TableInfo.Column("tel2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("mail", new TableInfo.Column("mail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("accountnumber", new TableInfo.Column("accountnumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("economicnumbers", new TableInfo.Column("economicnumbers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("registrationnumber", new TableInfo.Column("registrationnumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("showName", new TableInfo.Column("showName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("shopName", new TableInfo.Column("shopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("loc1", new TableInfo.Column("loc1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("loc2", new TableInfo.Column("loc2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("isBuyer", new TableInfo.Column("isBuyer", "INTEGER", false, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("isSeller", new TableInfo.Column("isSeller", "INTEGER", false, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("isVisitor", new TableInfo.Column("isVisitor", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("frst_cash", new TableInfo.Column("frst_cash", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCustomer.put("picAdrs", new TableInfo.Column("picAdrs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCustomer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCustomer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCustomer = new TableInfo("tb_customer", _columnsTbCustomer, _foreignKeysTbCustomer, _indicesTbCustomer);
        final TableInfo _existingTbCustomer = TableInfo.read(_db, "tb_customer");
        if (!_infoTbCustomer.equals(_existingTbCustomer)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_customer(ir.pelrotro.wave.compose.model.common.Customer).\n"
                  + " Expected:\n" + _infoTbCustomer + "\n"
                  + " Found:\n" + _existingTbCustomer);
        }
        // price_price and price_def_discount both default to the quoted '0', and price_level to
        // the bare 1.
        final HashMap<String, TableInfo.Column> _columnsTbPrdPrice = new HashMap<String, TableInfo.Column>(6);
        _columnsTbPrdPrice.put("price_id", new TableInfo.Column("price_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPrdPrice.put("price_prd_id", new TableInfo.Column("price_prd_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPrdPrice.put("price_price", new TableInfo.Column("price_price", "TEXT", true, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPrdPrice.put("price_type", new TableInfo.Column("price_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPrdPrice.put("price_level", new TableInfo.Column("price_level", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPrdPrice.put("price_def_discount", new TableInfo.Column("price_def_discount", "TEXT", true, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbPrdPrice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbPrdPrice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbPrdPrice = new TableInfo("tb_prd_price", _columnsTbPrdPrice, _foreignKeysTbPrdPrice, _indicesTbPrdPrice);
        final TableInfo _existingTbPrdPrice = TableInfo.read(_db, "tb_prd_price");
        if (!_infoTbPrdPrice.equals(_existingTbPrdPrice)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_prd_price(ir.pelrotro.wave.compose.model.business.ProductPrice).\n"
                  + " Expected:\n" + _infoTbPrdPrice + "\n"
                  + " Found:\n" + _existingTbPrdPrice);
        }
        // id is notNull true. pcat_id defaults to -1 and p_type to 1.
        final HashMap<String, TableInfo.Column> _columnsTbProduct = new HashMap<String, TableInfo.Column>(13);
        _columnsTbProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("img_adrs", new TableInfo.Column("img_adrs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("vahed", new TableInfo.Column("vahed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("pcat_id", new TableInfo.Column("pcat_id", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("frst_Inventory", new TableInfo.Column("frst_Inventory", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("LessInventory", new TableInfo.Column("LessInventory", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("shortcode", new TableInfo.Column("shortcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("secondaryUnit", new TableInfo.Column("secondaryUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("secUnitEquivalentOrgUnit", new TableInfo.Column("secUnitEquivalentOrgUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProduct.put("p_type", new TableInfo.Column("p_type", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbProduct = new TableInfo("tb_product", _columnsTbProduct, _foreignKeysTbProduct, _indicesTbProduct);
        final TableInfo _existingTbProduct = TableInfo.read(_db, "tb_product");
        if (!_infoTbProduct.equals(_existingTbProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_product(ir.pelrotro.wave.compose.model.business.Product).\n"
                  + " Expected:\n" + _infoTbProduct + "\n"
                  + " Found:\n" + _existingTbProduct);
        }
        // The pcat_color default is kept as the exact integer text from the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTbProductCat = new HashMap<String, TableInfo.Column>(4);
        _columnsTbProductCat.put("pcat_id", new TableInfo.Column("pcat_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProductCat.put("pcat_name", new TableInfo.Column("pcat_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProductCat.put("pcat_icon", new TableInfo.Column("pcat_icon", "TEXT", true, 0, "'ic_prds'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProductCat.put("pcat_color", new TableInfo.Column("pcat_color", "INTEGER", true, 0, "-11125120", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbProductCat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbProductCat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbProductCat = new TableInfo("tb_product_cat", _columnsTbProductCat, _foreignKeysTbProductCat, _indicesTbProductCat);
        final TableInfo _existingTbProductCat = TableInfo.read(_db, "tb_product_cat");
        if (!_infoTbProductCat.equals(_existingTbProductCat)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_product_cat(ir.pelrotro.wave.compose.model.business.ProductCat).\n"
                  + " Expected:\n" + _infoTbProductCat + "\n"
                  + " Found:\n" + _existingTbProductCat);
        }
        // id is nullable here because the CREATE clause for tb_units omits NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbUnits = new HashMap<String, TableInfo.Column>(5);
        _columnsTbUnits.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUnits.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUnits.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUnits.put("isdef", new TableInfo.Column("isdef", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUnits.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbUnits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbUnits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbUnits = new TableInfo("tb_units", _columnsTbUnits, _foreignKeysTbUnits, _indicesTbUnits);
        final TableInfo _existingTbUnits = TableInfo.read(_db, "tb_units");
        if (!_infoTbUnits.equals(_existingTbUnits)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_units(ir.pelrotro.wave.compose.model.business.ProductUnit).\n"
                  + " Expected:\n" + _infoTbUnits + "\n"
                  + " Found:\n" + _existingTbUnits);
        }
        // ViewInfo equality compares the stored CREATE VIEW text, so this string must match the
        // one in createAllTables exactly, whitespace and escapes included. An existing file keeps
        // its old view text until a migration recreates the view.
        final ViewInfo _infoViewAllTrans = new ViewInfo("view_all_trans", "CREATE VIEW `view_all_trans` AS Select * from (\n       SELECT tb_transaction.id as t_id,time as t_time ,card_id as t_card_id,cat_id as t_cat_id,date as t_start_date,date as t_final_date,       \"trans\" || trans_type  || (CASE WHEN trans_type like \"FROM:%\"  THEN \"+\"  WHEN trans_type like \"TO:%\"  THEN \"-\"   ELSE  \"\" END)  as t_type ,price as t_price,null as t_revice_status,desc as t_desc FROM  tb_transaction        UNION ALL\n       select rcv_id as t_id,(CASE WHEN rcv_type==1  THEN rcv_added_time ELSE rcv_rec_check_time END) as t_time,rcv_card_id as t_card_id,rcv_cat_id as t_cat_id,       rcv_added_date as t_start_date,(CASE WHEN rcv_type==1  THEN rcv_added_date ELSE rcv_rec_check_date END) as t_final_date,\"rcv\" || rcv_type || (CASE WHEN rcv_is_recive==1  THEN \"+\" ELSE \"-\" END) as t_type ,rcv_price as t_price,rcv_status as t_revice_status,(CASE WHEN rcv_type=2  THEN \" \u0634\u0645\u0627\u0631\u0647 \u0686\u06a9 : \" || rcv_check_number || \" - \" ELSE \"\" END)  || rcv_desc as t_desc from tb_revice  \n       UNION ALL\n       select  Installment_id as t_id,null as t_time,Installment_payedCard_id  as t_card_id,Installment_catID  as t_cat_id,Installment_maturityDate as t_start_date,       Installment_payDate as t_final_date,\"installment-\" as t_type ,Installment_amount as t_price,null as t_revice_status,\"\u0642\u0633\u0637 \"||installment_number||\" \u0627\u0632 \"|| loan_type || \" - \" || Installment_desc as t_desc        from tb_installment  INNER JOIN  tb_loan ON loan_id=installment_loadID where Installment_calculateAstrans = 1 \n       UNION ALL\n       select  loan_id as t_id,null as t_time,loan_card_id as t_card_id,loan_cat_id as t_cat_id,        loan_reciveDate as t_start_date,loan_reciveDate as t_final_date ,\"loan+\" as t_type ,       loan_recive_amount as t_price,null as t_revice_status,       loan_type ||\" - \"|| loan_desc as t_desc from tb_loan where  loan_card_id != 0        UNION ALL\n       select  PInstallment_id as t_id,null as t_time,PInstallment_payedCard_id as t_card_id,PInstallment_catID as t_cat_id,PInstallment_payDate as t_start_date,       PInstallment_payDate as t_final_date,\"pinstallment\"|| (CASE WHEN ploan_give_loan=1  THEN \"+\" ELSE \"-\" END) as t_type ,PInstallment_amount as t_price,       null as t_revice_status,\"\u0642\u0633\u0637 \u0642\u0631\u0636 - \" || PInstallment_desc as t_desc   from tb_ploan_installment  INNER JOIN  tb_personal_loan ON ploan_id=PInstallment_ploanID  where PInstallment_calculateAstrans = 1       UNION ALL\n       select  ploan_id as t_id,null as t_time,ploan_payedCard_id  as t_card_id,ploan_catID as t_cat_id,        ploan_date as t_start_date,ploan_return_date as t_final_date ,\"ploan\"|| (CASE WHEN ploan_give_loan=0  THEN \"+\" ELSE \"-\" END) as t_type ,       ploan_value as t_price,null as t_revice_status,        \"\u0642\u0631\u0636 - \" || ploan_desc as t_desc from tb_personal_loan  where ploan_calculateAstrans = 1         ) ORDER BY t_final_date DESC,t_time DESC");
        // ViewInfo.read takes the stored definition from the schema table. A missing view yields
        // no SQL text, which never equals the expected one.
        final ViewInfo _existingViewAllTrans = ViewInfo.read(_db, "view_all_trans");
        // The compared SQL carries these rules. || yields NULL when any operand is NULL, so a NULL
        // rcv_desc or ploan_desc makes t_desc NULL. The tb_loan branch drops rows whose
        // loan_card_id is 0 or NULL, since NULL != 0 is not true. A personal loan and its
        // installments get opposite signs: ploan+ when ploan_give_loan is 0, pinstallment+ when it
        // is 1.
        if (!_infoViewAllTrans.equals(_existingViewAllTrans)) {
          return new RoomOpenHelper.ValidationResult(false, "view_all_trans(ir.pelrotro.wave.compose.model.common.AnyTransaction).\n"
                  + " Expected:\n" + _infoViewAllTrans + "\n"
                  + " Found:\n" + _existingViewAllTrans);
        }
        // As with the other view, this SQL must match createAllTables verbatim. receive is already
        // negated, so adding sum and receive gives the invoice total minus its linked receipts.
        final ViewInfo _infoViewInvoiceWithRemain = new ViewInfo("view_invoice_with_remain", "CREATE VIEW `view_invoice_with_remain` AS Select f.id as invoice_id,f.customer_id,f.visitor_id, ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0) sum, -ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0) receive from tb_factor f");
        final ViewInfo _existingViewInvoiceWithRemain = ViewInfo.read(_db, "view_invoice_with_remain");
        if (!_infoViewInvoiceWithRemain.equals(_existingViewInvoiceWithRemain)) {
          return new RoomOpenHelper.ValidationResult(false, "view_invoice_with_remain(ir.pelrotro.wave.compose.model.business.InvoiceWithRemain).\n"
                  + " Expected:\n" + _infoViewInvoiceWithRemain + "\n"
                  + " Found:\n" + _existingViewInvoiceWithRemain);
        }
        // Reached only when all twenty-two tables and both views match their expected
        // descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b312e93c21bca299495350aef347ba54", "1572f3bd4e8a644c968338c28129f790");
    // Passes the context and file name from the builder configuration through unchanged and
    // attaches the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so whichever SupportSQLiteOpenHelper.Factory the
    // builder holds opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every observable table and, for each view, the tables it reads. An observer of a view is
  // then notified when any of its base tables changes. No FTS tables exist, so the shadow table
  // map is empty.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    // These six tables are exactly the ones named in the FROM and JOIN clauses of view_all_trans.
    // If an edit makes the view read another table, that table must be added here, or observers of
    // the view miss its changes.
    HashSet<String> _tablesViewAllTrans = new HashSet<String>(6);
    _tablesViewAllTrans.add("tb_transaction");
    _tablesViewAllTrans.add("tb_revice");
    _tablesViewAllTrans.add("tb_installment");
    _tablesViewAllTrans.add("tb_loan");
    _tablesViewAllTrans.add("tb_ploan_installment");
    _tablesViewAllTrans.add("tb_personal_loan");
    _viewTables.put("view_all_trans", _tablesViewAllTrans);
    // tb_revice appears in both views, so a single receipt change invalidates observers of both.
    HashSet<String> _tablesViewInvoiceWithRemain = new HashSet<String>(3);
    _tablesViewInvoiceWithRemain.add("tb_factor_row");
    _tablesViewInvoiceWithRemain.add("tb_revice");
    _tablesViewInvoiceWithRemain.add("tb_factor");
    _viewTables.put("view_invoice_with_remain", _tablesViewInvoiceWithRemain);
    // Only data tables are named here; the views are resolved through the view map above. Each
    // name must match its CREATE statement exactly, or changes to that table are not tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_notes","tb_note_tags","tb_rl_note_tag","tb_loan","tb_installment","tb_bank_sms_number","tb_banksms","tb_creditcard","tb_cat","tb_personal_loan","tb_ploan_installment","tb_budget","tb_revice","tb_transaction","tb_factor","tb_factor_row","tb_inout_prd","tb_customer","tb_prd_price","tb_product","tb_product_cat","tb_units");
  }

  // Empties all twenty-two tables in one transaction, leaving the schema, both views and
  // room_master_table in place. It then checkpoints the write-ahead log and vacuums the file. The
  // main-thread assertion runs before any write.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back
    // every deletion, so no table is left half cleared.
    try {
      super.beginTransaction();
      // DELETE leaves the AUTOINCREMENT counters in sqlite_sequence untouched, so new rows get ids
      // above the highest ones removed.
      _db.execSQL("DELETE FROM `tb_notes`");
      _db.execSQL("DELETE FROM `tb_note_tags`");
      _db.execSQL("DELETE FROM `tb_rl_note_tag`");
      _db.execSQL("DELETE FROM `tb_loan`");
      _db.execSQL("DELETE FROM `tb_installment`");
      _db.execSQL("DELETE FROM `tb_bank_sms_number`");
      _db.execSQL("DELETE FROM `tb_banksms`");
      _db.execSQL("DELETE FROM `tb_creditcard`");
      _db.execSQL("DELETE FROM `tb_cat`");
      _db.execSQL("DELETE FROM `tb_personal_loan`");
      _db.execSQL("DELETE FROM `tb_ploan_installment`");
      _db.execSQL("DELETE FROM `tb_budget`");
      _db.execSQL("DELETE FROM `tb_revice`");
      _db.execSQL("DELETE FROM `tb_transaction`");
      _db.execSQL("DELETE FROM `tb_factor`");
      _db.execSQL("DELETE FROM `tb_factor_row`");
      _db.execSQL("DELETE FROM `tb_inout_prd`");
      _db.execSQL("DELETE FROM `tb_customer`");
      _db.execSQL("DELETE FROM `tb_prd_price`");
      _db.execSQL("DELETE FROM `tb_product`");
      _db.execSQL("DELETE FROM `tb_product_cat`");
      _db.execSQL("DELETE FROM `tb_units`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint moves write-ahead log content into the main database file. Closing the
      // returned cursor releases it at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called within an outer
      // transaction, that transaction is still open here, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, so the
  // base class can match them against the converters supplied at build time.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NoteDbDAO.class, NoteDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerDbDAO.class, CustomerDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDbDAO.class, EventDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LoanDbDAO.class, LoanDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PersonalLoanDbDAO.class, PersonalLoanDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardDbDAO.class, CardDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDAO.class, CategoryDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(BudgetDbDAO.class, BudgetDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnyTransactionDbDAO.class, AnyTransactionDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PersonalTransactionDbDAO.class, PersonalTransactionDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(BankSmsDbDAO.class, BankSmsDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceiveDbDAO.class, ReceiveDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(InvoiceDbDAO.class, InvoiceDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExtraDbDAO.class, ExtraDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(InoutDbDAO.class, InoutDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(OtherReportDAO.class, OtherReportDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductDbDAO.class, ProductDbDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductUnitDAO.class, ProductUnitDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty because none of the auto migrations takes a spec class. The specs map passed to
  // getAutoMigrations is therefore not read.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns the automatic migration steps in ascending order of the versions in their class names.
  // They join the migrations available when an older file is upgraded toward version 48.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new RoomDatabase_AutoMigration_42_43_Impl());
    _autoMigrations.add(new RoomDatabase_AutoMigration_43_44_Impl());
    _autoMigrations.add(new RoomDatabase_AutoMigration_44_45_Impl());
    _autoMigrations.add(new RoomDatabase_AutoMigration_45_46_Impl());
    return _autoMigrations;
  }

  // Double-checked lazy creation: after the first call, the unlocked read returns the cached DAO.
  // The locked re-check makes racing first callers share a single NoteDbDAO_Impl built with this
  // database.
  @Override
  public NoteDbDAO noteDao() {
    if (_noteDbDAO != null) {
      return _noteDbDAO;
    } else {
      synchronized(this) {
        // Re-checked under the lock because another thread may have created the DAO between the
        // unlocked read and acquiring the lock.
        if(_noteDbDAO == null) {
          _noteDbDAO = new NoteDbDAO_Impl(this);
        }
        return _noteDbDAO;
      }
    }
  }

  // Same lazy pattern. One CustomerDbDAO_Impl is kept for the life of this database object.
  @Override
  public CustomerDbDAO customerDao() {
    if (_customerDbDAO != null) {
      return _customerDbDAO;
    } else {
      synchronized(this) {
        if(_customerDbDAO == null) {
          _customerDbDAO = new CustomerDbDAO_Impl(this);
        }
        return _customerDbDAO;
      }
    }
  }

  // Same lazy pattern for the event DAO, which is created on the first call and then reused.
  @Override
  public EventDbDAO eventDao() {
    if (_eventDbDAO != null) {
      return _eventDbDAO;
    } else {
      synchronized(this) {
        if(_eventDbDAO == null) {
          _eventDbDAO = new EventDbDAO_Impl(this);
        }
        return _eventDbDAO;
      }
    }
  }

  // Same lazy pattern. Every caller receives the same LoanDbDAO_Impl instance.
  @Override
  public LoanDbDAO loanDao() {
    if (_loanDbDAO != null) {
      return _loanDbDAO;
    } else {
      synchronized(this) {
        if(_loanDbDAO == null) {
          _loanDbDAO = new LoanDbDAO_Impl(this);
        }
        return _loanDbDAO;
      }
    }
  }

  // Same lazy pattern for the personal loan DAO, which is bound to this database.
  @Override
  public PersonalLoanDbDAO personalLoanDao() {
    if (_personalLoanDbDAO != null) {
      return _personalLoanDbDAO;
    } else {
      synchronized(this) {
        if(_personalLoanDbDAO == null) {
          _personalLoanDbDAO = new PersonalLoanDbDAO_Impl(this);
        }
        return _personalLoanDbDAO;
      }
    }
  }

  // Same lazy pattern. The card DAO is built once under the instance lock.
  @Override
  public CardDbDAO cardDao() {
    if (_cardDbDAO != null) {
      return _cardDbDAO;
    } else {
      synchronized(this) {
        if(_cardDbDAO == null) {
          _cardDbDAO = new CardDbDAO_Impl(this);
        }
        return _cardDbDAO;
      }
    }
  }

  // Same lazy pattern, returning the shared CategoryDAO_Impl.
  @Override
  public CategoryDAO catDao() {
    if (_categoryDAO != null) {
      return _categoryDAO;
    } else {
      synchronized(this) {
        if(_categoryDAO == null) {
          _categoryDAO = new CategoryDAO_Impl(this);
        }
        return _categoryDAO;
      }
    }
  }

  // Same lazy pattern for the budget DAO.
  @Override
  public BudgetDbDAO budgetDao() {
    if (_budgetDbDAO != null) {
      return _budgetDbDAO;
    } else {
      synchronized(this) {
        if(_budgetDbDAO == null) {
          _budgetDbDAO = new BudgetDbDAO_Impl(this);
        }
        return _budgetDbDAO;
      }
    }
  }

  // Same lazy pattern for the DAO whose implementation is AnyTransactionDbDAO_Impl.
  @Override
  public AnyTransactionDbDAO anyTransactionDao() {
    if (_anyTransactionDbDAO != null) {
      return _anyTransactionDbDAO;
    } else {
      synchronized(this) {
        if(_anyTransactionDbDAO == null) {
          _anyTransactionDbDAO = new AnyTransactionDbDAO_Impl(this);
        }
        return _anyTransactionDbDAO;
      }
    }
  }

  // Same lazy pattern for the personal transaction DAO.
  @Override
  public PersonalTransactionDbDAO personalTransactionDao() {
    if (_personalTransactionDbDAO != null) {
      return _personalTransactionDbDAO;
    } else {
      synchronized(this) {
        if(_personalTransactionDbDAO == null) {
          _personalTransactionDbDAO = new PersonalTransactionDbDAO_Impl(this);
        }
        return _personalTransactionDbDAO;
      }
    }
  }

  // Same lazy pattern. A BankSmsDbDAO_Impl is created on the first call.
  @Override
  public BankSmsDbDAO bankSmsDbDAO() {
    if (_bankSmsDbDAO != null) {
      return _bankSmsDbDAO;
    } else {
      synchronized(this) {
        if(_bankSmsDbDAO == null) {
          _bankSmsDbDAO = new BankSmsDbDAO_Impl(this);
        }
        return _bankSmsDbDAO;
      }
    }
  }

  // Same lazy pattern. The accessor name and the field name differ, but both refer to one
  // ReceiveDbDAO_Impl.
  @Override
  public ReceiveDbDAO reciveDbDAO() {
    if (_receiveDbDAO != null) {
      return _receiveDbDAO;
    } else {
      synchronized(this) {
        if(_receiveDbDAO == null) {
          _receiveDbDAO = new ReceiveDbDAO_Impl(this);
        }
        return _receiveDbDAO;
      }
    }
  }

  // Same lazy pattern for the invoice DAO.
  @Override
  public InvoiceDbDAO invoiceDbDAO() {
    if (_invoiceDbDAO != null) {
      return _invoiceDbDAO;
    } else {
      synchronized(this) {
        if(_invoiceDbDAO == null) {
          _invoiceDbDAO = new InvoiceDbDAO_Impl(this);
        }
        return _invoiceDbDAO;
      }
    }
  }

  // Same lazy pattern for ExtraDbDAO_Impl.
  @Override
  public ExtraDbDAO extraDbDAO() {
    if (_extraDbDAO != null) {
      return _extraDbDAO;
    } else {
      synchronized(this) {
        if(_extraDbDAO == null) {
          _extraDbDAO = new ExtraDbDAO_Impl(this);
        }
        return _extraDbDAO;
      }
    }
  }

  // Same lazy pattern for the in/out DAO.
  @Override
  public InoutDbDAO inoutDbDAO() {
    if (_inoutDbDAO != null) {
      return _inoutDbDAO;
    } else {
      synchronized(this) {
        if(_inoutDbDAO == null) {
          _inoutDbDAO = new InoutDbDAO_Impl(this);
        }
        return _inoutDbDAO;
      }
    }
  }

  // Same lazy pattern for OtherReportDAO_Impl.
  @Override
  public OtherReportDAO otherReportDAO() {
    if (_otherReportDAO != null) {
      return _otherReportDAO;
    } else {
      synchronized(this) {
        if(_otherReportDAO == null) {
          _otherReportDAO = new OtherReportDAO_Impl(this);
        }
        return _otherReportDAO;
      }
    }
  }

  // Same lazy pattern for the product DAO.
  @Override
  public ProductDbDAO productDBDAO() {
    if (_productDbDAO != null) {
      return _productDbDAO;
    } else {
      synchronized(this) {
        if(_productDbDAO == null) {
          _productDbDAO = new ProductDbDAO_Impl(this);
        }
        return _productDbDAO;
      }
    }
  }

  // Same lazy pattern for the product unit DAO, the last of the eighteen accessors.
  @Override
  public ProductUnitDAO productUnitDAO() {
    if (_productUnitDAO != null) {
      return _productUnitDAO;
    } else {
      synchronized(this) {
        if(_productUnitDAO == null) {
          _productUnitDAO = new ProductUnitDAO_Impl(this);
        }
        return _productUnitDAO;
      }
    }
  }
}
