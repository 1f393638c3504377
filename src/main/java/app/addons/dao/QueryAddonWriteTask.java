/*
 * call routes every mode through execute and hands back Kotlin's Unit.INSTANCE as its result.
 * execute brackets the single write in beginTransaction, setTransactionSuccessful and
 * endTransaction, so a write that throws skips the success mark and endTransaction then rolls it
 * back.
 */
package app.addons.dao;

import com.dradevik.pe.addons.mods.data.model.QueryAddon;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

/**
 * Writes one QueryAddon in its own transaction. Mode 0 inserts through the DAO's insert adapter,
 * and any other mode deletes it through the DAO's deletion adapter.
 */
public final class QueryAddonWriteTask implements java.util.concurrent.Callable {
    public final int mode;
    public final QueryAddonDao_Impl dao;
    public final QueryAddon addon;

    public QueryAddonWriteTask(QueryAddonDao_Impl dao, QueryAddon addon, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.addon = addon;
    }

    @java.lang.Override
    public final Object call() {
        // Both branches are the same; the insert-or-delete choice is made inside execute from the
        // same mode value.
        switch (this.mode) {
            case 0: {
                execute();
                return Unit.INSTANCE;
            }
            default: {
                execute();
                return Unit.INSTANCE;
            }
        }
    }

    public final Unit execute() {
        switch (this.mode) {
            case 0: {
                this.dao.database.beginTransaction();
                try {
                    this.dao.insertAdapter.insert(this.addon);
                    // Reached only if insert returned normally; setTransactionSuccessful must come
                    // before endTransaction for the insert to be committed.
                    this.dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    this.dao.database.endTransaction();
                }
            }
            default: {
                this.dao.database.beginTransaction();
                try {
                    // The deletion statement is borrowed from the adapter and handed back in
                    // finally, so it returns to the adapter even when bind or execute throws.
                    final SupportSQLiteStatement _stmt = this.dao.deletionAdapter.acquire();
                    try {
                        this.dao.deletionAdapter.bind(_stmt, this.addon);
                        _stmt.execute();
                    } finally {
                        this.dao.deletionAdapter.release(_stmt);
                    }
                    this.dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    this.dao.database.endTransaction();
                }
            }
        }
    }
}
