// Stand-in for the AndroidAutoSize library (me.jessyan:autosize); does only what the app calls.
package me.jessyan.autosize.internal;

/**
 * Marker: an activity that implements it asks AutoSize not to adapt its density. The stand-in
 * adapts nothing, so the marker has no effect.
 */
public interface CancelAdapt {
}
