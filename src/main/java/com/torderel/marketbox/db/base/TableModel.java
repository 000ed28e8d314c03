/*
 * Describes one table: its name, create and drop SQL, and its column names used in migration.
 */
package com.torderel.marketbox.db.base;

public abstract class TableModel {
    public abstract String getTableName();
    public abstract String getCreateSql();
    public abstract String getDropSql();
    public abstract String[] getColumns();
}
