/*
 * Stores and reads the signed-in user's profile through the app's content provider, keyed by
 * systemId. saveUser inserts a row, updateUser rewrites the row with the same systemId, and
 * queryUser reads the first matching row back into a UserModel via fillUserModel. The three
 * methods must agree on the column names: a column added to one has to be added to the other two
 * and to UserInfoTable's projection, or fillUserModel cannot find it.
 */
package com.torderel.marketbox.db.dao.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.torderel.marketbox.db.base.ProviderUris;
import com.torderel.marketbox.db.provider.impl.MarketBoxContentProvider;
import com.torderel.marketbox.db.schema.UserInfoTable;
import com.torderel.marketbox.model.UserModel;
import com.orhanobut.logger.Logger;

public class UserDao {

    /**
     * Tag under which Logger writes this class's messages.
     */
    private final static String TAG = UserDao.class.getSimpleName();

    private static UserDao instance;

    private UserDao(){

    }

    /**
     * Creates the instance when none exists yet, then returns it; the constructor is private, so
     * callers go through here.
     */
    public static UserDao getInstance() {
        if (instance == null) {
            synchronized (UserDao.class) {
                instance = new UserDao();
            }
        }
        return instance;
    }

    /**
     * A null user is ignored. Insert failures are caught and printed, and the method returns
     * normally either way.
     */
    public void saveUser(Context context, UserModel userInfo){
        if(userInfo!=null){
            // The same provider and table URI is built in all three methods.
            Uri uri = ProviderUris.buildContentUri(MarketBoxContentProvider.class, UserInfoTable.class);
            ContentValues values = new ContentValues();
            values.put("systemId",userInfo.getSystemId());
            values.put("systemName",userInfo.getSystemName());
            values.put("userName",userInfo.getUserName());
            values.put("proxyId",userInfo.getProxyId());
            values.put("adminFlag",userInfo.getAdminFlag());
            values.put("proxyAdminFlag",userInfo.getProxyAdminFlag());
            values.put("proxyAreaId",userInfo.getProxyAreaId());
            values.put("mobile",userInfo.getMobile());
            values.put("cardId",userInfo.getCardId());
            values.put("authStatus",userInfo.getAuthStatus());
            values.put("userStatus",userInfo.getUserStatus());
            values.put("dataStatus",userInfo.getDataStatus());
            values.put("proxyLevel",userInfo.getProxyLevel());
            // Stored under the key access_token, the one snake_case column; fillUserModel reads
            // back the same key.
            values.put("access_token",userInfo.getAccessToken());
            values.put("systemType",userInfo.getSystemType());
            values.put("oprInviteCode",userInfo.getOprInviteCode());

            try {
                Uri result = context.getContentResolver().insert(uri, values);
                // The logged result is the new row's URI, or null if the provider inserted
                // nothing.
                Logger.t(TAG).d("save user info insert : "+ result);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the cursor is null, when no row has this systemId, or when reading the row
     * throws; with several matches only the first row is used.
     */
    public UserModel queryUser(Context context, String systemId){
        UserModel userInfo = null;
        // Filled first and handed to userInfo only after every column was read, so a half-filled
        // model is never returned.
        UserModel model = new UserModel();
        Uri uri = ProviderUris.buildContentUri(MarketBoxContentProvider.class, UserInfoTable.class);
         Cursor cursor =  context.getContentResolver().query(uri,UserInfoTable.projection,"systemId = ?",new String[]{systemId},null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    fillUserModel(cursor, model);
                    userInfo = model;
                }
            } catch (Exception e) {
                Logger.t(TAG).e(e, "");
            } finally {
                // The cursor is closed on every path once it exists, and a failure while closing
                // is only logged.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        Logger.t(TAG).d(e.toString());
                    }
                }
            }
        }
        return userInfo;
    }



    /**
     * Only changes an existing row: if no row has this systemId, update returns 0 and nothing is
     * inserted. Errors are caught and printed as in saveUser.
     */
    public void updateUser(Context context,UserModel userInfo){
        if(userInfo!=null){
            Uri uri = ProviderUris.buildContentUri(MarketBoxContentProvider.class, UserInfoTable.class);
            ContentValues values = new ContentValues();
            values.put("systemId",userInfo.getSystemId());
            values.put("systemName",userInfo.getSystemName());
            values.put("userName",userInfo.getUserName());
            values.put("proxyId",userInfo.getProxyId());
            values.put("adminFlag",userInfo.getAdminFlag());
            values.put("proxyAdminFlag",userInfo.getProxyAdminFlag());
            values.put("proxyAreaId",userInfo.getProxyAreaId());
            values.put("mobile",userInfo.getMobile());
            values.put("cardId",userInfo.getCardId());
            values.put("authStatus",userInfo.getAuthStatus());
            values.put("userStatus",userInfo.getUserStatus());
            values.put("dataStatus",userInfo.getDataStatus());
            values.put("proxyLevel",userInfo.getProxyLevel());
            values.put("access_token",userInfo.getAccessToken());
            values.put("systemType",userInfo.getSystemType());
            values.put("oprInviteCode",userInfo.getOprInviteCode());

            try {
                // systemId is turned into text for the selection argument, e.g. 42 becomes "42";
                // the matched row is rewritten with every column, systemId included.
                int rows = context.getContentResolver().update(uri, values,"systemId = ?",new String[]{userInfo.getSystemId()+""});
                Logger.t(TAG).d("update user info row : "+ rows);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Copies every column except _id into the model. A missing column makes getColumnIndexOrThrow
     * throw IllegalArgumentException, which queryUser catches and turns into a null result.
     */
    private void fillUserModel(Cursor cursor, UserModel modelInfo) throws Exception {
        // systemId, proxyId, userStatus, proxyLevel and systemType are read as ints; the other
        // columns are read as strings.
        modelInfo.setSystemId(cursor.getInt(cursor.getColumnIndexOrThrow("systemId")));
        modelInfo.setSystemName(cursor.getString(cursor.getColumnIndexOrThrow("systemName")));
        modelInfo.setUserName(cursor.getString(cursor.getColumnIndexOrThrow("userName")));
        modelInfo.setProxyId(cursor.getInt(cursor.getColumnIndexOrThrow("proxyId")));
        modelInfo.setAdminFlag(cursor.getString(cursor.getColumnIndexOrThrow("adminFlag")));
        modelInfo.setProxyAdminFlag(cursor.getString(cursor.getColumnIndexOrThrow("proxyAdminFlag")));
        modelInfo.setProxyAreaId(cursor.getString(cursor.getColumnIndexOrThrow("proxyAreaId")));
        modelInfo.setMobile(cursor.getString(cursor.getColumnIndexOrThrow("mobile")));
        modelInfo.setCardId(cursor.getString(cursor.getColumnIndexOrThrow("cardId")));
        modelInfo.setAuthStatus(cursor.getString(cursor.getColumnIndexOrThrow("authStatus")));
        modelInfo.setUserStatus(cursor.getInt(cursor.getColumnIndexOrThrow("userStatus")));
        modelInfo.setDataStatus(cursor.getString(cursor.getColumnIndexOrThrow("dataStatus")));
        modelInfo.setProxyLevel(cursor.getInt(cursor.getColumnIndexOrThrow("proxyLevel")));
        modelInfo.setAccessToken(cursor.getString(cursor.getColumnIndexOrThrow("access_token")));
        modelInfo.setSystemType(cursor.getInt(cursor.getColumnIndexOrThrow("systemType")));
        modelInfo.setOprInviteCode(cursor.getString(cursor.getColumnIndexOrThrow("oprInviteCode")));

    }


}
