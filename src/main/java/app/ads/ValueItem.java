/*
 * Wraps any value, null included, as a list row, with equality, hash code and text form taken from
 * that value.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

public final class ValueItem extends ListItem {

    public final Object item;

    public ValueItem(Object obj) {
        this.item = obj;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValueItem)) {
            return false;
        }
        ValueItem valueItem = (ValueItem) other;
        return Intrinsics.areEqual(this.item, valueItem.item);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A null item hashes to 0, matching equals, which treats two null items as equal.
        if (this.item == null) {
            return 0;
        }
        return this.item.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        Object obj = this.item;
        return "Item(item=" + obj + ")";
    }
}
