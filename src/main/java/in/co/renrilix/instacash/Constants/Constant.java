/*
 * Gathers values the whole app shares into static fields of one class with no methods: identity
 * strings, permission request codes, a small set of outcome codes, Firebase node names, one
 * mutable int, and Hindi and Malay translation tables. The final int and String fields are
 * compile-time constants. The compiler copies their values into every class that reads them, so
 * changing one reaches those readers only after they are rebuilt too. Each translation table is
 * one string holding a JSON object that maps exact English interface text to its translation. Each
 * table folds into a single string constant at compile time, so it must stay within the class-file
 * limit of 65535 bytes of modified UTF-8 per constant. Each Devanagari character counts as three
 * of those bytes.
 */
package in.co.renrilix.instacash.Constants;

// API key, user name, permission request codes and a large Hindi translation table kept as one JSON string.
public class Constant {

    /**
     * A final String set from a literal is a compile-time constant, so its value is copied into
     * each class that reads it rather than looked up here at runtime.
     */
    public static final String API_KEY = "YOUR_API_KEY";
    /**
     * Follows the same inlining rule as API_KEY: a new value takes effect in a reading class only
     * once that class is recompiled.
     */
    public static final String USER_NAME = "YOUR_USER_NAME";

    /**
     * Unlike its neighbours this int is neither final nor constant, so it holds one shared copy
     * for the whole process that any class may reassign. It starts at 0 whenever the class is
     * loaded, and nothing here saves it, so its value is lost when the process ends. Reads fetch
     * the field itself instead of an inlined copy.
     */
    public static int BACK_FOR_CHECK = 0;
    /**
     * The four request codes 502, 333, 222 and 501 are all distinct, so a result handler shared by
     * several requests can tell which request a result answers from the code alone. All four are
     * non-negative and below 65536, the range the Android support libraries accept for request
     * codes.
     */
    public static final int PERMISSION_READ_CONTACTS = 502;
    public static final int PERMISSION_LOCATION_REQUEST_CODE = 333;
    public static final int PERMISSION_STORAGE_REQUEST_CODE = 222;
    /**
     * Sits next to PERMISSION_READ_CONTACTS numerically (501 against 502). Any new request code
     * must avoid all four existing values, or two requests would arrive with the same code and
     * could not be told apart.
     */
    public static final int PERMISSION_PHONE_STATE = 501;

    /**
     * The outcome codes 1, 2 and 3 are distinct, and zero is not among them. An int left at Java's
     * default of 0 therefore matches none of the three.
     */
    public static final int PERMISSION_YES =1;
    public static final int PERMISSION_NO =2;
    /**
     * This is the highest of the outcome codes. A further outcome needs a value outside 1 to 3 to
     * keep every code distinct.
     */
    public static final int PERMISSION_RATIONALE =3;

    // Nodes of the Firebase database, cached whole in the db_data preference: the country list
    // (the node TestActivity reads) and the order feedback questions.
    public static final String FbDb_Name = "insta_country_test";
    /**
     * This node name is a final literal, inlined like FbDb_Name, so renaming the node changes only
     * the classes compiled after the edit.
     */
    public static final String FEEDBACK_DB = "insta_feedback";

    /**
     * Holds the Hindi table as JSON text. Each key is a whole English string, so case, punctuation
     * and line breaks all count: 'About' and 'ABOUT' are separate entries, and some sentences
     * appear twice, once with line breaks and once on one line. A source backslash-backslash-n
     * becomes backslash-n in the string, which JSON reads as a newline. Escaped quotes likewise
     * become quotes inside a value. The last entry has no trailing comma because JSON allows none,
     * so an appended entry needs a comma after the old last one. The field is not final, so it can
     * be reassigned at runtime.
     */
    public static String hindi_strings = "{\n" +
            "\t\"Login with Google\": \"Google से लॉगिन करें\",\n" +
            "\t\"Note: Your quote is lower than because certain tests were\\nfailed or skipped\": \"नोट: कुछ परीक्षण थे क्योंकि आपकी बोली से कम है\\n\u00a0विफल या छोड़ दिया गया (आपके उद्धरण से कम है क्योंकि कुछ परीक्षण विफल या छोड़ दिए गए थे )\",\n" +
            "\t\"The prices offered are revised frequently as the market price\\nof the products change. The price locks offers you the same\\nprice offered to you for the next 7 days. If you place\\nthe order within next 7 days you will get this price for\\nyour product irrelevant of the current price.\": \"प्रस्तावित कीमतों को बाजार मूल्य के रूप में अक्सर संशोधित किया जाता है\\n\u00a0उत्पादों के परिवर्तन। कीमत के ताले आपको वही प्रदान करते हैं\\n\u00a0अगले 7 दिनों के लिए आपको कीमत की पेशकश की जाएगी। अगर आप जगह\\n\u00a0अगले 7 दिनों के भीतर आपको यह कीमत मिल जाएगी\\n\u00a0आपका उत्पाद मौजूदा मूल्य से अप्रासंगिक है।\",\n" +
            "\t\"How do you want the buyer to pay you?\": \"आप खरीदार को कैसे भुगतान करना चाहते हैं?\",\n" +
            "\t\"I want to donate RM\": \"मैं दान देना चाहता हूं ₹\",\n" +
            "\t\"Enter promo code\": \"प्रचार कि नियमावली दर्ज करो\",\n" +
            "\t\"Click the items picked up.\": \"ऊपर उठाए गए आइटम पर क्लिक करें।\",\n" +
            "\t\"Please try again, Time out.\": \"कृपया पुन: प्रयास करें, समय अवधि समाप्त ।\",\n" +
            "\t\"Not found\": \"नहीं मिल रहा\",\n" +
            "\t\"Something went wrong, Please try again Later.\": \"कुछ गलत हो गया है। कृपया बाद में दोबारा प्रयास करें।\",\n" +
            "\t\"Unable to connect, might be internet issue.\": \"जुड़ने मे असमर्थ इंटरनेट समस्या हो सकती है।\",\n" +
            "\t\"Malaysia\": \"मलेशिया\",\n" +
            "\t\"India\": \"भारत\",\n" +
            "\t\"Taiwan\": \"ताइवान\",\n" +
            "\t\"Singapore\": \"सिंगापुर\",\n" +
            "\t\"Next\": \"आगे\",\n" +
            "\t\"Save\": \"सुरक्षित करे\",\n" +
            "\t\"Login with mobile number\": \"मोबाइल नंबर से लॉगिन करें\",\n" +
            "\t\"Enter mobile number\": \"मोबाइल नंबर दर्ज करें\",\n" +
            "\t\"Enter 6 digit OTP\": \"6 अंक OTP दर्ज करें\",\n" +
            "\t\"Login\": \"लॉग इन करें\",\n" +
            "\t\"Or\": \"या\",\n" +
            "\t\"Login with Facebook\": \"Facebook से लॉगिन करें\",\n" +
            "\t\"Login with Truecaller\": \"Truecaller से लॉगिन करें\",\n" +
            "\t\"or login with mobile\": \"या मोबाइल से लॉगिन करें\",\n" +
            "\t\"An OTP has been sent on\": \"एक ओटीपी भेजा गया है\",\n" +
            "\t\"Didn't Recieve yet?\": \"अभी तक प्राप्त नहीं हुआ?\",\n" +
            "\t\"Resend\": \"पुन: भेजें\",\n" +
            "\t\"Verify\": \"सत्यापित करें\",\n" +
            "\t\"Home\": \"मुख पृष्ठ\",\n" +
            "\t\"Orders\": \"आर्डर\",\n" +
            "\t\"Notifications\": \"सूचनाएं\",\n" +
            "\t\"User\": \"उपयोगकर्ता\",\n" +
            "\t\"Get quote for this device\": \"इस उपकरण के लिए उद्धरण प्राप्त करें (दर)\",\n" +
            "\t\"Run Diagonse\": \"रन डायगनसे\",\n" +
            "\t\"Sell\": \"बेचना\",\n" +
            "\t\"Notification\": \"अधिसूचना\",\n" +
            "\t\"Account\": \"लेखा\",\n" +
            "\t\"We currently don't buy this device\": \"वर्तमान में हम यह उपकरण नहीं खरीद रहे हैं\",\n" +
            "\t\"We have registered a request from you to add this phone to\\nour buying list. You will be notified as soon as we start \\npurchasing this product.\": \"हमने आपके इस फ़ोन को बेचने के अनुरोध को सूची में डाल लिया है | हमारी खरीद सूची में जैसे ही यह सम्मिलित होता है, आपको सूचित कर दिया जाएगा\",\n" +
            "\t\"Country\": \"देश\",\n" +
            "\t\"City\": \"शहर\",\n" +
            "\t\"Pincode\": \"पिन कोड\",\n" +
            "\t\"Type your city\": \"अपना शहर टाइप करें\",\n" +
            "\t\"Type your pincode\": \"अपना पिनकोड लिखें\",\n" +
            "\t\"Continue\": \"जारी रखें\",\n" +
            "\t\"Detect My City\": \"मेरे शहर का पता लगाएं\",\n" +
            "\t\"Popular Cities\": \"लोकप्रिय शहर\",\n" +
            "\t\"Other Cities\": \"अन्य शहर\",\n" +
            "\t\"Delhi\": \"दिल्ली\",\n" +
            "\t\"Hyderabad\": \"हैदराबाद\",\n" +
            "\t\"Mumbai\": \"मुंबई\",\n" +
            "\t\"Jaipur\": \"जयपुर\",\n" +
            "\t\"Search your City or Enter your Pincode\": \"अपना शहर खोजें या अपना पिनकोड दर्ज करें\",\n" +
            "\t\"Popular\": \"लोकप्रिय\",\n" +
            "\t\"Brand\": \"ब्रांड\",\n" +
            "\t\"Search by manufacturer\": \"निर्माता द्वारा खोजें\",\n" +
            "\t\"Search for your Device\": \"अपने फ़ोन के लिए खोजें\",\n" +
            "\t\"Sell Another\": \"दूसरा बेचें\",\n" +
            "\t\"Get exact quote\": \"सटीक कीमत प्राप्त करें\",\n" +
            "\t\"Your device could be worth\": \"आपके फ़ोन की कीमत हो सकती है\",\n" +
            "\t\"The price is based on your self-reported device condition.\": \"मूल्य आपके स्वयं बताई गई स्थिति पर आधारित है\",\n" +
            "\t\"Hurry, prices may drop in a few days\": \"जल्दी करें, कुछ दिनों में कीमतें गिर सकती हैं\",\n" +
            "\t\"Place order\": \"आर्डर दर्ज करें\",\n" +
            "\t\"Lock price\": \"कीमत को रोकें\",\n" +
            "\t\"Exit App\": \"ऐप से बाहर निकलें\",\n" +
            "\t\"Run InstaCash app on your\": \"InstaCash ऐप को अपने फ़ोन पर चलाएं\",\n" +
            "\t\"Send App Link to complete diagnostics\": \"टेस्टिंग को पूरा करने के लिए APP लिंक भेजें\",\n" +
            "\t\"Diagnostic Pending\": \"डायग्नोस्टिक बाकी है\",\n" +
            "\t\"Retry these test to unlock the above price\": \"उपरोक्त कीमत को अनलॉक करने के लिए इन परीक्षणों को पुनः प्रयास करें\",\n" +
            "\t\"Swipe up for details\": \"विवरण के लिए ऊपर स्वाइप करें\",\n" +
            "\t\"Swipe down close details\": \"करीब विवरण नीचे स्वाइप करें\",\n" +
            "\t\"Price Locked!\": \"कीमत बंद!\",\n" +
            "\t\"Go Home\": \"मुख्य पृष्ठ पर जाएं\",\n" +
            "\t\"Name\": \"नाम\",\n" +
            "\t\"Email Address\": \"ईमेल पता\",\n" +
            "\t\"Email\": \"ईमेल\",\n" +
            "\t\"Call\": \"कॉल\",\n" +
            "\t\"Chat\": \"चैट\",\n" +
            "\t\"Mobile Number\": \"मोबाइल नंबर\",\n" +
            "\t\"Address\": \"पता\",\n" +
            "\t\"Address line 1\": \"पता पंक्ति 1\",\n" +
            "\t\"Address line 2\": \"पता पंक्ति नं। 2\",\n" +
            "\t\"Postcode\": \"पोस्टकोड\",\n" +
            "\t\"Pick up details\": \"विवरण उठाओ\",\n" +
            "\t\"We come to you and pick up your device. We also pay you on \\nthe spot.\": \"हम आपके पास आते हैं और आपकी डिवाइस उठाते हैं। हम आपको मौके पर भुगतान भी करते हैं।\",\n" +
            "\t\"Get my location\": \"मेरा स्थान प्राप्त करें\",\n" +
            "\t\"Pickup date\": \"तारीख ले लो\",\n" +
            "\t\"Pickup time\": \"समय लेने\",\n" +
            "\t\"Summary\": \"सारांश\",\n" +
            "\t\"Select payment mode\": \"भुगतान मोड का चयन करें\",\n" +
            "\t\"Choose one payment option\": \"एक भुगतान विकल्प चुनें\",\n" +
            "\t\"Discount\": \"छूट\",\n" +
            "\t\"Total\": \"कुल\",\n" +
            "\t\"Have a promo code? Click here\": \"क्या प्रोमो कोड है? यहाँ क्लिक करें\",\n" +
            "\t\"Saved Accounts\": \"सहेजे गए खाते\",\n" +
            "\t\"Payment Methods\": \"भुगतान की विधि\",\n" +
            "\t\"Bank Transfer\": \"बैंक ट्रांसफर\",\n" +
            "\t\"Bank Branch\": \"बैंक शाखा\",\n" +
            "\t\"Wallet\": \"बटुआ\",\n" +
            "\t\"Voucher\": \"वाउचर\",\n" +
            "\t\"Payments secured by\": \"द्वारा सुरक्षित भुगतान\",\n" +
            "\t\"Payable\": \"देय\",\n" +
            "\t\"Gateway charges\": \"गेटवे शुल्क\",\n" +
            "\t\"Transfer Details\": \"ट्रांसफर विवरण\",\n" +
            "\t\"Please Enter the Details\": \"कृपया विवरण दर्ज करें\",\n" +
            "\t\"Account Holders Name\": \"खाता धारक का नाम\",\n" +
            "\t\"Bank Name\": \"बैंक का नाम\",\n" +
            "\t\"Account Number\": \"खाता संख्या\",\n" +
            "\t\"Confirm Account Number\": \"खाता संख्या की पुष्टि करें\",\n" +
            "\t\"IFSC Code\": \"IFSC कोड\",\n" +
            "\t\"UPI-Id\": \"UPI-ID\",\n" +
            "\t\"Skip\": \"छोड़ें\",\n" +
            "\t\"Proceed\": \"बढ़ना\",\n" +
            "\t\"Upload Image\": \"तस्वीर डालिये\",\n" +
            "\t\"Phone Image\": \"फ़ोन छवि\",\n" +
            "\t\"Upload your phone front image.\": \"अपनी फ़ोन की सामने वाली छवि अपलोड करें।\",\n" +
            "\t\"Upload your phone back image\": \"अपनी फ़ोन बैक छवि अपलोड करें\",\n" +
            "\t\"Bill Image\": \"बिल छवि\",\n" +
            "\t\"Upload your phone bill image\": \"अपनी फ़ोन बिल छवि अपलोड करें\",\n" +
            "\t\"Submit\": \"प्रस्तुत\",\n" +
            "\t\"Contact customer support\": \"ग्राहक समर्थन से संपर्क\",\n" +
            "\t\"Device Information\": \"डिवाइस जानकारी\",\n" +
            "\t\"Pickup Charge\": \"पिकअप चार्ज\",\n" +
            "\t\"Coupon Amount\": \"कूपन राशि\",\n" +
            "\t\"I want to donate\": \"मैं दान करना चाहता हूं\",\n" +
            "\t\"Change Amount\": \"राशि बदलें\",\n" +
            "\t\"Remove\": \"हटाएँ\",\n" +
            "\t\"Enter Amount\": \"राशी डालें\",\n" +
            "\t\"My Account\": \"मेरा खाता\",\n" +
            "\t\"My Order\": \"मेरा आदेश\",\n" +
            "\t\"History\": \"इतिहास\",\n" +
            "\t\"How it works\": \"यह काम किस प्रकार करता है\",\n" +
            "\t\"About\": \"के बारे में\",\n" +
            "\t\"Contact Us\": \"संपर्क करें\",\n" +
            "\t\"Share\": \"शेयर करें\",\n" +
            "\t\"Promoter Login\": \"प्रमोटर लॉगिन\",\n" +
            "\t\"Partner Access\": \"पार्टनर लॉगिन\",\n" +
            "\t\"Logout\": \"लॉग आउट\",\n" +
            "\t\"Pickup Mode\": \"पिक मोड\",\n" +
            "\t\"Diagnosis Mode\": \"निदान मोड\",\n" +
            "\t\"See Detail\": \"विस्तार से देखें\",\n" +
            "\t\"Close Detail\": \"विस्तार बंद करें\",\n" +
            "\t\"Please enter promo code\": \"प्रोमो कोड दर्ज करें\",\n" +
            "\t\"IMEI of new phone\": \"नए फोन का IMEI\",\n" +
            "\t\"Cancel\": \"रद्द करना\",\n" +
            "\t\"Apply\": \"लागू\",\n" +
            "\t\"Pickup Code\": \"पिक कोड\",\n" +
            "\t\"Diagnosis Code\": \"निदान कोड\",\n" +
            "\t\"Kindly enter any of the following details of the customer \\nwho wish to sell their old device and click submit\": \"ग्राहक के निम्नलिखित विवरणों में से कोई भी दर्ज करें\\nजो अपने पुराने डिवाइस को बेचना चाहते हैं और सबमिट पर क्लिक करें\",\n" +
            "\t\"Send Email\": \"ईमेल भेजें\",\n" +
            "\t\"Send SMS\": \"संदेश भेजो\",\n" +
            "\t\"Quoted Price\": \"तयशुदा मूल्य\",\n" +
            "\t\"Select The Exchange Program\": \"एक्सचेंज प्रोग्राम का चयन करें\",\n" +
            "\t\"Device Price\": \"उपकरण का दाम\",\n" +
            "\t\"Offer Amount\": \"पेशकश राशि\",\n" +
            "\t\"Logistics Charges\": \"रसद शुल्क\",\n" +
            "\t\"Payment Charges\": \"भुगतान शुल्क\",\n" +
            "\t\"Final Price\": \"अंतिम कीमत\",\n" +
            "\t\"Accept Offer\": \"प्रस्ताव स्वीकार करें\",\n" +
            "\t\"Reject\": \"अस्वीकार\",\n" +
            "\t\"See order status\": \"आदेश की स्थिति देखें\",\n" +
            "\t\"Your order has been placed successfully. Your Order ID is\": \"आपका आदेश सफलतापूर्वक रखा गया है। आपकी ऑर्डर आईडी है\",\n" +
            "\t\"Our team will get in touch with you shortly to verify the \\norder and schedule the pickup. For any queries please call\": \"ऑर्डर सत्यापित करने के लिए हमारी टीम आपसे शीघ्र ही संपर्क करेगी।\\nऔर पिक शेड्यूल करेगी । किसी भी प्रश्न के लिए कॉल करें\",\n" +
            "\t\"Now isn’t that easy? :)\": \"अब यह आसान नहीं है? :)\",\n" +
            "\t\"The next step for you is to download the app on selling \\ndevice and diagnose it, To get good price.Thanks and Good luck!\": \"आपके लिए अगला कदम बिक्री पर ऐप डाउनलोड करना है\\nडिवाइस और इसका निदान करें, अच्छी कीमत पाने के लिए। धन्यवाद और शुभकामनाएं!\",\n" +
            "\t\"Agree With Price\": \"मूल्य से सहमत हैं\",\n" +
            "\t\"Cancel The Order\": \"आदेश रद्द करें\",\n" +
            "\t\"Conditional Mismatch Found\": \"सशर्त बेमेल मिला\",\n" +
            "\t\"Old Offered Price\": \"पुराने मूल्य की पेशकश की\",\n" +
            "\t\"LIVE OFFER\": \"रहते हैं\",\n" +
            "\t\"Current Offered Price\": \"वर्तमान मूल्य की पेशकश की\",\n" +
            "\t\"Live Offer\": \"जियो ऑफर\",\n" +
            "\t\"Refresh Offer\": \"रिफ्रेश ऑफर\",\n" +
            "\t\"Please make sure to package all the Items listed above \\ncarefully and properly before dispatching it to the return center\": \"कृपया ऊपर सूचीबद्ध सभी वस्तुओं को पैकेज करना सुनिश्चित करें\\nध्यान से और ठीक से वापसी केंद्र के लिए भेजने से पहले\",\n" +
            "\t\"Please press YES Button below to accept that this device is not stolen and \\nthat the details of the device provided by you are correct to the best of \\nyour knowledge and that you've read our terms and conditions \\nand fully agree with them.\": \"कृपया स्वीकार करें कि यह उपकरण चोरी नहीं हुआ है और स्वीकार करने के लिए नीचे \\\"हाँ\\\" बटन दबाएं\\nआपके द्वारा प्रदान किए गए डिवाइस का विवरण सबसे अच्छे से सही है\\nआपका ज्ञान और आप हमारे नियमों और शर्तों को पढ़ चुके हैं\\nऔर उनसे पूरी तरह सहमत हैं।\",\n" +
            "\t\"Please Type YES here to verify\": \"कृपया सत्यापित करने के लिए यहाँ \\\"हाँ\\\" टाइप करें\",\n" +
            "\t\"Device\": \"फ़ोन\",\n" +
            "\t\"Valid Bill\": \"वैध बिल\",\n" +
            "\t\"Clear\": \"स्पष्ट\",\n" +
            "\t\"Donation amount not more then device total amount\": \"दान राशि डिवाइस की कुल राशि से अधिक नहीं.\",\n" +
            "\t\"Feed all the fields\": \"सभी फ़ील्ड भरें\",\n" +
            "\t\"Enter correct IFSC code\": \"सही IFSC कोड डालें\",\n" +
            "\t\"FAQ\": \"सामान्य प्रश्न\",\n" +
            "\t\"HOW IT WORK\": \"यह कैसे कार्य करता है\",\n" +
            "\t\"TERMS & CONDITIONS\": \"नियम एवं शर्तें\",\n" +
            "\t\"Coupon Applied\": \"कूपन लागू\",\n" +
            "\t\"Enter valid coupon code\": \"मान्य कूपन कोड दर्ज करें\",\n" +
            "\t\"This app required telephone permission to check your IMEI. \\nAllow it from app setting.\": \"इस एप्लिकेशन को आपके IMEI की जांच करने के लिए टेलीफोन की अनुमति की आवश्यकता है।\\nइसे ऐप सेटिंग से अनुमति दें।\",\n" +
            "\t\"We currently do not buy devices with Broken/Damages Screens. \\nDo you want to exit this device evaluation?\": \"हम वर्तमान में टूटी हुई / क्षतिग्रस्त स्क्रीन वाले उपकरण नहीं खरीदते हैं।\\nक्या आप इस उपकरण मूल्यांकन से बाहर निकलना चाहते हैं?\",\n" +
            "\t\"Physical Question\": \"फिजिकल प्रश्न\",\n" +
            "\t\"None of the above\": \"इनमे से कोई भी नहीं\",\n" +
            "\t\"This app required location permission\": \"इस एप्लिकेशन को स्थान की अनुमति की आवश्यकता है\",\n" +
            "\t\"Alert\": \"चेतावनी\",\n" +
            "\t\"Setting\": \"स्थापना\",\n" +
            "\t\"Please back again to quit all the test\": \"कृपया सभी परीक्षण छोड़ दें\",\n" +
            "\t\"Test cancelled by you\": \"आपके द्वारा रद्द किया गया परीक्षण\",\n" +
            "\t\"Quote\": \"उद्धरण\",\n" +
            "\t\"Device Ineligible\": \"डिवाइस अयोग्य\",\n" +
            "\t\"Enter name\": \"नाम दर्ज\",\n" +
            "\t\"Enter email-id.\": \"ईमेल-आईडी दर्ज करें।\",\n" +
            "\t\"ABOUT\": \"के बारे में\",\n" +
            "\t\"Enter valid number\": \"मान्य संख्या दर्ज करें\",\n" +
            "\t\"Enter valid email-id\": \"मान्य ईमेल-आईडी दर्ज करें\",\n" +
            "\t\"Enter address first to proceed\": \"आगे बढ़ने के लिए पहले पता दर्ज करें\",\n" +
            "\t\"Enter valid pin code\": \"मान्य पिन कोड दर्ज करें\",\n" +
            "\t\"Enter valid pin code of your selected city\": \"अपने चयनित शहर का मान्य पिन कोड दर्ज करें\",\n" +
            "\t\"Quotation-Id\": \"कोटेशन-आईडी\",\n" +
            "\t\"Order date\": \"आदेश की तारीख\",\n" +
            "\t\"Enter Device Details\": \"डिवाइस विवरण दर्ज करें\",\n" +
            "\t\"Items\": \"आइटम\",\n" +
            "\t\"Some thing wrong please try again later\": \"कुछ गलत हो गया है। कृपया बाद में दोबारा प्रयास करें\",\n" +
            "\t\"Select both the items\": \"दोनों आइटम का चयन करें\",\n" +
            "\t\"Account Number:\": \"खाता संख्या:\",\n" +
            "\t\"Payment Amount\": \"भुगतान राशि\",\n" +
            "\t\"Process Payment\": \"भुगतान की प्रक्रिया\",\n" +
            "\t\"Transaction amount\": \"लेन - देन की राशि\",\n" +
            "\t\"Complete Order\": \"आदेश पूरा\",\n" +
            "\t\"Refresh Status\": \"ताज़ा स्थिति\",\n" +
            "\t\"Enter OTP\": \"OTP दर्ज करें\",\n" +
            "\t\"Google login having some error please try alternative option\": \"कुछ त्रुटि होने पर Google लॉगिन वैकल्पिक विकल्प का प्रयास करें\",\n" +
            "\t\"Order Details\": \"ऑर्डर का विवरण\",\n" +
            "\t\"Enter Number\": \"नंबर डालें\",\n" +
            "\t\"Payment Mode\": \"भुगतान का प्रकार\",\n" +
            "\t\"Our team will contact you shortly and schedule the pickup\": \"हमारी टीम शीघ्र ही आपसे संपर्क करेगी और पिकअप को शेड्यूल करेगी\",\n" +
            "\t\"Your order has been cancelled.\": \"आपका ऑर्डर खारिज कर दिया गया है।\",\n" +
            "\t\"Please press back again to close this screen\": \"कृपया इस स्क्रीन को बंद करने के लिए फिर से दबाएं\",\n" +
            "\t\"We are not served service on entered pincode\": \"दर्ज पिनकोड पर सेवा नहीं दी जाती है\",\n" +
            "\t\"We are not served service on entered city name\": \"दर्ज शहर पर सेवा नहीं दी जाती है\",\n" +
            "\t\"Please add signature\": \"कृपया हस्ताक्षर जोड़ें\",\n" +
            "\t\"Please add at least one image to processed\": \"कृपया संसाधित करने के लिए कम से कम एक छवि जोड़ें\",\n" +
            "\t\"Select photo from gallery\": \"गैलरी से फोटो का चयन करें\",\n" +
            "\t\"Capture photo from camera\": \"कैमरे से फोटो खींचे\",\n" +
            "\t\"Upload id proof\": \"आईडी प्रूफ अपलोड करें\",\n" +
            "\t\"Please add image\": \"कृपया छवि जोड़ें\",\n" +
            "\t\"The app is now entering the pickup mode. Do you want to continues?\": \"ऐप अब पिकअप मोड में प्रवेश कर रहा है। क्या आप जारी रखना चाहते हैं?\",\n" +
            "\t\"Entering Pickup Mode\": \"पिकअप मोड में प्रवेश करना\",\n" +
            "\t\"Code not match to current phone order\": \"कोड वर्तमान फोन ऑर्डर से मेल नहीं खाता\",\n" +
            "\t\"Sell Your used smartphones at\": \"पर अपने इस्तेमाल किया स्मार्टफोन बेचें\",\n" +
            "\t\"Unable to connect, check your internet connection\": \"कनेक्ट करने में असमर्थ, अपने इंटरनेट कनेक्शन की जांच करें\",\n" +
            "\t\"Please press back again to quit all the test\": \"कृपया सभी परीक्षण छोड़ने के लिए फिर से वापस बटन दबाएं\",\n" +
            "\t\"Something want wrong, please try again later\": \"कुछ गलत हो गया है। कृपया बाद में दोबारा प्रयास करें\",\n" +
            "\t\"This app required telephone permission to check your IMEI. Allow it from app setting.\": \"इस एप्लिकेशन को आपके IMEI की जांच करने के लिए टेलीफोन की अनुमति की आवश्यकता है।\\nइसे ऐप सेटिंग से अनुमति दें।\",\n" +
            "\t\"Exit\": \"बाहर निकलें\",\n" +
            "\t\"Please press back again to close this screen.\": \"कृपया इस स्क्रीन को बंद करने के लिए वापस बटन दबाएं।\",\n" +
            "\t\"InstaCash Info\": \"InstaCash जानकारी\",\n" +
            "\t\"General Trade\": \"सामान्य व्यापार\",\n" +
            "\t\"My History\": \"मेरा इतिहास\",\n" +
            "\t\"Final Quote\": \"अंतिम उद्धरण\",\n" +
            "\t\"Conditional Mismatch\": \"सशर्त बेमेल\",\n" +
            "\t\"Offers and Promotions\": \"प्रस्ताव और प्रचार\",\n" +
            "\t\"Select Device\": \"डिवाइस का चयन करें\",\n" +
            "\t\"Select Location\": \"स्थान चुनें\",\n" +
            "\t\"Your Sign\": \"आपका हस्ताक्षर\",\n" +
            "\t\"Upload Images\": \"तस्वीर अपलोड करो\",\n" +
            "\t\"User Detail\": \"उपयोगकर्ता का विवरण\",\n" +
            "\t\"Send OTP\": \"OTP भेजें\",\n" +
            "\t\"Enter valid mobile number.\": \"वैध मोबाइल नंबर दर्ज करें।\",\n" +
            "\t\"Enter valid email-id.\": \"मान्य ईमेल-आईडी दर्ज करें।\",\n" +
            "\t\"Resume Test\": \"टेस्ट फिर से शुरू करें\",\n" +
            "\t\"Placed\": \"रखा हे\",\n" +
            "\t\"Out For Pickup\": \"पिकअप के लिए\",\n" +
            "\t\"Complete\": \"पूर्ण\",\n" +
            "\t\"Are you sure want to logout\": \"क्या आप वाकई लॉगआउट करना चाहते हैं\",\n" +
            "\t\"Find out how much cash you'll get by selling this device.\": \"पता करें कि आपको कितना कैश मिलेगा इस डिवाइस को बेचने पे.\",\n" +
            "\t\"No bargaining. No headaches.\": \"कोई सौदेबाजी नहीं। कोई सिरदर्द नहीं।\",\n" +
            "\t\"Takes 5 min. Save time.\": \"5 मिनट लगते हैं। समय बचाओ।\",\n" +
            "\t\"Get a quote from anywhere. Convenient and casual.\": \"कहीं से भी एक उद्धरण प्राप्त करें। सुविधाजनक और आकस्मिक।\",\n" +
            "\t\"Accurate and market-leading prices. Scam-free.\": \"सटीक और बाजार की अग्रणी कीमतें। घोटाले से मुक्त हो।\",\n" +
            "\t\"Got another device to sell? See how much its worth.\": \"बेचने के लिए एक और उपकरण मिला? देखें इसकी कीमत कितनी है।\",\n" +
            "\t\"Almost there. Instant cash has never been so easy..\": \"लगभग वहाँ पहुँच गया। इंस्टेंट कैश इतना आसान कभी नहीं रहा ।।\",\n" +
            "\t\"See Promotions and Offers.\": \"प्रचार और प्रस्ताव देखें।\",\n" +
            "\t\"Start from beginning.\": \"शुरू से शुरू करो।\",\n" +
            "\t\"Selling your current device!!\": \"अपने वर्तमान डिवाइस बेचे !!\",\n" +
            "\t\"Yes\": \"हाँ\",\n" +
            "\t\"No\": \"नहीं\",\n" +
            "\t\"The price stated above depends on the condition of the device.\\nA final price offer will be quoted after you run the device\\ndiagnosis.\": \"ऊपर बताई गई कीमत डिवाइस की स्थिति पर निर्भर करती है।\\nडिवाइस निदान चलाने के बाद एक अंतिम मूल्य प्रस्ताव उद्धृत किया जाएगा।\",\n" +
            "\t\"Getting an exact quote takes 5 mins. Ready to roll?\": \"एक सटीक उद्धरण प्राप्त करने में 5 मिनट लगते हैं। रोल करने के लिए तैयार?\",\n" +
            "\t\"Get Upto\": \"गेट अप\",\n" +
            "\t\"Your device is worth\": \"आपकी डिवाइस की कीमत है\",\n" +
            "\t\"Great! You have passed all the test\": \"महान! आपने सारी परीक्षा पास कर ली है\",\n" +
            "\t\"Device quoted is:\": \"उपकरण उद्धृत है:\",\n" +
            "\t\"Your details\": \"आपका विवरण\",\n" +
            "\t\"Pickup Details\": \"पिक विवरण\",\n" +
            "\t\"Donation amount not more then device total amount.\": \"दान राशि डिवाइस की कुल राशि से अधिक नहीं\",\n" +
            "\t\"Payable amount\": \"भुगतान योग्य राशि\",\n" +
            "\t\"Subtotal Amount\": \"सबटोटल राशि\",\n" +
            "\t\"Feed all the fields__1\": \"सभी फ़ील्ड भरें\",\n" +
            "\t\"Select Action\": \"कार्रवाई चुनें\",\n" +
            "\t\"Quoted Price:\": \"तयशुदा मूल्य:\",\n" +
            "\t\"Order Id:\": \"आदेश ID:\",\n" +
            "\t\"ALL\": \"सब\",\n" +
            "\t\"IN PROGRESS\": \"चालू\",\n" +
            "\t\"COMPLETED\": \"पूरा कर लिया है\",\n" +
            "\t\"Order placed\": \"आदेश रखा\",\n" +
            "\t\"In Progress\": \"चालू\",\n" +
            "\t\"Language\": \"भाषा\",\n" +
            "\t\"Entering Diagnosis Mode!\": \"डायग्नोसिस मोड में प्रवेश करना!\",\n" +
            "\t\"The app is now entering the diagnosis mode. Do you want to \\ncontinues?\": \"आवेदन अब निदान मोड में प्रवेश कर रहा है। क्या आप जारी रखना चाहते हैं?\",\n" +
            "\t\"Entering Pickup Mode!\": \"पिकअप मोड में प्रवेश!\",\n" +
            "\t\"The app is now entering the pickup mode. Do you want to \\ncontinues?\": \"एप्लिकेशन अब पिकअप मोड में प्रवेश कर रहा है। क्या आप जारी रखना चाहते हैं?\",\n" +
            "\t\"Quotation-Id:\": \"कोटेशन-ID:\",\n" +
            "\t\"Order date:\": \"आदेश की तारीख:\",\n" +
            "\t\"Get ready to be\": \"होने के लिए तैयार हो जाओ\",\n" +
            "\t\"richer!\": \"अमीर!\",\n" +
            "\t\"New Price :\": \"नया मूल्य\",\n" +
            "\t\"Payment Mode:\": \"भुगतान का प्रकार:\",\n" +
            "\t\"Payment Amount:\": \"भुगतान राशि:\",\n" +
            "\t\"Payment Code\": \"भुगतान कोड\",\n" +
            "\t\"Payment\": \"भुगतान\",\n" +
            "\t\"Transaction Id:\": \"लेनदेन आईडी:\",\n" +
            "\t\"Please add signature.\": \"कृपया हस्ताक्षर जोड़ें।\",\n" +
            "\t\"0 to 3 months\": \"0 से 3 महीने\",\n" +
            "\t\"1. Passed Test\": \"1. टेस्ट पास किया\",\n" +
            "\t\"1. Tap anywhere on screen to autofocus\": \"1. ऑटोफोकस करने के लिए स्क्रीन पर कहीं भी टैप करें\",\n" +
            "\t\"2 -3 Minor Scratches\": \"2 -3 मामूली खरोंच\",\n" +
            "\t\"2. Press capture to take a shot!\": \"2. तस्वीर लेने के लिए कैप्चर दबाएं!\",\n" +
            "\t\"2. Skipped test. Would you like to retry?\": \"2. छोड़ दिया परीक्षण। क्या आप पुनः प्रयास करना चाहेंगे?\",\n" +
            "\t\"3 to 10 months\": \"3 से 10 महीने\",\n" +
            "\t\"3. Failed test. Would you like to retry?\": \"3. असफल परीक्षण। क्या आप पुनः प्रयास करना चाहेंगे?\",\n" +
            "\t\"Almost Done!!\": \"लगभग हो गया!!\",\n" +
            "\t\"Are you retry again or skip this test\": \"क्या आप फिर से प्रयास कर रहे हैं या इस परीक्षा को छोड़ सकते हैं\",\n" +
            "\t\"Are you sure?\": \"क्या आपको यकीन है?\",\n" +
            "\t\"Area We Serve\": \"इन क्षेत्रों मैं हम सेवा करते हैं\",\n" +
            "\t\"Audio\": \"ऑडियो\",\n" +
            "\t\"Auto Rotation\": \"ऑटो रोटेशन\",\n" +
            "\t\"Auto Rotation Diagnosis\": \"ऑटो रोटेशन निदान\",\n" +
            "\t\"Autofocus\": \"ऑटोफोकस\",\n" +
            "\t\"Awesome! One last thing\": \"बहुत बढ़िया! एक अंतिम बात\",\n" +
            "\t\"Back camera image captured\": \"बैक कैमरा इमेज ले\",\n" +
            "\t\"Bank Account Number\": \"बैंक खाता संख्या\",\n" +
            "\t\"Bank Holders Name\": \"बैंक धारकों का नाम\",\n" +
            "\t\"Battery\": \"बैटरी\",\n" +
            "\t\"Battery Faulty or Very Low Battery Back up\": \"बैटरी दोषपूर्ण या बहुत कम बैटरी बैक अप\",\n" +
            "\t\"because certain tests were failed or skipped\": \"क्योंकि कुछ परीक्षण विफल या छोड़ दिए गए थे\",\n" +
            "\t\"Begin Tests\": \"टेस्ट शुरू करो\",\n" +
            "\t\"Bloated Battery\": \"फूला हुआ बैटरी\",\n" +
            "\t\"Bluetooth\": \"ब्लूटूथ\",\n" +
            "\t\"Blur\": \"धुंधलापन\",\n" +
            "\t\"Box\": \"डिब्बा\",\n" +
            "\t\"Broken\": \"टूटा हुआ\",\n" +
            "\t\"Broken Dead Pixel Liquid Mark or Does not work properly\": \"टूटी हुई खराब पिक्सेल लिक्विड मार्क या ठीक से काम नहीं करती है।\",\n" +
            "\t\"Call Function (GSM)\": \"कॉल फ़ंक्शन (जीएसएम)\",\n" +
            "\t\"Camera\": \"कैमरा\",\n" +
            "\t\"Camera Test\": \"कैमरा टेस्ट\",\n" +
            "\t\"Capture\": \"लेना\",\n" +
            "\t\"Change City\": \"शहर बदलें\",\n" +
            "\t\"Changing City Would Affect The Price Quote. Do You Want to Change the City?\": \"शहर बदलने पर मूल्य प्रभावित हो सकता हैं । क्या आप शहर को बदलना चाहते हैं ?\",\n" +
            "\t\"Charging Defect\": \"फोन चार्ज करने में असमर्थ\",\n" +
            "\t\"Charging Defect; unable to charge the phone\": \"फ़ोन चार्जिंग ख़राब; फोन चार्ज करने में असमर्थ\",\n" +
            "\t\"Charging Defect unable to charge the phone\": \"फ़ोन चार्जिंग ख़राब फोन चार्ज करने में असमर्थ\",\n" +
            "\t\"Checking Bluetooth\": \"ब्लूटूथ की जाँच हो रही हैं\",\n" +
            "\t\"Checking camera\": \"कैमरे की जाँच हो रही हैं\",\n" +
            "\t\"Checking charger\": \"चार्जर की जाँच हो रही हैं\",\n" +
            "\t\"Checking device rotation\": \"डिवाइस रोटेशन की जाँच हो रही हैं\",\n" +
            "\t\"Checking earphone\": \"इयरफ़ोन की जाँच हो रही हैं\",\n" +
            "\t\"Checking fingerprint scanner\": \"फिंगरप्रिंट स्कैनर की जाँच\",\n" +
            "\t\"Checking GPS\": \"GPS की जाँच करना\",\n" +
            "\t\"Checking hardware buttons\": \"हार्डवेयर बटन की जाँच करना\",\n" +
            "\t\"Checking Mic\": \"माइक की जाँच\",\n" +
            "\t\"Checking Network\": \"जाँच नेटवर्क\",\n" +
            "\t\"Checking NFC\": \"एनएफसी की जाँच करना\",\n" +
            "\t\"Checking proximity sensors\": \"निकटता सेंसर की जाँच करना\",\n" +
            "\t\"Checking screen calibration\": \"स्क्रीन कैलिब्रेशन की जाँच\",\n" +
            "\t\"Checking screen for white or black dot\": \"सफेद या काले डॉट के लिए स्क्रीन की जाँच\",\n" +
            "\t\"Checking speaker\": \"स्पीकर कि जाँच\",\n" +
            "\t\"Checking vibration\": \"कंपन की जाँच करना\",\n" +
            "\t\"Checking WiFi\": \"WiFi की जाँच करना\",\n" +
            "\t\"Click to start button. after that microphone will listen your voice for 4 seconds to check your microphone is working or not\": \"स्टार्ट बटन पर क्लिक करें। उसके बाद माइक्रोफोन 4 सेकंड के लिए आपकी आवाज को सुनेगा, और माइक्रोफ़ोन काम कर रहा है या नहीं ये चैक करेगा\",\n" +
            "\t\"confirm order\": \"आदेश की पुष्टि करें\",\n" +
            "\t\"Confirm verification code\": \"सत्यापन कोड की पुष्टि करें\",\n" +
            "\t\"Connectivity\": \"कनेक्टिविटी\",\n" +
            "\t\"Count how many times your phone has vibrated and then type it in the text box provided\": \"गणना करें कि आपके फोन ने कितनी बार कंपन किया है और फिर इसे दिए गए टेक्स्ट बॉक्स में टाइप करें\",\n" +
            "\t\"Cracked\": \"दरार आई हुई\",\n" +
            "\t\"Current Condition\": \"वर्तमान स्थिति\",\n" +
            "\t\"Dead Pixel\": \"खराब पिक्सेल\",\n" +
            "\t\"Dead pixel test\": \"खराब पिक्सेल परीक्षण\",\n" +
            "\t\"Dead Pixels\": \"खराब पिक्सेल\",\n" +
            "\t\"Defective\": \"दोषपूर्ण\",\n" +
            "\t\"Dented\": \"दबा हुआ\",\n" +
            "\t\"Device Battery (Faulty or Very Low Battery Back up)\": \"डिवाइस बैटरी (खराब या बहुत कम बैटरी बैकअप)\",\n" +
            "\t\"Device Body (Back Panel / Cover)\": \"डिवाइस बॉडी (बैक पैनल / कवर)\",\n" +
            "\t\"Device Body (Side & Back Cover)\": \"डिवाइस बॉडी (साइड और बैक कवर)\",\n" +
            "\t\"Device Button\": \"डिवाइस बटन\",\n" +
            "\t\"Device Condition\": \"डिवाइस की स्थिति\",\n" +
            "\t\"Device has undergone repairs\": \"डिवाइस की मरम्मत हुई है\",\n" +
            "\t\"Diagnose\": \"निदान\",\n" +
            "\t\"Diagnosis Question Flow\": \"निदान प्रश्न प्रवाह\",\n" +
            "\t\"Did you find any spot? or retry again to see spot then click out side of the popup\": \"क्या आपको कोई निशान मिला? या फिर से पुनः प्रयास करें, निशान देखने के लिए फिर पॉपअप के किनारे पर क्लिक करें\",\n" +
            "\t\"Did you see any black or white spots on the screen?\": \"क्या आपको स्क्रीन पर कोई काला या सफेद निशान दिखा है?\",\n" +
            "\t\"Discolored\": \"रंग उतरा हुआ\",\n" +
            "\t\"Display & Touch Screen\": \"डिस्प्ले और टच स्क्रीन\",\n" +
            "\t\"Display and Touch Screen\": \"डिस्प्ले और टच स्क्रीन\",\n" +
            "\t\"Do you still want to skip?\": \"क्या आप अभी भी छोड़ना चाहते हैं?\",\n" +
            "\t\"Do you want to try again?\": \"क्या आप दोबारा कोशिश करना चाहते हैं?\",\n" +
            "\t\"Does your device switch On?\": \"क्या आपका डिवाइस चालू है?\",\n" +
            "\t\"Don't Skip\": \"छोड़ना मत\",\n" +
            "\t\"Earphone\": \"ईरफ़ोन\",\n" +
            "\t\"Earphone Jack\": \"ईयरफ़ोन जैक\",\n" +
            "\t\"Earphone Jack is damaged or not-working\": \"इयरफोन जैक क्षतिग्रस्त है या काम नहीं कर रहा है\",\n" +
            "\t\"Enter Valid diagnose code\": \"मान्य डायग्नोज़ कोड दर्ज करें\",\n" +
            "\t\"Enter Valid pickup code\": \"मान्य पिकअप कोड दर्ज करें\",\n" +
            "\t\"Enter Verification Code\": \"यहां वेरिफिकेशन कोड डालें\",\n" +
            "\t\"Error\": \"ग़लती\",\n" +
            "\t\"Finger Print\": \"फिंगर प्रिंट\",\n" +
            "\t\"Fingerprint Scanner\": \"फिंगरप्रिंट स्कैनर\",\n" +
            "\t\"Fingerprint Scanner Test\": \"फिंगरप्रिंट स्कैनर टेस्ट\",\n" +
            "\t\"Fingerprint Sensor\": \"फिंगरप्रिंट सेंसर\",\n" +
            "\t\"Fingerprint Sensor Not-working\": \"फिंगरप्रिंट सेंसर काम नहीं कर रहा है\",\n" +
            "\t\"Fingerprint Sensor not-working\": \"फिंगरप्रिंट सेंसर काम नहीं कर रहा है\",\n" +
            "\t\"First, please enable fingerprint function. Then you will place your finger on the fingerprint scanner like you normally would during unlock.\": \"सबसे पहले, कृपया फिंगरप्रिंट फ़ंक्शन को सक्षम करें। फिर आप अपनी उंगली को फिंगरप्रिंट स्कैनर पर रख देंगे जैसे आप सामान्य रूप से अनलॉक के दौरान करेंगे।\",\n" +
            "\t\"Flawless\": \"निर्दोष\",\n" +
            "\t\"Follow the instructions below to complete check.\": \"पूरी जाँच के लिए नीचे दिए गए निर्देशों का पालन करें।\",\n" +
            "\t\"Free\": \"नि: शुल्क\",\n" +
            "\t\"Front Camera Check\": \"फ्रंट कैमरा चेक\",\n" +
            "\t\"Front camera image captured\": \"फ्रंट कैमरा इमेज ले\",\n" +
            "\t\"Front Or Back Camera\": \"फ्रंट या बैक कैमरा\",\n" +
            "\t\"Front Or Back Camera - Not working or faulty\": \"फ्रंट या बैक कैमरा - काम नहीं कर रहा या \u0959राब हैं\",\n" +
            "\t\"Functional\": \"कार्यात्मक\",\n" +
            "\t\"Gallery\": \"गेलरी\",\n" +
            "\t\"Get Quote\": \"दर प्राप्त करें\",\n" +
            "\t\"Get ready to smile. We’re making sure this device is selfie-ready!\": \"मुस्कुराने को तैयार हो जाओ। हम यह सुनिश्चित कर रहे हैं कि यह उपकरण स्व-तैयार है!\",\n" +
            "\t\"Ghost Touch\": \"भूत स्पर्श\",\n" +
            "\t\"Go Back\": \"वापस जाओ\",\n" +
            "\t\"GPS\": \"जीपीएस\",\n" +
            "\t\"GSM\": \"जीएसएम\",\n" +
            "\t\"GSM (Call Function) is not-working normally\": \"जीएसएम (कॉल फंक्शन) सामान्य रूप से काम नहीं कर रहा है\",\n" +
            "\t\"GSM Network\": \"जीएसएम नेटवर्क\",\n" +
            "\t\"Guide me\": \"मेरा मार्गदर्शन करो\",\n" +
            "\t\"Hard or Not Working\": \"कठोरता या काम नहीं\",\n" +
            "\t\"Hardware\": \"हार्डवेयर\",\n" +
            "\t\"Hardware Button Test\": \"हार्डवेयर बटन टेस्ट\",\n" +
            "\t\"Hardware Buttons\": \"हार्डवेयर बटन\",\n" +
            "\t\"Hardware Buttons or Keys\": \"हार्डवेयर बटन या कुंजी\",\n" +
            "\t\"Heavily Scratched\": \"भारी खरोंच\",\n" +
            "\t\"Heavy Scrarches\": \"भारी खरोंच\",\n" +
            "\t\"Heavy Scratches\": \"भारी खरोंच\",\n" +
            "\t\"Hi! You’re about to diagnose your phone to help us give you an exact quote\": \"नमस्ते! आपसे निवेदन हैं की आप अपना फ़ोन को Diagnose करे जिससे हम आपके फ़ोन का सही दर बता पाए.\",\n" +
            "\t\"Home and Power Button\": \"होम बटन और पावर बटन\",\n" +
            "\t\"How was your experience with us?\": \"आपका अनुभव हमारे साथ कैसा रहा?\",\n" +
            "\t\"Hurry, prices may drop in few days...\": \"जल्दी करो, कुछ दिनों में कीमतें गिर सकती हैं ...\",\n" +
            "\t\"I’m done\": \"समाप्त\",\n" +
            "\t\"I’m Ready\": \"प्रारंभ करे\",\n" +
            "\t\"If you skip this test there would be a substantial decline in the price offered\": \"यदि आप इस परीक्षण को छोड़ देते हैं तो प्रस्तावित मूल्य में गिरावट होगी\",\n" +
            "\t\"If you'd like to get your phone erased in front of you, please ask our executive to do a factory reset.\": \"यदि आप अपने फ़ोन का डेटा आपके सामने मिटाना चाहते हैं, तो कृपया हमारे कार्यकारी से फ़ैक्टरी रीसेट करने के लिए कहें।\",\n" +
            "\t\"Invalid IMEI\": \"अमान्य IMEI\",\n" +
            "\t\"It’s not working\": \"यह काम नहीं कर रहा है\",\n" +
            "\t\"Kindly enter any of the following details of the customer who wish to sell their old device and click submit\": \"ग्राहक के निम्नलिखित विवरणों में से किसी को भी दर्ज करें.\\nजो अपने पुराने डिवाइस को बेचना चाहते हैं और सबमिट पर क्लिक करें\",\n" +
            "\t\"Later\": \"बाद में\",\n" +
            "\t\"LCD / Screen Glass\": \"एलसीडी / स्क्रीन ग्लास\",\n" +
            "\t\"Liquid Damage\": \"तरल हानि\",\n" +
            "\t\"Loose\": \"ढीला\",\n" +
            "\t\"Main Camera (Camera Glass)\": \"मुख्य कैमरा (कैमरा ग्लास)\",\n" +
            "\t\"MIC\": \"माइक\",\n" +
            "\t\"Microphone\": \"माइक्रोफ़ोन\",\n" +
            "\t\"Microphone Not Working\": \"माइक्रोफोन काम नहीं कर रहा है\",\n" +
            "\t\"Minor Scratches\": \"हल्की खरोचें\",\n" +
            "\t\"Missing\": \"लापता\",\n" +
            "\t\"More than 10 Months\": \"10 से अधिक महीने\",\n" +
            "\t\"NFC\": \"एनएफसी\",\n" +
            "\t\"None Of These\": \"इनमें से कोई नहीं\",\n" +
            "\t\"Not Applicable\": \"लागू नहीं\",\n" +
            "\t\"Not available\": \"उपलब्ध नहीं है\",\n" +
            "\t\"Not working (Loose LCD)\": \"काम नहीं कर रहा (ढीला एलसीडी)\",\n" +
            "\t\"Note:- your Quote is lower than\": \"नोट: - आपका भाव इससे कम है\",\n" +
            "\t\"OEM / Brand warranty available?\": \"OEM / ब्रांड वारंटी उपलब्ध है?\",\n" +
            "\t\"OEM/Brand Warranty Utilized\": \"OEM / ब्रांड वारंटी उपलब्ध है?\",\n" +
            "\t\"OK\": \"ठीक है\",\n" +
            "\t\"Old Condition\": \"पुरानी स्थिति\",\n" +
            "\t\"oops,No data found\": \"ओह, कोई डेटा नहीं मिला\",\n" +
            "\t\"Order cancelled\": \"आदेश रद्द किया गया\",\n" +
            "\t\"Order Complete!\": \"आदेश पूरा!\",\n" +
            "\t\"Order Detail Summary\": \"आदेश का सारांश\",\n" +
            "\t\"Order Summary\": \"आदेश सारांश\",\n" +
            "\t\"Order Updated\": \"आदेश अपडेट\",\n" +
            "\t\"Original Charger\": \"वास्तविक चार्जर\",\n" +
            "\t\"Other Device Question Flow\": \"अन्य डिवाइस प्रश्न प्रवाह\",\n" +
            "\t\"Our team will get in touch with you shortly to verify the order and schedule the pickup. For any queries please call\": \"हमारी टीम आदेश को सत्यापित करने और पिक शेड्यूल करने के लिए शीघ्र ही आपसे संपर्क करेगी। किसी भी प्रश्न के लिए कॉल करें\",\n" +
            "\t\"Out for pickup\": \"पिकअप के लिए निकला\",\n" +
            "\t\"Payment processed!\": \"भुगतान संसाधित किया गया!\",\n" +
            "\t\"Pending Payment\": \"लंबित भुगतान\",\n" +
            "\t\"Pickup is complete now. Continue to process the payment.\": \"पिकअप अब पूरी हो गई है। भुगतान की प्रक्रिया जारी रखें।\",\n" +
            "\t\"PLACE ORDER\": \"आदेश देना\",\n" +
            "\t\"Please ask the customer to sign on the screen and press save\": \"कृपया ग्राहक से स्क्रीन पर साइन इन करें और सेव प्रेस करने के लिए कहें\",\n" +
            "\t\"Please ensure device rotation option is enabled. Press “Start’ and rotate your device as seen below\": \"कृपया सुनिश्चित करें कि डिवाइस रोटेशन विकल्प सक्षम है। नीचे दिए गए अनुसार \\\"प्रारंभ\\\" दबाएँ और अपने डिवाइस को घुमाएँ\",\n" +
            "\t\"Please Enter Your Pincode\": \"कृपया अपना पिनकोड दर्ज करें\",\n" +
            "\t\"Please make sure Bluetooth, GPS, and Wifi are enable on your device and press begin to start the tests.\": \"कृपया सुनिश्चित करें कि आपके डिवाइस पर ब्लूटूथ, जीपीएस और वाईफाई सक्षम हैं और परीक्षण शुरू करने के लिए प्रेस करें।\",\n" +
            "\t\"Please press YES Button below to accept that this device is not stolen and that the details of the device provided by you are correct to the best of your knowledge and that you've read our terms and conditions and fully agree with them.\": \"कृपया यह स्वीकार करने के लिए नीचे YES बटन दबाएं कि यह डिवाइस चोरी नहीं हुई है और आपके द्वारा प्रदान किए गए डिवाइस का विवरण आपके सर्वोत्तम ज्ञान के लिए सही है और आपने हमारे नियमों और शर्तों को पढ़ा है और उनसे पूरी तरह सहमत हैं।\",\n" +
            "\t\"Please take your SIM card out of the phone if it is present in this device.\": \"कृपया अपना सिम कार्ड फ़ोन से निकाल लें,अगर उपकरण में मौजूद है तो।\",\n" +
            "\t\"Please tell us about a few physical details of your phone\": \"कृपया हमें अपने फोन के कुछ भौतिक विवरणों के बारे में बताएं\",\n" +
            "\t\"Power/Home Button Faulty\": \"पावर / होम बटन खराब\",\n" +
            "\t\"Power/Home Button Faulty; Hard or Not Working\": \"पावर / होम बटन खराब; कठोरता या काम नहीं\",\n" +
            "\t\"Power/Home Button Faulty Hard or Not Working\": \"पावर / होम बटन खराब कठोरता या काम नहीं\",\n" +
            "\t\"Press “Start’ and follow instructions\": \"“START” बटन दबाएं और निर्देशों का पालन करें\",\n" +
            "\t\"Press “Start’ and follow instructions.\": \"“START” बटन दबाएं और निर्देशों का पालन करें\",\n" +
            "\t\"Press “Start’ and follow the path\": \"प्रारंभ दबाएँ और पथ का अनुसरण करें\",\n" +
            "\t\"Press back key\": \"BACK बटन दबाएं\",\n" +
            "\t\"Press the button below to upload image of a valid ID Proof of the customer\": \"ग्राहक के वैध आईडी प्रमाण की छवि अपलोड करने के लिए नीचे दिया गया बटन दबाएं\",\n" +
            "\t\"Press volume down button\": \"वॉल्यूम डाउन बटन दबाएं\",\n" +
            "\t\"Press volume up button\": \"वॉल्यूम अप बटन दबाएं\",\n" +
            "\t\"Product Details\": \"डिवाइस विवरण\",\n" +
            "\t\"Proximity\": \"निकटता\",\n" +
            "\t\"Proximity Test\": \"निकटता परीक्षण\",\n" +
            "\t\"Quotation\": \"दर\",\n" +
            "\t\"Resend verification code\": \"सत्यापन कोड पुनः भेजें\",\n" +
            "\t\"Retry\": \"पुन: प्रयास करें\",\n" +
            "\t\"Rotation\": \"रोटेशन\",\n" +
            "\t\"Scratched\": \"खरोंच\",\n" +
            "\t\"Screen\": \"स्क्रीन\",\n" +
            "\t\"Seems connection loss from server\": \"सर्वर से इंटरनेट कनेक्शन टूट गया हैं.\",\n" +
            "\t\"Select if applicable\": \"लागू होने पर चयन करें\",\n" +
            "\t\"Select the available accessories\": \"उपलब्ध सामान का चयन करें\",\n" +
            "\t\"Select the available original accessories\": \"उपलब्ध मूल सामान का चयन करें\",\n" +
            "\t\"Select the functional issues of your device\": \"अपने डिवाइस के कार्यात्मक मुद्दों का चयन करें\",\n" +
            "\t\"Select Your Country\": \"अपने देश का चयन करें\",\n" +
            "\t\"Select Your Language\": \"अपनी भाषा का चयन करें\",\n" +
            "\t\"Sensors\": \"सेंसर\",\n" +
            "\t\"Shaded/White Dots\": \"छायांकित / सफेद डॉट्स\",\n" +
            "\t\"Silver Frame / Bezel (Around Screen)\": \"सिल्वर फ्रेम / बेज़ल (स्क्रीन के आसपास)\",\n" +
            "\t\"Sim Card Tray Broken\": \"सिम कार्ड ट्रे टूटी हुई\",\n" +
            "\t\"Skip Test\": \"टेस्ट छोड़ें\",\n" +
            "\t\"SMS verification\": \"एसएमएस सत्यापन\",\n" +
            "\t\"Speaker\": \"स्पीकर\",\n" +
            "\t\"Speakers\": \"स्पीकर\",\n" +
            "\t\"Speakers (not working or faulty or cracked sound)\": \"स्पीकर(काम नहीं कर रहा या आवाज फटी हुई हैं )\",\n" +
            "\t\"Speakers not working faulty Or cracked sound\": \"स्पीकर(काम नहीं कर रहा या आवाज फटी हुई हैं )\",\n" +
            "\t\"Speakers not working; faulty Or cracked sound\": \"स्पीकर(काम नहीं कर रहा या आवाज फटी हुई हैं )\",\n" +
            "\t\"Speakers not working\": \"स्पीकर काम नहीं कर रहा हैं|\",\n" +
            "\t\"faulty Or cracked sound\": \"आवाज फटी हुई हैं\",\n" +
            "\t\"Start\": \"प्रारंभ\",\n" +
            "\t\"Start Back Camera Check\": \"कैमरा जाँच शुरू करें\",\n" +
            "\t\"Start Camera Check\": \"कैमरा जाँच शुरू करें\",\n" +
            "\t\"Start device condition reporting\": \"डिवाइस स्थिति बताना प्रारंभ करें\",\n" +
            "\t\"Status\": \"स्थिति\",\n" +
            "\t\"Storage\": \"भंडारण\",\n" +
            "\t\"Swipe here to process payment\": \"भुगतान संसाधित करने के लिए यहां स्वाइप करें\",\n" +
            "\t\"Test Failed\": \"परीक्षण विफल\",\n" +
            "\t\"Tests Complete!\": \"टेस्ट पूरा!\",\n" +
            "\t\"The app is now entering the diagnosis mode. Do you want to continues?\": \"एप्लिकेशन अब डायग्नो\u095b मोड में प्रवेश कर रहा है। क्या आप जारी रखना चाहते हैं?\",\n" +
            "\t\"This mode can only be run if an order has been placed for this device. If you dont have a code yet please call our customer care to get a new code\": \"यह मोड केवल तभी चलाया जा सकता है जब इस डिवाइस के लिए ऑर्डर दिया गया हो। यदि आपके पास एक कोड नहीं है तो कृपया एक नया कोड प्राप्त करने के लिए हमारे ग्राहक सेवा को कॉल करें\",\n" +
            "\t\"Torch\": \"टोर्च\",\n" +
            "\t\"Total time for test 60sec\": \"60sec परीक्षण के लिए कुल समय\",\n" +
            "\t\"Touch Screen\": \"टच स्क्रीन\",\n" +
            "\t\"unable to charge the phone\": \"फोन चार्ज करने में असमर्थ\",\n" +
            "\t\"Under Process\": \"प्रक्रिया मैं हैं\",\n" +
            "\t\"Unverified\": \"असत्यापित\",\n" +
            "\t\"USB\": \"यु एस बी\",\n" +
            "\t\"USB Slot\": \"USB खांचा\",\n" +
            "\t\"Verification Code\": \"पुष्टि संख्या\",\n" +
            "\t\"verified\": \"सत्यापित\",\n" +
            "\t\"Vibrator\": \"कंपन\",\n" +
            "\t\"Volume Button\": \"वॉल्यूम बटन\",\n" +
            "\t\"Volume Button not working\": \"वॉल्यूम बटन काम नहीं कर रहा है\",\n" +
            "\t\"Wave your hand on the device’s screen\": \"डिवाइस की स्क्रीन पर अपना हाथ घुमाये\",\n" +
            "\t\"We currently do not buy devices with Broken/Damages Screens. Do you want to exit this device evaluation?\": \"वर्तमान में हम ब्रोकन / डैमेज स्क्रीन वाले उपकरण नहीं खरीदते हैं। क्या आप इस उपकरण मूल्यांकन से बाहर निकलना चाहते हैं?\",\n" +
            "\t\"We will show you white screen with maximum brightness for 8-10 seconds. Please tell us if you see a black dot\": \"हम आपको 8-10 सेकंड के लिए अधिकतम चमक के साथ सफेद स्क्रीन दिखाएंगे। कृपया हमें बताएं कि क्या आपको ब्लैक डॉट दिखाई देता है\",\n" +
            "\t\"We’re almost there. The final thing we need from you is an honest self-report of the device condition\": \"हम बस पहुँच गए। अंतिम चीज़ जो हमें आपकी ज़रूरत है, वह डिवाइस की स्थिति की एक ईमानदार सेल्फ रिपोर्ट है\",\n" +
            "\t\"Wifi\": \"वाई - फाई\",\n" +
            "\t\"WIFI\": \"वाई - फाई\",\n" +
            "\t\"Wifi Or Bluetooth Or GPS\": \"वाईफ़ाई या ब्लूटूथ या जीपीएस\",\n" +
            "\t\"Wifi Or Bluetooth Or GPS Not Working\": \"वाईफ़ाई या ब्लूटूथ या जीपीएस काम नहीं कर रहा है\",\n" +
            "\t\"You will need your charger and earphones\": \"आपको अपने चार्जर और इयरफ़ोन की आवश्यकता होगी\",\n" +
            "\t\"Your Device Doesn't Support this Feature\": \"आपका डिवाइस इस सुविधा का समर्थन नहीं करता है\",\n" +
            "\t\"Your device passed X/X tests!\": \"आपका डिवाइस XXXX परीक्षण पारित कर दिया!\",\n" +
            "\t\"Your order has been cancelled\": \"आपका ऑर्डर खारिज कर दिया गया है\",\n" +
            "\t\"Your phone will play some numbers out loud, and then type it in the text box provided.\": \"आपका फ़ोन कुछ संख्याओं को ज़ोर से बजाएगा, और फिर उसे दिए गए टेक्स्ट बॉक्स में टाइप करें।\",\n" +
            "\t\"TRUE\": \"सच\",\n" +
            "\t\"Box with same IMEI\":\"एक ही IMEI के साथ बॉक्स\",\n" +
            "\t\"Okay\":\"ठीक है\",\n" +
            "\t\"Rejected\":\"अस्वीकृत\",\n" +
            "\t\"Model\":\"मॉडल\",\n" +
            "\t\"Android Id\":\"एंड्राइड ID\",\n" +
            "\t\"RAM\":\"रेम\",\n" +
            "\t\"ROM\":\"रोम\",\n" +
            "\t\"App Version\":\"एप्लिकेशन वर्ज़न\",\n" +
            "\t\"Android Version\":\"एंड्राइड वर्ज़न\",\n" +
            "\t\"FCM Token\":\"FCM टोकन\",\n" +
            "\t\"About Device\":\"डिवाइस के बारे में\",\n" +
            "\t\"Pacman cancelled\":\"पैकमैन रद्द\",\n" +
            "\t\"ABOUT DEVICE\":\"डिवाइस के बारे में\"\n" +
            "}";

    // Malay translation table, held as one JSON-like string.
   public static String malay_strings="{\n" +
           "\t\"Please try again, Time out.\": \"Sila cuba lagi. Masa tamat.\",\n" +
           "\t\"Not found\": \"Tak tersenarai\",\n" +
           "\t\"Something went wrong, Please try again Later.\": \"Ada yang tidak kena, sila cuba lagi.\",\n" +
           "\t\"Unable to connect, might be internet issue.\": \"Tidak boleh dilayari, mungkin masalah internet?\",\n" +
           "\t\"Malaysia\": \"Malaysia\",\n" +
           "\t\"India\": \"India\",\n" +
           "\t\"Taiwan\": \"Taiwan\",\n" +
           "\t\"Singapore\": \"Singapura\",\n" +
           "\t\"Next\": \"Seterusnya\",\n" +
           "\t\"Login with mobile number\": \"Log masuk dengan nombor telefon\",\n" +
           "\t\"Enter mobile number\": \"Masukkan nombor telefon\",\n" +
           "\t\"Enter 6 digit OTP\": \"Masukkan 6 digit OTP\",\n" +
           "\t\"Or\": \"Atau\",\n" +
           "\t\"Login with Google\": \"Daftar masuk dengan Google\",\n" +
           "\t\"Login with Facebook\": \"Daftar masuk dengan Facebook\",\n" +
           "\t\"Login with Truecaller\": \"Daftar masuk dengan Truecaller\",\n" +
           "\t\"or login with mobile\": \"Daftar masuk dengan nombor telefon\",\n" +
           "\t\"An OTP has been sent on\": \"OTP telah dihantar ke\",\n" +
           "\t\"Didn't Recieve yet?\": \"Masih belum terima?\",\n" +
           "\t\"Resend\": \"Hantar sekali lagi\",\n" +
           "\t\"Verify\": \"Pengesahan\",\n" +
           "\t\"Home\": \"Utama\",\n" +
           "\t\"Orders\": \"Pesanan\",\n" +
           "\t\"Notifications\": \"Notifikasi\",\n" +
           "\t\"User\": \"Pengguna\",\n" +
           "\t\"Get quote for this device\": \"Dapatkan harga untuk telefon ini\",\n" +
           "\t\"Run Diagonse\": \"Lakukan Diagnostik\",\n" +
           "\t\"Sell\": \"Jual\",\n" +
           "\t\"Notification\": \"Notifikasi\",\n" +
           "\t\"Account\": \"Akaun\",\n" +
           "\t\"We currently don't buy this device\": \"Peranti ini tidak diterima buat masa sekarang\",\n" +
           "\t\"We have registered a request from you to add this phone to our buying list. You will be notified as soon as we start purchasing this product.\": \"Kami telah mendaftar permintaan daripada anda untuk menambahkan telefon ini ke senarai pembelian kami.Anda akan dihubungi sekiranya model ini tersedia untuk dijual.\",\n" +
           "\t\"Country\": \"Negara\",\n" +
           "\t\"City\": \"Bandar\",\n" +
           "\t\"Pincode\": \"Poskod\",\n" +
           "\t\"Type your city\": \"Masukkan bandar\",\n" +
           "\t\"Type your pincode\": \"Masukkan poskod\",\n" +
           "\t\"Continue\": \"Teruskan\",\n" +
           "\t\"Detect My City\": \"Jejak bandar\",\n" +
           "\t\"Popular Cities\": \"Bandar terkenal\",\n" +
           "\t\"Other Cities\": \"Bandar lain\",\n" +
           "\t\"Delhi\": \"Delhi\",\n" +
           "\t\"Hyderabad\": \"Hyderabad\",\n" +
           "\t\"Mumbai\": \"Mumbai\",\n" +
           "\t\"Jaipur\": \"Jaipur\",\n" +
           "\t\"Search your City or Enter your Pincode\": \"Cari bandar atau masukkan poskod anda\",\n" +
           "\t\"Popular\": \"Terkenal\",\n" +
           "\t\"Brand\": \"Jenama\",\n" +
           "\t\"Search by manufacturer\": \"Cari mengikut pengeluar\",\n" +
           "\t\"Search for your Device\": \"Cari mengikut peranti anda\",\n" +
           "\t\"Sell Another\": \"Jual yang lain\",\n" +
           "\t\"Get exact quote\": \"Dapatkan harga sebenar\",\n" +
           "\t\"Your device could be worth\": \"Peranti anda mungkin berharga\",\n" +
           "\t\"Hurry, prices may drop in a few days\": \"Cepat! Harga akan berubah dalam masa beberapa hari, segera dapatkan harga peranti anda\",\n" +
           "\t\"Note: Your quote is lower than because certain tests were failed or skipped\": \"Nota: Harga rendah berkemungkinan peranti anda gagal dalam beberapa ujian\",\n" +
           "\t\"Lock price\": \"Kunci harga\",\n" +
           "\t\"Exit App\": \"Keluar Aplikasi\",\n" +
           "\t\"Run InstaCash app on your\": \"Muat turun aplikasi Instacash di peranti anda\",\n" +
           "\t\"Send App Link to complete diagnostics\": \"Hantar pautan aplikasi untuk melengkapkan diagnostik\",\n" +
           "\t\"Diagnostic Pending\": \"Diagnostik masih belum selesai\",\n" +
           "\t\"Retry these test to unlock the above price\": \"Cuba semula ujian ini untuk mendapatkan harga\",\n" +
           "\t\"Swipe up for details\": \"Leret ke atas untuk butiran lanjut\",\n" +
           "\t\"Swipe down close details\": \"Leret ke bawah untuk menutup\",\n" +
           "\t\"Price Locked!\": \"Harga dikunci!\",\n" +
           "\t\"The prices offered are revised frequently as the market price of the products change. The price locks offers you the same price offered to you for the next 7 days. If you place the order within next 7 days you will get this price for your product irrelevant of the current price.\": \"Harga yang ditawarkan akan sentiasa berubah mengikut harga pasaran. Anda boleh mengunci harga yang ditawarkan selama 7 hari. Sekiranya anda melakukan pesanan dalam masa 7 hari, anda akan mendapat harga yang dikunci dan tidak mengikut harga semasa.\",\n" +
           "\t\"Go Home\": \"Ke ruang utama\",\n" +
           "\t\"Name\": \"Nama\",\n" +
           "\t\"Email Address\": \"Alamat emel\",\n" +
           "\t\"Email\": \"Emel\",\n" +
           "\t\"Call\": \"Hubungi\",\n" +
           "\t\"Chat\": \"Sembang\",\n" +
           "\t\"Mobile Number\": \"Nombor telefon\",\n" +
           "\t\"Address\": \"Alamat\",\n" +
           "\t\"Address line 1\": \"Alamat 1\",\n" +
           "\t\"Address line 2\": \"Alamat 2\",\n" +
           "\t\"Postcode\": \"Poskod\",\n" +
           "\t\"Pick up details\": \"Butiran pengambilan\",\n" +
           "\t\"We come to you and pick up your device. We also pay you on the spot.\": \"Kami akan datang ke tempat anda untuk mengambil peranti dan membuat pembayaran semasa pengambilan\",\n" +
           "\t\"Get my location\": \"Dapatkan lokasi saya\",\n" +
           "\t\"Pickup date\": \"Tarikh pengambilan\",\n" +
           "\t\"Pickup time\": \"Masa pengambilan\",\n" +
           "\t\"Select payment mode\": \"Pilih mod pembayaran\",\n" +
           "\t\"Choose one payment option\": \"Pilih salah satu cara pembayaran\",\n" +
           "\t\"How do you want the buyer to pay you?\": \"Bagaimana anda mahu kami membayar anda?\",\n" +
           "\t\"Discount\": \"Diskaun\",\n" +
           "\t\"Total\": \"Jumlah\",\n" +
           "\t\"Have a promo code? Click here\": \"Ada kod promosi? Tekan sini\",\n" +
           "\t\"Saved Accounts\": \"Akaun disimpan\",\n" +
           "\t\"Payment Methods\": \"Cara pembayaran\",\n" +
           "\t\"Bank Transfer\": \"Pemindahan akaun\",\n" +
           "\t\"Bank Branch\": \"Cawangan Bank\",\n" +
           "\t\"Wallet\": \"Wallet\",\n" +
           "\t\"Voucher\": \"Baucer\",\n" +
           "\t\"Payments secured by\": \"Pembayaran dijamin oleh?\",\n" +
           "\t\"Payable\": \"Dibayar\",\n" +
           "\t\"Gateway charges\": \"Caj\",\n" +
           "\t\"Transfer Details\": \"Butiran pemindahan\",\n" +
           "\t\"Please Enter the Details\": \"Sila masukkan butiran\",\n" +
           "\t\"Account Holders Name\": \"Nama pemilik akaun\",\n" +
           "\t\"Bank Name\": \"Nama bank\",\n" +
           "\t\"Confirm Account Number\": \"Sahkan Nombor akaun\",\n" +
           "\t\"IFSC Code\": \"Kod IFSC\",\n" +
           "\t\"UPI-Id\": \"UPI-ID\",\n" +
           "\t\"Proceed\": \"Teruskan\",\n" +
           "\t\"Upload Image\": \"Muatnaik Gambar\",\n" +
           "\t\"Phone Image\": \"Gambar telefon\",\n" +
           "\t\"Upload your phone front image.\": \"Muatnaik gambar depan telefon anda\",\n" +
           "\t\"Upload your phone back image\": \"Muatnaik gambar belakang telefon anda\",\n" +
           "\t\"Bill Image\": \"Imej bil\",\n" +
           "\t\"Upload your phone bill image\": \"Muat naik imej bil telefon anda\",\n" +
           "\t\"Submit\": \"Hantar\",\n" +
           "\t\"Contact customer support\": \"Hubungi sokongan pelanggan\",\n" +
           "\t\"Device Information\": \"Maklumat/butiran peranti\",\n" +
           "\t\"Pickup Charge\": \"Caj pengambilan\",\n" +
           "\t\"Coupon Amount\": \"Jumlah kupon\",\n" +
           "\t\"I want to donate\": \"Saya mahu menderma\",\n" +
           "\t\"I want to donate RM\": \"Saya mahu menderma RM\",\n" +
           "\t\"Change Amount\": \"Tukar jumlah\",\n" +
           "\t\"Remove\": \"Buang\",\n" +
           "\t\"Enter Amount\": \"Masukkan jumlah\",\n" +
           "\t\"My Account\": \"Akaun saya\",\n" +
           "\t\"My Order\": \"Pesanan saya\",\n" +
           "\t\"History\": \"Rekod terdahulu\",\n" +
           "\t\"How it works\": \"Bagaimana ia berfungsi\",\n" +
           "\t\"About\": \"Mengenai\",\n" +
           "\t\"Contact Us\": \"Hubungi kami\",\n" +
           "\t\"Share\": \"Kongsi\",\n" +
           "\t\"Promoter Login\": \"Daftar masuk promoter\",\n" +
           "\t\"Partner Access\": \"Akses rakan kongsi\",\n" +
           "\t\"Logout\": \"Daftar keluar\",\n" +
           "\t\"Pickup Mode\": \"Mod pengambilan\",\n" +
           "\t\"Diagnosis Mode\": \"Mod diagnostik\",\n" +
           "\t\"See Detail\": \"Lihat butiran\",\n" +
           "\t\"Close Detail\": \"Tutup Butiran\",\n" +
           "\t\"Enter promo code\": \"Masukkan kod promosi\",\n" +
           "\t\"Please enter promo code\": \"Sila masukkan kod promosi\",\n" +
           "\t\"IMEI of new phone\": \"IMEI telefon terkini\",\n" +
           "\t\"Cancel\": \"Batal\",\n" +
           "\t\"Apply\": \"Memohon\",\n" +
           "\t\"Pickup Code\": \"Kod pengambilan\",\n" +
           "\t\"Diagnosis Code\": \"Kod diagnostik\",\n" +
           "\t\"Kindly enter any of the following details of the customer who wish to sell their old device and click submit\": \"Sila masukkan maklumat peribadi pelanggan yang ingin menjual peranti lama dan klik hantar\",\n" +
           "\t\"Send Email\": \"Hantar emel\",\n" +
           "\t\"Send SMS\": \"Hantar SMS\",\n" +
           "\t\"Quoted Price\": \"Harga yang disebutkan\",\n" +
           "\t\"Select The Exchange Program\": \"Pilih Program penukaran\",\n" +
           "\t\"Device Price\": \"Harga peranti\",\n" +
           "\t\"Offer Amount\": \"Jumlah tawaran\",\n" +
           "\t\"Logistics Charges\": \"Cas logistik\",\n" +
           "\t\"Payment Charges\": \"Cas pembayaran\",\n" +
           "\t\"Final Price\": \"Harga akhir\",\n" +
           "\t\"Accept Offer\": \"Terima tawaran\",\n" +
           "\t\"Reject\": \"Tolak\",\n" +
           "\t\"See order status\": \"Lihat status pesanan\",\n" +
           "\t\"Your order has been placed successfully. Your Order ID is\": \"Pesanan anda telah diterima, nombor pesanan adalah\",\n" +
           "\t\"Our team will get in touch with you shortly to verify the order and schedule the pickup. For any queries please call\": \"Kamiakan menghubungi anda untuk mengesahkan pesanan dan menyusun jadual pengambilan. Untuk sebarang pertanyaan sila hubungi\",\n" +
           "\t\"Now isn\u2019t that easy? :)\": \"Ianya mudah bukan? :)\",\n" +
           "\t\"The next step for you is to download the app on selling device and diagnose it, To get good price.Thanks and Good luck!\": \"Langkah seterusnya adalah memuat turun aplikasi pada peranti dan jalankan diagnostik untuk mendapatkan harga yang terbaik.Terima kasih dan semoga berjaya!\",\n" +
           "\t\"Agree With Price\": \"Setuju dengan harga\",\n" +
           "\t\"Cancel The Order\": \"Batalkan pesanan\",\n" +
           "\t\"Conditional Mismatch Found\": \"Keadaan tidak sepadan ditemui\",\n" +
           "\t\"Old Offered Price\": \"Harga lama yang ditawarkan\",\n" +
           "\t\"LIVE OFFER\": \"Tawaran langsung\",\n" +
           "\t\"Current Offered Price\": \"Harga tawaran semasa\",\n" +
           "\t\"Live Offer\": \"Tawaran langsung\",\n" +
           "\t\"Refresh Offer\": \"Muat semula tawaran\",\n" +
           "\t\"Click the items picked up.\": \"Klik item yang diambil\",\n" +
           "\t\"Please make sure to package all the Items listed above carefully and properly before dispatching it to the return center\": \"Sila pastikan item yang disenaraikan dibungkus dengan baik sebelum menghantarnya ke pusat pemulangan\",\n" +
           "\t\"Please press YES Button below to accept that this device is not stolen and  that the details of the device provided by you are correct to the best of  your knowledge and that you've read our terms and conditions and fully agree with them.\": \"Sila tekan butang YES di bawah untuk mengesahkan bahawa peranti ini tidak dicuri dan butiran peranti yang diberikan adalah benar serta anda telah membaca terma dan syarat kami dan bersetuju sepenuhnya.\",\n" +
           "\t\"Please Type YES here to verify\": \"Sila taip YES untuk sahkan\",\n" +
           "\t\"Device\": \"Peranti\",\n" +
           "\t\"Valid Bill\": \"Bil yang sah\",\n" +
           "\t\"Clear\": \"Jelas\",\n" +
           "\t\"Donation amount not more then device total amount\": \"Jumlah sumbangan tidak lebih dari jumlah peranti\",\n" +
           "\t\"FAQ\": \"FAQ\",\n" +
           "\t\"HOW IT WORK\": \"Bagaimana ia berfungsi\",\n" +
           "\t\"TERMS & CONDITIONS\": \"Terma & Syarat\",\n" +
           "\t\"Coupon Applied\": \"Kupon digunakan\",\n" +
           "\t\"Enter valid coupon code\": \"Masukkan kod kupon yang sah\",\n" +
           "\t\"We currently do not buy devices with Broken/Damages Screens. Do you want to exit this device evaluation?\": \"Buat masa sekarang kami tidak membeli peranti dengan kerosakan skrin/skrin pecah. Adakah anda mahu keluar dari penilaian peranti ini?\",\n" +
           "\t\"Physical Question\": \"Soalan fizikal\",\n" +
           "\t\"None of the above\": \"Tiada satu pun di atas\",\n" +
           "\t\"This app required location permission\": \"Aplikasi ini memerlukan kebenaran lokasi\",\n" +
           "\t\"Setting\": \"Tetapan\",\n" +
           "\t\"Please back again to quit all the test\": \"Sila kembali untuk menutup semua ujian\",\n" +
           "\t\"Quote\": \"Petikan / Harga\",\n" +
           "\t\"Device Ineligible\": \"Peranti tidak layak\",\n" +
           "\t\"Enter name\": \"Masukkan nama\",\n" +
           "\t\"Enter email-id.\": \"Masukkan emel-ID\",\n" +
           "\t\"ABOUT\": \"Tentang\",\n" +
           "\t\"Enter valid number\": \"Masukkan nombor yang sah\",\n" +
           "\t\"Enter valid email-id\": \"Masukkan emel-ID\",\n" +
           "\t\"Enter valid pin code\": \"Masukan kod pin yang sah\",\n" +
           "\t\"Enter valid pin code of your selected city\": \"Masukan kod pin yang sah untuk bandar yang anda pilih\",\n" +
           "\t\"Quotation-Id\": \"Sebutharga\",\n" +
           "\t\"Order date\": \"Tarikh pesanan\",\n" +
           "\t\"Items\": \"Item\",\n" +
           "\t\"Some thing wrong please try again later\": \"Sila cuba lagi\",\n" +
           "\t\"Select both the items\": \"Pilih kedua-dua item\",\n" +
           "\t\"Payment Amount\": \"Jumlah bayaran\",\n" +
           "\t\"Transaction amount\": \"Jumlah transaksi\",\n" +
           "\t\"Complete Order\": \"Pesanan lengkap\",\n" +
           "\t\"Refresh Status\": \"Muat semula status\",\n" +
           "\t\"Login\": \"Daftar masuk\",\n" +
           "\t\"Enter OTP\": \"Masukkan OTP\",\n" +
           "\t\"Google login having some error please try alternative option\": \"Daftar masuk Google tidak dibenarkan, sila cuba alternatif lain\",\n" +
           "\t\"Order Details\": \"Butiran pesanan\",\n" +
           "\t\"Enter Number\": \"Masukkan nombor\",\n" +
           "\t\"Payment Mode\": \"Mod pembayaran\",\n" +
           "\t\"Your order has been cancelled.\": \"Pesanan anda telah dibatalkan\",\n" +
           "\t\"Please press back again to close this screen\": \"Sila tekan semula sekali lagi untuk menutup skrin ini\",\n" +
           "\t\"We are not served service on entered pincode\": \"Poskod yang diberi tidak termasuk dalam kawasan perkhidmatan kami\",\n" +
           "\t\"We are not served service on entered city name\": \"Bandar yang dberi tidak termasuk dalam kawasan perkhidmatan kami\",\n" +
           "\t\"Please add signature\": \"Sila tandatangan\",\n" +
           "\t\"Please add at least one image to processed\": \"Sila tambah sekurangnya satu imej untuk di proses\",\n" +
           "\t\"Upload id proof\": \"Muatnaik bukti ID\",\n" +
           "\t\"Please add image\": \"Sila tambahkan imej\",\n" +
           "\t\"Entering Pickup Mode\": \"Memasuki Mod Pengambilan\",\n" +
           "\t\"Code not match to current phone order\": \"Kod tidak sepadan dengan pesanan telefon semasa\",\n" +
           "\t\"Sell Your used smartphones at\": \"Jual telefon pintar anda di\",\n" +
           "\t\"Unable to connect, check your internet connection\": \"Tidak dapat menyambung, periksa sambungan internet anda\",\n" +
           "\t\"Please press back again to quit all the test\": \"Sila tekan kembali untuk berhenti dari semua ujian\",\n" +
           "\t\"Something want wrong, please try again later\": \"Ada yang salah, sila cuba sebentar lagi\",\n" +
           "\t\"This app required telephone permission to check your IMEI. Allow it from app setting.\": \"Aplikasi ini memerlukan kebenaran telefon untuk memeriksa IMEI. Benarkan ia di tetapan aplikasi \",\n" +
           "\t\"Exit\": \"Kembali\",\n" +
           "\t\"Please press back again to close this screen.\": \"Sila tekan kembali untuk menutup skrin ini\",\n" +
           "\t\"InstaCash Info\": \"Maklumat InstaCash\",\n" +
           "\t\"General Trade\": \"Perdagangan Umum\",\n" +
           "\t\"My History\": \"Rekod terdahulu saya\",\n" +
           "\t\"Final Quote\": \"Harga akhir\",\n" +
           "\t\"Conditional Mismatch\": \"Ketidakcocokan bersyarat\",\n" +
           "\t\"Offers and Promotions\": \"Tawaran dan Promosi\",\n" +
           "\t\"Select Device\": \"Pilih Peranti\",\n" +
           "\t\"Select Location\": \"Pilih Lokasi\",\n" +
           "\t\"Your Sign\": \"Tandatangan anda\",\n" +
           "\t\"Upload Images\": \"Muat naik imej\",\n" +
           "\t\"User Detail\": \"Maklumat pengguna\",\n" +
           "\t\"Send OTP\": \"Hantar OTP\",\n" +
           "\t\"Enter valid mobile number.\": \"Masukkan nimbor telefon bimbit yang sah\",\n" +
           "\t\"Enter valid email-id.\": \"Masukkan email-ID yang sah\",\n" +
           "\t\"Resume Test\": \"Uji Sambung\",\n" +
           "\t\"Placed\": \"Pesanan yang telah dibuat\",\n" +
           "\t\"Out for pickup\": \"Keluar untuk pengambilan\",\n" +
           "\t\"Complete\": \"Selesai\",\n" +
           "\t\"Are you sure want to logout\": \"Adakah ada pasti mahu keluar?\",\n" +
           "\t\"Find out how much cash you'll get by selling this device.\": \"Ketahui berapa banyak wang tunai yang ada dapat dengan menjual peranti ini\",\n" +
           "\t\"No bargaining. No headaches.\": \"Tiada tawar-menawar. Tiada sakit kepala\",\n" +
           "\t\"Takes 5 min. Save time.\": \"Ambil masa 5 minit. Jimat masa\",\n" +
           "\t\"Get a quote from anywhere. Convenient and casual.\": \"Dapatkan sebut harga di mana sahaja. Nyaman dan Santai.\",\n" +
           "\t\"Accurate and market-leading prices. Scam-free.\": \"Harga tepat dan terkemuka di pasaran. Bebas penipuan\",\n" +
           "\t\"Got another device to sell? See how much its worth.\": \"Ada peranti lain untuk dijual? Lihat berapa nilainya.\",\n" +
           "\t\"Almost there. Instant cash has never been so easy..\": \"Sedikit lagi. Instacash tidak pernah semudah ini.\",\n" +
           "\t\"See Promotions and Offers.\": \"Lihat promosi dan tawaran\",\n" +
           "\t\"Start from beginning.\": \"Mula dari awal\",\n" +
           "\t\"Selling your current device!!\": \"Jual peranti anda sekarang\",\n" +
           "\t\"The price stated above depends on the condition of the device. A final price offer will be quoted after you run the device diagnosis.\": \"Harga yang ditetapkan di atas berdasarkan pada keadaan peranti. Tawaran harge akhir akan disebut setelah anda menjalankan diagnotik peranti\",\n" +
           "\t\"Getting an exact quote takes 5 mins. Ready to roll?\": \"Pengiraan petikan harga mengambil masa selama 5 minit. Adakah anda bersedia?.\",\n" +
           "\t\"Get Upto\": \"Dapatkan nilai sehingga\",\n" +
           "\t\"Great! You have passed all the test\": \"Hebat! Anda telah lulus semua ujian\",\n" +
           "\t\"Device quoted is:\": \"Peranti yang disebut adalah\",\n" +
           "\t\"Your details\": \"Maklumat anda\",\n" +
           "\t\"Pickup Details\": \"Maklumat pengambilan\",\n" +
           "\t\"Donation amount not more then device total amount.\": \"Jumlah sumbangan tidak lebih daripada jumlah keseluruhan peranti\",\n" +
           "\t\"Payable amount\": \"Amaun yang perlu dibayar\",\n" +
           "\t\"Subtotal Amount\": \"Jumlah amaun\",\n" +
           "\t\"Enter correct IFSC code\": \"Masukkan kod IPSC yang betul\",\n" +
           "\t\"Feed all the fields\": \"Isikan semua tempat kosong\",\n" +
           "\t\"Select Action\": \"Pilih tindakan\",\n" +
           "\t\"Select photo from gallery\": \"Pilih gambar dari galleri\",\n" +
           "\t\"Capture photo from camera\": \"Tangkap gambar dari kamera\",\n" +
           "\t\"Quoted Price:\": \"Harga tetapan\",\n" +
           "\t\"Order Id:\": \"Pesanan ID\",\n" +
           "\t\"ALL\": \"Semua\",\n" +
           "\t\"IN PROGRESS\": \"Dalam proges\",\n" +
           "\t\"COMPLETED\": \"Selesai\",\n" +
           "\t\"Order placed\": \"Pesanan yang telah dibuat\",\n" +
           "\t\"In Progress\": \"Dalam proges\",\n" +
           "\t\"Language\": \"Bahasa\",\n" +
           "\t\"Entering Diagnosis Mode!\": \"Memasuki Mod Diagnosis\",\n" +
           "\t\"The app is now entering the diagnosis mode. Do you want to continues?\": \"Aplikasi ini sedang memasuki mod diagnosis. Adakah anda ingin teruskan?\",\n" +
           "\t\"Entering Pickup Mode!\": \"Memasuki Mod Pengambilan\",\n" +
           "\t\"The app is now entering the pickup mode. Do you want to continues?\": \"Aplikasi ini sedang memasuki mod pengambilan. Adakah anda ingin teruskan?\",\n" +
           "\t\"Quotation-Id:\": \"Sebutharga-ID\",\n" +
           "\t\"Order date:\": \"Tarikh Pesanan\",\n" +
           "\t\"Enter Device Details\": \"Masukkan butiran peranti\",\n" +
           "\t\"Get ready to be\": \"Bersedia untuk\",\n" +
           "\t\"richer!\": \"lebih kaya\",\n" +
           "\t\"New Price :\": \"Harga baharu\",\n" +
           "\t\"Payment Mode:\": \"Kaedah pembayaran\",\n" +
           "\t\"Account Number:\": \"Nombor akaun\",\n" +
           "\t\"Payment Amount:\": \"Amaun bayaran\",\n" +
           "\t\"Process Payment\": \"Process bayaran\",\n" +
           "\t\"Payment Code\": \"Kod bayaran\",\n" +
           "\t\"Payment\": \"Bayaran\",\n" +
           "\t\"Transaction Id:\": \"ID transaksi\",\n" +
           "\t\"Please add signature.\": \"Sila tandatangan\",\n" +
           "\t\"I\u2019m Ready\": \"Sedia!\",\n" +
           "\t\"Hi! You\u2019re about to diagnose your phone to help us give you an exact quote\": \"Hai! Anda akan mendiagnosis telefon anda untuk membantu kami memberikan anda harga yang tepat\",\n" +
           "\t\"You will need your charger and earphones\": \"Anda memerlukan pengecas dan fon telinga anda\",\n" +
           "\t\"Checking screen for white or black dot\": \"Memeriksa skrin untuk titik putih atau hitam\",\n" +
           "\t\"We will show you white screen with maximum brightness for 8-10 seconds. Please tell us if you see a black dot\": \"Kami akan menunjukkan skrin putih dengan kecerahan maksimum selama 8-10 saat. Sila beritahu jika anda melihat titik hitam.\",\n" +
           "\t\"Guide me\": \"Bimbing saya\",\n" +
           "\t\"Total time for test 60sec\": \"Masa untuk ujian adalah 60 saat\",\n" +
           "\t\"Start\": \"Mula\",\n" +
           "\t\"Did you find any spot? or retry again to see spot then click out side of the popup\": \"Adakah terdapat sebarang bintik? atau cuba semula untuk melihat bintik tersebut dan klik mana-mana bahagian\",\n" +
           "\t\"Are you retry again or skip this test\": \"Ingin cuba lagi atau melangkaui ujian ini?\",\n" +
           "\t\"Checking screen calibration\": \"Memeriksa penentukuran skrin\",\n" +
           "\t\"Press \u201cStart\u2019 and follow the path\": \"Tekan \u201cMula\u2019 dan ikuti laluan\",\n" +
           "\t\"Please ensure device rotation option is enabled. Press \u201cStart\u2019 and rotate your device as seen below\": \"Sila pastikan putaran peranti telah diaktifkan. Tekan butang Mula dan putarkan peranti anda seperti yang dilihat di bawah.\",\n" +
           "\t\"Checking device rotation\": \"Memeriksa putaran peranti\",\n" +
           "\t\"It\u2019s not working\": \"Tidak berfungsi\",\n" +
           "\t\"Go Back\": \"Kembali\",\n" +
           "\t\"Checking proximity sensors\": \"Memeriksa sensor jarak dekat\",\n" +
           "\t\"Wave your hand on the device\u2019s screen\": \"Lambaikan tangan anda pada skrin peranti\",\n" +
           "\t\"Checking hardware buttons\": \"Memeriksa butang perkakas\",\n" +
           "\t\"Follow the instructions below to complete check.\": \"Ikuti arahan di bawah untuk selesaikan semakan\",\n" +
           "\t\"Press volume up button\": \"Tekan butang kelantangan atas\",\n" +
           "\t\"Press volume down button\": \"Tekan butang kelantangan bawah\",\n" +
           "\t\"Press back key\": \"Tekan butang kembali\",\n" +
           "\t\"Checking fingerprint scanner\": \"Memeriksa pengimbas cap jari\",\n" +
           "\t\"First, please enable fingerprint function. Then you will place your finger on the fingerprint scanner like you normally  would during unlock.\": \"Pertama, sila aktifkan fungsi cap jari. Kemudian letakkan jari anda pada pengimbas cap jari seperti biasa seolah-olah ingin membuka kod laluan.\",\n" +
           "\t\"Checking camera\": \"Memeriksa kamera\",\n" +
           "\t\"Get ready to smile. We\u2019re making sure this device is selfie-ready!\": \"Sedia untuk senyum. Kami memastikan peranti ini mesra swafoto!\",\n" +
           "\t\"1. Tap anywhere on screen to autofocus\": \"1. Tekan mana-mana sahaja pada skrin untuk autofokus\",\n" +
           "\t\"2. Press capture to take a shot!\": \"2. Tekan tangkapan untuk mengambil gambar!\",\n" +
           "\t\"Front Camera Check\": \"Memeriksa kamera hadapan\",\n" +
           "\t\"Start Back Camera Check\": \"Mula memeriksa kamera belakang\",\n" +
           "\t\"Capture\": \"Tangkap\",\n" +
           "\t\"Front camera image captured\": \"Imej kamera depan ditangkap\",\n" +
           "\t\"Back camera image captured\": \"Imej kamera belakang ditangkap\",\n" +
           "\t\"Checking NFC\": \"Memeriksa NFC\",\n" +
           "\t\"Press \u201cStart\u2019 and follow instructions\": \"Tekan \u201cMula\u2019 and ikuti langkah seterusnya\",\n" +
           "\t\"I\u2019m done\": \"Selesai\",\n" +
           "\t\"Checking charger\": \"Memeriksa pengecas\",\n" +
           "\t\"Press \u201cStart\u2019 and follow instructions.\": \"Tekan \u201cMula \u2019 and ikuti langkah seterusnya\",\n" +
           "\t\"Checking earphone\": \"Memeriksa fon telinga\",\n" +
           "\t\"Awesome! One last thing\": \"Hebat! Langkah terakhir\",\n" +
           "\t\"We\u2019re almost there. The final thing we need from you is an  honest self-report of the device condition\": \"Hampir selesai. Langkah terakhir kami perlukan daripada anda adalah laporan yang tepat mengenai kondisi peranti \",\n" +
           "\t\"Start device condition reporting\": \"Mulakan laporan kondisi peranti\",\n" +
           "\t\"Checking Mic\": \"Memeriksa mikrofon\",\n" +
           "\t\"Click to start button. after that microphone will listen your voice for 4 seconds to check your microphone is working or not\": \"Tekan butang mula. Mikrofon akan mendengar suara anda selama 4 saat untuk semak mikrofon berfungsi dengan baik ataupun tidak\",\n" +
           "\t\"Checking speaker\": \"Memeriksa pembesar suara\",\n" +
           "\t\"Your phone will play some numbers out loud, and then type it in the text box provided.\": \"Telefon anda akan memainkan beberapa nombor dengan kuat, sila taipkan nombor dalam kotak yang disediakan.\",\n" +
           "\t\"Checking vibration\": \"Memeriksa getaran\",\n" +
           "\t\"Count how many times your phone has vibrated and then type it in the text box provided\": \"Kira getaran yang anda rasa dan taip di dalam kotak yang disediakan\",\n" +
           "\t\"Select Your Country\": \"Pilih negara anda\",\n" +
           "\t\"Select Your Language\": \"Pilih bahasa anda\",\n" +
           "\t\"Enter address first to proceed\": \"Sila masukkan alamat untuk teruskan\",\n" +
           "\t\"Free\": \"Percuma\",\n" +
           "\t\"Alert\": \"Amaran\",\n" +
           "\t\"Skip\": \"Langkau\",\n" +
           "\t\"Retry\": \"Ulang semula\",\n" +
           "\t\"Yes\": \"Ya\",\n" +
           "\t\"Order cancelled\": \"Pesanan dibatalkan\",\n" +
           "\t\"Your order has been cancelled\": \"Pesanan anda telah dibatalkan\",\n" +
           "\t\"OK\": \"Okay\",\n" +
           "\t\"Test cancelled by you\": \"Ujian anda telah dibatalkan\",\n" +
           "\t\"Test Failed\": \"Ujian gagal\",\n" +
           "\t\"Do you want to try again?\": \"Anda ingin mencuba semula?\",\n" +
           "\t\"Are you sure?\": \"Anda yakin?\",\n" +
           "\t\"Skip Test\": \"Langkau ujian\",\n" +
           "\t\"Don't Skip\": \"Tidak langkau\",\n" +
           "\t\"If you skip this test there would be a substantial decline in the price offered\": \"Jika anda melangkau ujian ini, harga yang ditawarkan akan terjejas\",\n" +
           "\t\"1. Passed Test\": \"1. Kelulusan Ujian Diagnostik\",\n" +
           "\t\"2. Skipped test. Would you like to retry?\": \"Ujian telah dilangkau, anda ingin mencuba lagi?\",\n" +
           "\t\"3. Failed test. Would you like to retry?\": \"Ujian gagal. Adakah anda mahu mencuba lagi?\",\n" +
           "\t\"Order Updated\": \"Pesanan telah dikemaskini\",\n" +
           "\t\"Our team will contact you shortly and schedule the pickup\": \"Pihak kami akan menghubungi anda dengan segera dan menjadualkan proses pengambilan\",\n" +
           "\t\"Enter Valid pickup code\": \"Masukkan kod pengesahan pengambilan\",\n" +
           "\t\"Enter Valid diagnose code\": \"Masukkan kod pengesahan diagnosis\",\n" +
           "\t\"Connectivity\": \"Penyambungan\",\n" +
           "\t\"GSM Network\": \"Rangkaian GSM\",\n" +
           "\t\"Wifi\": \"Wifi\",\n" +
           "\t\"Bluetooth\": \"Bluetooth\",\n" +
           "\t\"Torch\": \"Lampu suluh\",\n" +
           "\t\"Microphone\": \"Mikrofon\",\n" +
           "\t\"Audio\": \"Audio\",\n" +
           "\t\"Speaker\": \"Pembesar suara\",\n" +
           "\t\"Sensors\": \"Sensor\",\n" +
           "\t\"Finger Print\": \"Pengimbas cap jari\",\n" +
           "\t\"Dead Pixel\": \"Pixel mati\",\n" +
           "\t\"Touch Screen\": \"Skrin sentuh\",\n" +
           "\t\"Hardware\": \"Perkakas\",\n" +
           "\t\"Earphone Jack\": \"Bicu fon telinga\",\n" +
           "\t\"Device Button\": \"Butang peranti\",\n" +
           "\t\"USB Slot\": \"Slot USB\",\n" +
           "\t\"Old Condition\": \"Keadaan lama\",\n" +
           "\t\"Current Condition\": \"Keadaan semasa\",\n" +
           "\t\"Summary\": \"Ringkasan\",\n" +
           "\t\"Invalid IMEI\": \"Kod IMEI tidak sah\",\n" +
           "\t\"Heavy Scratches\": \"Calar berat\",\n" +
           "\t\"Not working (Loose LCD)\": \"Tidak berfungsi (LCD longgar)\",\n" +
           "\t\"Diagnose\": \"Diagnosis\",\n" +
           "\t\"TRUE\": \"Betul\",\n" +
           "\t\"Do you still want to skip?\": \"Adakah anda ingin melangkau?\",\n" +
           "\t\"Please make sure Bluetooth, GPS, and Wifi are enable on your device and press begin to start the tests.\": \"Sila pastikan Bluetooth, GPS, dan Wifi diaktifkan pada peranti anda dan tekan mula untuk memulakan ujian\",\n" +
           "\t\"Begin Tests\": \"Ujian bermula\",\n" +
           "\t\"Hardware Button Test\": \"Ujian butang perkakas\",\n" +
           "\t\"Auto Rotation Diagnosis\": \"Diagnosis putaran auto\",\n" +
           "\t\"Proximity Test\": \"Ujian jarak dekat\",\n" +
           "\t\"Start Camera Check\": \"Mula periksaan kamera\",\n" +
           "\t\"Camera Test\": \"Ujian kamera\",\n" +
           "\t\"Fingerprint Scanner Test\": \"Ujian pengimbas cap jari\",\n" +
           "\t\"Your device passed X/X tests!\": \"Ujian XX peranti anda telah berjaya\",\n" +
           "\t\"Almost Done!!\": \"Hampir selesai!\",\n" +
           "\t\"Please tell us about a few physical details of your phone\": \"Sila nyatakan butiran fizikal peranti anda\",\n" +
           "\t\"Dead pixel test\": \"Ujian pixel mati\",\n" +
           "\t\"Did you see any black or white spots on the screen?\": \"Adakah anda notis spot hitam atau putih di skrin anda?\",\n" +
           "\t\"Press the button below to upload image of a valid ID Proof of the customer\": \"Tekan butang di bawah untuk memuat naik gambar bukti ID pelanggan yang sah\",\n" +
           "\t\"Gallery\": \"Galeri\",\n" +
           "\t\"Please ask the customer to sign on the screen and press save\": \"Sila tandatangan dan tekan simpan\",\n" +
           "\t\"Save\": \"Simpan\",\n" +
           "\t\"Order Complete!\": \"Pesanan selesai\",\n" +
           "\t\"Pickup is complete now. Continue to process the payment.\": \"Proses pengambilan selesai. Terus ke proses pembayaran\",\n" +
           "\t\"Swipe here to process payment\": \"Luncur untuk ke proses pembayaran\",\n" +
           "\t\"Verification Code\": \"Kod pengesahan\",\n" +
           "\t\"This mode can only be run if an order has been placed for this device. If you dont have a code yet please call our customer care to get a new code\": \"Mod ini hanya dapat dijalankan jika pesanan dibuat untuk peranti ini. Sekiranya anda belum mempunyai kod, sila hubungi khidmat pelanggan kami untuk mendapatkan kod baru\",\n" +
           "\t\"Enter Verification Code\": \"Masukkan kod pengesahan\",\n" +
           "\t\"Payment processed!\": \"Pembayaran telah diproses\",\n" +
           "\t\"How was your experience with us?\": \"Bagaimanakah pengalaman anda dengan kami\",\n" +
           "\t\"Please take your SIM card out of the phone if it is present in this device.\": \"Keluarkan kad SIM dari peranti anda\",\n" +
           "\t\"If you'd like to get your phone erased in front of you, please ask our executive to do a factory reset.\": \"Sekiranya anda ingin memadamkan maklumat dalam peranti anda, sila minta pihak kami untuk melakukan reset.\",\n" +
           "\t\"Change City\": \"Tukar Bandar\",\n" +
           "\t\"Status\": \"Status\",\n" +
           "\t\"Under Process\": \"Dalam proses\",\n" +
           "\t\"Pending Payment\": \"Pembayaran dalam proses\",\n" +
           "\t\"Confirm verification code\": \"Sahkan kod pengesahan\",\n" +
           "\t\"Resend verification code\": \"Hantar semula kod pengesahan\",\n" +
           "\t\"Checking Network\": \"Sedang memeriksa rangkaian\",\n" +
           "\t\"Checking Bluetooth\": \"Sedang memeriksa Bluetooth\",\n" +
           "\t\"Checking GPS\": \"Sedang memeriksa GPS\",\n" +
           "\t\"Checking WiFi\": \"Sedang memeriksa Wifi\",\n" +
           "\t\"Tests Complete!\": \"Ujian selesai\",\n" +
           "\t\"Error\": \"Ralat\",\n" +
           "\t\"confirm order\": \"Sahkan pesanan\",\n" +
           "\t\"Later\": \"Sahkan pesanan kemudian\",\n" +
           "\t\"Your Device Doesn't Support this Feature\": \"Peranti anda tidak menyokong ciri ini\",\n" +
           "\t\"Area We Serve\": \"Kawasan yang kami dilingkungi\",\n" +
           "\t\"Please Enter Your Pincode\": \"Sila masukkan poskod anda\",\n" +
           "\t\"Changing City Would Affect The Price Quote. Do You Want to Change the City?\": \"Penukaran bandar akan mempengaruhi harga. Adakah anda ingin menukar bandar?\",\n" +
           "\t\"Place order\": \"Membuat Pesanan\",\n" +
           "\t\"Place order\": \"Membuat Pesanan Di\",\n" +
           "\t\"Note:- your Quote is lower than\": \"Catatan: Petikan anda lebih rendah daripada\",\n" +
           "\t\"because certain tests were failed or skipped\": \"kerana ujian tertentu gagal atau dilangkau\",\n" +
           "\t\"oops,No data found\": \"Tiada rekod\",\n" +
           "\t\"Seems connection loss from server\": \"Kehilangan sambungan dari pelayan\",\n" +
           "\t\"Product Details\": \"Maklumat produk\",\n" +
           "\t\"Quotation\": \"Sebutharga\",\n" +
           "\t\"Your device is worth\": \"Peranti anda bernilai\",\n" +
           "\t\"The price is based on your self-reported device condition.\": \"Harga bergantung kepada keadaan peranti yang dilaporkan\",\n" +
           "\t\"Hurry, prices may drop in few days...\": \"Cepat, harga akan jatuh dalam beberapa hari\",\n" +
           "\t\"PLACE ORDER\": \"Sahkan Pesanan\",\n" +
           "\t\"Select the available accessories\": \"Pilih aksesori yang ada\",\n" +
           "\t\"Select the available original accessories\": \"Pilih aksesori asli yang ada\",\n" +
           "\t\"Device Condition\": \"Keadaan peranti\",\n" +
           "\t\"Bloated Battery\": \"Bateri kembung\",\n" +
           "\t\"Device Body (Side & Back Cover) \": \"Badan Peranti (Bahagian Samping & Belakang)\",\n" +
           "\t\"Heavy Scrarches\": \"Calar berat\",\n" +
           "\t\"Flawless\": \"Sempurna\",\n" +
           "\t\"Liquid Damage\": \"Kerosakan cecair\",\n" +
           "\t\"Ghost Touch\": \"Sentuhan diluar kawalan\",\n" +
           "\t\"Sim Card Tray Broken\": \"Bekas kad SIM pecah\",\n" +
           "\t\"Home and Power Button\": \"Butang Utama dan Power\",\n" +
           "\t\"Select the functional issues of your device\": \"Pilih masalah fungsi peranti anda\",\n" +
           "\t\"Front Or Back Camera - Not working or faulty\": \"Kamera depan & belakang - rosak / tidak berfungsi\",\n" +
           "\t\"Volume Button not working\": \"Butang kelantangan tidak berfungsi\",\n" +
           "\t\"Power/Home Button Faulty\": \"Butang power/utama rosak\",\n" +
           "\t\"Hard or Not Working\": \"Keras / Tidak berfungsi\",\n" +
           "\t\"Wifi Or Bluetooth Or GPS Not Working\": \"Wifi / Bluetooth / GPS tidak berfungsi\",\n" +
           "\t\"Charging Defect\": \"Pengecas cacat\",\n" +
           "\t\"unable to charge the phone\": \"Tidak boleh mengecas peranti\",\n" +
           "\t\"Battery Faulty or Very Low Battery Back up\": \"Bateri peranti ( Rosak atau Sandaran bateri sangat rendah)\",\n" +
           "\t\"Speakers not working faulty Or cracked sound\": \"Pembesar suara rosak / tidak berfungsi / suara tidak jelas\",\n" +
           "\t\"Microphone Not Working\": \"Mikrofon tidak berfungsi\",\n" +
           "\t\"GSM (Call Function) is not-working normally\": \"GSM tidak berfungsi\",\n" +
           "\t\"Earphone Jack is damaged or not-working\": \"Fon telinga rosak atau tidak berfungsi\",\n" +
           "\t\"Fingerprint Sensor Not-working\": \"Pengimbas cap jari tidak berfungsi\",\n" +
           "\t\"OrderDetailSummaryVC\": \"Ringkasan Perincian Pesanan\",\n" +
           "\t\"Box\": \"Kotak\",\n" +
           "\t\"Original Charger\": \"Pengecas asli\",\n" +
           "\t\"Order Summary\": \"Ringkasan pesanan\",\n" +
           "\t\"Does your device switch On?\": \"Adakah peranti anda boleh dihidupkan?\",\n" +
           "\t\"Display and Touch Screen\": \"Paparan dan skrin sentuh\",\n" +
           "\t\"Select the available original accessories__1\": \"Pilih aksesori asli yang ada\",\n" +
           "\t\"Select the functional issues of your device__1\": \"Pilih masalah fungsi peranti anda\",\n" +
           "\t\"OEM / Brand warranty available?\": \"OEM / Adakah jaminan jenama ada?\",\n" +
           "\t\"Device Body (Back Panel / Cover)\": \"Badan Peranti (Bahagian Samping & Belakang)\",\n" +
           "\t\"Hardware Buttons or Keys\": \"Butang Perkakas\",\n" +
           "\t\"Silver Frame / Bezel (Around Screen)\": \"Bingkai Perak / Bezel (Sekitar Skrin)\",\n" +
           "\t\"Main Camera (Camera Glass)\": \"Kamera utama (Kaca kamera)\",\n" +
           "\t\"Okay\": \"Okay\",\n" +
           "\t\"True\": \"Benar\",\n" +
           "\t\"3 to 10 months\": \"3 hingga 10 bulan\",\n" +
           "\t\"More than 10 Months\": \"Lebih daripada 10 bulan\",\n" +
           "\t\"2 -3 Minor Scratches\": \"2-3 calar ringan\",\n" +
           "\t\"Broken Dead Pixel Liquid Mark or Does not work properly\": \"Patah, Pixel Mati, Tanda Cecair atau Tidak berfungsi\",\n" +
           "\t\"Scratched\": \"Calar\",\n" +
           "\t\"Discolored\": \"Warna berubah\",\n" +
           "\t\"Shaded/White Dots\": \"Berlorek / Titik putih\",\n" +
           "\t\"Device has undergone repairs\": \"Peranti pernah buat pembaikan\",\n" +
           "\t\"OtherDeviceQuestionFlow\": \"Aliran soalan peranti lain\",\n" +
           "\t\"Get Quote\": \"Dapatkan sebutharga\",\n" +
           "\t\"LCD / Screen Glass\": \"LCD / Skrin\",\n" +
           "\t\"Heavily Scratched\": \"Calar berat\",\n" +
           "\t\"Front Or Back Camera\": \"Kamera depan & belakang\",\n" +
           "\t\"Defective\": \"Cacat\",\n" +
           "\t\"Functional\": \"Berfungsi\",\n" +
           "\t\"Volume Button\": \"Butang kelangtangan\",\n" +
           "\t\"Wifi Or Bluetooth Or GPS\": \"Wifi / Bluetooth / GPS\",\n" +
           "\t\"Device Battery (Faulty or Very Low Battery Back up)\": \"Bateri peranti ( Rosak atau Sandaran bateri sangat rendah)\",\n" +
           "\t\"Speakers (not working or faulty or cracked sound)\": \"Pembesar suara ( Rosak atau Tidak berfungsi atau Suara tidak jelas)\",\n" +
           "\t\"Call Function (GSM)\": \"GSM\",\n" +
           "\t\"Fingerprint Sensor\": \"Pemgimbas cap jari\",\n" +
           "\t\"Auto Rotation\": \"Putaran auto\",\n" +
           "\t\"Device Body (Side & Back Cover)\": \"Badan Peranti (Bahagian Samping & Belakang)\",\n" +
           "\t\"Minor Scratches\": \"Calar ringan\",\n" +
           "\t\"DiagnosisQuestionFlowVC\": \"Aliran Soalan Diagnosis\",\n" +
           "\t\"Power/Home Button Faulty; Hard or Not Working\": \"Butang power/utama rosak; Keras atau Tidak berfungsi\",\n" +
           "\t\"Speakers not working; faulty Or cracked sound\": \"Pembesar suara rosak; Suara tidak jelas atau Tidak berfungsi\",\n" +
           "\t\"Select if applicable\": \"Pilih jika berkenaan\",\n" +
           "\t\"0 to 3 months\": \"0 hingga 3 bulan\",\n" +
           "\t\"Not available\": \"Tiada\",\n" +
           "\t\"Cracked\": \"Retak\",\n" +
           "\t\"Broken\": \"Patah\",\n" +
           "\t\"Loose\": \"Longgar\",\n" +
           "\t\"Missing\": \"Hilang\",\n" +
           "\t\"Dented\": \"Kemek\",\n" +
           "\t\"Blur\": \"Kabur\",\n" +
           "\t\"None Of These\": \"Tiada satu pun\",\n" +
           "\t\"Not Applicable\": \"Tidak berkenaan\",\n" +
           "\t\"Charging Defect; unable to charge the phone\": \"Kecacatan mengecas; tidak dapat mengecas telefon\",\n" +
           "\t\"Display & Touch Screen\": \"Paparan dan skrin sentuh\",\n" +
           "\t\"No\": \"Tidak\",\n" +
           "\t\"SMS verification\": \"SMS pengesahan\",\n" +
           "\t\"GSM\": \"GSM\",\n" +
           "\t\"WIFI\": \"WIFI\",\n" +
           "\t\"GPS\": \"GPS\",\n" +
           "\t\"Camera\": \"Kamera\",\n" +
           "\t\"Storage\": \"Storan\",\n" +
           "\t\"Battery\": \"Bateri\",\n" +
           "\t\"Dead Pixels\": \"Pixel mati\",\n" +
           "\t\"Speakers\": \"Pembesar suara\",\n" +
           "\t\"Vibrator\": \"Getaran\",\n" +
           "\t\"Screen\": \"Skrin\",\n" +
           "\t\"MIC\": \"Mikrofon\",\n" +
           "\t\"Rotation\": \"Putaran auto\",\n" +
           "\t\"Proximity\": \"Jarak dekat\",\n" +
           "\t\"Hardware Buttons\": \"Butang Perkakas\",\n" +
           "\t\"Autofocus\": \"Autofokus\",\n" +
           "\t\"Earphone\": \"Fon telinga\",\n" +
           "\t\"USB\": \"USB\",\n" +
           "\t\"NFC\": \"NFC\",\n" +
           "\t\"Fingerprint Scanner\": \"Pengimbas cap jari\",\n" +
           "\t\"Unverified\": \"Tidak sah\",\n" +
           "\t\"verified\": \"Sah\",\n" +
           "\t\"Bank Holders Name\": \"Nama Pemegang Akaun Bank\",\n" +
           "\t\"Bank Account Number\": \"Nombor Akaun Bank\"\n" +
           "}";
}
