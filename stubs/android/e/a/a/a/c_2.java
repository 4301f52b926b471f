// Adapter: e.a.a.a.c_2 is QRGen's QRCode (QRGen is not served); b(text) is from(text), a() is bitmap(): hands on
// to com.google.zxing.qrcode.QRCodeWriter, whose matrix becomes a 125 x 125 black-on-white bitmap.
package e.a.a.a;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public final class c_2 {
    private static final int SIZE = 125;
    private final String text;

    private c_2(String text) {
        this.text = text;
    }

    public static c_2 b(String text) {
        return new c_2(text);
    }

    public Bitmap a() {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        } catch (WriterException e) {
            // QRGen throws its own QRGenerationException; here the failure is an
            // IllegalArgumentException.
            throw new IllegalArgumentException("QR code not made for the text", e);
        }
        int width = matrix.getWidth(), height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
