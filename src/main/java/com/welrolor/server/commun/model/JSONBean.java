package com.welrolor.server.commun.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract class that implement toJSON functionnality
 */
public abstract class JSONBean {

    /**
     * Marker annotation: the field is left out of the JSON
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    protected @interface IgnoreJSON {}

    /**
     * Marker annotation: the field is an iterable of beans written as a JSON array
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ExpandedJSON {}

    /**
     * Constructs a String in JSON format
     * @return a JSON representation of the bean
     */
    public String toJSONString() {
        return toJSON().toString();
    }


    /**
     * Constructs a JSONObject
     * @return the JSONObject of the bean
     */
    public JSONObject toJSON() {
        return this.toJSON(true);
    }

    /**
     * Builds the JSONObject with expanded option
     * @param recursiveFetchEnable whether expanded fields are filled with their elements
     * @return the JSONObject of the bean
     */
    private JSONObject toJSON(boolean recursiveFetchEnable) {
        JSONObject json = new JSONObject();
        Class<? extends JSONBean> clazz = this.getClass();
        for (Field field : clazz.getDeclaredFields()) {
            if (field.getAnnotation(IgnoreJSON.class) == null) {
                ExpandedJSON expanded = field.getAnnotation(ExpandedJSON.class);
                // Getter lookup is case-insensitive on "get" plus the field name; a boolean field
                // with only an "is" accessor is never matched and is left out.
                for (Method method : clazz.getMethods()) {
                    if (method.getName().equalsIgnoreCase("get"+field.getName())) {
                        try {
                            if (expanded == null) {
                                Object value = method.invoke(this);
                                // Only direct subclasses of JSONBean are nested; deeper subclasses
                                // go to the JSON library as plain values.
                                if (value != null && value.getClass().getSuperclass() == JSONBean.class) {
                                    // Nested beans are built with recursion off, so their expanded
                                    // fields come out as empty arrays; this stops cycles at one
                                    // level.
                                    json.put(field.getName(), ((JSONBean)value).toJSON(false));
                                } else {
                                    json.put(field.getName(), value);
                                }
                                break;
                            } else {
                                JSONArray arr = new JSONArray();
                                // With recursion off the field is still written, but as an empty
                                // array rather than omitted.
                                if (recursiveFetchEnable) {
                                    @SuppressWarnings("rawtypes")
                                    Iterable<JSONBean> list = (Iterable)method.invoke(this);
                                    if (list != null) {
                                        list.forEach(obj -> {
                                            // Every element must be a JSONBean, otherwise the cast
                                            // throws ClassCastException, which the catch clause
                                            // does not handle.
                                            arr.put(((JSONBean)obj).toJSON(false));
                                        });
                                    }
                                }
                                json.put(field.getName(), arr);
                                break;
                            }
                        } catch (JSONException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                            // A failing getter is logged and the field skipped; the rest of the
                            // object is still built.
                            e.printStackTrace();
                            break;
                        }
                    }
                }
            }
        }
        return json;
    }
};
