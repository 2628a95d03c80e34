/*
 * Every call goes through the application's ContentResolver, on URIs built from
 * FileProviderConst's base and table names. Queries carry no SQL: the selection names an action
 * from FileProviderConst.Selections, the selection arguments supply its values and the sort order
 * picks a column or an ordering. Each test first empties all tables on a separate thread and joins
 * it.
 */
package com.elsavia.sdk.lib_app.dadb.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.elsavia.sdk.lib_app.dadb.DBHelper;
import com.elsavia.sdk.lib_common.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The provider as other apps reach it: through a ContentResolver, from the manifest's declaration. */
@RunWith(RobolectricTestRunner.class)
public class FileProviderTest {

    static final Uri FILES = Uri.parse(FileProviderConst.UriStrings.base_uri + "/" + FileProviderConst.UriStrings.file_info);
    static final Uri LABELS = Uri.parse(FileProviderConst.UriStrings.base_uri + "/" + FileProviderConst.UriStrings.label_info);

    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        resolver = BaseApplication.getInstance().getContentResolver();
        Thread clear = new Thread(() -> DBHelper.getInstance().clearAllTables());
        clear.start();
        // join makes the clearing finish before the test inserts anything.
        clear.join();
    }

    /**
     * Builds a status 2 file row whose name is the last path segment and whose update time equals
     * its create time, then returns the provider's answer.
     */
    private Uri insert(String id, int type, String path, long createTime) {
        ContentValues v = new ContentValues();
        v.put(FileProviderConst.Values.file_id, id);
        v.put(FileProviderConst.Values.file_type, type);
        v.put(FileProviderConst.Values.file_path, path);
        v.put(FileProviderConst.Values.file_name, path.substring(path.lastIndexOf('/') + 1));
        v.put(FileProviderConst.Values.create_time, createTime);
        v.put(FileProviderConst.Values.update_time, createTime);
        v.put(FileProviderConst.Values.status, 2);
        return resolver.insert(FILES, v);
    }

    private static List<String> ids(Cursor c) {
        List<String> ids = new ArrayList<>();
        while (c.moveToNext()) {
            ids.add(c.getString(c.getColumnIndexOrThrow(FileProviderConst.Values.file_id)));
        }
        c.close();
        return ids;
    }

    @Test
    public void insertsQueriesUpdatesAndDeletesFileRows() {
        assertTrue(insert("a", 1, "/rec/a/a.aac", 100).toString().startsWith(FILES + "/"));
        insert("b", 3, "/pic/b.jpg", 300);
        insert("c", 4, "/ocr/scan.txt", 200);
        insert("d", 5, "/ocr/sheet.xlsx", 50);

        String sel = FileProviderConst.Selections.action_select_by_file_id;
        assertEquals(List.of("a"), ids(resolver.query(FILES, null, sel, new String[]{"a"}, null)));
        sel = FileProviderConst.Selections.action_select_by_file_path;
        assertEquals(List.of("b"), ids(resolver.query(FILES, null, sel, new String[]{"/pic/b.jpg"}, null)));
        // the newest files: from 0, two of them, by create time
        sel = FileProviderConst.Selections.action_select_new_3_files;
        // Create times are a 100, b 300, c 200, d 50, so b and c are the two newest.
        assertEquals(List.of("b", "c"), ids(resolver.query(FILES, null, sel, new String[]{"0", "2"},
                FileProviderConst.Values.create_time)));
        sel = FileProviderConst.Selections.action_select_by_file_types;
        // The results show that the type arguments mean audio 1, ocr 4 and ocr excel 5: this pair
        // returns c (200) before a (100), and b, type 3, is not returned.
        assertEquals(List.of("c", "a"), ids(resolver.query(FILES, null, sel, new String[]{
                FileProviderConst.SelectionArgs.query_file_type_audio, FileProviderConst.SelectionArgs.query_file_type_ocr},
                FileProviderConst.SelectionArgs.order_create_time_desc)));
        assertEquals(List.of("c", "d"), ids(resolver.query(FILES, null, sel, new String[]{
                FileProviderConst.SelectionArgs.query_file_type_ocr, FileProviderConst.SelectionArgs.query_file_type_ocr_4_excel},
                FileProviderConst.SelectionArgs.order_create_time_desc)));
        sel = FileProviderConst.Selections.action_query_4_ocr_is_filename_exists;
        assertEquals(List.of("c"), ids(resolver.query(FILES, null, sel, new String[]{"scan.txt"}, null)));
        // An unknown name gives an empty cursor, not null.
        assertEquals(List.of(), ids(resolver.query(FILES, null, sel, new String[]{"none.txt"}, null)));

        ContentValues v = new ContentValues();
        v.put(FileProviderConst.Values.file_name, "renamed.aac");
        // Unlike queries, an update takes an ordinary where clause and returns the number of rows
        // changed.
        assertEquals(1, resolver.update(FILES, v, "file_id=?", new String[]{"a"}));
        Cursor c = resolver.query(FILES, null, FileProviderConst.Selections.action_select_by_file_id, new String[]{"a"}, null);
        c.moveToFirst();
        assertEquals("renamed.aac", c.getString(c.getColumnIndexOrThrow("file_name")));
        c.close();

        // A delete names just the key column as its selection, with the value in the arguments.
        assertEquals(1, resolver.delete(FILES, FileProviderConst.Values.file_id, new String[]{"a"}));
        assertEquals(1, resolver.delete(FILES, FileProviderConst.Values.file_path, new String[]{"/pic/b.jpg"}));
        // Only c and d are left; asking for 3 returns both, c (updated at 200) before d (50).
        assertEquals(List.of("c", "d"), ids(resolver.query(FILES, null, FileProviderConst.Selections.action_select_new_3_files,
                new String[]{"0", "3"}, FileProviderConst.Values.update_time)));
    }

    @Test
    public void refusesAnUnknownActionAndASecondRowOfTheSameFile() {
        insert("a", 1, "/rec/a/a.aac", 100);
        // A selection that is no known action gets a null cursor.
        assertNull(resolver.query(FILES, null, "select * from file_info", null, null));
        // a deletion needs a key the provider knows
        assertEquals(0, resolver.delete(FILES, "file_name", new String[]{"a.aac"}));
        // a second row of the same path is refused (-2), whatever its id
        assertTrue(insert("a2", 1, "/rec/a/a.aac", 100).toString().endsWith("/-2"));
        // A repeated file_id, unlike a repeated path, throws out of resolver.insert instead of
        // returning a code.
        try {
            insert("a", 1, "/rec/a/other.aac", 100);
            // AssertionError is not the caught type, so it fails the test if the insert went
            // through.
            throw new AssertionError("the same file_id went in twice");
        } catch (android.database.sqlite.SQLiteConstraintException expected) {
            // file_id is the primary key: the insert aborts
        }
        // Neither a2 nor the failed insert added a row at that path.
        assertEquals(List.of("a"), ids(resolver.query(FILES, null, FileProviderConst.Selections.action_select_by_file_path,
                new String[]{"/rec/a/a.aac"}, null)));
    }

    @Test
    public void tellsTheListenerThatTheAppSetsAfterTheProviderWasBuilt() {
        insert("a", 1, "/rec/a/a.aac", 100); // the provider is built before the app sets its listener
        List<String> heard = new ArrayList<>();
        // The provider has to find this listener at the time of each change, since it was set only
        // after the first insert built the provider.
        FileProviderListenerHelper.getInstance().setFileProviderListener(new FileProviderListenerHelper.FileProviderListener() {
            @Override public void onOption(int optionType, long rowId, String fileId) { heard.add(optionType + ":" + fileId); }
            @Override public void onError(int code, String desc) { heard.add("error " + code); }
        });
        try {
            insert("b", 3, "/pic/b.jpg", 300);
            ContentValues v = new ContentValues();
            v.put(FileProviderConst.Values.file_name, "renamed.aac");
            resolver.update(FILES, v, "file_id=?", new String[]{"a"});
            resolver.delete(FILES, FileProviderConst.Values.file_id, new String[]{"a"});
        } finally {
            // Cleared in finally, so the listener does not hear later tests' changes even when a
            // step throws.
            FileProviderListenerHelper.getInstance().setFileProviderListener(null);
        }
        // Insert reports 1 with the new id, update reports 3 with an empty id and delete reports 2
        // with the deleted id, in call order.
        assertEquals(List.of("1:b", "3:", "2:a"), heard);
    }

    /**
     * Inserts a label row for a file id; the label test inserts no file rows, yet its labels are
     * stored and queried.
     */
    private Uri label(String id, String label) {
        ContentValues v = new ContentValues();
        v.put(FileProviderConst.Values.file_id, id);
        v.put(FileProviderConst.Values.label, label);
        return resolver.insert(LABELS, v);
    }

    @Test
    public void storesAndAnswersTheLabelsOfAFile() {
        // Counted before the inserts, so only the three label inserts are measured, each adding
        // one notified URI.
        int notified = shadowOf(resolver).getNotifiedUris().size();
        Uri work = label("a", "work");
        label("b", "home");
        label("a", "urgent");
        assertEquals(notified + 3, shadowOf(resolver).getNotifiedUris().size());

        // The file-id action also works on the label table.
        Cursor c = resolver.query(LABELS, null, FileProviderConst.Selections.action_select_by_file_id, new String[]{"a"}, null);
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            // Rebuilding LABELS/uuid lets the rows be compared with the Uri that insert returned,
            // which therefore ends in the row's uuid.
            rows.add(LABELS + "/" + c.getString(c.getColumnIndexOrThrow("uuid")) + " "
                    + c.getString(c.getColumnIndexOrThrow(FileProviderConst.Values.label)));
        }
        c.close();
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.contains(work + " work"));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.endsWith(" urgent")));
    }
}
