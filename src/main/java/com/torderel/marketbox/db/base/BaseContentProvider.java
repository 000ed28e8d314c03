/*
 * Exposes a SQLite database as a ContentProvider. Each insert, delete, update and query goes to a
 * TableHandler registered for the URI's path or, when no path matches, to the TableModel whose
 * class name is the URI's first path segment. The database opens lazily: each operation first
 * calls ensureDatabase, which builds a DatabaseHelper from the subclass's configure hooks and
 * rebuilds the URI matcher from its handlers. Subclasses supply the database name and must carry a
 * ProviderAuthority annotation. Bulk and batch calls wrap the per-row calls in one database
 * transaction.
 */
package com.torderel.marketbox.db.base;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseContentProvider extends ContentProvider {
    private DatabaseHelper databaseHelper;
    private String databaseName;
    private UriMatcher uriMatcher;
    /**
     * Maps each UriMatcher code to the handler registered for that path; several codes can point
     * to the same handler.
     */
    private SparseArray<TableHandler> handlers;

    /**
     * Read on every operation; returning a different name closes the current database and opens
     * the one with the new name.
     */
    public abstract String getDatabaseName();

    /**
     * Hook that receives an empty list; subclasses add their handlers and return it. The other
     * configure hooks work the same way, and their results become the table, trigger and index
     * lists of the DatabaseHelper.
     */
    protected ArrayList<TableHandler> configureHandlers(ArrayList<TableHandler> handlers) {
        return handlers;
    }

    protected ArrayList<String> configureTriggers(ArrayList<String> triggers) {
        return triggers;
    }

    protected ArrayList<Class<? extends TableModel>> configureTableClasses(ArrayList<Class<? extends TableModel>> tableClasses) {
        return tableClasses;
    }

    protected ArrayList<String> configureIndexes(ArrayList<String> indexes) {
        return indexes;
    }

    @Override
    public final boolean onCreate() {
        // Does no work here; the database is opened on the first provider call instead.
        return true;
    }

    /**
     * Synchronized so concurrent first calls open the database once; a null name means nothing has
     * been opened yet.
     */
    private synchronized void ensureDatabase() {
        if (databaseName == null) {
            openDatabase();
        } else if (isDatabaseNameChanged()) {
            closeDatabase();
            openDatabase();
        }
    }

    private void closeDatabase() {
        if (databaseHelper != null) {
            databaseHelper.close();
        }
    }

    private void openDatabase() {
        // Stored before the helper is built so that isDatabaseNameChanged has a name to compare
        // against.
        databaseName = getDatabaseName();
        ArrayList<Class<? extends TableModel>> tableClasses = new ArrayList<>();

        ArrayList<String> createTriggerStatements = new ArrayList<>();
        ArrayList<String> createIndexStatements = new ArrayList<>();
        ArrayList<TableHandler> handlers = new ArrayList<>();

        // 13 is the database schema version
        databaseHelper = new DatabaseHelper(getContext(), getDatabaseName(), null, 13, configureTableClasses(tableClasses),
                configureTriggers(createTriggerStatements), configureIndexes(createIndexStatements));

        // Builds a new matcher and handler map, so handlers registered for a previous database are
        // dropped.
        registerUris(configureHandlers(handlers));
    }

    private boolean isDatabaseNameChanged() {
        return !databaseName.equals(getDatabaseName());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ensureDatabase();
        long id;
        int match = uriMatcher.match(uri);
        if (match != UriMatcher.NO_MATCH) {
            // A matched code was stored by registerHandler, so handlers.get returns that path's
            // handler, which also receives the first path segment.
            id = insertViaHandler(getFirstPathSegment(uri), handlers.get(match), values);
        } else {
            // Unmatched URIs fall back to the table class named by the first path segment; a path
            // such as /com.x.Foo/===5 yields 5, which is passed on as the insert's conflict
            // algorithm.
            int conflictAlgorithm = ProviderUris.getVersionFromUri(uri);
            if (conflictAlgorithm != ProviderUris.NO_VERSION_URI) {
                // the URI carries a conflict algorithm: insertWithOnConflict
                id = databaseHelper.insertRecordWithConflict(resolveTableClass(uri), values, conflictAlgorithm);
            } else {
                // plain insert
                id = databaseHelper.insertRecord(resolveTableClass(uri), values);
            }
        }
        return appendId(uri, id);
    }

    private Uri appendId(Uri uri, long id) {
        return id >= 0 ? Uri.withAppendedPath(uri, String.valueOf(id)) : uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ensureDatabase();
        int rowCount;
        int match = uriMatcher.match(uri);
        if (match != UriMatcher.NO_MATCH) {
            rowCount = deleteViaHandler(getFirstPathSegment(uri), handlers.get(match), selection, selectionArgs);
        } else {
            rowCount = databaseHelper.deleteRecord(resolveTableClass(uri), selection, selectionArgs);
        }
        return rowCount;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ensureDatabase();
        int rowCount;
        int match = uriMatcher.match(uri);
        if (match != UriMatcher.NO_MATCH) {
            rowCount = updateViaHandler(getFirstPathSegment(uri), handlers.get(match), values, selection, selectionArgs);
        } else {
            rowCount = databaseHelper.updateRecord(resolveTableClass(uri), values, selection, selectionArgs);
        }
        return rowCount;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        ensureDatabase();
        int count = 0;
        try {
            databaseHelper.beginTransaction();
            // The inherited bulkInsert calls insert once per value, so all rows share this
            // transaction; if any throws, the transaction is never marked successful, every row is
            // rolled back and 0 is returned.
            count = super.bulkInsert(uri, values);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseHelper.endTransaction();
        }
        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ensureDatabase();
        Cursor cursor;
        int match = uriMatcher.match(uri);
        if (match != UriMatcher.NO_MATCH) {
            cursor = queryViaHandler(getFirstPathSegment(uri), handlers.get(match), projection, selection, selectionArgs, sortOrder);
        } else {
            cursor = databaseHelper.queryRecord(resolveTableClass(uri), projection, selection, selectionArgs, sortOrder);
        }
        return cursor;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        ensureDatabase();
        ContentProviderResult[] providerResults;
        databaseHelper.beginTransaction();
        try {
            // Each operation calls back into this provider's insert, update or delete inside the
            // one transaction; an exception skips markTransactionSuccessful, rolls back all of
            // them and propagates to the caller.
            providerResults = super.applyBatch(operations);
            databaseHelper.markTransactionSuccessful();
        } finally {
            databaseHelper.endTransaction();
        }
        return providerResults;
    }

    private void registerUris(ArrayList<TableHandler> array) {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        handlers = new SparseArray<>();

        int length = array.size();
        for (int i = 0; i < length; i++) {
            registerHandler(array.get(i));
        }
    }

    private void registerHandler(TableHandler handler) {
        // The runtime class must carry ProviderAuthority, because getAnnotation returns null
        // otherwise.
        String authority = getClass().getAnnotation(ProviderAuthority.class).authority();
        int pathSize = handler.getPaths().size();
        ArrayList<String> paths = handler.getPaths();
        for (int j = 0; j < pathSize; j++) {
            String path = paths.get(j);
            // The path's hash, passed through Math.abs, is both the match code and the key into
            // handlers; path "a" hashes to 97 and so gets code 97.
            int code = Math.abs(path.hashCode());
            uriMatcher.addURI(authority, path, code);
            handlers.put(code, handler);
        }
    }

    private long insertViaHandler(String path, TableHandler handler, ContentValues values) {
        return handler.insert(path, values, databaseHelper);
    }

    private int deleteViaHandler(String path, TableHandler handler, String selection, String[] selectionArgs) {
        return handler.delete(path, selection, selectionArgs, databaseHelper);
    }

    private int updateViaHandler(String path, TableHandler handler, ContentValues values, String selection, String[] selectionArgs) {
        return handler.update(path, values, selection, selectionArgs, databaseHelper);
    }

    private Cursor queryViaHandler(String path, TableHandler handler, String[] projection, String selection,
                                   String[] selectionArgs, String sortOrder) {
        return handler.query(path, projection, selection, selectionArgs, sortOrder, databaseHelper);
    }

    @SuppressWarnings("unchecked")
    private Class<TableModel> resolveTableClass(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        Class<TableModel> tableClass = null;
        try {
            // The first segment must be a fully qualified TableModel class name, as
            // buildContentUri produces; if it cannot be loaded the error is logged and null is
            // returned.
            tableClass = (Class<TableModel>) Class.forName(pathSegments.get(0));
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "");
        }
        return tableClass;
    }

    private String getFirstPathSegment(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        // Throws if the URI has no path segments.
        return pathSegments.get(0);
    }

}
