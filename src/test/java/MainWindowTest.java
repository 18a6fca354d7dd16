/*
 * Drives the main CAM13 window through its buttons. It checks that HELP opens a single window
 * whose closing clears a static flag. It checks that AREA arms a two-click box zoom on whichever
 * of the DXF and NC panels sits on the selected tab, and that RESET returns rate and shifts to
 * their start values. It also checks that PRINT to a queue that refuses jobs reports lpr's reason.
 * Each test builds and shows a fresh frame, reaches its parts by field name and disposes it at the
 * end, while the zoom state in static fields and scroll bars carries from one test to the next.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;
import javax.print.PrintServiceLookup;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import org.junit.Test;

public class MainWindowTest {

    @Test
    public void helpOpensOnceAndClosingClearsTheFlag() {
        // A one-element array lets the lambda that builds the frame hand it back to the test
        // method; every test here uses the same holder.
        CAM13[] f = new CAM13[1];
        Ui.edt(() -> {
            f[0] = new CAM13();
            f[0].setVisible(true);
        });
        // The first press opens the help window and sets the flag; the second press must reuse
        // that window, which the comparison with the cam13HJF field confirms.
        Ui.click(f[0].getContentPane(), "H E L P");
        Window help = Ui.window("CAM13 HELP");
        assertTrue(DIALOGCH.cam13DIACH);
        Ui.click(f[0].getContentPane(), "H E L P");
        assertEquals(help, Ui.field(f[0], "cam13HJF"));
        // WINDOW_CLOSING acts like the title-bar close, so the frame's close handling, not a
        // dispose call, has to clear the flag and hide the window.
        Ui.edt(() -> help.dispatchEvent(new WindowEvent(help, WindowEvent.WINDOW_CLOSING)));
        assertFalse(DIALOGCH.cam13DIACH);
        assertFalse(help.isShowing());
        Ui.edt(f[0]::dispose);
    }

    @Test
    public void areaZoomsTheShownPanelAndResetRestoresIt() {
        CAM13[] f = new CAM13[1];
        Ui.edt(() -> {
            f[0] = new CAM13();
            f[0].setVisible(true);
        });
        JTabbedPane tabs = Ui.field(f[0], "DXForSTLtabedPane");
        // DXF tab: two clicks after AREA zoom into the box between them
        Ui.click(f[0].getContentPane(), "AREA");
        assertTrue(dxfDrawPanel.scaleON);
        dxfDrawPanel dxf = Ui.field(f[0], "stl3DPanel");
        // The box spans 100 by 50 pixels, smaller than the panel, so fitting it must raise the
        // rate above 1.
        clickAt(dxf, 100, 100);
        clickAt(dxf, 200, 150);
        assertFalse(dxfDrawPanel.scaleON);
        assertTrue(dxfDrawPanel.rateXY > 1.0);
        // The zoom bar holds the rate times 100, truncated: a rate of 2.5 would show as 250.
        assertEquals((int) (dxfDrawPanel.rateXY * 100), CAM13.scrR.getValue());
        Ui.click(f[0].getContentPane(), "RESET");
        assertEquals(1.0, dxfDrawPanel.rateXY, 0);
        assertEquals(0, dxfDrawPanel.moveX);
        assertEquals(0, CAM13.scrH0.getValue());
        // NC tab: AREA arms the NC panel only, the wheel and the bars pan and zoom it
        Ui.edt(() -> tabs.setSelectedIndex(1));
        Ui.click(f[0].getContentPane(), "AREA");
        assertTrue(ncDrawPanel.scaleON);
        ncDrawPanel nc = Ui.field(f[0], "p");
        clickAt(nc, 50, 60);
        clickAt(nc, 250, 160);
        assertTrue(ncDrawPanel.rateXY > 1.0);
        // The box (50,60)-(250,160) is centred at (150,110), away from the panel centre, so the
        // zoom also shifts the view.
        assertTrue(ncDrawPanel.moveX != 0);
        Ui.click(f[0].getContentPane(), "RESET");
        assertEquals(1.0, ncDrawPanel.rateXY, 0);
        assertEquals(0, ncDrawPanel.moveX);
        assertEquals(0, ncDrawPanel.moveY);
        // The horizontal bar feeds the NC shift one to one: 40 on the bar gives moveX 40.
        Ui.edt(() -> CAM13.scrH1.setValue(40));
        assertEquals(40, ncDrawPanel.moveX);
        // Wheel rotation -3 at the panel centre; from the RESET rate of 1.0 the assertion expects
        // 1.0 + 3 × 0.1 = 1.3.
        Ui.edt(() -> nc.dispatchEvent(new java.awt.event.MouseWheelEvent(nc, MouseEvent.MOUSE_WHEEL,
                0, 0, nc.getWidth() / 2, nc.getHeight() / 2, 0, false,
                java.awt.event.MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -3)));
        assertEquals(1.3, ncDrawPanel.rateXY, 1e-9);
        Ui.edt(f[0]::dispose);
    }

    @Test
    public void areaFitsTheWholeBoxByTheSmallerRatioOnBothPanels() {
        CAM13[] f = new CAM13[1];
        Ui.edt(() -> {
            f[0] = new CAM13();
            f[0].setVisible(true);
        });
        JTabbedPane tabs = Ui.field(f[0], "DXForSTLtabedPane");
        dxfDrawPanel dxf = Ui.field(f[0], "stl3DPanel");
        ncDrawPanel nc = Ui.field(f[0], "p");
        // RESET first, so the fit is measured from rate 1.0 with no shift.
        Ui.click(f[0].getContentPane(), "RESET");
        // as many spare pixels beside the box as above it: the taller side must decide
        int w = dxf.getWidth();
        int h = dxf.getHeight();
        Ui.click(f[0].getContentPane(), "AREA");
        clickAt(dxf, 10, 10);
        clickAt(dxf, 110, 110 + h - w);
        // The box is 100 wide and 100 + h - w tall; a 400 by 500 panel would give 400/100 = 4.0
        // and 500/200 = 2.5, and the smaller, 2.5, must win so the whole box stays visible.
        assertEquals(Math.min(w / 100.0, h / (100.0 + h - w)), dxfDrawPanel.rateXY, 0.01);
        Ui.click(f[0].getContentPane(), "RESET");
        Ui.edt(() -> tabs.setSelectedIndex(1));
        Ui.click(f[0].getContentPane(), "RESET");
        int nw = nc.getWidth();
        int nh = nc.getHeight();
        Ui.click(f[0].getContentPane(), "AREA");
        clickAt(nc, 10, 10);
        clickAt(nc, 110, 110 + nh - nw);
        assertEquals(Math.min(nw / 100.0, nh / (100.0 + nh - nw)), ncDrawPanel.rateXY, 0.01);
        // the other test classes draw at the panels' start view
        Ui.click(f[0].getContentPane(), "RESET");
        Ui.edt(f[0]::dispose);
    }

    @Test
    public void printToAQueueThatRefusesTheJobShowsTheReason() {
        // .ci/run sets up the local CUPS queue "refuser", which refuses jobs from every user but nobody
        assumeTrue("no CUPS queue refuser", Arrays.stream(PrintServiceLookup.lookupPrintServices(null, null))
                .anyMatch(s -> s.getName().equals("refuser")));
        CAM13[] f = new CAM13[1];
        Ui.edt(() -> {
            f[0] = new CAM13();
            f[0].setVisible(true);
        });
        // Windows already open are recorded so the new print dialog can be told apart from them.
        List<Window> before = Arrays.asList(Window.getWindows());
        Ui.later(() -> Ui.button(f[0].getContentPane(), "PRINT").doClick());
        // Java's print dialog (titled Print or 印刷 by locale): choose refuser, click its 印刷/Print button
        JDialog print = null;
        // Polls up to 100 times at 50 ms, about 5 seconds, for a showing JDialog that was not in
        // the earlier list.
        for (int i = 0; i < 100 && print == null; i++) {
            Ui.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !before.contains(w)) {
                    print = (JDialog) w;
                }
            }
        }
        assertTrue("no print dialog", print != null);
        // The first combo box in the print dialog is taken as the printer chooser.
        JComboBox<?> name = Ui.find(print, JComboBox.class, null);
        Ui.edt(() -> name.setSelectedItem("refuser"));
        Ui.edt(print.getRootPane().getDefaultButton()::doClick);
        JOptionPane error = null;
        for (int i = 0; i < 200 && error == null; i++) {
            Ui.sleep(50);
            // Up to 200 polls of 50 ms; only an ERROR_MESSAGE pane in the window titled 印刷 ends
            // the loop, so other messages keep it waiting.
            JOptionPane pane = Ui.showing("印刷") ? Ui.find(Ui.window("印刷"), JOptionPane.class, null) : null;
            error = pane != null && pane.getMessageType() == JOptionPane.ERROR_MESSAGE ? pane : null;
        }
        assertTrue("no error dialog", error != null);
        // The message is read before both windows are disposed, so a failing assertion below still
        // leaves no window open.
        String msg = String.valueOf(error.getMessage());
        Ui.edt(Ui.window("印刷")::dispose);
        Ui.edt(f[0]::dispose);
        // lpr's own reason for the refused job, e.g. "/usr/bin/lpr: Not allowed to print."
        assertTrue(msg, msg.contains("-Prefuser") && msg.contains("lpr: "));
    }

    /**
     * Sends a single MOUSE_CLICKED with click count 1 straight to the component at (x, y), with no
     * press or release before it.
     */
    private static void clickAt(java.awt.Component c, int x, int y) {
        Ui.edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false)));
    }
}
