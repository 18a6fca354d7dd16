import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;

/**
 * TOOL PATH CHECK: tool length and tool change, spindle/coolant/dwell, cutter radius
 * compensation and G01 corners, through the real d301 and CHECKNCPRO.
 */
public class ToolCompCheckTest extends CheckDialogCase {

    /**
     * These ncDrawPanel settings are static and this class changes all three, so they go back to
     * hoseiCornerMode false, hoseiOnOffMode true and rateXY 1.0 for every later test.
     */
    @After
    public void resetDrawSettings() {
        ncDrawPanel.hoseiCornerMode = false;
        ncDrawPanel.hoseiOnOffMode = true;
        ncDrawPanel.rateXY = 1.0;
    }

    /** Work X,Y of a machine point (the programs set G92X0Y0Z0 at the start point). */
    private double[] work(double[] pts, int i) {
        // pts holds x,y,z triples in machine coordinates; point i is pts[3i..3i+2]. Subtracting
        // the start point gives work X,Y, e.g. machine -305 with startX -300 is work -5.
        return new double[] {pts[i * 3] - check().startX, pts[i * 3 + 1] - check().startY};
    }

    /** The comp path as the panel draws it with the given corner setting: the points in order. */
    private List<double[]> compPath(boolean arcs) {
        List<double[]> l = new ArrayList<double[]>();
        for (CHECKNCPRO.Move m : panel().drawList) {
            // Corner 0 moves belong to both paths, corner 1 moves only to the line-corner path and
            // corner 2 moves only to the arc-corner path.
            if (m.comp && m.corner != (arcs ? 1 : 2)) {
                for (int i = 0; i < m.pts.length / 3; i++) {
                    double[] p = work(m.pts, i);
                    double[] q = l.isEmpty() ? null : l.get(l.size() - 1);
                    // A move starts where the one before it ended, so a point within 1e-9 of the
                    // last kept one is dropped and each vertex is listed once, as the expected
                    // arrays are.
                    if (q == null || Math.hypot(p[0] - q[0], p[1] - q[1]) > 1e-9) {
                        l.add(p);
                    }
                }
            }
        }
        return l;
    }

    private static void assertPath(double[][] expected, List<double[]> actual) {
        // The sizes are compared first, so a missing or extra point fails here rather than as a
        // shifted point further on.
        assertEquals(expected.length, actual.size());
        for (int i = 0; i < expected.length; i++) {
            assertArrayEquals("point " + i, expected[i], actual.get(i), 1e-6);
        }
    }

    /** Whether the panel paints the D01 colour (green) at or next to (x,y). */
    private static boolean green(ncDrawPanel p, int x, int y) {
        // The panel is painted into an image of its own size on the event thread, so x,y must be
        // at least one pixel inside the edge or getRGB throws.
        BufferedImage img = new BufferedImage(p.getWidth(), p.getHeight(), BufferedImage.TYPE_INT_RGB);
        Ui.edt(() -> {
            java.awt.Graphics g = img.getGraphics();
            p.paint(g);
            g.dispose();
        });
        // The 3x3 neighbourhood lets a line that rounds to an adjacent pixel still count; the
        // colour must match Color.GREEN exactly.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                if (new Color(img.getRGB(x + dx, y + dy)).equals(Color.GREEN)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The contour runs clockwise: (0,0) to (0,50), (50,50), (50,0) and back to (0,0). Later steps
     * swap "G41" for "G42", and it appears only once.
     */
    private static final String SQUARE = "G92X0Y0Z0\n"
            + "S1000M03\n"
            + "M08\n"
            + "G00X-20.Y-20.\n"
            + "G01Z-5.F100\n"
            + "G41G01X0Y0D01\n"
            + "Y50.\n"
            + "X50.\n"
            + "Y0\n"
            + "X0\n"
            + "G40G01X-20.Y-20.\n"
            + "G00Z10.\n"
            + "M09\n"
            + "M05\n"
            + "M30\n";

    @Test
    public void squareWithG41D01IsOffsetOutsideWithLineOrArcCornersAndG42OrANegativeDGoesInside() {
        start();
        // D01 is 5.0, so every offset point lies 5 from the contour, e.g. (-5,0) beside (0,0).
        Ui.edt(() -> toolDP.toolDiameterTf1.setText("5.0"));
        open(SQUARE);
        runAll();
        assertTrue(errors().isEmpty());
        // the contour runs clockwise, so G41 (tool on the left) is outside; start-up to the
        // point square to Y50., cancel from the point square to the last X0
        double[][] lines = {{-20, -20}, {-5, 0}, {-5, 50}, {-5, 55}, {0, 55}, {50, 55}, {55, 55},
            {55, 50}, {55, 0}, {55, -5}, {50, -5}, {0, -5}, {-20, -20}};
        // Each outer line corner gets an extra point where the two offset lines meet, e.g. (-5,55)
        // between (-5,50) and (0,55).
        assertPath(lines, compPath(false));
        // with arc corners each outer corner is a quarter circle of radius 5 round the corner
        List<double[]> arcs = compPath(true);
        // The start-up and the first side are the same as with line corners; only the corners
        // differ.
        assertArrayEquals(new double[] {-5, 50}, arcs.get(2), 1e-9);
        assertArrayEquals(new double[] {-20, -20}, arcs.get(arcs.size() - 1), 1e-9);
        int round = 0;
        for (double[] p : arcs) {
            // Points left of X0 and above Y50 can only be on the corner arc round (0,50). The
            // endpoints (-5,50) and (0,55) fall outside this test.
            if (p[0] < 0 && p[1] > 50) {
                assertEquals(5, Math.hypot(p[0], p[1] - 50), 1e-9);
                round++;
            }
        }
        // More than 10 points shows the corner is drawn as an arc, not as one chord.
        assertTrue(round > 10);
        // drawn in the D01 colour; the panel follows the 描画チェック(1) settings while checking
        CHECKNCPRO.Move startUp = null;
        // The first comp move in drawList is the start-up; later comp moves are ignored.
        for (CHECKNCPRO.Move m : panel().drawList) {
            if (m.comp && startUp == null) {
                startUp = m;
            }
        }
        assertEquals(toolDparaPanel.toolDiameterColor[0], startUp.color);
        ncDrawPanel.rateXY = 4;
        ncDrawPanel p = panel();
        // (-5,55) is the tip of the line corner, which the arc corner cuts off.
        int x = p.screenX(check().startX - 5);
        int y = p.screenY(check().startY + 55);
        assertTrue(green(p, x, y));
        Ui.edt(() -> toolHP.dCheckRb4.doClick());
        assertTrue(ncDrawPanel.hoseiCornerMode);
        assertFalse(green(p, x, y));
        // The arc midpoint at 45 degrees is (-5*sqrt(0.5), 50+5*sqrt(0.5)), about (-3.54, 53.54).
        int ax = p.screenX(check().startX - 5 * Math.sqrt(0.5));
        int ay = p.screenY(check().startY + 50 + 5 * Math.sqrt(0.5));
        assertTrue(green(p, ax, ay));
        // With hoseiOnOffMode off, no comp path is painted, not even the arc.
        Ui.edt(() -> toolHP.dCheckRb5.doClick());
        assertFalse(ncDrawPanel.hoseiOnOffMode);
        assertFalse(green(p, ax, ay));
        Ui.edt(() -> {
            toolHP.dCheckRb5.doClick();
            toolHP.dCheckRb3.doClick();
        });
        // PREVIEW takes the look-ahead back with the blocks; stepping again draws the same path
        int n = panel().drawList.size();
        for (int i = 0; i < 9; i++) {
            click("P R E V I E W");
        }
        assertTrue(compPath(false).isEmpty());
        runAll();
        // The same count shows that stepping back and running again does not draw the look-ahead
        // moves twice.
        assertEquals(n, panel().drawList.size());
        assertPath(lines, compPath(false));
        // G42 puts the tool on the right: inside, the inner corners meet at their intersections
        double[][] inside = {{-20, -20}, {5, 0}, {5, 45}, {45, 45}, {45, 5}, {0, 5}, {-20, -20}};
        open(SQUARE.replace("G41", "G42"));
        runAll();
        assertPath(inside, compPath(false));
        // Inner corners meet at an intersection point, so the line-corner and arc-corner paths are
        // the same.
        assertPath(inside, compPath(true));
        // a negative D swaps G41 and G42
        Ui.edt(() -> toolDP.toolDiameterTf1.setText("-5.0"));
        open(SQUARE);
        runAll();
        assertTrue(errors().isEmpty());
        // D01 at -5.0 with G41 gives the G42 path.
        assertPath(inside, compPath(false));
    }

    @Test
    public void g43MovesTheTipByTheOffsetAndM06SwapsTheSpindleAndWaitingTools() {
        start();
        Ui.edt(() -> {
            toolHP.toolLengthTf101.setText("100.0");
            toolHP.toolLengthTf102.setText("150.0");
            toolHP.toolLengthTf1.setText("100.0");
            toolHP.g54Tf1.setText("-300.0");
            toolHP.g54Tf2.setText("-300.0");
            toolHP.g54Tf3.setText("-400.0");
        });
        // H01 is 100, T01 is 100 and T02 is 150, and the G54 Z offset is -400.
        open("G91G28Z0\n"
                + "T01\n"
                + "M06\n"
                + "T02\n"
                + "G90G54G00X0Y0\n"
                + "G43Z50.H01\n"
                + "G44Z50.\n"
                + "G43H00\n"
                + "G43H01\n"
                + "G49G91G28Z0\n"
                + "M06\n"
                + "T02\n"
                + "G90G00Z0\n"
                + "M06\n"
                + "H11\n"
                + "M30\n");
        // the spindle starts with T00 (length 0) and T01 waiting
        double[] z = {0, 0, -100, -100, -100,
            // G43 H01: the tip is at work Z50 (50 - 400 + 100 - 100); G44 takes H01 off instead
            -350, -550,
            // H00 is G49: without a Z the tip moves by the change of the offset, H01 moves it back
            -450, -350,
            // G28 Z returns the reference point to the machine origin; M06 puts T02 (150) in
            -100, -150, -150,
            // G49: the reference point is at work Z0
            -550, -550, -550, -550};
        double[] len = {0, 0, 100, 100, 100, 100, 100, 100, 100, 100, 150, 150, 150, 150, 150, 150};
        for (int i = 0; i < z.length; i++) {
            click("SINGLE-BLOCK");
            assertEquals("line " + (i + 1), z[i], check().state.z, 1e-9);
            // the tip and, a tool length above it, the reference point are drawn there
            assertEquals(z[i], panel().toolZ, 1e-9);
            assertEquals(len[i], panel().toolL, 1e-9);
        }
        assertEquals(Arrays.asList(
                "12行目 Error 工具呼出不能(主軸工具番号を呼出)",
                "14行目 Error 工具交換不能(Z軸ﾘﾌｧﾚﾝｽ点復帰未完)",
                "15行目 Error 使用できない補正番号を指令"), errors());
        // PREVIEW over the first M06 gives T00 back
        for (int i = 0; i < 14; i++) {
            click("P R E V I E W");
        }
        assertEquals(0, check().state.z, 1e-9);
        assertEquals(0, check().state.toolLength, 0);
    }

    @Test
    public void spindleCoolantAndDwellAreChecked() {
        start();
        open("G92X0Y0Z0\n"
                + "G01X10.F100\n"
                + "S1000M03\n"
                + "X20.\n"
                + "M08\n"
                + "X30.\n"
                + "G04\n"
                + "G04P1500\n"
                + "G04X2.\n"
                + "M09\n"
                + "X40.\n"
                + "M08\n"
                + "M30\n");
        runAll();
        // cutting without the spindle is listed but drawn; the coolant caution comes once until M08
        assertEquals(Arrays.asList(
                "2行目 Error 主軸回転指令なし",
                "2行目 Caution クーラントON指令なし",
                "7行目 Error ドゥウェル時間の指令なし",
                "11行目 Caution クーラントON指令なし",
                "13行目 Error 主軸停止指令なし",
                "13行目 Caution クーラントOFF指令なし"), errors());
        assertEquals(40, check().state.x - check().startX, 1e-9);
        // 40 mm at F100 and 3.5 s of dwell
        assertEquals(0.4 + 3.5 / 60, check().state.time, 1e-9);
    }

    @Test
    public void compensationCommandsThatBreakTheRulesAreListed() {
        start();
        Ui.edt(() -> toolDP.toolDiameterTf1.setText("5.0"));
        open("G92X0Y0Z0\n"
                + "S1000M03\n"
                + "M08\n"
                + "G01F100\n"
                + "G41X10.Y0D01\n"
                + "Z-5.\n"
                + "G81X20.Y0Z-5.R2.\n"
                + "X20.\n"
                + "G39\n"
                + "Y-10.\n"
                + "G02X30.Y-20.R10.\n"
                + "G40X40.Y-20.R5.\n"
                + "G01X40.\n"
                + "M08\n"
                + "M08\n"
                + "M08\n"
                + "M08\n"
                + "M08\n"
                + "M08\n"
                + "D00X50.\n"
                + "G03G41X60.Y-10.R10.D01\n"
                + "G41G01X60.Y-10.D11\n"
                + "G41X60.Y-10.D01\n"
                + "G03X64.Y-10.R2.\n"
                + "G01X70.\n"
                + "G03X55.858Y-10.R10.\n"
                + "G40G01X80.Y0\n"
                + "M09\n"
                + "M05\n"
                + "M30\n");
        runAll();
        assertEquals(Arrays.asList(
                "6行目 Error 工具径補正中にZ軸を移動",
                "7行目 Error 工具径補正中に固定サイクル指令",
                "12行目 Error 円弧補間中に工具径補正キャンセル",
                "19行目 Error 先読み可能ブロックを超える",
                "21行目 Error 円弧補間中に工具径補正開始",
                "22行目 Error 使用できない補正番号を指令",
                "24行目 Error 円弧半径を超える補正量",
                "26行目 Error 交点無し"), errors());
        List<CHECKNCPRO.Move> comp = new ArrayList<CHECKNCPRO.Move>();
        for (CHECKNCPRO.Move m : panel().drawList) {
            if (m.comp) {
                comp.add(m);
            }
        }
        // G39 makes the outer corner at (20,0) an arc round it even with line corners
        CHECKNCPRO.Move g39 = comp.get(2);
        assertEquals(0, g39.corner);
        // The G39 arc goes a quarter turn of radius 5 round (20,0), from (20,5) to (25,0). Its
        // corner is 0, so it is kept with either corner setting.
        assertArrayEquals(new double[] {20, 5}, work(g39.pts, 0), 1e-9);
        assertArrayEquals(new double[] {25, 0}, work(g39.pts, g39.pts.length / 3 - 1), 1e-9);
        // the G02 after Y-10. meets it at the intersection of x=25 and the arc R10+5 round (20,-20)
        CHECKNCPRO.Move y10 = comp.get(3);
        // 15*15 - 5*5 = 200, so y = -20 + sqrt(200), about -5.86.
        assertArrayEquals(new double[] {25, -20 + Math.sqrt(200)}, work(y10.pts, 1), 1e-9);
        // D00 cancels like G40: from the point square to G01X40. to X50.
        CHECKNCPRO.Move cancel = comp.get(6);
        // Move.line counts from 0, so 19 is the D00X50. block (20行目).
        assertEquals(19, cancel.line);
        // The tool was left of the path ending at (40,-20), so the point square to it is (40,-15).
        assertArrayEquals(new double[] {40, -15}, work(cancel.pts, 0), 1e-9);
        assertArrayEquals(new double[] {50, -20}, work(cancel.pts, 1), 1e-9);
    }

    @Test
    public void chamfersAndRoundsAtG01CornersAndTheirMistakes() {
        start();
        open("G92X0Y0Z0\n"
                + "S1000M03\n"
                + "M08\n"
                + "G01X20.,C5.F100\n"
                + "Y20.,R5.\n"
                + "X0\n"
                + "Y30.,C2.,R2.\n"
                + "X10.,C50.\n"
                + "Y40.,R50.\n"
                + "X20.,C2.\n"
                + "Z-5.\n"
                + "X30.,C2.\n"
                + "X40.\n"
                + "G00X50.,C2.\n"
                + "G01X60.,F100\n"
                + "Y50.,R2.\n"
                + "M09\n"
                + "M05\n"
                + "M30\n");
        runAll();
        assertEquals(Arrays.asList(
                "7行目 Caution コーナーCとRを重複指令",
                "8行目 Error コーナーC過大のため計算不能",
                "9行目 Error コーナーR過大のため計算不能",
                "10行目 Error コーナー処理中に使用不能なアドレス",
                "12行目 Caution 現在と次行の動作が一直線",
                "14行目 Error G01以外でコーナー処理を指令",
                "15行目 Error コーナーCまたはR指令なし",
                "16行目 Error コーナー処理中に使用不能なアドレス"), errors());
        List<CHECKNCPRO.Move> d = panel().drawList;
        // X20.,C5.: the line stops 5 before the corner, the chamfer goes 5 up Y20.
        assertArrayEquals(new double[] {0, 0}, work(d.get(0).pts, 0), 1e-9);
        // The first side is cut to X15 and the chamfer runs from (15,0) to (20,5).
        assertArrayEquals(new double[] {15, 0}, work(d.get(0).pts, 1), 1e-9);
        assertArrayEquals(new double[] {20, 5}, work(d.get(1).pts, 1), 1e-9);
        // Y20.,R5. starts at the chamfer's end and ends 5 before its corner
        assertArrayEquals(new double[] {20, 5}, work(d.get(2).pts, 0), 1e-9);
        assertArrayEquals(new double[] {20, 15}, work(d.get(2).pts, 1), 1e-9);
        CHECKNCPRO.Move round = d.get(3);
        int n = round.pts.length / 3;
        assertArrayEquals(new double[] {15, 20}, work(round.pts, n - 1), 1e-9);
        for (int i = 0; i < n; i++) {
            double[] p = work(round.pts, i);
            // Every point of the round is 5 from its centre (15,15).
            assertEquals(5, Math.hypot(p[0] - 15, p[1] - 15), 1e-9);
        }
        assertArrayEquals(new double[] {15, 20}, work(d.get(4).pts, 0), 1e-9);
        assertArrayEquals(new double[] {0, 20}, work(d.get(4).pts, 1), 1e-9);
        // ,C and ,R together: the chamfer
        assertArrayEquals(new double[] {2, 30}, work(d.get(6).pts, 1), 1e-9);
    }
}
