package in.co.renrilix.instacash.Activity;

import static in.co.renrilix.instacash.Activity.LoginJobsTest.shows;
import static in.co.renrilix.instacash.Activity.LoginJobsTest.started;
import static in.co.renrilix.instacash.Activity.LoginJobsTest.toLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.truecaller.android.sdk.TrueSDK;

import in.co.renrilix.instacash.Application.MainApplication;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.TestBackend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 5: Google, Facebook and Truecaller sign-in. Their services can't be had: the test hands back
 * what each SDK would (a Google account, a Facebook token and Graph profile, a Truecaller profile)
 * and the app's own code does the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    MainApplication app;

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.settle();
    }

    @Before
    public void setUp() {
        TestBackend.get();
        app = (MainApplication) RuntimeEnvironment.getApplication();
    }

    static Intent google(Activity login, String id) throws Exception {
        login.findViewById(R.id.googleBtn).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"" + id + "\",\"email\":\"asha@example.com\","
                + "\"displayName\":\"Asha Rao\",\"expirationTime\":\"0\",\"obfuscatedIdentifier\":\"" + id + "\",\"grantedScopes\":[]}");
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        return started(login);
    }

    @Test
    public void googleLinksANumberByOtpThenLogsInDirectly() throws Exception {
        Intent next = google(toLogin("in"), "g-1001");
        assertEquals(NumberOtpVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gplus", next.getStringExtra("socialMediaType"));
        Activity verify = Robolectric.buildActivity(NumberOtpVerifyActivity.class, next).setup().get();

        Intent city = LoginJobsTest.mobileLogin(verify, R.id.submitBtn, "9123456780");
        assertEquals(SelectCityActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("9123456780", app.getSession().getUserNumber());
        assertFalse(app.getSession().getdToken().isEmpty());
        assertEquals("Asha Rao", app.getSession().getUserName());

        app.getSession().logoutUser();
        city = google(Robolectric.buildActivity(LoginActivity.class).setup().get(), "g-1001");
        assertEquals(SelectCityActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("9123456780", app.getSession().getUserNumber());
    }

    @Test
    public void phoneNumberHintFillsTheNumberWithoutCountryCode() throws Exception {
        LoginActivity login = (LoginActivity) toLogin("in");
        login.findViewById(R.id.numberEdt).performClick();
        ShadowActivity.IntentSenderRequest hint = shadowOf(login).getLastIntentSenderRequest();
        Credential credential = new Credential.Builder("+919988776655").build();
        login.onActivityResult(hint.requestCode, Activity.RESULT_OK, new Intent().putExtra(Credential.EXTRA_KEY, credential));
        assertEquals("9988776655", LoginJobsTest.text(login, R.id.numberEdt));
    }

    @Test
    public void facebookProfileWithoutNumberGoesToNumberOtpVerify() throws Exception {
        GraphHost.install();
        System.setProperty("graph.me", "{\"id\":\"fb-77\",\"name\":\"Ravi Kumar\",\"email\":\"ravi@example.com\"}");
        Activity login = toLogin("in");
        login.findViewById(R.id.facebookBtn).performClick();
        ShadowActivity.IntentForResult dialog = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        Parcelable request = dialog.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-77",
                Arrays.asList("public_profile", "email"), Collections.emptyList(), Collections.emptyList(),
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(4102444800000L), new Date(), new Date(4102444800000L));
        Method result = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        shadowOf(login).receiveResult(dialog.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token)));

        Intent next = started(login);
        assertEquals(NumberOtpVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("facebook", next.getStringExtra("socialMediaType"));
        assertEquals("fb-77", next.getStringExtra("social_id"));
        assertEquals("Ravi Kumar", TestBackend.get().lastRequest("customerLoginFacebook").get("name"));
    }

    @Test
    public void truecallerProfileLogsInWithItsNumberAndCancelIsShown() throws Exception {
        shadowOf(app.getPackageManager()).installPackage(new android.content.pm.PackageInfo() {{
            packageName = "com.truecaller";
        }});
        ComponentName host = new ComponentName("com.truecaller", "com.truecaller.Profile");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(host);
        IntentFilter profile = new IntentFilter(TrueSDK.ACTION_PROFILE);
        profile.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(host, profile);
        Activity login = toLogin("in");

        login.findViewById(R.id.truecallerBtn).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("firstName", "Meera")
                .putExtra("lastName", "Iyer").putExtra("phoneNumber", "+919812312312").putExtra("email", "meera@example.com"));
        Intent city = started(login);
        assertEquals(SelectCityActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("9812312312", app.getSession().getUserNumber());
        assertEquals("Meera Iyer", app.getSession().getUserName());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.truecallerBtn).performClick();
        ask = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(ask.intent, Activity.RESULT_CANCELED, new Intent());
        shows(login, "Login in Truecaller app then try again.");
    }

    /** Plays Facebook's Graph host for https: /me answers with the profile in "graph.me". */
    static class GraphHost extends URLStreamHandler {
        static void install() {
            if (System.getProperty("graph.host") == null) {
                System.setProperty("graph.host", "installed");
                URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new GraphHost() : null);
            }
        }

        @Override
        protected URLConnection openConnection(URL url) {
            boolean me = url.getPath().endsWith("/me");
            return new HttpURLConnection(url) {
                @Override
                public void connect() {
                }

                @Override
                public void disconnect() {
                }

                @Override
                public boolean usingProxy() {
                    return false;
                }

                @Override
                public int getResponseCode() {
                    return me ? 200 : 404;
                }

                @Override
                public InputStream getInputStream() {
                    return new ByteArrayInputStream((me ? System.getProperty("graph.me") : "{}").getBytes(StandardCharsets.UTF_8));
                }

                @Override
                public InputStream getErrorStream() {
                    return getInputStream();
                }

                @Override
                public OutputStream getOutputStream() {
                    return new ByteArrayOutputStream();
                }
            };
        }
    }
}
