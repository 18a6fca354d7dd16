/*
 * Builds an always-on-top settings dialog with two pairs of mutually exclusive radio buttons: text
 * auto-wrap ON/OFF, and wheel selection as back-and-forth or loop. It also has checkboxes for
 * modal-reset rules (D00/G40, H00/G49, 01 group/G80, M02/M30 full reset) and the warning beep,
 * plus OK, RESET and HELP buttons. The constructor only lays out the controls and sets their
 * starting states. The controls are public fields so code outside the class can read their states
 * and attach listeners, since none are attached here.
 */
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

final class ASSTSD extends JDialog
{
	/**
	 * Uses ten rows with a 3-pixel vertical gap, one row per sub-panel added at the end of the
	 * constructor. If an eleventh row is added without raising this count, GridLayout switches to
	 * two columns.
	 */
	private final JPanel assistParaSetPanel = new JPanel(new GridLayout(10, 1, 0, 3));
	/**
	 * Centered, unlike the left-aligned option rows, so the wheel-mode row lines up like the
	 * button row.
	 */
	private final JPanel assistParaSetPanel0 = new JPanel(new FlowLayout(FlowLayout.CENTER, 3, 0));

	private final JPanel assistParaSetPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	private final JPanel assistParaSetPanel12 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	private final JPanel assistParaSetPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	private final JPanel assistParaSetPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	private final JPanel assistParaSetPanel4 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	private final JPanel assistParaSetPanel5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	private final JPanel assistParaSetPanel6 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	private final JPanel assistParaSetPanel7 = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	private final JPanel assistParaSetPanel10 = new JPanel(new FlowLayout(FlowLayout.CENTER, 3, 0));

	private final JLabel lineWrapModeLabel = new JLabel("・テ キ ス ト自動 折返し ");
	private final JLabel ChoiceModeLabel = new JLabel("・ホ イ ー ル 選 択 方 式  ");

	/**
	 * This label and the next split one note across two rows: the initial G00/G01 code is set in
	 * the "system variable settings" dialog under "drawing check (2)".
	 */
	private final JLabel G00G01Label1 = new JLabel("・初期選択コードは\"システム変数の設定\"ダイ");
	private final JLabel G00G01Label2 = new JLabel("　アログの\"描画チェック(2)\"で設定。");

	/**
	 * Trailing full-width spaces pad these labels to similar widths so the checkboxes in each row
	 * line up.
	 */
	private final JLabel D00G40Label = new JLabel("・D00 = G40　 　　　　 ");
	private final JLabel H00G49Label = new JLabel("・H00 = G49　 　　　　 ");
	private final JLabel G00G01G02G03G80Label = new JLabel("・01グループ = G80　　");
	private final JLabel M02M30ResetLabel = new JLabel("・M02/M30 = ALL RESET ");
	private final JLabel beepSLabel = new JLabel("・指令状況に係る警告音");

	public final ButtonGroup lineWrapModeCBG;
	/**
	 * The true argument makes ON the starting choice. Likewise "往復" is the starting choice of the
	 * wheel-mode pair.
	 */
	public final JRadioButton lineWrapONRB = new JRadioButton("ON  ", true);
	public final JRadioButton lineWrapOFFRB = new JRadioButton("OFF");
	public final ButtonGroup choiceModeCBG;
	public final JRadioButton choiceModeRB1 = new JRadioButton("往復", true);
	public final JRadioButton choiceModeRB2 = new JRadioButton("ループ");
	/**
	 * Starts checked and is disabled in the constructor, so the 01-group rule always reads as on.
	 */
	public final JCheckBox G00G01G02G03G80RB = new JCheckBox("有効(変更不可)", true);
	public final JCheckBox D00G40RB = new JCheckBox("有効", true);
	public final JCheckBox H00G49RB = new JCheckBox("有効", true);
	/**
	 * This is the only option checkbox that starts unchecked.
	 */
	public final JCheckBox M02M30ResetRB = new JCheckBox("有効", false);
	public final JCheckBox beepSRB = new JCheckBox("有効", true);
	public final JButton assistPsetOKB = new JButton("設定完了");
	public final JButton assistPSetRsetB = new JButton("  RESET  ");
	public final JButton assistSetHelpB = new JButton(" HELP ");


	public ASSTSD()
	{
		this.setTitle("設定");

		this.setAlwaysOnTop(true);

		// Each ButtonGroup lets only one of its two radio buttons be selected at a time.
		lineWrapModeCBG = new ButtonGroup();
		lineWrapModeCBG.add(lineWrapONRB);
		lineWrapModeCBG.add(lineWrapOFFRB);

		choiceModeCBG = new ButtonGroup();
		choiceModeCBG.add(choiceModeRB1);
		choiceModeCBG.add(choiceModeRB2);
		// 01グループの設定は常に有効で変更不可
		G00G01G02G03G80RB.setEnabled(false);

		assistParaSetPanel7.add(lineWrapModeLabel);
		assistParaSetPanel7.add(lineWrapONRB);
		assistParaSetPanel7.add(lineWrapOFFRB);

		assistParaSetPanel0.add(ChoiceModeLabel);
		assistParaSetPanel0.add(choiceModeRB1);
		assistParaSetPanel0.add(choiceModeRB2);

		assistParaSetPanel1.add(G00G01Label1);
		assistParaSetPanel12.add(G00G01Label2);

		assistParaSetPanel2.add(G00G01G02G03G80Label);
		assistParaSetPanel2.add(G00G01G02G03G80RB);

		assistParaSetPanel3.add(D00G40Label);
		assistParaSetPanel3.add(D00G40RB);
		assistParaSetPanel4.add(H00G49Label);
		assistParaSetPanel4.add(H00G49RB);
		assistParaSetPanel5.add(M02M30ResetLabel);
		assistParaSetPanel5.add(M02M30ResetRB);
		assistParaSetPanel6.add(beepSLabel);
		assistParaSetPanel6.add(beepSRB);

		assistParaSetPanel10.add(assistPsetOKB);
		assistParaSetPanel10.add(assistPSetRsetB);
		assistParaSetPanel10.add(assistSetHelpB);

		// Rows appear in the order they are added, not by panel number. So panel7 (text wrap) is
		// on top, then panel0 (wheel mode), with the button row last.
		assistParaSetPanel.add(assistParaSetPanel7);
		assistParaSetPanel.add(assistParaSetPanel0);
		assistParaSetPanel.add(assistParaSetPanel1);
		assistParaSetPanel.add(assistParaSetPanel12);
		assistParaSetPanel.add(assistParaSetPanel2);
		assistParaSetPanel.add(assistParaSetPanel3);
		assistParaSetPanel.add(assistParaSetPanel4);
		assistParaSetPanel.add(assistParaSetPanel5);
		assistParaSetPanel.add(assistParaSetPanel6);
		assistParaSetPanel.add(assistParaSetPanel10);
		// The grid panel is the dialog's only content. No pack or size call is made here.
		this.add(assistParaSetPanel);

	}

}
