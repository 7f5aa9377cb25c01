/*
 * Stand-in for the native SVG player library svgplayer, which is not available.
 * It renders no SVG content: a file that holds an <svg element is drawn as one flat colour,
 * the file's first fill="#rrggbb" (white if none), in RGB 565. Only the native methods of
 * com.samsung.sec.android.svg.SvgPlayer that the Java code calls are here.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_HANDLES 32

struct svg {
    jobject buffer;     /* the caller's ShortBuffer, a global reference; NULL for a free slot */
    int width, height;
    unsigned short color;
};

static struct svg svgs[MAX_HANDLES];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;   /* drawing runs on the view's own thread */

/* Reads the file; returns 1 and its colour in RGB 565 when it holds an <svg element, else 0. */
static int readSvg(JNIEnv *env, jstring fname, unsigned short *color) {
    const char *path = (*env)->GetStringUTFChars(env, fname, NULL);
    FILE *f = fopen(path, "rb");
    (*env)->ReleaseStringUTFChars(env, fname, path);
    if (f == NULL)
        return 0;
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    rewind(f);
    char *text = calloc(size + 1, 1);
    size_t got = fread(text, 1, size, f);
    fclose(f);
    text[got] = 0;
    int ok = strstr(text, "<svg") != NULL;
    unsigned int rgb = 0xFFFFFF;
    char *fill = strstr(text, "fill=\"#");
    if (fill != NULL)
        sscanf(fill + 7, "%6x", &rgb);
    free(text);
    *color = (unsigned short) ((rgb >> 19 & 0x1F) << 11 | (rgb >> 10 & 0x3F) << 5 | (rgb >> 3 & 0x1F));
    return ok;
}

/* Writes w*h pixels of the colour into the heap buffer's array. */
static void fill(JNIEnv *env, jobject buffer, int w, int h, unsigned short color) {
    jclass cls = (*env)->FindClass(env, "java/nio/ShortBuffer");
    jshortArray array = (*env)->CallObjectMethod(env, buffer, (*env)->GetMethodID(env, cls, "array", "()[S"));
    jsize n = (*env)->GetArrayLength(env, array);
    jshort *pixels = (*env)->GetShortArrayElements(env, array, NULL);
    for (jsize i = 0; i < (jsize) w * h && i < n; i++)
        pixels[i] = (jshort) color;
    (*env)->ReleaseShortArrayElements(env, array, pixels, 0);
}

static struct svg *find(jint handle) {
    return handle > 0 && handle <= MAX_HANDLES && svgs[handle - 1].buffer != NULL ? &svgs[handle - 1] : NULL;
}

JNIEXPORT void JNICALL Java_com_samsung_sec_android_svg_SvgPlayer_svgPlayerClassInit(JNIEnv *env, jclass cls) {}

JNIEXPORT jint JNICALL Java_com_samsung_sec_android_svg_SvgPlayer_createSVG(
        JNIEnv *env, jobject self, jobject buffer, jint w, jint h, jstring fname, jint bps) {
    unsigned short color;
    if (!readSvg(env, fname, &color))
        return 0;
    jint handle = 0;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_HANDLES && handle == 0; i++) {
        if (svgs[i].buffer == NULL) {
            svgs[i].buffer = (*env)->NewGlobalRef(env, buffer);
            svgs[i].width = w;
            svgs[i].height = h;
            svgs[i].color = color;
            handle = i + 1;
        }
    }
    pthread_mutex_unlock(&lock);
    return handle;
}

JNIEXPORT jint JNICALL Java_com_samsung_sec_android_svg_SvgPlayer_drawSVG(JNIEnv *env, jobject self, jint handle) {
    pthread_mutex_lock(&lock);
    struct svg *s = find(handle);
    if (s != NULL)
        fill(env, s->buffer, s->width, s->height, s->color);
    pthread_mutex_unlock(&lock);
    return s != NULL;
}

JNIEXPORT jint JNICALL Java_com_samsung_sec_android_svg_SvgPlayer_playSVG(JNIEnv *env, jobject self, jint handle) {
    return find(handle) != NULL;
}

JNIEXPORT jint JNICALL Java_com_samsung_sec_android_svg_SvgPlayer_pauseSVG(JNIEnv *env, jobject self, jint handle) {
    return find(handle) != NULL;
}

JNIEXPORT jint JNICALL Java_com_samsung_sec_android_svg_SvgPlayer_resumeSVG(JNIEnv *env, jobject self, jint handle) {
    return find(handle) != NULL;
}

/* Stopping ends the player: the handle is dropped and its slot freed. */
JNIEXPORT jint JNICALL Java_com_samsung_sec_android_svg_SvgPlayer_stopSVG(JNIEnv *env, jobject self, jint handle) {
    pthread_mutex_lock(&lock);
    struct svg *s = find(handle);
    if (s != NULL) {
        (*env)->DeleteGlobalRef(env, s->buffer);
        s->buffer = NULL;
    }
    pthread_mutex_unlock(&lock);
    return s != NULL;
}

/* Destroying frees the handle as stopping does. */
JNIEXPORT jint JNICALL Java_com_samsung_sec_android_svg_SvgPlayer_destroySVG(JNIEnv *env, jobject self, jint handle) {
    return Java_com_samsung_sec_android_svg_SvgPlayer_stopSVG(env, self, handle);
}

JNIEXPORT jint JNICALL Java_com_samsung_sec_android_svg_SvgPlayer_loadSvgFirstFrame(
        JNIEnv *env, jobject self, jobject buffer, jint w, jint h, jstring fname, jint bps, jint pct) {
    unsigned short color;
    if (!readSvg(env, fname, &color))
        return 0;
    fill(env, buffer, w, h, color);
    return 1;
}
