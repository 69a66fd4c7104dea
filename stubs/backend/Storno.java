// Local replacement for the app's backend: cancelling a running service request, answered at
// POST apil/api/galmenia/storno. Keeps the cancelled requests by intermediate claim id; a claim
// already cancelled is answered with Success false. A recorded request (ServiceRequests) is ended.
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public final class Storno {

    private final Map<String, Map<?, ?>> cancelled = new LinkedHashMap<>();

    void register(LocalBackend backend) {
        backend.route("POST", "apil/api/galmenia/storno", exchange -> cancel(backend, exchange));
    }

    private synchronized MockResponse cancel(LocalBackend backend, Exchange exchange) throws IOException {
        Object body = exchange.bodyJson();
        if (!(body instanceof Map)) throw new IOException("cancel request body missing");
        Map<?, ?> request = (Map<?, ?>) body;
        Object claimId = request.get("IntermediateClaimId");
        Object correlationId = request.get("CorrelationId");
        if (!(claimId instanceof String) || !(correlationId instanceof String)) {
            throw new IOException("IntermediateClaimId and CorrelationId are required");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("IntermediateClaimId", claimId);
        data.put("CorrelationID", correlationId);
        data.put("ChannelID", request.get("ChannelId"));
        if (cancelled.containsKey(claimId)) {
            List<ResultMessage> messages = new ArrayList<>();
            messages.add(new ResultMessage(1, "storno", "request already cancelled"));
            return backend.json(LocalBackend.envelope(data, false, messages));
        }
        cancelled.put((String) claimId, request);
        backend.serviceRequests().end((String) claimId);
        return backend.json(LocalBackend.envelope(data, true, Collections.emptyList()));
    }

    /** Whether the request with this intermediate claim id has been cancelled. */
    public synchronized boolean isCancelled(String intermediateClaimId) {
        return cancelled.containsKey(intermediateClaimId);
    }

    /** The cancel requests received, as sent (JSON maps), by intermediate claim id. */
    public synchronized Map<String, Map<?, ?>> cancelled() {
        return new LinkedHashMap<>(cancelled);
    }
}
