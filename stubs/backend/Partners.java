/*
 * Part of the stand-in for the app's backend server (see Backend.java): promoters and their
 * offers, partners (general trade), their quotes, offers and trade-up orders.
 */
package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Partners {

    final Backend b;
    final Map<String, JsonObject> promotions = new LinkedHashMap<>();  // tradeInIMEI -> promoter details given

    Partners(Backend b) {
        this.b = b;
        b.handlers.put("promoterList", this::promoterList);
        b.handlers.put("promoterInformation", this::promoterInformation);
        b.handlers.put("validateTradeupIMEI", this::validateTradeupIMEI);
        b.handlers.put("sendGTDeeplink", this::sendGTDeeplink);
        b.handlers.put("tradeQuote", this::tradeQuote);
        b.handlers.put("generalTradeOffer", this::generalTradeOffer);
        b.handlers.put("generalTradeOfferValidation", this::generalTradeOfferValidation);
        b.handlers.put("generalTradeOrderPlace", this::generalTradeOrderPlace);
        b.handlers.put("generalTradeQuote", this::generalTradeQuote);
    }

    static JsonObject promoter(Backend b, String promoterId) {
        for (JsonElement p : arr(b.data, "promoters"))
            if (s(p.getAsJsonObject(), "promoterId").equals(promoterId)) return p.getAsJsonObject();
        return null;
    }

    JsonObject partner(String partnerId) {
        for (JsonElement p : arr(b.data, "partners"))
            if (s(p.getAsJsonObject(), "partnerId").equals(partnerId)) return p.getAsJsonObject();
        return null;
    }

    JsonObject offer(String offerId) {
        for (JsonElement o : arr(b.data, "tradeOffers"))
            if (s(o.getAsJsonObject(), "offerId").equals(offerId)) return o.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- (8) promoters

    JsonObject promoterList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(b.data, "promoters")) {
            JsonObject p = e.getAsJsonObject();
            JsonArray info = arr(p, "additionalInformation");
            out.add(obj("promoterId", s(p, "promoterId"), "promoterName", s(p, "promoterName"), "type", s(p, "type"),
                    "image", s(p, "image"), "additionalInformation", info.size() == 0 ? "" : info.toString()));
        }
        return out.size() == 0 || !r.country.equals("in") ? fail("No promotions right now") : ok(out);
    }

    JsonObject promoterInformation(Req r) {
        JsonObject p = promoter(b, r.f("promoterId"));
        if (p == null) return fail("Promoter not found");
        if (r.f("tradeInIMEI").isEmpty()) return fail("This phone's IMEI is required");
        JsonElement data = parse(r.f("data").isEmpty() ? "{}" : r.f("data"));
        if (data == null || !data.isJsonObject()) return fail("Invalid details");
        for (JsonElement e : arr(p, "additionalInformation")) {
            JsonObject field = e.getAsJsonObject();
            String value = s(data.getAsJsonObject(), s(field, "name"));
            if (value.length() < i(field, "min length")) return fail("Please enter the " + s(field, "place holder"));
        }
        promotions.put(r.f("tradeInIMEI"), obj("promoterId", s(p, "promoterId"), "data", data, "date", now()));
        return ok(obj("couponCode", s(p, "couponCode")));
    }

    JsonObject validateTradeupIMEI(Req r) {
        String imei = r.f("tradeupIMEI");
        if (!imei.matches("\\d{15}")) return fail("Please enter the 15 digit IMEI of the new phone");
        if (imei.equals(r.f("tradeinIMEI"))) return fail("That is this phone's IMEI, please enter the new phone's");
        for (JsonElement e : arr(b.data, "promoters")) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement tac : arr(p, "tacs"))
                if (imei.startsWith(tac.getAsString())) {
                    promotions.put(r.f("tradeinIMEI"), obj("promoterId", s(p, "promoterId"), "tradeupIMEI", imei, "date", now()));
                    JsonObject out = ok("IMEI verified");
                    out.addProperty("promoterId", s(p, "promoterId"));
                    out.addProperty("promoterName", s(p, "promoterName"));
                    out.addProperty("couponCode", s(p, "couponCode"));
                    return out;
                }
        }
        return fail("No offer is running for this phone");
    }

    // ---------------------------------------------------------------- (8) partners

    JsonObject sendGTDeeplink(Req r) {
        JsonObject p = partner(r.f("partnerId"));
        if (p == null) return fail("Partner not found");
        String value = r.f("value");
        boolean mobile = r.f("type").equals("mobile");
        if (mobile ? !validMobile(value) : !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return fail(mobile ? "Please enter a valid mobile number" : "Please enter a valid email");
        String link = s(p, "deepLinkBase") + "partnerId/" + s(p, "partnerId") + "/mobile/" + (mobile ? value : "") + "/city/" + s(p, "city");
        System.out.println("Link for " + value + ": " + link);
        return ok("Link sent to " + value);
    }

    List<JsonObject> partnerQuotes(String partnerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : b.catalogue.quotations.values()) if (s(q, "partnerId").equals(partnerId)) out.add(q);
        return out;
    }

    JsonObject tradeQuote(Req r) {
        if (partner(r.f("partnerId")) == null) return fail("Partner not found");
        int page = r.f("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.f("page"))) : 1;
        int limit = r.f("limit").matches("\\d+") ? Integer.parseInt(r.f("limit")) : 30;
        List<JsonObject> all = partnerQuotes(r.f("partnerId"));
        JsonArray out = new JsonArray();
        for (int k = all.size() - 1 - (page - 1) * limit; k >= 0 && out.size() < limit; k--) {
            JsonObject q = all.get(k);
            out.add(obj("quotationId", s(q, "quotationId"), "IMEINumber", s(q, "IMEINumber"), "amount", s(q, "amount"),
                    "image", s(q, "productImage"), "productName", s(q, "productName"), "date", s(q, "date"),
                    "status", q.has("tradeOrder") ? "Order placed" : "Quoted"));
        }
        return ok(out);
    }

    JsonObject generalTradeOffer(Req r) {
        if (partner(r.f("partnerId")) == null) return fail("Partner not found");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(b.data, "tradeOffers")) {
            JsonObject o = e.getAsJsonObject();
            out.add(obj("offerId", s(o, "offerId"), "name", s(o, "name"), "image", s(o, "image"), "color", s(o, "color"),
                    "formData", arr(o, "formData").toString()));
        }
        return ok(out);
    }

    JsonObject partnerQuote(Req r) {
        JsonObject q = b.catalogue.quotations.get(r.f("quotationId"));
        return q != null && s(q, "partnerId").equals(r.f("partnerId")) ? q : null;
    }

    JsonObject generalTradeOfferValidation(Req r) {
        JsonObject q = partnerQuote(r);
        if (q == null) return fail("Quotation not found");
        if (q.has("tradeOrder")) return fail("An order is already placed for this quotation");
        JsonObject offer = offer(r.f("offerId"));
        if (offer == null) return fail("Offer not found");
        JsonElement data = parse(r.f("data"));
        if (data == null || !data.isJsonObject()) return fail("Please fill in the form");
        String model = "";
        for (JsonElement e : arr(offer, "formData")) {
            JsonObject field = e.getAsJsonObject();
            String value = s(data.getAsJsonObject(), s(field, "name")).replace("%2B", "+");
            if (value.length() < Math.max(1, i(field, "min length"))) return fail("Please enter the " + s(field, "place holder"));
            if (field.has("option") && !arr(field, "option").contains(new JsonPrimitive(value)))
                return fail("Please choose the " + s(field, "place holder"));
            if (s(field, "name").equals("model")) model = value;
        }
        JsonObject bumps = offer.getAsJsonObject("bumpup");
        int bump = bumps.has(model) ? i(bumps, model) : i(bumps, "default");
        JsonObject v = obj("offerId", s(offer, "offerId"), "amount", s(q, "amount"), "bumpupAmount", bump,
                "logisticsCharges", i(offer, "logisticsCharges"), "paymentCharges", i(offer, "paymentCharges"), "data", data);
        q.add("tradeOffer", v);
        JsonObject out = ok("Offer applied");
        for (String k : new String[]{"amount", "bumpupAmount", "logisticsCharges", "paymentCharges"}) out.add(k, v.get(k));
        return out;
    }

    JsonObject generalTradeOrderPlace(Req r) {
        JsonObject q = partnerQuote(r);
        if (q == null) return fail("Quotation not found");
        if (q.has("tradeOrder")) return fail("An order is already placed for this quotation");
        JsonObject v = q.getAsJsonObject("tradeOffer");
        if (v == null || !s(v, "offerId").equals(r.f("offerId"))) return fail("Please apply the offer first");
        int total = i(v, "amount") + i(v, "bumpupAmount") - i(v, "logisticsCharges") - i(v, "paymentCharges");
        q.add("tradeOrder", obj("orderId", b.newId("GT"), "offerId", r.f("offerId"), "total", total, "date", now()));
        return ok("Trade-up order " + s(q.getAsJsonObject("tradeOrder"), "orderId") + " placed");
    }

    JsonObject generalTradeQuote(Req r) {
        if (partner(r.f("partnerId")) == null) return fail("Partner not found");
        JsonObject product = Catalogue.product(r, r.f("productId"));
        if (product == null) return fail("Product not found");
        return b.catalogue.quote(r, product, r.f("city"));
    }
}
