// Stand-in for Cloud Firestore's QuerySnapshot (see FirebaseFirestore): maps documents to objects with Gson.
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuerySnapshot {
    private final List<Map<String, Object>> documents;

    QuerySnapshot(List<Map<String, Object>> documents) {
        this.documents = documents;
    }

    public <T> List<T> toObjects(Class<T> clazz) {
        Gson gson = new Gson();
        List<T> objects = new ArrayList<>();
        for (Map<String, Object> document : documents) {
            // Gson ignores @Exclude here; Firestore's own mapping skips such properties.
            objects.add(gson.fromJson(gson.toJsonTree(document), clazz));
        }
        return objects;
    }
}
