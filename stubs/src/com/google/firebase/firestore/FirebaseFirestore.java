// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served by Maven Central):
// serves the collections of a local JSON data file. The file is named by the system property
// "firestore.data" (default stubs/data/firestore.json, looked up from the working directory and its
// parent); image paths in it that start with "img/" are prefixed with the system property
// "firestore.imageBaseUrl" when it is set. A missing or unreadable file makes get() fail.
package com.google.firebase.firestore;

import java.io.File;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    static File dataFile() {
        String setting = System.getProperty("firestore.data");
        if (setting != null) return new File(setting);
        File file = new File("stubs/data/firestore.json");
        return file.exists() ? file : new File("../stubs/data/firestore.json");
    }
}
