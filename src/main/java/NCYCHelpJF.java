/*
 * Shows a help window that explains, in Japanese, the wire-cut EDM parameters: reading DXF
 * drawings, picking the start and approach points with the mouse, preset values, path reversal,
 * and the ellipse step angle and spline pitch. The constructor fills a text area line by line,
 * wraps it in a scroll pane and places that pane as the frame's only component.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

final class NCYCHelpJF extends JFrame {
    private final JTextArea helpText = new JTextArea();
    /**
     * Final but assigned in the constructor, only after the text is complete.
     */
    private final JScrollPane scrollPane;

    public NCYCHelpJF() {
        // setText replaces any content with the heading; each later append adds one
        // newline-terminated line, so call order is display order.
        helpText.setText("\n　　　　　　　<< ワイヤカット放電加工パラメータについて >>\n\n");
        helpText.append("■この機能は、CADで作図したDXF形式の図形データを読み込み、ワイヤカット\n");
        helpText.append("　放電加工用のNCプログラムを出力します。\n");
        helpText.append("■読み込み可能なDXFデータは、｢POINT(点)｣、｢LINE(直線)｣、｢CIRCLE(円)｣、\n");
        helpText.append("　｢ARC(円弧)｣、｢ELLIPSE(楕円)｣、｢PORYLINE(ポリライン)｣、｢SPLINE(スプライ\n");
        helpText.append("　ン)｣の7種類です。\n");
        helpText.append("※面取りやフィレットで処理した図形は、直線や円弧として認識されます。\n");
        helpText.append("※｢POINT(点)｣はDXFデータの描画は可能ですが、ワイヤカット放電加工用のNC\n");
        helpText.append("　プログラムに使用することは出来ません。(エラーメッセージが表示されます。)\n");
        helpText.append("※｢SPLINE(スプライン)｣は、区分的多項式(三次曲線)として処理します。\n");
        helpText.append("■加工開始点（XY座標）は、工具のスタート点をマウスで指定します。\n");
        helpText.append("　｢マウス指定｣ボタンをクリックし、描画パネルの丸印(紫色または黄色)から\n");
        helpText.append("　します。(選択した丸印の色が黄色に変わります。)\n");
        helpText.append("■プリセット値には、加工開始点の座標値を作業者が任意に入力します。\n");
        helpText.append("　これにより現在の座標位置が、入力された座標値に置き換えられ、ワーク座標\n");
        helpText.append("　系の原点位置が決まります。例えば、ワイヤを材料の中心にセットした状態で\n");
        helpText.append("　｢G92X0Y0;｣と指令すると、その位置の座標が｢X0Y0｣と認識され原点になります。\n");
        helpText.append("■アプローチ点では、輪郭形状の加工開始位置をマウスで指定します。\n");
        helpText.append("　加工開始点と同様に、マウスで指定します。\n");
        helpText.append("※加工開始点からアプローチ点へ移動する際に工具径補正(G41/G42)を指令する\n");
        helpText.append("　ため、アプローチ動作が直線以外の場合はエラーになります。\n");
        helpText.append("■｢加工経路反転｣チェックボックスは、一度出力したNCデータの加工経路を反転\n");
        helpText.append("　する場合に用います。ただし、図形が閉じていない場合は使用できません。\n");
        helpText.append("■楕円ステップ角とは、楕円曲線を直線(G01)で近似する際の座標計算に用いる\n");
        helpText.append("　ステップ角です。粗すぎると滑らかな曲線が得られませんし、細かすぎるとデ\n");
        helpText.append("　ータ量が多くなり工作機械のメモリ容量が不足するおそれがあります。\n");
        helpText.append("　0.5～1度を目安に設定してください。\n");
        helpText.append("■スプラインピッチとは、スプライン曲線を直線で近似する際の座標計算に用い\n");
        helpText.append("　るX座標の間隔です。粗すぎると滑らかな曲線が得られませんし、細かすぎると\n");
        helpText.append("　データ量が多く多くなり工作機械のメモリ容量が不足する可能性があります。\n");
        helpText.append("　0.2～0.5mmを目安に設定してください。\n");
        // Resets the caret to the start so the scroll pane opens at the heading.
        helpText.setCaretPosition(0);               
        scrollPane = new JScrollPane(helpText);

        setTitle("ワイヤカット放電加工 HELP");
        // With a single 1x1 cell the pane fills the frame, and the 10-pixel gaps, which only
        // separate cells, show nothing.
        setLayout(new GridLayout(1, 1, 10, 10));
        add(scrollPane);
    }
}
