/*
 * Builds a help window that shows fixed Japanese text on the draw-check (2) settings: initial
 * modal codes, start spindle and standby tool numbers, and the tool tip's start position. The
 * constructor fills a text area, wraps it in a scroll pane and places that pane as the frame's
 * only component; it neither sizes nor shows the frame.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

final class SP5HelpJF extends JFrame {

    private final JTextArea SP5ht;//画面設定ヘルプを表示するテキストエリア

    private final JScrollPane SP5sp;//テキストエリア用のスクロールペイン

    public SP5HelpJF() {

        SP5ht = new JTextArea();
        // setText clears the area and writes the centred title, padded with ideographic spaces;
        // every later append adds to the end in order.
        SP5ht.setText("\n\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<<描画チェック(2)の設定について>>\n\n");
        // Each line is hard-broken with newline characters and indented with full-width spaces,
        // because line wrapping is not enabled.
        SP5ht.append("■この画面では描画チェック機能に関連するモーダルコードの設定や工具刃先\n");
        SP5ht.append("　の位置を変更することができます。必要に応じて値を変更してください。\n");
        SP5ht.append("　以下に各パラメータについて解説します。\n\n");
        SP5ht.append("　①描画チェック開始時におけるモーダルコードの初期選択コードとは\n");
        SP5ht.append("　　描画チェック機能および入力補助機能に関するモーダルコードの初期状態\n");
        SP5ht.append("　　を設定します。初期選択コードは、同一グループのGコードが指令されな\n");
        SP5ht.append("　　い限り有効です。例えば、初期選択コードを｢G56｣｢G90｣｢G00｣と設定し、\n");
        SP5ht.append("　　プログラムの一行目で｢X100.｣と指令すると、｢G56G90G00X100.｣と指令\n");
        SP5ht.append("　　した場合と同じ動作になります。\n");
        SP5ht.append("　②描画チェック開始時における主軸の工具番号および待機の工具番号とは\n");
        SP5ht.append("　　描画チェック機能でプログラムを確認する際、スタート時の主軸工具番号\n");
        SP5ht.append("　　および待機工具番号を指定することにより、工具刃先と工具基準点の位置\n");
        SP5ht.append("　　関係およびM06による工具交換の様子を確認することができます。\n");
        SP5ht.append("　※主軸工具番号と待機工具番号に同じ番号を設定することはできません。\n");
        SP5ht.append("　　主軸工具番号に待機工具番号と同じ番号を選択した場合は、自動的に待機\n");
        SP5ht.append("　　工具番号が1つ後ろにずれます。また待機工具番号に主軸工具番号と同じ\n");
        SP5ht.append("　　番号を選択した場合は、自動的に主軸工具番号が1つ前にずれます。\n");
        SP5ht.append("　※工具基準点を表す青色のマークは、刃先を表す黄色のマークよりも工具長\n");
        SP5ht.append("　　分だけプラス方向に描画します。\n");
        SP5ht.append("　③描画チェック開始時における工具刃先の位置について\n");
        SP5ht.append("　　描画チェック機能でNCプログラムを確認する際、工具刃先が機械座標系\n");
        SP5ht.append("　　のどの位置からスタートするのかを設定します。ただし、｢機械原点から\n");
        SP5ht.append("　　スタート｣を選択し｢Z軸｣にチェックをいれた場合は工具刃先ではなく工具\n");
        SP5ht.append("　　基準点を機械原点の位置に描画します。その際、工具の刃先は主軸工具番\n");
        SP5ht.append("　　号に対応した工具長の分だけマイナス方向に描画します。また、本ソフト\n");
        SP5ht.append("　　ウェアは、確認しやすいように工具刃先点が画面中央からスタートするよ\n");
        SP5ht.append("　　うに設計しています。そのため、この値を変更すると機械原点を表すマー\n");
        SP5ht.append("　　ク(青色)が移動します。\n");
        SP5ht.append("　※工具刃先点は黄色のマーク、工具基準点は青色のマークで描画します。\n");
        SP5ht.append("　　なお、主軸工具番号がT00やT99の場合は工具長0mmになります。\n");
        SP5ht.append("　※工具番号ごとの工具長については、｢工具長補正｣タブで設定してください。\n");
        SP5ht.append("　※｢機械座標系｣タブのパラメータを変更すると、設定可能な範囲が変化する\n");
        SP5ht.append("　　ため、設定が無効（未入力状態）になるおそれがあります。\n");
        SP5ht.append("　　｢機械座標系｣タブのパラメータを変更した場合は、入力が無効になってい\n");
        SP5ht.append("　　ないか確認してください。\n");
        SP5ht.append("　　無効のまま｢設定完了｣ボタンを押した場合、｢未入力のパラメータがありま\n");
        SP5ht.append("　　す。｣という警告ダイアログが表示されます。\n");

        // Appending can leave the caret at the end, so resetting it makes the scroll pane open at
        // the top of the text.
        SP5ht.setCaretPosition(0);
        SP5sp = new JScrollPane(SP5ht);

        setTitle("描画チェック(2)の設定 HELP");
        // With a single grid cell the gaps never apply, and the scroll pane fills the whole
        // content pane.
        setLayout(new GridLayout(1, 1, 10, 10));
        // JFrame forwards add to its content pane.
        add(SP5sp);

    }
}
