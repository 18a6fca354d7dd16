import java.awt.FlowLayout;
import java.awt.GridLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

// Swing components of the tool settings panel: draw-check options, draw-check start
// settings and input ranges, DXF / pocket-core machining settings and feed-rate fields.
final class toolHparaPanel
{
//-------------------------------------------------------------------------------------
    //  描画チェック設定値用パネル
    //-------------------------------------------------------------------------------------
    public final JCheckBox dCheckRb5 = new JCheckBox("ON", true);
    private final JLabel dCheckLa30 = new JLabel("　・主   軸   可   動   範   囲   の  描  画  ");//描画チェック前に マシニングセンター主軸 可動範囲を描画するか否か
    public final JCheckBox dCheckRb8 = new JCheckBox("ON", true);//主軸可動範囲を描画する
    private final JLabel dCheckLa6 = new JLabel("\u3000\u30fb\uff75 \uff8c\uff9f \uff7c\uff6e \uff85 \uff99   \uff8c\uff9e \uff9b\uff6f \uff78 \uff7d \uff77\uff6f \uff8c\uff9f (  /  )   ");//オプショナルブロックスキップ ( / ) をするか否か
    public final JCheckBox dCheckRb6 = new JCheckBox("ON", true);
    private final JLabel dCheckLa7 = new JLabel("　・オプショナル  ストップ  ( M01 )   ");//M01ﾌﾞﾛｯｸがあったら   チェック前に オプショナルストップ(M01)するか否か
    public final JCheckBox dCheckRb7 = new JCheckBox("ON", true);//M01をストップさせる
    private final JLabel dCheckLa8 = new JLabel("　・ALL-BLOCK描画スピード");//ALL-BLOCK描画スピード（0.01～0.5sec）
    private final JLabel dCheckLa9 = new JLabel(" 　　");
    /**
     * The default "0.1" lies inside the 0.01–0.5 second range shown by dCheckLa10. The label only
     * displays the bounds; nothing in this class checks the typed text.
     */
    public final JTextArea theadTimeTextField = new JTextArea("0.1");
    private final JLabel dCheckLa10 = new JLabel(" 秒　( 0.01 <=  time  <=  0.5  )");
    private final JLabel dCheckLa11 = new JLabel("　・ネスティング回数");
    private final JLabel dCheckLa12 = new JLabel("　　");
    /**
     * Created empty. The 2–5 count range shown by dCheckLa13 holds only if the items put in later
     * stay inside it.
     */
    public final JComboBox<String> dCheckChoice = new JComboBox<>();
    private final JLabel dCheckLa13 = new JLabel(" 回　(    2   <=  count  <=   5   )");
    /**
     * The grid is fixed at 14 rows, so the column count comes from the number of children: up to
     * 14 stay in one column, and a 15th adds a second column, giving two columns of up to 7.
     * Seventeen row panels are declared below, so check how many are actually added before adding
     * more.
     */
    public final JPanel dCheckPanel0 = new JPanel(new GridLayout(14, 1, 0, 2));
    private final JPanel dCheckPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel11 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel12 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel13 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel14 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel15 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel16 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel dCheckPanel17 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    //主軸・待機の現在の工具番号と工具長
    public String nowSpindleT;
    /**
     * Both tool-number strings start as null, not as an empty string. Code reading them before
     * they are assigned must allow for that.
     */
    public String nowTaikiT;
    /**
     * Both tool lengths start at 0.0 until a tool is selected.
     */
    public double nowToolL = 0.0;
    public double nextToolL = 0.0;

    //-------------------------------------------------------------------------------------
    //  描画チェック開始時の初期値設定用パネル
    //-------------------------------------------------------------------------------------
    private final JLabel drawCheck2La1 = new JLabel("　・描画チェック開始時におけるモーダルコードの初期");// 描画チェック開始時における モーダルコード初期値の設定
    private final JLabel drawCheck2La2 = new JLabel("　　選択コードを設定してください。");// 描画チェック開始時における モーダルコード初期値の設定
    private final JLabel drawCheck2La3 = new JLabel("   　");
    private final JLabel drawCheck2La4 = new JLabel(" ");
    private final JLabel drawCheck2La5 = new JLabel(" ");
    private final JLabel drawCheck2La6 = new JLabel(" ");

    private final JLabel drawCheck2La7 = new JLabel("　・描画チェック開始時における主軸の工具番号および");// 描画チェック開始時における主軸の工具番号および待機の工具番号
    private final JLabel drawCheck2La8 = new JLabel("　　待機の工具番号を選択してください。");// 描画チェック開始時における主軸の工具番号および待機の工具番号
    private final JLabel drawCheck2La9 = new JLabel("　　主軸Ｔ：");
    private final JLabel drawCheck2La99 = new JLabel("　　待機Ｔ：");

    private final JLabel dCheckLa14 = new JLabel("　・描画チェック開始時における工具刃先の位置を入力　　");// 工具先端の位置を入力(X,Y,Z座標値)
    private final JLabel dCheckLa15 = new JLabel("　　してください。（ 機械原点を基準とした座標値 ）");// 工具先端の位置を入力(X,Y,Z座標値)
    public final JLabel dCheckLa16 = new JLabel("　　  X ");// 工具先端の位置を入力(X,Y,Z座標値)
    public final JLabel dCheckLa17 = new JLabel("   Y ");// 工具先端の位置を入力(X,Y,Z座標値)
    public final JLabel dCheckLa18 = new JLabel("   Z ");// 工具先端の位置を入力(X,Y,Z座標値)
    public final JLabel dCheckLa21 = new JLabel("　　 　 ( ");// 工具先端の位置を入力(X座標値)
    public final JLabel dCheckLa22 = new JLabel(" <= 　X 　<= ");// 工具先端の位置を入力(X座標値)
    public final JLabel dCheckLa23 = new JLabel(" )");// 工具先端の位置を入力(X座標値)
    public final JLabel dCheckLa24 = new JLabel("　　　  ( ");// 工具先端の位置を入力(Y座標値)
    public final JLabel dCheckLa25 = new JLabel(" <= 　Y 　<= ");// 工具先端の位置を入力(Y座標値)
    public final JLabel dCheckLa26 = new JLabel(" )");// 工具先端の位置を入力(Y座標値)
    public final JLabel dCheckLa27 = new JLabel("　　　  ( ");// 工具先端の位置を入力(Z座標値)
    public final JLabel dCheckLa28 = new JLabel(" <= 　Z 　<= ");// 工具先端の位置を入力(Z座標値)
    public final JLabel dCheckLa29 = new JLabel(" )");// 工具先端の位置を入力(Z座標値)

    private final JLabel drawCheck2La12 = new JLabel(" 　　");
    private final JLabel drawCheck2La10 = new JLabel("　※機械座標系タブの設定を変更すると、入力可能範囲が");
    private final JLabel drawCheck2La11 = new JLabel("　　変化するので、必ず確認してください。");
    /**
     * The four modal-code choices and the two tool-number choices below are all created empty. A
     * selection only exists once items have been added.
     */
    public final JComboBox<String> drawCheck2Choice1 = new JComboBox<>();// 描画チェック開始時のモーダルコード
    public final JComboBox<String> drawCheck2Choice2 = new JComboBox<>();// 描画チェック開始時のモーダルコード
    public final JComboBox<String> drawCheck2Choice3 = new JComboBox<>();// 描画チェック開始時のモーダルコード
    public final JComboBox<String> drawCheck2Choice4 = new JComboBox<>();// 描画チェック開始時のモーダルコード
    public final JComboBox<String> drawCheck2Choice5 = new JComboBox<>();// 描画チェック開始時の主軸Ｔ番の工具番号
    public final JComboBox<String> drawCheck2Choice6 = new JComboBox<>();// 描画チェック開始時の待機Ｔ番の工具番号
    /**
     * Unchecked by default, so the start position is normally taken from the X/Y/Z fields that
     * follow.
     */
    public final JCheckBox drawCheck2rb1 = new JCheckBox("機械原点からスタート", false);
    public final JCheckBox drawCheck2rbX = new JCheckBox("X軸", false);
    public final JCheckBox drawCheck2rbY = new JCheckBox("Y軸", false);
    public final JCheckBox drawCheck2rbZ = new JCheckBox("Z軸", false);
    /**
     * The start defaults X -300, Y -300 and Z -450 all lie inside the default input range of -600
     * to 0. Narrowing those limits can leave a default outside the range.
     */
    public final JTextArea kadouhaniXTf1 = new JTextArea("-300.0");
    public final JTextArea kadouhaniYTf2 = new JTextArea("-300.0");
    public final JTextArea kadouhaniZTf3 = new JTextArea("-450.0");

    // 入力可能範囲 [X,Y,Z] の最小値・最大値
    public final JTextArea dCheckLimitTfXmin = new JTextArea("-600.0");
    public final JTextArea dCheckLimitTfXmax = new JTextArea("0.0");
    public final JTextArea dCheckLimitTfYmin = new JTextArea("-600.0");
    public final JTextArea dCheckLimitTfYmax = new JTextArea("0.0");
    public final JTextArea dCheckLimitTfZmin = new JTextArea("-600.0");
    public final JTextArea dCheckLimitTfZmax = new JTextArea("0.0");
    /**
     * A 15-row grid with a 1-pixel vertical gap, unlike the 14-row, 2-pixel grids of the other
     * panels. Adding more than 15 children spills into a second column.
     */
    public final JPanel drawCheck2Panel0 = new JPanel(new GridLayout(15, 1, 0, 1));
    private final JPanel drawCheck2Panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel drawCheck2Panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    /**
     * A horizontal gap of 3 is used only in this row, to space out the modal-code combo boxes. The
     * other rows use 0.
     */
    private final JPanel drawCheck2Panel3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
    private final JPanel drawCheck2Panel4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel drawCheck2Panel5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel drawCheck2Panel6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel drawCheck2Panel7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel drawCheck2Panel8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel drawCheck2Panel9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

//--------------------------------------------------------------------------------
//  DXF・ポケット/コア加工の設定値
//--------------------------------------------------------------------------------
    public double   ioRate          ;//ポケット/コア加工仕上げ円弧進入の比率
    public double   zfloat          ;//ポケット/コア加工側面仕上げ時の刃先逃がし量
    public int      repeatcount     ;//ポケット/コア加工側面仕上げの繰り返し回数
    public int      ReRate          ;//ペリトロコイド曲線加工の創成半径と偏心量の比率

    //DXF・ポケット/コア加工設定パネル
    private final JLabel d51la1 = new JLabel("　・DXF（ 円 、円弧 、楕円 ）の描画ステップ角");
    private final JLabel d51la01 = new JLabel("　　");
    /**
     * The default 1.0 degree lies inside the 0.05–5 range shown by d51la2. A smaller step angle
     * means more segments for each circle or arc.
     */
    public final JTextArea d51tf1 = new JTextArea("1.0");// DXFの円・円弧・楕円の描画ステップ角（0.05～5度）
    private final JLabel d51la2 = new JLabel(" 度 　( 0.05 <=  angle  <=   5   )");

    private final JLabel d51la9 = new JLabel("　・ポケット/コア加工仕上げ円弧進入の比率");
    private final JLabel d51la05 = new JLabel("　　");
    /**
     * The default 1.5 lies inside the 1–3 range shown by d51la10.
     */
    public final JTextArea d51tf5 = new JTextArea("1.5");
    private final JLabel d51la10 = new JLabel(" mm  (   1  <=   iorate   <=   3   )");
    private final JLabel d51la3 = new JLabel("　・ポケット/コア加工側面仕上げ時刃先逃がし量");
    private final JLabel d51la02 = new JLabel("　　");
    /**
     * The default 0.02 lies inside the 0–0.5 range shown by d51la4.
     */
    public final JTextArea d51tf2 = new JTextArea("0.02");
    private final JLabel d51la4 = new JLabel(" mm  (   0  <=   zfloat   <=  0.5  )");

    private final JLabel d51la5 = new JLabel("　・ポケット/コア加工側面仕上げ繰り返し回数");
    private final JLabel d51la03 = new JLabel("　　");
    /**
     * Created empty. The repeat count is limited to 1–2 by the label alone.
     */
    public final JComboBox<String> d51Choice1 = new JComboBox<>();
    private final JLabel d51la6 = new JLabel(" 回　(   1  <=   count   <=   2   )");

    private final JLabel d51la7 = new JLabel("　・ペリトロコイド曲線加工創成半径と偏心量の比率");
    private final JLabel d51la04 = new JLabel("　　");
    /**
     * Created empty. The ratio is limited to 6–8 by the label alone.
     */
    public final JComboBox<String> d51Choice2 = new JComboBox<>();
    private final JLabel d51la8 = new JLabel("          (   6  <=     rate     <=   8  )");

    /**
     * A 1×1 grid, so it holds a single child, which fills the whole area. A second child would be
     * laid out as an extra column.
     */
    public final JPanel d51p001 = new JPanel(new GridLayout(1, 1, 1, 0));
    /**
     * The 14-row grid holds the ten d51p rows, leaving spare rows so the row height matches the
     * other tabs.
     */
    private final JPanel d51p01 = new JPanel(new GridLayout(14, 1, 1, 2));
    private final JPanel d51p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel d51p10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));

//--------------------------------------------------------------------------------
//  各送り速度設定パネル
//--------------------------------------------------------------------------------
    private final JLabel f1La1 = new JLabel("　・送り速度を入力してください。");
    private final JLabel f1La2 = new JLabel("　　(  0  <=  f  <=  1000  )");

    private final JLabel f1La3 = new JLabel("　 　F1　：　");
    private final JLabel f1La4 = new JLabel("　　 F2　：　");
    private final JLabel f1La5 = new JLabel("　 　F3　：　");
    private final JLabel f1La6 = new JLabel("　 　F4　：　");
    private final JLabel f1La7 = new JLabel("　 　F5　：　");
    private final JLabel f1La8 = new JLabel("　 　F6　：　");
    private final JLabel f1La9 = new JLabel("　 　F7　：　");
    private final JLabel f1La10 = new JLabel("　 　F8　：　");
    private final JLabel f1La11 = new JLabel("　 　F9　：　");

    private final JLabel f1La01 = new JLabel("  mm / min");
    private final JLabel f1La02 = new JLabel("  mm / min");
    private final JLabel f1La03 = new JLabel("  mm / min");
    private final JLabel f1La04 = new JLabel("  mm / min");
    private final JLabel f1La05 = new JLabel("  mm / min");
    private final JLabel f1La06 = new JLabel("  mm / min");
    private final JLabel f1La07 = new JLabel("  mm / min");
    private final JLabel f1La08 = new JLabel("  mm / min");
    private final JLabel f1La09 = new JLabel("  mm / min");

    /**
     * Every feed rate defaults to 0.0. That is still valid, because the range shown by f1La2
     * includes 0 at its lower end.
     */
    public final JTextArea f1Tf1 = new JTextArea("0.0");
    public final JTextArea f1Tf2 = new JTextArea("0.0");
    public final JTextArea f1Tf3 = new JTextArea("0.0");
    public final JTextArea f1Tf4 = new JTextArea("0.0");
    public final JTextArea f1Tf5 = new JTextArea("0.0");
    public final JTextArea f1Tf6 = new JTextArea("0.0");
    public final JTextArea f1Tf7 = new JTextArea("0.0");
    public final JTextArea f1Tf8 = new JTextArea("0.0");
    public final JTextArea f1Tf9 = new JTextArea("0.0");

    /**
     * 14 rows for the heading rows and nine feed rows, with the same 2-pixel vertical gap as
     * dCheckPanel0 so the tabs line up.
     */
    public final JPanel f1Panel01 = new JPanel(new GridLayout(14, 1, 0, 2));
    private final JPanel f1Panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel8 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel9 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel10 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel11 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private final JPanel f1Panel12 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

}
