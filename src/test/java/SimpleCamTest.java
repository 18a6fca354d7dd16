/*
 * Drives the main window's NC PRO OUT path into the endmill, drill and wire-cut frames and
 * compares the program each writes into the text area. Drawings come from resources or from DXF
 * text written to temporary files, and each load sets the DXF panel's path and filter. Points and
 * holes are picked through each frame's pick buttons and synthetic clicks at panel pixels computed
 * from drawing coordinates. That mapping relies on the RESET done in start. Dialog flags and mark
 * modes are static, so close clears them and disposes every window, keeping each test's opening of
 * the frames independent.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * NC PRO OUT -> 簡易CAM: the endmill, drill and wire-cut frames write their programs from
 * src/test/resources/simplecam.dxf (start line (0,0)-(20,10); closed contour (20,10)-(60,10),
 * arc R20 to (60,50), (60,50)-(20,50)-(20,10); circle (40,30) R5; points (40,70), (100,30)).
 */
public class SimpleCamTest {

    /**
     * Set anew by start before each test: dxf is the panel every pick clicks on, and in is the
     * text area each frame writes its program to.
     */
    private CAM13 cam;
    private dxfDrawPanel dxf;
    private HighlightCursorTextArea in;

    @Before
    public void start() {
        Ui.edt(() -> {
            cam = new CAM13();
            cam.setVisible(true);
        });
        // The panels are fetched by field name once the frame is built; the RESET that follows
        // fixes the scale that click's pixel mapping depends on.
        dxf = Ui.field(cam, "stl3DPanel");
        in = Ui.field(cam, "in");
        // 拡大率1、移動量0（1mm = 1画素、原点はパネル中央）
        Ui.click(cam.getContentPane(), "RESET");
    }

    @After
    public void close() {
        // Every window is disposed, warnings and selection dialogs included, and the static flags
        // and mark modes are cleared, since they outlive the frame and would otherwise carry into
        // the next test.
        for (Window w : Window.getWindows()) {
            Ui.edt(w::dispose);
        }
        DIALOGCH.ncfeDIACH = false;
        DIALOGCH.ncfdDIACH = false;
        DIALOGCH.ncycDIACH = false;
        dxfDrawPanel.markON = 0;
        dxfDrawPanel.mousON = 0;
    }

    @Test
    public void endmillWarnsWithoutDxfThenTracesAllFiguresAndCutsTheClosedContour() {
        // Opening sets the endmill frame's static flag and switches the panel's marks to mode 1;
        // the drill frame uses mode 2.
        JFrame fe = open("NCフライス エンドミル加工", "エンドミル加工");
        assertTrue(DIALOGCH.ncfeDIACH);
        assertEquals(1, dxfDrawPanel.markON);
        // 二度目の「次へ」では開かない
        open2nd("NCフライス エンドミル加工");
        assertEquals(1, count("エンドミル加工"));
        // DXFなし：警告が出て、画面はそのまま
        Ui.later(() -> Ui.button(fe.getContentPane(), "設定完了").doClick());
        // Wherever 設定完了 is expected to raise a modal 警告, the press goes through later and dismiss
        // closes the warning; where a program is expected, click is used.
        dismiss("警告");
        assertTrue(fe.isShowing());
        assertEquals("", in.getText());

        loadDxf();
        // トレース加工：開始点とアプローチ点を原点に
        pick(fe, "d23b3", "加工開始点マウス指定", 0, 0);
        pick(fe, "d23b4", "アプローチ点マウス指定", 0, 0);
        // With start and approach both at the origin, G92 is X0.0Y0.0 and no shift applies to the
        // drawing's coordinates.
        Ui.click(fe.getContentPane(), "設定完了");
        String trace = in.getText();
        // The first cut runs along the start line to its far end (20,10), written as X20.0Y10.0.
        assertTrue(trace, trace.startsWith("O1(Trace-NC)\nG92X0.0Y0.0Z100.0\nG17G90G00S1000M03\n"
                + "Z5.0M08\nG01Z-1.0F100\nX20.0Y10.0\n"));
        // 円弧（中心(60,30)、270度→90度）、円、点もすべて加工する
        assertTrue(trace, trace.contains("\nG03Y50.0R20.0\n"));
        assertTrue(trace, trace.contains("\nX45.0Y30.0\nG01Z-1.0\nG03I-5.0\n"));
        assertTrue(trace, trace.contains("\nX40.0Y70.0\nG01Z-1.0\n"));
        assertTrue(trace, trace.contains("\nX100.0Y30.0\nG01Z-1.0\n"));
        assertTrue(trace, trace.endsWith("\nG00Z100.0M09\nX0.0Y0.0M05\nM30"));
        // A successful 設定完了 hides the frame and clears its flag.
        assertFalse(fe.isShowing());
        assertFalse(DIALOGCH.ncfeDIACH);

        // 輪郭加工：開始点(0,0)からアプローチ点(20,10)の直線で工具径補正をかける
        JFrame fc = open("NCフライス エンドミル加工", "エンドミル加工");
        Ui.click(fc.getContentPane(), "輪   郭  加   工");
        // G42 puts the compensation on the right of travel; it is written on the first cut from
        // the approach point, and G40 cancels it on the last contour move back to Y10.0.
        Ui.click(fc.getContentPane(), "G42");
        pick(fc, "d23b3", "加工開始点マウス指定", 0, 0);
        pick(fc, "d23b4", "アプローチ点マウス指定", 20, 10);
        pick(fc, "d23pxy1b", "加工経路１マウス指定", 60, 10);
        pick(fc, "d23pxy2b", "加工経路２マウス指定", 60, 50);
        pick(fc, "d23pxy3b", "加工経路３マウス指定", 20, 50);
        Ui.later(() -> Ui.button(fc.getContentPane(), "設定完了").doClick());
        // 円と点は輪郭に続かない
        dismiss("警告");
        // The lead-in from (0,0) to (20,10) is not cut before the contour; after G40 the tool
        // returns to the start (0,0) with G01 before retracting.
        assertEquals("O1(RINKAKU-NC)\nG92X0.0Y0.0Z100.0\nG17G90G00S1000M03\nZ5.0M08\n"
                + "G01Z-1.0F100\nG42D01X20.0Y10.0\nX60.0\nG03Y50.0R20.0\nG01X20.0\nG40Y10.0\n"
                + "G01X0.0Y0.0M05\nG00Z100.0M09\nM30", in.getText());
        assertFalse(DIALOGCH.ncfeDIACH);
        // Output also returns the mark mode to 0.
        assertEquals(0, dxfDrawPanel.markON);
    }

    @Test
    public void drillCyclesThePickedPointsAndCircleInPickedOrder() {
        loadDxf();
        JFrame fd = open("NCフライス ドリル加工", "ドリル加工");
        // The drill frame marks in mode 2.
        assertEquals(2, dxfDrawPanel.markON);
        AbstractButton holes = Ui.field(fd, "pickShapeButton");
        Ui.edt(holes::doClick);
        Window hd = Ui.window("加工図形マウス指定");
        // 選択した穴の一覧を表示する
        assertSame(hd, SwingUtilities.getWindowAncestor(dxf.holePointListX));
        // The circle is picked by its centre (40,30) and the points by themselves; the order of
        // picking becomes the drilling order.
        click(40, 30);
        click(100, 30);
        click(40, 70);
        // 同じ図形をもう一度クリックすると選択解除、再度クリックで選択
        click(40, 70);
        // Deselecting and reselecting moves (40,70) to the end of the list, so it is drilled last
        // with G98, returning to the initial level, while the holes before it use G99.
        click(40, 70);
        Ui.click(hd, "OK");
        pick(fd, "pickStartPointButton", "加工開始点マウス指定", 0, 0);
        Ui.click(fd.getContentPane(), "設定完了");
        // X100.0 alone because Y stays 30; the G73 cycle with Z, Q, R and F is written once on the
        // first hole and holds for the rest.
        assertEquals("O1(Drill-NC)\nG92X0.0Y0.0Z100.0\nG17G90G00X40.0Y30.0S1000M03\nM08\n"
                + "G99G73Z-50.0Q2.0R5.0F100\nX100.0\nG98X40.0Y70.0\nM09\nG00X0.0Y0.0M05\nM30",
                in.getText());
        assertFalse(DIALOGCH.ncfdDIACH);
        // 出力済みの穴は選択リストから消え、次の選択に使える
        assertEquals(1, dxf.holePointListX.getItemCount());
        // Index 0 of each list is not a hole, since the pick test reads the first hole at index 1,
        // so a count of 1 means every output hole has left the list.
        assertEquals(1, dxf.holePointListY.getItemCount());
        // ×で閉じるとフラグと丸印が戻り、再び開ける
        JFrame again = open("NCフライス ドリル加工", "ドリル加工");
        // Closing with WINDOW_CLOSING must reset flag and marks as output does, or the third open
        // below would find the frame still flagged.
        Ui.edt(() -> again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
        assertFalse(again.isShowing());
        assertFalse(DIALOGCH.ncfdDIACH);
        assertEquals(0, dxfDrawPanel.markON);
        assertTrue(open("NCフライス ドリル加工", "ドリル加工").isShowing());
    }

    @Test
    public void wireCutFollowsTheContourFromTheApproachPoint() {
        loadDxf();
        // The wire-cut frame takes no route picks; from the approach point it follows the figures
        // that join end to end.
        JFrame fy = open("ワイヤカット 放電加工", "ワイヤカット");
        pick(fy, "startPointButton", "加工開始点マウス指定", 0, 0);
        pick(fy, "approachPointButton", "アプローチ点マウス指定", 20, 10);
        Ui.later(() -> Ui.button(fy.getContentPane(), "設定完了").doClick());
        // 円と点はワイヤカットの輪郭に続かない
        dismiss("警告");
        // G41D01 comes with the first cut to the approach point (20,10); the contour closes back
        // there with Y10.0, and G40 is written only on the G00 back to the start.
        assertEquals("O1(WireCut-NC)\nM80\nM82\nM84\nM90\nG92X0.0Y0.0\nG17G90G41D01G01X20.0Y10.0\n"
                + "X60.0\nG03Y50.0R20.0\nG01X20.0\nY10.0\nM00\nM91\nG40G00X0.0Y0.0\nM81\nM30",
                in.getText());
        assertFalse(DIALOGCH.ncycDIACH);
        // ＜戻る で前の選択画面へ
        JFrame fb = open("ワイヤカット 放電加工", "ワイヤカット");
        // ＜戻る hides the frame, shows the second selection dialog again and resets flag and marks.
        Ui.click(fb.getContentPane(), "＜戻る");
        assertFalse(fb.isShowing());
        assertTrue(Ui.showing("加工方法の選択－その2"));
        assertFalse(DIALOGCH.ncycDIACH);
        assertEquals(0, dxfDrawPanel.markON);

        // 開始点とアプローチ点を円弧(60,10)-(60,50)が結ぶ：警告のあと、点を変えられるよう画面を再表示する
        JFrame fa = open("ワイヤカット 放電加工", "ワイヤカット");
        pick(fa, "startPointButton", "加工開始点マウス指定", 60, 10);
        pick(fa, "approachPointButton", "アプローチ点マウス指定", 60, 50);
        Ui.later(() -> Ui.button(fa.getContentPane(), "設定完了").doClick());
        dismiss("警告");
        assertTrue(Ui.get(fa::isShowing));
        assertTrue(DIALOGCH.ncycDIACH);
        assertEquals(1, dxfDrawPanel.markON);
    }

    /** FILE の DXF 読込と同じく、パスとフィルタを設定して描画する。 */
    private void loadDxf() {
        loadDxf("/simplecam.dxf");
    }

    /**
     * Resolves a class-path resource to a file path; converting the URI through File decodes
     * escapes such as spaces, and a malformed URI becomes an AssertionError that carries the
     * cause.
     */
    private void loadDxf(String resource) {
        String path;
        try {
            path = new File(SimpleCamTest.class.getResource(resource).toURI()).getPath();
        } catch (java.net.URISyntaxException e) {
            throw new AssertionError(e);
        }
        Ui.edt(() -> {
            // Only path and filter are set here; click paints the panel at once before each
            // synthetic click, so the drawing is in use when the first pick lands.
            dxf.dxfFilePath = path;
            dxf.dxfFileFilter = "dxfファイル_UTF-8(*.dxf)";
            dxf.repaint();
        });
    }

    /** NC PRO OUT -> 簡易CAM -> radio -> 次へ, returns the frame whose title contains title. */
    private JFrame open(String radio, String title) {
        // Walks through 加工方法の選択－その1 and －その2, choosing radio on the second; the second must hide
        // once the chosen frame opens.
        Ui.click(cam.getContentPane(), "NC PRO\"OUT\"");
        Window d22 = Ui.window("加工方法の選択－その1");
        Ui.click(d22, "次へ＞");
        Window d21 = Ui.window("加工方法の選択－その2");
        Ui.click(d21, radio);
        Ui.click(d21, "次へ＞");
        assertFalse(d21.isShowing());
        return (JFrame) Ui.window(title);
    }

    /**
     * Same path as open for a frame already showing: no new frame appears, so the second selection
     * dialog is hidden here directly.
     */
    private void open2nd(String radio) {
        Ui.click(cam.getContentPane(), "NC PRO\"OUT\"");
        Ui.click(Ui.window("加工方法の選択－その1"), "次へ＞");
        Window d21 = Ui.window("加工方法の選択－その2");
        Ui.click(d21, radio);
        Ui.click(d21, "次へ＞");
        Ui.edt(() -> d21.setVisible(false));
    }

    /**
     * Counts only showing JFrames, so an earlier disposed frame with the same title adds nothing
     * to n.
     */
    private static int count(String title) {
        int n = 0;
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JFrame && ((JFrame) w).getTitle().contains(title)) {
                n++;
            }
        }
        return n;
    }

    /** マウス指定: the frame's button, a click on the drawing's mark at (x, y), OK. */
    private void pick(JFrame f, String button, String dialog, double x, double y) {
        // Each pick uses its own dialog: the frame's button opens it, the click lands on the
        // drawing, and OK must hide it before the next pick.
        AbstractButton b = Ui.field(f, button);
        Ui.edt(b::doClick);
        Window d = Ui.window(dialog);
        click(x, y);
        Ui.click(d, "OK");
        assertFalse(d.isShowing());
    }

    /** A click on the DXF panel at drawing point (x, y), after the panel has read the file. */
    private void click(double x, double y) {
        Ui.edt(() -> {
            dxf.paintImmediately(0, 0, dxf.getWidth(), dxf.getHeight());
            // After RESET one drawing unit is one pixel with the origin at the panel centre, and
            // screen Y grows downward, so Y is subtracted; on a 600 by 400 panel (20,10) maps to
            // (320,190). Each coordinate is truncated to int first, so 0.8 gives offset 0.
            int px = (int) (dxf.getWidth() * 0.5) + (int) x;
            int py = (int) (dxf.getHeight() * 0.5) - (int) y;
            dxf.dispatchEvent(new MouseEvent(dxf, MouseEvent.MOUSE_CLICKED, 0, 0, px, py, 1, false));
        });
    }

    /** Closes the modal message dialog titled title with its button. */
    private static void dismiss(String title) {
        Window w = Ui.window(title);
        // The first JButton found in the dialog is taken as its close button; the loop then waits
        // up to 5 seconds for the dialog to hide.
        JButton ok = Ui.find(w, JButton.class, null);
        Ui.edt(ok::doClick);
        for (int i = 0; i < 100 && w.isShowing(); i++) {
            Ui.sleep(50);
        }
        assertFalse(w.isShowing());
        Ui.idle();
    }

    @Test
    public void drillG01FormKeepsTheFormOnAnEmptyFieldAndFeedsEveryPeckToTheHoleBottom() {
        loadDxf();
        JFrame fd = open("NCフライス ドリル加工", "ドリル加工");
        Ui.click(fd.getContentPane(), "G01 / G00形式");
        AbstractButton holes = Ui.field(fd, "pickShapeButton");
        Ui.edt(holes::doClick);
        Window hd = Ui.window("加工図形マウス指定");
        click(40, 70);
        Ui.click(hd, "OK");
        pick(fd, "pickStartPointButton", "加工開始点マウス指定", 0, 0);
        // Each value is confirmed with Enter: G92 Z 50, retract level 2, step 0.3, spindle 900,
        // feed 80.
        type(fd, "g92ZField", "50");
        type(fd, "retractField", "2");
        type(fd, "stepField", "0.3");
        type(fd, "spindleField", "900");
        type(fd, "feedField", "80");
        // 未入力の穴深さ：警告のあと、入力した画面がそのまま残る
        type(fd, "depthField", "");
        Ui.later(() -> Ui.button(fd.getContentPane(), "設定完了").doClick());
        dismiss("警告");
        assertTrue(fd.isShowing());
        assertTrue(DIALOGCH.ncfdDIACH);
        assertEquals("", in.getText());
        // 穴1つでもFを出力し、ステップはform書式、穴底まではG01、最後はG92のZへ戻る
        type(fd, "depthField", "1");
        Ui.click(fd.getContentPane(), "設定完了");
        // From the retract level 2.0 each peck goes 0.3 deeper, 2.0 - 0.3 = 1.7 first, and each
        // G00 lifts to 1.0 above the peck just cut, 1.7 + 1.0 = 2.7. Ten pecks cover 2.0 to -1.0,
        // then G00 returns to the G92 Z 50.0.
        assertEquals("O1(Drill-NC)\nG92X0.0Y0.0Z50.0\nG17G90G00X40.0Y70.0S900M03\nZ2.0M08\n"
                + "G01Z1.7F80\nG00Z2.7\nG01Z1.4\nG00Z2.4\nG01Z1.1\nG00Z2.1\nG01Z0.8\nG00Z1.8\n"
                + "G01Z0.5\nG00Z1.5\nG01Z0.2\nG00Z1.2\nG01Z-0.1\nG00Z0.9\nG01Z-0.4\nG00Z0.6\n"
                + "G01Z-0.7\nG00Z0.3\nG01Z-1.0\nG00Z50.0M09\nX0.0Y0.0M05\nM30", in.getText());
        assertFalse(DIALOGCH.ncfdDIACH);

        // 2穴、ステップが穴深さより大きい：最初の切込みは穴底で止まる（2穴目も同じ）
        JFrame f2 = open("NCフライス ドリル加工", "ドリル加工");
        Ui.click(f2.getContentPane(), "G01 / G00形式");
        AbstractButton holes2 = Ui.field(f2, "pickShapeButton");
        Ui.edt(holes2::doClick);
        Window hd2 = Ui.window("加工図形マウス指定");
        click(40, 30);
        click(100, 30);
        Ui.click(hd2, "OK");
        pick(f2, "pickStartPointButton", "加工開始点マウス指定", 0, 0);
        // Depth 3 puts the bottom at Z-3.0; a step of 10 would pass it, so the first peck stops at
        // -3.0, lifts to -3.0 + 1.0 = -2.0 and cuts to -3.0 again; retract and G92 Z keep 5.0 and
        // 100.0 from a fresh frame.
        type(f2, "depthField", "3");
        type(f2, "stepField", "10");
        Ui.click(f2.getContentPane(), "設定完了");
        assertEquals("O1(Drill-NC)\nG92X0.0Y0.0Z100.0\nG17G90G00X40.0Y30.0S1000M03\nZ5.0M08\n"
                + "G01Z-3.0F100\nG00Z-2.0\nG01Z-3.0\nG00Z5.0\nX100.0\nG01Z-3.0\nG00Z-2.0\nG01Z-3.0\n"
                + "G00Z100.0M09\nX0.0Y0.0M05\nM30", in.getText());
    }

    @Test
    public void endmillContourPassesRadiusAndPointRowsAndWritesNoContourWithoutARoute1Link() {
        // ARC R20 の半径行 (20,20) と POINT (20,20) は輪郭の途中の点 (20,20) と同じ座標
        loadEntities(entity("ARC", 10, 100, 20, 100, 40, 20, 50, 0, 51, 90) + entity("POINT", 10, 20, 20, 20)
                + entity("LINE", 10, 0, 20, 0, 11, 20, 21, 0) + entity("LINE", 10, 20, 20, 0, 11, 40, 21, 0)
                + entity("LINE", 10, 40, 20, 0, 11, 40, 21, 20) + entity("LINE", 10, 40, 20, 20, 11, 20, 21, 20)
                + entity("LINE", 10, 20, 20, 20, 11, 0, 21, 20) + entity("LINE", 10, 0, 20, 20, 11, 0, 21, 0));
        // The route picks follow the rectangle (0,0)-(40,0)-(40,20)-(0,20), split at (20,0) and
        // (20,20); the arc and point rows sharing (20,20) must be passed over, hence the freeze
        // guard below.
        JFrame fc = open("NCフライス エンドミル加工", "エンドミル加工");
        Ui.click(fc.getContentPane(), "輪   郭  加   工");
        pick(fc, "d23b3", "加工開始点マウス指定", 0, 0);
        pick(fc, "d23b4", "アプローチ点マウス指定", 0, 0);
        pick(fc, "d23pxy1b", "加工経路１マウス指定", 20, 0);
        pick(fc, "d23pxy2b", "加工経路２マウス指定", 40, 0);
        pick(fc, "d23pxy3b", "加工経路３マウス指定", 40, 20);
        clickUnlessFrozen(fc, "設定完了");
        // 円弧と点は輪郭に続かない
        dismiss("警告");
        // No compensation button is pressed, so G41D01 is written; approach equals start, so the
        // first cut goes straight to (20,0) as X20.0.
        assertEquals("O1(RINKAKU-NC)\nG92X0.0Y0.0Z100.0\nG17G90G00S1000M03\nZ5.0M08\nG01Z-1.0F100\n"
                + "G41D01X20.0\nX40.0\nY20.0\nX20.0\nX0.0\nG40Y0.0\nG00Z100.0M09\nX0.0Y0.0M05\nM30",
                in.getText());

        // 導入線 (-20,-20)-(0,0) と長方形、経路１ (60,40) はアプローチ点に続かない
        loadEntities(entity("LINE", 10, -20, 20, -20, 11, 0, 21, 0)
                + entity("LINE", 10, 0, 20, 0, 11, 60, 21, 0) + entity("LINE", 10, 60, 20, 0, 11, 60, 21, 40)
                + entity("LINE", 10, 60, 20, 40, 11, 0, 21, 40) + entity("LINE", 10, 0, 20, 40, 11, 0, 21, 0));
        JFrame fr = open("NCフライス エンドミル加工", "エンドミル加工");
        Ui.click(fr.getContentPane(), "輪   郭  加   工");
        pick(fr, "d23b3", "加工開始点マウス指定", -20, -20);
        pick(fr, "d23b4", "アプローチ点マウス指定", 0, 0);
        pick(fr, "d23pxy1b", "加工経路１マウス指定", 60, 40);
        pick(fr, "d23pxy2b", "加工経路２マウス指定", 0, 40);
        pick(fr, "d23pxy3b", "加工経路３マウス指定", 0, 0);
        Ui.later(() -> Ui.button(fr.getContentPane(), "設定完了").doClick());
        // 経路２・３が続かない場合と同じく、警告のあと輪郭は出力せず、経路を直せるよう画面を再表示する
        dismiss("警告");
        // dismiss has closed the single warning; the text keeps the program header but no G40 or
        // M30.
        assertFalse(Ui.showing("警告"));
        String t = in.getText();
        assertTrue(t, t.startsWith("O1(RINKAKU-NC)\n"));
        assertFalse(t, t.contains("G40"));
        assertFalse(t, t.contains("M30"));
        assertTrue(Ui.get(fr::isShowing));
        // Mark mode 1 remains because the frame is kept for correcting the routes; ＜戻る below
        // closes it so the next open starts fresh.
        assertEquals(1, dxfDrawPanel.markON);
        Ui.click(fr.getContentPane(), "＜戻る");

        // 開始点(0,0)とアプローチ点(60,10)の間に図形なし、アプローチ点から経路１へは円弧：同じく出力しない
        loadDxf();
        JFrame fa = open("NCフライス エンドミル加工", "エンドミル加工");
        Ui.click(fa.getContentPane(), "輪   郭  加   工");
        pick(fa, "d23b3", "加工開始点マウス指定", 0, 0);
        pick(fa, "d23b4", "アプローチ点マウス指定", 60, 10);
        pick(fa, "d23pxy1b", "加工経路１マウス指定", 60, 50);
        pick(fa, "d23pxy2b", "加工経路２マウス指定", 20, 50);
        pick(fa, "d23pxy3b", "加工経路３マウス指定", 20, 10);
        Ui.later(() -> Ui.button(fa.getContentPane(), "設定完了").doClick());
        dismiss("警告");
        assertFalse(Ui.showing("警告"));
        t = in.getText();
        assertTrue(t, t.startsWith("O1(RINKAKU-NC)\n"));
        assertFalse(t, t.contains("G40"));
        assertFalse(t, t.contains("M30"));
        assertTrue(Ui.get(fa::isShowing));
    }

    @Test
    public void traceMovesSplinesToG92AndStepsThemByTheSplinePitchThroughEveryFitPoint() {
        // 直線 (10,20)-(20,20) と、そこから続くスプライン (20,20),(22,21),(24,20)
        loadDxfText("0 SECTION 2 ENTITIES 0 LINE 8 0 10 10 20 20 11 20 21 20"
                + " 0 SPLINE 8 0 74 3 11 20 21 20 11 22 21 21 11 24 21 20 0 ENDSEC 0 EOF");
        JFrame fe = open("NCフライス エンドミル加工", "エンドミル加工");
        // d23tf13 sets the spline pitch to 1.0, one step per unit of X in the output below.
        type(fe, "d23tf13", "1.0");
        pick(fe, "d23b3", "加工開始点マウス指定", 10, 20);
        pick(fe, "d23b4", "アプローチ点マウス指定", 10, 20);
        // Start and approach at (10,20) put G92 there, so every point shifts by (-10,-20): the
        // line ends at X10.0 and the spline's points become (10,0), (12,1) and (14,0).
        String trace = finish(fe);
        // スプラインも開始点からG92へ移し、ピッチ1.0で刻み、中の制御点(22,21)を通る
        assertTrue(trace, trace.contains(
                "G01Z-1.0F100\nX10.0\nX11.0Y0.688\nX12.0Y1.0\nX13.0Y0.688\nX14.0Y0.0\n"));
    }

    @Test
    public void traceStepsEachEllipseByItsOwnStepUpToTheEndAndWrapsAReversedArc() {
        // 直線(0,0)-(20,0)に続く中心(0,0)の1/4楕円（ブロックB1にも同じもの、(0,-40)に挿入）、
        // 41=300度 42=60度の楕円弧、0.5度の楕円弧、そのあとの全周楕円
        loadDxfText("0 SECTION 2 BLOCKS 0 BLOCK 100 AcDbBlockBegin 2 B1"
                + " 0 ELLIPSE 10 0 20 0 11 20 21 0 40 0.5 41 0 42 1.5707963267948966 0 ENDBLK"
                + " 0 ENDSEC 0 SECTION 2 ENTITIES 0 LINE 8 0 10 0 20 0 11 20 21 0"
                + " 0 ELLIPSE 10 0 20 0 11 20 21 0 40 0.5 41 0 42 1.5707963267948966"
                + " 0 INSERT 100 AcDbBlockReference 2 B1 10 0 20 -40"
                + " 0 ELLIPSE 10 60 20 0 11 20 21 0 40 0.5 41 5.235987755982989 42 1.0471975511965976"
                + " 0 ELLIPSE 10 0 20 80 11 20 21 0 40 0.5 41 0 42 0.008726646259971648"
                + " 0 ELLIPSE 10 -60 20 0 11 20 21 0 40 0.5 41 0 42 6.283185307179586"
                + " 0 ENDSEC 0 EOF");
        JFrame fe = open("NCフライス エンドミル加工", "エンドミル加工");
        // d23tf12 sets the ellipse step to 3 degrees; the quarter ellipse has semi-axes 20 and 20
        // × 0.5 = 10, so its 3 degree point is (20 cos 3°, 10 sin 3°) = (19.973, 0.523).
        type(fe, "d23tf12", "3");
        pick(fe, "d23b3", "加工開始点マウス指定", 0, 0);
        pick(fe, "d23b4", "アプローチ点マウス指定", 0, 0);
        String trace = finish(fe);
        // 3度刻みで87度の点まで出してから終点(90度)へ（ブロック内の楕円は終点側から）
        assertTrue(trace, trace.contains("G01Z-1.0F100\nX20.0\nX19.973Y0.523\n"));
        assertTrue(trace, trace.contains("\nX1.047Y9.986\nX0.0Y10.0\nG00Z5.0\n"));
        // The block copy is entered at its end, (0,10) + (0,-40) = (0,-30), then steps back to the
        // 87 degree point, Y 9.986 - 40 = -30.014.
        assertTrue(trace, trace.contains("\nY-30.0\nG01Z-1.0\nX1.047Y-30.014\n"));
        // 300度→60度は(80,0)を通る120度の弧
        assertTrue(trace, trace.contains("\nX70.0Y-8.66\nG01Z-1.0\nX70.893Y-8.387\n"));
        // The arc centred (60,0) starts at (60 + 20 cos 300°, 10 sin 300°) = (70, -8.66). The full
        // ellipse centred (-60,0) starts at (-40,0) and steps to Y 10 sin 3° = 0.523.
        assertTrue(trace, trace.contains("\nX79.973Y-0.523\nX80.0Y0.0\nX79.973Y0.523\n"));
        // 0.5度の弧のあとの全周楕円も3度刻み
        assertTrue(trace, trace.contains("\nX-40.0Y0.0\nG01Z-1.0\nX-40.027Y0.523\n"));
    }

    @Test
    public void traceTakesZeroBulgesAsLinesClosesBitCodedPolylinesAndEndsAtATrailingBulge() {
        // 閉じたポリライン（フラグ129）の最初と2番目の頂点にbulge 0、
        // 最後の頂点にbulge 1がある開いたポリラインのあとに直線
        loadDxfText("0 SECTION 2 ENTITIES 0 LWPOLYLINE 8 0 90 4 70 129"
                + " 10 0 20 0 42 0.0 10 30 20 0 42 0.0 10 30 20 20 10 0 20 20"
                + " 0 LWPOLYLINE 8 0 90 3 70 0 10 50 20 0 10 70 20 0 10 70 20 20 42 1.0"
                + " 0 LINE 8 0 10 100 20 0 11 120 21 0 0 ENDSEC 0 EOF");
        // Flag 129 is 128 + 1; its bit 1 closes the first polyline back to (0,0), and its zero
        // bulges give plain lines.
        JFrame fe = open("NCフライス エンドミル加工", "エンドミル加工");
        pick(fe, "d23b3", "加工開始点マウス指定", 0, 0);
        pick(fe, "d23b4", "アプローチ点マウス指定", 0, 0);
        String trace = finish(fe);
        // bulge 0 の辺は直線、フラグ129で閉じる。最後のbulgeでポリラインが終わり、直線は残る
        assertTrue(trace, trace.contains("G01Z-1.0F100\nX30.0\nY20.0\nX0.0\nY0.0\n"
                + "G00Z5.0\nX50.0\nG01Z-1.0\nX70.0\nY20.0\nG00Z5.0\nX100.0Y0.0\nG01Z-1.0\nX120.0\n"));

        // 閉じたLWPOLYLINEの最後の頂点のbulgeは最初の頂点へ戻る円弧。古い形式のPOLYLINEでは
        // 最後の頂点のbulgeでSEQENDまでで終わり、次の直線は残る
        loadDxfText("0 SECTION 2 ENTITIES 0 LWPOLYLINE 8 0 90 2 70 1 10 0 20 0 10 20 20 0 42 1.0"
                + " 0 POLYLINE 8 0 66 1 70 0 0 VERTEX 8 0 10 50 20 0 0 VERTEX 8 0 10 70 20 0 42 1.0"
                + " 0 SEQEND 8 0 0 LINE 8 0 10 100 20 0 11 120 21 0 0 ENDSEC 0 EOF");
        JFrame fp = open("NCフライス エンドミル加工", "エンドミル加工");
        pick(fp, "d23b3", "加工開始点マウス指定", 0, 0);
        pick(fp, "d23b4", "アプローチ点マウス指定", 0, 0);
        trace = finish(fp);
        // A bulge of 1 is tan(θ/4) = 1, a half circle turning counterclockwise; over the chord
        // (20,0)-(0,0) of length 20 that gives G03X0.0R10.0.
        assertTrue(trace, trace.contains("G01Z-1.0F100\nX20.0\nG03X0.0R10.0\nG00Z5.0\nX50.0\nG01Z-1.0\nX70.0\n"
                + "G00Z5.0\nX100.0\nG01Z-1.0\nX120.0\n"));
    }

    @Test
    public void traceMovesBlocksByTheOriginShiftWithoutUcsorgAndCutsTwoPointBlockSplinesStraight() {
        // ヘッダなし。ブロックB1：直線(0,0)-(10,0)、スプライン(10,0),(11.1,1),(12.2,0)、
        // 2点スプライン(12.2,0)-(20,5)。B1を(50,-20)に挿入、直線(50,20)-(60,20)
        loadDxfText("0 SECTION 2 BLOCKS 0 BLOCK 100 AcDbBlockBegin 2 B1"
                + " 0 LINE 8 0 10 0 20 0 11 10 21 0"
                + " 0 SPLINE 8 0 74 3 11 10 21 0 11 11.1 21 1 11 12.2 21 0"
                + " 0 SPLINE 8 0 74 2 11 12.2 21 0 11 20 21 5 0 ENDBLK 0 ENDSEC"
                + " 0 SECTION 2 ENTITIES 0 INSERT 100 AcDbBlockReference 2 B1 10 50 20 -20"
                + " 0 LINE 8 0 10 50 20 20 11 60 21 20 0 ENDSEC 0 EOF");
        // 原点を(10,5)へ移す
        dxf.UCSoffsetX = 10;
        dxf.UCSoffsetY = 5;
        JFrame fe = open("NCフライス エンドミル加工", "エンドミル加工");
        pick(fe, "d23b3", "加工開始点マウス指定", 40, 15);
        pick(fe, "d23b4", "アプローチ点マウス指定", 40, 15);
        // Points shift by origin plus start, (10,5) + (40,15) = (50,20): the inserted two-point
        // spline end (50 + 20, -20 + 5) = (70,-15) becomes (70 - 50, -15 - 20) = (20,-35).
        String trace = finish(fe);
        // 挿入した図形も原点移動と開始点の分だけ移る：2点スプラインは(20,-35)-(12.2,-40)の直線
        assertTrue(trace, trace.contains("\nX20.0Y-35.0\nG01Z-1.0\nX12.2Y-40.0\n"));
        // スプラインは中の制御点(11.1,-39)を通り、直線は(10,-40)-(0,-40)
        assertTrue(trace, trace.contains("\nX11.3Y-39.047\nX11.1Y-39.0\nX11.0Y-39.012\n"));
        assertTrue(trace, trace.contains("\nX10.0Y-40.0\nX0.0\n"));
    }


    /** Sets the drawing to a temporary DXF file holding the given entities, as loadDxf does. */
    private void loadEntities(String entities) {
        loadDxfFile("  0\nSECTION\n  2\nENTITIES\n" + entities + "  0\nENDSEC\n  0\nEOF\n");
    }

    /** Writes a DXF given as group code / value pairs ("0 LINE 10 0 ...") and loads it as loadDxf does. */
    private void loadDxfText(String pairs) {
        // Tokens pair up as code then value, the code right-aligned to three characters; no value
        // may hold a space, and an odd token count throws ArrayIndexOutOfBoundsException.
        String[] t = pairs.split(" ");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < t.length; i += 2) {
            text.append(String.format("%3s", t[i])).append('\n').append(t[i + 1]).append('\n');
        }
        loadDxfFile(text.toString());
    }

    private void loadDxfFile(String text) {
        try {
            File file = File.createTempFile("simplecam", ".dxf");
            // The temporary file is removed when the JVM exits, not at the end of the test.
            file.deleteOnExit();
            java.nio.file.Files.write(file.toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            Ui.edt(() -> {
                dxf.dxfFilePath = file.getPath();
                dxf.dxfFileFilter = "dxfファイル_UTF-8(*.dxf)";
                dxf.repaint();
            });
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** One DXF entity on layer 0: its type, then group code and value pairs. */
    private static String entity(String type, double... codeValues) {
        StringBuilder b = new StringBuilder("  0\n" + type + "\n  8\n0\n");
        // The i + 1 < length bound drops a trailing code without a value; values print as doubles,
        // so 100 becomes 100.0, and codes are cast to int.
        for (int i = 0; i + 1 < codeValues.length; i += 2) {
            b.append(String.format("%3d%n%s%n", (int) codeValues[i], codeValues[i + 1]));
        }
        return b.toString();
    }

    /**
     * Wire-cut, wirecut-contour.dxf: contour (0,0)-(40,0)-(40,20), SPLINE (40,20),(30,25),(20,20),
     * (20,20)-(0,20), ARC R10 (0,20)->(0,0); before it in the file an ARC R20 (radius rows (20,20)),
     * a POINT (40,20) and a CIRCLE (0,5) R5 whose 0° point is the start point (5,5) and whose next
     * entity starts at the approach point (0,0). G92 X5 Y5 puts the circle's radius row on G92.
     */
    @Test
    public void wireCutChainsTheSplinePastRadiusRowsAndPointsWithoutFreezing() {
        loadDxf("/wirecut-contour.dxf");
        JFrame fy = open("ワイヤカット 放電加工", "ワイヤカット");
        // 空欄のままの設定完了：警告の後も画面は残る
        type(fy, "g92XField", "x");
        // A G92 X of x already brings the warning, and the frame keeps its flag.
        Ui.later(() -> Ui.button(fy.getContentPane(), "設定完了").doClick());
        dismiss("警告");
        assertTrue(fy.isShowing());
        assertTrue(DIALOGCH.ncycDIACH);

        type(fy, "g92XField", "5");
        type(fy, "g92YField", "5");
        pick(fy, "startPointButton", "加工開始点マウス指定", 5, 5);
        pick(fy, "approachPointButton", "アプローチ点マウス指定", 0, 0);
        // Chaining the contour has to step past the radius rows of circle and arc and the point,
        // hence the freeze guard.
        clickUnlessFrozen(fy, "設定完了");
        // 円・円弧R20・点は輪郭に続かない（工具径補正スタートアップのエラーは出ない）
        dismiss("警告");
        String nc = in.getText();
        String head = "O1(WireCut-NC)\nM80\nM82\nM84\nM90\nG92X5.0Y5.0\nG17G90G41D01G01X0.0Y0.0\n"
                + "X40.0\nY20.0\n";
        // 円弧で終わっても G40 は戻りの G00 だけに付く
        String tail = "X20.0Y20.0\nX0.0\nG03Y0.0R10.0\nM00\nM91\nG40G00X5.0Y5.0\nM81\nM30";
        assertTrue(nc, nc.startsWith(head) && nc.endsWith(tail));
        String spline = nc.substring(head.length(), nc.length() - tail.length());
        // At least ten X/Y lines between the straight parts show that the spline was stepped
        // rather than cut as one line.
        assertTrue(nc, spline.matches("(X[-0-9.]+Y[-0-9.]+\n){10,}"));
        assertFalse(DIALOGCH.ncycDIACH);
    }

    /**
     * Wire-cut, wirecut-reverse.dxf from (0,-10) (G92 X0 Y-10) to the approach point (0,0): CIRCLE
     * (-4,0) R4, the ELLIPSE and the SPLINE both reached at their end rows, then lines
     * (20,0)-(20,10)-(0,10)-(0,0). Reversed, every ellipse and spline point comes back in reverse
     * order and the circle turns clockwise.
     */
    @Test
    public void wireCutReverseWalksEveryEllipseAndSplinePointAndTurnsTheCircleClockwise() {
        loadDxf("/wirecut-reverse.dxf");
        // G92 at (0,-10) and approach at (0,0), so the first cut is Y0.0 alone.
        String head = "O1(WireCut-NC)\nM80\nM82\nM84\nM90\nG92X0.0Y-10.0\nG17G90G41D01G01Y0.0\n";
        String tail = "M00\nM91\nG40G00Y-10.0\nM81\nM30";
        JFrame ff = open("ワイヤカット 放電加工", "ワイヤカット");
        type(ff, "g92YField", "-10");
        pick(ff, "startPointButton", "加工開始点マウス指定", 0, -10);
        pick(ff, "approachPointButton", "アプローチ点マウス指定", 0, 0);
        clickUnlessFrozen(ff, "設定完了");
        String fwd = in.getText();
        String mid = "X10.0Y0.0\n";
        String end = "X20.0Y0.0\nY10.0\nX0.0\nY0.0\n" + tail;
        // From (0,0) the circle centred (-4,0) gives I = -4 - 0 = -4, turned with G03 in the
        // forward run.
        assertTrue(fwd, fwd.startsWith(head + "G03I-4.0\nG01") && fwd.endsWith(end));
        // The forward output is split at X10.0Y0.0, the joint between ellipse and spline, into the
        // ellipse lines before it and the spline lines after.
        String[] ellipse = fwd.substring((head + "G03I-4.0\nG01").length(), fwd.indexOf(mid)).split("\n");
        String[] spline = fwd.substring(fwd.indexOf(mid) + mid.length(), fwd.length() - end.length())
                .split("\n");
        assertTrue(fwd, java.util.Arrays.asList(ellipse).contains("X5.0Y5.0"));
        assertTrue(fwd, spline.length > 10);

        JFrame fr = open("ワイヤカット 放電加工", "ワイヤカット");
        type(fr, "g92YField", "-10");
        pick(fr, "startPointButton", "加工開始点マウス指定", 0, -10);
        pick(fr, "approachPointButton", "アプローチ点マウス指定", 0, 0);
        Ui.click(fr.getContentPane(), "加工経路を反転");
        clickUnlessFrozen(fr, "設定完了");
        // Reversed, the lines are run backward to (20,0), then the spline and ellipse lines come
        // in reverse order, and the circle comes last as G02.
        StringBuilder back = new StringBuilder(head + "Y10.0\nX20.0\nY0.0\n");
        for (int i = spline.length - 1; i >= 0; i--) {
            back.append(spline[i]).append('\n');
        }
        back.append(mid);
        for (int i = ellipse.length - 1; i >= 0; i--) {
            back.append(ellipse[i]).append('\n');
        }
        back.append("X0.0Y0.0\nG02I-4.0\n").append(tail);
        assertEquals(back.toString(), in.getText());
    }

    /**
     * Endmill contour, endmill-ellipse.dxf, start = approach = (0,0), routes (0,-30), (80,-30),
     * (80,0) along lines. First in the file the ELLIPSE (80,0)->(0,0), which closes the contour and
     * whose end row route 1 meets at (0,0); then an ELLIPSE (0,-30)->(-10,-20) and an ELLIPSE
     * (40,-50)->(80,-30) that do not join the routes; a CIRCLE whose 0° point is (80,-30), followed
     * by the LINE (80,0)-(80,-30) of route 3.
     */
    @Test
    public void endmillContourPassesUnmatchedEllipsesAndTheCircleAndEndsG40OnTheEllipse() {
        loadDxf("/endmill-ellipse.dxf");
        JFrame fc = open("NCフライス エンドミル加工", "エンドミル加工");
        Ui.click(fc.getContentPane(), "輪   郭  加   工");
        pick(fc, "d23b3", "加工開始点マウス指定", 0, 0);
        pick(fc, "d23b4", "アプローチ点マウス指定", 0, 0);
        pick(fc, "d23pxy1b", "加工経路１マウス指定", 0, -30);
        pick(fc, "d23pxy2b", "加工経路２マウス指定", 80, -30);
        pick(fc, "d23pxy3b", "加工経路３マウス指定", 80, 0);
        clickUnlessFrozen(fc, "設定完了");
        // 経路に続かない二つの楕円と円が残る
        dismiss("警告");
        String nc = in.getText();
        // Route 1 (0,-30) is reached as G41D01Y-30.0 because X stays 0.
        String head = "O1(RINKAKU-NC)\nG92X0.0Y0.0Z100.0\nG17G90G00S1000M03\nZ5.0M08\nG01Z-1.0F100\n"
                + "G41D01Y-30.0\nX80.0\nY0.0\n";
        // 輪郭は (80,0) から (0,0) への楕円（頂点 (40,20)）で終わり、その終点で G40
        String tail = "G40X0.0Y0.0\nG00Z100.0M09\nX0.0Y0.0M05\nM30";
        assertTrue(nc, nc.startsWith(head) && nc.endsWith(tail));
        String ellipse = nc.substring(head.length(), nc.length() - tail.length());
        assertTrue(nc, ellipse.matches("(X[0-9.]+Y[0-9.]+\n)+") && ellipse.contains("\nX40.0Y20.0\n"));
    }

    /** Types text into the frame's field and presses Enter. */
    private static void type(JFrame f, String field, String text) {
        // Sets the text and fires the field's action listeners as an Enter press would, so
        // handlers that read the value on Enter see it.
        javax.swing.JTextField t = Ui.field(f, field);
        Ui.edt(() -> {
            t.setText(text);
            t.postActionEvent();
        });
    }

    /**
     * Clicks the button later and waits a bounded time for the event thread. If it loops forever the
     * thread is stopped, so the windows can still be closed, and the test fails.
     */
    @SuppressWarnings("deprecation")
    private static void clickUnlessFrozen(JFrame f, String text) {
        // The event thread is captured first so that it can be stopped from this thread.
        Thread[] edt = new Thread[1];
        Ui.edt(() -> edt[0] = Thread.currentThread());
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        Ui.later(() -> Ui.button(f.getContentPane(), text).doClick());
        // The countdown is queued after the click, so it runs only after the click's task has
        // returned; the 30 second wait bounds that.
        Ui.later(done::countDown);
        try {
            if (!done.await(30, java.util.concurrent.TimeUnit.SECONDS)) {
                edt[0].stop();
                throw new AssertionError(text + " froze the event thread");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** 設定完了 through clickUnlessFrozen; a 警告 in place of the program fails the test. */
    private String finish(JFrame f) {
        clickUnlessFrozen(f, "設定完了");
        // A 警告 still showing means the frame refused to write, and the text would be left over
        // from before.
        assertFalse("警告 in place of the program", Ui.showing("警告"));
        return in.getText();
    }

    @Test
    public void aPickStoresTheMarkedPointItselfSoASecondClickOnAHoleReleasesIt() {
        // POINT (0.8,30), CIRCLE (40,0.3) R5
        loadDxf("/pick.dxf");
        JFrame fd = open("NCフライス ドリル加工", "ドリル加工");
        AbstractButton holes = Ui.field(fd, "pickShapeButton");
        Ui.edt(holes::doClick);
        Window hd = Ui.window("加工図形マウス指定");
        // two clicks at different pixels of the same magenta mark: 選択, then 解除
        click(1, 30);
        // The POINT lies at x 0.8; pixels 1 and 3 both hit its mark, and the list stores 0.8, the
        // point itself rather than where the click landed.
        assertEquals("0.8", dxf.holePointListX.getItem(1));
        click(3, 30);
        assertEquals(1, dxf.holePointListX.getItemCount());
        click(3, 30);
        assertEquals("0.8", dxf.holePointListX.getItem(1));
        assertEquals("30.0", dxf.holePointListY.getItem(1));
        Ui.click(hd, "OK");
        // A pick near the circle centre (40,0.3) stores the centre's Y, 0.3, not the clicked 1.
        pick(fd, "pickStartPointButton", "加工開始点マウス指定", 40, 1);
        assertEquals("0.3", ((javax.swing.JTextField) Ui.field(fd, "startYField")).getText());
        Ui.edt(() -> fd.dispatchEvent(new WindowEvent(fd, WindowEvent.WINDOW_CLOSING)));
        // the endmill frame picks from every end point (markON 1)
        JFrame fe = open("NCフライス エンドミル加工", "エンドミル加工");
        // In mark mode 1 the click at (44,1) takes the circle's 0 degree point, (40 + 5, 0.3) =
        // (45, 0.3).
        pick(fe, "d23b3", "加工開始点マウス指定", 44, 1);
        assertEquals("45.0", ((javax.swing.JTextField) Ui.field(fe, "d23tf1")).getText());
        assertEquals("0.3", ((javax.swing.JTextField) Ui.field(fe, "d23tf2")).getText());
    }
}
