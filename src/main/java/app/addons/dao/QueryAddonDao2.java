package app.addons.dao;

import statements.InsertionAdapter;
import statements.SharedUpsertStatement;

import storage.SqlDatabase;

public final class QueryAddonDao2 implements QueryAddonDao {
    public final SqlDatabase database;

    public final InsertionAdapter insertAdapter;

    public final SharedUpsertStatement upsertStatement;

    /**
     * The insert adapter and the upsert statement are built once per DAO and reused by every
     * QueryAddonWriteTask that uses this DAO.
     */
    public QueryAddonDao2(final SqlDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertionAdapter(this, database, 8);
        this.upsertStatement = new SharedUpsertStatement(this, database, 1);
    }
}
