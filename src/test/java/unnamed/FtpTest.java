/*
 * Starts an embedded Apache FtpServer on a loopback port before each test, with one writable user
 * whose home is a temp directory, and drives the project's FTPClient against it. An upload through
 * FtpOutputStream must download back byte for byte. A missing file and a bad login must raise
 * ProtocolReplyException with FTP codes 550 and 530. A hand-made multi-line greeting from a fake
 * server must be read whole, so the login sees the later 421.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FtpTest {
    @TempDir
    Path home;

    private FtpServer server;
    private int port;

    @BeforeEach
    void startServer() throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 lets the system pick a free port. The real port is read back after start.
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName("alice");
        user.setPassword("secret");
        user.setHomeDirectory(home.toString());
        // WritePermission lets the user upload into the home directory.
        user.setAuthorities(List.of(new WritePermission()));
        users.save(user);
        factory.setUserManager(users);
        server = factory.createServer();
        server.start();
        // The bound port is known only once the server has started, so this read must come after
        // start().
        port = ((DefaultFtpServer) server).getListener("default").getPort();
    }

    @AfterEach
    void stopServer() {
        // Stopping after each test frees the port before the next test starts a new server.
        server.stop();
    }

    @Test
    void bytesWrittenThroughFtpOutputStreamComeBack() throws Exception {
        FTPClient client = new FTPClient("127.0.0.1", port);
        client.login("alice", "secret");
        byte[] data = "encrypted bytes of the store".getBytes();
        OutputStream out = new FtpOutputStream(new RemoteFile(client, "store.dat"));
        out.write(data);
        // The file is checked only after close, so the test expects the upload to be complete once
        // the stream is closed.
        out.close();
        assertArrayEquals(data, client.get("store.dat"));
        ProtocolReplyException missing = assertThrows(ProtocolReplyException.class,
                () -> client.get("absent.dat"));
        // 550 is FTP's reply for an unavailable file, and the exception must carry it as an int.
        assertEquals(550, missing.getReplyCode());
        client.quit();
    }

    @Test
    void refusedLoginCarriesTheReplyCode() throws Exception {
        FTPClient client = new FTPClient("127.0.0.1", port);
        ProtocolReplyException refused = assertThrows(ProtocolReplyException.class,
                () -> client.login("alice", "wrong"));
        // 530 is FTP's "not logged in" reply to the wrong password.
        assertEquals(530, refused.getReplyCode());
        // A code that is not numeric, such as "5x0", yields -1 instead of an exception.
        assertEquals(-1, new ProtocolReplyException("text", "5x0").getReplyCode());
    }

    @Test
    void multiLineReplyIsReadWhole() throws Exception {
        // Backlog 1 on the loopback address only, because the fake serves a single client.
        try (ServerSocket fake = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            Thread peer = new Thread(() -> {
                try (Socket socket = fake.accept()) {
                    OutputStream out = socket.getOutputStream();
                    // The greeting has two 220- continuation lines before "220 ready". A client
                    // that stopped at the first line would take "220-second line" as its login
                    // reply and never see 421.
                    out.write("220-Welcome\r\n220-second line\r\n220 ready\r\n".getBytes());
                    // Waits for the client's first command before answering. The bytes read are
                    // not checked.
                    socket.getInputStream().read(new byte[64]);
                    // 421 answers the login, so the client must throw with that code.
                    out.write("421 closing\r\n".getBytes());
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            peer.start();
            FTPClient client = new FTPClient("127.0.0.1", fake.getLocalPort());
            ProtocolReplyException closing = assertThrows(ProtocolReplyException.class,
                    () -> client.login("bob", "pw"));
            assertEquals(421, closing.getReplyCode());
            // Joins the peer thread so it finishes before the try block closes the server socket.
            peer.join();
        }
    }
}
