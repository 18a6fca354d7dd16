/*
 * Runs the RS232C frame opened from the main window against a pseudo-terminal pair: one end is
 * chosen in the frame and the other is opened with jSerialComm as the machine. One test sends the
 * text area's program and compares the bytes the machine reads. It then receives twice, once with
 * nothing arriving and once with CR-padded line ends. The other test covers single opening, the
 * missing-port warning and the close handling. Each test shuts down through close, which also
 * resets the static flags.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import com.fazecast.jSerialComm.SerialPort;
import org.junit.Test;

/** RS232C IN / OUT from the main window; a socat pty pair stands in for the cable and the machine. */
public class RS232CTest {

    /**
     * The process id in the prefix keeps the /tmp link names of parallel runs apart; suffixes 0
     * and 1 name the two ends.
     */
    private static final String LINK = "/tmp/rs232ctest" + ProcessHandle.current().pid() + "_";

    @Test
    public void sendsTheProgramAndReceivesOneThroughASocatPair() throws Exception {
        // socat makes both ptys raw and without echo and links them at the two paths; its output
        // is discarded so a full pipe cannot stall it.
        Process socat = new ProcessBuilder("socat", "-d", "-d",
                "pty,raw,echo=0,link=" + LINK + "0", "pty,raw,echo=0,link=" + LINK + "1")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        SerialPort machine = null;
        CAM13 f = null;
        try {
            // The links exist only once socat is running, so neither end is opened before both are
            // there.
            waitFor(() -> new File(LINK + "0").exists() && new File(LINK + "1").exists());
            // the other end of the pair plays the NC machine
            machine = SerialPort.getCommPort(LINK + "1");
            // Semi-blocking reads return after at most 200 ms when nothing arrives, so the read
            // loop below keeps checking its deadline.
            machine.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 200, 0);
            assertTrue(machine.openPort());
            f = open();
            HighlightCursorTextArea in = Ui.field(f, "in");
            Ui.edt(() -> in.setText("O0001\nG00X1.0\nM30"));
            Ui.click(f.getContentPane(), "RS232C\"IN / OUT\"");
            RS232CJF rs = Ui.field(f, "rs232cJF");
            assertSame(in, rs.inin);
            setPort(rs, LINK + "0");
            JComboBox<String> timeout = Ui.field(rs, "timeoutCB");
            Ui.edt(() -> timeout.setSelectedItem("1"));

            // 送信: every block ends with the ISO EOB (LF), the last one too
            Ui.click(rs.getContentPane(), "送信");
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            byte[] b = new byte[256];
            long end = System.currentTimeMillis() + 5000;
            // Reads until the text ends with M30 and LF or 5 seconds pass; the exact comparison
            // after the loop then shows whatever did arrive.
            while (!got.toString(StandardCharsets.US_ASCII).endsWith("M30\n") && System.currentTimeMillis() < end) {
                int n = machine.readBytes(b, b.length);
                if (n > 0) {
                    got.write(b, 0, n);
                }
            }
            assertEquals("O0001\nG00X1.0\nM30\n", got.toString(StandardCharsets.US_ASCII));
            waitFor(() -> status(rs).startsWith("送信完了"));

            // 受信 with nothing arriving within the timeout: a warning, the text stays
            Ui.click(rs.getContentPane(), "受信");
            Window w = Ui.window("警告");
            assertNotNull(Ui.find(w, JLabel.class, "データを受信できませんでした。"));
            Ui.click(w, "OK");
            assertEquals("O0001\nG00X1.0\nM30", in.getText());

            // 受信: the machine's LF+CR+CR ends become the text area's lines and replace its text
            JComboBox<String> lineEnd = Ui.field(rs, "lineEndCB");
            // With LF+CR+CR each LF followed by two CRs is one line end, so M30 LF CR CR arrives
            // as M30 and one newline, while the leading % and its bare LF stay as they are.
            Ui.edt(() -> lineEnd.setSelectedItem("LF+CR+CR"));
            Ui.click(rs.getContentPane(), "受信");
            // The status must already read 受信中… before the machine writes, so the frame is waiting
            // when the bytes go out.
            assertEquals("受信中…", status(rs));
            byte[] prog = "%\nO0002\n\r\rG01X5.0F100\n\r\rM30\n\r\r".getBytes(StandardCharsets.US_ASCII);
            assertEquals(prog.length, machine.writeBytes(prog, prog.length));
            waitFor(() -> status(rs).startsWith("受信完了"));
            assertEquals("%\nO0002\nG01X5.0F100\nM30\n", in.getText());
            assertTrue(Ui.button(rs.getContentPane(), "送信").isEnabled());
        } finally {
            // Cleanup runs even after a failed assertion: the port is closed, windows and flags
            // are reset, and socat is stopped and awaited.
            if (machine != null) {
                machine.closePort();
            }
            close(f);
            socat.destroy();
            socat.waitFor();
        }
    }

    @Test
    public void opensOnceWarnsOnAMissingPortAndClosingClearsTheFlags() {
        CAM13 f = open();
        try {
            Ui.click(f.getContentPane(), "RS232C\"IN / OUT\"");
            RS232CJF rs = Ui.field(f, "rs232cJF");
            Ui.click(f.getContentPane(), "RS232C\"IN / OUT\"");
            assertSame(rs, Ui.field(f, "rs232cJF"));
            assertTrue(DIALOGCH.rs232cDIACH);

            // a port that does not exist: the frame's warning, and it stays usable
            setPort(rs, LINK + "none");
            JButton send = (JButton) Ui.button(rs.getContentPane(), "送信");
            Ui.later(send::doClick);
            Window w = Ui.window("警告");
            // The warning quotes the exact path chosen in portCB.
            assertNotNull(Ui.find(w, JLabel.class, "ポート「" + LINK + "none」を開けません。"));
            Ui.click(w, "OK");
            assertTrue(send.isEnabled());
            assertTrue(rs.isShowing());

            // HELP opens once; closing the frame closes the help and clears both flags
            Ui.click(rs.getContentPane(), "HELP");
            RS232CHelpJF help = rs.rs232cHJF;
            Ui.click(rs.getContentPane(), "HELP");
            assertSame(help, rs.rs232cHJF);
            assertTrue(help.isShowing());
            Ui.edt(() -> rs.dispatchEvent(new WindowEvent(rs, WindowEvent.WINDOW_CLOSING)));
            assertFalse(DIALOGCH.rs232cDIACH);
            assertFalse(DIALOGCH.rs232cHCH);
            assertFalse(help.isShowing());
            assertFalse(rs.isShowing());
        } finally {
            close(f);
        }
    }

    /**
     * Builds and shows a fresh main window and returns it through a one-element holder.
     */
    private static CAM13 open() {
        CAM13[] f = new CAM13[1];
        Ui.edt(() -> {
            f[0] = new CAM13();
            f[0].setVisible(true);
        });
        return f[0];
    }

    private static void setPort(RS232CJF rs, String path) {
        JComboBox<String> port = Ui.field(rs, "portCB");
        Ui.edt(() -> port.setSelectedItem(path));
    }

    /**
     * The label text leaves the lambda through a one-element array.
     */
    private static String status(RS232CJF rs) {
        String[] s = new String[1];
        Ui.edt(() -> s[0] = ((JLabel) Ui.field(rs, "statusL")).getText());
        return s[0];
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 seconds, then asserts the condition once more, so a
     * timeout fails the test.
     */
    private static void waitFor(BooleanSupplier ok) {
        for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) {
            Ui.sleep(50);
        }
        assertTrue(ok.getAsBoolean());
    }

    /**
     * Disposes any RS232C frame or its help window along with the main frame, then clears both
     * static flags; a null f, as when setup failed early, only skips the main frame.
     */
    private static void close(CAM13 f) {
        Ui.edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RS232CJF || w instanceof RS232CHelpJF) {
                    w.dispose();
                }
            }
            if (f != null) {
                f.dispose();
            }
        });
        DIALOGCH.rs232cDIACH = false;
        DIALOGCH.rs232cHCH = false;
    }
}
