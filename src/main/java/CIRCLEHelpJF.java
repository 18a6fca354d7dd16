/*
 * Builds a window that shows fixed Japanese help text on circular pocket/core machining
 * parameters. The constructor fills one text area through a long run of append calls and puts the
 * caret back at the start. It then wraps the area in a scroll pane and makes that pane the frame's
 * only component. The constructor sets no size, close operation or visibility, so showing the
 * window is left to the code that creates it.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

final class CIRCLEHelpJF extends JFrame{
	
	/**
	 * Created when the field is initialised, so it exists before the constructor body starts
	 * appending; it holds the whole help text.
	 */
	private final JTextArea textArea = new JTextArea();
	/**
	 * Assigned once in the constructor, only after all the text has been appended.
	 */
	private final JScrollPane scrollPane;
	public CIRCLEHelpJF() {
		
		textArea.setText("");
		textArea.append("\n　　　　　　　<< 円形ポケット/コア加工パラメータについて >>\n\n");
		
		textArea.append("■この機能は、円形ポケット/コア形状の荒/仕上げ加工用NCプログラムを出力\n");
		textArea.append("　します。\n");
		textArea.append("■加工の際は、XY軸は材料の中央に、Z軸は材料表面から100mm上空に工具を\n");
		textArea.append("　位置決めしてからスタートしてください。その位置において｢G92X0Y0Z100.;｣\n");
		textArea.append("　を指令しプリセットします。\n");
		textArea.append("■ポケット加工の際は、荒加工を行う前に、エンドミル進入用の穴を加工してお\n");
		textArea.append("　くことをお勧めします。\n");
		textArea.append("■荒加工では、工具径補正(G41/G42)を用いず、指定した仕上げシロが残るよう\n");
		textArea.append("　に加工経路を計算してNCプログラムを出力します。\n");
		textArea.append("■仕上げ加工でフラットエンドミルを選択した場合は、工具径補正(G41/G42)を\n");
		textArea.append("　用いたNCプログラムを出力します。寸法調整は工作機械側の補正量を用いず、\n");
		textArea.append("　加工経路を計算してNCプログラムを出力します。寸法調整はダイアログの｢寸\n");
		textArea.append("　法調整量(±)｣で調整してください。\n");
		textArea.append("■仕上げ加工では、底面を仕上げてから側面を仕上げます。側面仕上げの際は、\n");
		textArea.append("　刃先を底面から0.02mm逃がした状態で加工します。また、側面の仕上げ繰り\n");
		textArea.append("　返し回数は1回です。これらの値は｢SYSTEM-PARA｣の｢システム変数の設定｣\n");
		textArea.append("　で変更することができます。\n");
		textArea.append("■仕上げ加工では、円弧進入で加工を開始します。円弧進入の半径は、次の式で\n");
		textArea.append("　計算します。\n");
		// Worked number for the rule this help describes: with the default ratio 1.5 and a tool
		// radius of 5, the approach arc radius is 5 × 1.5 = 7.5.
		textArea.append("　進入半径(ioRadius)=工具半径(toolR)×比率(ioRate)\n");
		textArea.append("※比率の初期値は1.5です。この値はメインフレームの｢SYSTEM-PARA｣の｢シス\n");
		textArea.append("　テム変数の設定｣で変更することができます。\n\n\n");

		textArea.append(" <<加工条件の設定ダイアログ(その1,その2)における各パラメータについて>>\n\n");
		textArea.append("■材料寸法Xおよび材料寸法Yには、材料のX軸方向の寸法およびY軸方向の寸法\n");
		textArea.append("　をそれぞれ入力します(材料の形状は四角形を前提としています)。\n");
		textArea.append("■形状半径には、ポケット加工の場合は材料表面(Z0)における半径値、コア加\n");
		textArea.append("　工の場合は底部(形状深さ)における半径値を入力します。\n");
		textArea.append("■側面形状にこう配(0度以外)やアールを設定した場合、ポケット形状の底部\n");
		textArea.append("　やコア形状の頂部では設定した形状寸法より小さくなります。従って、こう\n");
		textArea.append("　配の最大値やアールの最小値は、形状寸法と形状深さの設定状況により変化\n");
		textArea.append("　します。また、指定された範囲内にこう配やアールの値を設定しても、工具\n");
		textArea.append("　径の設定値の状況によっては、工具が干渉する旨の警告が表示される場合が\n");
		textArea.append("　あります。その場合、工具径を小さくするか、形状の幅および側面形状(こう\n");
		textArea.append("　配またはアール)の大きさを再度検討してください。\n");
		textArea.append("■側面形状をこう配とする場合、最大値は、次の条件式により計算します。\n");
		textArea.append("　形状半径(radius) >= 形状深さ(depth) の時...\n");
		textArea.append("　　MaxAngle=45°\n");
		textArea.append("　形状半径(radius) <  形状深さ(depth) の時...\n");
		// Example: radius 10 and depth 20 take the second branch, giving atan(0.5) ≈ 26.57°.
		textArea.append("　　MaxAngle = atan ( radius / depth )\n");
		textArea.append("■側面形状をアールとする場合、アール中心高さは材料表面(Z0)になります。\n");
		textArea.append("　アールの最大値は、次の条件式により計算します。\n");
		textArea.append("　形状半径(radius) >= 形状深さ(depth) の時...\n");
		textArea.append("　　MinR = depth\n");
		textArea.append("　形状半径(radius) <  形状深さ(depth) の時...\n");
		// Example: radius 10 and depth 20 give sqrt(500) ≈ 22.36 divided by 2 × cos(atan(2)) ≈
		// 0.894, which is 25.0.
		textArea.append("　　MinR = sqrt(radius×radius+depth×depth)/(2×cos(atan(depth/radius)));\n");
		
		textArea.append("■回転数および送り速度には整数値を入力してください。小数点をつけると整数\n");
		textArea.append("　に自動変換します。ただし、F1～F9までのF一桁送りと区別するため、1以上\n");
		textArea.append("　9以下の数値を入力した場合は、自動的に小数点をつけて出力します。\n");
		textArea.append("※主軸回転数や送り速度の最大値は、使用するNC工作機械の仕様により異なり\n");
		textArea.append("　ますので、マニュアルを参照してください。\n");
		textArea.append("　本ソフトウェアにおいては、主軸回転数は0～40000rpmまで、送り速度は0～\n");
		textArea.append("　1000mm/minまで入力することができます。\n");
		
		textArea.append("■切り込み量txyは、形状半径や工具径、仕上げしろの設定状況により、設定で\n");
		textArea.append("　きる最大値が変化します。最大値は、次の条件式により計算します。\n");
		textArea.append("　形状半径(radius) - 仕上げしろ(kxy) - toolR <  (3/2)×toolR の時...\n");
		textArea.append("　　Maxtxy = radius - kxy - toolr\n");
		textArea.append("　形状半径(radius) - 仕上げしろ(kxy) - toolR >= (3/2)×toolR の時...\n");
		// Example: radius 20, kxy 0.5 and toolR 5 give 14.5, which is at least 7.5, so the limit
		// is 7.5.
		textArea.append("　　Maxtxy =(3/2)× toolr　(※工具径の3/4倍を最大切り込み量とする)\n");
		
		textArea.append("■切り込み量tzは、形状深さにより設定できる最大値が変化します。\n");
		textArea.append("　最大値は、次の式より計算します。\n");
		textArea.append("　Maxtz = 形状深さ(depth)\n");
		
		textArea.append("■リファレンス点は、加工開始点(G92を宣言した位置)から工具をアプローチす\n");
		textArea.append("　る際、または、工具を一旦引き上げる際のZ軸座標値です。\n");
		textArea.append("　本機能では材料表面をZ0としてNCプログラムを出力しますので、3～5mmを\n");
		textArea.append("　目安に設定してください。\n");
			
		// Moves the caret to the start so the scroll pane opens at the first line, not where the
		// appends left the caret.
		textArea.setCaretPosition(0);
		
		scrollPane = new JScrollPane(textArea);
		setTitle("円形ポケット/コア加工 HELP");
		// A 1×1 grid makes the scroll pane fill the whole content pane; with a single cell the
		// 10-pixel gaps separate nothing.
		setLayout(new GridLayout(1, 1, 10, 10));
		add(scrollPane);
	}

}
