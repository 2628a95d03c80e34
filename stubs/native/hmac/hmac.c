/*
 * Stand-in for the native library "hmac" behind com.iflytek.util.hmac.HmacLib, which can't be had:
 * HmacLib.doFinal(source, appSecret) signs the joined request parameters with the device key.
 * It computes HMAC-SHA256 of source keyed with appSecret through Debian's libssl (OpenSSL) and
 * returns it Base64-encoded. Built by the Maven build with gcc into app/target/native/libhmac.so.
 */
#include <jni.h>
#include <string.h>
#include <openssl/evp.h>
#include <openssl/hmac.h>

JNIEXPORT jstring JNICALL
Java_com_iflytek_util_hmac_HmacLib_doFinal(JNIEnv *env, jclass cls, jstring source, jstring appSecret)
{
    if (source == NULL || appSecret == NULL) {
        return NULL;
    }
    const char *src = (*env)->GetStringUTFChars(env, source, NULL);
    const char *key = (*env)->GetStringUTFChars(env, appSecret, NULL);
    unsigned char mac[EVP_MAX_MD_SIZE];
    unsigned int macLen = 0;
    unsigned char *ok = HMAC(EVP_sha256(), key, (int) strlen(key),
                             (const unsigned char *) src, strlen(src), mac, &macLen);
    (*env)->ReleaseStringUTFChars(env, source, src);
    (*env)->ReleaseStringUTFChars(env, appSecret, key);
    if (ok == NULL) {
        return NULL;
    }
    char out[4 * ((EVP_MAX_MD_SIZE + 2) / 3) + 1];
    EVP_EncodeBlock((unsigned char *) out, mac, (int) macLen);
    return (*env)->NewStringUTF(env, out);
}
