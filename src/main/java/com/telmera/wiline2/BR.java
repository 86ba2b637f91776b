package com.telmera.wiline2;

/**
 * The bindable property ids, in the form the data-binding compiler generates them; the view
 * models notify their own ids by number, and _all (0) stands for every property.
 */
public class BR {
    public static final int _all = 0;
}
