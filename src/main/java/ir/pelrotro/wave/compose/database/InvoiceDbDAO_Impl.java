/*
 * Reads and writes invoice data in the SQLite tables tb_factor, tb_factor_row, tb_customer and
 * tb_revice through one shared RoomDatabase, implementing InvoiceDbDAO. The write methods are
 * suspend calls. CoroutinesRoom.execute runs each one in its own transaction, using insert and
 * update adapters and reusable shared statements that the constructor builds once. The blocking
 * reads pass over one cursor twice. The first pass collects keys into LongSparseArray maps, the
 * private fetch helpers fill those maps with batched IN queries, and the second pass builds the
 * results. The report methods take raw queries built by the caller and return Flows that re-run
 * when the listed tables change.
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

import ir.pelrotro.wave.compose.model.business.Invoice;
import ir.pelrotro.wave.compose.model.business.InvoiceCosts;
import ir.pelrotro.wave.compose.model.business.InvoiceProfit;
import ir.pelrotro.wave.compose.model.business.InvoiceRow;
import ir.pelrotro.wave.compose.model.business.InvoiceWithRemain;
import ir.pelrotro.wave.compose.model.business.InvoiceWithRowsAndReceives;
import ir.pelrotro.wave.compose.model.business.Receive;
import ir.pelrotro.wave.compose.model.business.ReportCustomerInvoiceReceives;
import ir.pelrotro.wave.compose.model.common.Customer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InvoiceDbDAO_Impl implements InvoiceDbDAO {
  // Every adapter, shared statement and query in this class runs against this database. Its
  // beginTransaction, setTransactionSuccessful and endTransaction calls frame each write and each
  // blocking read.
  private final RoomDatabase __db;

  // Built once and reused by every insertInvoice call. Its INSERT OR REPLACE means an Invoice
  // whose id matches an existing tb_factor row replaces that row instead of failing on the key
  // clash.
  private final EntityInsertionAdapter<Invoice> __insertionAdapterOfInvoice;

  // Used by insertInvoiceRow. Like the invoice adapter it replaces a tb_factor_row record on an id
  // clash instead of raising a constraint error.
  private final EntityInsertionAdapter<InvoiceRow> __insertionAdapterOfInvoiceRow;

  // Used only by updateInvoice. The row to change is found by id, which its bind step writes
  // twice: once as a new column value and once as the WHERE key.
  private final EntityDeletionOrUpdateAdapter<Invoice> __updateAdapterOfInvoice;

  // Each SharedSQLiteStatement holds one compiled statement that a caller must acquire, bind,
  // execute and then release. Every method below releases it in a finally block, so the next
  // caller can reuse it even after an exception.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInvoiceById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInvoiceRowsByInvoiceID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInvoiceRowsByCustomerID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInvoiceByCustomerID;

  // Moves tb_factor_row records from one product id to another. The first placeholder takes the
  // new id and the second takes the old one.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRowProductIDByProductID;

  // Only creates the adapters and shared statements and stores the database reference; no SQL is
  // executed here.
  public InvoiceDbDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvoice = new EntityInsertionAdapter<Invoice>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the placeholder positions that bind uses below: position 1 is
        // id, 2 is customer_id, and so on through 19, visitor_id. A column added to this list
        // needs a matching bind call at the same index.
        return "INSERT OR REPLACE INTO `"
            + "tb_factor"
            + "` (`id`,`customer_id`,`customer_name`,`date`,`desc`,`extra`,`beyane`,`transportCost`,`Maliat`,`discount`,`bedehkar`,`pay_status`,`pay_type`,`isInvoice`,`invoiceTime`,`isSell_factor`,`factor_number`,`time`,`visitor_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Invoice value) {
        // A null id is bound as SQL NULL, so the database chooses the stored key.
        // insertAndReturnId then reports the row id the record ended up with.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // customer_id is bound with bindLong and has no null branch, unlike the nullable fields
        // around it.
        stmt.bindLong(2, value.getCustomerId());
        if (value.getCustomer_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomer_name());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesc());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtra());
        }
        if (value.getBeyane() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBeyane());
        }
        if (value.getTransportCost() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTransportCost());
        }
        if (value.getMaliat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMaliat());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDiscount());
        }
        if (value.getBedehkar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBedehkar());
        }
        if (value.getPayStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPayStatus());
        }
        if (value.getPayType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPayType());
        }
        // The isInvoice column gets its value from isProForma(). The readers below pass that
        // column back into the isProForma slot of the Invoice constructor, so both directions must
        // keep the same pairing.
        if (value.isProForma() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.isProForma());
        }
        if (value.getInvoiceTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInvoiceTime());
        }
        if (value.isSellInvoice() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.isSellInvoice());
        }
        if (value.getInvoiceNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInvoiceNumber());
        }
        if (value.getTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTime());
        }
        if (value.getVisitorId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getVisitorId());
        }
      }
    };
    // Same replace-on-conflict insert as the invoice adapter, but for tb_factor_row.
    this.__insertionAdapterOfInvoiceRow = new EntityInsertionAdapter<InvoiceRow>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders in column order. factor_id at position 2 ties the row to its
        // tb_factor invoice, and the row fetch helper later groups rows by that column.
        return "INSERT OR REPLACE INTO `"
            + "tb_factor_row"
            + "` (`id`,`factor_id`,`metraj`,`vahed`,`vahed_price`,`title`,`extra`,`product_id`,`Is_returned`,`cal_in_Inventory`,`vahed_price_w_takhfif`,`equivalentOrgUnit`,`desc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvoiceRow value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // factor_id, product_id, Is_returned and cal_in_Inventory are bound directly with bindLong
        // and have no NULL branch. Every other column of the row is nullable text.
        stmt.bindLong(2, value.getInvoice_id());
        if (value.getMetraj() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMetraj());
        }
        if (value.getVahed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVahed());
        }
        if (value.getVahed_price() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVahed_price());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtra());
        }
        stmt.bindLong(8, value.getProduct_id());
        stmt.bindLong(9, value.getIs_returned());
        stmt.bindLong(10, value.getCal_in_Inventory());
        if (value.getVahed_price_w_takhfif() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVahed_price_w_takhfif());
        }
        if (value.getEquivalentOrgUnit() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEquivalentOrgUnit());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDesc());
        }
      }
    };
    // The update adapter binds the same nineteen columns as the insert adapter, plus one more
    // placeholder for the WHERE key.
    this.__updateAdapterOfInvoice = new EntityDeletionOrUpdateAdapter<Invoice>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE sets every column, id included, and the trailing placeholder picks the
        // existing row by id. If the new values clash with another row's unique key, SQLite
        // deletes that other row instead of failing the update.
        return "UPDATE OR REPLACE `"
            + "tb_factor"
            + "` SET `id` = ?,`customer_id` = ?,`customer_name` = ?,`date` = ?,`desc` = ?,`extra` = ?,`beyane` = ?,`transportCost` = ?,`Maliat` = ?,`discount` = ?,`bedehkar` = ?,`pay_status` = ?,`pay_type` = ?,`isInvoice` = ?,`invoiceTime` = ?,`isSell_factor` = ?,`factor_number` = ?,`time` = ?,`visitor_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Invoice value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getCustomerId());
        if (value.getCustomer_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomer_name());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesc());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtra());
        }
        if (value.getBeyane() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBeyane());
        }
        if (value.getTransportCost() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTransportCost());
        }
        if (value.getMaliat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMaliat());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDiscount());
        }
        if (value.getBedehkar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBedehkar());
        }
        if (value.getPayStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPayStatus());
        }
        if (value.getPayType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPayType());
        }
        if (value.isProForma() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.isProForma());
        }
        if (value.getInvoiceTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInvoiceTime());
        }
        if (value.isSellInvoice() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.isSellInvoice());
        }
        if (value.getInvoiceNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInvoiceNumber());
        }
        if (value.getTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTime());
        }
        if (value.getVisitorId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getVisitorId());
        }
        // Position 20 repeats the id for the WHERE clause. With a null id the condition id = NULL
        // is never true in SQL, so no row is updated.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteInvoiceById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Names only tb_factor. The invoice's records in tb_factor_row are removed by the separate
        // deleteInvoiceRowsByInvoiceID statement.
        final String _query = "DELETE from tb_factor where id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInvoiceRowsByInvoiceID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows of one invoice. The single placeholder takes the invoice id, or NULL,
        // which matches nothing.
        final String _query = "DELETE FROM tb_factor_row WHERE factor_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInvoiceRowsByCustomerID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery finds the customer's invoices through tb_factor. This statement must
        // therefore run before deleteInvoiceByCustomerID: once those invoices are gone the
        // subquery returns nothing and their rows stay behind.
        final String _query = "DELETE FROM tb_factor_row WHERE factor_id IN (SELECT id FROM tb_factor WHERE customer_id=?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInvoiceByCustomerID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the customer's tb_factor rows only; their tb_factor_row records are handled by
        // the statement above.
        final String _query = "DELETE FROM tb_factor WHERE customer_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRowProductIDByProductID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: with newID 7 and oldID 3, every row whose product_id is 3 gets product_id 7.
        // The method returns how many rows changed.
        final String _query = "UPDATE tb_factor_row SET product_id =? where product_id =?";
        return _query;
      }
    };
  }

  // Suspends until the insert finishes. The true flag makes CoroutinesRoom run the Callable as a
  // transactional write. The result is the row id reported by insertAndReturnId for the stored
  // invoice.
  @Override
  public Object insertInvoice(final Invoice invoice, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped, and endTransaction in
        // the finally block then rolls the work back instead of committing it.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfInvoice.insertAndReturnId(invoice);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Same flow as insertInvoice for one tb_factor_row record. The parameter is an InvoiceRow, and
  // the coroutine resumes with the new row's id.
  @Override
  public Object insertInvoiceRow(final InvoiceRow invoice,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfInvoiceRow.insertAndReturnId(invoice);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handle returns a count of changed rows, but that count is dropped here and the coroutine
  // resumes with Unit.
  @Override
  public Object updateInvoice(final Invoice invoice, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfInvoice.handle(invoice);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Takes a primitive int, so there is no null branch. An id that matches no row deletes nothing
  // and still completes normally.
  @Override
  public Object deleteInvoiceById(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction opens. It is released after
        // endTransaction in the finally block, so an exception from executeUpdateDelete still
        // returns the statement for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvoiceById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteInvoiceById.release(_stmt);
        }
      }
    }, continuation);
  }

  // A null invoiceId is bound as NULL. Because factor_id = NULL matches no row, such a call
  // deletes nothing.
  @Override
  public Object deleteInvoiceRowsByInvoiceID(final Integer invoiceId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvoiceRowsByInvoiceID.acquire();
        int _argIndex = 1;
        if (invoiceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, invoiceId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteInvoiceRowsByInvoiceID.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes every row whose invoice belongs to the customer. With a null id the subquery's
  // customer_id=NULL matches nothing, so no rows are removed.
  @Override
  public Object deleteInvoiceRowsByCustomerID(final Long id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvoiceRowsByCustomerID.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteInvoiceRowsByCustomerID.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes the customer's tb_factor rows only. Call deleteInvoiceRowsByCustomerID first, for the
  // reason given on that statement.
  @Override
  public Object deleteInvoiceByCustomerID(final Long id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvoiceByCustomerID.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteInvoiceByCustomerID.release(_stmt);
        }
      }
    }, continuation);
  }

  // Resolves to the count from executeUpdateDelete, so a caller can tell 0 (no row used oldID)
  // apart from a real change.
  @Override
  public Object updateRowProductIDByProductID(final long newID, final long oldID,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRowProductIDByProductID.acquire();
        int _argIndex = 1;
        // Binding order matters: position 1 fills SET product_id and position 2 fills the WHERE
        // test. Swapping newID and oldID would move rows in the opposite direction.
        _stmt.bindLong(_argIndex, newID);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, oldID);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRowProductIDByProductID.release(_stmt);
        }
      }
    }, continuation);
  }

  // Blocking read that returns the first tb_factor row with this id, bundled with its customer,
  // its visitor, its rows and its receives, or null when no row matches. The main SELECT and all
  // four relation lookups run inside one transaction, so they all see the same data.
  @Override
  public InvoiceWithRowsAndReceives getInvoiceById(final int id) {
    final String _sql = "SELECT * from tb_factor where id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if this thread is inside a suspending Room transaction, because this method blocks
    // and opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cursor stays open through both passes. It is rewound after the relation fetches and
      // closed only in the finally block.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow makes a schema mismatch fail here with an exception instead of
        // producing an Invoice with wrong fields.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
        final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
        final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
        final int _cursorIndexOfBeyane = CursorUtil.getColumnIndexOrThrow(_cursor, "beyane");
        final int _cursorIndexOfTransportCost = CursorUtil.getColumnIndexOrThrow(_cursor, "transportCost");
        final int _cursorIndexOfMaliat = CursorUtil.getColumnIndexOrThrow(_cursor, "Maliat");
        final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
        final int _cursorIndexOfBedehkar = CursorUtil.getColumnIndexOrThrow(_cursor, "bedehkar");
        final int _cursorIndexOfPayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_status");
        final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
        final int _cursorIndexOfIsProForma = CursorUtil.getColumnIndexOrThrow(_cursor, "isInvoice");
        final int _cursorIndexOfInvoiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceTime");
        final int _cursorIndexOfIsSellInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "isSell_factor");
        final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "factor_number");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
        // Four key maps, filled during the first pass. The customer and visitor maps start with
        // null values that the helper replaces with Customer objects. The rows and receives maps
        // start with an empty list per invoice id, which the helpers append to.
        final LongSparseArray<Customer> _collectionCustomer = new LongSparseArray<Customer>();
        final LongSparseArray<Customer> _collectionVisitor = new LongSparseArray<Customer>();
        final LongSparseArray<ArrayList<InvoiceRow>> _collectionRows = new LongSparseArray<ArrayList<InvoiceRow>>();
        final LongSparseArray<ArrayList<Receive>> _collectionReceives = new LongSparseArray<ArrayList<Receive>>();
        // The first pass collects keys only. customer_id is always read, while the visitor and
        // invoice-id keys are skipped when their column is NULL.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfCustomerId);
          _collectionCustomer.put(_tmpKey, null);
          final long _tmpKey_1;
          if (!_cursor.isNull(_cursorIndexOfVisitorId)) {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfVisitorId);
            _collectionVisitor.put(_tmpKey_1, null);
          }
          final long _tmpKey_2;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            // Get-then-put keeps one list per invoice id, so a repeated id shares a single list
            // instead of resetting it.
            if (_collectionRows.get(_tmpKey_2) == null) {
              _collectionRows.put(_tmpKey_2, new ArrayList<InvoiceRow>());
            }
          }
          final long _tmpKey_3;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            if (_collectionReceives.get(_tmpKey_3) == null) {
              _collectionReceives.put(_tmpKey_3, new ArrayList<Receive>());
            }
          }
        }
        // Rewinds to before the first row so the second pass can walk the cursor again after the
        // fetch helpers have filled the maps.
        _cursor.moveToPosition(-1);
        // The customer helper runs twice, once per map, because both customer_id and visitor_id
        // refer to tb_customer c_id. Separate maps keep a row's customer and visitor lookups apart
        // even when the ids differ.
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_collectionCustomer);
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_collectionVisitor);
        __fetchRelationshiptbFactorRowAsirPelrotroWaveComposeModelBusinessInvoiceRow(_collectionRows);
        __fetchRelationshiptbReviceAsirPelrotroWaveComposeModelBusinessReceive(_collectionReceives);
        final InvoiceWithRowsAndReceives _result;
        // Only the first row is used. With no matching row moveToFirst returns false and the
        // method returns null.
        if (_cursor.moveToFirst()) {
          final Invoice _tmpInvoice;
          // When every column of the row is NULL the Invoice itself is null, but the wrapper is
          // still built with whatever relations were resolved.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCustomerId) && _cursor.isNull(_cursorIndexOfCustomerName) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfExtra) && _cursor.isNull(_cursorIndexOfBeyane) && _cursor.isNull(_cursorIndexOfTransportCost) && _cursor.isNull(_cursorIndexOfMaliat) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfBedehkar) && _cursor.isNull(_cursorIndexOfPayStatus) && _cursor.isNull(_cursorIndexOfPayType) && _cursor.isNull(_cursorIndexOfIsProForma) && _cursor.isNull(_cursorIndexOfInvoiceTime) && _cursor.isNull(_cursorIndexOfIsSellInvoice) && _cursor.isNull(_cursorIndexOfInvoiceNumber) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfVisitorId)) {
            _tmpInvoice = null;
          } else {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpCustomerId;
            _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
            final String _tmpCustomer_name;
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpCustomer_name = null;
            } else {
              _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final String _tmpBeyane;
            if (_cursor.isNull(_cursorIndexOfBeyane)) {
              _tmpBeyane = null;
            } else {
              _tmpBeyane = _cursor.getString(_cursorIndexOfBeyane);
            }
            final String _tmpTransportCost;
            if (_cursor.isNull(_cursorIndexOfTransportCost)) {
              _tmpTransportCost = null;
            } else {
              _tmpTransportCost = _cursor.getString(_cursorIndexOfTransportCost);
            }
            final String _tmpMaliat;
            if (_cursor.isNull(_cursorIndexOfMaliat)) {
              _tmpMaliat = null;
            } else {
              _tmpMaliat = _cursor.getString(_cursorIndexOfMaliat);
            }
            final String _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
            }
            final String _tmpBedehkar;
            if (_cursor.isNull(_cursorIndexOfBedehkar)) {
              _tmpBedehkar = null;
            } else {
              _tmpBedehkar = _cursor.getString(_cursorIndexOfBedehkar);
            }
            final Integer _tmpPayStatus;
            if (_cursor.isNull(_cursorIndexOfPayStatus)) {
              _tmpPayStatus = null;
            } else {
              _tmpPayStatus = _cursor.getInt(_cursorIndexOfPayStatus);
            }
            final Integer _tmpPayType;
            if (_cursor.isNull(_cursorIndexOfPayType)) {
              _tmpPayType = null;
            } else {
              _tmpPayType = _cursor.getInt(_cursorIndexOfPayType);
            }
            final Integer _tmpIsProForma;
            if (_cursor.isNull(_cursorIndexOfIsProForma)) {
              _tmpIsProForma = null;
            } else {
              _tmpIsProForma = _cursor.getInt(_cursorIndexOfIsProForma);
            }
            final String _tmpInvoiceTime;
            if (_cursor.isNull(_cursorIndexOfInvoiceTime)) {
              _tmpInvoiceTime = null;
            } else {
              _tmpInvoiceTime = _cursor.getString(_cursorIndexOfInvoiceTime);
            }
            final Integer _tmpIsSellInvoice;
            if (_cursor.isNull(_cursorIndexOfIsSellInvoice)) {
              _tmpIsSellInvoice = null;
            } else {
              _tmpIsSellInvoice = _cursor.getInt(_cursorIndexOfIsSellInvoice);
            }
            final String _tmpInvoiceNumber;
            if (_cursor.isNull(_cursorIndexOfInvoiceNumber)) {
              _tmpInvoiceNumber = null;
            } else {
              _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
            }
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            final Integer _tmpVisitorId;
            if (_cursor.isNull(_cursorIndexOfVisitorId)) {
              _tmpVisitorId = null;
            } else {
              _tmpVisitorId = _cursor.getInt(_cursorIndexOfVisitorId);
            }
            _tmpInvoice = new Invoice(_tmpId,_tmpCustomerId,_tmpCustomer_name,_tmpDate,_tmpDesc,_tmpExtra,_tmpBeyane,_tmpTransportCost,_tmpMaliat,_tmpDiscount,_tmpBedehkar,_tmpPayStatus,_tmpPayType,_tmpIsProForma,_tmpInvoiceTime,_tmpIsSellInvoice,_tmpInvoiceNumber,_tmpTime,_tmpVisitorId);
          }
          // Reads the same customer_id key the first pass registered. If tb_customer had no
          // matching c_id, the map still holds null and so does the result's customer.
          final Customer _tmpCustomer;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfCustomerId);
          _tmpCustomer = _collectionCustomer.get(_tmpKey_4);
          final Customer _tmpVisitor;
          final Long _tmpKey_5;
          // A NULL visitor_id gives a null visitor without touching the map, which matches the
          // first pass never adding a key for it.
          if (!_cursor.isNull(_cursorIndexOfVisitorId)) {
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfVisitorId);
            _tmpVisitor = _collectionVisitor.get(_tmpKey_5);
          } else {
            _tmpVisitor = null;
          }
          final ArrayList<InvoiceRow> _tmpRows;
          final Long _tmpKey_6;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
            _tmpRows = _collectionRows.get(_tmpKey_6);
          } else {
            _tmpRows = null;
          }
          final ArrayList<InvoiceRow> _tmpRowsCollection;
          // Falls back to a fresh empty list, so the wrapper never carries a null rows list, for
          // example when the id column is NULL and no list was created.
          if (_tmpRows == null) {
            _tmpRowsCollection = new ArrayList<InvoiceRow>();
          } else {
            _tmpRowsCollection = _tmpRows;
          }
          final ArrayList<Receive> _tmpReceived;
          final Long _tmpKey_7;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpReceived = _collectionReceives.get(_tmpKey_7);
          } else {
            _tmpReceived = null;
          }
          final ArrayList<Receive> _tmpReceivedCollection;
          // Same fallback for receives: an invoice with no tb_revice records gets the empty list
          // from the first pass, or a new one if its id was NULL.
          if (_tmpReceived == null) {
            _tmpReceivedCollection = new ArrayList<Receive>();
          } else {
            _tmpReceivedCollection = _tmpReceived;
          }
          _result = new InvoiceWithRowsAndReceives(_tmpInvoice,_tmpCustomer,_tmpVisitor,_tmpRowsCollection,_tmpReceivedCollection);
        } else {
          _result = null;
        }
        // Marked successful even when the result is null, so the transaction always commits
        // instead of rolling back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor and returns the RoomSQLiteQuery to its pool before the outer finally
        // ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Same two-pass scheme as getInvoiceById, but keeps every tb_factor row of the customer, one
  // wrapper per row in cursor order. A customer with no invoices gives an empty list, not null.
  @Override
  public List<InvoiceWithRowsAndReceives> getInvoiceByCustomerId(final long customerID) {
    final String _sql = "Select * from tb_factor  WHERE  customer_id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerID);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
        final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
        final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
        final int _cursorIndexOfBeyane = CursorUtil.getColumnIndexOrThrow(_cursor, "beyane");
        final int _cursorIndexOfTransportCost = CursorUtil.getColumnIndexOrThrow(_cursor, "transportCost");
        final int _cursorIndexOfMaliat = CursorUtil.getColumnIndexOrThrow(_cursor, "Maliat");
        final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
        final int _cursorIndexOfBedehkar = CursorUtil.getColumnIndexOrThrow(_cursor, "bedehkar");
        final int _cursorIndexOfPayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_status");
        final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_type");
        final int _cursorIndexOfIsProForma = CursorUtil.getColumnIndexOrThrow(_cursor, "isInvoice");
        final int _cursorIndexOfInvoiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceTime");
        final int _cursorIndexOfIsSellInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "isSell_factor");
        final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "factor_number");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitor_id");
        final LongSparseArray<Customer> _collectionCustomer = new LongSparseArray<Customer>();
        final LongSparseArray<Customer> _collectionVisitor = new LongSparseArray<Customer>();
        final LongSparseArray<ArrayList<InvoiceRow>> _collectionRows = new LongSparseArray<ArrayList<InvoiceRow>>();
        final LongSparseArray<ArrayList<Receive>> _collectionReceives = new LongSparseArray<ArrayList<Receive>>();
        // Keys from all of the customer's invoices go into shared maps. Each relation is then
        // loaded with one IN query, or a few batches, instead of one query per invoice.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfCustomerId);
          _collectionCustomer.put(_tmpKey, null);
          final long _tmpKey_1;
          if (!_cursor.isNull(_cursorIndexOfVisitorId)) {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfVisitorId);
            _collectionVisitor.put(_tmpKey_1, null);
          }
          final long _tmpKey_2;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            if (_collectionRows.get(_tmpKey_2) == null) {
              _collectionRows.put(_tmpKey_2, new ArrayList<InvoiceRow>());
            }
          }
          final long _tmpKey_3;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            if (_collectionReceives.get(_tmpKey_3) == null) {
              _collectionReceives.put(_tmpKey_3, new ArrayList<Receive>());
            }
          }
        }
        // Rewound after key collection. The helpers run their own queries, and this cursor is
        // walked again from the start.
        _cursor.moveToPosition(-1);
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_collectionCustomer);
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_collectionVisitor);
        __fetchRelationshiptbFactorRowAsirPelrotroWaveComposeModelBusinessInvoiceRow(_collectionRows);
        __fetchRelationshiptbReviceAsirPelrotroWaveComposeModelBusinessReceive(_collectionReceives);
        // Sized from the row count, since the second pass adds exactly one item per cursor row.
        final List<InvoiceWithRowsAndReceives> _result = new ArrayList<InvoiceWithRowsAndReceives>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Invoice _tmpInvoice;
          // An all-NULL row yields a null Invoice inside its wrapper. The item is still added, so
          // the list length always equals the row count.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCustomerId) && _cursor.isNull(_cursorIndexOfCustomerName) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfExtra) && _cursor.isNull(_cursorIndexOfBeyane) && _cursor.isNull(_cursorIndexOfTransportCost) && _cursor.isNull(_cursorIndexOfMaliat) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfBedehkar) && _cursor.isNull(_cursorIndexOfPayStatus) && _cursor.isNull(_cursorIndexOfPayType) && _cursor.isNull(_cursorIndexOfIsProForma) && _cursor.isNull(_cursorIndexOfInvoiceTime) && _cursor.isNull(_cursorIndexOfIsSellInvoice) && _cursor.isNull(_cursorIndexOfInvoiceNumber) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfVisitorId)) {
            _tmpInvoice = null;
          } else {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpCustomerId;
            _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
            final String _tmpCustomer_name;
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpCustomer_name = null;
            } else {
              _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final String _tmpBeyane;
            if (_cursor.isNull(_cursorIndexOfBeyane)) {
              _tmpBeyane = null;
            } else {
              _tmpBeyane = _cursor.getString(_cursorIndexOfBeyane);
            }
            final String _tmpTransportCost;
            if (_cursor.isNull(_cursorIndexOfTransportCost)) {
              _tmpTransportCost = null;
            } else {
              _tmpTransportCost = _cursor.getString(_cursorIndexOfTransportCost);
            }
            final String _tmpMaliat;
            if (_cursor.isNull(_cursorIndexOfMaliat)) {
              _tmpMaliat = null;
            } else {
              _tmpMaliat = _cursor.getString(_cursorIndexOfMaliat);
            }
            final String _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
            }
            final String _tmpBedehkar;
            if (_cursor.isNull(_cursorIndexOfBedehkar)) {
              _tmpBedehkar = null;
            } else {
              _tmpBedehkar = _cursor.getString(_cursorIndexOfBedehkar);
            }
            final Integer _tmpPayStatus;
            if (_cursor.isNull(_cursorIndexOfPayStatus)) {
              _tmpPayStatus = null;
            } else {
              _tmpPayStatus = _cursor.getInt(_cursorIndexOfPayStatus);
            }
            final Integer _tmpPayType;
            if (_cursor.isNull(_cursorIndexOfPayType)) {
              _tmpPayType = null;
            } else {
              _tmpPayType = _cursor.getInt(_cursorIndexOfPayType);
            }
            final Integer _tmpIsProForma;
            if (_cursor.isNull(_cursorIndexOfIsProForma)) {
              _tmpIsProForma = null;
            } else {
              _tmpIsProForma = _cursor.getInt(_cursorIndexOfIsProForma);
            }
            final String _tmpInvoiceTime;
            if (_cursor.isNull(_cursorIndexOfInvoiceTime)) {
              _tmpInvoiceTime = null;
            } else {
              _tmpInvoiceTime = _cursor.getString(_cursorIndexOfInvoiceTime);
            }
            final Integer _tmpIsSellInvoice;
            if (_cursor.isNull(_cursorIndexOfIsSellInvoice)) {
              _tmpIsSellInvoice = null;
            } else {
              _tmpIsSellInvoice = _cursor.getInt(_cursorIndexOfIsSellInvoice);
            }
            final String _tmpInvoiceNumber;
            if (_cursor.isNull(_cursorIndexOfInvoiceNumber)) {
              _tmpInvoiceNumber = null;
            } else {
              _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
            }
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            final Integer _tmpVisitorId;
            if (_cursor.isNull(_cursorIndexOfVisitorId)) {
              _tmpVisitorId = null;
            } else {
              _tmpVisitorId = _cursor.getInt(_cursorIndexOfVisitorId);
            }
            _tmpInvoice = new Invoice(_tmpId,_tmpCustomerId,_tmpCustomer_name,_tmpDate,_tmpDesc,_tmpExtra,_tmpBeyane,_tmpTransportCost,_tmpMaliat,_tmpDiscount,_tmpBedehkar,_tmpPayStatus,_tmpPayType,_tmpIsProForma,_tmpInvoiceTime,_tmpIsSellInvoice,_tmpInvoiceNumber,_tmpTime,_tmpVisitorId);
          }
          // Every invoice of this customer looks up the same customer_id key, so all items share
          // the one Customer object stored in the map.
          final Customer _tmpCustomer;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfCustomerId);
          _tmpCustomer = _collectionCustomer.get(_tmpKey_4);
          final Customer _tmpVisitor;
          final Long _tmpKey_5;
          if (!_cursor.isNull(_cursorIndexOfVisitorId)) {
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfVisitorId);
            _tmpVisitor = _collectionVisitor.get(_tmpKey_5);
          } else {
            _tmpVisitor = null;
          }
          final ArrayList<InvoiceRow> _tmpRows;
          final Long _tmpKey_6;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
            _tmpRows = _collectionRows.get(_tmpKey_6);
          } else {
            _tmpRows = null;
          }
          final ArrayList<InvoiceRow> _tmpRowsCollection;
          if (_tmpRows == null) {
            _tmpRowsCollection = new ArrayList<InvoiceRow>();
          } else {
            _tmpRowsCollection = _tmpRows;
          }
          final ArrayList<Receive> _tmpReceived;
          final Long _tmpKey_7;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpReceived = _collectionReceives.get(_tmpKey_7);
          } else {
            _tmpReceived = null;
          }
          final ArrayList<Receive> _tmpReceivedCollection;
          if (_tmpReceived == null) {
            _tmpReceivedCollection = new ArrayList<Receive>();
          } else {
            _tmpReceivedCollection = _tmpReceived;
          }
          final InvoiceWithRowsAndReceives _item;
          // The rows and receives lists come from maps keyed by invoice id, so two cursor rows
          // with the same id would receive the same list instances.
          _item = new InvoiceWithRowsAndReceives(_tmpInvoice,_tmpCustomer,_tmpVisitor,_tmpRowsCollection,_tmpReceivedCollection);
          _result.add(_item);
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

  // Returns the next invoice number for one kind of invoice, selected by isSell_factor, as a
  // string. factor_number is cast to INTEGER before max, so stored numbers "9" and "10" give max
  // 10 and the result "11". With no matching rows, ifnull turns the NULL max into 0 and the result
  // is "1".
  @Override
  public String lastInvoiceNumberPlus1(final int isSell) {
    // SQLite casts text with no leading digits to 0, so such invoice numbers never raise the
    // maximum.
    final String _sql = "SELECT ifnull(max(CAST ( factor_number AS INTEGER)),0)+1 as maxID FROM tb_factor  WHERE isSell_factor=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isSell);
    // Same guard as the other blocking reads: calling this from within a suspending Room
    // transaction throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An aggregate without GROUP BY returns exactly one row, and ifnull keeps the value
      // non-null. The result is read from column 0, the maxID alias, as a string.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        if(_cursor.moveToFirst()) {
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

  // Runs a query built by the caller. Its result must expose customer_id, visitor_id and
  // invoice_id, and it may add sum, receive and remain. Each emission rebuilds the whole list. The
  // Flow re-queries when tb_factor or tb_customer change. Changes to other tables the query reads
  // do not trigger a new emission.
  @Override
  public Flow<List<InvoiceWithRemain>> getInvoice(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    // The false flag runs call() without a transaction, so the main query and the three relation
    // fetches are separate reads.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_factor","tb_customer"}, new Callable<List<InvoiceWithRemain>>() {
      @Override
      public List<InvoiceWithRemain> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, true, null);
        try {
          // getColumnIndex returns -1 for a missing column instead of throwing, because the caller
          // chooses the projection. The value reads below turn -1 into 0.
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndex(_cursor, "customer_id");
          final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndex(_cursor, "visitor_id");
          final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndex(_cursor, "invoice_id");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndex(_cursor, "sum");
          final int _cursorIndexOfReceive = CursorUtil.getColumnIndex(_cursor, "receive");
          final int _cursorIndexOfRemain = CursorUtil.getColumnIndex(_cursor, "remain");
          final LongSparseArray<Invoice> _collectionInvoice = new LongSparseArray<Invoice>();
          final LongSparseArray<Customer> _collectionCustomer = new LongSparseArray<Customer>();
          final LongSparseArray<Customer> _collectionVisitor = new LongSparseArray<Customer>();
          // The first pass registers invoice, customer and visitor keys with null values. The
          // three key columns are read by index without a -1 check, so the query has to supply
          // them.
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfInvoiceId);
            _collectionInvoice.put(_tmpKey, null);
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfCustomerId);
            _collectionCustomer.put(_tmpKey_1, null);
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfVisitorId);
            _collectionVisitor.put(_tmpKey_2, null);
          }
          _cursor.moveToPosition(-1);
          // Invoice objects are loaded from tb_factor by the invoice_id values, and customers and
          // visitors from tb_customer by c_id. Each map is filled in place.
          __fetchRelationshiptbFactorAsirPelrotroWaveComposeModelBusinessInvoice(_collectionInvoice);
          __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_collectionCustomer);
          __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_collectionVisitor);
          final List<InvoiceWithRemain> _result = new ArrayList<InvoiceWithRemain>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InvoiceWithRemain _item;
            final long _tmpCustomerId;
            // A column left out of the projection reads as 0 instead of failing. For example, a
            // query without a receive column yields items whose receive is 0.
            if (_cursorIndexOfCustomerId == -1) {
              _tmpCustomerId = 0;
            } else {
              _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
            }
            final long _tmpVisitorId;
            if (_cursorIndexOfVisitorId == -1) {
              _tmpVisitorId = 0;
            } else {
              _tmpVisitorId = _cursor.getLong(_cursorIndexOfVisitorId);
            }
            final long _tmpInvoiceId;
            if (_cursorIndexOfInvoiceId == -1) {
              _tmpInvoiceId = 0;
            } else {
              _tmpInvoiceId = _cursor.getLong(_cursorIndexOfInvoiceId);
            }
            final long _tmpSum;
            if (_cursorIndexOfSum == -1) {
              _tmpSum = 0;
            } else {
              _tmpSum = _cursor.getLong(_cursorIndexOfSum);
            }
            final long _tmpReceive;
            if (_cursorIndexOfReceive == -1) {
              _tmpReceive = 0;
            } else {
              _tmpReceive = _cursor.getLong(_cursorIndexOfReceive);
            }
            final Invoice _tmpInvoice;
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfInvoiceId);
            _tmpInvoice = _collectionInvoice.get(_tmpKey_3);
            final Customer _tmpCustomer;
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfCustomerId);
            _tmpCustomer = _collectionCustomer.get(_tmpKey_4);
            final Customer _tmpCustomer_modelVisitor;
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfVisitorId);
            _tmpCustomer_modelVisitor = _collectionVisitor.get(_tmpKey_5);
            // Built with the three looked-up entities. A key with no matching record gives null
            // for that entity.
            _item = new InvoiceWithRemain(_tmpCustomerId,_tmpVisitorId,_tmpInvoiceId,_tmpSum,_tmpReceive,_tmpInvoice,_tmpCustomer,_tmpCustomer_modelVisitor);
            final long _tmpRemain;
            // remain is set through a setter, and only when the column exists. Otherwise setRemain
            // is not called and the item keeps whatever the constructor put there.
            if (_cursorIndexOfRemain != -1) {
              _tmpRemain = _cursor.getLong(_cursorIndexOfRemain);
              _item.setRemain(_tmpRemain);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Maps a profit query built by the caller into InvoiceProfit items by the aliases f_id, f_num,
  // f_date, f_profit and f_profit_with_discount. There are no relations, so a single pass is
  // enough. The Flow re-runs only when tb_factor changes.
  @Override
  public Flow<List<InvoiceProfit>> findInvoiceProfit(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_factor"}, new Callable<List<InvoiceProfit>>() {
      @Override
      public List<InvoiceProfit> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "f_id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "f_num");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "f_date");
          final int _cursorIndexOfProfit = CursorUtil.getColumnIndex(_cursor, "f_profit");
          final int _cursorIndexOfProfitWithDiscount = CursorUtil.getColumnIndex(_cursor, "f_profit_with_discount");
          final List<InvoiceProfit> _result = new ArrayList<InvoiceProfit>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InvoiceProfit _item;
            final int _tmpId;
            // Missing aliases default to 0 for the numeric fields and to null for f_date, so a
            // query can leave out columns it does not need.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpNumber;
            if (_cursorIndexOfNumber == -1) {
              _tmpNumber = 0;
            } else {
              _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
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
            final long _tmpProfit;
            if (_cursorIndexOfProfit == -1) {
              _tmpProfit = 0;
            } else {
              _tmpProfit = _cursor.getLong(_cursorIndexOfProfit);
            }
            final long _tmpProfitWithDiscount;
            if (_cursorIndexOfProfitWithDiscount == -1) {
              _tmpProfitWithDiscount = 0;
            } else {
              _tmpProfitWithDiscount = _cursor.getLong(_cursorIndexOfProfitWithDiscount);
            }
            // One item per result row, added in cursor order. A query that returns no rows emits
            // an empty list.
            _item = new InvoiceProfit(_tmpId,_tmpNumber,_tmpDate,_tmpProfit,_tmpProfitWithDiscount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits the first column of the first row as a Long. It emits null when the query returns no row
  // or a NULL there, as SUM over zero rows does in SQLite. Re-runs when tb_revice changes.
  @Override
  public Flow<Long> sumRecive(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_revice"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Builds one report item per row of a query built by the caller. Every column is optional and
  // reads as null when absent or NULL. The exception is price, a primitive long that falls back to
  // 0 when its column is absent. The Flow re-runs on tb_factor changes only.
  @Override
  public Flow<List<ReportCustomerInvoiceReceives>> findAllCustomerFactorsWithReceive(
      final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_factor"}, new Callable<List<ReportCustomerInvoiceReceives>>() {
      @Override
      public List<ReportCustomerInvoiceReceives> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfCId = CursorUtil.getColumnIndex(_cursor, "c_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfMdate = CursorUtil.getColumnIndex(_cursor, "mdate");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndex(_cursor, "desc");
          final int _cursorIndexOfFactorNumber = CursorUtil.getColumnIndex(_cursor, "factor_number");
          final int _cursorIndexOfRowType = CursorUtil.getColumnIndex(_cursor, "rowType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
          final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndex(_cursor, "unitPrice");
          final int _cursorIndexOfDtlTitle = CursorUtil.getColumnIndex(_cursor, "dtlTitle");
          final int _cursorIndexOfIsDtlFactor = CursorUtil.getColumnIndex(_cursor, "isDtlFactor");
          final List<ReportCustomerInvoiceReceives> _result = new ArrayList<ReportCustomerInvoiceReceives>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReportCustomerInvoiceReceives _item;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
            }
            final Integer _tmpCId;
            if (_cursorIndexOfCId == -1) {
              _tmpCId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCId)) {
                _tmpCId = null;
              } else {
                _tmpCId = _cursor.getInt(_cursorIndexOfCId);
              }
            }
            final Integer _tmpType;
            if (_cursorIndexOfType == -1) {
              _tmpType = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getInt(_cursorIndexOfType);
              }
            }
            final String _tmpMdate;
            if (_cursorIndexOfMdate == -1) {
              _tmpMdate = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMdate)) {
                _tmpMdate = null;
              } else {
                _tmpMdate = _cursor.getString(_cursorIndexOfMdate);
              }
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
            final String _tmpFactorNumber;
            if (_cursorIndexOfFactorNumber == -1) {
              _tmpFactorNumber = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfFactorNumber)) {
                _tmpFactorNumber = null;
              } else {
                _tmpFactorNumber = _cursor.getString(_cursorIndexOfFactorNumber);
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
            final Integer _tmpStatus;
            if (_cursorIndexOfStatus == -1) {
              _tmpStatus = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
            }
            // price is the only column read without an isNull check. When the column is present,
            // its value goes straight through getLong.
            final long _tmpPrice;
            if (_cursorIndexOfPrice == -1) {
              _tmpPrice = 0;
            } else {
              _tmpPrice = _cursor.getLong(_cursorIndexOfPrice);
            }
            final Long _tmpUnitPrice;
            if (_cursorIndexOfUnitPrice == -1) {
              _tmpUnitPrice = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfUnitPrice)) {
                _tmpUnitPrice = null;
              } else {
                _tmpUnitPrice = _cursor.getLong(_cursorIndexOfUnitPrice);
              }
            }
            final String _tmpDtlTitle;
            if (_cursorIndexOfDtlTitle == -1) {
              _tmpDtlTitle = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDtlTitle)) {
                _tmpDtlTitle = null;
              } else {
                _tmpDtlTitle = _cursor.getString(_cursorIndexOfDtlTitle);
              }
            }
            // Stored as an integer and turned into a three-state Boolean: NULL gives null, 0 gives
            // false, and any other value, such as 1 or 2, gives true.
            final Boolean _tmpIsDtlFactor;
            if (_cursorIndexOfIsDtlFactor == -1) {
              _tmpIsDtlFactor = null;
            } else {
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfIsDtlFactor)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsDtlFactor);
              }
              if (_tmp == null) {
                _tmpIsDtlFactor = null;
              } else {
                _tmpIsDtlFactor = _tmp != 0;
              }
            }
            _item = new ReportCustomerInvoiceReceives(_tmpId,_tmpCId,_tmpType,_tmpMdate,_tmpDesc,_tmpFactorNumber,_tmpRowType,_tmpStatus,_tmpPrice,_tmpUnitPrice,_tmpDtlTitle,_tmpIsDtlFactor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Same single-value reader as sumRecive, but it watches tb_factor_row. It emits null for no row
  // or a NULL first column, and a Long otherwise.
  @Override
  public Flow<Long> sumBedehakr(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_factor_row"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Same single-value pattern, also watching tb_factor_row. When the query's aggregate finds no
  // rows the emission is null, not 0.
  @Override
  public Flow<Long> sumTotalInvoice(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_factor_row"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Reads only the first row of the caller's query into InvoiceCosts. transport, tax and dscnt
  // stay strings, each null when its alias is missing or NULL. The whole result is null when the
  // query returns no row. Re-runs on tb_factor changes.
  @Override
  public Flow<InvoiceCosts> sumInvoiceCosts(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_factor"}, new Callable<InvoiceCosts>() {
      @Override
      public InvoiceCosts call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfTransport = CursorUtil.getColumnIndex(_cursor, "transport");
          final int _cursorIndexOfTax = CursorUtil.getColumnIndex(_cursor, "tax");
          final int _cursorIndexOfDscnt = CursorUtil.getColumnIndex(_cursor, "dscnt");
          final InvoiceCosts _result;
          if(_cursor.moveToFirst()) {
            final String _tmpTransport;
            if (_cursorIndexOfTransport == -1) {
              _tmpTransport = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTransport)) {
                _tmpTransport = null;
              } else {
                _tmpTransport = _cursor.getString(_cursorIndexOfTransport);
              }
            }
            final String _tmpTax;
            if (_cursorIndexOfTax == -1) {
              _tmpTax = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTax)) {
                _tmpTax = null;
              } else {
                _tmpTax = _cursor.getString(_cursorIndexOfTax);
              }
            }
            final String _tmpDscnt;
            if (_cursorIndexOfDscnt == -1) {
              _tmpDscnt = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDscnt)) {
                _tmpDscnt = null;
              } else {
                _tmpDscnt = _cursor.getString(_cursorIndexOfDscnt);
              }
            }
            _result = new InvoiceCosts(_tmpTransport,_tmpTax,_tmpDscnt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Turns a title/sum query into a map that keeps row order, via LinkedHashMap. Both columns are
  // required through getColumnIndexOrThrow, so a query missing either one fails. The Flow watches
  // tb_factor, tb_factor_row and tb_revice.
  @Override
  public Flow<Map<String, Long>> sumInvoice(final SimpleSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_factor","tb_factor_row","tb_revice"}, new Callable<Map<String, Long>>() {
      @Override
      public Map<String, Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final Map<String, Long> _result = new LinkedHashMap<String, Long>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfTitle);
            }
            // A NULL sum always stores null for its title, replacing any earlier value. A non-null
            // sum is stored only if the title is not yet a key. Trace: rows (A,5), (A,7), (A,NULL)
            // leave A=5 after the first two rows and A=null after the third.
            if (_cursor.isNull(_cursorIndexOfSum)) {
              _result.put(_tmpKey, null);
            } else {
              final Long _tmpValue;
              if (_cursor.isNull(_cursorIndexOfSum)) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getLong(_cursorIndexOfSum);
              }
              if (!_result.containsKey(_tmpKey)) {
                _result.put(_tmpKey, _tmpValue);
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

  // Reports that no type converters are needed. Every column handled here maps to a string or an
  // integer type directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each key of _map with the Customer whose c_id equals that key, reading tb_customer with
  // one IN (...) query. Keys with no matching c_id keep their null value. An empty map returns
  // before any query runs.
  private void __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(
      final LongSparseArray<Customer> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps bound parameters per statement, so large key sets are fetched in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Batched path: keys are copied into inner maps of at most MAX_BIND_PARAMETER_CNT entries,
      // and each inner map is fetched recursively. With a cap of L and 2L+5 keys, the batches hold
      // L, L and 5 keys.
      LongSparseArray<Customer> _tmpInnerMap = new LongSparseArray<Customer>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_tmpInnerMap);
          // putAll is needed because the recursive call stores the Customer objects in the inner
          // map, not in _map.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Customer>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. If the key count is an exact multiple of the cap, _tmpIndex
      // is 0 here and nothing more is sent.
      if (_tmpIndex > 0) {
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `c_id`,`subscriptCode`,`name`,`father`,`meliCode`,`adrs1`,`adrs2`,`tel1`,`tel2`,`fax`,`mail`,`birthDate`,`accountnumber`,`economicnumbers`,`registrationnumber`,`showName`,`jobTitle`,`shopName`,`loc1`,`loc2`,`isBuyer`,`isSeller`,`isVisitor`,`frst_cash`,`website`,`picAdrs` FROM `tb_customer` WHERE `c_id` IN (");
    final int _inputSize = _map.size();
    // One ? per key, so the argument count equals the map size. The batching above keeps that
    // count within the bind limit.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // keyAt walks the keys in ascending order, and the placeholders are bound in that same order
    // starting at 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the c_id column is missing from the cursor, the method returns with every value still
      // null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "c_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 25 follow the column order of the SELECT above, so editing that column list
      // means renumbering these.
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
      final int _cursorIndexOfBuyer = 20;
      final int _cursorIndexOfSeller = 21;
      final int _cursorIndexOfVisitor = 22;
      final int _cursorIndexOfFrstCash = 23;
      final int _cursorIndexOfWebsite = 24;
      final int _cursorIndexOfPicAdrs = 25;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // containsKey skips rows for keys that were not requested. Each matching row replaces the
        // null placeholder with a newly built Customer.
        if (_map.containsKey(_tmpKey)) {
          final Customer _item_1;
          // Customer is built with its no-argument constructor and filled through setters.
          // Invoice, InvoiceRow and Receive take all their fields in constructors.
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
          if (_cursor.isNull(_cursorIndexOfBuyer)) {
            _tmpIsBuyer = null;
          } else {
            _tmpIsBuyer = _cursor.getInt(_cursorIndexOfBuyer);
          }
          _item_1.setBuyer(_tmpIsBuyer);
          final Integer _tmpIsSeller;
          if (_cursor.isNull(_cursorIndexOfSeller)) {
            _tmpIsSeller = null;
          } else {
            _tmpIsSeller = _cursor.getInt(_cursorIndexOfSeller);
          }
          _item_1.setSeller(_tmpIsSeller);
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
          // A later row with the same c_id would replace the Customer stored by an earlier one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends the tb_factor_row records for each invoice id to the list already stored under that
  // id. Keys without rows keep their empty list, and an empty map returns at once.
  private void __fetchRelationshiptbFactorRowAsirPelrotroWaveComposeModelBusinessInvoiceRow(
      final LongSparseArray<ArrayList<InvoiceRow>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps bound parameters per statement, so large key sets are fetched in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<InvoiceRow>> _tmpInnerMap = new LongSparseArray<ArrayList<InvoiceRow>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies the existing list references into the batch map, so rows appended during a
        // recursive call land in _map's own lists. That is why no putAll follows.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptbFactorRowAsirPelrotroWaveComposeModelBusinessInvoiceRow(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<InvoiceRow>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptbFactorRowAsirPelrotroWaveComposeModelBusinessInvoiceRow(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`factor_id`,`metraj`,`vahed`,`vahed_price`,`title`,`extra`,`product_id`,`Is_returned`,`cal_in_Inventory`,`vahed_price_w_takhfif`,`equivalentOrgUnit`,`desc` FROM `tb_factor_row` WHERE `factor_id` IN (");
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
      // Returns without adding anything if the cursor has no factor_id column. The caller's lists
      // then stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "factor_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 12 match the SELECT column order. The same order is used by the row insert
      // adapter and the InvoiceRow constructor call below.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfInvoiceId = 1;
      final int _cursorIndexOfMetraj = 2;
      final int _cursorIndexOfVahed = 3;
      final int _cursorIndexOfVahedPrice = 4;
      final int _cursorIndexOfTitle = 5;
      final int _cursorIndexOfExtra = 6;
      final int _cursorIndexOfProductId = 7;
      final int _cursorIndexOfIsReturned = 8;
      final int _cursorIndexOfCalInInventory = 9;
      final int _cursorIndexOfVahedPriceWTakhfif = 10;
      final int _cursorIndexOfEquivalentOrgUnit = 11;
      final int _cursorIndexOfDesc = 12;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        // Rows with a NULL factor_id are skipped, and so are rows whose id has no prepared list.
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<InvoiceRow> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final InvoiceRow _item_1;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpInvoice_id;
            _tmpInvoice_id = _cursor.getInt(_cursorIndexOfInvoiceId);
            final String _tmpMetraj;
            if (_cursor.isNull(_cursorIndexOfMetraj)) {
              _tmpMetraj = null;
            } else {
              _tmpMetraj = _cursor.getString(_cursorIndexOfMetraj);
            }
            final String _tmpVahed;
            if (_cursor.isNull(_cursorIndexOfVahed)) {
              _tmpVahed = null;
            } else {
              _tmpVahed = _cursor.getString(_cursorIndexOfVahed);
            }
            final String _tmpVahed_price;
            if (_cursor.isNull(_cursorIndexOfVahedPrice)) {
              _tmpVahed_price = null;
            } else {
              _tmpVahed_price = _cursor.getString(_cursorIndexOfVahedPrice);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final int _tmpProduct_id;
            _tmpProduct_id = _cursor.getInt(_cursorIndexOfProductId);
            final int _tmpIs_returned;
            _tmpIs_returned = _cursor.getInt(_cursorIndexOfIsReturned);
            final int _tmpCal_in_Inventory;
            _tmpCal_in_Inventory = _cursor.getInt(_cursorIndexOfCalInInventory);
            final String _tmpVahed_price_w_takhfif;
            if (_cursor.isNull(_cursorIndexOfVahedPriceWTakhfif)) {
              _tmpVahed_price_w_takhfif = null;
            } else {
              _tmpVahed_price_w_takhfif = _cursor.getString(_cursorIndexOfVahedPriceWTakhfif);
            }
            final String _tmpEquivalentOrgUnit;
            if (_cursor.isNull(_cursorIndexOfEquivalentOrgUnit)) {
              _tmpEquivalentOrgUnit = null;
            } else {
              _tmpEquivalentOrgUnit = _cursor.getString(_cursorIndexOfEquivalentOrgUnit);
            }
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            _item_1 = new InvoiceRow(_tmpId,_tmpInvoice_id,_tmpMetraj,_tmpVahed,_tmpVahed_price,_tmpTitle,_tmpExtra,_tmpProduct_id,_tmpIs_returned,_tmpCal_in_Inventory,_tmpVahed_price_w_takhfif,_tmpEquivalentOrgUnit,_tmpDesc);
            // Rows are appended in cursor order. The query has no ORDER BY, so list order is
            // whatever order SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same scheme as the row fetch, grouping tb_revice records by rcv_invoice_id into the lists the
  // caller prepared.
  private void __fetchRelationshiptbReviceAsirPelrotroWaveComposeModelBusinessReceive(
      final LongSparseArray<ArrayList<Receive>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps bound parameters per statement, so large key sets are fetched in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<Receive>> _tmpInnerMap = new LongSparseArray<ArrayList<Receive>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // List references are shared with the batch map, so receives appended in the recursive
        // call reach _map directly without a putAll.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptbReviceAsirPelrotroWaveComposeModelBusinessReceive(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Receive>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptbReviceAsirPelrotroWaveComposeModelBusinessReceive(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `rcv_id`,`rcv_type`,`rcv_invoice_id`,`rcv_status`,`rcv_is_recive`,`rcv_check_number`,`rcv_added_date`,`rcv_added_time`,`rcv_rec_check_date`,`rcv_rec_check_time`,`rcv_desc`,`rcv_price`,`rcv_card_id`,`rcv_cat_id`,`rcv_customer_id` FROM `tb_revice` WHERE `rcv_invoice_id` IN (");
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
      // With no rcv_invoice_id column the method returns and every invoice keeps an empty receive
      // list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "rcv_invoice_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 14 follow the SELECT column order above and the Receive constructor
      // arguments below.
      final int _cursorIndexOfRcvId = 0;
      final int _cursorIndexOfRcvType = 1;
      final int _cursorIndexOfRcvInvoiceId = 2;
      final int _cursorIndexOfRcvStatus = 3;
      final int _cursorIndexOfRcvIsRecive = 4;
      final int _cursorIndexOfRcvCheckNumber = 5;
      final int _cursorIndexOfRcvAddedDate = 6;
      final int _cursorIndexOfRcvAddedTime = 7;
      final int _cursorIndexOfRcvRecCheckDate = 8;
      final int _cursorIndexOfRcvRecCheckTime = 9;
      final int _cursorIndexOfRcvDesc = 10;
      final int _cursorIndexOfRcvPrice = 11;
      final int _cursorIndexOfRcvCardId = 12;
      final int _cursorIndexOfRcvCatId = 13;
      final int _cursorIndexOfRcvCustomerId = 14;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        // Receives with a NULL rcv_invoice_id are skipped, and so are receives whose invoice id
        // has no prepared list.
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<Receive> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Receive _item_1;
            final Integer _tmpRcvId;
            if (_cursor.isNull(_cursorIndexOfRcvId)) {
              _tmpRcvId = null;
            } else {
              _tmpRcvId = _cursor.getInt(_cursorIndexOfRcvId);
            }
            final int _tmpRcvType;
            // rcv_type, rcv_invoice_id, rcv_status and rcv_is_recive are read as primitive ints
            // without isNull checks.
            _tmpRcvType = _cursor.getInt(_cursorIndexOfRcvType);
            final int _tmpRcvInvoiceId;
            _tmpRcvInvoiceId = _cursor.getInt(_cursorIndexOfRcvInvoiceId);
            final int _tmpRcvStatus;
            _tmpRcvStatus = _cursor.getInt(_cursorIndexOfRcvStatus);
            final int _tmpRcvIsRecive;
            _tmpRcvIsRecive = _cursor.getInt(_cursorIndexOfRcvIsRecive);
            final String _tmpRcvCheckNumber;
            if (_cursor.isNull(_cursorIndexOfRcvCheckNumber)) {
              _tmpRcvCheckNumber = null;
            } else {
              _tmpRcvCheckNumber = _cursor.getString(_cursorIndexOfRcvCheckNumber);
            }
            final String _tmpRcvAddedDate;
            if (_cursor.isNull(_cursorIndexOfRcvAddedDate)) {
              _tmpRcvAddedDate = null;
            } else {
              _tmpRcvAddedDate = _cursor.getString(_cursorIndexOfRcvAddedDate);
            }
            final String _tmpRcvAddedTime;
            if (_cursor.isNull(_cursorIndexOfRcvAddedTime)) {
              _tmpRcvAddedTime = null;
            } else {
              _tmpRcvAddedTime = _cursor.getString(_cursorIndexOfRcvAddedTime);
            }
            final String _tmpRcvRecCheckDate;
            if (_cursor.isNull(_cursorIndexOfRcvRecCheckDate)) {
              _tmpRcvRecCheckDate = null;
            } else {
              _tmpRcvRecCheckDate = _cursor.getString(_cursorIndexOfRcvRecCheckDate);
            }
            final String _tmpRcvRecCheckTime;
            if (_cursor.isNull(_cursorIndexOfRcvRecCheckTime)) {
              _tmpRcvRecCheckTime = null;
            } else {
              _tmpRcvRecCheckTime = _cursor.getString(_cursorIndexOfRcvRecCheckTime);
            }
            final String _tmpRcvDesc;
            if (_cursor.isNull(_cursorIndexOfRcvDesc)) {
              _tmpRcvDesc = null;
            } else {
              _tmpRcvDesc = _cursor.getString(_cursorIndexOfRcvDesc);
            }
            // rcv_price and rcv_customer_id are read as strings, while the other ids and flags are
            // read as ints.
            final String _tmpRcvPrice;
            if (_cursor.isNull(_cursorIndexOfRcvPrice)) {
              _tmpRcvPrice = null;
            } else {
              _tmpRcvPrice = _cursor.getString(_cursorIndexOfRcvPrice);
            }
            // rcv_card_id and rcv_cat_id are also read as plain ints, with no null branch.
            final int _tmpRcvCardId;
            _tmpRcvCardId = _cursor.getInt(_cursorIndexOfRcvCardId);
            final int _tmpRcvCatId;
            _tmpRcvCatId = _cursor.getInt(_cursorIndexOfRcvCatId);
            final String _tmpRcvCustomerId;
            if (_cursor.isNull(_cursorIndexOfRcvCustomerId)) {
              _tmpRcvCustomerId = null;
            } else {
              _tmpRcvCustomerId = _cursor.getString(_cursorIndexOfRcvCustomerId);
            }
            _item_1 = new Receive(_tmpRcvId,_tmpRcvType,_tmpRcvInvoiceId,_tmpRcvStatus,_tmpRcvIsRecive,_tmpRcvCheckNumber,_tmpRcvAddedDate,_tmpRcvAddedTime,_tmpRcvRecCheckDate,_tmpRcvRecCheckTime,_tmpRcvDesc,_tmpRcvPrice,_tmpRcvCardId,_tmpRcvCatId,_tmpRcvCustomerId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads the tb_factor rows whose id is among the keys into Invoice objects for the getInvoice
  // Flow. Keys with no row stay null, so that item's invoice is null.
  private void __fetchRelationshiptbFactorAsirPelrotroWaveComposeModelBusinessInvoice(
      final LongSparseArray<Invoice> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps bound parameters per statement, so large key sets are fetched in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Batched like the customer fetch. The Invoice objects are created inside each inner map, so
      // each batch is merged back with putAll.
      LongSparseArray<Invoice> _tmpInnerMap = new LongSparseArray<Invoice>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptbFactorAsirPelrotroWaveComposeModelBusinessInvoice(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Invoice>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptbFactorAsirPelrotroWaveComposeModelBusinessInvoice(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`customer_id`,`customer_name`,`date`,`desc`,`extra`,`beyane`,`transportCost`,`Maliat`,`discount`,`bedehkar`,`pay_status`,`pay_type`,`isInvoice`,`invoiceTime`,`isSell_factor`,`factor_number`,`time`,`visitor_id` FROM `tb_factor` WHERE `id` IN (");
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the cursor lacks an id column the method returns and every key keeps its null value.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 18 match the SELECT above, which lists the columns in the same order as the
      // invoice insert adapter.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCustomerId = 1;
      final int _cursorIndexOfCustomerName = 2;
      final int _cursorIndexOfDate = 3;
      final int _cursorIndexOfDesc = 4;
      final int _cursorIndexOfExtra = 5;
      final int _cursorIndexOfBeyane = 6;
      final int _cursorIndexOfTransportCost = 7;
      final int _cursorIndexOfMaliat = 8;
      final int _cursorIndexOfDiscount = 9;
      final int _cursorIndexOfBedehkar = 10;
      final int _cursorIndexOfPayStatus = 11;
      final int _cursorIndexOfPayType = 12;
      final int _cursorIndexOfIsProForma = 13;
      final int _cursorIndexOfInvoiceTime = 14;
      final int _cursorIndexOfIsSellInvoice = 15;
      final int _cursorIndexOfInvoiceNumber = 16;
      final int _cursorIndexOfTime = 17;
      final int _cursorIndexOfVisitorId = 18;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // containsKey skips rows for ids that were not requested. Each match replaces the null
        // placeholder with a full Invoice.
        if (_map.containsKey(_tmpKey)) {
          final Invoice _item_1;
          final Integer _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpCustomerId;
          _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
          final String _tmpCustomer_name;
          if (_cursor.isNull(_cursorIndexOfCustomerName)) {
            _tmpCustomer_name = null;
          } else {
            _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
          }
          final String _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
          }
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          }
          final String _tmpExtra;
          if (_cursor.isNull(_cursorIndexOfExtra)) {
            _tmpExtra = null;
          } else {
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
          }
          final String _tmpBeyane;
          if (_cursor.isNull(_cursorIndexOfBeyane)) {
            _tmpBeyane = null;
          } else {
            _tmpBeyane = _cursor.getString(_cursorIndexOfBeyane);
          }
          final String _tmpTransportCost;
          if (_cursor.isNull(_cursorIndexOfTransportCost)) {
            _tmpTransportCost = null;
          } else {
            _tmpTransportCost = _cursor.getString(_cursorIndexOfTransportCost);
          }
          final String _tmpMaliat;
          if (_cursor.isNull(_cursorIndexOfMaliat)) {
            _tmpMaliat = null;
          } else {
            _tmpMaliat = _cursor.getString(_cursorIndexOfMaliat);
          }
          final String _tmpDiscount;
          if (_cursor.isNull(_cursorIndexOfDiscount)) {
            _tmpDiscount = null;
          } else {
            _tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
          }
          final String _tmpBedehkar;
          if (_cursor.isNull(_cursorIndexOfBedehkar)) {
            _tmpBedehkar = null;
          } else {
            _tmpBedehkar = _cursor.getString(_cursorIndexOfBedehkar);
          }
          final Integer _tmpPayStatus;
          if (_cursor.isNull(_cursorIndexOfPayStatus)) {
            _tmpPayStatus = null;
          } else {
            _tmpPayStatus = _cursor.getInt(_cursorIndexOfPayStatus);
          }
          final Integer _tmpPayType;
          if (_cursor.isNull(_cursorIndexOfPayType)) {
            _tmpPayType = null;
          } else {
            _tmpPayType = _cursor.getInt(_cursorIndexOfPayType);
          }
          final Integer _tmpIsProForma;
          if (_cursor.isNull(_cursorIndexOfIsProForma)) {
            _tmpIsProForma = null;
          } else {
            _tmpIsProForma = _cursor.getInt(_cursorIndexOfIsProForma);
          }
          final String _tmpInvoiceTime;
          if (_cursor.isNull(_cursorIndexOfInvoiceTime)) {
            _tmpInvoiceTime = null;
          } else {
            _tmpInvoiceTime = _cursor.getString(_cursorIndexOfInvoiceTime);
          }
          final Integer _tmpIsSellInvoice;
          if (_cursor.isNull(_cursorIndexOfIsSellInvoice)) {
            _tmpIsSellInvoice = null;
          } else {
            _tmpIsSellInvoice = _cursor.getInt(_cursorIndexOfIsSellInvoice);
          }
          final String _tmpInvoiceNumber;
          if (_cursor.isNull(_cursorIndexOfInvoiceNumber)) {
            _tmpInvoiceNumber = null;
          } else {
            _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
          }
          final String _tmpTime;
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
          }
          final Integer _tmpVisitorId;
          if (_cursor.isNull(_cursorIndexOfVisitorId)) {
            _tmpVisitorId = null;
          } else {
            _tmpVisitorId = _cursor.getInt(_cursorIndexOfVisitorId);
          }
          // Constructor arguments follow the same order as in getInvoiceById, including the
          // isInvoice column filling the isProForma slot.
          _item_1 = new Invoice(_tmpId,_tmpCustomerId,_tmpCustomer_name,_tmpDate,_tmpDesc,_tmpExtra,_tmpBeyane,_tmpTransportCost,_tmpMaliat,_tmpDiscount,_tmpBedehkar,_tmpPayStatus,_tmpPayType,_tmpIsProForma,_tmpInvoiceTime,_tmpIsSellInvoice,_tmpInvoiceNumber,_tmpTime,_tmpVisitorId);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
