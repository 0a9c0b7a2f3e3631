/*
 * Data holder of six String fields; amount and date are kept as strings and start empty.
 */
package in.co.renrilix.instacash.Model;

public class PartnerQuote {

    public String quotationId = "";
    public String IMEINumber = "";
    public String amount = "";
    public String image = "";
    public String productName = "";
    public String date = "";
}
