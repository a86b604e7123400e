// Stand-in for Cloud Firestore's CollectionReference: a Query over the whole collection (see FirebaseFirestore).
package com.google.firebase.firestore;

import java.util.Collections;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path, Collections.emptyList(), null, null);
    }
}
