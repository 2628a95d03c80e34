/*
 * Extra MediaFormat key holding the PCM byte count the encoder consumes.
 */
package com.elsavia.sdk.engine_record.utils.codec;

public interface MediaFormatEx {

    String KEY_FILE_ENCODE_SIZE = "file_encode_size";

}
