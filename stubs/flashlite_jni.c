/*
 * Stand-in for the native Flash player library flashlite_jni, which is not available.
 * It renders no SWF content: it reads the file header (FWS, or CWS with zlib after byte 8),
 * takes the frame rate and the first SetBackgroundColor tag, and fills each frame with that
 * colour. Only the native methods of com.samsung.sec.android.flash.FlashNative that the Java
 * code calls are here.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <zlib.h>

#define KEYEVENT_DOWN 16
#define KEYEVENT_PRESS 18
#define MOUSEEVENT_DOWN 32
#define MOUSEEVENT_MOVE 34

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static jintArray colorBuffer;
static int width, height;
static unsigned int background = 0xFFFFFF;
static long frames;

/* Reads the SWF header; returns the frame interval in ms and sets *rgb, or -1 for other data. */
static int parseSwf(const unsigned char *data, int size, unsigned int *rgb) {
    unsigned char *body = NULL;
    const unsigned char *p;
    unsigned long len;
    int pos, interval, rate;

    if (size < 8 || data[1] != 'W' || data[2] != 'S' || (data[0] != 'F' && data[0] != 'C'))
        return -1;
    if (data[0] == 'C') {
        len = data[4] | data[5] << 8 | data[6] << 16 | (unsigned long) data[7] << 24;
        if (len < 8 || (body = malloc(len)) == NULL)
            return -1;
        memcpy(body, data, 8);
        len -= 8;
        if (uncompress(body + 8, &len, data + 8, size - 8) != Z_OK) {
            free(body);
            return -1;
        }
        size = (int) len + 8;
        data = body;
    }
    pos = 8 + (5 + 4 * (data[8] >> 3) + 7) / 8;     /* skip the frame RECT */
    if (pos + 4 > size) {
        free(body);
        return -1;
    }
    rate = data[pos] | data[pos + 1] << 8;          /* 8.8 fixed point frames a second */
    interval = rate > 0 ? 256000 / rate : 1000;
    *rgb = 0xFFFFFF;
    for (pos += 4; pos + 2 <= size;) {
        int code = (data[pos] | data[pos + 1] << 8) >> 6;
        int tagLen = data[pos] & 0x3F;
        pos += 2;
        if (tagLen == 0x3F) {
            if (pos + 4 > size)
                break;
            p = data + pos;
            tagLen = p[0] | p[1] << 8 | p[2] << 16 | p[3] << 24;
            pos += 4;
        }
        if (code == 0 || tagLen < 0)
            break;
        if (code == 9 && pos + 3 <= size) {
            *rgb = data[pos] << 16 | data[pos + 1] << 8 | data[pos + 2];
            break;
        }
        pos += tagLen;
    }
    free(body);
    return interval;
}

static int parseArray(JNIEnv *env, jbyteArray file, jint size, unsigned int *rgb) {
    jsize n = (*env)->GetArrayLength(env, file);
    jbyte *bytes = (*env)->GetByteArrayElements(env, file, NULL);
    int interval = parseSwf((const unsigned char *) bytes, size < n ? size : n, rgb);
    (*env)->ReleaseByteArrayElements(env, file, bytes, JNI_ABORT);
    return interval;
}

static void keep(JNIEnv *env, jintArray buffer, jint w, jint h) {
    pthread_mutex_lock(&lock);
    if (colorBuffer != NULL)
        (*env)->DeleteGlobalRef(env, colorBuffer);
    colorBuffer = (*env)->NewGlobalRef(env, buffer);
    width = w;
    height = h;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean JNICALL Java_com_samsung_sec_android_flash_FlashNative_nCreateFlashPlayer(
        JNIEnv *env, jobject self, jintArray buffer, jint w, jint h, jobject view, jobject fonts, jstring dir) {
    if (w <= 0 || h <= 0)
        return JNI_FALSE;
    keep(env, buffer, w, h);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_samsung_sec_android_flash_FlashNative_nResizeFlash(
        JNIEnv *env, jobject self, jintArray buffer, jint w, jint h, jobject view) {
    keep(env, buffer, w, h);
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_samsung_sec_android_flash_FlashNative_nSetSWFDataBuffer(
        JNIEnv *env, jobject self, jbyteArray swf, jint size) {
    unsigned int rgb;
    int interval = parseArray(env, swf, size, &rgb);
    if (interval >= 0)
        background = rgb;
    return interval;
}

/* Fills the kept buffer, RGB 565 with two pixels an int; 1 asks FlashView to redraw. */
JNIEXPORT jint JNICALL Java_com_samsung_sec_android_flash_FlashNative_nDoPlay(JNIEnv *env, jobject self) {
    jint ret = 0;
    pthread_mutex_lock(&lock);
    if (colorBuffer != NULL) {
        unsigned int px = (background >> 19 & 0x1F) << 11 | (background >> 10 & 0x3F) << 5 | (background >> 3 & 0x1F);
        jsize n = (*env)->GetArrayLength(env, colorBuffer);
        jint *buf = (*env)->GetIntArrayElements(env, colorBuffer, NULL);
        jsize count = (jsize) ((long) width * height / 2);
        for (jsize i = 0; i < count && i < n; i++)
            buf[i] = (jint) (px | px << 16);
        (*env)->ReleaseIntArrayElements(env, colorBuffer, buf, 0);
        frames++;
        ret = 1;
    }
    pthread_mutex_unlock(&lock);
    return ret;
}

JNIEXPORT jboolean JNICALL Java_com_samsung_sec_android_flash_FlashNative_nLoadFirstFrame(
        JNIEnv *env, jobject self, jintArray buffer, jbyteArray file, jint w, jint h, jint size) {
    unsigned int rgb;
    if (parseArray(env, file, size, &rgb) < 0)
        return JNI_FALSE;
    jsize n = (*env)->GetArrayLength(env, buffer);
    jint *buf = (*env)->GetIntArrayElements(env, buffer, NULL);
    for (jsize i = 0; i < (jsize) w * h && i < n; i++)
        buf[i] = (jint) (0xFF000000u | rgb);
    (*env)->ReleaseIntArrayElements(env, buffer, buf, 0);
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_samsung_sec_android_flash_FlashNative_nOfferMouseEvent(
        JNIEnv *env, jclass cls, jchar x, jchar y, jchar type) {
    return type >= MOUSEEVENT_DOWN && type <= MOUSEEVENT_MOVE;
}

JNIEXPORT jint JNICALL Java_com_samsung_sec_android_flash_FlashNative_nOfferKeyEvent(
        JNIEnv *env, jclass cls, jchar key, jchar type) {
    return key != 0 && type >= KEYEVENT_DOWN && type <= KEYEVENT_PRESS;
}

JNIEXPORT void JNICALL Java_com_samsung_sec_android_flash_FlashNative_nSetInputText(
        JNIEnv *env, jclass cls, jstring text) {
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    fprintf(stderr, "flashlite_jni: input text: %s\n", chars);
    fflush(stderr);
    (*env)->ReleaseStringUTFChars(env, text, chars);
}

JNIEXPORT void JNICALL Java_com_samsung_sec_android_flash_FlashNative_nDestroyFlashPlayer(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    if (colorBuffer != NULL)
        (*env)->DeleteGlobalRef(env, colorBuffer);
    colorBuffer = NULL;
    frames = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_samsung_sec_android_flash_FlashNative_nUpdateTimer(JNIEnv *env, jobject self) {}

JNIEXPORT void JNICALL Java_com_samsung_sec_android_flash_FlashNative_nDoStop(JNIEnv *env, jobject self) {}

JNIEXPORT void JNICALL Java_com_samsung_sec_android_flash_FlashNative_nNotifyMPlayerStatus(
        JNIEnv *env, jobject self, jint status) {}

JNIEXPORT void JNICALL Java_com_samsung_sec_android_flash_FlashNative_nNotifyPlayback(JNIEnv *env, jobject self) {}
