/*
 * Data holder of six String fields, all initialized to empty strings rather than null.
 */
package in.co.renrilix.instacash.Model;

public class Device {
    public String id = "";
    public String name = "";
    public String model = "";
    public String image = "";
    public String categoryName = "";
    public String brandName = "";
}
