// Stand-in for QREader (library not served; it needs a camera and play-services-vision). A device
// stand-in: there is no camera here, so the "decoded" text is the system property qreader.text
// (set by the start or a test, e.g. -Dqreader.text=...). A start of the camera hands that text, when
// set, to the QRDataListener once per reader (a scanner screen builds one), as a camera sees a code
// while it is held before it and the user then moves it away. The camera's running state is kept.
package github.nisrulz.qreader;

import android.content.Context;
import android.view.SurfaceView;

public class QREader {

    public static final String TEXT_PROPERTY = "qreader.text";
    public static final int BACK_CAM = 0;

    private final QRDataListener listener;
    private SurfaceView surfaceView;
    private boolean cameraRunning;
    private boolean handed;

    private QREader(Builder builder) {
        listener = builder.listener;
        surfaceView = builder.surfaceView;
    }

    public void initAndStart(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        start();
    }

    public void start() {
        if (cameraRunning) {
            return;
        }
        cameraRunning = true;
        String text = System.getProperty(TEXT_PROPERTY);
        if (text != null && !text.isEmpty() && listener != null && !handed) {
            handed = true;
            // Runs on the thread that called start, at most once per reader; the library calls
            // onDetected from its detection thread for each decoded frame.
            listener.onDetected(text);
        }
    }

    public void stop() {
        cameraRunning = false;
    }

    public boolean isCameraRunning() {
        return cameraRunning;
    }

    public void releaseAndCleanup() {
        stop();
        surfaceView = null;
    }

    public static class Builder {
        private final Context context;
        private final SurfaceView surfaceView;
        private final QRDataListener listener;
        /**
         * The facing, autofocus, width and height values are stored but never read, as there is no
         * camera; the library sets up its camera source with them.
         */
        private int facing = BACK_CAM;
        private boolean autofocus;
        private int width;
        private int height;

        public Builder(Context context, SurfaceView surfaceView, QRDataListener listener) {
            this.context = context;
            this.surfaceView = surfaceView;
            this.listener = listener;
        }

        public Builder facing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder enableAutofocus(boolean autofocus) {
            this.autofocus = autofocus;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public QREader build() {
            return new QREader(this);
        }
    }
}
