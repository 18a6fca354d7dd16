/*
 * Drives the input-assist dialog through the main window the way a user would, and checks the
 * result in the text area, in button colours and in the DIALOGCH open flags. Each test gets a new
 * main frame and an open dialog from the setup, and clicks the dialog's buttons by label through
 * the Ui helper. Button colours carry the meaning: red marks a code in force, black one that is
 * not, blue a code still due, and a pink background a conflict. The teardown closes every other
 * window through its closing handlers, disposes all windows and requires the three flags to be
 * cleared. Tests that change the 描画チェック(2) choices on the tool panel set them back to index 0
 * before they end.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The ASST input-assist dialog and its settings, opened from the main window's ASST button. */
public class AsstTest {

    /**
     * The main frame, created anew for each test; in and asst are read from its fields by name.
     */
    private CAM13 f;
    private HighlightCursorTextArea in;
    private ASST asst;

    @Before
    public void openAsst() {
        // A one-element array lets the lambda, which runs on the event thread, hand the new frame
        // back out, because a lambda can capture only effectively final locals.
        CAM13[] c = new CAM13[1];
        Ui.edt(() -> {
            c[0] = new CAM13();
            c[0].setVisible(true);
        });
        f = c[0];
        in = Ui.field(f, "in");
        // Opening the dialog sets DIALOGCH.asstDIACH, which the first test asserts before it
        // clicks anything.
        Ui.click(f.getContentPane(), "ASST");
        Ui.window("入力補助");
        asst = Ui.field(f, "asstDia");
    }

    @After
    public void close() {
        // A WINDOW_CLOSING event, not a bare dispose, makes each window's closing handler run, so
        // the flag asserts below test those handlers.
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w != f) {
                Ui.edt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
            }
        }
        Ui.edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        assertFalse(DIALOGCH.asstDIACH);
        assertFalse(DIALOGCH.iafHCH);
        assertFalse(DIALOGCH.iafsetHCH);
    }

    private void click(String text) {
        Ui.click(asst.getContentPane(), text);
    }

    /**
     * The foreground colour of a button shows whether its code is in force on the caret's line.
     */
    private Color fg(String text) {
        return Ui.button(asst.getContentPane(), text).getForeground();
    }

    /**
     * Moving the caret changes which line the modal colours are computed from.
     */
    private void caret(int pos) {
        Ui.edt(() -> in.setCaretPosition(pos));
    }

    @Test
    public void buttonsWriteAtTheCaretAndFollowTheCaretLine() {
        assertTrue(DIALOGCH.asstDIACH);
        toolHparaPanel toolHP = Ui.field(f, "toolHP");
        assertSame(asst, toolHP.asstDia);
        // A second ASST click while the dialog is open reuses the same dialog instead of building
        // a new one.
        Ui.click(f.getContentPane(), "ASST");
        assertSame(asst, Ui.field(f, "asstDia"));

        Ui.edt(() -> in.setText("G00X10;\n"));
        // "G00X10;\n" has 8 characters, so caret 8 is the start of the empty second line, and the
        // five buttons write G01, Y, 5, '.' and ';' there.
        caret(8);
        for (String b : new String[] {"G01", "Y", "5", "・", ";EOB"}) {
            click(b);
        }
        assertEquals("G00X10;\nG01Y5.;", in.getText());
        assertEquals(Color.RED, fg("G01"));
        assertEquals(Color.BLACK, fg("G00"));
        // Caret 3 lies in the first line, so the red marking moves from G01 to G00.
        caret(3);
        assertEquals(Color.RED, fg("G00"));
        assertEquals(Color.BLACK, fg("G01"));
        // a selection is replaced
        Ui.edt(() -> in.select(3, 6));
        click("Z");
        assertEquals("G00Z;\nG01Y5.;", in.getText());
        // INPUT: upper case, no spaces, a line break after each ';'
        Ui.edt(() -> in.setText("g01 x5;g00　y3;"));
        click("INPUT");
        assertEquals("G01X5;\nG00Y3;\n", in.getText());

        // the modal codes start from the 描画チェック(2) choices and follow them while open
        Ui.edt(() -> in.setText(""));
        Ui.edt(() -> toolHP.drawCheck2Choice3.setSelectedIndex(1));
        assertEquals(Color.RED, fg("G01"));
        // Closing the dialog clears its flag, and the next ASST click builds a new dialog that
        // reads the changed choices when it starts.
        Ui.edt(() -> asst.dispatchEvent(new WindowEvent(asst, WindowEvent.WINDOW_CLOSING)));
        assertFalse(DIALOGCH.asstDIACH);
        Ui.edt(() -> toolHP.drawCheck2Choice1.setSelectedIndex(1));
        Ui.click(f.getContentPane(), "ASST");
        assertNotSame(asst, Ui.field(f, "asstDia"));
        asst = Ui.field(f, "asstDia");
        // A button labelled G55 can only be found if the new dialog took its work coordinate from
        // choice 1 at index 1.
        assertEquals("G55", Ui.button(asst.getContentPane(), "G55").getText());
        assertEquals(Color.RED, fg("G01"));
        Ui.edt(() -> {
            toolHP.drawCheck2Choice1.setSelectedIndex(0);
            toolHP.drawCheck2Choice3.setSelectedIndex(0);
        });
    }

    @Test
    public void deleteAndUndoActOnTheTargetField() {
        Ui.edt(() -> in.setText("G01X5;"));
        // Caret 6 is at the end of "G01X5;", so Delete has nothing to remove; at caret 0 it
        // removes the G.
        caret(6);
        click("Delete");
        assertEquals("G01X5;", in.getText());
        caret(0);
        click("Delete");
        assertEquals("01X5;", in.getText());
        click("元に戻す");
        assertEquals("G01X5;", in.getText());
        click("やり直し");
        assertEquals("01X5;", in.getText());

        // a SYSTEM-PARA field takes the input while it has focus
        toolHparaPanel toolHP = Ui.field(f, "toolHP");
        JTextArea tf = toolHP.toolLengthTf1;
        Ui.edt(() -> {
            tf.setText("12.5");
            // The focus listeners are called directly instead of requesting focus, which needs no
            // real window focus; they point in.publicTextArea at this field.
            for (java.awt.event.FocusListener l : tf.getFocusListeners()) {
                l.focusGained(new FocusEvent(tf, FocusEvent.FOCUS_GAINED));
            }
            tf.setCaretPosition(4);
        });
        assertSame(tf, in.publicTextArea);
        click("Delete");
        assertEquals("12.5", tf.getText());
        Ui.edt(() -> tf.setCaretPosition(0));
        click("Delete");
        assertEquals("2.5", tf.getText());
        // At caret 0 there is nothing before the caret, so BackS leaves "2.5" unchanged.
        click("BackS");
        assertEquals("2.5", tf.getText());
        // the field has no undo: the main area stays as it is
        click("元に戻す");
        assertEquals("01X5;", in.getText());
        assertEquals("2.5", tf.getText());
        // The 7 goes in at caret 0, giving "72.5", which INPUT keeps as it is; a bare "5" is
        // written out as "5.0".
        click("7");
        click("INPUT");
        assertEquals("72.5", tf.getText());
        Ui.edt(() -> tf.setText("5"));
        click("INPUT");
        assertEquals("5.0", tf.getText());
        Ui.edt(() -> tf.setText("0.0"));
    }

    @Test
    public void searchAndReplaceInTheTextArea() {
        Ui.edt(() -> in.setText("G01X1;\nG10Y2;\nG01Z3;\nG01X4;"));
        caret(1);
        click("検索・置換");
        JDialog sd = asst.serchDialog;
        assertTrue(sd.isShowing());
        Ui.edt(() -> {
            asst.serchTF.setText("G1");
            asst.replaceTF.setText("G02");
        });
        // word search: G1 is not found inside G10
        Ui.click(sd.getContentPane(), "検  索");
        assertEquals("検索文字列が見つかりません。", asst.serchTF.getText());
        Ui.edt(() -> asst.serchTF.setText("G01"));
        // With the caret inside the first G01, the search starts after it: the two 7-character
        // lines before put the next match at 14.
        caret(1);
        Ui.click(sd.getContentPane(), "検  索");
        assertEquals(14, in.getSelectionStart());
        assertEquals("G01", in.getSelectedText());
        // 個別置換 replaces only the selected match on the third line; 全て置換 then replaces the
        // remaining G01 words and leaves G10 alone.
        Ui.click(sd.getContentPane(), "個別置換");
        assertEquals("G01X1;\nG10Y2;\nG02Z3;\nG01X4;", in.getText());
        Ui.edt(() -> asst.serchTF.setText("G01"));
        Ui.click(sd.getContentPane(), "全て置換");
        assertEquals("G02X1;\nG10Y2;\nG02Z3;\nG02X4;", in.getText());
    }

    @Test
    public void settingsChangeWrapAndTheSwitches() {
        ASSTSD sd = Ui.field(f, "asstSetDia");
        click("設  定");
        assertTrue(sd.isShowing());
        AbstractButton g17 = Ui.button(asst.getContentPane(), "G17");
        // 往復: the wheel does not pass G17 backwards
        Ui.edt(() -> g17.dispatchEvent(wheel(g17, 1)));
        assertEquals("G17", g17.getText());
        Ui.edt(() -> in.setText("G41D00;\nM03S1000;\nM30;"));
        // Caret 2 lies in "G41D00;", and because the D00 switch is on at start, D00 puts G40 in
        // force.
        caret(2);
        assertEquals(Color.RED, fg("G40"));
        // M02/M30 ALL RESET is off at start (IAFSetHelpJF): M30 shows the spindle stop still due
        caret(20);
        assertEquals(Color.RED, fg("M03"));
        assertEquals(Color.BLUE, fg("M05"));

        Ui.edt(() -> {
            sd.lineWrapOFFRB.setSelected(true);
            sd.choiceModeRB2.setSelected(true);
            sd.D00G40RB.setSelected(false);
            sd.H00G49RB.setSelected(false);
            sd.M02M30ResetRB.setSelected(true);
            sd.beepSRB.setSelected(false);
        });
        Ui.click(sd.getContentPane(), "設定完了");
        assertFalse(sd.isShowing());
        assertFalse(in.getLineWrap());
        // choiceModeRB2 selects the loop mode, which the dialog holds as switchMode false.
        assertFalse(asst.switchMode);
        // With M02/M30 ALL RESET on, M30 puts M05 in force, so M05 turns from blue to red.
        assertEquals(Color.RED, fg("M05"));
        caret(2);
        // With the D00 switch off, D00 no longer cancels G41.
        assertEquals(Color.RED, fg("G41"));
        assertEquals(Color.BLUE, fg("G40"));
        // ループ: the wheel wraps from G17 to G19
        Ui.edt(() -> g17.dispatchEvent(wheel(g17, 1)));
        assertEquals("G19", g17.getText());

        // RESET restores the start settings, 設定完了 applies them
        click("設  定");
        // RESET only selects the start settings in the dialog; 設定完了 is what applies them to the
        // text area.
        Ui.click(sd.getContentPane(), "RESET");
        assertTrue(sd.lineWrapONRB.isSelected() && sd.choiceModeRB1.isSelected() && sd.D00G40RB.isSelected()
                && sd.H00G49RB.isSelected() && !sd.M02M30ResetRB.isSelected() && sd.beepSRB.isSelected());
        Ui.click(sd.getContentPane(), "設定完了");
        assertTrue(in.getLineWrap());
        assertEquals(Color.RED, fg("G40"));
    }

    @Test
    public void helpFramesOpenOnceAndClosingClearsTheFlags() {
        click("HELP");
        Window help = Ui.window("入力補助機能 HELP");
        assertTrue(DIALOGCH.iafHCH);
        // A second HELP click keeps the same help frame instead of opening another.
        click("HELP");
        assertSame(help, Ui.field(f, "iafHJF"));
        Ui.edt(() -> help.dispatchEvent(new WindowEvent(help, WindowEvent.WINDOW_CLOSING)));
        assertFalse(DIALOGCH.iafHCH);
        assertFalse(help.isShowing());

        ASSTSD sd = Ui.field(f, "asstSetDia");
        click("設  定");
        Ui.click(sd.getContentPane(), "HELP");
        Window setHelp = Ui.window("入力補助機能の設定 HELP");
        assertTrue(DIALOGCH.iafsetHCH);
        Ui.click(sd.getContentPane(), "HELP");
        assertSame(setHelp, Ui.field(f, "iafsetHJF"));
        Ui.edt(() -> setHelp.dispatchEvent(new WindowEvent(setHelp, WindowEvent.WINDOW_CLOSING)));
        assertFalse(DIALOGCH.iafsetHCH);
    }

    /**
     * A unit-scroll wheel event at (5, 5) with a scroll amount of 1 and the given wheel rotation.
     */
    private static MouseWheelEvent wheel(AbstractButton b, int rotation) {
        return new MouseWheelEvent(b, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation);
    }

    /**
     * A pink background marks a code that conflicts with the state on the caret's line.
     */
    private Color bg(String text) {
        return Ui.button(asst.getContentPane(), text).getBackground();
    }

    /** Clicks 全て置換 without blocking; a loop that does not end is stopped through serchTF. */
    private void replaceAll(JDialog sd) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The click is queued on the event thread without waiting for it, so a replace loop that
        // never ends cannot block the test thread.
        Ui.later(() -> {
            Ui.button(sd.getContentPane(), "全て置換").doClick();
            done.countDown();
        });
        // After five seconds the search field is changed and the test fails, reporting how long
        // the text has grown.
        if (!done.await(5, TimeUnit.SECONDS)) {
            asst.serchTF.setText("#");
            fail("全て置換 does not end: " + in.getText().length() + " characters");
        }
    }

    @Test
    public void inputReplaceAllAndSearchKeepTheProgram() throws InterruptedException {
        // INPUT keeps the lines: only ';' adds a line break
        Ui.edt(() -> in.setText("O0001\nG90G54G00X0Y0\ng01 x10. f100;\nM30"));
        // Only the line with ';' could gain a break, and it is already followed by one, so the
        // text stays four lines.
        click("INPUT");
        assertEquals("O0001\nG90G54G00X0Y0\nG01X10.F100;\nM30", in.getText());

        Ui.edt(() -> in.setText("G01X1;Y1;"));
        caret(0);
        click("検索・置換");
        JDialog sd = asst.serchDialog;
        // each match is replaced once, although the replacement holds the searched text again
        Ui.edt(() -> {
            asst.serchTF.setText("X1");
            asst.replaceTF.setText("X1.");
        });
        // Replacing X1 with X1. must not find X1 again inside its own replacement and add further
        // dots.
        replaceAll(sd);
        assertEquals("G01X1.;Y1;", in.getText());
        Ui.edt(() -> {
            // With serchOpCHB off, F100 is found as plain text; each F100 is still replaced only
            // once, although F1000 contains F100.
            asst.serchOpCHB.setSelected(false);
            in.setText("G01X1.F100;\nG01Y1.F100;");
            asst.serchTF.setText("F100");
            asst.replaceTF.setText("F1000");
        });
        replaceAll(sd);
        assertEquals("G01X1.F1000;\nG01Y1.F1000;", in.getText());

        // word search with the caret at the top reports a miss as it does from any other caret
        Ui.edt(() -> {
            asst.serchOpCHB.setSelected(true);
            in.setText("G01X10.");
            asst.serchTF.setText("Y5");
        });
        caret(0);
        Ui.click(sd.getContentPane(), "検  索");
        assertEquals("検索文字列が見つかりません。", asst.serchTF.getText());
    }

    @Test
    public void modalButtonsShowTheCodesInForce() {
        // a G80 after the canned cycle cancels it: G40 is no conflict
        Ui.edt(() -> in.setText("O0001\nG90G54G00X0Y0\nG81X10.Y10.Z-5.R2.F100\nG80\nG40"));
        caret(in.getText().length());
        AbstractButton g73 = Ui.field(asst, "G73B");
        assertFalse(Color.PINK.equals(g73.getBackground()));
        assertFalse(Color.PINK.equals(bg("G40")));
        assertEquals(Color.RED, fg("G80"));
        // Without the G80, the cycle is still active on the G40 line, and both G40 and the cycle
        // button G73 turn pink.
        Ui.edt(() -> in.setText("O0001\nG90G54G00X0Y0\nG81X10.Y10.Z-5.R2.F100\nG40"));
        caret(in.getText().length());
        assertEquals(Color.PINK, g73.getBackground());
        assertEquals(Color.PINK, bg("G40"));

        // G28 is one-shot: the motion mode in force stays lit, not the start code G01
        toolHparaPanel toolHP = Ui.field(f, "toolHP");
        // Index 1 of choice 3 makes G01 the start motion code; G28 on the last line must not bring
        // it back, so G00 from the first line stays lit.
        Ui.edt(() -> toolHP.drawCheck2Choice3.setSelectedIndex(1));
        Ui.edt(() -> in.setText("G90G54G00X0Y0\nG91G28Z0"));
        caret(in.getText().length());
        assertEquals(Color.RED, fg("G00"));
        assertEquals(Color.BLACK, fg("G01"));
        assertEquals(Color.BLACK, fg("F"));
        Ui.edt(() -> toolHP.drawCheck2Choice3.setSelectedIndex(0));

        // the comma check looks at the preceding block only
        Ui.edt(() -> in.setText("G01X1.,R2.F100;G01Y5.;\nG00X0"));
        caret(in.getText().length());
        assertFalse(Color.PINK.equals(bg("G00")));
        assertFalse(Color.PINK.equals(bg(",")));
        Ui.edt(() -> in.setText("G01Y5.;G01X1.,R2.F100;\nG00X0"));
        caret(in.getText().length());
        assertEquals(Color.PINK, bg("G00"));
        assertEquals(Color.PINK, bg(","));
    }

    @Test
    public void m02M30ResetLightsTheStartCodes() {
        // IAFSetHelpJF: the start codes are those of 描画チェック(2)
        ASSTSD sd = Ui.field(f, "asstSetDia");
        toolHparaPanel toolHP = Ui.field(f, "toolHP");
        // Index 1 on choices 2, 3 and 4 makes G91, G01 and G99 the start codes, which M30 restores
        // in place of G90, G00 and G98.
        Ui.edt(() -> {
            toolHP.drawCheck2Choice2.setSelectedIndex(1);
            toolHP.drawCheck2Choice3.setSelectedIndex(1);
            toolHP.drawCheck2Choice4.setSelectedIndex(1);
        });
        click("設  定");
        Ui.edt(() -> sd.M02M30ResetRB.setSelected(true));
        Ui.click(sd.getContentPane(), "設定完了");
        Ui.edt(() -> in.setText("G90G00G98X0\nM30"));
        caret(in.getText().length());
        for (String code : new String[] {"G91", "G01", "G99", "M30"}) {
            assertEquals(code, Color.RED, fg(code));
        }
        for (String code : new String[] {"G90", "G00", "G98"}) {
            assertEquals(code, Color.BLACK, fg(code));
        }
        Ui.edt(() -> {
            toolHP.drawCheck2Choice2.setSelectedIndex(0);
            toolHP.drawCheck2Choice3.setSelectedIndex(0);
            toolHP.drawCheck2Choice4.setSelectedIndex(0);
        });
    }
}
