/*
 * Keeps one static registry from string keys to objects and fills annotated fields from it.
 * AddEntity stores an object under its class's simple name or under a given name, and the newest
 * object for a key replaces the older one. Inject scans the fields declared on a target's class
 * and assigns, to each field marked injectEntity, the object under the marker's Name or, if that
 * is empty, under the field type's simple name. Entries stay until RemoveEntity or CloseData takes
 * them out, and classes with the same simple name share one key.
 */
package com.zennolio.library.annotation;

import android.support.v4.util.ArrayMap;

import com.zennolio.library.utils.EmptyUtils;

import java.lang.reflect.Field;

/**
 * 功能：实体工厂 用IOC的方式将实体与注解属性挂钩 不再使用getIntent（） 或者getArgument() 接受参数的方式
 */
public final class EntityFactory {
    /**
     * 重类 实体存放容器
     */
    private static ArrayMap<String, Object> Entitys = new ArrayMap<String, Object>();

    /**
     * inject entity
     * @param object 承载注解的实例
     */
    public static final void Inject(Object object) {

        // getDeclaredFields covers only the object's own class, not its superclasses.
        Field[] fields = object.getClass().getDeclaredFields();
        if (fields != null) {
            // Fields are set one by one with no dependence on each other, so the reverse order
            // does not change the result.
            for (int i = fields.length - 1; i >= 0; i--) {
                Field field = fields[i];
                field.setAccessible(true);
                injectEntity annotation = field.getAnnotation(injectEntity.class);

                if (annotation != null) {
                    String claName = annotation.Name();

                    // An empty Name falls back to the simple name of the field's raw type.
                    if (claName.length() == 0) {
                        claName = field.getType().getSimpleName();
                    }

                    try {
                        // Example: a field of type UserInfo with an empty Name reads key
                        // "UserInfo". A missing key yields null, which is written into the field,
                        // and a value of the wrong type throws, which is caught and printed.
                        field.set(object, Entitys.get(claName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 添加数据Map
     */
    public static final void AddEntity(Object object) {

        // Objects that EmptyUtils counts as empty are not stored.
        if (EmptyUtils.isEmpty(object) || Entitys == null) {
            return;
        }
        String clsName = object.getClass().getSimpleName();
        synchronized (Entitys) {
            // Either way the key ends up holding only the newest object.
            Entitys.remove(clsName);
            Entitys.put(clsName, object);
        }
    }

    /**
     * 添加Map
     *
     * @param Name
     * @param object
     */
    public static final void AddEntity(String Name, Object object) {
        if (EmptyUtils.isEmpty(object) || EmptyUtils.isEmpty(Name) || Entitys == null) {
            return;
        }
        synchronized (Entitys) {
            Entitys.remove(Name);
            Entitys.put(Name, object);
        }
    }

    /**
     * 移除 Object
     *
     * @param object
     * @return
     */
    public static final Object RemoveEntity(Object object) {
        if (EmptyUtils.isEmpty(object) || Entitys == null) {
            // On empty input the argument itself is returned, not null.
            return object;
        }
        synchronized (Entitys) {
            // Removes by simple class name whether or not the stored value is this object, and
            // returns what was stored or null.
            return Entitys.remove(object.getClass().getSimpleName());
        }
    }

    /**
     * 移除 object
     *
     * @param clazz
     * @return
     */
    public static final <T> T RemoveEntity(Class<?> clazz) {
        if (Entitys == null) {
            return null;
        }
        synchronized (Entitys) {
            // The cast is unchecked, so a wrong T fails with ClassCastException where the caller
            // assigns the result.
            return (T) Entitys.remove(clazz.getSimpleName());
        }
    }

    /**
     * 根据key 删除对象
     *
     * @param Name
     * @return
     */
    public static final Object RemoveEntity(String Name) {
        if (EmptyUtils.isEmpty(Name) || Entitys == null) {
            return null;
        }
        synchronized (Entitys) {
            return Entitys.remove(Name);
        }
    }

    /**
     * 根据实例.class 获取 object
     *
     * @param clazz
     *            cls.class
     * @return
     */
    public static final <T> T getEntity(Class<?> clazz) {
        return (EmptyUtils.isEmpty(clazz) || Entitys == null) ? null : (T) Entitys.get(clazz.getSimpleName());
    }

    /**
     * 根据key 获取 object
     *
     * @param Name
     * @return
     */
    public static final <T> T getEntity(String Name) {
        return (EmptyUtils.isEmpty(Name) || Entitys == null) ? null : (T) Entitys.get(Name);
    }

    /**
     * 判断是否有这个对象实例存在
     *
     * @param name
     * @return
     */
    public static boolean containsKey(String name) {
        return (EmptyUtils.isEmpty(name) || Entitys == null) ? false : Entitys.containsKey(name);
    }

    /**
     * 关闭资源
     */
    public static final void CloseData() {
        if (Entitys != null) {
            // After this every getEntity returns null until objects are added again.
            Entitys.clear();
        }
    }

}
