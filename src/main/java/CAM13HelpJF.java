/*
 * Builds a help window that shows a fixed Japanese-language guide to the application's features
 * and operating steps. The constructor fills one text area by replacing its content once and then
 * appending each line in display order. It then wraps the area in a scroll pane, which becomes the
 * only child of the frame. The constructor sets no size and never makes the frame visible, so
 * whoever creates it must size and show it.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A frame whose only job is to display the help text, assembled once in the constructor; it holds
 * no state beyond its two components.
 */
final class CAM13HelpJF extends JFrame {

	/**
	 * Created at declaration so that the constructor can fill it with text before the scroll pane
	 * wraps it.
	 */
	private final JTextArea cam13ht = new JTextArea();
	/**
	 * Assigned only after the text is complete, because the final field cannot be given a value at
	 * declaration while it depends on the already-filled text area.
	 */
	private final JScrollPane cam13sp;

	/**
	 * Runs in a fixed order: first the text, then moving the caret to the top, then the scroll
	 * pane, and last the title and layout of the frame.
	 */
	public CAM13HelpJF() {
		// setText replaces any existing content and must come before the appends, since each
		// append adds to the end of the current text; leading full-width spaces centre the heading
		// by hand.
		cam13ht.setText("\n　　　　　　　　　　　　　<< CAM13の主な機能 >>\n\n");
		// The first section lists the main features, and each later block marked with a square
		// bullet expands on one of them.
		cam13ht.append("■CAM13の主な機能は、次に挙げる４つです。\n");
		cam13ht.append("　①簡易CAM機能や自動プログラミング機能等によるNCプログラムの作成\n");
		cam13ht.append("　②NCプログラムの確認と編集\n");
		cam13ht.append("　③NCプログラムの読み込み、保存、印刷\n");
		cam13ht.append("　④RS232Cシリアル通信によるNCプログラムの送受信\n");
		cam13ht.append("　※キーボードによるマニュアル_プログラミングも可能です。\n");
		cam13ht.append("　※簡易CAM機能や自動プログラミング機能、描画チェック機能は、主にフライス系\n");
		cam13ht.append("　　の工作機械(NCフライス盤やマシニングセンタ)に対応するものです。\n");
		cam13ht.append("■簡易CAM機能では、CADで作図したDXF形式の図形データを読み込み、描画パネル\n");
		cam13ht.append("　に図形を描画させ、加工条件等を入力してNCプログラムを出力します。\n");
		cam13ht.append("　※NCフライス盤やマシニングセンタ、ワイヤカット放電加工用のNCプログラムを\n");
		cam13ht.append("　　出力します。\n");
		cam13ht.append("　※NCフライス盤やマシニングセンタのNCプログラムを出力する機能には、CADで\n");
		cam13ht.append("　　作図した図形全てをトレースする機能や閉じた輪郭形状だけをトレースする機能、\n");
		cam13ht.append("　　点や円図形のみを認識してドリル加工用のプログラムを出力する機能があります。\n");
		// Numbered items in this block use circled digits, and continuation lines are indented
		// with two full-width spaces to line up under the item text.
		cam13ht.append("■自動プログラミング機能では、次に挙げるNCプログラムを出力します。\n");
		cam13ht.append("　①四角形ポケット/コア加工(側面形状は、こう配またはアールのいずれかを選択。)\n");
		cam13ht.append("　②円形ポケット/コア加工(側面形状は、こう配またはアールのいずれかを選択。)\n");
		cam13ht.append("　③矩形/円形配列穴加工(ドリル加工用のプログラムを、固定サイクル形式またはG01\n");
		cam13ht.append("　　/G00形式を選択して出力します。)\n");
		cam13ht.append("　④楕円トレース加工\n");
		cam13ht.append("　⑤トロコイド曲線トレース加工(トロコイドポンプの輪郭形状等を出力します。)\n");
		cam13ht.append("　⑥ペリトロコイド曲線トレース加工(ロータリーエンジンのシリンダ輪郭形状や、\n");
		cam13ht.append("　　ローター輪郭形状を出力します。)\n");
		cam13ht.append("　⑦平歯車トレース加工(ワイヤカット放電加工機用のデータを出力します。)\n");
		cam13ht.append("　※簡易CAM機能や自動プログラミング機能で作成したプログラムは、テキストファ\n");
		cam13ht.append("　　イルに保存することができます。\n");
		cam13ht.append("■NCプログラムの確認と編集機能では、テキストエリアのNCプログラムを、描画パ\n");
		cam13ht.append("　ネルに平面図、XY俯瞰図、斜投影図で描画します。また、文法上の誤りについては、\n");
		cam13ht.append("　エラー表示リストに行番号とメッセージを表示します。\n");
		cam13ht.append("　なお、メッセージにはError(エラー)とCaution(注意)があります。\n");
		cam13ht.append("　※｢G00｣は水色、｢G01｣｢G02/G03｣は黄色で表示します。\n");
		cam13ht.append("　※円弧指令をIJ指令で円弧中心座標を指定した場合、内部で半径を計算しますが、\n");
		cam13ht.append("　　指令した終点座標が、内部で計算した終点座標の範囲から外れる場合は赤色で\n");
		cam13ht.append("　　描画、または全く描画しません。(エラーを表示します。)\n");
		cam13ht.append("　※工具径補正指令(G41やG42)にも対応しています。予め｢SYSTEM-PARA｣で、工具\n");
		cam13ht.append("　　径補正量を入力してください。\n");
		// Each line ends with its own newline because a text area with line wrap left at its
		// default breaks lines only where the text does.
		cam13ht.append("　※本ソフトウェアにおいては、最大5ブロックまで先読みしてスタートアップ動作、\n");
		cam13ht.append("　　補正中の動作、キャンセル動作を計算します。6ブロック以上XY方向の移動指令\n");
		cam13ht.append("　　が無い場合はエラーが表示されます。ただし、工作機械の仕様により、先読みブ\n");
		cam13ht.append("　　ロック数が異なるので注意してください。\n");
		cam13ht.append("　※描画チェック時の工具径補正経路のON/OFFの切り替えや、オプショナルブロック\n");
		cam13ht.append("　　スキップおよびオプショナルストップのON/OFFの切り替えは、｢SYSTEM-PARA｣\n");
		cam13ht.append("　　の｢描画チェック(1)｣で行うことができます。\n");
		cam13ht.append("　※version2.0から、マクロプログラムの動作を確認することができます。\n");
		// The variable ranges and G-codes here are plain text for the reader and are not checked
		// against the drawing-check code.
		cam13ht.append("　　ローカル変数(#1～#33)、コモン変数(#100～#149、#500～#549)、システム変数\n");
		cam13ht.append("　　(#1000～)、IF文、WHILE文等を使用することができます。\n");
		cam13ht.append("　※version5.0から、固定サイクルの動作を確認することができます。\n");
		cam13ht.append("　　CAM13で描画可能な固定サイクルは、G73,G74,G76,G81～G89。G80は固定サイ\n");
		cam13ht.append("　　クルをキャンセル。各固定サイクル共通のパラメータは次のとおり。\n");
		cam13ht.append("　　X,Y…穴の位置座標(G91(INC指令)の場合、現在位置からの方向と距離)\n");
		cam13ht.append("　　Z　…穴底の座標(G91(INC指令)の場合、R点からの方向と距離)\n");
		cam13ht.append("　　R　…R点の座標 (G91(INC指令)の場合、I 点からの方向と距離)\n");
		cam13ht.append("　　F　…加工速度\n");
		cam13ht.append("　　L　…繰返し回数\n");
		cam13ht.append("　　なお、繰返し回数｢L｣を省略した場合、｢L1｣と見なします。　｢L0｣を指令した場合、\n");
		cam13ht.append("　　モーダル情報を記録するのみで、穴加工動作は行いません。\n");
		cam13ht.append("　　また、｢G98(I点復帰)/G99(R点復帰)｣にも対応しています。\n");
		cam13ht.append("　　各固定サイクルの詳細は、｢NCプログラムの確認と編集｣ダイアログの｢HELP｣を\n");
		cam13ht.append("　　参照してください。\n");
		cam13ht.append("　※version5.0から、G68による座標回転指令を確認することができます。G69は座標\n");
		cam13ht.append("　　回転キャンセル。\n");
		cam13ht.append("■RS232Cによるデータ通信機能では、テキストエリアのNCプログラムをNC工作機\n");
		cam13ht.append("　械に送信したり、データを受信しテキストエリアに表示することができます。\n");
		cam13ht.append("　※通信ケーブルにはクロスケーブルを使用してください。\n");
		cam13ht.append("　※パソコン同士の通信も可能です。\n");
		cam13ht.append("　※データを受信するとテキストエリアの既存データは消失します。予めファイルに\n");
		// Three newlines leave blank lines that separate the feature section from the
		// operating-procedure section that follows.
		cam13ht.append("　　保存してください。\n\n\n");
		// Second heading, centred in the same way as the first.
		cam13ht.append("　　　　　　　　　　　　　<< CAM13の主な操作方法 >>\n\n");
		cam13ht.append("　操作方法の概要は、次のとおりです。\n");
		cam13ht.append("　詳細については『入門ＮＣプログラミング（オーム社）』を参照してください。\n");
		cam13ht.append("■テキストエリアにNCプログラムをキーボード入力する\n");
		cam13ht.append("　①全て半角英数文字（アルファベットは大文字）で入力してください。\n");
		cam13ht.append("　※｢;｣(EOBマーク)の記入がなくてもエラーにはなりません。\n");
		cam13ht.append("　※サブプログラムを用いたNCプログラムを作成する場合は、メインプログラムの後\n");
		cam13ht.append("　　(下側)にサブプログラムを入力してください。\n");
		cam13ht.append("　※サブプログラムのネスティング(多重呼出し)の初期値は3です(最大5重まで可能)。\n");
		cam13ht.append("　　この値は｢SYSTEM-PARA｣で変更することができます。\n");
		cam13ht.append("　　ネスティングの深度はNC工作機械の仕様により異なりますので確認が必要です。\n");
		cam13ht.append("　※テキストエリア内ではWindows標準機能「コピー&ペースト」や「カット&ペース\n");
		cam13ht.append("　　ト」を利用することができます。\n");
		cam13ht.append("■ファイルからNCプログラムを読み込む\n");
		// The escaped quotes put literal double quotes into the button label as shown to the user.
		cam13ht.append("　①｢FILE\"LOAD/SAVE\"｣ボタンを選択する。\n");
		cam13ht.append("　②｢NC.FILE\"LOAD/SAVE\"｣を選択し、｢次へ｣ボタンで次画面へ移動する。\n");
		cam13ht.append("　③｢LOAD｣を選択し、｢次へ｣ボタンで次画面へ移動する。\n");
		cam13ht.append("　④ファイルダイアログが表示されるので任意のファイルを選択し、｢開く(O)｣ボタン\n");
		cam13ht.append("　　で読み込む。\n");
		cam13ht.append("■ファイルにNCプログラムを保存する\n");
		cam13ht.append("　①｢FILE\"LOAD/SAVE\"｣ボタンを選択する。\n");
		cam13ht.append("　②｢FILE\"LOAD/SAVE\"｣を選択し、｢次へ｣ボタンで次画面へ移動する。\n");
		cam13ht.append("　③｢SAVE｣を選択し、｢次へ｣ボタンで次画面へ移動する。\n");
		cam13ht.append("　④ファイルダイアログが表示されるので任意のファイル名をつけ、｢保存(S)｣ボタン\n");
		cam13ht.append("　　で保存する。\n");
		// Notes that choosing the .ich extension also saves the system-variable parameters.
		cam13ht.append("　※拡張子に『.ich』を選択すると、システム変数のパラメータも併せて保存します。\n");
		cam13ht.append("■簡易CAM機能を用いてNCプログラムを出力する\n");
		cam13ht.append("　①DXFファイルを読み込み、図形を描画パネルに表示させる。\n");
		cam13ht.append("　②｢NC-PRO \"OUT\"｣ボタンを選択する\n");
		cam13ht.append("　③｢簡易CAM機能｣を選択し、｢次へ｣ボタンで次画面へ移動する。\n");
		cam13ht.append("　④｢NCフライスエンドミル加工｣、｢NCフライスドリル加工｣、｢ワイヤカット放電加\n");
		cam13ht.append("　　工｣のいずれかを選択し、｢次へ｣ボタンで次画面へ移動する。\n");
		cam13ht.append("　⑤各パラメータを入力し｢設定完了｣ボタンでNCプログラムを出力する。\n");
		cam13ht.append("　※加工条件設定ダイアログの各パラメータについては、ダイアログ付属の｢HELP｣を\n");
		cam13ht.append("　　参照してください。\n");
		cam13ht.append("■自動プログラミング機能を用いてNCプログラムを出力する\n");
		cam13ht.append("　①｢NC-PRO \"OUT\"｣ボタンを選択する。\n");
		cam13ht.append("　②｢自動プログラミング機能｣を選択し、｢次へ｣ボタンで次画面へ移動する。\n");
		cam13ht.append("　③任意の加工方法を選択し、｢次へ｣ボタンで次画面へ移動する。\n");
		cam13ht.append("　④加工条件設定ダイアログが表示されるので、各パラメータを入力し｢設定完了｣\n");
		cam13ht.append("　　ボタンでNCプログラムを出力する。\n");
		cam13ht.append("　※加工条件設定ダイアログの各パラメータについては、ダイアログ付属の｢HELP｣を\n");
		cam13ht.append("　　参照してください。\n");
		cam13ht.append("■描画チェック機能を用いてNCプログラムの確認する\n");
		cam13ht.append("　①テキストエリアにプログラムをキーボード入力するかNCファイルを読み込む。\n");
		cam13ht.append("　②｢TOOL-PATH\"CHECK\"｣ボタンを選択する。\n");
		cam13ht.append("　③｢NCプログラムの確認と編集｣ダイアログが表示されるので、｢SINGLE-BLOCK｣や\n");
		cam13ht.append("　　｢ALL-BLOCK｣または｢PREVIEW｣機能で確認してください。\n");
		cam13ht.append("　※｢ALL-BLOCK｣ボタンで描画を開始するとボタン表示が「PAUSE」に変わります。\n");
		cam13ht.append("　　また、｢PAUSE｣ボタンを押すとボタン表示が｢ALL-BLOCK｣に変わります。\n");
		cam13ht.append("　　このボタン一つで実行と停止を繰り返すことができます。\n");
		cam13ht.append("　※｢ALL-BLOCK｣の描画スピードは｢SYSTEM-PARA｣で変更することができます。\n");
		cam13ht.append("　※｢/｣によるオプショナルブロックスキップや、｢M01｣によるオプショナルストップの\n");
		cam13ht.append("　　ON/OFFについても、｢SYSTEM-PARA｣で変更することができます。\n");
		cam13ht.append("　※｢M00｣で一時停止を指令した場合は、オプショナルストップの設定に関係なく必ず\n");
		cam13ht.append("　　一時停止します。一時停止は、｢ALL-BLOCK｣ボタンで描画チェックしている場合\n");
		cam13ht.append("　　のみ有効です。\n");
		cam13ht.append("　※｢M00｣や｢M01｣により一時停止した場合、｢SINGLE-BLOCK｣または｢ALL-BLOCK｣\n");
		cam13ht.append("　　ボタンで再スタートします。\n");
		cam13ht.append("　※小数点の記入漏れや認識できないコードを記入するなどの文法上の誤りについては\n");
		cam13ht.append("　　｢エラー表示リスト｣にその内容を表示します。\n");
		cam13ht.append("　※描画図形の拡大/縮小は、マウスホイールの他、描画パネル付属のスクロールバー\n");
		cam13ht.append("　　を用いてください。｢AREA｣ボタンを用いれば、マウスで範囲を指定して拡大する\n");
		cam13ht.append("　　ことができます。｢RESET｣ボタンは、図形の拡大/縮小、移動値をリセットします。\n");
		cam13ht.append("■その他の機能\n");
		cam13ht.append("　工具径補正量や工具長補正量、ワーク座標系の位置等、描画チェック機能に係る各種\n");
		cam13ht.append("　設定は｢SYSTEM-PARA｣において行います。\n");
		// Moves the caret back to offset zero after all the appends, so the scroll pane opens on
		// the heading and not at the end of the text.
		cam13ht.setCaretPosition(0);

		// No row or column count is set on the text area, so the scroll pane takes its preferred
		// size from the full text, and the scroll bars appear once the frame is smaller than that.
		cam13sp = new JScrollPane(cam13ht);

		setTitle("CAM13 HELP");
		// A one-by-one grid stretches the single scroll pane to fill the content pane; the
		// 10-pixel gaps apply only between cells, so with one cell they add no space.
		setLayout(new GridLayout(1, 1, 10, 10));
		// A frame's add places the component in its content pane, where the grid layout set just
		// above arranges it.
		add(cam13sp);

	}
}
