// Stand-in for QREader (github.nisrulz:qreader, a camera QR scanner; not served). It holds the
// QRDataListener and uses no camera, so nothing is detected unless a test calls detect(data) as the
// camera would. a(view) is initAndStart, a() releaseAndCleanup, b() start, c() stop.
package github.nisrulz.qreader;

import android.content.Context;
import android.view.SurfaceView;

public class QREader {
    private final QRDataListener listener;
    private boolean running;

    QREader(QRDataListener listener) {
        this.listener = listener;
    }

    public void a(SurfaceView surfaceView) {
        running = true;
    }

    public void a() {
        running = false;
    }

    public void b() {
        running = true;
    }

    public void c() {
        running = false;
    }

    /** For tests only: the camera sees a QR code holding data; it is reported while the reader runs. */
    public void detect(String data) {
        if (running) {
            listener.a(data);
        }
    }

    /** QREader.Builder: a(int) is facing, a(boolean) enableAutofocus, b(int) height, c(int) width, a() build. */
    public static class Builder {
        private final QRDataListener listener;

        public Builder(Context context, SurfaceView surfaceView, QRDataListener listener) {
            this.listener = listener;
        }

        /**
         * Facing, autofocus and size are accepted and ignored, as no camera is opened.
         */
        public Builder a(int facing) {
            return this;
        }

        public Builder a(boolean autofocus) {
            return this;
        }

        public Builder b(int height) {
            return this;
        }

        public Builder c(int width) {
            return this;
        }

        public QREader a() {
            return new QREader(listener);
        }
    }
}
