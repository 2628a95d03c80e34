/*
 * Keeps an in-memory SQLite table of the files under shared storage, which sync() refreshes from
 * the file system before each query or update; where() turns a URI's collection and id into a row
 * filter.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the device's media provider (authority "media"; Android's MediaProvider is part
 * of the system, not of the app). As on Android 11 and later, the files on shared storage are in
 * the store: before each query or update it takes in new and changed files under shared storage
 * (the public directories' root) (MIME type from the file name, date_modified from the file) and drops gone
 * ones, notifying the change. It answers the images, audio, video and files collections of a
 * volume, keeping what was written to a row (the description) while the file stays.
 */
public class MediaProvider extends ContentProvider {

    private static final String TABLE = "files";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // A null name makes the database in-memory, so rows and written descriptions are lost with
        // the process, unlike Android's, which is kept on disk.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only these columns exist; naming another MediaStore column such as _size or
                // relative_path makes SQLite throw, though Android's provider has them.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                        + " _display_name TEXT, title TEXT, mime_type TEXT, media_type INTEGER,"
                        + " date_modified INTEGER, description TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        sync();
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where, args.toArray(new String[0]),
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        sync();
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        int count = helper.getWritableDatabase().update(TABLE, values, where, args.toArray(new String[0]));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert, like delete below, is refused here, whereas Android's MediaProvider lets apps
        // insert rows for new files and delete rows together with their files.
        throw new UnsupportedOperationException("files come from shared storage");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("files come from shared storage");
    }

    /** The collection's rows (content://media/VOLUME/{images,audio,video}/media[/ID] or file[/ID]). */
    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        List<String> segments = uri.getPathSegments();
        StringBuilder where = new StringBuilder();
        // The volume segment at index 0 is ignored, so every volume name gives the same rows,
        // unlike Android, which keeps the internal and external volumes apart.
        int type = segments.size() > 1 ? mediaType(segments.get(1)) : -1;
        if (type > 0) {
            where.append("media_type=?");
            args.add(String.valueOf(type));
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where.append(where.length() > 0 ? " AND " : "").append("_id=?");
            args.add(last);
        }
        if (selection != null && !selection.isEmpty()) {
            where.append(where.length() > 0 ? " AND " : "").append("(").append(selection).append(")");
            if (selectionArgs != null) {
                for (String arg : selectionArgs) {
                    args.add(arg);
                }
            }
        }
        return where.length() == 0 ? null : where.toString();
    }

    private static int mediaType(String collection) {
        switch (collection) {
            case "images":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case "audio":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            case "video":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            default:
                return -1;
        }
    }

    /** Brings the table in step with the files under the external storage directory. */
    private void sync() {
        SQLiteDatabase db = helper.getWritableDatabase();
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(""), files);
        Set<String> present = new HashSet<>();
        List<Uri> changed = new ArrayList<>();
        for (File file : files) {
            String path = file.getAbsolutePath();
            present.add(path);
            String name = file.getName();
            String mime = URLConnection.guessContentTypeFromName(name);
            int type = mime == null ? MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
                    : mime.startsWith("image/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    : mime.startsWith("audio/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                    : mime.startsWith("video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
            long modified = file.lastModified() / 1000;
            ContentValues values = new ContentValues();
            values.put("_display_name", name);
            values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            values.put("mime_type", mime);
            values.put("media_type", type);
            values.put("date_modified", modified);
            long id;
            try (Cursor row = db.query(TABLE, new String[]{"_id", "date_modified"}, "_data=?", new String[]{path},
                    null, null, null)) {
                if (row.moveToFirst()) {
                    if (row.getLong(1) == modified) {
                        continue;
                    }
                    id = row.getLong(0);
                    db.update(TABLE, values, "_id=?", new String[]{String.valueOf(id)});
                } else {
                    values.put("_data", path);
                    id = db.insert(TABLE, null, values);
                }
            }
            changed.add(ContentUris.withAppendedId(collection(type), id));
        }
        List<Uri> gone = new ArrayList<>();
        try (Cursor rows = db.query(TABLE, new String[]{"_id", "_data", "media_type"}, null, null, null, null, null)) {
            while (rows.moveToNext()) {
                if (!present.contains(rows.getString(1))) {
                    gone.add(ContentUris.withAppendedId(collection(rows.getInt(2)), rows.getLong(0)));
                }
            }
        }
        for (Uri uri : gone) {
            db.delete(TABLE, "_id=?", new String[]{uri.getLastPathSegment()});
        }
        changed.addAll(gone);
        for (Uri uri : changed) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    private static Uri collection(int type) {
        switch (type) {
            case MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE:
                return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            case MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO:
                return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            case MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO:
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            default:
                return MediaStore.Files.getContentUri("external");
        }
    }

    private static void collect(File directory, List<File> files) {
        File[] children = directory == null ? null : directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else if (child.isFile()) {
                files.add(child);
            }
        }
    }
}
