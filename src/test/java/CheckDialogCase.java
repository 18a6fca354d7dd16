/*
 * Runs the real CAM13 window for tool path check tests. start builds and shows it on the event
 * thread, and open loads a program and opens or resets the d301 dialog. The helpers read the
 * checker, draw panel and error list through private fields. start must come before open, and open
 * before click or runAll, since they use f and d301.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import org.junit.After;

/** Shared fixture of the TOOL PATH CHECK tests: the real CAM13, its d301 dialog and CHECKNCPRO. */
abstract class CheckDialogCase {

    protected CAM13 f;
    protected JDialog d301;
    protected toolHparaPanel toolHP;
    protected toolDparaPanel toolDP;

    protected void start() {
        Ui.edt(() -> {
            f = new CAM13();
            f.setVisible(true);
        });
        toolHP = Ui.field(f, "toolHP");
        toolDP = Ui.field(f, "toolDP");
    }

    /** Puts the program into the text area and opens TOOL PATH CHECK (or RESETs it). */
    protected void open(String program) {
        HighlightCursorTextArea in = Ui.field(f, "in");
        Ui.edt(() -> in.setText(program));
        // The dialog is looked up once by its title and then kept, so later opens press RESET to
        // restart checking on the new text.
        if (d301 == null) {
            Ui.click(f.getContentPane(), "TOOL PATH\"CHECK\"");
            d301 = (JDialog) Ui.window("NCプログラムの確認と編集");
        } else {
            click("R  E  S  E  T");
        }
    }

    @After
    public void close() {
        Ui.edt(() -> {
            if (d301 != null) {
                // The closing event reaches the dialog's listeners before dispose.
                d301.dispatchEvent(new WindowEvent(d301, WindowEvent.WINDOW_CLOSING));
                d301.dispose();
            }
            for (Window w : Window.getWindows()) {
                if (w instanceof d301HelpJF) {
                    w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                }
            }
            f.dispose();
        });
    }

    protected void click(String text) {
        Ui.click(d301.getContentPane(), text);
    }

    /** SINGLE-BLOCK until the program ends. */
    protected void runAll() {
        // The 400-step cap stops a program that never ends from looping forever, and the assertion
        // below then fails the test.
        for (int i = 0; i < 400 && !check().state.ended; i++) {
            click("SINGLE-BLOCK");
        }
        assertTrue(check().state.ended);
    }

    protected CHECKNCPRO check() {
        return Ui.field(f, "chNCp");
    }

    protected ncDrawPanel panel() {
        return Ui.field(f, "p");
    }

    /** The error list's lines. */
    protected List<String> errors() {
        DefaultListModel<String> m = Ui.field(f, "model4");
        List<String> l = new ArrayList<String>();
        for (int i = 0; i < m.size(); i++) {
            l.add(m.get(i));
        }
        return l;
    }
}
