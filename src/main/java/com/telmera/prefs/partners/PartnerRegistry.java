package com.telmera.prefs.partners;

import android.content.Context;

import com.telmera.prefs.ResourceIds;
import com.telmera.util.LocaleTextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registry of the partners read from the configuration resource and of the role rules.
 */
public class PartnerRegistry
{
    private PartnerRegistry(Context context)
    {
        this.context = context;

        roleRules = new ArrayList<RoleRule>();
        loadPartners();
    }

    /**
     * Gets the single instance of PartnerRegistry.
     *
     * @param context the context
     * @return single instance of PartnerRegistry
     */
    public static final PartnerRegistry getInstance(Context context)
    {
        if(instance == null)
        {
            instance = new PartnerRegistry(context);
        }
        return instance;
    }

    /**
     * Checks whether the given partner may access the given role.
     *
     * @param role - role name to check
     * @param partner - partner to check
     * @return true, if is role allowed
     */
    public final boolean isRoleAllowed(final String role, final PartnerConfig partner)
    {
        if(partner != null)
        {
            for(RoleRule rule : roleRules)
            {
                if(!rule.getName().equals(role))
                {
                    continue;
                }
                
                // An enabled rule requires the partner to declare the rule's role
                if(rule.isEnabled())
                {
                    return partner.hasRole(rule.getRole());
                }
                else
                {
                    return true;
                }
            }
            return false;
        }
        else
        {
            return false;
        }
    }
    
    public final boolean isRoleEnabled(String role)
    {
        for(RoleRule rule : roleRules)
        {
            if(rule.getName().equals(role))
            {
                return rule.isEnabled();
            }
        }
        return false;
    }

    /* Reads all partners and role rules from the JSON configuration resource */
    private final void loadPartners()
    {
        partners = new ArrayList<PartnerConfig>();
        try
        {
            String text = LocaleTextHelper.readText(context.getResources().openRawResource(ResourceIds.Config.config_partners));
            JSONObject config = new JSONObject(text);
            JSONArray partnerArray = config.getJSONArray(configPartnersKey);
            int i = partnerArray.length();
            for(int j = 0; j < i; j++)
            {
                PartnerConfig p = PartnerConfig.fromJson(partnerArray.getJSONObject(j));
                if(p != null)
                    partners.add(p);
            }
            JSONArray rules = config.optJSONArray(configRolesKey);
            for(int j = 0; rules != null && j < rules.length(); j++)
            {
                JSONObject rule = rules.getJSONObject(j);
                roleRules.add(new RoleRule(rule.getString("Name"), rule.getString("Role"), rule.getBoolean("Enabled")));
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        sortPartners();
    }

    /* Puts partners with a wildcard package name after the others */
    private final void sortPartners()
    {
        if(partners == null || partners.size() < 2)
            return;
        Collections.sort(partners, new Comparator()
        {
            @Override
            public int compare(Object obj, Object obj1)
            {
                return compareRulePriority((PartnerConfig)obj, (PartnerConfig)obj1);
            }

            public int compareRulePriority(PartnerConfig partner1, PartnerConfig partner2)
            {
                if(partner1.getPackageName().endsWith("*"))
                {
                    if(partner2.getPackageName().endsWith("*"))
                        return 0;
                    else
                        return 1;
                }
                    
                return partner2.getPackageName().endsWith("*") ? -1 : 0;
            }
        });
    }

    /**
     * Gets the partners for.
     *
     * @param packageName the package name
     * @return the partners list
     */
    public final ArrayList<PartnerConfig> getPartnersFor(String packageName)
    {
        ArrayList<PartnerConfig> matchedPartners = new ArrayList<PartnerConfig>();
        if(packageName == null)
            return matchedPartners;
        for(PartnerConfig partner : partners)
        {
            if(partner.matchesPackage(packageName))
                matchedPartners.add(partner);
        }
        return matchedPartners;
    }

    public final boolean hasPartners()
    {
        return partners != null && partners.size() > 0;
    }

    private static PartnerRegistry instance;
    private ArrayList<PartnerConfig> partners;
    private ArrayList<RoleRule> roleRules;
    private Context context;
    private static String configPartnersKey = "ConfigPartners";
    private static String configRolesKey = "ConfigRoles";
}
