package app.ads;

import c.c.b.b.a.n;

/**
 * Only keeps a manager reference and adds no members of its own.
 */
public class AdStateHolder implements n {
    public final AdManager adManager;

    public AdStateHolder(AdManager adManager2) {
        this.adManager = adManager2;
    }

}
