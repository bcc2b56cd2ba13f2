package app.versioning;

import c.c.d.k.e0;
import c.c.d.k.o;
import c.c.d.k.p;
import app.versioning.d_2;
import app.versioning.e_2;
import app.versioning.f;

import java.util.Set;

/**
 * Stateless factory; INSTANCE is the one shared instance.
 */
public final class LibraryVersionRegistrar implements p {
    public static final LibraryVersionRegistrar INSTANCE = new LibraryVersionRegistrar();

    @Override
    public final Object a(o componentContext) {
        // Every component registered under f.class, handed to the d_2 built below.
        Set set = ((e0) componentContext).b(f.class);
        // Lazily created shared registrar, double-checked under the class lock
        e_2 registrar = e_2.b;
        if (registrar == null) {
            synchronized (e_2.class) {
                // Re-read under the lock so racing callers create only one e_2.
                registrar = e_2.b;
                if (registrar == null) {
                    registrar = new e_2();
                    e_2.b = registrar;
                }
            }
        }
        return new d_2(set, registrar);
    }
}
