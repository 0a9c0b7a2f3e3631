/*
 * Data holder of a title and value pair, both starting as empty strings.
 */
package in.co.renrilix.instacash.Model;

public class PaymentModeParent {
    public String title = "";
    public String value = "";
}
