/*
 * Builds a window that shows fixed help text on spur gear wire-cut machining parameters, covering
 * module, tooth count, pitch and base circles, and the tooth-size formulas. The constructor fills
 * one text area in order, returns the caret to the start, wraps the area in a scroll pane and
 * makes that the frame's only component. No size, visibility or close behaviour is set here.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

final class GEARHelpJF extends JFrame{

	/**
	 * Holds the whole help text, filled once in the constructor.
	 */
	private final JTextArea helpText=new JTextArea();
	/**
	 * Assigned in the constructor only after the text area has its content.
	 */
	private final JScrollPane scrollPane;
	
	public GEARHelpJF() {
		// setText replaces any existing content with the title, and every later append adds text
		// after it.
		helpText.setText("\n　　　　　　　　"+
				"<< 平歯車トレース加工パラメータについて>>\n\n");
		helpText.append("■この機能は、平歯車(外歯および内歯)の加工プログラム(ワイヤカット放電加工機\n");
		helpText.append("　用)をモジュールと歯数を設定するだけで簡単に出力することができます。\n");
		helpText.append("※インボリュート曲線はステップ角1度毎に座標計算を行い、直線または円弧で近似\n");
		helpText.append("　した形でプログラムを出力します。なお、転位量を設定することはできません。\n");
		helpText.append("※この機能では座標計算に用いるステップ角を変更することはできません。\n");
		helpText.append("※ワイヤカット放電加工機用の加工プログラムを出力するため、工具径補正量が大\n");
		helpText.append("　きすぎると補正経路が正しく描画されません。\n");
		helpText.append("　補正量は0.05～0.15を目安に設定してください。\n");
		helpText.append("■歯車の基本的な説明を以下に記載しますので参照してください。\n");
		helpText.append("○円ピッチとモジュール(m)、圧力角(α)\n");
		helpText.append("　歯車がかみ合うためには、歯の大きさと圧力角が等しくなければなりません。\n");
		helpText.append("　歯の大きさはネジのピッチ(隣りあうネジ山の間隔)にあたります。ただし、歯車\n");
		helpText.append("　の場合ネジのように直線上ではなく円周上に歯が配置されているため｢円ピッチ｣\n");
		helpText.append("　(隣り合う歯と歯の円周長さ)または｢基準ピッチ｣と呼びます。\n");
		helpText.append("　ところが、実際には｢歯の大きさ｣は｢円ピッチ｣ではなく｢モジュール｣で表わし\n");
		helpText.append("　ます。これは、円ピッチは｢円ピッチ=円周長さ(π×d)/歯数(Z)｣で計算しますが、\n");
		helpText.append("　｢円周長さ｣を計算する際に｢π｣を使用するためヤヤコシイ数字になるため、歯の\n");
		helpText.append("　大きさを表すには問題があるからです。\n");
		helpText.append("　そこで上式から｢π｣を削除した｢ピッチ円直径(d)/歯数(Z)｣を｢モジュール｣と呼び、\n");
		helpText.append("　歯の大きさを表すパラメータとして使用しています。\n");
		helpText.append("　圧力角については詳しい説明は省略しますが、JISでは20度と定められています。\n");
		helpText.append("　旧JISでは圧力角14.5度も規定していましたが、現在は使用していません。\n");
		helpText.append("○ピッチ円直径(d)\n");
		helpText.append("　歯車がかみ合う条件の中で｢ピッチ円直径｣という言葉を使用しました。\n");
		helpText.append("　ピッチ円直径は｢基準円直径｣とも呼び、ネジの｢有効径｣の様なイメージです。\n");
		helpText.append("　つまり｢ピッチ円直径｣は｢刃先円｣と｢歯底円｣の中間の位置にあり、ネジと同様に\n");
		helpText.append("　この場所では｢歯厚｣と｢谷間の間隔｣が等しくなっています。｢刃先円｣や｢歯底円｣\n");
		helpText.append("　は目視で場所を確認できますが、｢ピッチ円直径｣はネジの｢有効径｣と同様に目視\n");
		helpText.append("　で確認することが難しいものです。\n");
		helpText.append("　歯車がかみ合う条件として｢歯の大きさ(モジュール)｣を挙げましたが、｢歯車の大\n");
		helpText.append("　きさ｣は｢モジュール｣だけではなく｢ピッチ円直径｣と併せて表現します。歯車がか\n");
		helpText.append("　み合っているとき、互いのピッチ円が接しており、ピッチ円の半径を足すと｢中心\n");
		helpText.append("　間距離｣を計算することができます。\n");
		helpText.append("○基礎円直径(dg)\n");
		helpText.append("　ピッチ円直径×cos(α)を｢基礎円直径｣または｢基準円直径｣と呼びます。\n");
		helpText.append("　｢基礎円直径｣は歯形(インボリュート曲線)を計算する際に使用します。インボ\n");
		helpText.append("　リュート曲線は、基礎円を直径とする円に糸を巻きつけておき、糸を解いていく\n");
		helpText.append("　際の軌跡です。\n");
		helpText.append("○歯数(z)\n");
		helpText.append("　歯数が少なすぎると｢歯切り｣の際に｢アンダカット｣を生じるため、理論的な限界\n");
		helpText.append("　歯数は17枚、実用上の限界歯数は14枚とされています。\n");
		helpText.append("　内歯車(インターナルギア)と組み合わせて使用すると様々な干渉を生じるため、\n");
		helpText.append("　内歯車の歯数は34以上、平歯車との歯数の差9以上を目安に設定してください。\n");
		// Worked example from these formulas: with m=2 and z=20, d=40, c=0.5, hk=2, hf=2.5, h=4.5,
		// dk=44 and dr=35.
		helpText.append("○平歯車(外歯)の各パラメータの計算式をまとめると、次のようになります。\n");
		helpText.append("　●基礎円直径(dg) = d×cos(α)\n");
		helpText.append("　●円  ピ ッ チ (t)   = m×π\n");
		helpText.append("　●歯末のタケ(hk) = m\n");
		helpText.append("　●歯元のタケ(hf)  = m+c\n");
		helpText.append("　●全 歯 タ ケ (h)   = hk+hf\n");
		helpText.append("　●頂　ゲ　キ (c)  = 0.25×m(JIS推奨値)\n");
		helpText.append("　●歯先円直径(dk) = d+2×hk\n");
		helpText.append("　●歯底円直径(dr)  = d-2×hf\n");
		// Puts the caret back at the start so the view opens at the title, not where the appends
		// left the caret.
		helpText.setCaretPosition(0);
		scrollPane=new JScrollPane(helpText);
		setTitle("平歯車トレース加工 HELP");
		// A one-by-one grid stretches the scroll pane over the whole content pane, and its gaps
		// have no effect with a single cell.
		setLayout(new GridLayout(1, 1, 10, 10));
		add(scrollPane);
		
	}
	
	
}
