package app.libraryversion;

import java.util.HashSet;
import java.util.Set;

public final class LibraryRegistry {
    /**
     * The field is volatile, so a registry assigned on one thread is seen by readers on other
     * threads.
     */
    public static volatile LibraryRegistry instance;
    public final Set<String> libraries;

    // Every kind starts out with an empty set.
    public LibraryRegistry(int kind) {
        this(new HashSet<String>());
    }

    /**
     * The given set is stored by reference, so later changes the caller makes show through
     * libraries.
     */
    public LibraryRegistry(HashSet<String> libraries) {
        this.libraries = libraries;
    }
}
