// Local replacement for the app's backend: one entry of an answer's "Messages" list, with the
// fields the app's result message model reads (Id, Source, Message, Stop, CancelledOnValidation,
// Group; each may be absent).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ResultMessage {

    public final Integer id;
    public final String source;
    public final String message;
    public final Boolean stop;
    public final Boolean cancelledOnValidation;
    public final Boolean group;

    public ResultMessage(Integer id, String source, String message, Boolean stop,
                         Boolean cancelledOnValidation, Boolean group) {
        this.id = id;
        this.source = source;
        this.message = message;
        this.stop = stop;
        this.cancelledOnValidation = cancelledOnValidation;
        this.group = group;
    }

    public ResultMessage(Integer id, String source, String message) {
        this(id, source, message, null, null, null);
    }

    public Map<String, Object> toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        put(json, "Id", id);
        put(json, "Source", source);
        put(json, "Message", message);
        put(json, "Stop", stop);
        put(json, "CancelledOnValidation", cancelledOnValidation);
        put(json, "Group", group);
        return json;
    }

    static List<Object> toJsonList(List<ResultMessage> messages) {
        List<Object> list = new ArrayList<>();
        for (ResultMessage message : messages) list.add(message.toJson());
        return list;
    }

    private static void put(Map<String, Object> json, String name, Object value) {
        if (value != null) json.put(name, value);
    }
}
