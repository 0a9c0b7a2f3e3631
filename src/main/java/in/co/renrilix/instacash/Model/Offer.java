/*
 * Data holder for a payment entry; isSelected starts false, and total and gatewayCharge are
 * strings, not numbers.
 */
package in.co.renrilix.instacash.Model;

public class Offer {
    public String paymentType = "";
    public String typeCode = "";
    public String image = "";
    public String paymentGroup = "";
    public String total = "";
    public boolean isSelected = false;
    public String gatewayCharge = "";
    public String paymentTag = "";
}
