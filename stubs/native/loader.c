/* Stand-in for the native libraries cvmowlb and hero-lib, which are not part of the source.
 * Every body they held is Java now, so the registration call that each packed class makes
 * from its static block has nothing left to register. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_peldevel_NativeLoader_d51t957b2h2rclassesIvaUnQK(JNIEnv *env, jclass cls, jint number) {
}
