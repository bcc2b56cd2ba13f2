package app.versioning;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

/**
 * Stateless factory; INSTANCE is the one shared instance.
 */
public final class LibraryVersionRegistrar implements ComponentFactory {
    public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

    @Override
    public final Object create(ComponentContainer componentContext) {
        // Every component registered under LibraryVersion.class, handed to the publisher built below.
        Set<LibraryVersion> set = componentContext.setOf(LibraryVersion.class);
        // Lazily created shared registrar, double-checked under the class lock
        GlobalLibraryVersionRegistrar registrar = GlobalLibraryVersionRegistrar.INSTANCE;
        if (registrar == null) {
            synchronized (GlobalLibraryVersionRegistrar.class) {
                // Re-read under the lock so racing callers create only one registrar.
                registrar = GlobalLibraryVersionRegistrar.INSTANCE;
                if (registrar == null) {
                    registrar = new GlobalLibraryVersionRegistrar();
                    GlobalLibraryVersionRegistrar.INSTANCE = registrar;
                }
            }
        }
        return new DefaultUserAgentPublisher(set, registrar);
    }
}
