/*
 * Resolves a phone number to a contact display name by querying the Contacts PhoneLookup filter
 * URI, and returns the number itself when the query gives no cursor or no matching row.
 */
package com.telmera.wiline.settings.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactNameResolver{

    private Context context;

    public ContactNameResolver(Context context) {
        this.context = context;
    }

    /**
     * The number is URI-encoded before being appended to the filter path, and only the first
     * matching row is read.
     */
    public String lookupContactName(String phoneNumberToLookup) {
        String contactName = phoneNumberToLookup;

        String[] projection = new String[]{
                ContactsContract.PhoneLookup.CONTACT_ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME};
        Cursor cursor = this.context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumberToLookup)), projection, null, null, null);

        if (cursor == null) {
            return phoneNumberToLookup;
        } else {
            if (cursor.moveToFirst()) {
                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
        }

        // The cursor is closed only after the name is read, since the value must be fetched while
        // the cursor is open.
        if (!cursor.isClosed()) {
            cursor.close();
        }

        return contactName;
    }
}
