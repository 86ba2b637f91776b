package com.telmera.wiline.animation.event;

/**
 * Carries no data; only the type of the event matters.
 */
public class ThirdCounterEvent {}
