package com.welbelio;

/** What a cache holds: loaded config data or log records. */
enum UploadPolicy {
    CONFIG, LOG
}
