/*
 * Stores and reads stock in/out movement rows in tb_inout_prd and the product rows they point to,
 * through Room on a shared RoomDatabase. The four writes (insert, delete, update, delete by
 * product id) are suspend functions that each run one statement inside their own transaction and
 * hand the result to a Kotlin continuation. The reads return Flows that re-run their query
 * whenever one of the tables they name changes; some bind fixed SQL, others run caller-built raw
 * queries. Reads that pair a movement with its Product first collect the distinct product ids from
 * the cursor, load those products in one batched IN query, then walk the cursor again to build the
 * results.
 */
package ir.pelrotro.wave.compose.database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.pelrotro.wave.compose.model.business.InOutProduct;
import ir.pelrotro.wave.compose.model.business.InOutProductWithProduct;
import ir.pelrotro.wave.compose.model.business.InOutProductWithSum;
import ir.pelrotro.wave.compose.model.business.Product;
import ir.pelrotro.wave.compose.model.business.ReportProductUsed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Warnings about unchecked generic casts and deprecated Room APIs are silenced for the whole
 * class, so new warnings of those two kinds added here will not show up either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InoutDbDAO_Impl implements InoutDbDAO {
  // The single database handle shared by every adapter, prepared statement, transaction and query
  // in this class; all reads and writes go through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert; it compiles its SQL on first use and
  // rebinds the values for each entity.
  private final EntityInsertionAdapter<InOutProduct> __insertionAdapterOfInOutProduct;

  // Deletes by primary key only; the other fields of the passed entity are ignored.
  private final EntityDeletionOrUpdateAdapter<InOutProduct> __deletionAdapterOfInOutProduct;

  // Rewrites every column of the row whose inout_id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<InOutProduct> __updateAdapterOfInOutProduct;

  // One shared compiled DELETE that is acquired before use and released after, so concurrent
  // callers do not bind into the same statement at the same time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInPutOutputByProductID;

  // Only stores the database and builds the adapters and the shared statement; no SQL runs until a
  // method that uses them is called.
  public InoutDbDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInOutProduct = new EntityInsertionAdapter<InOutProduct>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which makes SQLite assign a fresh rowid; any
        // other id is stored as given, and OR ABORT makes a clash with an existing key fail the
        // insert with an exception instead of overwriting.
        return "INSERT OR ABORT INTO `tb_inout_prd` (`inout_id`,`inout_prd_id`,`inout_amount`,`inout_is_input`,`inout_desc`,`inout_date`,`inout_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InOutProduct value) {
        // Bind positions 1 to 7 follow the column list in the INSERT, so reordering the columns
        // means reordering these binds too.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProductId());
        // Nullable text fields bind SQL NULL explicitly rather than passing null to bindString.
        if (value.getAmount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAmount());
        }
        // isInput is bound as a long, so the flag is stored as a number (for example 1 or 0), not
        // as a boolean.
        stmt.bindLong(4, value.isInput());
        if (value.getDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesc());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate());
        }
        if (value.getTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTime());
        }
      }
    };
    this.__deletionAdapterOfInOutProduct = new EntityDeletionOrUpdateAdapter<InOutProduct>(__db) {
      @Override
      public String createQuery() {
        // Matches on inout_id alone; an entity whose id is not in the table deletes nothing and
        // raises no error.
        return "DELETE FROM `tb_inout_prd` WHERE `inout_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InOutProduct value) {
        // Only the id is needed because it is the sole placeholder in the DELETE.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInOutProduct = new EntityDeletionOrUpdateAdapter<InOutProduct>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with a unique constraint, SQLite removes
        // the clashing row and the update goes ahead, instead of failing.
        return "UPDATE OR REPLACE `tb_inout_prd` SET `inout_id` = ?,`inout_prd_id` = ?,`inout_amount` = ?,`inout_is_input` = ?,`inout_desc` = ?,`inout_date` = ?,`inout_time` = ? WHERE `inout_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InOutProduct value) {
        // Position 1 sets inout_id to the entity's own id and position 8 selects the row by that
        // same id, so the key of the row never changes through this update.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProductId());
        if (value.getAmount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAmount());
        }
        stmt.bindLong(4, value.isInput());
        if (value.getDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesc());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate());
        }
        if (value.getTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTime());
        }
        // The eighth placeholder is the WHERE key; leaving it out would leave the statement with
        // an unbound parameter.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteInPutOutputByProductID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every movement row of one product, not just one; a product id with no rows
        // deletes nothing.
        final String _query = "DELETE FROM tb_inout_prd WHERE inout_prd_id=?";
        return _query;
      }
    };
  }

  // Returns Object because it is a suspend function seen from Java: the value is either Unit or
  // the coroutine suspension marker, and the caller receives the result through the continuation.
  @Override
  public Object insertInputOutput(final InOutProduct inOutProduct,
      final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable on its transaction dispatcher, so the explicit
    // begin and end below run on that thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInOutProduct.insert(inOutProduct);
          // Without this mark, endTransaction would roll the insert back even though no exception
          // occurred.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same transaction pattern as insertInputOutput; the entity is used only for its id.
  @Override
  public Object deleteInputOutput(final InOutProduct inOutProduct,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE bound with this entity's id; the number of affected rows it
          // returns is not passed on, so callers only get Unit.
          __deletionAdapterOfInOutProduct.handle(inOutProduct);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same transaction pattern as insertInputOutput; the update affects zero rows when no row has
  // the entity's id.
  @Override
  public Object updateInputOutput(final InOutProduct inOutProduct,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is dropped here as well; callers cannot tell
          // whether a row was found.
          __updateAdapterOfInOutProduct.handle(inOutProduct);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Unlike the other writes, this one passes back an Integer: the number of rows deleted, for
  // example 3 when the product had three movement rows and 0 when it had none.
  @Override
  public Object deleteInPutOutputByProductID(final long productID,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is taken from the shared pool before the transaction and given back in the
        // finally block after it, so it is released on both success and failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInPutOutputByProductID.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productID);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows the DELETE removed, and that count becomes
          // the result.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the statement stays held until the transaction
          // has fully committed or rolled back.
          __preparedStmtOfDeleteInPutOutputByProductID.release(_stmt);
        }
      }
    }, continuation);
  }

  // Emits the products whose id matches any entry of the array and re-emits when tb_product
  // changes; the array must not be null because its length is read to size the query.
  @Override
  public Flow<List<Product>> findProductsByID(final String[] id) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tb_product WHERE id in (");
    // The SQL is built per call with one placeholder per array element, for example three ids give
    // "IN (?,?,?)" and an argument count of 3.
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : id) {
      // A null element binds SQL NULL, which never equals any id under IN, so it adds no row to
      // the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The query and its bound arguments are fixed at call time; each time tb_product is
    // invalidated the same statement is executed again and a new list is emitted.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_product"}, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        // The false flag means the cursor is not copied, which is enough because this cursor is
        // read only once from start to end.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow makes a missing column an exception instead of silently reading
          // a wrong index; these names must match the columns of tb_product.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImgAdrs = CursorUtil.getColumnIndexOrThrow(_cursor, "img_adrs");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfVahed = CursorUtil.getColumnIndexOrThrow(_cursor, "vahed");
          final int _cursorIndexOfPcatid = CursorUtil.getColumnIndexOrThrow(_cursor, "pcat_id");
          final int _cursorIndexOfFrstInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "frst_Inventory");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfLessInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "LessInventory");
          final int _cursorIndexOfShortcode = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcode");
          final int _cursorIndexOfSecondaryUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryUnit");
          final int _cursorIndexOfSecUnitEquivalentOrgUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "secUnitEquivalentOrgUnit");
          final int _cursorIndexOfPType = CursorUtil.getColumnIndexOrThrow(_cursor, "p_type");
          // The list is pre-sized to the row count; an id list that matches nothing yields an
          // empty list, not null.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Product _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            // Text columns are checked for NULL first so the Product gets null instead of whatever
            // getString would return; numeric columns such as pcat_id are read directly with no
            // NULL check.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImg_adrs;
            if (_cursor.isNull(_cursorIndexOfImgAdrs)) {
              _tmpImg_adrs = null;
            } else {
              _tmpImg_adrs = _cursor.getString(_cursorIndexOfImgAdrs);
            }
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final String _tmpVahed;
            if (_cursor.isNull(_cursorIndexOfVahed)) {
              _tmpVahed = null;
            } else {
              _tmpVahed = _cursor.getString(_cursorIndexOfVahed);
            }
            final long _tmpPcatid;
            _tmpPcatid = _cursor.getLong(_cursorIndexOfPcatid);
            final long _tmpFrst_Inventory;
            _tmpFrst_Inventory = _cursor.getLong(_cursorIndexOfFrstInventory);
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            final long _tmpLessInventory;
            _tmpLessInventory = _cursor.getLong(_cursorIndexOfLessInventory);
            final String _tmpShortcode;
            if (_cursor.isNull(_cursorIndexOfShortcode)) {
              _tmpShortcode = null;
            } else {
              _tmpShortcode = _cursor.getString(_cursorIndexOfShortcode);
            }
            final String _tmpSecondaryUnit;
            if (_cursor.isNull(_cursorIndexOfSecondaryUnit)) {
              _tmpSecondaryUnit = null;
            } else {
              _tmpSecondaryUnit = _cursor.getString(_cursorIndexOfSecondaryUnit);
            }
            final String _tmpSecUnitEquivalentOrgUnit;
            if (_cursor.isNull(_cursorIndexOfSecUnitEquivalentOrgUnit)) {
              _tmpSecUnitEquivalentOrgUnit = null;
            } else {
              _tmpSecUnitEquivalentOrgUnit = _cursor.getString(_cursorIndexOfSecUnitEquivalentOrgUnit);
            }
            final int _tmpP_type;
            _tmpP_type = _cursor.getInt(_cursorIndexOfPType);
            // The argument order must match the Product constructor exactly: id, name, img_adrs,
            // desc, vahed, pcat_id, frst_Inventory, barcode, LessInventory, shortcode,
            // secondaryUnit, secUnitEquivalentOrgUnit, p_type.
            _item = new Product(_tmpId,_tmpName,_tmpImg_adrs,_tmpDesc,_tmpVahed,_tmpPcatid,_tmpFrst_Inventory,_tmpBarcode,_tmpLessInventory,_tmpShortcode,_tmpSecondaryUnit,_tmpSecUnitEquivalentOrgUnit,_tmpP_type);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // When the callable is collected, the pooled query object is returned to Room's pool; this
      // is the only place the statement acquired above is released.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the single product with this id, or null when none matches, and re-emits when tb_product
  // changes.
  @Override
  public Flow<Product> findProductByID(final String id) {
    final String _sql = "SELECT * FROM tb_product WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "id=NULL" is never true in SQL, so the flow then emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The Flow is of a single Product, so only the first matching row is used even if the query
    // somehow returned more.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_product"}, new Callable<Product>() {
      @Override
      public Product call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImgAdrs = CursorUtil.getColumnIndexOrThrow(_cursor, "img_adrs");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfVahed = CursorUtil.getColumnIndexOrThrow(_cursor, "vahed");
          final int _cursorIndexOfPcatid = CursorUtil.getColumnIndexOrThrow(_cursor, "pcat_id");
          final int _cursorIndexOfFrstInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "frst_Inventory");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfLessInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "LessInventory");
          final int _cursorIndexOfShortcode = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcode");
          final int _cursorIndexOfSecondaryUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryUnit");
          final int _cursorIndexOfSecUnitEquivalentOrgUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "secUnitEquivalentOrgUnit");
          final int _cursorIndexOfPType = CursorUtil.getColumnIndexOrThrow(_cursor, "p_type");
          final Product _result;
          // moveToFirst is false on an empty cursor, which takes the else branch and emits null
          // rather than throwing.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImg_adrs;
            if (_cursor.isNull(_cursorIndexOfImgAdrs)) {
              _tmpImg_adrs = null;
            } else {
              _tmpImg_adrs = _cursor.getString(_cursorIndexOfImgAdrs);
            }
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final String _tmpVahed;
            if (_cursor.isNull(_cursorIndexOfVahed)) {
              _tmpVahed = null;
            } else {
              _tmpVahed = _cursor.getString(_cursorIndexOfVahed);
            }
            final long _tmpPcatid;
            _tmpPcatid = _cursor.getLong(_cursorIndexOfPcatid);
            final long _tmpFrst_Inventory;
            _tmpFrst_Inventory = _cursor.getLong(_cursorIndexOfFrstInventory);
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            final long _tmpLessInventory;
            _tmpLessInventory = _cursor.getLong(_cursorIndexOfLessInventory);
            final String _tmpShortcode;
            if (_cursor.isNull(_cursorIndexOfShortcode)) {
              _tmpShortcode = null;
            } else {
              _tmpShortcode = _cursor.getString(_cursorIndexOfShortcode);
            }
            final String _tmpSecondaryUnit;
            if (_cursor.isNull(_cursorIndexOfSecondaryUnit)) {
              _tmpSecondaryUnit = null;
            } else {
              _tmpSecondaryUnit = _cursor.getString(_cursorIndexOfSecondaryUnit);
            }
            final String _tmpSecUnitEquivalentOrgUnit;
            if (_cursor.isNull(_cursorIndexOfSecUnitEquivalentOrgUnit)) {
              _tmpSecUnitEquivalentOrgUnit = null;
            } else {
              _tmpSecUnitEquivalentOrgUnit = _cursor.getString(_cursorIndexOfSecUnitEquivalentOrgUnit);
            }
            final int _tmpP_type;
            _tmpP_type = _cursor.getInt(_cursorIndexOfPType);
            _result = new Product(_tmpId,_tmpName,_tmpImg_adrs,_tmpDesc,_tmpVahed,_tmpPcatid,_tmpFrst_Inventory,_tmpBarcode,_tmpLessInventory,_tmpShortcode,_tmpSecondaryUnit,_tmpSecUnitEquivalentOrgUnit,_tmpP_type);
          } else {
            // A missing product reaches collectors as a null emission, so they must handle null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Gives the pooled statement back to Room once this callable is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the distinct values of inout_date found in tb_inout_prd, one string per value, and
  // re-emits when tb_inout_prd changes.
  @Override
  public Flow<List<String>> findYears() {
    // GROUP BY gives each inout_date value once and ORDER BY sorts them as stored text; the whole
    // stored value is returned as is, nothing is cut down to a part of it.
    final String _sql = "SELECT  inout_date as year from tb_inout_prd group by inout_date order by inout_date asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_inout_prd"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The single result column is read by index 0; a NULL date is kept as a null entry in
          // the list.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs a caller-built raw query and maps each row to a ReportProductUsed; the query's own SQL
  // and arguments decide which rows come back.
  @Override
  public Flow<List<ReportProductUsed>> findUsedProducts(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    // Only changes to tb_factor_row and tb_inout_prd re-run the query; changes to any other table
    // the raw SQL reads do not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_factor_row","tb_inout_prd"}, new Callable<List<ReportProductUsed>>() {
      @Override
      public List<ReportProductUsed> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // getColumnIndex returns -1 for a column the raw query did not select, and each field
          // below checks for -1 so a missing column becomes null or 0 instead of an error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
          final int _cursorIndexOfVahed = CursorUtil.getColumnIndex(_cursor, "vahed");
          final int _cursorIndexOfSecondaryUnit = CursorUtil.getColumnIndex(_cursor, "secondary_unit");
          final int _cursorIndexOfSecondaryUnitEquivalent = CursorUtil.getColumnIndex(_cursor, "secondary_unit_equivalent");
          final int _cursorIndexOfRowType = CursorUtil.getColumnIndex(_cursor, "rowType");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfPrdID = CursorUtil.getColumnIndex(_cursor, "prdID");
          final int _cursorIndexOfIsInvoice = CursorUtil.getColumnIndex(_cursor, "isInvoice");
          final int _cursorIndexOfFNumber = CursorUtil.getColumnIndex(_cursor, "f_number");
          final int _cursorIndexOfFId = CursorUtil.getColumnIndex(_cursor, "f_id");
          final int _cursorIndexOfCusName = CursorUtil.getColumnIndex(_cursor, "cusName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfCusID = CursorUtil.getColumnIndex(_cursor, "cusID");
          final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndex(_cursor, "visitor_id");
          final int _cursorIndexOfCalInInventory = CursorUtil.getColumnIndex(_cursor, "cal_in_Inventory");
          final int _cursorIndexOfSellExit = CursorUtil.getColumnIndex(_cursor, "sell_exit");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "Price");
          final int _cursorIndexOfFee = CursorUtil.getColumnIndex(_cursor, "Fee");
          final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndex(_cursor, "TotalAmount");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndex(_cursor, "TotalPrice");
          final List<ReportProductUsed> _result = new ArrayList<ReportProductUsed>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReportProductUsed _item;
            final long _tmpId;
            // Primitive fields such as id fall back to 0 when their column is absent, while boxed
            // fields fall back to null.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpAmount;
            if (_cursorIndexOfAmount == -1) {
              _tmpAmount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfAmount)) {
                _tmpAmount = null;
              } else {
                _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
              }
            }
            final String _tmpVahed;
            if (_cursorIndexOfVahed == -1) {
              _tmpVahed = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfVahed)) {
                _tmpVahed = null;
              } else {
                _tmpVahed = _cursor.getString(_cursorIndexOfVahed);
              }
            }
            final String _tmpSecondaryUnit;
            if (_cursorIndexOfSecondaryUnit == -1) {
              _tmpSecondaryUnit = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSecondaryUnit)) {
                _tmpSecondaryUnit = null;
              } else {
                _tmpSecondaryUnit = _cursor.getString(_cursorIndexOfSecondaryUnit);
              }
            }
            final String _tmpSecondaryUnitEquivalent;
            if (_cursorIndexOfSecondaryUnitEquivalent == -1) {
              _tmpSecondaryUnitEquivalent = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSecondaryUnitEquivalent)) {
                _tmpSecondaryUnitEquivalent = null;
              } else {
                _tmpSecondaryUnitEquivalent = _cursor.getString(_cursorIndexOfSecondaryUnitEquivalent);
              }
            }
            final String _tmpRowType;
            if (_cursorIndexOfRowType == -1) {
              _tmpRowType = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRowType)) {
                _tmpRowType = null;
              } else {
                _tmpRowType = _cursor.getString(_cursorIndexOfRowType);
              }
            }
            final String _tmpDate;
            if (_cursorIndexOfDate == -1) {
              _tmpDate = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
              }
            }
            // prdID, isInvoice, f_number, f_id, cusID and visitor_id are boxed types, so both an
            // absent column and an SQL NULL map to null.
            final Long _tmpPrdID;
            if (_cursorIndexOfPrdID == -1) {
              _tmpPrdID = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfPrdID)) {
                _tmpPrdID = null;
              } else {
                _tmpPrdID = _cursor.getLong(_cursorIndexOfPrdID);
              }
            }
            final Integer _tmpIsInvoice;
            if (_cursorIndexOfIsInvoice == -1) {
              _tmpIsInvoice = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfIsInvoice)) {
                _tmpIsInvoice = null;
              } else {
                _tmpIsInvoice = _cursor.getInt(_cursorIndexOfIsInvoice);
              }
            }
            final Long _tmpF_number;
            if (_cursorIndexOfFNumber == -1) {
              _tmpF_number = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfFNumber)) {
                _tmpF_number = null;
              } else {
                _tmpF_number = _cursor.getLong(_cursorIndexOfFNumber);
              }
            }
            final Integer _tmpF_id;
            if (_cursorIndexOfFId == -1) {
              _tmpF_id = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfFId)) {
                _tmpF_id = null;
              } else {
                _tmpF_id = _cursor.getInt(_cursorIndexOfFId);
              }
            }
            final String _tmpCusName;
            if (_cursorIndexOfCusName == -1) {
              _tmpCusName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCusName)) {
                _tmpCusName = null;
              } else {
                _tmpCusName = _cursor.getString(_cursorIndexOfCusName);
              }
            }
            final String _tmpTitle;
            if (_cursorIndexOfTitle == -1) {
              _tmpTitle = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
            }
            final Long _tmpCusID;
            if (_cursorIndexOfCusID == -1) {
              _tmpCusID = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCusID)) {
                _tmpCusID = null;
              } else {
                _tmpCusID = _cursor.getLong(_cursorIndexOfCusID);
              }
            }
            final Long _tmpVisitor_id;
            if (_cursorIndexOfVisitorId == -1) {
              _tmpVisitor_id = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfVisitorId)) {
                _tmpVisitor_id = null;
              } else {
                _tmpVisitor_id = _cursor.getLong(_cursorIndexOfVisitorId);
              }
            }
            // cal_in_Inventory and sell_exit are plain ints with no NULL check, so an SQL NULL is
            // read through getInt rather than mapped to null.
            final int _tmpCal_in_Inventory;
            if (_cursorIndexOfCalInInventory == -1) {
              _tmpCal_in_Inventory = 0;
            } else {
              _tmpCal_in_Inventory = _cursor.getInt(_cursorIndexOfCalInInventory);
            }
            final int _tmpSell_exit;
            if (_cursorIndexOfSellExit == -1) {
              _tmpSell_exit = 0;
            } else {
              _tmpSell_exit = _cursor.getInt(_cursorIndexOfSellExit);
            }
            final String _tmpPrice;
            if (_cursorIndexOfPrice == -1) {
              _tmpPrice = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfPrice)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
              }
            }
            final String _tmpFee;
            if (_cursorIndexOfFee == -1) {
              _tmpFee = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfFee)) {
                _tmpFee = null;
              } else {
                _tmpFee = _cursor.getString(_cursorIndexOfFee);
              }
            }
            // TotalAmount is read as a double and TotalPrice as a long; an absent column gives 0
            // for both.
            final double _tmpTotalAmount;
            if (_cursorIndexOfTotalAmount == -1) {
              _tmpTotalAmount = 0;
            } else {
              _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
            }
            final long _tmpTotalPrice;
            if (_cursorIndexOfTotalPrice == -1) {
              _tmpTotalPrice = 0;
            } else {
              _tmpTotalPrice = _cursor.getLong(_cursorIndexOfTotalPrice);
            }
            // The 22 arguments follow the ReportProductUsed constructor order; adding a column to
            // the report means adding it here in the matching position.
            _item = new ReportProductUsed(_tmpId,_tmpAmount,_tmpVahed,_tmpSecondaryUnit,_tmpSecondaryUnitEquivalent,_tmpRowType,_tmpDate,_tmpPrdID,_tmpIsInvoice,_tmpF_number,_tmpF_id,_tmpCusName,_tmpTitle,_tmpName,_tmpCusID,_tmpVisitor_id,_tmpCal_in_Inventory,_tmpSell_exit,_tmpPrice,_tmpFee,_tmpTotalAmount,_tmpTotalPrice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Runs a caller-built raw query over movement rows and pairs each row with its Product, loaded
  // in a separate batched lookup keyed by inout_prd_id.
  @Override
  public Flow<List<InOutProductWithProduct>> findInputOutputProducts(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    // The flow re-runs when either tb_product or tb_inout_prd changes, because the result depends
    // on both the movement rows and the products they refer to.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_product","tb_inout_prd"}, new Callable<List<InOutProductWithProduct>>() {
      @Override
      public List<InOutProductWithProduct> call() throws Exception {
        // The true flag allows a copied cursor, which matters because this cursor is walked twice,
        // once for keys and once for rows.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, true, null);
        try {
          // The raw query must select inout_prd_id, because that column's index is used for the
          // product key without a -1 check.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "inout_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "inout_prd_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "inout_amount");
          final int _cursorIndexOfIsInput = CursorUtil.getColumnIndex(_cursor, "inout_is_input");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndex(_cursor, "inout_desc");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "inout_date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "inout_time");
          // Collecting keys into a LongSparseArray removes duplicates, so rows with product ids 5,
          // 5 and 9 lead to one lookup for the two keys 5 and 9.
          final LongSparseArray<Product> _collectionProduct = new LongSparseArray<Product>();
          while (_cursor.moveToNext()) {
            final long _key;
            // Each key starts mapped to null; the fetch below replaces the null with the loaded
            // Product when one exists.
            _key = _cursor.getLong(_cursorIndexOfProductId);
            _collectionProduct.put(_key, null);
          }
          // Rewinds to before the first row so the second loop's moveToNext starts again at row 0;
          // without it the second loop would see no rows.
          _cursor.moveToPosition(-1);
          // Fills the map in place, after which each key maps to its Product or still to null when
          // tb_product has no such id.
          __fetchRelationshiptbProductAsirPelrotroWaveComposeModelBusinessProduct(_collectionProduct);
          final List<InOutProductWithProduct> _result = new ArrayList<InOutProductWithProduct>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InOutProductWithProduct _item;
            final InOutProduct _tmpInOutProduct;
            // The InOutProduct is built only if at least one of its seven columns is present and
            // non-null; when all of them are null, as an outer join can produce, the movement half
            // of the pair is null.
            if ((_cursorIndexOfId != -1 && !_cursor.isNull(_cursorIndexOfId)) || (_cursorIndexOfProductId != -1 && !_cursor.isNull(_cursorIndexOfProductId)) || (_cursorIndexOfAmount != -1 && !_cursor.isNull(_cursorIndexOfAmount)) || (_cursorIndexOfIsInput != -1 && !_cursor.isNull(_cursorIndexOfIsInput)) || (_cursorIndexOfDesc != -1 && !_cursor.isNull(_cursorIndexOfDesc)) || (_cursorIndexOfDate != -1 && !_cursor.isNull(_cursorIndexOfDate)) || (_cursorIndexOfTime != -1 && !_cursor.isNull(_cursorIndexOfTime))) {
              final long _tmpId;
              if (_cursorIndexOfId == -1) {
                _tmpId = 0;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              final long _tmpProductId;
              if (_cursorIndexOfProductId == -1) {
                _tmpProductId = 0;
              } else {
                _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
              }
              final String _tmpAmount;
              if (_cursorIndexOfAmount == -1) {
                _tmpAmount = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                  _tmpAmount = null;
                } else {
                  _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
              }
              // isInput is read without a NULL check, so a NULL flag is read through getInt rather
              // than kept as null.
              final int _tmpIsInput;
              if (_cursorIndexOfIsInput == -1) {
                _tmpIsInput = 0;
              } else {
                _tmpIsInput = _cursor.getInt(_cursorIndexOfIsInput);
              }
              final String _tmpDesc;
              if (_cursorIndexOfDesc == -1) {
                _tmpDesc = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                  _tmpDesc = null;
                } else {
                  _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                }
              }
              final String _tmpDate;
              if (_cursorIndexOfDate == -1) {
                _tmpDate = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmpDate = null;
                } else {
                  _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
              }
              final String _tmpTime;
              if (_cursorIndexOfTime == -1) {
                _tmpTime = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmpTime = null;
                } else {
                  _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
              }
              _tmpInOutProduct = new InOutProduct(_tmpId,_tmpProductId,_tmpAmount,_tmpIsInput,_tmpDesc,_tmpDate,_tmpTime);
            } else  {
              _tmpInOutProduct = null;
            }
            Product _tmpProduct;
            final long _tmpKey;
            // The product is looked up by the same inout_prd_id key even when the movement half is
            // null, so the pair can still carry a product.
            _tmpKey = _cursor.getLong(_cursorIndexOfProductId);
            _tmpProduct = _collectionProduct.get(_tmpKey);
            // The pair is added for every row, so the list has exactly one entry per cursor row,
            // duplicates included.
            _item = new InOutProductWithProduct(_tmpInOutProduct,_tmpProduct);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Like findInputOutputProducts but emits only the pair built from the first row, or null when
  // the query returns no rows.
  @Override
  public Flow<InOutProductWithProduct> findInputOutputProduct(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_product","tb_inout_prd"}, new Callable<InOutProductWithProduct>() {
      @Override
      public InOutProductWithProduct call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "inout_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "inout_prd_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "inout_amount");
          final int _cursorIndexOfIsInput = CursorUtil.getColumnIndex(_cursor, "inout_is_input");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndex(_cursor, "inout_desc");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "inout_date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "inout_time");
          final LongSparseArray<Product> _collectionProduct = new LongSparseArray<Product>();
          // Keys are still collected from every row, so all products are fetched even though only
          // the first row is turned into a result.
          while (_cursor.moveToNext()) {
            final long _key;
            _key = _cursor.getLong(_cursorIndexOfProductId);
            _collectionProduct.put(_key, null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshiptbProductAsirPelrotroWaveComposeModelBusinessProduct(_collectionProduct);
          final InOutProductWithProduct _result;
          // Moving to the first row here works because the rewind above left the cursor before row
          // 0; an empty cursor emits null.
          if (_cursor.moveToFirst()) {
            final InOutProduct _tmpInOutProduct;
            if ((_cursorIndexOfId != -1 && !_cursor.isNull(_cursorIndexOfId)) || (_cursorIndexOfProductId != -1 && !_cursor.isNull(_cursorIndexOfProductId)) || (_cursorIndexOfAmount != -1 && !_cursor.isNull(_cursorIndexOfAmount)) || (_cursorIndexOfIsInput != -1 && !_cursor.isNull(_cursorIndexOfIsInput)) || (_cursorIndexOfDesc != -1 && !_cursor.isNull(_cursorIndexOfDesc)) || (_cursorIndexOfDate != -1 && !_cursor.isNull(_cursorIndexOfDate)) || (_cursorIndexOfTime != -1 && !_cursor.isNull(_cursorIndexOfTime))) {
              final long _tmpId;
              if (_cursorIndexOfId == -1) {
                _tmpId = 0;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              final long _tmpProductId;
              if (_cursorIndexOfProductId == -1) {
                _tmpProductId = 0;
              } else {
                _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
              }
              final String _tmpAmount;
              if (_cursorIndexOfAmount == -1) {
                _tmpAmount = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                  _tmpAmount = null;
                } else {
                  _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                }
              }
              final int _tmpIsInput;
              if (_cursorIndexOfIsInput == -1) {
                _tmpIsInput = 0;
              } else {
                _tmpIsInput = _cursor.getInt(_cursorIndexOfIsInput);
              }
              final String _tmpDesc;
              if (_cursorIndexOfDesc == -1) {
                _tmpDesc = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                  _tmpDesc = null;
                } else {
                  _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                }
              }
              final String _tmpDate;
              if (_cursorIndexOfDate == -1) {
                _tmpDate = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmpDate = null;
                } else {
                  _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
              }
              final String _tmpTime;
              if (_cursorIndexOfTime == -1) {
                _tmpTime = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmpTime = null;
                } else {
                  _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
              }
              _tmpInOutProduct = new InOutProduct(_tmpId,_tmpProductId,_tmpAmount,_tmpIsInput,_tmpDesc,_tmpDate,_tmpTime);
            } else  {
              _tmpInOutProduct = null;
            }
            Product _tmpProduct;
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfProductId);
            _tmpProduct = _collectionProduct.get(_tmpKey);
            _result = new InOutProductWithProduct(_tmpInOutProduct,_tmpProduct);
          } else {
            // An empty result reaches collectors as a null emission, not as an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Runs a caller-built raw query and maps each row to an InOutProductWithSum that carries the
  // movement fields, a sum column and the linked Product.
  @Override
  public Flow<List<InOutProductWithSum>> findLastFavInputOut(final SimpleSQLiteQuery simpleSQLiteQuery) {
    final SupportSQLiteQuery _internalQuery = simpleSQLiteQuery;
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_product","tb_inout_prd"}, new Callable<List<InOutProductWithSum>>() {
      @Override
      public List<InOutProductWithSum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "inout_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "inout_prd_id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "inout_amount");
          final int _cursorIndexOfIsInput = CursorUtil.getColumnIndex(_cursor, "inout_is_input");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndex(_cursor, "inout_desc");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "inout_date");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "inout_time");
          // The sum column is optional: if the raw query does not select a column named sum, every
          // item gets a null sum.
          final int _cursorIndexOfSum = CursorUtil.getColumnIndex(_cursor, "sum");
          final LongSparseArray<Product> _collectionProduct = new LongSparseArray<Product>();
          // Same two-pass pattern as findInputOutputProducts: gather distinct product keys, load
          // them in a batch, rewind, then build one item per row.
          while (_cursor.moveToNext()) {
            final long _key;
            _key = _cursor.getLong(_cursorIndexOfProductId);
            _collectionProduct.put(_key, null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshiptbProductAsirPelrotroWaveComposeModelBusinessProduct(_collectionProduct);
          final List<InOutProductWithSum> _result = new ArrayList<InOutProductWithSum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InOutProductWithSum _item;
            final long _tmpId;
            // Unlike the paired reads, there is no all-columns-null check; every row becomes an
            // item, with 0 or null for columns that are absent.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final long _tmpProductId;
            if (_cursorIndexOfProductId == -1) {
              _tmpProductId = 0;
            } else {
              _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            }
            final String _tmpAmount;
            if (_cursorIndexOfAmount == -1) {
              _tmpAmount = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfAmount)) {
                _tmpAmount = null;
              } else {
                _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
              }
            }
            final int _tmpIsInput;
            if (_cursorIndexOfIsInput == -1) {
              _tmpIsInput = 0;
            } else {
              _tmpIsInput = _cursor.getInt(_cursorIndexOfIsInput);
            }
            final String _tmpDesc;
            if (_cursorIndexOfDesc == -1) {
              _tmpDesc = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDesc)) {
                _tmpDesc = null;
              } else {
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
              }
            }
            final String _tmpDate;
            if (_cursorIndexOfDate == -1) {
              _tmpDate = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
              }
            }
            final String _tmpTime;
            if (_cursorIndexOfTime == -1) {
              _tmpTime = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmpTime = null;
              } else {
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
              }
            }
            final String _tmpSum;
            if (_cursorIndexOfSum == -1) {
              _tmpSum = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSum)) {
                _tmpSum = null;
              } else {
                // The sum is read as text even if the SQL computes a number, so callers get a
                // string such as "12" or "12.5".
                _tmpSum = _cursor.getString(_cursorIndexOfSum);
              }
            }
            Product _tmpProduct;
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfProductId);
            _tmpProduct = _collectionProduct.get(_tmpKey);
            // The Product is whatever the batch lookup found for this row's inout_prd_id, which is
            // null when tb_product has no such id.
            _item = new InOutProductWithSum(_tmpId,_tmpProductId,_tmpAmount,_tmpIsInput,_tmpDesc,_tmpDate,_tmpTime,_tmpSum,_tmpProduct);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns an empty list because none of the queries here need custom type converters; every
  // mapped field is a string or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Replaces each key's value in the map with the Product whose id equals that key; keys with no
  // matching product keep a null value, and the map is both the input and the output.
  private void __fetchRelationshiptbProductAsirPelrotroWaveComposeModelBusinessProduct(
      final LongSparseArray<Product> _map) {
    // With no keys there is nothing to look up, and this also avoids building an "IN ()" clause
    // with no placeholders.
    if(_map.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement may bind, so a larger key set is split into
    // chunks of at most MAX_BIND_PARAMETER_CNT; with the limit at 999, 2100 keys are loaded as
    // chunks of 999, 999 and 102.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<Product> _tmpInnerMap = new LongSparseArray<Product>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // Keys are copied in ascending key order from the outer map, and each chunk is filled with
        // null placeholders just as the outer map was.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptbProductAsirPelrotroWaveComposeModelBusinessProduct(_tmpInnerMap);
          // Copies the chunk's loaded Products back into the outer map, overwriting the null
          // placeholders for those keys.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Product>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial chunk; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no extra query runs.
      if(_tmpIndex > 0) {
        __fetchRelationshiptbProductAsirPelrotroWaveComposeModelBusinessProduct(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // Returns without running the single query below, because every chunk has already been
      // loaded by the recursive calls.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed explicitly so their positions are fixed, which lets the fixed indexes
    // 0 to 12 below be used instead of looking each column up by name.
    _stringBuilder.append("SELECT `id`,`name`,`img_adrs`,`desc`,`vahed`,`pcat_id`,`frst_Inventory`,`barcode`,`LessInventory`,`shortcode`,`secondaryUnit`,`secUnitEquivalentOrgUnit`,`p_type` FROM `tb_product` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds every key in key order, one per placeholder, so the argument count always equals the
    // map size.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The false flag is enough here because this cursor is read only once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex: index of the key column in the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the result somehow lacks an id column, the method returns and leaves every key mapped
      // to null.
      if (_itemKeyIndex == -1) {
        return;
      }
      // _cursorIndexOfId: index of column containing item key.
      // _cursorIndexOfName: index of column containing item column value.
      final int _cursorIndexOfId = 0;
      // These indexes follow the order of the SELECT list above; changing that list without
      // changing these numbers would map values to the wrong fields.
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfImgAdrs = 2;
      final int _cursorIndexOfDesc = 3;
      final int _cursorIndexOfVahed = 4;
      final int _cursorIndexOfPcatid = 5;
      final int _cursorIndexOfFrstInventory = 6;
      final int _cursorIndexOfBarcode = 7;
      final int _cursorIndexOfLessInventory = 8;
      final int _cursorIndexOfShortcode = 9;
      final int _cursorIndexOfSecondaryUnit = 10;
      final int _cursorIndexOfSecUnitEquivalentOrgUnit = 11;
      final int _cursorIndexOfPType = 12;
      // Rows come back in whatever order SQLite returns them; matching is by key, so order does
      // not matter.
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose id was requested are kept, so a row that is not a key in the map is
        // skipped rather than added.
        if (_map.containsKey(_tmpKey)) {
          final Product _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpImg_adrs;
          if (_cursor.isNull(_cursorIndexOfImgAdrs)) {
            _tmpImg_adrs = null;
          } else {
            _tmpImg_adrs = _cursor.getString(_cursorIndexOfImgAdrs);
          }
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          }
          final String _tmpVahed;
          if (_cursor.isNull(_cursorIndexOfVahed)) {
            _tmpVahed = null;
          } else {
            _tmpVahed = _cursor.getString(_cursorIndexOfVahed);
          }
          final long _tmpPcatid;
          _tmpPcatid = _cursor.getLong(_cursorIndexOfPcatid);
          final long _tmpFrst_Inventory;
          _tmpFrst_Inventory = _cursor.getLong(_cursorIndexOfFrstInventory);
          final String _tmpBarcode;
          if (_cursor.isNull(_cursorIndexOfBarcode)) {
            _tmpBarcode = null;
          } else {
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
          }
          final long _tmpLessInventory;
          _tmpLessInventory = _cursor.getLong(_cursorIndexOfLessInventory);
          final String _tmpShortcode;
          if (_cursor.isNull(_cursorIndexOfShortcode)) {
            _tmpShortcode = null;
          } else {
            _tmpShortcode = _cursor.getString(_cursorIndexOfShortcode);
          }
          final String _tmpSecondaryUnit;
          if (_cursor.isNull(_cursorIndexOfSecondaryUnit)) {
            _tmpSecondaryUnit = null;
          } else {
            _tmpSecondaryUnit = _cursor.getString(_cursorIndexOfSecondaryUnit);
          }
          final String _tmpSecUnitEquivalentOrgUnit;
          if (_cursor.isNull(_cursorIndexOfSecUnitEquivalentOrgUnit)) {
            _tmpSecUnitEquivalentOrgUnit = null;
          } else {
            _tmpSecUnitEquivalentOrgUnit = _cursor.getString(_cursorIndexOfSecUnitEquivalentOrgUnit);
          }
          final int _tmpP_type;
          _tmpP_type = _cursor.getInt(_cursorIndexOfPType);
          _item_1 = new Product(_tmpId,_tmpName,_tmpImg_adrs,_tmpDesc,_tmpVahed,_tmpPcatid,_tmpFrst_Inventory,_tmpBarcode,_tmpLessInventory,_tmpShortcode,_tmpSecondaryUnit,_tmpSecUnitEquivalentOrgUnit,_tmpP_type);
          // Overwrites the null placeholder for this key with the loaded Product; a key that
          // appears in no row stays null.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
