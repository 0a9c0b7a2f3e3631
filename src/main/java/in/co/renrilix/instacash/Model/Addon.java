/*
 * Plain data holder: four String fields start as empty strings and isCheck starts false.
 */
package in.co.renrilix.instacash.Model;

public class Addon {

    public String id = "";
    public String name = "";
    public String logo = "";
    public String text = "";
    public boolean isCheck = false;
}
