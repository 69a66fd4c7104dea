// Local replacement for the app's backend: reverse geocoding, answered at
// POST solvitor/ReverseGeocheck_EXT. Looks the coordinate sent up in a small place table of its own
// (backend/places.tsv on the class path) and answers the nearest place, with any others within
// NEARBY_METRES of the coordinate, nearest first, as the geocoding service's locations.
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public final class ReverseGeocheck {

    static final double NEARBY_METRES = 5000;

    private static final class Place {
        final String[] columns;
        final double latitude;
        final double longitude;

        Place(String[] columns) {
            this.columns = columns;
            this.latitude = Double.parseDouble(columns[9]);
            this.longitude = Double.parseDouble(columns[10]);
        }
    }

    private final List<Place> places = load();

    void register(LocalBackend backend) {
        backend.route("POST", "solvitor/ReverseGeocheck_EXT", exchange -> geocode(backend, exchange));
    }

    private MockResponse geocode(LocalBackend backend, Exchange exchange) throws IOException {
        Object body = exchange.bodyJson();
        Object root = body instanceof Map ? ((Map<?, ?>) body).get("reverseGeocheck_EXT") : null;
        Object coordinate = root instanceof Map ? ((Map<?, ?>) root).get("koordinate") : null;
        if (!(coordinate instanceof Map)) throw new IOException("reverseGeocheck_EXT.koordinate is required");
        Object longitude = ((Map<?, ?>) coordinate).get("laenge");
        Object latitude = ((Map<?, ?>) coordinate).get("breite");
        if (!(longitude instanceof Number) || !(latitude instanceof Number)) throw new IOException("laenge and breite are required");
        double lat = ((Number) latitude).doubleValue();
        double lon = ((Number) longitude).doubleValue();

        List<Place> sorted = new ArrayList<>(places);
        sorted.sort(Comparator.comparingDouble(place -> distance(lat, lon, place)));
        List<Object> locations = new ArrayList<>();
        for (Place place : sorted) {
            double metres = distance(lat, lon, place);
            if (!locations.isEmpty() && metres > NEARBY_METRES) break;
            locations.add(toLocation(place, metres, locations.isEmpty()));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ReverseGeocheck_EXTResult", locations);
        return backend.json(Collections.singletonMap("reverseGeocheck_EXTResponse", result));
    }

    private static Map<String, Object> toLocation(Place place, double metres, boolean mostProbable) {
        String[] c = place.columns;
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("typ", c[0]);
        location.put("ext_String1", emptyToNull(c[1]));
        location.put("ext_String2", emptyToNull(c[2]));
        location.put("ext_String3", emptyToNull(c[3]));
        location.put("strasse", emptyToNull(c[4]));
        location.put("hausnummer", emptyToNull(c[5]));
        location.put("pLZ", emptyToNull(c[6]));
        location.put("gemeinde", emptyToNull(c[7]));
        location.put("laenderkuerzel", c[8]);
        Map<String, Object> coordinate = new LinkedHashMap<>();
        coordinate.put("laenge", place.longitude);
        coordinate.put("breite", place.latitude);
        location.put("koordinate", coordinate);
        location.put("entfernung", (int) Math.round(metres));
        location.put("istWahrscheinlichsterTreffer", mostProbable);
        location.put("istGefaehrlich", Boolean.parseBoolean(c[11]));
        return location;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat, double lon, Place place) {
        double dLat = Math.toRadians(place.latitude - lat);
        double dLon = Math.toRadians(place.longitude - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(place.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String emptyToNull(String value) {
        return value.isEmpty() ? null : value;
    }

    private static List<Place> load() {
        List<Place> places = new ArrayList<>();
        try (InputStream in = ReverseGeocheck.class.getResourceAsStream("/backend/places.tsv")) {
            if (in == null) throw new IllegalStateException("backend/places.tsv is not on the class path");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) places.add(new Place(line.split("\t", -1)));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return places;
    }
}
