// Stand-in for QREader's QRDataListener (library not served): receives each decoded QR text.
package github.nisrulz.qreader;

public interface QRDataListener {

    void onDetected(String data);
}
