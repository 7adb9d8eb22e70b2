/*
 * Reads everything the content resolver returns for a Uri into memory, then encodes it with
 * NO_WRAP as a single line of base64. Each getInstance call builds a new object that holds the
 * application context.
 */
package ae.gov.jalbenex.infrastructure;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a picture into the base64 text the attachments are sent as.
 */
public class ImageProcessor {

    private final Context context;

    private ImageProcessor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageProcessor getInstance(Context context) {
        return new ImageProcessor(context);
    }

    public String getBase64String(Uri pictureUri) {
        try (InputStream input = context.getContentResolver().openInputStream(pictureUri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Copies up to 8192 bytes at a time until read returns -1 at the end of the stream.
            while ((read = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }
}
