/*
 * Data holder of six String fields, each initialized to an empty string rather than null.
 */
package in.co.renrilix.instacash.Model;

public class Banner {

    public String id = "";
    public String type = "";
    public String name = "";
    public String image = "";
    public String link = "";
    public String isURL = "";
}
