import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Help window for the trochoid curve trace parameters (TOROKOIDOJF). It only builds its content;
 * size, position and visibility are left to the code that creates it.
 */
final class TOROKOIDOHelpJF extends JFrame {
    private final JTextArea helpText = new JTextArea();
    private final JScrollPane scrollPane;

    public TOROKOIDOHelpJF() {
        // setText starts from the heading and each append adds lines in call order.
        helpText.setText("\n　　　　　　　<< トロコイド曲線トレース加工パラメータについて >>\n\n");
        helpText.append("■この機能は、トロコイド曲線をNCフライス盤やマシニングセンタでトレース\n");
        helpText.append("　加工するためのプログラムを出力します。\n");
        helpText.append("■曲線は、基礎円の内側を半径(r/n)の円が転がるときの軌跡で、節の数だけ\n");
        helpText.append("　とがった先端(節)をもちます。次の式により計算します。\n");
        // At θ=0 both sine terms are 0 and Y = -(r-r/n)-(r/n) = -r. With r=50 and n=5 that is
        // -40-10 = -50, the start node stated below.
        helpText.append("　　X=(r-r/n)×sinθ-(r/n)×sin((n-1)×θ)\n");
        helpText.append("　　Y=-(r-r/n)×cosθ-(r/n)×cos((n-1)×θ)\n");
        helpText.append("　　r:基礎円半径(基礎円直径/2)、n:節数、θ:ステップ角\n");
        helpText.append("　曲線はY軸のマイナス側の節(X0,Y-r)から始まります。\n");
        helpText.append("■加工の際は、XY軸は材料の中央に、Z軸は材料表面から100mm上空に工具を\n");
        helpText.append("　位置決めしてからスタートしてください。その位置において｢G92X0Y0Z100.;｣\n");
        helpText.append("　を指令しプリセットします。\n");
        helpText.append("　※この機能においては、リファレンス点を指定することはできません。\n");
        helpText.append("　　リファレンス点の既定値は｢Z5.｣です。\n\n");
        helpText.append("<<各パラメータについて>>\n\n");
        // The ranges in this text are only documentation. Nothing in this window checks input, so
        // they must be kept in step with the input panel by hand.
        helpText.append("■節数は3～10の中から選択します(初期値は5)。\n");
        helpText.append("■基礎円直径には、節の先端を通る円の直径を5～200mmの範囲で入力します。\n");
        helpText.append("■曲線ステップ角は座標計算に用いるステップ角で、0.05～5度の範囲で入力し\n");
        helpText.append("　ます。曲線は直線で近似して出力しますので、粗すぎると滑らかな曲線が得\n");
        helpText.append("　られませんし、細かすぎるとデータ量が増えて工作機械のメモリ容量が不足\n");
        helpText.append("　する可能性があります。\n");
        helpText.append("■曲線回転角には、曲線全体をワーク原点を中心に回転させる角度を-90～90度\n");
        helpText.append("　の範囲で入力します。\n");
        helpText.append("■オフセット量には、曲線から外側に離れた工具経路の距離を0～50mmの範囲で\n");
        helpText.append("　入力します。\n");
        helpText.append("　※オフセット量が0の場合は、曲線そのものを直線で近似して一周します。\n");
        helpText.append("　※オフセット量が0以外の場合は、曲線をオフセットした経路を節ごとに出力\n");
        helpText.append("　　し、節の先端の周りは半径(基礎円半径+オフセット量)の円上の点まで円弧\n");
        helpText.append("　　(G02/G03)で回り込みます。加工開始点も基礎円半径+オフセット量の位置\n");
        helpText.append("　　になります。\n");
        helpText.append("■切り込み量には、材料表面からの加工深さを0～50mmの範囲で入力します。\n");
        helpText.append("■加工経路では、時計回りまたは反時計回りを選択します。円弧はそれぞれ\n");
        helpText.append("　G02、G03で出力します。\n");
        helpText.append("■回転数および送り速度には整数値を入力してください。小数点をつけると整数\n");
        helpText.append("　に自動変換します。ただし、F1～F9までのF一桁送りと区別するため、1以上9\n");
        helpText.append("　以下の数値を入力した場合は、自動的に小数点をつけて出力します。\n");
        helpText.append("※主軸回転数や送り速度の最大値は、使用するNC工作機械の仕様により異なりま\n");
        helpText.append("　すので、マニュアルを参照してください。\n");
        helpText.append("　本ソフトウェアにおいては、主軸回転数は0～40000rpmまで、送り速度は0～\n");
        helpText.append("　1000mm/minまで入力することができます。\n");
        // The caret goes back to the top so the window opens at the heading.
        helpText.setCaretPosition(0);
        // The scroll pane is created after the text is complete and the caret is reset, so it
        // first shows the top.
        scrollPane = new JScrollPane(helpText);

        setTitle("トロコイド曲線トレース加工 HELP");
        // A 1x1 grid makes the scroll pane fill the frame.
        setLayout(new GridLayout(1, 1, 10, 10));
        add(scrollPane);
    }
}
