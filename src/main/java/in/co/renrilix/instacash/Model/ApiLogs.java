/*
 * Keeps the latest request and response for each API name in preferences. ApiData wraps them with
 * a local timestamp into a JSON entry, merges that entry into the stored name-to-entry map, and
 * saves the whole map back.
 */
package in.co.renrilix.instacash.Model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Preferences.AppDataPreference;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class ApiLogs {

    public static void ApiData(AppDataPreference data, JsonObject requestObject,
                               String responseString,String apiName){
        Gson gson = new Gson();
        HashMap<String, String> log;

        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());

        JsonObject logObject = new JsonObject();
        logObject.addProperty("api_Name",apiName);
        logObject.addProperty("api_Time",time);
        logObject.add("request",requestObject);
        logObject.addProperty("response",responseString);

        String existingLogObject = data.getApiLogs();
        // Empty means nothing has been logged yet, since getApiLogs defaults to an empty string.
        if (existingLogObject.equalsIgnoreCase("")){
            log = new HashMap<>();
        }else {
            Type t = new TypeToken<HashMap<String, String>>(){}.getType();
            log = gson.fromJson(existingLogObject, t);
        }

        // The map is keyed by apiName, so a second call for the same API replaces the first entry.
        log.put(apiName, logObject.toString());
        data.setApiLogs(gson.toJson(log));
    }
}
