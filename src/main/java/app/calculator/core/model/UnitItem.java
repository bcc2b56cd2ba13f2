package app.calculator.core.model;

public class UnitItem {
    public int code;
    public int labelRes;
    /**
     * Decimal strings, so that BigDecimal keeps the scale they are written with.
     */
    public String toBaseFactor;
    public String fromBaseFactor;

    public UnitItem(int code, int labelRes, String toBaseFactor, String fromBaseFactor) {
        this.code = code;
        this.labelRes = labelRes;
        this.toBaseFactor = toBaseFactor;
        this.fromBaseFactor = fromBaseFactor;
    }
}
