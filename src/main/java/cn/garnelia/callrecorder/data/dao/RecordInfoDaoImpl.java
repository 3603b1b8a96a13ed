/*
 * Stores and reads audio recording metadata (file path, owner, time, duration and sample format)
 * in the RecordInfo table through Room. save writes one entry with INSERT OR REPLACE and delete
 * removes the row matching an entry's id, each inside its own transaction on the calling thread.
 * queryAll returns a LiveData whose query reruns whenever Room's invalidation tracker reports a
 * write to the table, so changes made through save or delete reach observers as a fresh list,
 * newest time first.
 */
package cn.garnelia.callrecorder.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.garnelia.callrecorder.data.entity.RecordInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordInfoDaoImpl implements RecordInfoDao {
  // Shared database; both adapters compile their statements against it, and every method opens its
  // transactions or queries on it.
  private final RoomDatabase __db;

  // Holds the INSERT statement and binds a RecordInfo into it on each save.
  private final EntityInsertionAdapter<RecordInfo> __insertionAdapterOfRecordInfo;

  private final EntityDeletionOrUpdateAdapter<RecordInfo> __deletionAdapterOfRecordInfo;

  public RecordInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordInfo = new EntityInsertionAdapter<RecordInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, leaving the id for the database to assign; OR REPLACE
        // means a row that conflicts on a unique key, such as an existing id, is overwritten
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `RecordInfo` (`id`,`path`,`userId`,`username`,`time`,`duration`,`sampleRate`,`channels`,`bytesPerSample`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordInfo value) {
        // Bind positions follow the column order of the INSERT; string fields bind NULL explicitly
        // because the string binder takes no null.
        stmt.bindLong(1, value.getId());
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        // The int getters widen to long for binding; time is already a long.
        stmt.bindLong(5, value.getTime());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getSampleRate());
        stmt.bindLong(8, value.getChannels());
        stmt.bindLong(9, value.getBytesPerSample());
      }
    };
    this.__deletionAdapterOfRecordInfo = new EntityDeletionOrUpdateAdapter<RecordInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed entry play no part in which row
        // goes.
        return "DELETE FROM `RecordInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // Empty because every column is a primitive or a String and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(final RecordInfo record) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordInfo.insert(record);
      // If insert throws, this line is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final RecordInfo record) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, so the result is 0 when no row has that id.
      _total +=__deletionAdapterOfRecordInfo.handle(record);
      __db.setTransactionSuccessful();
      // The finally block still runs after this return, committing before the count reaches the
      // caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RecordInfo>> queryAll(final String userId) {
    final String _sql = "select * from recordinfo where userId = ? order by time desc";
    // Takes a pooled statement sized for one bind argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and userId = NULL is never true in SQL, so that call yields an
    // empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The Callable reruns each time the recordinfo table is invalidated while the LiveData is
    // observed; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recordinfo"}, false, new Callable<List<RecordInfo>>() {
      @Override
      public List<RecordInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run; a missing column throws instead of
          // returning bad data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleRate");
          final int _cursorIndexOfChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "channels");
          final int _cursorIndexOfBytesPerSample = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesPerSample");
          // Presizes the list to the row count so it never has to grow.
          final List<RecordInfo> _result = new ArrayList<RecordInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecordInfo _item;
            _item = new RecordInfo();
            final int _tmpId;
            // id is read as an int even though it is bound as a long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item.setPath(_tmpPath);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _item.setUsername(_tmpUsername);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final int _tmpSampleRate;
            _tmpSampleRate = _cursor.getInt(_cursorIndexOfSampleRate);
            _item.setSampleRate(_tmpSampleRate);
            final int _tmpChannels;
            _tmpChannels = _cursor.getInt(_cursorIndexOfChannels);
            _item.setChannels(_tmpChannels);
            final int _tmpBytesPerSample;
            _tmpBytesPerSample = _cursor.getInt(_cursorIndexOfBytesPerSample);
            _item.setBytesPerSample(_tmpBytesPerSample);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released back to the pool only when the Callable itself is collected,
        // because the LiveData runs the same statement again on every invalidation.
        _statement.release();
      }
    });
  }
}
