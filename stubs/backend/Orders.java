/*
 * Part of the stand-in for the app's backend server (see Backend.java): orders, their items,
 * addresses, payment details, documents, codes, diagnoses and re-quotes, pickup and payment.
 */
package backend;

import static backend.Backend.*;

import com.google.gson.JsonObject;

class Orders {

    final Backend b;

    Orders(Backend b) {
        this.b = b;
    }
}
