package app.model;

/**
 * One row of the calculator's history tape.
 */
public class HistoryEntry {
    public String value;
    public String operator;
    public String result;
    public String baseAmount;
}
