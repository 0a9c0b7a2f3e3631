/*
 * Data holder of five String fields, including formData and color, each starting as an empty
 * string.
 */
package in.co.renrilix.instacash.Model;

public class PartnerBrand {
    public String offerId = "";
    public String name = "";
    public String image = "";
    public String formData = "";
    public String color = "";
}
