package reinstall;

import android.view.View;

import com.dradevik.pe.addons.mods.widgets.dialog.ImportGameDialog;

/**
 * The import dialog's buttons: which 0 is Import (closes the dialog, then runs its callback when
 * one is set), 1 is Cancel (only closes it).
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final ImportGameDialog dialog;
    public final int which;

    public DialogButtonClickListener(ImportGameDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (which == 0 && dialog.onImportClick != null) {
            dialog.onImportClick.invoke();
        }
    }
}
