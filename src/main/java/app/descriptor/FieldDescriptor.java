/*
 * Pairs a field name with a map of properties keyed by class, and compares descriptors by value
 * over both parts so equal ones can be used as map keys. of() builds a descriptor with an empty
 * property map.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        // Both the name and the whole property map must be equal. A null name or a null map in
        // this descriptor throws NullPointerException here instead of comparing.
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal name and map always give equal hashes. For example, a name hash h
        // and a map hash m give 31h + m.
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FieldDescriptor{name=");
        builder.append(this.name);
        builder.append(", properties=");
        // Prints only the map's values and leaves out its class keys, so two descriptors whose
        // maps differ only in keys print the same.
        builder.append(this.properties.values());
        builder.append("}");
        return builder.toString();
    }
}
