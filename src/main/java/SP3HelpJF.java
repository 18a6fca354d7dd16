/*
 * Builds a help frame of fixed Japanese text on work coordinate offsets, their input ranges and
 * the matching system variables. The constructor fills a text area in call order, resets its
 * caret, then places it in a scroll pane that is the frame's only child.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Help window for the work coordinate settings (G54 to G59). It only builds its content; size,
 * position and visibility are left to the code that creates it.
 */
final class SP3HelpJF extends JFrame {
    private final JTextArea helpText = new JTextArea();
    private final JScrollPane scrollPane;

    public SP3HelpJF() {
        // The heading goes in with setText and each later append extends it, so the line order of
        // the help is the call order.
        this.helpText.setText("\n　　　　　　　　　　　<<ワーク座標系の設定について>>\n\n");
        this.helpText.append("■この画面では、機械原点を基準としたワーク座標系(G54～G59)の原点の位置\n");
        this.helpText.append("　を設定します。プログラムでG54～G59を指令すると、ここで設定した位置が\n");
        this.helpText.append("　ワーク原点になります。初期値はすべて0.0mmです。\n");
        this.helpText.append("■入力可能範囲は、｢機械座標系｣タブで設定した機械原点の位置と主軸の可動\n");
        this.helpText.append("　範囲により決まり、画面の下側に( 最小値 <= X <= 最大値 )の形で表示して\n");
        this.helpText.append("　います。範囲外の値や数値以外を入力すると入力欄が桃色になります。\n");
        this.helpText.append("※｢機械座標系｣タブの設定を変更すると入力可能範囲が変化するので、必ず確認\n");
        this.helpText.append("　してください。範囲外の値が残っていると、｢設定完了｣ボタンを押した際に\n");
        this.helpText.append("　｢未入力のパラメータがあります。｣という警告ダイアログが表示されます。\n");
        this.helpText.append("■描画チェック開始時に選択されているワーク座標系は、｢描画チェック(2)｣\n");
        this.helpText.append("　タブのモーダルコードの初期選択コードで設定します。初期値は｢G54｣です。\n");
        this.helpText.append("■システム変数を用いて、NCプログラム実行中にワーク座標系の位置を取得・変\n");
        this.helpText.append("　更することができます。なお、システム変数は各座標値の下に括弧書きで記\n");
        this.helpText.append("　載しています。\n");
        this.helpText.append("　(例) G54のX・Y・Z ･･･ #5221・#5222・#5223\n");
        this.helpText.append("　　　 G55のX・Y・Z ･･･ #5241・#5242・#5243 (G59まで20ずつ増えます)\n");
        this.helpText.append("■工具長補正をプラス補正で行う場合は、G54～G59によりワーク原点を設定し\n");
        this.helpText.append("　ます(｢工具長補正｣タブのHELPを参照)。\n");
        // Rewinding the caret to 0 keeps the first view at the heading after all the appends.
        this.helpText.setCaretPosition(0);
        this.scrollPane = new JScrollPane(this.helpText);

        this.setTitle("ワーク座標系の設定 HELP");
        // A one-by-one grid stretches the scroll pane over the frame; its gaps have no effect with
        // one cell.
        this.setLayout(new GridLayout(1, 1, 10, 10));
        this.add(this.scrollPane);
    }

}
