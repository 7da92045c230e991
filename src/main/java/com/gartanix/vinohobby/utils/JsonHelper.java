package com.gartanix.vinohobby.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps server JSON onto the model beans: each key fills the declared field of the same name.
 */
public class JsonHelper {

    /**
     * Parses every object of the array. A null array (a refused or empty reply) gives an empty
     * list. The list can be changed by the caller.
     */
    public static <T> List<T> parseLIst(JSONArray array, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        try {
            for (int i = 0; i < array.length(); i++) {
                list.add(parseObject(array.getJSONObject(i), clazz));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Fills a new T from the object. Keys without a field, and fields without a key or with a
     * JSON null, are skipped. Numbers and strings are converted to the field's type; an int
     * field given "12" gets 12, a String field given 12 gets "12". A null object (a refused
     * reply) throws JSONException.
     */
    public static <T> T parseObject(JSONObject json, Class<T> clazz) throws JSONException {
        if (json == null) {
            throw new JSONException("no data to parse into " + clazz.getSimpleName());
        }
        T bean;
        try {
            bean = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
        }
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            String name = field.getName();
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || json.isNull(name)) {
                continue;
            }
            Class<?> type = field.getType();
            Object value;
            if (type == int.class || type == Integer.class) {
                value = json.getInt(name);
            } else if (type == long.class || type == Long.class) {
                value = json.getLong(name);
            } else if (type == double.class || type == Double.class) {
                value = json.getDouble(name);
            } else if (type == boolean.class || type == Boolean.class) {
                value = json.getBoolean(name);
            } else if (type == String.class) {
                value = json.getString(name);
            } else {
                continue;
            }
            field.setAccessible(true);
            try {
                field.set(bean, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return bean;
    }
}
