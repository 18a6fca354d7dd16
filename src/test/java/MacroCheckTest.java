/*
 * Runs NC programs through the TOOL PATH CHECK dialog with helpers from CheckDialogCase. It
 * compares the listed errors and the end points of the drawn moves with values worked out by hand.
 * The programs cover M98/M99 calls and their nesting limit, WHILE/DO and IF/GOTO, G65 arguments,
 * system variables tied to the parameter panels, and number formatting in expressions. Several
 * tests also step back with PREVIEW and run again, expecting the same path and state.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import org.junit.Test;

/** TOOL PATH CHECK of subprograms (M98/M99) and custom macros (macroProcess). */
public class MacroCheckTest extends CheckDialogCase {

    /**
     * Presses PREVIEW the given number of times. The tests use it to step back over blocks already
     * run.
     */
    private void preview(int times) {
        for (int i = 0; i < times; i++) {
            click("P R E V I E W");
        }
    }

    /** End points of the drawn moves, X and Y from the start point (after G92X0Y0Z0 there). */
    private List<String> ends() {
        // Reads the panel's drawList, so only moves drawn so far are listed, each relative to the
        // check's start point.
        List<String> l = new ArrayList<String>();
        ncDrawPanel p = Ui.field(f, "p");
        for (CHECKNCPRO.Move m : p.drawList) {
            l.add(xy(m.endX() - check().startX, m.endY() - check().startY));
        }
        return l;
    }

    private static String xy(double x, double y) {
        // Values within 0.0005 of zero print as 0, so a residue such as −1e−15 does not print as
        // "-0.000".
        return String.format("%.3f,%.3f", Math.abs(x) < 5e-4 ? 0 : x, Math.abs(y) < 5e-4 ? 0 : y);
    }

    @Test
    public void subprogramIsCalledTwiceWithANestedCallAndPreviewStepsBackOverCalls() {
        start();
        open("O0001\n"
                + "G92X0Y0Z0S1000M03;M08\n"
                + "G00X10.Y10.\n"
                + "M98P1000L2\n"
                + "G00X0Y0\n"
                + "M05;M09;M30\n"
                + "O1000(SUB)\n"
                + "G91G01X5.F100\n"
                + "M98P2000\n"
                + "G90\n"
                + "M99\n"
                + "O2000\n"
                + "G91G01Y5.\n"
                + "G90\n"
                + "M99\n");
        runAll();
        // L2 runs O1000 twice. Each run moves X+5 incrementally and calls O2000 for Y+5, so the
        // path goes (10,10), (15,10), (15,15), (20,15), (20,20) and then back to the origin.
        List<String> path = Arrays.asList("10.000,10.000", "15.000,10.000", "15.000,15.000",
                "20.000,15.000", "20.000,20.000", "0.000,0.000");
        assertEquals(path, ends());
        assertTrue(errors().isEmpty());
        // back into the first run of O1000, before its M99 repeats it, then on again
        preview(12);
        assertEquals(9, check().history.get(check().history.size() - 1).line);
        // One call is on the stack, so the check is back inside O1000 with three moves drawn.
        assertEquals(1, check().state.calls.size());
        assertEquals(path.subList(0, 3), ends());
        runAll();
        assertEquals(path, ends());
    }

    @Test
    public void missingSubprogramsAndNestingPastTheSettingAreListed() {
        start();
        // ネスティング回数 2
        Ui.edt(() -> toolHP.dCheckChoice.setSelectedItem("2"));
        open("O3000(ABOVE THE MAIN PROGRAM)\n"
                + "M99\n"
                + "O0001\n"
                + "G92X0Y0Z0S1000M03;M08\n"
                + "M98P3000\n"
                + "M98P4000\n"
                + "M98L2\n"
                + "M98P5000\n"
                + "G00X0Y0\n"
                + "M05;M09;M30\n"
                + "O5000\n"
                + "G91G00Y1.\n"
                + "M98P5000\n"
                + "G90\n"
                + "M99\n");
        runAll();
        assertEquals(Arrays.asList(
                "5行目 Error 該当するサブプロ番号なし",
                "6行目 Error 該当するサブプロ番号なし",
                "7行目 Error サブプロ番号の指令なし",
                "13行目 Error 多重呼出数が上限を超える"), errors());
        // O5000 ran twice (main -> O5000 -> O5000), the third call was refused
        assertEquals(Arrays.asList("0.000,1.000", "0.000,2.000", "0.000,0.000"), ends());
    }

    @Test
    public void boltHoleCircleWithWhileAndVariablesRunsAllBlock() {
        start();
        Ui.edt(() -> toolHP.theadTimeTextField.setText("0.01"));
        open("O0002(BOLT HOLE)\n"
                + "G92X0Y0Z0S1000M03;M08\n"
                + "#1=6(HOLES)\n"
                + "#2=50.(RADIUS)\n"
                + "#3=0\n"
                + "WHILE[#3LT#1]DO1\n"
                + "#4=30.+360*#3/#1\n"
                + "G00X[#2*COS[#4]]Y[#2*SIN[#4]]\n"
                + "G01Z-5.F100\n"
                + "G00Z0\n"
                + "#3=#3+1\n"
                + "END1\n"
                + "G00X0Y0\n"
                + "M05;M09;M30\n");
        AbstractButton all = Ui.button(d301.getContentPane(), "ALL-BLOCK");
        click("ALL-BLOCK");
        // ALL-BLOCK runs on its own while its caption changes. This waits up to 400 × 25 ms = 10 s
        // for the caption to read ALL-BLOCK again.
        for (int i = 0; i < 400 && !"ALL-BLOCK".equals(all.getText()); i++) {
            Ui.sleep(25);
        }
        Ui.idle();
        assertTrue(check().state.ended);
        assertTrue(errors().toString(), errors().isEmpty());
        List<String> path = new ArrayList<String>();
        // Each hole gives three moves at the same X,Y: the G00 to it, the feed down to Z−5 and the
        // rapid back up. The holes sit at 30°, 90° … 330° on radius 50.
        for (int k = 0; k < 6; k++) {
            double a = Math.toRadians(30 + 60 * k);
            String hole = xy(50 * Math.cos(a), 50 * Math.sin(a));
            path.addAll(Arrays.asList(hole, hole, hole));
        }
        path.add("0.000,0.000");
        assertEquals(path, ends());
        // PREVIEW over END1, WHILE and the counter, then on again: the same holes
        preview(9);
        // 6 × 3 + 1 = 19 moves, and nine steps back leave 15, which are the first five holes.
        assertEquals(path.subList(0, 15), ends());
        runAll();
        assertEquals(path, ends());
    }

    @Test
    public void g65PassesArgumentsIntoItsOwnLocalVariables() {
        start();
        open("O0003\n"
                + "G92X0Y0Z0S1000M03;M08\n"
                + "#1=7.\n"
                + "#100=0\n"
                + "G65P9010X10.Y20.R30.A45.H4\n"
                + "G00X#1Y#100\n"
                + "N10#2=1\n"
                + "N20IF[#2GE3]GOTO40\n"
                + "#2=#2+1\n"
                + "GOTO20\n"
                + "N40G00X-#2\n"
                + "M05;M09;M30\n"
                + "O9010(BOLT HOLE MACRO)\n"
                + "#30=0\n"
                + "WHILE[#30LT#11]DO1\n"
                + "G00X[#24+#18*COS[#1+360*#30/#11]]Y[#25+#18*SIN[#1+360*#30/#11]]\n"
                + "#30=#30+1\n"
                + "#100=#100+1\n"
                + "END1\n"
                + "M99\n");
        runAll();
        assertTrue(errors().toString(), errors().isEmpty());
        // A45 becomes #1, H4 becomes #11, X and Y become #24 and #25, and R30 becomes #18. The
        // holes are at 45°, 135°, 225° and 315°, each ±30·cos 45° from (10,20).
        double r = 30 * Math.sqrt(0.5);
        // four holes round (10,20); back in the main program #1 is its own 7 and the
        // common variable #100 counts the holes; the IF/GOTO loop counts #2 up to 3
        assertEquals(Arrays.asList(
                xy(10 + r, 20 + r), xy(10 - r, 20 + r), xy(10 - r, 20 - r), xy(10 + r, 20 - r),
                "7.000,4.000", "-3.000,4.000"), ends());
        // Level 0 means the G65 call has returned.
        assertEquals(0, check().state.level);
    }

    @Test
    public void macroMistakesAreListedWithTheirLineNumbers() {
        start();
        open("G92X0Y0Z0S1000M03;M08\n"
                + "#1=10.\n"
                + "#2=#1/0\n"
                + "GOTO100\n"
                + "IF[#1GT5]GOTO200\n"
                + "IF#1GT5GOTO10\n"
                + "END1\n"
                + "G00X#3\n"
                + "G65P9100G01A1.\n"
                + "#1=1\n"
                + "WHILE[#1GT0]DO1\n"
                + "WHILE[#1GT0]DO2\n"
                + "WHILE[#1GT0]DO3\n"
                + "WHILE[#1GT0]DO4\n"
                + "END4\n"
                + "#1=#1-1\n"
                + "END3\n"
                + "END2\n"
                + "END1\n"
                + "M05;M09;M30\n"
                + "O9100\n"
                + "M99\n");
        runAll();
        assertEquals(Arrays.asList(
                "3行目 Error ゼロで除算 演算不能",
                "4行目 Error 分岐先が不明",
                "5行目 Error 分岐先が不明",
                "6行目 Error  [ または ] の指令なし",
                "7行目 Error 繰り返し範囲が不明",
                "8行目 Error 変数に代入なし 『空』を参照",
                "9行目 Error 使用できない引数アドレスを指令",
                "14行目 Error WHILE・DOの繰返しが3重を超える"), errors());
        // The only motion block, G00X#3, fails on the empty #3, so nothing is drawn.
        assertTrue(ends().isEmpty());
    }

    @Test
    public void systemVariablesReadAndWriteTheSystemParameters() {
        start();
        toolDparaPanel toolDP = Ui.field(f, "toolDP");
        Ui.edt(() -> {
            toolHP.toolLengthTf1.setText("12.5");
            toolDP.toolDiameterTf2.setText("4.0");
            toolHP.g54Tf1.setText("-400.0");
            toolHP.g54Tf2.setText("-350.0");
        });
        open("#1=#2001+#2402\n"
                + "G90G54G00X#1Y#4003\n"
                + "#5221=-300.\n"
                + "#2001=3.5\n"
                + "#2402=#2402*2\n"
                + "G00X0\n"
                + "#4003=91\n"
                + "X10.\n"
                + "M05;M09;M30\n");
        runAll();
        ncDrawPanel p = Ui.field(f, "p");
        // Y#4003 uses the modal value 90 as a coordinate: −350 + 90 = −260. X is −400 + 16.5 =
        // −383.5.
        double[][] e = new double[3][];
        for (int i = 0; i < 3; i++) {
            CHECKNCPRO.Move m = p.drawList.get(i);
            e[i] = new double[] {m.endX(), m.endY()};
        }
        // H01 12.5 + D02 4.0 = 16.5 in G54; #4003 is 90 (G90)
        assertArrayEquals(new double[] {-383.5, -260}, e[0], 1e-9);
        // the new G54 X -300 moves the work origin; #4003=91 makes X10. incremental
        assertArrayEquals(new double[] {-300, -260}, e[1], 1e-9);
        assertArrayEquals(new double[] {-290, -260}, e[2], 1e-9);
        assertEquals("-300.0", toolHP.g54Tf1.getText());
        assertEquals("3.5", toolHP.toolLengthTf1.getText());
        assertEquals("8.0", toolDP.toolDiameterTf2.getText());
        // #4003=91 leaves the check in incremental mode.
        assertFalse(check().state.abs);
        // PREVIEW back before #5221=-300. puts the settings back
        preview(7);
        assertEquals(-400, Double.parseDouble(toolHP.g54Tf1.getText()), 0);
        assertEquals(12.5, Double.parseDouble(toolHP.toolLengthTf1.getText()), 0);
        assertEquals(4, Double.parseDouble(toolDP.toolDiameterTf2.getText()), 0);
        assertTrue(check().state.abs);
        runAll();
        // Running again reaches the same end point (−290, −260).
        assertArrayEquals(new double[] {-290, -260},
                new double[] {check().state.x, check().state.y}, 1e-9);
    }

    @Test
    public void absOfATinyValueStaysInPlainNotation() {
        start();
        open("G92X0Y0Z0S1000M03;M08\n"
                + "#1=ABS[-0.0005]\n"
                + "#2=1.0002\n"
                + "#3=1.\n"
                + "IF[ABS[#2-#3]LT0.001]GOTO10\n"
                + "G00X5.\n"
                + "N10G00X[#1*1000]\n"
                + "M05;M09;M30\n");
        // |1.0002 − 1| = 0.0002 < 0.001, so the IF jumps to N10, and X is 0.0005 × 1000 = 0.5.
        runAll();
        // #1 is 0.0005 (not 5.0E-4 split at its '-'), and the tolerance test jumps over X5.
        assertTrue(errors().toString(), errors().isEmpty());
        assertEquals(Arrays.asList("0.500,0.000"), ends());
    }

    @Test
    public void aSignedWordAfterAnAdditionKeepsItsOwnValue() {
        start();
        open("G92X0Y0Z0S1000M03;M08\n"
                + "#1=1.\n"
                + "G00X#1+2Y-3\n"
                + "M05;M09;M30\n");
        runAll();
        // Y-3 has no digits left of its sign: it is 0 - 3, not the 1 + 2 before it minus 3
        assertTrue(errors().toString(), errors().isEmpty());
        // X#1+2 is 1 + 2 = 3, and Y-3 is −3.
        assertEquals(Arrays.asList("3.000,-3.000"), ends());
    }
}
