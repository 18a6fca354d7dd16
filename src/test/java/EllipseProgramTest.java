import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JTextField;
import org.junit.Test;

public class EllipseProgramTest {

    @Test
    public void settingCompleteWritesTheEllipseProgram() {
        HighlightCursorTextArea in = new HighlightCursorTextArea();
        ELLIPSEJF[] f = new ELLIPSEJF[1];
        Ui.edt(() -> {
            f[0] = new ELLIPSEJF();
            f[0].inin = in;
            f[0].dd26 = new JDialog();
            f[0].setVisible(true);
            ((JTextField) Ui.field(f[0], "ekXTF")).setText("80.0");
            ((JTextField) Ui.field(f[0], "ekYTF")).setText("40.0");
            ((JTextField) Ui.field(f[0], "ellipseATF")).setText("90.0");
        });
        Ui.click(f[0].getContentPane(), "設定完了");
        String[] lines = in.getText().split("\n");
        assertEquals("O1(Oval-NC)", lines[0]);
        assertTrue(lines[2].startsWith("G17G90G00X40.0Y0.0S"));
        // parameter 90 degrees: x = 40 cos 90 = 0, y = 20 sin 90 = 20, mirrored by the cut direction
        assertTrue(in.getText(), in.getText().matches("(?s).*\nX0.0Y-?20.0\n.*"));
        assertEquals("M30", lines[lines.length - 1]);
        assertFalse(f[0].isShowing());
    }
}
