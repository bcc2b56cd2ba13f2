/*
 * Holds a GST calculation's base amount and result, both as strings.
 */
package app.model;

public class GstResult {
    public String baseAmount;
    public String result;
}
