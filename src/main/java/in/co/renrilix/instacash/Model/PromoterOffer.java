/*
 * Data holder of five String fields about a promoter, each initialized to an empty string.
 */
package in.co.renrilix.instacash.Model;

public class PromoterOffer {
    public String promoterId = "";
    public String promoterName = "";
    public String type = "";
    public String image = "";
    public String additionalInformation = "";
}
