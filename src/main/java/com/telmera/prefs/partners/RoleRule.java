package com.telmera.prefs.partners;

/**
 * A rule of the partner registry: the preference key it guards, the role a partner must declare
 * to read it, and whether the rule is in force.
 */
public class RoleRule
{
    public RoleRule(String name, String role, boolean enabled)
    {
        this.name = name;
        this.role = role;
        this.enabled = enabled;
    }

    public final String getName()
    {
        return name;
    }

    public final String getRole()
    {
        return role;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    private final String name;
    private final String role;
    private final boolean enabled;
}
