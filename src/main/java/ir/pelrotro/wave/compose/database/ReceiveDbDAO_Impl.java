/*
 * Stores, removes and reads Receive rows of tb_revice through Room. Writes run as suspending
 * calls, each inside its own transaction. getReceiveById and lastChequeNumber block the caller.
 * Two raw-query reads return Flows that run again whenever the tables they watch change. Reads
 * that build ReceiveWithCardAndCat work in three steps. A first pass over the cursor collects
 * card, category and customer keys into maps with empty values. The three private fetch methods
 * fill those maps with IN queries. A second pass joins each row with its looked-up Card, Category
 * and Customer. Every method shares the single RoomDatabase given to the constructor, together
 * with the adapters and statements built there.
 */
package ir.pelrotro.wave.compose.database;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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

import ir.pelrotro.wave.compose.model.business.Receive;
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat;
import ir.pelrotro.wave.compose.model.common.Card;
import ir.pelrotro.wave.compose.model.common.Category;
import ir.pelrotro.wave.compose.model.common.Customer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every field is final and set once in the constructor. The adapters and shared statements each
 * hold SQL text and reuse a compiled statement across calls, instead of preparing a new one each
 * time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceiveDbDAO_Impl implements ReceiveDbDAO {
  // The database that every adapter, shared statement, query and transaction in this class runs
  // against.
  private final RoomDatabase __db;

  // Writes a whole Receive into one row. Its SQL uses INSERT OR REPLACE, so on a constraint
  // conflict the existing row is replaced rather than the insert failing.
  private final EntityInsertionAdapter<Receive> __insertionAdapterOfReceive;

  // Deletes the row whose rcv_id equals the entity's id. No other field of the entity takes part.
  private final EntityDeletionOrUpdateAdapter<Receive> __deletionAdapterOfReceive;

  // Rewrites every column of the row that has the entity's id.
  private final EntityDeletionOrUpdateAdapter<Receive> __updateAdapterOfReceive;

  // Reusable DELETE keyed by rcv_id. Callers must acquire it, bind the id and release it when
  // done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteReceiveById;

  // Reusable DELETE keyed by rcv_invoice_id. It can remove many rows in one call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteReceiveByInvoiceId;

  public ReceiveDbDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The fifteen columns in the INSERT list line up one-to-one with bind positions 1 to 15 below.
    // Adding, removing or reordering a column means changing both places together.
    this.__insertionAdapterOfReceive = new EntityInsertionAdapter<Receive>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_revice` (`rcv_id`,`rcv_type`,`rcv_invoice_id`,`rcv_status`,`rcv_is_recive`,`rcv_check_number`,`rcv_added_date`,`rcv_added_time`,`rcv_rec_check_date`,`rcv_rec_check_time`,`rcv_desc`,`rcv_price`,`rcv_card_id`,`rcv_cat_id`,`rcv_customer_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Receive value) {
        // A null id is bound as SQL NULL rather than as a number. The other nullable text fields
        // below follow the same pattern.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Type, invoice id, status and the isRecive value are primitives, so they are bound as
        // numbers with no null check.
        stmt.bindLong(2, value.getRecType());
        stmt.bindLong(3, value.getInvoiceId());
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.isRecive());
        if (value.getCheckNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCheckNumber());
        }
        if (value.getAddedDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddedDate());
        }
        if (value.getAddedTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddedTime());
        }
        if (value.getRecCheckDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRecCheckDate());
        }
        if (value.getRecCheckTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRecCheckTime());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDesc());
        }
        // Price is stored as text, not as a number, and is bound as a string like the date and
        // time fields.
        if (value.getPrice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrice());
        }
        // Card and category ids are primitive numbers. Customer id, just below, is text and may be
        // NULL.
        stmt.bindLong(13, value.getCardId());
        stmt.bindLong(14, value.getCatId());
        if (value.getCustomerId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCustomerId());
        }
      }
    };
    // Binds only the id. A null id binds NULL, and rcv_id = NULL is never true in SQL, so such an
    // entity deletes nothing.
    this.__deletionAdapterOfReceive = new EntityDeletionOrUpdateAdapter<Receive>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_revice` WHERE `rcv_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Receive value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // UPDATE OR REPLACE means that a unique-constraint conflict removes the conflicting row
    // instead of failing. Positions 1 to 15 match the insert adapter, and position 16 is the WHERE
    // key.
    this.__updateAdapterOfReceive = new EntityDeletionOrUpdateAdapter<Receive>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `tb_revice` SET `rcv_id` = ?,`rcv_type` = ?,`rcv_invoice_id` = ?,`rcv_status` = ?,`rcv_is_recive` = ?,`rcv_check_number` = ?,`rcv_added_date` = ?,`rcv_added_time` = ?,`rcv_rec_check_date` = ?,`rcv_rec_check_time` = ?,`rcv_desc` = ?,`rcv_price` = ?,`rcv_card_id` = ?,`rcv_cat_id` = ?,`rcv_customer_id` = ? WHERE `rcv_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Receive value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getRecType());
        stmt.bindLong(3, value.getInvoiceId());
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.isRecive());
        if (value.getCheckNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCheckNumber());
        }
        if (value.getAddedDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddedDate());
        }
        if (value.getAddedTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddedTime());
        }
        if (value.getRecCheckDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRecCheckDate());
        }
        if (value.getRecCheckTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRecCheckTime());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDesc());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrice());
        }
        stmt.bindLong(13, value.getCardId());
        stmt.bindLong(14, value.getCatId());
        if (value.getCustomerId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCustomerId());
        }
        // The WHERE key reads the same getId() value as position 1. The row is therefore found by
        // its current id, and the SET leaves the id unchanged. A null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
    // Built once per DAO. acquire() hands out its compiled statement and release() returns it for
    // reuse.
    this.__preparedStmtOfDeleteReceiveById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from tb_revice where rcv_id =?";
        return _query;
      }
    };
    // Matches on invoice id, not on the row's own id, so every receive linked to that invoice is
    // deleted.
    this.__preparedStmtOfDeleteReceiveByInvoiceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from tb_revice where rcv_invoice_id =?";
        return _query;
      }
    };
  }

  // Kotlin suspend function form: Room runs the callable on its transaction executor, and the
  // Continuation receives the inserted row's id. The Object return is either the result or a
  // suspension marker.
  @Override
  public Object insertReceive(final Receive tankReceive, final Continuation<? super Long> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is called only after the write succeeds. If the write throws,
        // that call is skipped, and endTransaction in finally rolls the transaction back.
        __db.beginTransaction();
        try {
          // Returns the row id SQLite reports for the inserted row. A replaced row counts as a
          // fresh insert.
          long _result = __insertionAdapterOfReceive.insertAndReturnId(tankReceive);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // handle() runs the adapter's DELETE for this one entity. If no row matches, nothing changes and
  // no error is raised.
  @Override
  public Object deleteReceive(final Receive tankReceive, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfReceive.handle(tankReceive);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs the update adapter inside a transaction. An entity whose id matches no row leaves the
  // table unchanged.
  @Override
  public Object updateReceive(final Receive tankReceive, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfReceive.handle(tankReceive);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Deletes by a bare id, without needing a Receive object. The statement is borrowed from the
  // shared pool for the duration of the call.
  @Override
  public Object deleteReceiveById(final int id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound before the transaction starts. The compiled statement has no links
        // to a transaction, so only the execution needs one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReceiveById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, inside finally, so the statement returns to the pool
          // even when the delete throws.
          __preparedStmtOfDeleteReceiveById.release(_stmt);
        }
      }
    }, arg1);
  }

  // Same flow as deleteReceiveById, but keyed by invoice id. executeUpdateDelete removes every
  // matching row, for example all three receives of invoice 12 in one call.
  @Override
  public Object deleteReceiveByInvoiceId(final int invoiceId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReceiveByInvoiceId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, invoiceId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteReceiveByInvoiceId.release(_stmt);
        }
      }
    }, arg1);
  }

  // Blocking read that returns the receive with its card, category and customer, or null when no
  // row has this id. Callers must not be on a thread where Room forbids blocking queries.
  @Override
  public ReceiveWithCardAndCat getReceiveById(final int id) {
    final String _sql = "SELECT * from tb_revice where rcv_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Rejects a call made from inside a suspending Room transaction, because this method opens its
    // own blocking transaction on the calling thread.
    __db.assertNotSuspendingTransaction();
    // A transaction covers the main SELECT and all three relation fetches, so they read one
    // consistent state of the four tables.
    __db.beginTransaction();
    try {
      // The true flag lets DBUtil copy the cursor into memory. The rows are walked twice, once to
      // collect keys and once to build results.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // OrThrow: SELECT * on tb_revice must expose all fifteen columns, and a missing column
        // throws instead of returning -1.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_id");
        final int _cursorIndexOfRecType = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_type");
        final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_invoice_id");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_status");
        final int _cursorIndexOfIsRecive = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_is_recive");
        final int _cursorIndexOfCheckNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_check_number");
        final int _cursorIndexOfAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_added_date");
        final int _cursorIndexOfAddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_added_time");
        final int _cursorIndexOfRecCheckDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_rec_check_date");
        final int _cursorIndexOfRecCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_rec_check_time");
        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_desc");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_price");
        final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_card_id");
        final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_cat_id");
        final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "rcv_customer_id");
        // Key maps start with null values. The fetch methods below overwrite each value with the
        // matching entity. LongSparseArray and ArrayMap collapse duplicate keys, so each key is
        // fetched once.
        final LongSparseArray<Card> _collectionCard = new LongSparseArray<Card>();
        final LongSparseArray<Category> _collectionCategory = new LongSparseArray<Category>();
        final ArrayMap<String, Customer> _collectionCustomer = new ArrayMap<String, Customer>();
        // First pass: gathers keys only. A NULL customer id is skipped, so it never becomes a bind
        // argument, and that row ends up with a null Customer.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfCardId);
          _collectionCard.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCatId);
          _collectionCategory.put(_tmpKey_1, null);
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfCustomerId);
          if (_tmpKey_2 != null) {
            _collectionCustomer.put(_tmpKey_2, null);
          }
        }
        // Rewinds to before the first row, so the second pass starts again from row one.
        _cursor.moveToPosition(-1);
        // Each fetch replaces the null values in its map with entities. Keys with no matching row
        // stay null.
        __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_collectionCard);
        __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_collectionCategory);
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_collectionCustomer);
        final ReceiveWithCardAndCat _result;
        // Only the first row is turned into a result. If several rows shared the id, the rest
        // would still add keys above but would not appear in the result.
        if (_cursor.moveToFirst()) {
          final Receive _tmpReceive;
          // The Receive is null only when all fifteen columns are NULL. For example, a row whose
          // only non-null value is rcv_price '500' still builds a Receive.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfRecType) && _cursor.isNull(_cursorIndexOfInvoiceId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfIsRecive) && _cursor.isNull(_cursorIndexOfCheckNumber) && _cursor.isNull(_cursorIndexOfAddedDate) && _cursor.isNull(_cursorIndexOfAddedTime) && _cursor.isNull(_cursorIndexOfRecCheckDate) && _cursor.isNull(_cursorIndexOfRecCheckTime) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfCatId) && _cursor.isNull(_cursorIndexOfCustomerId))) {
            // The id is nullable, so a NULL rcv_id stays null instead of being read as a number.
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpRecType;
            _tmpRecType = _cursor.getInt(_cursorIndexOfRecType);
            final int _tmpInvoiceId;
            _tmpInvoiceId = _cursor.getInt(_cursorIndexOfInvoiceId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpIsRecive;
            _tmpIsRecive = _cursor.getInt(_cursorIndexOfIsRecive);
            final String _tmpCheckNumber;
            if (_cursor.isNull(_cursorIndexOfCheckNumber)) {
              _tmpCheckNumber = null;
            } else {
              _tmpCheckNumber = _cursor.getString(_cursorIndexOfCheckNumber);
            }
            final String _tmpAddedDate;
            if (_cursor.isNull(_cursorIndexOfAddedDate)) {
              _tmpAddedDate = null;
            } else {
              _tmpAddedDate = _cursor.getString(_cursorIndexOfAddedDate);
            }
            final String _tmpAddedTime;
            if (_cursor.isNull(_cursorIndexOfAddedTime)) {
              _tmpAddedTime = null;
            } else {
              _tmpAddedTime = _cursor.getString(_cursorIndexOfAddedTime);
            }
            final String _tmpRecCheckDate;
            if (_cursor.isNull(_cursorIndexOfRecCheckDate)) {
              _tmpRecCheckDate = null;
            } else {
              _tmpRecCheckDate = _cursor.getString(_cursorIndexOfRecCheckDate);
            }
            final String _tmpRecCheckTime;
            if (_cursor.isNull(_cursorIndexOfRecCheckTime)) {
              _tmpRecCheckTime = null;
            } else {
              _tmpRecCheckTime = _cursor.getString(_cursorIndexOfRecCheckTime);
            }
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final int _tmpCardId;
            _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
            final int _tmpCatId;
            _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
            final String _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            _tmpReceive = new Receive(_tmpId,_tmpRecType,_tmpInvoiceId,_tmpStatus,_tmpIsRecive,_tmpCheckNumber,_tmpAddedDate,_tmpAddedTime,_tmpRecCheckDate,_tmpRecCheckTime,_tmpDesc,_tmpPrice,_tmpCardId,_tmpCatId,_tmpCustomerId);
          } else {
            _tmpReceive = null;
          }
          // Looks up the card fetched for this row's card id. For example, rcv_card_id 7 with no
          // tb_creditcard row 7 leaves key 7 mapped to null, so the card is null.
          final Card _tmpCreditcard;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfCardId);
          _tmpCreditcard = _collectionCard.get(_tmpKey_3);
          final Category _tmpCat;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfCatId);
          _tmpCat = _collectionCategory.get(_tmpKey_4);
          final Customer _tmpCustomer;
          // Customer keys are text. A NULL key was never collected, so the lookup is skipped and
          // the customer is null.
          if (!_cursor.isNull(_cursorIndexOfCustomerId)) {
            _tmpCustomer = _collectionCustomer.get(_cursor.getString(_cursorIndexOfCustomerId));
          } else {
            _tmpCustomer = null;
          }
          _result = new ReceiveWithCardAndCat(_tmpReceive,_tmpCreditcard,_tmpCat,_tmpCustomer);
        } else {
          _result = null;
        }
        // Marked successful only after the result is built, so a failure while mapping ends the
        // read transaction without success.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query object released before endTransaction runs in the
        // outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns rcv_check_number from the newest receive of this card, where newest means highest
  // rcv_id. The result is null both when the card has no receives and when that newest row's
  // cheque number is NULL. For example, ids 5 ('100') and 9 (NULL) give null.
  @Override
  public String lastChequeNumber(final long cardId) {
    final String _sql = "SELECT rcv_check_number from tb_revice where rcv_card_id=? ORDER BY rcv_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only one row is read, once, so the cursor does not need to be copied.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        if (_cursor.moveToFirst()) {
          // Column 0 is the only selected column, rcv_check_number.
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
          }
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a caller-built query and emits the mapped list again each time tb_creditcard, tb_cat,
  // tb_customer or tb_revice changes. The query decides row filter and order, and the list keeps
  // the cursor's order.
  @Override
  public Flow<List<ReceiveWithCardAndCat>> getReceive(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    // The string array lists the tables Room watches. A change to any of them makes the Flow run
    // the callable again and emit a new list. The false flag means the callable runs without a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tb_creditcard","tb_cat","tb_customer","tb_revice"}, new Callable<List<ReceiveWithCardAndCat>>() {
      @Override
      public List<ReceiveWithCardAndCat> call() throws Exception {
        // Each emission runs the query again from scratch and builds a new list. No state carries
        // over between emissions.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, true, null);
        try {
          // getColumnIndex returns -1 instead of throwing, because a raw query may select only
          // some columns. Every read below checks for -1 first.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "rcv_id");
          final int _cursorIndexOfRecType = CursorUtil.getColumnIndex(_cursor, "rcv_type");
          final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndex(_cursor, "rcv_invoice_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "rcv_status");
          final int _cursorIndexOfIsRecive = CursorUtil.getColumnIndex(_cursor, "rcv_is_recive");
          final int _cursorIndexOfCheckNumber = CursorUtil.getColumnIndex(_cursor, "rcv_check_number");
          final int _cursorIndexOfAddedDate = CursorUtil.getColumnIndex(_cursor, "rcv_added_date");
          final int _cursorIndexOfAddedTime = CursorUtil.getColumnIndex(_cursor, "rcv_added_time");
          final int _cursorIndexOfRecCheckDate = CursorUtil.getColumnIndex(_cursor, "rcv_rec_check_date");
          final int _cursorIndexOfRecCheckTime = CursorUtil.getColumnIndex(_cursor, "rcv_rec_check_time");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndex(_cursor, "rcv_desc");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "rcv_price");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndex(_cursor, "rcv_card_id");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndex(_cursor, "rcv_cat_id");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndex(_cursor, "rcv_customer_id");
          // Same two-pass join as getReceiveById. Keys are collected here, filled by the fetch
          // methods, then joined row by row after the rewind.
          final LongSparseArray<Card> _collectionCard = new LongSparseArray<Card>();
          final LongSparseArray<Category> _collectionCategory = new LongSparseArray<Category>();
          final ArrayMap<String, Customer> _collectionCustomer = new ArrayMap<String, Customer>();
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfCardId);
            _collectionCard.put(_tmpKey, null);
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCatId);
            _collectionCategory.put(_tmpKey_1, null);
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfCustomerId);
            if (_tmpKey_2 != null) {
              _collectionCustomer.put(_tmpKey_2, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_collectionCard);
          __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_collectionCategory);
          __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_collectionCustomer);
          // Presized to the row count, and one element is added per row, so the list has exactly
          // getCount entries.
          final List<ReceiveWithCardAndCat> _result = new ArrayList<ReceiveWithCardAndCat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Receive _tmpReceive;
            // A column that is missing counts the same as a NULL one. The Receive is null only
            // when every selected column is missing or NULL.
            if (!(((_cursorIndexOfId == -1 ||_cursor.isNull(_cursorIndexOfId))) && ((_cursorIndexOfRecType == -1 ||_cursor.isNull(_cursorIndexOfRecType))) && ((_cursorIndexOfInvoiceId == -1 ||_cursor.isNull(_cursorIndexOfInvoiceId))) && ((_cursorIndexOfStatus == -1 ||_cursor.isNull(_cursorIndexOfStatus))) && ((_cursorIndexOfIsRecive == -1 ||_cursor.isNull(_cursorIndexOfIsRecive))) && ((_cursorIndexOfCheckNumber == -1 ||_cursor.isNull(_cursorIndexOfCheckNumber))) && ((_cursorIndexOfAddedDate == -1 ||_cursor.isNull(_cursorIndexOfAddedDate))) && ((_cursorIndexOfAddedTime == -1 ||_cursor.isNull(_cursorIndexOfAddedTime))) && ((_cursorIndexOfRecCheckDate == -1 ||_cursor.isNull(_cursorIndexOfRecCheckDate))) && ((_cursorIndexOfRecCheckTime == -1 ||_cursor.isNull(_cursorIndexOfRecCheckTime))) && ((_cursorIndexOfDesc == -1 ||_cursor.isNull(_cursorIndexOfDesc))) && ((_cursorIndexOfPrice == -1 ||_cursor.isNull(_cursorIndexOfPrice))) && ((_cursorIndexOfCardId == -1 ||_cursor.isNull(_cursorIndexOfCardId))) && ((_cursorIndexOfCatId == -1 ||_cursor.isNull(_cursorIndexOfCatId))) && ((_cursorIndexOfCustomerId == -1 ||_cursor.isNull(_cursorIndexOfCustomerId))))) {
              final Integer _tmpId;
              if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              final int _tmpRecType;
              // A missing primitive column falls back to 0. A missing nullable column, handled the
              // same way below, falls back to null.
              if (_cursorIndexOfRecType == -1) {
                _tmpRecType = 0;
              } else {
                _tmpRecType = _cursor.getInt(_cursorIndexOfRecType);
              }
              final int _tmpInvoiceId;
              if (_cursorIndexOfInvoiceId == -1) {
                _tmpInvoiceId = 0;
              } else {
                _tmpInvoiceId = _cursor.getInt(_cursorIndexOfInvoiceId);
              }
              final int _tmpStatus;
              if (_cursorIndexOfStatus == -1) {
                _tmpStatus = 0;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              final int _tmpIsRecive;
              if (_cursorIndexOfIsRecive == -1) {
                _tmpIsRecive = 0;
              } else {
                _tmpIsRecive = _cursor.getInt(_cursorIndexOfIsRecive);
              }
              final String _tmpCheckNumber;
              if (_cursorIndexOfCheckNumber == -1 || _cursor.isNull(_cursorIndexOfCheckNumber)) {
                _tmpCheckNumber = null;
              } else {
                _tmpCheckNumber = _cursor.getString(_cursorIndexOfCheckNumber);
              }
              final String _tmpAddedDate;
              if (_cursorIndexOfAddedDate == -1 || _cursor.isNull(_cursorIndexOfAddedDate)) {
                _tmpAddedDate = null;
              } else {
                _tmpAddedDate = _cursor.getString(_cursorIndexOfAddedDate);
              }
              final String _tmpAddedTime;
              if (_cursorIndexOfAddedTime == -1 || _cursor.isNull(_cursorIndexOfAddedTime)) {
                _tmpAddedTime = null;
              } else {
                _tmpAddedTime = _cursor.getString(_cursorIndexOfAddedTime);
              }
              final String _tmpRecCheckDate;
              if (_cursorIndexOfRecCheckDate == -1 || _cursor.isNull(_cursorIndexOfRecCheckDate)) {
                _tmpRecCheckDate = null;
              } else {
                _tmpRecCheckDate = _cursor.getString(_cursorIndexOfRecCheckDate);
              }
              final String _tmpRecCheckTime;
              if (_cursorIndexOfRecCheckTime == -1 || _cursor.isNull(_cursorIndexOfRecCheckTime)) {
                _tmpRecCheckTime = null;
              } else {
                _tmpRecCheckTime = _cursor.getString(_cursorIndexOfRecCheckTime);
              }
              final String _tmpDesc;
              if (_cursorIndexOfDesc == -1 || _cursor.isNull(_cursorIndexOfDesc)) {
                _tmpDesc = null;
              } else {
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
              }
              final String _tmpPrice;
              if (_cursorIndexOfPrice == -1 || _cursor.isNull(_cursorIndexOfPrice)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
              }
              final int _tmpCardId;
              if (_cursorIndexOfCardId == -1) {
                _tmpCardId = 0;
              } else {
                _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
              }
              final int _tmpCatId;
              if (_cursorIndexOfCatId == -1) {
                _tmpCatId = 0;
              } else {
                _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
              }
              final String _tmpCustomerId;
              if (_cursorIndexOfCustomerId == -1 || _cursor.isNull(_cursorIndexOfCustomerId)) {
                _tmpCustomerId = null;
              } else {
                _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
              }
              _tmpReceive = new Receive(_tmpId,_tmpRecType,_tmpInvoiceId,_tmpStatus,_tmpIsRecive,_tmpCheckNumber,_tmpAddedDate,_tmpAddedTime,_tmpRecCheckDate,_tmpRecCheckTime,_tmpDesc,_tmpPrice,_tmpCardId,_tmpCatId,_tmpCustomerId);
            } else {
              _tmpReceive = null;
            }
            // The relation lookups read the card, category and customer columns directly, without
            // the -1 check used for the Receive fields.
            final Card _tmpCreditcard;
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfCardId);
            _tmpCreditcard = _collectionCard.get(_tmpKey_3);
            final Category _tmpCat;
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfCatId);
            _tmpCat = _collectionCategory.get(_tmpKey_4);
            final Customer _tmpCustomer;
            if (!_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomer = _collectionCustomer.get(_cursor.getString(_cursorIndexOfCustomerId));
            } else {
              _tmpCustomer = null;
            }
            _result.add(new ReceiveWithCardAndCat(_tmpReceive,_tmpCreditcard,_tmpCat,_tmpCustomer));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Runs a caller-built query whose rows carry a title and a sum. It emits an ordered title-to-sum
  // map whenever tb_revice changes. Only tb_revice is watched, so changes to other tables do not
  // trigger a new emission.
  @Override
  public Flow<Map<String, String>> sumReceive(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tb_revice"}, new Callable<Map<String, String>>() {
      @Override
      public Map<String, String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // Both aliases are required: a query that does not return columns named title and sum
          // throws here.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          // A LinkedHashMap keeps titles in row order, and it accepts a null title as a key.
          final Map<String, String> _result = new LinkedHashMap<String, String>();
          while (_cursor.moveToNext()) {
            final String _key;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _key = null;
            } else {
              _key = _cursor.getString(_cursorIndexOfTitle);
            }
            // For a repeated title, a NULL sum always overwrites the entry, while a non-null sum
            // is stored only if the title is absent. For example, A:'10' then A:NULL gives null,
            // and A:'10' then A:'20' keeps '10'.
            if (_cursor.isNull(_cursorIndexOfSum)) {
              _result.put(_key, null);
            } else {
              final String _value;
              if (_cursor.isNull(_cursorIndexOfSum)) {
                _value = null;
              } else {
                _value = _cursor.getString(_cursorIndexOfSum);
              }
              if (!_result.containsKey(_key)) {
                _result.put(_key, _value);
              }
            }
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Tells Room that this DAO uses no TypeConverter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each key of _map with the Card whose id equals that key. The map is both input and
  // output, and keys with no card row keep a null value.
  private void __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(
      final LongSparseArray<Card> _map) {
    // Returns at once when there are no keys, because an empty IN () list is not valid SQL.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches of 999 bind parameters
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into chunks of 999 and sends each chunk through this same method. For
      // example, 2500 keys give chunks of 999, 999 and 502, which is three queries.
      LongSparseArray<Card> _tmpInnerMap = new LongSparseArray<Card>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // When a chunk is full, it is fetched and then merged back. putAll copies its filled
        // values into the caller's map under the same keys.
        if (_tmpIndex == 999) {
          __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Card>(999);
          _tmpIndex = 0;
        }
      }
      // Fetches the leftover partial chunk, 502 keys in the example above. The early return skips
      // the single-query path for the full set.
      if (_tmpIndex > 0) {
        __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    // Builds one IN query with a placeholder per key. For example, 3 keys give IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`card_number`,`cvv2`,`expire_date`,`pass`,`accountnumber`,`frstSharj`,`haveDasteChk`,`shaba`,`bankName`,`cardOrder` FROM `tb_creditcard` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray keeps its keys sorted, so binding by index sends them in ascending order.
    // The order does not change which rows IN matches.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no id column, the method returns with every value still null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The fixed indexes 0 to 11 follow the order of the SELECT list above. Reordering that list
      // means renumbering these indexes.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNumber = 2;
      final int _cursorIndexOfCvv2 = 3;
      final int _cursorIndexOfExpireDate = 4;
      final int _cursorIndexOfPass = 5;
      final int _cursorIndexOfAccountnumber = 6;
      final int _cursorIndexOfFrstSharj = 7;
      final int _cursorIndexOfHaveDasteChk = 8;
      final int _cursorIndexOfShaba = 9;
      final int _cursorIndexOfBankName = 10;
      final int _cursorIndexOfCardOrdder = 11;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only keys that were asked for are filled. A row is mapped only if its id is one of the
        // map's keys.
        if (_map.containsKey(_tmpKey)) {
          final Card _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpNumber;
          if (_cursor.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null;
          } else {
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
          }
          final int _tmpCvv2;
          _tmpCvv2 = _cursor.getInt(_cursorIndexOfCvv2);
          final String _tmpExpireDate;
          if (_cursor.isNull(_cursorIndexOfExpireDate)) {
            _tmpExpireDate = null;
          } else {
            _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
          }
          final String _tmpPass;
          if (_cursor.isNull(_cursorIndexOfPass)) {
            _tmpPass = null;
          } else {
            _tmpPass = _cursor.getString(_cursorIndexOfPass);
          }
          final String _tmpAccountnumber;
          if (_cursor.isNull(_cursorIndexOfAccountnumber)) {
            _tmpAccountnumber = null;
          } else {
            _tmpAccountnumber = _cursor.getString(_cursorIndexOfAccountnumber);
          }
          final String _tmpFrstSharj;
          if (_cursor.isNull(_cursorIndexOfFrstSharj)) {
            _tmpFrstSharj = null;
          } else {
            _tmpFrstSharj = _cursor.getString(_cursorIndexOfFrstSharj);
          }
          final int _tmpHaveDasteChk;
          _tmpHaveDasteChk = _cursor.getInt(_cursorIndexOfHaveDasteChk);
          final String _tmpShaba;
          if (_cursor.isNull(_cursorIndexOfShaba)) {
            _tmpShaba = null;
          } else {
            _tmpShaba = _cursor.getString(_cursorIndexOfShaba);
          }
          final String _tmpBankName;
          if (_cursor.isNull(_cursorIndexOfBankName)) {
            _tmpBankName = null;
          } else {
            _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
          }
          final int _tmpCardOrdder;
          _tmpCardOrdder = _cursor.getInt(_cursorIndexOfCardOrdder);
          _item_1 = new Card(_tmpId,_tmpName,_tmpNumber,_tmpCvv2,_tmpExpireDate,_tmpPass,_tmpAccountnumber,_tmpFrstSharj,_tmpHaveDasteChk,_tmpShaba,_tmpBankName,_tmpCardOrdder);
          // Replaces the key's null placeholder with the built Card. The caller later reads it
          // back with get().
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same key-filling and chunking scheme as the card fetch, keyed by category_id. Keys without a
  // tb_cat row stay null.
  private void __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(
      final LongSparseArray<Category> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches of 999 bind parameters
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks of 999 keys, each fetched by recursion and then merged into the caller's map with
      // putAll.
      LongSparseArray<Category> _tmpInnerMap = new LongSparseArray<Category>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Category>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list holds one placeholder per category key. The SELECT order fixes the column
    // indexes 0 to 7 used below.
    _stringBuilder.append("SELECT `category_id`,`category_name`,`category_forCosts`,`category_forIncoms`,`category_fatherCatID`,`category_icon_name`,`category_icon_color`,`category_catOrder` FROM `tb_cat` WHERE `category_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "category_id");
      // Without a category_id column, no category is filled in and the method returns.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfForCosts = 2;
      final int _cursorIndexOfForIncomes = 3;
      final int _cursorIndexOfFatherCatID = 4;
      final int _cursorIndexOfIconName = 5;
      final int _cursorIndexOfIconColor = 6;
      final int _cursorIndexOfCatOrder = 7;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final Category _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final int _tmpForCosts;
          _tmpForCosts = _cursor.getInt(_cursorIndexOfForCosts);
          final int _tmpForIncomes;
          _tmpForIncomes = _cursor.getInt(_cursorIndexOfForIncomes);
          final int _tmpFatherCatID;
          _tmpFatherCatID = _cursor.getInt(_cursorIndexOfFatherCatID);
          final String _tmpIconName;
          if (_cursor.isNull(_cursorIndexOfIconName)) {
            _tmpIconName = null;
          } else {
            _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
          }
          // Icon color is nullable, so a NULL value stays null instead of becoming a number.
          final Integer _tmpIconColor;
          if (_cursor.isNull(_cursorIndexOfIconColor)) {
            _tmpIconColor = null;
          } else {
            _tmpIconColor = _cursor.getInt(_cursorIndexOfIconColor);
          }
          final int _tmpCatOrder;
          _tmpCatOrder = _cursor.getInt(_cursorIndexOfCatOrder);
          // Stores the Category under the key read from category_id. That key equals _tmpId, since
          // both come from the same column.
          _item_1 = new Category(_tmpId,_tmpName,_tmpForCosts,_tmpForIncomes,_tmpFatherCatID,_tmpIconName,_tmpIconColor,_tmpCatOrder);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills text-keyed customers by c_id, chunking like the other fetches. Unlike them, it builds
  // each Customer with a no-argument constructor and then calls setters.
  private void __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(
      final ArrayMap<String, Customer> _map) {
    // The key set drives the empty check, the placeholder count and the binding order, so all
    // three always agree.
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches of 999 bind parameters
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks of 999 customer keys. Each full or trailing chunk is fetched by recursion and
      // merged back with putAll.
      ArrayMap<String, Customer> _tmpInnerMap = new ArrayMap<String, Customer>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_tmpInnerMap);
          _map.putAll((Map<String, Customer>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Customer>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_tmpInnerMap);
        _map.putAll((Map<String, Customer>) _tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `c_id`,`subscriptCode`,`name`,`father`,`meliCode`,`adrs1`,`adrs2`,`tel1`,`tel2`,`fax`,`mail`,`birthDate`,`accountnumber`,`economicnumbers`,`registrationnumber`,`showName`,`jobTitle`,`shopName`,`loc1`,`loc2`,`isBuyer`,`isSeller`,`isVisitor`,`frst_cash`,`website`,`picAdrs` FROM `tb_customer` WHERE `c_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each key as text in key-set order. A null key would be bound as NULL, though the
    // callers here never collect one.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If c_id is absent from the result, the method returns and no customer is filled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "c_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfSubscriptCode = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfFather = 3;
      final int _cursorIndexOfMeliCode = 4;
      final int _cursorIndexOfAdrs1 = 5;
      final int _cursorIndexOfAdrs2 = 6;
      final int _cursorIndexOfTel1 = 7;
      final int _cursorIndexOfTel2 = 8;
      final int _cursorIndexOfFax = 9;
      final int _cursorIndexOfMail = 10;
      final int _cursorIndexOfBirthDate = 11;
      final int _cursorIndexOfAccountnumber = 12;
      final int _cursorIndexOfEconomicnumbers = 13;
      final int _cursorIndexOfRegistrationnumber = 14;
      final int _cursorIndexOfShowName = 15;
      final int _cursorIndexOfJobTitle = 16;
      final int _cursorIndexOfShopName = 17;
      final int _cursorIndexOfLoc1 = 18;
      final int _cursorIndexOfLoc2 = 19;
      final int _cursorIndexOfIsBuyer = 20;
      final int _cursorIndexOfIsSeller = 21;
      final int _cursorIndexOfIsVisitor = 22;
      final int _cursorIndexOfFrstCash = 23;
      final int _cursorIndexOfWebsite = 24;
      final int _cursorIndexOfPicAdrs = 25;
      while (_cursor.moveToNext()) {
        // Rows with a NULL c_id are skipped, since they cannot match any string key.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final Customer _item_1;
            // Each column from index 0 to 25 is copied into the new object through its setter.
            // NULL columns become null fields, including the boxed id and the three Integer flags.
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
            final Integer _tmpIsBuyer;
            if (_cursor.isNull(_cursorIndexOfIsBuyer)) {
              _tmpIsBuyer = null;
            } else {
              _tmpIsBuyer = _cursor.getInt(_cursorIndexOfIsBuyer);
            }
            _item_1.setBuyer(_tmpIsBuyer);
            final Integer _tmpIsSeller;
            if (_cursor.isNull(_cursorIndexOfIsSeller)) {
              _tmpIsSeller = null;
            } else {
              _tmpIsSeller = _cursor.getInt(_cursorIndexOfIsSeller);
            }
            _item_1.setSeller(_tmpIsSeller);
            final Integer _tmpIsVisitor;
            if (_cursor.isNull(_cursorIndexOfIsVisitor)) {
              _tmpIsVisitor = null;
            } else {
              _tmpIsVisitor = _cursor.getInt(_cursorIndexOfIsVisitor);
            }
            _item_1.setVisitor(_tmpIsVisitor);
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
            // Replaces the key's null placeholder with the filled Customer, which the join in the
            // callers then picks up by c_id.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
