// Local replacement for the app's backend: the system status (is the service desk taking requests,
// is the optional callback offered), answered at GET apil/api/galmenia/systemstatus.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public final class SystemStatus {

    private boolean available = true;
    private boolean optionalCallbackAvailable = true;
    private List<ResultMessage> messages = new ArrayList<>();

    void register(LocalBackend backend) {
        backend.route("GET", "apil/api/galmenia/systemstatus", exchange -> answer(backend));
    }

    public synchronized void set(boolean available, boolean optionalCallbackAvailable, List<ResultMessage> messages) {
        this.available = available;
        this.optionalCallbackAvailable = optionalCallbackAvailable;
        this.messages = new ArrayList<>(messages);
    }

    public synchronized void setAvailable(boolean available) {
        this.available = available;
    }

    public synchronized void setOptionalCallbackAvailable(boolean optionalCallbackAvailable) {
        this.optionalCallbackAvailable = optionalCallbackAvailable;
    }

    public synchronized void setMessages(List<ResultMessage> messages) {
        this.messages = new ArrayList<>(messages);
    }

    public synchronized boolean isAvailable() {
        return available;
    }

    public synchronized boolean isOptionalCallbackAvailable() {
        return optionalCallbackAvailable;
    }

    private synchronized MockResponse answer(LocalBackend backend) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("SystemAvailable", available);
        data.put("OptionalCallbackAvailable", optionalCallbackAvailable);
        return backend.json(LocalBackend.envelope(data, true, messages));
    }
}
