/*
 * Draws a machine-coordinate view of an NC program check: the spindle travel box, machine origin,
 * drawing start point, tool path segments and tool position, projected through five coefficients
 * set by setView. Points go through sx/sy to screenX/screenY, which centre the start point's
 * projection and apply the shared static pan (moveX, moveY) and zoom (rateXY). The wheel and a
 * two-click rectangle zoom change those statics and push them to CAM13's scroll bars, and Esc
 * cancels a pending rectangle. paintComponent draws the crosshair and rubber band first, then the
 * machine, then the path over it.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * NCプログラムの描画パネル。機械座標系で、主軸の可動範囲の枠、機械原点、描画開始点を
 * 投影して描く。拡大／縮小と移動はdxfDrawPanelと同じ操作で行う。
 */
final class ncDrawPanel extends JPanel implements KeyListener, MouseListener,
        MouseMotionListener, MouseWheelListener
{
    // カーソル(１.十字型)
    private final Cursor cr1 = new Cursor(Cursor.CROSSHAIR_CURSOR);
    // カーソル(０.デフォルト)
    private final Cursor cr2 = new Cursor(Cursor.DEFAULT_CURSOR);
    // パネル幅・高さ
    private int pwidth, pheight;
    // 原点(初期値=パネルの中心)
    private int pwidthHalf, pheightHalf;
    // X軸・Y軸移動量
    public static int moveX, moveY;
    // 拡大率
    public static double rateXY = 1.0;
    // パネル範囲拡大／縮小フラグ
    public static boolean scaleON;
    // クリック回数カウンタ（false：未クリック／true：クリック済み）
    public static boolean clickCounter;
    // G00の描画（true：直線／false：45度の折れ線）
    public static boolean G00mode = true;
    // 工具径補正のコーナー（false：直線／true：円弧）
    public static boolean hoseiCornerMode;
    // 工具径補正経路の描画
    public static boolean hoseiOnOffMode = true;
    // 描画開始時のワーク座標系（1：G54～6：G59）
    public static int d2c1index = 1;
    // 描画開始点（機械座標）
    public double drawStartPointX, drawStartPointY, drawStartPointZ;
    // 主軸の可動範囲（機械座標）
    public double kadouHaniXN, kadouHaniXP, kadouHaniYN, kadouHaniYP, kadouHaniZN, kadouHaniZP;
    // 投影係数 横 = x*cosA + y*cosB + z*cosC、縦 = y*sinB + z*tanC
    public double cosA, cosB, cosC, sinB, tanC;
    // 開始点の投影(aaaaa, ccccc)と、開始点から可動範囲の枠の角を引いた投影
    public int a, aa, aaa, aaaa, aaaaa, b, bb, bbb, bbbb, ccc, cccc, ccccc, ddd, dddd;

    // 描画チェックの工具軌跡（CHECKNCPROの描画データ）
    public ArrayList<CHECKNCPRO.Move> drawList = new ArrayList<CHECKNCPRO.Move>();
    // 描画チェック中の工具刃先の位置（機械座標）
    public boolean toolON;
    /**
     * Tool tip position in machine coordinates, drawn only while toolON is true.
     */
    public double toolX, toolY, toolZ;
    // 主軸工具の工具長（工具基準点は刃先から工具長だけ+Z）
    public double toolL;
    // 右下に表示する G00の速度と加工時間
    public String infoText = "";

    /**
     * Last mouse position, the centre of the grey crosshair.
     */
    private int panelX, panelY;
    /**
     * Corner from the first click of a rectangle zoom.
     */
    private int panelX1, panelY1;
    /**
     * Corner from the second click; together with the first it sets the new centre and zoom.
     */
    private int panelX2, panelY2;
    /**
     * Moving corner of the rubber band, updated only between the two clicks.
     */
    private int panelXX, panelYY;

    // コンストラクタ
    public ncDrawPanel()
    {
        addKeyListener(this);
        addMouseListener(this);
        addMouseMotionListener(this);
        addMouseWheelListener(this);
        // Keeps the half sizes, and so the centre used by screenX and screenY, in step with the
        // real panel size.
        addComponentListener(new ComponentAdapter() {
                @Override
                public void componentResized(ComponentEvent e) {
                    pwidth = getSize().width;
                    pheight = getSize().height;
                    pwidthHalf = (int)(pwidth * 0.5);
                    pheightHalf = (int)(pheight * 0.5);
                    repaint();
                }
        });
        setFocusable(true);
        setPreferredSize(new Dimension(643, 621));
        setBackground(Color.BLACK);
        // Until the first resize event, sizes come from the preferred 643 x 621, giving a centre
        // of 321, 310.
        pwidth = getPreferredSize().width;
        pheight = getPreferredSize().height;
        pwidthHalf = (int)(pwidth * 0.5);
        pheightHalf = (int)(pheight * 0.5);
        // XY平面図
        cosA = 1.0;
        // Plan view: horizontal is x and vertical is y, with z dropped.
        cosB = 0.0;
        cosC = 0.0;
        sinB = 1.0;
        tanC = 0.0;
        setToolTipText("ﾏｳｽﾎｲｰﾙで拡大/縮小");
    }

    @Override
    public final void keyPressed(KeyEvent e)
    {
        // Esc drops a half-made rectangle zoom: the first click is forgotten and the rubber band
        // disappears on repaint.
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            clickCounter = false;
            scaleON = false;
            repaint();
        }
    }
    @Override
    public final void keyReleased(KeyEvent e) { }
    @Override
    public final void keyTyped(KeyEvent e) { }

    @Override
    public final void mouseMoved(MouseEvent e)
    {
        panelX = e.getX();
        panelY = e.getY();
        // The rubber-band corner follows the mouse only after the first click of an armed
        // rectangle zoom.
        if(scaleON && clickCounter) {
            panelXX = e.getX();
            panelYY = e.getY();
        }
        repaint();
    }

    // 2回のクリックで指定した範囲を拡大する
    @Override
    public final void mouseClicked(MouseEvent e)
    {
        if(scaleON) {
            if(clickCounter == false) {
                panelX1 = e.getX();
                panelY1 = e.getY();
                clickCounter = true;
            } else {
                panelX2 = e.getX();
                panelY2 = e.getY();
                // The rectangle's midpoint becomes the new centre: its pixel offset from the panel
                // centre is divided by the old zoom to get drawing units. Example: clicks at x 300
                // and 500, centre 321, zoom 2 and moveX 0 give moveX = (int)((400 - 321) / 2) =
                // 39.
                moveX = (int)(moveX + ((panelX1 + panelX2) / 2.0 - pwidthHalf) / rateXY);
                CAM13.scrH1.setValue(moveX);
                moveY = (int)(moveY + ((panelY1 + panelY2) / 2.0 - pheightHalf) / rateXY);
                CAM13.scrV1.setValue(moveY);
                // Uses the smaller of the width and height ratios so the whole rectangle fits.
                // Example: a 100 x 50 box on 643 x 621 gives 6.43 against 12.42, so zoom is
                // multiplied by 6.43. A zero width makes its ratio infinite, so the height ratio
                // is used; both zero yields an infinite zoom that the clamp below cuts to 80.
                if((double) pwidth / Math.abs(panelX2 - panelX1) <= (double) pheight / Math.abs(panelY2 - panelY1)){
                    rateXY = rateXY * pwidth / Math.abs(panelX2 - panelX1);
                } else {
                    rateXY = rateXY * pheight / Math.abs(panelY2 - panelY1);
                }
                // Zoom is kept within 0.05 to 80 here and in mouseWheelMoved.
                if(rateXY < 0.05){
                    rateXY = 0.05;
                } else if(rateXY > 80.0){
                    rateXY = 80.0;
                }
                // The zoom scroll bar holds percent, so a zoom of 6.43 becomes 643.
                CAM13.scrR.setValue((int) (rateXY * 100));
                repaint();
                // Both flags are reset, so each rectangle zoom needs scaleON set again.
                clickCounter = false;
                scaleON = false;
            }
        }
    }
    @Override
    public final void mouseDragged(MouseEvent e) {}
    @Override
    public final void mouseReleased(MouseEvent e) {}
    @Override
    public final void mousePressed(MouseEvent e) {}
    @Override
    public final void mouseEntered(MouseEvent e)
    {
        setCursor(cr1);
        requestFocus();
    }
    @Override
    public final void mouseExited(MouseEvent e)
    {
        setCursor(cr2);
    }

    // マウスホイールで拡大／縮小
    @Override
    public final void mouseWheelMoved(MouseWheelEvent e)
    {
        int sd = e.getWheelRotation();
        // Each notch changes zoom by 0.1 and shifts the pan toward the pointer by a tenth of its
        // pixel offset in drawing units. Example: zoom 1, pointer at x 421 with centre 321 and sd
        // = -1 give moveX += (321 - 421) * -1 / 10 = 10 and zoom 1.1.
        moveX = (int)(moveX + (pwidthHalf - e.getX()) * sd / (10.0 * rateXY));
        CAM13.scrH1.setValue(moveX);
        moveY = (int)(moveY + (pheightHalf - e.getY()) * sd / (10.0 * rateXY));
        CAM13.scrV1.setValue(moveY);
        rateXY -= sd / 10.0;
        if(rateXY < 0.05) {
            rateXY = 0.05;
        } else if(rateXY > 80) {
            rateXY = 80;
        }
        CAM13.scrR.setValue((int) (rateXY * 100));
        // Wheel zoom also cancels any half-made rectangle zoom.
        clickCounter = false;
        scaleON = false;
        repaint();
    }

    // 投影座標(横,縦)をパネルの座標にする（描画開始点がパネルの中央）
    public final int screenX(double h)
    {
        // The start point's projection (aaaaa) lands at the panel centre when moveX is 0. Example:
        // centre 321, h = aaaaa + 10, moveX 0 and zoom 2 give 341.
        return (int)(pwidthHalf + (h - aaaaa - moveX) * rateXY);
    }
    public final int screenY(double v)
    {
        // Screen y grows downward, so v is subtracted; moveY is added here while moveX is
        // subtracted in screenX.
        return (int)(pheightHalf - (v - ccccc + moveY) * rateXY);
    }

    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // Crosshair arm length in pixels; each arm starts 13 pixels from the pointer, leaving a
        // gap around it.
        int len = 1400;
        // 基準線
        g.setColor(Color.GRAY);
        g.drawLine(panelX - len, panelY, panelX - 13, panelY);
        g.drawLine(panelX + 13, panelY, panelX + len, panelY);
        g.drawLine(panelX, panelY + len, panelX, panelY + 13);
        g.drawLine(panelX, panelY - 13, panelX, panelY - len);
        // パネル範囲枠描写
        if(scaleON && clickCounter) {
            // Rubber band from the first click to the moving corner.
            g.setColor(Color.WHITE);
            g.drawLine(panelX1, panelY1, panelX1, panelYY);
            g.drawLine(panelX1, panelY1, panelXX, panelY1);
            g.drawLine(panelX1, panelYY, panelXX, panelYY);
            g.drawLine(panelXX, panelY1, panelXX, panelYY);
        }
        // The path is drawn after the machine box, so it lies on top.
        drawMachine(g);
        drawPath(g);
    }

    // 機械座標を投影した横・縦
    private int sx(double x, double y, double z)
    {
        return screenX(x * cosA + y * cosB + z * cosC);
    }
    private int sy(double x, double y, double z)
    {
        return screenY(y * sinB + z * tanC);
    }

    // 工具軌跡、工具刃先の位置、G00の速度と加工時間
    private void drawPath(Graphics g)
    {
        // Iterates a copy taken at paint time, so changes to drawList during the loop don't
        // disturb it.
        for (CHECKNCPRO.Move m : new ArrayList<CHECKNCPRO.Move>(drawList)) {
            // 工具径補正経路は描画の設定に従い、コーナーは設定した処理のものだけ描く
            if (m.comp && (!hoseiOnOffMode || m.corner == (hoseiCornerMode ? 1 : 2))) {
                // Cutter compensation moves are all skipped when hoseiOnOffMode is false;
                // otherwise those with corner 1 are skipped in arc corner mode and those with
                // corner 2 in straight mode. Moves without comp are always drawn.
                continue;
            }
            // Rapid moves go through CHECKNCPRO.dogLeg when G00mode is false; other moves use
            // their points as stored.
            double[] pts = m.rapid && !G00mode ? CHECKNCPRO.dogLeg(m.pts) : m.pts;
            // Points are flat x, y, z triples, so 9 values make 3 polyline vertices.
            int n = pts.length / 3;
            int[] x = new int[n];
            int[] y = new int[n];
            for (int i = 0; i < n; i++) {
                x[i] = sx(pts[i * 3], pts[i * 3 + 1], pts[i * 3 + 2]);
                y[i] = sy(pts[i * 3], pts[i * 3 + 1], pts[i * 3 + 2]);
            }
            g.setColor(m.color);
            g.drawPolyline(x, y, n);
        }
        if (toolON) {
            // 工具基準点（青色）
            int rx = sx(toolX, toolY, toolZ + toolL);
            // The tool reference point sits toolL above the tip along +Z.
            int ry = sy(toolX, toolY, toolZ + toolL);
            g.setColor(Color.BLUE);
            g.drawOval(rx - 4, ry - 4, 8, 8);
            g.drawLine(rx - 7, ry, rx + 7, ry);
            g.drawLine(rx, ry - 7, rx, ry + 7);
            // 工具刃先（黄色）
            int x = sx(toolX, toolY, toolZ);
            int y = sy(toolX, toolY, toolZ);
            g.setColor(Color.YELLOW);
            g.drawOval(x - 4, y - 4, 8, 8);
            g.drawLine(x - 7, y, x + 7, y);
            g.drawLine(x, y - 7, x, y + 7);
        }
        g.setColor(Color.WHITE);
        // Right-aligned 10 pixels in from the right and bottom edges, using the width from the
        // last resize.
        g.drawString(infoText, pwidth - g.getFontMetrics().stringWidth(infoText) - 10, pheight - 10);
    }

    // 投影係数を変え、開始点と可動範囲の枠の投影を求め直す（toolHparaPanelのdCheckRb8と同じ式）
    public final void setView(double cosA, double cosB, double cosC, double sinB, double tanC,
            boolean frame)
    {
        // Stored first, because the frame offsets below and later sx/sy calls use the new
        // coefficients.
        this.cosA = cosA;
        this.cosB = cosB;
        this.cosC = cosC;
        this.sinB = sinB;
        this.tanC = tanC;
        double x = drawStartPointX, y = drawStartPointY, z = drawStartPointZ;
        // Start-point projection, truncated to int; screenX and screenY subtract it so the start
        // point stays centred.
        aaaaa = (int) (x * cosA + y * cosB + z * cosC);
        ccccc = (int) (y * sinB + z * tanC);
        if (frame) {
            // Each value is the projection from the start point to a box corner, so aaaaa minus it
            // is the corner's own projection. Example: start x -300, XN -600, cosA 1, cosB and
            // cosC 0 give aaaa = 300 and corner h = -300 - 300 = -600. The box spans X from XN to
            // XP, Y from 0 to YN and Z from 0 to ZN.
            aaaa = (int) ((x - kadouHaniXN) * cosA + y * cosB + z * cosC);
            bbbb = (int) ((x - kadouHaniXP) * cosA + y * cosB + z * cosC);
            aaa = (int) ((x - kadouHaniXN) * cosA + (y - kadouHaniYN) * cosB + z * cosC);
            bbb = (int) ((x - kadouHaniXP) * cosA + (y - kadouHaniYN) * cosB + z * cosC);
            aa = (int) ((x - kadouHaniXN) * cosA + y * cosB + (z - kadouHaniZN) * cosC);
            bb = (int) ((x - kadouHaniXP) * cosA + y * cosB + (z - kadouHaniZN) * cosC);
            a = (int) ((x - kadouHaniXN) * cosA + (y - kadouHaniYN) * cosB + (z - kadouHaniZN) * cosC);
            b = (int) ((x - kadouHaniXP) * cosA + (y - kadouHaniYN) * cosB + (z - kadouHaniZN) * cosC);
            cccc = ccccc;
            dddd = (int) ((y - kadouHaniYN) * sinB + z * tanC);
            ccc = (int) (y * sinB + (z - kadouHaniZN) * tanC);
            ddd = (int) ((y - kadouHaniYN) * sinB + (z - kadouHaniZN) * tanC);
        } else {
            // All zeros tell drawMachine to skip the box.
            aaaa = bbbb = aaa = bbb = aa = bb = a = b = 0;
            cccc = dddd = ccc = ddd = 0;
        }
        repaint();
    }

    // 可動範囲の枠、機械原点、描画開始点
    private void drawMachine(Graphics g)
    {
        // 軸の矢印
        g.setColor(Color.WHITE);
        // Axis arrows stay at fixed pixels in the lower left, independent of pan, zoom and
        // projection.
        g.drawLine(14, pheight - 15, 54, pheight - 15);
        g.drawLine(54, pheight - 15, 44, pheight - 18);
        g.drawLine(54, pheight - 15, 44, pheight - 12);
        g.drawLine(14, pheight - 15, 14, pheight - 54);
        g.drawLine(14, pheight - 55, 11, pheight - 45);
        g.drawLine(14, pheight - 55, 17, pheight - 45);
        g.drawString("X", 59, pheight - 15);
        g.drawString("Y", 12, pheight - 60);
        // 可動範囲の枠（各角 = 開始点の投影 - 開始点から角までの投影）
        if(a != 0 || aa != 0 || aaa != 0 || aaaa != 0 || b != 0 || bb != 0 || bbb != 0 || bbbb != 0
           || ccc != 0 || cccc != 0 || ddd != 0 || dddd != 0) {
            // Corners 0 to 3 form the face at Z offset 0 and corners 4 to 7 the face at ZN, in the
            // same order, so index i and i + 4 are joined by an edge. The box is drawn when any
            // offset is nonzero, so a box whose offsets all truncate to 0 is not drawn.
            int[] h = {aaaa, bbbb, bbb, aaa, aa, bb, b, a};
            int[] v = {cccc, cccc, dddd, dddd, ccc, ccc, ddd, ddd};
            int[] x = new int[8];
            int[] y = new int[8];
            for (int i = 0; i < 8; i++) {
                x[i] = screenX(aaaaa - h[i]);
                y[i] = screenY(ccccc - v[i]);
            }
            g.setColor(Color.GRAY);
            // Each pass draws one edge of each face and one edge between them, 12 edges in all.
            for (int i = 0; i < 4; i++) {
                g.drawLine(x[i], y[i], x[(i + 1) % 4], y[(i + 1) % 4]);
                g.drawLine(x[i + 4], y[i + 4], x[(i + 1) % 4 + 4], y[(i + 1) % 4 + 4]);
                g.drawLine(x[i], y[i], x[i + 4], y[i + 4]);
            }
        }
        // 機械原点
        g.setColor(Color.BLUE);
        // The machine origin projects to 0 whatever the coefficients, so it sits at screenX(0),
        // screenY(0).
        g.drawOval(screenX(0) - 7, screenY(0) - 7, 14, 14);
        g.drawLine(screenX(0) - 10, screenY(0), screenX(0) + 10, screenY(0));
        g.drawLine(screenX(0), screenY(0) - 10, screenX(0), screenY(0) + 10);
        // 描画開始点
        g.setColor(Color.YELLOW);
        // The start point uses the truncated aaaaa and ccccc, so with no pan it is at the panel
        // centre; two filled quarter arcs mark it.
        g.drawOval(screenX(aaaaa) - 7, screenY(ccccc) - 7, 14, 14);
        g.fillArc(screenX(aaaaa) - 7, screenY(ccccc) - 7, 14, 14, 0, 90);
        g.fillArc(screenX(aaaaa) - 7, screenY(ccccc) - 7, 14, 14, 180, 90);
    }
}
