/*
 * Data holder of five String fields, including categoryId, all starting as empty strings.
 */
package in.co.renrilix.instacash.Model;

public class DeviceBrand {
    public String id = "";
    public String brandName = "";
    public String brandLogo = "";
    public String rewriteName = "";
    public String categoryId = "";
}
