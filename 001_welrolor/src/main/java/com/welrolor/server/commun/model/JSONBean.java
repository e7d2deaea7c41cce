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
 * Cette classe définie des méthodes facilement accecible permettant de communiquer au format "JSON" a travaer des
 * entités JPA. Cela évite l'importation superflux d'annotations tel que {@JsonIgnoreProperties} et autre annotations
 * permettant par exemple de rompre des références cyclique entre objets lors d'une sérialisation en entré ou en sortie
 */
public abstract class JSONBean {

    /**
     * Exclut le champ annoté de la sérialisation JSON
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(value = { ElementType.FIELD })
    protected @interface IgnoreJSON {
    }

    /**
     * Référence d'une collection d'entités, sérialisée sous forme de tableau JSON
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(value = { ElementType.FIELD })
    protected @interface ExpandedJSON {
    }

    /**
     * Renvoi l'instance en format JSON
     *
     * @return La chaîne de caractère représentative de l'instance au format JSON
     */
    public String toJSONString() {
        // The result is built fresh from the getters on each call, so it reflects the current
        // state rather than any cached value.
        return toJSON().toString();
    }

    /**
     * Renvoi l'instance en format JSON
     *
     * @return L'objet JSON représentant l'instance
     */
    public JSONObject toJSON() {
        // Public entry points always start with recursion enabled, so only the outermost bean
        // expands its ExpandedJSON collections.
        return toJSON(true);
    }

    /**
     * Renvoi l'instance en format JSON.
     *
     * @param enableRecursion active la sérialisation des collections annotées {@link ExpandedJSON}
     * @return Format JSON de l'instance
     */
    private JSONObject toJSON(boolean enableRecursion) {
        // Only fields declared on the concrete class are visited, so fields inherited from a
        // superclass never appear in the output.
        JSONObject json = new JSONObject();
        Class<? extends JSONBean> cls = getClass();

        for (Field field : cls.getDeclaredFields()) {

            if (field.getAnnotation(IgnoreJSON.class) != null) {
                continue;
            }

            ExpandedJSON expandedJSON = field.getAnnotation(ExpandedJSON.class);
            for (Method method : cls.getMethods()) {
                // A field is emitted only if a public getter named "get" plus the field name
                // exists, compared case-insensitively; a field without such a getter is silently
                // skipped.
                if (method.getName().equalsIgnoreCase("get" + field.getName())) {
                    try {
                        if (expandedJSON == null) {
                            Object o = method.invoke(this);
                            // Nested beans are serialized with recursion off, which stops cycles
                            // between entities. Only direct subclasses of JSONBean match this
                            // test; deeper subclasses fall through to the plain put.
                            if (o != null && o.getClass().getSuperclass() == JSONBean.class) {
                                json.put(field.getName(), ((JSONBean) o).toJSON(false));
                            } else {
                                json.put(field.getName(), o);
                            }
                        } else {
                            JSONArray arr = new JSONArray();
                            // With recursion off the key is still written, as an empty array, so
                            // the output has the same keys at every depth.
                            if (enableRecursion) {
                                // An ExpandedJSON field must hold an Iterable of JSONBean,
                                // otherwise the cast or the call on each element fails at runtime.
                                Iterable<JSONBean> list = (Iterable<JSONBean>) method.invoke(this);
                                if (list != null) {
                                    list.forEach(obj -> {
                                        arr.put(obj.toJSON(false));
                                    });
                                }
                            }
                            json.put(field.getName(), arr);
                        }
                    } catch (JSONException | IllegalAccessException | IllegalArgumentException
                            | InvocationTargetException e) {
                        // A failing getter or put only prints a stack trace, leaves that key out,
                        // and serialization continues with the next field.
                        e.printStackTrace();
                    }
                    // Only the first matching getter is used for each field.
                    break;
                }
            }
        }

        return json;
    }
}
