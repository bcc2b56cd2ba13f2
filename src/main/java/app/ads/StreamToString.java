/*
 * Reads a whole input stream as text in the platform default charset, line by line, ending every
 * line with '\n', so "a\r\nb" yields "a\nb\n". The stream is closed on every path.
 */
package app.ads;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

public class StreamToString {
    public static final String TAG = "k";

    public final String readStream(InputStream inputStream) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        IOException failure = null;
        try {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
                sb.append('\n');
            }
        } catch (IOException e) {
            // A read error is held until the stream is closed, then rethrown unchecked. Close
            // errors are only printed and never replace the read error.
            failure = e;
        } catch (Throwable th) {
            // Any other throwable closes the stream first and then propagates unchanged.
            try {
                inputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            throw th;
        }
        try {
            inputStream.close();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        if (failure != null)
            throw new UncheckedIOException(failure);
        return sb.toString();
    }
}
