package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The withdrawal endpoints of the app's server (stand-in): the records of each user's
 * withdrawals, kept in the server's store under {@link #RECORDS} as a list of
 * {amount (cents), channel, status, time} maps.
 */
public final class WithdrawEndpoints {
    public static final String RECORDS = "withdraw_records";

    private WithdrawEndpoints() {
    }

    static void register(AppServer server) {
        // the user's withdrawal records; a user with none (or no id) gets an empty list
        server.register("/withdraw/records", (params, body) -> {
            String uid = params.get("uid");
            if (uid == null || uid.isEmpty()) return AppServer.fail(401, "not signed in");
            return AppServer.ok(records(server, uid));
        });
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> records(AppServer server, String uid) {
        return (List<Map<String, Object>>) server.storeFor(uid).computeIfAbsent(RECORDS, k -> new ArrayList<Map<String, Object>>());
    }
}
