package server;

import com.google.gson.Gson;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The picture recognition endpoint of the app's server (stand-in). Real recognition can't be had
 * here: this one recognises nothing. It checks what it is sent (a scan type 0-5 and a base64
 * picture) and answers, in the shape the app reads for that type, that no match was found.
 * Answer: {"code":0,"msg":"ok","result":"<the type's JSON>"}; a missing picture or an unknown type
 * gets a code other than 0 and no result.
 */
public final class ScanEndpoints {
    public static final String NO_MATCH = "no match found";

    private ScanEndpoints() {
    }

    static void register(AppServer server) {
        server.register("/scan/recognize", (params, body) -> {
            byte[] picture;
            try {
                picture = Base64.getDecoder().decode(params.getOrDefault("image", ""));
            } catch (IllegalArgumentException e) {
                picture = new byte[0];
            }
            if (picture.length == 0) return AppServer.fail(400, "no picture");
            String result = noMatch(params.getOrDefault("type", ""));
            if (result == null) return AppServer.fail(400, "unknown scan type");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 0);
            answer.put("msg", "ok");
            answer.put("result", result);
            return answer;
        });
    }

    /** What the recognition answers for a picture it can't match, by scan type. */
    static String noMatch(String type) {
        Map<String, Object> guess = new LinkedHashMap<>();
        guess.put("name", NO_MATCH);
        guess.put("score", "0");
        Map<String, Object> answer = new LinkedHashMap<>();
        switch (type) {
            case "0": // animal
            case "1": // plant
                guess.put("baike_info", new LinkedHashMap<>());
                answer.put("result", List.of(guess));
                break;
            case "2": // head count
                answer.put("person_num", 0);
                break;
            case "3": // text
                answer.put("words_result_num", 0);
                answer.put("words_result", List.of());
                break;
            case "4": // fruit and vegetables
                answer.put("result", List.of(guess));
                break;
            case "5": // car
                guess.put("year", "");
                answer.put("color_result", "");
                answer.put("result", List.of(guess));
                break;
            default:
                return null;
        }
        return new Gson().toJson(answer);
    }
}
