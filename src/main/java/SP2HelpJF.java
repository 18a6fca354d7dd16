/*
 * Assembles a help frame of fixed Japanese text on the machine origin choice and spindle travel.
 * The constructor writes the text into a text area, rewinds its caret, wraps it in a scroll pane
 * and makes that pane the frame's only component.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Help window for the machine coordinate settings (machine origin and spindle travel). It only
 * builds its content; size, position and visibility are left to the code that creates it.
 */
final class SP2HelpJF extends JFrame {
    /**
     * Holds the whole help text, which is filled once in the constructor.
     */
    private final JTextArea helpText = new JTextArea();
    private final JScrollPane scrollPane;

    public SP2HelpJF() {
        // setText replaces any prior content, so the heading comes first and each append below
        // adds its line after it in call order.
        this.helpText.setText("\n　　　　　　　　　　　<<機械座標系の設定について>>\n\n");
        this.helpText.append("■この画面ではNC工作機械の機械原点の位置と主軸の可動範囲を設定します。\n");
        this.helpText.append("　ここで設定した範囲は、｢ワーク座標系｣タブや｢描画チェック(2)｣タブの入力\n");
        this.helpText.append("　可能範囲になり、描画チェック時の主軸可動範囲の描画にも使われます。\n");
        this.helpText.append("■機械原点の位置は、図のA・B・Cから選択します。初期値は｢A｣です。\n");
        this.helpText.append("　A：X軸の可動範囲の＋側の端が機械原点になります。\n");
        this.helpText.append("　　 X座標は -X ～ 0 の範囲になります。\n");
        this.helpText.append("　B：X軸の可動範囲の中央が機械原点になります。\n");
        this.helpText.append("　　 X座標は -X/2 ～ +X/2 の範囲になります。\n");
        this.helpText.append("　C：X軸の可動範囲の－側の端が機械原点になります。\n");
        this.helpText.append("　　 X座標は 0 ～ +X の範囲になります。\n");
        this.helpText.append("　Y軸とZ軸は、どれを選択しても＋側の端が機械原点になり、座標は -Y ～ 0、\n");
        this.helpText.append("　-Z ～ 0 の範囲になります。\n");
        this.helpText.append("■主軸の可動範囲には、X・Y・Z各軸の移動量(ストローク)をmm単位で入力し\n");
        this.helpText.append("　ます。初期値は各軸とも600.0mmです。NC工作機械の仕様を確認したうえで\n");
        this.helpText.append("　設定してください。\n");
        this.helpText.append("■｢描画チェック(1)｣タブの｢主軸可動範囲の描画｣にチェックを入れておくと、\n");
        this.helpText.append("　描画チェック時に主軸の可動範囲が青色の直線で表示されます。\n");
        this.helpText.append("※この画面の設定を変更すると、｢ワーク座標系｣タブや｢描画チェック(2)｣タブ\n");
        this.helpText.append("　において入力可能範囲が変化します。範囲外になった値が残っていると、\n");
        this.helpText.append("　｢設定完了｣ボタンを押した際に｢未入力のパラメータがあります。｣という警\n");
        this.helpText.append("　告ダイアログが表示されますので、必ず確認してください。\n");
        // Offset 0 puts the caret at the heading, so the scroll pane starts at the top rather than
        // at the last appended line.
        this.helpText.setCaretPosition(0);
        this.scrollPane = new JScrollPane(this.helpText);

        this.setTitle("機械座標系の設定 HELP");
        // With a single cell the 10-pixel gaps separate nothing, so the scroll pane takes the
        // whole content area.
        this.setLayout(new GridLayout(1, 1, 10, 10));
        this.add(this.scrollPane);
    }

}
