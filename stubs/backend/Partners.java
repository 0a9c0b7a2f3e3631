/*
 * Part of the stand-in for the app's backend server (see Backend.java): promoters and their
 * offers, partners (general trade), their quotes, offers and trade-up orders.
 */
package backend;

import static backend.Backend.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Partners {

    final Backend b;

    Partners(Backend b) {
        this.b = b;
    }

    static JsonObject promoter(Backend b, String promoterId) {
        for (JsonElement p : arr(b.data, "promoters"))
            if (s(p.getAsJsonObject(), "promoterId").equals(promoterId)) return p.getAsJsonObject();
        return null;
    }
}
