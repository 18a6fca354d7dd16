import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** TOOL PATH CHECK: canned cycles, G68 coordinate rotation and planes, through the real d301. */
public class CycleCheckTest extends CheckDialogCase {

    /**
     * The drawn moves of a line (0 from the top) as "G00 x,y,z" / "G01 x,y,z" end points in work
     * coordinates: every program starts with G92X0Y0Z50. at the default start point
     * (-300,-300,-450), so work = machine + (300,300,500).
     */
    private List<String> moves(int line) {
        ncDrawPanel p = Ui.field(f, "p");
        List<String> l = new ArrayList<String>();
        for (CHECKNCPRO.Move m : p.drawList) {
            if (m.line == line) {
                // A rapid drawn in the G01 colour, or a feed in the G00 colour, shows as ??? so a
                // wrong colour fails the comparison.
                String kind = m.rapid && m.color == CHECKNCPRO.G00color ? "G00"
                        : !m.rapid && m.color == CHECKNCPRO.G01color ? "G01" : "???";
                // This shifts machine to work coordinates: a machine end of (-290,-290,-480) gives
                // "10,10,20".
                l.add(kind + " " + n(m.endX() + 300) + "," + n(m.endY() + 300) + "," + n(m.endZ() + 500));
            }
        }
        return l;
    }

    private static String n(double v) {
        // Values are rounded to three decimals, and whole values print with no point, so 10.0
        // gives "10" and 14.14213 gives "14.142".
        double r = Math.round(v * 1000) / 1000.0 + 0.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    @Test
    public void drillingProgramDrawsEachHoleAndReturnsToTheInitialOrRPoint() {
        start();
        open("G92X0Y0Z50.S1000M03;M08\n"
                + "G90G00X10.Y10.Z20.\n"
                + "G99G81X10.Y10.Z-10.R2.F100\n"
                + "G98X30.\n"
                + "G83X50.Z-10.R2.Q4.\n"
                + "G91G99G73X20.Z-12.R-18.Q5.L2\n"
                + "G98Y20.\n"
                + "G80G90G00Z50.\n"
                + "M05;M09;M30\n");
        runAll();
        assertEquals(Arrays.asList("G00 10,10,20"), moves(1));
        // G81: already over the hole, to R2, feed to Z-10, G99 back to R
        assertEquals(Arrays.asList("G00 10,10,2", "G01 10,10,-10", "G00 10,10,2"), moves(2));
        // the next hole is reached at the R level; G98 goes back to the initial point Z20
        assertEquals(Arrays.asList("G00 30,10,2", "G01 30,10,-10", "G00 30,10,20"), moves(3));
        // G83: pecks of Q4, back to R after each, down again to 1 mm above the last depth
        assertEquals(Arrays.asList("G00 50,10,20", "G00 50,10,2", "G01 50,10,-2", "G00 50,10,2",
                "G00 50,10,-1", "G01 50,10,-6", "G00 50,10,2", "G00 50,10,-5", "G01 50,10,-10",
                "G00 50,10,20"), moves(4));
        // G91: R-18 from the initial point (R2), Z-12 from R (Z-10), X20 per hole, two holes;
        // G73 pecks of Q5 and backs off 1 mm; G99 stays at R
        assertEquals(Arrays.asList("G00 70,10,20", "G00 70,10,2", "G01 70,10,-3", "G00 70,10,-2",
                "G01 70,10,-8", "G00 70,10,-7", "G01 70,10,-10", "G00 70,10,2",
                "G00 90,10,2", "G01 90,10,-3", "G00 90,10,-2", "G01 90,10,-8", "G00 90,10,-7",
                "G01 90,10,-10", "G00 90,10,2"), moves(5));
        // R, Z and Q stay; G98 returns to the initial point
        assertEquals(Arrays.asList("G00 90,30,2", "G01 90,30,-3", "G00 90,30,-2", "G01 90,30,-8",
                "G00 90,30,-7", "G01 90,30,-10", "G00 90,30,20"), moves(6));
        assertEquals(Arrays.asList("G00 90,30,50"), moves(7));
        assertTrue(errors().isEmpty());
        // PREVIEW steps back over the last hole line and it draws the same again
        Ui.click(d301.getContentPane(), "R  E  S  E  T");
        for (int i = 0; i < 7; i++) {
            Ui.click(d301.getContentPane(), "SINGLE-BLOCK");
        }
        List<String> g98 = moves(6);
        Ui.click(d301.getContentPane(), "P R E V I E W");
        assertTrue(moves(6).isEmpty());
        Ui.click(d301.getContentPane(), "SINGLE-BLOCK");
        assertEquals(g98, moves(6));
    }

    @Test
    public void eachCycleMovesAsTheHelpDescribes() {
        start();
        open("G92X0Y0Z50.S1000M03;M08\n"
                + "G90G00X0Y0Z20.F100\n"
                + "G98G82X10.Z-10.R2.P500\n"
                + "G86X20.\n"
                + "G85X30.\n"
                + "G74X40.P300\n"
                + "G84X50.\n"
                + "G88X60.\n"
                + "G89X70.\n"
                + "G76X80.Q1.5\n"
                + "G99G87X90.Z-2.R-12.\n"
                + "G81Z-5.R2.L0\n"
                + "X110.Y10.\n"
                + "G80X0Y0\n"
                + "M05;M09;M30\n");
        runAll();
        assertTrue(errors().isEmpty());
        // G82, G86: feed down, rapid back (dwell and spindle stop draw nothing)
        assertEquals(Arrays.asList("G00 10,0,20", "G00 10,0,2", "G01 10,0,-10", "G00 10,0,20"), moves(2));
        assertEquals(Arrays.asList("G00 20,0,20", "G00 20,0,2", "G01 20,0,-10", "G00 20,0,20"), moves(3));
        // G85, G74, G84, G88, G89: back to R by G01, then G98 rapid to the initial point
        for (int line = 4; line <= 8; line++) {
            int x = 10 * (line - 1);
            assertEquals(Arrays.asList("G00 " + x + ",0,20", "G00 " + x + ",0,2", "G01 " + x + ",0,-10",
                    "G01 " + x + ",0,2", "G00 " + x + ",0,20"), moves(line));
        }
        // G76: X shift of Q at the bottom, rapid up, shift back
        assertEquals(Arrays.asList("G00 80,0,20", "G00 80,0,2", "G01 80,0,-10", "G00 81.5,0,-10",
                "G00 81.5,0,20", "G00 80,0,20"), moves(9));
        // G87: shifted rapid down to the bottom R, shift back, G01 up to Z, shifted rapid to I
        // (always I, even under G99); Z above R is right here
        assertEquals(Arrays.asList("G00 90,0,20", "G00 91.5,0,20", "G00 91.5,0,-12", "G00 90,0,-12",
                "G01 90,0,-2", "G00 91.5,0,-2", "G00 91.5,0,20", "G00 90,0,20"), moves(10));
        // L0 only records R and Z; the next block drills with them and G99 stays at R
        assertTrue(moves(11).isEmpty());
        assertEquals(Arrays.asList("G00 110,10,20", "G00 110,10,2", "G01 110,10,-5", "G00 110,10,2"),
                moves(12));
        // G80 ends the cycle: X0Y0 is a plain G00 move at R height
        assertEquals(Arrays.asList("G00 0,0,2"), moves(13));
    }

    @Test
    public void g68RotatesTheContourTheArcsAndTheHoles() {
        start();
        open("G92X0Y0Z50.S1000M03;M08\n"
                + "G90G00X0Y0Z5.\n"
                + "G68X0Y0R45.\n"
                + "G01X20.Y0F200\n"
                + "G03X20.Y20.I0J10.\n"
                + "G91G01X-20.\n"
                + "G90G02X0Y0R10.\n"
                + "G69G00Z20.\n"
                + "G68X10.Y10.R90.\n"
                + "G81X20.Y10.Z-5.R2.F100\n"
                + "G80G69\n"
                + "G00X0Y0Z0\n"
                + "G18G68X0Z0R90.\n"
                + "G01X10.\n"
                + "G69\n"
                + "M05;M09;M30\n");
        runAll();
        assertTrue(errors().isEmpty());
        // the G68 block sets the centre and angle only
        assertTrue(moves(2).isEmpty());
        // s is about 14.142: (20,0) turned 45 degrees lands at (14.142,14.142).
        double s = 10 * Math.sqrt(2);
        assertEquals(Arrays.asList("G01 " + n(s) + "," + n(s) + ",5"), moves(3));
        // the IJ centre turns with the points: the arc fits (yellow) round the turned centre
        ncDrawPanel p = Ui.field(f, "p");
        CHECKNCPRO.Move arc = null;
        for (CHECKNCPRO.Move m : p.drawList) {
            if (m.line == 4) {
                arc = m;
            }
        }
        assertEquals(CHECKNCPRO.G01color, arc.color);
        // The IJ centre (20,10) turned 45 degrees is (7.071,21.213). The drawn points are in
        // machine coordinates, hence the 300 subtracted.
        double cx = 20 * Math.cos(Math.PI / 4) - 10 * Math.sin(Math.PI / 4) - 300;
        double cy = 20 * Math.sin(Math.PI / 4) + 10 * Math.cos(Math.PI / 4) - 300;
        // pts holds x,y,z triples, so every third value starts a point, and each point must lie 10
        // from the turned centre.
        for (int i = 0; i < arc.pts.length; i += 3) {
            assertEquals(10, Math.hypot(arc.pts[i] - cx, arc.pts[i + 1] - cy), 1e-6);
        }
        // The arc end (20,20) turned 45 degrees is (0,28.284), which is 2s.
        assertEquals("G01 0," + n(2 * s) + ",5", last(moves(4)));
        // G91 moves along the turned X axis
        assertEquals(Arrays.asList("G01 " + n(-s) + "," + n(s) + ",5"), moves(5));
        // the clockwise R arc from (0,20) to (0,0) passes (10,10), turned to (0,14.142)
        assertEquals("G01 0,0,5", last(moves(6)));
        for (CHECKNCPRO.Move m : p.drawList) {
            if (m.line == 6) {
                // Integer division keeps the index a multiple of 3: 33 values (11 points) give
                // 33/6*3 = 15, the start of point 5, the middle one.
                int mid = m.pts.length / 6 * 3;
                assertEquals("0," + n(s), n(m.pts[mid] + 300) + "," + n(m.pts[mid + 1] + 300));
            }
        }
        // G69 cancels: Z moves alone
        assertEquals(Arrays.asList("G00 0,0,20"), moves(7));
        // a hole at (20,10) turned 90 degrees round (10,10) is drilled at (10,20)
        assertEquals(Arrays.asList("G00 10,20,20", "G00 10,20,2", "G01 10,20,-5", "G00 10,20,20"), moves(9));
        // G18: the turn is in the ZX plane, +X goes to -Z
        assertEquals(Arrays.asList("G01 0,0,-10"), moves(13));
    }

    private static String last(List<String> l) {
        return l.get(l.size() - 1);
    }

    @Test
    public void brokenRulesListTheirErrorsAndDrawNothing() {
        start();
        open("G92X0Y0Z50.S1000M03;M08\n"
                + "G00X0Y0Z20.F100\n"
                + "G81X10.Y10.Z-5.R30.\n"
                + "G81X10.Y10.Z5.R2.\n"
                + "G91G81X10.Z-10.R10.\n"
                + "G91G81X10.Z12.R-10.\n"
                + "G90G87X10.Z-2.R-12.Q1.\n"
                + "G80\n"
                + "G17G68X10.Y10.Z5.R45.\n"
                + "G68X10.Y10.R400.\n"
                + "G68X10.Y10.R45.\n"
                + "G18\n"
                + "G19X5.\n"
                + "G69G18\n"
                + "G17\n"
                + "G01G41D01X30.Y30.\n"
                + "G81X40.Y40.Z-5.R2.\n"
                + "G80G40G00X0Y0\n"
                + "M05;M09;M30\n");
        runAll();
        List<String> e = errors();
        assertEquals(Arrays.asList(
                "3行目 Error R点がI点より高い",
                "4行目 Error Z点がR点より高い",
                // G91: R10 from the initial point Z20 is Z30
                "5行目 Error R点がI点より高い",
                // G91: Z12 from R (Z10) is Z22
                "6行目 Error Z点がR点より高い",
                "9行目 Error 不正な回転中心座標を指令",
                "10行目 Error 回転角指令が過大",
                "12行目 Error 回転指令中に他の平面を指令",
                "13行目 Error 回転指令中に他の平面を指令"), e.subList(0, 8));
        assertTrue(e.contains("17行目 Error 工具径補正中に固定サイクル指令"));
        for (int line : new int[] {2, 3, 4, 5, 12, 16}) {
            assertEquals(new ArrayList<String>(), moves(line));
        }
        // the G87 with R below Z is right and drawn
        assertEquals(8, moves(6).size());
    }
}
