/*
 * Stores and reads customer rows in the tb_customer table through Room, mapping each row to a
 * Customer with 26 columns and keeping SQL NULLs as Java nulls. Every method goes through the one
 * RoomDatabase handle. Writes use three adapters built once in the constructor (insert-or-replace,
 * delete by c_id, update-or-replace by c_id), each run in its own transaction on Room's coroutine
 * executor. Reads take three forms: Flows that rerun their query whenever tb_customer changes,
 * blocking calls that run on the caller's thread, and methods that run a caller-built
 * SimpleSQLiteQuery. Readers of fixed Customer queries fail on a missing column, while the
 * raw-query readers skip absent columns and leave those fields unset.
 */
package ir.pelrotro.wave.compose.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.pelrotro.wave.compose.model.business.BedBesReport;
import ir.pelrotro.wave.compose.model.business.CustomeCodeStatus;
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice;
import ir.pelrotro.wave.compose.model.common.Customer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the CustomerDbDAO contract against a RoomDatabase. Its only fields are the database
 * handle and three write adapters, all final and set in the constructor. Statements and cursors
 * are created inside each method and closed or released there, except where a Flow keeps its
 * statement for reruns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDbDAO_Impl implements CustomerDbDAO {
  // Every query runs through this handle. It also supplies the transactions, the executors
  // CoroutinesRoom runs on, and the invalidation tracking that makes the Flows below emit again
  // after writes.
  private final RoomDatabase __db;

  // Writes a whole Customer with INSERT OR REPLACE. Only insertCustomer uses it, and that method
  // also reads back the row id it reports.
  private final EntityInsertionAdapter<Customer> __insertionAdapterOfCustomer;

  // Removes a Customer's row by matching the entity's id against c_id. Only deleteCustomer uses
  // it, and no field other than the id is read.
  private final EntityDeletionOrUpdateAdapter<Customer> __deletionAdapterOfCustomer;

  // Rewrites every column of the row whose c_id equals the entity's id, using UPDATE OR REPLACE.
  // Only updateCustomer uses it.
  private final EntityDeletionOrUpdateAdapter<Customer> __updateAdapterOfCustomer;

  // Builds the three write adapters against the given database. Each adapter holds a fixed SQL
  // text and a bind routine that copies a Customer's getters into the numbered placeholders. No
  // statement runs here; they run only when the write methods are called.
  public CustomerDbDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomer = new EntityInsertionAdapter<Customer>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // The column list fixes the placeholder positions: c_id is 1, subscriptCode is 2, and so
        // on to picAdrs at 26, and bind() below must use the same numbering. OR REPLACE means that
        // when the new row collides with an existing one on a unique or primary-key constraint,
        // SQLite deletes the old row and inserts this one instead of failing. Inserting a Customer
        // whose id already exists therefore overwrites that row completely, and fields that are
        // null now overwrite stored values.
        return "INSERT OR REPLACE INTO `tb_customer` (`c_id`,`subscriptCode`,`name`,`father`,`meliCode`,`adrs1`,`adrs2`,`tel1`,`tel2`,`fax`,`mail`,`birthDate`,`accountnumber`,`economicnumbers`,`registrationnumber`,`showName`,`jobTitle`,`shopName`,`loc1`,`loc2`,`isBuyer`,`isSeller`,`isVisitor`,`frst_cash`,`website`,`picAdrs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies the 26 fields into the statement by position. Each nullable getter is tested first
      // because bindString and bindLong need a real value. A null field becomes SQL NULL, not an
      // empty string or zero. Text fields use bindString; the id and the three Integer flags use
      // bindLong. To add a field to Customer, add a column name to the SQL above and a matching
      // bind here at the next index, or values land in the wrong columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Customer entity) {
        // A null id is sent as NULL, not 0, so the insert does not invent a key. What c_id then
        // holds depends on how the table defines that column.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getSubscriptCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSubscriptCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getFather() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFather());
        }
        if (entity.getMeliCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMeliCode());
        }
        if (entity.getAdrs1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAdrs1());
        }
        if (entity.getAdrs2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAdrs2());
        }
        if (entity.getTel1() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTel1());
        }
        if (entity.getTel2() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTel2());
        }
        if (entity.getFax() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getFax());
        }
        if (entity.getMail() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMail());
        }
        if (entity.getBirthDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBirthDate());
        }
        if (entity.getAccountnumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAccountnumber());
        }
        if (entity.getEconomicnumbers() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getEconomicnumbers());
        }
        if (entity.getRegistrationnumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRegistrationnumber());
        }
        if (entity.getShowName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getShowName());
        }
        if (entity.getJobTitle() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getJobTitle());
        }
        if (entity.getShopName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getShopName());
        }
        if (entity.getLoc1() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getLoc1());
        }
        if (entity.getLoc2() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getLoc2());
        }
        // The three flag fields are Integers bound with bindLong after the null test.
        // getAllVisitor selects only rows whose stored isVisitor is exactly 1, so any other
        // non-null value, such as 0 or 2, leaves a customer out of that list.
        if (entity.getBuyer() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getBuyer());
        }
        if (entity.getSeller() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getSeller());
        }
        if (entity.getVisitor() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getVisitor());
        }
        // frst_cash is stored as text through bindString. Readers return it unchanged as a String,
        // so any numeric use has to parse it.
        if (entity.getFrst_cash() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getFrst_cash());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getWebsite());
        }
        if (entity.getPicAdrs() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getPicAdrs());
        }
      }
    };
    this.__deletionAdapterOfCustomer = new EntityDeletionOrUpdateAdapter<Customer>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Only c_id identifies the row to delete. No other column is compared, so a Customer copy
        // with outdated fields still deletes the current row that has its id.
        return "DELETE FROM `tb_customer` WHERE `c_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Customer entity) {
        // With a null id the WHERE clause becomes c_id = NULL, which SQL never treats as true. The
        // delete removes no row and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfCustomer = new EntityDeletionOrUpdateAdapter<Customer>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // Placeholders 1 to 26 set the columns in the same order as the insert, and placeholder 27
        // is the WHERE key. Setting c_id to the entity's own id leaves the key unchanged. OR
        // REPLACE applies to the new values: if they clash with another row's unique constraint,
        // SQLite deletes that other row so the update can go through, instead of failing.
        return "UPDATE OR REPLACE `tb_customer` SET `c_id` = ?,`subscriptCode` = ?,`name` = ?,`father` = ?,`meliCode` = ?,`adrs1` = ?,`adrs2` = ?,`tel1` = ?,`tel2` = ?,`fax` = ?,`mail` = ?,`birthDate` = ?,`accountnumber` = ?,`economicnumbers` = ?,`registrationnumber` = ?,`showName` = ?,`jobTitle` = ?,`shopName` = ?,`loc1` = ?,`loc2` = ?,`isBuyer` = ?,`isSeller` = ?,`isVisitor` = ?,`frst_cash` = ?,`website` = ?,`picAdrs` = ? WHERE `c_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Customer entity) {
        // Positions 1 to 26 match the insert binder exactly. A change to either column list has to
        // be made in both binders.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getSubscriptCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSubscriptCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getFather() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFather());
        }
        if (entity.getMeliCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMeliCode());
        }
        if (entity.getAdrs1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAdrs1());
        }
        if (entity.getAdrs2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAdrs2());
        }
        if (entity.getTel1() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTel1());
        }
        if (entity.getTel2() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTel2());
        }
        if (entity.getFax() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getFax());
        }
        if (entity.getMail() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMail());
        }
        if (entity.getBirthDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getBirthDate());
        }
        if (entity.getAccountnumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAccountnumber());
        }
        if (entity.getEconomicnumbers() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getEconomicnumbers());
        }
        if (entity.getRegistrationnumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRegistrationnumber());
        }
        if (entity.getShowName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getShowName());
        }
        if (entity.getJobTitle() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getJobTitle());
        }
        if (entity.getShopName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getShopName());
        }
        if (entity.getLoc1() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getLoc1());
        }
        if (entity.getLoc2() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getLoc2());
        }
        if (entity.getBuyer() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getBuyer());
        }
        if (entity.getSeller() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getSeller());
        }
        if (entity.getVisitor() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getVisitor());
        }
        if (entity.getFrst_cash() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getFrst_cash());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getWebsite());
        }
        if (entity.getPicAdrs() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getPicAdrs());
        }
        // The id is bound a second time for the WHERE clause. For id 42, placeholders 1 and 27
        // both get 42, so the row with c_id 42 is rewritten in place. For a null id the WHERE
        // compares with NULL and matches nothing, so the call finishes without changing any row.
        if (entity.getId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, entity.getId());
        }
      }
    };
  }

  // Suspends until the insert finishes and yields the row id as a Long. From Java, a Kotlin
  // suspend function has the Continuation parameter and an Object return value that carries either
  // the result or the suspension marker.
  @Override
  public Object insertCustomer(final Customer customer, final Continuation<? super Long> $completion) {
    // Passing true tells CoroutinesRoom that the block writes inside a transaction. It therefore
    // runs on Room's transaction executor instead of the calling thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction gives the write a single commit point. Room refreshes its
        // invalidation state when the transaction ends, so observing Flows see the change after
        // the commit.
        __db.beginTransaction();
        try {
          // Runs the INSERT OR REPLACE and returns the row id SQLite reports for the inserted row,
          // or -1 if the statement reports that no row was inserted.
          final Long _result = __insertionAdapterOfCustomer.insertAndReturnId(customer);
          // Marking the transaction successful before returning is what lets endTransaction
          // commit. If insertAndReturnId throws, this line is skipped and the finally block rolls
          // the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on both paths, so the transaction is always closed: committed when marked
          // successful, rolled back otherwise. Any exception still reaches the coroutine.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the row whose c_id equals customerDb's id is deleted, then completes with Unit.
  // A Customer with no matching row, or with a null id, completes normally and removes nothing.
  @Override
  public Object deleteCustomer(final Customer customerDb, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle() binds the id, runs the DELETE and returns the number of affected rows. That
          // count is dropped here, so callers cannot tell whether a row existed.
          __deletionAdapterOfCustomer.handle(customerDb);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends while the full row for customerDb's id is rewritten in a transaction on Room's
  // transaction executor. Completes with Unit whether or not a row matched.
  @Override
  public Object updateCustomer(final Customer customerDb, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, the affected-row count is discarded. Updating an id that is not in the
          // table silently changes nothing and does not insert a row; only insertCustomer creates
          // rows.
          __updateAdapterOfCustomer.handle(customerDb);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits the whole tb_customer table as a list of Customer, and emits again each time Room sees
  // the table change. Each emission is a new list built from a fresh run of the query. An empty
  // table gives an empty list, not null.
  @Override
  public Flow<List<Customer>> getCustomers() {
    final String _sql = "SELECT * from tb_customer";
    // Zero arguments, because the SQL has no placeholders. The statement comes from Room's shared
    // pool and is kept for the life of the Flow, because the same statement is rerun for every
    // emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read is not wrapped in a transaction. The invalidation tracker watches the
    // tables in the name array, so a write to any other table does not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tb_customer"}, new Callable<List<Customer>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Customer> call() throws Exception {
        // Runs the statement and returns a cursor owned by this run, which is closed in the
        // finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, not once per row. The OrThrow variant
          // throws IllegalArgumentException if the result lacks a column. A schema that drops or
          // renames any of these 26 columns therefore fails here on the first emission instead of
          // returning nulls.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_id");
          final int _cursorIndexOfSubscriptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFather = CursorUtil.getColumnIndexOrThrow(_cursor, "father");
          final int _cursorIndexOfMeliCode = CursorUtil.getColumnIndexOrThrow(_cursor, "meliCode");
          final int _cursorIndexOfAdrs1 = CursorUtil.getColumnIndexOrThrow(_cursor, "adrs1");
          final int _cursorIndexOfAdrs2 = CursorUtil.getColumnIndexOrThrow(_cursor, "adrs2");
          final int _cursorIndexOfTel1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tel1");
          final int _cursorIndexOfTel2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tel2");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfAccountnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountnumber");
          final int _cursorIndexOfEconomicnumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "economicnumbers");
          final int _cursorIndexOfRegistrationnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationnumber");
          final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
          final int _cursorIndexOfLoc1 = CursorUtil.getColumnIndexOrThrow(_cursor, "loc1");
          final int _cursorIndexOfLoc2 = CursorUtil.getColumnIndexOrThrow(_cursor, "loc2");
          final int _cursorIndexOfBuyer = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuyer");
          final int _cursorIndexOfSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeller");
          final int _cursorIndexOfVisitor = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisitor");
          final int _cursorIndexOfFrstCash = CursorUtil.getColumnIndexOrThrow(_cursor, "frst_cash");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfPicAdrs = CursorUtil.getColumnIndexOrThrow(_cursor, "picAdrs");
          // Presizing the list with getCount avoids regrowth. With zero rows, moveToNext fails at
          // once and the empty list is returned.
          final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Customer _item;
            _item = new Customer();
            final Long _tmpId;
            // The isNull test comes before each read because Cursor.getLong and getInt turn SQL
            // NULL into 0. Without it, a row with no c_id would show up as id 0 and could not be
            // told apart from a real key of 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpSubscriptCode;
            if (_cursor.isNull(_cursorIndexOfSubscriptCode)) {
              _tmpSubscriptCode = null;
            } else {
              _tmpSubscriptCode = _cursor.getString(_cursorIndexOfSubscriptCode);
            }
            _item.setSubscriptCode(_tmpSubscriptCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpFather;
            if (_cursor.isNull(_cursorIndexOfFather)) {
              _tmpFather = null;
            } else {
              _tmpFather = _cursor.getString(_cursorIndexOfFather);
            }
            _item.setFather(_tmpFather);
            final String _tmpMeliCode;
            if (_cursor.isNull(_cursorIndexOfMeliCode)) {
              _tmpMeliCode = null;
            } else {
              _tmpMeliCode = _cursor.getString(_cursorIndexOfMeliCode);
            }
            _item.setMeliCode(_tmpMeliCode);
            final String _tmpAdrs1;
            if (_cursor.isNull(_cursorIndexOfAdrs1)) {
              _tmpAdrs1 = null;
            } else {
              _tmpAdrs1 = _cursor.getString(_cursorIndexOfAdrs1);
            }
            _item.setAdrs1(_tmpAdrs1);
            final String _tmpAdrs2;
            if (_cursor.isNull(_cursorIndexOfAdrs2)) {
              _tmpAdrs2 = null;
            } else {
              _tmpAdrs2 = _cursor.getString(_cursorIndexOfAdrs2);
            }
            _item.setAdrs2(_tmpAdrs2);
            final String _tmpTel1;
            if (_cursor.isNull(_cursorIndexOfTel1)) {
              _tmpTel1 = null;
            } else {
              _tmpTel1 = _cursor.getString(_cursorIndexOfTel1);
            }
            _item.setTel1(_tmpTel1);
            final String _tmpTel2;
            if (_cursor.isNull(_cursorIndexOfTel2)) {
              _tmpTel2 = null;
            } else {
              _tmpTel2 = _cursor.getString(_cursorIndexOfTel2);
            }
            _item.setTel2(_tmpTel2);
            final String _tmpFax;
            if (_cursor.isNull(_cursorIndexOfFax)) {
              _tmpFax = null;
            } else {
              _tmpFax = _cursor.getString(_cursorIndexOfFax);
            }
            _item.setFax(_tmpFax);
            final String _tmpMail;
            if (_cursor.isNull(_cursorIndexOfMail)) {
              _tmpMail = null;
            } else {
              _tmpMail = _cursor.getString(_cursorIndexOfMail);
            }
            _item.setMail(_tmpMail);
            final String _tmpBirthDate;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirthDate = null;
            } else {
              _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            }
            _item.setBirthDate(_tmpBirthDate);
            final String _tmpAccountnumber;
            if (_cursor.isNull(_cursorIndexOfAccountnumber)) {
              _tmpAccountnumber = null;
            } else {
              _tmpAccountnumber = _cursor.getString(_cursorIndexOfAccountnumber);
            }
            _item.setAccountnumber(_tmpAccountnumber);
            final String _tmpEconomicnumbers;
            if (_cursor.isNull(_cursorIndexOfEconomicnumbers)) {
              _tmpEconomicnumbers = null;
            } else {
              _tmpEconomicnumbers = _cursor.getString(_cursorIndexOfEconomicnumbers);
            }
            _item.setEconomicnumbers(_tmpEconomicnumbers);
            final String _tmpRegistrationnumber;
            if (_cursor.isNull(_cursorIndexOfRegistrationnumber)) {
              _tmpRegistrationnumber = null;
            } else {
              _tmpRegistrationnumber = _cursor.getString(_cursorIndexOfRegistrationnumber);
            }
            _item.setRegistrationnumber(_tmpRegistrationnumber);
            final String _tmpShowName;
            if (_cursor.isNull(_cursorIndexOfShowName)) {
              _tmpShowName = null;
            } else {
              _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
            }
            _item.setShowName(_tmpShowName);
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            _item.setJobTitle(_tmpJobTitle);
            final String _tmpShopName;
            if (_cursor.isNull(_cursorIndexOfShopName)) {
              _tmpShopName = null;
            } else {
              _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
            }
            _item.setShopName(_tmpShopName);
            final String _tmpLoc1;
            if (_cursor.isNull(_cursorIndexOfLoc1)) {
              _tmpLoc1 = null;
            } else {
              _tmpLoc1 = _cursor.getString(_cursorIndexOfLoc1);
            }
            _item.setLoc1(_tmpLoc1);
            final String _tmpLoc2;
            if (_cursor.isNull(_cursorIndexOfLoc2)) {
              _tmpLoc2 = null;
            } else {
              _tmpLoc2 = _cursor.getString(_cursorIndexOfLoc2);
            }
            _item.setLoc2(_tmpLoc2);
            // The flag columns are read with getInt into Integer, so a stored NULL stays null and
            // a stored 0 stays 0. Callers can therefore tell an unset flag from a zero one.
            final Integer _tmpBuyer;
            if (_cursor.isNull(_cursorIndexOfBuyer)) {
              _tmpBuyer = null;
            } else {
              _tmpBuyer = _cursor.getInt(_cursorIndexOfBuyer);
            }
            _item.setBuyer(_tmpBuyer);
            final Integer _tmpSeller;
            if (_cursor.isNull(_cursorIndexOfSeller)) {
              _tmpSeller = null;
            } else {
              _tmpSeller = _cursor.getInt(_cursorIndexOfSeller);
            }
            _item.setSeller(_tmpSeller);
            final Integer _tmpVisitor;
            if (_cursor.isNull(_cursorIndexOfVisitor)) {
              _tmpVisitor = null;
            } else {
              _tmpVisitor = _cursor.getInt(_cursorIndexOfVisitor);
            }
            _item.setVisitor(_tmpVisitor);
            final String _tmpFrst_cash;
            if (_cursor.isNull(_cursorIndexOfFrstCash)) {
              _tmpFrst_cash = null;
            } else {
              _tmpFrst_cash = _cursor.getString(_cursorIndexOfFrstCash);
            }
            _item.setFrst_cash(_tmpFrst_cash);
            final String _tmpWebsite;
            if (_cursor.isNull(_cursorIndexOfWebsite)) {
              _tmpWebsite = null;
            } else {
              _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            }
            _item.setWebsite(_tmpWebsite);
            final String _tmpPicAdrs;
            if (_cursor.isNull(_cursorIndexOfPicAdrs)) {
              _tmpPicAdrs = null;
            } else {
              _tmpPicAdrs = _cursor.getString(_cursorIndexOfPicAdrs);
            }
            _item.setPicAdrs(_tmpPicAdrs);
            _result.add(_item);
          }
          // The list is returned only after every row is mapped. The cursor is closed in finally
          // whether mapping finishes or a lookup throws, but the statement is kept for the next
          // emission.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Looks up one customer by c_id and blocks the calling thread until the query finishes. Returns
  // null when no row has that id. If more than one row matched, only the first row the cursor
  // returns would be mapped.
  @Override
  public Customer getCustomerById(final long id) {
    final String _sql = "SELECT * from tb_customer where c_id =?";
    // One argument slot for the single placeholder. Unlike in the Flow readers, the statement is
    // used once and returned to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Index 1 is the first ? in the SQL; SQLite numbers placeholders from 1, not 0.
    _statement.bindLong(_argIndex, id);
    // Room guard that throws IllegalStateException if this blocking query is reached from a
    // suspending Room transaction's coroutine context without being on that transaction's
    // connection.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_id");
      final int _cursorIndexOfSubscriptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFather = CursorUtil.getColumnIndexOrThrow(_cursor, "father");
      final int _cursorIndexOfMeliCode = CursorUtil.getColumnIndexOrThrow(_cursor, "meliCode");
      final int _cursorIndexOfAdrs1 = CursorUtil.getColumnIndexOrThrow(_cursor, "adrs1");
      final int _cursorIndexOfAdrs2 = CursorUtil.getColumnIndexOrThrow(_cursor, "adrs2");
      final int _cursorIndexOfTel1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tel1");
      final int _cursorIndexOfTel2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tel2");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
      final int _cursorIndexOfAccountnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountnumber");
      final int _cursorIndexOfEconomicnumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "economicnumbers");
      final int _cursorIndexOfRegistrationnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationnumber");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
      final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfLoc1 = CursorUtil.getColumnIndexOrThrow(_cursor, "loc1");
      final int _cursorIndexOfLoc2 = CursorUtil.getColumnIndexOrThrow(_cursor, "loc2");
      final int _cursorIndexOfBuyer = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuyer");
      final int _cursorIndexOfSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeller");
      final int _cursorIndexOfVisitor = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisitor");
      final int _cursorIndexOfFrstCash = CursorUtil.getColumnIndexOrThrow(_cursor, "frst_cash");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfPicAdrs = CursorUtil.getColumnIndexOrThrow(_cursor, "picAdrs");
      final Customer _result;
      // moveToFirst returns false on an empty result, which is the only path to a null return. For
      // id 7 with a stored row, the cursor sits on that row and all 26 fields are copied. For id
      // 999 with no row, the else branch below returns null.
      if(_cursor.moveToFirst()) {
        _result = new Customer();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSubscriptCode;
        if (_cursor.isNull(_cursorIndexOfSubscriptCode)) {
          _tmpSubscriptCode = null;
        } else {
          _tmpSubscriptCode = _cursor.getString(_cursorIndexOfSubscriptCode);
        }
        _result.setSubscriptCode(_tmpSubscriptCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpFather;
        if (_cursor.isNull(_cursorIndexOfFather)) {
          _tmpFather = null;
        } else {
          _tmpFather = _cursor.getString(_cursorIndexOfFather);
        }
        _result.setFather(_tmpFather);
        final String _tmpMeliCode;
        if (_cursor.isNull(_cursorIndexOfMeliCode)) {
          _tmpMeliCode = null;
        } else {
          _tmpMeliCode = _cursor.getString(_cursorIndexOfMeliCode);
        }
        _result.setMeliCode(_tmpMeliCode);
        final String _tmpAdrs1;
        if (_cursor.isNull(_cursorIndexOfAdrs1)) {
          _tmpAdrs1 = null;
        } else {
          _tmpAdrs1 = _cursor.getString(_cursorIndexOfAdrs1);
        }
        _result.setAdrs1(_tmpAdrs1);
        final String _tmpAdrs2;
        if (_cursor.isNull(_cursorIndexOfAdrs2)) {
          _tmpAdrs2 = null;
        } else {
          _tmpAdrs2 = _cursor.getString(_cursorIndexOfAdrs2);
        }
        _result.setAdrs2(_tmpAdrs2);
        final String _tmpTel1;
        if (_cursor.isNull(_cursorIndexOfTel1)) {
          _tmpTel1 = null;
        } else {
          _tmpTel1 = _cursor.getString(_cursorIndexOfTel1);
        }
        _result.setTel1(_tmpTel1);
        final String _tmpTel2;
        if (_cursor.isNull(_cursorIndexOfTel2)) {
          _tmpTel2 = null;
        } else {
          _tmpTel2 = _cursor.getString(_cursorIndexOfTel2);
        }
        _result.setTel2(_tmpTel2);
        final String _tmpFax;
        if (_cursor.isNull(_cursorIndexOfFax)) {
          _tmpFax = null;
        } else {
          _tmpFax = _cursor.getString(_cursorIndexOfFax);
        }
        _result.setFax(_tmpFax);
        final String _tmpMail;
        if (_cursor.isNull(_cursorIndexOfMail)) {
          _tmpMail = null;
        } else {
          _tmpMail = _cursor.getString(_cursorIndexOfMail);
        }
        _result.setMail(_tmpMail);
        final String _tmpBirthDate;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
        }
        _result.setBirthDate(_tmpBirthDate);
        final String _tmpAccountnumber;
        if (_cursor.isNull(_cursorIndexOfAccountnumber)) {
          _tmpAccountnumber = null;
        } else {
          _tmpAccountnumber = _cursor.getString(_cursorIndexOfAccountnumber);
        }
        _result.setAccountnumber(_tmpAccountnumber);
        final String _tmpEconomicnumbers;
        if (_cursor.isNull(_cursorIndexOfEconomicnumbers)) {
          _tmpEconomicnumbers = null;
        } else {
          _tmpEconomicnumbers = _cursor.getString(_cursorIndexOfEconomicnumbers);
        }
        _result.setEconomicnumbers(_tmpEconomicnumbers);
        final String _tmpRegistrationnumber;
        if (_cursor.isNull(_cursorIndexOfRegistrationnumber)) {
          _tmpRegistrationnumber = null;
        } else {
          _tmpRegistrationnumber = _cursor.getString(_cursorIndexOfRegistrationnumber);
        }
        _result.setRegistrationnumber(_tmpRegistrationnumber);
        final String _tmpShowName;
        if (_cursor.isNull(_cursorIndexOfShowName)) {
          _tmpShowName = null;
        } else {
          _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        }
        _result.setShowName(_tmpShowName);
        final String _tmpJobTitle;
        if (_cursor.isNull(_cursorIndexOfJobTitle)) {
          _tmpJobTitle = null;
        } else {
          _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
        }
        _result.setJobTitle(_tmpJobTitle);
        final String _tmpShopName;
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _tmpShopName = null;
        } else {
          _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        }
        _result.setShopName(_tmpShopName);
        final String _tmpLoc1;
        if (_cursor.isNull(_cursorIndexOfLoc1)) {
          _tmpLoc1 = null;
        } else {
          _tmpLoc1 = _cursor.getString(_cursorIndexOfLoc1);
        }
        _result.setLoc1(_tmpLoc1);
        final String _tmpLoc2;
        if (_cursor.isNull(_cursorIndexOfLoc2)) {
          _tmpLoc2 = null;
        } else {
          _tmpLoc2 = _cursor.getString(_cursorIndexOfLoc2);
        }
        _result.setLoc2(_tmpLoc2);
        final Integer _tmpBuyer;
        if (_cursor.isNull(_cursorIndexOfBuyer)) {
          _tmpBuyer = null;
        } else {
          _tmpBuyer = _cursor.getInt(_cursorIndexOfBuyer);
        }
        _result.setBuyer(_tmpBuyer);
        final Integer _tmpSeller;
        if (_cursor.isNull(_cursorIndexOfSeller)) {
          _tmpSeller = null;
        } else {
          _tmpSeller = _cursor.getInt(_cursorIndexOfSeller);
        }
        _result.setSeller(_tmpSeller);
        final Integer _tmpVisitor;
        if (_cursor.isNull(_cursorIndexOfVisitor)) {
          _tmpVisitor = null;
        } else {
          _tmpVisitor = _cursor.getInt(_cursorIndexOfVisitor);
        }
        _result.setVisitor(_tmpVisitor);
        final String _tmpFrst_cash;
        if (_cursor.isNull(_cursorIndexOfFrstCash)) {
          _tmpFrst_cash = null;
        } else {
          _tmpFrst_cash = _cursor.getString(_cursorIndexOfFrstCash);
        }
        _result.setFrst_cash(_tmpFrst_cash);
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        _result.setWebsite(_tmpWebsite);
        final String _tmpPicAdrs;
        if (_cursor.isNull(_cursorIndexOfPicAdrs)) {
          _tmpPicAdrs = null;
        } else {
          _tmpPicAdrs = _cursor.getString(_cursorIndexOfPicAdrs);
        }
        _result.setPicAdrs(_tmpPicAdrs);
      } else {
        // No row matched the id, so null is returned, not an empty Customer.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first, then the statement goes back to Room's pool for reuse. Both
      // steps are in finally, so an exception during mapping leaks neither.
      _statement.release();
    }
  }

  // Runs the same query and mapping as getCustomerById: it blocks, maps only the first matching
  // row, and returns null when the id is absent.
  @Override
  public Customer getCustomerByIdNullable(final long id) {
    final String _sql = "SELECT * from tb_customer where c_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query below runs on the calling thread, so a caller on the main thread waits for the
    // disk read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_id");
      final int _cursorIndexOfSubscriptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFather = CursorUtil.getColumnIndexOrThrow(_cursor, "father");
      final int _cursorIndexOfMeliCode = CursorUtil.getColumnIndexOrThrow(_cursor, "meliCode");
      final int _cursorIndexOfAdrs1 = CursorUtil.getColumnIndexOrThrow(_cursor, "adrs1");
      final int _cursorIndexOfAdrs2 = CursorUtil.getColumnIndexOrThrow(_cursor, "adrs2");
      final int _cursorIndexOfTel1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tel1");
      final int _cursorIndexOfTel2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tel2");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
      final int _cursorIndexOfAccountnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountnumber");
      final int _cursorIndexOfEconomicnumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "economicnumbers");
      final int _cursorIndexOfRegistrationnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationnumber");
      final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
      final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
      final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
      final int _cursorIndexOfLoc1 = CursorUtil.getColumnIndexOrThrow(_cursor, "loc1");
      final int _cursorIndexOfLoc2 = CursorUtil.getColumnIndexOrThrow(_cursor, "loc2");
      final int _cursorIndexOfBuyer = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuyer");
      final int _cursorIndexOfSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeller");
      final int _cursorIndexOfVisitor = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisitor");
      final int _cursorIndexOfFrstCash = CursorUtil.getColumnIndexOrThrow(_cursor, "frst_cash");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfPicAdrs = CursorUtil.getColumnIndexOrThrow(_cursor, "picAdrs");
      final Customer _result;
      // Only the first row is mapped. Any further rows with the same c_id are ignored, not
      // reported.
      if(_cursor.moveToFirst()) {
        _result = new Customer();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSubscriptCode;
        if (_cursor.isNull(_cursorIndexOfSubscriptCode)) {
          _tmpSubscriptCode = null;
        } else {
          _tmpSubscriptCode = _cursor.getString(_cursorIndexOfSubscriptCode);
        }
        _result.setSubscriptCode(_tmpSubscriptCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpFather;
        if (_cursor.isNull(_cursorIndexOfFather)) {
          _tmpFather = null;
        } else {
          _tmpFather = _cursor.getString(_cursorIndexOfFather);
        }
        _result.setFather(_tmpFather);
        final String _tmpMeliCode;
        if (_cursor.isNull(_cursorIndexOfMeliCode)) {
          _tmpMeliCode = null;
        } else {
          _tmpMeliCode = _cursor.getString(_cursorIndexOfMeliCode);
        }
        _result.setMeliCode(_tmpMeliCode);
        final String _tmpAdrs1;
        if (_cursor.isNull(_cursorIndexOfAdrs1)) {
          _tmpAdrs1 = null;
        } else {
          _tmpAdrs1 = _cursor.getString(_cursorIndexOfAdrs1);
        }
        _result.setAdrs1(_tmpAdrs1);
        final String _tmpAdrs2;
        if (_cursor.isNull(_cursorIndexOfAdrs2)) {
          _tmpAdrs2 = null;
        } else {
          _tmpAdrs2 = _cursor.getString(_cursorIndexOfAdrs2);
        }
        _result.setAdrs2(_tmpAdrs2);
        final String _tmpTel1;
        if (_cursor.isNull(_cursorIndexOfTel1)) {
          _tmpTel1 = null;
        } else {
          _tmpTel1 = _cursor.getString(_cursorIndexOfTel1);
        }
        _result.setTel1(_tmpTel1);
        final String _tmpTel2;
        if (_cursor.isNull(_cursorIndexOfTel2)) {
          _tmpTel2 = null;
        } else {
          _tmpTel2 = _cursor.getString(_cursorIndexOfTel2);
        }
        _result.setTel2(_tmpTel2);
        final String _tmpFax;
        if (_cursor.isNull(_cursorIndexOfFax)) {
          _tmpFax = null;
        } else {
          _tmpFax = _cursor.getString(_cursorIndexOfFax);
        }
        _result.setFax(_tmpFax);
        final String _tmpMail;
        if (_cursor.isNull(_cursorIndexOfMail)) {
          _tmpMail = null;
        } else {
          _tmpMail = _cursor.getString(_cursorIndexOfMail);
        }
        _result.setMail(_tmpMail);
        final String _tmpBirthDate;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
        }
        _result.setBirthDate(_tmpBirthDate);
        final String _tmpAccountnumber;
        if (_cursor.isNull(_cursorIndexOfAccountnumber)) {
          _tmpAccountnumber = null;
        } else {
          _tmpAccountnumber = _cursor.getString(_cursorIndexOfAccountnumber);
        }
        _result.setAccountnumber(_tmpAccountnumber);
        final String _tmpEconomicnumbers;
        if (_cursor.isNull(_cursorIndexOfEconomicnumbers)) {
          _tmpEconomicnumbers = null;
        } else {
          _tmpEconomicnumbers = _cursor.getString(_cursorIndexOfEconomicnumbers);
        }
        _result.setEconomicnumbers(_tmpEconomicnumbers);
        final String _tmpRegistrationnumber;
        if (_cursor.isNull(_cursorIndexOfRegistrationnumber)) {
          _tmpRegistrationnumber = null;
        } else {
          _tmpRegistrationnumber = _cursor.getString(_cursorIndexOfRegistrationnumber);
        }
        _result.setRegistrationnumber(_tmpRegistrationnumber);
        final String _tmpShowName;
        if (_cursor.isNull(_cursorIndexOfShowName)) {
          _tmpShowName = null;
        } else {
          _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
        }
        _result.setShowName(_tmpShowName);
        final String _tmpJobTitle;
        if (_cursor.isNull(_cursorIndexOfJobTitle)) {
          _tmpJobTitle = null;
        } else {
          _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
        }
        _result.setJobTitle(_tmpJobTitle);
        final String _tmpShopName;
        if (_cursor.isNull(_cursorIndexOfShopName)) {
          _tmpShopName = null;
        } else {
          _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
        }
        _result.setShopName(_tmpShopName);
        final String _tmpLoc1;
        if (_cursor.isNull(_cursorIndexOfLoc1)) {
          _tmpLoc1 = null;
        } else {
          _tmpLoc1 = _cursor.getString(_cursorIndexOfLoc1);
        }
        _result.setLoc1(_tmpLoc1);
        final String _tmpLoc2;
        if (_cursor.isNull(_cursorIndexOfLoc2)) {
          _tmpLoc2 = null;
        } else {
          _tmpLoc2 = _cursor.getString(_cursorIndexOfLoc2);
        }
        _result.setLoc2(_tmpLoc2);
        final Integer _tmpBuyer;
        if (_cursor.isNull(_cursorIndexOfBuyer)) {
          _tmpBuyer = null;
        } else {
          _tmpBuyer = _cursor.getInt(_cursorIndexOfBuyer);
        }
        _result.setBuyer(_tmpBuyer);
        final Integer _tmpSeller;
        if (_cursor.isNull(_cursorIndexOfSeller)) {
          _tmpSeller = null;
        } else {
          _tmpSeller = _cursor.getInt(_cursorIndexOfSeller);
        }
        _result.setSeller(_tmpSeller);
        final Integer _tmpVisitor;
        if (_cursor.isNull(_cursorIndexOfVisitor)) {
          _tmpVisitor = null;
        } else {
          _tmpVisitor = _cursor.getInt(_cursorIndexOfVisitor);
        }
        _result.setVisitor(_tmpVisitor);
        final String _tmpFrst_cash;
        if (_cursor.isNull(_cursorIndexOfFrstCash)) {
          _tmpFrst_cash = null;
        } else {
          _tmpFrst_cash = _cursor.getString(_cursorIndexOfFrstCash);
        }
        _result.setFrst_cash(_tmpFrst_cash);
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        _result.setWebsite(_tmpWebsite);
        final String _tmpPicAdrs;
        if (_cursor.isNull(_cursorIndexOfPicAdrs)) {
          _tmpPicAdrs = null;
        } else {
          _tmpPicAdrs = _cursor.getString(_cursorIndexOfPicAdrs);
        }
        _result.setPicAdrs(_tmpPicAdrs);
      } else {
        // null is how an unknown id is signalled; no exception is thrown.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and pooled statement are freed in the same order as in getCustomerById.
      _statement.release();
    }
  }

  // Emits the customers whose c_id is in the given list and reruns whenever tb_customer changes.
  // The SQL text depends on the list size, so it is assembled once here, and the ids are bound
  // once at call time; later changes to the caller's list are not seen by the Flow. Rows come back
  // in whatever order SQLite returns them, not in list order. An id listed twice still yields its
  // row once. The list itself must not be null, because size() is called on it.
  @Override
  public Flow<List<Customer>> getListCustomersByListID(final List<Long> id) {
    // The SQL is built before any argument is bound, because the number of ? marks must be known
    // before the statement can be acquired with that many slots.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from tb_customer where c_id IN (");
    final int _inputSize = id.size();
    // One ? per list entry: for ids [3, 7, 9] the builder produces IN (?,?,?). An empty list
    // produces IN (), which SQLite accepts as matching no row, so the Flow emits an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders. The leading 0 counts the fixed
    // arguments, and this query has none.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each id at consecutive positions starting from 1. A null element is bound as NULL;
    // because IN compares with equality, a NULL entry matches no row but still takes its slot, so
    // the positions stay aligned with the placeholders.
    for (Long _item : id) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Watches only tb_customer. The statement, with its bound ids, is kept and rerun on each
    // emission and released when the Callable is finalized.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tb_customer"}, new Callable<List<Customer>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Customer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_id");
          final int _cursorIndexOfSubscriptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFather = CursorUtil.getColumnIndexOrThrow(_cursor, "father");
          final int _cursorIndexOfMeliCode = CursorUtil.getColumnIndexOrThrow(_cursor, "meliCode");
          final int _cursorIndexOfAdrs1 = CursorUtil.getColumnIndexOrThrow(_cursor, "adrs1");
          final int _cursorIndexOfAdrs2 = CursorUtil.getColumnIndexOrThrow(_cursor, "adrs2");
          final int _cursorIndexOfTel1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tel1");
          final int _cursorIndexOfTel2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tel2");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfAccountnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountnumber");
          final int _cursorIndexOfEconomicnumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "economicnumbers");
          final int _cursorIndexOfRegistrationnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationnumber");
          final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
          final int _cursorIndexOfLoc1 = CursorUtil.getColumnIndexOrThrow(_cursor, "loc1");
          final int _cursorIndexOfLoc2 = CursorUtil.getColumnIndexOrThrow(_cursor, "loc2");
          final int _cursorIndexOfBuyer = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuyer");
          final int _cursorIndexOfSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeller");
          final int _cursorIndexOfVisitor = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisitor");
          final int _cursorIndexOfFrstCash = CursorUtil.getColumnIndexOrThrow(_cursor, "frst_cash");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfPicAdrs = CursorUtil.getColumnIndexOrThrow(_cursor, "picAdrs");
          // Each emission gets a new list sized from the cursor's row count. For ids [3, 7] with
          // only 3 stored, the list holds one Customer.
          final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Customer _item_1;
            _item_1 = new Customer();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpSubscriptCode;
            if (_cursor.isNull(_cursorIndexOfSubscriptCode)) {
              _tmpSubscriptCode = null;
            } else {
              _tmpSubscriptCode = _cursor.getString(_cursorIndexOfSubscriptCode);
            }
            _item_1.setSubscriptCode(_tmpSubscriptCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item_1.setName(_tmpName);
            final String _tmpFather;
            if (_cursor.isNull(_cursorIndexOfFather)) {
              _tmpFather = null;
            } else {
              _tmpFather = _cursor.getString(_cursorIndexOfFather);
            }
            _item_1.setFather(_tmpFather);
            final String _tmpMeliCode;
            if (_cursor.isNull(_cursorIndexOfMeliCode)) {
              _tmpMeliCode = null;
            } else {
              _tmpMeliCode = _cursor.getString(_cursorIndexOfMeliCode);
            }
            _item_1.setMeliCode(_tmpMeliCode);
            final String _tmpAdrs1;
            if (_cursor.isNull(_cursorIndexOfAdrs1)) {
              _tmpAdrs1 = null;
            } else {
              _tmpAdrs1 = _cursor.getString(_cursorIndexOfAdrs1);
            }
            _item_1.setAdrs1(_tmpAdrs1);
            final String _tmpAdrs2;
            if (_cursor.isNull(_cursorIndexOfAdrs2)) {
              _tmpAdrs2 = null;
            } else {
              _tmpAdrs2 = _cursor.getString(_cursorIndexOfAdrs2);
            }
            _item_1.setAdrs2(_tmpAdrs2);
            final String _tmpTel1;
            if (_cursor.isNull(_cursorIndexOfTel1)) {
              _tmpTel1 = null;
            } else {
              _tmpTel1 = _cursor.getString(_cursorIndexOfTel1);
            }
            _item_1.setTel1(_tmpTel1);
            final String _tmpTel2;
            if (_cursor.isNull(_cursorIndexOfTel2)) {
              _tmpTel2 = null;
            } else {
              _tmpTel2 = _cursor.getString(_cursorIndexOfTel2);
            }
            _item_1.setTel2(_tmpTel2);
            final String _tmpFax;
            if (_cursor.isNull(_cursorIndexOfFax)) {
              _tmpFax = null;
            } else {
              _tmpFax = _cursor.getString(_cursorIndexOfFax);
            }
            _item_1.setFax(_tmpFax);
            final String _tmpMail;
            if (_cursor.isNull(_cursorIndexOfMail)) {
              _tmpMail = null;
            } else {
              _tmpMail = _cursor.getString(_cursorIndexOfMail);
            }
            _item_1.setMail(_tmpMail);
            final String _tmpBirthDate;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirthDate = null;
            } else {
              _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            }
            _item_1.setBirthDate(_tmpBirthDate);
            final String _tmpAccountnumber;
            if (_cursor.isNull(_cursorIndexOfAccountnumber)) {
              _tmpAccountnumber = null;
            } else {
              _tmpAccountnumber = _cursor.getString(_cursorIndexOfAccountnumber);
            }
            _item_1.setAccountnumber(_tmpAccountnumber);
            final String _tmpEconomicnumbers;
            if (_cursor.isNull(_cursorIndexOfEconomicnumbers)) {
              _tmpEconomicnumbers = null;
            } else {
              _tmpEconomicnumbers = _cursor.getString(_cursorIndexOfEconomicnumbers);
            }
            _item_1.setEconomicnumbers(_tmpEconomicnumbers);
            final String _tmpRegistrationnumber;
            if (_cursor.isNull(_cursorIndexOfRegistrationnumber)) {
              _tmpRegistrationnumber = null;
            } else {
              _tmpRegistrationnumber = _cursor.getString(_cursorIndexOfRegistrationnumber);
            }
            _item_1.setRegistrationnumber(_tmpRegistrationnumber);
            final String _tmpShowName;
            if (_cursor.isNull(_cursorIndexOfShowName)) {
              _tmpShowName = null;
            } else {
              _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
            }
            _item_1.setShowName(_tmpShowName);
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            _item_1.setJobTitle(_tmpJobTitle);
            final String _tmpShopName;
            if (_cursor.isNull(_cursorIndexOfShopName)) {
              _tmpShopName = null;
            } else {
              _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
            }
            _item_1.setShopName(_tmpShopName);
            final String _tmpLoc1;
            if (_cursor.isNull(_cursorIndexOfLoc1)) {
              _tmpLoc1 = null;
            } else {
              _tmpLoc1 = _cursor.getString(_cursorIndexOfLoc1);
            }
            _item_1.setLoc1(_tmpLoc1);
            final String _tmpLoc2;
            if (_cursor.isNull(_cursorIndexOfLoc2)) {
              _tmpLoc2 = null;
            } else {
              _tmpLoc2 = _cursor.getString(_cursorIndexOfLoc2);
            }
            _item_1.setLoc2(_tmpLoc2);
            final Integer _tmpBuyer;
            if (_cursor.isNull(_cursorIndexOfBuyer)) {
              _tmpBuyer = null;
            } else {
              _tmpBuyer = _cursor.getInt(_cursorIndexOfBuyer);
            }
            _item_1.setBuyer(_tmpBuyer);
            final Integer _tmpSeller;
            if (_cursor.isNull(_cursorIndexOfSeller)) {
              _tmpSeller = null;
            } else {
              _tmpSeller = _cursor.getInt(_cursorIndexOfSeller);
            }
            _item_1.setSeller(_tmpSeller);
            final Integer _tmpVisitor;
            if (_cursor.isNull(_cursorIndexOfVisitor)) {
              _tmpVisitor = null;
            } else {
              _tmpVisitor = _cursor.getInt(_cursorIndexOfVisitor);
            }
            _item_1.setVisitor(_tmpVisitor);
            final String _tmpFrst_cash;
            if (_cursor.isNull(_cursorIndexOfFrstCash)) {
              _tmpFrst_cash = null;
            } else {
              _tmpFrst_cash = _cursor.getString(_cursorIndexOfFrstCash);
            }
            _item_1.setFrst_cash(_tmpFrst_cash);
            final String _tmpWebsite;
            if (_cursor.isNull(_cursorIndexOfWebsite)) {
              _tmpWebsite = null;
            } else {
              _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            }
            _item_1.setWebsite(_tmpWebsite);
            final String _tmpPicAdrs;
            if (_cursor.isNull(_cursorIndexOfPicAdrs)) {
              _tmpPicAdrs = null;
            } else {
              _tmpPicAdrs = _cursor.getString(_cursorIndexOfPicAdrs);
            }
            _item_1.setPicAdrs(_tmpPicAdrs);
            // Rows are added in cursor order; nothing here reorders them to match the order of the
            // requested ids.
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits a one-element list with the largest and smallest subscriptCode read as integers, plus
  // the code of the customer with the highest c_id. It reruns on any change to tb_customer.
  @Override
  public Flow<List<CustomeCodeStatus>> fetchCustomerLastStatus() {
    // An aggregate without GROUP BY always yields exactly one row, even on an empty table, where
    // all three values are NULL. CAST to INTEGER makes the comparison numeric, so codes '9' and
    // '10' give max 10, not the text maximum '9'. Text with no leading digits casts to 0, so a
    // code 'abc' makes min 0. last_code comes from the row with the largest c_id, independent of
    // min and max.
    final String _sql = "select Max(CAST(subscriptCode AS INTEGER)) as max_code,Min(CAST(subscriptCode AS INTEGER)) as min_code,(select CAST(subscriptCode AS INTEGER) as last_code from tb_customer ORDER BY c_id DESC LIMIT 1) as last_code from tb_customer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tb_customer"}, new Callable<List<CustomeCodeStatus>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CustomeCodeStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is filled in a loop, but the aggregate query yields one row, so each emission
          // holds one CustomeCodeStatus.
          final List<CustomeCodeStatus> _result = new ArrayList<CustomeCodeStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpMax_code;
            // Columns are read by position: 0 is max_code, 1 is min_code and 2 is last_code,
            // matching the SELECT order. Reordering the SELECT would swap the values without an
            // error. The integers are fetched with getString, so 10 arrives as the text "10".
            if (_cursor.isNull(0)) {
              _tmpMax_code = null;
            } else {
              _tmpMax_code = _cursor.getString(0);
            }
            final String _tmpMin_code;
            if (_cursor.isNull(1)) {
              _tmpMin_code = null;
            } else {
              _tmpMin_code = _cursor.getString(1);
            }
            final String _tmpLast_code;
            if (_cursor.isNull(2)) {
              _tmpLast_code = null;
            } else {
              _tmpLast_code = _cursor.getString(2);
            }
            // On an empty table all three strings are null, so callers must handle a status whose
            // max, min and last codes are all null.
            _result.add(new CustomeCodeStatus(_tmpMax_code,_tmpMin_code,_tmpLast_code));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits every customer whose isVisitor equals 1 and reruns on table changes. Rows with 0, NULL
  // or any other value are left out.
  @Override
  public Flow<List<Customer>> getAllVisitor() {
    // The filter compares with the integer 1, which is what the insert and update binders store
    // when getVisitor returns 1.
    final String _sql = "SELECT * FROM tb_customer WHERE isVisitor=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tb_customer"}, new Callable<List<Customer>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Customer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_id");
          final int _cursorIndexOfSubscriptCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptCode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFather = CursorUtil.getColumnIndexOrThrow(_cursor, "father");
          final int _cursorIndexOfMeliCode = CursorUtil.getColumnIndexOrThrow(_cursor, "meliCode");
          final int _cursorIndexOfAdrs1 = CursorUtil.getColumnIndexOrThrow(_cursor, "adrs1");
          final int _cursorIndexOfAdrs2 = CursorUtil.getColumnIndexOrThrow(_cursor, "adrs2");
          final int _cursorIndexOfTel1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tel1");
          final int _cursorIndexOfTel2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tel2");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfAccountnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountnumber");
          final int _cursorIndexOfEconomicnumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "economicnumbers");
          final int _cursorIndexOfRegistrationnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationnumber");
          final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shopName");
          final int _cursorIndexOfLoc1 = CursorUtil.getColumnIndexOrThrow(_cursor, "loc1");
          final int _cursorIndexOfLoc2 = CursorUtil.getColumnIndexOrThrow(_cursor, "loc2");
          final int _cursorIndexOfBuyer = CursorUtil.getColumnIndexOrThrow(_cursor, "isBuyer");
          final int _cursorIndexOfSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeller");
          final int _cursorIndexOfVisitor = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisitor");
          final int _cursorIndexOfFrstCash = CursorUtil.getColumnIndexOrThrow(_cursor, "frst_cash");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfPicAdrs = CursorUtil.getColumnIndexOrThrow(_cursor, "picAdrs");
          // Same strict column lookup and NULL handling as getCustomers. A visitor row with NULL
          // in other columns still maps, with those fields null.
          final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Customer _item;
            _item = new Customer();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpSubscriptCode;
            if (_cursor.isNull(_cursorIndexOfSubscriptCode)) {
              _tmpSubscriptCode = null;
            } else {
              _tmpSubscriptCode = _cursor.getString(_cursorIndexOfSubscriptCode);
            }
            _item.setSubscriptCode(_tmpSubscriptCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpFather;
            if (_cursor.isNull(_cursorIndexOfFather)) {
              _tmpFather = null;
            } else {
              _tmpFather = _cursor.getString(_cursorIndexOfFather);
            }
            _item.setFather(_tmpFather);
            final String _tmpMeliCode;
            if (_cursor.isNull(_cursorIndexOfMeliCode)) {
              _tmpMeliCode = null;
            } else {
              _tmpMeliCode = _cursor.getString(_cursorIndexOfMeliCode);
            }
            _item.setMeliCode(_tmpMeliCode);
            final String _tmpAdrs1;
            if (_cursor.isNull(_cursorIndexOfAdrs1)) {
              _tmpAdrs1 = null;
            } else {
              _tmpAdrs1 = _cursor.getString(_cursorIndexOfAdrs1);
            }
            _item.setAdrs1(_tmpAdrs1);
            final String _tmpAdrs2;
            if (_cursor.isNull(_cursorIndexOfAdrs2)) {
              _tmpAdrs2 = null;
            } else {
              _tmpAdrs2 = _cursor.getString(_cursorIndexOfAdrs2);
            }
            _item.setAdrs2(_tmpAdrs2);
            final String _tmpTel1;
            if (_cursor.isNull(_cursorIndexOfTel1)) {
              _tmpTel1 = null;
            } else {
              _tmpTel1 = _cursor.getString(_cursorIndexOfTel1);
            }
            _item.setTel1(_tmpTel1);
            final String _tmpTel2;
            if (_cursor.isNull(_cursorIndexOfTel2)) {
              _tmpTel2 = null;
            } else {
              _tmpTel2 = _cursor.getString(_cursorIndexOfTel2);
            }
            _item.setTel2(_tmpTel2);
            final String _tmpFax;
            if (_cursor.isNull(_cursorIndexOfFax)) {
              _tmpFax = null;
            } else {
              _tmpFax = _cursor.getString(_cursorIndexOfFax);
            }
            _item.setFax(_tmpFax);
            final String _tmpMail;
            if (_cursor.isNull(_cursorIndexOfMail)) {
              _tmpMail = null;
            } else {
              _tmpMail = _cursor.getString(_cursorIndexOfMail);
            }
            _item.setMail(_tmpMail);
            final String _tmpBirthDate;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirthDate = null;
            } else {
              _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            }
            _item.setBirthDate(_tmpBirthDate);
            final String _tmpAccountnumber;
            if (_cursor.isNull(_cursorIndexOfAccountnumber)) {
              _tmpAccountnumber = null;
            } else {
              _tmpAccountnumber = _cursor.getString(_cursorIndexOfAccountnumber);
            }
            _item.setAccountnumber(_tmpAccountnumber);
            final String _tmpEconomicnumbers;
            if (_cursor.isNull(_cursorIndexOfEconomicnumbers)) {
              _tmpEconomicnumbers = null;
            } else {
              _tmpEconomicnumbers = _cursor.getString(_cursorIndexOfEconomicnumbers);
            }
            _item.setEconomicnumbers(_tmpEconomicnumbers);
            final String _tmpRegistrationnumber;
            if (_cursor.isNull(_cursorIndexOfRegistrationnumber)) {
              _tmpRegistrationnumber = null;
            } else {
              _tmpRegistrationnumber = _cursor.getString(_cursorIndexOfRegistrationnumber);
            }
            _item.setRegistrationnumber(_tmpRegistrationnumber);
            final String _tmpShowName;
            if (_cursor.isNull(_cursorIndexOfShowName)) {
              _tmpShowName = null;
            } else {
              _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
            }
            _item.setShowName(_tmpShowName);
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            _item.setJobTitle(_tmpJobTitle);
            final String _tmpShopName;
            if (_cursor.isNull(_cursorIndexOfShopName)) {
              _tmpShopName = null;
            } else {
              _tmpShopName = _cursor.getString(_cursorIndexOfShopName);
            }
            _item.setShopName(_tmpShopName);
            final String _tmpLoc1;
            if (_cursor.isNull(_cursorIndexOfLoc1)) {
              _tmpLoc1 = null;
            } else {
              _tmpLoc1 = _cursor.getString(_cursorIndexOfLoc1);
            }
            _item.setLoc1(_tmpLoc1);
            final String _tmpLoc2;
            if (_cursor.isNull(_cursorIndexOfLoc2)) {
              _tmpLoc2 = null;
            } else {
              _tmpLoc2 = _cursor.getString(_cursorIndexOfLoc2);
            }
            _item.setLoc2(_tmpLoc2);
            final Integer _tmpBuyer;
            if (_cursor.isNull(_cursorIndexOfBuyer)) {
              _tmpBuyer = null;
            } else {
              _tmpBuyer = _cursor.getInt(_cursorIndexOfBuyer);
            }
            _item.setBuyer(_tmpBuyer);
            final Integer _tmpSeller;
            if (_cursor.isNull(_cursorIndexOfSeller)) {
              _tmpSeller = null;
            } else {
              _tmpSeller = _cursor.getInt(_cursorIndexOfSeller);
            }
            _item.setSeller(_tmpSeller);
            final Integer _tmpVisitor;
            if (_cursor.isNull(_cursorIndexOfVisitor)) {
              _tmpVisitor = null;
            } else {
              _tmpVisitor = _cursor.getInt(_cursorIndexOfVisitor);
            }
            _item.setVisitor(_tmpVisitor);
            final String _tmpFrst_cash;
            if (_cursor.isNull(_cursorIndexOfFrstCash)) {
              _tmpFrst_cash = null;
            } else {
              _tmpFrst_cash = _cursor.getString(_cursorIndexOfFrstCash);
            }
            _item.setFrst_cash(_tmpFrst_cash);
            final String _tmpWebsite;
            if (_cursor.isNull(_cursorIndexOfWebsite)) {
              _tmpWebsite = null;
            } else {
              _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            }
            _item.setWebsite(_tmpWebsite);
            final String _tmpPicAdrs;
            if (_cursor.isNull(_cursorIndexOfPicAdrs)) {
              _tmpPicAdrs = null;
            } else {
              _tmpPicAdrs = _cursor.getString(_cursorIndexOfPicAdrs);
            }
            _item.setPicAdrs(_tmpPicAdrs);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Computes one invoice total for the tb_factor row with the given id, blocking the caller. The
  // total is the summed line amounts minus discount, plus transportCost, plus Maliat, with any
  // missing part counted as 0. It reads tb_factor and tb_factor_row and is not tied to any table
  // observation.
  @Override
  public long findInvoicePrice(final int id) {
    // The subquery multiplies equivalentOrgUnit by vahed_price_w_takhfif for each tb_factor_row
    // whose factor_id equals the invoice id and sums the products; ifnull turns "no rows" into 0.
    // For example, rows 2×1000 and 1×500 give 2500. With discount 300, transportCost NULL and
    // Maliat 100, the result is 2500 - 300 + 0 + 100 = 2300, returned in the column named remain.
    final String _sql = "select ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0) remain from tb_factor f where f.id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Same blocking-call guard as the other synchronous readers. The id is bound as a long even
    // though the parameter is an int.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // getLong reads the total as a 64-bit integer, so a fractional total such as 2300.75 comes
        // back as 2300.
        _result = _cursor.getLong(0);
      } else {
        // An id with no tb_factor row returns no row and falls through to 0, which a caller cannot
        // tell apart from an invoice that really totals 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns how many tb_customer rows have a non-null c_id, blocking the caller. COUNT of a column
  // skips NULLs, so a row stored with a NULL c_id is not counted. An empty table gives 0.
  @Override
  public long countCustomers() {
    final String _sql = "SELECT  Count(c_id)   FROM tb_customer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate always returns one row, so moveToFirst succeeds and getLong reads the count.
      // The 0 fallback applies only to a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a caller-built query and emits its rows as Customers, rerunning whenever tb_customer
  // changes. The query object is reused for every run and is not released here, because it is not
  // one of Room's pooled statements.
  @Override
  public Flow<List<Customer>> getCustomers(@NonNull final androidx.sqlite.db.SimpleSQLiteQuery query) {
    // Only tb_customer is watched, whatever tables the caller's SQL reads. If the query joins or
    // filters on another table, changes there do not cause a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tb_customer"}, new Callable<List<Customer>>() {
      @Override
      public List<Customer> call() throws Exception {
        // Each run creates its own cursor from the same query object, and the finally block closes
        // it.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Customer _item;
            // Rows go through the lenient converter, so the query may select any subset of the 26
            // columns. Fields whose columns are absent keep the values a new Customer starts with.
            _item = __entityCursorConverter_ir5esfanduneWave5compose5model5commonCustomer(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Works the same way as getCustomers(query): the caller supplies the SQL, rows are mapped
  // leniently, and new emissions follow changes to tb_customer only.
  @Override
  public Flow<List<Customer>> fetchCustomerBirth(@NonNull final androidx.sqlite.db.SimpleSQLiteQuery query) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tb_customer"}, new Callable<List<Customer>>() {
      @Override
      public List<Customer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Customer _item;
            _item = __entityCursorConverter_ir5esfanduneWave5compose5model5commonCustomer(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Behaves the same as getCustomers(query) and fetchCustomerBirth: caller SQL, lenient mapping,
  // and reruns on tb_customer changes.
  @Override
  public Flow<List<Customer>> getCustomersByQuery(@NonNull final androidx.sqlite.db.SimpleSQLiteQuery query) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tb_customer"}, new Callable<List<Customer>>() {
      @Override
      public List<Customer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Customer _item;
            _item = __entityCursorConverter_ir5esfanduneWave5compose5model5commonCustomer(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Runs a caller-built report query and maps each row to a BedBesReport by column alias,
  // rerunning when tb_customer changes. The query must alias its result columns with the
  // snake-case names looked up below. Any alias it omits gives null, or 0 for sum_all, in every
  // row.
  @Override
  public Flow<List<BedBesReport>> getBedBesReport(@NonNull final androidx.sqlite.db.SimpleSQLiteQuery query) {
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tb_customer"}, new Callable<List<BedBesReport>>() {
      @Override
      public List<BedBesReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // getColumnIndex returns -1 for an absent column instead of throwing, which is what
          // makes each alias optional.
          final int _cursorIndexOfShowName = CursorUtil.getColumnIndex(_cursor, "show_name");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndex(_cursor, "customer_id");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndex(_cursor, "customer_name");
          final int _cursorIndexOfTel1 = CursorUtil.getColumnIndex(_cursor, "tel_1");
          final int _cursorIndexOfTel2 = CursorUtil.getColumnIndex(_cursor, "tel_2");
          final int _cursorIndexOfSumAll = CursorUtil.getColumnIndex(_cursor, "sum_all");
          final int _cursorIndexOfRecAmount = CursorUtil.getColumnIndex(_cursor, "rec_amount");
          final int _cursorIndexOfPayAmount = CursorUtil.getColumnIndex(_cursor, "pay_amount");
          final int _cursorIndexOfRemainBuyFactor = CursorUtil.getColumnIndex(_cursor, "remain_buy_factor");
          final int _cursorIndexOfFirstCash = CursorUtil.getColumnIndex(_cursor, "first_cash");
          final List<BedBesReport> _result = new ArrayList<BedBesReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BedBesReport _item;
            final String _tmpShowName;
            // Two tests per field: -1 means the column is not in the result, and isNull means it
            // is present but NULL. Both give null.
            if (_cursorIndexOfShowName == -1) {
              _tmpShowName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfShowName)) {
                _tmpShowName = null;
              } else {
                _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
              }
            }
            final String _tmpCustomerId;
            if (_cursorIndexOfCustomerId == -1) {
              _tmpCustomerId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpCustomerId = null;
              } else {
                _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
              }
            }
            final String _tmpCustomerName;
            if (_cursorIndexOfCustomerName == -1) {
              _tmpCustomerName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCustomerName)) {
                _tmpCustomerName = null;
              } else {
                _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
              }
            }
            final String _tmpTel1;
            if (_cursorIndexOfTel1 == -1) {
              _tmpTel1 = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTel1)) {
                _tmpTel1 = null;
              } else {
                _tmpTel1 = _cursor.getString(_cursorIndexOfTel1);
              }
            }
            final String _tmpTel2;
            if (_cursorIndexOfTel2 == -1) {
              _tmpTel2 = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTel2)) {
                _tmpTel2 = null;
              } else {
                _tmpTel2 = _cursor.getString(_cursorIndexOfTel2);
              }
            }
            // sum_all is a primitive long, so it cannot be null. An absent column gives 0, and a
            // present NULL also reads as 0, because getLong maps NULL to 0 and no isNull test is
            // made.
            final long _tmpSumAll;
            if (_cursorIndexOfSumAll == -1) {
              _tmpSumAll = 0;
            } else {
              _tmpSumAll = _cursor.getLong(_cursorIndexOfSumAll);
            }
            // rec_amount, pay_amount, remain_buy_factor and first_cash are read as text even when
            // the query computes numbers. SQLite renders 1500 as "1500" and 1500.5 as "1500.5".
            final String _tmpRecAmount;
            if (_cursorIndexOfRecAmount == -1) {
              _tmpRecAmount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRecAmount)) {
                _tmpRecAmount = null;
              } else {
                _tmpRecAmount = _cursor.getString(_cursorIndexOfRecAmount);
              }
            }
            final String _tmpPayAmount;
            if (_cursorIndexOfPayAmount == -1) {
              _tmpPayAmount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfPayAmount)) {
                _tmpPayAmount = null;
              } else {
                _tmpPayAmount = _cursor.getString(_cursorIndexOfPayAmount);
              }
            }
            final String _tmpRemainBuyFactor;
            if (_cursorIndexOfRemainBuyFactor == -1) {
              _tmpRemainBuyFactor = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRemainBuyFactor)) {
                _tmpRemainBuyFactor = null;
              } else {
                _tmpRemainBuyFactor = _cursor.getString(_cursorIndexOfRemainBuyFactor);
              }
            }
            final String _tmpFirstCash;
            if (_cursorIndexOfFirstCash == -1) {
              _tmpFirstCash = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfFirstCash)) {
                _tmpFirstCash = null;
              } else {
                _tmpFirstCash = _cursor.getString(_cursorIndexOfFirstCash);
              }
            }
            // The ten values are passed to the constructor by position. Most are Strings, so
            // swapping two lookups or two arguments would misplace fields without a compile error.
            _item = new BedBesReport(_tmpShowName,_tmpCustomerId,_tmpCustomerName,_tmpTel1,_tmpTel2,_tmpSumAll,_tmpRecAmount,_tmpPayAmount,_tmpRemainBuyFactor,_tmpFirstCash);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Runs a caller-built query on the calling thread and returns every row as a
  // CustomerDetailInvoice, with no watching for table changes. Each of the twelve columns is
  // optional; the result carries only those the query selects.
  @Override
  public List<CustomerDetailInvoice> findAddDetailCustomerInvoice(
      @NonNull final androidx.sqlite.db.SimpleSQLiteQuery query) {
    // Same blocking-call guard as the other synchronous readers. The caller's query is run
    // directly, with no pooled statement to release.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Aliases map to differently named fields: "date" fills createDate, "is_returned" fills
      // rturned, and "c_id" fills customerId.
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "date");
      final int _cursorIndexOfRturned = CursorUtil.getColumnIndex(_cursor, "is_returned");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndex(_cursor, "unit_price");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfRowType = CursorUtil.getColumnIndex(_cursor, "row_type");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndex(_cursor, "desc");
      final int _cursorIndexOfRowDesc = CursorUtil.getColumnIndex(_cursor, "rowDesc");
      final int _cursorIndexOfFactorNumber = CursorUtil.getColumnIndex(_cursor, "factor_number");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndex(_cursor, "c_id");
      final List<CustomerDetailInvoice> _result = new ArrayList<CustomerDetailInvoice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomerDetailInvoice _item;
        _item = new CustomerDetailInvoice();
        // Unlike BedBesReport, this object is created empty and filled through setters. An absent
        // column means the setter is never called and the field keeps the value the no-argument
        // constructor gave it. A present NULL calls the setter with null.
        if (_cursorIndexOfCreateDate != -1) {
          final String _tmpCreateDate;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmpCreateDate = null;
          } else {
            _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
          }
          _item.setCreateDate(_tmpCreateDate);
        }
        if (_cursorIndexOfRturned != -1) {
          final Integer _tmpRturned;
          if (_cursor.isNull(_cursorIndexOfRturned)) {
            _tmpRturned = null;
          } else {
            _tmpRturned = _cursor.getInt(_cursorIndexOfRturned);
          }
          _item.setRturned(_tmpRturned);
        }
        // id is read with getInt into an Integer, so a stored value outside the int range is
        // narrowed. The Customer readers read c_id with getLong instead.
        if (_cursorIndexOfId != -1) {
          final Integer _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
        }
        if (_cursorIndexOfType != -1) {
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
        }
        if (_cursorIndexOfPrice != -1) {
          final String _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          }
          _item.setPrice(_tmpPrice);
        }
        if (_cursorIndexOfUnitPrice != -1) {
          final String _tmpUnitPrice;
          if (_cursor.isNull(_cursorIndexOfUnitPrice)) {
            _tmpUnitPrice = null;
          } else {
            _tmpUnitPrice = _cursor.getString(_cursorIndexOfUnitPrice);
          }
          _item.setUnitPrice(_tmpUnitPrice);
        }
        if (_cursorIndexOfStatus != -1) {
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
        }
        if (_cursorIndexOfRowType != -1) {
          final String _tmpRowType;
          if (_cursor.isNull(_cursorIndexOfRowType)) {
            _tmpRowType = null;
          } else {
            _tmpRowType = _cursor.getString(_cursorIndexOfRowType);
          }
          _item.setRowType(_tmpRowType);
        }
        if (_cursorIndexOfDesc != -1) {
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          }
          _item.setDesc(_tmpDesc);
        }
        if (_cursorIndexOfRowDesc != -1) {
          final String _tmpRowDesc;
          if (_cursor.isNull(_cursorIndexOfRowDesc)) {
            _tmpRowDesc = null;
          } else {
            _tmpRowDesc = _cursor.getString(_cursorIndexOfRowDesc);
          }
          _item.setRowDesc(_tmpRowDesc);
        }
        if (_cursorIndexOfFactorNumber != -1) {
          final String _tmpFactorNumber;
          if (_cursor.isNull(_cursorIndexOfFactorNumber)) {
            _tmpFactorNumber = null;
          } else {
            _tmpFactorNumber = _cursor.getString(_cursorIndexOfFactorNumber);
          }
          _item.setFactorNumber(_tmpFactorNumber);
        }
        // c_id is read as text here, so a numeric key 42 arrives as the String "42", not as a
        // number.
        if (_cursorIndexOfCustomerId != -1) {
          final String _tmpCustomerId;
          if (_cursor.isNull(_cursorIndexOfCustomerId)) {
            _tmpCustomerId = null;
          } else {
            _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
          }
          _item.setCustomerId(_tmpCustomerId);
        }
        _result.add(_item);
      }
      // The list holds every row in cursor order. The cursor is closed in finally, and the query
      // object stays with the caller.
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Room asks each DAO which type converters it needs. This one needs none, because every column
  // is bound and read as text, long or int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the cursor's current row to a Customer without requiring any column: each name is looked
  // up, and a field is set only when its column exists. The three raw-query Customer Flows use it
  // so that a caller's SELECT can return a partial row.
  private Customer __entityCursorConverter_ir5esfanduneWave5compose5model5commonCustomer(
      @NonNull final Cursor cursor) {
    // Plain Cursor.getColumnIndex returns -1 for an unknown name. This method is called once per
    // row, so these lookups repeat for every row of the result.
    final int _cursorIndexOfId = cursor.getColumnIndex("c_id");
    final int _cursorIndexOfSubscriptCode = cursor.getColumnIndex("subscriptCode");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfFather = cursor.getColumnIndex("father");
    final int _cursorIndexOfMeliCode = cursor.getColumnIndex("meliCode");
    final int _cursorIndexOfAdrs1 = cursor.getColumnIndex("adrs1");
    final int _cursorIndexOfAdrs2 = cursor.getColumnIndex("adrs2");
    final int _cursorIndexOfTel1 = cursor.getColumnIndex("tel1");
    final int _cursorIndexOfTel2 = cursor.getColumnIndex("tel2");
    final int _cursorIndexOfFax = cursor.getColumnIndex("fax");
    final int _cursorIndexOfMail = cursor.getColumnIndex("mail");
    final int _cursorIndexOfBirthDate = cursor.getColumnIndex("birthDate");
    final int _cursorIndexOfAccountnumber = cursor.getColumnIndex("accountnumber");
    final int _cursorIndexOfEconomicnumbers = cursor.getColumnIndex("economicnumbers");
    final int _cursorIndexOfRegistrationnumber = cursor.getColumnIndex("registrationnumber");
    final int _cursorIndexOfShowName = cursor.getColumnIndex("showName");
    final int _cursorIndexOfJobTitle = cursor.getColumnIndex("jobTitle");
    final int _cursorIndexOfShopName = cursor.getColumnIndex("shopName");
    final int _cursorIndexOfLoc1 = cursor.getColumnIndex("loc1");
    final int _cursorIndexOfLoc2 = cursor.getColumnIndex("loc2");
    final int _cursorIndexOfBuyer = cursor.getColumnIndex("isBuyer");
    final int _cursorIndexOfSeller = cursor.getColumnIndex("isSeller");
    final int _cursorIndexOfVisitor = cursor.getColumnIndex("isVisitor");
    final int _cursorIndexOfFrstCash = cursor.getColumnIndex("frst_cash");
    final int _cursorIndexOfWebsite = cursor.getColumnIndex("website");
    final int _cursorIndexOfPicAdrs = cursor.getColumnIndex("picAdrs");
    // The Customer starts from its no-argument constructor, so any field skipped below keeps the
    // default that constructor sets.
    final Customer _item = new Customer();
    // If the column is present and NULL, the setter is called with null; if it is absent, the
    // setter is not called. With SELECT c_id, name and a row (5, NULL), id becomes 5, name becomes
    // null, and nothing else is touched.
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfSubscriptCode != -1) {
      final String _tmpSubscriptCode;
      if (cursor.isNull(_cursorIndexOfSubscriptCode)) {
        _tmpSubscriptCode = null;
      } else {
        _tmpSubscriptCode = cursor.getString(_cursorIndexOfSubscriptCode);
      }
      _item.setSubscriptCode(_tmpSubscriptCode);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
      _item.setName(_tmpName);
    }
    if (_cursorIndexOfFather != -1) {
      final String _tmpFather;
      if (cursor.isNull(_cursorIndexOfFather)) {
        _tmpFather = null;
      } else {
        _tmpFather = cursor.getString(_cursorIndexOfFather);
      }
      _item.setFather(_tmpFather);
    }
    if (_cursorIndexOfMeliCode != -1) {
      final String _tmpMeliCode;
      if (cursor.isNull(_cursorIndexOfMeliCode)) {
        _tmpMeliCode = null;
      } else {
        _tmpMeliCode = cursor.getString(_cursorIndexOfMeliCode);
      }
      _item.setMeliCode(_tmpMeliCode);
    }
    if (_cursorIndexOfAdrs1 != -1) {
      final String _tmpAdrs1;
      if (cursor.isNull(_cursorIndexOfAdrs1)) {
        _tmpAdrs1 = null;
      } else {
        _tmpAdrs1 = cursor.getString(_cursorIndexOfAdrs1);
      }
      _item.setAdrs1(_tmpAdrs1);
    }
    if (_cursorIndexOfAdrs2 != -1) {
      final String _tmpAdrs2;
      if (cursor.isNull(_cursorIndexOfAdrs2)) {
        _tmpAdrs2 = null;
      } else {
        _tmpAdrs2 = cursor.getString(_cursorIndexOfAdrs2);
      }
      _item.setAdrs2(_tmpAdrs2);
    }
    if (_cursorIndexOfTel1 != -1) {
      final String _tmpTel1;
      if (cursor.isNull(_cursorIndexOfTel1)) {
        _tmpTel1 = null;
      } else {
        _tmpTel1 = cursor.getString(_cursorIndexOfTel1);
      }
      _item.setTel1(_tmpTel1);
    }
    if (_cursorIndexOfTel2 != -1) {
      final String _tmpTel2;
      if (cursor.isNull(_cursorIndexOfTel2)) {
        _tmpTel2 = null;
      } else {
        _tmpTel2 = cursor.getString(_cursorIndexOfTel2);
      }
      _item.setTel2(_tmpTel2);
    }
    if (_cursorIndexOfFax != -1) {
      final String _tmpFax;
      if (cursor.isNull(_cursorIndexOfFax)) {
        _tmpFax = null;
      } else {
        _tmpFax = cursor.getString(_cursorIndexOfFax);
      }
      _item.setFax(_tmpFax);
    }
    if (_cursorIndexOfMail != -1) {
      final String _tmpMail;
      if (cursor.isNull(_cursorIndexOfMail)) {
        _tmpMail = null;
      } else {
        _tmpMail = cursor.getString(_cursorIndexOfMail);
      }
      _item.setMail(_tmpMail);
    }
    if (_cursorIndexOfBirthDate != -1) {
      final String _tmpBirthDate;
      if (cursor.isNull(_cursorIndexOfBirthDate)) {
        _tmpBirthDate = null;
      } else {
        _tmpBirthDate = cursor.getString(_cursorIndexOfBirthDate);
      }
      _item.setBirthDate(_tmpBirthDate);
    }
    if (_cursorIndexOfAccountnumber != -1) {
      final String _tmpAccountnumber;
      if (cursor.isNull(_cursorIndexOfAccountnumber)) {
        _tmpAccountnumber = null;
      } else {
        _tmpAccountnumber = cursor.getString(_cursorIndexOfAccountnumber);
      }
      _item.setAccountnumber(_tmpAccountnumber);
    }
    if (_cursorIndexOfEconomicnumbers != -1) {
      final String _tmpEconomicnumbers;
      if (cursor.isNull(_cursorIndexOfEconomicnumbers)) {
        _tmpEconomicnumbers = null;
      } else {
        _tmpEconomicnumbers = cursor.getString(_cursorIndexOfEconomicnumbers);
      }
      _item.setEconomicnumbers(_tmpEconomicnumbers);
    }
    if (_cursorIndexOfRegistrationnumber != -1) {
      final String _tmpRegistrationnumber;
      if (cursor.isNull(_cursorIndexOfRegistrationnumber)) {
        _tmpRegistrationnumber = null;
      } else {
        _tmpRegistrationnumber = cursor.getString(_cursorIndexOfRegistrationnumber);
      }
      _item.setRegistrationnumber(_tmpRegistrationnumber);
    }
    if (_cursorIndexOfShowName != -1) {
      final String _tmpShowName;
      if (cursor.isNull(_cursorIndexOfShowName)) {
        _tmpShowName = null;
      } else {
        _tmpShowName = cursor.getString(_cursorIndexOfShowName);
      }
      _item.setShowName(_tmpShowName);
    }
    if (_cursorIndexOfJobTitle != -1) {
      final String _tmpJobTitle;
      if (cursor.isNull(_cursorIndexOfJobTitle)) {
        _tmpJobTitle = null;
      } else {
        _tmpJobTitle = cursor.getString(_cursorIndexOfJobTitle);
      }
      _item.setJobTitle(_tmpJobTitle);
    }
    if (_cursorIndexOfShopName != -1) {
      final String _tmpShopName;
      if (cursor.isNull(_cursorIndexOfShopName)) {
        _tmpShopName = null;
      } else {
        _tmpShopName = cursor.getString(_cursorIndexOfShopName);
      }
      _item.setShopName(_tmpShopName);
    }
    if (_cursorIndexOfLoc1 != -1) {
      final String _tmpLoc1;
      if (cursor.isNull(_cursorIndexOfLoc1)) {
        _tmpLoc1 = null;
      } else {
        _tmpLoc1 = cursor.getString(_cursorIndexOfLoc1);
      }
      _item.setLoc1(_tmpLoc1);
    }
    if (_cursorIndexOfLoc2 != -1) {
      final String _tmpLoc2;
      if (cursor.isNull(_cursorIndexOfLoc2)) {
        _tmpLoc2 = null;
      } else {
        _tmpLoc2 = cursor.getString(_cursorIndexOfLoc2);
      }
      _item.setLoc2(_tmpLoc2);
    }
    // The flags follow the same Integer-with-null rule as in the strict readers: NULL stays null,
    // and numbers keep their value.
    if (_cursorIndexOfBuyer != -1) {
      final Integer _tmpBuyer;
      if (cursor.isNull(_cursorIndexOfBuyer)) {
        _tmpBuyer = null;
      } else {
        _tmpBuyer = cursor.getInt(_cursorIndexOfBuyer);
      }
      _item.setBuyer(_tmpBuyer);
    }
    if (_cursorIndexOfSeller != -1) {
      final Integer _tmpSeller;
      if (cursor.isNull(_cursorIndexOfSeller)) {
        _tmpSeller = null;
      } else {
        _tmpSeller = cursor.getInt(_cursorIndexOfSeller);
      }
      _item.setSeller(_tmpSeller);
    }
    if (_cursorIndexOfVisitor != -1) {
      final Integer _tmpVisitor;
      if (cursor.isNull(_cursorIndexOfVisitor)) {
        _tmpVisitor = null;
      } else {
        _tmpVisitor = cursor.getInt(_cursorIndexOfVisitor);
      }
      _item.setVisitor(_tmpVisitor);
    }
    if (_cursorIndexOfFrstCash != -1) {
      final String _tmpFrst_cash;
      if (cursor.isNull(_cursorIndexOfFrstCash)) {
        _tmpFrst_cash = null;
      } else {
        _tmpFrst_cash = cursor.getString(_cursorIndexOfFrstCash);
      }
      _item.setFrst_cash(_tmpFrst_cash);
    }
    if (_cursorIndexOfWebsite != -1) {
      final String _tmpWebsite;
      if (cursor.isNull(_cursorIndexOfWebsite)) {
        _tmpWebsite = null;
      } else {
        _tmpWebsite = cursor.getString(_cursorIndexOfWebsite);
      }
      _item.setWebsite(_tmpWebsite);
    }
    if (_cursorIndexOfPicAdrs != -1) {
      final String _tmpPicAdrs;
      if (cursor.isNull(_cursorIndexOfPicAdrs)) {
        _tmpPicAdrs = null;
      } else {
        _tmpPicAdrs = cursor.getString(_cursorIndexOfPicAdrs);
      }
      _item.setPicAdrs(_tmpPicAdrs);
    }
    // The cursor is neither advanced nor closed here; the caller's loop controls its position and
    // closes it.
    return _item;
  }
}
