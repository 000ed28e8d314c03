/*
 * Declares the app's content provider: the annotation gives its authority, getDatabaseName gives
 * the database file name, and configureTableClasses adds the single table class UserInfoTable.
 */
package com.torderel.marketbox.db.provider.impl;

import com.torderel.marketbox.db.base.BaseContentProvider;
import com.torderel.marketbox.db.base.ProviderAuthority;
import com.torderel.marketbox.db.base.TableModel;
import com.torderel.marketbox.db.schema.UserInfoTable;

import java.util.ArrayList;

@ProviderAuthority(authority = "com.torderel.marketbox.marketBox")
public class MarketBoxContentProvider extends BaseContentProvider {

    @Override
    public String getDatabaseName() {
        return "torderel_db";
    }

    /**
     * Adds to the list it was given and returns that same list, so any entries already in it are
     * kept.
     */
    @Override
    protected ArrayList<Class<? extends TableModel>> configureTableClasses(ArrayList<Class<? extends TableModel>> tables) {
        tables.add(UserInfoTable.class);
        return tables;
    }
}
