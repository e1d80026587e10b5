/*
 * Invokes static methods by reflection, choosing the overload from the arguments' runtime classes.
 * Each argument list passes through two parallel conversions: toParamTypes gives the type to match
 * for each argument and unwrapArgs gives the value to pass. TypedArg lets a caller state the type
 * explicitly. findMethod searches a class's declared methods, then its superclasses.
 * isParamsAssignable accepts a candidate when each declared type is assignable from the argument
 * type or both map to the same primitive in primitiveMap.
 */
package com.ralnevan.insight.util;

import android.util.Log;

import app.strings.StringDecryptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {
    /**
     * Maps each wrapper class and each primitive type to the primitive, so Integer.class and
     * int.class both map to int.
     */
    private static final Map<Class<?>, Class<?>> primitiveMap = new HashMap();

    // An argument that carries the parameter type to match explicitly.
    public static class TypedArg<T> {
        /**
         * The type to match, which can differ from the value's runtime class, for example a
         * primitive or a supertype.
         */
        public Class<? extends T> type;
        public T value;
    }

    private static Class<?>[] toParamTypes(Object... args) {
        Class[] types = null;
        // A null or empty argument list gives a null array, which the matcher treats as no
        // parameters.
        if (args != null && args.length > 0) {
            types = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                // A plain argument contributes its runtime class; a null argument leaves a null
                // entry.
                if (arg == null || !(arg instanceof TypedArg)) {
                    Class<?> type = null;
                    if (arg != null) {
                        type = arg.getClass();
                    }
                    types[i] = type;
                } else {
                    // For a TypedArg, the stated type is used instead of the wrapper's own class.
                    types[i] = ((TypedArg) arg).type;
                }
            }
        }
        return types;
    }

    private static Object[] unwrapArgs(Object... args) {
        Object[] values = null;
        if (args != null && args.length > 0) {
            values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg == null || !(arg instanceof TypedArg)) {
                    values[i] = arg;
                } else {
                    values[i] = ((TypedArg) arg).value;
                }
            }
        }
        return values;
    }

    public static <T> T invokeStaticMethod(Class<?> cls, String methodName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A null receiver makes this a static call; a checked exception from the target arrives
        // wrapped in InvocationTargetException.
        return (T) findMethod(cls, methodName, toParamTypes(args)).invoke(null, unwrapArgs(args));
    }

    public static <T> T invokeStaticMethodByName(String className, String methodName, Object... args) {
        try {
            return (T) invokeStaticMethod(Class.forName(className), methodName, args);
        } catch (Exception e) {
            // Every failure is logged and returns null, so a null result can also mean the call
            // failed.
            Log.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + methodName + StringDecryptor.decrypt("") + className, e);
            return null;
        }
    }

    // Looks the method up in the class and then in its superclasses.
    private static Method findMethod(Class<?> cls, String methodName, Class<?>... paramTypes) throws NoSuchMethodException {
        Method matchMethod = matchMethod(cls.getDeclaredMethods(), methodName, paramTypes);
        if (matchMethod == null) {
            if (cls.getSuperclass() != null) {
                // Recursion ends when a class has no superclass, and NoSuchMethodException is then
                // thrown.
                return findMethod(cls.getSuperclass(), methodName, paramTypes);
            }
            throw new NoSuchMethodException();
        }
        // setAccessible lets private methods be invoked.
        matchMethod.setAccessible(true);
        return matchMethod;
    }

    private static Method matchMethod(Method[] methods, String methodName, Class<?>[] paramTypes) {
        if (methodName != null) {
            for (Method method : methods) {
                if (method.getName().equals(methodName) && isParamsAssignable(method.getParameterTypes(), paramTypes)) {
                    return method;
                }
            }
            return null;
        }
        // A null method name throws NullPointerException instead of matching nothing.
        throw new NullPointerException(StringDecryptor.decrypt(""));
    }

    // Boxed and primitive forms of the same type count as matching.
    private static boolean isParamsAssignable(Class<?>[] declaredTypes, Class<?>[] argTypes) {
        // A null or empty array on either side means no parameters.
        if (declaredTypes == null) {
            if (argTypes != null && argTypes.length != 0) {
                return false;
            }
            return true;
        } else if (argTypes == null) {
            return declaredTypes.length == 0;
        } else if (declaredTypes.length != argTypes.length) {
            return false;
        } else {
            for (int i = 0; i < declaredTypes.length; i++) {
                // Example: declared int and argument Integer fails isAssignableFrom, but both map
                // to int, so it matches. Declared long and argument Integer map to long and int,
                // so there is no widening.
                if (!declaredTypes[i].isAssignableFrom(argTypes[i])) {
                    Map<Class<?>, Class<?>> map = primitiveMap;
                    // A declared type outside the map, such as String, must match through
                    // isAssignableFrom alone.
                    if (!map.containsKey(declaredTypes[i]) || !map.get(declaredTypes[i]).equals(map.get(argTypes[i]))) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    static {
        // Fills primitiveMap once when the class is loaded, so every lookup sees the full map.
        Class<Integer> intType = Integer.TYPE;
        Class<Long> longType = Long.TYPE;
        Class<Boolean> booleanType = Boolean.TYPE;
        Class<Float> floatType = Float.TYPE;
        Class<Double> doubleType = Double.TYPE;
        Class<Character> charType = Character.TYPE;
        Class<Byte> byteType = Byte.TYPE;
        Class<Short> shortType = Short.TYPE;
        primitiveMap.put(Integer.class, intType);
        primitiveMap.put(Long.class, longType);
        primitiveMap.put(Boolean.class, booleanType);
        primitiveMap.put(Float.class, floatType);
        primitiveMap.put(Double.class, doubleType);
        primitiveMap.put(Character.class, charType);
        primitiveMap.put(Byte.class, byteType);
        primitiveMap.put(Short.class, shortType);
        primitiveMap.put(intType, intType);
        primitiveMap.put(longType, longType);
        primitiveMap.put(booleanType, booleanType);
        primitiveMap.put(floatType, floatType);
        primitiveMap.put(doubleType, doubleType);
        primitiveMap.put(charType, charType);
        primitiveMap.put(byteType, byteType);
        primitiveMap.put(shortType, shortType);
    }
}
