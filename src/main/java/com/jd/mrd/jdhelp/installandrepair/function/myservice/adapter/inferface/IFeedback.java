/*
 * Marker interface with no methods; FeedbackOrder implements it.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.adapter.inferface;

public interface IFeedback {
}
