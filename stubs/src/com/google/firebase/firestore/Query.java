// Stand-in for Cloud Firestore's Query (see FirebaseFirestore): filters and orders the documents of a
// collection read from the local data file, on a background thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Builds immutable queries whose get() rereads and parses the data file on a pooled thread at
 * every call, then filters and sorts the documents.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private final String path;
    private final List<Object[]> filters;
    private final String orderField;
    private final Direction direction;

    Query(String path, List<Object[]> filters, String orderField, Direction direction) {
        this.path = path;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, value});
        return new Query(path, more, orderField, direction);
    }

    public Query orderBy(String field, Direction direction) {
        // Replaces any earlier order, unlike Firestore, where a further orderBy adds a secondary
        // sort key.
        return new Query(path, filters, field, direction);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.call(EXECUTOR, () -> new QuerySnapshot(read()));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> read() throws Exception {
        String imageBase = System.getProperty("firestore.imageBaseUrl");
        JsonElement root;
        try (Reader reader = new FileReader(FirebaseFirestore.dataFile())) {
            root = JsonParser.parseReader(reader);
        }
        JsonObject collections = root.getAsJsonObject();
        List<Map<String, Object>> documents = new ArrayList<>();
        if (!collections.has(path)) return documents;
        for (JsonElement element : collections.getAsJsonArray(path)) {
            Map<String, Object> document = new Gson().fromJson(element, Map.class);
            if (imageBase != null) {
                document.replaceAll((k, v) -> v instanceof String && ((String) v).startsWith("img/") ? imageBase + v : v);
            }
            if (matches(document)) documents.add(document);
        }
        if (orderField != null) {
            Comparator<Map<String, Object>> order = Comparator.comparing(d -> (Comparable<Object>) d.get(orderField),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            documents.sort(direction == Direction.DESCENDING ? order.reversed() : order);
        }
        return documents;
    }

    private boolean matches(Map<String, Object> document) {
        for (Object[] filter : filters) {
            Object actual = document.get((String) filter[0]);
            Object expected = filter[1];
            // Gson reads every JSON number as a Double.
            if (actual instanceof Number && expected instanceof Number) {
                if (((Number) actual).doubleValue() != ((Number) expected).doubleValue()) return false;
            } else if (!Objects.equals(actual, expected)) {
                return false;
            }
        }
        return true;
    }
}
