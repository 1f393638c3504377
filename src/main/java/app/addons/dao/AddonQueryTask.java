/*
 * Runs a Room query and turns its cursor rows into Addon objects, either a whole list or the first
 * row only, as chosen by mode. The task borrows the database and converters from its
 * AddonCollectionDao. The statement's lifetime also follows mode: mode 0 keeps it across calls so
 * a Flow can rerun the query, while the other modes release it after each read.
 */
package app.addons.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AddonQueryTask implements java.util.concurrent.Callable {
    /**
     * 0 gives a reusable list query released only in finalize, 1 a single-row query released after
     * its first run, and any other value a list query released after each run.
     */
    public final int mode;
    public final AddonCollectionDao dao;
    public final RoomSQLiteQuery statement;

    public AddonQueryTask(AddonCollectionDao dao, RoomSQLiteQuery statement, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.statement = statement;
    }

    @java.lang.Override
    public final Object call() {
        // Mode 1 is the only value that yields a single Addon or null; every other value,
        // including negatives, falls back to the list read.
        switch (this.mode) {
            case 0:
                return this.readAddons();
            case 1:
                return this.readAddon();
            default:
                return this.readAddons();
        }
    }

    /**
     * Walks the cursor row by row, decoding each row into an Addon, and returns the list in cursor
     * order.
     */
    public final java.util.ArrayList<com.dradevik.pe.addons.mods.data.model.Addon> readAddons() {
        final com.dradevik.pe.addons.mods.data.model.converters.Converters __converters = this.dao.converters;
        final RoomSQLiteQuery _statement = this.statement;
        final RoomDatabase __db = this.dao.database;
        // The false argument asks DBUtil not to copy the cursor, and null passes no cancellation
        // signal; the cursor must be closed by the finally block below.
        final android.database.Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name before the loop, so a missing column fails
            // here with an exception before any row is built, rather than part-way through.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfStat = CursorUtil.getColumnIndexOrThrow(_cursor, "stat");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final int _cursorIndexOfIsFreeAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeAddon");
            // Presized to the row count; an empty result yields an empty list, not null.
            final java.util.ArrayList<com.dradevik.pe.addons.mods.data.model.Addon> _result = new java.util.ArrayList<com.dradevik.pe.addons.mods.data.model.Addon>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.dradevik.pe.addons.mods.data.model.Addon _item;
                final java.lang.String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final java.util.List<com.dradevik.pe.addons.mods.data.model.DownloadData> _tmpDownloads;
                final java.lang.String _tmp;
                if (_cursor.isNull(_cursorIndexOfDownloads)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDownloads);
                }
                // A NULL downloads column and a converter that returns null both end in the
                // IllegalStateException below, which aborts the whole read, not just this row.
                if (_tmp == null) {
                    _tmpDownloads = null;
                } else {
                    _tmpDownloads = __converters.toDownloads(_tmp);
                }
                if (_tmpDownloads == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dradevik.pe.addons.mods.data.model.DownloadData>', but it was NULL.");
                }
                final com.dradevik.pe.addons.mods.data.model.AddonType _tmpType;
                final java.lang.String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                // Unlike downloads, stat and images, the type column is passed to the converter
                // even when it is NULL, and the converter's result is not checked.
                _tmpType = __converters.fromString(_tmp_1);
                final java.lang.String _tmpText;
                // text and title are read with plain getString and carry no null check of their
                // own.
                _tmpText = _cursor.getString(_cursorIndexOfText);
                final com.dradevik.pe.addons.mods.data.model.Stat _tmpStat;
                final java.lang.String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStat)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfStat);
                }
                if (_tmp_2 == null) {
                    _tmpStat = null;
                } else {
                    _tmpStat = __converters.toStat(_tmp_2);
                }
                // Same rule as downloads: stat must decode to a non-null Stat or the whole read
                // fails.
                if (_tmpStat == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.dradevik.pe.addons.mods.data.model.Stat', but it was NULL.");
                }
                final java.util.List<com.dradevik.pe.addons.mods.data.model.Image> _tmpImages;
                final java.lang.String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfImages);
                }
                if (_tmp_3 == null) {
                    _tmpImages = null;
                } else {
                    _tmpImages = __converters.toImages(_tmp_3);
                }
                if (_tmpImages == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dradevik.pe.addons.mods.data.model.Image>', but it was NULL.");
                }
                final java.lang.String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final boolean _tmpIsFavorite;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
                // Any nonzero stored integer counts as true, so a stored 2 reads as a favourite
                // just as 1 does.
                _tmpIsFavorite = _tmp_4 != 0;
                final boolean _tmpIsFreeAddon;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsFreeAddon);
                _tmpIsFreeAddon = _tmp_5 != 0;
                // Argument order must match the Addon constructor: id, downloads, type, text,
                // stat, images, title, isFavorite, isFreeAddon.
                _item = new com.dradevik.pe.addons.mods.data.model.Addon(_tmpId,_tmpDownloads,_tmpType,_tmpText,_tmpStat,_tmpImages,_tmpTitle,_tmpIsFavorite,_tmpIsFreeAddon);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor in finally frees it even when a converter or a null check throws
            // mid-loop.
            _cursor.close();
            // Mode 0 keeps its statement for repeated queries and releases it in finalize().
            if (this.mode != 0) {
                _statement.release();
            }
        }
    }

    /**
     * Returns the first row as an Addon, or null when the query matches nothing; any rows after
     * the first are ignored. The statement is released after every call, whatever the mode.
     */
    private com.dradevik.pe.addons.mods.data.model.Addon readAddon() {
        final com.dradevik.pe.addons.mods.data.model.converters.Converters __converters = this.dao.converters;
        final RoomSQLiteQuery _statement = this.statement;
        final RoomDatabase __db = this.dao.database;
        final android.database.Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "downloads");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfStat = CursorUtil.getColumnIndexOrThrow(_cursor, "stat");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final int _cursorIndexOfIsFreeAddon = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeAddon");
            final com.dradevik.pe.addons.mods.data.model.Addon _result;
            // moveToFirst is false on an empty cursor, which sends control to the null result
            // below instead of throwing.
            if (_cursor.moveToFirst()) {
                final java.lang.String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final java.util.List<com.dradevik.pe.addons.mods.data.model.DownloadData> _tmpDownloads;
                final java.lang.String _tmp;
                if (_cursor.isNull(_cursorIndexOfDownloads)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDownloads);
                }
                if (_tmp == null) {
                    _tmpDownloads = null;
                } else {
                    _tmpDownloads = __converters.toDownloads(_tmp);
                }
                if (_tmpDownloads == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dradevik.pe.addons.mods.data.model.DownloadData>', but it was NULL.");
                }
                final com.dradevik.pe.addons.mods.data.model.AddonType _tmpType;
                final java.lang.String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = __converters.fromString(_tmp_1);
                final java.lang.String _tmpText;
                _tmpText = _cursor.getString(_cursorIndexOfText);
                final com.dradevik.pe.addons.mods.data.model.Stat _tmpStat;
                final java.lang.String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStat)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfStat);
                }
                if (_tmp_2 == null) {
                    _tmpStat = null;
                } else {
                    _tmpStat = __converters.toStat(_tmp_2);
                }
                if (_tmpStat == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.dradevik.pe.addons.mods.data.model.Stat', but it was NULL.");
                }
                final java.util.List<com.dradevik.pe.addons.mods.data.model.Image> _tmpImages;
                final java.lang.String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfImages);
                }
                if (_tmp_3 == null) {
                    _tmpImages = null;
                } else {
                    _tmpImages = __converters.toImages(_tmp_3);
                }
                if (_tmpImages == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dradevik.pe.addons.mods.data.model.Image>', but it was NULL.");
                }
                final java.lang.String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final boolean _tmpIsFavorite;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_4 != 0;
                final boolean _tmpIsFreeAddon;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsFreeAddon);
                _tmpIsFreeAddon = _tmp_5 != 0;
                _result = new com.dradevik.pe.addons.mods.data.model.Addon(_tmpId,_tmpDownloads,_tmpType,_tmpText,_tmpStat,_tmpImages,_tmpTitle,_tmpIsFavorite,_tmpIsFreeAddon);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released on every exit path, including the exceptions thrown by the null checks
            // above.
            _statement.release();
        }
    }

    @java.lang.Override
    public final void finalize() throws java.lang.Throwable {
        switch (this.mode) {
            case 0:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
