import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

final class ASST extends JDialog {

	/**
	 * Only the wheel listeners read this, through choiceModeRB2: while that is selected, scrolling
	 * past either end of a code cycle wraps around instead of stopping, and on M03B any wheel
	 * movement toggles. It has to be assigned before those buttons are scrolled at an end of their
	 * cycle.
	 */
	public ASSTSD asstSetDia;
	/**
	 * The editor this dialog drives. Its publicTextArea is the field every typing button writes
	 * to; the focus listeners below point it at serchTF or replaceTF, and INPUT, undo and redo
	 * compare it with thisTextArea to tell whether the main area is the target. Search, replace
	 * and ncProCheck work on inin itself, whatever the target.
	 */
	public HighlightCursorTextArea inin;
	/**
	 * Undo history consulted by the undo and redo buttons, and only while the main area is the
	 * input target.
	 */
	public javax.swing.undo.UndoManager umum;

	/**
	 * The label of a button and the text it inserts are set separately in the listeners: the
	 * full-width labels "♯", "＝", "＋", "－", "×", "÷" and "／" insert ASCII "#", "=", "+", "-", "*",
	 * "/" and "/". G17B, G54B, G73B and M03B are different: their label is changed by the mouse
	 * wheel and by ncProCheck, and a click inserts whatever the label currently reads.
	 */
	private final JButton G17B = new JButton("G17"),
			G54B = new JButton("G54"),
			G92B = new JButton("G92"),
			G28B = new JButton("G28"),
			G90B = new JButton("G90"),
			G91B = new JButton("G91"),
			G00B = new JButton("G00"),
			G01B = new JButton("G01"),
			G02B = new JButton("G02"),
			G03B = new JButton("G03"),
			G98B = new JButton("G98"),
			G99B = new JButton("G99"),
			G80B = new JButton("G80"),
			G73B = new JButton("G73"),
			G40B = new JButton("G40"),
			G41B = new JButton("G41"),
			G42B = new JButton("G42"),
			G43B = new JButton("G43"),
			G44B = new JButton("G44"),
			G49B = new JButton("G49"),
			M03B = new JButton("M03"),
			M05B = new JButton("M05"),
			M08B = new JButton("M08"),
			M09B = new JButton("M09"),
			M06B = new JButton("M06"),
			M98B = new JButton("M98"),
			M99B = new JButton("M99"),
			M00B = new JButton("M00"),
			M01B = new JButton("M01"),
			M02B = new JButton("M02"),
			M30B = new JButton("M30"),
			changePB = new JButton("表示切替"),
			WHILEB = new JButton("WHILE DO"),
			IFB = new JButton("IF GOTO"),
			EQB = new JButton("EQ"),
			NEB = new JButton("NE"),
			GTB = new JButton("GT"),
			LTB = new JButton("LT"),
			GEB = new JButton("GE"),
			LEB = new JButton("LE"),
			syapuB = new JButton("♯"),
			equalB = new JButton("＝"),
			purasuB = new JButton("＋"),
			hikuB = new JButton("－"),
			kakeruB = new JButton("×"),
			waruB = new JButton("÷"),
			ANDB = new JButton("AND"),
			ORB = new JButton("OR"),
			SINB = new JButton("SIN"),
			COSB = new JButton("COS"),
			TANB = new JButton("TAN"),
			ATANB = new JButton("ATAN"),
			SQRTB = new JButton("SQRT"),
			ABSB = new JButton("ABS"),
			XB = new JButton("X"),
			YB = new JButton("Y"),
			ZB = new JButton("Z"),
			IB = new JButton("I"),
			JB = new JButton("J"),
			KB = new JButton("K"),
			UB = new JButton("U"),
			VB = new JButton("V"),
			WB = new JButton("W"),
			SB = new JButton("S"),
			FB = new JButton("F"),
			CB = new JButton("C"),
			RB = new JButton("R"),
			DB = new JButton("D"),
			HB = new JButton("H"),
			TB = new JButton("T"),
			OB = new JButton("O"),
			NB = new JButton("N"),
			LB = new JButton("L"),
			PB = new JButton("P"),
			QB = new JButton("Q"),
			GB = new JButton("G"),
			MB = new JButton("M"),
			AB = new JButton("A"),
			BB = new JButton("B"),
			EB = new JButton("E"),
			slashB = new JButton("／"),
			conmaB = new JButton(","),
			parenthesesB1 = new JButton("("),
			parenthesesB2 = new JButton(")");
	private final JComboBox<String> AlphabetChoice = new JComboBox<String>();
	/**
	 * mainasuB inserts the same "-" as hikuB and pointB, labelled "・", inserts ".". eobB inserts
	 * ";" alone, without a line break; INPUT adds the break after each ";" later.
	 */
	private final JButton digit0B = new JButton("0"),
			digit1B = new JButton("1"),
			digit2B = new JButton("2"),
			digit3B = new JButton("3"),
			digit4B = new JButton("4"),
			digit5B = new JButton("5"),
			digit6B = new JButton("6"),
			digit7B = new JButton("7"),
			digit8B = new JButton("8"),
			digit9B = new JButton("9"),
			mainasuB = new JButton("－"),
			pointB = new JButton("・"),
			deleteB = new JButton("Delete"),
			backSpaceB = new JButton("BackS"),
			eobB = new JButton(";EOB");
	/**
	 * What INPUT does depends on the target: in the main area it normalises the whole text, in a
	 * field with decimalMode set it reformats the field as a number, and in any other field it
	 * does nothing.
	 */
	public final JButton returnB = new JButton("INPUT");
	private final JButton serchB = new JButton("検索・置換");
	/**
	 * The constructor gives these two labels and tooltips but attaches no action to them.
	 */
	public final JButton helpB = new JButton(" HELP "),
			paraSetB = new JButton(" 設  定 ");
	/**
	 * Labels are assigned in the constructor; both act on the main area only, through umum.
	 */
	private final JButton undoButton, redoButton;
	/**
	 * Row counts match the rows added later: eight G-code rows including the plane row, six M-code
	 * rows plus the spacer label spaceLa, and eight macro rows. hojyoMMP stacks the M-code grid
	 * above the display-switch button.
	 */
	private final JPanel hojyoGcodeP = new JPanel(new GridLayout(8, 1, 0, 3)),
			hojyoMcodeP = new JPanel(new GridLayout(7, 1, 0, 3)),
			hojyoMMP = new JPanel(new BorderLayout(0, 3)),
			hojyoMacroP = new JPanel(new GridLayout(8, 1, 0, 3));
	/**
	 * Switches hojyoGMacroP between its two cards, the G-code panel, shown first because it is
	 * added first, and the macro panel; with exactly two cards each next() call toggles between
	 * them.
	 */
	private final CardLayout cardLayout = new CardLayout(0, 0);
	/**
	 * FlowLayout(0, 3, 0) and FlowLayout(1, 5, 3) use the int values of FlowLayout.LEFT and
	 * FlowLayout.CENTER, so button rows are left-aligned with 3-pixel gaps and underP centres its
	 * two buttons.
	 */
	private final JPanel hojyoGMacroP = new JPanel(),
			hojyoAlphabetP = new JPanel(new GridLayout(3, 1, 0, 3)),
			hojyoNumberP = new JPanel(new GridLayout(3, 1, 0, 3)),
			hojyoONSFDHP = new JPanel(new GridLayout(3, 1, 0, 3)),
			hojyoEditP1 = new JPanel(new GridLayout(2, 1, 0, 3)),
			hojyoEditP2 = new JPanel(new GridLayout(1, 1, 0, 3)),
			underP = new JPanel(new FlowLayout(1, 5, 3)),
			hojyoGcodeP00 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoGcodeP01 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoGcodeP07 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoGcodeP02 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoGcodeP03 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoGcodeP04 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoGcodeP05 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoGcodeP06 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoMcodeP00 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoMcodeP01 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoMcodeP02 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoMcodeP03 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoMcodeP04 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoMcodeP05 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoMacroP00 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoMacroP01 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoMacroP02 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoMacroP03 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoMacroP04 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoMacroP05 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoMacroP06 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoMacroP07 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoAlphabetP00 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoAlphabetP01 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoAlphabetP02 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoNumberP00 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoNumberP01 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoNumberP02 = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoONP = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoSFP = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoDHTP = new JPanel(new FlowLayout(0, 3, 0)),
			hojyoOthersP0 = new JPanel(new FlowLayout(0, 3, 0));
	/**
	 * The three "←ﾏｳｽﾎｲｰﾙで選択" labels ("select with the mouse wheel") sit beside the buttons whose
	 * code is picked with the wheel. spaceLa fills the seventh row of the M-code grid. The *L2
	 * labels show the values ncProCheck finds and are reset to "0" at the start of each check; the
	 * *L1 and *L3 labels are captions and units.
	 */
	private final JLabel spaceLa = new JLabel("　"),
			G17La = new JLabel("←ﾏｳｽﾎｲｰﾙで選択"),
			G54La = new JLabel("←ﾏｳｽﾎｲｰﾙで選択"),
			G73La = new JLabel("←ﾏｳｽﾎｲｰﾙで選択"),
			hojyoOL1 = new JLabel("O："),
			hojyoOL2 = new JLabel("0"),
			hojyoNL1 = new JLabel(" , N："),
			hojyoNL2 = new JLabel("0"),
			hojyoDL1 = new JLabel("D："),
			hojyoDL2 = new JLabel("0"),
			hojyoHL1 = new JLabel(" , H："),
			hojyoHL2 = new JLabel("0"),
			hojyoTL1 = new JLabel(" , T："),
			hojyoTL2 = new JLabel("0"),
			hojyoSL1 = new JLabel("S："),
			hojyoSL2 = new JLabel("0"),
			hojyoSL3 = new JLabel("rpm , "),
			hojyoFL1 = new JLabel("F："),
			hojyoFL2 = new JLabel("0"),
			hojyoFL3 = new JLabel("mm/min");
	private int curpos = 0;
	/**
	 * Non-modal search and replace window owned by this dialog; its layout, bounds and close
	 * handling are applied each time the search button opens it.
	 */
	public JDialog serchDialog;
	/**
	 * Besides holding the search and replacement strings, these fields become the input target
	 * when focused, so the typing buttons can fill them.
	 */
	public final JTextArea serchTF = new JTextArea(),
			replaceTF = new JTextArea();
	public final JButton serchGoB = new JButton("検  索"),
			replaceGoB = new JButton("個別置換"),
			replaceAllGoB = new JButton("全て置換");
	/**
	 * Selected by default. When selected, the search and replace-all buttons use textSerch2, which
	 * skips hits followed by a digit; otherwise textSerch1 matches plain substrings.
	 */
	public final JCheckBox serchOpCHB = new JCheckBox("ワード単位で検索", true);
	/**
	 * Colour scheme used by ncProCheck: c0 (black) is neutral, c1 (red) marks the code in effect,
	 * and c2 (blue) marks an address the active code is checked for and the caret's block lacks,
	 * or the other code of a pair, such as G80 while a cycle is active or M05 while M03/M04 is.
	 */
	private final Color c0 = Color.BLACK,
			c1 = Color.RED,
			c2 = Color.BLUE;
	/**
	 * nowData collects the digit run that follows a letter during a scan; mojiretu holds the text
	 * currently being scanned and also serves as INPUT's working string; caretMojiretu keeps the
	 * caret's normalised block, and every "is this address present" test looks only at that block.
	 */
	private String nowData, mojiretu, caretMojiretu;
	/**
	 * The *Mode counters count codes or letters found in the caret's block. The back-scan of
	 * earlier lines only ever sets a counter to 1, so a value of 2 or more comes from the caret's
	 * block alone and means a repeat there. G73G84Mode and M03M04Mode hold a code number instead
	 * (the cycle code, or 3 or 4); D00Mode and H00Mode are 0/1 flags for a D0 or H0; G40CheckMode
	 * is 1 while a compensation check still waits for a motion or cycle code from earlier lines.
	 */
	private int nd, lineCounter, caretPosition, G54G59Mode, G92Mode, G17Mode, G90Mode, G00Mode, G98Mode, G80Mode, G73G84Mode, G40Mode, G40CheckMode, G49Mode, M03Mode, M03M04Mode,
			M08Mode, M06Mode, M98Mode, M00Mode, M30Mode, EOBMode, conmaMode, GMode, MMode, XMode, YMode, ZMode, RMode, SMode, FMode, DMode, HMode, IMode, JMode, KMode, CMode,
			LMode, NMode, OMode, PMode, QMode, TMode, UMode, VMode, WMode, AMode, BMode, EMode, D00Mode, H00Mode;
	/**
	 * Index 0 of each array holds the code in effect for its group: the default written at the
	 * start of ncProCheck, replaced by the rightmost code of the group in the caret's block, or
	 * else by the most recent one on earlier lines. Indexes 1 and up hold further codes of the
	 * group from the block, in right-to-left order, which the display marks yellow. Eleven or more
	 * codes of one group in a block would index past the ten slots, and the catch then ends the
	 * check.
	 */
	private Integer[] G54Array = new Integer[10], G92Array = new Integer[10], G17Array = new Integer[10], G90Array = new Integer[10], G00Array = new Integer[10],
			G98Array = new Integer[10], G80Array = new Integer[10], G40Array = new Integer[10], G49Array = new Integer[10], M03Array = new Integer[10], M08Array = new Integer[10],
			M06Array = new Integer[10], M98Array = new Integer[10], M00Array = new Integer[10], M30Array = new Integer[10];
	/**
	 * strs2 holds the text before the caret's block split into lines, nearest line last; strs3
	 * holds the caret's line split at ";".
	 */
	private String[] strs2, strs3;
	/**
	 * conmaCheckMode is a comma check still waiting for a motion or cycle code. The three cancel
	 * flags start true on each check: G41G42CancelMode and G43G44CancelMode become false when a
	 * G41/G42 or G43/G44 is read before any D0 or H0 in the newest-first reading order, and
	 * G73CancelMode is false while a canned cycle outranks the motion code.
	 */
	private boolean conmaCheckMode, G41G42CancelMode, G43G44CancelMode, G73CancelMode;
	/**
	 * Default codes for the work-coordinate, G90/G91, G00/G01 and G98/G99 groups, used when no
	 * code of that group is found and by resetButtonColor. While they are still 0, G00 counts as
	 * the default motion code and the other three match no button.
	 */
	public int  g54g59ini, g90g91ini, g00g01ini, g98g99ini;
	/**
	 * D00cancel and H00cancel decide whether a D0 or H0 makes compensation display as cancelled;
	 * M02M30AllReset makes an M02 or M30 in the caret's block reset all foreground colours;
	 * switchMode enables the beep that goes with each warning colour.
	 */
	public boolean D00cancel, H00cancel, M02M30AllReset, switchMode;

	/**
	 * Builds both dialogs, lays out the button panels and wires every listener. No input target is
	 * set here, so inin has to be assigned before any button is used.
	 */
	public ASST(){
		this.setTitle("入力補助");
		// Both windows stay on top of other windows, so the buttons remain reachable while the
		// editor is in front.
		this.setAlwaysOnTop(true);
		this.serchDialog = new JDialog(this, "検索と置換");
		this.serchDialog.setAlwaysOnTop(true);

		// The combo box is filled with the letters that have no separate place in the address
		// rows' main columns: A, B, E, U, V and W.
		AlphabetChoice.addItem("A");
		AlphabetChoice.addItem("B");
		AlphabetChoice.addItem("E");
		AlphabetChoice.addItem("U");
		AlphabetChoice.addItem("V");
		AlphabetChoice.addItem("W");

		this.undoButton = new JButton("元に戻す");
		this.redoButton = new JButton("やり直し");

		// Editing and INPUT keys get fixed background colours. ncProCheck clears backgrounds only
		// on code, address and comma buttons, and resetButtonColor sets only foregrounds, so these
		// colours persist.
		deleteB.setBackground(Color.DARK_GRAY);
		deleteB.setForeground(Color.WHITE);
		backSpaceB.setBackground(Color.LIGHT_GRAY);
		eobB.setBackground(Color.GREEN);
		returnB.setBackground(Color.GREEN);
		undoButton.setBackground(Color.MAGENTA);
		redoButton.setBackground(Color.CYAN);
		serchB.setBackground(Color.ORANGE);

		// Tooltips carry the meaning of each code and address, since most labels are just the code
		// itself.
		this.undoButton.setToolTipText("Undo");
		this.redoButton.setToolTipText("Redo");
		this.G54B.setToolTipText("ﾜｰｸ座標系設定");
		this.G92B.setToolTipText("ﾜｰｸ座標系設定");
		this.G28B.setToolTipText("ﾘﾌｧﾚﾝｽ点復帰");
		this.G17B.setToolTipText("平面選択");
		this.G90B.setToolTipText("絶対値指令方式(ABS)");
		this.G91B.setToolTipText("増分値指令方式(INC)");
		this.G00B.setToolTipText("位置決め補間");
		this.G01B.setToolTipText("直線補間");
		this.G02B.setToolTipText("円弧補間(CW)");
		this.G03B.setToolTipText("円弧補間(CCW)");
		this.G98B.setToolTipText("ｲﾆｼｬﾙ点復帰");
		this.G99B.setToolTipText("ﾘﾌｧﾚﾝｽ点復帰");
		this.G80B.setToolTipText("固定ｻｲｸﾙｷｬﾝｾﾙ");
		this.G73B.setToolTipText("固定ｻｲｸﾙ");
		this.G40B.setToolTipText("工具径補正ｷｬﾝｾﾙ");
		this.G41B.setToolTipText("工具径補正(左)");
		this.G42B.setToolTipText("工具径補正(右)");
		this.G49B.setToolTipText("工具長補正ｷｬﾝｾﾙ");
		this.G43B.setToolTipText("工具長補正(ﾌﾟﾗｽ)");
		this.G44B.setToolTipText("工具長補正(ﾏｲﾅｽ)");
		this.M00B.setToolTipText("ﾌﾟﾛｸﾞﾗﾑｽﾄｯﾌﾟ");
		this.M01B.setToolTipText("ｵﾌﾟｼｮﾅﾙｽﾄｯﾌﾟ");
		this.M02B.setToolTipText("ｴﾝﾄﾞｵﾌﾞﾌﾟﾛｸﾞﾗﾑ");
		this.M30B.setToolTipText("ｴﾝﾄﾞｵﾌﾞﾌﾟﾛｸﾞﾗﾑ");
		this.M03B.setToolTipText("主軸正回転");
		this.M05B.setToolTipText("主軸停止");
		this.M06B.setToolTipText("工具交換");
		this.M08B.setToolTipText("ｸｰﾗﾝﾄON");
		this.M09B.setToolTipText("ｸｰﾗﾝﾄOFF");
		this.M98B.setToolTipText("ｻﾌﾞﾌﾟﾛ呼出し");
		this.M99B.setToolTipText("呼出元に戻る");
		this.changePB.setToolTipText("表示切替");
		this.XB.setToolTipText("X軸座標");
		this.YB.setToolTipText("Y軸座標");
		this.ZB.setToolTipText("Z軸座標");
		this.IB.setToolTipText("円弧中心X軸ﾍﾞｸﾄﾙ");
		this.JB.setToolTipText("円弧中心Y軸ﾍﾞｸﾄﾙ");
		this.KB.setToolTipText("円弧中心Z軸ﾍﾞｸﾄﾙ");
		this.UB.setToolTipText("(X軸)");
		this.VB.setToolTipText("(Y軸)");
		this.WB.setToolTipText("(Z軸)");
		this.RB.setToolTipText("円弧半径/ﾘﾌｧﾚﾝｽ点");
		this.CB.setToolTipText("面取り");
		this.DB.setToolTipText("工具径補正量");
		this.HB.setToolTipText("工具長補正量");
		this.SB.setToolTipText("主軸回転数(rev/min)");
		this.FB.setToolTipText("送り速度(mm/min)");
		this.LB.setToolTipText("繰返し回数");
		this.NB.setToolTipText("ｼｰｹﾝｽ番号");
		this.OB.setToolTipText("ﾌﾟﾛｸﾞﾗﾑ番号");
		this.PB.setToolTipText("ｻﾌﾞﾌﾟﾛ番号/ﾄﾞｩｴﾙ時間");
		this.QB.setToolTipText("固定ｻｲｸﾙｽﾃｯﾌﾟ量");
		this.TB.setToolTipText("工具番号");
		this.GB.setToolTipText("準備機能");
		this.MB.setToolTipText("補助機能");
		this.AB.setToolTipText("その他");
		this.BB.setToolTipText("その他");
		this.EB.setToolTipText("その他");
		this.mainasuB.setToolTipText("ﾏｲﾅｽ符号");
		this.pointB.setToolTipText("小数点");
		this.slashB.setToolTipText("ｽﾗｯｼｭ");
		this.conmaB.setToolTipText("ｶﾝﾏ");
		this.parenthesesB1.setToolTipText("括弧");
		this.parenthesesB2.setToolTipText("括弧");
		this.deleteB.setToolTipText("削除");
		this.backSpaceB.setToolTipText("ﾊﾞｯｸｽﾍﾟｰｽ");
		this.eobB.setToolTipText("ｴﾝﾄﾞｵﾌﾞﾌﾞﾛｯｸ");
		this.returnB.setToolTipText("ｲﾝﾌﾟｯﾄ");
		this.serchB.setToolTipText("検索と置換");
		this.paraSetB.setToolTipText("入力補助機能設定");
		this.helpB.setToolTipText("入力補助機能ﾍﾙﾌﾟ");
		this.serchB.setToolTipText("検索と置換");
		this.serchGoB.setToolTipText("現位置から検索");
		this.replaceGoB.setToolTipText("選択中・検索中の文字列置換");
		this.replaceAllGoB.setToolTipText("全体を検索置換");
		this.serchOpCHB.setToolTipText("検索ｵﾌﾟｼｮﾝ");

		// Zero margins let labels such as "G17", "ATAN" or "BackS" fit inside the small fixed
		// sizes set below, such as 47x22 and 22x22 pixels.
		this.G54B.setMargin(new Insets(0, 0, 0, 0));
		this.G92B.setMargin(new Insets(0, 0, 0, 0));
		this.G28B.setMargin(new Insets(0, 0, 0, 0));
		this.G90B.setMargin(new Insets(0, 0, 0, 0));
		this.G91B.setMargin(new Insets(0, 0, 0, 0));
		this.G17B.setMargin(new Insets(0, 0, 0, 0));
		this.G00B.setMargin(new Insets(0, 0, 0, 0));
		this.G01B.setMargin(new Insets(0, 0, 0, 0));
		this.G02B.setMargin(new Insets(0, 0, 0, 0));
		this.G03B.setMargin(new Insets(0, 0, 0, 0));
		this.G98B.setMargin(new Insets(0, 0, 0, 0));
		this.G99B.setMargin(new Insets(0, 0, 0, 0));
		this.G80B.setMargin(new Insets(0, 0, 0, 0));
		this.G73B.setMargin(new Insets(0, 0, 0, 0));
		this.G40B.setMargin(new Insets(0, 0, 0, 0));
		this.G41B.setMargin(new Insets(0, 0, 0, 0));
		this.G42B.setMargin(new Insets(0, 0, 0, 0));
		this.G49B.setMargin(new Insets(0, 0, 0, 0));
		this.G43B.setMargin(new Insets(0, 0, 0, 0));
		this.G44B.setMargin(new Insets(0, 0, 0, 0));
		this.M03B.setMargin(new Insets(0, 0, 0, 0));
		this.M05B.setMargin(new Insets(0, 0, 0, 0));
		this.M08B.setMargin(new Insets(0, 0, 0, 0));
		this.M09B.setMargin(new Insets(0, 0, 0, 0));
		this.M06B.setMargin(new Insets(0, 0, 0, 0));
		this.M98B.setMargin(new Insets(0, 0, 0, 0));
		this.M99B.setMargin(new Insets(0, 0, 0, 0));
		this.M00B.setMargin(new Insets(0, 0, 0, 0));
		this.M01B.setMargin(new Insets(0, 0, 0, 0));
		this.M02B.setMargin(new Insets(0, 0, 0, 0));
		this.M30B.setMargin(new Insets(0, 0, 0, 0));
		this.WHILEB.setMargin(new Insets(0, 0, 0, 0));
		this.IFB.setMargin(new Insets(0, 0, 0, 0));
		this.EQB.setMargin(new Insets(0, 0, 0, 0));
		this.NEB.setMargin(new Insets(0, 0, 0, 0));
		this.GTB.setMargin(new Insets(0, 0, 0, 0));
		this.LTB.setMargin(new Insets(0, 0, 0, 0));
		this.GEB.setMargin(new Insets(0, 0, 0, 0));
		this.LEB.setMargin(new Insets(0, 0, 0, 0));
		this.syapuB.setMargin(new Insets(0, 0, 0, 0));
		this.equalB.setMargin(new Insets(0, 0, 0, 0));
		this.purasuB.setMargin(new Insets(0, 0, 0, 0));
		this.hikuB.setMargin(new Insets(0, 0, 0, 0));
		this.kakeruB.setMargin(new Insets(0, 0, 0, 0));
		this.waruB.setMargin(new Insets(0, 0, 0, 0));
		this.ANDB.setMargin(new Insets(0, 0, 0, 0));
		this.ORB.setMargin(new Insets(0, 0, 0, 0));
		this.SINB.setMargin(new Insets(0, 0, 0, 0));
		this.COSB.setMargin(new Insets(0, 0, 0, 0));
		this.TANB.setMargin(new Insets(0, 0, 0, 0));
		this.ATANB.setMargin(new Insets(0, 0, 0, 0));
		this.SQRTB.setMargin(new Insets(0, 0, 0, 0));
		this.ABSB.setMargin(new Insets(0, 0, 0, 0));
		this.changePB.setMargin(new Insets(0, 0, 0, 0));
		this.XB.setMargin(new Insets(0, 0, 0, 0));
		this.YB.setMargin(new Insets(0, 0, 0, 0));
		this.ZB.setMargin(new Insets(0, 0, 0, 0));
		this.IB.setMargin(new Insets(0, 0, 0, 0));
		this.JB.setMargin(new Insets(0, 0, 0, 0));
		this.KB.setMargin(new Insets(0, 0, 0, 0));
		this.UB.setMargin(new Insets(0, 0, 0, 0));
		this.VB.setMargin(new Insets(0, 0, 0, 0));
		this.WB.setMargin(new Insets(0, 0, 0, 0));
		this.CB.setMargin(new Insets(0, 0, 0, 0));
		this.DB.setMargin(new Insets(0, 0, 0, 0));
		this.HB.setMargin(new Insets(0, 0, 0, 0));
		this.SB.setMargin(new Insets(0, 0, 0, 0));
		this.FB.setMargin(new Insets(0, 0, 0, 0));
		this.LB.setMargin(new Insets(0, 0, 0, 0));
		this.NB.setMargin(new Insets(0, 0, 0, 0));
		this.OB.setMargin(new Insets(0, 0, 0, 0));
		this.PB.setMargin(new Insets(0, 0, 0, 0));
		this.QB.setMargin(new Insets(0, 0, 0, 0));
		this.RB.setMargin(new Insets(0, 0, 0, 0));
		this.TB.setMargin(new Insets(0, 0, 0, 0));
		this.GB.setMargin(new Insets(0, 0, 0, 0));
		this.MB.setMargin(new Insets(0, 0, 0, 0));
		this.AB.setMargin(new Insets(0, 0, 0, 0));
		this.BB.setMargin(new Insets(0, 0, 0, 0));
		this.EB.setMargin(new Insets(0, 0, 0, 0));
		this.slashB.setMargin(new Insets(0, 0, 0, 0));
		this.conmaB.setMargin(new Insets(0, 0, 0, 0));
		this.parenthesesB1.setMargin(new Insets(0, 0, 0, 0));
		this.parenthesesB2.setMargin(new Insets(0, 0, 0, 0));
		this.mainasuB.setMargin(new Insets(0, 0, 0, 0));
		this.pointB.setMargin(new Insets(0, 0, 0, 0));
		this.digit0B.setMargin(new Insets(0, 0, 0, 0));
		this.digit1B.setMargin(new Insets(0, 0, 0, 0));
		this.digit2B.setMargin(new Insets(0, 0, 0, 0));
		this.digit3B.setMargin(new Insets(0, 0, 0, 0));
		this.digit4B.setMargin(new Insets(0, 0, 0, 0));
		this.digit5B.setMargin(new Insets(0, 0, 0, 0));
		this.digit6B.setMargin(new Insets(0, 0, 0, 0));
		this.digit7B.setMargin(new Insets(0, 0, 0, 0));
		this.digit8B.setMargin(new Insets(0, 0, 0, 0));
		this.digit9B.setMargin(new Insets(0, 0, 0, 0));
		this.deleteB.setMargin(new Insets(0, 0, 0, 0));
		this.backSpaceB.setMargin(new Insets(0, 0, 0, 0));
		this.eobB.setMargin(new Insets(0, 0, 0, 0));
		this.returnB.setMargin(new Insets(0, 0, 0, 0));
		this.undoButton.setMargin(new Insets(0, 0, 0, 0));
		this.redoButton.setMargin(new Insets(0, 0, 0, 0));
		this.serchB.setMargin(new Insets(0, 0, 0, 0));
		this.serchGoB.setMargin(new Insets(0, 0, 0, 0));
		this.replaceGoB.setMargin(new Insets(0, 0, 0, 0));
		this.replaceAllGoB.setMargin(new Insets(0, 0, 0, 0));
		this.serchOpCHB.setMargin(new Insets(0, 0, 0, 0));

		// Runs while the ini fields still hold 0, so at construction G00 starts red and G90, G91,
		// G98 and G99 start black until the next reset or check repaints them.
		resetButtonColor();

		hojyoOL2.setHorizontalAlignment(JLabel.RIGHT);
		hojyoNL2.setHorizontalAlignment(JLabel.RIGHT);
		hojyoSL2.setHorizontalAlignment(JLabel.RIGHT);
		hojyoFL2.setHorizontalAlignment(JLabel.RIGHT);
		hojyoDL2.setHorizontalAlignment(JLabel.RIGHT);
		hojyoHL2.setHorizontalAlignment(JLabel.RIGHT);
		hojyoTL2.setHorizontalAlignment(JLabel.RIGHT);


		// Fixed preferred sizes keep the grid rows uniform: 47x22 for code buttons, 97x22 for the
		// wide macro and switch buttons, 22x22 for single letters and digits.
		underP.setPreferredSize(new Dimension(350, 30));

		G54B.setPreferredSize(new Dimension(47, 22));
		G92B.setPreferredSize(new Dimension(47, 22));
		G28B.setPreferredSize(new Dimension(47, 22));
		G17B.setPreferredSize(new Dimension(47, 22));
		G90B.setPreferredSize(new Dimension(47, 22));
		G91B.setPreferredSize(new Dimension(47, 22));
		G00B.setPreferredSize(new Dimension(47, 22));
		G01B.setPreferredSize(new Dimension(47, 22));
		G02B.setPreferredSize(new Dimension(47, 22));
		G03B.setPreferredSize(new Dimension(47, 22));

		G98B.setPreferredSize(new Dimension(47, 22));
		G99B.setPreferredSize(new Dimension(47, 22));
		G80B.setPreferredSize(new Dimension(47, 22));
		G73B.setPreferredSize(new Dimension(47, 22));
		G40B.setPreferredSize(new Dimension(47, 22));
		G41B.setPreferredSize(new Dimension(47, 22));
		G42B.setPreferredSize(new Dimension(47, 22));
		G49B.setPreferredSize(new Dimension(47, 22));
		G43B.setPreferredSize(new Dimension(47, 22));
		G44B.setPreferredSize(new Dimension(47, 22));
		M03B.setPreferredSize(new Dimension(47, 22));
		M05B.setPreferredSize(new Dimension(47, 22));
		M08B.setPreferredSize(new Dimension(47, 22));
		M09B.setPreferredSize(new Dimension(47, 22));
		M06B.setPreferredSize(new Dimension(47, 22));

		M98B.setPreferredSize(new Dimension(47, 22));
		M99B.setPreferredSize(new Dimension(47, 22));
		M00B.setPreferredSize(new Dimension(47, 22));
		M01B.setPreferredSize(new Dimension(47, 22));
		M02B.setPreferredSize(new Dimension(47, 22));
		M30B.setPreferredSize(new Dimension(47, 22));
		WHILEB.setPreferredSize(new Dimension(97, 22));
		IFB.setPreferredSize(new Dimension(97, 22));
		EQB.setPreferredSize(new Dimension(47, 22));
		NEB.setPreferredSize(new Dimension(47, 22));
		GTB.setPreferredSize(new Dimension(47, 22));
		LTB.setPreferredSize(new Dimension(47, 22));
		GEB.setPreferredSize(new Dimension(47, 22));
		LEB.setPreferredSize(new Dimension(47, 22));
		syapuB.setPreferredSize(new Dimension(22, 22));
		equalB.setPreferredSize(new Dimension(22, 22));
		purasuB.setPreferredSize(new Dimension(22, 22));
		hikuB.setPreferredSize(new Dimension(22, 22));
		kakeruB.setPreferredSize(new Dimension(22, 22));
		waruB.setPreferredSize(new Dimension(22, 22));
		ANDB.setPreferredSize(new Dimension(47, 22));
		ORB.setPreferredSize(new Dimension(47, 22));
		SINB.setPreferredSize(new Dimension(47, 22));
		COSB.setPreferredSize(new Dimension(47, 22));
		TANB.setPreferredSize(new Dimension(47, 22));
		ATANB.setPreferredSize(new Dimension(47, 22));
		SQRTB.setPreferredSize(new Dimension(47, 22));
		ABSB.setPreferredSize(new Dimension(47, 22));
		changePB.setPreferredSize(new Dimension(97, 22));

		XB.setPreferredSize(new Dimension(22, 22));
		YB.setPreferredSize(new Dimension(22, 22));
		ZB.setPreferredSize(new Dimension(22, 22));
		IB.setPreferredSize(new Dimension(22, 22));
		JB.setPreferredSize(new Dimension(22, 22));
		KB.setPreferredSize(new Dimension(22, 22));
		UB.setPreferredSize(new Dimension(22, 22));
		VB.setPreferredSize(new Dimension(22, 22));
		WB.setPreferredSize(new Dimension(22, 22));
		RB.setPreferredSize(new Dimension(22, 22));
		CB.setPreferredSize(new Dimension(22, 22));
		DB.setPreferredSize(new Dimension(22, 22));
		HB.setPreferredSize(new Dimension(22, 22));
		SB.setPreferredSize(new Dimension(22, 22));
		FB.setPreferredSize(new Dimension(22, 22));
		LB.setPreferredSize(new Dimension(22, 22));
		NB.setPreferredSize(new Dimension(22, 22));
		OB.setPreferredSize(new Dimension(22, 22));
		PB.setPreferredSize(new Dimension(22, 22));
		QB.setPreferredSize(new Dimension(22, 22));
		TB.setPreferredSize(new Dimension(22, 22));
		GB.setPreferredSize(new Dimension(22, 22));
		MB.setPreferredSize(new Dimension(22, 22));
		AB.setPreferredSize(new Dimension(22, 22));
		BB.setPreferredSize(new Dimension(22, 22));
		EB.setPreferredSize(new Dimension(22, 22));
		slashB.setPreferredSize(new Dimension(22, 22));
		conmaB.setPreferredSize(new Dimension(22, 22));
		parenthesesB1.setPreferredSize(new Dimension(22, 22));
		parenthesesB2.setPreferredSize(new Dimension(22, 22));
		mainasuB.setPreferredSize(new Dimension(22, 22));
		pointB.setPreferredSize(new Dimension(22, 22));
		digit0B.setPreferredSize(new Dimension(22, 22));
		digit1B.setPreferredSize(new Dimension(22, 22));
		digit2B.setPreferredSize(new Dimension(22, 22));
		digit3B.setPreferredSize(new Dimension(22, 22));
		digit4B.setPreferredSize(new Dimension(22, 22));
		digit5B.setPreferredSize(new Dimension(22, 22));
		digit6B.setPreferredSize(new Dimension(22, 22));
		digit7B.setPreferredSize(new Dimension(22, 22));
		digit8B.setPreferredSize(new Dimension(22, 22));
		digit9B.setPreferredSize(new Dimension(22, 22));

		// Value labels get a fixed width so the captions beside them do not shift when a longer
		// number is shown.
		hojyoOL2.setPreferredSize(new Dimension(28, 22));
		hojyoNL2.setPreferredSize(new Dimension(28, 22));
		hojyoSL2.setPreferredSize(new Dimension(28, 22));
		hojyoSL3.setPreferredSize(new Dimension(38, 22));
		hojyoFL2.setPreferredSize(new Dimension(28, 22));
		hojyoFL3.setPreferredSize(new Dimension(46, 22));
		hojyoDL2.setPreferredSize(new Dimension(28, 22));
		hojyoHL2.setPreferredSize(new Dimension(28, 22));
		hojyoTL2.setPreferredSize(new Dimension(28, 22));

		deleteB.setPreferredSize(new Dimension(53, 35));
		backSpaceB.setPreferredSize(new Dimension(53, 35));
		eobB.setPreferredSize(new Dimension(45, 44));
		returnB.setPreferredSize(new Dimension(45, 44));
		this.undoButton.setPreferredSize(new Dimension(70, 44));
		this.redoButton.setPreferredSize(new Dimension(70, 44));

		serchTF.setPreferredSize(new Dimension(195, 20));
		replaceTF.setPreferredSize(new Dimension(195, 20));
		serchB.setPreferredSize(new Dimension(74, 44));
		serchGoB.setPreferredSize(new Dimension(65, 20));
		replaceGoB.setPreferredSize(new Dimension(65, 20));
		replaceAllGoB.setPreferredSize(new Dimension(65, 20));

		// Each row panel becomes one row of its grid, so the order of these add calls fixes the
		// on-screen order; the plane row (P07) is added to the grid first and appears at the top.
		hojyoGcodeP07.add(G17B);
		hojyoGcodeP07.add(G17La);
		hojyoGcodeP00.add(G54B);
		hojyoGcodeP00.add(G54La);
		hojyoGcodeP01.add(G92B);
		hojyoGcodeP01.add(G28B);
		hojyoGcodeP02.add(G90B);
		hojyoGcodeP02.add(G91B);
		hojyoGcodeP02.add(G98B);
		hojyoGcodeP02.add(G99B);
		hojyoGcodeP03.add(G00B);
		hojyoGcodeP03.add(G01B);
		hojyoGcodeP03.add(G02B);
		hojyoGcodeP03.add(G03B);
		hojyoGcodeP04.add(G80B);
		hojyoGcodeP04.add(G73B);
		hojyoGcodeP04.add(G73La);
		hojyoGcodeP05.add(G40B);
		hojyoGcodeP05.add(G41B);
		hojyoGcodeP05.add(G42B);
		hojyoGcodeP06.add(G49B);
		hojyoGcodeP06.add(G43B);
		hojyoGcodeP06.add(G44B);


		// M05 is placed before M03 and M09 before M08 in their rows, the defaults first.
		hojyoMcodeP00.add(M05B);
		hojyoMcodeP00.add(M03B);
		hojyoMcodeP01.add(M09B);
		hojyoMcodeP01.add(M08B);
		hojyoMcodeP02.add(M06B);
		hojyoMcodeP03.add(M98B);
		hojyoMcodeP03.add(M99B);
		hojyoMcodeP04.add(M00B);
		hojyoMcodeP04.add(M01B);
		hojyoMcodeP05.add(M02B);
		hojyoMcodeP05.add(M30B);

		hojyoMacroP00.add(WHILEB);
		hojyoMacroP00.add(IFB);
		hojyoMacroP01.add(EQB);
		hojyoMacroP01.add(NEB);
		hojyoMacroP02.add(GTB);
		hojyoMacroP02.add(LTB);
		hojyoMacroP03.add(GEB);
		hojyoMacroP03.add(LEB);
		hojyoMacroP04.add(ANDB);
		hojyoMacroP04.add(ORB);
		hojyoMacroP05.add(syapuB);
		hojyoMacroP05.add(equalB);
		hojyoMacroP05.add(purasuB);
		hojyoMacroP05.add(hikuB);
		hojyoMacroP05.add(kakeruB);
		hojyoMacroP05.add(waruB);
		hojyoMacroP06.add(SINB);
		hojyoMacroP06.add(COSB);
		hojyoMacroP06.add(TANB);
		hojyoMacroP06.add(ATANB);
		hojyoMacroP07.add(SQRTB);
		hojyoMacroP07.add(ABSB);

		// The address letters are arranged in three rows of ten; only the letter is inserted, and
		// the number is typed with the digit pad.
		hojyoAlphabetP00.add(XB);
		hojyoAlphabetP00.add(YB);
		hojyoAlphabetP00.add(ZB);
		hojyoAlphabetP00.add(RB);
		hojyoAlphabetP00.add(SB);
		hojyoAlphabetP00.add(DB);
		hojyoAlphabetP00.add(OB);
		hojyoAlphabetP00.add(GB);
		hojyoAlphabetP00.add(PB);
		hojyoAlphabetP00.add(AB);
		hojyoAlphabetP01.add(IB);
		hojyoAlphabetP01.add(JB);
		hojyoAlphabetP01.add(KB);
		hojyoAlphabetP01.add(CB);
		hojyoAlphabetP01.add(FB);
		hojyoAlphabetP01.add(HB);
		hojyoAlphabetP01.add(NB);
		hojyoAlphabetP01.add(MB);
		hojyoAlphabetP01.add(QB);
		hojyoAlphabetP01.add(BB);
		hojyoAlphabetP02.add(UB);
		hojyoAlphabetP02.add(VB);
		hojyoAlphabetP02.add(WB);
		hojyoAlphabetP02.add(conmaB);
		hojyoAlphabetP02.add(slashB);
		hojyoAlphabetP02.add(TB);
		hojyoAlphabetP02.add(parenthesesB1);
		hojyoAlphabetP02.add(parenthesesB2);
		hojyoAlphabetP02.add(LB);
		hojyoAlphabetP02.add(EB);

		hojyoEditP1.add(deleteB);
		hojyoEditP1.add(backSpaceB);

		hojyoNumberP00.add(mainasuB);
		hojyoNumberP00.add(pointB);
		hojyoNumberP00.add(digit0B);
		hojyoNumberP00.add(digit1B);
		hojyoNumberP01.add(digit2B);
		hojyoNumberP01.add(digit3B);
		hojyoNumberP01.add(digit4B);
		hojyoNumberP01.add(digit5B);
		hojyoNumberP02.add(digit6B);
		hojyoNumberP02.add(digit7B);
		hojyoNumberP02.add(digit8B);
		hojyoNumberP02.add(digit9B);

		hojyoONP.add(hojyoOL1);
		hojyoONP.add(hojyoOL2);
		hojyoONP.add(hojyoNL1);
		hojyoONP.add(hojyoNL2);
		hojyoDHTP.add(hojyoDL1);
		hojyoDHTP.add(hojyoDL2);
		hojyoDHTP.add(hojyoHL1);
		hojyoDHTP.add(hojyoHL2);
		hojyoDHTP.add(hojyoTL1);
		hojyoDHTP.add(hojyoTL2);
		hojyoSFP.add(hojyoSL1);
		hojyoSFP.add(hojyoSL2);
		hojyoSFP.add(hojyoSL3);
		hojyoSFP.add(hojyoFL1);
		hojyoSFP.add(hojyoFL2);
		hojyoSFP.add(hojyoFL3);

		hojyoOthersP0.add(eobB);
		hojyoOthersP0.add(returnB);
		hojyoOthersP0.add(undoButton);
		hojyoOthersP0.add(redoButton);
		hojyoOthersP0.add(serchB);

		underP.add(paraSetB);
		underP.add(helpB);

		// One gray two-pixel line border is shared by all the titled borders; the titles name the
		// groups: G codes, M codes, macro, addresses and symbols, edit 1, data, machining
		// conditions and edit 2.
		javax.swing.border.LineBorder l1 = new javax.swing.border.LineBorder(Color.GRAY, 2);
		javax.swing.border.TitledBorder tb1 = new javax.swing.border.TitledBorder(l1, "Gコード", TitledBorder.LEFT, TitledBorder.TOP);
		hojyoGcodeP.setBorder(tb1);
		javax.swing.border.TitledBorder tb2 = new javax.swing.border.TitledBorder(l1, "Mコード", TitledBorder.LEFT, TitledBorder.TOP);
		hojyoMcodeP.setBorder(tb2);
		javax.swing.border.TitledBorder tb3 = new javax.swing.border.TitledBorder(l1, "マクロ関係", TitledBorder.LEFT, TitledBorder.TOP);
		hojyoMacroP.setBorder(tb3);
		javax.swing.border.TitledBorder tb4 = new javax.swing.border.TitledBorder(l1, "アドレス・記号", TitledBorder.LEFT, TitledBorder.TOP);
		hojyoAlphabetP.setBorder(tb4);
		javax.swing.border.TitledBorder tb5 = new javax.swing.border.TitledBorder(l1, "編集1", TitledBorder.LEFT, TitledBorder.TOP);
		hojyoEditP1.setBorder(tb5);
		javax.swing.border.TitledBorder tb6 = new javax.swing.border.TitledBorder(l1, "データ", TitledBorder.LEFT, TitledBorder.TOP);
		hojyoNumberP.setBorder(tb6);
		javax.swing.border.TitledBorder tb7 = new javax.swing.border.TitledBorder(l1, "加工条件", TitledBorder.LEFT, TitledBorder.TOP);
		hojyoONSFDHP.setBorder(tb7);
		javax.swing.border.TitledBorder tb8 = new javax.swing.border.TitledBorder(l1, "編集2", TitledBorder.LEFT, TitledBorder.TOP);
		hojyoEditP2.setBorder(tb8);

		hojyoGcodeP.add(hojyoGcodeP07);
		hojyoGcodeP.add(hojyoGcodeP00);
		hojyoGcodeP.add(hojyoGcodeP01);
		hojyoGcodeP.add(hojyoGcodeP02);
		hojyoGcodeP.add(hojyoGcodeP03);
		hojyoGcodeP.add(hojyoGcodeP04);
		hojyoGcodeP.add(hojyoGcodeP05);
		hojyoGcodeP.add(hojyoGcodeP06);

		hojyoMcodeP.add(hojyoMcodeP00);
		hojyoMcodeP.add(hojyoMcodeP01);
		hojyoMcodeP.add(hojyoMcodeP02);
		hojyoMcodeP.add(hojyoMcodeP03);
		hojyoMcodeP.add(hojyoMcodeP04);
		hojyoMcodeP.add(hojyoMcodeP05);
		hojyoMcodeP.add(spaceLa);

		hojyoMacroP.add(hojyoMacroP00);
		hojyoMacroP.add(hojyoMacroP01);
		hojyoMacroP.add(hojyoMacroP02);
		hojyoMacroP.add(hojyoMacroP03);
		hojyoMacroP.add(hojyoMacroP04);
		hojyoMacroP.add(hojyoMacroP05);
		hojyoMacroP.add(hojyoMacroP06);
		hojyoMacroP.add(hojyoMacroP07);

		// "Center" and "South" are BorderLayout constraints, putting the display-switch button
		// under the M-code grid.
		hojyoMMP.add("Center", hojyoMcodeP);
		hojyoMMP.add("South", changePB);
		// The card layout is installed before the cards are added; the G-code panel, added first,
		// is the card shown first.
		hojyoGMacroP.setLayout(cardLayout);
		hojyoGMacroP.add(hojyoGcodeP);
		hojyoGMacroP.add(hojyoMacroP);

		hojyoAlphabetP.add(hojyoAlphabetP00);
		hojyoAlphabetP.add(hojyoAlphabetP01);
		hojyoAlphabetP.add(hojyoAlphabetP02);

		hojyoNumberP.add(hojyoNumberP00);
		hojyoNumberP.add(hojyoNumberP01);
		hojyoNumberP.add(hojyoNumberP02);

		hojyoONSFDHP.add(hojyoONP);
		hojyoONSFDHP.add(hojyoDHTP);
		hojyoONSFDHP.add(hojyoSFP);

		hojyoEditP2.add(hojyoOthersP0);

		this.add(hojyoGMacroP);
		this.add(hojyoMMP);
		this.add(hojyoAlphabetP);
		this.add(hojyoEditP1);
		this.add(hojyoNumberP);
		this.add(hojyoONSFDHP);
		this.add(hojyoEditP2);
		this.add(underP);
		// The search controls are added now, but the dialog's FlowLayout and bounds are applied
		// only when the search button opens it.
		this.serchDialog.add(serchTF);
		this.serchDialog.add(serchGoB);
		this.serchDialog.add(replaceTF);
		this.serchDialog.add(replaceGoB);
		this.serchDialog.add(replaceAllGoB);
		this.serchDialog.add(serchOpCHB);


		// Wheel up (rotation -1) steps G17 to G18 to G19, and wheel down steps back. Going down
		// from G17 or up from G19 wraps to the other end only while asstSetDia.choiceModeRB2 is
		// selected; otherwise the label stays where it is.
		G17B.addMouseWheelListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseWheelMoved(MouseWheelEvent mwe) {
				if (G17B.getText().equals("G17")) {
					if (mwe.getWheelRotation() == -1) {
						G17B.setText("G18");
					} else if (asstSetDia.choiceModeRB2.isSelected()) {
						G17B.setText("G19");
					}
				} else if (G17B.getText().equals("G18")) {
					if (mwe.getWheelRotation() == -1) {
						G17B.setText("G19");
					} else {
						G17B.setText("G17");
					}
				} else if (G17B.getText().equals("G19")) {
					if (mwe.getWheelRotation() == 1) {
						G17B.setText("G18");
					} else if (asstSetDia.choiceModeRB2.isSelected()) {
						G17B.setText("G17");
					}
				}
			}
		});
		// Same stepping over the six codes G54 to G59; wrapping between G59 and G54 likewise needs
		// choiceModeRB2.
		G54B.addMouseWheelListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseWheelMoved(MouseWheelEvent mwe) {
				if (G54B.getText().equals("G54")) {
					if (mwe.getWheelRotation() == -1) {
						G54B.setText("G55");
					} else if (asstSetDia.choiceModeRB2.isSelected()) {
						G54B.setText("G59");
					}
				} else if (G54B.getText().equals("G55")) {
					if (mwe.getWheelRotation() == -1) {
						G54B.setText("G56");
					} else {
						G54B.setText("G54");
					}
				} else if (G54B.getText().equals("G56")) {
					if (mwe.getWheelRotation() == -1) {
						G54B.setText("G57");
					} else {
						G54B.setText("G55");
					}
				} else if (G54B.getText().equals("G57")) {
					if (mwe.getWheelRotation() == -1) {
						G54B.setText("G58");
					} else {
						G54B.setText("G56");
					}
				} else if (G54B.getText().equals("G58")) {
					if (mwe.getWheelRotation() == -1) {
						G54B.setText("G59");
					} else {
						G54B.setText("G57");
					}
				} else if (G54B.getText().equals("G59")) {
					if (mwe.getWheelRotation() == 1) {
						G54B.setText("G58");
					} else if (asstSetDia.choiceModeRB2.isSelected()) {
						G54B.setText("G54");
					}
				}
			}
		});
		// Steps through G73, G76, G81, G82, G83 and G84 in that order, wrapping between G84 and
		// G73 only while choiceModeRB2 is selected.
		G73B.addMouseWheelListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseWheelMoved(MouseWheelEvent mwe) {
				if (G73B.getText().equals("G73")) {
					if (mwe.getWheelRotation() == -1) {
						G73B.setText("G76");
					} else if (asstSetDia.choiceModeRB2.isSelected()) {
						G73B.setText("G84");
					}
				} else if (G73B.getText().equals("G76")) {
					if (mwe.getWheelRotation() == -1) {
						G73B.setText("G81");
					} else {
						G73B.setText("G73");
					}
				} else if (G73B.getText().equals("G81")) {
					if (mwe.getWheelRotation() == -1) {
						G73B.setText("G82");
					} else {
						G73B.setText("G76");
					}
				} else if (G73B.getText().equals("G82")) {
					if (mwe.getWheelRotation() == -1) {
						G73B.setText("G83");
					} else {
						G73B.setText("G81");
					}
				} else if (G73B.getText().equals("G83")) {
					if (mwe.getWheelRotation() == -1) {
						G73B.setText("G84");
					} else {
						G73B.setText("G82");
					}
				} else if (G73B.getText().equals("G84")) {
					if (mwe.getWheelRotation() == 1) {
						G73B.setText("G83");
					} else if (asstSetDia.choiceModeRB2.isSelected()) {
						G73B.setText("G73");
					}
				}
			}
		});
		// Without choiceModeRB2, wheel up gives M04 and wheel down gives M03; with it selected,
		// any wheel movement toggles between the two.
		M03B.addMouseWheelListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseWheelMoved(MouseWheelEvent mwe) {
				if (M03B.getText().equals("M03")) {
					if (mwe.getWheelRotation() == -1) {
						M03B.setText("M04");
					} else if (asstSetDia.choiceModeRB2.isSelected()) {
						M03B.setText("M04");
					}
				} else if (M03B.getText().equals("M04")) {
					if (mwe.getWheelRotation() == 1) {
						M03B.setText("M03");
					} else if (asstSetDia.choiceModeRB2.isSelected()) {
						M03B.setText("M03");
					}
				}
			}
		});
		// Inserts the label as it currently reads, so the plane picked with the wheel is what gets
		// typed; ncProCheck later rewrites the label to the plane in effect at the caret.
		G17B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn(G17B.getText());
					}
				}
				);
		G54B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn(G54B.getText());
					}
				}
				);
		// Buttons with a single fixed code insert that code, independent of their label colour or
		// state.
		G92B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G92");
					}
				}
				);
		G28B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G28");
					}
				}
				);
		G90B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G90");
					}
				}
				);
		G91B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G91");
					}
				}
				);
		G98B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G98");
					}
				}
				);
		G99B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G99");
					}
				}
				);
		G00B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G00");
					}
				}
				);
		G01B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G01");
					}
				}
				);
		G02B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G02");
					}
				}
				);
		G03B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G03");
					}
				}
				);
		G73B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn(G73B.getText());
					}
				}
				);
		G80B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G80");
					}
				}
				);
		G40B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G40");
					}
				}
				);
		G41B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G41");
					}
				}
				);
		G42B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G42");
					}
				}
				);
		G49B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G49");
					}
				}
				);
		G43B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G43");
					}
				}
				);
		G44B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G44");
					}
				}
				);
		M03B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn(M03B.getText());
					}
				}
				);
		M05B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("M05");
					}
				}
				);
		M08B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("M08");
					}
				}
				);
		M09B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("M09");
					}
				}
				);
		M06B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("M06");
					}
				}
				);
		M98B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("M98");
					}
				}
				);
		M99B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("M99");
					}
				}
				);
		M00B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("M00");
					}
				}
				);
		M01B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("M01");
					}
				}
				);
		M02B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("M02");
					}
				}
				);
		M30B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("M30");
					}
				}
				);
		// Loop template with empty brackets for the condition and an empty line for the body. When
		// INPUT later runs, its spaces are removed, e.g. "WHILE [ ] DO ;" becomes "WHILE[]DO;".
		WHILEB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("WHILE [ ] DO ;\n\nEND;");
					}
				}
				);
		// Conditional jump template: empty brackets for the condition, GOTO with no target yet,
		// and an "N ;" block as the place for the jump target.
		IFB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("IF [ ] GOTO ;\n\nN ;");
					}
				}
				);
		EQB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("EQ");
					}
				}
				);
		NEB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("NE");
					}
				}
				);
		GTB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("GT");
					}
				}
				);
		LTB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("LT");
					}
				}
				);
		GEB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("GE");
					}
				}
				);
		LEB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("LE");
					}
				}
				);
		syapuB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("#");
					}
				}
				);
		equalB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("=");
					}
				}
				);
		purasuB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("+");
					}
				}
				);
		hikuB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("-");
					}
				}
				);
		kakeruB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("*");
					}
				}
				);
		waruB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("/");
					}
				}
				);
		ANDB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("AND");
					}
				}
				);
		ORB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("OR");
					}
				}
				);
		// Function buttons insert the function name with empty brackets for its argument, e.g.
		// "SIN[]".
		SINB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("SIN[]");
					}
				}
				);
		COSB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("COS[]");
					}
				}
				);
		TANB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("TAN[]");
					}
				}
				);
		ATANB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("ATAN[]");
					}
				}
				);
		SQRTB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("SQRT[]");
					}
				}
				);
		ABSB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("ABS[]");
					}
				}
				);
		// With exactly two cards, next() alternates between the G-code and macro panels.
		changePB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						cardLayout.next(hojyoGMacroP);
					}
				}
				);

		XB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("X");
					}
				}
				);
		YB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("Y");
					}
				}
				);
		ZB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("Z");
					}
				}
				);
		RB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("R");
					}
				}
				);
		CB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("C");
					}
				}
				);
		IB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("I");
					}
				}
				);
		JB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("J");
					}
				}
				);
		KB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("K");
					}
				}
				);
		UB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("U");
					}
				}
				);
		VB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("V");
					}
				}
				);
		WB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("W");
					}
				}
				);
		SB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("S");
					}
				}
				);
		FB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("F");
					}
				}
				);
		TB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("T");
					}
				}
				);
		OB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("O");
					}
				}
				);
		NB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("N");
					}
				}
				);
		DB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("D");
					}
				}
				);
		HB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("H");
					}
				}
				);
		LB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("L");
					}
				}
				);
		PB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("P");
					}
				}
				);
		QB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("Q");
					}
				}
				);
		GB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("G");
					}
				}
				);
		MB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("M");
					}
				}
				);
		AB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("A");
					}
				}
				);
		BB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("B");
					}
				}
				);
		EB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("E");
					}
				}
				);
		// Digits go through textIn like letters, so a selected number is overwritten digit by
		// digit.
		digit0B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("0");
					}
				}
				);
		digit1B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("1");
					}
				}
				);
		digit2B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("2");
					}
				}
				);
		digit3B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("3");
					}
				}
				);
		digit4B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("4");
					}
				}
				);
		digit5B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("5");
					}
				}
				);
		digit6B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("6");
					}
				}
				);
		digit7B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("7");
					}
				}
				);
		digit8B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("8");
					}
				}
				);
		digit9B.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("9");
					}
				}
				);
		mainasuB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("-");
					}
				}
				);
		pointB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn(".");
					}
				}
				);
		slashB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("/");
					}
				}
				);
		conmaB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn(",");
					}
				}
				);
		parenthesesB1.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn("(");
					}
				}
				);
		parenthesesB2.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn(")");
					}
				}
				);
		deleteB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						// Deletes the selection, or else the character after the caret. It beeps
						// at the end of the text.
						int start = inin.publicTextArea.getSelectionStart();
						int end = inin.publicTextArea.getSelectionEnd();
						if (start != end) {
							inin.publicTextArea.replaceRange("", start, end);
						} else if (inin.publicTextArea.getText().length() >= (inin.publicTextArea.getCaretPosition() + 1)) {
							inin.publicTextArea.replaceRange("", (inin.publicTextArea.getCaretPosition()), (inin.publicTextArea.getCaretPosition() + 1));

						} else {
							Toolkit.getDefaultToolkit().beep();
						}
					}
				}
				);
		// Mirrors Delete in the other direction: a selection is removed, otherwise the character
		// before the caret; at offset 0 there is none, so it beeps instead.
		backSpaceB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						int start = inin.publicTextArea.getSelectionStart();
						int end = inin.publicTextArea.getSelectionEnd();
						if (start != end) {
							inin.publicTextArea.replaceRange("", start, end);
						} else if (0 <= (inin.publicTextArea.getCaretPosition() - 1)) {
							inin.publicTextArea.replaceRange("", (inin.publicTextArea.getCaretPosition() - 1), (inin.publicTextArea.getCaretPosition()));

						} else {
							Toolkit.getDefaultToolkit().beep();
						}
					}
				}
				);
		// Only ";" is typed; INPUT is what later puts a line break after it.
		eobB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						textIn(";");
					}
				}
				);

		returnB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						// In the main editor, INPUT rewrites every line in turn: a newline follows
						// each ';', half- and full-width spaces and tabs are removed, and
						// everything is upper-cased. A line that ends in ';' already has its line
						// break; any other line gets one, so no line merges with the next one.
						if (inin.publicTextArea == inin.thisTextArea) {
							// The limit -1 keeps trailing empty strings, so a final newline
							// survives as an empty last element and the loop restores it:
							// "G01X1\n" gives ["G01X1", ""] and is written back as "G01X1\n".
							String[] lines = inin.getText().split("\n", -1);
							mojiretu = lines[0];
							mojiretu = mojiretu.replaceAll(";", ";\n");
							mojiretu = mojiretu.replaceAll(" ", "");
							mojiretu = mojiretu.replaceAll("　", "");
							mojiretu = mojiretu.replaceAll("\t", "");
							mojiretu = mojiretu.toUpperCase();
							// The first line is written with setText and the rest appended.
							// Example: "g01 x1;y2" becomes "G01X1;\nY2"; "a;\nb" becomes "A;\nB",
							// because the break after "a;" already comes from the ";" replacement
							// and is not added a second time.
							inin.setText(mojiretu);
							int n = 1;
							// n runs from 1 to lines.length - 1; each pass tests the previous raw
							// line, stripped of spaces and tabs, to decide whether a break is
							// still needed before appending line n.
							while (n + 1 <= lines.length) {
								if (!lines[n - 1].replaceAll("[ 　\t]", "").endsWith(";")) {
									inin.append("\n");
								}
								mojiretu = lines[n];
								mojiretu = mojiretu.replaceAll(";", ";\n");
								mojiretu = mojiretu.replaceAll(" ", "");
								mojiretu = mojiretu.replaceAll("　", "");
								mojiretu = mojiretu.replaceAll("\t", "");
								mojiretu = mojiretu.toUpperCase();
								inin.append(mojiretu);
								n++;
							}
						} else if (inin.decimalMode) {
							// The pattern "###0.0##" keeps at least one integer digit and one to
							// three decimals: "12" becomes "12.0", "0.5" stays "0.5", "-3" becomes
							// "-3.0" and "1.23456" is rounded to "1.235". Text that
							// Double.parseDouble rejects throws NumberFormatException out of the
							// listener and the field keeps its text.
							java.text.DecimalFormat df = new java.text.DecimalFormat("###0.0##");
							inin.publicTextArea.setText(df.format(Double.parseDouble(inin.publicTextArea.getText())));
							inin.publicTextArea.setCaretPosition(0);
						}

					}
				}
				);
		undoButton.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						// umum records the main area only; another target field has no undo,
						// as in the popup menu.
						if (inin.publicTextArea == inin.thisTextArea && umum.canUndo()) {
							umum.undo();
						}
					}
				}
				);
		redoButton.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						if (inin.publicTextArea == inin.thisTextArea && umum.canRedo()) {
							umum.redo();
						}
					}
				}
				);
		serchB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						// The current selection in inin becomes the search string. With no
						// selection getSelectedText returns null, which setText treats as empty,
						// so the prompt ("please specify a search string") is shown and selected,
						// ready to be typed over.
						serchTF.setText(inin.getSelectedText());
						if (serchTF.getText().equals("") ||
								serchTF.getText().equals("検索文字列を指定してください。")) {
							serchTF.requestFocus();
							serchTF.setText("検索文字列を指定してください。");
							serchTF.selectAll();
						}
						// The replacement field keeps its previous text across openings unless it
						// is empty or still shows its own prompt.
						if (replaceTF.getText().equals("") ||
								replaceTF.getText().equals("置換文字列を指定してください。")) {
							replaceTF.requestFocus();
							replaceTF.setText("置換文字列を指定してください。");
							replaceTF.selectAll();
						}
						// Fixed screen position and size, applied on every opening.
						serchDialog.setBounds(360, 593, 363, 123);
						serchDialog.setResizable(true);
						serchDialog.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 4));
						// Closing the window only hides it; the same dialog and fields are shown
						// again on the next opening, keeping their text.
						serchDialog.addWindowListener(new WindowAdapter() {
							@Override
							public void windowClosing(WindowEvent we) {
								serchDialog.setVisible(false);
							}
						});
						serchDialog.setVisible(true);
					}
				}
				);
		serchGoB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						// Each press searches from inin's current caret position, in word mode or
						// plain mode as the checkbox says.
						if (!serchTF.getText().equals("")) {
							if (serchOpCHB.isSelected()) {
								textSerch2(inin.getCaretPosition());
							} else {
								textSerch1(inin.getCaretPosition());
							}
						} else {
							// An empty search field gets the prompt text, selected, and a beep.
							serchTF.requestFocus();
							serchTF.setText("検索文字列を指定してください。");
							serchTF.selectAll();
							Toolkit.getDefaultToolkit().beep();
						}
					}
				}
				);
		replaceGoB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						if (!serchTF.getText().equals("")) {
							if (inin.getSelectedText() != null) {
								// The selection's start is computed as its end minus the selected
								// text's length. Whatever is currently selected in inin is
								// replaced, so the selection is expected to come from a search, as
								// the prompt in the other branch ("search before replacing") asks.
								inin.replaceRange(replaceTF.getText(), inin.getSelectionEnd() - inin.getSelectedText().length(), inin.getSelectionEnd());
							} else {
								replaceTF.requestFocus();
								replaceTF.setText("検索してから置換を実行してください。");
								replaceTF.selectAll();
								Toolkit.getDefaultToolkit().beep();
							}
						} else {
							serchTF.requestFocus();
							serchTF.setText("検索文字列を指定してください。");
							serchTF.selectAll();

							Toolkit.getDefaultToolkit().beep();
						}
					}
				}
				);
		replaceAllGoB.addActionListener
				(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(ActionEvent ae) {
						if (!serchTF.getText().equals("")) {
							// Replace-all works from offset 0, independent of where the caret was.
							int caret = 0;
							if (serchOpCHB.isSelected()) {
								// Each pass searches from caret and replaces the match it selects.
								// It ends when the search returns -1 or wraps back above caret, so
								// each match is replaced once.
								while (textSerch2(caret) != -1 && inin.getSelectionStart() >= caret) {
									inin.replaceRange(replaceTF.getText(), inin.getSelectionEnd() - inin.getSelectedText().length(), inin.getSelectionEnd());
									// The next pass starts from the caret as the replacement left
									// it.
									caret = inin.getCaretPosition();
								}
							} else {
								// Plain-substring version of the same replace loop.
								while (textSerch1(caret) != -1 && inin.getSelectionStart() >= caret) {
									inin.replaceRange(replaceTF.getText(), inin.getSelectionEnd() - inin.getSelectedText().length(), inin.getSelectionEnd());
									caret = inin.getCaretPosition();
								}
							}

						} else {
							serchTF.requestFocus();
							serchTF.setText("検索文字列を指定してください。");
							serchTF.selectAll();
							Toolkit.getDefaultToolkit().beep();
						}
					}
				}
				);


		serchTF.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
		replaceTF.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED));

		// Makes the search field the input target: inin's undo and redo menu items are disabled
		// while it is, and decimalMode is cleared so INPUT leaves the field's text alone.
		serchTF.addFocusListener(
				new FocusListener() {
					@Override
					public void focusGained(FocusEvent fe) {
						inin.menuUndo.setEnabled(false);
						inin.menuRedo.setEnabled(false);
						inin.publicTextArea = serchTF;
						inin.decimalMode = false;
					}

					@Override
					public void focusLost(FocusEvent fe) {
					}
				}
		);
		// Same redirection for the replacement field.
		replaceTF.addFocusListener(
				new FocusListener() {
					@Override
					public void focusGained(FocusEvent fe) {
						inin.menuUndo.setEnabled(false);
						inin.menuRedo.setEnabled(false);
						inin.publicTextArea = replaceTF;
						inin.decimalMode = false;
					}

					@Override
					public void focusLost(FocusEvent fe) {
					}
				}
		);
	}


	/**
	 * Single entry point for every typing button: replaces the selected range of the current
	 * target, or inserts at its caret when nothing is selected. Example: in "X10" with "10"
	 * selected, pressing 5 gives "X5"; with the caret right after "X" and no selection it gives
	 * "X510".
	 */
	public final void textIn(String buttonText) {
		int selectStart = inin.publicTextArea.getSelectionStart();
		int selectLast = inin.publicTextArea.getSelectionEnd();
		if (selectStart != selectLast) {
			inin.publicTextArea.replaceRange(buttonText, selectStart, selectLast);
		} else {
			inin.publicTextArea.insert(buttonText, inin.publicTextArea.getCaretPosition());
		}

	}


	/**
	 * Finds the search field's text in inin from startlocation onward and selects the first hit;
	 * if there is none up to the end, it wraps and selects the first hit from offset 0. It returns
	 * -1 when nothing is found or inin is empty; otherwise the value is relative to startlocation
	 * for a forward hit but absolute for a wrapped hit, so callers only compare it with -1.
	 * startlocation must lie between 0 and the text length.
	 */
	public final int textSerch1(int startlocation) {
		int location1;
		if (inin.getText().length() > 0) {
			// Example: text "G01X1;G01X2", startlocation 3, search "G01": the tail "X1;G01X2" has
			// the hit at 3, so offsets 6 to 9 are selected and 3 is returned.
			String selstr2 = inin.getText().substring(startlocation, inin.getText().length());
			String str2 = serchTF.getText();
			location1 = selstr2.indexOf(str2);
			if (location1 == -1) {
				location1 = inin.getText().indexOf(str2);
				if (location1 != -1) {
					this.requestFocus();
					inin.select(location1,
							location1 + str2.length());
				} else {
					// No hit anywhere: the "not found" message replaces the text in the search
					// field, is selected, and a beep sounds.
					serchTF.requestFocus();
					serchTF.setText("検索文字列が見つかりません。");
					serchTF.selectAll();

					Toolkit.getDefaultToolkit().beep();
				}
			} else {
				this.requestFocus();
				inin.select(startlocation + location1,
						startlocation + location1 + str2.length());
			}
		} else {
			serchTF.requestFocus();
			serchTF.setText("検索文字列が見つかりません。");
			serchTF.selectAll();
			location1 = -1;
			Toolkit.getDefaultToolkit().beep();
		}
		return location1;
	}

	// word search: matches directly followed by a digit are skipped
	public final int textSerch2(int startlocation) {
		// Same forward-then-wrap scheme and mixed return value as textSerch1, but each hit
		// followed by a digit is rejected: the start moves past it and the rest of the text is
		// searched again. Example: "G1" in "G10G1;" from 0: the hit at 0 is followed by "0" and
		// skipped, the next one at 3 is followed by ";", so offsets 3 to 5 are selected and 1 is
		// returned, relative to the moved start 2.
		int location1, startLocation;
		String selstr2;
		if (inin.getText().length() > 0) {
			startLocation = startlocation;
			selstr2 = inin.getText().substring(startlocation, inin.getText().length());
			String str2 = serchTF.getText();
			location1 = selstr2.indexOf(str2);
			while (location1 != -1) {
				// A hit that ends exactly at the end of the text has no following character and is
				// accepted.
				if (inin.getText().length() > (startlocation + location1 + str2.length())) {
					if (Character.isDigit(inin.getText().charAt(startlocation + location1 + str2.length()))) {
						startlocation = startlocation + location1 + str2.length();
						selstr2 = inin.getText().substring(startlocation, inin.getText().length());
						str2 = serchTF.getText();
						location1 = selstr2.indexOf(str2);
					} else {
						break;
					}
				} else {
					break;
				}
			}
			if (location1 != -1) {
				this.requestFocus();
				inin.select(startlocation + location1,
						startlocation + location1 + str2.length());
			} else {
				// Wrap: the same skipping is repeated from offset 0, so the hit selected now lies
				// before the original start or overlaps it.
				startlocation = 0;
				location1 = inin.getText().indexOf(str2);
				while (location1 != -1) {
					if (inin.getText().length() > (startlocation + location1 + str2.length())) {
						if (Character.isDigit(inin.getText().charAt(startlocation + location1 + str2.length()))) {
							startlocation = startlocation + location1 + str2.length();
							selstr2 = inin.getText().substring(startlocation, inin.getText().length());
							str2 = serchTF.getText();
							location1 = selstr2.indexOf(str2);
						} else {
							break;
						}
					} else {
						break;
					}
				}
				if (location1 != -1) {
					this.requestFocus();
					inin.select(startlocation + location1,
							startlocation + location1 + str2.length());
				} else {
					serchTF.requestFocus();
					serchTF.setText("検索文字列が見つかりません。");
					serchTF.selectAll();
					Toolkit.getDefaultToolkit().beep();
				}
			}
		} else {
			serchTF.requestFocus();
			serchTF.setText("検索文字列が見つかりません。");
			serchTF.selectAll();
			location1 = -1;
			Toolkit.getDefaultToolkit().beep();
		}
		return location1;
	}

	/**
	 * Every warning colour in ncProCheck is paired with a call to this using switchMode, so that
	 * one setting silences them all; several warnings in one check beep several times.
	 */
	public final void beepSwitch(boolean enabled){
		if(enabled){
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Recomputes all colours and value labels from the text: it resets, reads the caret's block
	 * right to left, applies the same-block compensation and comma rules, reads earlier lines
	 * newest first to fill the groups the block left open, then paints each group. Button labels
	 * and code-button foregrounds carry over between calls, except where a group has a value to
	 * paint. Any exception is caught at the end and only its message printed, leaving the buttons
	 * as far as they were painted.
	 */
	public final void ncProCheck() {
		try {

			// Address foregrounds and the backgrounds of every code, address and comma button are
			// cleared; code-button foregrounds are set group by group further down.
			adresButtonColorReset();
			G17B.setBackground(null);
			G54B.setBackground(null);
			G92B.setBackground(null);
			G28B.setBackground(null);
			G90B.setBackground(null);
			G91B.setBackground(null);
			G98B.setBackground(null);
			G99B.setBackground(null);
			G00B.setBackground(null);
			G01B.setBackground(null);
			G02B.setBackground(null);
			G03B.setBackground(null);
			G80B.setBackground(null);
			G73B.setBackground(null);
			G40B.setBackground(null);
			G41B.setBackground(null);
			G42B.setBackground(null);
			G49B.setBackground(null);
			G43B.setBackground(null);
			G44B.setBackground(null);
			M03B.setBackground(null);
			M05B.setBackground(null);
			M08B.setBackground(null);
			M09B.setBackground(null);
			M06B.setBackground(null);
			M98B.setBackground(null);
			M99B.setBackground(null);
			M00B.setBackground(null);
			M01B.setBackground(null);
			M02B.setBackground(null);
			M30B.setBackground(null);
			XB.setBackground(null);
			YB.setBackground(null);
			ZB.setBackground(null);
			IB.setBackground(null);
			JB.setBackground(null);
			KB.setBackground(null);
			UB.setBackground(null);
			VB.setBackground(null);
			WB.setBackground(null);
			CB.setBackground(null);
			DB.setBackground(null);
			HB.setBackground(null);
			SB.setBackground(null);
			FB.setBackground(null);
			LB.setBackground(null);
			NB.setBackground(null);
			OB.setBackground(null);
			PB.setBackground(null);
			QB.setBackground(null);
			RB.setBackground(null);
			TB.setBackground(null);
			GB.setBackground(null);
			MB.setBackground(null);
			AB.setBackground(null);
			BB.setBackground(null);
			EB.setBackground(null);
			conmaB.setBackground(null);

			nd = 0;

			// Index 0 of each array starts at its default: the ini fields for the four
			// configurable groups, then G17, G80, G40, G49, M05, M09 and M99, and a "none" value
			// for the rest. M00Array uses 100 as "none" because 0 is itself M00, while G92, M06
			// and M30 use 0, which is none of their codes.
			G54Array[0] = g54g59ini;
			G92Array[0] = 0;
			G17Array[0] = 17;
			G90Array[0] = g90g91ini;
			G00Array[0] = g00g01ini;
			G98Array[0] = g98g99ini;
			G80Array[0] = 80;
			G40Array[0] = 40;
			G49Array[0] = 49;
			M03Array[0] = 5;
			M08Array[0] = 9;
			M06Array[0] = 0;
			M98Array[0] = 99;
			M00Array[0] = 100;
			M30Array[0] = 0;
			G54G59Mode = 0;
			G92Mode = 0;
			G17Mode = 0;
			G90Mode = 0;
			G00Mode = 0;
			G98Mode = 0;
			G80Mode = 0;
			G73G84Mode = 0;
			G40Mode = 0;
			G40CheckMode = 0;
			G49Mode = 0;
			M03Mode = 0;
			M03M04Mode = 0;
			M08Mode = 0;
			M06Mode = 0;
			M98Mode = 0;
			M00Mode = 0;
			M30Mode = 0;
			EOBMode = 0;
			conmaMode = 0;
			conmaCheckMode = false;   //,ﾁｪｯｸ
			GMode = 0;
			MMode = 0;
			XMode = 0;
			YMode = 0;
			ZMode = 0;
			RMode = 0;
			SMode = 0;
			FMode = 0;
			DMode = 0;
			HMode = 0;
			IMode = 0;
			JMode = 0;
			KMode = 0;
			CMode = 0;
			LMode = 0;
			NMode = 0;
			OMode = 0;
			PMode = 0;
			QMode = 0;
			TMode = 0;
			UMode = 0;
			VMode = 0;
			WMode = 0;
			AMode = 0;
			BMode = 0;
			EMode = 0;
			D00Mode = 0;
			H00Mode = 0;
			// Compensation and cycle start out as cancelled until a code found by the scans says
			// otherwise.
			G41G42CancelMode = true;
			G43G44CancelMode = true;
			G73CancelMode = true;

			// Value labels go back to "0" and are refilled by the D, H, T, S, F, O and N words the
			// scans find.
			hojyoOL2.setText("0");
			hojyoNL2.setText("0");
			hojyoSL2.setText("0");
			hojyoFL2.setText("0");
			hojyoDL2.setText("0");
			hojyoHL2.setText("0");
			hojyoTL2.setText("0");
			int lineNo, start, end, previous = 0;
			// lineNo, start and end bound the caret's line; the text read may include the line's
			// trailing newline. It is split at ";" with trailing empty pieces kept.
			int caret = inin.getCaretPosition();
			lineNo = inin.getLineOfOffset(caret);
			start = inin.getLineStartOffset(lineNo);
			end = inin.getLineEndOffset(lineNo);
			strs3 = inin.getText(start, end - start).split(";", -1);
			int n = -1;
			int length = 0;
			// Adds each piece's length plus one for its ";" until the running length reaches the
			// caret's offset within the line; n is then the block holding the caret and previous
			// its start. Example: line "G01X1;G02Y2;" with the caret 8 characters in: the length
			// is 6 after the first piece and 12 after the second, so n = 1 and previous = 6. A
			// caret right after a ";" (offset 6) stays in the block that ";" ends.
			while ((caret - start) > length) {
				n = n + 1;
				previous = length;
				if ((strs3.length - 1) > n) {
					length = length + strs3[n].length() + 1;
				} else if (inin.getText(end - 1, 1).equals(";")) {
					length = length + strs3[n].length() + 1;
				} else {
					length = length + strs3[n].length();
				}
			}
			// A caret at the start of its line leaves the loop unrun, so n becomes 0, the line's
			// first block.
			if (n == -1) {
				n = 0;
			}
			// Below the first line, previous is cut by one so the prefix later read into strs2
			// stops before the newline or ";" that precedes the caret's block; a block at the
			// start of a line then yields the previous line as strs2's last entry instead of an
			// empty string.
			if ((start - 1) >= 0) {
				if (inin.getText().charAt(start - 1) == '\n') {
					previous = previous - 1;
				}
			}

			// Spaces, full-width spaces and tabs are removed, so "G01 X1" and "G01X1" are scanned
			// alike.
			mojiretu = strs3[n];
			mojiretu = mojiretu.replaceAll(" ", "");
			mojiretu = mojiretu.replaceAll("　", "");
			mojiretu = mojiretu.replaceAll("\t", "");
			//括弧がある場合の処理
			int stPos = mojiretu.indexOf("(");
			int edPos = mojiretu.lastIndexOf(")");
			if (stPos != -1 && edPos != -1 && stPos < edPos) {
				// Everything from the first "(" up to, but not including, the last ")" is replaced
				// by "()", so letters inside a comment are not counted: "G01(ABC)X1" becomes
				// "G01())X1". String.replace also replaces any other occurrence of that same
				// substring.
				mojiretu = mojiretu.replace(mojiretu.substring(stPos, edPos), "()");
			}
			caretMojiretu = mojiretu;
			caretPosition = mojiretu.length() - 1;
			// Everything before the caret's block, split into lines; lineCounter starts at the
			// nearest line, where the back-scan begins.
			strs2 = inin.getText(0, (start + previous)).split("\n", -1);
			lineCounter = strs2.length - 1;

			// Each pass first gathers the digit run ending at caretPosition, then looks at the
			// character before it, which takes the run as its number nd, or 0 when no digit
			// follows it. In "X1.5" the "X" gets 1 and the "." is passed over; a bare "G" or "M"
			// counts as G00 or M00. A run too long for int makes parseInt throw, ending the check
			// through the catch.
			while (caretPosition >= 0) {
				nowData = "";
				while (caretPosition >= 0 && Character.isDigit(mojiretu.charAt(caretPosition))) {
					nowData = mojiretu.charAt(caretPosition) + nowData;
					caretPosition--;
				}
				if (caretPosition >= 0) {
					if (nowData.equals("")) {
						nd = 0;
					} else {
						nd = Integer.parseInt(nowData);
					}
					// Every G increments GMode whatever its number; group arrays receive codes in
					// right-to-left order, so index 0 gets the rightmost code of each group.
					if (mojiretu.charAt(caretPosition) == 'G') {
						GMode = GMode + 1;
						if (nd == 54 || nd == 55 || nd == 56 || nd == 57 || nd == 58 || nd == 59) {
							G54Array[G54G59Mode] = nd;
							G54G59Mode = G54G59Mode + 1;
						} else if (nd == 92) {
							G92Array[G92Mode] = nd;
							G92Mode = G92Mode + 1;
							// X, Y and Z turn blue only when the group's index 0 is G92 and the
							// block lacks that axis word.
							if (G92Array[0] == 92) {
								if (caretMojiretu.indexOf('X') == -1) {
									XB.setForeground(c2);
								}
								if (caretMojiretu.indexOf('Y') == -1) {
									YB.setForeground(c2);
								}
								if (caretMojiretu.indexOf('Z') == -1) {
									ZB.setForeground(c2);
								}
							}
						} else if (nd == 28) {
							// G28 shares the G92 array and the axis test; like a motion code it
							// sets G73CancelMode when no G80-group code lies to its right.
							G92Array[G92Mode] = nd;
							G92Mode = G92Mode + 1;
							if (G92Array[0] == 28) {
								if (caretMojiretu.indexOf('X') == -1) {
									XB.setForeground(c2);
								}
								if (caretMojiretu.indexOf('Y') == -1) {
									YB.setForeground(c2);
								}
								if (caretMojiretu.indexOf('Z') == -1) {
									ZB.setForeground(c2);
								}
							}
							if (G80Mode == 0) {
								G73CancelMode = true;
							}
						} else if (nd == 17 || nd == 18 || nd == 19) {
							G17Array[G17Mode] = nd;
							G17Mode = G17Mode + 1;
						} else if (nd == 90 || nd == 91) {
							G90Array[G90Mode] = nd;
							G90Mode = G90Mode + 1;
						} else if (nd == 0 || nd == 1 || nd == 2 || nd == 3) {
							// Of a motion code and a cycle code, the one further right wins: a G00
							// to G03 reached while G80Mode is still 0, with no G80-group code to
							// its right, marks any cycle as cancelled.
							G00Array[G00Mode] = nd;
							G00Mode = G00Mode + 1;
							if (G80Mode == 0) {
								G73CancelMode = true;
							}
						} else if (nd == 98 || nd == 99) {
							G98Array[G98Mode] = nd;
							G98Mode = G98Mode + 1;
						} else if (nd == 80) {
							G80Array[G80Mode] = nd;
							G80Mode = G80Mode + 1;
						} else if (nd == 73 || nd == 76 || nd == 80 || nd == 81 || nd == 82 || nd == 83 || nd == 84) {
							// Cycle codes share G80Array with G80; G73G84Mode keeps the rightmost
							// cycle code, and a cycle reached before any motion code (G00Mode
							// still 0) clears G73CancelMode. Example: "G01G81" is read G81 first,
							// so the cycle wins; in "G81G01" the G01 comes first and G73CancelMode
							// stays true.
							G80Array[G80Mode] = nd;
							G80Mode = G80Mode + 1;
							if (G73G84Mode == 0) {
								G73G84Mode = nd;
							}
							if (G00Mode == 0) {
								G73CancelMode = false;
							}
						} else if (nd == 41 || nd == 42 || nd == 40) {
							G40Array[G40Mode] = nd;
							G40Mode = G40Mode + 1;
							// A G41 or G42 with no D0 to its right turns compensation on, and if
							// the block has no D word the D button turns blue.
							if (D00Mode == 0 && nd != 40) {
								G41G42CancelMode = false;
								if (caretMojiretu.indexOf('D') == -1) {
									DB.setForeground(c2);
								}
							}
						} else if (nd == 43 || nd == 44 || nd == 49) {
							G49Array[G49Mode] = nd;
							G49Mode = G49Mode + 1;
							// The same rule for G43/G44 against H0 and the H button.
							if (H00Mode == 0 && nd != 49) {
								G43G44CancelMode = false;
								if (caretMojiretu.indexOf('H') == -1) {
									HB.setForeground(c2);
								}
							}
						}
					} else if (mojiretu.charAt(caretPosition) == 'M') {
						MMode = MMode + 1;
						// M05 and M03/M04 share M03Array; M03M04Mode keeps the rightmost of M03
						// and M04 for the button label, and a spindle start without an S word in
						// the block turns S blue.
						if (nd == 5) {
							M03Array[M03Mode] = nd;
							M03Mode = M03Mode + 1;
						} else if (nd == 3 || nd == 4) {
							M03Array[M03Mode] = nd;
							M03Mode = M03Mode + 1;
							if (M03M04Mode == 0) {
								M03M04Mode = nd;
							}
							if (caretMojiretu.indexOf('S') == -1) {
								SB.setForeground(c2);
							}
						} else if (nd == 8 || nd == 9) {
							M08Array[M08Mode] = nd;
							M08Mode = M08Mode + 1;
						} else if (nd == 98 || nd == 99) {
							M98Array[M98Mode] = nd;
							M98Mode = M98Mode + 1;
							if (M98Array[0] == 98) {
								if (caretMojiretu.indexOf('P') == -1) {
									PB.setForeground(c2);
								}
								if (caretMojiretu.indexOf('L') == -1) {
									LB.setForeground(c2);
								}
							} else if (M98Array[0] == 99) {
								PB.setForeground(c0);
								LB.setForeground(c0);
							}
						} else if (nd == 6) {
							M06Array[M06Mode] = nd;
							M06Mode = M06Mode + 1;
							if (caretMojiretu.indexOf('T') == -1) {
								TB.setForeground(c2);
							}
						} else if (nd == 0 || nd == 1) {
							M00Array[M00Mode] = nd;
							M00Mode = M00Mode + 1;
						} else if (nd == 30 || nd == 2) {
							M30Array[M30Mode] = nd;
							M30Mode = M30Mode + 1;
						}

					} else if (mojiretu.charAt(caretPosition) == 'D') {
						// D0 raises D00Mode and marks radius compensation as cancelled for codes
						// read after it, further left or on earlier lines. Because each D rewrites
						// the label during the right-to-left scan, the label ends up showing the
						// leftmost D value in the block.
						if (nd == 0) {
							D00Mode = 1;
							G41G42CancelMode = true;
						}
						DMode = DMode + 1;
						hojyoDL2.setText(Integer.toString(nd));
					} else if (mojiretu.charAt(caretPosition) == 'H') {
						if (nd == 0) {
							H00Mode = 1;
							G43G44CancelMode = true;
						}
						HMode = HMode + 1;
						hojyoHL2.setText(Integer.toString(nd));
					} else if (mojiretu.charAt(caretPosition) == ';') {
						EOBMode = EOBMode + 1;
					} else if (mojiretu.charAt(caretPosition) == ',') {
						conmaMode = conmaMode + 1;
						if (caretMojiretu.indexOf('C') == -1) {
							CB.setForeground(c2);
						}
						if (caretMojiretu.indexOf('R') == -1) {
							RB.setForeground(c2);
						}
						if (GMode >= 1) {
							GB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (MMode >= 1) {
							MB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (XMode >= 1) {
							XB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (YMode >= 1) {
							YB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (ZMode >= 1) {
							ZB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (DMode >= 1) {
							DB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (HMode >= 1) {
							HB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (SMode >= 1) {
							SB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (IMode >= 1) {
							IB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (JMode >= 1) {
							JB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (KMode >= 1) {
							KB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (PMode >= 1) {
							PB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (QMode >= 1) {
							QB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (LMode >= 1) {
							LB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (NMode >= 1) {
							NB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (OMode >= 1) {
							OB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (TMode >= 1) {
							TB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (UMode >= 1) {
							UB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (VMode >= 1) {
							VB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (WMode >= 1) {
							WB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (AMode >= 1) {
							AB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (BMode >= 1) {
							BB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}
						if (EMode >= 1) {
							EB.setBackground(Color.PINK);
							conmaB.setBackground(Color.PINK);
							beepSwitch(switchMode);
						}

					} else if (mojiretu.charAt(caretPosition) == 'X') {
						XMode = XMode + 1;


					} else if (mojiretu.charAt(caretPosition) == 'Y') {
						YMode = YMode + 1;


					} else if (mojiretu.charAt(caretPosition) == 'Z') {
						ZMode = ZMode + 1;



					} else if (mojiretu.charAt(caretPosition) == 'R') {
						RMode = RMode + 1;


					} else if (mojiretu.charAt(caretPosition) == 'S') {
						// S, F, N, O and T also write their number to the value labels, the
						// leftmost occurrence winning as with D.
						SMode = SMode + 1;
						hojyoSL2.setText(Integer.toString(nd));

					} else if (mojiretu.charAt(caretPosition) == 'F') {
						FMode = FMode + 1;
						hojyoFL2.setText(Integer.toString(nd));

					} else if (mojiretu.charAt(caretPosition) == 'I') {
						IMode = IMode + 1;

					} else if (mojiretu.charAt(caretPosition) == 'J') {
						JMode = JMode + 1;


					} else if (mojiretu.charAt(caretPosition) == 'K') {
						KMode = KMode + 1;

					} else if (mojiretu.charAt(caretPosition) == 'P') {
						PMode = PMode + 1;


					} else if (mojiretu.charAt(caretPosition) == 'Q') {
						QMode = QMode + 1;


					} else if (mojiretu.charAt(caretPosition) == 'L') {
						LMode = LMode + 1;


					} else if (mojiretu.charAt(caretPosition) == 'N') {
						NMode = NMode + 1;
						hojyoNL2.setText(Integer.toString(nd));

					} else if (mojiretu.charAt(caretPosition) == 'C') {
						CMode = CMode + 1;

					} else if (mojiretu.charAt(caretPosition) == 'O') {
						OMode = OMode + 1;
						hojyoOL2.setText(Integer.toString(nd));

					} else if (mojiretu.charAt(caretPosition) == 'T') {
						TMode = TMode + 1;
						hojyoTL2.setText(Integer.toString(nd));

					} else if (mojiretu.charAt(caretPosition) == 'U') {
						UMode = UMode + 1;


					} else if (mojiretu.charAt(caretPosition) == 'V') {
						VMode = VMode + 1;


					} else if (mojiretu.charAt(caretPosition) == 'W') {
						WMode = WMode + 1;


					} else if (mojiretu.charAt(caretPosition) == 'A') {
						AMode = AMode + 1;


					} else if (mojiretu.charAt(caretPosition) == 'B') {
						BMode = BMode + 1;


					} else if (mojiretu.charAt(caretPosition) == 'E') {
						EMode = EMode + 1;


					}
				}
				// Steps past the character just handled, whether or not it was a recognised
				// letter.
				caretPosition--;
			}
			// Compensation rules for a block holding G40, G41 or G42: together with an arc code in
			// effect (G02 or G03 while G73CancelMode holds), with any G80-group code, or with
			// G43/G44/G49, the codes involved turn pink. G40CheckMode stays 1 only if the block
			// has no motion code, no G80-group code and no G43/G44/G49, leaving the check to the
			// back-scan.
			if (G40Mode >= 1) {
				G40CheckMode = 1;                  //G40、G42ﾁｪｯｸ
				if (G00Mode >= 1 && G73CancelMode) {
					if (G00Array[0] == 2) {
						G02B.setBackground(Color.PINK);
						if (G40Array[0] == 40) {
							G40B.setBackground(Color.PINK);
						} else if (G40Array[0] == 41) {
							G41B.setBackground(Color.PINK);
						} else if (G40Array[0] == 42) {
							G42B.setBackground(Color.PINK);
						}
						beepSwitch(switchMode);
					} else if (G00Array[0] == 3) {
						G03B.setBackground(Color.PINK);
						if (G40Array[0] == 40) {
							G40B.setBackground(Color.PINK);
						} else if (G40Array[0] == 41) {
							G41B.setBackground(Color.PINK);
						} else if (G40Array[0] == 42) {
							G42B.setBackground(Color.PINK);
						}
						beepSwitch(switchMode);
					}
					G40CheckMode = 0;
				} else if (G80Mode >= 1) {
					if (G80Array[0] == 80) {
						G80B.setBackground(Color.PINK);
						beepSwitch(switchMode);
					} else {
						G73B.setBackground(Color.PINK);
						beepSwitch(switchMode);
					}
					if (G40Array[0] == 40) {
						G40B.setBackground(Color.PINK);
						beepSwitch(switchMode);
					} else if (G40Array[0] == 41) {
						G41B.setBackground(Color.PINK);
						beepSwitch(switchMode);
					} else if (G40Array[0] == 42) {
						G42B.setBackground(Color.PINK);
						beepSwitch(switchMode);
					}
					G40CheckMode = 0;

				}
				// A length-compensation code in the same block as G40/G41/G42 is flagged together
				// with it.
				if (G49Mode >= 1) {
					if (G49Array[0] == 43) {
						G43B.setBackground(Color.PINK);
						beepSwitch(switchMode);
					} else if (G49Array[0] == 44) {
						G44B.setBackground(Color.PINK);
						beepSwitch(switchMode);
					} else if (G49Array[0] == 49) {
						G49B.setBackground(Color.PINK);
						beepSwitch(switchMode);
					}

					if (G40Array[0] == 40) {
						G40B.setBackground(Color.PINK);
						beepSwitch(switchMode);
					} else if (G40Array[0] == 41) {
						G41B.setBackground(Color.PINK);
						beepSwitch(switchMode);
					} else if (G40Array[0] == 42) {
						G42B.setBackground(Color.PINK);
						beepSwitch(switchMode);
					}
					G40CheckMode = 0;
				}
			}

			// A comma in this block or in the block before it arms conmaCheckMode. It is cleared
			// once a conflict is reported, so a pending check is resolved against the inherited
			// motion code.
			if (conmaMode >= 1 || strs2[lineCounter].replaceAll(";$", "").replaceAll(".*;", "").indexOf(',') != -1) {
				// In the caret's block, G92 or G28, a G00/G02/G03 in effect, an active cycle code
				// or a G43/G44/G49 each turn the comma pink; G01 resolves the check with no
				// warning. If the block has none of these, the flag stays set for the back-scan.
				conmaCheckMode = true;
				if (G92Mode >= 1) {
					if (G92Array[0] == 92) {
						G92B.setBackground(Color.PINK);
						beepSwitch(switchMode);
					} else if (G92Array[0] == 28) {
						G28B.setBackground(Color.PINK);
						beepSwitch(switchMode);
					}
					conmaB.setBackground(Color.PINK);
					conmaCheckMode = false;
				}
				if (G00Mode >= 1 && G73CancelMode) {
					if (G00Array[0] == 0) {
						G00B.setBackground(Color.PINK);
						conmaB.setBackground(Color.PINK);
						beepSwitch(switchMode);
					} else if (G00Array[0] == 2) {
						G02B.setBackground(Color.PINK);
						conmaB.setBackground(Color.PINK);
						beepSwitch(switchMode);
					} else if (G00Array[0] == 3) {
						G03B.setBackground(Color.PINK);
						conmaB.setBackground(Color.PINK);
						beepSwitch(switchMode);
					}

					conmaCheckMode = false;
				} else if (G80Mode >= 1 && G80Array[0] != 80) {
					G73B.setBackground(Color.PINK);
					conmaB.setBackground(Color.PINK);
					beepSwitch(switchMode);
					conmaCheckMode = false;
				}
				// The length-compensation codes conflict with a comma whichever of the three is
				// present.
				if (G49Mode >= 1) {
					if (G49Array[0] == 43) {
						G43B.setBackground(Color.PINK);

					} else if (G49Array[0] == 44) {
						G44B.setBackground(Color.PINK);

					} else if (G49Array[0] == 49) {
						G49B.setBackground(Color.PINK);

					}
					conmaB.setBackground(Color.PINK);
					beepSwitch(switchMode);
					conmaCheckMode = false;

				}

			}
			// Back-scan, newest line first: each group the caret's block left open takes the first
			// (rightmost) code met on earlier lines, so the most recent one wins. It stops after
			// the first line that contains an O word and does not run at all if the caret's block
			// has one. G92/G28, M06, M00/M01 and M02/M30 are not read here, nor are address
			// repeats counted.
			while (lineCounter >= 0) {
				if (OMode == 0) {
					if (lineCounter >= 0) {
						mojiretu = strs2[lineCounter];
						mojiretu = mojiretu.replaceAll(" ", "");
						mojiretu = mojiretu.replaceAll("　", "");
						mojiretu = mojiretu.replaceAll("\t", "");
						//括弧がある場合の処理
						stPos = mojiretu.indexOf("(");
						edPos = mojiretu.lastIndexOf(")");
						if (stPos != -1 && edPos != -1 && stPos < edPos) {
							mojiretu = mojiretu.replace(mojiretu.substring(stPos, edPos), "()");
						}
						// Same normalisation as for the caret's block before scanning right to
						// left.
						caretPosition = mojiretu.length() - 1;
						while (caretPosition >= 0) {
							nowData = "";
							while (caretPosition >= 0 && Character.isDigit(mojiretu.charAt(caretPosition))) {
								nowData = mojiretu.charAt(caretPosition) + nowData;
								caretPosition--;
							}
							if (caretPosition >= 0) {
								if (nowData.equals("")) {
									nd = 0;
								} else {
									nd = Integer.parseInt(nowData);
								}
								if (mojiretu.charAt(caretPosition) == 'G') {
									if (G17Mode == 0 && (nd == 17 || nd == 18 || nd == 19)) {
										G17Array[0] = nd;
										G17Mode = 1;
									} else if (G54G59Mode == 0 && (nd == 54 || nd == 55 || nd == 56 || nd == 57 || nd == 58 || nd == 59)) {
										G54Array[0] = nd;
										G54G59Mode = 1;
									} else if (G90Mode == 0 && (nd == 90 || nd == 91)) {
										G90Array[0] = nd;
										G90Mode = 1;
									} else if (G00Mode == 0 && (nd == 0 || nd == 1 || nd == 2 || nd == 3)) {
										G00Array[0] = nd;
										G00Mode = 1;
										if (G80Mode == 0) {
											G73CancelMode = true;
										}
										if (G40CheckMode == 1 && G73CancelMode) {
											if (G00Array[0] == 2) {
												G02B.setBackground(Color.PINK);
												if (G40Array[0] == 40) {
													G40B.setBackground(Color.PINK);
												} else if (G40Array[0] == 41) {
													G41B.setBackground(Color.PINK);
												} else if (G40Array[0] == 42) {
													G42B.setBackground(Color.PINK);
												}
												beepSwitch(switchMode);
											} else if (G00Array[0] == 3) {
												G03B.setBackground(Color.PINK);
												if (G40Array[0] == 40) {
													G40B.setBackground(Color.PINK);
												} else if (G40Array[0] == 41) {
													G41B.setBackground(Color.PINK);
												} else if (G40Array[0] == 42) {
													G42B.setBackground(Color.PINK);
												}
												beepSwitch(switchMode);
											}
										}
										if (conmaCheckMode && G73CancelMode) {
											if (G00Array[0] == 0) {
												G00B.setBackground(Color.PINK);
												conmaB.setBackground(Color.PINK);
												beepSwitch(switchMode);
											} else if (G00Array[0] == 2) {
												G02B.setBackground(Color.PINK);
												conmaB.setBackground(Color.PINK);
												beepSwitch(switchMode);
											} else if (G00Array[0] == 3) {
												G03B.setBackground(Color.PINK);
												conmaB.setBackground(Color.PINK);
												beepSwitch(switchMode);
											}
											conmaCheckMode = false;
										}
									} else if (G98Mode == 0 && (nd == 98 || nd == 99)) {
										G98Array[0] = nd;
										G98Mode = 1;
									} else if (G80Mode == 0 && nd == 80) {
										G80Array[0] = nd;
										G80Mode = 1;
									} else if ((G80Mode == 0 || G73G84Mode == 0) && (nd == 73 || nd == 76 || nd == 81 || nd == 82 || nd == 83 || nd == 84)) {
										if (G80Mode == 0) {
											G80Array[0] = nd;
											if (G00Mode == 0) {
												G73CancelMode = false;
											}
										}
										G80Mode = 1;
										G73G84Mode = nd;
										if (G40CheckMode == 1 && !G73CancelMode) {
											G73B.setBackground(Color.PINK);
											if (G40Array[0] == 40) {
												G40B.setBackground(Color.PINK);
											} else if (G40Array[0] == 41) {
												G41B.setBackground(Color.PINK);
											} else if (G40Array[0] == 42) {
												G42B.setBackground(Color.PINK);
											}
											beepSwitch(switchMode);
										}
										if (conmaCheckMode && !G73CancelMode) {
											G73B.setBackground(Color.PINK);
											conmaB.setBackground(Color.PINK);
											beepSwitch(switchMode);
											conmaCheckMode = false;

										}
									} else if (G40Mode == 0 && (nd == 41 || nd == 42 || nd == 40)) {
										// An inherited G41/G42 turns compensation on only when no
										// D0 was met first; the D button is not marked from
										// earlier lines.
										G40Array[0] = nd;
										G40Mode = 1;
										if (D00Mode == 0 && nd != 40) {
											G41G42CancelMode = false;
										}
									} else if (G49Mode == 0 && (nd == 43 || nd == 44 || nd == 49)) {
										G49Array[0] = nd;
										G49Mode = 1;
										if (H00Mode == 0 && nd != 49) {
											G43G44CancelMode = false;
										}
									}
								} else if (mojiretu.charAt(caretPosition) == 'M') {
									// M05 fills the spindle group only while it is open; an M03 or
									// M04 can still set M03M04Mode after a more recent M05, which
									// only changes the button label, so the label reflects the
									// last M03 or M04 before that M05.
									if (M03Mode == 0 && nd == 5) {
										M03Array[0] = nd;
										M03Mode = 1;
									} else if ((M03Mode == 0 || M03M04Mode == 0) && (nd == 3 || nd == 4)) {
										if (M03Mode == 0) {
											M03Array[0] = nd;
										}
										M03Mode = 1;
										M03M04Mode = nd;
									} else if (M08Mode == 0 && (nd == 8 || nd == 9)) {
										M08Array[0] = nd;
										M08Mode = 1;
									} else if (M98Mode == 0 && (nd == 98 || nd == 99)) {
										M98Array[0] = nd;
										M98Mode = 1;
									}
								} else if (DMode == 0 && mojiretu.charAt(caretPosition) == 'D') {
									if (nd == 0) {
										D00Mode = 1;
										G41G42CancelMode = true;
									}
									DMode = 1;
									hojyoDL2.setText(Integer.toString(nd));
								} else if (HMode == 0 && mojiretu.charAt(caretPosition) == 'H') {
									if (nd == 0) {
										H00Mode = 1;
										G43G44CancelMode = true;
									}
									HMode = 1;
									hojyoHL2.setText(Integer.toString(nd));
								} else if (TMode == 0 && mojiretu.charAt(caretPosition) == 'T') {
									TMode = 1;
									hojyoTL2.setText(Integer.toString(nd));
								} else if (SMode == 0 && mojiretu.charAt(caretPosition) == 'S') {
									SMode = 1;
									hojyoSL2.setText(Integer.toString(nd));
								} else if (FMode == 0 && mojiretu.charAt(caretPosition) == 'F') {
									FMode = 1;
									hojyoFL2.setText(Integer.toString(nd));
								} else if (OMode == 0 && mojiretu.charAt(caretPosition) == 'O') {
									// Finding O ends the back-scan once this line is done, since
									// the loop tests OMode at its top.
									OMode = 1;
									hojyoOL2.setText(Integer.toString(nd));
								} else if (NMode == 0 && mojiretu.charAt(caretPosition) == 'N') {
									NMode = 1;
									hojyoNL2.setText(Integer.toString(nd));
								}
							}
							caretPosition--;
						}
						lineCounter--;
					}
				} else {
					break;
				}
			}
			// A comma check still pending after all lines is decided against the default motion
			// code: with g00g01ini at 0, G00 and the comma turn pink.
			if (conmaCheckMode) {
				if (G00Array[0] == 0) {
					G00B.setBackground(Color.PINK);
					beepSwitch(switchMode);
					conmaB.setBackground(Color.PINK);
				}
			}

			// The label follows index 0, so a code chosen with the wheel is overwritten on every
			// check; an index 0 outside 54 to 59, such as an unset ini value of 0, leaves the
			// label as it was.
			if (G54Array[0] == 54) {
				G54B.setText("G54");
			} else if (G54Array[0] == 55) {
				G54B.setText("G55");
			} else if (G54Array[0] == 56) {
				G54B.setText("G56");
			} else if (G54Array[0] == 57) {
				G54B.setText("G57");
			} else if (G54Array[0] == 58) {
				G54B.setText("G58");
			} else if (G54Array[0] == 59) {
				G54B.setText("G59");
			}

			// Two or more work-coordinate codes in the caret's block mark G54 yellow.
			if (G54G59Mode >= 2) {
				G54B.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}

		// G92/G28 is read from the caret's block only, so outside such a block both buttons are
		// black.
		if (G92Array[0] == 0) {
			G92B.setForeground(c0);
			G28B.setForeground(c0);
		} else if (G92Array[0] == 92) {
			G92B.setForeground(c1);
			G28B.setForeground(c0);
		} else if (G92Array[0] == 28) {
			G92B.setForeground(c0);
			G28B.setForeground(c1);
		}

		// Indexes G92Mode-1 down to 1 are the codes left of the one in effect, and each turns its
		// button yellow; the counter is used up by the loop and zeroed again at the next check.
		// Example: "G92G28X0" shows G28 red and G92 yellow with one beep, and Y and Z blue.
		if (G92Mode >= 2) {
			while ((G92Mode - 1) >= 1) {
				if (G92Array[G92Mode - 1] == 92) {
					G92B.setBackground(Color.YELLOW);
				} else if (G92Array[G92Mode - 1] == 28) {
					G28B.setBackground(Color.YELLOW);
				}
				G92Mode = G92Mode - 1;
			}
			beepSwitch(switchMode);
		}


		// Same label rule for the plane; G17 is the default.
		if (G17Array[0] == 17) {
			G17B.setText("G17");
		} else if (G17Array[0] == 18) {
			G17B.setText("G18");
		} else if (G17Array[0] == 19) {
			G17B.setText("G19");
		}
		if (G17Mode >= 2) {
			G17B.setBackground(Color.YELLOW);
			beepSwitch(switchMode);
		}
		// G90/G91 is modal through the back-scan; with no code found and g90g91ini not 90 or 91,
		// both foregrounds keep their previous colours.
		if (G90Array[0] == 90) {
			G90B.setForeground(c1);
			G91B.setForeground(c0);
		} else if (G90Array[0] == 91) {
			G90B.setForeground(c0);
			G91B.setForeground(c1);
		}
		if (G90Mode >= 2) {
			while ((G90Mode - 1) >= 1) {
				if (G90Array[G90Mode - 1] == 90) {
					G90B.setBackground(Color.YELLOW);
				} else if (G90Array[G90Mode - 1] == 91) {
					G91B.setBackground(Color.YELLOW);
				}
				G90Mode = G90Mode - 1;
			}
			beepSwitch(switchMode);
		}

		// With a cycle in effect, no motion button is red and the cycle section below marks
		// addresses. Otherwise the motion code at index 0 is red, and while no cycle is active the
		// addresses it is checked for turn blue if the block lacks them: X, Y and Z for all four,
		// F for G01 to G03, and the arc words below for G02 and G03.
		if (G80Array[0] != 80 && !G73CancelMode) {
			G00B.setForeground(c0);
			G01B.setForeground(c0);
			G02B.setForeground(c0);
			G03B.setForeground(c0);
		} else {
			if (G00Array[0] == 0) {
				G00B.setForeground(c1);
				G01B.setForeground(c0);
				G02B.setForeground(c0);
				G03B.setForeground(c0);
				if (G73CancelMode) {
					G80B.setForeground(c1);
					G73B.setForeground(c0);
					if (caretMojiretu.indexOf('X') == -1) {
						XB.setForeground(c2);
					}
					if (caretMojiretu.indexOf('Y') == -1) {
						YB.setForeground(c2);
					}
					if (caretMojiretu.indexOf('Z') == -1) {
						ZB.setForeground(c2);
					}
				}
			} else if (G00Array[0] == 1) {

				G00B.setForeground(c0);
				G01B.setForeground(c1);
				G02B.setForeground(c0);
				G03B.setForeground(c0);
				if (G73CancelMode) {
					G80B.setForeground(c1);
					G73B.setForeground(c0);
					if (caretMojiretu.indexOf('X') == -1) {
						XB.setForeground(c2);
					}
					if (caretMojiretu.indexOf('Y') == -1) {
						YB.setForeground(c2);
					}
					if (caretMojiretu.indexOf('Z') == -1) {
						ZB.setForeground(c2);
					}
					if (caretMojiretu.indexOf('F') == -1) {
						FB.setForeground(c2);
					}
				}
			} else if (G00Array[0] == 2) {
				G00B.setForeground(c0);
				G01B.setForeground(c0);
				G02B.setForeground(c1);
				G03B.setForeground(c0);
				if (G73CancelMode) {
					G80B.setForeground(c1);
					G73B.setForeground(c0);
					if (caretMojiretu.indexOf('X') == -1) {
						XB.setForeground(c2);
					}
					if (caretMojiretu.indexOf('Y') == -1) {
						YB.setForeground(c2);
					}
					if (caretMojiretu.indexOf('Z') == -1) {
						ZB.setForeground(c2);
					}
					if (caretMojiretu.indexOf('F') == -1) {
						FB.setForeground(c2);
					}
					if (caretMojiretu.indexOf('R') == -1 && caretMojiretu.indexOf('I') == -1 && caretMojiretu.indexOf('J') == -1 && caretMojiretu.indexOf('K') == -1) {
						RB.setForeground(c2);
					}
					if (G17Array[0] == 17) {
						if (caretMojiretu.indexOf('R') == -1) {
							if (caretMojiretu.indexOf('I') == -1) {
								IB.setForeground(c2);
							}
							if (caretMojiretu.indexOf('J') == -1) {
								JB.setForeground(c2);
							}
						}
					} else if (G17Array[0] == 18) {
						if (caretMojiretu.indexOf('R') == -1) {
							if (caretMojiretu.indexOf('K') == -1) {
								KB.setForeground(c2);
							}
							if (caretMojiretu.indexOf('I') == -1) {
								IB.setForeground(c2);
							}
						}
					} else if (G17Array[0] == 19) {
						if (caretMojiretu.indexOf('R') == -1) {
							if (caretMojiretu.indexOf('J') == -1) {
								JB.setForeground(c2);
							}
							if (caretMojiretu.indexOf('K') == -1) {
								KB.setForeground(c2);
							}
						}
					}
				}
			} else if (G00Array[0] == 3) {
				G00B.setForeground(c0);
				G01B.setForeground(c0);
				G02B.setForeground(c0);
				G03B.setForeground(c1);
				if (G73CancelMode) {
					G80B.setForeground(c1);
					G73B.setForeground(c0);
					if (caretMojiretu.indexOf('X') == -1) {
						XB.setForeground(c2);
					}
					if (caretMojiretu.indexOf('Y') == -1) {
						YB.setForeground(c2);
					}
					if (caretMojiretu.indexOf('Z') == -1) {
						ZB.setForeground(c2);
					}
					if (caretMojiretu.indexOf('F') == -1) {
						FB.setForeground(c2);
					}
					if (caretMojiretu.indexOf('R') == -1 && caretMojiretu.indexOf('I') == -1 && caretMojiretu.indexOf('J') == -1 && caretMojiretu.indexOf('K') == -1) {
						RB.setForeground(c2);
					}
					if (G17Array[0] == 17) {
						if (caretMojiretu.indexOf('R') == -1) {
							if (caretMojiretu.indexOf('I') == -1) {
								IB.setForeground(c2);
							}
							if (caretMojiretu.indexOf('J') == -1) {
								JB.setForeground(c2);
							}
						}
					} else if (G17Array[0] == 18) {
						if (caretMojiretu.indexOf('R') == -1) {
							if (caretMojiretu.indexOf('K') == -1) {
								KB.setForeground(c2);
							}
							if (caretMojiretu.indexOf('I') == -1) {
								IB.setForeground(c2);
							}
						}
					} else if (G17Array[0] == 19) {
						if (caretMojiretu.indexOf('R') == -1) {
							if (caretMojiretu.indexOf('J') == -1) {
								JB.setForeground(c2);
							}
							if (caretMojiretu.indexOf('K') == -1) {
								KB.setForeground(c2);
							}
						}
					}
				}
			}
		}

		// Further motion codes in the block turn yellow: "G00G01X5" leaves G01 red and G00 yellow.
		if (G00Mode >= 2) {
			while ((G00Mode - 1) >= 1) {
				if (G00Array[G00Mode - 1] == 0) {
					G00B.setBackground(Color.YELLOW);
				} else if (G00Array[G00Mode - 1] == 1) {
					G01B.setBackground(Color.YELLOW);
				} else if (G00Array[G00Mode - 1] == 2) {
					G02B.setBackground(Color.YELLOW);
				} else if (G00Array[G00Mode - 1] == 3) {
					G03B.setBackground(Color.YELLOW);
				}
				G00Mode = G00Mode - 1;
			}
			beepSwitch(switchMode);
		}


		// G98/G99 is modal through the back-scan, with g98g99ini as default.
		if (G98Array[0] == 98) {
			G98B.setForeground(c1);
			G99B.setForeground(c0);
		} else if (G98Array[0] == 99) {
			G98B.setForeground(c0);
			G99B.setForeground(c1);
		}
		if (G98Mode >= 2) {
			while ((G98Mode - 1) >= 1) {
				if (G98Array[G98Mode - 1] == 98) {
					G98B.setBackground(Color.YELLOW);
				} else if (G98Array[G98Mode - 1] == 99) {
					G99B.setBackground(Color.YELLOW);
				}
				G98Mode = G98Mode - 1;
			}
			beepSwitch(switchMode);
		}


		// With an active cycle, G73B shows its code in red, G80 turns blue, and missing cycle
		// words in the block turn blue: X, Y, Z, F, R and L for every cycle, plus Q for G73, G76
		// and G83, and P for G82. Otherwise the button returns to "G73" and G80 is red.
		if (G80Array[0] != 80 && !G73CancelMode) {
			if (G80Array[0] == 73) {
				G73B.setText("G73");
				G73B.setForeground(c1);
				G80B.setForeground(c2);
				if (caretMojiretu.indexOf('X') == -1) {
					XB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Y') == -1) {
					YB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Z') == -1) {
					ZB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('F') == -1) {
					FB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('R') == -1) {
					RB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Q') == -1) {
					QB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('L') == -1) {
					LB.setForeground(c2);
				}
			} else if (G80Array[0] == 76) {
				G73B.setText("G76");
				G73B.setForeground(c1);
				G80B.setForeground(c2);
				if (caretMojiretu.indexOf('X') == -1) {
					XB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Y') == -1) {
					YB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Z') == -1) {
					ZB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('F') == -1) {
					FB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('R') == -1) {
					RB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Q') == -1) {
					QB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('L') == -1) {
					LB.setForeground(c2);
				}
			} else if (G80Array[0] == 81) {
				G73B.setText("G81");
				G73B.setForeground(c1);
				G80B.setForeground(c2);
				if (caretMojiretu.indexOf('X') == -1) {
					XB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Y') == -1) {
					YB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Z') == -1) {
					ZB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('F') == -1) {
					FB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('R') == -1) {
					RB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('L') == -1) {
					LB.setForeground(c2);
				}
			} else if (G80Array[0] == 82) {
				G73B.setText("G82");
				G73B.setForeground(c1);
				G80B.setForeground(c2);
				if (caretMojiretu.indexOf('X') == -1) {
					XB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Y') == -1) {
					YB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Z') == -1) {
					ZB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('F') == -1) {
					FB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('R') == -1) {
					RB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('P') == -1) {
					PB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('L') == -1) {
					LB.setForeground(c2);
				}
			} else if (G80Array[0] == 83) {
				G73B.setText("G83");
				G73B.setForeground(c1);
				G80B.setForeground(c2);
				if (caretMojiretu.indexOf('X') == -1) {
					XB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Y') == -1) {
					YB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Z') == -1) {
					ZB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('F') == -1) {
					FB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('R') == -1) {
					RB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Q') == -1) {
					QB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('L') == -1) {
					LB.setForeground(c2);
				}
			} else if (G80Array[0] == 84) {
				G73B.setText("G84");
				G73B.setForeground(c1);
				G80B.setForeground(c2);
				if (caretMojiretu.indexOf('X') == -1) {
					XB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Y') == -1) {
					YB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('Z') == -1) {
					ZB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('F') == -1) {
					FB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('R') == -1) {
					RB.setForeground(c2);
				}
				if (caretMojiretu.indexOf('L') == -1) {
					LB.setForeground(c2);
				}

			}
		} else {
			G73B.setText("G73");
			G80B.setForeground(c1);
			G73B.setForeground(c0);
		}

		// In the yellow pass a further G80 in the block marks G80, and any further cycle code
		// marks the shared G73 button.
		if (G80Mode >= 2) {
			while ((G80Mode - 1) >= 1) {
				if (G80Array[G80Mode - 1] == 80) {
					G80B.setBackground(Color.YELLOW);
				} else {
					G73B.setBackground(Color.YELLOW);
				}
				G80Mode = G80Mode - 1;
			}
			beepSwitch(switchMode);
		}


		// Unless D00cancel is on and compensation counts as cancelled, the code at index 0 is
		// shown; with G41/G42 in effect G40 is blue and D is blue if neither the block nor earlier
		// lines gave a D word. Example with D00cancel on: earlier lines "G41D1;" then "D0;" are
		// read D0 first, so G40 shows red although G40Array[0] is 41.
		if (!D00cancel || !G41G42CancelMode) {
			if (G40Array[0] == 40) {
				G40B.setForeground(c1);
				G41B.setForeground(c0);
				G42B.setForeground(c0);
			} else if (G40Array[0] == 41) {
				G40B.setForeground(c2);
				G41B.setForeground(c1);
				G42B.setForeground(c0);
				if (DMode == 0) {
					DB.setForeground(c2);
				}
			} else if (G40Array[0] == 42) {
				G40B.setForeground(c2);
				G41B.setForeground(c0);
				G42B.setForeground(c1);
				if (DMode == 0) {
					DB.setForeground(c2);
				}
			}
		} else {
			G40B.setForeground(c1);
			G41B.setForeground(c0);
			G42B.setForeground(c0);
		}


		if (G40Mode >= 2) {
			while ((G40Mode - 1) >= 1) {
				if (G40Array[G40Mode - 1] == 40) {
					G40B.setBackground(Color.YELLOW);
				} else if (G40Array[G40Mode - 1] == 41) {
					G41B.setBackground(Color.YELLOW);
				} else if (G40Array[G40Mode - 1] == 42) {
					G42B.setBackground(Color.YELLOW);
				}
				G40Mode = G40Mode - 1;
			}
			beepSwitch(switchMode);
		}


		// Same rule for G43/G44/G49 with H00cancel, H0 and the H button.
		if (!H00cancel || !G43G44CancelMode) {
			if (G49Array[0] == 49) {
				G43B.setForeground(c0);
				G44B.setForeground(c0);
				G49B.setForeground(c1);
			} else if (G49Array[0] == 43) {
				G43B.setForeground(c1);
				G44B.setForeground(c0);
				G49B.setForeground(c2);
				if (HMode == 0) {
					HB.setForeground(c2);
				}
			} else if (G49Array[0] == 44) {
				G43B.setForeground(c0);
				G44B.setForeground(c1);
				G49B.setForeground(c2);
				if (HMode == 0) {
					HB.setForeground(c2);
				}
			}
		} else {
			G43B.setForeground(c0);
			G44B.setForeground(c0);
			G49B.setForeground(c1);
		}
		if (G49Mode >= 2) {
			while ((G49Mode - 1) >= 1) {
				if (G49Array[G49Mode - 1] == 49) {
					G49B.setBackground(Color.YELLOW);
				} else if (G49Array[G49Mode - 1] == 43) {
					G43B.setBackground(Color.YELLOW);
				} else if (G49Array[G49Mode - 1] == 44) {
					G44B.setBackground(Color.YELLOW);
				}
				G49Mode = G49Mode - 1;
			}
			beepSwitch(switchMode);
		}

		// With M05 in effect, M03 turns blue only when no explicit M05 was found but an S word
		// was; with M03 or M04 in effect, M03 is red, M05 blue, and S blue if no S word was found
		// in the block or above.
		if (M03Array[0] == 5) {
			if (M03Mode >= 1) {
				M03B.setForeground(c0);
			} else if (SMode >= 1) {
				M03B.setForeground(c2);

			} else {
				M03B.setForeground(c0);
			}
			M05B.setForeground(c1);
		} else if (M03Array[0] == 3 || M03Array[0] == 4) {
			M03B.setForeground(c1);
			M05B.setForeground(c2);
			if (SMode == 0) {
				SB.setForeground(c2);
			}
		}
		// The button shows M04 only when M03M04Mode is 4; with no M03 or M04 found it returns to
		// M03.
		if (M03M04Mode == 0 || M03M04Mode == 3) {
			M03B.setText("M03");
		} else if (M03M04Mode == 4) {
			M03B.setText("M04");
		}
		if (M03Mode >= 2) {
			while ((M03Mode - 1) >= 1) {
				// Any further M03 or M04 in the block marks the M03 button yellow, since both
				// share it.
				if (M03Array[M03Mode - 1] == 3 || M03Array[M03Mode - 1] == 4) {
					M03B.setBackground(Color.YELLOW);
				} else if (M03Array[M03Mode - 1] == 5) {
					M05B.setBackground(Color.YELLOW);
				}
				M03Mode = M03Mode - 1;
			}
			beepSwitch(switchMode);
		}

		// Coolant default is M09 red; M08 in effect shows M08 red and M09 blue.
		if (M08Array[0] == 9) {
			M08B.setForeground(c0);
			M09B.setForeground(c1);

		} else if (M08Array[0] == 8) {

			M08B.setForeground(c1);
			M09B.setForeground(c2);

		}
		if (M08Mode >= 2) {
			while ((M08Mode - 1) >= 1) {
				if (M08Array[M08Mode - 1] == 8) {
					M08B.setBackground(Color.YELLOW);
				} else if (M08Array[M08Mode - 1] == 9) {
					M09B.setBackground(Color.YELLOW);
				}
				M08Mode = M08Mode - 1;
			}
			beepSwitch(switchMode);
		}
		// With M99 in effect neither button is red; with M98, M98 is red and M99 blue.
		if (M98Array[0] == 99) {
			M98B.setForeground(c0);
			M99B.setForeground(c0);
		} else if (M98Array[0] == 98) {
			M98B.setForeground(c1);
			M99B.setForeground(c2);
		}
		if (M98Mode >= 2) {
			while ((M98Mode - 1) >= 1) {
				if (M98Array[M98Mode - 1] == 98) {
					M98B.setBackground(Color.YELLOW);
				} else if (M98Array[M98Mode - 1] == 99) {
					M99B.setBackground(Color.YELLOW);
				}
				M98Mode = M98Mode - 1;
			}
			beepSwitch(switchMode);
		}
		if (M06Array[0] == 0) {
			M06B.setForeground(c0);
		} else if (M06Array[0] == 6) {
			M06B.setForeground(c1);
		}
		if (M06Mode >= 2) {
			M06B.setBackground(Color.YELLOW);
			beepSwitch(switchMode);
		}
		// 100 is the "none" value from the start of the check, so neither stop button is red.
		if (M00Array[0] == 100) {
			M00B.setForeground(c0);
			M01B.setForeground(c0);
		} else if (M00Array[0] == 0) {
			M00B.setForeground(c1);
			M01B.setForeground(c0);
		} else if (M00Array[0] == 1) {
			M00B.setForeground(c0);
			M01B.setForeground(c1);
		}
		if (M00Mode >= 2) {
			while ((M00Mode - 1) >= 1) {
				if (M00Array[M00Mode - 1] == 0) {
					M00B.setBackground(Color.YELLOW);
				} else if (M00Array[M00Mode - 1] == 1) {
					M01B.setBackground(Color.YELLOW);
				}
				M00Mode = M00Mode - 1;
			}
			beepSwitch(switchMode);
		}
		if (M30Array[0] == 0) {
			M02B.setForeground(c0);
			M30B.setForeground(c0);
		} else if (M30Array[0] == 2) {
			// With M02M30AllReset on, an M02 or M30 in the block first returns every foreground to
			// its default, undoing the colours set above; backgrounds already set remain, and only
			// backgrounds are set after this group.
			if(M02M30AllReset){
				resetButtonColor();
			}
			M02B.setForeground(c1);
			M30B.setForeground(c0);
		} else if (M30Array[0] == 30) {
			if(M02M30AllReset){
				resetButtonColor();
			}
			M02B.setForeground(c0);
			M30B.setForeground(c1);
		}
		if (M30Mode >= 2) {
			while ((M30Mode - 1) >= 1) {
				if (M30Array[M30Mode - 1] == 2) {
					M02B.setBackground(Color.YELLOW);
				} else if (M30Array[M30Mode - 1] == 30) {
					M30B.setBackground(Color.YELLOW);
				}
				M30Mode = M30Mode - 1;
			}
			beepSwitch(switchMode);
		}

		// Inside a WHILE or IF block the keyword letters themselves (W, H, I, L, E in "WHILE"; I,
		// F in "IF") are counted, so repeats are not flagged there. Otherwise an address, or the
		// comma, found twice or more in the block turns yellow. G and M are absent here because
		// their groups were handled above.
		if (caretMojiretu.indexOf("WHILE") == -1 && caretMojiretu.indexOf("IF") == -1) {
			if (conmaMode >= 2) {
				conmaB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (DMode >= 2) {
				DB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (HMode >= 2) {
				HB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (XMode >= 2) {
				XB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (YMode >= 2) {
				YB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (ZMode >= 2) {
				ZB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (RMode >= 2) {
				RB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (SMode >= 2) {
				SB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (FMode >= 2) {
				FB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (IMode >= 2) {
				IB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (JMode >= 2) {
				JB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (KMode >= 2) {
				KB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (CMode >= 2) {
				CB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (LMode >= 2) {
				LB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (NMode >= 2) {
				NB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (OMode >= 2) {
				OB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (PMode >= 2) {
				PB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (QMode >= 2) {
				QB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (TMode >= 2) {
				TB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);

			}
			if (UMode >= 2) {
				UB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (VMode >= 2) {
				VB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (WMode >= 2) {
				WB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (AMode >= 2) {
				AB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (BMode >= 2) {
				BB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}
			if (EMode >= 2) {
				EB.setBackground(Color.YELLOW);
				beepSwitch(switchMode);
			}

		}
		} catch (Exception e) {
			// Only the message is printed; the buttons keep whatever state the check had reached.
			System.out.println(e.getMessage());
		}

	}

	/**
	 * Default colour state: G54, G17, G80, G40, G49, M05 and M09 red, the G90/G91, G00/G01 and
	 * G98/G99 pairs red according to the ini fields, every other code black, then the address
	 * reset. Backgrounds and labels are left as they are.
	 */
	public final void resetButtonColor() {

		G54B.setForeground(c1);
		G92B.setForeground(c0);
		G28B.setForeground(c0);
		G17B.setForeground(c1);
		G90B.setForeground(g90g91ini == 90 ? c1 : c0);
		G91B.setForeground(g90g91ini == 91 ? c1 : c0);
		G00B.setForeground(g00g01ini == 0 ? c1 : c0);
		G01B.setForeground(g00g01ini == 1 ? c1 : c0);
		G02B.setForeground(c0);
		G03B.setForeground(c0);
		G98B.setForeground(g98g99ini == 98 ? c1 : c0);
		G99B.setForeground(g98g99ini == 99 ? c1 : c0);
		G73B.setForeground(c0);
		G80B.setForeground(c1);
		G40B.setForeground(c1);
		G41B.setForeground(c0);
		G42B.setForeground(c0);
		G49B.setForeground(c1);
		G43B.setForeground(c0);
		G44B.setForeground(c0);

		M03B.setForeground(c0);
		M05B.setForeground(c1);
		M08B.setForeground(c0);
		M09B.setForeground(c1);
		M06B.setForeground(c0);
		M98B.setForeground(c0);
		M99B.setForeground(c0);
		M00B.setForeground(c0);
		M01B.setForeground(c0);
		M02B.setForeground(c0);
		M30B.setForeground(c0);

		adresButtonColorReset();
	}
	/**
	 * Sets the foregrounds of all address and symbol buttons, comma and parentheses included, to
	 * c0; ncProCheck calls it first so that each check starts with no address marked blue.
	 */
	public final void adresButtonColorReset(){
		conmaB.setForeground(c0);
		parenthesesB1.setForeground(c0);
		parenthesesB2.setForeground(c0);
		XB.setForeground(c0);
		YB.setForeground(c0);
		ZB.setForeground(c0);
		IB.setForeground(c0);
		JB.setForeground(c0);
		KB.setForeground(c0);
		UB.setForeground(c0);
		VB.setForeground(c0);
		WB.setForeground(c0);
		DB.setForeground(c0);
		HB.setForeground(c0);
		LB.setForeground(c0);
		PB.setForeground(c0);
		RB.setForeground(c0);
		CB.setForeground(c0);
		QB.setForeground(c0);
		TB.setForeground(c0);
		SB.setForeground(c0);
		FB.setForeground(c0);
		OB.setForeground(c0);
		NB.setForeground(c0);
		GB.setForeground(c0);
		MB.setForeground(c0);
		AB.setForeground(c0);
		BB.setForeground(c0);
		EB.setForeground(c0);
	}

}
