/*
 * Part of the stand-in for the app's backend server (see Backend.java): orders, their items,
 * addresses, payment details, documents, codes, diagnoses and re-quotes, pickup and payment.
 */
package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Orders {

    static final String UNVERIFIED = "Unverified", VERIFIED = "Verified", PENDING_PAYMENT = "Pending Payment",
            COMPLETED = "Completed", CANCELLED = "Order cancelled";

    final Backend b;
    final Map<String, JsonObject> orders = new LinkedHashMap<>();      // orderId -> order
    final Map<String, JsonObject> items = new LinkedHashMap<>();       // orderItemId -> order item
    final Map<String, JsonArray> addresses = new LinkedHashMap<>();    // customerId -> addresses
    final Map<String, JsonObject> offers = new LinkedHashMap<>();      // manualOfferId -> manual offer

    Orders(Backend b) {
        this.b = b;
        b.handlers.put("getSpecialServices", this::getSpecialServices);
        b.handlers.put("getAddress", this::getAddress);
        b.handlers.put("deleteAddress", this::deleteAddress);
        b.handlers.put("couponCode", this::couponCode);
        b.handlers.put("getAddons", this::getAddons);
        b.handlers.put("getPaymentStructure", this::getPaymentStructure);
        b.handlers.put("getPaymentDetails", this::getPaymentDetails);
        b.handlers.put("setPaymentDetails", this::setPaymentDetails);
        b.handlers.put("orderCreate", this::orderCreate);
        b.handlers.put("uploadDocuments", this::uploadDocuments);
        b.handlers.put("addOrderFeedback", this::addOrderFeedback);
        b.handlers.put("getDropOffPartners", this::getDropOffPartners);
        b.handlers.put("getPacman", this::getPacman);
        b.handlers.put("orderList", this::orderList);
        b.handlers.put("orderStatus", this::orderStatus);
        b.handlers.put("orderCancel", this::orderCancel);
        b.handlers.put("appModeCode", this::appModeCode);
        b.handlers.put("storeDiagnosisData", this::storeDiagnosisData);
        b.handlers.put("orderItemMismatch", this::orderItemMismatch);
        b.handlers.put("getMOfferData", this::getMOfferData);
        b.handlers.put("updateOfferStatus", this::updateOfferStatus);
        b.handlers.put("productReQuoteonPickup", this::productReQuoteonPickup);
        b.handlers.put("productReQuote", this::productReQuote);
        b.handlers.put("pickupDeclaration", this::pickupDeclaration);
        b.handlers.put("pickupComplete", this::pickupComplete);
        b.handlers.put("paymentProcess", this::paymentProcess);
    }

    JsonObject order(String idOrReference) {
        for (JsonObject o : orders.values())
            if (s(o, "orderId").equals(idOrReference) || s(o, "referenceNumber").equalsIgnoreCase(idOrReference)) return o;
        return null;
    }

    static boolean open(JsonObject item) {
        return !s(item, "status").equals(CANCELLED) && !s(item, "status").equals(COMPLETED);
    }

    static JsonObject paymentMode(Req r, String typeCode) {
        for (JsonElement m : arr(r.cat, "paymentModes"))
            if (s(m.getAsJsonObject(), "typeCode").equalsIgnoreCase(typeCode)) return m.getAsJsonObject();
        return null;
    }

    /** A payment mode's form, "label" -> [type, mandatory, prefill, options|html], prefilled from saved details. */
    static JsonElement structure(Req r, String typeCode, JsonObject saved) {
        JsonObject s = r.cat.getAsJsonObject("paymentStructures").getAsJsonObject(typeCode.toUpperCase());
        if (s == null) return new JsonPrimitive("");
        s = s.deepCopy();
        for (Map.Entry<String, JsonElement> e : s.entrySet())
            if (saved != null && saved.has(e.getKey())) e.getValue().getAsJsonArray().set(2, saved.get(e.getKey()));
        return s;
    }

    /** Whether a payment mode's form has fields to fill that the saved details leave empty. */
    static boolean detailsMissing(Req r, String typeCode, JsonObject saved) {
        JsonElement s = structure(r, typeCode, saved);
        if (!s.isJsonObject()) return false;
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject().entrySet()) {
            JsonArray f = e.getValue().getAsJsonArray();
            if (!f.get(0).getAsString().equals("html") && f.get(1).getAsString().equals("1") && f.get(2).getAsString().isEmpty())
                return true;
        }
        return false;
    }

    /** A coupon's amount for a quote, or -1 when it does not apply. */
    int coupon(Req r, String code, int quote, String productId) {
        JsonObject c = r.cat.getAsJsonObject("coupons").getAsJsonObject(code.toUpperCase());
        if (c == null && r.country.equals("in"))
            for (JsonElement p : arr(b.data, "promoters"))
                if (s(p.getAsJsonObject(), "couponCode").equalsIgnoreCase(code)) c = p.getAsJsonObject();
        if (c == null || quote < i(c, "minQuote")) return -1;
        if (c.has("products")) {
            boolean found = false;
            for (JsonElement p : arr(c, "products")) found |= p.getAsString().equals(productId);
            if (!found) return -1;
        }
        return i(c, "amount");
    }

    // ---------------------------------------------------------------- (5) orders

    JsonObject getSpecialServices(Req r) {
        JsonObject c = b.catalogue.cityByPincode(r, r.f("pincode"));
        if (c == null) return fail("Sorry, we do not serve this postcode yet");
        JsonArray cities = new JsonArray();
        cities.add(obj("cityId", s(c, "id"), "cityName", s(c, "city")));
        JsonArray modes = new JsonArray();
        JsonArray types = arr(c, "collectionModes");
        if (types.size() == 0) types.add("1");
        for (JsonElement t : types) modes.add(obj("type", t.getAsString()));
        JsonObject out = ok(cities);
        out.add("collectionMode", modes);
        return out;
    }

    JsonObject getAddress(Req r) {
        if (b.denied(r)) return deniedReply();
        if (b.accounts.customer(r) == null) return fail("Customer not found");
        return ok(addresses.getOrDefault(r.f("customerId"), new JsonArray()).deepCopy());
    }

    JsonObject deleteAddress(Req r) {
        for (JsonArray list : addresses.values())
            for (JsonElement a : list)
                if (s(a.getAsJsonObject(), "addressId").equals(r.f("addressId"))) {
                    list.remove(a);
                    return ok("Address deleted");
                }
        return fail("Address not found");
    }

    JsonObject couponCode(Req r) {
        JsonObject q = b.catalogue.quotations.get(r.f("quotationId"));
        int quote = q != null ? i(q, "amount") : r.n("productQuote");
        int amount = r.f("couponCode").isEmpty() ? -1 : coupon(r, r.f("couponCode"), quote, q != null ? s(q, "productId") : r.f("productId"));
        if (amount < 0) return fail("Please enter a valid coupon code");
        if (q != null) {
            q.addProperty("couponCode", r.f("couponCode").toUpperCase());
            q.addProperty("couponAmount", amount);
        }
        return ok(obj("amount", amount, "couponCode", r.f("couponCode").toUpperCase()));
    }

    JsonObject getAddons(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(r.cat, "addons")) {
            JsonObject a = e.getAsJsonObject();
            out.add(obj("id", s(a, "id"), "name", s(a, "name"), "logo", s(a, "logo"), "text", s(a, "text")));
        }
        return ok(out);
    }

    JsonObject getPaymentStructure(Req r) {
        if (paymentMode(r, r.f("paymentCode")) == null) return fail("Please select a valid payment mode");
        JsonObject q = b.catalogue.quotations.get(r.f("quotationId"));
        JsonObject out = ok();
        out.add("paymentStructure", structure(r, r.f("paymentCode"), q == null ? null : q.getAsJsonObject("paymentDetails")));
        return out;
    }

    JsonObject getPaymentDetails(Req r) {
        if (b.denied(r)) return deniedReply();
        JsonObject item = items.get(r.f("orderItemId"));
        if (item == null) return fail("Order item not found");
        JsonObject out = ok();
        out.add("paymentStructure", structure(r, s(item, "paymentCode"), item.getAsJsonObject("paymentDetails")));
        return out;
    }

    JsonObject setPaymentDetails(Req r) {
        if (b.denied(r)) return deniedReply();
        boolean offer = r.f("isOffer").equals("1");
        JsonObject target = offer ? b.catalogue.quotations.get(r.f("orderItemId")) : items.get(r.f("orderItemId"));
        if (target == null) return fail(offer ? "Quotation not found" : "Order item not found");
        String code = r.f("paymentCode").isEmpty() ? s(target, "paymentCode") : r.f("paymentCode");
        if (paymentMode(r, code) == null) return fail("Please select a valid payment mode");
        JsonElement info = parse(r.f("paymentInformation"));
        if (info == null || !info.isJsonObject()) return fail("Please enter your payment details");
        JsonElement form = structure(r, code, null);
        if (form.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : form.getAsJsonObject().entrySet()) {
                JsonArray f = e.getValue().getAsJsonArray();
                String type = f.get(0).getAsString(), value = s(info.getAsJsonObject(), e.getKey());
                if (type.equals("html") || !f.get(1).getAsString().equals("1")) continue;
                if (value.isEmpty() || (type.equals("check") && !value.equals("1"))) return fail(e.getKey() + " is required");
                if (type.equals("number") && !value.matches("\\d+")) return fail("Please enter a valid " + e.getKey());
                if (type.equals("mobile") && !validMobile(value)) return fail("Please enter a valid " + e.getKey());
            }
        }
        target.add("paymentDetails", info);
        target.addProperty("paymentCode", code);
        if (!offer) target.addProperty("isPaymentDetailsRequired", "0");
        return ok("Payment details saved");
    }

    JsonObject orderCreate(Req r) {
        if (b.denied(r)) return deniedReply();
        JsonObject q = b.catalogue.quotations.get(r.f("quotationId"));
        if (q == null) return fail("Quotation not found, please get a new quote");
        if (!s(q, "orderId").isEmpty()) {
            JsonObject o = orders.get(s(q, "orderId"));
            return reply(o);
        }
        JsonObject customer = b.accounts.customer(r);
        if (customer == null) return fail("Please login to place the order");
        if (r.f("name").isEmpty()) return fail("Please enter your name");
        if (!validMobile(r.f("mobile"))) return fail("Please enter a valid mobile number");
        boolean dropOff = r.f("collectionMode").equals("2");
        if (r.f("address").isEmpty()) return fail(dropOff ? "Please select a drop-off partner" : "Please enter your address");
        JsonObject mode = paymentMode(r, r.f("paymentCode"));
        if (mode == null) return fail("Please select a valid payment mode");
        int quote = i(q, "amount");
        int coupon = 0;
        if (!r.f("couponCode").isEmpty()) {
            coupon = coupon(r, r.f("couponCode"), quote, s(q, "productId"));
            if (coupon < 0) return fail("Please enter a valid coupon code");
        }
        // other = {"addOn":"3,7","tradeupId":"9"}: add-ons cost, a trade-up adds its bump-up
        JsonElement other = parse(r.f("other"));
        JsonObject extras = other != null && other.isJsonObject() ? other.getAsJsonObject() : new JsonObject();
        int donation = r.n("donationAmount");
        int payable = Catalogue.payable(r, quote - i(q, "pickupCharges"), coupon, donation, s(extras, "addOn"), mode);
        for (JsonElement t : arr(mode, "tradeup"))
            if (s(t.getAsJsonObject(), "id").equals(s(extras, "tradeupId"))) payable += i(t.getAsJsonObject(), "bumpupAmount");
        JsonObject city = b.catalogue.city(r, r.f("city"));
        String cityName = city == null ? "" : s(city, "city");
        String full = dropOff ? r.f("landmark") : String.join(", ", nonEmpty(r.f("address"), r.f("landmark"), cityName, r.f("pincode")));

        String orderId = b.newId("");
        JsonObject o = obj("orderId", orderId, "referenceNumber", r.country.toUpperCase() + orderId, "country", r.country,
                "customerId", r.f("customerId"), "name", r.f("name"), "mobile", r.f("mobile"), "email", r.f("email"),
                "address", r.f("address"), "landmark", r.f("landmark"), "pincode", r.f("pincode"),
                "cityId", city == null ? r.f("city") : s(city, "id"), "cityName", cityName, "fullAddress", full,
                "orderDate", now(), "collectionMode", r.f("collectionMode"), "pacmanId", r.f("pacmanId"),
                "partnerPickupId", r.f("partnerPickupId"), "promoterId", r.f("promoterId"),
                "couponCode", r.f("couponCode").toUpperCase(), "couponAmount", coupon, "donateTo", r.f("donateTo"),
                "donationAmount", donation, "additionalInformation", r.f("additionalInformation"), "other", r.f("other"));
        o.add("documents", new JsonArray());
        String itemId = b.newId("OI");
        JsonObject saved = q.has("paymentDetails") ? q.getAsJsonObject("paymentDetails") : null;
        JsonObject item = obj("orderItemId", itemId, "orderId", orderId, "productId", s(q, "productId"),
                "productName", s(q, "productName"), "productImage", s(q, "productImage"), "quotationId", s(q, "quotationId"),
                "quoteAmount", quote, "productAmount", payable,
                "status", UNVERIFIED, "paymentCode", s(mode, "typeCode"), "paymentName", s(mode, "paymentType"),
                "diagnosisId", r.f("diagnosisId").isEmpty() ? s(q, "diagnosisId") : r.f("diagnosisId"),
                "codes", r.f("conditionString").isEmpty() ? s(q, "codes") : r.f("conditionString"),
                "summaryText", s(q, "summaryText"), "isBillRequired", s(r.cat, "isBillRequired"),
                "isPaymentDetailsRequired", detailsMissing(r, s(mode, "typeCode"), saved) ? "1" : "0",
                "utr", "", "pickupCode", b.code(6));
        if (saved != null) item.add("paymentDetails", saved);
        JsonArray itemIds = new JsonArray();
        itemIds.add(itemId);
        o.add("items", itemIds);
        orders.put(orderId, o);
        items.put(itemId, item);
        q.addProperty("orderId", orderId);
        if (r.f("isNewAddress").equals("1") && !dropOff) saveAddress(r, city, cityName, full);
        b.text("Pickup code", r.f("mobile"), s(item, "pickupCode"));
        return reply(o);
    }

    static List<String> nonEmpty(String... parts) {
        List<String> out = new ArrayList<>();
        for (String p : parts) if (!p.isEmpty()) out.add(p);
        return out;
    }

    private JsonObject reply(JsonObject o) {
        JsonObject out = ok(s(o, "referenceNumber"));
        out.addProperty("orderId", s(o, "orderId"));
        out.addProperty("itemId", arr(o, "items").get(0).getAsString());
        return out;
    }

    private void saveAddress(Req r, JsonObject city, String cityName, String full) {
        JsonArray list = addresses.computeIfAbsent(r.f("customerId"), k -> new JsonArray());
        for (JsonElement a : list) if (s(a.getAsJsonObject(), "fullAddress").equals(full)) return;
        list.add(obj("addressId", b.newId("A"), "address", r.f("address"), "landmark", r.f("landmark"),
                "pincode", r.f("pincode"), "cityId", city == null ? r.f("city") : s(city, "id"), "cityName", cityName,
                "fullAddress", full));
    }

    JsonObject uploadDocuments(Req r) {
        JsonElement data = parse(r.f("data"));
        if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) return fail("Please add at least one image");
        int added = 0;
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            JsonObject o = order(s(d, "refValue"));
            if (o == null) return fail("Order not found");
            try {
                if (Base64.getMimeDecoder().decode(s(d, "content")).length == 0) continue;
            } catch (IllegalArgumentException bad) {
                return fail("The image " + s(d, "tag") + " could not be read");
            }
            JsonArray docs = o.getAsJsonArray("documents");
            if (!docs.contains(d.get("tag"))) docs.add(s(d, "tag"));
            added++;
        }
        return added == 0 ? fail("Please add at least one image") : ok("Documents uploaded");
    }

    JsonObject addOrderFeedback(Req r) {
        JsonObject o = order(r.f("orderId"));
        if (o == null) return fail("Order not found");
        JsonElement feedback = parse(r.f("feedback"));
        if (feedback == null || !feedback.isJsonObject() || feedback.getAsJsonObject().size() == 0) return fail("Please answer the questions");
        o.add("feedback", feedback);
        return ok("Thank you for your feedback");
    }

    JsonObject dropOffPartner(Req r, String id) {
        for (JsonObject cat : b.catalogue.served(r))
            for (JsonElement p : arr(cat, "dropOffPartners"))
                if (s(p.getAsJsonObject(), "id").equals(id)) return p.getAsJsonObject();
        return null;
    }

    JsonObject getDropOffPartners(Req r) {
        JsonObject c = b.catalogue.cityByPincode(r, r.f("pincode"));
        JsonArray out = new JsonArray();
        for (JsonElement id : arr(c, "dropOffPartners")) {
            JsonObject p = dropOffPartner(r, id.getAsString()).deepCopy();
            p.remove("pacman");
            out.add(p);
        }
        return out.size() == 0 ? fail("No drop-off point near this postcode") : ok(out);
    }

    JsonObject getPacman(Req r) {
        JsonObject p = dropOffPartner(r, r.f("partnerId"));
        if (p == null || arr(p, "pacman").size() == 0) return fail("No agent available at this drop-off point");
        return ok(arr(p, "pacman").deepCopy());
    }

    JsonObject orderList(Req r) {
        if (b.denied(r)) return deniedReply();
        if (b.accounts.customer(r) == null) return fail("Customer not found");
        JsonArray out = new JsonArray();
        List<JsonObject> list = new ArrayList<>(orders.values());
        for (int k = list.size() - 1; k >= 0; k--) {
            JsonObject o = list.get(k);
            if (!s(o, "customerId").equals(r.f("customerId")) || !s(o, "country").equals(r.country)) continue;
            JsonArray its = new JsonArray();
            for (JsonElement id : arr(o, "items")) {
                JsonObject it = items.get(id.getAsString());
                its.add(obj("orderItemId", s(it, "orderItemId"), "productId", s(it, "productId"),
                        "productName", s(it, "productName"), "productImage", s(it, "productImage"),
                        "productAmount", s(it, "productAmount"), "status", s(it, "status"), "summaryText", s(it, "summaryText"),
                        "paymentName", s(it, "paymentName"), "paymentCode", s(it, "paymentCode"),
                        "isBillRequired", s(it, "isBillRequired"), "isPaymentDetailsRequired", s(it, "isPaymentDetailsRequired"),
                        "diagnosisId", s(it, "diagnosisId")));
            }
            out.add(obj("referenceNumber", s(o, "referenceNumber"), "orderId", s(o, "orderId"), "orderDate", s(o, "orderDate"),
                    "documents", o.getAsJsonArray("documents").deepCopy(), "orderItem", its));
        }
        return ok(out);
    }

    JsonObject orderStatus(Req r) {
        JsonObject o = order(r.f("orderNumber"));
        if (o == null) return fail("Order not found");
        int docsNeeded = s(r.cat, "isBillRequired").equals("1") ? 3 : 2;
        JsonArray details = new JsonArray();
        for (JsonElement id : arr(o, "items")) {
            JsonObject it = items.get(id.getAsString());
            JsonArray action = new JsonArray();
            action.add(obj("name", "payment", "value", new JsonPrimitive(s(it, "isPaymentDetailsRequired").equals("1"))));
            action.add(obj("name", "bill", "value", new JsonPrimitive(s(it, "isBillRequired").equals("1"))));
            action.add(obj("name", "documents", "value", new JsonPrimitive(arr(o, "documents").size() < docsNeeded)));
            details.add(obj("orderItemId", s(it, "orderItemId"), "productId", s(it, "productId"),
                    "productName", s(it, "productName"), "productImage", s(it, "productImage"),
                    "amount", s(it, "productAmount"), "status", s(it, "status"), "paymentMode", s(it, "paymentCode"),
                    "diagnosisId", s(it, "diagnosisId"), "action", action,
                    "paymentDetails", it.has("paymentDetails") ? it.get("paymentDetails").toString() : "", "utr", s(it, "utr")));
        }
        JsonArray out = new JsonArray();
        out.add(obj("orderId", s(o, "orderId"), "referenceNumber", s(o, "referenceNumber"), "orderDate", s(o, "orderDate"),
                "customerName", s(o, "name"), "mobile", s(o, "mobile"), "fullAddress", s(o, "fullAddress"),
                "documents", o.getAsJsonArray("documents").deepCopy(), "itemDetails", details));
        return ok(out);
    }

    JsonObject orderCancel(Req r) {
        JsonObject item = items.get(r.f("orderItemId"));
        if (item == null) return fail("Order item not found");
        if (!open(item)) return fail("This order can no longer be cancelled");
        if (r.f("type").equals("customer") && r.f("message").isEmpty()) return fail("Please tell us why you cancel");
        if (s(item, "status").equals(PENDING_PAYMENT)) return fail("The phone was already picked up");
        item.addProperty("status", CANCELLED);
        item.addProperty("cancelledBy", r.f("type"));
        item.addProperty("cancelReason", r.f("message"));
        return ok("Your order has been cancelled");
    }

    // ---------------------------------------------------------------- (6) an existing order

    /**
     * The mode updateGcmId tells the app: "6" (enter a diagnosis code) when the customer has an
     * unverified order for this device's model with no diagnosis, "2" (pickup mode) when such an
     * order is verified and waits for its pickup, else "0".
     */
    String appModeFor(Req r) {
        String mode = "0";
        for (JsonObject o : orders.values()) {
            if (r.f("customerId").isEmpty() || !s(o, "customerId").equals(r.f("customerId"))) continue;
            for (JsonElement id : arr(o, "items")) {
                JsonObject it = items.get(id.getAsString());
                JsonObject p = Catalogue.product(r, s(it, "productId"));
                boolean thisModel = false;
                for (JsonElement m : arr(p, "match"))
                    thisModel |= m.getAsString().equalsIgnoreCase(r.f("deviceName")) || m.getAsString().equalsIgnoreCase(r.f("deviceModel"));
                if (!thisModel) continue;
                if (s(it, "status").equals(UNVERIFIED) && s(it, "diagnosisId").equals("0")) return "6";
                if (s(it, "status").equals(VERIFIED)) mode = "2";
            }
        }
        return mode;
    }

    static JsonObject error(String msg) {
        JsonObject out = fail(msg);
        out.addProperty("status", "Error");
        return out;
    }

    JsonObject appModeCode(Req r) {
        if (b.denied(r)) return error(ACCESS_DENIED);
        String code = r.f("appModeCode");
        JsonObject item = null;
        if (r.f("appMode").equals("1")) {
            JsonObject o = code.isEmpty() ? null : order(code);
            if (o != null) item = items.get(arr(o, "items").get(0).getAsString());
        } else if (r.f("appMode").equals("2")) {
            for (JsonObject it : items.values()) if (!code.isEmpty() && s(it, "pickupCode").equals(code)) item = it;
        }
        if (item == null) return error("Invalid code, please check and try again");
        if (!open(item)) return error("This order is closed");
        if (r.f("appMode").equals("2") && s(item, "status").equals(PENDING_PAYMENT)) return error("This phone is already picked up");
        JsonObject out = ok(Catalogue.questions(r));
        out.addProperty("productId", s(item, "productId"));
        out.addProperty("orderItemId", s(item, "orderItemId"));
        out.addProperty("diagnose", r.f("appMode").equals("2") && s(item, "diagnosisId").equals("0"));
        return out;
    }

    /** The item's answers with the tests and answers of a new check in place of the old ones. */
    String merge(Req r, String oldCodes, String newCodes) {
        JsonObject tests = b.data.getAsJsonObject("tests");
        LinkedHashSet<String> set = new LinkedHashSet<>();
        for (String c : oldCodes.split(";")) if (!c.trim().isEmpty() && !tests.has(c.trim())) set.add(c.trim());
        for (String c : newCodes.split(";")) {
            if (c.trim().isEmpty()) continue;
            for (JsonElement e : arr(r.cat, "questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonArray values = q.has("specificationValue") ? arr(q, "specificationValue") : arr(q, "conditionValue");
                boolean single = !s(q, "viewType").equals("checkbox"), hit = false;
                for (JsonElement v : values) hit |= s(v.getAsJsonObject(), "appCode").equals(c.trim());
                if (hit && single) for (JsonElement v : values) set.remove(s(v.getAsJsonObject(), "appCode"));
            }
            set.add(c.trim());
        }
        return String.join(";", set) + ";";
    }

    /** Re-prices an item from new codes with the quote's rules; keeps the result as the item's pending re-quote. */
    JsonObject requote(Req r, JsonObject item, String newCodes, String diagnosisId) {
        JsonObject product = Catalogue.product(r, s(item, "productId"));
        Catalogue.Price now = b.catalogue.price(r, product, newCodes), was = b.catalogue.price(r, product, s(item, "codes"));
        boolean match = now.amount >= i(item, "quoteAmount");
        JsonArray mismatch = new JsonArray();
        LinkedHashSet<String> heads = new LinkedHashSet<>(was.heads.keySet());
        heads.addAll(now.heads.keySet());
        for (String h : heads) {
            String before = String.join(", ", was.heads.getOrDefault(h, new ArrayList<>()));
            String after = String.join(", ", now.heads.getOrDefault(h, new ArrayList<>()));
            JsonObject m = obj("head", h, "oldCondition", before.isEmpty() ? "None" : before, "newCondition", after.isEmpty() ? "None" : after);
            m.addProperty("isMismatch", before.equals(after) ? 0 : 1);
            mismatch.add(m);
        }
        item.add("pending", obj("amount", now.amount, "codes", newCodes, "summaryText", now.summary, "diagnosisId", diagnosisId));
        JsonObject out = ok();
        out.addProperty("match", String.valueOf(match));
        out.addProperty("newAmount", String.valueOf(now.amount));
        out.addProperty("remark", match ? "The device matches the quote" : "The price changed from " + i(item, "quoteAmount") + " to " + now.amount + " after the device check");
        out.addProperty("newConditionString", now.summary);
        out.addProperty("compareData", was.summary);
        out.addProperty("newString", newCodes);
        out.addProperty("newConditionStringJSON", mismatch.toString());
        if (match) accept(item, now.amount);
        return out;
    }

    /** Takes the pending re-quote (at the given amount) as the item's price. */
    void accept(JsonObject item, int amount) {
        JsonObject p = item.getAsJsonObject("pending");
        item.addProperty("productAmount", i(item, "productAmount") + amount - i(item, "quoteAmount"));
        item.addProperty("quoteAmount", amount);
        if (p != null) {
            item.addProperty("codes", s(p, "codes"));
            item.addProperty("summaryText", s(p, "summaryText"));
            if (!s(p, "diagnosisId").isEmpty()) item.addProperty("diagnosisId", s(p, "diagnosisId"));
        }
        item.remove("pending");
        if (s(item, "status").equals(UNVERIFIED)) item.addProperty("status", VERIFIED);
    }

    JsonObject openItem(Req r) {
        JsonObject item = items.get(r.f("orderItemId"));
        return item != null && open(item) ? item : null;
    }

    JsonObject storeDiagnosisData(Req r) {
        if (b.denied(r)) return deniedReply();
        JsonObject item = openItem(r);
        if (item == null) return fail("Order item not found or closed");
        JsonElement result = parse(r.f("resultJson"));
        if (result == null || !result.isJsonObject()) return fail("Invalid diagnosis data");
        String diagnosisId = b.catalogue.newDiagnosis(r, r.f("appCode"));
        item.addProperty("diagnosisId", diagnosisId);
        JsonObject out = requote(r, item, merge(r, s(item, "codes"), r.f("appCode")), diagnosisId);
        out.addProperty("msg", diagnosisId);
        return out;
    }

    JsonObject productReQuoteonPickup(Req r) {
        JsonObject item = openItem(r);
        if (item == null) return fail("Order item not found or closed");
        JsonElement result = parse(r.f("resultJson"));
        if (result == null || !result.isJsonObject()) return fail("Invalid diagnosis data");
        String diagnosisId = b.catalogue.newDiagnosis(r, r.f("appCode"));
        item.addProperty("diagnosisId", diagnosisId);
        JsonObject out = requote(r, item, merge(r, s(item, "codes"), r.f("appCode")), diagnosisId);
        out.addProperty("msg", out.get("newAmount").getAsString());
        out.addProperty("diagnosisId", diagnosisId);
        return out;
    }

    JsonObject productReQuote(Req r) {
        JsonObject item = openItem(r);
        if (item == null) return fail("Order item not found or closed");
        if (r.f("newInputData").isEmpty()) return fail("Please answer the questions");
        JsonObject out = requote(r, item, r.f("newInputData"), "");
        out.addProperty("msg", out.get("newAmount").getAsString());
        return out;
    }

    JsonObject orderItemMismatch(Req r) {
        JsonObject item = openItem(r);
        if (item == null) return fail("Order item not found or closed");
        JsonObject pending = item.getAsJsonObject("pending");
        if (pending == null) {
            if (r.f("conditionString").isEmpty()) return fail("Nothing to update");
            requote(r, item, r.f("conditionString"), r.f("diagnosisId"));
            pending = item.getAsJsonObject("pending");
            if (pending == null) return ok(s(item, "orderItemId"));
        }
        JsonObject out = ok(s(item, "orderItemId"));
        if (r.f("isManualOffer").equals("1")) {
            int original = i(item, "quoteAmount"), revised = i(pending, "amount");
            int manual = Math.round((revised + (original - revised) * i(r.cat, "manualOfferShare") / 100f) / 10f) * 10;
            JsonObject offer = obj("manualOfferId", b.newId("M"), "orderItemId", s(item, "orderItemId"), "type", r.f("type"),
                    "payOriginalOFPAmount", original, "payMismatchQuotedAmount", revised, "payManualOfferAmount", manual, "status", "open");
            offers.put(s(offer, "manualOfferId"), offer);
            out.addProperty("manualOfferId", s(offer, "manualOfferId"));
        } else {
            accept(item, i(pending, "amount"));
        }
        return out;
    }

    JsonObject getMOfferData(Req r) {
        JsonObject offer = offers.get(r.f("offerId"));
        if (offer == null) return fail("Offer not found");
        JsonObject out = ok();
        for (String k : new String[]{"payOriginalOFPAmount", "payMismatchQuotedAmount", "payManualOfferAmount"}) out.add(k, offer.get(k));
        return out;
    }

    JsonObject updateOfferStatus(Req r) {
        JsonObject offer = offers.get(r.f("offerId"));
        if (offer == null || !s(offer, "orderItemId").equals(r.f("orderItemId"))) return fail("Offer not found");
        if (!s(offer, "status").equals("open")) return fail("This offer is already " + s(offer, "status"));
        JsonObject item = openItem(r);
        if (item == null) return fail("Order item not found or closed");
        boolean accepted = r.f("status").equalsIgnoreCase("success");
        offer.addProperty("status", accepted ? "accepted" : "declined");
        if (accepted) accept(item, i(offer, "payManualOfferAmount"));
        return ok(accepted ? "Offer accepted" : "Offer declined");
    }

    JsonObject pickupDeclaration(Req r) {
        JsonObject item = openItem(r);
        if (item == null) return fail("Order item not found or closed");
        String data = r.f("idProofImage").replaceAll("^\\[|\\]$", "");
        int comma = data.indexOf(',');
        String idProof = comma < 0 ? data : data.substring(0, comma), signature = comma < 0 ? "" : data.substring(comma + 1);
        if (idProof.trim().isEmpty()) return fail("Please upload your ID proof");
        if (signature.trim().isEmpty()) return fail("Please sign the declaration");
        item.addProperty("declared", now());
        String account = "";
        JsonObject details = item.getAsJsonObject("paymentDetails");
        if (details != null)
            for (Map.Entry<String, JsonElement> e : details.entrySet())
                if (account.isEmpty() && e.getKey().matches("(?i).*(account number|upi|mobile).*")) account = e.getValue().getAsString();
        if (account.length() > 4) account = "XXXX" + account.substring(account.length() - 4);
        JsonObject out = ok("Declaration saved");
        out.addProperty("paymentMode", s(item, "paymentName"));
        out.addProperty("accountNumber", account);
        out.addProperty("paymentAmount", s(item, "productAmount"));
        return out;
    }

    JsonObject pickupComplete(Req r) {
        JsonObject item = openItem(r);
        if (item == null) return fail("Order item not found or closed");
        if (s(item, "declared").isEmpty()) return fail("Please complete the declaration first");
        item.addProperty("status", PENDING_PAYMENT);
        item.addProperty("paymentOtp", b.code(6));
        b.text("Payment code", s(orders.get(s(item, "orderId")), "mobile"), s(item, "paymentOtp"));
        return ok("Pickup completed");
    }

    JsonObject paymentProcess(Req r) {
        JsonObject item = items.get(r.f("orderItemId"));
        if (item == null) return fail("Order item not found");
        if (s(item, "paymentOtp").isEmpty()) return fail("The pickup is not complete yet");
        if (!s(item, "paymentOtp").equals(r.f("appModeCode"))) return fail("Invalid payment code");
        JsonObject out = ok();
        if (s(item, "transactionId").isEmpty()) {
            item.addProperty("transactionId", b.newId("TX"));
            out.addProperty("paymentStatus", "Under Process");
        } else {
            // the payout completes by the next check
            item.addProperty("status", COMPLETED);
            if (s(item, "utr").isEmpty()) item.addProperty("utr", b.newId("UTR"));
            out.addProperty("paymentStatus", "Success");
        }
        out.addProperty("transactionId", s(item, "transactionId"));
        return out;
    }
}
