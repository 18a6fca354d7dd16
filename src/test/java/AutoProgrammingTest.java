import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * NC PRO OUT -> 自動プログラミング機能 -> d26 -> each shape frame, as a user runs it from the main
 * window: values are typed (text plus Enter), 設定完了 writes the program into the text area.
 */
public class AutoProgrammingTest {

    private CAM13 main;
    private HighlightCursorTextArea in;

    @Before
    public void startProgram() {
        // main is a field, so the lambda can assign it directly.
        Ui.edt(() -> {
            main = new CAM13();
            main.setVisible(true);
        });
        in = Ui.field(main, "in");
    }

    @After
    public void closeAll() {
        Ui.edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        // dispose does not send windowClosing, so the static flags are cleared by hand. A flag
        // left set makes the next 次へ return the frame already made instead of a new one.
        DIALOGCH.circle1DIACH = DIALOGCH.circle2DIACH = DIALOGCH.circleHCH = false;
        DIALOGCH.arrayhoDIACH = DIALOGCH.arrayhoHCH = false;
        DIALOGCH.ellipseDIACH = DIALOGCH.ellipseHCH = false;
        DIALOGCH.torokoidoDIACH = DIALOGCH.torokoidoHCH = false;
        DIALOGCH.peritoroDIACH = DIALOGCH.peritoroHCH = false;
        DIALOGCH.gearDIACH = DIALOGCH.gearHCH = false;
    }

    @Test
    public void circlePocketRoughingFromTypedValues() {
        CIRCLE12JF f = open("d26rb2", "circle1JF");
        assertSame(Ui.field(main, "toolHP"), f.toolHPHP);
        assertTrue(DIALOGCH.circle1DIACH);
        // a radius above the limit (smaller stock side / 2 - 2.5) turns pink and Enter clamps it
        JTextField radius = Ui.field(f, "d28tf1");
        assertEquals(Color.PINK, Ui.colour(radius, "150"));
        enter(radius);
        assertEquals("97.5", radius.getText());
        type(f, "d28tf1", "40");
        type(f, "d28tf2", "10");
        // Tool 10 gives the tool radius 5 used in the ring numbers.
        Ui.edt(() -> ((JComboBox<?>) Ui.field(f, "d281choice1")).setSelectedItem("10"));
        type(f, "d281tf4", "0.5");
        type(f, "d281tf5", "0.5");
        Ui.click(f.getContentPane(), "HELP");
        assertTrue(DIALOGCH.circleHCH);
        assertTrue(f.circleHJF.isShowing());
        Ui.click(f.getContentPane(), "次へ＞");
        assertTrue(f.circle2JF.isShowing());
        type(f, "d281tf2", "1200");
        type(f, "d281tf3", "150");
        type(f, "d281tf6", "3");
        type(f, "d281tf7", "4");
        Ui.click(f.circle2JF.getContentPane(), "設定完了");

        String[] l = lines();
        assertEquals("O1(Circle-Pocket-Roughing)", l[0]);
        // The spindle speed 1200 comes from d281tf2 and the feed 150 from d281tf3.
        assertEquals("G17G90G00S1200M03", l[2]);
        assertEquals("F150.0", l[4]);
        // The first layer is the layer step from d281tf7, 4 mm down.
        assertEquals("G01Z-4.0", l[5]);
        // last ring of a layer: radius 40 - finish 0.5 - tool radius 5 = 34.5
        assertTrue(in.getText().contains("\nG01X33.0\nG03I-33.0\nG01X34.5\nG03I-34.5\nG91G00Z1.0\n"));
        // layers every 4 mm, the last at depth 10 - finish 0.5
        assertTrue(in.getText().contains("\nG01Z-8.0\n"));
        assertTrue(in.getText().contains("\nG01Z-9.5\n"));
        assertEquals("M30", l[l.length - 1]);
        assertFalse(f.isShowing() || f.circle2JF.isShowing() || f.circleHJF.isShowing());
        assertFalse(DIALOGCH.circle1DIACH || DIALOGCH.circle2DIACH || DIALOGCH.circleHCH);
    }

    @Test
    public void holeArraysInBothShapesAndBothForms() {
        // rectangular, canned cycle: lines along X (more columns than rows), start one pitch early
        ARRAYHOJF f = open("d26rb3", "arrayhoJF");
        JTextField pitchX = Ui.field(f, "rectPitchXField");
        // 600 is above the X pitch limit; Enter clamps it to 500.0.
        assertEquals(Color.PINK, Ui.colour(pitchX, "600"));
        enter(pitchX);
        assertEquals("500.0", pitchX.getText());
        type(f, "rectRowsField", "2");
        type(f, "rectColsField", "3");
        type(f, "rectPitchYField", "15");
        type(f, "rectPitchXField", "20");
        type(f, "rectStartXField", "10");
        type(f, "rectStartYField", "5");
        type(f, "depthField", "12");
        type(f, "stepField", "0");
        type(f, "rpmField", "800");
        type(f, "feedField", "90");
        Ui.click(f.getContentPane(), "HELP");
        assertTrue(f.arrayhoHJF.isShowing());
        Ui.click(f.getContentPane(), "設定完了");
        // Start X -10 is 10 minus one pitch of 20. From Z100, R-95 sets the R level at 5, and Z-17
        // below it reaches -12, the depth. L3 repeats the X20 step for three holes. The second row
        // is at Y5 + 15 = 20.
        assertEquals("O1(KUKEI-HAIRETU-NC)\nG92X0.0Y0.0Z100.0\nF90.0\nM08\n"
                + "G17G90G00X-10.0Y5.0S800M03\n"
                + "G91G98G81X20.0Z-17.0R-95.0L3\n"
                + "G80G90G00X-10.0Y20.0\n"
                + "G91G98G81X20.0Z-17.0R-95.0L3\n"
                + "G80G90G00Z100.0M09\nX0.0Y0.0M05\nM30", in.getText());
        assertFalse(f.isShowing() || DIALOGCH.arrayhoDIACH || DIALOGCH.arrayhoHCH);

        // rectangular, G01/G00 with pecking, array turned by 90 degrees
        ARRAYHOJF g = open("d26rb3", "arrayhoJF");
        Ui.edt(((AbstractButton) Ui.field(g, "g01g00Radio"))::doClick);
        type(g, "rectRowsField", "1");
        type(g, "rectColsField", "2");
        type(g, "rectStartXField", "10");
        // Turned by 90 degrees, the holes at (10, 0) and (20, 0) move to (0, 10) and (0, 20); the
        // X pitch of 10 is the default.
        type(g, "rectRotationField", "90");
        type(g, "depthField", "3");
        type(g, "stepField", "2");
        Ui.click(g.getContentPane(), "設定完了");
        // A peck feeds 2 down and rapids 1 back up, so each feed starts 1 above the last bottom:
        // 3, 1, -1, then the depth -3.
        assertEquals("O1(KUKEI-HAIRETU-NC)\nG92X0.0Y0.0Z100.0\n"
                + "G17G90G00X0.0Y10.0S1000M03\nZ5.0M08\n"
                + "G01Z3.0F100.0\nG00Z4.0\nG01Z1.0\nG00Z2.0\nG01Z-1.0\nG00Z0.0\nG01Z-3.0\nG00Z5.0\n"
                + "X0.0Y20.0\n"
                + "G01Z3.0F100.0\nG00Z4.0\nG01Z1.0\nG00Z2.0\nG01Z-1.0\nG00Z0.0\nG01Z-3.0\n"
                + "G00Z100.0M09\nX0.0Y0.0M05\nM30", in.getText());

        // circular, canned cycle (G73), 4 holes over 360 degrees turned by 45 degrees
        ARRAYHOJF h = open("d26rb3", "arrayhoJF");
        Ui.edt(((AbstractButton) Ui.field(h, "circArrayRadio"))::doClick);
        type(h, "holeCountField", "4");
        type(h, "totalAngleField", "360");
        type(h, "circRadiusField", "25");
        type(h, "circRotationField", "45");
        type(h, "depthField", "8");
        Ui.click(h.getContentPane(), "設定完了");
        // The holes are at 45, 135, 225 and 315 degrees on R25: 25 cos45 = 17.678. G99 returns to
        // the R level between holes, and G98 returns to the start level after the last.
        assertEquals("O1(ENKEI-HAIRETU-NC)\nG92X0.0Y0.0Z100.0\nG17G90G00S1000M03\nF100.0\n"
                + "G99G73X17.678Y17.678Z-8.0Q2.0R5.0M08\n"
                + "X-17.678Y17.678\nX-17.678Y-17.678\n"
                + "G98X17.678Y-17.678\nG80M09\nG00X0.0Y0.0M05\nM30", in.getText());

        // circular, G01/G00, given the angle between holes: its limit is 360 / count
        ARRAYHOJF k = open("d26rb3", "arrayhoJF");
        Ui.edt(((AbstractButton) Ui.field(k, "circArrayRadio"))::doClick);
        Ui.edt(((AbstractButton) Ui.field(k, "g01g00Radio"))::doClick);
        Ui.edt(() -> ((JComboBox<?>) Ui.field(k, "circMethodCombo")).setSelectedIndex(1));
        type(k, "holeCountField", "3");
        type(k, "angleStepField", "150");
        // 150 is above 360 / 3 and is clamped to 120.0.
        assertEquals("120.0", ((JTextField) Ui.field(k, "angleStepField")).getText());
        type(k, "circRadiusField", "30");
        type(k, "depthField", "4");
        type(k, "stepField", "0");
        Ui.click(k.getContentPane(), "設定完了");
        // Holes at 0, 120 and 240 degrees on R30: 30 cos120 = -15 and 30 sin120 = 25.981.
        assertEquals("O1(ENKEI-HAIRETU-NC)\nG92X0.0Y0.0Z100.0\n"
                + "G17G90G00X30.0Y0.0S1000M03\nZ5.0M08\nG01Z-4.0F100.0\nG00Z5.0\n"
                + "X-15.0Y25.981\nG01Z-4.0F100.0\nG00Z5.0\n"
                + "X-15.0Y-25.981\nG01Z-4.0F100.0\n"
                + "G00Z100.0M09\nX0.0Y0.0M05\nM30", in.getText());
    }

    @Test
    public void ellipseOpensOnceGoesBackAndWritesTheProgram() {
        ELLIPSEJF f = open("d26rb4", "ellipseJF");
        // 次へ again while it is open: no second frame
        Ui.click(main.getContentPane(), "NC PRO\"OUT\"");
        // The same path as open(), taken while the ellipse frame is still showing.
        Ui.click(Ui.window("加工方法の選択－その1"), "自動プログラミング機能");
        Ui.click(Ui.window("加工方法の選択－その1"), "次へ＞");
        Ui.click(Ui.window("加工方法の選択－その2"), "次へ＞");
        assertSame(f, Ui.field(main, "ellipseJF"));
        // ＜戻る shows d26 again and frees the flag; the close box frees it too
        Ui.click(f.getContentPane(), "＜戻る");
        assertTrue(((JDialog) Ui.field(main, "d26")).isShowing());
        assertFalse(DIALOGCH.ellipseDIACH);
        Ui.click(Ui.window("加工方法の選択－その2"), "次へ＞");
        ELLIPSEJF g = Ui.field(main, "ellipseJF");
        assertNotSame(f, g);
        Ui.edt(() -> g.dispatchEvent(new WindowEvent(g, WindowEvent.WINDOW_CLOSING)));
        assertFalse(DIALOGCH.ellipseDIACH);
        assertFalse(g.isShowing());

        ELLIPSEJF e = open("d26rb4", "ellipseJF");
        JTextField width = Ui.field(e, "ekXTF");
        // 300 is above the width limit; Enter clamps it to 200.0.
        assertEquals(Color.PINK, Ui.colour(width, "300"));
        enter(width);
        assertEquals("200.0", width.getText());
        type(e, "ekXTF", "80");
        type(e, "ekYTF", "40");
        type(e, "ellipseATF", "5");
        // an empty feed is refused before anything is written: the text and the window stay
        type(e, "ffTF", "");
        Ui.later(Ui.button(e.getContentPane(), "設定完了")::doClick);
        Ui.edt(Ui.find(Ui.window("警告"), javax.swing.JButton.class, null)::doClick);
        Ui.idle();
        assertEquals("", in.getText());
        assertTrue(e.isShowing() && DIALOGCH.ellipseDIACH);
        type(e, "ffTF", "100");
        Ui.click(e.getContentPane(), "HELP");
        assertTrue(DIALOGCH.ellipseHCH);
        assertTrue(e.ellipseHJF.isShowing());
        Ui.click(e.getContentPane(), "設定完了");
        String[] l = lines();
        assertEquals("O1(Oval-NC)", l[0]);
        assertEquals("G17G90G00X40.0Y0.0S1000M03", l[2]);
        // parameter 90 degrees: x = 40 cos 90 = 0, y = 20 sin 90 = 20
        assertTrue(in.getText(), in.getText().contains("\nX0.0Y20.0\n"));
        assertEquals("M30", l[l.length - 1]);
        assertFalse(e.isShowing() || DIALOGCH.ellipseDIACH || DIALOGCH.ellipseHCH);
    }

    @Test
    public void trochoidWithoutAndWithOffset() {
        TOROKOIDOJF f = open("d26rb5", "torokoidoJF");
        JTextField diameter = Ui.field(f, "baseRadiusField");
        // The value is a diameter, with limits 5 to 200 as the help text says; 2 is clamped to
        // 5.0.
        assertEquals(Color.PINK, Ui.colour(diameter, "2"));
        enter(diameter);
        assertEquals("5.0", diameter.getText());
        Ui.edt(() -> ((JComboBox<?>) Ui.field(f, "divisionChoice")).setSelectedItem("4"));
        type(f, "baseRadiusField", "80");
        type(f, "angleStepField", "5");
        type(f, "offsetField", "0");
        type(f, "rpmField", "1500");
        Ui.click(f.getContentPane(), "HELP");
        assertTrue(DIALOGCH.torokoidoHCH);
        assertTrue(f.torokoidoHJF.isShowing());
        String help = ((javax.swing.JTextArea) Ui.find(f.torokoidoHJF.getContentPane(),
                javax.swing.JTextArea.class, null)).getText();
        assertTrue(help.contains("トロコイド曲線トレース加工パラメータ"));
        assertTrue(help.contains("5～200mm") && help.contains("0～50mm"));
        Ui.click(f.getContentPane(), "設定完了");
        String[] l = lines();
        assertEquals("O1(Torokoido-NC)", l[0]);
        // The start is (0, -40), half the diameter 80. X may come out as -0.0 after rounding, so
        // the pattern allows the sign.
        assertTrue(l[2], l[2].matches("G17G90G00X-?0\\.0Y-40\\.0S1500M03"));
        // 4 lobes, base radius 40, at 45 degrees: x = 30 sin45 - 10 sin135, y = -30 cos45 - 10 cos135
        assertTrue(in.getText().contains("\nX14.142Y-14.142\n"));
        assertEquals("G00Z100.0M09", l[l.length - 3]);
        assertEquals("Y0.0M05", l[l.length - 2]);
        assertEquals("M30", l[l.length - 1]);
        assertFalse(DIALOGCH.torokoidoHCH || DIALOGCH.torokoidoDIACH);

        // with an offset the path starts outside the base circle and each lobe is entered by an arc
        TOROKOIDOJF g = open("d26rb5", "torokoidoJF");
        Ui.edt(() -> ((JComboBox<?>) Ui.field(g, "divisionChoice")).setSelectedItem("4"));
        type(g, "baseRadiusField", "80");
        type(g, "offsetField", "5");
        Ui.click(g.getContentPane(), "設定完了");
        l = lines();
        // Offset 5 moves the start out to Y -45.
        assertTrue(l[2], l[2].matches("G17G90G00X-?0\\.0Y-45\\.0S1000M03"));
        int arcs = 0;
        for (String s : l) {
            if (s.startsWith("G03X") && s.contains("R")) {
                arcs++;
            }
        }
        // There are two arcs for each of the 4 lobes, one in and one out.
        assertEquals(8, arcs);
        assertEquals("M30", l[l.length - 1]);
    }

    @Test
    public void peritrochoidCylinderAndRotorCurves() {
        PERITOROJF f = open("d26rb6", "peritoroJF");
        assertSame(Ui.field(main, "toolHP"), f.toolHPHP);
        JTextField radius = Ui.field(f, "radiusField");
        assertEquals(Color.PINK, Ui.colour(radius, "300"));
        enter(radius);
        assertEquals("200.0", radius.getText());
        type(f, "radiusField", "60");
        type(f, "thetaField", "5");
        type(f, "depthField", "2");
        Ui.click(f.getContentPane(), "HELP");
        assertTrue(DIALOGCH.peritoroHCH);
        String help = ((javax.swing.JTextArea) Ui.find(f.peritoroHJF.getContentPane(),
                javax.swing.JTextArea.class, null)).getText();
        assertTrue(help.contains("X=e×cosθ+R×cos(θ/(n+1))"));
        Ui.click(f.getContentPane(), "設定完了");
        // cylinder curve, 2 lobes, e = 60 / 6: start at R + e
        String[] l = lines();
        assertEquals("O1(P-Torokoido-NC)", l[0]);
        assertEquals("G17G90G00X70.0Y0.0S1000M03", l[2]);
        assertEquals("G01Z-2.0F100.0", l[4]);
        // at 90 degrees: x = 10 cos90 + 60 cos30, y = 10 sin90 + 60 sin30
        assertTrue(in.getText().contains("\nX51.962Y40.0\n"));
        // 5 lines before the points, 1080 / 5 = 216 points, and 3 lines after them.
        assertEquals(5 + 1080 / 5 + 3, l.length);
        assertEquals("X0.0M05", l[l.length - 2]);
        assertFalse(DIALOGCH.peritoroHCH || DIALOGCH.peritoroDIACH);

        // rotor curve: start at R + 2e; 6 lobes need (n+1)/rate within -1..1, rate 6 is refused
        PERITOROJF g = open("d26rb6", "peritoroJF");
        Ui.edt(((AbstractButton) Ui.field(g, "rotorCurveRadio"))::doClick);
        type(g, "radiusField", "60");
        type(g, "thetaField", "5");
        Ui.edt(() -> ((JComboBox<?>) Ui.field(g, "segmentCountBox")).setSelectedItem("6"));
        Ui.later(Ui.button(g.getContentPane(), "設定完了")::doClick);
        Window warning = Ui.window("警告");
        Ui.edt(Ui.find(warning, javax.swing.JButton.class, null)::doClick);
        Ui.idle();
        assertTrue(g.isShowing());
        // The refused run writes nothing new: the text still starts with the earlier cylinder
        // program.
        assertTrue(in.getText().startsWith("O1(P-Torokoido-NC)\nG92X0.0Y0.0Z100.0\nG17G90G00X70.0"));
        Ui.edt(() -> ((JComboBox<?>) Ui.field(g, "segmentCountBox")).setSelectedItem("2"));
        Ui.click(g.getContentPane(), "設定完了");
        l = lines();
        // The rotor curve starts at R + 2e = 60 + 20 = 80.
        assertEquals("G17G90G00X80.0Y0.0S1000M03", l[2]);
        // at 45 degrees (n+1 = 3): w = 20 cos135 sqrt(1 - (30 sin135 / 60)^2),
        // x = 60 cos90 - 300 sin270 sin90 / 60 + w cos90 = 5, y = 60 + w
        assertTrue(in.getText().contains("\nX5.0Y46.771\n"));
        assertEquals("M30", l[l.length - 1]);
        assertFalse(g.isShowing());
    }

    @Test
    public void spurGearInArcModeFitsTheInvoluteThroughThreePoints() {
        GEARJF f = open("d26rb7", "gearJF");
        assertSame(Ui.field(main, "gc"), f.ggcc);
        JTextField teeth = Ui.field(f, "teethValueTextField");
        assertEquals(Color.PINK, Ui.colour(teeth, "70"));
        enter(teeth);
        // 70 is above the teeth limit; Enter clamps it to 60.
        assertEquals("60", teeth.getText());
        type(f, "teethValueTextField", "30");
        Ui.edt(((AbstractButton) Ui.field(f, "arcApproxRButton"))::doClick);
        Ui.click(f.getContentPane(), "HELP");
        assertTrue(DIALOGCH.gearHCH);
        assertTrue(f.gearHJF.isShowing());
        Ui.click(f.getContentPane(), "設定完了");

        String[] l = lines();
        assertEquals("O1(WireCut-GIA-NC)", l[0]);
        // module 2, 30 teeth: tip radius 32, start 10 mm outside it
        assertEquals("G92X42.0Y0Z0", l[5]);
        // approach in the gap middle: angle pi/(2z) - inv(20deg) from the X axis
        double a = Math.PI / 60 - (Math.tan(Math.toRadians(20)) - Math.toRadians(20));
        java.text.DecimalFormat df = new java.text.DecimalFormat("###0.0##");
        assertEquals("G01X" + df.format(42 * Math.cos(a)) + "Y" + df.format(-42 * Math.sin(a)), l[6]);
        // root radius 27.5 lies inside the base circle: radial line, arc on the root circle, then
        // the flank. Each flank arc is fitted through three involute points one degree of roll
        // apart, so its radius follows the involute's curvature, base radius x roll angle: the
        // first runs through 2, 3 and 4 degrees (0 to 2 are written as a G01 line), the next
        // one two degrees further.
        assertTrue(l[7], l[7].startsWith("G42D01X27.48"));
        assertEquals("G03X27.5Y0.0R27.5", l[8]);
        double rb = 30 * Math.cos(Math.toRadians(20));
        // The radius is the number after the R word.
        double r1 = Double.parseDouble(l[11].substring(l[11].indexOf('R') + 1));
        double r2 = Double.parseDouble(l[12].substring(l[12].indexOf('R') + 1));
        assertTrue(l[11], l[11].startsWith("G03X"));
        // The fitted radius must be within 2% of rb x 3 degrees of roll, the middle of the three
        // points.
        assertEquals(rb * Math.toRadians(3), r1, 0.02 * r1);
        assertEquals(rb * Math.toRadians(2), r2 - r1, 0.02 * r1);
        assertEquals("M30", l[l.length - 1]);
        assertFalse(f.isShowing() || DIALOGCH.gearDIACH || DIALOGCH.gearHCH);
    }

    @Test
    public void holeArrayStartQuadrantPeckDepthAndFormattedWords() {
        // canned cycle, lines along X: the row starts and the Z word are written through form
        ARRAYHOJF f = open("d26rb3", "arrayhoJF");
        type(f, "rectRowsField", "4");
        type(f, "rectColsField", "4");
        type(f, "rectPitchYField", "10.1");
        type(f, "depthField", "1.44");
        type(f, "stepField", "0");
        Ui.click(f.getContentPane(), "設定完了");
        // The default X pitch 10 puts the row start at -10. From R level 5, Z-6.44 reaches the
        // depth -1.44. Rows start at multiples of 10.1.
        assertTrue(in.getText(), in.getText().contains("\nG91G98G81X10.0Z-6.44R-95.0L4\n"
                + "G80G90G00X-10.0Y10.1\n"));
        // The fourth row is at 3 x 10.1 = 30.3.
        assertTrue(in.getText(), in.getText().contains("\nG80G90G00X-10.0Y30.3\n"));

        // canned cycle, turned by 30 degrees: the start (-20, 10) keeps its quadrant, the first
        // hole is at (-22.321, -1.34) and the rapid goes one column pitch before it
        ARRAYHOJF g = open("d26rb3", "arrayhoJF");
        type(g, "rectRowsField", "1");
        type(g, "rectColsField", "2");
        type(g, "rectStartXField", "-20");
        type(g, "rectStartYField", "10");
        type(g, "rectRotationField", "30");
        type(g, "depthField", "1.44");
        type(g, "stepField", "0");
        Ui.click(g.getContentPane(), "設定完了");
        // The pitch 10 turned by 30 degrees gives the step X8.66 Y5.0. The start is the first hole
        // minus that step: -22.321 - 8.66 = -30.981, -1.34 - 5 = -6.34.
        assertEquals("O1(KUKEI-HAIRETU-NC)\nG92X0.0Y0.0Z100.0\nF100.0\nM08\n"
                + "G17G90G00X-30.981Y-6.34S1000M03\n"
                + "G91G98G81X8.66Y5.0Z-6.44R-95.0L2\n"
                + "G80G90G00Z100.0M09\nX0.0Y0.0M05\nM30", in.getText());

        // G01/G00, same start and turn; a step deeper than the hole: one feed to the bottom
        ARRAYHOJF h = open("d26rb3", "arrayhoJF");
        Ui.edt(((AbstractButton) Ui.field(h, "g01g00Radio"))::doClick);
        type(h, "rectRowsField", "1");
        type(h, "rectColsField", "2");
        type(h, "rectStartXField", "-20");
        type(h, "rectStartYField", "10");
        type(h, "rectRotationField", "30");
        type(h, "depthField", "2");
        type(h, "stepField", "10");
        Ui.click(h.getContentPane(), "設定完了");
        // The second hole, (-10, 10) turned by 30 degrees, is -8.66 - 5 = -13.66, -5 + 8.66 =
        // 3.66.
        assertEquals("O1(KUKEI-HAIRETU-NC)\nG92X0.0Y0.0Z100.0\n"
                + "G17G90G00X-22.321Y-1.34S1000M03\nZ5.0M08\n"
                + "G01Z-2.0F100.0\nG00Z5.0\n"
                + "X-13.66Y3.66\n"
                + "G01Z-2.0F100.0\n"
                + "G00Z100.0M09\nX0.0Y0.0M05\nM30", in.getText());

        // G01/G00, lines along Y, start (0, -10) on the negative Y axis turned by 30 degrees:
        // pecks of 0.3 written through form, the last feed to the bottom a G01 move
        ARRAYHOJF k = open("d26rb3", "arrayhoJF");
        Ui.edt(((AbstractButton) Ui.field(k, "g01g00Radio"))::doClick);
        type(k, "rectRowsField", "2");
        type(k, "rectColsField", "1");
        type(k, "rectPitchYField", "20");
        type(k, "rectStartYField", "-10");
        type(k, "rectRotationField", "30");
        type(k, "depthField", "0.5");
        type(k, "stepField", "0.3");
        Ui.click(k.getContentPane(), "設定完了");
        String[] l = lines();
        // (0, -10) turned by 30 degrees gives 10 sin30 = 5 and -10 cos30 = -8.66.
        assertEquals("G17G90G00X5.0Y-8.66S1000M03", l[2]);
        assertEquals("G01Z4.7F100.0", l[4]);
        // Each peck feeds 0.3 from the last bottom and rapids back 1: 4.7, 5.7, 4.4, 5.4 and so
        // on.
        assertTrue(in.getText(), in.getText().contains("\nG00Z5.7\nG01Z4.4\nG00Z5.4\nG01Z4.1\nG00Z5.1\n"));
        assertTrue(in.getText(), in.getText().contains("\nG01Z-0.4\nG00Z0.6\nG01Z-0.5\nG00Z5.0\n"
                + "X-5.0Y8.66\nG01Z4.7F100.0\n"));
        assertTrue(in.getText(), in.getText().endsWith("\nG01Z-0.4\nG00Z0.6\nG01Z-0.5\n"
                + "G00Z100.0M09\nX0.0Y0.0M05\nM30"));

        // circular, G01/G00 with pecks: the same for the holes after the first
        ARRAYHOJF c = open("d26rb3", "arrayhoJF");
        Ui.edt(((AbstractButton) Ui.field(c, "circArrayRadio"))::doClick);
        Ui.edt(((AbstractButton) Ui.field(c, "g01g00Radio"))::doClick);
        type(c, "holeCountField", "2");
        type(c, "depthField", "0.5");
        type(c, "stepField", "0.3");
        Ui.click(c.getContentPane(), "設定完了");
        // The second of two holes on the default radius 50 is at (-50, 0).
        String second = in.getText().substring(in.getText().indexOf("\nX-50.0Y0.0\n"));
        assertTrue(second, second.startsWith("\nX-50.0Y0.0\nF100.0\nG01Z4.7\nG00Z5.7\nG01Z4.4\n"
                + "G00Z5.4\nG01Z4.1\nG00Z5.1\n"));
        assertTrue(second, second.endsWith("\nG01Z-0.4\nG00Z0.6\nG01Z-0.5\n"
                + "G00Z100.0M09\nX0.0Y0.0M05\nM30"));
    }

    @Test
    public void clockwiseCurvesTurnTheMirroredCurveAndCloseAt360Degrees() {
        // ellipse 80 x 50 turned by 30 degrees, clockwise: the counter-clockwise ellipse traced the
        // other way: from (40 cos30, 40 sin30) through (40 cos72, -25 sin72) turned by 30 degrees
        // at parameter 72; at a step of 0.8 degrees the 450th step brings it back to the start
        ELLIPSEJF e = open("d26rb4", "ellipseJF");
        type(e, "ekXTF", "80");
        type(e, "ekYTF", "50");
        type(e, "ellipseATF", "0.8");
        type(e, "cornerRATF", "30");
        Ui.edt(((AbstractButton) Ui.field(e, "cutingRous1BT"))::doClick);
        Ui.click(e.getContentPane(), "設定完了");
        String[] l = lines();
        assertEquals("G17G90G00X34.641Y20.0S1000M03", l[2]);
        assertTrue(in.getText(), in.getText().contains("\nX22.593Y-14.411\n"));
        // 360 / 0.8 = 450 points between the 5 lines before and the 3 after.
        assertEquals(5 + 450 + 3, l.length);
        assertEquals("X34.641Y20.0", l[l.length - 4]);

        // trochoid, 5 lobes, diameter 60, no offset, turned by 10 degrees, clockwise: the start
        // (0, -30) turned by 10 degrees, and the curve closes there
        TOROKOIDOJF t = open("d26rb5", "torokoidoJF");
        Ui.edt(() -> ((JComboBox<?>) Ui.field(t, "divisionChoice")).setSelectedItem("5"));
        type(t, "baseRadiusField", "60");
        type(t, "offsetField", "0");
        type(t, "angleStepField", "0.8");
        type(t, "curveRotationField", "10");
        Ui.edt(((AbstractButton) Ui.field(t, "clockwiseButton"))::doClick);
        Ui.click(t.getContentPane(), "設定完了");
        l = lines();
        assertEquals("G17G90G00X5.209Y-29.544S1000M03", l[2]);
        assertEquals(5 + 450 + 3, l.length);
        assertEquals("X5.209Y-29.544", l[l.length - 4]);

        // peritrochoid cylinder curve, n = 2, r = 40 (e = 40 / 6), turned by 20 degrees,
        // clockwise: the start (46.667, 0) turned by 20 degrees; at a step of 0.6 degrees the
        // 1800th step, at 1080 degrees, brings it back there
        PERITOROJF p = open("d26rb6", "peritoroJF");
        Ui.edt(() -> ((JComboBox<?>) Ui.field(p, "segmentCountBox")).setSelectedItem("2"));
        type(p, "radiusField", "40");
        type(p, "thetaField", "0.6");
        type(p, "rotationAngleField", "20");
        Ui.edt(((AbstractButton) Ui.field(p, "clockwiseRadio"))::doClick);
        Ui.click(p.getContentPane(), "設定完了");
        l = lines();
        // The start R + e = 40 + 6.667 = 46.667 turned by 20 degrees: 46.667 cos20 = 43.852 and
        // 46.667 sin20 = 15.961.
        assertEquals("G17G90G00X43.852Y15.961S1000M03", l[2]);
        assertEquals(5 + 1800 + 3, l.length);
        assertEquals("X43.852Y15.961", l[l.length - 4]);

        // rotor curves at a step of 0.8 degrees close at their start (r + 2e, 0): n = 2 in one
        // pass to 360 degrees, n = 1 in two halves, the first closing at 180 degrees
        PERITOROJF q = open("d26rb6", "peritoroJF");
        Ui.edt(((AbstractButton) Ui.field(q, "rotorCurveRadio"))::doClick);
        Ui.edt(() -> ((JComboBox<?>) Ui.field(q, "segmentCountBox")).setSelectedItem("2"));
        type(q, "radiusField", "40");
        type(q, "thetaField", "0.8");
        Ui.click(q.getContentPane(), "設定完了");
        l = lines();
        // R + 2e = 40 + 13.333 = 53.333.
        assertEquals("G17G90G00X53.333Y0.0S1000M03", l[2]);
        assertEquals(5 + 450 + 3, l.length);
        assertEquals("X53.333Y0.0", l[l.length - 4]);

        PERITOROJF u = open("d26rb6", "peritoroJF");
        Ui.edt(((AbstractButton) Ui.field(u, "rotorCurveRadio"))::doClick);
        Ui.edt(() -> ((JComboBox<?>) Ui.field(u, "segmentCountBox")).setSelectedItem("1"));
        type(u, "radiusField", "40");
        type(u, "thetaField", "0.8");
        Ui.click(u.getContentPane(), "設定完了");
        l = lines();
        assertEquals("G17G90G00X53.333Y0.0S1000M03", l[2]);
        // 180 / 0.8 = 225, so the 225th point closes the first half; the second half writes 226
        // lines.
        assertEquals("X53.333Y0.0", l[5 + 225 - 1]);
        assertEquals(5 + 225 + 226 + 3, l.length);

        // a step that does not divide 360 (0.7 degrees): the last step is cut short so that the
        // ellipse, the trochoid and the peritrochoid still close at their start
        ELLIPSEJF e7 = open("d26rb4", "ellipseJF");
        type(e7, "ellipseATF", "0.7");
        Ui.click(e7.getContentPane(), "設定完了");
        l = lines();
        // 360 / 0.7 is about 514.3, so 515 steps, the last one short.
        assertEquals(5 + 515 + 3, l.length);
        assertArrayEquals(xy(l[2]), xy(l[l.length - 4]), 0);
        TOROKOIDOJF t7 = open("d26rb5", "torokoidoJF");
        type(t7, "offsetField", "0");
        type(t7, "angleStepField", "0.7");
        Ui.click(t7.getContentPane(), "設定完了");
        l = lines();
        assertEquals(5 + 515 + 3, l.length);
        assertArrayEquals(xy(l[2]), xy(l[l.length - 4]), 0);
        PERITOROJF p7 = open("d26rb6", "peritoroJF");
        Ui.edt(() -> ((JComboBox<?>) Ui.field(p7, "segmentCountBox")).setSelectedItem("2"));
        type(p7, "thetaField", "0.7");
        Ui.click(p7.getContentPane(), "設定完了");
        l = lines();
        // 1080 / 0.7 is about 1542.9, so 1543 steps.
        assertEquals(5 + 1543 + 3, l.length);
        assertArrayEquals(xy(l[2]), xy(l[l.length - 4]), 0);
    }

    @Test
    public void trochoidWithOffsetEndsEachLobeAtTheMirrorOfItsStart() {
        TOROKOIDOJF t = open("d26rb5", "torokoidoJF");
        Ui.edt(() -> ((JComboBox<?>) Ui.field(t, "divisionChoice")).setSelectedItem("3"));
        type(t, "baseRadiusField", "40");
        type(t, "angleStepField", "5");
        type(t, "offsetField", "1");
        Ui.click(t.getContentPane(), "設定完了");
        // each lobe: an arc R1.142 from the offset circle (R21) to its first point, 22 points, the
        // last the mirror of the first about the lobe's middle line, and an arc back onto the circle
        String[] l = lines();
        java.util.List<Integer> arcs = new java.util.ArrayList<>();
        for (int i = 0; i < l.length; i++) {
            if (l[i].startsWith("G03")) {
                arcs.add(i);
                assertTrue(l[i], l[i].endsWith("R1.142"));
            }
        }
        // Each lobe takes 23 lines: the arc in, 21 moves, and the arc out. The arc out of one lobe
        // and the arc into the next are adjacent.
        assertEquals(java.util.Arrays.asList(5, 27, 28, 50, 51, 73), arcs);
        assertEquals("G03X1.029Y-19.506R1.142", l[5]);
        assertTrue(in.getText(), in.getText().contains("\nX17.407Y8.862\nG03X18.187Y10.5R1.142\n"
                + "G03X16.378Y10.644R1.142\n"));
        assertTrue(in.getText(), in.getText().contains("\nX-16.378Y10.644\nG03X-18.187Y10.5R1.142\n"
                + "G03X-17.407Y8.862R1.142\n"));
        assertTrue(in.getText(), in.getText().contains("\nX-1.029Y-19.506\nG03X-0.0Y-21.0R1.142\n"));
    }

    @Test
    public void spurGearTipAndTeethClampedWithoutEnter() {
        GEARJF f = open("d26rb7", "gearJF");
        type(f, "teethValueTextField", "20");
        Ui.edt(((AbstractButton) Ui.field(f, "arcApproxRButton"))::doClick);
        Ui.click(f.getContentPane(), "設定完了");
        // m2 Z20: tip radius 22. Each flank ends on the tip circle and the R22.0 arc over the tip
        // joins two points on it, one per tooth
        String[] l = lines();
        int tips = 0;
        // The search starts at 8, past the lines before the teeth.
        for (int i = 8; i < l.length; i++) {
            if (l[i].endsWith("R22.0")) {
                tips++;
                assertEquals(l[i - 1], 22.0, radius(l[i - 1]), 0.002);
                assertEquals(l[i], 22.0, radius(l[i]), 0.002);
            }
        }
        // There is one tip arc for each of the 20 teeth.
        assertEquals(20, tips);

        // 歯数 75 typed without Enter: leaving the field clamps it to 60, and the program is the
        // Z60 gear: base radius 60 cos20 = 56.382, tip radius 62
        GEARJF g = open("d26rb7", "gearJF");
        JTextField teeth = Ui.field(g, "teethValueTextField");
        Ui.edt(() -> {
            teeth.setText("75");
            // The key release comes before the focus loss, as when a user types and then leaves
            // the field.
            teeth.dispatchEvent(new KeyEvent(teeth, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_5, '5'));
            for (java.awt.event.FocusListener fl : teeth.getFocusListeners()) {
                fl.focusLost(new java.awt.event.FocusEvent(teeth, java.awt.event.FocusEvent.FOCUS_LOST));
            }
        });
        assertEquals("60", teeth.getText());
        Ui.click(g.getContentPane(), "設定完了");
        l = lines();
        // Tip radius 62 + 10 = 72.
        assertEquals("G92X72.0Y0Z0", l[5]);
        assertTrue(l[7], l[7].startsWith("G42D01X"));
        assertEquals(l[7], 60 * Math.cos(Math.toRadians(20)), radius(l[7]), 0.002);
        // The last 6 lines are left out of the check; every other move stays between the base
        // circle and the tip circle.
        for (int i = 8; i < l.length - 6; i++) {
            assertTrue(l[i], radius(l[i]) > 56.38 && radius(l[i]) < 62.001);
        }
    }

    /** Distance from the origin of the X and Y words of an NC line. */
    private static double radius(String line) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("X(-?[0-9.]+)Y(-?[0-9.]+)").matcher(line);
        assertTrue(line, m.find());
        return Math.hypot(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)));
    }

    /** The X and Y words of a line as numbers, so that -0.0 and 0.0 are the same point. */
    private static double[] xy(String line) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("X(-?[0-9.]+)Y(-?[0-9.]+)").matcher(line);
        assertTrue(line, m.find());
        return new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
    }

    /** NC PRO OUT -> 自動プログラミング機能 -> d26 with the given radio -> the opened frame. */
    private <T extends JFrame> T open(String radio, String frameField) {
        Ui.click(main.getContentPane(), "NC PRO\"OUT\"");
        Window d22 = Ui.window("加工方法の選択－その1");
        Ui.click(d22, "自動プログラミング機能");
        Ui.click(d22, "次へ＞");
        Window d26 = Ui.window("加工方法の選択－その2");
        Ui.edt(((AbstractButton) Ui.field(main, radio))::doClick);
        Ui.click(d26, "次へ＞");
        T f = Ui.field(main, frameField);
        assertTrue(f.isShowing());
        assertFalse(d26.isShowing());
        // The frame writes into the main window's text area and goes back to its d26.
        assertSame(in, Ui.field(f, "inin"));
        assertSame(Ui.field(main, "d26"), Ui.field(f, "dd26"));
        return f;
    }

    /** Types text into the frame's field and presses Enter. */
    private static void type(Object frame, String field, String text) {
        JTextField tf = Ui.field(frame, field);
        Ui.edt(() -> tf.setText(text));
        enter(tf);
    }

    /** The release of the last typed key, then Enter (action and release), as a keyboard sends. */
    private static void enter(JTextField tf) {
        Ui.edt(() -> {
            tf.dispatchEvent(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
            tf.postActionEvent();
            tf.dispatchEvent(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
    }

    private String[] lines() {
        // split drops trailing empty strings, so the last element is the last line that has text.
        return in.getText().split("\n");
    }

    @Test
    public void circleLimitsFollowTheSmallerSideTheShapeAndEveryKeystroke() {
        CIRCLE12JF f = open("d26rb2", "circle1JF");
        JTextField rmax = Ui.field(f, "d28Rmax");
        // the radius maximum follows the smaller stock side, also when that side grows again
        type(f, "d28tf6", "100");
        assertEquals("47.5", rmax.getText());
        type(f, "d28tf5", "80");
        assertEquals("37.5", rmax.getText());
        type(f, "d28tf5", "200");
        // At 200 x 100 the smaller side is 100 again, so the maximum goes back to 47.5.
        assertEquals("47.5", rmax.getText());
        type(f, "d28tf6", "200");
        assertEquals("97.5", rmax.getText());
        type(f, "d28tf1", "97.5");
        type(f, "d28tf3", "45");
        assertEquals("45.0", ((JTextField) Ui.field(f, "d28tf3")).getText());

        // backspacing the radius re-colours it at once: 97.5 -> 9 is below 20
        JTextField radius = Ui.field(f, "d28tf1");
        assertEquals(Color.WHITE, radius.getBackground());
        // The characters are removed through the Document with no key events, so the colouring
        // follows document changes.
        Ui.edt(() -> {
            javax.swing.text.Document d = radius.getDocument();
            try {
                for (int i = 0; i < 3; i++) {
                    d.remove(d.getLength() - 1, 1);
                }
            } catch (javax.swing.text.BadLocationException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("9", radius.getText());
        assertEquals(Color.PINK, radius.getBackground());

        // a core keeps the XY step limit at 1.5 x tool radius whatever the XY allowance
        Ui.edt(((AbstractButton) Ui.field(f, "d28rb2"))::doClick);
        type(f, "d28tf1", "20");
        JTextField txymax = Ui.field(f, "d281txymax");
        // 15.0 is 1.5 times a tool radius of 10.
        assertEquals("15.0", txymax.getText());
        JTextField kxy = Ui.field(f, "d281tf4");
        Ui.edt(() -> kxy.setText("0.2"));
        assertEquals("15.0", txymax.getText());
        enter(kxy);
        assertEquals("15.0", txymax.getText());
    }

    @Test
    public void circlePocketWritesFormattedRingsLeadArcsAndFeed() {
        // roughing, tool 6, R30, depth 4, XY step 1.1; a feed of 9.5 becomes a whole 10
        CIRCLE12JF f = open("d26rb2", "circle1JF");
        Ui.edt(() -> ((JComboBox<?>) Ui.field(f, "d281choice1")).setSelectedItem("6"));
        type(f, "d28tf1", "30");
        type(f, "d28tf2", "4");
        Ui.click(f.getContentPane(), "次へ＞");
        type(f, "d281tf6", "1.1");
        type(f, "d281tf3", "9.5");
        // A feed is written as a whole number once Enter is pressed.
        assertEquals("10", ((JTextField) Ui.field(f, "d281tf3")).getText());
        Ui.click(f.circle2JF.getContentPane(), "設定完了");
        String p = in.getText();
        assertEquals("F10.0", lines()[4]);
        assertTrue(p, p.contains("\nG01Z-0.5\nG01X1.1\nG03I-1.1\nG01X2.2\nG03I-2.2\nG01X3.3\nG03I-3.3\n"));
        // No number in the program has more than three decimals.
        assertFalse(p, p.matches("(?s).*\\.\\d{4}.*"));

        // finishing with lead arcs of radius 3 x 1.1 (the entry rate typed in the tool panel)
        toolHparaPanel tool = Ui.field(main, "toolHP");
        Ui.edt(() -> {
            tool.d51tf5.setText("1.1");
            // Enter is given straight to the field's key listeners, so the tool panel takes 1.1
            // without having focus.
            KeyEvent enter = new KeyEvent(tool.d51tf5, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
            for (java.awt.event.KeyListener l : tool.d51tf5.getKeyListeners()) {
                l.keyPressed(enter);
            }
        });
        CIRCLE12JF g = open("d26rb2", "circle1JF");
        Ui.edt(((AbstractButton) Ui.field(g, "d28rb4"))::doClick);
        Ui.edt(() -> ((JComboBox<?>) Ui.field(g, "d281choice1")).setSelectedItem("6"));
        type(g, "d28tf1", "30");
        type(g, "d28tf2", "4");
        Ui.click(g.getContentPane(), "次へ＞");
        type(g, "d281tf6", "1.1");
        type(g, "d281tf7", "2");
        Ui.click(g.circle2JF.getContentPane(), "設定完了");
        p = in.getText();
        assertEquals("O1(Circle-Pocket-Finish)", lines()[0]);
        // wall radius 30 at depth 2: step in by 3.3, G41 on the side, arc on, circle, arc off
        assertTrue(p, p.contains("\nG00Z-2.0\nX26.7\nG41D01Y-3.3\nG03X30.0Y0.0R3.3\nI-30.0\n"
                + "X26.7Y3.3R3.3\nG40G00Y0.0\n"));
        assertTrue(p, p.contains("\nG01X3.3\nG03I-3.3\n"));
        assertFalse(p, p.matches("(?s).*\\.\\d{4}.*"));
    }

    @Test
    public void circleToolInterferenceWarnsAndKeepsThePages() {
        // roughing R30, depth 50, angle 21, then tool 30: 30 - 49.9 tan21 - 0.1 = 10.75 < 15
        CIRCLE12JF f = open("d26rb2", "circle1JF");
        type(f, "d28tf1", "30");
        type(f, "d28tf2", "50");
        type(f, "d28tf3", "21");
        Ui.edt(() -> ((JComboBox<?>) Ui.field(f, "d281choice1")).setSelectedItem("30"));
        Ui.click(f.getContentPane(), "次へ＞");
        in.setText("keep");
        Ui.click(f.circle2JF.getContentPane(), "設定完了");
        // The warning shows, nothing is written, and both pages and their flags stay.
        assertTrue(Ui.showing("警　告 !"));
        assertEquals("keep", in.getText());
        assertTrue(f.circle2JF.isShowing());
        assertTrue(f.isDisplayable() && DIALOGCH.circle1DIACH && DIALOGCH.circle2DIACH);
        Window warning = Ui.window("警　告 !");
        // The warning is closed first, then the second page, so the tear-down finds neither.
        Ui.edt(() -> warning.dispatchEvent(new WindowEvent(warning, WindowEvent.WINDOW_CLOSING)));
        Ui.edt(() -> f.circle2JF.dispatchEvent(new WindowEvent(f.circle2JF, WindowEvent.WINDOW_CLOSING)));
        assertFalse(Ui.showing("警　告 !"));

        // finishing, アール 20 on R30 depth 20, tool 30: at the full depth 30 - 20 + 0 - 0.1 = 9.9
        // is left for the tool radius 15, though 19 deep (h - kz) would leave 16.1
        CIRCLE12JF g = open("d26rb2", "circle1JF");
        type(g, "d28tf1", "30");
        type(g, "d28tf2", "20");
        Ui.edt(((AbstractButton) Ui.field(g, "d28rb6"))::doClick);
        type(g, "d28tf4", "20");
        type(g, "d281tf5", "1");
        Ui.edt(((AbstractButton) Ui.field(g, "d28rb4"))::doClick);
        Ui.edt(() -> ((JComboBox<?>) Ui.field(g, "d281choice1")).setSelectedItem("30"));
        Ui.click(g.getContentPane(), "次へ＞");
        in.setText("keep");
        Ui.click(g.circle2JF.getContentPane(), "設定完了");
        assertEquals("keep", in.getText());
        assertTrue(Ui.showing("警　告 !"));
        assertTrue(g.circle2JF.isShowing());
    }
}
