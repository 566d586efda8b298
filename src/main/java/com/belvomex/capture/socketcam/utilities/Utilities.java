package com.belvomex.capture.socketcam.utilities;

/**
 * Camera view spacing values in dp, as in the comments below.
 */
public class Utilities {


    /**
     * Space of camera view - 100dp
     */
    public static int CAM_VIEW_20 = 100;
    /**
     * Set space of camera view - 150dp
     */
    public static int CAM_VIEW_30 = 150;
    /**
     * Set space of camera view - fullscreen
     */
    public static int CAM_VIEW_FULL_SCREEN = 0;
}
