// Local replacement for the app's backend: breakdown requests (the service desk). Records each
// request that POST apil/api/galmenia/meldung receives, as the app sent it, gives it an
// intermediate claim id and a notification channel, and posts its first channel message made from
// the request. The dispatch centre's steps (helper assigned with an arrival time, the helper moving
// toward the breakdown location, arrived, completed, a replacement vehicle booked at a service
// partner as a secondary service) are methods called by tests and the start command; each adds the
// channel message the app reads. POST apil/api/galmenia/gelberengelgeo
// answers the assigned helper's current position. A cancelled (storno) request is ended.
package backend;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

public final class ServiceRequests {

    /** The ETA comment with which the app treats an arrival time as route-based (exact). */
    static final String ROUTE_BASED_ETA = "routenbasierte Wartezeit";

    /** The service detail of a replacement vehicle from the club's own fleet. */
    static final String REPLACEMENT_VEHICLE_DETAIL = "cm";

    /** One recorded request and what the dispatch centre did with it. */
    public static final class Request {
        public final Map<?, ?> body;
        public final String intermediateClaimId;
        public final String correlationId;
        public final String channelId;
        private double[] helperPosition;
        private Instant arrival;
        private boolean ended;

        Request(Map<?, ?> body, String correlationId) {
            this.body = body;
            this.correlationId = correlationId;
            this.intermediateClaimId = UUID.randomUUID().toString();
            this.channelId = UUID.randomUUID().toString();
        }

        /** The breakdown position the app sent (latitude, longitude), or null. */
        public double[] location() {
            Object position = body.get("Position");
            if (!(position instanceof Map)) return null;
            Object lat = ((Map<?, ?>) position).get("Breitengrad");
            Object lon = ((Map<?, ?>) position).get("Laengengrad");
            if (!(lat instanceof Number) || !(lon instanceof Number)) return null;
            return new double[]{((Number) lat).doubleValue(), ((Number) lon).doubleValue()};
        }

        public synchronized double[] helperPosition() {
            return helperPosition == null ? null : helperPosition.clone();
        }

        public synchronized boolean isEnded() {
            return ended;
        }
    }

    private final Map<String, Request> byChannel = new LinkedHashMap<>();
    private final ChannelMessages messages;

    ServiceRequests(ChannelMessages messages) {
        this.messages = messages;
    }

    void register(LocalBackend backend) {
        backend.route("POST", "apil/api/galmenia/meldung", exchange -> receive(backend, exchange));
        backend.route("POST", "apil/api/galmenia/gelberengelgeo", exchange -> helperPosition(backend, exchange));
    }

    private synchronized MockResponse receive(LocalBackend backend, Exchange exchange) throws IOException {
        Object body = exchange.bodyJson();
        if (!(body instanceof Map)) throw new IOException("request body missing");
        Map<?, ?> sent = (Map<?, ?>) body;
        if (!(sent.get("CorrelationId") instanceof String) || !(sent.get("Schadendiagnose") instanceof Map)) {
            throw new IOException("CorrelationId and Schadendiagnose are required");
        }
        Request request = new Request(sent, (String) sent.get("CorrelationId"));
        byChannel.put(request.channelId, request);
        messages.add(request.channelId, firstMessage(request));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("IntermediateClaimId", request.intermediateClaimId);
        data.put("CorrelationID", request.correlationId);
        data.put("ChannelID", request.channelId);
        return backend.json(LocalBackend.envelope(data, true, Collections.emptyList()));
    }

    private synchronized MockResponse helperPosition(LocalBackend backend, Exchange exchange) throws IOException {
        Object body = exchange.bodyJson();
        Object channelId = body instanceof Map ? ((Map<?, ?>) body).get("channelId") : null;
        Request request = byChannel.get(channelId);
        double[] position = request == null || request.isEnded() ? null : request.helperPosition();
        if (position == null) {
            List<ResultMessage> errors = new ArrayList<>();
            errors.add(new ResultMessage(404, "gelberengelgeo", "no helper on the way for this channel"));
            return backend.json(404, LocalBackend.envelope(false, errors));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Latitude", position[0]);
        data.put("Longitude", position[1]);
        return backend.json(LocalBackend.envelope(data, true, Collections.emptyList()));
    }

    private Map<String, Object> firstMessage(Request request) {
        Map<?, ?> user = request.body.get("AppUser") instanceof Map ? (Map<?, ?>) request.body.get("AppUser") : null;
        Object phone = user == null ? null : user.get("MobiltelefonNummer");
        String text = "Your breakdown request has reached the service desk."
                + (phone == null ? "" : " We will call you on " + phone + " if needed.");
        return auftrag(request, "message", null, "Request received", text);
    }

    // Dispatch centre steps

    /** A helper takes the request, starting at the given position, expected at the given time. */
    public synchronized void assignHelper(String channelId, Instant arrival, double latitude, double longitude) {
        Request request = open(channelId);
        request.helperPosition = new double[]{latitude, longitude};
        request.arrival = arrival;
        Map<String, Object> auftrag = auftrag(request, "breakdown", "showmap", "Helper assigned",
                "A helper is on the way and arrives at about " + clock(arrival) + ".");
        withArrival(request, auftrag);
        messages.add(channelId, auftrag);
    }

    /** The helper covers the given share (0..1) of the remaining way to the breakdown location. */
    public synchronized void moveHelper(String channelId, double share) {
        Request request = open(channelId);
        double[] from = request.helperPosition;
        double[] to = request.location();
        if (from == null || to == null) throw new IllegalStateException("no helper or no breakdown location");
        request.helperPosition = new double[]{from[0] + (to[0] - from[0]) * share, from[1] + (to[1] - from[1]) * share};
        Map<String, Object> auftrag = auftrag(request, "breakdown", "showmap", "Helper on the way",
                "The helper is getting closer.");
        withArrival(request, auftrag);
        messages.add(channelId, auftrag);
    }

    /** The helper is at the breakdown location. */
    public synchronized void helperArrived(String channelId) {
        Request request = open(channelId);
        double[] to = request.location();
        if (to != null) request.helperPosition = to;
        messages.add(channelId, auftrag(request, "breakdown", "showmap", "Helper arrived",
                "The helper has arrived at your location."));
    }

    /**
     * A replacement vehicle is booked for the request at a service partner (name, address with its
     * coordinates, phone): a secondary service on the request's channel.
     */
    public synchronized void bookReplacementVehicle(String channelId, String partnerName, String addressLine,
            String postalCode, String city, String country, double latitude, double longitude, String phone) {
        Request request = open(channelId);
        Map<String, Object> message = auftrag(request, "replacementvehicle", null, "Replacement vehicle booked",
                "A replacement vehicle is ready for you at " + partnerName + ", " + addressLine + ", " + postalCode + " " + city + ".");
        @SuppressWarnings("unchecked")
        Map<String, Object> service = (Map<String, Object>) message.get("service");
        service.put("serviceType", "ReplacementVehicle");
        @SuppressWarnings("unchecked")
        Map<String, Object> auftrag = (Map<String, Object>) service.get("auftrag");
        auftrag.put("serviceDetail", REPLACEMENT_VEHICLE_DETAIL);
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("addressLine1", addressLine);
        address.put("postalCode", postalCode);
        address.put("city", city);
        address.put("country", country);
        address.put("latitude", latitude);
        address.put("longitude", longitude);
        Map<String, Object> partner = new LinkedHashMap<>();
        partner.put("name", partnerName);
        partner.put("phone", phone);
        partner.put("address", address);
        auftrag.put("servicePartner", partner);
        messages.add(channelId, message);
    }

    /** The service is done; the request ends. */
    public synchronized void complete(String channelId) {
        Request request = open(channelId);
        request.ended = true;
        messages.add(channelId, auftrag(request, "checkmark", "complete", "Service completed",
                "Your breakdown service is completed."));
    }

    /** Ends the request with this intermediate claim id (cancelled by the user); false when none is recorded. */
    synchronized boolean end(String intermediateClaimId) {
        for (Request request : byChannel.values()) {
            if (request.intermediateClaimId.equals(intermediateClaimId)) {
                request.ended = true;
                return true;
            }
        }
        return false;
    }

    /** The requests received, oldest first. */
    public synchronized List<Request> received() {
        return new ArrayList<>(byChannel.values());
    }

    public synchronized Request byChannel(String channelId) {
        return byChannel.get(channelId);
    }

    private Request open(String channelId) {
        Request request = byChannel.get(channelId);
        if (request == null) throw new IllegalArgumentException("no request on channel " + channelId);
        if (request.isEnded()) throw new IllegalStateException("request on channel " + channelId + " has ended");
        return request;
    }

    /** A message's data (correlation id, claim, service with its auftrag) for the request's breakdown service. */
    private Map<String, Object> auftrag(Request request, String icon, String action, String title, String text) {
        Map<String, Object> auftrag = new LinkedHashMap<>();
        auftrag.put("icon", icon);
        if (action != null) auftrag.put("action", action);
        auftrag.put("messageTitle", title);
        auftrag.put("messageText", text);
        Map<String, Object> location = breakdownLocation(request);
        if (location != null) auftrag.put("location", location);
        Map<String, Object> claim = new LinkedHashMap<>();
        claim.put("intermediateClaimId", request.intermediateClaimId);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("correlationId", request.correlationId);
        message.put("claim", claim);
        Map<String, Object> service = new LinkedHashMap<>();
        service.put("serviceType", "BreakdownService");
        service.put("auftrag", auftrag);
        message.put("service", service);
        return message;
    }

    private static void withArrival(Request request, Map<String, Object> message) {
        @SuppressWarnings("unchecked")
        Map<String, Object> auftrag = (Map<String, Object>) ((Map<String, Object>) message.get("service")).get("auftrag");
        auftrag.put("etaTimestamp", request.arrival.truncatedTo(ChronoUnit.SECONDS).toString());
        auftrag.put("etaComment", ROUTE_BASED_ETA);
    }

    private static Map<String, Object> breakdownLocation(Request request) {
        Object position = request.body.get("Position");
        if (!(position instanceof Map)) return null;
        Map<?, ?> sent = (Map<?, ?>) position;
        Map<String, Object> location = new LinkedHashMap<>();
        putIfPresent(location, "street", sent.get("Strasse"));
        putIfPresent(location, "houseNumber", sent.get("Hausnummer"));
        putIfPresent(location, "postalCode", sent.get("Postleitzahl"));
        putIfPresent(location, "city", sent.get("Ort"));
        putIfPresent(location, "country", sent.get("Land"));
        putIfPresent(location, "latitude", sent.get("Breitengrad"));
        putIfPresent(location, "longitude", sent.get("Laengengrad"));
        return location;
    }

    private static void putIfPresent(Map<String, Object> map, String name, Object value) {
        if (value != null) map.put(name, value);
    }

    private static String clock(Instant instant) {
        return DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault()).format(instant);
    }
}
