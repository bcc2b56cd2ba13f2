/*
 * An immutable library-name and version pair. The constructor rejects null for either field, so
 * the @Nonnull getters never return null. equals compares it with any LibraryVersion, and hashCode
 * combines both strings.
 */
package app.versioning;

import javax.annotation.Nonnull;

import app.util.TextHelpers;

public final class AutoValueLibraryVersion extends LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * The name is checked first, so if both arguments are null the exception message is "Null
     * libraryName".
     */
    public AutoValueLibraryVersion(String libraryName, String version) {
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            }
            throw new NullPointerException("Null version");
        }
        throw new NullPointerException("Null libraryName");
    }

    @Override
    @Nonnull
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Compares through getLibraryName() and getVersion(), so it equals any LibraryVersion with the
        // same name and version, not only this class.
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if (!this.libraryName.equals(libraryVersion.getLibraryName()) || !this.version.equals(libraryVersion.getVersion())) {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computed as ((hash(name) ^ 1000003) * 1000003) ^ hash(version), with int overflow
        // wrapping. Equal name and version always give the same value, consistent with equals.
        return (((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder newBuilderWith = TextHelpers.newBuilderWith("LibraryVersion{libraryName=");
        newBuilderWith.append(this.libraryName);
        newBuilderWith.append(", version=");
        return TextHelpers.appendTwo(newBuilderWith, this.version, "}");
    }
}
