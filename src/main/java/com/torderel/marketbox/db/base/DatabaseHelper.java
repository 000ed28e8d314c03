/*
 * Opens the SQLite database, builds or rebuilds its schema from TableModel instances plus extra
 * SQL statements, and gives the provider table-level record and transaction calls. The constructor
 * instantiates one model per table class and then opens a writable database, which is when
 * SQLiteOpenHelper runs onCreate, onUpgrade or onDowngrade. onCreate runs each model's create SQL,
 * then the create statements, then the post-create statements. An upgrade either migrates each
 * table, copying the columns it shares with its model into a fresh table, or drops every table,
 * and then re-runs onCreate.
 */
package com.torderel.marketbox.db.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * One instance per registered class, looked up by the record methods; the class passed to them
     * must be in this map.
     */
    private Map<Class<? extends TableModel>, TableModel> tableModels;
    /**
     * Assigned by openDatabase, and earlier by onCreate and onUpgrade, because getWritableDatabase
     * has not yet returned while those callbacks run.
     */
    private SQLiteDatabase database;
    /**
     * BaseContentProvider passes its trigger statements here and its index statements as
     * postCreateStatements.
     */
    private ArrayList<String> createStatements;
    private ArrayList<String> postCreateStatements;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, ArrayList<Class<? extends TableModel>> tableClasses,
                          ArrayList<String> createStatements, ArrayList<String> postCreateStatements) {
        super(context, name, factory, version);
        this.createStatements = createStatements;
        this.postCreateStatements = postCreateStatements;
        // The lists and the model map must be set before openDatabase, since getWritableDatabase
        // can call onCreate or onUpgrade, which read them.
        instantiateTables(tableClasses);
        openDatabase();
    }

    private void openDatabase() {
        database = getWritableDatabase();
    }

    private void instantiateTables(ArrayList<Class<? extends TableModel>> tableClasses) {
        tableModels = new HashMap<>();
        int length = tableClasses.size();
        for (int i = 0; i < length; i++) {
            Class<? extends TableModel> tableModel = tableClasses.get(i);
            if (tableModel != null) {
                try {
                    // Each class needs an accessible no-argument constructor; a class that fails
                    // is skipped, and later lookups for it return null.
                    tableModels.put(tableModel, tableModel.newInstance());
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void createTables() {
        // The keys come from a HashMap, so tables are created in no fixed order.
        Set<Class<? extends TableModel>> keys = tableModels.keySet();
        for (Class<? extends TableModel> key : keys) {
            if (key != null) {
                TableModel tableModel = tableModels.get(key);
                if (tableModel != null) {
                    execSql(tableModel.getCreateSql());
                }
            }
        }
    }

    private void runCreateStatements() {
        if (createStatements != null) {
            int length = createStatements.size();
            for (int i = 0; i < length; i++) {
                String createStatement = createStatements.get(i);
                if (createStatement != null) {
                    execSql(createStatement);
                }
            }
        }
    }

    private void runPostCreateStatements() {
        if (postCreateStatements != null) {
            int length = postCreateStatements.size();
            for (int i = 0; i < length; i++) {
                String creatIndexStatement = postCreateStatements.get(i);
                if (creatIndexStatement != null) {
                    execSql(creatIndexStatement);
                }
            }
        }
    }

    private void dropInsertTrigger(SQLiteDatabase database) {
        database.execSQL("DROP TRIGGER IF EXISTS TRIG_MSG_INSERT;");
    }

    private void dropMessageIndex(SQLiteDatabase database) {
        database.execSQL("DROP INDEX IF EXISTS MSG_ID_INDEX");
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        this.database = database;
        // Tables come first, then the create statements, then the post-create statements, so the
        // later statements find the tables they reference.
        createTables();
        runCreateStatements();
        runPostCreateStatements();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // createTable (a table without shared columns) uses the field, not yet assigned here
        this.database = database;
        boolean versionUpgrade = isVersionUpgrade(oldVersion, newVersion);
        // Example: old 12, new 13 drops everything; old 13, new 14 migrates each table; a
        // newVersion below oldVersion drops everything.
        if (oldVersion <= 12) {
            dropAllTables(database);
        } else if (versionUpgrade) {
            migrateTables(database);
        } else {
            dropAllTables(database);
        }
        // The named trigger and index are removed before onCreate re-runs the create statements.
        dropInsertTrigger(database);
        dropMessageIndex(database);
        // This also runs getCreateSql for tables that migration already rebuilt, so create SQL
        // creates a table only if it does not exist.
        onCreate(database);
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Every existing table is dropped and the schema built anew, so no data survives a
        // downgrade.
        dropAllTables(database);
        dropInsertTrigger(database);
        dropMessageIndex(database);
        onCreate(database);
    }

    public long insertRecord(Class<TableModel> tableClass, ContentValues values) {
        TableModel table = tableModels.get(tableClass);
        // Returns the new row id, or -1 if SQLite reports an error.
        return database.insert(table.getTableName(), null, values);
    }

    public long insertRecordWithConflict(Class<TableModel> tableClass, ContentValues values, int conflictAlgorithm) {
        TableModel table = tableModels.get(tableClass);
        // conflictAlgorithm is the integer that ProviderUris read from the URI, used as a
        // SQLiteDatabase conflict constant.
        return database.insertWithOnConflict(table.getTableName(), null, values, conflictAlgorithm);
    }

    public int deleteRecord(Class<TableModel> tableClass, String where, String[] args) {
        TableModel table = tableModels.get(tableClass);
        return database.delete(table.getTableName(), where, args);
    }

    public int updateRecord(Class<TableModel> tableClass, ContentValues values, String where, String[] args) {
        TableModel table = tableModels.get(tableClass);
        return database.update(table.getTableName(), values, where, args);
    }

    public Cursor queryRecord(Class<TableModel> tableClass, String[] projection, String selection, String[] args, String sortBy) {
        TableModel tableModel = tableModels.get(tableClass);
        // No GROUP BY or HAVING clause is applied.
        return database.query(tableModel.getTableName(), projection, selection, args, null, null, sortBy);
    }

    public void execSql(String sql) {
        database.execSQL(sql);
    }

    private void migrateTables(SQLiteDatabase database) {
        Set<Class<? extends TableModel>> keys = tableModels.keySet();
        for (Class<? extends TableModel> key : keys) {
            if (key != null) {
                TableModel tableModel = tableModels.get(key);
                if (tableModel != null) {
                    migrateTable(database, tableModel);
                }
            }
        }
    }

    private void migrateTable(SQLiteDatabase database, TableModel table) {
        // Null means the table is missing or shares no column with its model, so there is nothing
        // to copy.
        String columnList = findCommonColumns(database, table);
        if (columnList == null) {
            try {
                createTable(table);
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e, "");
            }
        } else {
            try {
                database.beginTransaction();
                // Example: table msg becomes temp_msg, a new msg is created, shared columns a,b
                // are copied with INSERT INTO msg(a,b) SELECT a,b FROM temp_msg, and temp_msg is
                // dropped.
                String tempTableName = "temp_" + table.getTableName();

                //rename table to temp table
                database.execSQL("ALTER TABLE " + table.getTableName() + " RENAME TO " + tempTableName + ";");
                //create new table
                database.execSQL(table.getCreateSql());
                //insert into new table by query data from temp table
                database.execSQL("INSERT INTO " + table.getTableName() + "(" + columnList + ") SELECT " + columnList + " FROM " + tempTableName + ";");
                //drop temp table
                database.execSQL("DROP TABLE " + tempTableName + ";");
                // Reached only if all four statements succeed; otherwise endTransaction rolls back
                // and the old table stays as it was.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e, "");
            } finally {
                database.endTransaction();
            }
        }
    }

    private String findCommonColumns(SQLiteDatabase database, TableModel table) {
        StringBuffer buffer = null;
        ArrayList<String> columns = queryColumnNames(database, table);
        if (columns != null) {
            int length = columns.size();
            // Model columns are scanned in order, and the scan stops at the first null or empty
            // name; each one also found in the database table is appended, so model a,b,c against
            // table a,b,d gives "a,b".
            ArrayList<String> columnList = getColumnList(table);
            int columnSize = columnList.size();
            for (int i = 0; i < columnSize; i++) {
                String column = columnList.get(i);
                if (column == null || "".equals(column)) {
                    break;
                }
                for (int j = 0; j < length; j++) {
                    if (column.equals(columns.get(j))) {
                        if (buffer == null) {
                            buffer = new StringBuffer();
                            buffer.append(column);
                        } else {
                            buffer.append("," + column);
                        }
                        break;
                    }
                }
            }
        } else {
            return null;
        }
        return buffer == null ? null : buffer.toString();
    }

    private ArrayList<String> queryColumnNames(SQLiteDatabase database, TableModel table) {
        String tableName = table.getTableName();
        ArrayList<String> columns = null;
        Cursor cursor = null;
        try {
            // table_info returns one row per column, with its name in the name column; a missing
            // table gives no rows, so null is returned, as it is on any error.
            String querySql = "PRAGMA table_info(" + tableName + ");";
            cursor = database.rawQuery(querySql, null);

            if ((cursor != null) && (cursor.moveToFirst())) {
                columns = new ArrayList<>(cursor.getCount());
                int nameColIndex = cursor.getColumnIndexOrThrow("name");
                do {
                    columns.add(cursor.getString(nameColIndex));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            columns = null;
        } finally {
            if ((cursor != null) && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return columns;
    }

    private ArrayList<String> getColumnList(TableModel table) {
        String[] array = table.getColumns();
        ArrayList<String> arrayList = new ArrayList<>(array.length);
        Collections.addAll(arrayList, array);
        return arrayList;
    }

    private void createTable(TableModel table) {
        if (table != null) {
            try {
                database.execSQL(table.getDropSql());
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e, "");
            }

        }
    }

    /**
     * Pairs with beginTransaction and endTransaction; SQLite commits at endTransaction only if
     * this was called first.
     */
    public void markTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    private boolean isVersionUpgrade(int oldVersion, int newVersion) {
        boolean versionUpgrade;
        if (newVersion >= oldVersion) {
            // Upgrades from version 1 and all downgrades give false; 13 to 14 gives true.
            versionUpgrade = oldVersion != 1;
        } else {
            versionUpgrade = false;
        }
        return versionUpgrade;
    }

    private void dropAllTables(SQLiteDatabase database) {
        // Lists every table in the schema; sqlite_sequence is skipped because SQLite manages it
        // itself.
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String tableName = cursor.getString(0);
                if (!tableName.equals("sqlite_sequence")) {
                    database.execSQL("DROP TABLE " + tableName);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }
}
