// Stand-in for OpenCV's Android loader, which binds to the OpenCV Manager app. Here it loads
// the native files served by org.bytedeco:opencv-platform and reports SUCCESS at once.
package org.opencv.android;

import android.content.Context;

import org.bytedeco.javacpp.Loader;
import org.bytedeco.opencv.opencv_java;

public class OpenCVLoader {
    public static final String OPENCV_VERSION_2_4_3 = "2.4.3";

    public static boolean initAsync(String version, Context context, LoaderCallbackInterface callback) {
        Loader.load(opencv_java.class);
        callback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        return true;
    }
}
