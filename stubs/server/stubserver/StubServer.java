/*
 * Stand-in for the servers that the app names (http://gallery.example, https://popups.example,
 * https://dl.dropboxusercontent.com): one small server over a folder, by default stubs/www, or the
 * folder in the system property stub.root. The JVM reaches it through
 * -Djdk.net.hosts.file=stubs/hosts, which points those names at this machine.
 *  - .../listCat.php lists the folders beside it as links whose text is the folder name;
 *    .../listCat.php?cat=X lists the images of folder X that have a web-thumbs/<name>-thumb.<ext>.
 *  - any other .php answers with the .json file of the same name.
 *  - anything else is the file itself; what is missing is a 404.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** Starts the server on ports 80 and 443, once per JVM. */
    public static synchronized void start() throws Exception {
        if (System.getProperty("stub.started") != null) {
            return;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(80), 0);
        http.createContext("/", StubServer::handle);
        http.start();

        String keystore = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StubServer::handle);
        https.start();
        System.setProperty("stub.started", "true");
    }

    static Path root() {
        return Paths.get(System.getProperty("stub.root", "stubs/www"));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            String query = exchange.getRequestURI().getQuery();
            Path file = root().resolve(path.substring(1)).normalize();
            if (!file.startsWith(root().normalize())) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else if (file.getFileName() != null && file.getFileName().toString().equals("listCat.php")) {
                Path folder = file.getParent();
                String cat = query != null && query.startsWith("cat=") ? query.substring(4) : null;
                String html = cat == null ? links(folder, true) : links(folder.resolve(cat), false);
                send(exchange, html == null ? 404 : 200, "text/html; charset=utf-8",
                        html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8));
            } else {
                if (path.endsWith(".php")) {
                    file = file.resolveSibling(file.getFileName().toString().replaceAll("\\.php$", ".json"));
                }
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, contentType(file.toString()), Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The folders (folders true) or thumbnailed images of a folder as links; null if it is none. */
    private static String links(Path folder, boolean folders) throws IOException {
        if (!Files.isDirectory(folder)) {
            return null;
        }
        try (Stream<Path> entries = Files.list(folder)) {
            return entries.filter(p -> folders ? Files.isDirectory(p) : hasThumb(p))
                    .map(p -> p.getFileName().toString())
                    .sorted()
                    .map(name -> "<a href=\"" + name + "\">" + name + "</a>\n")
                    .collect(Collectors.joining("", "<html><body>\n", "</body></html>\n"));
        }
    }

    private static boolean hasThumb(Path image) {
        String name = image.getFileName().toString();
        int dot = name.lastIndexOf('.');
        return Files.isRegularFile(image) && dot > 0 && Files.isRegularFile(image.resolveSibling(
                "web-thumbs/" + name.substring(0, dot) + "-thumb" + name.substring(dot)));
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) {
            return "application/json";
        }
        return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
