/*
 * Maps between JSON text and plain Java objects by reflection, using the org.json types. fromJson
 * builds an instance through its no-arg constructor, walks every field from getAllFields, and
 * reads the key chosen by getJsonKey. Arrays go to listFromJson, scalars are set directly after
 * number conversion, Map fields go to mapFromJson, and anything else is parsed again with
 * fromJson. toJson runs the other way, and toJsonValue picks each value's form, recursing through
 * listToJson, mapToJson and toJson. Each nested value is written to text and parsed back into a
 * JSONArray or JSONObject, and failures surface as JsonException.
 */
package app.json;

import android.graphics.Bitmap;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * Empty input or the literal text "null" gives null. The target class needs a no-arg
     * constructor of any visibility. Fields whose key is absent keep the values set by that
     * constructor. Parse errors and unsupported field shapes are all rethrown as JsonException.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json) || StringUtils.isEqual(json, "null")) {
            return null;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            List<Field> fields = getAllFields(clazz);
            for (Field field : fields) {
                field.setAccessible(true);
                // opt returns null for a missing key, so that field is skipped. A JSON null comes
                // back as JSONObject.NULL instead, which falls through to the nested branch below.
                Object value = jsonObj.opt(getJsonKey(field));
                if (value != null) {
                    if (value instanceof JSONArray) {
                        String array = value.toString();
                        // JSON arrays are accepted only into fields whose type is List or a List
                        // subtype; any other field type throws. The element class comes from the
                        // annotation's type, or otherwise from the field's generic argument.
                        if (List.class == field.getType() || List.class.isAssignableFrom(field.getType())) {
                            JsonField annotation = field.getAnnotation(JsonField.class);
                            Class<?> clazz1 = null;
                            if (annotation != null) {
                                clazz1 = annotation.type();
                            }
                            // no element class given: fall back to the field's generic type
                            if (clazz1 == null || clazz1 == Object.class) {
                                // The field must be declared with a concrete class argument, for
                                // example List<Item>. A raw List or a wildcard argument fails one
                                // of the casts and ends in JsonException.
                                ParameterizedType parameterizedType = (ParameterizedType) field.getGenericType();
                                Class<?> cls = (Class<?>) parameterizedType.getActualTypeArguments()[0];
                                field.set(entity, listFromJson(array, cls));
                            } else {
                                Class<?> cls = clazz1;
                                field.set(entity, listFromJson(array, cls));
                            }

                        } else {
                            throw new Exception("not a List,ArrayList Field@" + field);
                        }
                    } else if (isSimpleType(value)) {
                        // JSON numbers are parsed as Integer, Long or Double and converted to
                        // float, Float, Long or Double when the field declares one of those.
                        field.set(entity, toFieldNumber(value, field.getType()));
                    } else if (Map.class == field.getType()) {
                        // The field must be declared exactly as Map with String keys. For
                        // Map<String, Item>, this calls mapFromJson(text, Item.class).
                        if (Map.class == field.getType()) {
                            ParameterizedType parameterizedType = (ParameterizedType) field.getGenericType();
                            Class<?>[] classes = new Class[]{
                                    (Class<?>) parameterizedType.getActualTypeArguments()[0],
                                    (Class<?>) parameterizedType.getActualTypeArguments()[1]
                            };
                            if (classes[0].equals(String.class)) {
                                field.set(entity, mapFromJson(value.toString(), classes[1]));
                            } else {
                                throw new Exception("invalid map key type: " + classes[0]);
                            }
                        } else {
                            throw new Exception("not a Map Field");
                        }
                    } else {
                        // Any other value is parsed recursively into the field's declared type.
                        // JSONObject.NULL has the text "null", so it yields null here.
                        Object nested = fromJson(value.toString(), field.getType());
                        // A null result is not written into a primitive field, because setting
                        // null on a primitive throws; the field keeps its default instead.
                        if (nested != null || !field.getType().isPrimitive()) {
                            field.set(entity, nested);
                        }
                    }
                }
            }
            return entity;
        } catch (Exception e) {
            throw new JsonException(e);
        }
    }

    /**
     * Serializes the non-static fields of the object's class and its superclasses, under the keys
     * from getJsonKey. JSONObject.put with a null value removes the key, so null fields are left
     * out of the output.
     */
    public static String toJson(Object object) {
        JSONObject jsonObj = new JSONObject();
        try {
            List<Field> fields = getAllFields(object.getClass());
            for (Field field : fields) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(object);
                jsonObj.put(getJsonKey(field), toJsonValue(value));
            }
        } catch (Exception e) {
            throw new JsonException(e);
        }
        return jsonObj.toString();
    }

    /**
     * Walks from clazz up to, but not including, Object, so subclass fields come before inherited
     * ones. Static and synthetic fields are included; toJson skips the static ones itself.
     */
    public static List<Field> getAllFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        do {
            Field[] declaredFields = clazz.getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                fields.add(field);
            }
            clazz = clazz.getSuperclass();
        } while (!clazz.equals(Object.class));
        return fields;
    }

    /**
     * For example, JSON 1.5 is parsed as a Double and becomes 1.5f for a float field, and JSON 3
     * is parsed as an Integer and becomes 3L for a Long field. Non-numbers and other field types
     * are returned unchanged.
     */
    private static Object toFieldNumber(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == Long.class) {
            return number.longValue();
        } else if (type == Double.class) {
            return number.doubleValue();
        }
        return value;
    }

    /**
     * A non-empty name in the annotation wins; otherwise the Java field name is used as the key.
     */
    public static String getJsonKey(Field field) {
        JsonField annotation = field.getAnnotation(JsonField.class);
        return annotation == null || annotation.name().isEmpty() ? field.getName() : annotation.name();
    }

    /**
     * Each value is converted through toJsonValue, so nested lists, maps and objects are expanded
     * recursively.
     */
    public static String mapToJson(Map<String, ?> map) {
        JSONObject jsonObj = new JSONObject();
        try {
            Set<? extends Map.Entry<String, ?>> entries = map.entrySet();
            for (Map.Entry<String, ?> entry : entries) {
                Object obj = toJsonValue(entry.getValue());
                jsonObj.put(entry.getKey(), obj);
            }
        } catch (Exception e) {
            throw new JsonException(e);
        }
        return jsonObj.toString();
    }

    public static String listToJson(List<?> list) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (Object object : list) {
                Object jsonValue = toJsonValue(object);
                jsonArray.put(jsonValue);
            }
        } catch (Exception e) {
            throw new JsonException(e);
        }
        return jsonArray.toString();
    }

    /**
     * Null stays null, so the caller's put drops or stores it. Lists and maps are serialized to
     * text and parsed back into a JSONArray or JSONObject. Simple scalars pass through unchanged.
     * byte[] and Bitmap become an empty object, and any other object goes through toJson. The Map
     * cast assumes String keys.
     */
    public static Object toJsonValue(Object object) throws Exception {
        if (object == null) {
            return null;
        }

        if (object instanceof List<?>) {
            return new JSONArray(listToJson((List<?>) object));
        } else if (object instanceof Map) {
            return new JSONObject(mapToJson((Map<String, ?>) object));
        } else if (isSimpleType(object)) {
            return object;
        } else {
            boolean isBitmap = object instanceof byte[] || object instanceof Bitmap;
            return isBitmap ? new JSONObject() : new JSONObject(toJson(object));
        }
    }

    /**
     * Short, Byte and Character are not listed, so in toJsonValue they take the object path
     * through toJson.
     */
    public static boolean isSimpleType(Object object) {
        return (object instanceof String) || (object instanceof Integer)
                || (object instanceof Boolean) || (object instanceof Double)
                || (object instanceof Long) || (object instanceof Float);
    }

    /**
     * JSONObject elements become clazz instances through fromJson. Scalars are added with an
     * unchecked cast, so a type mismatch only fails later, when the element is read. Nested arrays
     * and JSON null elements throw JsonException.
     */
    public static <T> List<T> listFromJson(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {
                Object object = jsonArray.get(i);
                if (object instanceof JSONObject) {
                    list.add(fromJson(object.toString(), clazz));
                } else if (isSimpleType(object)) {
                    list.add((T) object);
                } else {
                    throw new Exception("toList Exception : unSupportType");
                }
            }
        } catch (Exception e) {
            throw new JsonException(e);
        }

        return list;
    }

    /**
     * Uses the same per-value rules as listFromJson. Results go into a HashMap, so the key order
     * from the JSON is not kept.
     */
    public static <T> Map<String, T> mapFromJson(String json, Class<T> cls) {
        Map<String, T> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                if (value instanceof JSONObject) {
                    value = fromJson(value.toString(), cls);
                } else if (!isSimpleType(value)) {
                    throw new Exception("toList Exception : unSupportType");
                }
                map.put(key, (T) value);
            }
        } catch (Exception e) {
            throw new JsonException(e);
        }
        return map;
    }

}
