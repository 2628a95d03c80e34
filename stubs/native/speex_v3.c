/*
 * Stand-in for the native library "speex_v3" behind com.iflytek.msc.JniSpeex (the maker's build
 * can't be had here): the same JNI calls over Debian's libspeex. Mode 1 is wideband (16 kHz,
 * 320-sample frames), mode 0 narrowband (8 kHz, 160). Encoded data is a run of frames, each one
 * length byte followed by the Speex frame, the layout whose frame sizes AudioFileConfiguration
 * names (61 bytes for 16 kHz and 39 for 8 kHz at quality 7). Encode takes the callers' argument
 * order: (handle, pcm, pcm length, output capacity, quality, output); samples short of a whole
 * frame wait in the handle for the next call.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <speex/speex.h>

typedef struct {
    void *state;
    SpeexBits bits;
    int frame_size;
    int quality;
    int pending;
    spx_int16_t rest[320];
} codec_t;

static codec_t *codec_new(int mode, int encoder) {
    const SpeexMode *m = mode == 1 ? &speex_wb_mode : &speex_nb_mode;
    codec_t *c = calloc(1, sizeof(codec_t));
    if (c == NULL) {
        return NULL;
    }
    c->state = encoder ? speex_encoder_init(m) : speex_decoder_init(m);
    if (encoder) {
        speex_encoder_ctl(c->state, SPEEX_GET_FRAME_SIZE, &c->frame_size);
    } else {
        speex_decoder_ctl(c->state, SPEEX_GET_FRAME_SIZE, &c->frame_size);
    }
    c->quality = -1;
    speex_bits_init(&c->bits);
    return c;
}

JNIEXPORT jint JNICALL Java_com_iflytek_msc_JniSpeex_DebugLog(JNIEnv *env, jclass cls, jboolean save) {
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_iflytek_msc_JniSpeex_EncodeInit(JNIEnv *env, jclass cls, jint mode) {
    return (jlong) (intptr_t) codec_new(mode, 1);
}

JNIEXPORT jint JNICALL Java_com_iflytek_msc_JniSpeex_EncodeFini(JNIEnv *env, jclass cls, jlong h) {
    codec_t *c = (codec_t *) (intptr_t) h;
    if (c == NULL) {
        return -1;
    }
    speex_bits_destroy(&c->bits);
    speex_encoder_destroy(c->state);
    free(c);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_iflytek_msc_JniSpeex_Encode(JNIEnv *env, jclass cls, jlong h, jbyteArray input,
                                                            jint length, jint capacity, jshort quality,
                                                            jbyteArray output) {
    codec_t *c = (codec_t *) (intptr_t) h;
    if (c == NULL || input == NULL || output == NULL) {
        return -1;
    }
    jsize in_len = (*env)->GetArrayLength(env, input);
    jsize out_len = (*env)->GetArrayLength(env, output);
    if (length > in_len) length = in_len;
    if (capacity > out_len) capacity = out_len;
    if (length < 0 || capacity < 0) {
        return -1;
    }
    if (c->quality != quality) {
        int q = quality;
        speex_encoder_ctl(c->state, SPEEX_SET_QUALITY, &q);
        c->quality = quality;
    }
    jbyte *in = (*env)->GetByteArrayElements(env, input, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, output, NULL);
    int samples = length / 2;
    int written = 0;
    char frame[256];
    for (int i = 0; i < samples; i++) {
        unsigned char lo = (unsigned char) in[2 * i], hi = (unsigned char) in[2 * i + 1];
        c->rest[c->pending++] = (spx_int16_t) (lo | (hi << 8));
        if (c->pending == c->frame_size) {
            c->pending = 0;
            speex_bits_reset(&c->bits);
            speex_encode_int(c->state, c->rest, &c->bits);
            int n = speex_bits_write(&c->bits, frame, sizeof(frame));
            if (n > 255 || written + 1 + n > capacity) {
                break;
            }
            out[written++] = (jbyte) n;
            memcpy(out + written, frame, n);
            written += n;
        }
    }
    (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, output, out, 0);
    return written;
}

JNIEXPORT jlong JNICALL Java_com_iflytek_msc_JniSpeex_DecodeInit(JNIEnv *env, jclass cls, jint mode) {
    return (jlong) (intptr_t) codec_new(mode, 0);
}

JNIEXPORT jint JNICALL Java_com_iflytek_msc_JniSpeex_DecodeFini(JNIEnv *env, jclass cls, jlong h) {
    codec_t *c = (codec_t *) (intptr_t) h;
    if (c == NULL) {
        return -1;
    }
    speex_bits_destroy(&c->bits);
    speex_decoder_destroy(c->state);
    free(c);
    return 0;
}

/* Decodes the length-prefixed frames in input; returns the PCM bytes written to output. */
JNIEXPORT jint JNICALL Java_com_iflytek_msc_JniSpeex_Decode(JNIEnv *env, jclass cls, jlong h, jbyteArray input,
                                                            jint size, jbyteArray output, jint output_size) {
    codec_t *c = (codec_t *) (intptr_t) h;
    if (c == NULL || input == NULL || output == NULL) {
        return -1;
    }
    jsize in_len = (*env)->GetArrayLength(env, input);
    jsize out_len = (*env)->GetArrayLength(env, output);
    if (size > in_len) size = in_len;
    if (output_size > out_len) output_size = out_len;
    jbyte *in = (*env)->GetByteArrayElements(env, input, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, output, NULL);
    spx_int16_t pcm[320];
    int at = 0;
    int written = 0;
    while (at < size) {
        int n = (unsigned char) in[at];
        if (n == 0 || at + 1 + n > size || written + 2 * c->frame_size > output_size) {
            break;
        }
        speex_bits_read_from(&c->bits, (char *) in + at + 1, n);
        if (speex_decode_int(c->state, &c->bits, pcm) != 0) {
            break;
        }
        for (int i = 0; i < c->frame_size; i++) {
            out[written++] = (jbyte) (pcm[i] & 0xff);
            out[written++] = (jbyte) ((pcm[i] >> 8) & 0xff);
        }
        at += 1 + n;
    }
    (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, output, out, 0);
    return written;
}
