/*
 * Data holder whose answer list nests further FeedBack objects; the list starts empty and the
 * strings start empty.
 */
package in.co.renrilix.instacash.Model;

import java.util.ArrayList;

public class FeedBack {
    public String isEnabled = "";
    public String question = "";
    public String ans = "";
    public String background = "";
    public ArrayList<FeedBack> answer = new ArrayList<>();
}
