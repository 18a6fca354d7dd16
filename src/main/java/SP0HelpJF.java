/*
 * Builds a help window with fixed Japanese text on setting tool radius compensation: numbers D01
 * to D10, amounts from -50.000 to +50.000 mm, negative values swapping G41 and G42, and the
 * lookahead limits. A text area is filled, wrapped in a scroll pane and added as the frame's only
 * component. The frame is neither sized nor shown here.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

final class SP0HelpJF extends JFrame {
    private final JTextArea helpText = new JTextArea();
    private final JScrollPane scrollPane;

    public SP0HelpJF() {
        // setText clears the area and puts the heading first. Every later line is appended, so the
        // order of the calls is the order of the text on screen.
        this.helpText.setText("\n　　　　　　　　　　　<<工具径補正量の設定について>>\n\n");
        this.helpText.append("■この画面では工具径補正量の設定を行います。\n");
        this.helpText.append("　工具径補正番号はD01～D10の範囲で設定することができます。\n");
        this.helpText.append("　なお、D00を指令した場合は工具径補正キャンセル(G40)と同じ動作になります。\n");
        this.helpText.append("■補正量は-50.000mm～+50.000mmの範囲で設定することができます。\n");
        this.helpText.append("　マイナス値を設定すると、G41を指令した場合はG42、G42を指令した場合はG41\n");
        this.helpText.append("　と同じ動作になります。\n");
        this.helpText.append("■補正番号ごとに描画色を固定していますので、変更することはできません。\n");
        this.helpText.append("■工具径補正指令の動作を描画チェック機能で確認する場合は、補正量を予め設定\n");
        this.helpText.append("　しておきプログラムでG41またはG42および工具径補正番号を指令する必要があ\n");
        this.helpText.append("　ります。なお、工具径補正指令中は最大5ブロックまで先読みします。5ブロック\n");
        this.helpText.append("　を超えてXY軸の移動が無い場合はエラーになります。また、工具径補正キャンセ\n");
        this.helpText.append("　ル(G40)を指令すると最大3ブロック遡って補正経路を計算します。\n");
        this.helpText.append("■システム変数を用いて、NCプログラム実行中に工具径補正量を取得・変更するこ\n");
        this.helpText.append("　とができます。なお、システム変数は工具径補正番号の右側に括弧書きで記載し\n");
        this.helpText.append("　ています。\n");
        this.helpText.append("■工具径補正指令中にZ軸の移動指令を読み込んだ場合はエラーが表示されます。\n");
        this.helpText.setCaretPosition(0);
        this.scrollPane = new JScrollPane(this.helpText);

        this.setTitle("工具径補正量の設定 HELP");
        this.setLayout(new GridLayout(1, 1, 10, 10));
        this.add(this.scrollPane);
    }

}
