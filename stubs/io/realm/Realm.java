/*
 * Stand-in for the Realm database (io.realm, Realm Java 2.x-4.x; its Android library loads only on
 * Android's native libraries). Objects are kept in memory, one store per configuration name, for
 * the life of the process. Written from the app's calls only.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Realm, getInstance builds a new object each call over a store shared by configuration
 * name, without per-thread caching or close, and stored objects are plain instances changeable
 * outside a transaction.
 */
public class Realm {

    // 配置名 -> (类 -> 对象列表)
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> tables;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Map<Class<?>, List<RealmObject>> store = STORES.get(configuration.name);
            if (store == null) {
                store = new HashMap<>();
                STORES.put(configuration.name, store);
            }
            tables = store;
        }
    }

    /**
     * Realm loads its native library here and needs this call first; the stub does nothing.
     */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    /**
     * If execute throws, Realm cancels the transaction and discards its writes; here the exception
     * passes on and changes already made stay.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (tables) {
            transaction.execute(this);
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> List<E> table(Class<E> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return (List<E>) table;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, table(clazz));
    }

    // 按 @PrimaryKey 字段新增或更新; JSON 中有的字段按同名写入
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        if (json == null) {
            return;
        }
        List<E> table = table(clazz);
        // Realm throws IllegalArgumentException for a class without @PrimaryKey; here every JSON
        // row is then appended as a new object.
        Field primaryKey = null;
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    primaryKey = field;
                }
            }
        }
        try {
            for (int i = 0; i < json.length(); i++) {
                JSONObject object = json.getJSONObject(i);
                E target = null;
                if (primaryKey != null) {
                    Object key = readJson(object, primaryKey);
                    for (E e : table) {
                        Object value = getValue(primaryKey, e);
                        if (key == null ? value == null : key.equals(value)) {
                            target = e;
                            break;
                        }
                    }
                }
                if (target == null) {
                    target = clazz.getDeclaredConstructor().newInstance();
                    table.add(target);
                }
                for (Field field : fields) {
                    if (object.has(field.getName())) {
                        Object value = readJson(object, field);
                        if (value != null || !field.getType().isPrimitive()) {
                            field.set(target, value);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException("Could not create Json object from string", e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // 把 JSON 中与字段同名的值转成字段的类型
    private static Object readJson(JSONObject object, Field field) throws JSONException {
        String name = field.getName();
        if (!object.has(name) || object.isNull(name)) {
            return null;
        }
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            return object.getInt(name);
        } else if (type == long.class || type == Long.class) {
            return object.getLong(name);
        } else if (type == double.class || type == Double.class) {
            return object.getDouble(name);
        } else if (type == float.class || type == Float.class) {
            return (float) object.getDouble(name);
        } else if (type == boolean.class || type == Boolean.class) {
            return object.getBoolean(name);
        }
        return object.getString(name);
    }

    static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // 继续在父类中找
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist.");
    }

    static Object getValue(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public interface Transaction {

        void execute(Realm realm);
    }
}
