/*
 * Part of the stand-in for the app's backend server (see Backend.java): customers, OTPs, social
 * links and login tokens, and the customer's profile.
 */
package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class Accounts {

    final Backend b;
    final Map<String, JsonObject> customers = new LinkedHashMap<>();   // userId -> customer
    final Map<String, String> tokens = new HashMap<>();                // token -> userId
    final Map<String, String> otps = new HashMap<>();                  // mobile -> pending OTP
    final Map<String, JsonObject> socialLinks = new HashMap<>();       // mobile -> pending social link
    final Map<String, JsonObject> socialProfiles = new HashMap<>();    // type:id -> last profile sent
    final Map<String, Integer> shareCounts = new HashMap<>();          // mobile -> Facebook shares
    final Map<String, JsonArray> callRequests = new HashMap<>();       // customerId -> call-backs

    Accounts(Backend b) {
        this.b = b;
    }

    JsonObject customer(Req r) {
        return customers.get(r.f("customerId"));
    }

    JsonObject customerByMobile(String mobile) {
        for (JsonObject c : customers.values()) if (s(c, "mobile").equals(mobile)) return c;
        return null;
    }
}
