/*
 * Data holder of seven String fields, including amount, each starting as an empty string rather
 * than null.
 */
package in.co.renrilix.instacash.Model;

public class MyHistory {
    public String orderDate = "";
    public String summaryText = "";
    public String summary = "";
    public String productId = "";
    public String name = "";
    public String image = "";
    public String amount = "";
}
