package app.versioning;

import java.util.Set;

public class d_2 {
    public final Set<f> libraryVersions;
    public final e_2 registrar;

    public d_2(Set<f> libraryVersions, e_2 registrar) {
        this.libraryVersions = libraryVersions;
        this.registrar = registrar;
    }
}
