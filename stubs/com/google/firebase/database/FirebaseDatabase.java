// Stand-in for the Firebase Realtime Database (not served here): one in-process tree of values per
// database (app and URL), kept in a JSON file under the app's files folder. Writes replace values
// in the tree and save the file; value listeners are called on the main looper with the data under
// their location when they are added and whenever that data changes.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    /** Firebase's child order: keys that are 32-bit integers first, by value, then the others. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInt(a), y = asInt(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    private final File file;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * No registration is ever removed from this list, so every listener added keeps receiving
     * changes; Firebase stops one on removeEventListener.
     */
    private final List<Registration> registrations = new ArrayList<>();
    /** null, a String/Long/Double/Boolean leaf, or an unmodified-after-creation TreeMap. */
    private Object root;

    private FirebaseDatabase(File file) {
        this.file = file;
        if (file.exists()) {
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                root = normalize(new JSONObject(text));
            } catch (Exception e) {
                throw new DatabaseException("Can't read " + file + ": " + e);
            }
        }
    }

    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance(), "");
    }

    /**
     * Any url string is accepted and only names the file, where Firebase throws DatabaseException
     * for a database URL it can't parse.
     */
    public static FirebaseDatabase getInstance(String url) {
        return getInstance(FirebaseApp.getInstance(), url);
    }

    public static FirebaseDatabase getInstance(FirebaseApp app) {
        return getInstance(app, "");
    }

    private static synchronized FirebaseDatabase getInstance(FirebaseApp app, String url) {
        String name = (app.getName() + "_" + (url == null ? "" : url)).replaceAll("[^A-Za-z0-9._-]", "_");
        File file = new File(new File(app.getApplicationContext().getFilesDir(), "firebase-database"), name + ".json");
        FirebaseDatabase db = INSTANCES.get(file.getAbsolutePath());
        if (db == null) {
            db = new FirebaseDatabase(file);
            INSTANCES.put(file.getAbsolutePath(), db);
        }
        return db;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** Nothing is logged by the stand-in. */
    public void setLogLevel(Logger.Level level) {
    }

    /** The data is always kept in the file. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    /** The database is local, so it is always online. */
    public void goOnline() {
    }

    // ---- tree ----

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    synchronized void set(List<String> path, Object value) {
        root = setIn(root, path, 0, normalize(value));
        save();
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (isPrefix(path, r.path) || isPrefix(r.path, path)) {
                Object now = get(r.path);
                if (!Objects.equals(now, r.last)) {
                    r.last = now;
                    deliver(r, now);
                }
            }
        }
    }

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        Registration r = new Registration(path, listener);
        registrations.add(r);
        r.last = get(path);
        deliver(r, r.last);
    }

    synchronized void readOnce(List<String> path, ValueEventListener listener) {
        deliver(new Registration(path, listener), get(path));
    }

    private void deliver(Registration r, Object value) {
        final ValueEventListener listener = r.listener;
        final DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, r.path), value);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private static Object setIn(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                map.put((String) e.getKey(), e.getValue());
            }
        }
        Object child = setIn(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && prefix.equals(path.subList(0, prefix.size()));
    }

    /** Turns a written value into the stored form: numbers become Long (whole) or Double, lists and
     * maps become key-ordered maps without empty children. */
    static Object normalize(Object value) {
        if (value == null || value == JSONObject.NULL || value instanceof String || value instanceof Boolean) {
            return value == JSONObject.NULL ? null : value;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (value instanceof Double || value instanceof Float) {
                if (Double.isNaN(d) || Double.isInfinite(d)) {
                    throw new DatabaseException("Invalid number " + value);
                }
                return d == Math.rint(d) && Math.abs(d) <= (1L << 53) ? (Object) (long) d : (Object) d;
            }
            return ((Number) value).longValue();
        }
        Map<String, Object> in = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                in.put(String.valueOf(e.getKey()), e.getValue());
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                in.put(String.valueOf(i), list.get(i));
            }
        } else if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                in.put(k, o.opt(k));
            }
        } else {
            // Any other type, such as a plain object, throws here; Firebase's setValue writes such
            // objects through their public fields and getters.
            throw new DatabaseException("The stand-in can't store values of " + value.getClass().getName());
        }
        TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : in.entrySet()) {
            Object v = normalize(e.getValue());
            if (v != null) {
                out.put(e.getKey(), v);
            }
        }
        return out.isEmpty() ? null : out;
    }

    private void save() {
        try {
            file.getParentFile().mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            Object json = root instanceof Map ? toJson(root) : new JSONObject();
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("rename failed");
            }
        } catch (Exception e) {
            throw new DatabaseException("Can't save " + file + ": " + e);
        }
    }

    private static Object toJson(Object node) throws org.json.JSONException {
        if (!(node instanceof Map)) {
            return node;
        }
        JSONObject o = new JSONObject();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            o.put((String) e.getKey(), toJson(e.getValue()));
        }
        return o;
    }

    private static Integer asInt(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        Object last;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
