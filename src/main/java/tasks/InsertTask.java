package tasks;

import app.addons.dao.AddonCollectionDao;

import com.dradevik.pe.addons.mods.data.model.Addon;

import java.util.List;

import kotlin.Unit;

/**
 * Writes add-ons through the DAO's insert adapter in one transaction: mode 10 one Addon, mode 11 a
 * list of them. Rows with the same id are replaced.
 */
public final class InsertTask implements java.util.concurrent.Callable<Unit> {
    public final AddonCollectionDao dao;
    public final Object value;
    public final int mode;

    public InsertTask(AddonCollectionDao dao, Object value, int mode) {
        this.dao = dao;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final Unit call() {
        this.dao.database.beginTransaction();
        try {
            if (this.mode == 10) {
                this.dao.insertionAdapter.insert((Addon) this.value);
            } else {
                this.dao.insertionAdapter.insert((List<?>) this.value);
            }
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
