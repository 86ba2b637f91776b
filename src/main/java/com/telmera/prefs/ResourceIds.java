package com.telmera.prefs;

/**
 * Resource IDs used by the library.
 */
public final class ResourceIds
{
	/** Configuration resources. */
	public static final class Config
	{
		public static final int config_partners = 0x7f0d0000;
	}
}
