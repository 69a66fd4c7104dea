// Local replacement for the app's backend: the environment that points the app at it. The app
// reads its hosts from the content document "endpoint_config" ({"endpoints": [{"name": ...,
// "urls": {"apim_url": ..., ...}}, ...], "forced_update": ...}) and keeps the chosen entry as
// JSON ({"name": ..., "urls": {...}}) in its config preferences; this builds both shapes with every
// host URL set to the local server's base URL.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalEnvironment {

    public static final String NAME = "local";

    /** Id of the content document that lists the environments. */
    public static final String DOCUMENT_ID = "endpoint_config";

    /** The keys of an environment's "urls" that name a host. */
    private static final String[] URL_KEYS = {
            "galmenia_feedback_url",
            "apim_url", "apim_hilfe_url", "apil_url", "ptv_url",
            "login_config_base_url", "login_provider_base_url",
            "mein_adac_webpage_url", "css_base_url"
    };

    private static final String[] MAPTILE_KEYS = {"maptile_url", "maptile_dark_url", "maptile_light_url"};

    private LocalEnvironment() {
    }

    /** One entry of "endpoints": {"name": name, "urls": {...}}, every host at baseUrl (ending in "/"). */
    public static Map<String, Object> endpoint(String name, String baseUrl) {
        Map<String, Object> urls = new LinkedHashMap<>();
        for (String key : URL_KEYS) urls.put(key, baseUrl);
        for (String key : MAPTILE_KEYS) urls.put(key, baseUrl + "maptile/");
        Map<String, Object> endpoint = new LinkedHashMap<>();
        endpoint.put("name", name);
        endpoint.put("urls", urls);
        return endpoint;
    }

    public static Map<String, Object> endpoint(LocalBackend backend) {
        return endpoint(NAME, backend.baseUrl());
    }

    /** An "endpoint_config" document holding only this environment. */
    public static Map<String, Object> document(String name, String baseUrl) {
        return withEnvironment(null, name, baseUrl);
    }

    /**
     * The given "endpoint_config" document (or none) with this environment added, replacing an
     * entry of the same name; the other keys and entries are kept.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> withEnvironment(Map<String, Object> document, String name, String baseUrl) {
        Map<String, Object> result = document == null ? new LinkedHashMap<>() : new LinkedHashMap<>(document);
        List<Object> endpoints = new ArrayList<>();
        Object existing = result.get("endpoints");
        if (existing instanceof List) {
            for (Object entry : (List<Object>) existing) {
                if (!(entry instanceof Map && name.equals(((Map<String, Object>) entry).get("name")))) {
                    endpoints.add(entry);
                }
            }
        }
        endpoints.add(endpoint(name, baseUrl));
        result.put("endpoints", endpoints);
        return result;
    }

    /** The chosen-environment JSON the app's config preferences hold ({"name": ..., "urls": {...}}). */
    public static String endpointJson(LocalBackend backend) {
        return backend.toJson(endpoint(backend));
    }
}
