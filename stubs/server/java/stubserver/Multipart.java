// Stand-in for the app's backend (com.fenronia.feng): a minimal multipart/form-data reader.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Pattern;

/** Reads the parts of a multipart body into the params: text as UTF-8, a file's bytes as ISO-8859-1. */
final class Multipart {

    private Multipart() {
    }

    static void fields(byte[] body, String contentType, Map<String, String> into) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue; // before the first part, and the closing "--"
            String head = part.substring(0, headEnd);
            String name = head.substring(head.indexOf("name=\"") + 6);
            String data = part.substring(headEnd + 4, part.length() - 2);
            into.put(name.substring(0, name.indexOf('"')),
                    head.contains("filename=") ? data : new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
