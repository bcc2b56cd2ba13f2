/*
 * Abstract pairing of a library's name with its version string.
 */
package app.versioning;

public abstract class LibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
