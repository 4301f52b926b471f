// Stand-in for QREader's QRDataListener (github.nisrulz:qreader is not served): a(data) is onDetected.
package github.nisrulz.qreader;

public interface QRDataListener {
    void a(String data);
}
