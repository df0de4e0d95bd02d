package dgb.io;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the device-id SDK that the request headers name (its class dgb.io.a): c(context)
 * gives this install's id, made once and kept.
 */
public final class a {
    private a() {
    }

    public static String c(Context context) {
        SharedPreferences sp = context.getSharedPreferences("dgb_gid", Context.MODE_PRIVATE);
        String id = sp.getString("gid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("gid", id).apply();
        }
        return id;
    }
}
