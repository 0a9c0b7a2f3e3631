/*
 * Part of the stand-in for the app's backend server (see Backend.java): cities and serviceable
 * pincodes, home deals, the device catalogue, condition questions, payment modes and the quote.
 */
package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

class Catalogue {

    final Backend b;
    final Map<String, JsonObject> quotations = new LinkedHashMap<>();  // quotationId -> quotation
    final Map<String, JsonObject> diagnoses = new LinkedHashMap<>();   // diagnosisId -> results sent

    Catalogue(Backend b) {
        this.b = b;
        b.handlers.put("getAllCity", this::getAllCity);
        b.handlers.put("getServices", this::getServices);
        b.handlers.put("getProductIdCurrentDevice", this::getProductIdCurrentDevice);
        b.handlers.put("getDeals", r -> ok(r.cat.getAsJsonObject("deals").deepCopy()));
        b.handlers.put("manufacturerList", this::manufacturerList);
        b.handlers.put("productListFromManufacturerID", r -> devices(r, r.f("manufacturerId")));
        b.handlers.put("productListFromCategoryID", r -> devices(r, null));
        b.handlers.put("mostFrequentSoldSmartPhone", this::mostFrequentSoldSmartPhone);
        b.handlers.put("currentDevicePrice", this::currentDevicePrice);
        b.handlers.put("paymentMode", this::paymentMode);
        b.handlers.put("productModifiers", this::productModifiers);
        b.handlers.put("productQuote", this::productQuote);
    }

    /** The catalogues a country's server answers for: the India server also serves the Philippines. */
    JsonObject[] served(Req r) {
        JsonObject countries = b.data.getAsJsonObject("countries");
        JsonObject own = countries.getAsJsonObject(r.country);
        return r.country.equals("in") ? new JsonObject[]{own, countries.getAsJsonObject("ph")} : new JsonObject[]{own};
    }

    /**
     * The catalogue a request is answered from: its server's, but on the India server the
     * Philippines' when the city, pincode or drop-off partner it carries is theirs, or the city of
     * the quotation or order it names.
     */
    JsonObject of(Req r) {
        JsonObject[] cats = served(r);
        if (cats.length == 1) return cats[0];
        JsonObject ph = cats[1];
        JsonObject q = quotations.get(r.f("quotationId")), item = b.orders.items.get(r.f("orderItemId"));
        JsonObject o = item != null ? b.orders.orders.get(s(item, "orderId")) : b.orders.order(r.f("orderNumber"));
        for (JsonObject c : new JsonObject[]{city(r, r.f("city")), cityByPincode(r, r.f("pincode")), cityByPincode(r, r.f("pinCode")),
                city(r, s(q, "cityId")), city(r, s(o, "cityId"))})
            if (c != null && arr(ph, "cities").contains(c)) return ph;
        for (JsonElement p : arr(ph, "dropOffPartners"))
            if (s(p.getAsJsonObject(), "id").equals(r.f("partnerId"))) return ph;
        return cats[0];
    }

    JsonObject cityByPincode(Req r, String pincode) {
        for (JsonObject cat : served(r))
            for (JsonElement c : arr(cat, "cities"))
                for (JsonElement p : arr(c.getAsJsonObject(), "pincodes"))
                    if (p.getAsString().equalsIgnoreCase(pincode)) return c.getAsJsonObject();
        return null;
    }

    /** A city by its id, or by its name (partners send the name). */
    JsonObject city(Req r, String idOrName) {
        for (JsonObject cat : served(r))
            for (JsonElement c : arr(cat, "cities"))
                if (s(c.getAsJsonObject(), "id").equals(idOrName) || s(c.getAsJsonObject(), "city").equalsIgnoreCase(idOrName))
                    return c.getAsJsonObject();
        return null;
    }

    static JsonObject product(Req r, String id) {
        for (JsonElement p : arr(r.cat, "products"))
            if (s(p.getAsJsonObject(), "id").equals(id)) return p.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- (3) city / home

    JsonObject getAllCity(Req r) {
        JsonArray out = new JsonArray();
        if (r.f("version").equalsIgnoreCase("V2")) {
            // the Philippines' form: cities grouped by state
            Map<String, JsonArray> states = new LinkedHashMap<>();
            JsonObject ph = r.country.equals("in") ? b.data.getAsJsonObject("countries").getAsJsonObject("ph") : r.cat;
            for (JsonElement e : arr(ph, "cities")) {
                JsonObject c = e.getAsJsonObject();
                states.computeIfAbsent(s(c, "state"), k -> new JsonArray())
                        .add(obj("cityId", s(c, "id"), "cityName", s(c, "city"), "defaultPincode", s(c, "defaultPin")));
            }
            states.forEach((state, cities) -> out.add(obj("name", state, "city", cities)));
        } else {
            for (JsonElement e : arr(r.cat, "cities")) {
                JsonObject c = e.getAsJsonObject();
                out.add(obj("id", s(c, "id"), "city", s(c, "city"), "state", s(c, "state"), "defaultPin", s(c, "defaultPin")));
            }
        }
        return out.size() == 0 ? fail("No city found") : ok(out);
    }

    JsonObject getServices(Req r) {
        if (r.f("pincode").isEmpty()) return fail("Please enter a pincode");
        JsonObject c = cityByPincode(r, r.f("pincode"));
        if (c == null) return fail("Sorry, we do not serve this pincode yet");
        return ok(obj("cityId", s(c, "id"), "cityName", s(c, "city"), "state", s(c, "state"), "pincode", r.f("pincode")));
    }

    JsonObject getProductIdCurrentDevice(Req r) {
        for (JsonElement e : arr(r.cat, "products")) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement m : arr(p, "match")) {
                String model = m.getAsString();
                if (model.equalsIgnoreCase(r.f("model")) || model.equalsIgnoreCase(r.f("device"))
                        || (s(p, "brandName") + " " + model).equalsIgnoreCase(r.f("modelBrand"))) {
                    JsonArray out = new JsonArray();
                    out.add(obj("id", s(p, "id"), "name", s(p, "name"), "image", s(p, "image"), "brandName", s(p, "brandName")));
                    return ok(out);
                }
            }
        }
        JsonObject out = fail("We currently don't buy this device");
        out.addProperty("status", "Error");
        return out;
    }

    // ---------------------------------------------------------------- (4) catalogue / quote

    JsonObject manufacturerList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(r.cat, "brands")) {
            JsonObject brand = e.getAsJsonObject().deepCopy();
            brand.addProperty("categoryId", r.f("categoryId").isEmpty() ? "15" : r.f("categoryId"));
            out.add(brand);
        }
        return ok(out);
    }

    /** Models of one brand (manufacturerId) or of the whole category, paged by page/limit (-1 = all). */
    JsonObject devices(Req r, String manufacturerId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr(r.cat, "products")) {
            JsonObject p = e.getAsJsonObject();
            if (manufacturerId == null || s(p, "brandId").equals(manufacturerId))
                all.add(obj("id", s(p, "id"), "name", s(p, "name"), "model", s(p, "model"), "image", s(p, "image"),
                        "categoryName", s(p, "categoryName"), "brandName", s(p, "brandName")));
        }
        if (all.isEmpty()) return fail("No device found");
        int limit = r.f("limit").matches("\\d+") ? Integer.parseInt(r.f("limit")) : all.size();
        int page = r.f("page").matches("\\d+") ? Integer.parseInt(r.f("page")) : 0;
        JsonArray out = new JsonArray();
        for (int k = page * limit; k < all.size() && (limit == 0 || out.size() < limit); k++) out.add(all.get(k));
        return ok(out);
    }

    /** The models of the catalogue, those with the most order items first, at most itemCount of them. */
    JsonObject mostFrequentSoldSmartPhone(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr(r.cat, "products")) all.add(e.getAsJsonObject());
        Map<String, Integer> sold = new LinkedHashMap<>();
        for (JsonObject it : b.orders.items.values()) sold.merge(s(it, "productId"), 1, Integer::sum);
        all.sort(Comparator.comparingInt(p -> -sold.getOrDefault(s(p, "id"), 0)));
        int limit = r.f("itemCount").matches("\\d+") ? Integer.parseInt(r.f("itemCount")) : all.size();
        JsonArray out = new JsonArray();
        for (JsonObject p : all.subList(0, Math.min(limit, all.size())))
            out.add(obj("id", s(p, "id"), "name", s(p, "name"), "image", s(p, "image"), "categoryId", "15"));
        return ok(out);
    }

    JsonObject currentDevicePrice(Req r) {
        JsonObject p = product(r, r.f("productId"));
        if (p == null) return fail("Product not found");
        int max = best(r, p);
        JsonObject msg = obj("name", s(p, "name"), "image", s(p, "image"), "maximumTotal", max);
        // India's up-to price lists its payout offers; elsewhere the app asks paymentMode for them
        if (r.country.equals("in")) {
            JsonArray offers = new JsonArray();
            for (JsonElement e : arr(r.cat, "paymentModes")) {
                JsonObject m = e.getAsJsonObject();
                offers.add(obj("paymentType", s(m, "paymentType"), "typeCode", s(m, "typeCode"), "image", s(m, "image"),
                        "paymentGroup", s(m, "paymentGroup"), "total", max + i(m, "charge"),
                        "gatewayCharge", i(m, "charge"), "paymentTag", s(m, "tag")));
            }
            msg.add("paymentOffer", offers);
        }
        return ok(msg);
    }

    /**
     * An order's payable amount, the one figure of its payment modes and of the order: the quote
     * less the pickup charge, plus the coupon and the mode's charge, less the donation and the
     * chosen add-ons ("3,7").
     */
    static int payable(Req r, int quoteLessPickup, int coupon, int donation, String addOns, JsonObject mode) {
        int total = quoteLessPickup + coupon - donation + i(mode, "charge");
        for (String id : addOns.split(","))
            for (JsonElement a : arr(r.cat, "addons"))
                if (s(a.getAsJsonObject(), "id").equals(id.trim())) total -= i(a.getAsJsonObject(), "price");
        return total;
    }

    JsonObject paymentMode(Req r) {
        if (!r.f("amount").matches("-?\\d+")) return fail("Invalid amount");
        // amount as the app sends it: its summary's price plus the donation less the coupon, that
        // is the quote less the pickup charge
        int amount = Integer.parseInt(r.f("amount"));
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(r.cat, "paymentModes")) {
            JsonObject m = e.getAsJsonObject();
            int total = payable(r, amount, r.n("couponAmount"), r.n("donationAmount"), r.f("addOn"), m);
            String tradeup = "";
            if (m.has("tradeup")) {
                JsonArray list = new JsonArray();
                for (JsonElement t : arr(m, "tradeup")) {
                    JsonObject x = t.getAsJsonObject();
                    list.add(obj("id", s(x, "id"), "deviceName", s(x, "deviceName"), "bumpupAmount", i(x, "bumpupAmount"),
                            "total", total + i(x, "bumpupAmount")));
                }
                tradeup = list.toString();
            }
            JsonObject mode = obj("paymentType", s(m, "paymentType"), "typeCode", s(m, "typeCode"), "image", s(m, "image"),
                    "paymentGroup", s(m, "paymentGroup"), "total", total, "gatewayCharge", i(m, "charge"),
                    "paymentTag", s(m, "tag"), "paymentMsg", s(m, "paymentMsg"), "paymentMsgNew", "",
                    "currency", s(r.cat, "currency"), "tradeupData", tradeup);
            // a mode the referral link asked for (paymentTag) comes first
            if (!r.f("paymentTag").isEmpty() && r.f("paymentTag").equalsIgnoreCase(s(m, "tag"))) {
                JsonArray first = new JsonArray();
                first.add(mode);
                first.addAll(out);
                out = first;
            } else {
                out.add(mode);
            }
        }
        return out.size() == 0 ? fail("No payment mode available") : ok(out);
    }

    JsonObject productModifiers(Req r) {
        if (product(r, r.f("productId")) == null) return fail("Product not found");
        return ok(obj("questions", questions(r)));
    }

    /** The condition questions as the app reads them (without the deductions). */
    static JsonArray questions(Req r) {
        JsonArray qs = arr(r.cat, "questions").deepCopy();
        for (JsonElement q : qs)
            for (String key : new String[]{"specificationValue", "conditionValue"})
                for (JsonElement v : arr(q.getAsJsonObject(), key)) v.getAsJsonObject().remove("deduct");
        return qs;
    }

    /** A priced set of codes: the amount, the part of the deduction due to tests, the summary. */
    static class Price {
        int amount, base, testDeduct;
        String summary;
        Map<String, List<String>> heads = new LinkedHashMap<>();
    }

    /**
     * Prices a product from a codes string "A;B;...": the model's price less the data file's
     * deduction (in percent) for each chosen answer and each failed or skipped test; at least 5%
     * of the price is kept, and the result is rounded to tens.
     */
    Price price(Req r, JsonObject product, String codes) {
        LinkedHashSet<String> set = new LinkedHashSet<>();
        for (String c : codes.split(";")) if (!c.trim().isEmpty()) set.add(c.trim());
        Price p = new Price();
        p.base = i(product, "price");
        int pct = 0, testPct = 0;
        for (JsonElement e : arr(r.cat, "questions")) {
            JsonObject q = e.getAsJsonObject();
            String head = q.has("specificationName") ? s(q, "specificationName") : s(q, "conditionSubHead");
            for (JsonElement v : q.has("specificationValue") ? arr(q, "specificationValue") : arr(q, "conditionValue")) {
                JsonObject value = v.getAsJsonObject();
                if (set.remove(s(value, "appCode"))) {
                    pct += i(value, "deduct");
                    p.heads.computeIfAbsent(head, k -> new ArrayList<>()).add(s(value, "value"));
                }
            }
        }
        JsonObject tests = b.data.getAsJsonObject("tests");
        for (String c : set) {
            if (!tests.has(c)) continue;
            testPct += i(tests.getAsJsonObject(c), "deduct");
            p.heads.computeIfAbsent("Device Tests", k -> new ArrayList<>()).add(s(tests.getAsJsonObject(c), "name"));
        }
        pct += testPct;
        p.amount = Math.max(p.base * (100 - Math.min(pct, 95)) / 100, p.base / 20);
        p.amount = Math.round(p.amount / 10f) * 10;
        p.testDeduct = testPct;
        // "Q1->A1;Q2->A2a;A2b;Q3->A3": after each "->" the answers, then the next question
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> h : p.heads.entrySet()) {
            if (sb.length() > 0) sb.append(';');
            sb.append(h.getKey()).append("->").append(String.join(";", h.getValue()));
        }
        p.summary = sb.toString();
        return p;
    }

    /** The up-to price: the model's price with the best answer to each question. */
    int best(Req r, JsonObject product) {
        int pct = 0;
        for (JsonElement e : arr(r.cat, "questions")) {
            JsonObject q = e.getAsJsonObject();
            boolean multi = s(q, "viewType").equals("checkbox");
            int least = multi ? 0 : Integer.MAX_VALUE;
            for (JsonElement v : q.has("specificationValue") ? arr(q, "specificationValue") : arr(q, "conditionValue")) {
                int d = i(v.getAsJsonObject(), "deduct");
                least = multi ? least + Math.min(d, 0) : Math.min(least, d);
            }
            if (least != Integer.MAX_VALUE) pct += least;
        }
        return Math.round(i(product, "price") * (100 - pct) / 1000f) * 10;
    }

    String newDiagnosis(Req r, String codes) {
        String id = b.newId("D");
        JsonElement result = parse(r.f("resultJson"));
        JsonElement meta = parse(r.f("metaDetails"));
        diagnoses.put(id, obj("diagnosisId", id, "codes", codes, "IMEINumber", r.f("IMEINumber"),
                "resultJson", result == null ? r.f("resultJson") : result,
                "metaDetails", meta == null ? r.f("metaDetails") : meta, "date", now()));
        return id;
    }

    /** Prices a product for a request and keeps the quotation later calls use. */
    JsonObject quote(Req r, JsonObject product, String cityIdOrName) {
        Price p = price(r, product, r.f("str"));
        JsonObject c = city(r, cityIdOrName);
        String diagnosisId = r.f("sourceOfQuote").equalsIgnoreCase("diagnosis") ? newDiagnosis(r, r.f("str")) : "0";
        JsonObject q = obj("quotationId", b.newId("Q"), "country", r.country, "productId", s(product, "id"),
                "productName", s(product, "name"), "productImage", s(product, "image"), "amount", p.amount,
                "codes", r.f("str"), "skipStr", r.f("skipStr"), "summaryText", p.summary,
                "cityId", c == null ? "" : s(c, "id"), "cityName", c == null ? cityIdOrName : s(c, "city"),
                "pickupCharges", c == null ? "0" : s(c, "pickupCharges"), "diagnosisId", diagnosisId,
                "customerId", r.f("customerId"), "mobile", r.f("mobile"), "IMEINumber", r.f("IMEINumber"),
                "partnerId", r.f("partnerId"), "promoterId", r.f("promoterId"), "date", now());
        quotations.put(s(q, "quotationId"), q);
        JsonObject out = ok(p.amount);
        for (String key : new String[]{"quotationId", "pickupCharges", "diagnosisId", "summaryText"}) out.add(key, q.get(key));
        out.addProperty("skipQuote", p.testDeduct > 0 ? String.valueOf(p.amount) : "0");
        return out;
    }

    JsonObject productQuote(Req r) {
        if (b.denied(r)) return deniedReply();
        JsonObject product = product(r, r.f("productId"));
        if (product == null) return fail("Product not found");
        if (!r.f("promoterId").isEmpty() && Partners.promoter(b, r.f("promoterId")) == null) return fail("Invalid promoter");
        return quote(r, product, r.f("city"));
    }
}
