/*
 * Holds no state; only the type of an instance distinguishes it.
 */
package com.telmera.wiline.event.model;

public class StopFullScreenEvent {}
