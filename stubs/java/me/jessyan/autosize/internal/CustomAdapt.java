// Stand-in for AndroidAutoSize: an activity's design size (nothing here rescales the screen).
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
