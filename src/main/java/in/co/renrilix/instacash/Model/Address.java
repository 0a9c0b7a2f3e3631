/*
 * Plain data holder for address parts; every field is a String that starts empty rather than null.
 */
package in.co.renrilix.instacash.Model;

public class Address {

    public String addressId = "";
    public String address= "";
    public String landmark = "";
    public String pincode = "";
    public String cityId = "";
    public String cityName = "";
    public String fullAddress = "";

}
