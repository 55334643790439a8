/*
 * The live-room chat WebSocket of the app's backend stand-in (test code, not part of the app):
 * a minimal WebSocket server on 127.0.0.1 for ws://127.0.0.1:<port>/websocket/live/<liveId>.
 * It answers the client's "heart" with "heart", and StubServer pushes the room's messages
 * (messageType wow/view/viewer/comment/status, as LiveSocketObject reads them) to every open
 * socket of that room. Text frames only, no extensions.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class LiveSocketServer {
    private final ServerSocket serverSocket;
    /** Open sockets by live room id. */
    private final Map<String, List<Socket>> rooms = new ConcurrentHashMap<>();
    /** Text frames the clients sent, oldest first (for tests). */
    final List<String> received = new CopyOnWriteArrayList<>();

    LiveSocketServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "stub-live-socket");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    void stop() {
        try {
            serverSocket.close();
            for (List<Socket> sockets : rooms.values()) {
                for (Socket socket : sockets) {
                    socket.close();
                }
            }
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    /** Sends one text frame to every open socket of the room. */
    void broadcast(String liveId, String text) {
        for (Socket socket : rooms.getOrDefault(liveId, new ArrayList<>())) {
            try {
                send(socket, 0x1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException closed) {
                rooms.get(liveId).remove(socket);
            }
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread reader = new Thread(() -> serve(socket), "stub-live-socket-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        String liveId = null;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String requestLine = readLine(in);
            String key = null;
            // Only Sec-WebSocket-Key is read here; the Upgrade, Connection and
            // Sec-WebSocket-Version headers, which RFC 6455 has a server check before it answers
            // 101, are not looked at.
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String path = requestLine.split(" ")[1];
            liveId = path.substring(path.lastIndexOf('/') + 1);
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            rooms.computeIfAbsent(liveId, k -> new CopyOnWriteArrayList<>()).add(socket);
            while (true) {
                int first = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                // An unmasked frame is accepted here, whereas RFC 6455 has a server close the
                // connection when a frame from a client is not masked.
                if ((second & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                // The FIN bit is not looked at, and continuation and binary frames fall through
                // unhandled, so a text message the client splits into fragments is not joined as
                // RFC 6455 has a receiver do; only its first fragment reaches received.
                int opcode = first & 0x0f;
                if (opcode == 0x8) {
                    send(socket, 0x8, payload);
                    break;
                } else if (opcode == 0x9) {
                    send(socket, 0xA, payload);
                } else if (opcode == 0x1) {
                    String text = new String(payload, StandardCharsets.UTF_8);
                    received.add(text);
                    if (text.equals("heart")) {
                        send(socket, 0x1, payload);
                    }
                }
            }
        } catch (IOException | NoSuchAlgorithmException | RuntimeException closed) {
            // the client went away
        } finally {
            if (liveId != null && rooms.containsKey(liveId)) {
                rooms.get(liveId).remove(socket);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static synchronized void send(Socket socket, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else if (payload.length < 65536) {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xff);
        } else {
            frame.write(127);
            for (int shift = 56; shift >= 0; shift -= 8) {
                frame.write((int) ((long) payload.length >> shift) & 0xff);
            }
        }
        frame.write(payload);
        OutputStream out = socket.getOutputStream();
        out.write(frame.toByteArray());
        out.flush();
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
