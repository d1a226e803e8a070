// Stand-in for the app's backend, which can't be had here: the market host's live K-line socket.
// A socket.io server (netty-socketio, which speaks the Socket.IO v2 / Engine.IO v3 of the app's
// io.socket 1.0.1 client) pushes, every two seconds for each subscription, the pair's current candle
// for the subscribed exchange and interval. The app reaches it at the same base URL as the HTTP routes
// (keji.host), so this class also owns that port: the first request line of each connection sends it
// to the socket.io server (/socket.io/) or to the HTTP server, and the bytes are piped through.
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.netty.channel.ChannelFuture;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

final class MarketSocket {
    private static final long PUSH_MS = 2000;

    private final ServerSocket front;
    private final SocketIOServer io;
    private final int ioPort;
    private final int httpPort;
    private final ScheduledExecutorService pushes = Executors.newSingleThreadScheduledExecutor(MarketSocket::daemon);
    private final Map<UUID, ScheduledFuture<?>> subscriptions = new ConcurrentHashMap<>();

    /** Listens on port (0 = any free port) for both; live answers a subscription {currencyPair, type, exchange} with a candle, or null. */
    MarketSocket(int port, int httpPort, Function<JsonObject, JsonObject> live) throws IOException {
        this.httpPort = httpPort;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(0);
        io = new SocketIOServer(config);
        ObjectMapper json = new ObjectMapper();
        io.addEventListener("subscribeKline", String.class, (client, subscription, ack) -> {
            JsonObject s = JsonParser.parseString(subscription).getAsJsonObject();
            stopPushes(client.getSessionId());
            subscriptions.put(client.getSessionId(), pushes.scheduleAtFixedRate(() -> {
                JsonObject candle = live.apply(s);
                try {
                    if (candle != null) client.sendEvent("subscribeKline", json.readTree(candle.toString()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }, PUSH_MS / 2, PUSH_MS, TimeUnit.MILLISECONDS));
        });
        io.addEventListener("unsubscribe", Object.class, (client, data, ack) -> stopPushes(client.getSessionId()));
        io.addDisconnectListener(client -> stopPushes(client.getSessionId()));
        ChannelFuture bound = (ChannelFuture) io.startAsync().syncUninterruptibly();
        ioPort = ((InetSocketAddress) bound.channel().localAddress()).getPort();
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::accept).start();
    }

    int port() {
        return front.getLocalPort();
    }

    void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
        pushes.shutdownNow();
        io.stop();
    }

    private void stopPushes(UUID client) {
        ScheduledFuture<?> f = subscriptions.remove(client);
        if (f != null) f.cancel(false);
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "market-socket");
        t.setDaemon(true);
        return t;
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket in = front.accept();
                daemon(() -> route(in)).start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** Reads the request line, then pipes the connection both ways to the server it names. */
    private void route(Socket in) {
        try (in) {
            InputStream from = in.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            do {
                b = from.read();
                if (b >= 0) line.write(b);
            } while (b >= 0 && b != '\n');
            boolean socketIo = line.toString(StandardCharsets.ISO_8859_1).contains(" /socket.io/");
            try (Socket out = new Socket(InetAddress.getByName("127.0.0.1"), socketIo ? ioPort : httpPort)) {
                out.getOutputStream().write(line.toByteArray());
                daemon(() -> pipe(from, out)).start();
                pipe(out.getInputStream(), in);
            }
        } catch (IOException e) {
            // the app or the server closed the connection
        }
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }
}
