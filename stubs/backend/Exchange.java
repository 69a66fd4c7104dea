// Local replacement for the app's backend: one request as a route handler sees it (method, path
// parameters, query, headers, body).
package backend;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public final class Exchange {

    private final RecordedRequest request;
    private final Map<String, String> pathParams;
    private final LocalBackend backend;

    Exchange(RecordedRequest request, Map<String, String> pathParams, LocalBackend backend) {
        this.request = request;
        this.pathParams = pathParams;
        this.backend = backend;
    }

    public RecordedRequest request() {
        return request;
    }

    public String method() {
        return request.getMethod();
    }

    /** The value of "{name}" in the route's pattern. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String query(String name) {
        HttpUrl url = request.getRequestUrl();
        return url == null ? null : url.queryParameter(name);
    }

    public String header(String name) {
        return request.getHeader(name);
    }

    public String bodyText() {
        return request.getBody().clone().readUtf8();
    }

    /** The body read as JSON: maps, lists, strings, doubles, booleans; null when empty. */
    public Object bodyJson() throws IOException {
        String text = bodyText();
        return text.isEmpty() ? null : backend.fromJson(text);
    }
}
