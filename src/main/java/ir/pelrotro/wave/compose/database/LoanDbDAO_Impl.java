/*
 * Stores and reads loans and their installments in a SQLite database through Room. Writes are
 * suspend-style: each one runs a prebuilt adapter or shared statement inside its own transaction
 * through CoroutinesRoom.execute. Reads that return a loan or an installment together with its
 * related rows scan the main cursor twice. The first pass collects the related keys into maps with
 * empty values. The private fetch helpers then fill those maps with one IN query per related
 * table, split into chunks when there are too many keys. The second pass builds the result objects
 * from the filled maps. The Flow reads run again whenever Room reports a change to any table they
 * list. Deleting a customer's installments finds them through that customer's loans, so it has to
 * run before deleting the loans.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.pelrotro.wave.compose.model.common.Card;
import ir.pelrotro.wave.compose.model.common.Category;
import ir.pelrotro.wave.compose.model.common.Customer;
import ir.pelrotro.wave.compose.model.personal.Installment;
import ir.pelrotro.wave.compose.model.personal.InstallmentWithCardAndCat;
import ir.pelrotro.wave.compose.model.personal.Loan;
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements LoanDbDAO against the RoomDatabase passed to the constructor. Every field is assigned
 * once there and reused by later calls, so one instance serves all calls made on it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoanDbDAO_Impl implements LoanDbDAO {
  // The database that every adapter, shared statement and query in this class runs against. It
  // also supplies the transactions and the table-change tracking that the Flow reads depend on.
  private final RoomDatabase __db;

  // Insert adapter for tb_loan. Because it uses INSERT OR REPLACE, inserting a loan whose id
  // already exists replaces the stored row instead of failing on the key conflict.
  private final EntityInsertionAdapter<Loan> __insertionAdapterOfLoan;

  // Insert adapter for tb_installment, with the same replace-on-conflict behaviour as the loan
  // insert adapter.
  private final EntityInsertionAdapter<Installment> __insertionAdapterOfInstallment;

  // Deletes a loan by loan_id only. No other field of the Loan passed in affects which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<Loan> __deletionAdapterOfLoan;

  // Deletes an installment by Installment_id only. No other field of the Installment passed in is
  // bound.
  private final EntityDeletionOrUpdateAdapter<Installment> __deletionAdapterOfInstallment;

  // Rewrites every column of the loan row whose loan_id matches the loan's id. A loan with no
  // stored row changes nothing.
  private final EntityDeletionOrUpdateAdapter<Loan> __updateAdapterOfLoan;

  // Rewrites every column of the installment row whose Installment_id matches the installment's
  // id.
  private final EntityDeletionOrUpdateAdapter<Installment> __updateAdapterOfInstallment;

  // Shared statement that deletes all loans of one lender. It is compiled when first acquired and
  // reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLoanByCustomerId;

  // Shared statement that deletes the installments of all loans of one lender. It finds those
  // installments by looking up loans in tb_loan.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLoanInstallByCustomerId;

  // Only stores the adapters and statements. None of their SQL is run here, so building this
  // object does no database work.
  public LoanDbDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoan = new EntityInsertionAdapter<Loan>(__db) {
      @Override
      public String createQuery() {
        // The column order in this INSERT fixes bind positions 1 to 9 used in bind below, so the
        // two must be changed together.
        return "INSERT OR REPLACE INTO `tb_loan` (`loan_id`,`loan_type`,`loan_reciveDate`,`loan_lenderType`,`loan_lender`,`loan_card_id`,`loan_desc`,`loan_recive_amount`,`loan_cat_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Loan value) {
        // A null id binds SQL NULL into loan_id instead of a number.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getType());
        }
        if (value.getReciveDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getReciveDate());
        }
        // Lender type and category id are bound without a null check because their getters return
        // primitives. Every other nullable field switches between bindNull and a typed bind.
        statement.bindLong(4, value.getLenderTyp());
        if (value.getLender() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLender());
        }
        if (value.getCard_id() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getCard_id());
        }
        if (value.getDesc() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDesc());
        }
        if (value.getRecive_amount() == null) {
          statement.bindNull(8);
        } else {
          // The received amount is stored as text. It is bound with bindString here and read back
          // with getString in the queries below.
          statement.bindString(8, value.getRecive_amount());
        }
        // Position 9 is the last placeholder, which matches the nine columns listed in
        // createQuery.
        statement.bindLong(9, value.getCat_id());
      }
    };
    this.__insertionAdapterOfInstallment = new EntityInsertionAdapter<Installment>(__db) {
      @Override
      public String createQuery() {
        // There are eleven columns, and the eleven binds below follow this exact order.
        return "INSERT OR REPLACE INTO `tb_installment` (`Installment_id`,`installment_number`,`Installment_payDate`,`Installment_maturityDate`,`Installment_amount`,`Installment_paystatus`,`Installment_desc`,`installment_loadID`,`Installment_payedCard_id`,`Installment_calculateAstrans`,`Installment_catID`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Installment value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        // The number, pay status, loan id, paid card id, calculateAstrans value and category id
        // are primitives and are always bound as integers. They can never be NULL through this
        // adapter.
        statement.bindLong(2, value.getNumber());
        if (value.getPayDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPayDate());
        }
        if (value.getMaturityDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMaturityDate());
        }
        if (value.getAmount() == null) {
          statement.bindNull(5);
        } else {
          // The installment amount is stored as text, like the loan's received amount.
          statement.bindString(5, value.getAmount());
        }
        statement.bindLong(6, value.getPaystatus());
        if (value.getDesc() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDesc());
        }
        // The owning loan's id goes into installment_loadID. The installment relationship fetch
        // later groups rows by this column.
        statement.bindLong(8, value.getLoanId());
        statement.bindLong(9, value.getPayedCard_id());
        statement.bindLong(10, value.getCalculateAstrans());
        statement.bindLong(11, value.getCatID());
      }
    };
    this.__deletionAdapterOfLoan = new EntityDeletionOrUpdateAdapter<Loan>(__db) {
      @Override
      public String createQuery() {
        // A loan with a null id binds NULL here. Since `loan_id = NULL` matches no row, deleting
        // such a loan removes nothing.
        return "DELETE FROM `tb_loan` WHERE `loan_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Loan value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
      }
    };
    this.__deletionAdapterOfInstallment = new EntityDeletionOrUpdateAdapter<Installment>(__db) {
      @Override
      public String createQuery() {
        // Installment_id is the only column in the WHERE clause. As with loans, a null id matches
        // no row.
        return "DELETE FROM `tb_installment` WHERE `Installment_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Installment value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfLoan = new EntityDeletionOrUpdateAdapter<Loan>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: position 1 sets loan_id and position 10 selects the row. Both
        // take the same value, so an update through this adapter never changes a loan's key.
        return "UPDATE OR REPLACE `tb_loan` SET `loan_id` = ?,`loan_type` = ?,`loan_reciveDate` = ?,`loan_lenderType` = ?,`loan_lender` = ?,`loan_card_id` = ?,`loan_desc` = ?,`loan_recive_amount` = ?,`loan_cat_id` = ? WHERE `loan_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Loan value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getType());
        }
        if (value.getReciveDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getReciveDate());
        }
        statement.bindLong(4, value.getLenderTyp());
        if (value.getLender() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLender());
        }
        if (value.getCard_id() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getCard_id());
        }
        if (value.getDesc() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDesc());
        }
        if (value.getRecive_amount() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getRecive_amount());
        }
        statement.bindLong(9, value.getCat_id());
        // Position 10 feeds the WHERE clause. A null id here leaves every row untouched.
        if (value.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getId());
        }
      }
    };
    this.__updateAdapterOfInstallment = new EntityDeletionOrUpdateAdapter<Installment>(__db) {
      @Override
      public String createQuery() {
        // There are twelve placeholders: eleven SET values followed by the WHERE id, which again
        // repeats position 1.
        return "UPDATE OR REPLACE `tb_installment` SET `Installment_id` = ?,`installment_number` = ?,`Installment_payDate` = ?,`Installment_maturityDate` = ?,`Installment_amount` = ?,`Installment_paystatus` = ?,`Installment_desc` = ?,`installment_loadID` = ?,`Installment_payedCard_id` = ?,`Installment_calculateAstrans` = ?,`Installment_catID` = ? WHERE `Installment_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Installment value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        statement.bindLong(2, value.getNumber());
        if (value.getPayDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPayDate());
        }
        if (value.getMaturityDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMaturityDate());
        }
        if (value.getAmount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAmount());
        }
        statement.bindLong(6, value.getPaystatus());
        if (value.getDesc() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDesc());
        }
        statement.bindLong(8, value.getLoanId());
        statement.bindLong(9, value.getPayedCard_id());
        statement.bindLong(10, value.getCalculateAstrans());
        statement.bindLong(11, value.getCatID());
        // Position 12 is the WHERE id. It is bound the same way as position 1, so the row key
        // stays unchanged.
        if (value.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteLoanByCustomerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only loans whose lender type is 2 and whose loan_lender equals the bound value.
        // Loans with any other lender type are kept, even when their lender column matches.
        final String _query = "DELETE FROM tb_loan where loan_lenderType=2 AND loan_lender=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLoanInstallByCustomerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Finds the installments through a subquery on tb_loan. Once the matching loans are
        // deleted, this subquery returns nothing, so it must run before the loan delete.
        final String _query = "DELETE FROM tb_installment WHERE installment_loadID IN (SELECT loan_id from tb_loan where loan_lenderType=2 AND loan_lender=?);";
        return _query;
      }
    };
  }

  // Suspends while one insert runs in its own transaction. It resumes with the row id returned by
  // insertAndReturnId.
  @Override
  public Object insertLoan(final Loan loan, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If anything throws before setTransactionSuccessful, endTransaction in the finally rolls
        // the insert back and the exception reaches the calling coroutine.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfLoan.insertAndReturnId(loan);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Works like insertLoan, but for one installment. The installment's loan id is stored as given;
  // this method does not look it up in tb_loan.
  @Override
  public Object insertInstallment(final Installment installment,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfInstallment.insertAndReturnId(installment);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes only the tb_loan row. This method runs no delete against tb_installment, so rows that
  // point at the loan are not touched here.
  @Override
  public Object deleteLoan(final Loan loan, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfLoan.handle(loan);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes one installment row by id inside its own transaction. The row count from handle is
  // discarded.
  @Override
  public Object deleteInstallment(final Installment installment,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfInstallment.handle(installment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handle runs the UPDATE OR REPLACE with the loan's values. The affected-row count is discarded,
  // so updating a loan that has no stored row finishes without any signal.
  @Override
  public Object updateLoan(final Loan loan, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLoan.handle(loan);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates one installment in its own transaction. As with updateLoan, a missing row is not
  // reported.
  @Override
  public Object updateInstallment(final Installment installment,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfInstallment.handle(installment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the lender's loans of lender type 2 in a transaction. A null id binds NULL, and the
  // equality test then matches no loan. Call deleteLoanInstallByCustomerId first, or those loans'
  // installments can no longer be found by lender.
  @Override
  public Object deleteLoanByCustomerId(final Long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement when it is free, so repeated calls avoid
        // compiling the SQL again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLoanByCustomerId.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        // The binding is done before the transaction starts. Only the execute step is inside it.
        __db.beginTransaction();
        try {
          // The number of deleted rows is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released inside the finally so that a failed delete still frees the shared statement
          // for the next caller.
          __preparedStmtOfDeleteLoanByCustomerId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes every installment whose loan belongs to the given lender with lender type 2. It works
  // only while those loans still exist in tb_loan.
  @Override
  public Object deleteLoanInstallByCustomerId(final Long id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired and released the same way as the loan delete statement, but this is a separate
        // statement with its own compiled SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLoanInstallByCustomerId.acquire();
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
          __preparedStmtOfDeleteLoanInstallByCustomerId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a cold Flow. The query runs when the Flow is collected and again each time
  // tb_installment changes. The acquired query is held for the Flow's whole life.
  @Override
  public Flow<List<Installment>> getInstallments() {
    final String _sql = "SELECT * from tb_installment ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array is the only thing watched. Changes to other tables do not make this Flow
    // emit again.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"tb_installment"}, new Callable<List<Installment>>() {
      @Override
      public List<Installment> call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor is read inside a transaction, so each emission comes from one consistent
          // snapshot of tb_installment.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // getColumnIndexOrThrow fails immediately if SELECT * lacks a column the Installment
            // constructor needs, instead of reading a wrong column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "installment_number");
            final int _cursorIndexOfPayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_payDate");
            final int _cursorIndexOfMaturityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_maturityDate");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_amount");
            final int _cursorIndexOfPaystatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_paystatus");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_desc");
            final int _cursorIndexOfLoanId = CursorUtil.getColumnIndexOrThrow(_cursor, "installment_loadID");
            final int _cursorIndexOfPayedCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_payedCard_id");
            final int _cursorIndexOfCalculateAstrans = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_calculateAstrans");
            final int _cursorIndexOfCatID = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_catID");
            // The list is sized to the row count up front. An empty table gives an empty list, not
            // null.
            final List<Installment> _result = new ArrayList<Installment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Installment _item;
              final Long _tmpId;
              // Only the id is read as a nullable Long. The other integer columns go into
              // primitives below.
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              final int _tmpNumber;
              _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
              final String _tmpPayDate;
              if (_cursor.isNull(_cursorIndexOfPayDate)) {
                _tmpPayDate = null;
              } else {
                _tmpPayDate = _cursor.getString(_cursorIndexOfPayDate);
              }
              final String _tmpMaturityDate;
              if (_cursor.isNull(_cursorIndexOfMaturityDate)) {
                _tmpMaturityDate = null;
              } else {
                _tmpMaturityDate = _cursor.getString(_cursorIndexOfMaturityDate);
              }
              final String _tmpAmount;
              if (_cursor.isNull(_cursorIndexOfAmount)) {
                _tmpAmount = null;
              } else {
                _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
              }
              final int _tmpPaystatus;
              _tmpPaystatus = _cursor.getInt(_cursorIndexOfPaystatus);
              final String _tmpDesc;
              if (_cursor.isNull(_cursorIndexOfDesc)) {
                _tmpDesc = null;
              } else {
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
              }
              final long _tmpLoanId;
              _tmpLoanId = _cursor.getLong(_cursorIndexOfLoanId);
              final int _tmpPayedCardId;
              _tmpPayedCardId = _cursor.getInt(_cursorIndexOfPayedCardId);
              final int _tmpCalculateAstrans;
              _tmpCalculateAstrans = _cursor.getInt(_cursorIndexOfCalculateAstrans);
              final int _tmpCatID;
              _tmpCatID = _cursor.getInt(_cursorIndexOfCatID);
              // The constructor arguments follow the same order as the insert adapter's bind
              // positions.
              _item = new Installment(_tmpId,_tmpNumber,_tmpPayDate,_tmpMaturityDate,_tmpAmount,_tmpPaystatus,_tmpDesc,_tmpLoanId,_tmpPayedCardId,_tmpCalculateAstrans,_tmpCatID);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row is built. A failure while
            // reading rolls back the read-only transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The shared query object is returned to Room's pool only when the callable is
      // garbage-collected, not after each run. This is because the Flow may run it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the loan with the given id together with its installments, customer, card and category.
  // It emits null when no loan has that id, and emits again on changes to any of the five watched
  // tables.
  @Override
  public Flow<LoanWithInstallment> getLoanById(final long id) {
    final String _sql = "SELECT * from tb_loan where loan_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // tb_customer, tb_creditcard and tb_cat are watched because the related rows come from them.
    // An edit to the loan's customer or card therefore emits a new value.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"tb_installment","tb_customer","tb_creditcard","tb_cat","tb_loan"}, new Callable<LoanWithInstallment>() {
      @Override
      public LoanWithInstallment call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole read, including the relationship fetches, happens in one transaction, so the
          // loan and its related rows come from the same state of the database.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_type");
            final int _cursorIndexOfReciveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_reciveDate");
            final int _cursorIndexOfLenderTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_lenderType");
            final int _cursorIndexOfLender = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_lender");
            final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_card_id");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_desc");
            final int _cursorIndexOfReciveAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_recive_amount");
            final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_cat_id");
            // Each map is keyed by an id the loan points at. Values start as empty lists or null
            // and are filled in place by the fetch helpers.
            final LongSparseArray<ArrayList<Installment>> _collectionInstallment = new LongSparseArray<ArrayList<Installment>>();
            final ArrayMap<String, Customer> _collectionCustomer = new ArrayMap<String, Customer>();
            final LongSparseArray<Card> _collectionCard = new LongSparseArray<Card>();
            final LongSparseArray<Category> _collectionCategory = new LongSparseArray<Category>();
            while (_cursor.moveToNext()) {
              // A row with a null loan_id gets no installment list, and later gets the empty list
              // below.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                ArrayList<Installment> _tmpInstallmentsCollection = _collectionInstallment.get(_tmpKey);
                if (_tmpInstallmentsCollection == null) {
                  _tmpInstallmentsCollection = new ArrayList<Installment>();
                  _collectionInstallment.put(_tmpKey, _tmpInstallmentsCollection);
                }
              }
              final String _tmpKey_1;
              // The lender is used as the customer key as text. It may be null, in which case a
              // null key is stored.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfLender);
              // containsKey keeps one entry per lender even when several rows share it.
              if (!_collectionCustomer.containsKey(_tmpKey_1)) {
                _collectionCustomer.put(_tmpKey_1, null);
              }
              final Long _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfCardId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfCardId);
              }
              // A null card id gets no map entry, so the loan ends up with a null card.
              if (_tmpKey_2 != null) {
                _collectionCard.put(_tmpKey_2, null);
              }
              final long _tmpKey_3;
              // Category id is read without a null check, and every row adds a category key.
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfCatId);
              _collectionCategory.put(_tmpKey_3, null);
            }
            // Moving to -1 puts the cursor before the first row, so the assembly step below starts
            // from row one.
            _cursor.moveToPosition(-1);
            // The four fetches do not depend on one another. Each one only fills its own map.
            __fetchRelationshiptbInstallmentAsirPelrotroWaveComposeModelPersonalInstallment(_collectionInstallment);
            __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_collectionCustomer);
            __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_collectionCard);
            __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_collectionCategory);
            final LoanWithInstallment _result;
            // Only the first row is used. An empty cursor gives a null result, which the Flow
            // emits as-is.
            if(_cursor.moveToFirst()) {
              final Loan _tmpLoan;
              // If every loan column is null, the embedded Loan is null and only the related
              // objects are filled.
              if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfReciveDate) && _cursor.isNull(_cursorIndexOfLenderTyp) && _cursor.isNull(_cursorIndexOfLender) && _cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfReciveAmount) && _cursor.isNull(_cursorIndexOfCatId))) {
                _tmpLoan = null;
              } else {
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpReciveDate;
                if (_cursor.isNull(_cursorIndexOfReciveDate)) {
                  _tmpReciveDate = null;
                } else {
                  _tmpReciveDate = _cursor.getString(_cursorIndexOfReciveDate);
                }
                final int _tmpLenderTyp;
                _tmpLenderTyp = _cursor.getInt(_cursorIndexOfLenderTyp);
                final String _tmpLender;
                if (_cursor.isNull(_cursorIndexOfLender)) {
                  _tmpLender = null;
                } else {
                  _tmpLender = _cursor.getString(_cursorIndexOfLender);
                }
                final Integer _tmpCard_id;
                if (_cursor.isNull(_cursorIndexOfCardId)) {
                  _tmpCard_id = null;
                } else {
                  // The card id is read as an Integer for the Loan, even though the map lookup
                  // below uses a Long key.
                  _tmpCard_id = _cursor.getInt(_cursorIndexOfCardId);
                }
                final String _tmpDesc;
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                  _tmpDesc = null;
                } else {
                  _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                }
                final String _tmpRecive_amount;
                if (_cursor.isNull(_cursorIndexOfReciveAmount)) {
                  _tmpRecive_amount = null;
                } else {
                  _tmpRecive_amount = _cursor.getString(_cursorIndexOfReciveAmount);
                }
                final int _tmpCat_id;
                _tmpCat_id = _cursor.getInt(_cursorIndexOfCatId);
                _tmpLoan = new Loan(_tmpId,_tmpType,_tmpReciveDate,_tmpLenderTyp,_tmpLender,_tmpCard_id,_tmpDesc,_tmpRecive_amount,_tmpCat_id);
              }
              // A missing or unfilled list falls back to a new empty list, so the installments
              // argument is never null.
              ArrayList<Installment> _tmpInstallmentsCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_4;
                _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                _tmpInstallmentsCollection_1 = _collectionInstallment.get(_tmpKey_4);
              }
              if (_tmpInstallmentsCollection_1 == null) {
                _tmpInstallmentsCollection_1 = new ArrayList<Installment>();
              }
              final Customer _tmpCustomer_1;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfLender);
              // This is null when no tb_customer row matched the lender, because the helper left
              // the placeholder value in place.
              _tmpCustomer_1 = _collectionCustomer.get(_tmpKey_5);
              final Card _tmpCard;
              final Long _tmpKey_6;
              if (_cursor.isNull(_cursorIndexOfCardId)) {
                _tmpKey_6 = null;
              } else {
                _tmpKey_6 = _cursor.getLong(_cursorIndexOfCardId);
              }
              // A null card id skips the lookup. A card id with no matching row also yields null,
              // since the map value stayed null.
              if (_tmpKey_6 != null) {
                _tmpCard = _collectionCard.get(_tmpKey_6);
              } else {
                _tmpCard = null;
              }
              final Category _tmpCategory;
              final long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfCatId);
              // The category is null when tb_cat has no row for this id.
              _tmpCategory = _collectionCategory.get(_tmpKey_7);
              _result = new LoanWithInstallment(_tmpLoan,_tmpInstallmentsCollection_1,_tmpCustomer_1,_tmpCard,_tmpCategory);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A blocking read of one installment with its paid card and category. It returns null when no
  // installment has the id, so callers must not run it on a thread that must not block.
  @Override
  public InstallmentWithCardAndCat getInstallmentById(final long id) {
    final String _sql = "SELECT * from tb_installment where Installment_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws when called from inside a suspending Room transaction, where a blocking call like
    // this one is not allowed.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Unlike the Flow reads, this query is used once. It is released in the finally below
      // instead of in finalize.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_id");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "installment_number");
        final int _cursorIndexOfPayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_payDate");
        final int _cursorIndexOfMaturityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_maturityDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_amount");
        final int _cursorIndexOfPaystatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_paystatus");
        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_desc");
        final int _cursorIndexOfLoanId = CursorUtil.getColumnIndexOrThrow(_cursor, "installment_loadID");
        final int _cursorIndexOfPayedCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_payedCard_id");
        final int _cursorIndexOfCalculateAstrans = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_calculateAstrans");
        final int _cursorIndexOfCatID = CursorUtil.getColumnIndexOrThrow(_cursor, "Installment_catID");
        // There are two relation maps. The installment's primitive payedCard_id and catID columns
        // are the keys.
        final LongSparseArray<Card> _collectionPayedCard = new LongSparseArray<Card>();
        final LongSparseArray<Category> _collectionIbCat = new LongSparseArray<Category>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          // The paid card id is never null-checked, so every row adds a card key and triggers a
          // card lookup.
          _tmpKey = _cursor.getLong(_cursorIndexOfPayedCardId);
          _collectionPayedCard.put(_tmpKey, null);
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfCatID);
          _collectionIbCat.put(_tmpKey_1, null);
        }
        // Rewinds the cursor before running the two fetches, so that moveToFirst reads the row
        // again afterwards.
        _cursor.moveToPosition(-1);
        __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_collectionPayedCard);
        __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_collectionIbCat);
        final InstallmentWithCardAndCat _result;
        // Only the first row is used. Since the query filters on one id, a missing id gives null.
        if(_cursor.moveToFirst()) {
          final Installment _tmpInstallment;
          // Only when all eleven columns are null does the Installment itself become null.
          if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfPayDate) && _cursor.isNull(_cursorIndexOfMaturityDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfPaystatus) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfLoanId) && _cursor.isNull(_cursorIndexOfPayedCardId) && _cursor.isNull(_cursorIndexOfCalculateAstrans) && _cursor.isNull(_cursorIndexOfCatID))) {
            _tmpInstallment = null;
          } else {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final String _tmpPayDate;
            if (_cursor.isNull(_cursorIndexOfPayDate)) {
              _tmpPayDate = null;
            } else {
              _tmpPayDate = _cursor.getString(_cursorIndexOfPayDate);
            }
            final String _tmpMaturityDate;
            if (_cursor.isNull(_cursorIndexOfMaturityDate)) {
              _tmpMaturityDate = null;
            } else {
              _tmpMaturityDate = _cursor.getString(_cursorIndexOfMaturityDate);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final int _tmpPaystatus;
            _tmpPaystatus = _cursor.getInt(_cursorIndexOfPaystatus);
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final long _tmpLoanId;
            _tmpLoanId = _cursor.getLong(_cursorIndexOfLoanId);
            final int _tmpPayedCardId;
            _tmpPayedCardId = _cursor.getInt(_cursorIndexOfPayedCardId);
            final int _tmpCalculateAstrans;
            _tmpCalculateAstrans = _cursor.getInt(_cursorIndexOfCalculateAstrans);
            final int _tmpCatID;
            _tmpCatID = _cursor.getInt(_cursorIndexOfCatID);
            _tmpInstallment = new Installment(_tmpId,_tmpNumber,_tmpPayDate,_tmpMaturityDate,_tmpAmount,_tmpPaystatus,_tmpDesc,_tmpLoanId,_tmpPayedCardId,_tmpCalculateAstrans,_tmpCatID);
          }
          // A card id with no matching tb_creditcard row yields a null card. The same holds for
          // the category below.
          final Card _tmpPayedCard;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfPayedCardId);
          _tmpPayedCard = _collectionPayedCard.get(_tmpKey_2);
          final Category _tmpIbCat;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfCatID);
          _tmpIbCat = _collectionIbCat.get(_tmpKey_3);
          _result = new InstallmentWithCardAndCat(_tmpInstallment,_tmpPayedCard,_tmpIbCat);
        } else {
          _result = null;
        }
        this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Releasing the query here returns it to Room's pool as soon as this single read is done.
        _statement.release();
      }
    } finally {
      this.__db.endTransaction();
    }
  }

  // Runs a query supplied by the caller and maps each row to a LoanWithInstallment. The Flow emits
  // again only on changes to the five listed tables, even if the query reads others.
  @Override
  public Flow<List<LoanWithInstallment>> getLoans(final SimpleSQLiteQuery query) {
    // The false flag means no transaction wraps this read. The loan cursor and the relationship
    // queries run as separate statements.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tb_installment","tb_customer","tb_creditcard","tb_cat","tb_loan"}, new Callable<List<LoanWithInstallment>>() {
      @Override
      public List<LoanWithInstallment> call() throws Exception {
        // The caller's query decides which columns exist, so the index lookups below tolerate
        // missing columns.
        final Cursor _cursor = DBUtil.query(__db, query, true, null);
        try {
          // getColumnIndex returns -1 for an absent column instead of throwing. Every read below
          // first checks for -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "loan_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "loan_type");
          final int _cursorIndexOfReciveDate = CursorUtil.getColumnIndex(_cursor, "loan_reciveDate");
          final int _cursorIndexOfLenderTyp = CursorUtil.getColumnIndex(_cursor, "loan_lenderType");
          final int _cursorIndexOfLender = CursorUtil.getColumnIndex(_cursor, "loan_lender");
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndex(_cursor, "loan_card_id");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndex(_cursor, "loan_desc");
          final int _cursorIndexOfReciveAmount = CursorUtil.getColumnIndex(_cursor, "loan_recive_amount");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndex(_cursor, "loan_cat_id");
          final LongSparseArray<ArrayList<Installment>> _collectionInstallment = new LongSparseArray<ArrayList<Installment>>();
          final ArrayMap<String, Customer> _collectionCustomer = new ArrayMap<String, Customer>();
          final LongSparseArray<Card> _collectionCard = new LongSparseArray<Card>();
          final LongSparseArray<Category> _collectionCategory = new LongSparseArray<Category>();
          // The first pass collects keys exactly as getLoanById does, but every row is kept
          // instead of only the first.
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<Installment> _tmpInstallmentsCollection = _collectionInstallment.get(_tmpKey);
              if (_tmpInstallmentsCollection == null) {
                _tmpInstallmentsCollection = new ArrayList<Installment>();
                _collectionInstallment.put(_tmpKey, _tmpInstallmentsCollection);
              }
            }
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfLender);
            if (!_collectionCustomer.containsKey(_tmpKey_1)) {
              _collectionCustomer.put(_tmpKey_1, null);
            }
            final Long _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfCardId);
            }
            if (_tmpKey_2 != null) {
              _collectionCard.put(_tmpKey_2, null);
            }
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfCatId);
            _collectionCategory.put(_tmpKey_3, null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshiptbInstallmentAsirPelrotroWaveComposeModelPersonalInstallment(_collectionInstallment);
          __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_collectionCustomer);
          __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_collectionCard);
          __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_collectionCategory);
          // The list is sized to the row count. A query that returns no rows gives an empty list.
          final List<LoanWithInstallment> _result = new ArrayList<LoanWithInstallment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LoanWithInstallment _item;
            final Loan _tmpLoan;
            // A column that is missing counts the same as a null one. If all nine are absent or
            // null, the Loan is null.
            if (((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) && (_cursorIndexOfReciveDate == -1 || _cursor.isNull(_cursorIndexOfReciveDate)) && (_cursorIndexOfLenderTyp == -1 || _cursor.isNull(_cursorIndexOfLenderTyp)) && (_cursorIndexOfLender == -1 || _cursor.isNull(_cursorIndexOfLender)) && (_cursorIndexOfCardId == -1 || _cursor.isNull(_cursorIndexOfCardId)) && (_cursorIndexOfDesc == -1 || _cursor.isNull(_cursorIndexOfDesc)) && (_cursorIndexOfReciveAmount == -1 || _cursor.isNull(_cursorIndexOfReciveAmount)) && (_cursorIndexOfCatId == -1 || _cursor.isNull(_cursorIndexOfCatId)))) {
              _tmpLoan = null;
            } else {
              final Long _tmpId;
              if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              final String _tmpType;
              if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpReciveDate;
              if (_cursorIndexOfReciveDate == -1 || _cursor.isNull(_cursorIndexOfReciveDate)) {
                _tmpReciveDate = null;
              } else {
                _tmpReciveDate = _cursor.getString(_cursorIndexOfReciveDate);
              }
              final int _tmpLenderTyp;
              // Primitive fields default to 0 when their column is absent. Nullable fields default
              // to null.
              if (_cursorIndexOfLenderTyp == -1) {
                _tmpLenderTyp = 0;
              } else {
                _tmpLenderTyp = _cursor.getInt(_cursorIndexOfLenderTyp);
              }
              final String _tmpLender;
              if (_cursorIndexOfLender == -1 || _cursor.isNull(_cursorIndexOfLender)) {
                _tmpLender = null;
              } else {
                _tmpLender = _cursor.getString(_cursorIndexOfLender);
              }
              final Integer _tmpCard_id;
              if (_cursorIndexOfCardId == -1 || _cursor.isNull(_cursorIndexOfCardId)) {
                _tmpCard_id = null;
              } else {
                _tmpCard_id = _cursor.getInt(_cursorIndexOfCardId);
              }
              final String _tmpDesc;
              if (_cursorIndexOfDesc == -1 || _cursor.isNull(_cursorIndexOfDesc)) {
                _tmpDesc = null;
              } else {
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
              }
              final String _tmpRecive_amount;
              if (_cursorIndexOfReciveAmount == -1 || _cursor.isNull(_cursorIndexOfReciveAmount)) {
                _tmpRecive_amount = null;
              } else {
                _tmpRecive_amount = _cursor.getString(_cursorIndexOfReciveAmount);
              }
              final int _tmpCat_id;
              if (_cursorIndexOfCatId == -1) {
                _tmpCat_id = 0;
              } else {
                _tmpCat_id = _cursor.getInt(_cursorIndexOfCatId);
              }
              _tmpLoan = new Loan(_tmpId,_tmpType,_tmpReciveDate,_tmpLenderTyp,_tmpLender,_tmpCard_id,_tmpDesc,_tmpRecive_amount,_tmpCat_id);
            }
            // Every row gets a list, which is empty when the loan has no installments or the id
            // was null.
            ArrayList<Installment> _tmpInstallmentsCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpInstallmentsCollection_1 = _collectionInstallment.get(_tmpKey_4);
            }
            if (_tmpInstallmentsCollection_1 == null) {
              _tmpInstallmentsCollection_1 = new ArrayList<Installment>();
            }
            final Customer _tmpCustomer_1;
            final String _tmpKey_5;
            // The lender column supplies the customer key in this pass as well. An unmatched
            // lender gives a null customer.
            _tmpKey_5 = _cursor.getString(_cursorIndexOfLender);
            _tmpCustomer_1 = _collectionCustomer.get(_tmpKey_5);
            final Card _tmpCard;
            final Long _tmpKey_6;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfCardId);
            }
            if (_tmpKey_6 != null) {
              _tmpCard = _collectionCard.get(_tmpKey_6);
            } else {
              _tmpCard = null;
            }
            final Category _tmpCategory;
            final long _tmpKey_7;
            _tmpKey_7 = _cursor.getLong(_cursorIndexOfCatId);
            _tmpCategory = _collectionCategory.get(_tmpKey_7);
            // The item is built from the current row plus the shared related objects. Two loans
            // with the same customer get the same Customer instance.
            _item = new LoanWithInstallment(_tmpLoan,_tmpInstallmentsCollection_1,_tmpCustomer_1,_tmpCard,_tmpCategory);
            _result.add(_item);
          }
          // The rows come back in the order the caller's query produced them.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // No type converters are needed. Every column maps to a primitive, a boxed number or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the given lists in place with the installments whose installment_loadID equals each key.
  // Keys with no installments keep their empty list.
  private void __fetchRelationshiptbInstallmentAsirPelrotroWaveComposeModelPersonalInstallment(
      final LongSparseArray<ArrayList<Installment>> _map) {
    // An empty map means no loans were read, so no query is issued.
    if (_map.isEmpty()) {
      return;
    }
    // Splits large key sets because each key becomes one bind parameter. For example, with a cap
    // of 999 and 2,000 keys, this makes three recursive calls with 999, 999 and 2 keys.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<Installment>> _tmpInnerMap = new LongSparseArray<ArrayList<Installment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      final int _mapIndexCount = _map.size();
      int _mapIndex = 0;
      while(_mapIndex < _mapIndexCount) {
        // The values copied are the caller's own lists. Each chunk's query appends straight into
        // them, so unlike the other fetch helpers nothing is copied back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptbInstallmentAsirPelrotroWaveComposeModelPersonalInstallment(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Installment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. When the key count is an exact multiple of the cap, this
      // branch is skipped.
      if(_tmpIndex > 0) {
        __fetchRelationshiptbInstallmentAsirPelrotroWaveComposeModelPersonalInstallment(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `Installment_id`,`installment_number`,`Installment_payDate`,`Installment_maturityDate`,`Installment_amount`,`Installment_paystatus`,`Installment_desc`,`installment_loadID`,`Installment_payedCard_id`,`Installment_calculateAstrans`,`Installment_catID` FROM `tb_installment` WHERE `installment_loadID` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key. For example, three keys give `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The bind order follows the map's key order, which is the same order the placeholders were
    // counted from.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is missing, the lists stay as they are.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "installment_loadID");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indices rely on the explicit SELECT column order above. Reordering that list
      // means renumbering these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfNumber = 1;
      final int _cursorIndexOfPayDate = 2;
      final int _cursorIndexOfMaturityDate = 3;
      final int _cursorIndexOfAmount = 4;
      final int _cursorIndexOfPaystatus = 5;
      final int _cursorIndexOfDesc = 6;
      final int _cursorIndexOfLoanId = 7;
      final int _cursorIndexOfPayedCardId = 8;
      final int _cursorIndexOfCalculateAstrans = 9;
      final int _cursorIndexOfCatID = 10;
      while (_cursor.moveToNext()) {
        // Rows with a null loan id cannot belong to any key and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A key that is not in the map gives null, and that row is ignored.
        final ArrayList<Installment> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Installment _item_1;
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final int _tmpNumber;
          _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
          final String _tmpPayDate;
          if (_cursor.isNull(_cursorIndexOfPayDate)) {
            _tmpPayDate = null;
          } else {
            _tmpPayDate = _cursor.getString(_cursorIndexOfPayDate);
          }
          final String _tmpMaturityDate;
          if (_cursor.isNull(_cursorIndexOfMaturityDate)) {
            _tmpMaturityDate = null;
          } else {
            _tmpMaturityDate = _cursor.getString(_cursorIndexOfMaturityDate);
          }
          final String _tmpAmount;
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
          }
          final int _tmpPaystatus;
          _tmpPaystatus = _cursor.getInt(_cursorIndexOfPaystatus);
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          }
          final long _tmpLoanId;
          _tmpLoanId = _cursor.getLong(_cursorIndexOfLoanId);
          final int _tmpPayedCardId;
          _tmpPayedCardId = _cursor.getInt(_cursorIndexOfPayedCardId);
          final int _tmpCalculateAstrans;
          _tmpCalculateAstrans = _cursor.getInt(_cursorIndexOfCalculateAstrans);
          final int _tmpCatID;
          _tmpCatID = _cursor.getInt(_cursorIndexOfCatID);
          _item_1 = new Installment(_tmpId,_tmpNumber,_tmpPayDate,_tmpMaturityDate,_tmpAmount,_tmpPaystatus,_tmpDesc,_tmpLoanId,_tmpPayedCardId,_tmpCalculateAstrans,_tmpCatID);
          // Installments are appended in the order the database returns them. The SELECT has no
          // ORDER BY, so that order is not fixed.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder in the map with the Customer whose c_id matches the key. Keys
  // with no matching row keep null.
  private void __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(
      final ArrayMap<String, Customer> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunks the keys the same way as the installment helper. Here the inner map starts with null
    // values, so each chunk's results are copied back with putAll.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, Customer> _tmpInnerMap = new ArrayMap<String, Customer>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_tmpInnerMap);
          // putAll overwrites the caller's placeholders with the Customers found for this chunk.
          _map.putAll((Map<String, Customer>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Customer>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiptbCustomerAsirPelrotroWaveComposeModelCommonCustomer(_tmpInnerMap);
        _map.putAll((Map<String, Customer>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `c_id`,`subscriptCode`,`name`,`father`,`meliCode`,`adrs1`,`adrs2`,`tel1`,`tel2`,`fax`,`mail`,`birthDate`,`accountnumber`,`economicnumbers`,`registrationnumber`,`showName`,`jobTitle`,`shopName`,`loc1`,`loc2`,`isBuyer`,`isSeller`,`isVisitor`,`frst_cash`,`website`,`picAdrs` FROM `tb_customer` WHERE `c_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set order. A null lender key binds NULL, which an IN test never
    // matches, so that entry stays null.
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
      // Returns early, without filling anything, if the key column is missing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "c_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions 0 to 25 follow the SELECT's 26 columns in order.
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
        final String _tmpKey;
        // The key is read as text so it matches the map's keys, which came from the text lender
        // column.
        _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final Customer _item_1;
          // A Customer is built with the no-argument constructor and then filled through setters,
          // unlike Card and Category, which use constructors.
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
          // The buyer, seller and visitor columns are read as nullable Integers, so a NULL stays
          // null instead of becoming 0.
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
          // If two rows share a key, the later row's Customer replaces the earlier one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder with the Card whose id matches the key. Ids with no row stay
  // null.
  private void __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(
      final LongSparseArray<Card> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<Card> _tmpInnerMap = new LongSparseArray<Card>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      final int _mapIndexCount = _map.size();
      int _mapIndex = 0;
      while(_mapIndex < _mapIndexCount) {
        // The inner chunks start with null values, and putAll copies the found cards back after
        // each chunk.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Card>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`card_number`,`cvv2`,`expire_date`,`pass`,`accountnumber`,`frstSharj`,`haveDasteChk`,`shaba`,`bankName`,`cardOrder` FROM `tb_creditcard` WHERE `id` IN (");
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
      // Looks up the id column by name. If it is absent, the map is left unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions 0 to 11 follow the SELECT column order above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfCardNumber = 2;
      final int _cursorIndexOfCvv2 = 3;
      final int _cursorIndexOfExpireDate = 4;
      final int _cursorIndexOfPass = 5;
      final int _cursorIndexOfAccountnumber = 6;
      final int _cursorIndexOfFrstSharj = 7;
      final int _cursorIndexOfHaveDasteChk = 8;
      final int _cursorIndexOfShaba = 9;
      final int _cursorIndexOfBankName = 10;
      final int _cursorIndexOfCardOrder = 11;
      while (_cursor.moveToNext()) {
        // Rows with a null id are skipped, because they cannot match a key.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final Card _item_1;
          final long _tmpId;
          // The id is read as a primitive long here because the Card constructor takes a non-null
          // id.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpCardNumber;
          if (_cursor.isNull(_cursorIndexOfCardNumber)) {
            _tmpCardNumber = null;
          } else {
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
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
          final int _tmpCardOrder;
          _tmpCardOrder = _cursor.getInt(_cursorIndexOfCardOrder);
          // The Card is built with its constructor in SELECT column order and stored under the
          // matched key.
          _item_1 = new Card(_tmpId,_tmpName,_tmpCardNumber,_tmpCvv2,_tmpExpireDate,_tmpPass,_tmpAccountnumber,_tmpFrstSharj,_tmpHaveDasteChk,_tmpShaba,_tmpBankName,_tmpCardOrder);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder with the Category whose category_id matches the key. Keys with
  // no matching row keep null.
  private void __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(
      final LongSparseArray<Category> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<Category> _tmpInnerMap = new LongSparseArray<Category>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      final int _mapIndexCount = _map.size();
      int _mapIndex = 0;
      while(_mapIndex < _mapIndexCount) {
        // The inner maps again start with nulls, and putAll copies each chunk's categories back
        // into the caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Category>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      // If category_id is missing, the helper returns without filling anything.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "category_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions 0 to 7 follow the eight columns in the SELECT.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfForCosts = 2;
      final int _cursorIndexOfForIncoms = 3;
      final int _cursorIndexOfFatherCatId = 4;
      final int _cursorIndexOfIconName = 5;
      final int _cursorIndexOfIconColor = 6;
      final int _cursorIndexOfCatOrder = 7;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        // Unlike the card and installment helpers, this one does no null check on the key before
        // reading it.
        _tmpKey = _cursor.getLong(_itemKeyIndex);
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
          final int _tmpForIncoms;
          _tmpForIncoms = _cursor.getInt(_cursorIndexOfForIncoms);
          final int _tmpFatherCatId;
          _tmpFatherCatId = _cursor.getInt(_cursorIndexOfFatherCatId);
          final String _tmpIconName;
          if (_cursor.isNull(_cursorIndexOfIconName)) {
            _tmpIconName = null;
          } else {
            _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
          }
          // The icon color is the only nullable integer here. It stays null when the column holds
          // NULL.
          final Integer _tmpIconColor;
          if (_cursor.isNull(_cursorIndexOfIconColor)) {
            _tmpIconColor = null;
          } else {
            _tmpIconColor = _cursor.getInt(_cursorIndexOfIconColor);
          }
          final int _tmpCatOrder;
          _tmpCatOrder = _cursor.getInt(_cursorIndexOfCatOrder);
          // The Category is built in SELECT column order. A later row with the same key replaces
          // an earlier one.
          _item_1 = new Category(_tmpId,_tmpName,_tmpForCosts,_tmpForIncoms,_tmpFatherCatId,_tmpIconName,_tmpIconColor,_tmpCatOrder);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
