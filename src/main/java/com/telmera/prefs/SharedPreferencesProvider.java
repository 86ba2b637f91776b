package com.telmera.prefs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import com.telmera.prefs.partners.PartnerRegistry;
import com.telmera.prefs.partners.PermissionChecker;
import com.telmera.util.LogUtil;

/**
 * This class manages access to a content provider that is used to share preference values across applications.
 *  
 * It wraps access to the shared preferences of the application and reads values exposed by the providers of other applications.
 * Queries on keys whose role is enabled in the partner configuration are only allowed to configured partners having that role.
 * 
 * Remote preferences are read using the method {@link SharedPreferencesProvider#getRemoteValue}.
 */
public class SharedPreferencesProvider extends ContentProvider
{
	private static SharedPreferencesProvider instance = null;
    private static final UriMatcher uriMatcher = new UriMatcher(-1);
    private static String authority;
    private static Uri contentUri = Uri.parse("content://" + authority);
    private static Uri preferenceKeyUri = Uri.parse(String.format("content://%s/preference/key", authority));
    private Context context;
    private SharedPreferences preferences;
    private DatabaseHelper dbHelper;
    private PermissionChecker permissionChecker;
    
    /** Match code for "preference/key/*" URIs. */
    private static final int PREFERENCE_KEY = 1;

    /**
     * This method retrieves the shared instance of the SharedPreferencesProvider class,
     * creating it if it does not exist yet.
     * 
     * @param ctx Context
     * @return Instance of the SharedPreferencesProvider class
     */
    public static SharedPreferencesProvider getInstance(Context ctx)
    {
    	if(instance == null)
    	{
    		instance = new SharedPreferencesProvider(ctx);
    	}
    	
    	return instance;
    }
    
    /**
     * Constructor used by the Android framework to create the provider for this component.
     */
    public SharedPreferencesProvider()
    {
    }
    
    /**
     * This method is called when the Content provider is being created for the first time.
     * 
     * @see android.content.ContentProvider#onCreate()
     */
    @Override
	public boolean onCreate()
	{
		init(getContext());
		return true;
	}
    
    /**
     * Private constructor used to create the shared instance.
     * 
     * @param ctx Context
     */
    private SharedPreferencesProvider(Context ctx)
    {
    	init(ctx);
    }
    
    /**
     * Initialization method.
     * This method is called from the constructor, 
     * or from the onCreate() method that is called by the Android framework when the content provider is being created for the first time.
     * 
     * @param ctx Context
     */
    private void init(Context ctx)
    {
    	context = ctx;    	
    	preferences = context.getSharedPreferences("SharedPrefProvider", Context.MODE_PRIVATE);
    	dbHelper = new DatabaseHelper(context);
    	
    	initAuthority(context);    	
    	permissionChecker = new PermissionChecker(context);
    }
    
    /**
     * Initialize authority and URIs using application context.
     * 
     * @param ctx Context
     */
    private void initAuthority(Context ctx)
    {
    	if(ctx != null)
    	{
	    	authority = ctx.getPackageName() + ".shared.preferences.provider";
	    	contentUri = Uri.parse("content://" + authority);
	        preferenceKeyUri = Uri.parse(String.format("content://%s/preference/key", authority));
	
	        uriMatcher.addURI(authority, "preference/key/*", PREFERENCE_KEY);
    	}
    }
        
    /**
     * Query the application preferences for the value corresponding to the given key.
     * 
     * @param key Preference key
     * @param defaultValue Preference default value if the value has not been found 
     * @return Preference value
     */
    public String getString(String key, String defaultValue)
    {
        String value = preferences.getString(key, defaultValue);
        LogUtil.info("SharedPrefProvider", key + "=" + value);
        return value;
    }
    
    /**
     * Query a remote application preferences for the value corresponding to the given key.
     * 
     * @param key Preference key
     * @param defaultValue Preference default value if the value has not been found 
     * @param packageName Name of the application to query
     * @return Preference value
     */
    public String getRemoteString(String key, String defaultValue, String packageName)
    {
    	if(context.getPackageName().equals(packageName))
    	{
    		return getString(key, defaultValue);
    	}
    	else
    	{
    		return (String) getRemoteValue(key, defaultValue, packageName);
    	}
    }
    
    /**
     * Query the application preferences for the value corresponding to the given key.
     * 
     * @param key Preference key
     * @param defaultValue Preference default value if the value has not been found 
     * @return Preference value
     */
    public boolean getBoolean(String key, boolean defaultValue)
    {
        boolean value = preferences.getBoolean(key, defaultValue);
        LogUtil.info("SharedPrefProvider", key + "=" + value);
        return value;
    }
    
    /**
     * Query a remote application preferences for the value corresponding to the given key.
     * 
     * @param key Preference key
     * @param defaultValue Preference default value if the value has not been found 
     * @param packageName Name of the application to query
     * @return Preference value
     */
    public boolean getRemoteBoolean(String key, boolean defaultValue, String packageName)
    {
    	if(context.getPackageName().equals(packageName))
    	{
    		return getBoolean(key, defaultValue);
    	}
    	else
    	{
    		Boolean value = (Boolean)getRemoteValue(key, defaultValue, packageName);
    		return value != null ? value.booleanValue() : defaultValue;
    	}
    }

    /**
     * Query a remote application preferences for the value corresponding to the given key.
     * 
     * @param key Preference key
     * @param defaultValue Preference default value if the value has not been found
     * @param packageName Name of the application to query
     * @return Preference value, or null if an error occurred
     */
    public Object getRemoteValue(String key, Object defaultValue, String packageName)
    {
    	try
    	{
	    	PreferenceEntry record = findRecord(key, packageName);
	        if(record != null)
	        {
	            LogUtil.info("SharedPrefProvider", key + "(" + packageName + ")=" + record.providerId);
	            return convertValue(record.providerId, record.packageName);
	        }
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		return null;
    	}
        return defaultValue;
    }

    /**
     * Search a preference in the content provider of the given application.
     * 
     * @param key Preference key
     * @param packageName Name of the application to query
     * @return PreferenceEntry found, or null
     */
    private PreferenceEntry findRecord(String key, String packageName)
    {
        PreferenceEntry record = null;
        if(key == null)
        {
            return null;
        }
        else
        {
            try
            {
            	Uri uri = Uri.withAppendedPath(Uri.parse(String.format("content://%s/preference/key",
                        packageName + ".shared.preferences.provider")), key);
            	Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                if(cursor != null)
                {
                    if(cursor.moveToNext())
                    {
                        record = new PreferenceEntry(cursor);
                    }
                    cursor.close();
                }
            }
            catch(Exception e)
            {
            	e.printStackTrace();
            }
            return record;
        }
    }
    
    /**
     * Check whether the content provider of the given application holds the given key.
     * 
     * @param c Context
     * @param key Preference key
     * @param packageName Name of the application to query
     * @return True if the query returned a cursor holding the key, false otherwise
     */
    public boolean hasPreferenceKey(Context c, String key, String packageName)
    {
        if(key == null)
        {
            return false;
        }

    	Cursor cursor = null;
        try
        {
			Uri uri = Uri.withAppendedPath(Uri.parse(String.format("content://%s/preference/key",
			        packageName + ".shared.preferences.provider")), key);
            cursor = c.getContentResolver().query(uri, null, null, null, null);

            return cursor != null && cursor.getCount() > 0;
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        finally
        {
        	if(cursor != null)
        	{
        		cursor.close();
        	}
        }

        return false;
    }

    /**
     * Convert a string value from content provider to the right data type.
     *
     * @param value String value
     * @param type DataType
     * @return Object Converted value
     * @throws Exception if the type is not compatible.
     */
    private Object convertValue(String value, String type)
        throws Exception
    {
        if("String".equalsIgnoreCase(type))
        {
            return value;
        }
        if("Integer".equalsIgnoreCase(type))
        {
            return Integer.valueOf(Integer.parseInt(value));
        }
        if("Long".equalsIgnoreCase(type))
        {
            return Long.valueOf(Long.parseLong(value));
        }
        if("Float".equalsIgnoreCase(type))
        {
            return Float.valueOf(Float.parseFloat(value));
        }
        if("Boolean".equalsIgnoreCase(type))
        {
            return Boolean.valueOf(Boolean.parseBoolean(value));
        }
        else
        {
            throw new Exception("Type " + type + " is not compatible!");
        }
    }
    
    /**
     * This method allows access to a data from a given URI.
     * 
     * @param uri Given URI
     * @param projection Projection
     * @param selection Selection
     * @param selectionArgs Selection args
     * @param sortOrder Sort Order
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        int match = uriMatcher.match(uri);

        String key = "";
        Cursor cursor = null;

        switch(match)
        {
        	case PREFERENCE_KEY:
    			key = getKeyFromUri(uri);
    			if(key != null)
    			{
    				if(PartnerRegistry.getInstance(context).isRoleEnabled(key))
    				{
    					// We check that the caller corresponds to a configuration partner
    					checkCallerAccess();
    					// We check that the caller has the right role to access this preference
    					checkRoleAccess(key);
    				}
    				
                    cursor = dbHelper.queryPreferences(key);
                }
    			else
    			{
                	throw new IllegalStateException("Unexpected URI without key:" + uri);
    			}

    		break;
            default:
            	throw new IllegalStateException("Unrecognized URI:" + uri);
        }
        return cursor;
    }

    /**
     * Returns the MIME type of preference key URIs, or null for other URIs.
     */
    @Override
    public String getType(Uri uri)
    {
        switch(uriMatcher.match(uri))
        {
        case PREFERENCE_KEY:
            return "vnd.android.cursor.item/preference";
        default:
            return null;
        }
    }

    /**
     * Not supported: only checks the caller access.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
    	checkCallerAccess();
        return null;
    }

    /**
     * Not supported: only checks the caller access.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
    	checkCallerAccess();
        return 0;
    }

    /**
     * Not supported: only checks the caller access.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
    	checkCallerAccess();
        return 0;
    }

    /**
     * Get last part of the URI (ie: uri = content://com.google.providers/preference/phoneNumber the key is phoneNumber)
     * @param uri Given URI
     * @return Last part of the URI, or null
     */
    protected String getKeyFromUri(Uri uri)
    {
    	if(uri == null)
    	{
    		return null;
    	}

    	String []split = uri.getPathSegments().toArray(new String[0]);
    	return (split.length > 0 ? split[split.length-1] : null);
    }
    
    /**
     * Check that the caller corresponds to a configuration partner.
     */
    private void checkCallerAccess()
    {
    	if(permissionChecker.isEnabled())
    	{
    		if(!permissionChecker.isPartner(getCallingPackage()))
    		{
    			throw new SecurityException("Calling package : " + getCallingPackage());
    		}
    	}
    }

    /**
     * Check that the caller corresponds to a configuration partner has the right role to access this preference
     */
    private void checkRoleAccess(String requestedKey)
    {
    	try
    	{
    		// A key without the calling package name is the rule's name as it stands
    		int at = requestedKey.indexOf(getCallingPackage());
    		String key = at > 0 ? requestedKey.substring(0, at - 1) : requestedKey;
    		if(!PartnerRegistry.getInstance(context).isRoleAllowed(key, permissionChecker.getPartner(getCallingPackage())))
    		{
    			throw new SecurityException("No role access to query " + key + " from calling package : " + getCallingPackage());
    		}
    	}
    	catch(Exception e)
    	{
			throw new SecurityException("Error during query " + requestedKey + " from calling package : " + getCallingPackage());
    	}
    }
    
    /**
     * Helper class to manage database creation. Setup the database schema.
     */
    private class DatabaseHelper extends SQLiteOpenHelper
    {

    	/**
    	 * Constructor of the DatabaseHelper class
    	 * 
    	 * @param context Context
    	 */
        public DatabaseHelper(Context context)
        {
            super(context, "shared_preferences_provider.db", null, 1);
        }

        /**
         * This method creates a new SQLite database.
         * 
         * @param db SQLite database
         */
        @Override
        public void onCreate(SQLiteDatabase db)
        {
            try
            {
                db.execSQL("CREATE TABLE preferences (_id INTEGER PRIMARY KEY, key TEXT, package_name TEXT, provider_id TEXT)");
            }
            catch(Exception e)
            {
            	e.printStackTrace();
            }
        }

        /**
         * Does nothing.
         * 
         * @param db SQLite database
         * @param oldVersion Old database version
         * @param newVersion New database version
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        }

        /**
         * Method for querying preferences database.
         * 
         * @param key Query key
         * @return Cursor
         */
        public Cursor queryPreferences(String key)
        {
        	return getReadableDatabase().query("preferences", null, "key = ?", new String[] {
                key
            }, null, null, null);
        }
    }

    /**
     * This class represents a row of the preferences table.
     */
    private class PreferenceEntry
        implements BaseColumns
    {
        public long id;
        public String key;
        public String packageName;
        public String providerId;

        /**
         * Constructor that initializes all variables from the given cursor.
         * 
         * @param cursor Database cursor
         */
        public PreferenceEntry(Cursor cursor)
        {
            if(cursor != null)
            {
                id = cursor.getLong(cursor.getColumnIndex("_id"));
                key = cursor.getString(cursor.getColumnIndex("key"));
                packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                providerId = cursor.getString(cursor.getColumnIndex("provider_id"));
            }
        }

        /**
         * This method returns a string representation of the preference entry object.
         * 
         * @return String representation of an entry
         */
        @Override
        public String toString()
        {
            return key + "=" + providerId;
        }
    }
}
