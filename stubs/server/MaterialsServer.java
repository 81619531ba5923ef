// Stand-in: the app's materials server (material lists and their files) at its fixed hosts, on this machine; see README.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the servers that the app reaches at its fixed https hosts and that can't be had:
 * the materials lists (".../BoxSnap/getGroupXxx", answered from data/lists/getGroupXxx.json), the
 * files those lists name ("/files/...", from data/files), the cut-out segmentation service
 * (".../getSegment") and the AI processing service ("/ai/..."), both in {@link ImageServices}.
 * Every host is served alike, on https 127.0.0.1:443 with the key of javax.net.ssl.keyStore; the
 * hosts file given by jdk.net.hosts.file points the app's host names here (tools/server-keys.sh
 * makes both). The app's encrypted "data" fields are not read.
 */
public final class MaterialsServer {
    static final File DATA = new File("stubs/server/data");
    private static boolean started;

    /**
     * Starts the server once; when port 443 is already bound by an instance started earlier (in
     * another Robolectric sandbox of this JVM, or another run), that one answers. Without the key
     * (the JVM was started without the setting) it does not start and the app finds no server.
     */
    public static synchronized void start() {
        if (started) return;
        started = true;
        if (System.getProperty("javax.net.ssl.keyStore") == null) {
            System.out.println("materials server: not started, no javax.net.ssl.keyStore given (see tools/server-keys.sh)");
            return;
        }
        try {
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            server.createContext("/", MaterialsServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "materials-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        } catch (BindException e) {
            System.out.println("materials server: 127.0.0.1:443 not bound (" + e.getMessage() + "), an instance started earlier answers if there is one");
        } catch (Exception e) {
            throw new IllegalStateException("materials server: " + e, e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword", "").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        // the first provider's TLS (under Robolectric Conscrypt's: the JDK's own fails beside it)
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String name = path.substring(path.lastIndexOf('/') + 1);
            File list = new File(DATA, "lists/" + name + ".json");
            if (path.contains("..")) {
                reply(exchange, 404, "text/plain", new byte[0]);
            } else if (path.startsWith("/files/")) {
                File file = new File(DATA, path.substring(1));
                boolean found = file.isFile();
                reply(exchange, found ? 200 : 404, path.endsWith(".png") ? "image/png" : "application/octet-stream",
                        found ? Files.readAllBytes(file.toPath()) : new byte[0]);
            } else if (name.equals("getSegment")) {
                reply(exchange, 200, "application/json", ImageServices.segment(form(body)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/ai/")) {
                ImageServices.ai(exchange, name, query(exchange.getRequestURI().getRawQuery()), body);
            } else if (list.isFile()) {
                reply(exchange, 200, "application/json", list(list).getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A list file holds {"status":N,"wrap":W,"data":[...]}. With wrap "base64" data goes out as
     * five characters and the Base64 of the array, as the parsers of the status-200 lists read it;
     * without, as the array itself.
     */
    static String list(File file) throws IOException {
        JSONObject list = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        Object data = list.get("data");
        if ("base64".equals(list.remove("wrap"))) {
            String array = JSON.toJSONString(data);
            data = "mats1" + Base64.getEncoder().encodeToString(array.getBytes(StandardCharsets.UTF_8));
        }
        list.put("data", data);
        return list.toJSONString();
    }

    static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The fields of a form-urlencoded body. */
    static Map<String, String> form(byte[] body) {
        return query(new String(body, StandardCharsets.US_ASCII));
    }

    static Map<String, String> query(String query) {
        Map<String, String> fields = new HashMap<>();
        if (query == null) return fields;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
