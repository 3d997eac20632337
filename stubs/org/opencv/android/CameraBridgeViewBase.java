// Stand-in for OpenCV's Android camera view: there is no camera device here. While enabled it
// hands each RGBA frame given to deliverFrame to its listener and keeps what comes back as the
// frame shown.
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.opencv.core.Mat;

public class CameraBridgeViewBase extends SurfaceView {
    private CvCameraViewListener2 listener;
    private boolean enabled;
    private int maxWidth, maxHeight;
    private Mat shownFrame;

    public interface CvCameraViewFrame {
        Mat rgba();
    }

    public interface CvCameraViewListener2 {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        Mat onCameraFrame(CvCameraViewFrame inputFrame);
    }

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        this.listener = listener;
    }

    /** No device to choose here: frames come from deliverFrame. */
    public void setCameraIndex(int cameraIndex) {
    }

    public void setMaxFrameSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public void enableView() {
        if (enabled)
            return;
        enabled = true;
        if (listener != null)
            listener.onCameraViewStarted(maxWidth, maxHeight);
    }

    public void disableView() {
        if (!enabled)
            return;
        enabled = false;
        if (listener != null)
            listener.onCameraViewStopped();
    }

    /** The device's side: a camera frame; ignored while the view is disabled. */
    public void deliverFrame(final Mat rgba) {
        if (enabled && listener != null)
            shownFrame = listener.onCameraFrame(new CvCameraViewFrame() {
                public Mat rgba() {
                    return rgba;
                }
            });
    }

    public Mat getShownFrame() {
        return shownFrame;
    }
}
