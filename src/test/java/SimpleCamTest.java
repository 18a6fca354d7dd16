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

    private CAM13 cam;
    private dxfDrawPanel dxf;
    private HighlightCursorTextArea in;

    @Before
    public void start() {
        Ui.edt(() -> {
            cam = new CAM13();
            cam.setVisible(true);
        });
        dxf = Ui.field(cam, "stl3DPanel");
        in = Ui.field(cam, "in");
        // 拡大率1、移動量0（1mm = 1画素、原点はパネル中央）
        Ui.click(cam.getContentPane(), "RESET");
    }

    @After
    public void close() {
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
        JFrame fe = open("NCフライス エンドミル加工", "エンドミル加工");
        assertTrue(DIALOGCH.ncfeDIACH);
        assertEquals(1, dxfDrawPanel.markON);
        // 二度目の「次へ」では開かない
        open2nd("NCフライス エンドミル加工");
        assertEquals(1, count("エンドミル加工"));
        // DXFなし：警告が出て、画面はそのまま
        Ui.later(() -> Ui.button(fe.getContentPane(), "設定完了").doClick());
        dismiss("警告");
        assertTrue(fe.isShowing());
        assertEquals("", in.getText());

        loadDxf();
        // トレース加工：開始点とアプローチ点を原点に
        pick(fe, "d23b3", "加工開始点マウス指定", 0, 0);
        pick(fe, "d23b4", "アプローチ点マウス指定", 0, 0);
        Ui.click(fe.getContentPane(), "設定完了");
        String trace = in.getText();
        assertTrue(trace, trace.startsWith("O1(Trace-NC)\nG92X0.0Y0.0Z100.0\nG17G90G00S1000.0M03\n"
                + "Z5.0M08\nG01Z-1.0F100\nX20.0Y10.0\n"));
        // 円弧（中心(60,30)、270度→90度）、円、点もすべて加工する
        assertTrue(trace, trace.contains("\nG03Y50.0R20.0\n"));
        assertTrue(trace, trace.contains("\nX45.0Y30.0\nG01Z-1.0\nG03I-5.0\n"));
        assertTrue(trace, trace.contains("\nX40.0Y70.0\nG01Z-1.0\n"));
        assertTrue(trace, trace.contains("\nX100.0Y30.0\nG01Z-1.0\n"));
        assertTrue(trace, trace.endsWith("\nG00Z100.0M09\nX0.0Y0.0M05\nM30"));
        assertFalse(fe.isShowing());
        assertFalse(DIALOGCH.ncfeDIACH);

        // 輪郭加工：開始点(0,0)からアプローチ点(20,10)の直線で工具径補正をかける
        JFrame fc = open("NCフライス エンドミル加工", "エンドミル加工");
        Ui.click(fc.getContentPane(), "輪   郭  加   工");
        Ui.click(fc.getContentPane(), "G42");
        pick(fc, "d23b3", "加工開始点マウス指定", 0, 0);
        pick(fc, "d23b4", "アプローチ点マウス指定", 20, 10);
        pick(fc, "d23pxy1b", "加工経路１マウス指定", 60, 10);
        pick(fc, "d23pxy2b", "加工経路２マウス指定", 60, 50);
        pick(fc, "d23pxy3b", "加工経路３マウス指定", 20, 50);
        Ui.later(() -> Ui.button(fc.getContentPane(), "設定完了").doClick());
        // 円と点は輪郭に続かない
        dismiss("警告");
        assertEquals("O1(RINKAKU-NC)\nG92X0.0Y0.0Z100.0\nG17G90G00S1000M03\nZ5.0M08\n"
                + "G01Z-1.0F100\nG42D01X20.0Y10.0\nX60.0\nG03Y50.0R20.0\nG01X20.0\nG40Y10.0\n"
                + "G01X0.0Y0.0M05\nG00Z100.0M09\nM30", in.getText());
        assertFalse(DIALOGCH.ncfeDIACH);
        assertEquals(0, dxfDrawPanel.markON);
    }

    @Test
    public void drillCyclesThePickedPointsAndCircleInPickedOrder() {
        loadDxf();
        JFrame fd = open("NCフライス ドリル加工", "ドリル加工");
        assertEquals(2, dxfDrawPanel.markON);
        AbstractButton holes = Ui.field(fd, "pickShapeButton");
        Ui.edt(holes::doClick);
        Window hd = Ui.window("加工図形マウス指定");
        // 選択した穴の一覧を表示する
        assertSame(hd, SwingUtilities.getWindowAncestor(dxf.holePointListX));
        click(40, 30);
        click(100, 30);
        click(40, 70);
        // 同じ図形をもう一度クリックすると選択解除、再度クリックで選択
        click(40, 70);
        click(40, 70);
        Ui.click(hd, "OK");
        pick(fd, "pickStartPointButton", "加工開始点マウス指定", 0, 0);
        Ui.click(fd.getContentPane(), "設定完了");
        assertEquals("O1(Drill-NC)\nG92X0.0Y0.0Z100.0\nG17G90G00X40.0Y30.0S1000.0M03\nM08\n"
                + "G99G73Z-50.0Q2.0R5.0F100.0\nX100.0\nG98X40.0Y70.0\nM09\nG00X0.0Y0.0M05\nM30",
                in.getText());
        assertFalse(DIALOGCH.ncfdDIACH);
        // 出力済みの穴は選択リストから消え、次の選択に使える
        assertEquals(1, dxf.holePointListX.getItemCount());
        assertEquals(1, dxf.holePointListY.getItemCount());
        // ×で閉じるとフラグと丸印が戻り、再び開ける
        JFrame again = open("NCフライス ドリル加工", "ドリル加工");
        Ui.edt(() -> again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
        assertFalse(again.isShowing());
        assertFalse(DIALOGCH.ncfdDIACH);
        assertEquals(0, dxfDrawPanel.markON);
        assertTrue(open("NCフライス ドリル加工", "ドリル加工").isShowing());
    }

    @Test
    public void wireCutFollowsTheContourFromTheApproachPoint() {
        loadDxf();
        JFrame fy = open("ワイヤカット 放電加工", "ワイヤカット");
        pick(fy, "startPointButton", "加工開始点マウス指定", 0, 0);
        pick(fy, "approachPointButton", "アプローチ点マウス指定", 20, 10);
        Ui.later(() -> Ui.button(fy.getContentPane(), "設定完了").doClick());
        // 円と点はワイヤカットの輪郭に続かない
        dismiss("警告");
        assertEquals("O1(WireCut-NC)\nM80\nM82\nM84\nM90\nG92X0.0Y0.0\nG17G90G41D01G01X20.0Y10.0\n"
                + "X60.0\nG03Y50.0R20.0\nG01X20.0\nY10.0\nM00\nM91\nG40G00X0.0Y0.0\nM81\nM30",
                in.getText());
        assertFalse(DIALOGCH.ncycDIACH);
        // ＜戻る で前の選択画面へ
        JFrame fb = open("ワイヤカット 放電加工", "ワイヤカット");
        Ui.click(fb.getContentPane(), "＜戻る");
        assertFalse(fb.isShowing());
        assertTrue(Ui.showing("加工方法の選択－その2"));
        assertFalse(DIALOGCH.ncycDIACH);
        assertEquals(0, dxfDrawPanel.markON);
    }

    /** FILE の DXF 読込と同じく、パスとフィルタを設定して描画する。 */
    private void loadDxf() {
        loadDxf("/simplecam.dxf");
    }

    private void loadDxf(String resource) {
        String path;
        try {
            path = new File(SimpleCamTest.class.getResource(resource).toURI()).getPath();
        } catch (java.net.URISyntaxException e) {
            throw new AssertionError(e);
        }
        Ui.edt(() -> {
            dxf.dxfFilePath = path;
            dxf.dxfFileFilter = "dxfファイル_UTF-8(*.dxf)";
            dxf.repaint();
        });
    }

    /** NC PRO OUT -> 簡易CAM -> radio -> 次へ, returns the frame whose title contains title. */
    private JFrame open(String radio, String title) {
        Ui.click(cam.getContentPane(), "NC PRO\"OUT\"");
        Window d22 = Ui.window("加工方法の選択－その1");
        Ui.click(d22, "次へ＞");
        Window d21 = Ui.window("加工方法の選択－その2");
        Ui.click(d21, radio);
        Ui.click(d21, "次へ＞");
        assertFalse(d21.isShowing());
        return (JFrame) Ui.window(title);
    }

    private void open2nd(String radio) {
        Ui.click(cam.getContentPane(), "NC PRO\"OUT\"");
        Ui.click(Ui.window("加工方法の選択－その1"), "次へ＞");
        Window d21 = Ui.window("加工方法の選択－その2");
        Ui.click(d21, radio);
        Ui.click(d21, "次へ＞");
        Ui.edt(() -> d21.setVisible(false));
    }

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
            int px = (int) (dxf.getWidth() * 0.5) + (int) x;
            int py = (int) (dxf.getHeight() * 0.5) - (int) y;
            dxf.dispatchEvent(new MouseEvent(dxf, MouseEvent.MOUSE_CLICKED, 0, 0, px, py, 1, false));
        });
    }

    /** Closes the modal message dialog titled title with its button. */
    private static void dismiss(String title) {
        Window w = Ui.window(title);
        JButton ok = Ui.find(w, JButton.class, null);
        Ui.edt(ok::doClick);
        for (int i = 0; i < 100 && w.isShowing(); i++) {
            Ui.sleep(50);
        }
        assertFalse(w.isShowing());
        Ui.idle();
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
        assertEquals("0.8", dxf.holePointListX.getItem(1));
        click(3, 30);
        assertEquals(1, dxf.holePointListX.getItemCount());
        click(3, 30);
        assertEquals("0.8", dxf.holePointListX.getItem(1));
        assertEquals("30.0", dxf.holePointListY.getItem(1));
        Ui.click(hd, "OK");
        pick(fd, "pickStartPointButton", "加工開始点マウス指定", 40, 1);
        assertEquals("0.3", ((javax.swing.JTextField) Ui.field(fd, "startYField")).getText());
        Ui.edt(() -> fd.dispatchEvent(new WindowEvent(fd, WindowEvent.WINDOW_CLOSING)));
        // the endmill frame picks from every end point (markON 1)
        JFrame fe = open("NCフライス エンドミル加工", "エンドミル加工");
        pick(fe, "d23b3", "加工開始点マウス指定", 44, 1);
        assertEquals("45.0", ((javax.swing.JTextField) Ui.field(fe, "d23tf1")).getText());
        assertEquals("0.3", ((javax.swing.JTextField) Ui.field(fe, "d23tf2")).getText());
    }
}
