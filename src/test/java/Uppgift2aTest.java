/*
 * Tests a Swing window class by finding its components and checking its text area after pages
 * load. A loopback server, started once for the class, answers every request from SIDOR. The HTTP
 * proxy properties send plain HTTP requests to that server, so the tests need no real network.
 * Each test gets a new window and disposes of it afterwards.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.*;
import java.net.*;
import java.util.Map;
import javax.swing.*;
import org.junit.*;

public class Uppgift2aTest {

    // Sidorna som testets server svarar med, efter adressen i förfrågan; övriga svarar 404.
    static final Map<String, String> SIDOR = Map.of(
            "http://www.dsv.su.se", "startsidan", "http://a.se/enter", "sida ett", "http://b.se/search", "sida tva");

    private Uppgift2a up;

    @BeforeClass
    public static void startaServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back for the proxy property
        // below.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (true) try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                String adress = in.readLine().split(" ")[1];
                // Drains the headers up to the blank line before replying.
                while (!in.readLine().isEmpty()) { }
                String sida = SIDOR.get(adress);
                s.getOutputStream().write((sida == null ? "HTTP/1.0 404 Not Found\r\n\r\n"
                        : "HTTP/1.0 200 OK\r\n\r\n" + sida).getBytes("UTF-8"));
            } catch (IOException ex) { }
        });
        // As a daemon, the endless accept loop does not keep the JVM alive after the tests.
        t.setDaemon(true);
        t.start();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + server.getLocalPort());
    }

    @Before
    public void skapa() { up = new Uppgift2a(); }

    @After
    public void stang() { up.dispose(); }

    /**
     * Searches depth-first: each child is matched or searched before its next sibling, and the
     * result is null if nothing matches.
     */
    static <T> T hitta(Container c, Class<T> typ) {
        for (Component k : c.getComponents()) {
            if (typ.isInstance(k)) return typ.cast(k);
            T t = k instanceof Container ? hitta((Container) k, typ) : null;
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void startsidanVisas() {
        assertEquals("startsidan\n", hitta(up, JTextArea.class).getText());
    }

    @Test
    public void adressenIFaltetLaddasMedEnterOchSearch() {
        JTextField field = hitta(up, JTextField.class);
        field.setText("http://a.se/enter");
        // Fires the field's action listeners as Enter would.
        field.postActionEvent();
        assertEquals("sida ett\n", hitta(up, JTextArea.class).getText());
        field.setText("http://b.se/search");
        hitta(up, JButton.class).doClick();
        assertEquals("sida tva\n", hitta(up, JTextArea.class).getText());
    }

    @Test
    public void misslyckadLaddningSkriverFelOchTommerYtan() {
        ByteArrayOutputStream fel = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Autoflush makes each println visible in the buffer at once.
        System.setErr(new PrintStream(fel, true));
        try {
            // Covers a malformed address and one the server answers with 404.
            for (String adress : new String[] {"ingen adress", "http://a.se/saknas"}) {
                // Clears the buffer so each check sees only this attempt's output.
                fel.reset();
                JTextField field = hitta(up, JTextField.class);
                field.setText(adress);
                field.postActionEvent();
                assertEquals("", hitta(up, JTextArea.class).getText());
                assertTrue(adress, fel.toString().startsWith("Error: "));
            }
        } finally {
            System.setErr(err);
        }
    }
}
