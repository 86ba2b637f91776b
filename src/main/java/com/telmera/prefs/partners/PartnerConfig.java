package com.telmera.prefs.partners;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.telmera.util.JsonUtils;

/**
 * This class represents a partner that is part of the partners.
 *
 * Partners are defined by their package name and certificate hash code.
 * Each partner config can also contains role access on defined roles, in that case, only access on the expected role will be allowed during query.
 */
public class PartnerConfig
{
    /**
     * Constructor that initializes an instance of a partner configuration object.
     * 
     * @param packageName Partner package name
     * @param certificateHash Partner certificate hash, colons are removed
     * @param roleAccess Roles separated by '|', or null
     */
    public PartnerConfig(String packageName, String certificateHash, String roleAccess)
    {
        this.packageName = packageName;
        if(certificateHash != null)
        {
            this.certificateHash = certificateHash.replace(":", "");
        }
        parseRoles(roleAccess);
    }

    /**
     * This method retrieves the defined package name of the partner.
     * 
     * @return Partner package name
     */
    public final String getPackageName()
    {
        return packageName;
    }

    /**
     * This method retrieves the defined certificate's fingerprint of the partner.
     * 
     * @return Partner's certificate fingerprint
     */
    public final String getCertificateHash()
    {
        return certificateHash;
    }
    
    /**
     * This method checks if the definition of the partner corresponds to the given package name.
     * 
     * @param packageName Partner package name
     * @return True if the partner correspond to the given package name, false otherwise
     */
    public final boolean matchesPackage(String packageName)
    {
        if(packageName != null && this.packageName != null)
        {
            if(this.packageName.endsWith("*"))
            {
                return packageName.startsWith(this.packageName.substring(0, this.packageName.length() - 1));
            }
            else
            {
                return this.packageName.equals(packageName);
            }
        }
        else
        {
            return false;
        }
    }
    
    /**
     * This method parses the partner configuration object from the given JSON object.
     * 
     * @param jObj JSON object that represent the partner
     * @return Partner configuration object corresponding to the given JSON object, or null if the JSON object is invalid or an error occurred during parsing.
     */
    public static final PartnerConfig fromJson(JSONObject jObj)
    {
    	if(jObj == null)
    	{
    		return null;
    	}
    	
    	try
    	{
    		return new PartnerConfig(jObj.getString("PackageName"), jObj.getString("CertificateHash"), JsonUtils.getStringOrDefault(jObj, "RoleAccess", null));
    	}
    	catch(JSONException e)
    	{
    		e.printStackTrace();
    	}
    	
    	return null;
    }
    
    /**
     * This method parses roles of the partner configuration object.
     * 
     * @param roleAccess Roles separated by '|'
     */
    private final void parseRoles(String roleAccess)
    {
    	roleNames = new ArrayList<String>();
    	if(roleAccess == null)
    	{
    		return;
    	}
    	
		String []split = roleAccess.split("\\|");
		for(String e : split)
		{
			roleNames.add(e);
		}
    }

    /**
     * This method checks if the role is defined in the partner configuration
     * 
     * @param role Role name to check
     * @return True if the role is defined in the partner configuration
     */
    protected final boolean hasRole(String role)
    {
    	return roleNames.contains(role);
    }
    
    private String packageName;
    private String certificateHash;
	// Role access configuration
    private ArrayList<String> roleNames;
}
