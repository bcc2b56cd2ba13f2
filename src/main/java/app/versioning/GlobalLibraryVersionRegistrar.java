package app.versioning;

/**
 * The shared registrar; LibraryVersionRegistrar creates INSTANCE once.
 */
public class GlobalLibraryVersionRegistrar {
    public static volatile GlobalLibraryVersionRegistrar INSTANCE;
}
