/*
 * Data holder for per-country settings: strings start empty, lang and diagnosisTest start as empty
 * lists, and the three int lengths start at 0.
 */
package in.co.renrilix.instacash.Model;

import java.util.ArrayList;

public class CountryData {

    public String country = "";
    public String logo_select = "";
    public String logo_diselect = "";
    public String name = "";
    public String home_msg = "";
    public ArrayList<String> lang = new ArrayList<>();
    public String url = "";
    public String currencySymbole = "";
    public String event_currency = "";
    public String login_logo = "";
    public String login_content = "";
    public String isBrokenAllow = "";
    /**
     * A boxed Boolean, so unlike the int fields below it can be set to null.
     */
    public Boolean isEnabled = false;
    public ArrayList<String> diagnosisTest = new ArrayList<>();
    public int phone_number_length;
    public int pn_min_length;
    public int postcode_length;
    public String  api_user_name= "";
    public String api_key= "";
    public CountryData(){

    }
}
