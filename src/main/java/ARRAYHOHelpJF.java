/*
 * Builds a help window whose Japanese text explains the parameters for generating NC drilling
 * programs for rectangular and circular hole arrays. The constructor fills one text area line by
 * line, wraps it in a scroll pane and makes that pane the frame's only component. The constructor
 * does not set a size or make the frame visible.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

final class ARRAYHOHelpJF extends JFrame
{
	/**
	 * Holds the whole help text. It is filled only in the constructor, and no editable flag is
	 * changed here.
	 */
	private final JTextArea helpTextArea = new JTextArea();
	private final JScrollPane helpScrollPane;

	public ARRAYHOHelpJF()
	{

		// setText runs first so the heading replaces any earlier content, and every later append
		// adds after it in display order.
		helpTextArea.setText("\n　　　　　　　　<< 矩形／円形配列穴加工パラメータについて >>\n\n");
		helpTextArea.append("■この機能は、矩形／円形配列の穴をNCフライス盤やマシニングセンタで加工\n");
		helpTextArea.append("　するためのプログラムを出力します。\n");
		helpTextArea.append("　出力形式は固定サイクル形式とG01/G00形式を選択することができます。\n");
		helpTextArea.append("■加工の際はZ軸を材料表面から100mm上空に工具を位置決めしてからスタート\n");
		helpTextArea.append("　してください。その位置において｢G92X0Y0Z100.;｣を指令しプリセットします。\n");
		helpTextArea.append("　※この機能においては、リファレンス点を指定することはできません。\n");
		helpTextArea.append("　　リファレンス点の既定値は｢Z5.｣です。\n");
		helpTextArea.append("　※復帰点レベルについては、一番最後の穴はイニシャル点復帰(G98)しますが、\n");
		helpTextArea.append("　　それ以外はリファレンス点復帰(G99)します。\n");
		helpTextArea.append("■矩形配列穴加工では、XY方向の穴の数や間隔、穴の深さを指定します。\n");
		helpTextArea.append("　※配列の回転角を指定した場合は、回転角0度における穴の位置をワーク原点\n");
		helpTextArea.append("　　を中心に回転させて座標を計算します。\n");
		helpTextArea.append("　※固定サイクル形式を選択した場合にステップ量を指定した場合はG73(深穴\n");
		helpTextArea.append("　　加工サイクル)で出力し、ステップ量を指定しなかった場合(0を入力)はG81\n");
		helpTextArea.append("　　(ドリリングサイクル)で出力します。\n");
		helpTextArea.append("■円形配列穴加工では、｢穴の数と全体の配列角度｣を指定する方法と｢穴の数と\n");
		helpTextArea.append("　個々の配列角度｣を指令する方法があります。\n");
		helpTextArea.append("　※どちらの方法においても円形配列の半径や穴深さを指定する必要があります。\n");
		helpTextArea.append("　※｢穴の数と個々の配列角度｣を選択した場合、配列角度の最大値は次の式で計\n");
		helpTextArea.append("　　算します。\n");
		// The text gives the maximum per-hole pitch angle as 360 divided by the hole count; for
		// example, 8 holes give at most 45 degrees each.
		helpTextArea.append("　　θmax = 360 / 穴の数\n");
		helpTextArea.append("　※配列の回転角を指定した場合は、回転角0度における穴の位置をワーク原点\n");
		helpTextArea.append("　　を中心に回転させて座標を計算します。\n");
		helpTextArea.append("　※固定サイクル形式を選択した場合にステップ量を指定した場合はG73(深穴\n");
		helpTextArea.append("　　加工サイクル)で出力し、ステップ量を指定しなかった場合(0を入力)はG81\n");
		helpTextArea.append("　　(ドリリングサイクル)で出力します。\n");
		helpTextArea.append("■回転数および送り速度には整数値を入力してください。小数点をつけると整数\n");
		// The text says spindle speed and feed values from 1 to 9 are output with a decimal point,
		// so they are not read as one-digit F feed codes.
		helpTextArea.append("　に自動変換します。ただし、F1～F9までのF一桁送りと区別するため、1以上9\n");
		helpTextArea.append("　以下の数値を入力した場合は、自動的に小数点をつけて出力します。\n");
		helpTextArea.append("※主軸回転数や送り速度の最大値は、使用するNC工作機械の仕様により異なりま\n");
		helpTextArea.append("　すので、マニュアルを参照してください。\n");
		helpTextArea.append("　本ソフトウェアにおいては、主軸回転数は0～40000rpmまで、送り速度は0～\n");
		helpTextArea.append("　1000mm/minまで入力することができます。\n");

		// テキストエリアの最初から表示される
		helpTextArea.setCaretPosition(0);

		// helpTextAreaをhelpScrollPaneに張り付け
		helpScrollPane = new JScrollPane(helpTextArea);

		this.setTitle("矩形／円形配列穴加工 HELP");

		// A one-row, one-column grid stretches the scroll pane over the frame's whole content area
		// when the frame is resized.
		this.setLayout(new GridLayout(1, 1, 10, 10));
		this.add(helpScrollPane);

	}
}
