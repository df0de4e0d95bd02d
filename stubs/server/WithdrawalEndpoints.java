package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's wallet and withdrawal endpoints. Per user it keeps "balance" (ten-thousandths
 * of a yuan, credited by the red packets won) and "withdraw_records" (a list of
 * {"amount" (cents), "time" (ms), "status", "channel"}, read by the withdraw-records endpoint too),
 * and whether the new user's reward was given.
 */
final class WithdrawalEndpoints {
    private static final long NEW_USER_REWARD = 66600L;

    private WithdrawalEndpoints() {
    }

    static void register(AppServer server) {
        server.register("/api/wallet/credit", (params, body) -> {
            Map<String, Object> user = server.storeFor(params.get("user_id"));
            long amount = parseAmount(params.get("amount"));
            if (amount <= 0) return AppServer.fail(400, "bad amount");
            synchronized (user) {
                long balance = balance(user) + amount;
                user.put("balance", balance);
                return AppServer.ok(Map.of("balance", balance));
            }
        });
        server.register("/api/wallet/balance", (params, body) -> {
            Map<String, Object> user = server.storeFor(params.get("user_id"));
            synchronized (user) {
                return AppServer.ok(Map.of("balance", balance(user)));
            }
        });
        // the new user's reward (6.66 yuan), given once and credited to the balance
        server.register("/api/reward/new_user", (params, body) -> {
            Map<String, Object> user = server.storeFor(params.get("user_id"));
            synchronized (user) {
                boolean first = user.putIfAbsent("new_user_reward", Boolean.TRUE) == null;
                long amount = first ? NEW_USER_REWARD : 0L;
                user.put("balance", balance(user) + amount);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("record", first ? "new_user_reward" : "");
                data.put("amount", amount);
                data.put("flag", first);
                return AppServer.ok(data);
            }
        });
        // 1: an ad first (the second withdrawal of a day), 2: can withdraw now, 3: refused (above the balance)
        server.register("/api/withdraw/check", (params, body) -> {
            Map<String, Object> user = server.storeFor(params.get("user_id"));
            long amount = parseAmount(params.get("amount"));
            synchronized (user) {
                int state = amount <= 0 || amount > balance(user) ? 3 : withdrawnToday(user) > 0 ? 1 : 2;
                return AppServer.ok(Map.of("state", state));
            }
        });
        server.register("/api/withdraw/alipay", (params, body) -> {
            Map<String, Object> user = server.storeFor(params.get("user_id"));
            long amount = parseAmount(params.get("amount"));
            if (params.getOrDefault("auth_code", "").isEmpty()) return AppServer.fail(1002, "not authorised");
            synchronized (user) {
                long balance = balance(user);
                if (amount <= 0 || amount > balance) return AppServer.fail(1001, "balance too low");
                user.put("balance", balance - amount);
                List<Map<String, Object>> records = records(user);
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("amount", amount / 100);
                record.put("time", System.currentTimeMillis());
                record.put("status", "success");
                record.put("channel", "alipay");
                records.add(record);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("amount", amount / 10000.0);
                data.put("first", records.size() == 1);
                data.put("balance", balance - amount);
                return AppServer.ok(data);
            }
        });
    }

    private static long parseAmount(String raw) {
        try {
            return raw == null ? 0 : Long.parseLong(raw);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long balance(Map<String, Object> user) {
        Object value = user.get("balance");
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.computeIfAbsent(WithdrawEndpoints.RECORDS, k -> new ArrayList<Map<String, Object>>());
    }

    private static int withdrawnToday(Map<String, Object> user) {
        long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        int count = 0;
        for (Map<String, Object> record : records(user)) {
            if (((Number) record.get("time")).longValue() >= dayStart) count++;
        }
        return count;
    }
}
