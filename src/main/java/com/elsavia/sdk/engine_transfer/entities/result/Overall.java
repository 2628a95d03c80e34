package com.elsavia.sdk.engine_transfer.entities.result;

/**
 * The overall part of a fast transcription result. Nothing reads its fields, so it declares
 * none.
 */
public class Overall {
}
