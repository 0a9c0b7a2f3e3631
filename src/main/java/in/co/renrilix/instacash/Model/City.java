/*
 * Data holder with four empty-string fields and an explicit no-argument constructor that sets
 * nothing else.
 */
package in.co.renrilix.instacash.Model;

public class City {

    public String id = "";
    public String city = "";
    public String state = "";
    public String defaultPin = "";

    public City(){

    }
}
