package in.co.renrilix.instacash.Constants;

// API key, user name, permission request codes and a large Hindi translation table kept as one JSON string.
public class Constant {

    /**
     * A public static final String set from a literal is a compile-time constant. Its value is
     * copied into every class that reads it. After changing it, those callers must be recompiled
     * as well, or they keep the old text.
     */
    public static final String API_KEY = "YOUR_API_KEY";
    /**
     * Inlined the same way as API_KEY. A reader of Constant.USER_NAME gets the literal compiled
     * into it, not a runtime read of this field.
     */
    public static final String USER_NAME = "YOUR_USER_NAME";

    /**
     * This is not final, so it is read and written at run time. It starts at 0 each time the class
     * is loaded and keeps any value written to it for as long as the process lives. Every reader
     * shares this one value.
     */
    public static int BACK_FOR_CHECK = 0;
    /**
     * Permission request code. Keep every request code in this group distinct, so a result can be
     * told apart by code alone. Reusing one would make two requests look the same. Android
     * permission request codes must be non-negative, and the support library further limits them
     * to the lower 16 bits (0..65535). Every value here fits.
     */
    public static final int PERMISSION_READ_CONTACTS = 502;
    /**
     * Distinct from 502, 222 and 501. Choose a new code that collides with none of these.
     */
    public static final int PERMISSION_LOCATION_REQUEST_CODE = 333;
    /**
     * Distinct from the other request codes in this group. Pick any new code within 0..65535.
     */
    public static final int PERMISSION_STORAGE_REQUEST_CODE = 222;
    /**
     * Lies next to PERMISSION_READ_CONTACTS (502), so the two differ by one. A handler that
     * compares codes must test for equality, not use ranges.
     */
    public static final int PERMISSION_PHONE_STATE = 501;

    /**
     * The three outcomes 1, 2 and 3 are distinct and none is 0. A plain int field that was never
     * set (default 0) therefore matches none of them. Keep 0 out of this set so the "not yet
     * known" state stays separate.
     */
    public static final int PERMISSION_YES =1;
    /**
     * Must differ from PERMISSION_YES and PERMISSION_RATIONALE, because a result is compared
     * against all three.
     */
    public static final int PERMISSION_NO =2;
    /**
     * The third of the three outcomes. It must stay distinct from 1 and 2, and not 0, for the same
     * reason as PERMISSION_YES.
     */
    public static final int PERMISSION_RATIONALE =3;

    /**
     * The entries are joined with + but are all literals, so the compiler folds them into one
     * string constant even though the field is not final. A class-file string constant is capped
     * at 65535 bytes in modified UTF-8. ASCII takes 1 byte per char, each Devanagari char takes 3,
     * and U+00A0 takes 2. For example, "भारत" is 4 chars but 12 bytes, and "या" is 2 chars but 6
     * bytes. New entries count toward that cap, so a long enough table stops compiling with
     * "constant string too long" rather than failing at run time.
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
            "\t\"Didn\\\\'t Recieve yet?\": \"अभी तक प्राप्त नहीं हुआ?\",\n" +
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
            "\t\"We currently don\\\\'t buy this device\": \"वर्तमान में हम यह उपकरण नहीं खरीद रहे हैं\",\n" +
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
            "\t\"Please press YES Button below to accept that this device is not stolen and \\nthat the details of the device provided by you are correct to the best of \\nyour knowledge and that you\\\\'ve read our terms and conditions \\nand fully agree with them.\": \"कृपया स्वीकार करें कि यह उपकरण चोरी नहीं हुआ है और स्वीकार करने के लिए नीचे \\\"हाँ\\\" बटन दबाएं\\nआपके द्वारा प्रदान किए गए डिवाइस का विवरण सबसे अच्छे से सही है\\nआपका ज्ञान और आप हमारे नियमों और शर्तों को पढ़ चुके हैं\\nऔर उनसे पूरी तरह सहमत हैं।\",\n" +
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

}
