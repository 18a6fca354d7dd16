/*
 * Builds a help window that explains, in Japanese, how to check and edit an NC program: tool-path
 * drawing, error messages, canned cycles, macros, machining time and block replace, insert and
 * delete. The constructor fills one text area line by line, returns the caret to the start, wraps
 * the area in a scroll pane and places that as the frame's only component. The constructor neither
 * sizes nor shows the frame, and it sets no close operation, so JFrame's default of hiding on
 * close applies.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

final class d301HelpJF extends JFrame //前置き：JFrameのサブクラス
{			
	/**
	 * Holds the whole help text; it is filled only in the constructor and never changed
	 * afterwards.
	 */
	private final JTextArea helpText = new JTextArea();
	/**
	 * Final but not initialised here, so the constructor must assign it exactly once, after the
	 * text area is filled.
	 */
	private final JScrollPane scrollPane;		
	
	public d301HelpJF()//コンストラクタ：ヘルプ画面の初期状態の設定
    {						
		// setText replaces any existing content, so it has to run before the appends or the
		// heading would land after them.
		helpText.setText("\n　　　　　　　　　　<< NCプログラムの確認と編集について >>\n\n");
			
		// Each append adds to the end, and every string ends in an explicit newline; line wrapping
		// is never turned on, so long sentences are split by hand and continue on the next string.
		helpText.append("■この機能は、テキストエリアのNCプログラムを確認・編集する際に使用します。\n");
		helpText.append("　確認機能では、描画チェックパネルで工具軌跡を確認する他、エラーメッセージで文法\n");
		helpText.append("　上の誤りを確認することができます。編集機能では、ブロックを指定してNCプログラム\n");
		helpText.append("　の入替・追加・削除を実行することができます。\n");
		helpText.append("■描画チェックは、｢SINGLE-BLOCK｣または｢ALL-BLOCK｣ボタンで実行します。\n");
		helpText.append("　｢SINGLE-BLOCK｣ボタンは1行ずつ描画、｢ALL-BLOCK｣ボタンは連続して描画します。\n");
		helpText.append("　｢PREVIEW｣ボタンは｢SINGLE-BLOCK｣や｢ALL-BLOCK｣による描画を逆戻りさせながら\n");
		helpText.append("　描画する機能です。｢RESET｣ボタンは描画を消去しカーソルを先頭行に戻します。\n");
		helpText.append("■描画の視点は、｢平面図｣、｢XY俯瞰図｣、｢斜投影図｣の三種類を選択することができます。\n");
		helpText.append("　｢XY俯瞰図｣または｢斜投影図｣を選択した場合、｢回転｣ボタンが編集可能状態になります。\n");

		// Describes the drawing colours per motion type; the drawing code lives elsewhere, so this
		// text must be kept in step with it by hand.
		helpText.append("■｢G00｣は水色、｢G01、G02/G03｣は黄色で表示します。\n");
		helpText.append("■確認中のブロックに文法上の誤りが含まれている場合は、｢エラー表示リスト｣にエラー\n");
		helpText.append("　メッセージを表示します。\n");
		helpText.append("■｢ALL-BLOCK｣ボタンで描画を開始するとボタン表示が｢PAUSE｣に変わります。\n");
		helpText.append("　また、｢PAUSE｣ボタンを押すと、ボタン表示が｢ALL-BLOCK｣に変わります。\n");
		helpText.append("　このボタン一つで｢一時停止｣と｢再スタート｣を繰り返すことができます。\n");
		helpText.append("■｢ALL-BLOCK｣による描画スピードは、｢SYSTEM-PARA｣の｢描画チェック(1)｣タブで変更\n");
		helpText.append("　することができます。\n");
		helpText.append("■円弧指令においてIJ指令で中心の座標を指定し、始点、中心、終点の位置関係が計算上\n");
		helpText.append("　つじつまが合わない場合は、赤色で描画します。\n");
		helpText.append("■｢G00｣は2種類の動作(直線補間と非直線補間)があり、｢SYSTEM-PARA｣の｢描画チェック\n");
		helpText.append("　(1)｣タブで選択することができます。\n");
		helpText.append("■サブプログラムを使用する際は、以下に留意してください。\n");
		helpText.append("　※メインプログラムより上のブロックにサブプログラムを記入するとエラーになります。\n");
		helpText.append("　※サブプログラムのネスティング(多重呼び出し)回数は、｢SYSTEM-PARA｣の｢描画チェッ\n");
		helpText.append("　　ク(1)｣タブ、｢ネスティング回数｣の設定値(初期値は3)が上限になります。\n");
		helpText.append("　※サブプログラムの繰り返し回数の指令にも対応しています。\n");
		helpText.append("■固定サイクルの動作を確認することができます。\n");
		helpText.append("　CAM13で描画可能な固定サイクルは、G73,G74,G76,G81～G89です。(G80は固定サイク\n");
		helpText.append("　ルキャンセル。)\n");
		helpText.append("　※各固定サイクル共通のパラメータは次のとおり。\n");
		helpText.append("　　X,Y…穴の位置座標(G91(INC指令)の場合、現在位置からの方向と距離)\n");
		helpText.append("　　Z　…穴底の座標(G91(INC指令)の場合、R点からの方向と距離)\n");
		helpText.append("　　R　…R点の座標 (G91(INC指令)の場合、I 点からの方向と距離)\n");
		helpText.append("　　F　…加工速度\n");
		helpText.append("　　L　…繰返回数\n");
		helpText.append("　※繰返回数｢L｣を省略した場合、｢L1｣と見なします。｢L0｣を指令した場合、モーダル情\n");
		helpText.append("　　報を記録するのみで、穴加工動作は行いません。\n");
		helpText.append("　※｢G90(ABS指令)/G91(INC指令)｣、｢G98(I点復帰)/G99(R点復帰)｣にも対応しています。\n");
		helpText.append("　※各固定サイクル固有の動作は次のとおり。\n");
		helpText.append("　・G73(高速深穴サイクル)\n");
		helpText.append("　　切込み動作はステップ切込み(Qで指令)、復帰動作はG00。\n");
		helpText.append("　・G74(逆タッピングサイクル)\n");
		helpText.append("　　切込み動作は逆回転、穴底(Z点)でドウェル(Pで指令)、復帰動作は正回転・G01。\n");
		helpText.append("　・G76(ファインボーリングサイクル)\n");
		helpText.append("　　穴底(Z点)で主軸停止・X軸シフト、復帰動作はG00。\n");
		helpText.append("　・G81(スポットドリリングサイクル)\n");
		helpText.append("　　復帰動作はG00。\n");
		helpText.append("　・G82(カウンターボーリングサイクル)\n");
		helpText.append("　　穴底(Z点)でドウェル(Pで指令)、復帰動作はG00。\n");
		helpText.append("　・G83(深穴サイクル)\n");
		helpText.append("　　切込み動作はステップ切込み(Qで指令)、切込毎にG00でR点復帰。\n");
		helpText.append("　・G84(タッピングサイクル)\n");
		helpText.append("　　切込み動作は正回転、穴底(Z点)でドウェル(Pで指令)、復帰動作は逆回転、G01。\n");
		helpText.append("　・G85(ボーリングサイクル)\n");
		helpText.append("　　復帰動作はG01。\n");
		helpText.append("　・G86(ボーリングサイクル)\n");
		helpText.append("　　穴底(Z点)で主軸停止、復帰動作はG00。\n");
		helpText.append("　・G87(バックボーリングサイクル)\n");
		helpText.append("　　X軸をシフトしG00で穴底(R点)に移動してからX軸の切込み、G01でZ点まで切込み。\n");
		helpText.append("　　復帰動作はG00でI点へ。\n");
		helpText.append("　・G88(ボーリングサイクル)\n");
		helpText.append("　　穴底(Z点)で主軸停止・ドウェル(Pで指令)、復帰動作はG01。\n");
		helpText.append("　・G89(ボーリングサイクル)\n");
		helpText.append("　　穴底(Z点)でドウェル(Pで指令)、復帰動作はG01。\n");
		// The following paragraphs cover coordinate rotation, machining time, block skip and
		// stops, and macro variables.
		helpText.append("■G68による座標回転指令を確認することができます。(G69は座標回転キャンセル。)\n");			
		helpText.append("■加工時間は、早送り速度および切削送り速度、移動距離をもとに算出します。\n");
		helpText.append("　※移動距離は、指令した座標値をもとに算出します。工具径補正を指令した場合、誤差\n");
		helpText.append("　　が生じます。)\n");
		helpText.append("　※早送り速度は、、｢SYSTEM-PARA｣の｢描画チェック(1)｣タブ、｢G00の動作と速度｣の\n");
		helpText.append("　　設定値を参照します。\n");
		helpText.append("■オプショナルブロックスキップやオプショナルストップのON／OFFの切り替えは、｢SY\n");
		helpText.append("　STEM-PARA｣で設定することができます。\n");
		helpText.append("　プログラムでオプショナルブロックスキップを指令する場合は、ブロックスキップさせ\n");
		helpText.append("　たい行の先頭に｢／｣(スラッシュ)を記入してください。\n");
		helpText.append("　｢M00｣を指令した場合はオプショナルストップの設定に関係なく必ず一時停止します。\n");
		helpText.append("■｢M00｣や｢M01｣または｢停止｣機能で一時停止した場合、｢SINGLE-BLOCK｣または｢ALL-\n");
		helpText.append("　BLOCK｣ボタンで再スタートすることができます。\n");
		helpText.append("■マクロプログラムの動作を確認することができます。\n");
		helpText.append("　ローカル変数(#1～#33)、コモン変数(#100～#149、#500～#549)、システム変数(#1000\n");
		helpText.append("　～)、IF文、WHILE文等を使用することができます。\n");

		// From here to the end the text covers the editing functions: stopping at a chosen line,
		// and replacing, inserting or deleting a block by line number.
		helpText.append("■NCプログラムを編集する際は、まず描画チェックパネルの工具軌跡を目視で確認して\n");
		helpText.append("　ください。文法上の誤りがある場合は、エラーメッセージをリストに表示します。\n");
		helpText.append("　・指定した行番号で｢ALL-BLOCK｣による描画を停止させたい場合\n");
		helpText.append("　　まずチェックボックスの｢停止｣を選択し、次に行番号を指定します。\n");
		helpText.append("　　｢ALL-BLOCK｣で連続確認を実行すると、指定した行で停止します。\n");
		helpText.append("　　なお、行番号の指定は、リスト上の任意のブロックをマウスでクリックする方法や、\n");
		helpText.append("　　矢印キーで選択する方法があります。\n");
		helpText.append("　・行番号を指定して入替える場合\n");
		helpText.append("　　まずチェックボックスの｢入替｣を選択します。次に行番号を入力すると、その行のプ\n");
		helpText.append("　　ログラムが自動的に表示されるので、誤っている部分を修正した後に｢入替を実行｣ボ\n");
		helpText.append("　　タンを押します。\n");
		helpText.append("　・行番号を指定して追加する場合\n");
		helpText.append("　　まずチェックボックスの｢追加｣を選択します。次に行番号と追加したいNCプログラム\n");
		helpText.append("　　を記入した後に｢追加を実行｣ボタンを押します。\n");
		helpText.append("　　なお、指定した行の元のプログラムは、追加したプログラムの次の行に移動します。\n");
		helpText.append("　・行番号を指定して削除する場合\n");
		helpText.append("　　まずチェックボックスの｢削除｣を選択します。次に行番号を入力し、｢削除を実行｣ボ\n");
		helpText.append("　　タンを押します。\n");	
		
		// Appends made on the event thread leave the caret at the end, and the scroll pane follows
		// the caret; resetting it to 0 makes the window open at the first line.
		helpText.setCaretPosition(0);	
		// Wraps the area only after the text is complete, so the scroll pane sees the final size.
		scrollPane = new JScrollPane(helpText);					
		
    	setTitle("NCプログラムの確認と編集 HELP");	//フレームのタイトルをセット
        // With a 1x1 grid the single scroll pane fills the whole content area, so the 10-pixel
        // gaps have no visible effect.
        setLayout(new GridLayout(1,1,10,10));        
        // JFrame.add forwards to the content pane, so this becomes the frame's only child.
        add(scrollPane);        
	}
}
