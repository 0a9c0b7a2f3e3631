/*
 * Data holder with name and type String fields, both starting empty.
 */
package in.co.renrilix.instacash.Model;

public class Tests {
    public String name = "";
    public String type = "";

}
