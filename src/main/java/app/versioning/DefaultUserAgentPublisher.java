/*
 * Holds the set of library versions and the shared registrar it is built with; both fields are
 * fixed at construction.
 */
package app.versioning;

import java.util.Set;

public class DefaultUserAgentPublisher {
    public final Set<LibraryVersion> libraryVersions;
    public final GlobalLibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
        this.libraryVersions = libraryVersions;
        this.registrar = registrar;
    }
}
