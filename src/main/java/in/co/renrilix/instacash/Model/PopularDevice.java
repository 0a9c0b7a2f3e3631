/*
 * Data holder of four String fields, including categoryId, each starting as an empty string.
 */
package in.co.renrilix.instacash.Model;

public class PopularDevice {
    public String id = "";
    public String name = "";
    public String image = "";
    public String categoryId = "";

}
