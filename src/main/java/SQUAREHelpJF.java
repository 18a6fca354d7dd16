/*
 * Builds a help window for the square pocket/core machining parameters. The constructor fills one
 * text area with fixed Japanese help text, moves its caret back to the start, wraps it in a scroll
 * pane and places that pane as the only cell of the frame's layout. The frame is not sized, shown
 * or given a close action here, so the code that creates it must do that.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Holds no state beyond the two components, and both are set once in the constructor.
 */
final class SQUAREHelpJF extends JFrame {
		/**
		 * Carries the whole help text. Line wrapping is not enabled, so lines break only at the
		 * explicit newlines, and wider lines scroll sideways.
		 */
		private final JTextArea helpText;
		/**
		 * The view that the frame actually holds. It scrolls over helpText rather than holding a
		 * copy of it.
		 */
		private final JScrollPane scrollPane;
		
		// コンストラクタ
		public SQUAREHelpJF () {
			// The order of the setText and append calls below is the order shown on screen.
			helpText = new JTextArea();
			// setText starts from empty, so every append that follows adds after this heading.
			helpText.setText("\n　　　　　　<< 四角形ポケット/コア加工パラメータについて >>\n\n");
			// Each sentence is cut into several appends. The continuation lines start with a
			// full-width space so they keep a hanging indent under the bullet mark.
			helpText.append("■この機能は、四角形ポケット/コア形状の荒/仕上げ加工用NCプログラムを出力\n");
			helpText.append("　します。\n");
			helpText.append("■加工の際は、XY軸は材料の中央に、Z軸は材料表面から100mm上空に工具を\n");
			helpText.append("　位置決めしてからスタートしてください。その位置において｢G92X0Y0Z100.;｣\n");
			helpText.append("　を指令しリセットします。\n");
			helpText.append("■ポケット加工の際は、荒加工を行う前に、エンドミル進入用の穴を加工してお\n");
			helpText.append("　くことをお勧めします。\n");
			helpText.append("■荒加工では、工具径補正(G41/G42)を用いず、指定した仕上げシロが残るよう\n");
			helpText.append("　に加工経路を計算してNCプログラムを出力します。\n");
			helpText.append("■仕上げ加工でフラットエンドミルを選択した場合は、工具径補正(G41/G42)を\n");
			helpText.append("　用いたNCプログラムを出力します。寸法調整は工作機械側の補正量を用いず、\n");
			helpText.append("　加工経路を計算してNCプログラムを出力します。寸法調整はダイアログの｢寸\n");
			helpText.append("　法調整量(±)｣で調整してください。\n");
			helpText.append("■仕上げ加工では、底面を仕上げてから側面を仕上げます。側面仕上げの際は、\n");
			helpText.append("　刃先を底面から0.02mm逃がした状態で加工します。また、側面の仕上げ繰り\n");
			helpText.append("　返し回数は1回です。これらの値は｢SYSTEM-PARA｣の｢システム変数の設定｣\n");
			helpText.append("　で変更することができます。\n");
			helpText.append("■仕上げ加工では、円弧進入で加工を開始します。円弧進入の半径は、次の式で\n");
			helpText.append("　計算します。\n");
			helpText.append("　進入半径(ioRadius)=工具半径(toolR)×比率(ioRate)\n");
			helpText.append("※比率の初期値は1.5です。この値はメインフレームの｢SYSTEM-PARA｣の｢シス\n");
			helpText.append("　テム変数の設定｣で変更することができます。\n\n\n");

			// Starts the second section, on the dialog parameters. The blank lines come from the
			// three newlines that end the previous append.
			helpText.append(" <<加工条件の設定ダイアログ(その1,その2)における各パラメータについて>>\n\n");
			helpText.append("■材料寸法Xおよび材料寸法Yには、材料のX軸方向の寸法およびY軸方向の寸法\n");
			helpText.append("　をそれぞれ入力します(材料の形状は四角形を前提としています)。\n");
			helpText.append("■形状寸法Xおよび形状寸法Yには、ポケット加工の場合は材料表面(Z0)における\n");
			helpText.append("　ポケット形状のX軸およびY軸の寸法を入力し、コア加工の場合は底部(形状深\n");
			helpText.append("　さ)におけるコア形状のX軸およびY軸の寸法を入力します。\n");
			helpText.append("■側面形状にこう配(0度以外)やアールを設定した場合、ポケット形状の底部や\n");
			helpText.append("　コア形状の頂部では設定した形状寸法より小さくなります。従って、こう配\n");
			helpText.append("　の最大値やアールの最小値は、形状寸法と形状深さの設定状況により変化し\n");
			helpText.append("　ます。また、指定された範囲内にこう配やアールの値を設定しても、工具径\n");
			helpText.append("　の設定値の状況によっては、工具が干渉する旨の警告が表示される場合があ\n");
			helpText.append("　ります。その場合、工具径を小さくするか、形状の幅および側面形状(こう配\n");
			helpText.append("　またはアール)の大きさを再度検討してください。\n");
			// These formulas are display text only. Nothing in this class computes angles, radii
			// or cut depths.
			helpText.append("■側面形状をこう配とする場合、最大値(MaxAngle)は次の条件式で計算します。\n");
			helpText.append("　形状寸法XまたはYの小さいほうの寸法(width)/2>=形状深さ(depth)の時...\n");
			helpText.append("　　MaxAngle=45°\n");
			helpText.append("　形状寸法XまたはYの小さいほうの寸法(width)/2< 形状深さ(depth)の時...\n");
			helpText.append("　　MaxAngle = atan ( ( width/2 ) / depth )\n");
			helpText.append("■側面形状をアールとする場合、アールの中心高さは材料表面(Z0)になります。\n");
			helpText.append("　アールの最大値は、次の条件式により計算します。\n");
			helpText.append("　形状寸法XまたはYの小さいほうの寸法(width)/2>=形状深さ(depth)の時...\n");
			helpText.append("　　MinR = depth\n");
			helpText.append("　形状寸法XまたはYの小さいほうの寸法(width)/2< 形状深さ(depth)の時...\n");
			helpText.append("　　MinR = sqrt(width×width+depth×depth)/(2×cos(atan(depth/width)));\n");
			helpText.append("■コーナーRの値は最小値と最大値の範囲内に設定してください。\n");
			helpText.append("　最小値より最大値の方が小さい場合は、範囲表示用のテキストフィールドの\n");
			helpText.append("　背景を赤色で表示します。この様な場合は設定不可能なので、工具径D、また\n");
			helpText.append("　は、形状寸法XYZやこう配角、アール等を変更してください。\n");
			helpText.append("※このエラーは、最小値については｢工具半径+仕上げシロ｣で計算しているのに\n");
			helpText.append("　対して、最大値は｢ポケットの底またはコアのZ0におけるXY寸法のうち小さい\n");
			helpText.append("　方の1/2－仕上げシロ｣で計算しているためです。(こう配角やアールを設定す\n");
			helpText.append("　るとXY寸法は、切り込み深さにより変化します。)\n");
			helpText.append("■回転数および送り速度には整数値を入力してください。小数点をつけると整数\n");
			helpText.append("　に自動変換します。ただし、F1～F9までのF一桁送りと区別するため、1以上\n");
			helpText.append("　9以下の数値を入力した場合は、自動的に小数点をつけて出力します。\n");
			helpText.append("※主軸回転数や送り速度の最大値は、使用するNC工作機械の仕様により異なり\n");
			helpText.append("　ますので、マニュアルを参照してください。\n");
			helpText.append("　本ソフトウェアにおいては、主軸回転数は0～40000rpmまで、送り速度は0～\n");
			helpText.append("　1000mm/minまで入力することができます。\n");
			helpText.append("■切り込み量txyは、形状半径や工具径、仕上げしろの設定状況により、設定で\n");
			helpText.append("　きる最大値が変化します。最大値は、次の条件式により計算します。\n");
			helpText.append("　形状寸法XまたはYの小さいほうの寸法をwidthとすると...\n");
			helpText.append("　width/2 - 仕上げしろ(kxy) - toolR <  (3/2)×toolR の時...\n");
			helpText.append("　　Maxtxy = radius - kxy - toolR\n");
			helpText.append("　width/2 - 仕上げしろ(kxy) - toolR >= (3/2)×toolR の時...\n");
			helpText.append("　　Maxtxy =(3/2)× toolR　(※工具径の3/4を最大切り込み量とする)\n");
			helpText.append("■切り込み量tzは、形状深さにより設定できる最大値が変化します。\n");
			helpText.append("　最大値は、次の式より計算します。\n");
			helpText.append("　Maxtz = 形状深さ(depth)\n");
			helpText.append("■リファレンス点は、加工開始点(G92を宣言した位置)から工具をアプローチす\n");
			helpText.append("　る際、または、工具を一旦引き上げる際のZ軸座標値です。\n");
			helpText.append("　本機能では材料表面をZ0としてNCプログラムを出力しますので、3～5mmを\n");
			helpText.append("　目安に設定してください。\n");
			
			// ｽｸﾛｰﾙﾍﾟｲﾝの作成
			helpText.setCaretPosition(0);					// ﾃｷｽﾄｴﾘｱのｶｰｿﾙ位置をﾍﾟｰｼﾞの先頭に移動
			// The scroll pane follows the caret, so resetting the caret to 0 first makes the
			// window open at the top heading.
			scrollPane = new JScrollPane(helpText);
 
			// ﾌﾚｰﾑの生成
			setTitle("四角ポケット/コア加工 HELP");			// ﾀｲﾄﾙを設定
			// With one row and one column, the single scroll pane fills the whole content area,
			// and the 10-pixel gaps have no visible effect.
			setLayout(new GridLayout(1, 1, 10, 10));		// 1行1列のGridLayoutとする
			// JFrame.add places the scroll pane in the frame's content pane, which uses the grid
			// set on the line above.
			add(scrollPane);							// ﾌﾚｰﾑにｽｸﾛｰﾙﾍﾟｲﾝを加える
		}
}
