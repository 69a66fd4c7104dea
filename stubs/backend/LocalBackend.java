// Local replacement for the app's backend (the APIL/APIM hosts): a small HTTP server on localhost,
// built on okhttp's MockWebServer, holding its data in memory. A Dispatcher routes each request by
// method and path through a route table (method + path pattern -> handler); each area of the API
// keeps its own state and registers its routes here. The app is pointed at it through its
// environment configuration (LocalEnvironment), never by a URL in the code.
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class LocalBackend {

    /** Answers one request; path parameters, query and body are read from the exchange. */
    public interface Handler {
        MockResponse handle(Exchange exchange) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
        }

        /** Path parameters by name when method and path match, else null. */
        Map<String, String> match(String method, List<String> path) {
            if (!this.method.equals(method) || path.size() != segments.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1), path.get(i));
                } else if (!segment.equals(path.get(i))) {
                    return null;
                }
            }
            return params;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    private final Moshi moshi = new Moshi.Builder().build();
    private final JsonAdapter<Object> jsonAdapter = moshi.adapter(Object.class);

    private final SystemStatus systemStatus = new SystemStatus();
    private final Storno storno = new Storno();
    private final MemberCardImages memberCardImages = new MemberCardImages();
    private final UserDataSessions userDataSessions = new UserDataSessions();
    private final Garage garage = new Garage();
    private final Identity identity = new Identity();
    private final ChannelMessages channelMessages = new ChannelMessages();
    private final ServiceRequests serviceRequests = new ServiceRequests(channelMessages);
    private final ReverseGeocheck reverseGeocheck = new ReverseGeocheck();

    public LocalBackend() {
        systemStatus.register(this);
        storno.register(this);
        memberCardImages.register(this);
        userDataSessions.register(this);
        garage.register(this);
        identity.register(this);
        channelMessages.register(this);
        serviceRequests.register(this);
        reverseGeocheck.register(this);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return LocalBackend.this.dispatch(request);
            }
        });
    }

    /** Adds a route; pattern is a path as the app's service interfaces write it, "{name}" marks a parameter. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /**
     * Adds a route for a call the app marks AUTH_TYPE:OAUTH: answered only with a bearer token of
     * the signed-in user (Identity), else 401.
     */
    public void oauthRoute(String method, String pattern, Handler handler) {
        route(method, pattern, exchange -> identity.authorizes(exchange)
                ? handler.handle(exchange) : new MockResponse().setResponseCode(401));
    }

    /** Starts on an ephemeral localhost port. */
    public LocalBackend start() throws IOException {
        return start(0);
    }

    public LocalBackend start(int port) throws IOException {
        server.start(port);
        return this;
    }

    /** The base URL (ending in "/") to put into the environment configuration. */
    public String baseUrl() {
        return server.url("/").toString();
    }

    public HttpUrl url(String path) {
        return server.url(path);
    }

    public int port() {
        return server.getPort();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Requests served so far, oldest first (null once none arrives within the timeout). */
    public RecordedRequest takeRequest(long timeout, TimeUnit unit) throws InterruptedException {
        return server.takeRequest(timeout, unit);
    }

    public SystemStatus systemStatus() {
        return systemStatus;
    }

    public Storno storno() {
        return storno;
    }

    public MemberCardImages memberCardImages() {
        return memberCardImages;
    }

    public UserDataSessions userDataSessions() {
        return userDataSessions;
    }

    public Garage garage() {
        return garage;
    }

    public Identity identity() {
        return identity;
    }

    public ChannelMessages channelMessages() {
        return channelMessages;
    }

    public ServiceRequests serviceRequests() {
        return serviceRequests;
    }

    public ReverseGeocheck reverseGeocheck() {
        return reverseGeocheck;
    }

    /** Sets what GET apil/api/galmenia/systemstatus answers. */
    public void setSystemStatus(boolean available, boolean optionalCallbackAvailable, ResultMessage... messages) {
        systemStatus.set(available, optionalCallbackAvailable, Arrays.asList(messages));
    }

    private synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> path = url == null ? new ArrayList<>() : withoutEmpty(url.pathSegments());
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(request.getMethod(), path);
            if (params != null) {
                try {
                    return route.handler.handle(new Exchange(request, params, this));
                } catch (IOException | RuntimeException e) {
                    return new MockResponse().setResponseCode(400).setBody(String.valueOf(e.getMessage()));
                }
            }
            pathKnown |= route.match(route.method, path) != null;
        }
        return new MockResponse().setResponseCode(pathKnown ? 405 : 404);
    }

    // JSON

    public String toJson(Object value) {
        return jsonAdapter.toJson(value);
    }

    public Object fromJson(String json) throws IOException {
        return jsonAdapter.fromJson(json);
    }

    /** A 200 answer with the given JSON value (maps, lists, strings, numbers, booleans). */
    public MockResponse json(Object value) {
        return json(200, value);
    }

    public MockResponse json(int code, Object value) {
        return new MockResponse()
                .setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(toJson(value));
    }

    /** The response envelope the app reads (ApimResponse / ApilResponse): Data, Success, Messages. */
    public static Map<String, Object> envelope(Object data, boolean success, List<ResultMessage> messages) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Data", data);
        body.put("Success", success);
        body.put("Messages", ResultMessage.toJsonList(messages));
        return body;
    }

    /** The envelope without Data (ApimResponseNoData / ApilResponseNoData): Success, Messages. */
    public static Map<String, Object> envelope(boolean success, List<ResultMessage> messages) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Success", success);
        body.put("Messages", ResultMessage.toJsonList(messages));
        return body;
    }

    private static String[] split(String pattern) {
        return withoutEmpty(Arrays.asList(pattern.split("/"))).toArray(new String[0]);
    }

    private static List<String> withoutEmpty(List<String> segments) {
        List<String> result = new ArrayList<>();
        for (String segment : segments) {
            if (!segment.isEmpty()) result.add(segment);
        }
        return result;
    }
}
