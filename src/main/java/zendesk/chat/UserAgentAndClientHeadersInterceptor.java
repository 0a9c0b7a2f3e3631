/*
 * OkHttp interceptor that sets three identifying headers on every outgoing request: User-Agent,
 * X-Zendesk-Client and X-Zendesk-Client-Version. The values are formatted once in the constructor
 * and reused for each request.
 */
package zendesk.chat;

import android.os.Build;


import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Response;

class UserAgentAndClientHeadersInterceptor implements Interceptor {

    private static final String X_ZENDESK_CLIENT_VERSION_HEADER_NAME = "X-Zendesk-Client-Version";
    private static final String X_ZENDESK_CLIENT_HEADER_NAME = "X-Zendesk-Client";
    private static final String USER_AGENT_HEADER_KEY = "User-Agent";
    private static final String X_ZENDESK_CLIENT_HEADER_VALUE_FORMAT = "mobile/android/sdk/%s";
    /**
     * Example: version 3.3.3 on API level 30 gives "Zendesk-SDK/3.3.3 Android/30 Variant/Chat".
     */
    private static final String USER_AGENT_HEADER_TEMPLATE = "Zendesk-SDK/%s Android/%d Variant/%s";
    private static final String VARIANT = "Chat";

    private final String userAgent;
    private final String zendeskClient;
    private final String version;

    @Inject
    UserAgentAndClientHeadersInterceptor() {

        version = "3.3.3";

        // Locale.US keeps the %d digits in ASCII whatever the device locale is.
        this.userAgent = String.format(
                Locale.US,
                USER_AGENT_HEADER_TEMPLATE,
                version,
                Build.VERSION.SDK_INT,
                VARIANT
        );

        // The lowercased VARIANT gives the value "mobile/android/sdk/chat".
        this.zendeskClient = String.format(
                Locale.US,
                X_ZENDESK_CLIENT_HEADER_VALUE_FORMAT,
                VARIANT.toLowerCase()
        );
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();

        okhttp3.Request.Builder builder = request.newBuilder();

        // Removing before adding replaces any value the caller set, so each request carries
        // exactly one value for each of these names.
        builder.removeHeader(USER_AGENT_HEADER_KEY);
        builder.addHeader(USER_AGENT_HEADER_KEY, userAgent);

        builder.removeHeader(X_ZENDESK_CLIENT_HEADER_NAME);
        builder.addHeader(X_ZENDESK_CLIENT_HEADER_NAME, zendeskClient);

        builder.removeHeader(X_ZENDESK_CLIENT_VERSION_HEADER_NAME);
        builder.addHeader(X_ZENDESK_CLIENT_VERSION_HEADER_NAME, version);

        // The rebuilt copy continues down the chain; the builder does not alter the original
        // request object.
        return chain.proceed(builder.build());
    }
}
