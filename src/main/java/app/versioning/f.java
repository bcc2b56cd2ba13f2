package app.versioning;

public abstract class f {
    public abstract String a();

    public abstract String b();
}
