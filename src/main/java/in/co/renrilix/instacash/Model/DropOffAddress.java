/*
 * Data holder of six String fields, id through city, each initialized to an empty string.
 */
package in.co.renrilix.instacash.Model;

public class DropOffAddress {

    public String id = "";
    public String name = "";
    public String addressHead = "";
    public String address = "";
    public String pincode = "";
    public String city = "";
}
