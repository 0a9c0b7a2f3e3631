/*
 * Data holder with Offer's string fields plus paymentMsg, paymentMsgNew, currency and tradeupData,
 * all starting empty.
 */
package in.co.renrilix.instacash.Model;

public class PaymentMode {

    public String paymentType = "";
    public String typeCode = "";
    public String image = "";
    public String paymentGroup = "";
    public String total = "";
    /**
     * It has no initializer, so the Java default of false applies.
     */
    public boolean isCheck;
    public String gatewayCharge = "";
    public String paymentTag = "";
    public String paymentMsg = "";
    public String paymentMsgNew = "";
    public String currency = "";
    public String tradeupData = "";
}
