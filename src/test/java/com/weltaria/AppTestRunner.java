package com.weltaria;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.security.Permission;

/**
 * Runs the app under Robolectric with System.exit trapped: an exit from the app throws a
 * SecurityException instead of ending the JVM, so a test can see it, and the exit that
 * UserApp.onTerminate makes when Robolectric tears the app down does not fail the test.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement e : new Throwable().getStackTrace()) {
                    if (e.getClassName().startsWith("org.apache.maven.surefire")) {
                        return;
                    }
                }
                throw new SecurityException(EXIT + status);
            }
        });
    }

    /**
     * The message of the exception that a trapped System.exit(status) throws, before the status.
     */
    public static final String EXIT = "System.exit ";

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            super.afterTest(method, bootstrappedMethod);
        } catch (SecurityException e) {
            if (e.getMessage() == null || !e.getMessage().startsWith(EXIT)) {
                throw e;
            }
        }
    }
}
