// Local replacement for the app's backend: the vehicle catalogue and the user's garage.
// Catalogue (from the data file catalogue.json beside this class: manufacturers with their series
// per repository): GET apil/api/fahrzeugkey/marken answers the manufacturers of the asked
// "Repository" whose name starts with "Suchname", GET apil/api/fahrzeugkey/baureihen the series of
// the manufacturer "IdMarke"; status 0 keeps only what is still built ("Aktuell"), 1 everything.
// Garage (in memory; the app marks its calls AUTH_TYPE:OAUTH, so they are answered only for the
// signed-in user of Identity, else 401, and the vehicles held are that user's): GET apil/api/garage
// lists the vehicles held, POST apil/api/garage stores one (the vehicle with its ReferenceId, else the one
// with the same licence plate, else a new one with a new ReferenceId), DELETE apil/api/garage/{id}
// removes one (404 when none has that ReferenceId).
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

public final class Garage {

    private final Map<String, Map<String, Object>> vehicles = new LinkedHashMap<>();
    private Map<String, Object> catalogue;

    void register(LocalBackend backend) {
        backend.route("GET", "apil/api/fahrzeugkey/marken", exchange -> {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> manufacturer : manufacturers(backend, exchange.query("Repository"), exchange.query("status"))) {
                if (startsWith(manufacturer.get("Name"), exchange.query("Suchname"))) found.add(entry(manufacturer));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Marken", found);
            data.put("Anzahl", found.size());
            return backend.json(LocalBackend.envelope(data, true, Collections.emptyList()));
        });
        backend.route("GET", "apil/api/fahrzeugkey/baureihen", exchange -> {
            String status = exchange.query("Status");
            for (Map<String, Object> manufacturer : manufacturers(backend, exchange.query("Repository"), null)) {
                if (!Objects.equals(manufacturer.get("Id"), exchange.query("IdMarke"))) continue;
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> series : list(manufacturer.get("Baureihen"))) {
                    if (wanted(series, status)) found.add(entry(series));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("Baureihen", found);
                data.put("Marke", manufacturer.get("Name"));
                data.put("Anzahl", found.size());
                return backend.json(LocalBackend.envelope(data, true, Collections.emptyList()));
            }
            return backend.json(404, LocalBackend.envelope(false, Collections.singletonList(
                    new ResultMessage(404, "fahrzeugkey", "No manufacturer " + exchange.query("IdMarke")))));
        });
        backend.oauthRoute("GET", "apil/api/garage", exchange ->
                backend.json(LocalBackend.envelope(vehicles(), true, Collections.emptyList())));
        backend.oauthRoute("POST", "apil/api/garage", exchange -> {
            save(map(exchange.bodyJson()));
            return backend.json(LocalBackend.envelope(true, Collections.emptyList()));
        });
        backend.oauthRoute("DELETE", "apil/api/garage/{id}", exchange -> {
            boolean removed = remove(exchange.pathParam("id"));
            return backend.json(removed ? 200 : 404, LocalBackend.envelope(removed, removed ? Collections.emptyList()
                    : Collections.singletonList(new ResultMessage(404, "garage", "No vehicle " + exchange.pathParam("id")))));
        });
    }

    /** The vehicles held, as the app sends and reads them. */
    public synchronized List<Map<String, Object>> vehicles() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> vehicle : vehicles.values()) copy.add(new LinkedHashMap<>(vehicle));
        return copy;
    }

    /** Stores a vehicle as POST does (e.g. one added on another device); returns its ReferenceId. */
    public synchronized String save(Map<String, Object> vehicle) {
        String id = (String) vehicle.get("ReferenceId");
        if (id == null || !vehicles.containsKey(id)) {
            id = null;
            for (Map.Entry<String, Map<String, Object>> held : vehicles.entrySet()) {
                if (samePlate(held.getValue(), vehicle)) id = held.getKey();
            }
            if (id == null) id = UUID.randomUUID().toString();
        }
        Map<String, Object> stored = new LinkedHashMap<>(vehicle);
        stored.put("ReferenceId", id);
        vehicles.put(id, stored);
        return id;
    }

    public synchronized boolean remove(String referenceId) {
        return vehicles.remove(referenceId) != null;
    }

    private static boolean samePlate(Map<String, Object> a, Map<String, Object> b) {
        Object plateA = Boolean.TRUE.equals(a.get("IstNichtDeutschesKennzeichen")) ? a.get("Zulassung[Kreis]") : a.get("Zulassung");
        Object plateB = Boolean.TRUE.equals(b.get("IstNichtDeutschesKennzeichen")) ? b.get("Zulassung[Kreis]") : b.get("Zulassung");
        return plateA != null && plateA.equals(plateB);
    }

    private List<Map<String, Object>> manufacturers(LocalBackend backend, String repository, String status) throws IOException {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> manufacturer : list(map(catalogue(backend).get("repositories")).get(repository))) {
            if (wanted(manufacturer, status)) found.add(manufacturer);
        }
        return found;
    }

    private synchronized Map<String, Object> catalogue(LocalBackend backend) throws IOException {
        if (catalogue == null) {
            try (InputStream in = Garage.class.getResourceAsStream("catalogue.json")) {
                if (in == null) throw new IOException("catalogue.json is not on the class path");
                catalogue = map(backend.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
        }
        return catalogue;
    }

    /** Status 0 asks only for what is still built. */
    private static boolean wanted(Map<String, Object> entry, String status) {
        return !"0".equals(status) || Boolean.TRUE.equals(entry.get("Aktuell"));
    }

    private static boolean startsWith(Object name, String prefix) {
        return prefix == null || String.valueOf(name).toLowerCase().startsWith(prefix.toLowerCase());
    }

    /** Name, Id and Key of a catalogue entry, as the app reads them. */
    private static Map<String, Object> entry(Map<String, Object> entry) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Name", entry.get("Name"));
        result.put("Id", entry.get("Id"));
        result.put("Key", entry.get("Key"));
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<>();
    }
}
