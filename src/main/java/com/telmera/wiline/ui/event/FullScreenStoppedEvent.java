/*
 * No members, so an instance carries only its class.
 */
package com.telmera.wiline.ui.event;

public class FullScreenStoppedEvent {}
