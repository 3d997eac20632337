// Stand-in for OpenCV's Android loader interface: the OpenCV Manager app is not available here.
package org.opencv.android;

/** What the loader stand-in reports to its callback once OpenCV is ready. */
public interface LoaderCallbackInterface {
    int SUCCESS = 0;

    void onManagerConnected(int status);
}
