/*
 * Ends the process when it finds a debugger or tracer attached. Outside debug versions it exits at
 * once if the app is marked debuggable, then starts a thread that polls every 300 ms for a
 * connected Java debugger or a nonzero TracerPid in the process status file. The final synchronous
 * tracer check runs in debug versions too.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.weltaria.common.UserAppHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

public class SafeGuardUtil {

    public static boolean isDebuggable(Context context) {
        try {
            // Reads the debuggable flag from the app's own ApplicationInfo; any exception counts
            // as not debuggable.
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static void startSafeGuard(Context context) {
        /**
         * 调试模式无需运行防护，排除测试工具包即可。
         */
        if (!UserAppHelper.isDebugVersion()) {
            if (isDebuggable(context)) {
                System.exit(0);
            }

            /* Start SafeGuard */
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The loop has no exit; an interrupt is only logged and polling continues, so
                    // the thread lasts as long as the process.
                    while (true) {
                        try {
                            Thread.sleep(300);
                            if (Debug.isDebuggerConnected()) {
                                System.exit(0);
                            }
                            if (isTracerAttached()) {
                                System.exit(0);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "SafeGuardThread").start();
        }

        /* Check whether tracer is already attached */
        if (isTracerAttached()) {
            System.exit(0);
        }
    }

    private static boolean isTracerAttached() {
        String TracerPid = "";
        int pid = android.os.Process.myPid();
        // Builds the path from the current pid, for example "/proc/1234/status"; Locale.US keeps
        // the digits ASCII.
        String fileName = String.format(Locale.US, "/proc/%d/status", pid);
        File file = new File(fileName);
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line = "";
            while ((line = reader.readLine()) != null) {
                // Keeps the first line that mentions TracerPid. For example, "TracerPid:\t4321"
                // splits into two parts and parses to 4321, giving true; "TracerPid:\t0" gives
                // false.
                if (line.contains("TracerPid")) {
                    TracerPid = line;
                    break;
                }
            }
            reader.close();
            // When no such line exists the string stays empty and splits into one element, so the
            // result is false; read or parse errors are caught and also return false.
            if (TracerPid != null) {
                String[] strings = TracerPid.split(":");
                if (strings.length == 2 && Integer.parseInt(strings[1].trim()) != 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
