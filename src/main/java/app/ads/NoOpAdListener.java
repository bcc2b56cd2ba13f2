package app.ads;

/**
 * Initialization listener of the mobile ads SDK that ignores the reported status.
 */
public final class NoOpAdListener implements c.c.b.b.a.w.c_2 {
    /**
     * Stateless, so one shared instance serves every registration.
     */
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void a(c.c.b.b.a.w.b_2 status) {

    }
}
