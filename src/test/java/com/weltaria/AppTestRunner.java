package com.weltaria;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;


import backend.BackendServer;

import com.weltaria.game.MainGameAct;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric with System.exit trapped: an exit from the app throws a
 * SecurityException instead of ending the JVM, so a test can see it, and the exit that
 * UserApp.onTerminate makes when Robolectric tears the app down does not fail the test. The
 * backend stand-in runs on a free loopback port, and the SERVER_URL setting points the app at it.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        // Both checkPermission methods allow everything, so trapping exits does not block any
        // other operation of the app or Robolectric.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // An exit called from Maven's Surefire runner is let through, so the test JVM can
                // still end after the run.
                for (StackTraceElement e : new Throwable().getStackTrace()) {
                    if (e.getClassName().startsWith("org.apache.maven.surefire")) {
                        return;
                    }
                }
                // The thrown message starts with EXIT, which afterTest and the tests use to tell a
                // trapped exit from another SecurityException.
                throw new SecurityException(EXIT + status);
            }
        });
    }

    /**
     * The message of the exception that a trapped System.exit(status) throws, before the status.
     */
    public static final String EXIT = "System.exit ";

    public static final BackendServer BACKEND;

    static {
        try {
            // Port 0 lets the system pick a free port, so parallel runs do not clash.
            BACKEND = new BackendServer(0);
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("SERVER_URL", BACKEND.url());
    }

    /**
     * The main game activity as an engine extends it: its hook records each call as "method msg".
     */
    public static class EngineAct extends MainGameAct {
        /**
         * Copy-on-write, so a call added from another thread while a test looks through the list
         * does not throw.
         */
        public static final List<String> HOOK_CALLS = new CopyOnWriteArrayList<>();

        @Override
        public void unityCallback(String method, String msg) {
            HOOK_CALLS.add(method + " " + msg);
        }
    }

    /**
     * Opens the main game activity, as the launcher does once the app is ready.
     */
    public static EngineAct openGame() {
        // Cleared so that a call from an earlier test cannot satisfy awaitHook.
        EngineAct.HOOK_CALLS.clear();
        return Robolectric.buildActivity(EngineAct.class).setup().get();
    }

    /**
     * Waits for the engine's hook to receive the call "method msg".
     */
    public static void awaitHook(String call) {
        await("hook call " + call, () -> EngineAct.HOOK_CALLS.contains(call));
    }

    /**
     * Runs the main looper until the condition holds, failing after 15 s.
     */
    public static void await(String what, BooleanSupplier condition) {
        // 15 s from now; the deadline is checked before each round of idling.
        long end = System.currentTimeMillis() + 15000;
        // A condition that already holds returns at once, without idling the looper.
        while (!condition.getAsBoolean()) {
            Assert.assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Runs posted main-thread work so callbacks delivered there can make the condition
            // true.
            ShadowLooper.idleMainLooper();
            try {
                // Gives background threads time to progress between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the engine stand-in to receive a call whose log starts with the prefix, and
     * returns that log line.
     */
    public static String engineCall(String prefix) {
        // A one-element array, because the lambda cannot assign a local variable.
        String[] found = new String[1];
        await("engine call " + prefix, () -> {
            // Looks through the engine's log lines in order and keeps the first that starts with
            // the prefix.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DBT-GameEngine")) {
                if (item.msg.startsWith(prefix)) {
                    found[0] = item.msg;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            super.afterTest(method, bootstrappedMethod);
        } catch (SecurityException e) {
            // Any other SecurityException, or one with no message, is a real failure and is
            // rethrown.
            if (e.getMessage() == null || !e.getMessage().startsWith(EXIT)) {
                throw e;
            }
            // On a device the exit ends the process, so the next test's app starts as a new one.
            try {
                // The app's classes live in the test's class loader, not in the runner's, so the
                // flag is reached through that loader.
                Field exited = bootstrappedMethod.getDeclaringClass().getClassLoader()
                        .loadClass("com.weltaria.common.UserAppHelper").getDeclaredField("appExited");
                exited.setAccessible(true);
                exited.set(null, false);
            } catch (ReflectiveOperationException reflection) {
                throw new AssertionError(reflection);
            }
        }
    }
}
