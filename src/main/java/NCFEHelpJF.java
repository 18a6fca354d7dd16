/*
 * Builds a help window for the NC milling end-mill parameter screen. The constructor fills a text
 * area with fixed Japanese guidance, wraps it in a scroll pane and makes that pane the frame's
 * only component. The frame is neither sized nor made visible here, so whoever creates it must do
 * both.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

final class NCFEHelpJF extends JFrame {
    private final JTextArea  helpText;   //NCFE HELPテキストエリア
    private final JScrollPane scrollPane;//NCFE HELPスクロールペイン

    /**
     * The whole text is rebuilt on each construction. Line breaks are written by hand as newline
     * characters, and line wrapping is left at its default, so the layout does not follow the
     * window width.
     */
    public NCFEHelpJF() {
	    helpText = new JTextArea();
	   
	    // The appends below add after this text, so this call must come first. The leading newline
	    // leaves a blank line above the title.
	    helpText.setText("\n　　　　　<< NCフライス エンドミル加工パラメータについて >>\n\n");
        helpText.append("■この機能では、CADで作図したDXF形式の図形データを読み込み、NCフライス\n");
        helpText.append("　盤やマシニングセンタでトレース加工や輪郭加工を行うためのNCプログラムを\n");
        helpText.append("　出力します。\n");
        helpText.append("■読み込み可能なDXFデータは、｢POINT(点)｣、｢LINE(直線)｣、｢CIRCLE(円)｣、\n");
        helpText.append("　｢ARC(円弧)｣、｢ELLIPSE(楕円)｣、｢PORYLINE(ポリライン)｣、｢SPLINE(スプラ\n");
        helpText.append("　イン)｣の7種類です。\n");
        helpText.append("※面取りやフィレット処理した図形は、直線や円弧として認識されます。\n");
        helpText.append("※｢SPLINE(スプライン)｣は、区分的多項式(三次曲線)として処理します。\n");
        // From here the text contrasts trace machining, which converts every drawn figure, with
        // contour machining, which converts only the closed shape joined to the approach point.
        helpText.append("■トレース加工ではCADで作図した図形をすべてNCデータに変換します。\n");
        helpText.append("■輪郭加工では、CADで作図した図形のうちアプローチ点と連続する図形(閉じた\n");
        helpText.append("　輪郭形状であること)のみをNCデータに変換します。\n");
        helpText.append("■輪郭加工では、工具径補正のスタートアップやキャンセル、進入・退避の動作\n");
        helpText.append("　を表す図形についても、予めCADで作図しておく必要があります。\n");
        helpText.append("■輪郭加工では、工具径補正の方向と番号を指定することができます。\n");
        helpText.append("■加工開始点では、工具のスタート点をマウスで指定します。\n");
        helpText.append("　｢マウス指定｣ボタンをクリックし、描画パネルの丸印(紫色または黄色)から選択\n");
        helpText.append("　します。(選択した丸印の色が黄色に変わります。)\n");
        helpText.append("■プリセット値には、加工開始点の座標値を作業者が任意に入力します。\n");
        helpText.append("　これにより現在の座標位置が、入力された座標値に置き換えられ、ワーク座標\n");
        helpText.append("　系の原点位置が決まります。例えば、工具の刃先を材料の中心、かつ、材料の\n");
        helpText.append("　表面から100mm上空にセットし｢G92X0Y0Z100.;｣と指令すると、その位置の\n");
        helpText.append("　座標が｢X0Y0Z100.｣と認識されます(刃先から100mm下に原点が設定される)。\n");
        helpText.append("■アプローチ点では、輪郭形状の加工開始位置をマウスで指定します。\n");
        helpText.append("※輪郭加工では、アプローチ点は各図形の端点を表す丸印から選択してください。\n");
        helpText.append("※輪郭加工では、加工開始点とアプローチ点を結ぶ図形データが存在するか否かに\n");
        helpText.append("　より、XY軸の移動およびZ軸の切り込み動作が異なります。\n");
        helpText.append("　２点間を結ぶ図形データが存在する場合は、Z軸の切り込み動作の後、工具径補\n");
        helpText.append("　正をかけながらアプローチ点へ移動(スタートアップ)します。スタートアップ時\n");
        helpText.append("　の図形データが直線以外の場合はエラーになります。\n");
        helpText.append("　２点間を結ぶ図形データが存在しない場合は、アプローチ点へ移動した後、Z軸\n");
        helpText.append("　の切り込み動作を行います(工具径補正は次のブロックで指令)。\n");
        helpText.append("■リファレンス点は、加工開始点(イニシャル点)から工具をアプローチする際、\n");
        helpText.append("　または、一時的に引き上げる際のZ軸座標値です。3～5mmを目安に設定してく\n");
        helpText.append("　ださい。\n");
        helpText.append("※一般的に、工具を材料にアプローチさせる動作は2段階に分けて行います。\n");
        helpText.append("　一方、退避させる動作は、イニシャル点まで一気に引き上げます。\n");
        helpText.append("■経路1～3は、輪郭加工を選択した場合のみ設定が可能で、アプローチ点以降の\n");
        helpText.append("　加工経路を指定します。\n");
        helpText.append("　｢マウス指定｣ボタンをクリックし、描画パネルの丸印(紫色または黄色)から選択\n");
        helpText.append("　します。(選択した丸印の色が黄色に変わります。)\n");
        helpText.append("※加工開始点やアプローチ点等、既に指定したポイント以外を指定します。\n");
        // This paragraph tells the user that speed and feed take whole numbers. It also explains
        // that values from 1 to 9 get a decimal point so they are not read as one-digit F feeds.
        helpText.append("■回転数および送り速度には整数値を入力してください。小数点をつけると整数\n");
        helpText.append("　に自動変換します。ただし、F1～F9までのF一桁送りと区別するため、1以上9\n");
        helpText.append("　以下の数値を入力した場合は、自動的に小数点をつけて出力します。\n");
        helpText.append("※主軸回転数や送り速度の最大値は、NC工作機械の仕様により異なりますので、\n");
        helpText.append("　詳細は使用するNC工作機械のマニュアルを参照してください。\n");
        helpText.append("　本ソフトウェアにおいては、主軸回転数は0～40000rpmまで、送り速度は0～\n");
        helpText.append("　1000mm/minまで入力することができます。\n");
        helpText.append("■楕円ステップ角とは、楕円曲線を直線(G01)で近似する際の座標計算に用いる\n");
        helpText.append("　ステップ角です。粗すぎると滑らかな曲線が得られませんし、細かすぎるとデ\n");
        helpText.append("　ータ量が多くなり工作機械のメモリ容量が不足するおそれがあります。\n");
        helpText.append("　0.5～1度を目安に設定してください。\n");
        helpText.append("■スプラインピッチとは、スプライン曲線を直線で近似する際の座標計算に用い\n");
        helpText.append("　るX座標の間隔です。粗すぎると滑らかな曲線が得られませんし、細かすぎると\n");
        helpText.append("　データ量が多く多くなり工作機械のメモリ容量が不足する可能性があります。\n");
        helpText.append("　0.2～0.5mmを目安に設定してください。\n");
       
        // This resets the caret to the start so the scroll pane first shows the title rather than
        // wherever the appends left the caret.
        helpText.setCaretPosition(0);

	    scrollPane = new JScrollPane(helpText);
	    setTitle("NCフライス エンドミル加工 HELP");
	    // A 1 by 1 grid stretches the single scroll pane over the whole content area. The 10-pixel
	    // gaps have no effect with only one cell.
	    setLayout(new GridLayout(1, 1, 10, 10));
        // On a JFrame, add places the component in the content pane.
        add(scrollPane);
    }
}
