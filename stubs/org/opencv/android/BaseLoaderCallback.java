// Stand-in for OpenCV's Android loader callback: the OpenCV Manager app is not available here.
package org.opencv.android;

import android.app.Activity;
import android.content.Context;

/** Callback for OpenCVLoader.initAsync; a status other than SUCCESS closes the activity. */
public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    private final Context context;

    public BaseLoaderCallback(Context context) {
        this.context = context;
    }

    public void onManagerConnected(int status) {
        if (status != SUCCESS && context instanceof Activity)
            ((Activity) context).finish();
    }
}
