/*
 * Part of the stand-in for the app's backend server (see Backend.java): customers, OTPs, social
 * links and login tokens, and the customer's profile.
 */
package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
        b.handlers.put("sendOTP", this::sendOTP);
        b.handlers.put("resendOTP", this::resendOTP);
        b.handlers.put("customerLoginOTP", this::customerLoginOTP);
        b.handlers.put("customerLogingPlus", r -> socialLogin(r, "gplus", r.f("gPlusId")));
        b.handlers.put("customerLoginFacebook", r -> socialLogin(r, "facebook", r.f("facebookId")));
        b.handlers.put("customerLoginTrueCaller", this::trueCallerLogin);
        b.handlers.put("socialMobileConnect", this::socialMobileConnect);
        b.handlers.put("userHistory", this::userHistory);
        b.handlers.put("editCustomer", this::editCustomer);
        b.handlers.put("addAlternateNumber", this::addAlternateNumber);
        b.handlers.put("fbShareCount", this::fbShareCount);
        b.handlers.put("icCallMe", this::icCallMe);
    }

    JsonObject customer(Req r) {
        return customers.get(r.f("customerId"));
    }

    JsonObject customerByMobile(String mobile) {
        for (JsonObject c : customers.values()) if (s(c, "mobile").equals(mobile)) return c;
        return null;
    }

    // ---------------------------------------------------------------- (2) login

    JsonObject sendOTP(Req r) {
        String mobile = r.f("mobile");
        if (!validMobile(mobile)) return fail("Please enter a valid mobile number");
        int length = r.f("OTPLength").matches("[4-8]") ? Integer.parseInt(r.f("OTPLength")) : 6;
        String otp = b.code(length);
        otps.put(mobile, otp);
        b.text("OTP", mobile, otp);
        return ok("OTP sent to " + mobile);
    }

    JsonObject resendOTP(Req r) {
        String mobile = r.f("mobile");
        if (!validMobile(mobile)) return fail("Please enter a valid mobile number");
        String otp = otps.get(mobile);
        if (otp == null) otps.put(mobile, otp = b.code(6));
        b.text("OTP", mobile, otp);
        return ok("OTP has been resent to " + mobile);
    }

    JsonObject customerLoginOTP(Req r) {
        String mobile = r.f("mobile");
        String otp = otps.get(mobile);
        if (r.f("otp").isEmpty()) return fail("Please enter the OTP");
        if (otp == null || !otp.equals(r.f("otp"))) return fail("Invalid OTP");
        otps.remove(mobile);
        JsonObject c = customerByMobile(mobile);
        if (c == null) c = newCustomer(mobile, "", "");
        JsonObject link = socialLinks.remove(mobile);
        if (link != null) {
            c.addProperty(s(link, "type") + "Id", s(link, "id"));
            JsonObject profile = socialProfiles.get(s(link, "type") + ":" + s(link, "id"));
            if (profile != null && s(c, "name").isEmpty()) c.addProperty("name", s(profile, "name"));
            if (profile != null && s(c, "email").isEmpty()) c.addProperty("email", s(profile, "email"));
        }
        if (!r.f("GCMId").isEmpty()) c.addProperty("GCMId", r.f("GCMId"));
        String token = b.token();
        tokens.put(token, s(c, "userId"));
        JsonObject out = ok(obj("userId", s(c, "userId"), "name", s(c, "name"), "email", s(c, "email"), "mobile", mobile));
        out.addProperty("token", token);
        out.add("partnerData", partnerData(mobile));
        return out;
    }

    JsonObject newCustomer(String mobile, String name, String email) {
        JsonObject c = obj("userId", b.newId(""), "mobile", mobile, "name", name, "email", email, "created", now());
        c.add("alternateNumbers", new JsonArray());
        customers.put(s(c, "userId"), c);
        return c;
    }

    /** The partner whose staff mobile this is, as the login reply's partnerData; {} for none. */
    JsonObject partnerData(String mobile) {
        for (JsonElement p : arr(b.data, "partners"))
            if (s(p.getAsJsonObject(), "mobile").equals(mobile))
                return obj("partnerId", s(p.getAsJsonObject(), "partnerId"), "partnerName", s(p.getAsJsonObject(), "name"));
        return new JsonObject();
    }

    JsonObject socialLogin(Req r, String type, String socialId) {
        if (socialId.isEmpty()) return fail("Social account id is required");
        socialProfiles.put(type + ":" + socialId, obj("name", r.f("name"), "email", r.f("email"),
                "profileImage", r.f("profileImage"), "profileData", r.f("profileData")));
        JsonObject c = null;
        for (JsonObject x : customers.values()) if (s(x, type + "Id").equals(socialId)) c = x;
        if (c != null) {
            if (s(c, "name").isEmpty()) c.addProperty("name", r.f("name"));
            if (s(c, "email").isEmpty()) c.addProperty("email", r.f("email"));
            return ok(obj("status", "verified", "mobile", s(c, "mobile"), "userId", s(c, "userId")));
        }
        return ok(obj("status", "unverified", "mobile", null, "userId", ""));
    }

    JsonObject trueCallerLogin(Req r) {
        String digits = r.f("phone").replaceAll("[^0-9]", "");
        if (digits.length() < 10) return fail("Truecaller number is missing");
        String mobile = digits.substring(digits.length() - 10);
        JsonObject c = customerByMobile(mobile);
        if (c == null) c = newCustomer(mobile, r.f("name"), r.f("email"));
        if (s(c, "name").isEmpty()) c.addProperty("name", r.f("name"));
        if (s(c, "email").isEmpty()) c.addProperty("email", r.f("email"));
        String token = b.token();
        tokens.put(token, s(c, "userId"));
        JsonObject out = ok(obj("userId", s(c, "userId"), "name", s(c, "name"), "email", s(c, "email"), "mobile", mobile));
        out.addProperty("token", token);
        out.add("partnerData", partnerData(mobile));
        return out;
    }

    JsonObject socialMobileConnect(Req r) {
        String mobile = r.f("mobile");
        if (!validMobile(mobile)) return fail("Please enter a valid mobile number");
        if (r.f("socialMediaId").isEmpty() || r.f("socialMediaType").isEmpty()) return fail("Social account id is required");
        socialLinks.put(mobile, obj("type", r.f("socialMediaType"), "id", r.f("socialMediaId")));
        return sendOTP(r);
    }

    // ---------------------------------------------------------------- (7) profile

    JsonObject userHistory(Req r) {
        int page = Math.max(1, r.f("page").matches("\\d+") ? Integer.parseInt(r.f("page")) : 1);
        int limit = r.f("limit").matches("\\d+") ? Integer.parseInt(r.f("limit")) : 20;
        JsonArray all = new JsonArray();
        for (JsonObject q : b.catalogue.quotations.values()) {
            if (!s(q, "mobile").equals(r.f("mobile")) || r.f("mobile").isEmpty() || !s(q, "country").equals(r.country)) continue;
            all.add(obj("orderDate", s(q, "date"), "summaryText", s(q, "summaryText"), "summary", s(q, "summaryText"),
                    "productId", s(q, "productId"), "name", s(q, "productName"), "image", s(q, "productImage"),
                    "amount", s(q, "amount")));
        }
        JsonArray out = new JsonArray();
        for (int k = all.size() - 1 - (page - 1) * limit; k >= 0 && out.size() < limit; k--) out.add(all.get(k));
        return ok(out);
    }

    JsonObject editCustomer(Req r) {
        if (b.denied(r)) return deniedReply();
        JsonObject c = customer(r);
        if (c == null) return fail("Customer not found");
        if (r.f("name").isEmpty()) return fail("Please enter your name");
        if (!r.f("email").isEmpty() && !r.f("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid email");
        c.addProperty("name", r.f("name"));
        c.addProperty("email", r.f("email"));
        return ok("Profile updated successfully");
    }

    JsonObject addAlternateNumber(Req r) {
        if (b.denied(r)) return deniedReply();
        JsonObject c = customer(r);
        if (c == null) return fail("Customer not found");
        String mobile = r.f("mobile");
        if (!validMobile(mobile)) return fail("Please enter a valid mobile number");
        JsonArray numbers = c.getAsJsonArray("alternateNumbers");
        for (JsonElement n : numbers) if (n.getAsString().equals(mobile)) return fail("This number is already added");
        if (mobile.equals(s(c, "mobile"))) return fail("This is your registered number");
        numbers.add(mobile);
        return ok("Alternate number added");
    }

    JsonObject fbShareCount(Req r) {
        if (r.f("mobile").isEmpty()) return fail("Mobile number is required");
        int count = shareCounts.merge(r.f("mobile"), 1, Integer::sum);
        JsonObject out = ok("Thank you for sharing");
        out.addProperty("shareCount", String.valueOf(count));
        return out;
    }

    JsonObject icCallMe(Req r) {
        if (b.denied(r)) return deniedReply();
        if (!validMobile(r.f("mobile"))) return fail("Please enter a valid mobile number");
        JsonElement detail = parse(r.f("deviceDetail"));
        callRequests.computeIfAbsent(r.f("customerId"), k -> new JsonArray()).add(obj("mobile", r.f("mobile"),
                "from", r.f("from"), "deviceDetail", detail == null ? r.f("deviceDetail") : detail, "date", now()));
        return ok("Thank you! Our executive will call you on " + r.f("mobile") + " shortly.");
    }
}
