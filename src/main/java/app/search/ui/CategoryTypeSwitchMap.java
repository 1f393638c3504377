/*
 * Builds a lookup from CategoryType ordinal to switch case number, where only ALL has a case.
 */
package app.search.ui;

import com.dradevik.pe.addons.mods.data.model.CategoryType;

// Maps CategoryType ordinals to case numbers for switches over CategoryType.
public abstract class CategoryTypeSwitchMap {
    public static final int[] $SwitchMap$com$minecraft$pe$addons$mods$data$model$CategoryType;

    static {
        // Sized to the enum's constant count; every ordinal except ALL's keeps the default 0.
        int[] map = new int[CategoryType.values().length];
        try {
            map[CategoryType.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$minecraft$pe$addons$mods$data$model$CategoryType = map;
    }
}
