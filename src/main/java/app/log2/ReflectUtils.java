/*
 * Looks up a public method by class name through reflection. It returns null when either name is
 * empty, the class cannot be loaded, or the method is missing, and it logs any thrown error
 * together with the class and method names.
 */
package app.log2;

import android.text.TextUtils;

import app.strings.StringDecryptor;

import java.lang.reflect.Method;

public class ReflectUtils {

    public static Method getMethod(String className, String methodName, Class<?>... parameterTypes) {
        if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(methodName)) {
            try {
                Class cls = null;
                try {
                    // 依次尝试线程上下文ClassLoader、本类的ClassLoader和默认加载方式
                    ClassLoader cl = Thread.currentThread().getContextClassLoader();
                    if (cl == null) {
                        cl = ReflectUtils.class.getClassLoader();
                    }
                    // Passing true runs the class's static initializers on load.
                    cls = Class.forName(className, true, cl);
                } catch (ClassNotFoundException e) {
                    try {
                        cls = Class.forName(className, true, ReflectUtils.class.getClassLoader());
                    } catch (ClassNotFoundException e2) {
                        try {
                            cls = Class.forName(className);
                        } catch (ClassNotFoundException e3) {
                            cls = null;
                        }
                    }
                }
                if (cls != null) {
                    // getMethod finds only public methods, including inherited ones; a
                    // NoSuchMethodException goes to the outer catch and is logged.
                    return cls.getMethod(methodName, parameterTypes);
                }
            } catch (Throwable t) {
                app.log2.Logger2.debugWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + className + StringDecryptor.decrypt("") + methodName, t);
            }
        }
        return null;
    }

}
