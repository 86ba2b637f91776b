/*
 * Fieldless marker type whose instances carry no data.
 */
package com.telmera.wiline.model.event;

public class FinishMainActivityEvent {}
