/*
 * Stand-in for the maker's native library behind UserAppEnv (libappJni), which cannot be had.
 * jniCall("0", ctx) answers the application that UserAppEnv.appContext holds, "1" (init) answers
 * nothing, and "3" stands in for the maker's payload cipher: it hands the text back unchanged.
 */
#include <jni.h>
#include <string.h>

JNIEXPORT jobject JNICALL Java_com_weltaria_common_UserAppEnv_jniCall(JNIEnv *env, jobject thiz, jstring method, jobject msg) {
    const char *m = (*env)->GetStringUTFChars(env, method, NULL);
    jobject result = NULL;
    if (strcmp(m, "0") == 0) {
        jclass cls = (*env)->GetObjectClass(env, thiz);
        jfieldID field = (*env)->GetStaticFieldID(env, cls, "appContext", "Landroid/content/Context;");
        result = (*env)->GetStaticObjectField(env, cls, field);
    } else if (strcmp(m, "3") == 0) {
        result = msg;
    }
    (*env)->ReleaseStringUTFChars(env, method, m);
    return result;
}
