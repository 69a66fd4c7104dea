// Local replacement for the app's backend: the notification channels of breakdown requests, answered
// at GET apil/api/notification/channels/{channelId}/messages/latest and .../messages/{MessageId}.
// Keeps each channel's messages in order; a message gets the next id of its channel (from 1), the
// channel id and its send time (from its clock, the system's unless a test sets another) when it is added.
package backend;

import java.time.Clock;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public final class ChannelMessages {

    private final Map<String, List<Map<String, Object>>> channels = new LinkedHashMap<>();
    private Clock clock = Clock.systemUTC();

    void register(LocalBackend backend) {
        backend.route("GET", "apil/api/notification/channels/{channelId}/messages/latest",
                exchange -> latest(backend, exchange.pathParam("channelId")));
        backend.route("GET", "apil/api/notification/channels/{channelId}/messages/{MessageId}",
                exchange -> message(backend, exchange.pathParam("channelId"), exchange.pathParam("MessageId")));
    }

    /** Adds a message (its MessageData without channel and send time) to the channel; returns its id. */
    public synchronized int add(String channelId, Map<String, Object> messageData) {
        List<Map<String, Object>> messages = channels.computeIfAbsent(channelId, id -> new ArrayList<>());
        Map<String, Object> data = new LinkedHashMap<>(messageData);
        data.put("channelId", channelId);
        data.put("sendTime", Instant.now(clock).truncatedTo(ChronoUnit.MILLIS).toString());
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("MessageId", messages.size() + 1);
        message.put("MessageData", data);
        messages.add(message);
        return messages.size();
    }

    /** The clock whose time the messages added from now on carry as their send time. */
    public synchronized void useClock(Clock clock) {
        this.clock = clock;
    }

    /** The channel's messages, oldest first. */
    public synchronized List<Map<String, Object>> messages(String channelId) {
        return new ArrayList<>(channels.getOrDefault(channelId, Collections.emptyList()));
    }

    private synchronized MockResponse latest(LocalBackend backend, String channelId) {
        List<Map<String, Object>> messages = channels.get(channelId);
        if (messages == null || messages.isEmpty()) return notFound(backend, "no messages on channel " + channelId);
        return backend.json(LocalBackend.envelope(messages.get(messages.size() - 1), true, Collections.emptyList()));
    }

    private synchronized MockResponse message(LocalBackend backend, String channelId, String messageId) {
        List<Map<String, Object>> messages = channels.getOrDefault(channelId, Collections.emptyList());
        int id;
        try {
            id = Integer.parseInt(messageId);
        } catch (NumberFormatException e) {
            return notFound(backend, "no message " + messageId);
        }
        if (id < 1 || id > messages.size()) return notFound(backend, "no message " + messageId + " on channel " + channelId);
        return backend.json(LocalBackend.envelope(messages.get(id - 1), true, Collections.emptyList()));
    }

    private static MockResponse notFound(LocalBackend backend, String text) {
        List<ResultMessage> errors = new ArrayList<>();
        errors.add(new ResultMessage(404, "notification", text));
        return backend.json(404, LocalBackend.envelope(false, errors));
    }
}
