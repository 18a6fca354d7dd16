/*
 * Builds a help window showing fixed explanatory text about the drill-machining parameters. The
 * constructor fills a text area, moves its caret back to the start, wraps it in a scroll pane and
 * adds that as the frame's only content. Sizing and showing the frame are left to the caller.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * HELP画面
 */
final class NCFDHelpJF extends JFrame{
		
	/**
	 * Holds the help text. Each line ends in an explicit newline, so line wrapping is not needed.
	 */
	private final JTextArea NCFDht;
	private final JScrollPane NCFDsp;
	
	public NCFDHelpJF(){
		super();

		NCFDht = new JTextArea();
		// setText replaces any existing content, and each following append adds one line.
		NCFDht.setText("\n　　　　　　<< NCフライス ドリル加工パラメータについて >>\n\n");
		NCFDht.append("■この機能では、CADで作図したDXF形式の図形データを読み込み、NCフライス\n");
		NCFDht.append("　盤やマシニングセンタでドリル加工を行うためのNCプログラムを出力します。\n");
		NCFDht.append("■読み込み可能なDXFデータは、｢POINT(点)｣、｢CIRCLE(円)｣の2種類のみです。\n");
		NCFDht.append("■｢出力形式｣は｢固定サイクル形式｣と｢G01/G00形式｣を選択することができます。\n");
		NCFDht.append("■加工対象図形の選択では、｢マウス指定｣ボタンをクリックし描画パネルの紫色\n");
		NCFDht.append("　の丸印から選択します。クリックする度に｢選択｣と｢解除｣が切り替わります。\n");
		NCFDht.append("　なお、図形を選択した順に穴加工を行います。\n");
		NCFDht.append("■加工開始点の指定では、工具のスタート点をマウスで指定します。\n");
		NCFDht.append("　｢マウス指定｣ボタンをクリックし、描画パネルの丸印(紫色または黄色)から選択\n");
		NCFDht.append("　します。(選択した丸印の色が黄色に変わります。)\n");
		NCFDht.append("■プリセット値には、加工開始点の座標値を作業者が任意に入力します。\n");
		NCFDht.append("　これにより現在の座標位置が、入力された座標値に置き換えられ、ワーク座標\n");
		NCFDht.append("　系の原点位置が決まります。例えば、工具の刃先を材料の中心、かつ、材料の\n");
		NCFDht.append("　表面から100mm上空にセットし｢G92X0Y0Z100.;｣と指令すると、その位置の\n");
		NCFDht.append("　座標が｢X0Y0Z100.｣と認識されます(刃先から100mm下に原点が設定される)。\n");
		NCFDht.append("■リファレンス点は、加工開始点(イニシャル点)から工具をアプローチする際、\n");
		NCFDht.append("　または、一時的に引き上げる際のZ軸座標値です。3～5mmを目安に設定して\n");
		NCFDht.append("　ください。\n");
		NCFDht.append("※一般的に、工具を材料にアプローチさせる動作は2段階に分けて行います。\n");
		NCFDht.append("　一方、退避させる動作は、イニシャル点まで一気に引き上げます。\n");
		NCFDht.append("※復帰点レベルについては、一番最後の穴はイニシャル点復帰｢G98｣しますが、\n");
		NCFDht.append("　それ以外はリファレンス点復帰｢G99｣します。\n");
		NCFDht.append("■出力形式に｢固定サイクル形式｣を選択し、ステップ量に0mmを設定した場合\n");
		NCFDht.append("　は｢G81｣、0mm以外の値を設定した場合は｢G73｣を出力します。\n");
		NCFDht.append("■回転数および送り速度には整数値を入力してください。小数点をつけると整数\n");
		NCFDht.append("　に自動変換します。ただし、F1～F9までのF一桁送りと区別するため、1以上9\n");
		NCFDht.append("　以下の数値を入力した場合は、自動的に小数点をつけて出力します。\n");
		NCFDht.append("※主軸回転数や送り速度の最大値は、NC工作機械の仕様により異なりますので、\n");
		NCFDht.append("　詳細は使用するNC工作機械のマニュアルを参照してください。\n");
		NCFDht.append("　本ソフトウェアにおいては、主軸回転数は0～40000rpmまで、送り速度は0～\n");
		NCFDht.append("　1000mm/minまで入力することができます。\n");
		// Resetting the caret to 0 makes the scroll pane open at the first line rather than where
		// the appends left it.
		NCFDht.setCaretPosition(0);
		
		NCFDsp = new JScrollPane(NCFDht);
		
		this.setTitle("NCフライス ドリル加工 HELP");
		// A 1x1 grid makes the scroll pane fill the frame. The 10-pixel gaps have no effect with a
		// single cell.
		this.setLayout(new GridLayout(1, 1, 10, 10));
		this.add(NCFDsp);
		
	}
}
