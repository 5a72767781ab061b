// Part of the Firebase Realtime Database replacement: turns values into tree nodes and nodes into Java objects.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ValueMapper {

    private ValueMapper() {
    }

    /** POJOs are read through public getters (getX / isX) and public fields; null properties are left out. */
    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // Characters become text here, unlike Firebase, which rejects them; enums are stored by
        // toString(), where Firebase uses name().
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        Map<String, Object> node = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putChild(node, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object item : (Collection<?>) value) {
                putChild(node, String.valueOf(index++), item);
            }
        } else {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    try {
                        putChild(node, field.getName(), field.get(value));
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
            for (Method method : value.getClass().getMethods()) {
                String property = propertyOf(method);
                if (property != null) {
                    try {
                        putChild(node, property, method.invoke(value));
                    } catch (ReflectiveOperationException ignored) {
                    }
                }
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static void putChild(Map<String, Object> node, String key, Object value) {
        Object child = toNode(value);
        if (child != null) {
            node.put(key, child);
        }
    }

    private static String propertyOf(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        String name = method.getName();
        int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
        if (prefix == 0 || name.length() == prefix) {
            return null;
        }
        return Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    /** Fills a new instance of the class (no-argument constructor) through setters or public fields. */
    @SuppressWarnings("unchecked")
    static <T> T fromNode(Object node, Class<T> type) {
        if (node == null) {
            return null;
        }
        if (type == Object.class || Map.class.isAssignableFrom(type)) {
            return (T) copy(node);
        }
        if (type == String.class) {
            // Numbers, booleans and maps become text here, unlike Firebase, which throws
            // DatabaseException unless the node is a string.
            return (T) String.valueOf(node);
        }
        if (node instanceof Number || node instanceof Boolean) {
            return (T) leaf(node, type);
        }
        if (List.class.isAssignableFrom(type) && node instanceof Map) {
            return (T) new ArrayList<>(((Map<?, ?>) copy(node)).values());
        }
        if (!(node instanceof Map)) {
            throw new DatabaseException("Can't convert " + node.getClass().getSimpleName() + " to " + type.getName());
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                set(object, (String) entry.getKey(), entry.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't build " + type.getName() + ": " + e);
        }
    }

    private static void set(Object object, String key, Object node) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                method.invoke(object, fromNode(node, method.getParameterTypes()[0]));
                return;
            }
        }
        try {
            Field field = object.getClass().getField(key);
            if (!Modifier.isStatic(field.getModifiers())) {
                field.set(object, fromNode(node, field.getType()));
            }
        } catch (NoSuchFieldException ignored) {
            // a key the class has no property for is skipped
        }
    }

    private static Object leaf(Object node, Class<?> type) {
        if (node instanceof Boolean) {
            if (type == boolean.class || type == Boolean.class) {
                return node;
            }
            throw new DatabaseException("Can't convert Boolean to " + type.getName());
        }
        Number number = (Number) node;
        if (type == int.class || type == Integer.class) {
            // A long beyond the int range silently wraps here, unlike Firebase, which throws
            // DatabaseException for it.
            return number.intValue();
        }
        if (type == long.class || type == Long.class) {
            return number.longValue();
        }
        if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return number.floatValue();
        }
        if (type == Number.class) {
            return number;
        }
        throw new DatabaseException("Can't convert Number to " + type.getName());
    }
}
