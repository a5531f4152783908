package testing;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

/**
 * Stand-in for the card clearing provider's https host (the card form's session address), on
 * 127.0.0.1 with a certificate of its own (testing/card-provider.p12): it takes the filled card
 * template that the app posts, keeps it for the test, and answers the card's token
 * (transaction.payment_method.token, made from the card's number) as the provider's callers
 * expect; a template without a number is refused. While it runs, the JVM's https clients trust its
 * certificate; close puts the former ones back.
 */
public final class CardProviderStandIn implements AutoCloseable {

    public final Queue<JSONObject> cards = new ConcurrentLinkedQueue<>();
    private final HttpsServer server;
    private final SSLSocketFactory formerFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    public CardProviderStandIn() throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = CardProviderStandIn.class.getResourceAsStream("/testing/card-provider.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, null);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trustManagers.getTrustManagers(), null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/", exchange -> {
            try {
                JSONObject card = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String number = card.optString("number");
                if (number.length() < 4) {
                    exchange.sendResponseHeaders(422, -1);
                    return;
                }
                cards.add(card);
                byte[] answer = new JSONObject().put("transaction", new JSONObject().put("payment_method",
                        new JSONObject().put("token", "tok-" + number.substring(number.length() - 4))))
                        .toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
            } catch (Exception e) {
                exchange.sendResponseHeaders(400, -1);
            } finally {
                exchange.close();
            }
        });
        server.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
    }

    /** The provider's host as its session address names it. */
    public String host() {
        return "127.0.0.1";
    }

    /** The session address: https on this host, followed by path. */
    public String url(String path) {
        return "https://" + host() + ":" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(formerFactory);
    }
}
