// Stand-in for the AndroidAutoSize library (me.jessyan:autosize); does only what the app calls.
package me.jessyan.autosize.internal;

/**
 * A page that implements it tells AutoSize which side and which design size to adapt to. The
 * stand-in adapts nothing and never calls these methods.
 */
public interface CustomAdapt {

    /**
     * true to adapt to the screen width, false to the height.
     */
    boolean isBaseOnWidth();

    /**
     * The design size in dp of the side named by isBaseOnWidth.
     */
    float getSizeInDp();
}
