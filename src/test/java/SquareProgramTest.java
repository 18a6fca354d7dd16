import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Test;

/** Drives the real SQUARE12JF pages: sizes typed with Enter, 次へ＞, 設定完了, and the program in inin. */
public class SquareProgramTest {

    private SQUARE12JF f;
    private HighlightCursorTextArea in;
    private JDialog dd26;

    /**
     * The text area is created first and handed to the frame inside the event-thread task. inin,
     * toolHPHP and dd26 are all set before setVisible, so the frame is complete when it first
     * shows.
     */
    private void open() {
        in = new HighlightCursorTextArea();
        Ui.edt(() -> {
            f = new SQUARE12JF();
            f.inin = in;
            // toolHPHP is given the same text area as the frame, and every test reads the written
            // program back from in.
            f.toolHPHP = new toolHparaPanel(in, new ncDrawPanel());
            dd26 = new JDialog();
            // This dialog is kept in a field so pagesAndHelpOpenOnceAndGoBack can check that it
            // shows again after the first page's ＜戻る.
            f.dd26 = dd26;
            f.setBounds(5, 30, 470, 740);
            f.setVisible(true);
        });
    }

    /** Types text into the named field and presses Enter, as a user does. */
    private void type(String field, String text) {
        // The field is looked up before the task. Setting the text and posting the action happen
        // in one event-thread task, so the action listeners see the new text, as with Enter.
        JTextField tf = Ui.field(f, field);
        Ui.edt(() -> {
            tf.setText(text);
            tf.postActionEvent();
        });
    }

    private void choose(String radio) {
        AbstractButton b = Ui.field(f, radio);
        // doClick fires the button's listeners as a real click would.
        Ui.edt(b::doClick);
    }

    /** 次へ＞ then 設定完了; returns the program lines. */
    private String[] finish() {
        // The order matters: square2JF is only clicked after 次へ＞, and the program is read only
        // after 設定完了.
        Ui.click(f.getContentPane(), "次へ＞");
        Ui.click(f.square2JF.getContentPane(), "設定完了");
        // split drops trailing empty strings, so l[l.length - 1] is the last written line even if
        // the text ends with a newline.
        return in.getText().split("\n");
    }

    /**
     * Every window is disposed, including those left by a failed test. The DIALOGCH flags are
     * static and would otherwise carry into the next test.
     */
    @After
    public void tearDown() {
        Ui.edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        DIALOGCH.square1DIACH = false;
        DIALOGCH.square2DIACH = false;
        DIALOGCH.squareHCH = false;
    }

    @Test
    public void pocketWithTaperRoughsOffsetRingsOfTheTypedSize() {
        open();
        type("d27tf1", "100");
        type("d27tf2", "80");
        type("d27tf3", "10");
        type("d27tf4", "45");
        // This is read right after the 45 degree taper is entered, so the shown corner R limit
        // already reflects it.
        assertEquals("30.0", ((JTextField) Ui.field(f, "d271cornerRmax")).getText());
        type("d271tf7", "10");
        type("d271tf8", "5");
        String[] l = finish();
        String p = in.getText();
        assertEquals("O1(Square-Pocket-Roughing)", l[0]);
        assertEquals("G92X0.0Y0.0Z100.0", l[1]);
        assertEquals("G17G90G00S1000M03", l[2]);
        assertEquals("F100", l[4]);
        // depth 5 on a 45 degree wall: half sizes 50-5 = 45 and 40-5 = 35, the corner R 15 at the
        // bottom is 15+5 = 20 here; the tool centre keeps 10 (tool) + 0.1 (kxy) off the wall:
        // X 34.9, Y 24.9, corner arc R 9.9 from (34.9,15.0) to (25.0,24.9)
        assertTrue(p, p.contains("G01Z-5.0\n"));
        assertTrue(p, p.contains("G01X34.9\nG01Y15.0\nG03X25.0Y24.9R9.9\nG01X-25.0\n"));
        // last layer at depth 10 - kz 0.1
        assertTrue(p, p.contains("G01Z-9.9\n"));
        // After 設定完了, both pages are gone, the page-2 flag is cleared, and M30 closes the program.
        assertEquals("M30", l[l.length - 1]);
        assertFalse(f.isDisplayable());
        assertFalse(f.square2JF.isDisplayable());
        assertFalse(DIALOGCH.square2DIACH);
    }

    @Test
    public void pocketWithRadiusFinishesTheWallWithCutterCompensation() {
        open();
        // These two choices select the finishing program and a radius wall, so d27tf5 gives R25
        // instead of a taper angle.
        choose("d27rb4");
        choose("d27rb6");
        type("d27tf1", "100");
        type("d27tf2", "80");
        type("d27tf3", "20");
        type("d27tf5", "25");
        type("d271tf7", "15");
        type("d271tf8", "7");
        String[] l = finish();
        String p = in.getText();
        assertEquals("O1(Square-Pocket-Finish)", l[0]);
        assertEquals("G01Z-20.0F100", l[4]);
        // depth 7 on an R25 side centred at Z0: 25 - sqrt(25*25 - 7*7) = 1 in, so the wall is
        // X 49, Y 39; corner R 15 at the bottom (20 deep: 25 - 15 = 10 in) is 15 + 10 - 1 = 24 here.
        // Arc entry of radius 10 * 1.5 = 15 with G41 (down cut), then the wall itself.
        assertTrue(p, p.contains("G00Z-7.0\nX34.0\nG41D01Y-15.0\nG03X49.0Y0.0R15.0\n"
                + "G01Y15.0\nG03X25.0Y39.0R24.0\n"));
        assertTrue(p, p.contains("G03X34.0Y15.0R15.0\nG40G00Y0.0\nX0.0\n"));
        // the last wall pass stays zfloat 0.02 above the bottom
        assertTrue(p, p.contains("G01Z-19.98\n"));
        assertTrue(p, p.endsWith("G00Z100.0M09\nM05\nM30"));
    }

    @Test
    public void pocketFinishedWithABallEndMillFollowsTheToolCentreWithoutCompensation() {
        open();
        choose("d27rb4");
        type("d27tf1", "100");
        type("d27tf2", "80");
        type("d27tf3", "10");
        type("d27tf4", "30");
        choose("d271rb2");
        choose("d271rb4");
        type("d271tf1", "0.5");
        type("d271tf7", "15");
        type("d271tf8", "5");
        finish();
        String p = in.getText();
        // depth 5 on a 30 degree wall: 50 - 5 tan30 = 47.113; a ball R10 touches it with its
        // centre 10 tan30 = 5.774 further in; + 0.5 adjustment: X 41.84. Up cut runs clockwise.
        assertTrue(p, p.contains("G00Z-5.0\nX26.84\nY15.0\nG02X41.84Y0.0R15.0\n"));
        // A ball end mill's path is the tool centre itself, so no cutter compensation is written.
        assertFalse(p, p.contains("G41"));
    }

    @Test
    public void coreWithTaperRoughsFromOutsideTheMaterial() {
        open();
        choose("d27rb2");
        type("d27tf1", "100");
        type("d27tf2", "80");
        type("d27tf3", "10");
        type("d27tf4", "45");
        type("d271tf2", "5");
        type("d271tf7", "15");
        type("d271tf8", "5");
        String[] l = finish();
        String p = in.getText();
        assertEquals("O1(Square-Core-Roughing)", l[0]);
        // start outside the 200 x 200 material: 141.421 (half diagonal) + 10 + 5
        assertEquals("G17G90G00X156.421S1000M03", l[2]);
        // depth 5: the core (100 x 80 at the bottom, 45 degrees) is 5 in: 45 x 35, its corner R 5
        // at the top is 5 + 10 - 5 = 10 here; tool centre 10.1 out: X 55.1, Y 45.1, R 20.1,
        // clockwise for the down cut
        assertTrue(p, p.contains("G01X55.1\nG01Y-25.0\nG02X35.0Y-45.1R20.1\nG01X-35.0\n"));
        // A core starts outside the material, so the return ends with X0.0 on the retract.
        assertTrue(p, p.endsWith("Z100.0M09\nX0.0M05\nM30"));
    }

    @Test
    public void coreWithRadiusFinishesTheWallFromOutside() {
        open();
        choose("d27rb2");
        choose("d27rb4");
        choose("d27rb6");
        type("d27tf1", "100");
        type("d27tf2", "80");
        type("d27tf3", "15");
        type("d27tf5", "25");
        type("d271tf2", "5");
        type("d271tf7", "15");
        type("d271tf8", "8");
        String[] l = finish();
        String p = in.getText();
        assertEquals("O1(Square-Core-Finish)", l[0]);
        // depth 8: 7 above the bottom, the R25 centred at the bottom is 25 - sqrt(625-49) = 1 in:
        // X 49, Y 39; the corner R 5 at the top (25 - sqrt(625-225) = 5 in) is 5 + 5 - 1 = 9 here
        assertTrue(p, p.contains("G00Z-8.0\nX64.0\nG41D01Y15.0\nG03X49.0Y0.0R15.0\n"
                + "G01Y-30.0\nG02X40.0Y-39.0R9.0\n"));
        // After G40, the core path goes back to the start X 156.421 outside the material.
        assertTrue(p, p.contains("G03X64.0Y-15.0R15.0\nG40G00Y0.0\nX156.421\n"));
        assertTrue(p, p.endsWith("G00Z100.0M09\nX0.0M05\nM30"));
    }

    @Test
    public void outOfRangeInputIsRefused() {
        open();
        // Enter puts a material size back into 50..200, and the shape limit follows it
        type("d27tf6", "300");
        assertEquals("200.0", ((JTextField) Ui.field(f, "d27tf6")).getText());
        type("d27tf6", "120");
        assertEquals("115.0", ((JTextField) Ui.field(f, "d27widthXmax")).getText());
        // The width already in the field is pulled down to the new limit, not only the limit
        // shown.
        assertEquals("115.0", ((JTextField) Ui.field(f, "d27tf1")).getText());

        // a depth left out of range stays pink and 設定完了 writes nothing
        JTextField depth = Ui.field(f, "d27tf3");
        assertEquals(Color.PINK, Ui.colour(depth, "80"));
        in.setText("keep");
        Ui.click(f.getContentPane(), "次へ＞");
        // The click is queued without waiting. The warning window is then looked up and closed
        // from here.
        Ui.later(() -> Ui.button(f.square2JF.getContentPane(), "設定完了").doClick());
        Window w = Ui.window("警告");
        Ui.edt(() -> Ui.find((JDialog) w, JButton.class, null).doClick());
        Ui.idle();
        // Because "keep" is unchanged, nothing was written. Page 2 stays open so the depth can be
        // corrected.
        assertEquals("keep", in.getText());
        assertTrue(f.square2JF.isShowing());
    }

    @Test
    public void cornerRangeThatCannotBeMetTurnsRed() {
        open();
        type("d27tf1", "40");
        type("d27tf2", "40");
        type("d271tf5", "1");
        Ui.edt(() -> ((javax.swing.JComboBox<?>) Ui.field(f, "d271choice1")).setSelectedItem("30"));
        type("d27tf4", "5");
        // min 15 + 1 = 16, max 20 - 1 - 49.9 tan5 = 14.634
        assertEquals("16.0", ((JTextField) Ui.field(f, "d271cornerRmin")).getText());
        assertEquals("14.634", ((JTextField) Ui.field(f, "d271cornerRmax")).getText());
        assertEquals(Color.red, ((JTextField) Ui.field(f, "d271cornerRmin")).getBackground());
        assertEquals(Color.PINK, ((JTextField) Ui.field(f, "d271tf2")).getBackground());
    }

    @Test
    public void toolThatDoesNotFitTheFinishedBottomShowsTheWarning() {
        open();
        type("d27tf1", "40");
        type("d27tf2", "40");
        type("d27tf3", "10");
        type("d271tf5", "0.5");
        type("d271tf6", "1");
        type("d27tf4", "45");
        type("d271tf2", "10.5");
        choose("d27rb4");
        in.setText("keep");
        // bottom half width 20 - 10 = 10 leaves -0.5 for tool 10 + kxy 0.5
        finish();
        // This warning's title differs from 警告 used elsewhere, with a full-width space and "!", so
        // the exact title is looked up.
        assertTrue(Ui.showing("警　告 !"));
        assertEquals("keep", in.getText());
        assertTrue(f.square2JF.isShowing());
    }

    @Test
    public void pagesAndHelpOpenOnceAndGoBack() {
        open();
        Ui.click(f.getContentPane(), "HELP");
        SQUAREHelpJF help = f.squareHJF;
        assertNotNull(help);
        assertTrue(DIALOGCH.squareHCH);
        Ui.click(f.getContentPane(), "HELP");
        // A second HELP must reuse the open help frame instead of creating another.
        assertSame(help, f.squareHJF);
        Ui.click(f.getContentPane(), "次へ＞");
        assertTrue(DIALOGCH.square2DIACH);
        assertFalse(f.isShowing());
        Ui.click(f.square2JF.getContentPane(), "＜戻る");
        assertTrue(f.isShowing());
        assertFalse(f.square2JF.isShowing());
        // ＜戻る on the first page disposes the frame, clears both flags and shows dd26 again.
        Ui.click(f.getContentPane(), "＜戻る");
        assertFalse(f.isDisplayable());
        assertFalse(DIALOGCH.square2DIACH);
        assertFalse(DIALOGCH.squareHCH);
        assertTrue(dd26.isShowing());
    }
}
