/*
 * Drives the CAM13 window through its FILE dialogs the way a user would, by clicking buttons by
 * their captions, filling text fields and answering the file chooser. It then checks what the DXF
 * panel paints and what the NC text and .ich files hold. Each test starts from a new visible frame
 * built on the event dispatch thread. close() disposes that frame and its dialogs and resets
 * static flags of dxfDrawPanel and DIALOGCH. The helpers loadDxf, save and load walk the dialog
 * chain and end in approve, which finds and answers the file chooser. Drawing points become pixels
 * through the panel's static rateXY, moveX and moveY.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** FILE button: DXF load with the origin change dialogs, NC text load/save and the .ich file. */
public class FileDialogTest {

    /**
     * JUnit gives each test a new temporary directory for the saved NC and .ich files and deletes
     * it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CAM13 f;
    /**
     * Looked up again after each new frame, so it always refers to the current test's panel.
     */
    private dxfDrawPanel dxf;

    @Before
    public void open() {
        // f is only assigned inside this EDT block, so the panel lookup after it depends on Ui.edt
        // having run the block.
        Ui.edt(() -> {
            f = new CAM13();
            f.setVisible(true);
        });
        dxf = Ui.field(f, "stl3DPanel");
    }

    @After
    public void close() {
        Ui.edt(() -> {
            // The six dialogs the tests walk through are disposed before the frame itself.
            for (String d : new String[] {"d11", "d111", "d112", "d113", "d12", "tOutParaD"}) {
                ((JDialog) Ui.field(f, d)).dispose();
            }
            f.dispose();
        });
        // These statics belong to the classes, not to the frame. A test that stops while picking
        // by mouse or with the help window open would otherwise leave them set for the next test.
        dxfDrawPanel.markON = 0;
        dxfDrawPanel.mousON = 0;
        DIALOGCH.dxforcHCH = false;
    }

    @Test
    public void dxfDrawsAndItsOriginMovesByNumbersAndByMouse() throws Exception {
        // Tab 1 is selected first, so the later check for tab 0 shows that the load switched the
        // tab.
        JTabbedPane tabs = Ui.field(f, "DXForSTLtabedPane");
        Ui.edt(() -> tabs.setSelectedIndex(1));
        Window d111 = loadDxf();
        assertTrue(dxf.dxfFilePath.endsWith("drawing.dxf"));
        // approve gets no filter here and leaves the chooser's filter alone, so this is the
        // chooser's default filter.
        assertEquals("dxfファイル_SHIFT-JIS(*.dxf)", dxf.dxfFileFilter);
        assertEquals(0, tabs.getSelectedIndex());
        List<String> memo = paint();
        // LINE (0,0)-(40,0) first, the circle's centre (20,20) and the POINT (50,20) are candidates
        assertEquals(Arrays.asList("0.0", "0.0", "0.0", "0.0", "40.0", "0.0"), memo.subList(0, 6));
        // containsAll ignores order, because only the first pairs have a fixed position in the
        // list.
        assertTrue(memo.toString(), memo.containsAll(Arrays.asList("20.0", "50.0")));

        // 変更する -> relative X/Y
        Ui.click(d111, "変更する");
        Window d112 = Ui.window("DXF描画原点位置の変更");
        JTextField tf1 = Ui.field(f, "d112tf1");
        JTextField tf2 = Ui.field(f, "d112tf2");
        // Pressing Enter reformats a field: "5" becomes "5.0" and the non-number "x" is cleared.
        Ui.edt(() -> {
            tf1.setText("5");
            tf1.postActionEvent();
            tf2.setText("x");
            tf2.postActionEvent();
        });
        assertEquals("5.0", tf1.getText());
        assertEquals("", tf2.getText());
        // Y is still empty, so the setting is refused: the dialog stays open and the offset stays
        // 0.
        Ui.click(d112, "設定完了");
        assertTrue(d112.isShowing());
        assertEquals(0.0, dxf.UCSoffsetX, 0);
        // With Y at -2.5 the second try closes the dialog and sets the offsets to (5, -2.5).
        Ui.edt(() -> tf2.setText("-2.5"));
        Ui.click(d112, "設定完了");
        assertFalse(d112.isShowing());
        assertEquals(5.0, dxf.UCSoffsetX, 0);
        assertEquals(-2.5, dxf.UCSoffsetY, 0);
        // The first pair stays (0,0). The line start (0,0) is now shown relative to the new
        // origin: 0 − 5 = −5 and 0 − (−2.5) = 2.5.
        assertEquals(Arrays.asList("0.0", "0.0", "-5.0", "2.5"), paint().subList(0, 4));

        // a new load starts from the drawing's own origin; マウス指定 picks the circle's centre
        d111 = loadDxf();
        // Reloading resets the offset that the previous setting left.
        assertEquals(0.0, dxf.UCSoffsetX, 0);
        Ui.click(d111, "変更する");
        Ui.click(Ui.window("DXF描画原点位置の変更"), "マウス指定");
        Window d113 = Ui.window("原点の位置を指定");
        // Both static flags are 1 while the origin is being picked, and OK sets them back to 0.
        assertEquals(1, dxfDrawPanel.markON);
        assertEquals(1, dxfDrawPanel.mousON);
        // This inverts the panel's mapping: (x − moveX)·rateXY pixels right of centre and (y +
        // moveY)·rateXY pixels up. The click aims at (21, 19), near the circle centre, yet the
        // resulting offset is exactly (20, 20).
        int x = (int) (dxf.getWidth() * 0.5) + (int) Math.round((21 - dxfDrawPanel.moveX) * dxfDrawPanel.rateXY);
        int y = (int) (dxf.getHeight() * 0.5) - (int) Math.round((19 + dxfDrawPanel.moveY) * dxfDrawPanel.rateXY);
        // A synthetic single MOUSE_CLICKED event at that pixel is dispatched straight to the
        // panel.
        Ui.edt(() -> dxf.dispatchEvent(new MouseEvent(dxf, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false)));
        Ui.click(d113, "OK");
        assertFalse(d113.isShowing());
        assertEquals(0, dxfDrawPanel.markON);
        assertEquals(0, dxfDrawPanel.mousON);
        assertEquals(20.0, dxf.UCSoffsetX, 0);
        assertEquals(20.0, dxf.UCSoffsetY, 0);
        // The line start (0,0) minus the new origin (20,20) gives (−20, −20).
        assertEquals(Arrays.asList("0.0", "0.0", "-20.0", "-20.0"), paint().subList(0, 4));
        BufferedImage img = new BufferedImage(dxf.getWidth(), dxf.getHeight(), BufferedImage.TYPE_INT_RGB);
        Ui.edt(() -> dxf.paint(img.getGraphics()));
        // the line y=-20 from x=-20 to 20 is drawn green
        int px = (int) (dxf.getWidth() * 0.5) - (int) (dxfDrawPanel.moveX * dxfDrawPanel.rateXY);
        int py = (int) (dxf.getHeight() * 0.5) - (int) ((-20 + dxfDrawPanel.moveY) * dxfDrawPanel.rateXY);
        // getRGB includes an opaque alpha byte, so the colour is masked to 24 bits before it is
        // compared with pure green.
        assertEquals(0x00ff00, img.getRGB(px, py) & 0xffffff);
    }

    @Test
    public void everyBackGoesToTheDialogBeforeAndHelpOpensOnce() {
        // The captions contain literal double quotes, which are escaped in the Java string.
        Ui.click(f.getContentPane(), "FILE\"LOAD / SAVE\"");
        Window d11 = Ui.window("\"DXF / NC\" の選択");
        // Back on the first dialog just closes it.
        Ui.click(d11, "＜戻る");
        assertFalse(d11.isShowing());
        // NC: d12 <- tOutParaD
        Ui.click(f.getContentPane(), "FILE\"LOAD / SAVE\"");
        Ui.click(d11, "NC-FILE\"LOAD / SAVE\"");
        Ui.click(d11, "次へ＞");
        Window d12 = Ui.window("\"LOAD / SAVE\"の選択");
        Ui.click(d12, "S A V E");
        Ui.click(d12, "次へ＞");
        Window out = Ui.window("テキストデータの保存設定");
        Ui.click(out, "＜戻る");
        assertFalse(out.isShowing());
        assertTrue(d12.isShowing());
        Ui.click(d12, "＜戻る");
        assertFalse(d12.isShowing());
        assertTrue(d11.isShowing());
        Ui.click(d11, "＜戻る");
        // DXF: d111 <- d112 <- d113, しない ends
        Window d111 = loadDxf();
        Ui.click(d111, "変更する");
        Window d112 = Ui.window("DXF描画原点位置の変更");
        // The first HELP opens the help window and sets DIALOGCH.dxforcHCH. A second HELP opens no
        // new window, because the frame's dxforcHJF still holds the first one.
        Ui.click(d112, "HELP");
        Window help = Ui.window("DXF描画原点位置の変更 HELP");
        assertTrue(DIALOGCH.dxforcHCH);
        Ui.click(d112, "HELP");
        assertEquals(help, Ui.field(f, "dxforcHJF"));
        // A WINDOW_CLOSING event, as sent by the title-bar close, clears the flag again.
        Ui.edt(() -> help.dispatchEvent(new WindowEvent(help, WindowEvent.WINDOW_CLOSING)));
        assertFalse(DIALOGCH.dxforcHCH);
        Ui.click(d112, "マウス指定");
        Window d113 = Ui.window("原点の位置を指定");
        // Going back from mouse picking also clears markON.
        Ui.click(d113, "＜戻る");
        assertFalse(d113.isShowing());
        assertEquals(0, dxfDrawPanel.markON);
        assertTrue(d112.isShowing());
        Ui.click(d112, "＜戻る");
        assertFalse(d112.isShowing());
        assertTrue(d111.isShowing());
        // しない closes the question and keeps the drawing's own origin.
        Ui.click(d111, "しない");
        assertFalse(d111.isShowing());
        assertEquals(0.0, dxf.UCSoffsetX, 0);
    }

    @Test
    public void ncTextSavesWithEachEobAndSpaceChoiceAndLoadsBack() throws Exception {
        HighlightCursorTextArea in = Ui.field(f, "in");
        Ui.edt(() -> in.setText("O1000 ;\nG00 X1.0 Y2.0;\nM30;"));
        File a = tmp.newFile("a.nc");
        File b = tmp.newFile("b.nc");
        // The first button group chooses whether ';' EOBs are removed, the second whether spaces
        // are. File a loses its semicolons but keeps its spaces, including the space left before
        // the removed ';' after O1000. File b is the other way round.
        save(a, "削除する", "削除しない", null);
        assertEquals("O1000 \nG00 X1.0 Y2.0\nM30", read(a));
        save(b, "削除しない", "削除する", null);
        assertEquals("O1000;\nG00X1.0Y2.0;\nM30;", read(b));
        // Saving leaves the editor text as it was.
        assertEquals("O1000 ;\nG00 X1.0 Y2.0;\nM30;", in.getText());
        // The file is overwritten with CRLF line ends, and it loads back with plain \n.
        Files.write(a.toPath(), "O1\r\nG01 X3.0;\r\n".getBytes());
        load(a);
        assertEquals("O1\nG01 X3.0;\n", in.getText());
    }

    @Test
    public void ichFileRestoresTheSystemParameters() throws Exception {
        HighlightCursorTextArea in = Ui.field(f, "in");
        toolDparaPanel dp = Ui.field(f, "toolDP");
        toolHparaPanel hp = Ui.field(f, "toolHP");
        ncDrawPanel nc = Ui.field(f, "p");
        Ui.edt(() -> {
            in.setText("G00 X1.0;");
            dp.toolDiameterTf3.setText("4.5");
            hp.toolLengthTf2.setText("120.0");
            hp.gentenChoice.setSelectedIndex(2);
            hp.gentenTf1.setText("500.0");
            hp.g54Tf1.setText("100.0");
            hp.dCheckRb7.setSelected(false);
            hp.drawCheck2Choice1.setSelectedIndex(1);
            hp.d51tf2.setText("0.05");
            hp.f1Tf9.setText("900.0");
        });
        // The file is named without an extension and saved with the ich filter. It then appears as
        // para.ich.
        File ich = new File(tmp.getRoot(), "para");
        save(ich, "削除しない", "削除する", "ichファイル(*.ich)");
        File saved = new File(tmp.getRoot(), "para.ich");
        String text = read(saved);
        // Spaces are stripped from the program, a SYSTEM-PARA marker line follows, and then the
        // values come one per line. The 4.5 typed into toolDiameterTf3 comes third.
        assertTrue(text, text.startsWith("G00X1.0;\n(*****SYSTEM-PARA*****)\n0.0\n0.0\n4.5\n"));
        // Origin choice 2 with 500.0 has already set the X travel limit to 500.
        assertEquals(500.0, nc.kadouHaniXP, 0);
        Ui.edt(() -> {
            in.setText("");
            dp.toolDiameterTf3.setText("1.0");
            hp.toolLengthTf2.setText("0.0");
            hp.gentenChoice.setSelectedIndex(0);
            hp.gentenTf1.setText("700.0");
            hp.g54Tf1.setText("-10.0");
            hp.dCheckRb7.setSelected(true);
            hp.drawCheck2Choice1.setSelectedIndex(0);
            hp.d51tf2.setText("0.02");
            hp.f1Tf9.setText("0.0");
        });
        // Every value is then changed, and the limit falls to 0, so the load below has to bring it
        // back to 500.
        assertEquals(0.0, nc.kadouHaniXP, 0);
        load(saved);
        assertEquals("G00X1.0;", in.getText());
        assertEquals("4.5", dp.toolDiameterTf3.getText());
        assertEquals("120.0", hp.toolLengthTf2.getText());
        assertEquals(2, hp.gentenChoice.getSelectedIndex());
        assertEquals("500.0", hp.gentenTf1.getText());
        assertEquals("100.0", hp.g54Tf1.getText());
        assertFalse(hp.dCheckRb7.isSelected());
        assertEquals(1, hp.drawCheck2Choice1.getSelectedIndex());
        assertEquals("0.05", hp.d51tf2.getText());
        assertEquals("900.0", hp.f1Tf9.getText());
        // the panels' own listeners follow: origin C puts the X travel at 0..500
        assertEquals(500.0, nc.kadouHaniXP, 0);
        assertEquals("500.0", hp.G54G59LimitTfXmax.getText());
    }

    /** FILE -> DXF -> chooser with the test drawing; returns the origin question dialog. */
    private Window loadDxf() {
        return loadDxf("drawing.dxf");
    }

    /**
     * The path is relative to the working directory, so the test drawings resolve only from the
     * project root.
     */
    private Window loadDxf(String name) {
        Ui.click(f.getContentPane(), "FILE\"LOAD / SAVE\"");
        Window d11 = Ui.window("\"DXF / NC\" の選択");
        Ui.click(d11, "DXF-FILE\"LOAD\"");
        // Next is pressed through Ui.later, not Ui.click, so the test thread stays free to answer
        // the chooser it opens.
        Ui.later(Ui.button(d11, "次へ＞")::doClick);
        approve(new File("src/test/resources/" + name).getAbsoluteFile(), null);
        return Ui.window("DXF描画原点位置変更の選択");
    }

    /**
     * Walks FILE, NC, SAVE and the save settings, presses the buttons captioned eob and space in
     * the two option panels, and saves to file. filter is a filter description, or null to keep
     * the default.
     */
    private void save(File file, String eob, String space, String filter) {
        Ui.click(f.getContentPane(), "FILE\"LOAD / SAVE\"");
        Window d11 = Ui.window("\"DXF / NC\" の選択");
        Ui.click(d11, "NC-FILE\"LOAD / SAVE\"");
        Ui.click(d11, "次へ＞");
        Window d12 = Ui.window("\"LOAD / SAVE\"の選択");
        Ui.click(d12, "S A V E");
        Ui.click(d12, "次へ＞");
        Window out = Ui.window("テキストデータの保存設定");
        Ui.edt(() -> {
            // Both option clicks run together on the EDT before the chooser is opened.
            Ui.button((Container) Ui.field(f, "tOutParaDp1"), eob).doClick();
            Ui.button((Container) Ui.field(f, "tOutParaDp2"), space).doClick();
        });
        Ui.later(Ui.button(out, "次へ＞")::doClick);
        approve(file, filter);
    }

    /**
     * Walks FILE, NC and LOAD, and opens file with the chooser's default filter.
     */
    private void load(File file) {
        Ui.click(f.getContentPane(), "FILE\"LOAD / SAVE\"");
        Window d11 = Ui.window("\"DXF / NC\" の選択");
        Ui.click(d11, "NC-FILE\"LOAD / SAVE\"");
        Ui.click(d11, "次へ＞");
        Window d12 = Ui.window("\"LOAD / SAVE\"の選択");
        Ui.click(d12, "L O A D");
        Ui.later(Ui.button(d12, "次へ＞")::doClick);
        approve(file, null);
    }

    /** Finds the showing file chooser, picks filter (by description) and file, and approves. */
    private static void approve(File file, String filter) {
        // Polls up to 100 times at 50 ms intervals, about five seconds, for a showing JDialog that
        // contains a JFileChooser.
        JFileChooser c = null;
        for (int i = 0; i < 100 && c == null; i++) {
            for (Window w : Window.getWindows()) {
                // The c == null test keeps the first chooser found.
                if (w.isShowing() && w instanceof JDialog && c == null) {
                    c = Ui.find((Container) w, JFileChooser.class, null);
                }
            }
            Ui.sleep(50);
        }
        assertTrue("no file chooser", c != null);
        // The chooser is copied to an effectively final local so that the lambda can use it.
        JFileChooser fc = c;
        Ui.edt(() -> {
            // A null or unknown description matches no filter, because equals(null) is false, so
            // the current filter stays.
            for (FileFilter ff : fc.getChoosableFileFilters()) {
                if (ff.getDescription().equals(filter)) {
                    fc.setFileFilter(ff);
                }
            }
            fc.setSelectedFile(file);
            fc.approveSelection();
        });
        // Two idle waits let the approval and the work it starts finish before the check that no
        // chooser dialog is still showing.
        Ui.idle();
        Ui.idle();
        for (Window w : Window.getWindows()) {
            assertFalse(w.isShowing() && w instanceof JDialog && Ui.find((Container) w, JFileChooser.class, null) != null);
        }
    }

    /** Paints the DXF panel and returns its candidate point list (X, Y pairs). */
    private List<String> paint() {
        BufferedImage img = new BufferedImage(dxf.getWidth(), dxf.getHeight(), BufferedImage.TYPE_INT_RGB);
        DefaultListModel<String> m = Ui.field(dxf, "memo1Model");
        // read in the same EDT turn: a repaint clears the list before it reads the file again
        return Ui.get(() -> {
            dxf.paint(img.getGraphics());
            return java.util.Collections.list(m.elements());
        });
    }

    /**
     * new String(byte[]) decodes with the platform default charset.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void arcsEllipseArcsAndPolylinesAreDrawnAlongTheirCurvesAndClosedByTheFlagBit() {
        // 拡大率1、移動量0（1mm = 1画素、原点はパネル中央）
        Ui.click(f.getContentPane(), "RESET");
        // RESET gives the zoom and offset described above. しない keeps the drawing's own origin.
        Ui.click(loadDxf("drawpanel-curves.dxf"), "しない");
        BufferedImage img = render();
        // ARC (100,150) R30 359.5°→0.3°: a short arc, no line from the DXF origin to its end
        assertTrue(green(img, 130, 150));
        // (65, 75) is halfway between the DXF origin and the arc end (130, 150).
        assertFalse(green(img, 65, 75));
        // ELLIPSE (-100,100), major 20, ratio 0.5, 300°→60°: the 120° arc through (-80,100), no chord
        assertTrue(green(img, -80, 100));
        // Both arc ends have x = −100 + 20·cos 60° = −90, so (−90, 100) is the midpoint of the
        // chord.
        assertFalse(green(img, -90, 100));
        // bulge 0.4142 (90°) on the first and on a later vertex: (0,100)→(100,0)→(200,-100), no chords
        assertTrue(green(img, 29.3, 29.3));
        assertTrue(green(img, 129.3, -70.7));
        // (50, 50) and (150, −50) are the midpoints of the two chords.
        assertFalse(green(img, 50, 50));
        assertFalse(green(img, 150, -50));
        // closed slot with a bulge on its last vertex: that bulge is the arc back to the first
        // vertex, through (-160,-90) and not straight, the polyline ends there, the LINE after it is drawn
        assertTrue(green(img, -160, -90));
        assertFalse(green(img, -150, -90));
        assertTrue(green(img, -125, -150));
        // flag 70 = 129 (closed + linetype pattern): the closing side (250,100)→(150,50) is drawn
        assertTrue(green(img, 200, 75));
        // old-style POLYLINE, bulge 1 on its middle vertex: (-35,0)→(-10,0) is the half circle
        // through (-22.5,-12.5), not a straight side
        assertTrue(green(img, -22.5, -12.5));
        // Bulge 1 gives 4·atan(1) = 180°, so the chord (−35,0)–(−10,0) becomes a radius-12.5 half
        // circle about (−22.5, 0), and its midpoint stays blank.
        assertFalse(green(img, -22.5, 0));
    }

    @Test
    public void blockGeometryFollowsTheMovedOriginWithoutUcsorgAndItsTextIsNotPinnedToTheScreen() {
        Ui.click(f.getContentPane(), "RESET");
        Ui.click(loadDxf("drawpanel-block.dxf"), "変更する");
        Window d112 = Ui.window("DXF描画原点位置の変更");
        JTextField tf1 = Ui.field(f, "d112tf1");
        JTextField tf2 = Ui.field(f, "d112tf2");
        BufferedImage img = new BufferedImage(dxf.getWidth(), dxf.getHeight(), BufferedImage.TYPE_INT_RGB);
        // the first paint after the move: B1's LINE (0,0)-(10,0) at (50,-20) moves with the plain LINE
        DefaultListModel<String> m = Ui.field(dxf, "memo1Model");
        // With offset (10, 5), B1's line placed at (50, −20) becomes (40,−25)–(50,−25), and the
        // other line becomes (40,15)–(50,15).
        assertEquals(Arrays.asList("0.0", "0.0", "40.0", "-25.0", "50.0", "-25.0", "40.0", "15.0", "50.0", "15.0"),
                Ui.get(() -> {
                    // Setting the fields, pressing 設定完了 and painting run in one EDT turn, so the
                    // list comes from that first paint.
                    tf1.setText("10");
                    tf2.setText("5");
                    Ui.button(d112, "設定完了").doClick();
                    dxf.paint(img.getGraphics());
                    return java.util.Collections.list(m.elements());
                }));
        // (45, −25) is the midpoint of the moved block line.
        assertTrue(green(img, 45, -25));
        // B1's TEXT "ABC" at (0,5) is not drawn at the fixed screen spot of the block definition
        int x0 = dxf.getWidth() / 2 - 10;
        int y0 = dxf.getHeight() / 2;
        for (int x = x0; x < x0 + 45; x++) {
            for (int y = y0 - 20; y < y0 + 3; y++) {
                assertFalse(x + "," + y, (img.getRGB(x, y) & 0xffffff) == 0x00ff00);
            }
        }
    }

    /**
     * Paints the panel into an off-screen image on the EDT, so that green() can read its pixels.
     */
    private BufferedImage render() {
        BufferedImage img = new BufferedImage(dxf.getWidth(), dxf.getHeight(), BufferedImage.TYPE_INT_RGB);
        Ui.edt(() -> dxf.paint(img.getGraphics()));
        return img;
    }

    /** Whether the painted DXF panel is green at drawing point (x, y) or a pixel next to it. */
    private boolean green(BufferedImage img, double x, double y) {
        // For example, with rateXY 1 and no move, (130, 150) lies 130 pixels right of centre and
        // 150 up. The 3×3 search absorbs the truncation of the int casts.
        int px = dxf.getWidth() / 2 + (int) ((x - dxfDrawPanel.moveX) * dxfDrawPanel.rateXY);
        int py = dxf.getHeight() / 2 - (int) ((y + dxfDrawPanel.moveY) * dxfDrawPanel.rateXY);
        for (int i = -1; i <= 1; i++) {
            for (int j = -1; j <= 1; j++) {
                if ((img.getRGB(px + i, py + j) & 0xffffff) == 0x00ff00) {
                    return true;
                }
            }
        }
        return false;
    }
}
