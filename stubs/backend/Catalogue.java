/*
 * Part of the stand-in for the app's backend server (see Backend.java): cities and serviceable
 * pincodes, home deals, the device catalogue, condition questions, payment modes and the quote.
 */
package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class Catalogue {

    final Backend b;

    Catalogue(Backend b) {
        this.b = b;
        b.handlers.put("getAllCity", this::getAllCity);
        b.handlers.put("getServices", this::getServices);
        b.handlers.put("getProductIdCurrentDevice", this::getProductIdCurrentDevice);
        b.handlers.put("getDeals", r -> ok(r.cat.getAsJsonObject("deals").deepCopy()));
    }

    /** The catalogues a country's server answers for: the India server also serves the Philippines. */
    JsonObject[] served(Req r) {
        JsonObject countries = b.data.getAsJsonObject("countries");
        return r.country.equals("in") ? new JsonObject[]{r.cat, countries.getAsJsonObject("ph")} : new JsonObject[]{r.cat};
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
}
