// Part of the stand-in for the app's server (see AppServer): the port the JVM's proxy settings name. Plain requests
// (absolute form, "GET http://host/path HTTP/1.1") are passed through to AppServer's HTTP server. An HTTPS request
// comes as "CONNECT host:443": for a host it does not serve, the front closes the connection; else it answers 200,
// speaks TLS on the tunnel as the host, with a self-signed certificate made at start for the HTTPS hosts it serves
// (tlsKeyStore()), and passes the decrypted requests through the same way. Like the proxy settings that lead the
// JVM's requests here, the JVM is told to trust that certificate: the front names its key store as the JVM's trust
// store (javax.net.ssl.trustStore), which HTTP clients made after the start read.
package appserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class ProxyFront {

    /** The hosts that the app reaches over HTTPS and the stand-in serves. */
    static final String[] TLS_HOSTS = {"www.sms-host.example", "app-host.example", "www.edu-update.example"};
    static final String TLS_PASSWORD = "appserver";

    private final ServerSocket socket;
    private final int innerPort;
    private File keyStore;
    private SSLContext tls;

    ProxyFront(int port, int innerPort) throws IOException {
        this.innerPort = innerPort;
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.setProperty("javax.net.ssl.trustStore", tlsKeyStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", TLS_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        Thread accepting = new Thread(this::accept, "appserver-front");
        accepting.setDaemon(true);
        accepting.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() throws IOException {
        socket.close();
    }

    /** The PKCS12 key store (password TLS_PASSWORD) with the certificate for TLS_HOSTS. */
    synchronized File tlsKeyStore() {
        if (keyStore == null) {
            try {
                // One certificate per JVM: every server started in it (one per Robolectric sandbox) shares it, so the
                // trust store that the clients were made with stays the right one.
                String made = System.getProperty("appserver.tlsKeyStore");
                File file = made == null ? null : new File(made);
                if (file == null) {
                    file = File.createTempFile("appserver-tls", ".p12");
                    file.delete();
                    file.deleteOnExit();
                    StringBuilder names = new StringBuilder("SAN=");
                    for (String host : TLS_HOSTS) {
                        names.append(names.length() > 4 ? "," : "").append("dns:").append(host);
                    }
                    Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                            "-genkeypair", "-alias", "appserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                            "-dname", "CN=" + TLS_HOSTS[0], "-ext", names.toString(), "-storetype", "PKCS12",
                            "-keystore", file.getPath(), "-storepass", TLS_PASSWORD, "-keypass", TLS_PASSWORD)
                            .redirectErrorStream(true).start();
                    if (keytool.waitFor() != 0 || !file.isFile()) {
                        throw new IllegalStateException("keytool failed");
                    }
                    System.setProperty("appserver.tlsKeyStore", file.getPath());
                }
                KeyStore store = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(file)) {
                    store.load(in, TLS_PASSWORD.toCharArray());
                }
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(store, TLS_PASSWORD.toCharArray());
                tls = SSLContext.getInstance("TLS");
                tls.init(keys.getKeyManagers(), null, null);
                keyStore = file;
            } catch (IOException | InterruptedException | GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return keyStore;
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread serving = new Thread(() -> serve(client), "appserver-connection");
                serving.setDaemon(true);
                serving.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            String first = readLine(in);
            if (first.startsWith("CONNECT ")) {
                String host = first.split(" ")[1].replaceFirst(":\\d+$", "");
                if (!Arrays.asList(TLS_HOSTS).contains(host)) {
                    client.close();
                    return;
                }
                Socket inner = new Socket("127.0.0.1", innerPort);
                while (!readLine(in).isEmpty()) {
                    // the CONNECT request's headers
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                SSLSocket tunnel = (SSLSocket) tls.getSocketFactory().createSocket(client, host, client.getPort(), true);
                tunnel.setUseClientMode(false);
                relay(tunnel.getInputStream(), inner.getOutputStream(), inner);
                relay(inner.getInputStream(), tunnel.getOutputStream(), tunnel);
            } else {
                Socket inner = new Socket("127.0.0.1", innerPort);
                inner.getOutputStream().write((first + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                relay(in, inner.getOutputStream(), inner);
                relay(inner.getInputStream(), client.getOutputStream(), client);
            }
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Copies from in to out on a thread of its own; at the end of in, ends to's output. */
    private static void relay(InputStream in, OutputStream out, Socket to) {
        Thread copying = new Thread(() -> {
            byte[] buffer = new byte[8192];
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    out.flush();
                }
            } catch (IOException ignored) {
                // the other side closed
            }
            try {
                to.close();
            } catch (IOException ignored) {
                // already closed
            }
        }, "appserver-relay");
        copying.setDaemon(true);
        copying.start();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
