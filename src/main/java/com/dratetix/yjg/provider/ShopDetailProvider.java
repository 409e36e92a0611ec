/*
 * Exposes shop detail records through a content provider that forwards each call to a DAO. Every
 * operation matches the incoming URI against one fixed path (insert, delete, update, query/# or
 * queryall) and throws IllegalArgumentException for any other. Writes notify the content resolver
 * on the request URI, and query cursors are registered for notifications on their URI, so
 * observers of that URI hear about changes. onCreate must run first, since it creates the DAO and
 * the resolver that every other method uses.
 */
package com.dratetix.yjg.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.dratetix.yjg.database.dao.ShopDetailDao;

public class ShopDetailProvider extends ContentProvider {
    /**
     * Maps each path under the provider's authority to a code from 1 to 5; unmatched URIs give
     * NO_MATCH (-1) and reach the error branches.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private ContentResolver contentResolver;
    private ShopDetailDao shopDetailDao;

    static {
        uriMatcher.addURI("com.gwt.gwtkey.shopdetailprovider", "insert", 1);
        uriMatcher.addURI("com.gwt.gwtkey.shopdetailprovider", "delete", 2);
        uriMatcher.addURI("com.gwt.gwtkey.shopdetailprovider", "update", 3);
        uriMatcher.addURI("com.gwt.gwtkey.shopdetailprovider", "query/#", 4);
        uriMatcher.addURI("com.gwt.gwtkey.shopdetailprovider", "queryall", 5);
    }

    @Override
    public boolean onCreate() {
        this.shopDetailDao = new ShopDetailDao(getContext());
        this.contentResolver = getContext().getContentResolver();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        switch (uriMatcher.match(uri)) {
            case 4:
                // For query/# the trailing number is the row id, e.g. .../query/7 with selection
                // "name=?" becomes "_id=7 AND (name=?)"; the parentheses stop an OR in the
                // caller's selection from escaping the id restriction.
                String finalWhereClause = "_id=" + ContentUris.parseId(uri);
                if (selection != null && !"".equals(selection)) {
                    finalWhereClause = finalWhereClause + " AND (" + selection + ")";
                }
                cursor = this.shopDetailDao.query(projection, finalWhereClause, selectionArgs, null, null, sortOrder);
                break;
            case 5:
                cursor = this.shopDetailDao.query(projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Uri地址不正确");
        }
        // Lets observers of this cursor be told when notifyChange is later called for the same
        // URI.
        cursor.setNotificationUri(this.contentResolver, uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Uri地址不正确");
        }
        // The row id returned by the DAO is appended to the insert URI, e.g. id 12 gives
        // .../insert/12.
        Uri insertUri = ContentUris.withAppendedId(uri, this.shopDetailDao.insert(null, values));
        this.contentResolver.notifyChange(uri, null);
        return insertUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uriMatcher.match(uri) != 2) {
            throw new IllegalArgumentException("Uri地址不正确");
        }
        // Returns the DAO's count of deleted rows after notifying observers.
        int i = this.shopDetailDao.delete(selection, selectionArgs);
        this.contentResolver.notifyChange(uri, null);
        return i;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (uriMatcher.match(uri) != 3) {
            throw new IllegalArgumentException("Uri地址不正确");
        }
        int i = this.shopDetailDao.update(values, selection, selectionArgs);
        this.contentResolver.notifyChange(uri, null);
        return i;
    }
}
