package server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The start's endpoint of the app's server (stand-in): whether the user is restricted
 * ({@code /user/exceed}). The server keeps, in its store under {@link #KEY}, the channels that are
 * over their user limit ({@link #EXCEED_CHANNELS}) and the launch sources of restricted areas
 * ({@link #RESTRICTED_SOURCES}); a request is answered exceed = 1 when its channel is among the
 * first, area = 1 when its source is among the second.
 */
public final class StartEndpoints {
    public static final String KEY = "start";
    public static final String EXCEED_CHANNELS = "exceed_channels";
    public static final String RESTRICTED_SOURCES = "restricted_sources";

    private StartEndpoints() {
    }

    static void register(AppServer server) {
        server.register("/user/exceed", (params, body) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("exceed", set(server, EXCEED_CHANNELS).contains(params.getOrDefault("channel", "")) ? 1 : 0);
            data.put("area", set(server, RESTRICTED_SOURCES).contains(params.getOrDefault("source", "")) ? 1 : 0);
            return AppServer.ok(data);
        });
    }

    /** One of the server's kept sets ({@link #EXCEED_CHANNELS} or {@link #RESTRICTED_SOURCES}). */
    @SuppressWarnings("unchecked")
    public static Collection<String> set(AppServer server, String name) {
        return (Collection<String>) server.storeFor(KEY).computeIfAbsent(name, k -> new CopyOnWriteArraySet<String>());
    }
}
