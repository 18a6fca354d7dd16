/*
 * UI tests that start the CAM13 main window, open its system-parameter dialog with the SYSTEM-PARA
 * button and drive the dialog's nine tabs on the event thread through the Ui helpers. Each check
 * types a value into a field and reads back its colour, text or the program fields it feeds, such
 * as toolDP, toolHP, in, p and stl3DPanel. 設定完了 either closes the dialog or raises a 警告 window,
 * and RESET puts every tab back to its starting values. close() disposes every showing dialog and
 * frame after each test. The tests need genten.jpg in the working directory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import org.junit.After;
import org.junit.Test;

/**
 * JUnit 4 makes a new instance for each test, so every test starts its own CAM13.
 */
public class SystemParaTest {

    /**
     * Created on the first open() only; a second open() in the same test reopens the dialog on
     * this same window and its panels.
     */
    private CAM13 cam;
    /**
     * The dialog found by the last open(); expectWarning clicks 設定完了 on it.
     */
    private JDialog dialog;

    /** Starts the program and opens the dialog with the main window's SYSTEM-PARA button. */
    private JDialog open() {
        // Lets a test close the dialog and open it again without building a second main window.
        if (cam == null) {
            Ui.edt(() -> {
                cam = new CAM13();
                cam.setVisible(true);
            });
        }
        // The button text includes the literal double quotes around SET.
        Ui.click(cam.getContentPane(), "SYSTEM-PARA\"SET\"");
        dialog = (JDialog) Ui.window("システム変数の設定");
        return dialog;
    }

    private void set(JTextArea tf, String text) {
        Ui.edt(() -> tf.setText(text));
    }

    /** Clicks 設定完了 expecting the warning, checks its text and closes it. */
    private void expectWarning() {
        // The click is queued with Ui.later rather than waited on, so the test thread can go on to
        // find the warning it raises and close it.
        Ui.later(() -> Ui.button(dialog.getContentPane(), "設定完了").doClick());
        Window w = Ui.window("警告");
        // The warning must carry exactly the missing-parameter message, not only any label.
        assertNotNull(Ui.find((Container) w, JLabel.class, "未入力のパラメータがあります。"));
        // A null text takes the first button found in the warning.
        JButton ok = Ui.find((Container) w, JButton.class, null);
        Ui.edt(ok::doClick);
    }

    @After
    public void close() {
        // Only showing dialogs and frames are disposed, so hidden windows left by a test are not
        // touched here.
        Ui.edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && (w instanceof JDialog || w instanceof JFrame)) {
                    w.dispose();
                }
            }
        });
    }

    @Test
    public void dialogShowsEveryTabWarnsOnBadValuesAndKeepsGoodOnes() throws Exception {
        JDialog d = open();
        // Non-modal, so the test thread keeps running while the dialog is open.
        assertFalse(d.isModal());
        JTabbedPane tabs = Ui.field(cam, "systemParaTabedPane");
        String[] titles = {"工具径補正", "工具長補正", "機械座標系", "ワーク座標系", "描画チェック(1)",
            "描画チェック(2)", "簡易CAM/自動プロ", "F一桁送り", "その他"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTitleAt(i));
            Container tab = (Container) tabs.getComponentAt(i);
            // Every tab must hold at least one text area or combo box.
            assertTrue(titles[i], Ui.find(tab, JTextArea.class, null) != null
                    || Ui.find(tab, JComboBox.class, null) != null);
        }
        // the machine tab's picture is found from the working directory
        assertNotNull(ImageIO.read(new File("genten.jpg")));

        toolDparaPanel toolDP = Ui.field(cam, "toolDP");
        // 60 lies outside the radius-offset range of -50..50, so the field turns pink and 設定完了
        // warns and leaves the dialog open.
        assertEquals(Color.PINK, Ui.colour(toolDP.toolDiameterTf1, "60"));
        expectWarning();
        assertTrue(d.isShowing());

        // Once the value is valid, 設定完了 closes the dialog, and reopening it shows 12.5 kept.
        assertEquals(Color.WHITE, Ui.colour(toolDP.toolDiameterTf1, "12.5"));
        Ui.click(d.getContentPane(), "設定完了");
        assertFalse(d.isShowing());
        open();
        assertEquals("12.5", toolDP.toolDiameterTf1.getText());

        Ui.click(d.getContentPane(), "RESET");
        assertEquals("0.0", toolDP.toolDiameterTf1.getText());
    }

    @Test
    public void helpOpensTheSelectedTabsHelpOnce() {
        JDialog d = open();
        JTabbedPane tabs = Ui.field(cam, "systemParaTabedPane");
        String[] helps = {"工具径補正量の設定 HELP", "工具長補正量の設定 HELP", "機械座標系の設定 HELP",
            "ワーク座標系の設定 HELP", "描画チェック(1)の設定 HELP", "描画チェック(2)の設定 HELP",
            "簡易CAM/自動プロの設定 HELP", "F一桁送りの設定 HELP", "表示の設定 HELP"};
        for (int i = 0; i < helps.length; i++) {
            // Copied to a final local because the lambda below cannot use the loop variable.
            int k = i;
            Ui.edt(() -> tabs.setSelectedIndex(k));
            Ui.click(d.getContentPane(), "HELP");
            Window help = Ui.window(helps[i]);
            Ui.click(d.getContentPane(), "HELP");
            // A second HELP click brings back the same window, held in the sp<i>HJF field, and the
            // sp<i>HCH flag stays true while it is open.
            assertSame(help, Ui.field(cam, "sp" + i + "HJF"));
            assertTrue((Boolean) Ui.field(cam, "sp" + i + "HCH"));
            // Closing through a WINDOW_CLOSING event, as the title-bar button does, must clear the
            // sp<i>HCH flag.
            Ui.edt(() -> help.dispatchEvent(new WindowEvent(help, WindowEvent.WINDOW_CLOSING)));
            assertFalse(help.isShowing());
            assertFalse((Boolean) Ui.field(cam, "sp" + i + "HCH"));
        }
    }

    @Test
    public void radiusOffsetFieldRules() {
        open();
        toolDparaPanel toolDP = Ui.field(cam, "toolDP");
        HighlightCursorTextArea in = Ui.field(cam, "in");
        JTextArea d10 = toolDP.toolDiameterTf10;
        // Both bounds are inclusive: -50 and 50.0 are white, -50.001 and 50.01 are pink, and so
        // are empty and non-numeric text.
        String[][] cases = {{"-50", "W"}, {"50.0", "W"}, {"-50.001", "P"}, {"50.01", "P"},
            {"", "P"}, {"abc", "P"}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1].equals("W") ? Color.WHITE : Color.PINK, Ui.colour(d10, c[0]));
        }
        // the field that gets focus becomes the input-assist target in decimal mode
        Ui.edt(() -> d10.dispatchEvent(new FocusEvent(d10, FocusEvent.FOCUS_GAINED)));
        // The focused field becomes the input-assist target, with undo disabled.
        assertSame(d10, in.publicTextArea);
        assertTrue(in.decimalMode);
        assertFalse(in.menuUndo.isEnabled());
        // Enter reformats
        set(d10, "1.23456");
        // Enter is sent as a press and release pair; 1.23456 comes back rounded to three decimals
        // as 1.235.
        Ui.edt(() -> {
            d10.dispatchEvent(new KeyEvent(d10, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            d10.dispatchEvent(new KeyEvent(d10, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        assertEquals("1.235", d10.getText());
    }

    @Test
    public void machineRangeChangeIsCaughtAndResetRestoresAllTabs() {
        JDialog d = open();
        toolHparaPanel toolHP = Ui.field(cam, "toolHP");
        // a work offset valid for the 600 mm travel stays white until 設定完了 checks it again
        set(toolHP.g54Tf1, "-500.0");
        set(toolHP.gentenTf1, "400.0");
        // With an X travel of 400 the work-offset limit is -400, so the -500 typed before it is
        // now out of range.
        assertEquals("-400.0", toolHP.G54G59LimitTfXmin.getText());
        expectWarning();
        // After the warning the offending work offset is pink.
        assertEquals(Color.PINK, toolHP.g54Tf1.getBackground());

        Ui.edt(() -> {
            toolHP.gentenChoice.setSelectedItem("B");
            toolHP.drawCheck2Choice5.setSelectedItem("03");
            toolHP.dCheckRb7.setSelected(false);
        });
        // nowSpindleT follows the spindle-tool combo box at once.
        assertEquals("03", toolHP.nowSpindleT);
        set(toolHP.toolLengthTf1, "abc");
        Ui.click(d.getContentPane(), "RESET");
        assertEquals("0.0", toolHP.g54Tf1.getText());
        assertEquals(Color.WHITE, toolHP.g54Tf1.getBackground());
        assertEquals("600.0", toolHP.gentenTf1.getText());
        assertEquals("A", toolHP.gentenChoice.getSelectedItem());
        // The default 600 travel gives a -600 limit again.
        assertEquals("-600.0", toolHP.G54G59LimitTfXmin.getText());
        assertEquals("00", toolHP.nowSpindleT);
        assertTrue(toolHP.dCheckRb7.isSelected());
        assertEquals("0.0", toolHP.toolLengthTf1.getText());
        // After RESET every field is valid, so 設定完了 closes the dialog.
        Ui.click(d.getContentPane(), "設定完了");
        assertFalse(d.isShowing());
    }

    @Test
    public void arcStepReachesTheDxfPanel() {
        JDialog d = open();
        toolHparaPanel toolHP = Ui.field(cam, "toolHP");
        dxfDrawPanel dxf = Ui.field(cam, "stl3DPanel");
        set(toolHP.d51tf1, "2.5");
        // The arc step typed in degrees reaches the DXF panel in radians.
        assertEquals(Math.toRadians(2.5), dxf.dxfsa, 1e-12);
        set(toolHP.d51tf1, "9");
        // A typed 9 is not taken; dxfsa keeps the 2.5 degree value.
        assertEquals(Math.toRadians(2.5), dxf.dxfsa, 1e-12);
        Ui.click(d.getContentPane(), "RESET");
        // RESET restores the 1 degree arc step.
        assertEquals(Math.toRadians(1.0), dxf.dxfsa, 1e-12);
    }

    @Test
    public void otherTabChangesLookAndFeelFontSizeAndOpensTheAssistSettings() {
        JDialog d = open();
        JComboBox<?> lf = Ui.field(cam, "sonotaChoice1");
        JComboBox<?> size = Ui.field(cam, "sonotaChoice2");
        HighlightCursorTextArea in = Ui.field(cam, "in");
        assertEquals(18, in.getFont().getSize());
        assertEquals("18", size.getSelectedItem());
        // The look and feel is global to the JVM, so the finally block puts Metal back even if an
        // assertion fails.
        try {
            Ui.edt(() -> lf.setSelectedItem("Nimbus"));
            assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
            // every window follows, the main frame and the dialog alike
            assertTrue(in.getUI().getClass().getName().contains("Synth"));
            // Nimbus is built on Synth, so Synth UI classes show that both the main frame and the
            // dialog were updated.
            assertTrue(d.getRootPane().getUI().getClass().getName().contains("Synth"));
            Ui.edt(() -> size.setSelectedItem("24"));
            assertEquals(24, in.getFont().getSize());
            // 設定 on the other tab opens the asstSetDia dialog.
            Ui.click(d.getContentPane(), "設定");
            JDialog asst = Ui.field(cam, "asstSetDia");
            assertTrue(asst.isShowing());
            Ui.click(d.getContentPane(), "RESET");
            // RESET returns to Metal and the 18-point font.
            assertEquals("Metal", UIManager.getLookAndFeel().getName());
            assertEquals(18, in.getFont().getSize());
        } finally {
            Ui.edt(() -> {
                try {
                    UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    /** Deletes one character of the field, as a backspace does. */
    private void delete(JTextArea tf, int at) {
        Ui.edt(() -> {
            try {
                // Removes the single character at offset at, as a backspace does.
                tf.getDocument().remove(at, 1);
            } catch (javax.swing.text.BadLocationException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void startPointKeepsItsLimitsAndTheToolLengthCeiling() {
        open();
        toolHparaPanel toolHP = Ui.field(cam, "toolHP");
        ncDrawPanel nc = Ui.field(cam, "p");
        // T01 = 120 on the spindle: the start Z must be at or below -120
        set(toolHP.toolLengthTf101, "120.0");
        // With T01 on the spindle, the Z ceiling becomes minus its length, -120.
        Ui.edt(() -> toolHP.drawCheck2Choice5.setSelectedItem("01"));
        assertEquals("-120.0", toolHP.dCheckLimitTfZmax.getText());
        // A start Z of -50 lies above the -120 ceiling and turns pink.
        assertEquals(Color.PINK, Ui.colour(toolHP.kadouhaniZTf3, "-50.0"));
        assertEquals(Color.WHITE, Ui.colour(toolHP.kadouhaniZTf3, "-120.0"));
        // starts exactly on a limit stay where they are when the origin changes, and the Z
        // ceiling stays -120.0
        set(toolHP.kadouhaniXTf1, "0.0");
        set(toolHP.kadouhaniYTf2, "0.0");
        // Changing the origin to C must leave starts that sit exactly on a limit where they are.
        Ui.edt(() -> toolHP.gentenChoice.setSelectedItem("C"));
        assertEquals("0.0", toolHP.kadouhaniXTf1.getText());
        assertEquals("0.0", toolHP.kadouhaniYTf2.getText());
        assertEquals("-120.0", toolHP.kadouhaniZTf3.getText());
        assertEquals("-120.0", toolHP.dCheckLimitTfZmax.getText());
        // backspacing a travel moves the limits and the drawn box: 600.0 -> 60.0
        delete(toolHP.gentenTf1, 1);
        assertEquals("60.0", toolHP.G54G59LimitTfXmax.getText());
        assertEquals("60.0", toolHP.dCheckLimitTfXmax.getText());
        assertEquals(60, nc.kadouHaniXP, 0);
        // The same edit on the Y travel gives a Y minimum of -60.
        delete(toolHP.gentenTf2, 1);
        assertEquals("-60.0", toolHP.dCheckLimitTfYmin.getText());
        assertEquals(-60, nc.kadouHaniYN, 0);
        // typing or backspacing the Z travel keeps the ceiling
        set(toolHP.gentenTf3, "500.0");
        assertEquals("-120.0", toolHP.dCheckLimitTfZmax.getText());
        // "500.0" becomes "50.0", so the Z work limit is -50 while the tool ceiling stays -120.
        delete(toolHP.gentenTf3, 1);
        assertEquals("-50.0", toolHP.G54G59LimitTfZmin.getText());
        assertEquals("-120.0", toolHP.dCheckLimitTfZmax.getText());
        // editing the spindle tool's length moves the ceiling
        Ui.edt(() -> toolHP.drawCheck2Choice5.setSelectedItem("02"));
        // T02 has no length yet, so the ceiling is negated zero and shows "-0.0".
        assertEquals("-0.0", toolHP.dCheckLimitTfZmax.getText());
        set(toolHP.toolLengthTf102, "150.0");
        // Editing the spindle tool's length moves both the ceiling and the start Z to -150.
        assertEquals("-150.0", toolHP.dCheckLimitTfZmax.getText());
        assertEquals("-150.0", toolHP.kadouhaniZTf3.getText());
    }

    @Test
    public void pocketFinishingValuesFollowTheirFieldsOnReset() {
        JDialog d = open();
        toolHparaPanel toolHP = Ui.field(cam, "toolHP");
        JTabbedPane tabs = Ui.field(cam, "systemParaTabedPane");
        // Index 6 is the 簡易CAM/自動プロ tab in the title order checked above.
        Ui.edt(() -> tabs.setSelectedIndex(6));
        // typed on 簡易CAM/自動プロ and taken with Enter: lead-in rate 3, tip relief 0.5
        JTextArea[] fields = {toolHP.d51tf5, toolHP.d51tf2};
        String[] typed = {"3", "0.5"};
        for (int i = 0; i < fields.length; i++) {
            JTextArea tf = fields[i];
            set(tf, typed[i]);
            Ui.edt(() -> {
                tf.dispatchEvent(new KeyEvent(tf, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
                tf.dispatchEvent(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            });
        }
        // Enter stores the typed values into the ioRate and zfloat fields.
        assertEquals(3.0, toolHP.ioRate, 0);
        assertEquals(0.5, toolHP.zfloat, 0);
        Ui.click(d.getContentPane(), "RESET");
        assertEquals("1.5", toolHP.d51tf5.getText());
        assertEquals("0.02", toolHP.d51tf2.getText());
        // the values the pocket frames read: a 10 mm tool's finishing lead-in radius is
        // 5 x ioRate = 7.5 again, not 15.0
        assertEquals(1.5, toolHP.ioRate, 0);
        // RESET must restore the fields as well as their texts: 1.5 and 0.02.
        assertEquals(0.02, toolHP.zfloat, 0);
    }
}
