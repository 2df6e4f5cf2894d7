/*
 * Tests register it as a content provider and add rows; query answers a URI with only the rows
 * added under that same URI, filling the asked columns in order.
 */
package com.melrivel.pickmedialib;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MediaStore rows for tests: {uri, path, name, size, duration}, answered in the asked columns. */
public class MediaRows extends ContentProvider {
    private final List<Object[]> rows = new ArrayList<>();

    public MediaRows add(Uri uri, String path, long size, long duration) {
        // The name is the part after the last slash: "/sdcard/DCIM/a.mp4" gives "a.mp4".
        rows.add(new Object[]{uri, path, path.substring(path.lastIndexOf('/') + 1), size, duration});
        return this;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(projection);
        // Columns are filled by position, not by name: a projection of three takes path, name and
        // size, and columns past the fifth come back null. Selection, arguments and order are
        // ignored.
        for (Object[] r : rows) if (r[0].equals(uri)) c.addRow(Arrays.copyOfRange(r, 1, 1 + projection.length));
        return c;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
