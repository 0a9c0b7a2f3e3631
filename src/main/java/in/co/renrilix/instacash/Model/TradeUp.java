/*
 * Data holder of four String fields; bumpupAmount and total are strings, not numbers, and start
 * empty.
 */
package in.co.renrilix.instacash.Model;

public class TradeUp {
    public String id = "";
    public String deviceName = "";
    public String bumpupAmount = "";
    public String total = "";
}
