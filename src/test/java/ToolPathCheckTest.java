/*
 * Drives the TOOL PATH CHECK dialog by clicking its buttons by label (SINGLE-BLOCK, ALL-BLOCK, P R
 * E V I E W, R  E  S  E  T) on NC program text and compares the check state, the panel's draw
 * list, the error list and the time field with values worked out by hand. Machine coordinates come
 * from the start point (X -300, Z -450 here) plus work offsets or G92, so expected numbers are
 * machine positions. The small helpers read the list selection, the last drawn move and painted
 * pixels. The static ncDrawPanel.G00mode is changed by one test and put back after every test.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JTextArea;
import org.junit.After;
import org.junit.Test;

/** TOOL PATH CHECK: the d301 dialog, CHECKNCPRO and the NC drawing panel. */
public class ToolPathCheckTest extends CheckDialogCase {

    /**
     * G00mode is static, so without this the false set in viewsProjectTheDrawingAndRotate would
     * carry into whichever test runs next.
     */
    @After
    public void resetG00mode() {
        ncDrawPanel.G00mode = true;
    }

    /**
     * Zero-based index of the highlighted program line, which marks the block the check last
     * reached.
     */
    private int selected() {
        JList<?> list = Ui.field(f, "d301NClist");
        return list.getSelectedIndex();
    }

    /**
     * Packs a move's end into {X, Y, Z} so assertArrayEquals can compare it with a tolerance.
     */
    private static double[] end(CHECKNCPRO.Move m) {
        return new double[] {m.endX(), m.endY(), m.endZ()};
    }

    /**
     * Newest drawn move; throws if nothing has been drawn yet, so call it only after a block that
     * moved.
     */
    private CHECKNCPRO.Move last() {
        List<CHECKNCPRO.Move> d = panel().drawList;
        return d.get(d.size() - 1);
    }

    /**
     * Polls up to 200 times 25 ms (about 5 s) for the button to read ALL-BLOCK again, which marks
     * the run as stopped; the final assert makes a run that never stops fail rather than hang.
     */
    private void waitStopped(AbstractButton allBlock) {
        for (int i = 0; i < 200 && !"ALL-BLOCK".equals(allBlock.getText()); i++) {
            Ui.sleep(25);
        }
        Ui.idle();
        assertEquals("ALL-BLOCK", allBlock.getText());
    }

    @Test
    public void singleBlockDrawsG90AndG91MovesAndPreviewAndResetStepBack() {
        start();
        // G54 work (0,0,0) is machine (-400,-350,-500) and G55 is (-200,-100,-500), so every
        // expected point below is a work point plus one of these.
        Ui.edt(() -> {
            toolHP.g54Tf1.setText("-400.0");
            toolHP.g54Tf2.setText("-350.0");
            toolHP.g54Tf3.setText("-500.0");
            toolHP.g55Tf4.setText("-200.0");
            toolHP.g55Tf5.setText("-100.0");
            toolHP.g55Tf6.setText("-500.0");
        });
        open("O1000\n"
                + "G90G54G00X0Y0Z10.\n"
                + "G01Z-5.F200\n"
                + "\n"
                + "X100.\n"
                + "G02X150.Y50.R50.\n"
                + "G03X100.Y100.I-50.J0\n"
                + "G91G01X-100.\n"
                + "G02X0Y-100.J-50.\n"
                + "G90G00Z10.\n"
                + "G55X0Y0\n"
                + "M30\n");
        DefaultListModel<String> lines = Ui.field(f, "d301NClistModel");
        // Twelve program lines plus the empty entry after the final newline.
        assertEquals(13, lines.size());
        assertEquals("G01Z-5.F200", lines.get(2));
        // the drawing starts at the start point of 描画チェック(2)
        assertEquals(-300, check().state.x, 0);
        assertEquals(-450, check().state.z, 0);
        // The first block, O1000, draws nothing, so the draw list stays empty.
        click("SINGLE-BLOCK");
        assertEquals(0, selected());
        assertTrue(panel().drawList.isEmpty());
        click("SINGLE-BLOCK");
        assertEquals(1, selected());
        // work (0,0,10) in G54 is machine (-400,-350,-490), drawn cyan
        assertArrayEquals(new double[] {-400, -350, -490}, end(last()), 1e-9);
        assertEquals(CHECKNCPRO.G00color, last().color);
        click("SINGLE-BLOCK");
        click("SINGLE-BLOCK");
        // the empty line is passed over with the next line
        assertEquals(4, selected());
        // X100. from G54 X0 gives machine -400+100 = -300, and Z-5. gives -500-5 = -505.
        assertArrayEquals(new double[] {-300, -350, -505}, end(last()), 1e-9);
        assertEquals(CHECKNCPRO.G01color, last().color);
        click("SINGLE-BLOCK");
        // G02 R50 from (100,0) to (150,50): clockwise round the centre (150,0)
        CHECKNCPRO.Move arc = last();
        assertArrayEquals(new double[] {-250, -300, -505}, end(arc), 1e-9);
        for (int i = 0; i < arc.pts.length; i += 3) {
            // Every sampled point lies 50 from the centre, machine (-250,-350); the next check
            // keeps them left of and above it, the quarter a clockwise arc takes from (100,0) to
            // (150,50).
            assertEquals(50, Math.hypot(arc.pts[i] + 250, arc.pts[i + 1] + 350), 1e-6);
            assertTrue(arc.pts[i] <= -250 + 1e-9 && arc.pts[i + 1] >= -350 - 1e-9);
        }
        click("SINGLE-BLOCK");
        // G03 I-50 J0 from (150,50) turns round (100,50) and ends at work (100,100).
        assertArrayEquals(new double[] {-300, -250, -505}, end(last()), 1e-9);
        // G91: X-100. from (100,100)
        click("SINGLE-BLOCK");
        assertArrayEquals(new double[] {-400, -250, -505}, end(last()), 1e-9);
        // G02 J-50 from work (0,100) turns round (0,50) to (0,0); clockwise, it bulges to +X, so
        // its rightmost point is work X50, machine -350, checked with a loose tolerance because
        // the arc is sampled.
        click("SINGLE-BLOCK");
        arc = last();
        assertArrayEquals(new double[] {-400, -350, -505}, end(arc), 1e-9);
        double maxX = -1000;
        for (int i = 0; i < arc.pts.length; i += 3) {
            maxX = Math.max(maxX, arc.pts[i]);
        }
        assertEquals(-350, maxX, 1e-3);
        // PREVIEW takes the semicircle back and the same block draws again
        int n = panel().drawList.size();
        click("P R E V I E W");
        assertEquals(n - 1, panel().drawList.size());
        // The selection goes back to the G91 line and the state to that line's end.
        assertEquals(7, selected());
        assertArrayEquals(new double[] {-400, -250, -505},
                new double[] {check().state.x, check().state.y, check().state.z}, 1e-9);
        click("SINGLE-BLOCK");
        assertEquals(n, panel().drawList.size());
        click("SINGLE-BLOCK");
        click("SINGLE-BLOCK");
        // G55 work (0,0) with Z kept at work 10
        assertArrayEquals(new double[] {-200, -100, -490}, end(last()), 1e-9);
        // M30 ends the program.
        click("SINGLE-BLOCK");
        assertEquals(11, selected());
        assertTrue(check().state.ended);
        // time: cutting 15 + 100 + two quarter arcs R50 + 100 + a semicircle R50 at F200,
        // rapids from the start point, Z up and to G55 at 30 m/min
        double cut = 215 + Math.PI * 100;
        // Rapids: start (-300,-300,-450) to (-400,-350,-490) is sqrt(100²+50²+40²), then Z up 15,
        // then G54 (0,0) to G55 (0,0) is hypot(200,250); Z stays -490.
        double rapid = Math.sqrt(100 * 100 + 50 * 50 + 40 * 40) + 15 + Math.hypot(200, 250);
        assertEquals(cut / 200 + rapid / 30000, check().state.time, 1e-9);
        // 529.16/200 + 453.90/30000 = 2.6609 min = 159.66 s, shown as 02分39.7秒.
        assertEquals(" 加工時間 0時間02分39.7秒", ((javax.swing.JTextField) Ui.field(f, "d301eltf")).getText());
        // RESET clears the drawing and goes back to line 1
        click("R  E  S  E  T");
        assertTrue(panel().drawList.isEmpty());
        assertTrue(errors().isEmpty());
        assertEquals(0, selected());
        assertEquals(-300, check().state.x, 0);
        assertEquals(0, check().state.time, 0);
    }

    @Test
    public void allBlockRunsAndPausesAtM00TheStopLineAndPause() {
        start();
        Ui.edt(() -> {
            toolHP.theadTimeTextField.setText("0.01");
            // オプショナルストップOFF: M01 does not stop, the skip '/' stays ON
            toolHP.dCheckRb7.setSelected(false);
        });
        // Zero-based lines: 2 is M00, 4 the skipped /X30., 5 M01, 7 X50., 9 M30, 10 X70.
        open("G92X0Y0Z0\nG00X10.\nM00\nX20.\n/X30.\nM01\nX40.\nX50.\nX60.\nM30\nX70.\n");
        AbstractButton all = Ui.button(d301.getContentPane(), "ALL-BLOCK");
        click("ALL-BLOCK");
        assertEquals("PAUSE", all.getText());
        waitStopped(all);
        // The run stops on M00 after X10., machine -300+10 = -290; M01 further on is never
        // reached.
        assertEquals(2, selected());
        assertEquals(-290, check().state.x, 1e-9);
        // 停止 at line 8
        click("停止");
        JTextArea lineNo = Ui.field(f, "d3012tf1");
        Ui.edt(() -> lineNo.setText("8"));
        click("ALL-BLOCK");
        waitStopped(all);
        assertEquals(7, selected());
        assertEquals(-250, check().state.x, 1e-9);
        // X30. was skipped
        for (CHECKNCPRO.Move m : panel().drawList) {
            // A drawn X30. would end at -300+30 = -270.
            assertTrue(m.endX() != -270);
        }
        click("ALL-BLOCK");
        waitStopped(all);
        // M30 ends the program: X70. is never drawn
        assertEquals(9, selected());
        assertTrue(check().state.ended);
        assertEquals(-240, check().state.x, 1e-9);
        // PAUSE stops a run on its way
        Ui.edt(() -> toolHP.theadTimeTextField.setText("0.3"));
        click("R  E  S  E  T");
        click("ALL-BLOCK");
        click("PAUSE");
        assertEquals("ALL-BLOCK", all.getText());
        // The history length must not grow over the next 700 ms, which shows the run really
        // stopped.
        int steps = check().history.size();
        Ui.sleep(700);
        Ui.idle();
        assertEquals(steps, check().history.size());
        assertTrue(steps <= 1);
        // with the skip OFF the '/' block is drawn
        Ui.edt(() -> {
            // Skip off; the optional stop setting is turned back on.
            toolHP.dCheckRb6.setSelected(false);
            toolHP.dCheckRb7.setSelected(true);
        });
        click("R  E  S  E  T");
        for (int i = 0; i < 5; i++) {
            click("SINGLE-BLOCK");
        }
        // Five blocks reach /X30., now drawn to -270.
        assertEquals(4, selected());
        assertEquals(-270, check().state.x, 1e-9);
        // Puts the skip setting back to selected.
        Ui.edt(() -> toolHP.dCheckRb6.setSelected(true));
    }

    @Test
    public void mistakesAreListedWithTheirLineNumbers() {
        start();
        Ui.edt(() -> toolHP.f1Tf1.setText("300.0"));
        open("G92X0Y0Z0S1000M03\n"
                + "G01X10.Y10.\n"
                + "G00X100Y10.F100\n"
                + "G01X20.A5.F100\n"
                + "G02X30.Y30.\n"
                + "G02X40.Y40.R1.\n"
                + "G03X50.Y0I10.J0\n"
                + "g01x10.\n"
                + "G01\uff3810.\n"
                + "G01X\uff11\uff10.\n"
                + "G01X10.\u3042\n"
                + "G01X10.)\n"
                + "G01X10.(COMMENT\n"
                + "G01G00X5.\n"
                + "M03M08\n"
                + "X5.X6.\n"
                + "G92\n"
                + "G00Z500.\n"
                + "G01X1.F1\n"
                + "G02X2.Y1.R0\n"
                + "G123X1.\n"
                + "X.\n"
                + "X\n"
                + "10.\n"
                + "G--01\n"
                + "#1=10.\n"
                + "G41D01X10.\n"
                + "G40G43H01\n"
                + "M98P1000L2\n"
                + "G81X10.Y10.Z-5.R-2.F100\n"
                + "G80\n"
                + "IF[#1GT5]GOTO40\n"
                + "G65P9010A1.B2.\n"
                + "G01X10.,C2.\n"
                + "G91G28Z0\n"
                + "M30\n");
        // The 60-click cap stops the loop if the program never reports its end.
        for (int i = 0; i < 60 && !check().state.ended; i++) {
            click("SINGLE-BLOCK");
        }
        assertEquals(java.util.Arrays.asList(
                "2行目 Error 送り速度指令なし",
                "3行目 Caution 小数点なし",
                "4行目 Error 認識できないアドレス",
                "5行目 Error 円弧半径の指令なし",
                "6行目 Error 円弧半径過小のため計算不能",
                "7行目 Error 円弧終点座標不一致",
                "7行目 Caution クーラントON指令なし",
                "8行目 Error アドレスが小文字",
                "9行目 Error アドレスが全角文字",
                "10行目 Error データが全角文字",
                "11行目 Error 使用できない全角文字",
                "12行目 Error 括弧の開始なし",
                "13行目 Error 括弧を閉じていない",
                "14行目 Caution 同一ﾌﾞﾛｯｸに同一ｸﾞﾙｰﾌﾟを複数指令",
                "15行目 Error 同一ﾌﾞﾛｯｸにMｺｰﾄﾞを複数指令",
                "16行目 Caution 同一ﾌﾞﾛｯｸに同一ｱﾄﾞﾚｽを複数指令",
                "17行目 Caution G92指令時に座標指令なし",
                "18行目 Error Z軸の移動指令が機械原点を超える",
                "19行目 Caution F一桁送り",
                "20行目 Error 円弧半径が0(ゼロ)",
                "21行目 Error 認識できないコード",
                "22行目 Caution 小数点のみで数値なし",
                "23行目 Error アドレスに続くデータなし",
                "24行目 Error アドレスなし",
                "25行目 Error 不要な符号あり",
                "29行目 Error 該当するサブプロ番号なし",
                "32行目 Error 分岐先が不明",
                "33行目 Error 該当するサブプロ番号なし",
                "34行目 Error コーナー処理中に使用不能なアドレス",
                "36行目 Error 主軸停止指令なし"), errors());
        // the IJ arc whose end does not fit is drawn red and ends at the commanded point
        CHECKNCPRO.Move red = null;
        for (CHECKNCPRO.Move m : panel().drawList) {
            // Move.line is zero-based, so 6 is the seventh line, the G03 I10.J0 arc listed under
            // 7行目.
            if (m.line == 6) {
                red = m;
            }
        }
        assertEquals(CHECKNCPRO.NGcolor, red.color);
        // Drawn to the commanded X50.: -300+50.
        assertEquals(-250, red.endX(), 1e-9);
        // X100 without a point is 0.1 mm; G01G00X5. moves rapid; the later X of X5.X6. counts
        assertEquals(-299.9, panel().drawList.get(0).endX(), 1e-9);
        assertTrue(panel().drawList.get(4).rapid);
        assertEquals(-295, panel().drawList.get(4).endX(), 1e-9);
        assertEquals(-294, panel().drawList.get(5).endX(), 1e-9);
        // G28 returns Z to the machine origin by rapid
        assertEquals(0, check().state.z, 1e-9);
        assertTrue(last().rapid);
        // F1 takes the F一桁送り value
        for (CHECKNCPRO.Step st : check().history) {
            // Zero-based 19 is the G02 block after G01X1.F1, so its before-state holds the feed F1
            // set: the 300 entered above.
            if (st.line == 19) {
                assertEquals(300, st.before.feed, 0);
            }
        }
        // PREVIEW takes a step's errors back, RESET clears the list
        click("P R E V I E W");
        // PREVIEW takes back the M30 step and its 主軸停止指令なし error, leaving 29 of the 30.
        assertEquals(29, errors().size());
        click("R  E  S  E  T");
        assertTrue(errors().isEmpty());
        click("SINGLE-BLOCK");
        click("SINGLE-BLOCK");
        // The second block, G01X10.Y10. without F, lists 送り速度指令なし.
        assertEquals(1, errors().size());
        click("P R E V I E W");
        assertTrue(errors().isEmpty());
    }

    @Test
    public void editsRewriteTheTextAndTheList() {
        start();
        // No final newline, so the list holds exactly three lines.
        open("G00X1.\nG00X2.\nG00X3.");
        HighlightCursorTextArea in = Ui.field(f, "in");
        JList<String> list = Ui.field(f, "d301NClist");
        DefaultListModel<String> lines = Ui.field(f, "d301NClistModel");
        JTextArea lineNo = Ui.field(f, "d3012tf1");
        JTextArea text = Ui.field(f, "d3012tf2");
        // picking a line in the list fills the edit fields; 入替 is the first mode
        Ui.edt(() -> list.setSelectedIndex(1));
        // The edit field shows the one-based number of the picked index.
        assertEquals("2", lineNo.getText());
        assertEquals("G00X2.", text.getText());
        Ui.edt(() -> text.setText("G01X22.F100"));
        click("入替を実行");
        assertEquals("G00X1.\nG01X22.F100\nG00X3.", in.getText());
        assertEquals("G01X22.F100", lines.get(1));
        // 追加 puts the text before the given line
        click("追加");
        Ui.edt(() -> {
            lineNo.setText("1");
            text.setText("G90");
        });
        click("追加を実行");
        assertEquals("G90\nG00X1.\nG01X22.F100\nG00X3.", in.getText());
        assertEquals(4, lines.size());
        // 削除: a typed line number shows that line, then it goes
        click("削除");
        Ui.edt(() -> lineNo.setText("4"));
        // Lets the field's listener fill the text before it is read.
        Ui.idle();
        assertEquals("G00X3.", text.getText());
        click("削除を実行");
        assertEquals("G90\nG00X1.\nG01X22.F100", in.getText());
        assertEquals(3, lines.size());
        // a line number outside the program turns the field pink and changes nothing
        assertEquals(Color.PINK, Ui.colour(lineNo, "9"));
        click("削除を実行");
        assertEquals("G90\nG00X1.\nG01X22.F100", in.getText());
        // the edited program is what the check runs
        click("SINGLE-BLOCK");
        click("SINGLE-BLOCK");
        click("SINGLE-BLOCK");
        // The third block is the replaced G01X22.F100, not the original X2.
        assertEquals(22, check().state.x, 1e-9);
    }

    @Test
    public void viewsProjectTheDrawingAndRotate() {
        start();
        open("G92X0Y0Z0\nG00X10.Y20.Z-30.\n");
        click("SINGLE-BLOCK");
        click("SINGLE-BLOCK");
        ncDrawPanel p = panel();
        AbstractButton rotate = Ui.button(d301.getContentPane(), "回転");
        // 回転 is only enabled in the projected views.
        assertFalse(rotate.isEnabled());
        // XY俯瞰図: Y and Z both go up the screen, X across
        click("XY俯瞰図");
        assertTrue(rotate.isEnabled());
        assertEquals(1, p.cosA, 0);
        assertEquals(Math.sqrt(0.5), p.sinB, 1e-9);
        assertEquals(Math.sqrt(0.5), p.tanC, 1e-9);
        // the start point and the travel box follow the view
        assertEquals((int) (-300 * Math.sqrt(0.5) - 450 * Math.sqrt(0.5)), p.ccccc);
        assertEquals((int) ((-300 + 600) * Math.sqrt(0.5) - 450 * Math.sqrt(0.5)), p.dddd);
        // 斜投影図: Y goes back at 45 degrees
        click("斜投影図");
        assertEquals(p.cosB, p.sinB, 1e-9);
        assertTrue(p.cosB > 0);
        assertEquals(1, p.tanC, 0);
        // 回転 turns the view until it is switched off
        click("回転");
        Ui.sleep(400);
        click("回転");
        Ui.idle();
        double cosB = p.cosB;
        // The turn has moved the view past 45 degrees, where cosB equalled sinB.
        assertTrue(cosB < p.sinB);
        Ui.sleep(300);
        // Unchanged 300 ms later, so switching 回転 off stopped the turning.
        assertEquals(cosB, p.cosB, 0);
        // XY平面図 again
        click("XY平面図");
        assertFalse(rotate.isEnabled());
        assertArrayEquals(new double[] {1, 0, 0, 1, 0},
                new double[] {p.cosA, p.cosB, p.cosC, p.sinB, p.tanC}, 0);
        assertEquals(-300, p.aaaaa);
        // G00 非直線補間 draws 45 degrees first, then the remaining axes
        assertArrayEquals(new double[] {-300, -300, -450, -290, -290, -460, -290, -280, -470,
            -290, -280, -480}, CHECKNCPRO.dogLeg(last().pts), 1e-9);
        assertArrayEquals(new double[] {-290, -280, -480}, end(last()), 1e-9);
        int x = p.screenX(-290);
        int y = p.screenY(-290);
        // The bend at XY (-290,-290) is not on the straight rapid from (-300,-300) to (-290,-280),
        // so with G00mode true nothing is painted there in the G00 colour; with it false the
        // dog-leg passes through it.
        assertFalse(CHECKNCPRO.G00color.equals(pixel(p, x, y)));
        ncDrawPanel.G00mode = false;
        assertEquals(CHECKNCPRO.G00color, pixel(p, x, y));
    }

    /**
     * Paints the panel on the event thread into an off-screen image of its size and reads one
     * pixel; x and y must lie inside the panel or getRGB throws.
     */
    private static Color pixel(ncDrawPanel p, int x, int y) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(p.getWidth(), p.getHeight(),
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        Ui.edt(() -> {
            java.awt.Graphics g = img.getGraphics();
            p.paint(g);
            g.dispose();
        });
        return new Color(img.getRGB(x, y));
    }

    @Test
    public void helpOpensOnce() {
        start();
        open("");
        click("HELP");
        Window help = Ui.window("NCプログラムの確認と編集 HELP");
        // The flag is raised while the help window is open.
        assertTrue(DIALOGCH.d301HCH);
        click("HELP");
        // The second click keeps the same window in d301HJF instead of opening another.
        assertEquals(help, Ui.field(f, "d301HJF"));
        // Closing it clears the flag and hides the window.
        Ui.edt(() -> help.dispatchEvent(new WindowEvent(help, WindowEvent.WINDOW_CLOSING)));
        assertFalse(DIALOGCH.d301HCH);
        assertFalse(help.isShowing());
    }

    @Test
    public void machiningTimeCarriesSecondsRoundedTo60IntoTheMinutes() {
        start();
        // 99.95 mm at F100 is 0.9995 min, and no block in this program is a rapid move.
        open("G92X0Y0Z0\nS500M03\nM08\nG01X99.95F100\nM05\nM09\nM30\n");
        runAll();
        // 59.97 s rounds to a whole minute, not to 0分60.0秒
        assertEquals(" 加工時間 0時間01分00.0秒", ((javax.swing.JTextField) Ui.field(f, "d301eltf")).getText());
    }
}
