/*
 * Renders a DXF file onto a black panel and lets the user pan, zoom and pick snap points on it.
 * Every paint rereads the whole file. drawDXF takes the $UCSORG base point from the header, then
 * passes BLOCKS to drawBandE in record mode (bf 2), which stores block geometry as tagged strings
 * in a per-paint list. It then passes ENTITIES in draw mode (bf 1), which draws each entity and
 * replays block references from that list. Drawing also refills memo1Model and memo2Model with
 * snap candidates, which mouseClicked searches for the point nearest a click. Pan and zoom live in
 * static moveX, moveY and rateXY, changed by the wheel and a two-click zoom box.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.List;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;

/**
 * The panel is its own key, mouse, motion and wheel listener, so input handling and drawing share
 * the same fields. Every drawing step maps drawing units X, Y (already made relative to the UCS
 * base point) to pixels by sx = pwidthHalf + (X − moveX)·rateXY and sy = pheightHalf − (Y +
 * moveY)·rateXY, so drawing Y grows upward while screen y grows downward. mouseClicked inverts
 * this same mapping, so a change to one side must be mirrored in the other or clicks will snap to
 * the wrong place.
 */
final class dxfDrawPanel extends JPanel implements KeyListener,MouseListener,
        MouseMotionListener,MouseWheelListener
{
    public GeometricCalculation gc;
    // 数値表示フォーマット
    private final DecimalFormat df = new DecimalFormat("###0.0##");
    /**
     * Flat list of snap candidates stored as alternating X and Y strings, formatted with df so
     * each value keeps at most three decimals (12.34567 is stored as "12.346"). drawDXF clears it
     * on every paint and seeds it with the pair 0.0, 0.0. drawBandE then appends line and arc
     * ends, ellipse and spline ends, circle right-hand points and centres, and point entities.
     * Every reader steps through it two entries at a time, so entries must always be added as X, Y
     * pairs.
     */
    private DefaultListModel<String> memo1Model = new DefaultListModel<>();
    /**
     * Same pair layout and refresh cycle as memo1Model, but after the leading 0.0, 0.0 pair it
     * receives only point entities and circle centres. Snapping with markON 2 can therefore land
     * only on those features and never on line or arc ends.
     */
    private DefaultListModel<String> memo2Model = new DefaultListModel<>();   
    
    // カーソル(１.十字型)
    private final Cursor cr1 = new Cursor(Cursor.CROSSHAIR_CURSOR);
    // カーソル(０.デフォルト)
    private final Cursor cr2 = new Cursor(Cursor.DEFAULT_CURSOR);    
    // パネル幅・高さ
    public static int pwidth, pheight;
    // 原点(初期値=パネルの中心)
    private int pwidthHalf, pheightHalf;
    // X軸・Y軸移動量
    public static int moveX, moveY;
    // 拡大率
    public static double rateXY;
    // マウスクリック座標
    private double mX, mY;
    // 穴位置座標
    public String pointX, pointY;
    // マーク（穴位置）直読み指定フラグ
    public static int markON;
    // マウス座標取得フラグ
    public static int mousON;
    // パネル範囲拡大／縮小フラグ
    public static boolean scaleON;
    // クリック回数カウンタ（false：未クリック／true：クリック済み）
    public static boolean clickCounter;
    // ダウンロードファイルフィルタ
    public String dxfFileFilter;
    // ダウンロードファイルフルパス
    public String dxfFilePath;
    
    /**
     * Last pointer position in panel pixels, updated on every move; paintComponent centres the
     * crosshair on it.
     */
    private int panelX, panelY;
    /**
     * First corner of the zoom box, captured by the first click while scaleON is set and fixed
     * until the second click.
     */
    private int panelX1, panelY1;
    /**
     * Second corner of the zoom box; together with the first corner it decides the new view centre
     * and the new scale.
     */
    private int panelX2, panelY2;
    /**
     * Live opposite corner of the zoom box. mouseMoved updates it only between the two clicks, and
     * paintComponent draws the rubber-band rectangle from the first corner to it.
     */
    private int panelXX, panelYY;
    
    /**
     * Scratch fields that drawDXF reuses while walking candidate pairs to place the magenta rings;
     * they carry nothing from one paint to the next.
     */
    private double markX,markY; // マーク位置座標
    /**
     * Angular step in radians used to turn circles, arcs, ellipses and bulge arcs into straight
     * chords. The constructor sets one degree (π/180), which gives about 360 chords for a full
     * circle. The value must stay positive, because every stepping loop advances only by adding
     * it; a zero step would keep those loops from ending.
     */
    public double dxfsa;        // DXF角度
    // UCS基準点
    public double UCSORGX,UCSORGY;
    // UCSオフセット量
    public double UCSoffsetX,UCSoffsetY;
    // 穴位置入力リスト
    public List holePointListX = new List();
    /**
     * Parallel java.awt.List components that hold hole coordinates as strings. Index 0 of each
     * holds the header text added by the constructor, so every search and draw loop starts at
     * index 1. The X at index k always pairs with the Y at the same index, which is why
     * mouseClicked always adds to or removes from both lists in the same step.
     */
    public List holePointListY = new List();
    /**
     * Shared loop index into the hole lists, reset to 1 before every walk in mouseClicked and
     * drawDXF. After a successful search in mouseClicked it names the row to remove.
     */
    private int holePointLC;        // 穴位置LC
    
    // コンストラクタ
    public dxfDrawPanel()
    {
        // イベントリスト登録
        addKeyListener(this);           //KeyListener
        // Registering the panel for every kind of input routes clicks, moves and wheel turns to
        // the handlers below, which all change the same view fields and then repaint.
        addMouseListener(this);         //MouseListener
        addMouseMotionListener(this);   //MouseMotionListener
        addMouseWheelListener(this);    //MouseWheelListener
        // リスナーを作成し登録
        addComponentListener(new ComponentAdapter() {
                // On every resize the panel size and its centre are recomputed, so the drawing
                // origin moves to the middle of the new panel while moveX, moveY and rateXY keep
                // their values. pwidth and pheight are static, so every instance of this panel
                // shares the latest size.
                @Override
                public void componentResized(ComponentEvent e) {
                    // パネル・幅、高さ 
                    pwidth = getSize().width;
                    pheight = getSize().height;
                    // The cast truncates the half: an odd width of 643 gives a centre column of
                    // 321, and a height of 621 gives row 310.
                    pwidthHalf = (int)(pwidth * 0.5);
                    pheightHalf = (int)(pheight * 0.5);
                    // 再描画
                    repaint();
                }
        });        
        // フォーカス取得可能にする
        setFocusable(true);
        // パネルサイズ
        setPreferredSize(new Dimension(643, 621));
        // 背景色設定(BLACK)
        setBackground(Color.BLACK);
        // ダウンロードファイルフィルタ(初期値：UTF-8)
        dxfFileFilter = "UTF-8";
        // ダウンロードファイルフルパス(初期値：null)
        dxfFilePath = null;
        // パネル・幅、高さ 
        pwidth = getPreferredSize().width;
        // These preferred-size values hold only until the first componentResized call overwrites
        // them with the real size. With 643 by 621 the centre starts at (321, 310).
        pheight = getPreferredSize().height;
        // 原点(初期値=パネルの中心)
        pwidthHalf = (int)(pwidth * 0.5);
        pheightHalf = (int)(pheight * 0.5);
        // DXF角度
        dxfsa = Math.PI / 180.0;        // 1度の場合
        // 拡大率
        rateXY = 1.0;
        // 穴位置入力
        holePointListX.add("holeX");
        // The header strings take index 0 so that hole rows begin at 1. Parsing the header as a
        // number would fail, which is why no loop ever reads that index.
        holePointListY.add("holeY");
        // ツールチップ・テキスト
        setToolTipText("ﾏｳｽﾎｲｰﾙで拡大/縮小");
    }
    
    // キーリスナーメソッド
    /**
     *
     * @param e KeyEvent keyPressed
     */
    @Override
    public final void keyPressed(KeyEvent e)
    {
        // Escape abandons a zoom box in progress. Clearing both flags makes the next click a
        // normal pick again and stops paintComponent drawing the rectangle. Key events reach this
        // handler because mouseEntered requests focus for the panel.
        if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            clickCounter = false;
            scaleON = false;
            repaint();
        }
    }
    /**
     *
     * @param e KeyEvent keyReleased
     */
    @Override
    public final void keyReleased(KeyEvent e) { }
    /**
     *
     * @param e KeyEvent keyTyped
     */
    @Override
    public final void keyTyped(KeyEvent e) { }
    
    // マウス動き検出リスナーメソッド
    @Override
    public final void mouseMoved(MouseEvent e)
    {
        // マウス座標
        panelX = e.getX();
        // Every move repaints, and in this class a repaint rereads and reparses the whole DXF
        // file. The crosshair follows the pointer because paintComponent draws it at panelX,
        // panelY.
        panelY = e.getY();
        // パネル範囲拡大／縮小
        if(scaleON && clickCounter) {
            // The pointer becomes the rubber-band corner only after the first zoom click, when
            // scaleON and clickCounter are both true.
            panelXX = e.getX();
            panelYY = e.getY();
        }
        // 再描画
        repaint();
    }
    
    // クリック検出リスナーメソッド
    /**
     *
     * @param e MouseEvent mouseClicked
     */
    @Override
    public final void mouseClicked(MouseEvent e)
    {
        // Zoom-box mode takes priority over picking. While scaleON is set, clicks only collect the
        // two corners and never snap to a candidate.
        if(scaleON) {
            if(clickCounter == false) {
                // First click: the corner is stored and clickCounter is armed, so mouseMoved
                // starts tracking the opposite corner and paintComponent starts drawing the box.
                panelX1 = e.getX();
                panelY1 = e.getY();
                clickCounter = true;
            } else {
                // Second click: the view centre is moved to the box centre, then the scale is
                // raised until the box fills the panel.
                panelX2 = e.getX();
                panelY2 = e.getY();
                // The pan is computed with the old rateXY, before it changes below, because the
                // box was drawn at that scale. Example on a 643×621 panel at rate 1 with corners
                // (100,100) and (300,200): moveX += (200 − 321)/1 = −121. The int cast truncates
                // the shift toward zero, and the result is also sent to CAM13.scrH0. Changing
                // rateXY first would scale the shift wrongly and miss the box centre.
                moveX = (int)(moveX + ((panelX1 + panelX2) / 2.0 - pwidthHalf) / rateXY);
                CAM13.scrH0.setValue(moveX);
                // Adding the screen offset of the box centre brings that centre to pheightHalf,
                // because the paint transform uses −(Y + moveY). In the example, moveY += (150 −
                // 310)/1 = −160, and the point drawn at y 150 is drawn at y 310 afterwards.
                moveY = (int)(moveY + ((panelY1 + panelY2) / 2.0 - pheightHalf) / rateXY);
                CAM13.scrV0.setValue(moveY);
                // The scale fits the side with the smaller panel-to-box ratio, so the whole
                // box stays visible. If both clicks share an X or Y coordinate, the divisor is
                // zero and the rate becomes Infinity. The clamp below then pins it to 80.
                if((double) pwidth / Math.abs(panelX2 - panelX1) <= (double) pheight / Math.abs(panelY2 - panelY1)){
                    // In the example the width ratio 643/200 = 3.215 is below the height ratio
                    // 621/100 = 6.21, so rateXY becomes 3.215. The 200-pixel box width then fills
                    // the panel width and the box height fits with room to spare.
                    rateXY = rateXY * pwidth / Math.abs(panelX2 - panelX1);
                } else {
                    rateXY = rateXY * pheight / Math.abs(panelY2 - panelY1);
                }
                // 拡大率
                if(rateXY < 0.05){
                    // This keeps the zoom between 0.05 and 80, the same limits mouseWheelMoved
                    // enforces, so both zoom paths end in the same range.
                    rateXY = 0.05;
                } else if(rateXY > 80.0){
                    rateXY = 80.0;
                }
                // scrR receives the rate as a truncated whole-number percentage, so 3.215 becomes
                // 321.
                CAM13.scrR.setValue((int) (rateXY *100));
                // 再描画
                repaint();
                // Clearing the flags after calling repaint still works, because repaint only
                // queues a paint. By the time paintComponent runs, both flags are false and the
                // rectangle is no longer drawn.
                clickCounter = false;
                scaleON = false;
            }
        } else if(dxfFilePath != null && ((markON == 1) || (markON == 2))) {
            // 穴位置対応
            double markDR = 1000000;    // ２点間距離
            double markDX = 10000;      // X座標
            double markDY = 10000;      // Y座標
            double mx1, my1;
            // マウスクリック位置をDXF座標位置にする
            double clickX = (e.getX() - pwidthHalf) / rateXY + moveX;
            // Y is flipped the same way. At rate 2 with moveY −5 on a 621-high panel, a click at y
            // 210 maps to (310 − 210)/2 − (−5) = 55.
            double clickY = (pheightHalf - e.getY()) / rateXY - moveY;
            // メモ１有効
                if(markON * mousON == 1) {
                    // Each pass reads one X and one Y. i is bumped inside the body and again by
                    // the for update, so it always lands on an X, and the i+1 bound stops before a
                    // lone trailing X. An entry that Double.parseDouble rejects ends the search,
                    // keeping the best candidate found so far.
                    for (int i = 0; i+1 < memo1Model.getSize(); i++) {
                        try {
                            // ２点間距離算出
                            mx1 = Double.parseDouble(memo1Model.get(i)) - clickX;
                            i++;
                            my1 = Double.parseDouble(memo1Model.get(i)) - clickY;
                            // マウス位置に近いほど小さくなる
                            if(markDR > Math.sqrt(mx1 * mx1 + my1 * my1)) {
                                // 最小の距離に対応するX座標とY座標を変数に設定する
                                markDR = Math.sqrt(mx1 * mx1 + my1 * my1);
                                // The distance comparison is strict, so when two candidates are
                                // equally near, the earlier one in the list is kept. The 0.0, 0.0
                                // pair at the head of the list therefore wins ties with any later
                                // entry at the same spot.
                                markDX = Double.parseDouble(memo1Model.get(i - 1));
                                markDY = Double.parseDouble(memo1Model.get(i));
                            }
                        } catch (NumberFormatException ex) {
                            break;
                        }
                    }
                    // markDX/markDY are the nearest candidate's own coordinates.
                    pointX = BigDecimal.valueOf(markDX).toPlainString();
                    // BigDecimal.toPlainString writes the value without the exponent form
                    // Double.toString can produce, so 1.0E-4 becomes "0.00010" rather than
                    // scientific notation.
                    pointY = BigDecimal.valueOf(markDY).toPlainString();
                    // マーク描画用
                    mX = markDX;
                    // mX and mY feed the yellow highlight ring that drawDXF paints; they keep
                    // their values until the next successful pick.
                    mY = markDY;
                    // 再描画
                    repaint();
                } else if(markON == 2) {
                    // Same pairwise nearest-candidate scan as above, run over memo2Model, which
                    // holds only point entities and circle centres.
                    for (int i = 0; i+1 < memo2Model.getSize(); i++) {
                        try {
                            // ２点間距離算出
                            mx1 = Double.parseDouble(memo2Model.get(i)) - clickX;
                            i++;
                            my1 = Double.parseDouble(memo2Model.get(i)) - clickY;
                            // マウス位置に近いほど小さくなる
                            if(markDR > Math.sqrt(mx1 * mx1 + my1 * my1)) {
                                // 最小の距離に対応するX座標とY座標を変数に設定する
                                markDR = Math.sqrt(mx1 * mx1 + my1 * my1);
                                markDX = Double.parseDouble(memo2Model.get(i - 1));
                                markDY = Double.parseDouble(memo2Model.get(i));
                            }
                        } catch (NumberFormatException ex) {
                            break;
                        }
                    }
                    // mousON 1 reports a single pick, exactly like the markON 1 path.
                    if(mousON == 1) {
                        pointX = BigDecimal.valueOf(markDX).toPlainString();
                        pointY = BigDecimal.valueOf(markDY).toPlainString();
                        // マーク描画用
                        mX = markDX;
                        mY = markDY;
                    } else if(mousON == 2) {
                        // mousON 2 turns the pick into a toggle. The snapped point is removed from
                        // the hole lists when it is already present and appended otherwise, so
                        // clicking the same mark twice returns the lists to how they were.
                        boolean holeKE = false;
                        // 穴位置対応
                        holePointLC = 1;
                        // The loop runs while row holePointLC exists, so it walks rows 1 to
                        // getItemCount − 1 and never reads the header row.
                        while(holePointListX.getItemCount() >= holePointLC + 1) {
                            // Exact double equality is used here. A hole holds the candidate's own
                            // value, so a click on the same mark finds it again, and matching
                            // X and Y must sit at the same index in both lists.
                            if((Double.parseDouble(holePointListX.getItem(holePointLC)) == markDX) &&
                               (Double.parseDouble(holePointListY.getItem(holePointLC)) == markDY)) {
                                holeKE = true;
                                break;
                            }
                            holePointLC++;
                        }
                        if(holeKE == true) {
                            // holePointLC still names the matching row, because the loop broke
                            // before incrementing. Both lists lose that row together, so X and Y
                            // rows stay aligned.
                            holePointListX.remove(holePointLC);
                            holePointListY.remove(holePointLC);
                        } else {
                            // New holes go to the end of both lists in the same step, so row k of
                            // the X list keeps pairing with row k of the Y list.
                            holePointListX.add(BigDecimal.valueOf(markDX).toPlainString());
                            holePointListY.add(BigDecimal.valueOf(markDY).toPlainString());
                        }
                    }
                    // 再描画
                    repaint();
                }
            }
    }
    /**
     *
     * @param e MouseEvent MouseDragged
     */
    @Override
    public final void mouseDragged(MouseEvent e) {}
    /**
     *
     * @param e MouseEvent mouseReleased
     */
    @Override
    public final void mouseReleased(MouseEvent e) {}
    /**
     *
     * @param e MouseEvent mousePressed
     */
    @Override
    public final void mousePressed(MouseEvent e) {}
    /**
     *
     * @param e MouseEvent mouseEntered
     */
    @Override
    public final void mouseEntered(MouseEvent e)
    {
        // The crosshair cursor marks the panel as the active area. Requesting focus on entry lets
        // Escape reach keyPressed without a prior click.
        setCursor(cr1);
        requestFocus();
    }
    /**
     *
     * @param e MouseEvent mouseExited
     */
    @Override
    public final void mouseExited(MouseEvent e)
    {
        setCursor(cr2);
    }
    /**
     *
     * @param e MouseWheelEvent mouseWheelMoved
     */
    @Override
    public final void mouseWheelMoved(MouseWheelEvent e)
    {
        // getWheelRotation is negative when the wheel turns away from the user and positive toward
        // the user. Each notch changes rateXY by 0.1, and turning away zooms in.
        int sd = e.getWheelRotation();
        // The pan shift is a tenth of the pointer's offset from centre, divided by the old rate,
        // which keeps the point under the pointer nearly still. At rate 1, pointer x 421 and one
        // notch away (sd −1): moveX += (321 − 421)·(−1)/10 = 10. Drawing X 100 was shown at x 421
        // before and is shown at 321 + (100 − 10)·1.1 = 420 after.
        moveX = (int)(moveX + (pwidthHalf - e.getX()) * sd / (10.0 * rateXY));
        CAM13.scrH0.setValue(moveX);
        // Y uses the same form. (pheightHalf − y) already has the sign needed by the flipped Y in
        // the paint transform, so the point under the pointer stays nearly still vertically as
        // well.
        moveY = (int)(moveY + (pheightHalf - e.getY()) * sd / (10.0 * rateXY));
        CAM13.scrV0.setValue(moveY);
        // The zoom step is additive rather than a factor. At rate 0.1 one notch away doubles the
        // picture, while at rate 10 it adds only 1%.
        rateXY -= sd / 10.0;
        // 拡大率
        if(rateXY < 0.05) {
            rateXY = 0.05;
        } else if(rateXY > 80) {
            rateXY = 80;
        }
        // scrR again receives the rate as a truncated percentage, so 1.1 becomes 110.
        CAM13.scrR.setValue((int) (rateXY * 100));
        // クリック回数カウンタ
        clickCounter = false;
        scaleON = false;
        // 再描画
        repaint();
    }

    // 標準のpaintComponentメソッド(スーパークラスで定められておりオーバーライド)
    @Override
    public final void paintComponent(Graphics g)
    {
        // super.paintComponent first fills the panel with the black background. Without it, the
        // moving crosshair and the redrawn geometry would leave trails.
        super.paintComponent(g);
        int len;        
        // Arms of 1400 px reach the panel edges from any pointer position on panels up to 1400 px
        // wide or high.
        len = 1400;
        // 基準線
        g.setColor(Color.GRAY);
        // Each of the four arms stops 13 px from the pointer, leaving a small gap around the
        // cursor.
        g.drawLine(panelX - len, panelY, panelX - 13, panelY);
        g.drawLine(panelX + 13, panelY, panelX + len, panelY);
        g.drawLine(panelX, panelY + len, panelX, panelY + 13);
        g.drawLine(panelX, panelY - 13, panelX, panelY - len);
        // パネル範囲拡大／縮小
        if(scaleON && clickCounter) {
            // パネル範囲枠描写
            g.setColor(Color.WHITE);
            // The box runs from the fixed first corner to the live corner. The four lines form an
            // axis-aligned rectangle whichever direction the pointer moved.
            g.drawLine(panelX1, panelY1, panelX1, panelYY);
            g.drawLine(panelX1, panelY1, panelXX, panelY1);
            g.drawLine(panelX1, panelYY, panelXX, panelYY);
            g.drawLine(panelXX, panelY1, panelXX, panelYY);
        }
        // ＤＸＦファイルＵＣＳ描写用
        drawDXF(g);
    }

    // ＤＸＦファイルＵＣＳ描写メソッド
    public final void drawDXF(Graphics g)
    {
        // ＵＣＳ軸描写
        g.setColor(Color.WHITE);
        // The UCS axis icon is anchored to the bottom-left through pheight, so it follows resizes.
        // From (14, pheight − 15), the X arrow runs 40 px right and the Y arrow about 40 px up.
        g.drawLine(14, pheight - 15, 54, pheight - 15);             // X軸矢印本体
        g.drawLine(54, pheight - 15, 44, pheight - 18);             // X軸矢印上側
        g.drawLine(54, pheight - 15, 44, pheight - 12);             // X軸矢印下側
        g.drawLine(14, pheight - 15, 14, pheight - 54);             // Y軸矢印本体
        g.drawLine(14, pheight - 55, 11, pheight - 45);             // Y軸矢印上側
        g.drawLine(14, pheight - 55, 17, pheight - 45);             // Y軸矢印下側
        g.drawString("X", 59, pheight - 15);                        // 文字「X」描写
        g.drawString("Y", 12, pheight - 60);                        // 文字「Y」描写
        // ダウンロードファイル存在判定
        if(dxfFilePath != null) {
            // マーク対応
            if(markON == 1) {
                // The candidate lists still hold what the previous paint built, because they are
                // cleared and refilled only further down in this method. The marks shown are
                // therefore those of the preceding parse: empty on the first paint, or the
                // previous file's candidates right after a file change.
                for (int i = 0; i+1 < memo1Model.getSize(); i++) {
                    try {
                        // グリッドに合わせるように表示する
                        markX = Double.parseDouble(memo1Model.get(i));
                        // Pairs are consumed as in mouseClicked, and a value that fails to parse
                        // stops the marking loop for the rest of the list.
                        i++;
                        markY = Double.parseDouble(memo1Model.get(i));
                        g.setColor(Color.MAGENTA);
                        // Each candidate gets a 10 px magenta ring. The −5 offsets centre the
                        // ring's bounding box on the candidate's screen position.
                        g.drawOval((int)(pwidthHalf + (markX - moveX) * rateXY - 5),
                                   (int)(pheightHalf - (markY + moveY) * rateXY - 5),
                                   10, 10);
                        // The yellow ring at the last pick (mX, mY) is drawn inside the pair loop,
                        // so it appears only when at least one pair parsed.
                        if(mousON == 1) {
                            g.setColor(Color.YELLOW);
                            g.drawOval((int)(pwidthHalf + (mX - moveX) * rateXY - 5),
                                       (int)(pheightHalf - (mY + moveY) * rateXY - 5),
                                       10, 10);
                        }
                    } catch (NumberFormatException e) {
                        // A malformed pair stops marking for the remaining entries, but the
                        // drawing below still runs.
                        break;
                    }
                }
            } else if(markON == 2) {
                for (int i = 0; i+1 < memo2Model.getSize(); i++) {
                    try {
                        // グリッドに合わせるように表示する
                        markX = Double.parseDouble(memo2Model.get(i));
                        i++;
                        markY = Double.parseDouble(memo2Model.get(i));
                        g.setColor(Color.MAGENTA);
                        // Same magenta ring for every memo2Model candidate, which means only
                        // points and circle centres are marked in this mode.
                        g.drawOval((int)(pwidthHalf + (markX - moveX) * rateXY - 5),
                                   (int)(pheightHalf - (markY + moveY) * rateXY - 5),
                                   10, 10);
                        g.setColor(Color.YELLOW);
                        if(mousON == 1) {
                            g.setColor(Color.YELLOW);
                            g.drawOval((int)(pwidthHalf + (mX - moveX) * rateXY - 5),
                                       (int)(pheightHalf - (mY + moveY) * rateXY - 5),
                                       10, 10);
                        } else if(mousON == 2) {
                            holePointLC = 1;
                            // With mousON 2, every stored hole from row 1 onward gets a yellow
                            // ring at its screen position, and holePointLC is reset to 1 each
                            // time.
                            while(holePointListX.getItemCount() >= holePointLC + 1) {
                                // グリッドに合わせるように表示する
                                g.drawOval((int)(pwidthHalf + (Double.parseDouble(holePointListX.getItem(holePointLC)) - moveX) * rateXY - 5),
                                           (int)(pheightHalf - (Double.parseDouble(holePointListY.getItem(holePointLC)) + moveY) * rateXY - 5),
                                           10, 10);
                                holePointLC++;
                            }
                        }
                    } catch (NumberFormatException e) {
                        break;
                    }
                }
            }
            // The yellow ring with two filled quarters marks drawing point 0, 0, which is the
            // shifted UCS base point. Its screen position pwidthHalf − moveX·rateXY, pheightHalf −
            // moveY·rateXY is the paint transform with X and Y set to zero.
            try {
                // 自己位置対応
                g.setColor(Color.YELLOW);
                g.drawOval((int)(pwidthHalf - moveX * rateXY - 7),
                           (int)(pheightHalf - moveY * rateXY - 7),
                           14, 14);
                // fillArc angles are in degrees, counter-clockwise from the three o'clock
                // direction, so the filled quarters are the upper-right (0 to 90) and the
                // lower-left (180 to 270).
                g.fillArc((int)(pwidthHalf - moveX * rateXY - 7),
                          (int)(pheightHalf - moveY * rateXY - 7),
                          14, 14, 0, 90);
                g.fillArc((int)(pwidthHalf - moveX * rateXY - 7),
                          (int)(pheightHalf - moveY * rateXY - 7),
                          14, 14, 180, 90);
                // ＤＸＦファイル座標対応
                g.setColor(Color.GREEN);
                // ダウンロードファイルフィルタ対応
                // UTF-8(初期値)
                String s = "UTF-8";
                // The file is decoded as Shift-JIS only when dxfFileFilter contains that filter
                // description. Every other filter text, including the initial "UTF-8", decodes as
                // UTF-8.
                if(dxfFileFilter.indexOf("dxfファイル_SHIFT-JIS(*.dxf)") != -1) {
                    s = "SHIFT-JIS";
                }
                // The file is reopened on every paint, so a change on disk shows at the next
                // repaint, and each mouse move costs a full parse.
                BufferedReader br = new BufferedReader(new InputStreamReader(
                                           new FileInputStream(dxfFilePath),s));
                String str = null;
                // ec records whether a $UCSORG header value was seen before ENTITIES, which
                // decides the base point used when drawing starts.
                boolean ec = false;
                // パネルに表示されたDXF図形の範囲を求める
                double[] p;
                p = new double[4];
                // Each run starts with ±99999 so that any real coordinate replaces them. If
                // nothing updates them, the panel reports an X minimum of 99999.0 and an X maximum
                // of −99999.0.
                p[0] = +99999; p[1] = +99999; p[2] = -99999; p[3] = -99999;
                // 穴位置対応
                memo1Model.clear(); memo2Model.clear();
                // memo3Model is local to this paint and is shared by both drawBandE calls. The
                // BLOCKS pass writes block definitions into it, and the ENTITIES pass reads them
                // when it meets a block reference. A reference is resolved only when BLOCKS comes
                // before ENTITIES in the file.
                DefaultListModel<String> memo3Model = new DefaultListModel<>();
                // Seeding both lists with 0.0, 0.0 makes the base point a snap target in every
                // mode and keeps the entry count even from the start.
                memo1Model.addElement("0.0"); memo1Model.addElement("0.0");
                memo2Model.addElement("0.0"); memo2Model.addElement("0.0");
                // The scan reacts only to lines equal to $UCSORG, BLOCKS, ENTITIES or EOF and
                // skips every other line. drawBandE consumes each section up to its ENDSEC, so
                // scanning resumes after that section.
                while ((str = br.readLine()) != null) {
                    // 基準点取得
                    if(str.equals("$UCSORG")) {
                        String str2;
                        // Inside the header variable, code 10 sets the X base and code 20 the Y
                        // base, each shifted by the user offset UCSoffsetX or UCSoffsetY. Reading
                        // stops right after a Y that parses, or at ENDSEC.
                        while(!(str2 = br.readLine()).equals("ENDSEC")) {
                            // X0
                            if(str2.equals(" 10")) {
                                try {
                                    // A bad number is only printed, and UCSORGX keeps whatever
                                    // value it had from an earlier paint, or 0.0 initially.
                                    UCSORGX = Double.parseDouble(br.readLine()) + UCSoffsetX;
                                } catch (NumberFormatException nfe) {
                                    System.out.println(nfe.getMessage());
                                }
                                continue;
                            }
                            // Y0
                            if(!str2.equals(" 20")) {
                                continue;
                            }
                            try {
                                UCSORGY = Double.parseDouble(br.readLine()) + UCSoffsetY;
                            } catch (NumberFormatException nfe) {
                                System.out.println(nfe.getMessage());
                                // After a Y that fails to parse, the scan keeps looking for
                                // another code 20 before ENDSEC.
                                continue;
                            }
                            // Breaking here leaves the rest of the HEADER unread; the outer loop
                            // then skips it line by line.
                            break;
                        }
                        // エンティティで参照
                        ec = true;
                        continue;
                    // ブロックエンティティ対応
                    } else if(str.equals("BLOCKS")) {
                        // BANDE
                        p = drawBandE(2, g, br, ec ? UCSORGX : UCSoffsetX, ec ? UCSORGY : UCSoffsetY, 0, 0, 1, dxfsa, memo1Model, memo2Model, memo3Model);
                        continue;
                    // エンティティ
                    } else if(str.equals("ENTITIES")) {
                        // ＨＥＡＤＥＲセクションでＵＣＳ基準点を取得していない場合
                        if(ec == false) {
                            // Without a $UCSORG value the base point is just the user offset, so
                            // coordinates are drawn relative to (UCSoffsetX, UCSoffsetY). A header
                            // value, when present, is left untouched here.
                            UCSORGX = UCSoffsetX;
                            UCSORGY = UCSoffsetY;
                        }
                        // BANDE
                        p = drawBandE(1, g, br, UCSORGX, UCSORGY, moveX, moveY, rateXY, dxfsa, memo1Model, memo2Model, memo3Model);
                        // p takes whatever the last section call returns. The BLOCKS pass never
                        // updates its extents, so with BLOCKS before ENTITIES the figures shown
                        // come from the ENTITIES pass, or stay at ±99999 when there is none.
                        continue;
                    } else if(str.equals("EOF")) {
                        // EOF ends the scan even if more lines follow.
                        break;
                    }
                }
                br.close();
                // 文字色設定(WHITE)
                g.setColor(Color.WHITE);
                // Extents are printed in drawing units relative to the base point, formatted by
                // df, at fixed offsets from the bottom-right corner so they follow resizes.
                g.drawString("＜ DXF図形情報 ＞", pwidth - 253, pheight - 54);
                g.drawString("　 X軸最小値 ：" + df.format(p[0]),
                             pwidth - 263, pheight - 36);
                g.drawString(" 　、最大値 ：" + df.format(p[2]),
                             pwidth - 135, pheight - 36);
                g.drawString("　 Y軸最小値 ：" + df.format(p[1]),
                             pwidth - 263, pheight - 12);
                g.drawString(" 　、最大値 ：" + df.format(p[3]),
                             pwidth - 135, pheight - 12);
                } catch (IOException e) {
                    // A missing or unreadable file only prints the message; the axis icon and the
                    // marks drawn above stay on screen.
                    System.out.println(e.getMessage());
                }
            }
        }
    
    // ＤＸＦセクション読込・描写処理(bf==1：エンティティ描写／bf==2：ブロック定義の記録)
    private final double[] drawBandE(int bf, Graphics g, BufferedReader br, double UCSORGX,
            double UCSORGY, double mX, double mY, double rateXY, double dxfsa,
            DefaultListModel<String> memo1Model, DefaultListModel<String> memo2Model,
            DefaultListModel<String> memo3Model)
    {
            // Reads entities from br until ENDSEC and returns their extents as [minX, minY, maxX,
            // maxY]. With bf 1 it draws each entity through pwidthHalf, pheightHalf, the passed
            // pan mX, mY and scale rateXY, and appends snap pairs. With bf 2 it draws nothing and
            // appends a tagged record per entity to memo3Model. The parameters UCSORGX, UCSORGY,
            // mX, mY and rateXY hide the fields of the same names, so here mX and mY are pan
            // offsets, not the picked mark.
            String str;
            // パネルに表示されたDXF図形の範囲を求める
            double[] p;
            p = new double[4];
            p[0] = +99999; p[1] = +99999; p[2] = -99999; p[3] = -99999;
            // Entities are parsed by matching group-code lines exactly as written, padding
            // included (" 10", "  0"); the line after a code is its value. Each entity loop reads
            // until the next "  0" or breaks after its last wanted code. In both cases the section
            // loop passes over lines it does not recognise until the next entity name.
            try {
                // 文字色設定(GREEN)
                g.setColor(Color.GREEN);
                // データ読込
                while (!(str = br.readLine()).equals("ENDSEC")) {
                    // 点
                    if(str.equals("POINT")) {
                        // X and Y start at 0.0, so a POINT whose code 10 or 20 is missing or fails
                        // to parse lands at 0 on that axis.
                        double pa1 = 0.0;
                        double pa2 = 0.0;
                        try {
                            String str2;
                            // Reading stops right after code 20, so codes after it, such as a Z
                            // value, are left for the section loop to pass over.
                            while(!(str2 = br.readLine()).equals("  0")) {
                                // X0
                                if(str2.equals(" 10")) {
                                    // Every coordinate is made relative to the base point by
                                    // subtracting UCSORGX or UCSORGY, so an X of 150 with a base
                                    // of 100 becomes 50.
                                    pa1 = Double.parseDouble(br.readLine()) - UCSORGX;
                                    continue;
                                }
                                // Y0
                                if(str2.equals(" 20")) {
                                    pa2 = Double.parseDouble(br.readLine()) - UCSORGY;
                                    break;
                                }
                            }
                        } catch (NumberFormatException nfe) {
                            // A malformed coordinate is only printed. The point is still drawn and
                            // stored with what was parsed, and 0.0 for the rest.
                            System.out.println(nfe.getMessage());
                        }
                        // bf==1
                        if(bf == 1) {
                            // 点の範囲判定
                            p[0] = Math.min(p[0], pa1);
                            p[1] = Math.min(p[1], pa2);
                            p[2] = Math.max(p[2], pa1);
                            p[3] = Math.max(p[3], pa2);
                            // 穴位置対応
                            memo1Model.addElement(df.format(pa1));
                            memo1Model.addElement(df.format(pa2));
                            // Points are snap targets in both lists: memo1Model for general
                            // picking and memo2Model for hole picking.
                            memo2Model.addElement(df.format(pa1));
                            memo2Model.addElement(df.format(pa2));
                            // DXFファイルUCS・点の描写処理
                            g.drawOval((int)(pwidthHalf + (pa1 - mX) * rateXY - 1), 
                                       (int)(pheightHalf - (pa2 + mY) * rateXY - 1),
                                       2, 2);
                            // bf==2
                        } else if(bf == 2) {
                            // Block records start with a type tag and carry values as plain
                            // decimal strings. The block-reference replay reads them back in
                            // exactly this order, so the tag and field count here must match it.
                            // POINT records are x, y.
                            memo3Model.addElement("POINT");
                            memo3Model.addElement(BigDecimal.valueOf(pa1).toPlainString());
                            memo3Model.addElement(BigDecimal.valueOf(pa2).toPlainString());
                        }
                    // 文字
                    } else if(str.equals("TEXT")) {
                        // TEXT is drawn only in draw mode and adds no extents or snap pairs, and
                        // block definitions leave it out. Reading ends at code 1, so a position
                        // written after the text string stays 0.0.
                        double pa1 = 0.0;
                        double pa2 = 0.0;
                        String text = "";
                        try {
                            String str2;
                            while(!(str2 = br.readLine()).equals("  0")) {
                                // X0
                                if(str2.equals(" 10")) {
                                    pa1 = Double.parseDouble(br.readLine()) - UCSORGX;
                                    continue;
                                }
                                // Y0
                                if(str2.equals(" 20")) {
                                    pa2 = Double.parseDouble(br.readLine()) - UCSORGY;
                                    continue;
                                }
                                // 文字データ
                                if(str2.equals("  1")) {
                                    text = br.readLine();
                                    break;
                                }
                            }
                        } catch (NumberFormatException nfe) {
                            System.out.println(nfe.getMessage());
                        }
                        // DXFファイルUCS・文字の描写処理(bf==1)
                        if(bf == 1) {
                            // The insertion point is used as the drawString baseline in the
                            // panel's current font. Height and rotation codes are not read.
                            g.drawString(text, (int)(pwidthHalf + (pa1 - mX) * rateXY), 
                                               (int)(pheightHalf - (pa2 + mY) * rateXY));
                        }
                    // 直線
                    } else if(str.equals("LINE")) {
                        // Both ends start at 0.0, and reading ends after code 21, so any code 10,
                        // 20 or 11 that comes after code 21 is not read.
                        double pa1 = 0.0;
                        double pa2 = 0.0;
                        double pa3 = 0.0;
                        double pa4 = 0.0;
                        try {
                            String str2;
                            while(!(str2 = br.readLine()).equals("  0")) {
                                // 始点X
                                if(str2.equals(" 10")) {
                                    pa1 = Double.parseDouble(br.readLine()) - UCSORGX;
                                    continue;
                                }
                                // 始点Y
                                if(str2.equals(" 20")) {
                                    pa2 = Double.parseDouble(br.readLine()) - UCSORGY;
                                    continue;
                                }
                                // 終点X
                                if(str2.equals(" 11")) {
                                    pa3 = Double.parseDouble(br.readLine()) - UCSORGX;
                                    continue;
                                }
                                // 終点Y
                                if(str2.equals(" 21")) {
                                    pa4 = Double.parseDouble(br.readLine()) - UCSORGY;
                                    break;
                                }
                            }
                        } catch (NumberFormatException nfe) {
                            // On a malformed value the line is still drawn and stored, with 0.0
                            // for every field not yet read.
                            System.out.println(nfe.getMessage());
                        }
                        // bf==1
                        if(bf == 1) {
                            // 直線の範囲判定
                            p[0] = Math.min(p[0], Math.min(pa1, pa3));
                            p[1] = Math.min(p[1], Math.min(pa2, pa4));
                            p[2] = Math.max(p[2], Math.max(pa1, pa3));
                            p[3] = Math.max(p[3], Math.max(pa2, pa4));
                            // 穴位置対応
                            memo1Model.addElement(df.format(pa1));
                            memo1Model.addElement(df.format(pa2));
                            // Both line ends become snap candidates in memo1Model only; lines are
                            // never hole targets.
                            memo1Model.addElement(df.format(pa3));
                            memo1Model.addElement(df.format(pa4));
                            // DXFファイルUCS・直線の描写処理
                            g.drawLine((int)(pwidthHalf + (pa1 - mX) * rateXY), 
                                       (int)(pheightHalf - (pa2 + mY) * rateXY), 
                                       (int)(pwidthHalf + (pa3 - mX) * rateXY), 
                                       (int)(pheightHalf - (pa4 + mY) * rateXY));
                            // bf==2
                        } else if(bf == 2) {
                            // LINE records are x1, y1, x2, y2, already relative to the base point.
                            memo3Model.addElement("LINE");
                            memo3Model.addElement(BigDecimal.valueOf(pa1).toPlainString());
                            memo3Model.addElement(BigDecimal.valueOf(pa2).toPlainString());
                            memo3Model.addElement(BigDecimal.valueOf(pa3).toPlainString());
                            memo3Model.addElement(BigDecimal.valueOf(pa4).toPlainString());
                        }
                    // 円
                    } else if(str.equals("CIRCLE")) {
                        // Reading ends at code 40. The centre is shifted by the base point, but
                        // the radius is used as given.
                        double pa1 = 0.0;
                        double pa2 = 0.0;
                        double pa3 = 0.0;
                        try {
                            String str2;
                            while(!(str2 = br.readLine()).equals("  0")) {
                                // 中心X0
                                if(str2.equals(" 10")) {
                                    pa1 = Double.parseDouble(br.readLine()) - UCSORGX;
                                    continue;
                                }
                                // 中心Y0
                                if(str2.equals(" 20")) {
                                    pa2 = Double.parseDouble(br.readLine()) - UCSORGY;
                                    continue;
                                }
                                // 半径
                                if(str2.equals(" 40")) {
                                    pa3 = Double.parseDouble(br.readLine());
                                    break;
                                }
                            }
                        } catch (NumberFormatException nfe) {
                            System.out.println(nfe.getMessage());
                        }
                        try {
                            // bf==1
                            if(bf == 1) {
                                // 円の範囲判定
                                p[0] = Math.min(p[0], pa1 - pa3);
                                // Extents use the centre ± r square, so centre (10, 5) with r 3
                                // spans X 7 to 13 and Y 2 to 8.
                                p[1] = Math.min(p[1], pa2 - pa3);
                                p[2] = Math.max(p[2], pa1 + pa3);
                                p[3] = Math.max(p[3], pa2 + pa3);
                                // 穴位置対応
                                memo1Model.addElement(df.format(pa1 + pa3));
                                memo1Model.addElement(df.format(pa2));
                                memo1Model.addElement(df.format(pa1));
                                memo1Model.addElement(df.format(pa2));
                                // Only the centre goes to memo2Model, which makes circle centres
                                // the hole targets. memo1Model above also received the rightmost
                                // point (cx + r, cy) before the centre.
                                memo2Model.addElement(df.format(pa1));
                                memo2Model.addElement(df.format(pa2));
                                // DXFファイルUCS・円の描写処理(角度指定)
                                double ra1, ra2, ra4, ra5;
                                // The circle is drawn as dxfsa chords starting at angle 0. The
                                // loop stops before the step that would pass 2π, and the closing
                                // chord below joins the last vertex to the angle-2π point, which
                                // is the start again. With the one-degree default that is about
                                // 359 looped chords plus the closing one.
                                ra4 = 0.0; ra5 = 0.0;
                                double v = 0.0;
                                while(v + dxfsa < Math.PI * 2.0) {
                                    ra1 = pa1 + pa3 * Math.cos(v);
                                    ra2 = pa2 + pa3 * Math.sin(v);
                                    v = v + dxfsa;
                                    ra4 = pa1 + pa3 * Math.cos(v);
                                    ra5 = pa2 + pa3 * Math.sin(v);
                                    g.drawLine((int)(pwidthHalf + (ra1 - mX) * rateXY), 
                                               (int)(pheightHalf - (ra2 + mY) * rateXY), 
                                               (int)(pwidthHalf + (ra4 - mX) * rateXY), 
                                               (int)(pheightHalf - (ra5 + mY) * rateXY));
                                }
                                // 終点まで閉じる
                                ra1 = ra4;
                                ra2 = ra5;
                                v = Math.PI * 2.0;
                                ra4 = pa1 + pa3 * Math.cos(v);
                                ra5 = pa2 + pa3 * Math.sin(v);
                                g.drawLine((int)(pwidthHalf + (ra1 - mX) * rateXY), 
                                           (int)(pheightHalf - (ra2 + mY) * rateXY), 
                                           (int)(pwidthHalf + (ra4 - mX) * rateXY), 
                                           (int)(pheightHalf - (ra5 + mY) * rateXY));
                                // bf==2
                            } else if(bf == 2) {
                                // CIRCLE records are cx, cy, r.
                                memo3Model.addElement("CIRCLE");
                                memo3Model.addElement(BigDecimal.valueOf(pa1).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(pa2).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(pa3).toPlainString());
                            }
                        } catch (ArithmeticException ae) {
                            System.out.println(ae.getMessage());
                        }
                    // 円弧
                    } else if(str.equals("ARC")) {
                        // Angles come in degrees under codes 50 and 51 and are converted to
                        // radians; reading ends after code 51.
                        double pa1 = 0.0;
                        double pa2 = 0.0;
                        double pa3 = 0.0;
                        double pa4 = 0.0;
                        double pa5 = 0.0;
                        try {
                            String str2;
                            while(!(str2 = br.readLine()).equals("  0")) {
                                // 中心X0
                                if(str2.equals(" 10")) {
                                    pa1 = Double.parseDouble(br.readLine()) - UCSORGX;
                                    continue;
                                }
                                // 中心Y0
                                if(str2.equals(" 20")) {
                                    pa2 = Double.parseDouble(br.readLine()) - UCSORGY;
                                    continue;
                                }
                                // 半径
                                if(str2.equals(" 40")) {
                                    pa3 = Double.parseDouble(br.readLine());
                                    continue;
                                }
                                // 始点の角度
                                if(str2.equals(" 50")) {
                                    pa4 = Math.toRadians(Double.parseDouble(br.readLine()));
                                    continue;
                                }
                                // 終点の角度
                                if(str2.equals(" 51")) {
                                    pa5 = Math.toRadians(Double.parseDouble(br.readLine()));
                                    break;
                                }
                            }
                        } catch (NumberFormatException nfe) {
                            System.out.println(nfe.getMessage());
                        }
                        try {
                            // 始点
                            double baf = pa4;
                            // 終点
                            double bef = pa5;
                            // Arcs always run counter-clockwise from start to end, so a start
                            // above the end is moved back one turn. Start 350° and end 10° become
                            // −10° to 10°, a 20° sweep held in da.
                            if(baf > bef) baf -= Math.PI * 2.0;
                            // 始点終了角判定
                            double da = Math.abs(bef - baf);
                            // 始点座標
                            double ba1 = pa1 + pa3 * Math.cos(baf);
                            double ba2 = pa2 + pa3 * Math.sin(baf);
                            // 終点座標
                            double be1 = pa1 + pa3 * Math.cos(bef);
                            double be2 = pa2 + pa3 * Math.sin(bef);
                            // bf==1
                            if(bf == 1) {
                                // 穴位置対応
                                memo1Model.addElement(df.format(ba1));
                                memo1Model.addElement(df.format(ba2));
                                // An arc's snap candidates are its two end points, start then end,
                                // in memo1Model only.
                                memo1Model.addElement(df.format(be1));
                                memo1Model.addElement(df.format(be2));
                                // DXFファイルUCS・円弧の描写処理(角度指定)
                                double ra4 = 0.0;
                                double ra5 = 0.0;
                                // Chords step by dxfsa from the start. Extents come from the chord
                                // vertices, so they follow the drawn curve rather than the full
                                // circle. At most one partial step is left for the final chord
                                // below.
                                while((baf + dxfsa) < bef) {
                                    // 始点
                                    double ra1 = pa1 + pa3 * Math.cos(baf);
                                    double ra2 = pa2 + pa3 * Math.sin(baf);
                                    // 終点
                                    baf = baf + dxfsa;
                                    ra4 = pa1 + pa3 * Math.cos(baf);
                                    ra5 = pa2 + pa3 * Math.sin(baf);
                                    // 円弧の範囲判定
                                    p[0] = Math.min(p[0], Math.min(ra1, ra4));
                                    p[1] = Math.min(p[1], Math.min(ra2, ra5));
                                    p[2] = Math.max(p[2], Math.max(ra1, ra4));
                                    p[3] = Math.max(p[3], Math.max(ra2, ra5));
                                    g.drawLine((int)(pwidthHalf + (ra1 - mX) * rateXY), 
                                               (int)(pheightHalf - (ra2 + mY) * rateXY), 
                                               (int)(pwidthHalf + (ra4 - mX) * rateXY), 
                                               (int)(pheightHalf - (ra5 + mY) * rateXY));
                                }
                                double ra1;
                                double ra2;
                                // A sweep wider than one step means the loop ran, so the final
                                // chord starts at its last vertex. Otherwise no chord was drawn
                                // and the final chord runs straight from start to end; for
                                // example, a 0.5° arc at the one-degree default is drawn as one
                                // chord.
                                if(da > dxfsa) {
                                    ra1 = ra4;
                                    ra2 = ra5;
                                } else {
                                    ra1 = ba1;
                                    ra2 = ba2;
                                }
                                // 円弧の範囲判定
                                p[0] = Math.min(p[0], Math.min(ra1, be1));
                                p[1] = Math.min(p[1], Math.min(ra2, be2));
                                p[2] = Math.max(p[2], Math.max(ra1, be1));
                                p[3] = Math.max(p[3], Math.max(ra2, be2));
                                // 終点まで描写
                                g.drawLine((int)(pwidthHalf + (ra1 - mX) * rateXY), 
                                           (int)(pheightHalf - (ra2 + mY) * rateXY), 
                                           (int)(pwidthHalf + (be1 - mX) * rateXY), 
                                           (int)(pheightHalf - (be2 + mY) * rateXY));
                                // bf==2
                            } else if(bf == 2) {
                                // ARC records use the 13-value layout that bulge arcs share: cx,
                                // cy, r, a bulge slot set to 0.0, start, end, sweep, step, then
                                // start x, y and end x, y. The 0.0 bulge makes the replay step
                                // forward. Start and end are the adjusted angles, so start is
                                // never above end.
                                memo3Model.addElement("ARC");
                                memo3Model.addElement(BigDecimal.valueOf(pa1).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(pa2).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(pa3).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(0.0).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(baf).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(bef).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(da).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(dxfsa).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(ba1).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(ba2).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(be1).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(be2).toPlainString());
                            }
                        } catch (ArithmeticException ae) {
                            System.out.println(ae.getMessage());
                        }
                    // 楕円
                    } else if(str.equals("ELLIPSE")) {
                        // df3 rounds to a whole number with no fraction, so an extrusion Z of
                        // 0.9999999 under code 230 is compared as 1.0 and −0.9999999 as −1.0.
                        // Without a 230 code, p3 keeps 1.0 and the normal branches read codes 41
                        // and 42.
                        DecimalFormat df3 = new DecimalFormat("###0.");
                        // 押し出し方向（Ｚ）
                        double p3 = 1.0;
                        // 中心Y0
                        double pa2 = 0.0;
                        // 中心X0
                        double pa1 = 0.0;
                        // 長軸の端点（中心からの相対）
                        double pa4 = 100.0;
                        // When codes are absent, these defaults give a full ellipse with a
                        // 100-unit major axis along X and an axis ratio of 0.5.
                        double pa5 = 0.0;
                        // 短半径と長半径の比
                        double la = 0.5;
                        // 始点・終点のパラメータ
                        double p4 = 0.0;
                        double p5 = Math.PI * 2.0;
                        // 始点のパラメータ（真逆）
                        double p1 = 0.0;
                        try {
                            String str2;
                            // Codes 11 and 21 give the major axis as a vector from the centre, so
                            // unlike the centre they are not shifted by the base point.
                            while(!(str2 = br.readLine()).equals("  0")) {
                                // 中心X0
                                if(str2.equals(" 10")) {
                                    pa1 = Double.parseDouble(br.readLine()) - UCSORGX;
                                    continue;
                                }
                                // 中心Y0
                                if(str2.equals(" 20")) {
                                    pa2 = Double.parseDouble(br.readLine()) - UCSORGY;
                                    continue;
                                }
                                // 長軸端点Ｘ
                                if(str2.equals(" 11")) {
                                    pa4 = Double.parseDouble(br.readLine());
                                    continue;
                                }
                                // 長軸端点Ｙ
                                if(str2.equals(" 21")) {
                                    pa5 = Double.parseDouble(br.readLine());
                                    continue;
                                }
                                // True Extrusion Direction
                                if(str2.equals("230")) {
                                    p3 = Double.parseDouble(df3.format(Double.parseDouble(br.readLine())));
                                    continue;
                                }
                                // 短半径と長半径の比
                                if(str2.equals(" 40")) {
                                    la = Double.parseDouble(br.readLine());
                                    continue;
                                }
                                // 始点の角度
                                if(str2.equals(" 41") && p3 == 1.0) {
                                    // Codes 41 and 42 count as start and end only when p3 is
                                    // exactly 1.0 at the moment they are read, so a 230 code must
                                    // come first to select the mirrored branch. With any other p3,
                                    // both are skipped and the full-ellipse parameters stay.
                                    p4 = Double.parseDouble(br.readLine());
                                    continue;
                                }
                                // 終点の角度
                                if(str2.equals(" 42") && p3 == 1.0) {
                                    p5 = Double.parseDouble(br.readLine());
                                    // Reading ends at code 42 in the normal branch.
                                    break;
                                }
                                // 始点の角度（真逆）
                                if(str2.equals(" 41") && p3 == -1.0) {
                                    // For an extrusion Z of −1, the start value is kept in p1 and
                                    // the drawn range is rebuilt from the end value below.
                                    p1 = Double.parseDouble(br.readLine());
                                    continue;
                                }
                                // 終点の角度（真逆）
                                if(str2.equals(" 42") && p3 == -1.0) {
                                    double ev;
                                    String str3 = br.readLine();
                                    // Worked through with start 0.5 and end 4.0: since 4.0 > π, p4
                                    // = 2π − 4.0 ≈ 2.283 and p5 = 2.283 + 4.0 − 0.5 ≈ 5.783. With
                                    // end 2.0 instead, p4 = 2.0 and p5 = 2.0 + 2.0 − 0.5 = 3.5.
                                    if(Double.parseDouble(str3) > Math.PI) {
                                        p4 = Math.PI * 2.0 - Double.parseDouble(str3);
                                        ev = Double.parseDouble(str3);
                                    } else {
                                        p4 = Double.parseDouble(str3);
                                        ev = Double.parseDouble(str3);
                                    }
                                    p5 = p4 + ev - p1;
                                    break;
                                }
                            }
                        } catch (NumberFormatException nfe) {
                            System.out.println(nfe.getMessage());
                        }
                        try {
                            // 終点のパラメータが始点より小さい場合は2π先へ（円弧と同じく反時計回り）
                            if(p4 > p5) p5 += Math.PI * 2.0;
                            // 始点終了角判定
                            double da = Math.abs(p5 - p4);
                            // 長半径
                            double radius1 = Math.sqrt(pa4 * pa4 + pa5 * pa5);
                            // 短半径
                            double radius2 = radius1 * la;
                            // 方位角
                            double faz;
                            // faz is the direction of the major axis in [0, 2π), found by quadrant
                            // because Math.atan alone spans only −π/2 to π/2. (−3, −3) gives
                            // atan(1) + π = 5π/4, (0, −5) gives 3π/2, and a zero vector gives 0.
                            if((pa4 > 0) && (pa5 >= 0)) {
                                // １．直交座標ＸＹがＸ方向にプラスの範囲・象限
                                faz = Math.atan(pa5 / pa4);
                            } else if((pa4 == 0) && (pa5 > 0)) {
                                // ２．直交座標ＸＹがＹ軸上の範囲・象限
                                faz = Math.PI / 2.0;
                            } else if((pa4 < 0) && (pa5 > 0)) {
                                // ３．直交座標ＸＹがＸ方向にマイナス、Ｙ方向にプラスの範囲・象限
                                faz = Math.atan(pa5 / pa4) + Math.PI;
                            } else if((pa4 < 0) && (pa5 == 0)) {
                                // ４．直交座標ＸＹがＸ軸上にある範囲・象限
                                faz = Math.PI;
                            } else if((pa4 < 0) && (pa5 < 0)) {
                                // ５．直交座標ＸＹがＸ・Ｙ方向にマイナスの範囲・象限
                                faz = Math.atan(pa5 / pa4) + Math.PI;
                            } else if((pa4 == 0) && (pa5 < 0)) {
                                // ６．直交座標ＸＹがＹ軸上にある範囲・象限
                                faz = Math.PI * 3.0 / 2.0;
                            } else if((pa4 > 0) && (pa5 < 0)) {
                                // ７．直交座標ＸＹがＸ方向にプラス、Ｙ方向にマイナスの範囲・象限
                                faz = Math.atan(pa5 / pa4) + Math.PI * 2.0;
                            } else {
                                faz = 0.0;
                            }
                            // 始点の投影点
                            double bx1 = radius1 * Math.cos(p4);
                            // The start point is first found on the unrotated ellipse as (r1·cos
                            // t, r2·sin t), then turned by faz. Converting it to polar form (rs1,
                            // fa) turns the rotation into the plain angle sum faz + fa before the
                            // centre is added.
                            double by1 = radius2 * Math.sin(p4);
                            double fa;
                            // The same quadrant cases as for faz give fa in [0, 2π); a local point
                            // at the exact centre falls to 0.
                            if(bx1 > 0 && by1 >= 0) {
                                fa = Math.atan(by1 / bx1);
                            } else if(bx1 == 0 && by1 > 0) {
                                fa = Math.PI / 2.0;
                            } else if(bx1 < 0 && by1 > 0) {
                                fa = Math.atan(by1 / bx1) + Math.PI;
                            } else if(bx1 < 0 && by1 == 0) {
                                fa = Math.PI;
                            } else if(bx1 < 0 && by1 < 0) {
                                fa = Math.atan(by1 / bx1) + Math.PI;
                            } else if(bx1 == 0 && by1 < 0) {
                                fa = Math.PI * 3.0 / 2.0;
                            } else if(bx1 > 0 && by1 < 0) {
                                fa = Math.atan(by1 / bx1) + Math.PI * 2.0;
                            } else {
                                fa = 0.0;
                            }
                            // rs1 is the start point's distance from the centre. With r1 100, r2
                            // 50 and parameter π/2, the local point is about (0, 50), so rs1 is 50
                            // and fa about π/2, and the start lies 50 units out at angle faz +
                            // π/2.
                            double rs1 = Math.sqrt(bx1 * bx1 + by1 * by1);
                            double ba1 = pa1 + rs1 * Math.cos(faz + fa);
                            double ba2 = pa2 + rs1 * Math.sin(faz + fa);
                            // 終点の投影点
                            double ex1 = radius1 * Math.cos(p5);
                            double ey1 = radius2 * Math.sin(p5);
                            // These cases have no final else. If ex1 and ey1 are both 0, fa keeps
                            // the start point's angle, which has no effect because rs2 is then 0
                            // and the end point is the centre.
                            if(ex1 > 0 && ey1 >= 0) {
                                fa = Math.atan(ey1 / ex1);
                            } else if(ex1 == 0 && ey1 > 0) {
                                fa = Math.PI / 2.0;
                            } else if(ex1 < 0 && ey1 > 0) {
                                fa = Math.PI + Math.atan(ey1 / ex1);
                            } else if(ex1 < 0 && ey1 == 0) {
                                fa = Math.PI;
                            } else if(ex1 < 0 && ey1 < 0) {
                                fa = Math.PI + Math.atan(ey1 / ex1);
                            } else if(ex1 == 0 && ey1 < 0) {
                                fa = Math.PI * 3.0 / 2.0;
                            } else if(ex1 > 0 && ey1 < 0) {
                                fa = Math.atan(ey1 / ex1) + Math.PI * 2.0;
                            }
                            double rs2 = Math.sqrt(ex1 * ex1 + ey1 * ey1);
                            double be1 = pa1 + rs2 * Math.cos(faz + fa);
                            double be2 = pa2 + rs2 * Math.sin(faz + fa);
                            // bf==1
                            if(bf == 1) {
                                double ra4 = ba1;
                                double ra5 = ba2;
                                // 穴位置対応
                                memo1Model.addElement(df.format(ba1));
                                // The start and end points, already rotated and moved to the
                                // centre, are the ellipse's snap entries in memo1Model.
                                memo1Model.addElement(df.format(ba2));
                                memo1Model.addElement(df.format(be1));
                                memo1Model.addElement(df.format(be2));
                                // Each pass recomputes both chord ends through the same polar
                                // rotation. The final chord below reaches the exact end point, and
                                // a full ellipse at the one-degree default gets about 360 chords.
                                while((p4 + dxfsa) < p5) {
                                    // 始点
                                    double lx1 = radius1 * Math.cos(p4);
                                    double ly1 = radius2 * Math.sin(p4);
                                    if(lx1 > 0 && ly1 >= 0) {
                                        fa = Math.atan(ly1 / lx1);
                                    } else if(lx1 == 0 && ly1 > 0) {
                                        fa = Math.PI / 2.0;
                                    } else if(lx1 < 0 && ly1 > 0) {
                                        fa = Math.atan(ly1 / lx1) + Math.PI;
                                    } else if(lx1 < 0 && ly1 == 0) {
                                        fa = Math.PI;
                                    } else if(lx1 < 0 && ly1 < 0) {
                                        fa = Math.atan(ly1 / lx1) + Math.PI;
                                    } else if(lx1 == 0 && ly1 < 0) {
                                        fa = Math.PI * 3.0 / 2.0;
                                    } else if(lx1 > 0 && ly1 < 0) {
                                        fa = Math.atan(ly1 / lx1) + Math.PI * 2.0;
                                    }
                                    double s1 = Math.sqrt(lx1 * lx1 + ly1 * ly1);
                                    double ra1 = pa1 + s1 * Math.cos(faz + fa);
                                    double ra2 = pa2 + s1 * Math.sin(faz + fa);
                                    // p4 advances in place. Only the draw path does this, so the
                                    // record written in record mode keeps the original start
                                    // parameter.
                                    p4 += dxfsa;
                                    // 終点
                                    double lx2 = radius1 * Math.cos(p4);
                                    double ly2 = radius2 * Math.sin(p4);
                                    if(lx2 > 0 && ly2 >= 0) {
                                        fa = Math.atan(ly2 / lx2);
                                    } else if(lx2 == 0 && ly2 > 0) {
                                        fa = Math.PI / 2.0;
                                    } else if(lx2 < 0 && ly2 > 0) {
                                        fa = Math.PI + Math.atan(ly2 / lx2);
                                    } else if(lx2 < 0 && ly2 == 0) {
                                        fa = Math.PI;
                                    } else if(lx2 < 0 && ly2 < 0) {
                                        fa = Math.PI + Math.atan(ly2 / lx2);
                                    } else if(lx2 == 0 && ly2 < 0) {
                                        fa = Math.PI * 3.0 / 2.0;
                                    } else if(lx2 > 0 && ly2 < 0) {
                                        fa = Math.atan(ly2 / lx2) + Math.PI * 2.0;
                                    }
                                    double s2 = Math.sqrt(lx2 * lx2 + ly2 * ly2);
                                    ra4 = pa1 + s2 * Math.cos(faz + fa);
                                    ra5 = pa2 + s2 * Math.sin(faz + fa);
                                    // 楕円の範囲判定
                                    p[0] = Math.min(p[0], Math.min(ra1, ra4));
                                    p[1] = Math.min(p[1], Math.min(ra2, ra5));
                                    p[2] = Math.max(p[2], Math.max(ra1, ra4));
                                    p[3] = Math.max(p[3], Math.max(ra2, ra5));
                                    // DXFファイルUCS・楕円の描写処理
                                    g.drawLine((int)(pwidthHalf + (ra1 - mX) * rateXY), 
                                               (int)(pheightHalf - (ra2 + mY) * rateXY), 
                                               (int)(pwidthHalf + (ra4 - mX) * rateXY), 
                                               (int)(pheightHalf - (ra5 + mY) * rateXY));
                                }
                                double ra1;
                                double ra2;
                                // Same rule as for arcs: with a sweep of one step or less, the
                                // single chord runs from the start point to the end point.
                                if(da > dxfsa) {
                                    ra1 = ra4;
                                    ra2 = ra5;
                                } else {
                                    ra1 = ba1;
                                    ra2 = ba2;
                                }
                                // 楕円の範囲判定
                                p[0] = Math.min(p[0], Math.min(ra1, be1));
                                p[1] = Math.min(p[1], Math.min(ra2, be2));
                                p[2] = Math.max(p[2], Math.max(ra1, be1));
                                p[3] = Math.max(p[3], Math.max(ra2, be2));
                                // 終点まで描写
                                g.drawLine((int)(pwidthHalf + (ra1 - mX) * rateXY), 
                                           (int)(pheightHalf - (ra2 + mY) * rateXY), 
                                           (int)(pwidthHalf + (be1 - mX) * rateXY), 
                                           (int)(pheightHalf - (be2 + mY) * rateXY));
                                // bf==2
                            } else if(bf == 2) {
                                // ELLIPSE records hold 14 values: cx, cy, major and minor radii,
                                // start and end parameters, sweep, step, faz, then start x, y and
                                // end x, y. The replay rebuilds chord points from the radii,
                                // parameters and faz, and uses the stored ends for snaps and the
                                // last chord.
                                memo3Model.addElement("ELLIPSE");
                                memo3Model.addElement(BigDecimal.valueOf(pa1).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(pa2).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(radius1).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(radius2).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(p4).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(p5).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(da).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(dxfsa).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(faz).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(ba1).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(ba2).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(be1).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(be2).toPlainString());
                            }
                        } catch (ArithmeticException ae) {
                            System.out.println(ae.getMessage());
                        }
                    // ポリラインエンティティ・３Ｄポリ
                    } else if(str.equals("POLYLINE") || str.equals("LWPOLYLINE")) {
                        // LWPOLYLINEフラグ
                        boolean lw = false;
                        // 閉じたポリラインフラグ
                        boolean closed = false;
                        // 最初の線分処理済みフラグ
                        boolean started = false;
                        // 頂点データ開始フラグ
                        boolean vertexOn = false;
                        // 最初の頂点座標
                        double pb1 = 0.0;
                        double pb2 = 0.0;
                        // 線分始点Ｘ座標
                        double pa1 = 0.0;
                        // 線分終点座標
                        double ex = 0.0;
                        double ey = 0.0;
                        // 円弧の始点・終点の角度
                        double ba1 = 0.0;
                        double ba2 = 0.0;
                        // One branch handles both forms. LWPOLYLINE keeps every vertex inside the
                        // entity and ends at the next "  0", while POLYLINE lists VERTEX
                        // sub-entities and ends at SEQEND. Segments are drawn as vertices are
                        // read, each running from the previous end (ex, ey) to the next vertex,
                        // straight or as a bulge arc. pb1 and pb2 keep the first vertex for
                        // closing.
                        if(str.equals("LWPOLYLINE")) {
                            lw = true;
                        }
                        String str2;
                        // && binds tighter than || and both short-circuit, so exactly one readLine
                        // runs per pass. For POLYLINE the first clause reads, and on SEQEND the
                        // second clause stops at lw without reading. For LWPOLYLINE the first
                        // clause stops at !lw and the second clause reads.
                        while(!lw && !(str2 = br.readLine()).equals("SEQEND")
                                || lw && !(str2 = br.readLine()).equals("  0")) {
                            // A code 70 sets the closed flag and also turns on vertex reading, so
                            // a 10/20 pair met before any 70 or VERTEX line is not taken as a
                            // vertex.
                            if(str2.equals(" 70")) {
                                try {
                                    // str2 now holds the flag value rather than a code, so the
                                    // VERTEX and coordinate checks below see a number and fall
                                    // through.
                                    str2 = br.readLine();
                                    // The flag is bit-coded: bit 1 (value 1) marks a closed polyline,
                                    // whatever the padding or the other bits.
                                    if((Integer.parseInt(str2.trim()) & 1) == 1) {
                                        // 閉じたポリライン
                                        closed = true;
                                    }
                                    vertexOn = true;
                                } catch (NumberFormatException nfe) {
                                    System.out.println(nfe.getMessage());
                                }
                            }
                            // For POLYLINE, each VERTEX line also turns vertex reading on.
                            if(str2.equals("VERTEX")) {
                                // ＶＥＲＴＥＸ開始データ
                                vertexOn = true;
                            }
                            // 最初の頂点のＸ座標
                            if(vertexOn && !started && str2.equals(" 10")) {
                                // The first X is held in both pa1 and pb1; no segment can be drawn
                                // until its Y and the next vertex are known.
                                try {
                                    pa1 = Double.parseDouble(br.readLine()) - UCSORGX;
                                    pb1 = pa1;
                                    continue;
                                } catch (NumberFormatException nfe) {
                                    System.out.println(nfe.getMessage());
                                    // A bad first X leaves started false, so the next code 10 is
                                    // again treated as the first vertex.
                                    continue;
                                }
                            }
                            // 最初の頂点のＹ座標
                            if(vertexOn && !started && str2.equals(" 20")) {
                                try {
                                    String str3 = br.readLine();
                                    double pa2 = Double.parseDouble(str3) - UCSORGY;
                                    // After the first Y, lines are skipped up to the next code 10,
                                    // which means the first segment is straight, or code 42, which
                                    // means a bulge on this vertex makes it an arc. The straight
                                    // path expects X, then one code line, then the Y value, so it
                                    // reads three lines.
                                    pb2 = pa2;
                                    // 次の頂点、もしくは膨らみ値まで読み飛ばす
                                    for(; !str3.equals(" 10") && !str3.equals(" 42"); str3 = br.readLine()) {}
                                    // 直線の描写
                                    if(str3.equals(" 10")) {
                                        // ex and ey now hold the segment end, and they become the
                                        // start of the next segment.
                                        ex = Double.parseDouble(br.readLine()) - UCSORGX;
                                        br.readLine();
                                        ey = Double.parseDouble(br.readLine()) - UCSORGY;
                                        started = true;
                                        // bf==1
                                        if(bf == 1) {
                                            // 直線の範囲判定
                                            p[0] = Math.min(p[0], Math.min(pa1, ex));
                                            p[1] = Math.min(p[1], Math.min(pa2, ey));
                                            p[2] = Math.max(p[2], Math.max(pa1, ex));
                                            p[3] = Math.max(p[3], Math.max(pa2, ey));
                                            // 穴位置対応
                                            memo1Model.addElement(df.format(pa1));
                                            memo1Model.addElement(df.format(pa2));
                                            memo1Model.addElement(df.format(ex));
                                            memo1Model.addElement(df.format(ey));
                                            // DXFファイルUCS・直線の描写処理
                                            g.drawLine((int)(pwidthHalf + (pa1 - mX) * rateXY), 
                                                       (int)(pheightHalf - (pa2 + mY) * rateXY), 
                                                       (int)(pwidthHalf + (ex - mX) * rateXY), 
                                                       (int)(pheightHalf - (ey + mY) * rateXY));
                                            // In draw mode, continue skips the record block;
                                            // started was already set above for both modes.
                                            continue;
                                        }
                                        if(bf == 2) {
                                            memo3Model.addElement("LINE");
                                            memo3Model.addElement(BigDecimal.valueOf(pa1).toPlainString());
                                            memo3Model.addElement(BigDecimal.valueOf(pa2).toPlainString());
                                            memo3Model.addElement(BigDecimal.valueOf(ex).toPlainString());
                                            memo3Model.addElement(BigDecimal.valueOf(ey).toPlainString());
                                        }
                                        continue;
                                    }
                                    // 円弧の描写
                                    if(str3.equals(" 42")) {
                                        // The value line right after code 42 is the bulge. Lines
                                        // are then skipped to the next code 10 to read the arc's
                                        // end vertex as X, one skipped line, then Y.
                                        String str4 = br.readLine();
                                        // 膨らみ値
                                        double bulge = Double.parseDouble(str4);
                                        for(; !str4.equals(" 10"); str4 = br.readLine()) {}
                                        // 終点のＸ座標
                                        ex = Double.parseDouble(br.readLine()) - UCSORGX;
                                        br.readLine();
                                        // 終点のＹ座標
                                        ey = Double.parseDouble(br.readLine()) - UCSORGY;
                                        // ２点間距離
                                        double wa = Math.abs(Math.sqrt((ex - pa1) * (ex - pa1) + (ey - pa2) * (ey - pa2)));
                                        // Bulge b is the tangent of a quarter of the included
                                        // angle. wa is the chord, wb the sagitta |b|·wa/2, and the
                                        // radius is |wa(b² + 1)/(4b)|. With chord 10 and b 0.5
                                        // that gives wb 2.5 and radius 6.25.
                                        double wb = Math.abs(bulge * wa / 2.0);
                                        // 半径
                                        double ra5 = Math.abs(wa * (bulge * bulge + 1.0) / (4.0 * bulge));
                                        // 水平方向からの角度
                                        double wc = Math.atan((ey - pa2) / (pa1 - ex));
                                        // wcの余角
                                        double wd = Math.PI / 2.0 - wc;
                                        // we is half the central angle of the minor arc. In the
                                        // example above, atan(10/(2·(6.25 − 2.5))) ≈ 0.927 rad, so
                                        // the sweep is about 1.855 rad (106.26°). For |b| > 1 the
                                        // major arc is taken, with sweep 2π − 2·we; b 2 with chord
                                        // 10 gives radius 6.25 and sweep ≈ 4.429 rad.
                                        double we = Math.abs(Math.atan(wa / (2.0 * (ra5 - wb))));
                                        // ba1 is the angle from the centre to the start vertex,
                                        // built from the chord's perpendicular wd and we. The pa1
                                        // ≥ ex test picks the half turn, because wc from Math.atan
                                        // covers only −π/2 to π/2, and a vertical chord gives an
                                        // infinite atan argument and ±π/2 unless the ends
                                        // coincide. Positive bulges sweep counter-clockwise (ba2 >
                                        // ba1) and negative ones clockwise (ba2 < ba1).
                                        if(bulge >= 0.0 && bulge <= 1.0) {
                                            if(pa1 >= ex) {
                                                ba1 = wd - we;
                                            } else if(pa1 < ex) {
                                                ba1 = Math.PI + wd - we;
                                            }
                                            ba2 = ba1 + 2.0 * we;
                                        } else if(bulge > 1.0) {
                                            if(pa1 >= ex) {
                                                ba1 = Math.PI + wd + we;
                                            } else if(pa1 < ex) {
                                                ba1 = wd + we;
                                            }
                                            ba2 = ba1 + (Math.PI * 2.0 - 2.0 * we);
                                        } else if(bulge < 0.0 && bulge >= -1.0) {
                                            if(pa1 >= ex) {
                                                ba1 = Math.PI + wd + we;
                                            } else if(pa1 < ex) {
                                                ba1 = wd + we;
                                            }
                                            ba2 = ba1 - 2.0 * we;
                                        } else if(bulge < -1.0) {
                                            if(pa1 >= ex) {
                                                ba1 = wd - we;
                                            } else if(pa1 < ex) {
                                                ba1 = Math.PI + wd - we;
                                            }
                                            ba2 = ba1 - (Math.PI * 2.0 - 2.0 * we);
                                        }
                                        // 半径円の中心座標
                                        double ra3 = ra5 * Math.cos(ba1);
                                        double ra4 = ra5 * Math.sin(ba1);
                                        // The centre is the start vertex minus the radius vector
                                        // at ba1, so arcX1 and arcY1 below land back on the start
                                        // vertex up to rounding.
                                        double ra1 = pa1 - ra3;
                                        double ra2 = pa2 - ra4;
                                        // wf is the sweep size, used like da to decide where the
                                        // last chord starts.
                                        double wf = Math.abs(ba2 - ba1);
                                        // 円弧開始座標
                                        double arcX1 = ra1 + ra5 * Math.cos(ba1);
                                        double arcY1 = ra2 + ra5 * Math.sin(ba1);
                                        // 円弧終了座標
                                        double arcX2 = ra1 + ra5 * Math.cos(ba2);
                                        double arcY2 = ra2 + ra5 * Math.sin(ba2);
                                        // bf==1
                                        if(bf == 1) {
                                            // 穴位置対応
                                            memo1Model.addElement(df.format(pa1));
                                            memo1Model.addElement(df.format(pa2));
                                            memo1Model.addElement(df.format(ex));
                                            memo1Model.addElement(df.format(ey));
                                            // Bulge ≥ 0 steps counter-clockwise and a negative
                                            // bulge steps clockwise. pa1 is reused as the chord
                                            // start X, so after the loop it no longer holds the
                                            // vertex.
                                            if(bulge >= 0.0) {
                                                while((ba1 + dxfsa) < ba2) {
                                                    pa1 = ra1 + ra5 * Math.cos(ba1);
                                                    double y0 = ra2 + ra5 * Math.sin(ba1);
                                                    ba1 += dxfsa;
                                                    ex = ra1 + ra5 * Math.cos(ba1);
                                                    ey = ra2 + ra5 * Math.sin(ba1);
                                                    // 円弧の範囲判定
                                                    p[0] = Math.min(p[0], Math.min(pa1, ex));
                                                    p[1] = Math.min(p[1], Math.min(y0, ey));
                                                    p[2] = Math.max(p[2], Math.max(pa1, ex));
                                                    p[3] = Math.max(p[3], Math.max(y0, ey));
                                                    // DXFファイルUCS・円弧の描写処理
                                                    g.drawLine((int)(pwidthHalf + (pa1 - mX) * rateXY), 
                                                               (int)(pheightHalf - (y0 + mY) * rateXY), 
                                                               (int)(pwidthHalf + (ex - mX) * rateXY), 
                                                               (int)(pheightHalf - (ey + mY) * rateXY));
                                                }
                                            } else {
                                                while((ba1 - dxfsa) > ba2) {
                                                    pa1 = ra1 + ra5 * Math.cos(ba1);
                                                    double y0 = ra2 + ra5 * Math.sin(ba1);
                                                    ba1 -= dxfsa;
                                                    ex = ra1 + ra5 * Math.cos(ba1);
                                                    ey = ra2 + ra5 * Math.sin(ba1);
                                                    // 円弧の範囲判定
                                                    p[0] = Math.min(p[0], Math.min(pa1, ex));
                                                    p[1] = Math.min(p[1], Math.min(y0, ey));
                                                    p[2] = Math.max(p[2], Math.max(pa1, ex));
                                                    p[3] = Math.max(p[3], Math.max(y0, ey));
                                                    // DXFファイルUCS・円弧の描写処理
                                                    g.drawLine((int)(pwidthHalf + (pa1 - mX) * rateXY), 
                                                               (int)(pheightHalf - (y0 + mY) * rateXY), 
                                                               (int)(pwidthHalf + (ex - mX) * rateXY), 
                                                               (int)(pheightHalf - (ey + mY) * rateXY));
                                                }
                                            }
                                            double y0;
                                            // As for arcs, with one step or less the final chord
                                            // starts at the start point. ex and ey end at the
                                            // computed arc end arcX2, arcY2, which then starts the
                                            // next segment.
                                            if(wf > dxfsa) {
                                                pa1 = ex;
                                                y0 = ey;
                                            } else {
                                                pa1 = arcX1;
                                                y0 = arcY1;
                                            }
                                            ex = arcX2;
                                            ey = arcY2;
                                            // 円弧の範囲判定
                                            p[0] = Math.min(p[0], Math.min(pa1, ex));
                                            p[1] = Math.min(p[1], Math.min(y0, ey));
                                            p[2] = Math.max(p[2], Math.max(pa1, ex));
                                            p[3] = Math.max(p[3], Math.max(y0, ey));
                                            // 終点まで描写
                                            g.drawLine((int)(pwidthHalf + (pa1 - mX) * rateXY), 
                                                       (int)(pheightHalf - (y0 + mY) * rateXY), 
                                                       (int)(pwidthHalf + (ex - mX) * rateXY), 
                                                       (int)(pheightHalf - (ey + mY) * rateXY));
                                        } else if(bf == 2) {
                                            // Bulge arcs use the same 13-value ARC record as plain
                                            // arcs, with the real bulge in the fourth slot so the
                                            // replay knows the stepping direction. The stored ba1
                                            // and ba2 are the unstepped angles, because the
                                            // stepping loop runs only in draw mode.
                                            memo3Model.addElement("ARC");
                                            memo3Model.addElement(BigDecimal.valueOf(ra1).toPlainString());
                                            memo3Model.addElement(BigDecimal.valueOf(ra2).toPlainString());
                                            memo3Model.addElement(BigDecimal.valueOf(ra5).toPlainString());
                                            memo3Model.addElement(BigDecimal.valueOf(bulge).toPlainString());
                                            memo3Model.addElement(BigDecimal.valueOf(ba1).toPlainString());
                                            memo3Model.addElement(BigDecimal.valueOf(ba2).toPlainString());
                                            memo3Model.addElement(BigDecimal.valueOf(wf).toPlainString());
                                            memo3Model.addElement(BigDecimal.valueOf(dxfsa).toPlainString());
                                            memo3Model.addElement(BigDecimal.valueOf(arcX1).toPlainString());
                                            memo3Model.addElement(BigDecimal.valueOf(arcY1).toPlainString());
                                            memo3Model.addElement(BigDecimal.valueOf(arcX2).toPlainString());
                                            memo3Model.addElement(BigDecimal.valueOf(arcY2).toPlainString());
                                        }
                                        started = true;
                                    }
                                    continue;
                                } catch (NumberFormatException nfe) {
                                    // A bad number in the first-segment path skips ahead to the
                                    // next line. If started was not yet set, a later code 10
                                    // restarts the first vertex.
                                    System.out.println(nfe.getMessage());
                                    continue;
                                }
                            }
                            // 以降の頂点（直線）
                            if(started && str2.equals(" 10")) {
                                try {
                                    // Later straight segments start from the running end (ex, ey).
                                    // After a bulge arc, that is the arc's computed end point
                                    // rather than the vertex read from the file.
                                    pa1 = ex;
                                    double pa2 = ey;
                                    // Again the reads take X, skip one code line, then take Y.
                                    ex = Double.parseDouble(br.readLine()) - UCSORGX;
                                    br.readLine();
                                    ey = Double.parseDouble(br.readLine()) - UCSORGY;
                                    // bf==1
                                    if(bf == 1) {
                                        // 直線の範囲判定
                                        p[0] = Math.min(p[0], Math.min(pa1, ex));
                                        p[1] = Math.min(p[1], Math.min(pa2, ey));
                                        p[2] = Math.max(p[2], Math.max(pa1, ex));
                                        p[3] = Math.max(p[3], Math.max(pa2, ey));
                                        // 穴位置対応
                                        memo1Model.addElement(df.format(pa1));
                                        memo1Model.addElement(df.format(pa2));
                                        memo1Model.addElement(df.format(ex));
                                        memo1Model.addElement(df.format(ey));
                                        // DXFファイルUCS・直線の描写処理
                                        g.drawLine((int)(pwidthHalf + (pa1 - mX) * rateXY), 
                                                   (int)(pheightHalf - (pa2 + mY) * rateXY), 
                                                   (int)(pwidthHalf + (ex - mX) * rateXY), 
                                                   (int)(pheightHalf - (ey + mY) * rateXY));
                                        continue;
                                    }
                                    if(bf == 2) {
                                        memo3Model.addElement("LINE");
                                        memo3Model.addElement(BigDecimal.valueOf(pa1).toPlainString());
                                        memo3Model.addElement(BigDecimal.valueOf(pa2).toPlainString());
                                        memo3Model.addElement(BigDecimal.valueOf(ex).toPlainString());
                                        memo3Model.addElement(BigDecimal.valueOf(ey).toPlainString());
                                    }
                                    continue;
                                } catch (NumberFormatException nfe) {
                                    System.out.println(nfe.getMessage());
                                    continue;
                                }
                            }
                            // 以降の頂点（膨らみ値付き円弧）
                            if(!started || !str2.equals(" 42")) {
                                continue;
                            }
                            // A bulge on a later vertex bends the segment from the running end to
                            // the next vertex.
                            pa1 = ex;
                            double pa2 = ey;
                            String str3 = br.readLine();
                            // 膨らみ値
                            double bulge = Double.parseDouble(str3);
                            // The skip stops at the next code 10, or for LWPOLYLINE at the entity
                            // marker, or at SEQEND, so a bulge on the last vertex does not read
                            // into the following entity.
                            for(; !str3.equals(" 10") && !(lw && str3.equals("  0")) && !str3.equals("SEQEND"); str3 = br.readLine()) {}
                            // Reaching the LWPOLYLINE entity marker or SEQEND after a trailing
                            // bulge ends the polyline. A closed polyline first draws that bulge
                            // as the arc back to the first vertex.
                            boolean lastArc = !str3.equals(" 10");
                            if(lastArc && !closed) {
                                break;
                            }
                            if(str3.equals(" 10") || lastArc) {
                                if(lastArc) { // 閉じる円弧：終点は最初の頂点
                                    ex = pb1;
                                    ey = pb2;
                                    // closed is cleared because this arc already returns to the
                                    // first vertex; otherwise the straight closing segment after
                                    // the loop would be drawn over it.
                                    closed = false;
                                } else {
                                // 終点のＸ座標
                                ex = Double.parseDouble(br.readLine()) - UCSORGX;
                                br.readLine();
                                // 終点のＹ座標
                                ey = Double.parseDouble(br.readLine()) - UCSORGY;
                                }
                                // ２点間距離
                                double wa = Math.abs(Math.sqrt((ex - pa1) * (ex - pa1) + (ey - pa2) * (ey - pa2)));
                                double wb = Math.abs(bulge * wa / 2.0);
                                // 半径
                                double ra5 = Math.abs(wa * (bulge * bulge + 1.0) / (4.0 * bulge));
                                // 水平方向からの角度
                                double wc = Math.atan((ey - pa2) / (pa1 - ex));
                                // wcの余角
                                double wd = Math.PI / 2.0 - wc;
                                double we = Math.abs(Math.atan(wa / (2.0 * (ra5 - wb))));
                                if(bulge >= 0.0 && bulge <= 1.0) {
                                    if(pa1 >= ex) {
                                        ba1 = wd - we;
                                    } else if(pa1 < ex) {
                                        ba1 = Math.PI + wd - we;
                                    }
                                    ba2 = ba1 + 2.0 * we;
                                } else if(bulge > 1.0) {
                                    if(pa1 >= ex) {
                                        ba1 = Math.PI + wd + we;
                                    } else if(pa1 < ex) {
                                        ba1 = wd + we;
                                    }
                                    ba2 = ba1 + (Math.PI * 2.0 - 2.0 * we);
                                } else if(bulge < 0.0 && bulge >= -1.0) {
                                    if(pa1 >= ex) {
                                        ba1 = Math.PI + wd + we;
                                    } else if(pa1 < ex) {
                                        ba1 = wd + we;
                                    }
                                    ba2 = ba1 - 2.0 * we;
                                } else if(bulge < -1.0) {
                                    if(pa1 >= ex) {
                                        ba1 = wd - we;
                                    } else if(pa1 < ex) {
                                        ba1 = Math.PI + wd - we;
                                    }
                                    ba2 = ba1 - (Math.PI * 2.0 - 2.0 * we);
                                }
                                // 半径円の中心座標
                                double ra3 = ra5 * Math.cos(ba1);
                                double ra4 = ra5 * Math.sin(ba1);
                                double ra1 = pa1 - ra3;
                                double ra2 = pa2 - ra4;
                                double wf = Math.abs(ba2 - ba1);
                                // 円弧開始座標
                                double arcX1 = ra1 + ra5 * Math.cos(ba1);
                                double arcY1 = ra2 + ra5 * Math.sin(ba1);
                                // 円弧終了座標
                                double arcX2 = ra1 + ra5 * Math.cos(ba2);
                                double arcY2 = ra2 + ra5 * Math.sin(ba2);
                                // bf==1
                                if(bf == 1) {
                                    // 穴位置対応
                                    memo1Model.addElement(df.format(pa1));
                                    memo1Model.addElement(df.format(pa2));
                                    memo1Model.addElement(df.format(ex));
                                    memo1Model.addElement(df.format(ey));
                                    // Same stepping as the first-vertex arc, with x0 as the chord
                                    // start X.
                                    if(bulge >= 0.0) {
                                        while((ba1 + dxfsa) < ba2) {
                                            double x0 = ra1 + ra5 * Math.cos(ba1);
                                            double y0 = ra2 + ra5 * Math.sin(ba1);
                                            ba1 += dxfsa;
                                            ex = ra1 + ra5 * Math.cos(ba1);
                                            ey = ra2 + ra5 * Math.sin(ba1);
                                            // 円弧の範囲判定
                                            p[0] = Math.min(p[0], Math.min(x0, ex));
                                            p[1] = Math.min(p[1], Math.min(y0, ey));
                                            p[2] = Math.max(p[2], Math.max(x0, ex));
                                            p[3] = Math.max(p[3], Math.max(y0, ey));
                                            // DXFファイルUCS・円弧の描写処理
                                            g.drawLine((int)(pwidthHalf + (x0 - mX) * rateXY), 
                                                       (int)(pheightHalf - (y0 + mY) * rateXY), 
                                                       (int)(pwidthHalf + (ex - mX) * rateXY), 
                                                       (int)(pheightHalf - (ey + mY) * rateXY));
                                        }
                                    } else {
                                        while((ba1 - dxfsa) > ba2) {
                                            double x0 = ra1 + ra5 * Math.cos(ba1);
                                            double y0 = ra2 + ra5 * Math.sin(ba1);
                                            ba1 -= dxfsa;
                                            ex = ra1 + ra5 * Math.cos(ba1);
                                            ey = ra2 + ra5 * Math.sin(ba1);
                                            // 円弧の範囲判定
                                            p[0] = Math.min(p[0], Math.min(x0, ex));
                                            p[1] = Math.min(p[1], Math.min(y0, ey));
                                            p[2] = Math.max(p[2], Math.max(x0, ex));
                                            p[3] = Math.max(p[3], Math.max(y0, ey));
                                            // DXFファイルUCS・円弧の描写処理
                                            g.drawLine((int)(pwidthHalf + (x0 - mX) * rateXY), 
                                                       (int)(pheightHalf - (y0 + mY) * rateXY), 
                                                       (int)(pwidthHalf + (ex - mX) * rateXY), 
                                                       (int)(pheightHalf - (ey + mY) * rateXY));
                                        }
                                    }
                                    double y0;
                                    if(wf > dxfsa) {
                                        pa1 = ex;
                                        y0 = ey;
                                    } else {
                                        pa1 = arcX1;
                                        y0 = arcY1;
                                    }
                                    ex = arcX2;
                                    ey = arcY2;
                                    // 円弧の範囲判定
                                    p[0] = Math.min(p[0], Math.min(pa1, ex));
                                    p[1] = Math.min(p[1], Math.min(y0, ey));
                                    p[2] = Math.max(p[2], Math.max(pa1, ex));
                                    p[3] = Math.max(p[3], Math.max(y0, ey));
                                    // 終点まで描写
                                    g.drawLine((int)(pwidthHalf + (pa1 - mX) * rateXY), 
                                               (int)(pheightHalf - (y0 + mY) * rateXY), 
                                               (int)(pwidthHalf + (ex - mX) * rateXY), 
                                               (int)(pheightHalf - (ey + mY) * rateXY));
                                }
                                if(bf == 2) {
                                    memo3Model.addElement("ARC");
                                    memo3Model.addElement(BigDecimal.valueOf(ra1).toPlainString());
                                    memo3Model.addElement(BigDecimal.valueOf(ra2).toPlainString());
                                    memo3Model.addElement(BigDecimal.valueOf(ra5).toPlainString());
                                    memo3Model.addElement(BigDecimal.valueOf(bulge).toPlainString());
                                    memo3Model.addElement(BigDecimal.valueOf(ba1).toPlainString());
                                    memo3Model.addElement(BigDecimal.valueOf(ba2).toPlainString());
                                    memo3Model.addElement(BigDecimal.valueOf(wf).toPlainString());
                                    memo3Model.addElement(BigDecimal.valueOf(dxfsa).toPlainString());
                                    memo3Model.addElement(BigDecimal.valueOf(arcX1).toPlainString());
                                    memo3Model.addElement(BigDecimal.valueOf(arcY1).toPlainString());
                                    memo3Model.addElement(BigDecimal.valueOf(arcX2).toPlainString());
                                    memo3Model.addElement(BigDecimal.valueOf(arcY2).toPlainString());
                                }
                                // lastArc ends the vertex loop, because the skip above already
                                // consumed the line that ends the polyline.
                                if(lastArc) {
                                    break;
                                }
                            }
                        }
                        // 連結線の描写（最後の頂点から最初の頂点へ）
                        if(closed) {
                            // A closed polyline gets a straight segment from the last end point
                            // back to the first vertex, and both ends go to memo1Model as one more
                            // pair.
                            double ra1 = ex;
                            double ra2 = ey;
                            double ra4 = pb1;
                            double ra5 = pb2;
                            // bf==1
                            if(bf == 1) {
                                memo1Model.addElement(df.format(ra1));
                                memo1Model.addElement(df.format(ra2));
                                memo1Model.addElement(df.format(ra4));
                                memo1Model.addElement(df.format(ra5));
                                g.drawLine((int)(pwidthHalf + (ra1 - mX) * rateXY), 
                                           (int)(pheightHalf - (ra2 + mY) * rateXY), 
                                           (int)(pwidthHalf + (ra4 - mX) * rateXY), 
                                           (int)(pheightHalf - (ra5 + mY) * rateXY));
                                // bf==2
                            } else if(bf == 2) {
                                // In record mode the closing segment is stored as a LINE record.
                                memo3Model.addElement("LINE");
                                memo3Model.addElement(BigDecimal.valueOf(ra1).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(ra2).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(ra4).toPlainString());
                                memo3Model.addElement(BigDecimal.valueOf(ra5).toPlainString());
                            }
                        }
                    // スプライン（フィット点を３次スプラインで補間）
                    } else if(str.equals("SPLINE")) {
                        // 基点数
                        int a = 0;
                        // 格納先の配列番号
                        int v = 0;
                        // 基点のＸＹ座標配列
                        double[] sx = new double[0];
                        double[] sy = new double[0];
                        // Only the fit points (codes 11 and 21) and their count (code 74) are
                        // read; control points under codes 10 and 20 are not used. Fit points are
                        // stored from the end: v starts at a − 1 and drops after each Y, so sx[a −
                        // 1] is the first fit point in the file and sx[0] the last. The loop ends
                        // at the next "  0".
                        try {
                            String str2;
                            while(!(str2 = br.readLine()).equals("  0")) {
                                // 基点数指定
                                if(str2.equals(" 74")) {
                                    String str3 = br.readLine();
                                    // bf==1
                                    if(bf == 1) {
                                        // Spaces are stripped from the count line before parsing,
                                        // since values can be right-aligned with padding.
                                        a = Integer.parseInt(str3.replaceAll(" ", ""));
                                        v = a - 1;
                                        sx = new double[a];
                                        sy = new double[a];
                                        continue;
                                    }
                                    // bf==2
                                    if(bf == 2) {
                                        a = Integer.parseInt(str3.replaceAll(" ", ""));
                                        // In record mode, a SPLINE record is the tag, the count,
                                        // then the fit points as x, y pairs in file order. The
                                        // replay reads them into descending indexes so they match
                                        // the draw path.
                                        if(a >= 3) {
                                            memo3Model.addElement("SPLINE");
                                            memo3Model.addElement(str3.replaceAll(" ", ""));
                                            continue;
                                        }
                                        // Two fit points are recorded as a LINE, and the
                                        // coordinates that follow fill its four fields in file
                                        // order.
                                        if(a == 2) {
                                            memo3Model.addElement("LINE");
                                        }
                                    }
                                    continue;
                                }
                                // Ｘ座標
                                if(str2.equals(" 11")) {
                                    String str3 = br.readLine();
                                    if(bf == 1) {
                                        // Because v drops only after each Y, the k-th fit point in
                                        // the file lands at index a − k, X and Y at the same
                                        // index.
                                        sx[v] = Double.parseDouble(str3) - UCSORGX;
                                        continue;
                                    }
                                    if(bf == 2) {
                                        // Record-mode coordinates are shifted by the base point
                                        // before storing, like every other record.
                                        memo3Model.addElement(BigDecimal.valueOf(Double.parseDouble(str3) - UCSORGX).toPlainString());
                                    }
                                    continue;
                                }
                                // Ｙ座標
                                if(str2.equals(" 21")) {
                                    String str3 = br.readLine();
                                    if(bf == 1) {
                                        sy[v] = Double.parseDouble(str3) - UCSORGY;
                                    } else if(bf == 2) {
                                        memo3Model.addElement(BigDecimal.valueOf(Double.parseDouble(str3) - UCSORGY).toPlainString());
                                    }
                                    v--;
                                }
                            }
                        } catch (NumberFormatException nfe) {
                            System.out.println(nfe.getMessage());
                        }
                        // bf==1
                        if(bf == 1) {
                            // Three or more fit points are interpolated piecewise by cubics in x;
                            // two fit points give a straight line below.
                            if(a >= 3) {
                                // Ｘ座標・Ｙ座標の区間差分
                                double[] dx = new double[a - 1];
                                double[] dy = new double[a - 1];
                                // For segment i, between fit points i + 1 and i, dx[i] = sx[i] −
                                // sx[i + 1]. When x decreases from i to i + 1, dy[i] is sy[i] −
                                // sy[i + 1]. Otherwise it is sy[i + 1] − sy[i], and the drawing
                                // loop for that case measures t the other way.
                                for(int i = 0; i < a - 1; i++) {
                                    if(sx[i] >= sx[i + 1]) {
                                        dx[i] = sx[i] - sx[i + 1];
                                        dy[i] = sy[i] - sy[i + 1];
                                    } else {
                                        dx[i] = sx[i] - sx[i + 1];
                                        dy[i] = -sy[i] + sy[i + 1];
                                    }
                                }
                                // 連立方程式の係数行列を作成
                                int k = 1;
                                int n = 0;
                                int l = n;
                                int m = 0;
                                int j = 0;
                                int o = 0;
                                // aq has a − 2 rows, one per unknown, and a columns. Columns 0 to
                                // a − 3 hold coefficients, column a − 2 holds the right-hand side,
                                // and column a − 1 is a tag used by the solver, starting at 0. For
                                // a = 4 the rows are [3·dx1 + 2·dx0, 2·dx2 + 3·dx1, rhs0, 0] and
                                // [dx1, 2·dx2 + 2·dx1, rhs1, 0].
                                double[][] aq = new double[a - 2][a];
                                // Row m gets m − 1 leading zeros from the n > k loop, then dx[m]
                                // when m ≥ 1, then the running diagonal terms. f switches to 2.0
                                // at column a − 3, and e is 2.0 only for the row's first diagonal
                                // term.
                                while(l < a - 2) {
                                    while(n > k) {
                                        aq[m][j] = 0.0;
                                        k++;
                                        j++;
                                    }
                                    if(o == 1) {
                                        aq[m][j] = dx[n];
                                        j++;
                                    }
                                    int w = 1;
                                    while(n < a - 2) {
                                        double e;
                                        if(w == 1) {
                                            e = 2.0;
                                        } else {
                                            e = 3.0;
                                        }
                                        double f;
                                        if(aq[0].length - 3 == j) {
                                            f = 2.0;
                                        } else {
                                            f = 3.0;
                                        }
                                        aq[m][j] = f * dx[n + 1] + e * dx[n];
                                        n++;
                                        w++;
                                        j++;
                                    }
                                    // The right-hand side equals 3·(dy[l]/dx[l] − dy[a − 2]/dx[a −
                                    // 2]), the slope of segment l measured against the last
                                    // segment. A zero dx[l] puts 1.0 there instead of dividing by
                                    // zero.
                                    if(dx[l] != 0.0) {
                                        aq[m][j] = 3.0 * (dy[l] * dx[a - 2] - dy[a - 2] * dx[l])
                                                / (dx[a - 2] * dx[l]);
                                    } else {
                                        aq[m][j] = 1.0;
                                    }
                                    k = 1;
                                    l++;
                                    n = l;
                                    m++;
                                    j = 0;
                                    o = 1;
                                }
                                // 各区間の３次式の係数
                                double[] ca = new double[a - 1];
                                double[] cb = new double[a - 1];
                                double[] cc = new double[a - 1];
                                // Four or more fit points leave two or more unknowns, solved by
                                // Gauss–Jordan elimination. Three fit points leave one unknown,
                                // handled in closed form below.
                                if(a >= 4) {
                                    // ガウス・ジョルダン法で解く
                                    int rm = a - 2;
                                    int r = 0;
                                    int col = 0;
                                    int pr = 0;
                                    int pc = 0;
                                    // The tag column drives the elimination. The first non-zero
                                    // column of an untagged row becomes the pivot, the row is
                                    // divided through from the pivot to the right-hand side and
                                    // tagged with the countdown rm. The first pivot row gets a − 2
                                    // and the last gets 1, while a row with no usable pivot gets
                                    // −rm. The pivot column is then cleared from every other row,
                                    // and the next search starts below the pivot row.
                                    while(rm >= 1) {
                                        while(col < a - 2) {
                                            if(aq[r][a - 1] != 0.0 || aq[r][col] == 0.0) {
                                                col++;
                                                continue;
                                            }
                                            pr = r;
                                            pc = col;
                                            double t = aq[r][col];
                                            aq[r][a - 1] = rm;
                                            for(; col < a - 1; col++) {
                                                aq[r][col] = aq[r][col] / t;
                                            }
                                            break;
                                        }
                                        if(aq[r][a - 1] == 0.0) {
                                            aq[r][a - 1] = -rm;
                                        }
                                        if(aq[r][a - 1] >= 1.0 && aq[pr][pc] == 1.0) {
                                            int row = 0;
                                            int c2 = 0;
                                            while(row < a - 2) {
                                                if(row != pr && aq[row][pc] != 0.0) {
                                                    double t = aq[row][pc];
                                                    for(; c2 < a - 1; c2++) {
                                                        aq[row][c2] = aq[row][c2] - aq[pr][c2] * t;
                                                    }
                                                }
                                                row++;
                                                c2 = 0;
                                            }
                                        }
                                        rm--;
                                        r = pr + 1;
                                        col = 0;
                                    }
                                    // Back-substitution reads rows from the last one upward. A row
                                    // whose tag equals order gives tx, the value at knot seg, and
                                    // segment seg's cubic y = ca·t³ + cb·t² + cc·t + sy[seg + 1]
                                    // uses cb = near value ty, ca = (tx − ty)/(3·dx) and cc =
                                    // slope − (tx + 2·ty)·dx/3. ty starts at 0, so the value at
                                    // knot a − 1 is 0.
                                    int seg = a - 2;
                                    int order = 1;
                                    double tx = 0.0;
                                    double ty = 0.0;
                                    for(int row = a - 3; row >= 0; row--) {
                                        if(aq[row][a - 1] == order) {
                                            tx = aq[row][a - 2];
                                            ca[seg] = (tx - ty) / (3.0 * dx[seg]);
                                            cc[seg] = dy[seg] / dx[seg] - (tx + 2.0 * ty) * dx[seg] / 3.0;
                                            cb[seg] = ty;
                                        }
                                        ty = tx;
                                        seg--;
                                        order++;
                                    }
                                    // Knot 0 closes the chain with value 0, which completes
                                    // segment 0, so both end knots carry 0.
                                    double tz = 0.0;
                                    ca[seg] = (tz - ty) / (3.0 * dx[seg]);
                                    cb[seg] = ty;
                                    cc[seg] = dy[seg] / dx[seg] - (tz + 2.0 * ty) * dx[seg] / 3.0;
                                // ２区間の場合
                                } else {
                                    // With three fit points the only unknown is cb[0] at the
                                    // middle knot, given directly. cb[1], at knot 2 where drawing
                                    // starts, is 0.
                                    cb[1] = 0.0;
                                    cb[0] = 3.0 * (dx[1] * dy[0] - dx[0] * dy[1])
                                            / (dx[1] * dx[0] * (2.0 * dx[1] + 2.0 * dx[0]));
                                    ca[1] = cb[0] / (3.0 * dx[1]);
                                    ca[0] = cb[0] / (3.0 * dx[0]) * -1.0;
                                    cc[1] = dy[1] / dx[1] - ca[1] * dx[1] * dx[1];
                                    cc[0] = dy[1] / dx[1] + 2.0 * cb[0] * dx[1] / 3.0;
                                }
                                // 穴位置対応
                                memo1Model.addElement(df.format(sx[0]));
                                // A spline's snap candidates are its two end fit points: the last
                                // in the file, then the first.
                                memo1Model.addElement(df.format(sy[0]));
                                memo1Model.addElement(df.format(sx[a - 1]));
                                memo1Model.addElement(df.format(sy[a - 1]));
                                // 0.2刻みで各区間を描写
                                int ci = a - 2;
                                // Segments are drawn from i = a − 2 down to 0, each from fit point
                                // i + 1 toward i, stepping x by 0.2 drawing units whatever the
                                // zoom; ci always equals i. From x 0 to x 1 about four steps are
                                // drawn before the final chord.
                                for(int i = a - 2; i >= 0; i--) {
                                    double hx = sx[i + 1];
                                    double hy = sy[i + 1];
                                    // Rightward segments use t = h − sx[i + 1]. Leftward ones use
                                    // t = sx[i + 1] − h with the t² term negated, which pairs with
                                    // the dy sign rule above.
                                    if(sx[i + 1] <= sx[i]) {
                                        while(hx + 0.2 < sx[i]) {
                                            double h = hx + 0.2;
                                            double t = h - sx[i + 1];
                                            double py = ca[ci] * t * t * t + cb[ci] * t * t + cc[ci] * t
                                                    + sy[i + 1];
                                            p[0] = Math.min(p[0], Math.min(hx, h));
                                            p[1] = Math.min(p[1], Math.min(hy, py));
                                            p[2] = Math.max(p[2], Math.max(hx, h));
                                            p[3] = Math.max(p[3], Math.max(hy, py));
                                            // DXFファイルUCS・ＳＰＬＩＮＥの描写処理
                                            g.drawLine((int)(pwidthHalf + (hx - mX) * rateXY), 
                                                       (int)(pheightHalf - (hy + mY) * rateXY), 
                                                       (int)(pwidthHalf + (h - mX) * rateXY), 
                                                       (int)(pheightHalf - (py + mY) * rateXY));
                                            hx = h;
                                            hy = py;
                                        }
                                    } else {
                                        while(hx - 0.2 > sx[i]) {
                                            double h = hx - 0.2;
                                            double t = sx[i + 1] - h;
                                            double py = ca[ci] * t * t * t - cb[ci] * t * t + cc[ci] * t
                                                    + sy[i + 1];
                                            p[0] = Math.min(p[0], Math.min(hx, h));
                                            p[1] = Math.min(p[1], Math.min(hy, py));
                                            p[2] = Math.max(p[2], Math.max(hx, h));
                                            p[3] = Math.max(p[3], Math.max(hy, py));
                                            // DXFファイルUCS・ＳＰＬＩＮＥの描写処理
                                            g.drawLine((int)(pwidthHalf + (hx - mX) * rateXY), 
                                                       (int)(pheightHalf - (hy + mY) * rateXY), 
                                                       (int)(pwidthHalf + (h - mX) * rateXY), 
                                                       (int)(pheightHalf - (py + mY) * rateXY));
                                            hx = h;
                                            hy = py;
                                        }
                                    }
                                    // Every segment ends with a chord to the exact fit point, so
                                    // the curve meets every fit point whatever the remainder of
                                    // the 0.2 steps.
                                    double h = sx[i];
                                    double py = sy[i];
                                    p[0] = Math.min(p[0], Math.min(hx, h));
                                    p[1] = Math.min(p[1], Math.min(hy, py));
                                    p[2] = Math.max(p[2], Math.max(hx, h));
                                    p[3] = Math.max(p[3], Math.max(hy, py));
                                    // 区間の終点まで描写
                                    g.drawLine((int)(pwidthHalf + (hx - mX) * rateXY), 
                                               (int)(pheightHalf - (hy + mY) * rateXY), 
                                               (int)(pwidthHalf + (h - mX) * rateXY), 
                                               (int)(pheightHalf - (py + mY) * rateXY));
                                    ci--;
                                }
                                // continue moves the section loop on to its next line and skips
                                // the two-point case below.
                                continue;
                            }
                            // 基点数が２の場合
                            if(a == 2) {
                                // Two fit points: sx[1] is the first in the file and sx[0] the
                                // second, drawn as a single line and added as one snap pair each.
                                if(bf == 1) {
                                    p[0] = Math.min(p[0], Math.min(sx[1], sx[0]));
                                    p[1] = Math.min(p[1], Math.min(sy[1], sy[0]));
                                    p[2] = Math.max(p[2], Math.max(sx[1], sx[0]));
                                    p[3] = Math.max(p[3], Math.max(sy[1], sy[0]));
                                    // 穴位置対応
                                    memo1Model.addElement(df.format(sx[1]));
                                    memo1Model.addElement(df.format(sy[1]));
                                    memo1Model.addElement(df.format(sx[0]));
                                    memo1Model.addElement(df.format(sy[0]));
                                    // DXFファイルUCS・２基点のみのＳＰＬＩＮＥの描写処理
                                    g.drawLine((int)(pwidthHalf + (sx[0] - mX) * rateXY), 
                                               (int)(pheightHalf - (sy[0] + mY) * rateXY), 
                                               (int)(pwidthHalf + (sx[1] - mX) * rateXY), 
                                               (int)(pheightHalf - (sy[1] + mY) * rateXY));
                                    continue;
                                }
                                if(bf == 2) {
                                    memo3Model.addElement(BigDecimal.valueOf(sx[1]).toPlainString());
                                    memo3Model.addElement(BigDecimal.valueOf(sy[1]).toPlainString());
                                    memo3Model.addElement(BigDecimal.valueOf(sx[0]).toPlainString());
                                    memo3Model.addElement(BigDecimal.valueOf(sy[0]).toPlainString());
                                }
                            }
                        }
                    } else if(bf == 2 && str.equals("AcDbBlockBegin")) {
                        // In record mode a block definition begins by storing its name: the next
                        // line is skipped and the one after it is added to memo3Model. Records
                        // that follow belong to that name until ENDBLK.
                        br.readLine();
                        memo3Model.addElement(br.readLine());
                    } else if(bf == 2 && str.equals("ENDBLK")) {
                        // ENDBLK closes the block's records, and the replay stops when it reaches
                        // it.
                        memo3Model.addElement(str);
                    // ブロック参照の描写
                    } else if(bf == 1 && str.equals("AcDbBlockReference")) { 
                        // In draw mode a block reference skips one line, takes the next as the
                        // block name, then reads its insertion point from codes 10 and 20 until
                        // the next "  0".
                        br.readLine();
                        // ブロック名
                        String blockName = br.readLine();
                        // 挿入点取得状態（1：Ｘ取得済み／2：ＸＹ取得済み）
                        int sc = 0;
                        // sc makes sure code 20 is taken only after code 10. Without both, the
                        // reference draws nothing.
                        double bx = 0.0;
                        double by = 0.0;
                        String str2;
                        while(!(str2 = br.readLine()).equals("  0")) {
                            // Ｘ座標
                            if(str2.equals(" 10")) {
                                // The insertion point is not shifted by the base point, because
                                // block records were already shifted in the BLOCKS pass, so adding
                                // (bx, by) places them. Scale and rotation codes are not read, so
                                // entries are drawn at their recorded size and angle.
                                bx = Double.parseDouble(br.readLine());
                                sc = 1;
                                continue;
                            }
                            // Ｙ座標
                            if(str2.equals(" 20") && sc == 1) {
                                by = Double.parseDouble(br.readLine());
                                sc = 2;
                            }
                        }
                        memo3Model.getSize();
                        int count = 0;
                        boolean bc = false;
                        if(sc == 2) {
                            // ブロック定義の検索
                            for(; count < memo3Model.getSize(); count++) {
                                // The first entry equal to the name is taken as the definition. If
                                // none matches, bc stays false and nothing is drawn.
                                if(memo3Model.get(count).equals(blockName)) {
                                    bc = true;
                                    break;
                                }
                            }
                            if(bc == true) {
                                // count steps past the name. The for loop then reads one tag per
                                // pass, each branch advances count over its own fields, and the
                                // loop update moves on to the next tag until ENDBLK. An entry that
                                // is not a known tag is passed over on its own.
                                count++;
                                for(; !memo3Model.get(count).equals("ENDBLK") && count < memo3Model.getSize(); count++) {
                                    if(memo3Model.get(count).equals("POINT")) {
                                        count++;
                                        // Replayed points are handled like direct ones: extents,
                                        // both snap lists and a 2 px dot.
                                        double pb1 = Double.parseDouble(memo3Model.get(count)) + bx;
                                        count++;
                                        double pb2 = Double.parseDouble(memo3Model.get(count)) + by;
                                        p[0] = Math.min(p[0], pb1);
                                        p[1] = Math.min(p[1], pb2);
                                        p[2] = Math.max(p[2], pb1);
                                        p[3] = Math.max(p[3], pb2);
                                        // 穴位置対応
                                        memo1Model.addElement(df.format(pb1));
                                        memo1Model.addElement(df.format(pb2));
                                        memo2Model.addElement(df.format(pb1));
                                        memo2Model.addElement(df.format(pb2));
                                        // DXFファイルUCS・点の描写処理
                                        g.drawOval((int)(pwidthHalf + (pb1 - mX) * rateXY - 1), 
                                                   (int)(pheightHalf - (pb2 + mY) * rateXY - 1),
                                                   2, 2);
                                    } else if(memo3Model.get(count).equals("LINE")) {
                                        count++;
                                        // LINE records are read back as x1, y1, x2, y2, each moved
                                        // by the insertion point.
                                        double ra1 = Double.parseDouble(memo3Model.get(count)) + bx;
                                        count++;
                                        double ra2 = Double.parseDouble(memo3Model.get(count)) + by;
                                        count++;
                                        double ra4 = Double.parseDouble(memo3Model.get(count)) + bx;
                                        count++;
                                        double ra5 = Double.parseDouble(memo3Model.get(count)) + by;
                                        p[0] = Math.min(p[0], Math.min(ra1, ra4));
                                        p[1] = Math.min(p[1], Math.min(ra2, ra5));
                                        p[2] = Math.max(p[2], Math.max(ra1, ra4));
                                        p[3] = Math.max(p[3], Math.max(ra2, ra5));
                                        // 穴位置対応
                                        memo1Model.addElement(df.format(ra1));
                                        memo1Model.addElement(df.format(ra2));
                                        memo1Model.addElement(df.format(ra4));
                                        memo1Model.addElement(df.format(ra5));
                                        // DXFファイルUCS・直線の描写処理
                                        g.drawLine((int)(pwidthHalf +(ra1 - mX) * rateXY), 
                                                   (int)(pheightHalf -(ra2 + mY) * rateXY), 
                                                   (int)(pwidthHalf +(ra4 - mX) * rateXY), 
                                                   (int)(pheightHalf -(ra5 + mY) * rateXY));
                                    } else {
                                        if(memo3Model.get(count).equals("CIRCLE")) {
                                            count++;
                                            // CIRCLE replay moves the centre and keeps the radius.
                                            // The snap and hole lists get the same entries as a
                                            // direct circle.
                                            double cx = Double.parseDouble(memo3Model.get(count)) + bx;
                                            count++;
                                            double cy = Double.parseDouble(memo3Model.get(count)) + by;
                                            count++;
                                            double r = Double.parseDouble(memo3Model.get(count));
                                            p[0] = Math.min(p[0], cx - r);
                                            p[1] = Math.min(p[1], cy - r);
                                            p[2] = Math.max(p[2], cx + r);
                                            p[3] = Math.max(p[3], cy + r);
                                            // 穴位置対応
                                            memo1Model.addElement(df.format(cx + r));
                                            memo1Model.addElement(df.format(cy));
                                            memo1Model.addElement(df.format(cx));
                                            memo1Model.addElement(df.format(cy));
                                            memo2Model.addElement(df.format(cx));
                                            memo2Model.addElement(df.format(cy));
                                            // DXFファイルUCS・円の描写処理(角度指定)
                                            double ra4 = 0.0;
                                            double ra5 = 0.0;
                                            double v = 0.0;
                                            // This loop stops one step short of 2π and closes to
                                            // the angle-0 point (cx + r, cy), matching the direct
                                            // circle's closing chord. Extents use centre ± r.
                                            while(v < Math.PI * 2.0 - dxfsa) {
                                                double ra1 = cx + r * Math.cos(v);
                                                double ra2 = cy + r * Math.sin(v);
                                                v = v + dxfsa;
                                                ra4 = cx + r * Math.cos(v);
                                                ra5 = cy + r * Math.sin(v);
                                                g.drawLine((int)(pwidthHalf + (ra1 - mX) * rateXY), 
                                                           (int)(pheightHalf - (ra2 + mY) * rateXY), 
                                                           (int)(pwidthHalf + (ra4 - mX) * rateXY), 
                                                           (int)(pheightHalf - (ra5 + mY) * rateXY));
                                            }
                                            double ra1 = ra4;
                                            double ra2 = ra5;
                                            // 始点まで閉じる
                                            g.drawLine((int)(pwidthHalf + (ra1 - mX) * rateXY), 
                                                       (int)(pheightHalf - (ra2 + mY) * rateXY), 
                                                       (int)(pwidthHalf + (cx + r - mX) * rateXY), 
                                                       (int)(pheightHalf - (cy + mY) * rateXY));
                                            // continue goes to the loop update, which moves count
                                            // to the next tag.
                                            continue;
                                        }
                                        if(memo3Model.get(count).equals("ARC")) {
                                            try {
                                                count++;
                                                // ARC replay reads the 13-value record: centre
                                                // (moved), radius, bulge, start, end, sweep, step,
                                                // start point and end point (both moved). The stored
                                                // step is the dxfsa in force during the BLOCKS pass
                                                // of the same paint.
                                                double cx = Double.parseDouble(memo3Model.get(count)) + bx;
                                                count++;
                                                double cy = Double.parseDouble(memo3Model.get(count)) + by;
                                                count++;
                                                double r = Double.parseDouble(memo3Model.get(count));
                                                count++;
                                                double bulge = Double.parseDouble(memo3Model.get(count));
                                                count++;
                                                double baf = Double.parseDouble(memo3Model.get(count));
                                                count++;
                                                double bef = Double.parseDouble(memo3Model.get(count));
                                                count++;
                                                double wf = Double.parseDouble(memo3Model.get(count));
                                                count++;
                                                double step = Double.parseDouble(memo3Model.get(count));
                                                count++;
                                                double sx1 = Double.parseDouble(memo3Model.get(count)) + bx;
                                                count++;
                                                double sy1 = Double.parseDouble(memo3Model.get(count)) + by;
                                                count++;
                                                double ex1 = Double.parseDouble(memo3Model.get(count)) + bx;
                                                count++;
                                                double ey1 = Double.parseDouble(memo3Model.get(count)) + by;
                                                // 穴位置対応
                                                memo1Model.addElement(df.format(sx1));
                                                memo1Model.addElement(df.format(sy1));
                                                memo1Model.addElement(df.format(ex1));
                                                memo1Model.addElement(df.format(ey1));
                                                // DXFファイルUCS・円弧の描写処理
                                                double ra4 = 0.0;
                                                double ra5 = 0.0;
                                                // The stored bulge decides direction. Plain arcs
                                                // were stored with 0.0 and step forward, while arcs
                                                // with a negative bulge step backward from start to
                                                // end.
                                                if(bulge >= 0.0) {
                                                    while(baf + step < bef) {
                                                        double ra1 = cx + r * Math.cos(baf);
                                                        double ra2 = cy + r * Math.sin(baf);
                                                        baf += step;
                                                        ra4 = cx + r * Math.cos(baf);
                                                        ra5 = cy + r * Math.sin(baf);
                                                        p[0] = Math.min(p[0], Math.min(ra1, ra4));
                                                        p[1] = Math.min(p[1], Math.min(ra2, ra5));
                                                        p[2] = Math.max(p[2], Math.max(ra1, ra4));
                                                        p[3] = Math.max(p[3], Math.max(ra2, ra5));
                                                        g.drawLine((int)(pwidthHalf + (ra1 - mX) * rateXY), 
                                                                   (int)(pheightHalf - (ra2 + mY) * rateXY), 
                                                                   (int)(pwidthHalf + (ra4 - mX) * rateXY), 
                                                                   (int)(pheightHalf - (ra5 + mY) * rateXY));
                                                    }
                                                } else {
                                                    while(baf - step > bef) {
                                                        double ra1 = cx + r * Math.cos(baf);
                                                        double ra2 = cy + r * Math.sin(baf);
                                                        baf -= step;
                                                        ra4 = cx + r * Math.cos(baf);
                                                        ra5 = cy + r * Math.sin(baf);
                                                        p[0] = Math.min(p[0], Math.min(ra1, ra4));
                                                        p[1] = Math.min(p[1], Math.min(ra2, ra5));
                                                        p[2] = Math.max(p[2], Math.max(ra1, ra4));
                                                        p[3] = Math.max(p[3], Math.max(ra2, ra5));
                                                        g.drawLine((int)(pwidthHalf + (ra1 - mX) * rateXY), 
                                                                   (int)(pheightHalf - (ra2 + mY) * rateXY), 
                                                                   (int)(pwidthHalf + (ra4 - mX) * rateXY), 
                                                                   (int)(pheightHalf - (ra5 + mY) * rateXY));
                                                    }
                                                }
                                                double ra1;
                                                double ra2;
                                                // Same last-chord rule as the direct arc, using the
                                                // stored sweep and step.
                                                if(wf > step) {
                                                    ra1 = ra4;
                                                    ra2 = ra5;
                                                } else {
                                                    ra1 = sx1;
                                                    ra2 = sy1;
                                                }
                                                p[0] = Math.min(p[0], Math.min(ra1, ex1));
                                                p[1] = Math.min(p[1], Math.min(ra2, ey1));
                                                p[2] = Math.max(p[2], Math.max(ra1, ex1));
                                                p[3] = Math.max(p[3], Math.max(ra2, ey1));
                                                // 終点まで描写
                                                g.drawLine((int)(pwidthHalf + (ra1 - mX) * rateXY), 
                                                           (int)(pheightHalf - (ra2 + mY) * rateXY), 
                                                           (int)(pwidthHalf + (ex1 - mX) * rateXY), 
                                                           (int)(pheightHalf - (ey1 + mY) * rateXY));
                                            } catch (ArithmeticException ae) {
                                                System.out.println(ae.getMessage());
                                            }
                                        } else if(memo3Model.get(count).equals("ELLIPSE")) {
                                            try {
                                                count++;
                                                // ELLIPSE replay reads the 14-value record and
                                                // rebuilds each chord end with the same polar
                                                // rotation by faz as the direct ellipse, around the
                                                // moved centre.
                                                double cx = Double.parseDouble(memo3Model.get(count)) + bx;
                                                count++;
                                                double cy = Double.parseDouble(memo3Model.get(count)) + by;
                                                count++;
                                                double radius1 = Double.parseDouble(memo3Model.get(count));
                                                count++;
                                                double radius2 = Double.parseDouble(memo3Model.get(count));
                                                count++;
                                                double baf = Double.parseDouble(memo3Model.get(count));
                                                count++;
                                                double bef = Double.parseDouble(memo3Model.get(count));
                                                count++;
                                                double da = Double.parseDouble(memo3Model.get(count));
                                                count++;
                                                double step = Double.parseDouble(memo3Model.get(count));
                                                count++;
                                                double faz = Double.parseDouble(memo3Model.get(count));
                                                count++;
                                                double sx1 = Double.parseDouble(memo3Model.get(count)) + bx;
                                                count++;
                                                double sy1 = Double.parseDouble(memo3Model.get(count)) + by;
                                                count++;
                                                double ex1 = Double.parseDouble(memo3Model.get(count)) + bx;
                                                count++;
                                                double ey1 = Double.parseDouble(memo3Model.get(count)) + by;
                                                // 穴位置対応
                                                memo1Model.addElement(df.format(sx1));
                                                memo1Model.addElement(df.format(sy1));
                                                memo1Model.addElement(df.format(ex1));
                                                memo1Model.addElement(df.format(ey1));
                                                double ra4 = sx1;
                                                double ra5 = sy1;
                                                // Chords step from the stored start parameter by the
                                                // stored step until they are within one step of the
                                                // end.
                                                while(baf + step < bef) {
                                                    // 始点
                                                    double lx1 = radius1 * Math.cos(baf);
                                                    double ly1 = radius2 * Math.sin(baf);
                                                    double fa;
                                                    if(lx1 > 0 && ly1 >= 0) {
                                                        fa = Math.atan(ly1 / lx1);
                                                    } else if(lx1 == 0 && ly1 > 0) {
                                                        fa = Math.PI / 2.0;
                                                    } else if(lx1 < 0 && ly1 > 0) {
                                                        fa = Math.atan(ly1 / lx1) + Math.PI;
                                                    } else if(lx1 < 0 && ly1 == 0) {
                                                        fa = Math.PI;
                                                    } else if(lx1 < 0 && ly1 < 0) {
                                                        fa = Math.atan(ly1 / lx1) + Math.PI;
                                                    } else if(lx1 == 0 && ly1 < 0) {
                                                        fa = Math.PI * 3.0 / 2.0;
                                                    } else if(lx1 > 0 && ly1 < 0) {
                                                        fa = Math.atan(ly1 / lx1) + Math.PI * 2.0;
                                                    } else {
                                                        fa = 0.0;
                                                    }
                                                    double s1 = Math.sqrt(lx1 * lx1 + ly1 * ly1);
                                                    double ra1 = cx + s1 * Math.cos(faz + fa);
                                                    double ra2 = cy + s1 * Math.sin(faz + fa);
                                                    baf += step;
                                                    // 終点
                                                    double lx2 = radius1 * Math.cos(baf);
                                                    double ly2 = radius2 * Math.sin(baf);
                                                    if(lx2 > 0 && ly2 >= 0) {
                                                        fa = Math.atan(ly2 / lx2);
                                                    } else if(lx2 == 0 && ly2 > 0) {
                                                        fa = Math.PI / 2.0;
                                                    } else if(lx2 < 0 && ly2 > 0) {
                                                        fa = Math.PI + Math.atan(ly2 / lx2);
                                                    } else if(lx2 < 0 && ly2 == 0) {
                                                        fa = Math.PI;
                                                    } else if(lx2 < 0 && ly2 < 0) {
                                                        fa = Math.PI + Math.atan(ly2 / lx2);
                                                    } else if(lx2 == 0 && ly2 < 0) {
                                                        fa = Math.PI * 3.0 / 2.0;
                                                    } else if(lx2 > 0 && ly2 < 0) {
                                                        fa = Math.atan(ly2 / lx2) + Math.PI * 2.0;
                                                    }
                                                    double s2 = Math.sqrt(lx2 * lx2 + ly2 * ly2);
                                                    ra4 = cx + s2 * Math.cos(faz + fa);
                                                    ra5 = cy + s2 * Math.sin(faz + fa);
                                                    p[0] = Math.min(p[0], Math.min(ra1, ra4));
                                                    p[1] = Math.min(p[1], Math.min(ra2, ra5));
                                                    p[2] = Math.max(p[2], Math.max(ra1, ra4));
                                                    p[3] = Math.max(p[3], Math.max(ra2, ra5));
                                                    // DXFファイルUCS・楕円の描写処理
                                                    g.drawLine((int)(pwidthHalf + (ra1 - mX) * rateXY), 
                                                               (int)(pheightHalf - (ra2 + mY) * rateXY), 
                                                               (int)(pwidthHalf + (ra4 - mX) * rateXY), 
                                                               (int)(pheightHalf - (ra5 + mY) * rateXY));
                                                }
                                                double ra1;
                                                double ra2;
                                                // Here the stored sweep is compared with the current
                                                // dxfsa to choose where the final chord starts.
                                                if(da > dxfsa) {
                                                    ra1 = ra4;
                                                    ra2 = ra5;
                                                } else {
                                                    ra1 = sx1;
                                                    ra2 = sy1;
                                                }
                                                p[0] = Math.min(p[0], Math.min(ra1, ex1));
                                                p[1] = Math.min(p[1], Math.min(ra2, ey1));
                                                p[2] = Math.max(p[2], Math.max(ra1, ex1));
                                                p[3] = Math.max(p[3], Math.max(ra2, ey1));
                                                // 終点まで描写
                                                g.drawLine((int)(pwidthHalf + (ra1 - mX) * rateXY), 
                                                           (int)(pheightHalf - (ra2 + mY) * rateXY), 
                                                           (int)(pwidthHalf + (ex1 - mX) * rateXY), 
                                                           (int)(pheightHalf - (ey1 + mY) * rateXY));
                                            } catch (ArithmeticException ae) {
                                                System.out.println(ae.getMessage());
                                            }
                                        } else if(memo3Model.get(count).equals("SPLINE")) {
                                            try {
                                                count++;
                                                // 基点数
                                                int a = Integer.parseInt(memo3Model.get(count));
                                                double[] sx = new double[a];
                                                double[] sy = new double[a];
                                                double[] dx = new double[a - 1];
                                                double[] dy = new double[a - 1];
                                                for(int v = a - 1; v >= 0; v--) {
                                                    count++;
                                                    sx[v] = Double.parseDouble(memo3Model.get(count)) + bx;
                                                    count++;
                                                    sy[v] = Double.parseDouble(memo3Model.get(count)) + by;
                                                }
                                                // Ｘ座標・Ｙ座標の区間差分
                                                for(int i = 0; i < a - 1; i++) {
                                                    if(sx[i] >= sx[i + 1]) {
                                                        dx[i] = sx[i] - sx[i + 1];
                                                        dy[i] = sy[i] - sy[i + 1];
                                                    } else {
                                                        dx[i] = sx[i] - sx[i + 1];
                                                        dy[i] = -sy[i] + sy[i + 1];
                                                    }
                                                }
                                                // 連立方程式の係数行列を作成
                                                int k = 1;
                                                int n = 0;
                                                int l = n;
                                                int m = 0;
                                                int j = 0;
                                                int o = 0;
                                                double[][] aq = new double[a - 2][a];
                                                // The matrix build, the solve and the drawing below
                                                // repeat the direct SPLINE path's steps on the moved
                                                // fit points.
                                                while(l < a - 2) {
                                                    while(n > k) {
                                                        aq[m][j] = 0.0;
                                                        k++;
                                                        j++;
                                                    }
                                                    if(o == 1) {
                                                        aq[m][j] = dx[n];
                                                        j++;
                                                    }
                                                    int w = 1;
                                                    while(n < a - 2) {
                                                        double e;
                                                        if(w == 1) {
                                                            e = 2.0;
                                                        } else {
                                                            e = 3.0;
                                                        }
                                                        double f;
                                                        if(aq[0].length - 3 == j) {
                                                            f = 2.0;
                                                        } else {
                                                            f = 3.0;
                                                        }
                                                        aq[m][j] = f * dx[n + 1] + e * dx[n];
                                                        n++;
                                                        w++;
                                                        j++;
                                                    }
                                                    if(dx[l] != 0.0) {
                                                        aq[m][j] = 3.0 * (dy[l] * dx[a - 2]
                                                                - dy[a - 2] * dx[l])
                                                                / (dx[a - 2] * dx[l]);
                                                    } else {
                                                        aq[m][j] = 1.0;
                                                    }
                                                    k = 1;
                                                    l++;
                                                    n = l;
                                                    m++;
                                                    j = 0;
                                                    o = 1;
                                                }
                                                // 各区間の３次式の係数
                                                double[] ca = new double[a - 1];
                                                double[] cb = new double[a - 1];
                                                double[] cc = new double[a - 1];
                                                if(a >= 4) {
                                                    // ガウス・ジョルダン法で解く
                                                    int rm = a - 2;
                                                    int r = 0;
                                                    int col = 0;
                                                    int pr = 0;
                                                    int pc = 0;
                                                    while(rm >= 1) {
                                                        while(col < a - 2) {
                                                            if(aq[r][a - 1] != 0.0 || aq[r][col] == 0.0) {
                                                                col++;
                                                                continue;
                                                            }
                                                            pr = r;
                                                            pc = col;
                                                            double t = aq[r][col];
                                                            aq[r][a - 1] = rm;
                                                            for(; col < a - 1; col++) {
                                                                aq[r][col] = aq[r][col] / t;
                                                            }
                                                            break;
                                                        }
                                                        if(aq[r][a - 1] == 0.0) {
                                                            aq[r][a - 1] = -rm;
                                                        }
                                                        if(aq[r][a - 1] >= 1.0 && aq[pr][pc] == 1.0) {
                                                            int row = 0;
                                                            int c2 = 0;
                                                            while(row < a - 2) {
                                                                if(row != pr && aq[row][pc] != 0.0) {
                                                                    double t = aq[row][pc];
                                                                    for(; c2 < a - 1; c2++) {
                                                                        aq[row][c2] = aq[row][c2]
                                                                                - aq[pr][c2] * t;
                                                                    }
                                                                }
                                                                row++;
                                                                c2 = 0;
                                                            }
                                                        }
                                                        rm--;
                                                        r = pr + 1;
                                                        col = 0;
                                                    }
                                                    int seg = a - 2;
                                                    int order = 1;
                                                    double tx = 0.0;
                                                    double ty = 0.0;
                                                    for(int row = a - 3; row >= 0; row--) {
                                                        if(aq[row][a - 1] == order) {
                                                            tx = aq[row][a - 2];
                                                            ca[seg] = (tx - ty) / (3.0 * dx[seg]);
                                                            cc[seg] = dy[seg] / dx[seg]
                                                                    - (tx + 2.0 * ty) * dx[seg] / 3.0;
                                                            cb[seg] = ty;
                                                        }
                                                        ty = tx;
                                                        seg--;
                                                        order++;
                                                    }
                                                    double tz = 0.0;
                                                    ca[seg] = (tz - ty) / (3.0 * dx[seg]);
                                                    cb[seg] = ty;
                                                    cc[seg] = dy[seg] / dx[seg] - (tz + 2.0 * ty) * dx[seg] / 3.0;
                                                // ２区間の場合
                                                } else {
                                                    cb[1] = 0.0;
                                                    cb[0] = 3.0 * (dx[1] * dy[0] - dx[0] * dy[1])
                                                            / (dx[1] * dx[0] * (2.0 * dx[1] + 2.0 * dx[0]));
                                                    ca[1] = cb[0] / (3.0 * dx[1]);
                                                    ca[0] = cb[0] / (3.0 * dx[0]) * -1.0;
                                                    cc[1] = dy[1] / dx[1] - ca[1] * dx[1] * dx[1];
                                                    cc[0] = dy[1] / dx[1] + 2.0 * cb[0] * dx[1] / 3.0;
                                                }
                                                // 穴位置対応
                                                memo1Model.addElement(df.format(sx[0]));
                                                memo1Model.addElement(df.format(sy[0]));
                                                memo1Model.addElement(df.format(sx[a - 1]));
                                                memo1Model.addElement(df.format(sy[a - 1]));
                                                // 0.2刻みで各区間を描写
                                                int ci = a - 2;
                                                // As in the direct path, each segment is drawn in x
                                                // steps of 0.2 from fit point i + 1 toward i, ending
                                                // with a chord to the exact fit point.
                                                for(int i = a - 2; i >= 0; i--) {
                                                    double hx = sx[i + 1];
                                                    double hy = sy[i + 1];
                                                    if(sx[i + 1] <= sx[i]) {
                                                        while(hx + 0.2 < sx[i]) {
                                                            double h = hx + 0.2;
                                                            double t = h - sx[i + 1];
                                                            double py = ca[ci] * t * t * t
                                                                    + cb[ci] * t * t + cc[ci] * t
                                                                    + sy[i + 1];
                                                            p[0] = Math.min(p[0], Math.min(hx, h));
                                                            p[1] = Math.min(p[1], Math.min(hy, py));
                                                            p[2] = Math.max(p[2], Math.max(hx, h));
                                                            p[3] = Math.max(p[3], Math.max(hy, py));
                                                            // DXFファイルUCS・ＳＰＬＩＮＥの描写処理
                                                            g.drawLine((int)(pwidthHalf + (hx - mX) * rateXY), 
                                                                       (int)(pheightHalf - (hy + mY) * rateXY), 
                                                                       (int)(pwidthHalf + (h - mX) * rateXY), 
                                                                       (int)(pheightHalf - (py + mY) * rateXY));
                                                            hx = h;
                                                            hy = py;
                                                        }
                                                    } else {
                                                        while(hx - 0.2 > sx[i]) {
                                                            double h = hx - 0.2;
                                                            double t = sx[i + 1] - h;
                                                            double py = ca[ci] * t * t * t
                                                                    - cb[ci] * t * t + cc[ci] * t
                                                                    + sy[i + 1];
                                                            p[0] = Math.min(p[0], Math.min(hx, h));
                                                            p[1] = Math.min(p[1], Math.min(hy, py));
                                                            p[2] = Math.max(p[2], Math.max(hx, h));
                                                            p[3] = Math.max(p[3], Math.max(hy, py));
                                                            // DXFファイルUCS・ＳＰＬＩＮＥの描写処理
                                                            g.drawLine((int)(pwidthHalf + (hx - mX) * rateXY), 
                                                                       (int)(pheightHalf - (hy + mY) * rateXY), 
                                                                       (int)(pwidthHalf + (h - mX) * rateXY), 
                                                                       (int)(pheightHalf - (py + mY) * rateXY));
                                                            hx = h;
                                                            hy = py;
                                                        }
                                                    }
                                                    double h = sx[i];
                                                    double py = sy[i];
                                                    p[0] = Math.min(p[0], Math.min(hx, h));
                                                    p[1] = Math.min(p[1], Math.min(hy, py));
                                                    p[2] = Math.max(p[2], Math.max(hx, h));
                                                    p[3] = Math.max(p[3], Math.max(hy, py));
                                                    // 区間の終点まで描写
                                                    g.drawLine((int)(pwidthHalf + (hx - mX) * rateXY), 
                                                               (int)(pheightHalf - (hy + mY) * rateXY), 
                                                               (int)(pwidthHalf + (h - mX) * rateXY), 
                                                               (int)(pheightHalf - (py + mY) * rateXY));
                                                    ci--;
                                                }
                                            } catch (ArithmeticException ae) {
                                                System.out.println(ae.getMessage());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // A read failure part-way through prints the message and returns the extents
                // gathered up to that point.
                System.out.println(e.getMessage());
            }
        // Returns the extents gathered in draw mode; in record mode they stay at ±99999.
        return p;
    }
}
