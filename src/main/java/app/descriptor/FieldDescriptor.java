/*
 * Pairs a field name with a property map and compares descriptors by both, so two descriptors with
 * an equal name and an equal map are interchangeable as keys.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

import fields.FieldBuilder;

public final class FieldDescriptor {
    public final Map properties;
    public final String name;

    public FieldDescriptor(String name, Map fields) {
        this.name = name;
        this.properties = fields;
    }

    public static FieldDescriptor create(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public static FieldBuilder builder(String name) {
        return new FieldBuilder(name, 1);
    }

    @Override
    public final String toString() {
        // Only the map's values are printed, not its keys.
        return "FieldDescriptor{"
                + "name="
                + this.name
                + ", properties="
                + this.properties.values()
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) o;
        // The name comparison dereferences this.name, so a descriptor built with a null name
        // throws here and in hashCode.
        return this.name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public final int hashCode() {
        int h = this.name.hashCode() * 31;
        return properties.hashCode() + h;
    }
}
