/*
 * Fills one text area with Japanese help on the peritrochoid trace parameters: the cylinder and
 * rotor curve formulas, the machining start point and setup, and the allowed range of each input.
 * The constructor writes the text with setText and a run of appends, then returns the caret to the
 * top. It wraps the area in a scroll pane and makes that pane the frame's only component. No
 * listeners or other state are set up.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Help window for the peritrochoid curve trace parameters (PERITOROJF). It only builds its
 * content; size, position and visibility are left to the code that creates it.
 */
final class PERITOROHelpJF extends JFrame {
    private final JTextArea helpText = new JTextArea();
    private final JScrollPane scrollPane;

    public PERITOROHelpJF() {
        // setText starts from the heading and each append adds lines in call order.
        helpText.setText("\n　　　　　　<< ペリトロコイド曲線トレース加工パラメータについて >>\n\n");
        helpText.append("■この機能は、ペリトロコイド曲線(シリンダ曲線)とその内側を回るロータの\n");
        helpText.append("　曲線(ロータ曲線)を、NCフライス盤やマシニングセンタでトレース加工する\n");
        helpText.append("　ためのプログラムを出力します。\n");
        helpText.append("■曲線は、次の式により計算します。\n");
        helpText.append("　/*シリンダ曲線*/\n");
        // For the cylinder curve θ runs to 360×(n+1) degrees so the θ/(n+1) term makes one full
        // turn; with n=2 that is 1080 degrees.
        helpText.append("　　X=e×cosθ+R×cos(θ/(n+1))\n");
        helpText.append("　　Y=e×sinθ+R×sin(θ/(n+1))\n");
        helpText.append("　　θは0～360×(n+1)度まで変化させます。\n");
        helpText.append("　/*ロータ曲線*/\n");
        helpText.append("　　w=2×e×cos((n+1)×θ)×sqrt(1-((n+1)×e×sin((n+1)×θ)/R)^2)\n");
        helpText.append("　　X=R×cos(2×θ)-(n+1)×e×e×sin(2×(n+1)×θ)×sin(2×θ)/R±w×cos(2×θ)\n");
        helpText.append("　　Y=R×sin(2×θ)+(n+1)×e×e×sin(2×(n+1)×θ)×cos(2×θ)/R±w×sin(2×θ)\n");
        helpText.append("　　θは0～360度まで変化させます。\n");
        // Example: R=60 with the default rate 6 gives e=10.
        helpText.append("　R:創成半径、e:偏心量(e=R/rate)、n:節数、θ:ステップ角\n");
        helpText.append("　rate:創成半径と偏心量の比率(初期値は6)\n");
        helpText.append("　※比率rateは6～8の範囲で、メインフレームの｢SYSTEM-PARA｣の｢システム\n");
        helpText.append("　　変数の設定｣(簡易CAM/自動プロ)で変更することができます。\n");
        // At θ=0 the cylinder curve gives X=e+R, and the rotor curve gives w=2e and X=R+2e with
        // the plus sign; R=60 and e=10 give 70 and 80.
        helpText.append("■加工開始点はX軸のプラス側で、シリンダ曲線ではX=R+e、ロータ曲線では\n");
        helpText.append("　X=R+2×eの位置です(曲線回転角が0度の場合)。\n");
        helpText.append("■加工の際は、XY軸は材料の中央に、Z軸は材料表面から100mm上空に工具を\n");
        helpText.append("　位置決めしてからスタートしてください。その位置において｢G92X0Y0Z100.;｣\n");
        helpText.append("　を指令しプリセットします。\n");
        helpText.append("　※この機能においては、リファレンス点を指定することはできません。\n");
        helpText.append("　　リファレンス点の既定値は｢Z5.｣です。\n\n");
        helpText.append("<<各パラメータについて>>\n\n");
        helpText.append("■節数は1～6の中から選択します(初期値は2)。\n");
        helpText.append("■創成半径(R)には、アームの長さを5～200mmの範囲で入力します。\n");
        helpText.append("■曲線ステップ角は座標計算に用いるステップ角で、0.05～5度の範囲で入力し\n");
        helpText.append("　ます。曲線は直線で近似して出力しますので、粗すぎると滑らかな曲線が得\n");
        helpText.append("　られませんし、細かすぎるとデータ量が増えて工作機械のメモリ容量が不足\n");
        helpText.append("　する可能性があります。\n");
        helpText.append("■曲線回転角には、曲線全体をワーク原点を中心に回転させる角度を-90～90度\n");
        helpText.append("　の範囲で入力します。\n");
        helpText.append("■切り込み量には、材料表面からの加工深さを0～50mmの範囲で入力します。\n");
        helpText.append("■曲線の種類では、シリンダ曲線またはロータ曲線を選択します。\n");
        // This limit follows from w: (n+1)×e/R equals (n+1)/rate, so the square root stays real
        // only while it lies in -1..1; n=5 with rate 6 gives exactly 1, while n=6 gives 7/6 and is
        // rejected.
        helpText.append("　※ロータ曲線では(n+1)/rateの値が-1～1の範囲に入る必要があります。範囲を\n");
        helpText.append("　　越える場合は警告が表示され、プログラムは出力されません。その場合は、\n");
        helpText.append("　　節数を小さくするか、｢SYSTEM-PARA｣で比率rateを7または8に変更して\n");
        helpText.append("　　ください。\n");
        helpText.append("■加工経路では、時計回りまたは反時計回りを選択します。\n");
        helpText.append("■回転数および送り速度には整数値を入力してください。小数点をつけると整数\n");
        // The text promises that feeds of 1 to 9 get a decimal point so they are not read as
        // one-digit F codes.
        helpText.append("　に自動変換します。ただし、F1～F9までのF一桁送りと区別するため、1以上9\n");
        helpText.append("　以下の数値を入力した場合は、自動的に小数点をつけて出力します。\n");
        helpText.append("※主軸回転数や送り速度の最大値は、使用するNC工作機械の仕様により異なりま\n");
        helpText.append("　すので、マニュアルを参照してください。\n");
        helpText.append("　本ソフトウェアにおいては、主軸回転数は0～40000rpmまで、送り速度は0～\n");
        helpText.append("　1000mm/minまで入力することができます。\n");
        // The caret goes back to the top so the window opens at the heading.
        helpText.setCaretPosition(0);
        scrollPane = new JScrollPane(helpText);

        setTitle("ペリトロコイド曲線トレース加工 HELP");
        // A 1x1 grid makes the scroll pane fill the frame.
        setLayout(new GridLayout(1, 1, 10, 10));
        add(scrollPane);
    }
}
