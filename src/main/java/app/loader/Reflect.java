/*
 * Finds and calls methods by name through reflection, matching argument types loosely so that
 * boxed values can satisfy primitive parameters. invokeStatic takes a Class from each argument's
 * runtime type and passes those to findMethod. It then invokes the found method with no receiver,
 * turning NullMarker arguments into null. findMethod scans the declared methods of a class,
 * including non-public ones, and climbs the superclass chain until a match is found. It makes the
 * result accessible before returning it.
 */
package app.loader;

import app.strings.StringDecryptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class Reflect {
    /**
     * Maps each wrapper class and each primitive class to its primitive class, so Integer.class
     * and int.class both look up int. findMethod compares these lookups to treat boxed and
     * primitive forms as equal.
     */
    public static final Map<Class<?>, Class<?>> wrapperToPrimitive = new HashMap<Class<?>, Class<?>>();

    static {
        wrapperToPrimitive.put(Boolean.class,   Boolean.TYPE);
        wrapperToPrimitive.put(Byte.class,      Byte.TYPE);
        wrapperToPrimitive.put(Character.class, Character.TYPE);
        wrapperToPrimitive.put(Short.class,     Short.TYPE);
        wrapperToPrimitive.put(Integer.class,   Integer.TYPE);
        wrapperToPrimitive.put(Float.class,     Float.TYPE);
        wrapperToPrimitive.put(Long.class,      Long.TYPE);
        wrapperToPrimitive.put(Double.class,    Double.TYPE);

        // Primitive keys map to themselves so that a declared primitive parameter is found in the
        // map when it is compared against a wrapper argument.
        wrapperToPrimitive.put(Boolean.TYPE,    Boolean.TYPE);
        wrapperToPrimitive.put(Byte.TYPE,       Byte.TYPE);
        wrapperToPrimitive.put(Character.TYPE,  Character.TYPE);
        wrapperToPrimitive.put(Short.TYPE,      Short.TYPE);
        wrapperToPrimitive.put(Integer.TYPE,    Integer.TYPE);
        wrapperToPrimitive.put(Float.TYPE,      Float.TYPE);
        wrapperToPrimitive.put(Long.TYPE,       Long.TYPE);
        wrapperToPrimitive.put(Double.TYPE,     Double.TYPE);
    }

    public static Method findMethod(Class<?> clazz, String method, Class... paramTypes) throws NoSuchMethodException {
        // Only this class's own declared methods are searched here. Inherited ones are reached
        // through the recursive call on the superclass.
        Method[] methods = clazz.getDeclaredMethods();
        if (method == null)
            throw new NullPointerException(StringDecryptor.decrypt(""));

        Method result = null;
        for (Method m : methods) {
            if (m.getName().equals(method)) {
                Class[] declaredParamTypes = m.getParameterTypes();
                boolean isMatch;
                if (declaredParamTypes == null) {
                    isMatch = paramTypes == null || paramTypes.length == 0;
                } else if (paramTypes == null) {
                    // A null paramTypes, which invokeStatic passes when there are no arguments,
                    // matches only a method with no parameters.
                    isMatch = declaredParamTypes.length == 0;
                } else if (declaredParamTypes.length == paramTypes.length) {
                    isMatch = true;
                    // a parameter matches if it is assignable or both sides map to the same primitive type
                    for (int i = 0; i < declaredParamTypes.length; i++) {
                        // Example: a declared int with an Integer.class argument fails
                        // isAssignableFrom, but both map to int, so it matches. A declared long
                        // with an Integer argument does not match, because they map to different
                        // primitives. A declared Object accepts any argument class.
                        isMatch = isMatch && (declaredParamTypes[i].isAssignableFrom(paramTypes[i]) || (wrapperToPrimitive.containsKey(declaredParamTypes[i]) && wrapperToPrimitive.get(declaredParamTypes[i]).equals(wrapperToPrimitive.get(paramTypes[i]))));
                    }
                } else {
                    isMatch = false;
                }

                // The first matching method in getDeclaredMethods order wins. That order is
                // unspecified, so when two overloads both accept the arguments, either may be
                // chosen.
                if (isMatch) {
                    result = m;
                    break;
                }
            }

        }

        // Recursion climbs superclasses. Reaching a null superclass without a match throws
        // NoSuchMethodException.
        if (result == null) {
            Class kls = clazz.getSuperclass();
            if (kls != null)
                return findMethod(clazz.getSuperclass(), method, paramTypes);
            else
                throw new NoSuchMethodException();
        } else {
            // setAccessible lets private and protected methods be invoked as well as public ones.
            result.setAccessible(true);
            return result;
        }
    }

    public static void invokeStatic(Class<?> cls, String methodName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Null or empty args yield a null type array, which findMethod treats as "no parameters".
        Class[] findArgs = args != null && args.length > 0 ? new Class[args.length] : null;
        if (findArgs != null) {
            for (int i = 0; i < args.length; i++) {
                // A null or NullMarker argument leaves its type slot null.
                findArgs[i] = args[i] == null ? null : (args[i] instanceof NullMarker ? null : args[i].getClass());
            }
        }

        Method m = findMethod(cls, methodName, findArgs);
        Object[] remArgs = args != null && args.length > 0 ? new Object[args.length] : null;
        if (remArgs != null) {
            for (int i = 0; i < args.length; i++) {
                remArgs[i] = args[i] == null ? null : (args[i] instanceof NullMarker ? null : args[i]);
            }
        }

        // A null receiver works only for static methods. Exceptions thrown by the target arrive
        // wrapped in InvocationTargetException.
        m.invoke(null, remArgs);
    }

    /** Argument placeholder; it is passed to the invoked method as {@code null}. */
    public static class NullMarker<T> {
    }
}
