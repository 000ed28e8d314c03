/*
 * Describes the SQLite table that holds one row per user account, through the TableModel overrides
 * for the table name, column list, create statement and drop statement. The 17 column names appear
 * three times: in the static projection array, in getColumns and in the CREATE statement. All
 * three must be kept in step when a column is added or renamed. The _ID column comes from
 * BaseColumns and resolves to "_id", which matches the autoincrement primary key in getCreateSql.
 */
package com.torderel.marketbox.db.schema;

import android.provider.BaseColumns;

import com.torderel.marketbox.db.base.TableModel;

public class UserInfoTable extends TableModel implements BaseColumns {

    /**
     * Holds the same names, in the same order, as getColumns, so it can serve as the projection
     * for queries on this table.
     */
    public static final String[] projection = new String[]{_ID,"systemId","systemName","userName","proxyId", "adminFlag","proxyAdminFlag",
            "proxyAreaId",  "mobile", "cardId", "authStatus", "userStatus",
            "dataStatus", "proxyLevel", "access_token", "systemType", "oprInviteCode"};

    @Override
    public String getTableName() {
        return "userInfoTable";
    }

    @Override
    public String[] getColumns() {
        // Builds a new array on each call, so a caller may change the result without affecting
        // projection or later callers.
        return  new String[]{_ID,"systemId","systemName","userName","proxyId", "adminFlag","proxyAdminFlag",
                "proxyAreaId",  "mobile", "cardId", "authStatus", "userStatus",
                "dataStatus", "proxyLevel", "access_token", "systemType", "oprInviteCode"};
    }

    @Override
    public String getDropSql() {
        // IF EXISTS makes dropping an absent table a no-op instead of an SQL error.
        return "DROP TABLE IF EXISTS "
                + "userInfoTable";
    }

    @Override
    public String getCreateSql() {
        // Every value except _id is stored as TEXT. On an insert with an existing systemId, the
        // UNIQUE clause with ON CONFLICT REPLACE deletes the old row and inserts the new one. That
        // makes saveUser act as an insert-or-replace.
        return "CREATE TABLE IF NOT EXISTS userInfoTable ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "systemId TEXT NOT NULL, "
                + "systemName TEXT NULL, "
                + "userName TEXT NULL, "
                + "proxyId TEXT NULL, "
                + "adminFlag TEXT NULL, "
                + "proxyAdminFlag TEXT NULL, "
                + "proxyAreaId TEXT NULL, "
                + "mobile TEXT NULL, "
                + "cardId TEXT NULL, "
                + "authStatus TEXT NULL, "
                + "userStatus TEXT NULL, "
                + "dataStatus TEXT NULL, "
                + "proxyLevel TEXT NULL, "
                + "access_token TEXT NULL, "
                + "systemType TEXT NULL, "
                + "oprInviteCode TEXT NULL, "
                + " UNIQUE ( systemId ) ON CONFLICT REPLACE "
                + " )"
               ;
    }

}
