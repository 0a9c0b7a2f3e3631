/*
 * Declares the HTTP contract that Retrofit turns into client calls for the app's backend: each
 * method maps to one endpoint and returns an unexecuted Call whose response body is parsed into a
 * Gson JsonObject. Most methods send a form-encoded POST to a path relative to the Retrofit base
 * URL, and every form-encoded method starts with the userName and apiKey fields, so callers supply
 * those credentials on each request. A few methods instead take a URL at call time through @Url,
 * and some add per-request headers through @HeaderMap or send a JSON body through @Body. Nothing
 * here runs a request: the caller executes or enqueues the returned Call, and each Call instance
 * can run only once.
 */
package in.co.renrilix.instacash.Retrofit_Helpers;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RestInterface {

    /**
     * Takes no parameters, so the POST goes out with an empty body and, unlike every other POST
     * here, without the userName and apiKey credentials.
     */
    @POST("instacashInformation")
    Call<JsonObject> instacashInformation();

    /**
     * Retrofit URL-encodes each value in the order the fields are declared, so callers pass raw
     * text such as an email with @ or a password with spaces. A null argument is left out of the
     * body rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("customerRegister")
    Call<JsonObject> customerRegister(@Field("userName") String userName,
                                      @Field("apiKey") String apiKey,
                                      @Field("mobile") String mobile,
                                      @Field("email") String email,
                                      @Field("password") String password,
                                      @Field("GCMId") String GCMId,
                                      @Field("preVerified") String preVerified);


    /**
     * Form keys are case-sensitive and come from the annotation, not the parameter name, so
     * "GCMId" must stay spelled exactly as in registration and the social logins.
     */
    @FormUrlEncoded
    @POST("customerLoginOTP")
    Call<JsonObject> customerLoginOTP(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("mobile") String mobile,
            @Field("otp") String otp,
            @Field("GCMId") String GCMId);

    /**
     * The Java parameter is otpLength but the wire key is OTPLength, so renaming the parameter
     * changes nothing while editing the annotation does. Every field is a String, so a numeric
     * length such as 6 is passed as "6".
     */
    @FormUrlEncoded
    @POST("sendOTP")
    Call<JsonObject> sendOTP(@Field("userName") String userName,
                             @Field("apiKey") String apiKey,
                             @Field("mobile") String mobile,
                             @Field("OTPLength") String otpLength,
                             @Field("deviceToken") String deviceToken

    );

//userName,apiKey,mobile
    @FormUrlEncoded
    @POST("resendOTP")
    Call<JsonObject> resendOTP(@Field("userName") String userName,
                               @Field("apiKey") String apiKey,
                               @Field("mobile") String mobile);

    /**
     * profileData and profileImage are plain strings, so any structured profile must be serialized
     * by the caller before the call.
     */
    @FormUrlEncoded
    @POST("customerLoginFacebook")
    Call<JsonObject> facebookLogin(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("facebookId") String facebookId,
            @Field("GCMId") String GCMId,
            @Field("name") String name,
            @Field("email") String email,
            @Field("profileData") String profileData,
            @Field("profileImage") String profileImage);


    /**
     * The URL comes from the path string customerLogingPlus, not from the method name GLogin, and
     * the field list matches the social login above except for the id key.
     */
    @FormUrlEncoded
    @POST("customerLogingPlus")
    Call<JsonObject> GLogin(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("gPlusId") String gPlusId,
            @Field("GCMId") String GCMId,
            @Field("name") String name,
            @Field("email") String email,
            @Field("profileData") String profileData,
            @Field("profileImage") String profileImage);

    /**
     * Three-field form call keyed by mobile; with no typed model, callers read members from the
     * returned JsonObject by name.
     */
    @FormUrlEncoded
    @POST("fbShareCount")
    Call<JsonObject> fbShareCount(@Field("userName") String userName,
                                  @Field("apiKey") String apiKey,
                                  @Field("mobile") String mobile);

    /**
     * data is one form value, not a multipart part, so any document payload must already be
     * flattened into a single string.
     */
    @FormUrlEncoded
    @POST("uploadDocuments")
    Call<JsonObject> uploadDocuments(@Field("userName") String userName,
                               @Field("apiKey") String apiKey,
                               @Field("data") String data);

    /**
     * getAllCity and getAllCity2 post to the same path; this one sends no version key at all.
     */
    @FormUrlEncoded
    @POST("getAllCity")
    Call<JsonObject> getAllCity(@Field("userName") String userName,
                                @Field("apiKey") String apiKey);

    /**
     * Same endpoint as getAllCity with version appended; passing null for version makes Retrofit
     * drop the key, giving a body identical to getAllCity.
     */
    @FormUrlEncoded
    @POST("getAllCity")
    Call<JsonObject> getAllCity2(@Field("userName") String userName,
                                @Field("apiKey") String apiKey,
                                @Field("version") String version);



    /**
     * The id is sent as text; category 3, for example, goes out as categoryId=3.
     */
    @FormUrlEncoded
    @POST("manufacturerList")
    Call<JsonObject> manufacturerList(@Field("userName") String userName,
                                      @Field("apiKey") String apiKey,
                                      @Field("categoryId") String categoryId);

    /**
     * page and limit are strings, so page "2" with limit "20" is sent as page=2&limit=20, and any
     * paging arithmetic happens in the caller.
     */
    @FormUrlEncoded
    @POST("productListFromManufacturerID")
    Call<JsonObject> getBrandDevices(@Field("userName") String userName,
                                     @Field("apiKey") String apiKey,
                                     @Field("manufacturerId") String manufacturerId,
                                     @Field("page") String page,
                                     @Field("limit") String limit
    );

    /**
     * The method name differs from the path: getDeviceCondition posts to productModifiers for one
     * productId.
     */
    @FormUrlEncoded
    @POST("productModifiers")
    Call<JsonObject> getDeviceCondition(@Field("userName") String userName,
                                        @Field("apiKey") String apiKey,
                                        @Field("productId") String productId);

    @FormUrlEncoded
    @POST("getDeviceToken")
    Call<JsonObject> getDeviceToken(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("uniqueId") String uniqueId);

    /**
     * itemCount is a string count such as "10", sent alongside the city field.
     */
    @FormUrlEncoded
    @POST("mostFrequentSoldSmartPhone")
    Call<JsonObject> mostFrequentSoldSmartPhone(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("itemCount") String itemCount,
            @Field("city") String city);//city name

    /**
     * A null for productId or city is silently omitted from the body rather than rejected.
     */
    @FormUrlEncoded
    @POST("currentDevicePrice")
    Call<JsonObject> currentDevicePrice(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("productId") String productId,
            @Field("city") String city);

    /**
     * getHomeData posts to getProductIdCurrentDevice, sending seven device descriptors after the
     * credentials in the parameter order shown.
     */
    @FormUrlEncoded
    @POST("getProductIdCurrentDevice")
    Call<JsonObject> getHomeData(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("deviceBrand") String deviceBrand,
            @Field("modelBrand") String modelBrand,
            @Field("device") String device,
            @Field("model") String model,
            @Field("memory") String memory,
            @Field("ram") String ram,
            @Field("deviceType") String deviceType);

    /**
     * Eleven String parameters are bound by position, so inserting a new one mid-list shifts every
     * later argument at each call site without any compile error.
     */
    @FormUrlEncoded
    @POST("updateGcmId")
    Call<JsonObject> updateGcmId(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("imei") String imei,
            @Field("GCMId") String GCMId,
            @Field("deviceName") String deviceName,
            @Field("marketingName") String marketingName,
            @Field("deviceModel") String deviceModel,
            @Field("deviceType") String deviceType,
            @Field("version") String version,
            @Field("customerId") String customerId,
            @Field("cToken") String cToken

    );

    /**
     * uniqueID, customerID and productID use an uppercase ID, unlike uniqueId and customerId in
     * other calls, so a key copied between methods must keep its exact case.
     */
    @FormUrlEncoded
    @POST("mobileLogInsert")
    Call<JsonObject> mobileLogInsert(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("deviceType") String deviceType,
            @Field("uniqueID") String uniqueID,
            @Field("apiLog") String apiLog,
            @Field("appVersion") String appVersion,
            @Field("customerID") String customerID,
            @Field("OSVersion") String OSVersion,
            @Field("productID") String productID,
            @Field("cToken") String cToken
    );

    /**
     * myHistory posts to userHistory with mobile plus the same string page and limit pair used by
     * getBrandDevices.
     */
    @FormUrlEncoded
    @POST("userHistory")
    Call<JsonObject> myHistory(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("mobile") String mobile,
            @Field("page") String page,
            @Field("limit") String limit

    );

    /**
     * resultJson and metaDetails travel as URL-encoded form strings, not as a JSON request body.
     */
    @FormUrlEncoded
    @POST("productReQuoteonPickup")
    Call<JsonObject> productReQuoteonPickup(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,

            @Field("resultJson") String resultJson,
            @Field("metaDetails") String metaDetails,
            @Field("androidId") String androidId,

            @Field("orderItemId") String orderItemId,
            @Field("appCode") String appCode
    );

    @POST("pickupComplete")
    @FormUrlEncoded
    Call<JsonObject> pickupComplete(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("orderItemId") String orderItemId
    );

    /**
     * The free-text message is URL-encoded, so characters like & or = inside it are escaped rather
     * than splitting the form.
     */
    @FormUrlEncoded
    @POST("orderCancel")
    Call<JsonObject> orderCancel(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("orderItemId") String orderItemId,
            @Field("message") String message,
            @Field("type") String type

    );

    /**
     * Three methods post to orderItemMismatch. This one sends diagnosisId, orderItemMismatch2
     * leaves it out, and orderItemMismatch3 appends androidId, so the method a caller picks fixes
     * which keys the server receives.
     */
    @FormUrlEncoded
    @POST("orderItemMismatch")
    Call<JsonObject> orderItemMismatch(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("orderItemId") String orderItemId,
            @Field("conditionString") String conditionString,
            @Field("type") String type,
            @Field("diagnosisId") String diagnosisId,
            @Field("isManualOffer") String isManualOffer
    );

    //orderItemMismatch
    @FormUrlEncoded
    @POST("orderItemMismatch")
    Call<JsonObject> orderItemMismatch2(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("orderItemId") String orderItemId,
            @Field("conditionString") String conditionString,
            @Field("type") String type,
            @Field("isManualOffer") String isManualOffer
    );


    /**
     * Same body as orderItemMismatch with androidId added after isManualOffer, giving eight
     * fields.
     */
    @FormUrlEncoded
    @POST("orderItemMismatch")
    Call<JsonObject> orderItemMismatch3(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("orderItemId") String orderItemId,
            @Field("conditionString") String conditionString,
            @Field("type") String type,
            @Field("diagnosisId") String diagnosisId,
            @Field("isManualOffer") String isManualOffer,
            @Field("androidId") String androidId
    );

    /**
     * myOrderDetail posts to orderStatus and identifies the order by orderNumber, not by the
     * orderItemId used in the pickup and cancel calls.
     */
    @FormUrlEncoded
    @POST("orderStatus")
    Call<JsonObject> myOrderDetail(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("orderNumber") String orderNumber
    );

    /**
     * cToken travels as an ordinary form field, not a header, as it does in every customer-scoped
     * call here.
     */
    @FormUrlEncoded
    @POST("addAlternateNumber")
    Call<JsonObject> addAlternateNumber(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("customerId") String customerId,
            @Field("mobile") String mobile,
            @Field("cToken") String cToken

    );

    /**
     * internalOTP and OTPLength are separate string fields; OTPLength uses the same key spelling
     * as sendOTP.
     */
    @FormUrlEncoded
    @POST("socialMobileConnect")
    Call<JsonObject> socialMobileConnect(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("socialMediaType") String socialMediaType,
            @Field("socialMediaId") String socialMediaId,
            @Field("mobile") String mobile,
            @Field("GCMId") String GCMId,

            @Field("internalOTP") String internalOTP,
            @Field("OTPLength") String OTPLength
    );

    /**
     * Takes no page or limit fields, unlike myHistory.
     */
    @FormUrlEncoded
    @POST("orderList")
    Call<JsonObject> myOrderList(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("customerId") String customerId,
            @Field("cToken") String cToken

    );

    /**
     * idProofImage is a plain form string, so an image must be turned into text by the caller, and
     * URL encoding expands any reserved characters in it.
     */
    @POST("pickupDeclaration")
    @FormUrlEncoded
    Call<JsonObject> pickupDeclaration(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("orderItemId") String orderItemId,
            @Field("idProofImage") String idProofImage
    );

    /**
     * A null quotationId or paymentCode is dropped from the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("getPaymentStructure")
    Call<JsonObject> getPaymentStructure(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("paymentCode") String paymentCode,

            @Field("quotationId") String quotationId
    );

    //productQuote

    @FormUrlEncoded
    @POST("productQuote")
    Call<JsonObject> productQuote(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,

            @Field("productId") String productId,
            @Field("str") String str,
            @Field("sourceOfQuote") String sourceOfQuote,
            @Field("mobile") String mobile,
            @Field("city") String city,

            @Field("lat") String lat,
            @Field("lon") String lon,
            @Field("ipAddress") String ipAddress,
            @Field("customerId") String customerId,
            @Field("isAppCode") String isAppCode,

            @Field("pinCode") String pinCode,


            @Field("userCityDetect") String userCityDetect,
            @Field("skipStr") String skipStr,
            @Field("IMEINumber") String iMEINumber,
            @Field("metaDetails") String metaDetails,
            @Field("resultJson") String resultJson,
            @Field("cToken") String cToken
    );


    /**
     * Uses the same path and the same first eighteen fields as productQuote, then adds promoterId,
     * promoterName and additionalInformation before cToken, which stays last in both. The quote
     * calls use the key pinCode, while other calls use pincode.
     */
    @FormUrlEncoded
    @POST("productQuote")
    Call<JsonObject> productQuote2(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,

            @Field("productId") String productId,
            @Field("str") String str,
            @Field("sourceOfQuote") String sourceOfQuote,
            @Field("mobile") String mobile,
            @Field("city") String city,

            @Field("lat") String lat,
            @Field("lon") String lon,
            @Field("ipAddress") String ipAddress,
            @Field("customerId") String customerId,
            @Field("isAppCode") String isAppCode,

            @Field("pinCode") String pinCode,


            @Field("userCityDetect") String userCityDetect,
            @Field("skipStr") String skipStr,
            @Field("IMEINumber") String iMEINumber,
            @Field("metaDetails") String metaDetails,
            @Field("resultJson") String resultJson,
            @Field("promoterId") String promoterId,
            @Field("promoterName") String promoterName,
            @Field("additionalInformation") String additionalInformation,
            @Field("cToken") String cToken
    );



    /**
     * The key is lowercase pincode here. amount, couponAmount and donationAmount are strings, so
     * the caller formats a value such as 1500.50 into "1500.50".
     */
    @FormUrlEncoded
    @POST("paymentMode")
    Call<JsonObject> paymentMode(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,

            @Field("amount") String amount,
            @Field("couponAmount") String couponAmount,
            @Field("pincode") String pincode,
            @Field("categoryId") String categoryId,
            @Field("donationAmount") String donationAmount,
            @Field("paymentTag") String paymentTag,

            @Field("productId") String productId,
            @Field("addOn") String addOn
    );


    @FormUrlEncoded
    @POST("orderCreate")
    Call<JsonObject> createOrder(
            @HeaderMap Map<String,String> header,
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("mobile") String mobile,
            @Field("name") String name,
            @Field("address") String address,
            @Field("city") String city,
            @Field("productId") String productId,
            @Field("conditionString") String conditionString,
            @Field("remark") String remark,
            @Field("email") String email,
            @Field("productImage") String productImage,
            @Field("GCMId") String GCMId,
            @Field("customerId") String customerId,
            @Field("landmark") String landmark,
            @Field("pincode") String pincode,
            @Field("isNewAddress") String isNewAddress,
            @Field("diagnosisId") String diagnosisId,
            @Field("uniqueIdentifire") String uniqueIdentifire,
            @Field("paymentCode") String paymentCode,
            @Field("processMode") String processMode,

            @Field("couponCode") String couponCode,
            @Field("couponAmount") String couponAmount,
            @Field("promoterId") String promoterId,
            @Field("quotationId") String quotationId,
            @Field("preferredDate") String preferredDate,

            @Field("preferredTime") String preferredTime,
            @Field("additionalInformation") String additionalInformation,
            @Field("donateTo") String donateTo,
            @Field("donationAmount") String donationAmount,
            @Field("other") String other,

            @Field("appsflyer_id") String appsflyer_id,
            @Field("collectionMode") String collectionMode,

            @Field("partnerPickupId") String partnerPickupId,
            @Field("pacmanId") String pacmanId,
            @Field("cToken") String cToken

    );

    /**
     * paymentInformation is one string field, so structured details are serialized by the caller,
     * and isOffer is a string flag, not a boolean.
     */
    @FormUrlEncoded
    @POST("setPaymentDetails")
    Call<JsonObject> setPaymentDetails(@Field("userName") String userName,
                                       @Field("apiKey") String apiKey,
                                       @Field("customerId") String customerId,
                                       @Field("orderItemId") String orderItemId,
                                       @Field("paymentInformation") String paymentInformation,
                                       @Field("isOffer") String isOffer,
                                       @Field("paymentCode") String paymentCode,
                                       @Field("cToken") String cToken
    );


    /**
     * Identifies the payment only by appModeCode and orderItemId, with no customerId or cToken
     * fields.
     */
    @FormUrlEncoded
    @POST("paymentProcess")
    Call<JsonObject> paymentProcess(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("appModeCode") String appModeCode,
            @Field("orderItemId") String orderItemId
    );


    /**
     * deviceDetail is a single string, so several device attributes must be combined by the
     * caller; from is simply a form key.
     */
    @FormUrlEncoded
    @POST("icCallMe")
    Call<JsonObject> icCallMe(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("from") String from,
            @Field("mobile") String mobile,
            @Field("deviceDetail") String deviceDetail,
            @Field("customerId") String customerId,
            @Field("cToken") String cToken
    );


    /**
     * Sends phone rather than mobile and has no profileData field, unlike the two social logins
     * above.
     */
    @FormUrlEncoded
    @POST("customerLoginTrueCaller")
    Call<JsonObject> trueCallerLogin(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("trueId") String trueId,
            @Field("GCMId") String GCMId,
            @Field("name") String name,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("profileImage") String profileImage
    );


    /**
     * Takes the same customerId and orderItemId pair that setPaymentDetails writes.
     */
    @FormUrlEncoded
    @POST("getPaymentDetails")
    Call<JsonObject> getPaymentDetails(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("customerId") String customerId,
            @Field("orderItemId") String orderItemId,
            @Field("cToken") String cToken

    );

    //edit profile
    @FormUrlEncoded
    @POST("editCustomer")
    Call<JsonObject> editProfile(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("customerId") String customerId,
            @Field("name") String name,
            @Field("email") String emailAddress,
            @Field("cToken") String cToken
    );

    /**
     * Fetches addresses for a customerId with cToken; deleteAddress below removes one by addressId
     * alone.
     */
    @FormUrlEncoded
    @POST("getAddress")
    Call<JsonObject> getAddress(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("customerId") String customerId,
            @Field("cToken") String cToken
    );

    /**
     * Sends both appModeCode and appMode, plus a uniqueIdentifire key spelled as in createOrder.
     */
    @FormUrlEncoded
    @POST("appModeCode")
    Call<JsonObject> appModeCode(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("appModeCode") String appModeCode,
            @Field("appMode") String appMode,
            @Field("customerId") String customerId,
            @Field("uniqueIdentifire") String uniqueIdentifire,
            @Field("cToken") String cToken
    );

    /**
     * With only the two credential fields, the form body is just userName=...&apiKey=....
     */
    @FormUrlEncoded
    @POST("getDeals")
    Call<JsonObject> getDeals(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey
    );


    /**
     * Keys the lookup by partnerId and the lowercase pincode key.
     */
    @FormUrlEncoded
    @POST("getPacman")
    Call<JsonObject> getPacman(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("partnerId") String partnerId,
            @Field("pincode") String pincode
    );


    /**
     * A credentials-only form post, like getDeals.
     */
    @FormUrlEncoded
    @POST("getAddons")
    Call<JsonObject> getAddons(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey
    );

    /**
     * productQuote here is a form key carrying a string value, sent with couponCode, city,
     * productId and quotationId.
     */
    @FormUrlEncoded
    @POST("couponCode")
    Call<JsonObject> couponCode(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("productQuote") String productQuote,
            @Field("couponCode") String couponCode,
            @Field("city") String city,
            @Field("productId") String productId,
            @Field("quotationId") String quotationId
    );

    /**
     * Takes one partnerId; the offerId values used by the validation, order and status calls below
     * also travel as plain strings.
     */
    @FormUrlEncoded
    @POST("generalTradeOffer")
    Call<JsonObject> generalTradeOffer(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("partnerId") String partnerId
    );

    /**
     * Stores resultJson and metaDetails as form strings together with IMEINumber, orderItemId and
     * appCode, with cToken sent as a field.
     */
    @FormUrlEncoded
    @POST("storeDiagnosisData")
    Call<JsonObject> storeDiagnosisData(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("resultJson") String resultJson,
            @Field("metaDetails") String metaDetails,
            @Field("IMEINumber") String IMEINumber,
            @Field("customerId") String customerId,
            @Field("orderItemId") String orderItemId,
            @Field("appCode") String appCode,
            @Field("cToken") String cToken

    );

    /**
     * Extra input goes in the single data field, next to the offerId and quotationId pair.
     */
    @FormUrlEncoded
    @POST("generalTradeOfferValidation")
    Call<JsonObject> generalTradeOfferValidation(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("partnerId") String partnerId,
            @Field("offerId") String offerId,
            @Field("quotationId") String quotationId,
            @Field("data") String data
    );

    /**
     * quotationId comes before partnerId here, unlike generalTradeOfferValidation. Form keys are
     * named, so the order matters only for positional arguments at call sites.
     */
    @FormUrlEncoded
    @POST("generalTradeOrderPlace")
    Call<JsonObject> generalTradeOrderPlace(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("quotationId") String quotationId,
            @Field("partnerId") String partnerId,
            @Field("offerId") String offerId
    );


    /**
     * type and value are free strings, so the caller decides how value is formatted for each type.
     */
    @FormUrlEncoded
    @POST("sendGTDeeplink")
    Call<JsonObject> sendGTDeeplink(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("partnerId") String partnerId,
            @Field("type") String type,
            @Field("value") String value
    );

    /**
     * partnerQuote posts to generalTradeQuote. It shares the str, sourceOfQuote, skipStr,
     * IMEINumber, metaDetails and resultJson keys with productQuote but adds partnerId and sends
     * no cToken.
     */
    @FormUrlEncoded
    @POST("generalTradeQuote")
    Call<JsonObject> partnerQuote(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("productId") String productId,
            @Field("str") String str,
            @Field("sourceOfQuote") String sourceOfQuote,
            @Field("partnerId") String partnerId,

            @Field("mobile") String mobile,
            @Field("city") String city,
            @Field("skipStr") String skipStr,
            @Field("IMEINumber") String IMEINumber,
            @Field("metaDetails") String metaDetails,

            @Field("resultJson") String resultJson
    );

    @FormUrlEncoded
    @POST("promoterList")
    Call<JsonObject> promoterList(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey
    );

    /**
     * Uses the key tradeInIMEI, while validateTradeupIMEI sends tradeinIMEI in lowercase; the two
     * are different keys on the wire.
     */
    @FormUrlEncoded
    @POST("promoterInformation")
    Call<JsonObject> promoterInformation(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("promoterId") String promoterId,
            @Field("tradeInIMEI") String tradeInIMEI,
            @Field("data") String data
    );

    /**
     * status is a free string applied to an offerId for one orderItemId.
     */
    @FormUrlEncoded
    @POST("updateOfferStatus")
    Call<JsonObject> updateOfferStatus(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("offerId") String offerId,
            @Field("orderItemId") String orderItemId,
            @Field("status") String status
    );

    /**
     * Re-quotes an existing orderItemId from newInputData, unlike productReQuoteonPickup, which
     * sends diagnosis JSON and androidId.
     */
    @FormUrlEncoded
    @POST("productReQuote")
    Call<JsonObject> productReQuote(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("orderItemId") String orderItemId,
            @Field("isAppCode") String isAppCode,
            @Field("newInputData") String newInputData
    );

    @GET
    Call<JsonObject> getDBData(@Url String url);

    @GET
    Call<JsonObject> getLangString(@Url String url);

    /**
     * feedback is free text keyed by orderId, and URL encoding carries any punctuation in it
     * through unchanged.
     */
    @FormUrlEncoded
    @POST("addOrderFeedback")
    Call<JsonObject> addOrderFeedback(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("orderId") String orderId,
            @Field("feedback") String feedback
    );

    /**
     * Identifies the address only by addressId, with no customerId or cToken fields.
     */
    @FormUrlEncoded
    @POST("deleteAddress")
    Call<JsonObject> deleteAddress(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("addressId") String addressId
    );

    /**
     * Has the same paging shape as getBrandDevices but is keyed by categoryId.
     */
    @FormUrlEncoded
    @POST("productListFromCategoryID")
    Call<JsonObject> getAllDevice(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("categoryId") String categoryId,
            @Field("page") String page,
            @Field("limit") String limit
    );

    /**
     * Both IMEIs are Strings, so swapping the arguments at a call site swaps their keys without
     * any compile error.
     */
    @FormUrlEncoded
    @POST("validateTradeupIMEI")
    Call<JsonObject> validateTradeupIMEI(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("tradeupIMEI") String tradeupIMEI,
            @Field("tradeinIMEI") String tradeinIMEI
    );

    /**
     * Lists quotes for a partnerId and type, using string page and limit.
     */
    @FormUrlEncoded
    @POST("tradeQuote")
    Call<JsonObject> tradeQuote(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("partnerId") String partnerId,
            @Field("type") String type,
            @Field("page") String page,
            @Field("limit") String limit
            );

    //getMOfferData
    @FormUrlEncoded
    @POST("getMOfferData")
    Call<JsonObject> getMOfferData(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("offerId") String offerId
    );

    /**
     * getSpecialServices, getDropOffPartners and getDropOffAddress below send this identical
     * four-field body to different paths.
     */
    @FormUrlEncoded
    @POST("getServices")
    Call<JsonObject> getServices(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("pincode") String pincode,
            @Field("categoryId") String categoryId
    );

    /**
     * With no form fields, the header map is the only way extra data reaches this GET beyond the
     * URL itself.
     */
    @GET
    Call<JsonObject> getOTPLessSignup(@Url String url, @HeaderMap Map<String,String> headers);

    @POST
    Call<JsonObject> getOTPLessUserDetails(@Url String url, @HeaderMap Map<String,String> headers, @Body JsonObject payload);

    /**
     * Same body as getServices, posted to getSpecialServices.
     */
    @FormUrlEncoded
    @POST("getSpecialServices")
    Call<JsonObject> getSpecialServices(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("pincode") String pincode,
            @Field("categoryId") String categoryId
    );

    /**
     * Same body as getServices, posted to getDropOffPartners.
     */
    @FormUrlEncoded
    @POST("getDropOffPartners")
    Call<JsonObject> getDropOffPartners(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("pincode") String pincode,
            @Field("categoryId") String categoryId
    );

    /**
     * Same body as getServices, posted to getDropOffAddress.
     */
    @FormUrlEncoded
    @POST("getDropOffAddress")
    Call<JsonObject> getDropOffAddress(
            @Field("userName") String userName,
            @Field("apiKey") String apiKey,
            @Field("pincode") String pincode,
            @Field("categoryId") String categoryId
    );

    @GET
    Call<JsonObject> getBankBranch(@Url String url);
}
