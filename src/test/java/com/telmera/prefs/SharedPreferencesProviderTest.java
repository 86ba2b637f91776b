/*
 * Robolectric tests of the app's own preference provider. A query for preference/key/<key> reads a
 * row from its SQLite table, other URIs are rejected, and every call goes through the partner
 * registry's caller check. Each test first resets statics. The partner tests install signed
 * packages and swap in a partner config through PrefsTestSupport before calling the resolver. The
 * role test also builds its own provider instance so it can set the calling package.
 */
package com.telmera.prefs;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.telmera.prefs.partners.PartnerRegistry;
import com.telmera.wiline.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPreferencesProviderTest {
    /**
     * This is the prefix for single-key URIs; the key is appended as the last path segment.
     */
    private static final String KEYS = "content://com.telmera.wiline2.shared.preferences.provider/preference/key/";

    private Context context;
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        // The reset keeps a registry built by registryReading in one test from being seen by the
        // next.
        TestSupport.resetStatics();
        context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
    }

    @Test
    public void queryAnswersOtherAppsFromItsTable() {
        Uri uri = Uri.parse(KEYS + "WIKO_SERVICES_ACCEPTED");
        // Before any row exists, the query gives an empty cursor, not null.
        Cursor empty = resolver.query(uri, null, null, null, null);
        assertEquals(0, empty.getCount());
        empty.close();

        // The test writes straight into the database file and table the provider reads.
        // package_name holds the type and provider_id holds the value.
        SQLiteDatabase db = context.openOrCreateDatabase("shared_preferences_provider.db", Context.MODE_PRIVATE, null);
        ContentValues row = new ContentValues();
        row.put("key", "WIKO_SERVICES_ACCEPTED");
        row.put("package_name", "Boolean");
        row.put("provider_id", "true");
        db.insert("preferences", null, row);
        db.close();

        Cursor cursor = resolver.query(uri, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("Boolean", cursor.getString(cursor.getColumnIndex("package_name")));
        assertEquals("true", cursor.getString(cursor.getColumnIndex("provider_id")));
        cursor.close();
        // A URI that matches the single-key pattern has the item MIME type.
        assertEquals("vnd.android.cursor.item/preference", resolver.getType(uri));
    }

    @Test
    public void uriOutsideThePatternFails() {
        // Without a key segment this URI matches no pattern: getType answers null and query throws
        // IllegalStateException.
        Uri other = Uri.parse("content://com.telmera.wiline2.shared.preferences.provider/preference");
        assertNull(resolver.getType(other));
        try {
            resolver.query(other, null, null, null, null);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().startsWith("Unrecognized URI"));
        }
    }

    @Test
    public void shippedConfigListsNoPartnerSoWritesPassTheCallerCheck() {
        // With no partner listed, the caller check lets writes through. Insert then returns null,
        // and update and delete each report zero rows.
        assertFalse(PartnerRegistry.getInstance(context).hasPartners());
        Uri uri = Uri.parse(KEYS + "any");
        assertNull(resolver.insert(uri, new ContentValues()));
        assertEquals(0, resolver.update(uri, new ContentValues(), null, null));
        assertEquals(0, resolver.delete(uri, null, null));
    }

    @Test
    public void callerThatIsNoPartnerIsRefused() throws Exception {
        // Only com.partner.app is configured, and the test package is not it, so insert, update
        // and delete each throw SecurityException.
        String hash = PrefsTestSupport.sign(context, "com.partner.app", "partner".getBytes());
        PrefsTestSupport.registryReading(context,
                "{\"ConfigPartners\":[{\"PackageName\":\"com.partner.app\",\"CertificateHash\":\"" + hash + "\"}]}");
        Uri uri = Uri.parse(KEYS + "any");
        try {
            resolver.insert(uri, new ContentValues());
            fail();
        } catch (SecurityException expected) {
        }
        try {
            resolver.update(uri, new ContentValues(), null, null);
            fail();
        } catch (SecurityException expected) {
        }
        try {
            resolver.delete(uri, null, null);
            fail();
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void roleKeyGoesToPartnersWithTheRoleOnly() throws Exception {
        String reader = PrefsTestSupport.sign(context, "com.partner.reader", "reader".getBytes());
        String other = PrefsTestSupport.sign(context, "com.partner.other", "other".getBytes());
        // DPPG is bound to the enabled role profile. The reader partner holds that role; the other
        // partner holds no role.
        PrefsTestSupport.registryReading(context, "{\"ConfigPartners\":["
                + "{\"PackageName\":\"com.partner.reader\",\"CertificateHash\":\"" + reader + "\",\"RoleAccess\":\"profile\"},"
                + "{\"PackageName\":\"com.partner.other\",\"CertificateHash\":\"" + other + "\"}],"
                + "\"ConfigRoles\":[{\"Name\":\"DPPG\",\"Role\":\"profile\",\"Enabled\":true}]}");
        // create registers this instance for the authority, so the resolver's queries reach it and
        // see the calling package set below.
        SharedPreferencesProvider provider = Robolectric.buildContentProvider(SharedPreferencesProvider.class)
                .create("com.telmera.wiline2.shared.preferences.provider").get();
        Uri uri = Uri.parse(KEYS + "DPPG");

        shadowOf(provider).setCallingPackage("com.partner.reader");
        // The reader passes the role check and gets an empty cursor, because no DPPG row exists.
        assertEquals(0, resolver.query(uri, null, null, null, null).getCount());
        shadowOf(provider).setCallingPackage("com.partner.other");
        // A partner without the role is refused even on a query, not only on writes.
        try {
            resolver.query(uri, null, null, null, null);
            fail();
        } catch (SecurityException expected) {
        }
    }
}
