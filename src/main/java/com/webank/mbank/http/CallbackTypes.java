/*
 * Finds, by reflection on a callback's runtime class, the class of data it expects on success, and
 * reports whether its onSuccess, onFailed or onFinish methods carry the Excluded annotation.
 * getCallbackClass hands the runtime class to resolveCallbackClass, which walks interfaces and
 * superclasses, sometimes recursing, until it reaches a parameterized type whose first type
 * argument toRawClass can turn into a Class. Each isOn*Enabled check looks up one public method by
 * its exact signature and starts from true.
 */
package com.webank.mbank.http;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 解析请求成功得到的数据类型
 */
public class CallbackTypes {

    /**
     * Takes the first generic interface when the class has any, else the generic superclass. A
     * first interface must be parameterized with raw type HttpCall.Callback, so a class whose
     * first interface is Listener or anything else is rejected. Example: an anonymous new
     * Callback<User>(){} yields Callback<User> here and returns User.class below.
     */
    private static <T> Class<T> resolveCallbackClass(Class clazz) {
        Type type = null;
        Type[] types = clazz.getGenericInterfaces();
        if (types == null || types.length == 0) {
            type = clazz.getGenericSuperclass();  // 如果没有接口的话，去拿父类
        } else {
            type = types[0];
            if (!(type instanceof ParameterizedType)) {
                throw new IllegalArgumentException("找不到泛型类型的真实参数,因为拿到的泛型接口不是一个参数化类型:" + type);
            }
            Type rawType = ((ParameterizedType) type).getRawType();
            if (!rawType.equals(HttpCall.Callback.class)) {
                throw new IllegalArgumentException("Callback子类的第一个直接实现接口必须是Callback(如果有直接实现接口的话)");
            }
        }

        int superCounter = 0;
        // Climbs past superclasses that are not parameterized; a class extending Object directly
        // is resolved again from the start so that its own interfaces are examined. The counter
        // ends the climb with an exception once it passes 10 steps.
        while (type instanceof Class) {
            if (Object.class.equals(((Class) type).getSuperclass())) {
                return resolveCallbackClass((Class) type);
            }
            type = ((Class) type).getGenericSuperclass();
            superCounter++;
            if (superCounter > 10) {
                throw new IllegalArgumentException("找不到泛型类型,可能是泛型嵌套太深");
            }
        }

        Type subType = null;
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            subType = parameterizedType.getActualTypeArguments()[0];
            Type notCastType = parameterizedType.getRawType();
            Class rawClass = (Class) notCastType;
            Class rawSuperClass = rawClass.getSuperclass();
            // A raw type other than Callback that extends Object directly has its first
            // interface's first type argument tried first; when that is a type variable,
            // toRawClass gives null and the argument taken from the subclass is used. Example: for
            // Base<T> implements Callback<T> and new Base<User>(){}, Callback<T> gives T, which
            // maps to null, so User is returned. Other raw types recurse into their superclass.
            if (notCastType.equals(HttpCall.Callback.class) || rawSuperClass.equals(Object.class)) {
                // 原始类型是Callback，或者直接继承自Object
                if (!notCastType.equals(HttpCall.Callback.class)) { // 不是Callback，去找它的第一个接口的泛型参数
                    Type[] ts = rawClass.getGenericInterfaces(); // 得到接口数组
                    if (ts == null || ts.length == 0) {
                        throw new IllegalArgumentException("找不到泛型参数类型:" + notCastType); // 如果找不到接口，抛异常
                    }

                    Type subTypeT = ts[0];
                    if (subTypeT instanceof ParameterizedType) {
                        parameterizedType = (ParameterizedType) subTypeT;
                        Type[] subTypes = parameterizedType.getActualTypeArguments();
                        if (subTypes != null && subTypes.length != 0) {
                            Class<T> subClass = toRawClass(subTypes[0]);
                            if (subClass != null) {
                                return subClass;
                            }
                        } else {
                            throw new IllegalArgumentException("接口找不到指定的泛型类型:" + subTypeT); // 如果找不到泛型参数，抛异常
                        }

                    } else {
                        throw new IllegalArgumentException("找不到泛型参数类型,需要参数化类型,结果拿到:" + subTypeT); // 如果找不到父参数化类型，抛异常
                    }

                }

                Class<T> subClass = toRawClass(subType);
                if (subClass != null) {
                    return subClass;
                }
            } else {
                return resolveCallbackClass(rawSuperClass);
            }
        } else {
            throw new IllegalArgumentException("只支持参数化类型,但是这里的类型是:" + type);
        }

        // Reached only when toRawClass returned null, for instance when the type argument is a
        // type variable or a wildcard.
        return null;
    }

    /**
     * 如果是参数化类型，取原始类型参数，若是Class，直接返回，除此之外，返回null
     */
    private static <T> Class<T> toRawClass(Type subType) {
        Type rawType = null;
        // Example: a List<User> argument gives List.class, since only the raw type is kept.
        if (subType instanceof ParameterizedType) {
            rawType = ((ParameterizedType) subType).getRawType();
        } else if (subType instanceof Class) {
            rawType = subType;
        } else {
            return null;
        }

        return (Class<T>) rawType;
    }

    /**
     * getMethod finds public methods declared or inherited by the runtime class, matched on erased
     * parameter types; the result turns false only when the found method carries Excluded, and
     * stays true when no method matches, after the stack trace is printed.
     */
    static <T> boolean isOnSuccessEnabled(HttpCall.Callback<T> callback) {
        boolean ret = true;
        try {
            Method m = callback.getClass().getMethod(
                    "onSuccess",
                    HttpCall.class,
                    Object.class);

            if (m.isAnnotationPresent(Excluded.class)) {
                ret = false;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Same lookup with onFailed's five-parameter signature; any parameter type mismatch ends in
     * the NoSuchMethodException path and true.
     */
    static <T> boolean isOnFailedEnabled(HttpCall.Callback<T> callback) {
        boolean ret = true;
        try {
            Method m = callback.getClass().getMethod(
                    "onFailed",
                    HttpCall.class,
                    HttpCall.ErrorType.class,
                    int.class,
                    String.class,
                    IOException.class);

            if (m.isAnnotationPresent(Excluded.class)) {
                ret = false;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Looks up the no-argument onFinish; Excluded on it makes the result false.
     */
    static <T> boolean isOnFinishEnabled(HttpCall.Callback<T> callback) {
        boolean ret = true;
        try {
            Method m = callback.getClass().getMethod("onFinish");

            if (m.isAnnotationPresent(Excluded.class)) {
                ret = false;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Resolution starts from the runtime class, so the result is the data class, null, or an
     * IllegalArgumentException when the hierarchy breaks the rules in resolveCallbackClass.
     */
    public static <T> Class<T> getCallbackClass(HttpCall.Callback<T> callback) {
        return resolveCallbackClass(callback.getClass());
    }


}
