package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm's Realm (Realm cannot run on the JVM): a small in-memory object store, one per file
 * (name under the files dir) and shared by every instance. Each commit saves the whole store as JSON (Gson, keyed by class name) to the
 * app's files dir; the first open reads it back.
 */
public class Realm {
    private static final Gson GSON = new Gson();
    private static final Map<String, Map<String, List<Object>>> STORES = new HashMap<>();
    private static Context context;

    private final File file;
    private final Map<String, List<Object>> store;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(File file, Map<String, List<Object>> store) {
        this.file = file;
        this.store = store;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** Realm.getInstance: the store of the configuration's file name, read from disk on its first open. */
    public static synchronized Realm getInstance(RealmConfiguration config) {
        File file = new File(context.getFilesDir(), config.name);
        Map<String, List<Object>> store = STORES.get(file.getAbsolutePath());
        if (store == null) {
            store = load(file);
            STORES.put(file.getAbsolutePath(), store);
        }
        return new Realm(file, store);
    }

    public <E> RealmQuery<E> where(Class<E> cls) {
        checkOpen();
        return new RealmQuery<>(this, cls);
    }

    /**
     * Unlike Realm, this takes no write lock and does not reject nested transactions.
     */
    public void beginTransaction() {
        checkOpen();
    }

    /** Like Realm, a closed instance refuses queries, transactions and new objects. */
    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
    }

    /** close: this instance can no longer be used; the store stays for other instances. */
    public void close() {
        closed = true;
    }

    /** commitTransaction: saves the store. */
    public void commitTransaction() {
        JsonObject root = new JsonObject();
        for (Map.Entry<String, List<Object>> e : store.entrySet()) {
            root.add(e.getKey(), GSON.toJsonTree(e.getValue()));
        }
        try {
            Files.write(file.toPath(), GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            throw new IllegalStateException("Cannot save " + file, ex);
        }
    }

    /** createObject: a new object, added to the store. */
    public <E> E createObject(Class<E> cls) {
        checkOpen();
        try {
            E object = cls.getDeclaredConstructor().newInstance();
            objects(cls).add(object);
            return object;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Cannot create " + cls.getName(), ex);
        }
    }

    /**
     * If the transaction throws, the save is skipped and the changes stay in memory; Realm instead
     * cancels the transaction and rethrows.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /** The stored objects of a class (live list). */
    @SuppressWarnings("unchecked")
    public <E> List<E> objects(Class<E> cls) {
        return (List<E>) store.computeIfAbsent(cls.getName(), k -> new ArrayList<>());
    }

    /** deleteFromRealm of one object. */
    public void delete(Object object) {
        List<Object> list = store.get(object.getClass().getName());
        if (list != null) list.removeIf(o -> o == object);
    }

    private static Map<String, List<Object>> load(File file) {
        Map<String, List<Object>> store = new LinkedHashMap<>();
        if (!file.exists()) return store;
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                Class<?> cls = Class.forName(e.getKey(), true, Realm.class.getClassLoader());
                List<Object> list = new ArrayList<>();
                for (JsonElement item : (JsonArray) e.getValue()) list.add(GSON.fromJson(item, cls));
                store.put(e.getKey(), list);
            }
        } catch (IOException | ClassNotFoundException ex) {
            throw new IllegalStateException("Cannot read " + file, ex);
        }
        return store;
    }
}
