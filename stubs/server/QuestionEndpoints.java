package server;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The question game's endpoint of the app's server (stand-in): the question set that ships with
 * it ({@code questions.json} beside this class), handed out page by page.
 */
public final class QuestionEndpoints {
    static final Path QUESTIONS = Path.of("stubs", "server", "questions.json");

    private QuestionEndpoints() {
    }

    static void register(AppServer server) {
        List<Map<String, Object>> questions = load(server);
        // page "page" (from 1) of "size" questions; a page past the end is empty
        server.register("/api/question/list", (params, body) -> {
            int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
            int size = Math.max(1, Integer.parseInt(params.getOrDefault("size", "10")));
            int from = Math.min(questions.size(), (page - 1) * size);
            int to = Math.min(questions.size(), from + size);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("page", page);
            data.put("list", questions.subList(from, to));
            return AppServer.ok(data);
        });
    }

    private static List<Map<String, Object>> load(AppServer server) {
        try {
            String json = new String(Files.readAllBytes(QUESTIONS), StandardCharsets.UTF_8);
            return server.gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("the question set " + QUESTIONS.toAbsolutePath() + " is missing", e);
        }
    }
}
