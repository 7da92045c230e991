/*
 * Stand-in for the VinoHobby app's back-end server (NetWorkApi.baseUrl), which can't be had here.
 * It listens on 127.0.0.1, answers every path NetWorkApi calls (see Api) with the replies the app
 * parses, keeps its state in memory seeded from stubs/server/data.json, and serves the seeded
 * images (stubs/server/images) and the uploads over GET at the paths it hands out.
 *
 * Start alone: javac -d target/server $(find stubs/server -name '*.java') && java -cp target/server vinoserver.VinoServer 0
 */
package vinoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Binds an HttpServer to the loopback address on the given port, where 0 picks a free port that
 * port() reports, and runs it on daemon worker threads. Every request goes through handle. Paths
 * not ending in .do are served from Api.file. For .do paths, query, urlencoded or multipart fields
 * are collected into params and uploads, passed to Api.call, and the returned map is written back
 * as JSON.
 */
public class VinoServer {

    /** The folder of the data file and the images, relative to the project root. */
    static final Path DIR = Paths.get("stubs", "server");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;

    private VinoServer(int port) throws IOException {
        api = new Api(DIR);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "vino-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static VinoServer start(int port) throws IOException {
        return new VinoServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code sent to phone, or null. */
    public String sms(String phone) {
        return api.sms.get(phone);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        VinoServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (!path.endsWith(".do")) {
                Api.Stored f = api.file(path.substring(1));
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.type, f.bytes);
                }
                return;
            }
            Map<String, String> params = new HashMap<>();
            List<Api.Upload> files = new ArrayList<>();
            form(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""), params, files);
            } else {
                form(new String(body, StandardCharsets.UTF_8), params);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Map<String, Object> reply = api.call(path, params, files, "http://" + host + "/");
            int status = reply == null ? 404 : 200;
            if (reply == null) {
                reply = Api.fail("接口不存在");
            }
            send(ex, status, "application/json;charset=UTF-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8",
                    Json.write(Api.fail("服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads application/x-www-form-urlencoded text (a body or a query) into params. */
    private static void form(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Reads a multipart/form-data body: parts with a filename become uploads, the rest params. */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, List<Api.Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - headEnd - 4)];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename != null) {
                files.add(new Api.Upload(filename, data));
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    /**
     * Only quoted name and filename values are found, preceded by a space or semicolon.
     * Content-Disposition parameters may also be unquoted tokens, and a part whose name and
     * filename are both missed this way adds nothing.
     */
    private static String attribute(String head, String attr) {
        int k = head.indexOf(" " + attr + "=\"");
        if (k < 0) {
            k = head.indexOf(";" + attr + "=\"");
        }
        if (k < 0) {
            return null;
        }
        int from = k + attr.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
