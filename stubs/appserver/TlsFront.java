// Part of the stand-in for the app's server (see AppServer): the port that the JVM's proxy settings name. A plain
// HTTP request is passed on as it is to the server behind. An HTTPS request arrives as "CONNECT host:443"; it is
// answered "200 Connection established" and its TLS ends here, with a certificate for the app's HTTPS host made at
// start by the JDK's keytool and signed by itself; the decrypted requests are passed on like plain ones. The JVM
// trusts that certificate through javax.net.ssl.trustStore, which is pointed at a trust store holding it unless
// it is set already.
package appserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class TlsFront {

    /** The hosts the app asks over HTTPS. */
    static final String[] TLS_HOSTS = {"www.edu-update.example"};
    private static final String PASSWORD = "appserver";

    private final ServerSocket socket;
    private final int backPort;
    private final SSLContext tls;

    TlsFront(int port, int backPort) throws IOException {
        this.backPort = backPort;
        this.tls = tlsContext();
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::accept, "appserver-front");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    /** A key store with a self-signed certificate for TLS_HOSTS, and the trust store holding it. */
    private static SSLContext tlsContext() throws IOException {
        File dir = Files.createTempDirectory("appserver-tls").toFile();
        File keys = new File(dir, "server.p12");
        File cert = new File(dir, "server.pem");
        File trust = new File(dir, "trust.p12");
        StringBuilder names = new StringBuilder();
        for (String host : TLS_HOSTS) {
            names.append(names.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
        }
        keytool("-genkeypair", "-alias", "appserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + TLS_HOSTS[0], "-ext", names.toString(), "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", "appserver", "-keystore", keys.getPath(), "-storepass", PASSWORD,
                "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "appserver", "-file", cert.getPath(), "-storetype", "PKCS12",
                "-keystore", trust.getPath(), "-storepass", PASSWORD);
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", trust.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        }
        try (InputStream in = new FileInputStream(keys)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, PASSWORD.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(store, PASSWORD.toCharArray());
            // The first provider's (under Robolectric: Conscrypt, whose EC parameters the JDK's own TLS cannot
            // start with)
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static void keytool(String... args) throws IOException {
        String[] command = new String[args.length + 1];
        command[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread serve = new Thread(() -> serve(client), "appserver-front-connection");
                serve.setDaemon(true);
                serve.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            String head0 = new String(head, StandardCharsets.ISO_8859_1);
            if (head0.startsWith("CONNECT ")) {
                String target = head0.substring("CONNECT ".length(), head0.indexOf(' ', "CONNECT ".length()));
                System.out.println("[appserver] CONNECT " + target + " (TLS ends here)");
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client,
                        target.replaceFirst(":\\d+$", ""), client.getPort(), true);
                secure.setUseClientMode(false);
                relay(secure, secure.getInputStream(), new byte[0]);
            } else {
                relay(client, in, head);
            }
        } catch (IOException e) {
            System.out.println("[appserver] front: " + e);
            close(client);
        }
    }

    /** Passes the client's bytes (those already read first) to the server behind and its answers back. */
    private void relay(Socket client, InputStream in, byte[] already) throws IOException {
        Socket back = new Socket(InetAddress.getByName("127.0.0.1"), backPort);
        back.getOutputStream().write(already);
        Thread answers = new Thread(() -> {
            try {
                copy(back.getInputStream(), client.getOutputStream());
            } catch (IOException ignored) {
                // one side closed
            }
            close(client);
            close(back);
        }, "appserver-front-answers");
        answers.setDaemon(true);
        answers.start();
        try {
            copy(in, back.getOutputStream());
            back.shutdownOutput();
        } catch (IOException e) {
            close(back);
        }
    }

    /** The bytes up to and including the blank line that ends the request head. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        int b;
        while (matched < 4 && (b = in.read()) != -1) {
            head.write(b);
            matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            out.flush();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }
}
