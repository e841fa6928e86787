/*
 * Reflection-based mapper from org.json objects to plain Java beans, used as a singleton through
 * getInstance. JsonToBean(JSONObject) creates the class with its no-arg constructor, then matches
 * each declared field name to a JSON key. It skips fields marked JsonIgnore, missing keys, JSON
 * nulls and empty strings. String, number, Boolean and Date fields are parsed from the value's
 * string form. List fields go through JsonToBeanS on the nested array text, and other reference
 * types recurse through JsonToBean(String). Most conversion errors are logged or printed and leave
 * the field at its default, so a partly filled bean is returned.
 */
package com.ralleren.Util.tools;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONUtil Json转对象工具类
 */
public class JSONUtil {
    /**
     * Created lazily inside getInstance under the class lock.
     */
    private static JSONUtil jsonUtil;

    private String TAG = "JSONUtil";
    /**
     * 打印错误信息
     */
    private Boolean debug = true;

    /**
     * Private, so instances come only from getInstance.
     */
    private JSONUtil() {
    }

    /**
     * 目的: 将JSON对象 转化成Bean对象
     * 注意: JSON串中的键要和 对象中的变量名称相同
     */
    public <T> T JsonToBean(JSONObject jsonObject, Class<T> pojo) throws Exception {
        //获得对象内所有变量
        Field[] field = pojo.getDeclaredFields();
        //创建Class类的实例
        T mT=pojo.newInstance();
        // getDeclaredFields excludes inherited fields, so properties declared in a superclass are
        // never filled.
        for (Field j : field) {                                    //遍历所有变量
            j.setAccessible(true);                                //私有变量 可以访问
            //带有JsonIgnore注解的变量不解析
            if (j.isAnnotationPresent(JsonIgnore.class)) {
                JsonIgnore u = j.getAnnotation(JsonIgnore.class);        //获取注解对象,方便获取内容
                // Only the annotation's presence matters; the returned Ignore value is discarded
                // and the field is skipped.
                u.Ignore();
            } else {
                String name = j.getName();                            //获取变量名
                try {
                    // isNull is true both for an absent key and for a JSON null, and either case
                    // leaves the field at its default.
                    if (jsonObject.isNull(name)) {
                        continue;
                    }
                    jsonObject.get(name);
                } catch (Exception e) {

                    continue;
                }
                // getString returns the text form of any value, so numbers and booleans are
                // compared and parsed as strings. A value of "" skips the field.
                try {
                    //如果这个变量有值
                    if (jsonObject.get(name) != null && !"".equals(jsonObject.getString(name))) {
                        //包装类型和 Date 与基本类型一样按值解析
                        if (!j.getType().isPrimitive() && !Number.class.isAssignableFrom(j.getType())
                                && !j.getType().equals(Boolean.class) && !j.getType().equals(Date.class)) {
                            //判断是否是List集合
                            if (j.getType().isAssignableFrom(List.class)) {
                                //获得改变量类型
                                Type   genericType       = j.getGenericType();
                                //获得改变量泛型
                                if (genericType == null|| !(genericType instanceof ParameterizedType)) {
                                    // This branch covers fields typed List or a supertype such as
                                    // Collection or Object. A raw type with no type argument is
                                    // left unset, and an ArrayList field falls through to the
                                    // custom-object branch instead.
                                    continue;
                                }
                                //获得泛型类型
                                Class genericClazz      = (Class) ((ParameterizedType) genericType).getActualTypeArguments()[0];
                                // 如果List里面的是我们封装的自定义类
                                try {
                                    // The element class comes from the first type argument, as in
                                    // List<Item> giving Item. Any failure here leaves the field
                                    // unset.
                                    j.set(mT, JsonToBeanS(jsonObject.getString(name), genericClazz));
                                } catch (Exception e) {
                                }
                            } else if (j.getType().equals(String.class)) {
                                if (StringUtil.isEmpty(jsonObject.getString(name))) {
                                    j.set(mT, "");
                                } else {
                                    j.set(mT, jsonObject.getString(name));
                                }
                            } else {//自定义的类对象
                                // The nested value's text is parsed as an object. If it is not an
                                // object, JsonToBean(String) returns null and null is stored.
                                j.set(mT, JsonToBean(jsonObject.getString(name), j.getType()));
                            }
                            // Reference types stop here so they never reach the value-parsing
                            // branches below.
                            continue;
                        }
                        try {
                            // A string such as "42" becomes 42L; "12.5" fails parseLong and is
                            // logged, leaving the field unchanged.
                            if (j.getType().equals(Long.class) || j.getType().equals(long.class)) {
                                try {
                                    j.set(mT, Long.parseLong(jsonObject.getString(name)));
                                } catch (Exception e) {
                                    showLog(pojo.getName() + " " + name + ": " + j.getType() + " 转 Long 出错");
                                }
                            } else if (j.getType().equals(Double.class) || j.getType().equals(double.class)) {
                                if (StringUtil.isEmpty(jsonObject.getString(name))) {
                                    j.set(mT, 0D);
                                } else {
                                    try {
                                        j.set(mT, Double.parseDouble(jsonObject.getString(name)));
                                    } catch (Exception e) {
                                        showLog(pojo.getName() + " " + name + ": " + j.getType() + " 转 Double 出错");
                                    }
                                }
                            } else if (j.getType().equals(Integer.class) || j.getType().equals(int.class)) {
                                if (TextUtils.isEmpty(jsonObject.getString(name))) {
                                    j.set(mT, 0);
                                } else {
                                    try {
                                        // "3.0" fails parseInt and is logged, so an int field
                                        // keeps 0 and an Integer field keeps null.
                                        j.set(mT, Integer.parseInt(jsonObject.getString(name)));
                                    } catch (Exception e) {
                                        showLog(pojo.getName() + " " + name + ": " + j.getType() + " 转 Integer 出错");
                                    }
                                }
                            } else if (j.getType().equals(Date.class)) {
                                try {
                                    // Uses the lenient legacy Date.parse; text it cannot read is
                                    // logged and the field stays null.
                                    j.set(mT, new Date(Date.parse(jsonObject.getString(name))));
                                } catch (Exception e) {
                                    showLog(pojo.getName() + " " + name + ": " + j.getType() + " 转 Date 出错");
                                }
                            } else if (j.getType().equals(Boolean.class) || j.getType().equals(boolean.class)) {
                                try {
                                    // parseBoolean never throws: only "true", in any case, gives
                                    // true, and any other text gives false.
                                    j.set(mT, Boolean.parseBoolean(jsonObject.getString(name)));
                                } catch (Exception e) {
                                    try {
                                        showLog(pojo.getName() + " " + name + ": " + j.getType() + " 转 Boolean 出错");
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mT;
    }

    /**
     * Writes to the error log only while debug is true.
     */
    private <T> void showLog(String log) {
        if (debug) {
            Log.e(TAG, log);
        }
    }


    /**
     * 目的: 将JSON字符串 转化成Bean对象
     * 注意: JSON串中的键要和 对象中的变量名称相同
     */
    public <T> T JsonToBean(String jsonStr, Class<T> pojo) {
        // Returns null for empty text, invalid JSON, or any failure while creating or filling the
        // bean.
        T entity = null;
        try {
            if (!StringUtil.isEmpty(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                entity = JsonToBean(jsonObject, pojo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Maps each object of a JSON array to a bean. For "[{..},{..}]" it returns a list of two.
     * Empty text, an empty array or any error gives null, never an empty list.
     */
    public <T> List<T> JsonToBeanS(String ArrayString, Class<T> pojo) {
        try {
            if (StringUtil.isEmpty(ArrayString)) {
                return null;
            }
            JSONArray array = new JSONArray(ArrayString);
            if (array != null && array.length() > 0) {
                List<T> list = new ArrayList<T>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    list.add(JsonToBean(array.getJSONObject(i), pojo));
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Locking the class means concurrent first calls still create only one instance.
     */
    public static JSONUtil getInstance() {
        synchronized (JSONUtil.class) {
            if (jsonUtil == null) {
                jsonUtil = new JSONUtil();
            }
            return jsonUtil;
        }
    }
}
