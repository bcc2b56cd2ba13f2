package app.model;

public class CurrencyItem {
    public String name;
    public String code;
    /**
     * Drawable of the flag; 0 means no image.
     */
    public int flag;

    public CurrencyItem(String name, String code, int flag) {
        this.name = name;
        this.code = code;
        this.flag = flag;
    }
}
