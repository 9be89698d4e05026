/*
 * Implements the transaction DAO against a RoomDatabase. It runs either fixed SQL or SQL built by
 * the caller, walks each Cursor, and maps columns into AnyTransaction,
 * AnyTransactionWithCardAndCat, SumCategory, CategoryReport, a map, or a single long. Methods that
 * return a Flow hand a Callable to CoroutinesRoom.createFlow along with the table names to
 * observe, so the query reruns whenever one of those tables changes. The blocking methods first
 * assert they are not inside a suspending transaction. getTransactions makes two extra lookups
 * through the private fetch helpers, which fill LongSparseArray placeholders keyed by card or
 * category id in batches of at most 999 keys.
 */
package ir.pelrotro.wave.compose.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import ir.pelrotro.wave.compose.model.common.AnyTransaction;
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat;
import ir.pelrotro.wave.compose.model.common.Card;
import ir.pelrotro.wave.compose.model.common.Category;
import ir.pelrotro.wave.compose.model.personal.CategoryReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class AnyTransactionDbDAO_Impl implements AnyTransactionDbDAO {
  /**
   * The single database handle shared by every query, transaction and relation fetch in this
   * class.
   */
  private final RoomDatabase __db;

  /**
   * Only stores the handle; no statements are prepared here, so construction does no database
   * work.
   */
  public AnyTransactionDbDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Emits the first row of view_all_trans mapped to an AnyTransaction, or null when the view is
   * empty. Passing true to createFlow runs each emission inside a database transaction, and the
   * Flow re-emits whenever view_all_trans is invalidated.
   */
  @Override
  public Flow<AnyTransaction> getViewAllTrans() {
    final String _sql = "SELECT * FROM view_all_trans";
    // The statement has no bind arguments and is acquired once for the Flow's lifetime. Every
    // re-emission reuses it until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[]{"view_all_trans"}, new Callable<AnyTransaction>() {
      @Override
      @Nullable
      public AnyTransaction call() throws Exception {
        // The read runs inside an explicit transaction. If mapping throws,
        // setTransactionSuccessful is skipped, and the outer finally still calls endTransaction,
        // so the transaction is never left open.
        __db.beginTransaction();
        try {
          final AnyTransaction _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // The SQL is fixed, so getColumnIndexOrThrow is used: a column missing from the view
            // fails immediately with an exception instead of yielding index -1 and a silent
            // default.
            final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "t_id");
            final int _cursorIndexOfTTime = CursorUtil.getColumnIndexOrThrow(_cursor, "t_time");
            final int _cursorIndexOfTCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "t_card_id");
            final int _cursorIndexOfTCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "t_cat_id");
            final int _cursorIndexOfTStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "t_start_date");
            final int _cursorIndexOfTFinalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "t_final_date");
            final int _cursorIndexOfTPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "t_price");
            final int _cursorIndexOfTType = CursorUtil.getColumnIndexOrThrow(_cursor, "t_type");
            final int _cursorIndexOfTReviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "t_revice_status");
            final int _cursorIndexOfTDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "t_desc");
            // Only the first row is mapped; any further rows returned by the view are ignored.
            if(_cursor.moveToFirst()) {
              final long _tmpTId;
              // The id, card id and category id are read as primitive longs with no null check.
              // Every other column is read as a nullable String.
              _tmpTId = _cursor.getLong(_cursorIndexOfTId);
              final String _tmpTTime;
              if (_cursor.isNull(_cursorIndexOfTTime)) {
                _tmpTTime = null;
              } else {
                _tmpTTime = _cursor.getString(_cursorIndexOfTTime);
              }
              final long _tmpTCardId;
              _tmpTCardId = _cursor.getLong(_cursorIndexOfTCardId);
              final long _tmpTCatId;
              _tmpTCatId = _cursor.getLong(_cursorIndexOfTCatId);
              final String _tmpTStartDate;
              if (_cursor.isNull(_cursorIndexOfTStartDate)) {
                _tmpTStartDate = null;
              } else {
                _tmpTStartDate = _cursor.getString(_cursorIndexOfTStartDate);
              }
              final String _tmpTFinalDate;
              if (_cursor.isNull(_cursorIndexOfTFinalDate)) {
                _tmpTFinalDate = null;
              } else {
                _tmpTFinalDate = _cursor.getString(_cursorIndexOfTFinalDate);
              }
              final String _tmpTPrice;
              if (_cursor.isNull(_cursorIndexOfTPrice)) {
                _tmpTPrice = null;
              } else {
                _tmpTPrice = _cursor.getString(_cursorIndexOfTPrice);
              }
              final String _tmpTType;
              if (_cursor.isNull(_cursorIndexOfTType)) {
                _tmpTType = null;
              } else {
                _tmpTType = _cursor.getString(_cursorIndexOfTType);
              }
              final String _tmpTReviceStatus;
              if (_cursor.isNull(_cursorIndexOfTReviceStatus)) {
                _tmpTReviceStatus = null;
              } else {
                _tmpTReviceStatus = _cursor.getString(_cursorIndexOfTReviceStatus);
              }
              final String _tmpTDesc;
              if (_cursor.isNull(_cursorIndexOfTDesc)) {
                _tmpTDesc = null;
              } else {
                _tmpTDesc = _cursor.getString(_cursorIndexOfTDesc);
              }
              // The constructor takes type before price, the same order getTransactions uses. The
              // variables are therefore passed in that order, not in the order their column
              // indices were looked up.
              _result = new AnyTransaction(_tmpTId,_tmpTTime,_tmpTCardId,_tmpTCatId,_tmpTStartDate,_tmpTFinalDate,_tmpTType,_tmpTPrice,_tmpTReviceStatus,_tmpTDesc);
            } else {
              _result = null;
            }
            // Success is marked only after the row has been fully mapped, just before returning.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before endTransaction runs, because the inner finally completes
            // before the outer one.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled statement is returned to Room's pool only when the Callable is
      // garbage-collected, since each emission needs it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs a caller-built query and pairs each row with its Card and Category. It re-emits on
   * changes to the card table, the category table or the transaction view. The query may select
   * any subset of the t_ columns, because absent columns fall back to defaults.
   */
  @Override
  public Flow<List<AnyTransactionWithCardAndCat>> getTransactions(final SimpleSQLiteQuery query) {
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tb_creditcard","tb_cat","view_all_trans"}, new Callable<List<AnyTransactionWithCardAndCat>>() {
      @Override
      @NonNull
      public List<AnyTransactionWithCardAndCat> call() throws Exception {
        // The true flag lets DBUtil copy the rows, because this cursor is walked twice with two
        // other queries run between the passes.
        final Cursor _cursor = DBUtil.query(__db, query, true, null);
        try {
          // getColumnIndex returns -1 for a column the caller's SQL did not select instead of
          // throwing. Each read below checks for -1.
          final int _cursorIndexOfTId = CursorUtil.getColumnIndex(_cursor, "t_id");
          final int _cursorIndexOfTTime = CursorUtil.getColumnIndex(_cursor, "t_time");
          final int _cursorIndexOfTCardId = CursorUtil.getColumnIndex(_cursor, "t_card_id");
          final int _cursorIndexOfTCatId = CursorUtil.getColumnIndex(_cursor, "t_cat_id");
          final int _cursorIndexOfTStartDate = CursorUtil.getColumnIndex(_cursor, "t_start_date");
          final int _cursorIndexOfTFinalDate = CursorUtil.getColumnIndex(_cursor, "t_final_date");
          final int _cursorIndexOfTType = CursorUtil.getColumnIndex(_cursor, "t_type");
          final int _cursorIndexOfTPrice = CursorUtil.getColumnIndex(_cursor, "t_price");
          final int _cursorIndexOfTReviceStatus = CursorUtil.getColumnIndex(_cursor, "t_revice_status");
          final int _cursorIndexOfTDesc = CursorUtil.getColumnIndex(_cursor, "t_desc");
          // First pass: collect the distinct card and category ids as keys with null placeholders.
          // Repeated ids collapse, so rows with card ids 3, 3, 7, 7, 7 produce two keys, 3 and 7.
          final LongSparseArray<Card> _collectionCard = new LongSparseArray<Card>();
          final LongSparseArray<Category> _collectionCat = new LongSparseArray<Category>();
          while (_cursor.moveToNext()) {
            _collectionCard.put(_cursor.getLong(_cursorIndexOfTCardId), null);
            _collectionCat.put(_cursor.getLong(_cursorIndexOfTCatId), null);
          }
          // Rewinds to before the first row so the second while loop starts again at row 0.
          _cursor.moveToPosition(-1);
          // Replaces the placeholders with loaded rows. An id with no matching row in its table
          // keeps a null value.
          __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_collectionCard);
          __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_collectionCat);
          // The result list is sized to the row count because every row adds exactly one entry.
          final List<AnyTransactionWithCardAndCat> _result = new ArrayList<AnyTransactionWithCardAndCat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnyTransaction _tmpTransaction;
            // The transaction becomes null only when each t_ column is either absent or NULL, for
            // example a joined row with no transaction data. A single non-null column is enough to
            // build the object.
            if ((_cursorIndexOfTId == -1 || _cursor.isNull(_cursorIndexOfTId)) && (_cursorIndexOfTTime == -1 || _cursor.isNull(_cursorIndexOfTTime)) && (_cursorIndexOfTCardId == -1 || _cursor.isNull(_cursorIndexOfTCardId)) && (_cursorIndexOfTCatId == -1 || _cursor.isNull(_cursorIndexOfTCatId)) && (_cursorIndexOfTStartDate == -1 || _cursor.isNull(_cursorIndexOfTStartDate)) && (_cursorIndexOfTFinalDate == -1 || _cursor.isNull(_cursorIndexOfTFinalDate)) && (_cursorIndexOfTType == -1 || _cursor.isNull(_cursorIndexOfTType)) && (_cursorIndexOfTPrice == -1 || _cursor.isNull(_cursorIndexOfTPrice)) && (_cursorIndexOfTReviceStatus == -1 || _cursor.isNull(_cursorIndexOfTReviceStatus)) && (_cursorIndexOfTDesc == -1 || _cursor.isNull(_cursorIndexOfTDesc))) {
              _tmpTransaction = null;
            } else {
              final long _tmpTId;
              // Id-type columns that are absent default to 0. When present, they are read with no
              // null check.
              if (_cursorIndexOfTId == -1) {
                _tmpTId = 0;
              } else {
                _tmpTId = _cursor.getLong(_cursorIndexOfTId);
              }
              final String _tmpTTime;
              // String columns stay null both when the column is absent and when its value is SQL
              // NULL.
              if (_cursorIndexOfTTime == -1) {
                _tmpTTime = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTTime)) {
                  _tmpTTime = null;
                } else {
                  _tmpTTime = _cursor.getString(_cursorIndexOfTTime);
                }
              }
              final long _tmpTCardId;
              if (_cursorIndexOfTCardId == -1) {
                _tmpTCardId = 0;
              } else {
                _tmpTCardId = _cursor.getLong(_cursorIndexOfTCardId);
              }
              final long _tmpTCatId;
              if (_cursorIndexOfTCatId == -1) {
                _tmpTCatId = 0;
              } else {
                _tmpTCatId = _cursor.getLong(_cursorIndexOfTCatId);
              }
              final String _tmpTStartDate;
              if (_cursorIndexOfTStartDate == -1) {
                _tmpTStartDate = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTStartDate)) {
                  _tmpTStartDate = null;
                } else {
                  _tmpTStartDate = _cursor.getString(_cursorIndexOfTStartDate);
                }
              }
              final String _tmpTFinalDate;
              if (_cursorIndexOfTFinalDate == -1) {
                _tmpTFinalDate = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTFinalDate)) {
                  _tmpTFinalDate = null;
                } else {
                  _tmpTFinalDate = _cursor.getString(_cursorIndexOfTFinalDate);
                }
              }
              final String _tmpTType;
              if (_cursorIndexOfTType == -1) {
                _tmpTType = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTType)) {
                  _tmpTType = null;
                } else {
                  _tmpTType = _cursor.getString(_cursorIndexOfTType);
                }
              }
              final String _tmpTPrice;
              if (_cursorIndexOfTPrice == -1) {
                _tmpTPrice = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTPrice)) {
                  _tmpTPrice = null;
                } else {
                  _tmpTPrice = _cursor.getString(_cursorIndexOfTPrice);
                }
              }
              final String _tmpTReviceStatus;
              if (_cursorIndexOfTReviceStatus == -1) {
                _tmpTReviceStatus = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTReviceStatus)) {
                  _tmpTReviceStatus = null;
                } else {
                  _tmpTReviceStatus = _cursor.getString(_cursorIndexOfTReviceStatus);
                }
              }
              final String _tmpTDesc;
              if (_cursorIndexOfTDesc == -1) {
                _tmpTDesc = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfTDesc)) {
                  _tmpTDesc = null;
                } else {
                  _tmpTDesc = _cursor.getString(_cursorIndexOfTDesc);
                }
              }
              // Arguments follow the same type-before-price order as in getViewAllTrans.
              _tmpTransaction = new AnyTransaction(_tmpTId,_tmpTTime,_tmpTCardId,_tmpTCatId,_tmpTStartDate,_tmpTFinalDate,_tmpTType,_tmpTPrice,_tmpTReviceStatus,_tmpTDesc);
            }
            final Card _tmpCard;
            // The card and category are looked up by this row's own ids in the maps filled above.
            // The lookup yields null when no matching record was found.
            _tmpCard = _collectionCard.get(_cursor.getLong(_cursorIndexOfTCardId));
            final Category _tmpCategory;
            _tmpCategory = _collectionCat.get(_cursor.getLong(_cursorIndexOfTCatId));
            // One entry per row, even when the transaction, card or category part is null.
            _result.add(new AnyTransactionWithCardAndCat(_tmpTransaction,_tmpCard,_tmpCategory));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Reads rec and pay from the first row of a caller-built query into a SumCategory, or emits null
   * when there is no row. Only view_all_trans is observed, so changes to other tables the query
   * touches do not trigger a re-emission.
   */
  @Override
  public Flow<SumCategory> sumTransActions(final SimpleSQLiteQuery query) {
    return CoroutinesRoom.createFlow(__db, false, new String[]{"view_all_trans"}, new Callable<SumCategory>() {
      @Override
      @Nullable
      public SumCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Lowercase rec and pay must match the query's column aliases. A missing alias makes
          // that value 0 instead of failing.
          final int _cursorIndexOfRec = CursorUtil.getColumnIndex(_cursor, "rec");
          final int _cursorIndexOfPay = CursorUtil.getColumnIndex(_cursor, "pay");
          final SumCategory _result;
          if(_cursor.moveToFirst()) {
            final long _tmpRec;
            if (_cursorIndexOfRec == -1) {
              _tmpRec = 0;
            } else {
              // Read with no null check, unlike the nullable Strings elsewhere in this class.
              _tmpRec = _cursor.getLong(_cursorIndexOfRec);
            }
            final long _tmpPay;
            if (_cursorIndexOfPay == -1) {
              _tmpPay = 0;
            } else {
              _tmpPay = _cursor.getLong(_cursorIndexOfPay);
            }
            _result = new SumCategory(_tmpRec,_tmpPay);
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

  /**
   * A blocking call: assertNotSuspendingTransaction throws if it is invoked inside a suspending
   * transaction. The query must return columns named type and cnt, or getColumnIndexOrThrow fails.
   */
  @Override
  public Map<String, Long> countDateAllThings(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "cnt");
      // A LinkedHashMap keeps keys in the order their first row appeared in the result.
      final Map<String, Long> _result = new LinkedHashMap<String, Long>();
      while(_cursor.moveToNext()) {
        final String _key;
        // A NULL type becomes the map's single null key.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _key = null;
        } else {
          _key = _cursor.getString(_cursorIndexOfType);
        }
        final Long _value;
        // A NULL count is stored unconditionally, replacing any earlier value for that key. Rows
        // (a, null) then (a, 4) leave a mapped to null, because the later row is skipped as a
        // duplicate.
        if (_cursor.isNull(_cursorIndexOfCnt)) {
          _result.put(_key, null);
        } else {
          // The repeated null check is always false in this branch, so the count is read as a
          // long.
          _value = _cursor.isNull(_cursorIndexOfCnt) ? null : _cursor.getLong(_cursorIndexOfCnt);
          // With non-null counts the first row per type wins: rows (a, 5) then (a, 9) give a = 5.
          if(!_result.containsKey(_key)) {
            _result.put(_key, _value);
          }
        }
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds one CategoryReport per row from category_ columns plus Rec and Pay totals. It re-emits
   * when view_all_trans or tb_cat changes.
   */
  @Override
  public Flow<List<CategoryReport>> sumCatsTransactions(final SimpleSQLiteQuery query) {
    return CoroutinesRoom.createFlow(__db, false, new String[]{"view_all_trans","tb_cat"}, new Callable<List<CategoryReport>>() {
      @Override
      @NonNull
      public List<CategoryReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // The capitalised Rec and Pay, and every category_ name including category_forIncoms,
          // must match the query's column names exactly. Otherwise the lookup returns -1 and the
          // value falls back to a default.
          final int _cursorIndexOfRec = CursorUtil.getColumnIndex(_cursor, "Rec");
          final int _cursorIndexOfPay = CursorUtil.getColumnIndex(_cursor, "Pay");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "category_id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndex(_cursor, "category_name");
          final int _cursorIndexOfCategoryForCosts = CursorUtil.getColumnIndex(_cursor, "category_forCosts");
          final int _cursorIndexOfCategoryForIncomes = CursorUtil.getColumnIndex(_cursor, "category_forIncoms");
          final int _cursorIndexOfCategoryFatherCatId = CursorUtil.getColumnIndex(_cursor, "category_fatherCatID");
          final int _cursorIndexOfCategoryIconName = CursorUtil.getColumnIndex(_cursor, "category_icon_name");
          final int _cursorIndexOfCategoryIconColor = CursorUtil.getColumnIndex(_cursor, "category_icon_color");
          final int _cursorIndexOfCategoryCatOrder = CursorUtil.getColumnIndex(_cursor, "category_catOrder");
          final List<CategoryReport> _result = new ArrayList<CategoryReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _tmpCategory;
            // The category is null only when each of its eight columns is absent or NULL, so a row
            // carrying only totals yields a report with a null category.
            if ((_cursorIndexOfCategoryId == -1 || _cursor.isNull(_cursorIndexOfCategoryId)) && (_cursorIndexOfCategoryName == -1 || _cursor.isNull(_cursorIndexOfCategoryName)) && (_cursorIndexOfCategoryForCosts == -1 || _cursor.isNull(_cursorIndexOfCategoryForCosts)) && (_cursorIndexOfCategoryForIncomes == -1 || _cursor.isNull(_cursorIndexOfCategoryForIncomes)) && (_cursorIndexOfCategoryFatherCatId == -1 || _cursor.isNull(_cursorIndexOfCategoryFatherCatId)) && (_cursorIndexOfCategoryIconName == -1 || _cursor.isNull(_cursorIndexOfCategoryIconName)) && (_cursorIndexOfCategoryIconColor == -1 || _cursor.isNull(_cursorIndexOfCategoryIconColor)) && (_cursorIndexOfCategoryCatOrder == -1 || _cursor.isNull(_cursorIndexOfCategoryCatOrder))) {
              _tmpCategory = null;
            } else {
              final long _tmpCatId;
              if (_cursorIndexOfCategoryId == -1) {
                _tmpCatId = 0;
              } else {
                _tmpCatId = _cursor.getLong(_cursorIndexOfCategoryId);
              }
              final String _tmpCatName;
              if (_cursorIndexOfCategoryName == -1) {
                _tmpCatName = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                  _tmpCatName = null;
                } else {
                  _tmpCatName = _cursor.getString(_cursorIndexOfCategoryName);
                }
              }
              // Integer columns default to 0 when absent and are read with no null check when
              // present.
              final int _tmpForCosts;
              if (_cursorIndexOfCategoryForCosts == -1) {
                _tmpForCosts = 0;
              } else {
                _tmpForCosts = _cursor.getInt(_cursorIndexOfCategoryForCosts);
              }
              final int _tmpForIncoms;
              if (_cursorIndexOfCategoryForIncomes == -1) {
                _tmpForIncoms = 0;
              } else {
                _tmpForIncoms = _cursor.getInt(_cursorIndexOfCategoryForIncomes);
              }
              final int _tmpFatherCatID;
              if (_cursorIndexOfCategoryFatherCatId == -1) {
                _tmpFatherCatID = 0;
              } else {
                _tmpFatherCatID = _cursor.getInt(_cursorIndexOfCategoryFatherCatId);
              }
              final String _tmpIconName;
              if (_cursorIndexOfCategoryIconName == -1) {
                _tmpIconName = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfCategoryIconName)) {
                  _tmpIconName = null;
                } else {
                  _tmpIconName = _cursor.getString(_cursorIndexOfCategoryIconName);
                }
              }
              // Icon color is a nullable Integer, so an SQL NULL stays null instead of becoming 0.
              final Integer _tmpIconColor;
              if (_cursorIndexOfCategoryIconColor == -1) {
                _tmpIconColor = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfCategoryIconColor)) {
                  _tmpIconColor = null;
                } else {
                  _tmpIconColor = _cursor.getInt(_cursorIndexOfCategoryIconColor);
                }
              }
              final int _tmpCatOrder;
              if (_cursorIndexOfCategoryCatOrder == -1) {
                _tmpCatOrder = 0;
              } else {
                _tmpCatOrder = _cursor.getInt(_cursorIndexOfCategoryCatOrder);
              }
              _tmpCategory = new Category(_tmpCatId,_tmpCatName,_tmpForCosts,_tmpForIncoms,_tmpFatherCatID,_tmpIconName,_tmpIconColor,_tmpCatOrder);
            }
            // Absent total columns give 0. Each row's totals are read independently of whether its
            // category is null.
            final long _tmpRec;
            if (_cursorIndexOfRec == -1) {
              _tmpRec = 0;
            } else {
              _tmpRec = _cursor.getLong(_cursorIndexOfRec);
            }
            final long _tmpPay;
            if (_cursorIndexOfPay == -1) {
              _tmpPay = 0;
            } else {
              _tmpPay = _cursor.getLong(_cursorIndexOfPay);
            }
            _result.add(new CategoryReport(_tmpCategory,_tmpRec,_tmpPay));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * A blocking call that returns column 0 of the first row as a long, or 0 when the query returns
   * no rows. For a query such as SELECT COUNT(*) FROM a table, this is the count.
   */
  @Override
  public long debugRunQuery(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // The value is read by position, so it is whatever the first selected expression converts
        // to as a long.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list: no type converters are needed for any column mapped here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills the values of _map in place for the card ids it already holds as keys. Keys with no row
   * in tb_creditcard keep a null value. An empty map returns immediately without running any
   * query.
   */
  private void __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(final LongSparseArray<Card> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // fetch in batches of 999 keys to stay within the bind parameter limit
    if (_map.size() > 999) {
      // Larger maps are split into chunks of up to 999 keys. For example, 2500 keys are fetched as
      // 999, 999 and then 502.
      LongSparseArray<Card> _tmpInnerMap = new LongSparseArray<Card>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched recursively. It never exceeds 999 keys, so the recursion takes
        // the direct query path.
        if (_tmpIndex == 999) {
          __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_tmpInnerMap);
          // The chunk's keys are a subset of _map's keys, so putAll only overwrites placeholders
          // and never adds new keys.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Card>(999);
          _tmpIndex = 0;
        }
      }
      // Fetches the final partial chunk, such as the 502 leftover keys in the 2500 example.
      if (_tmpIndex > 0) {
        __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // Returns here because every key was already handled by a chunk query.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`card_number`,`cvv2`,`expire_date`,`pass`,`accountnumber`,`frstSharj`,`haveDasteChk`,`shaba`,`bankName`,`cardOrder` FROM `tb_creditcard` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count. Bind indices start at 1, as SQLite requires.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the LongSparseArray's key order, one per placeholder.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // A plain blocking query on the calling thread; this helper starts no transaction of its own.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the result has no id column, nothing can be matched, so every placeholder stays null.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions 0 to 11 match the order of the SELECT list above. Reordering that
      // list requires changing them together.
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
        final long _key = _cursor.getLong(_itemKeyIndex);
        // Only rows whose id was requested are stored. Rows with other ids are skipped.
        if (_map.containsKey(_key)) {
          final long _tmpId;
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
          // cvv2, haveDasteChk and cardOrder are read as ints with no null check; the other text
          // columns keep null.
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
          final Card _item_1 = new Card(_tmpId,_tmpName,_tmpCardNumber,_tmpCvv2,_tmpExpireDate,_tmpPass,_tmpAccountnumber,_tmpFrstSharj,_tmpHaveDasteChk,_tmpShaba,_tmpBankName,_tmpCardOrder);
          // Replaces the null placeholder for this id with the loaded Card.
          _map.put(_key, _item_1);
        }
      }
    } finally {
      // Closed in finally, so the cursor is released even if building a Card throws.
      _cursor.close();
    }
  }

  /**
   * The category counterpart of the card fetch. It uses the same in-place filling, the same
   * 999-key chunking and merge, and the same empty-map early return.
   */
  private void __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(
      final LongSparseArray<Category> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // fetch in batches of 999 keys to stay within the bind parameter limit
    if (_map.size() > 999) {
      // Chunks of up to 999 keys. 1000 keys, for example, are fetched as one chunk of 999 and one
      // of 1.
      LongSparseArray<Category> _tmpInnerMap = new LongSparseArray<Category>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched and merged, then a fresh chunk is started.
        if (_tmpIndex == 999) {
          __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Category>(999);
          _tmpIndex = 0;
        }
      }
      // Fetches whatever partial chunk remains after the loop.
      if (_tmpIndex > 0) {
        __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `category_id`,`category_name`,`category_forCosts`,`category_forIncoms`,`category_fatherCatID`,`category_icon_name`,`category_icon_color`,`category_catOrder` FROM `tb_cat` WHERE `category_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per category id, bound below as longs starting at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "category_id");
      // Without a category_id column in the result, no placeholder can be filled.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 7 mirror the SELECT list order. Reordering that list requires changing
      // these indices with it.
      final int _cursorIndexOfCategoryId = 0;
      final int _cursorIndexOfCategoryName = 1;
      final int _cursorIndexOfCategoryForCosts = 2;
      final int _cursorIndexOfCategoryForIncomes = 3;
      final int _cursorIndexOfCategoryFatherCatId = 4;
      final int _cursorIndexOfCategoryIconName = 5;
      final int _cursorIndexOfCategoryIconColor = 6;
      final int _cursorIndexOfCategoryCatOrder = 7;
      while (_cursor.moveToNext()) {
        final long _key = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_key)) {
          final long _tmpCatId;
          _tmpCatId = _cursor.getLong(_cursorIndexOfCategoryId);
          final String _tmpCatName;
          if (_cursor.isNull(_cursorIndexOfCategoryName)) {
            _tmpCatName = null;
          } else {
            _tmpCatName = _cursor.getString(_cursorIndexOfCategoryName);
          }
          final int _tmpForCosts;
          // forCosts, forIncoms, fatherCatID and catOrder are read as ints with no null check.
          // Icon color below keeps SQL NULL as null.
          _tmpForCosts = _cursor.getInt(_cursorIndexOfCategoryForCosts);
          final int _tmpForIncoms;
          _tmpForIncoms = _cursor.getInt(_cursorIndexOfCategoryForIncomes);
          final int _tmpFatherCatID;
          _tmpFatherCatID = _cursor.getInt(_cursorIndexOfCategoryFatherCatId);
          final String _tmpIconName;
          if (_cursor.isNull(_cursorIndexOfCategoryIconName)) {
            _tmpIconName = null;
          } else {
            _tmpIconName = _cursor.getString(_cursorIndexOfCategoryIconName);
          }
          final Integer _tmpIconColor;
          if (_cursor.isNull(_cursorIndexOfCategoryIconColor)) {
            _tmpIconColor = null;
          } else {
            _tmpIconColor = _cursor.getInt(_cursorIndexOfCategoryIconColor);
          }
          final int _tmpCatOrder;
          _tmpCatOrder = _cursor.getInt(_cursorIndexOfCategoryCatOrder);
          final Category _item_1 = new Category(_tmpCatId,_tmpCatName,_tmpForCosts,_tmpForIncoms,_tmpFatherCatID,_tmpIconName,_tmpIconColor,_tmpCatOrder);
          // Overwrites the placeholder for this category id with the built Category.
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
