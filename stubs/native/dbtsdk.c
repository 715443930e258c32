/*
 * Stand-in for the native library libdbtsdk.so that UserAppEnv.initStaticLibrary loads and that cannot
 * be had here; nothing of it is called from Java, so it is empty.
 */
