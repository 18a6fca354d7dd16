/*
 * Builds a help window showing fixed Japanese text that explains the drawing-check settings: G00
 * motion, corner handling, path and spindle-range drawing, block skip, optional stop, ALL-BLOCK
 * speed and nesting limit. The constructor writes the text into a text area in display order,
 * moves the caret back to the start, wraps the area in a scroll pane and makes that pane the
 * frame's only component. It sets no size or visibility, so showing the frame is left to the code
 * that creates it.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

final class SP4HelpJF extends JFrame{ //描画チェック(1)の設定 HELP画面
  /**
   * Holds the whole help text; the title and every section are added to it in the order they
   * appear on screen.
   */
  private final JTextArea helpText = new JTextArea();
  private final JScrollPane scrollPane;

  public SP4HelpJF(){//コンストラクタ
    //描画チェック(1)の設定項タイトル
    helpText.setText("\n\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<<描画チェック(1)の設定について>>\n\n");

    // Each line ends with its own newline because the text area does not wrap lines by default, so
    // the text is broken by hand at a fixed width.
    helpText.append("■この画面では描画チェック機能に関連する初期設定値を変更することができま\n");
    helpText.append("　す。必要に応じて値を変更してください。\n");
    helpText.append("　以下に各パラメータについて解説します。\n\n");

    helpText.append("　①G00の動作と速度とは\n");
    helpText.append("　　G00の動作には直線補間と非直線補間の2種類があります。直線補間は始点\n");
    helpText.append("　　と終点を最短距離で補間する動作であり、非直線補間は45度で移動後に残り\n");
    helpText.append("　　の1軸を移動させる動作です。\n");
    helpText.append("　　描画チェック中に設定を変更してG00の動作を確認することができます。\n");
    helpText.append("　　また、描画チェックパネル右下に、設定した送り速度が表示されます。\n");
    helpText.append("　※一般的にXY軸とZ軸の送り速度は同じではありませんが、本ソフトウェアに\n");
    helpText.append("　　おいては3軸(XYZ)全て同じ速度でしか設定することができません。\n");

    helpText.append("　②径補正コーナー処理とは\n");
    helpText.append("　　工具径補正経路を描画チェック機能で確認する際のコーナー部の処理方法を\n");
    helpText.append("　　選択します。描画チェック中に設定を変更してコーナー処理の様子を確認す\n");
    helpText.append("　　ることができます。\n");
    helpText.append("　　ただし、コーナー処理に直線補間を選択した場合であっても、プログラムで\n");
    helpText.append("　　｢G39(工具径補正コーナー円弧補間)｣を指令した場合、そのブロックは円弧\n");
    helpText.append("　　補間になります。\n");

    helpText.append("　③工具径補正経路の描画とは\n");
    helpText.append("　　描画チェック機能で工具軌跡を確認する際に、工具径補正経路を描画させた\n");
    helpText.append("　　くない場合はチェックを外してください。\n");
    helpText.append("　　描画チェック中に変更することもできます。\n");

    helpText.append("　④主軸可動範囲の描画とは\n");
    helpText.append("　　｢機械座標系｣タブの｢主軸可動範囲｣において設定した範囲が描画チェック時\n");
    helpText.append("　　に青色の直線で表示されます。描画させたくない場合はチェックを外してく\n");
    helpText.append("　　ださい。描画チェック中に変更することもできます。\n");
    helpText.append("　※工具軌跡が主軸可動範囲を超える場合は加工できないので、｢ワーク座標系\n");
    helpText.append("　　の位置｣または｢描画開始時における工具刃先の位置｣を変更する必要があり\n");
    helpText.append("　　ます。\n");

    helpText.append("　⑤オプショナルブロックスキップとは\n");
    helpText.append("　　プログラムのブロックの先頭に｢/｣(スラッシュ)を記入したうえでチェックを\n");
    helpText.append("　　入れておくと、そのブロックを読み飛ばすことができます。\n");

    helpText.append("　⑥オプショナルストップとは\n");
    helpText.append("　　このチェックボックスにチェックを入れておくと、プログラム中の｢M01\n");
    helpText.append("　　(オプショナルストップ)｣を読み込んだ時点で一時停止します。\n");
    helpText.append("　　なお、この機能は｢ALL-BLOCK｣ボタンで確認中においてのみ有効です。\n");
    helpText.append("　　一時停止中に｢SINGLE-BLOCK｣ボタンまたは｢ALL-BLOCK｣ボタンを押すと\n");
    helpText.append("　　描画チェックを再スタートさせることができます。\n");
    helpText.append("　※｢M00｣(プログラムストップ)を指令した場合は、この設定に関係なく必ず一\n");
    helpText.append("　　時停止します。\n");

    helpText.append("　⑦ALL-BLOCK描画スピードとは\n");
    helpText.append("　　プログラムを描画チェックする際に｢ALL-BLOCK｣ボタンを使用した場合の\n");
    helpText.append("　　描画スピード(次のブロックを描画するまでの間隔)を設定します。\n");
    helpText.append("　　なお、設定時間はあくまでも参考値と考えてください。\n");

    helpText.append("　⑧ネスティング回数とは\n");
    helpText.append("　　サブプログラムのネスティング(多重呼び出し)を用いたプログラムを、描画\n");
    helpText.append("　　チェック機能で確認する際の呼び出し回数を制限します。\n");
    helpText.append("　　NC工作機械の仕様に合わせて設定してください。\n");

    // After the appends the caret sits at the end of the text, so resetting it to 0 makes the
    // scroll pane open at the top.
    helpText.setCaretPosition(0);
    scrollPane = new JScrollPane(helpText);
    this.setTitle("描画チェック(1)の設定 HELP");
    // A single-cell grid lets the scroll pane fill the whole frame, and the gaps never take effect
    // because there is only one cell.
    this.setLayout(new GridLayout(1,1,10,10));
    this.add(scrollPane);
  }
}
