// Stand-in for the app's backend (com.fenronia.feng): a minimal multipart/form-data reader.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/** Reads the parts of a multipart body: text fields into the params, the first file part's bytes. */
final class Multipart {

    private Multipart() {
    }

    static void fields(byte[] body, String contentType, Map<String, String> into) {
        walk(body, contentType, into);
    }

    /** The bytes of the first part that carries a filename or a non-text Content-Type, or null. */
    static byte[] file(byte[] body, String contentType) {
        return walk(body, contentType, null);
    }

    private static byte[] walk(byte[] body, String contentType, Map<String, String> into) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return null;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            byte[] part = Arrays.copyOfRange(body, start, next);
            int headEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (headEnd >= 0) {
                String head = new String(part, 0, headEnd, StandardCharsets.UTF_8);
                int dataEnd = part.length;
                if (dataEnd >= 2 && part[dataEnd - 2] == '\r' && part[dataEnd - 1] == '\n') dataEnd -= 2;
                byte[] data = Arrays.copyOfRange(part, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                String lower = head.toLowerCase();
                boolean isFile = lower.contains("filename=")
                        || (lower.contains("content-type:") && !lower.contains("content-type: text/plain"));
                if (isFile) {
                    if (into == null) return data;
                } else if (into != null) {
                    String name = attr(head, "name");
                    if (name != null) into.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        return null;
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 2;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
