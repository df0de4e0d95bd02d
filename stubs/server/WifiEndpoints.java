package server;

import java.util.Collections;

/**
 * The Wi-Fi tools' endpoints: the Wi-Fi test's server check, and the speed test's download (as many
 * bytes as asked, at most 64 MB) and upload (takes the bytes and says how many came).
 */
final class WifiEndpoints {
    private static final int MAX_DOWNLOAD = 64 * 1024 * 1024;

    private WifiEndpoints() {
    }

    static void register(AppServer server) {
        server.register("/wifi/check", (params, body) -> AppServer.ok(Collections.singletonMap("online", true)));
        server.register("/speedtest/download", (params, body) -> {
            int size = Math.max(0, Math.min(MAX_DOWNLOAD, Integer.parseInt(params.getOrDefault("size", "0"))));
            return "0".repeat(size);
        });
        server.register("/speedtest/upload", (params, body) ->
                AppServer.ok(Collections.singletonMap("received", body.length)));
    }
}
