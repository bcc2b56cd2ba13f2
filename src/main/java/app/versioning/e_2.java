package app.versioning;

/**
 * The shared registrar; LibraryVersionRegistrar creates b once.
 */
public class e_2 {
    public static volatile e_2 b;
}
