/*
 * Data holder of five String fields; even isClickable, isShow and isURL are strings, and all start
 * empty.
 */
package in.co.renrilix.instacash.Model;

public class HomeBanner {

    public String isClickable = "";
    public String banner_img = "";
    public String isShow = "";
    public String isURL = "";
    public String link = "";
}
