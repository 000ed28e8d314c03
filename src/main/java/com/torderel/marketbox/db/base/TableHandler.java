/*
 * Base for custom path handlers: getPaths lists the URI paths to register, and each operation
 * receives the matched first path segment and the DatabaseHelper.
 */
package com.torderel.marketbox.db.base;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public abstract class TableHandler {
    public abstract ArrayList<String> getPaths();

    /**
     * The defaults return 0 or null, so a handler answers only the operations it overrides.
     */
    public long insert(String path, ContentValues values, DatabaseHelper database) {
        return 0;
    }

    public int delete(String path, String where, String[] args, DatabaseHelper database) {
        return 0;
    }

    public int update(String path, ContentValues values, String where, String[] args, DatabaseHelper database) {
        return 0;
    }

    public Cursor query(String path, String[] projection, String selection, String[] args, String sortOrder, DatabaseHelper database) {
        return null;
    }
}
