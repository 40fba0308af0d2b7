// Stands in for the app's backend (https://api.backend.example/api/ and https://cloud.service.example/api/),
// which can't be had: a small working HTTPS server on this machine that answers every path the app calls.
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The backend stand-in: one HTTPS server for both host names (routed by path, the Host header is
 * not read). {@code /api/<path>} answers the app's requests from {@link Api}; {@code /files/<name>}
 * serves the pictures, contract PDFs and web pages the data points to, made on the fly by
 * {@link Content}. System properties: {@code backend.address} (127.0.0.1), {@code backend.port} (443), {@code backend.data}
 * (stubs/backend/data.json), {@code backend.keystore} (target/backend.p12, PKCS12, password changeit).
 */
public final class Backend {

    private static Api api;

    private Backend() {
    }

    /** Serves until the process is killed. */
    public static void main(String[] args) throws Exception {
        start();
    }

    /**
     * Starts the server once per JVM, in a process of its own (a plain JVM: a test JVM may carry a
     * TLS provider that the JDK's server side can't work with). A server already listening is used
     * as it is. The process's log is passed on, and the SMS codes in it are kept for
     * {@link #lastCode}. The flag is the JVM-wide system property {@code backend.started}, so
     * several class loaders share it.
     */
    public static synchronized void ensureStarted() {
        if (System.getProperty("backend.started") != null) {
            return;
        }
        String address = System.getProperty("backend.address", "127.0.0.1");
        int port = Integer.parseInt(System.getProperty("backend.port", "443"));
        try {
            if (!listening(address, port)) {
                List<String> command = new ArrayList<>(Arrays.asList(
                        Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                        "-cp", System.getProperty("java.class.path")));
                for (String name : new String[]{"backend.address", "backend.port", "backend.data", "backend.keystore"}) {
                    if (System.getProperty(name) != null) {
                        command.add("-D" + name + "=" + System.getProperty(name));
                    }
                }
                command.add(Backend.class.getName());
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
                Thread log = new Thread(() -> passLog(process.getInputStream()), "backend-log");
                log.setDaemon(true);
                log.start();
                for (int i = 0; i < 300 && !listening(address, port); i++) {
                    Thread.sleep(50);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend could not start", e);
        }
        System.setProperty("backend.started", "true");
    }

    private static boolean listening(String address, int port) {
        try (Socket socket = new Socket(address, port)) {
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private static void passLog(InputStream in) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                System.out.println(line);
                Matcher sms = Pattern.compile("^SMS to (\\S+): (\\S+)$").matcher(line);
                if (sms.matches()) {
                    System.setProperty("backend.sms." + sms.group(1), sms.group(2));
                }
            }
        } catch (java.io.IOException e) {
            // the process has ended
        }
    }

    /** The last SMS code "sent" to this phone and not used yet, or null. */
    public static String lastCode(String phone) {
        return System.getProperty("backend.sms." + phone);
    }

    private static void start() throws Exception {
        String dataPath = System.getProperty("backend.data", "stubs/backend/data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(dataPath), StandardCharsets.UTF_8)) {
            api = new Api(new JsonParser().parse(reader).getAsJsonObject());
        }
        int port = Integer.parseInt(System.getProperty("backend.port", "443"));
        String address = System.getProperty("backend.address", "127.0.0.1");
        HttpsServer server = HttpsServer.create(new InetSocketAddress(address, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", Backend::handle);
        server.start();
        System.out.println("backend: serving https://" + address + ":" + port + "/ with " + dataPath);
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            int status = 200;
            String type;
            byte[] out;
            if (path.startsWith("/api/")) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JsonObject request = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
                JsonObject reply;
                synchronized (api) {
                    reply = api.call(path.substring(5), request);
                }
                System.out.println("backend: " + path + " " + text + " -> " + (reply == null ? "404" : reply.get("code")));
                if (reply == null) {
                    status = 404;
                    reply = Api.error("接口不存在");
                }
                type = "application/json; charset=utf-8";
                out = new GsonBuilder().disableHtmlEscaping().create().toJson(reply).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/files/")) {
                String name = path.substring(7);
                synchronized (api) {
                    out = Content.file(api, name);
                }
                type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf" : "text/html; charset=utf-8";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
                System.out.println("backend: " + path + " -> " + status);
            } else {
                status = 404;
                type = "text/plain";
                out = new byte[0];
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // the exchange is closed below
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
