/*
 * Builds a help window with fixed Japanese text on tool length compensation: numbers H01 to H10,
 * amounts from -1000.000 to +500.000 mm, and the real tool length that only the drawing simulation
 * uses, ending with a G28, T01, M06 example. The text area is filled line by line, wrapped in a
 * scroll pane and added as the frame's single component. The constructor does not size or show the
 * frame.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

final class SP1HelpJF extends JFrame {
    private final JTextArea helpText = new JTextArea();
    private final JScrollPane scrollPane;

    public SP1HelpJF() {
        this.helpText.setText("\n　　　　　　　　　　　<<工具長補正量の設定について>>\n\n");
        this.helpText.append("■この画面では工具長補正量や実工具長の設定を行います。\n");
        this.helpText.append("■工具長補正番号はH01～H10の範囲で設定することができます。\n");
        this.helpText.append("　なお、H00を指令した場合は工具長補正キャンセル(G49)と同じ動作になります。\n");
        this.helpText.append("■補正量は-1000.000mm～+500.000mmの範囲で設定が可能です。\n");
        this.helpText.append("　通常マイナス補正を行う場合はG92によりワーク原点を設定し、プラス補正を\n");
        this.helpText.append("　行う場合はG54～G59によりワーク原点を設定します。\n");
        this.helpText.append("　また、マイナス補正を行う場合、一般的にG44(工具長補正マイナス)指令を使\n");
        this.helpText.append("　わずにG43(工具長補正プラス)指令を使い、補正量をマイナス値で設定します。\n");
        this.helpText.append("■システム変数を用いて、NCプログラム実行中に工具長補正量を取得・変更する\n");
        this.helpText.append("　ことができます。なお、システム変数は工具長補正番号の右側に括弧書きで記\n");
        this.helpText.append("　載しています。\n");
        this.helpText.append("■実工具長は、工具長補正(G43・G44)やリファレンス点復帰(G28)、工具交換指\n");
        this.helpText.append("　令(M06)の動作を描画チェック機能で確認するために設定します。したがって、\n");
        this.helpText.append("　実際のNC工作機械においては実工具長を設定する必要はありません。あくまで\n");
        this.helpText.append("　もシミュレーション用の設定です。\n");
        this.helpText.append("　なお、工具刃先点は黄色のマーク、工具基準点は青色のマークで描画しますが、\n");
        this.helpText.append("　両者の間隔は主軸工具番号に対応した工具長により決まります。したがって、\n");
        this.helpText.append("　工具交換指令(M06)で工具を交換すると工具刃先点の位置が変化します。\n");
        this.helpText.append("■実工具長は0mm～+500.000mmの範囲で設定することができます。\n");
        this.helpText.append("　なお、主軸工具番号がT00やT99の場合は工具長0mmになります。\n");
        this.helpText.append("※初期設定においては、主軸工具番号にT00を設定しています。工具長を描画に\n");
        this.helpText.append("　反映させるには、このダイアログの｢描画チェック(2)｣タブで主軸工具番号を\n");
        this.helpText.append("　変更するか、または、プログラムにおいてZ軸をリファレンス点復帰させたう\n");
        this.helpText.append("　えで工具交換(M06)を指令する必要があります。\n");
        this.helpText.append("　(例) G91 G28 Z0；\n");
        this.helpText.append("　　　 T01；\n");
        this.helpText.append("　　　 M06；\n");
        // Appending leaves the caret at the end, so resetting it to 0 makes the scroll pane open
        // at the heading rather than at the last example line.
        this.helpText.setCaretPosition(0);
        this.scrollPane = new JScrollPane(this.helpText);

        this.setTitle("工具長補正量の設定 HELP");
        // A one-by-one grid stretches the scroll pane over the whole content area. The 10-pixel
        // gaps only separate cells, so they have no effect with a single cell.
        this.setLayout(new GridLayout(1, 1, 10, 10));
        this.add(this.scrollPane);
    }

}
