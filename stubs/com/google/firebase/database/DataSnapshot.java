// Stand-in for the Firebase Realtime Database DataSnapshot (not served here): an unchanging copy of
// the data at one location. getValue(Class) converts like Firebase does: String and Boolean only
// from the same type, numbers between number types, maps into model classes through their setters
// or public fields.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        Object node = value;
        for (String key : childRef.path.subList(ref.path.size(), childRef.path.size())) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(childRef, node);
    }

    /** The children in Firebase's key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    /** The data as String, Long, Double, Boolean, Map or (for keys 0..n) List, or null. */
    public Object getValue() {
        return plain(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return convert(value, valueType);
    }

    private static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        for (Object k : map.keySet()) {
            Integer i = ((String) k).matches("0|[1-9][0-9]{0,8}") ? Integer.valueOf((String) k) : null;
            if (i == null) {
                max = Integer.MAX_VALUE;
                break;
            }
            max = Math.max(max, i);
        }
        if (max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                list.add(plain(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            out.put((String) e.getKey(), plain(e.getValue()));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object node, Class<T> type) {
        if (node == null) {
            return null;
        }
        if (type == Object.class) {
            return (T) plain(node);
        }
        if (type == String.class || type == Boolean.class || type == boolean.class) {
            Class<?> want = type == String.class ? String.class : Boolean.class;
            if (!want.isInstance(node)) {
                throw mismatch(node, type);
            }
            return (T) node;
        }
        if (node instanceof Number) {
            Number n = (Number) node;
            if (type == Double.class || type == double.class) {
                return (T) Double.valueOf(n.doubleValue());
            }
            if (type == Float.class || type == float.class) {
                return (T) Float.valueOf(n.floatValue());
            }
            if (type == Long.class || type == long.class) {
                return (T) Long.valueOf(toLong(n, Long.MIN_VALUE, Long.MAX_VALUE, type));
            }
            if (type == Integer.class || type == int.class) {
                return (T) Integer.valueOf((int) toLong(n, Integer.MIN_VALUE, Integer.MAX_VALUE, type));
            }
            throw mismatch(node, type);
        }
        if (Map.class.isAssignableFrom(type) || List.class.isAssignableFrom(type)) {
            Object p = plain(node);
            if (!type.isInstance(p)) {
                throw mismatch(node, type);
            }
            return (T) p;
        }
        if (!(node instanceof Map) || type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            throw mismatch(node, type);
        }
        return toBean((Map<?, ?>) node, type);
    }

    private static long toLong(Number n, long min, long max, Class<?> type) {
        if (n.doubleValue() < min || n.doubleValue() > max) {
            throw mismatch(n, type);
        }
        return n.longValue();
    }

    /** Fills a model class from a map: setX(value) or a public field x, each converted to its type. */
    private static <T> T toBean(Map<?, ?> map, Class<T> type) {
        T bean;
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            bean = c.newInstance();
        } catch (Exception e) {
            throw new DatabaseException("Class " + type.getName() + " needs a constructor without arguments");
        }
        for (Map.Entry<?, ?> e : map.entrySet()) {
            String key = (String) e.getKey();
            // Keys are matched only to a setX method or a public field x. The @PropertyName and
            // @Exclude annotations, which Firebase's class mapper honours, are not looked at in
            // this stub.
            String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            try {
                boolean done = false;
                for (Method m : type.getMethods()) {
                    if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
                        m.invoke(bean, convert(e.getValue(), m.getParameterTypes()[0]));
                        done = true;
                        break;
                    }
                }
                if (!done) {
                    Field f = type.getField(key);
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.set(bean, convert(e.getValue(), f.getType()));
                    }
                }
            } catch (NoSuchFieldException ignored) {
                // Firebase also skips properties the class doesn't have
            } catch (ReflectiveOperationException ex) {
                throw new DatabaseException("Can't set " + key + " on " + type.getName() + ": " + ex);
            }
        }
        return bean;
    }

    private static DatabaseException mismatch(Object node, Class<?> type) {
        return new DatabaseException("Failed to convert value of type " + node.getClass().getName() + " to " + type.getName());
    }
}
