/*
 * Data holder of four String fields (id, name, mobile, address), each starting empty.
 */
package in.co.renrilix.instacash.Model;

public class Pacman {
    public String id = "";
    public String name = "";
    public String mobile = "";
    public String address = "";
}
