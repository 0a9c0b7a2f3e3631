/*
 * Data holder in which orderItem and documents are Gson JsonArrays starting as null, so readers
 * must check them before use; the strings start empty.
 */
package in.co.renrilix.instacash.Model;

import com.google.gson.JsonArray;

public class MyOrder {

    public String referenceNumber = "";
    public String orderId = "";
    public String orderDate = "";
    public JsonArray orderItem = null;
    public JsonArray  documents = null;
    public boolean isDetailShow = false;
    public String count = "";
}
