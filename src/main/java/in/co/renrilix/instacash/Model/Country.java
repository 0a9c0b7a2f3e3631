/*
 * Data holder: name starts empty, and isPaymentDetailRequired is an int starting at 0.
 */
package in.co.renrilix.instacash.Model;

public class Country {
    public String name = "";
    public int isPaymentDetailRequired = 0;
    public Country(){

    }
}
