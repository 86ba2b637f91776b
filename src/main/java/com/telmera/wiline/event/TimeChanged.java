/*
 * Empty marker that TimeReceiver posts to the default EventBus on each broadcast.
 */
package com.telmera.wiline.event;

public class TimeChanged {}
