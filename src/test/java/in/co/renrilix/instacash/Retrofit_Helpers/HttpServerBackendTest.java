package in.co.renrilix.instacash.Retrofit_Helpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpServerBackendTest {

    private HttpServer server;
    private int code;
    private String body;
    private JsonObject gotBody;
    private String gotType;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private RestInterface rest() {
        return new RestAdapter().getRestInterface("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void call(boolean ifsc) throws InterruptedException {
        HttpServerBackend.ResponseListener listener = new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject response, String type) {
                gotBody = response;
                gotType = type;
            }
        };
        HttpServerBackend backend = new HttpServerBackend(RuntimeEnvironment.getApplication());
        if (ifsc) backend.getIFSCData(rest().instacashInformation(), listener);
        else backend.getData(rest().instacashInformation(), listener);
        for (int i = 0; i < 200 && gotType == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void replyStatusBecomesTheType() throws Exception {
        code = 200;
        body = "{\"status\":\"Success\",\"msg\":\"hello\"}";
        call(false);
        assertEquals("Success", gotType);
        assertEquals("hello", gotBody.get("msg").getAsString());
    }

    @Test
    public void errorCodesAndAReplyWithoutStatusGiveFailWithTheirMessage() throws Exception {
        code = 404;
        body = "{}";
        call(false);
        assertEquals("Fail", gotType);
        assertEquals("Not found", gotBody.get("msg").getAsString());
        gotType = null;
        code = 502;
        call(true);
        assertEquals("Fail", gotType);
        assertEquals("Something went wrong, Please try again Later.", gotBody.get("msg").getAsString());
        gotType = null;
        code = 200;
        call(false);
        assertEquals("Fail", gotType);
        assertEquals("Some error occurred, Try again later", gotBody.get("msg").getAsString());
    }

    @Test
    public void ifscReplyIsSuccessWhateverItsStatus() throws Exception {
        code = 200;
        body = "{\"BANK\":\"Some Bank\"}";
        call(true);
        assertEquals("Success", gotType);
        assertEquals("Some Bank", gotBody.get("BANK").getAsString());
    }

    @Test
    public void offlineFailsAtOnceWithoutCallingTheServer() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        code = 200;
        body = "{\"status\":\"Success\"}";
        call(false);
        assertEquals("Fail", gotType);
        assertEquals("Unable to connect, might be internet issue.", gotBody.get("msg").getAsString());
    }
}
