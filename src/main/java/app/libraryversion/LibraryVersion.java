/*
 * Holds a library name and a version string, both required, with value equality over the pair.
 */
package app.libraryversion;

import text.StringHelper;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // Rejecting nulls here lets equals, hashCode and toString use both fields without checks.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return libraryName.equals(that.libraryName) && version.equals(that.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name's hash is XORed with 1000003 and multiplied by it before the version's hash is
        // XORed in, so both fields contribute to the result.
        return ((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return StringHelper.appendAndBuild(
                new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="),
                version,
                "}");
    }
}
