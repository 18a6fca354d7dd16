/*
 * Builds a help window for the simple CAM and automatic programming settings. The constructor
 * writes fixed Japanese text into one text area, returns the caret to the start, wraps the area in
 * a scroll pane and sets that pane as the frame's single grid cell. Nothing is read from the
 * settings themselves, so the text is the same on every construction, and the constructor neither
 * sizes nor shows the frame.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** 簡易CAM/自動プログラミングの設定に関するＳＰ６のＨＥＬＰです。
  */
final class SP6HelpJF extends JFrame {
  /**
   * Receives the whole help text; setText is called first so any earlier content is replaced, and
   * every later line is appended after it.
   */
  private final JTextArea helpText = new JTextArea();
  private final JScrollPane scrollPane;
  
  /**
   * Creating the frame only fills and lays it out; a caller must size and show it.
   */
  public SP6HelpJF() {
    //タイトル文字列の設定
    helpText.setText("\n　　　　　　　　　<<簡易CAM/自動プロの設定について>>\n\n");
    //説明文の設定
    helpText.append("■この画面では簡易CAM機能や自動プログラミング機能に関連する初期設定値\n");
    helpText.append("　を変更することができます。特に理由が無い限り変更の必要はありません。\n");
    helpText.append("　以下に各パラメータについて解説します。\n\n");
    helpText.append("　①DXF(円、円弧、楕円)の描画ステップ角とは\n");
    helpText.append("　　DXFファイルを読み込んで図形を描画パネルに描画させる際や、工具軌跡\n");
    helpText.append("　　を描画チェックする際、円や円弧、楕円の奇跡を計算により求め、直線で\n");
    helpText.append("　　近似して表現しています。その座標計算に用いるステップ角ですから、\n");
    helpText.append("　　粗すぎると滑らかな曲線が得られませんし、細かすぎると描画に要する時\n");
    helpText.append("　　間が長くなります。描画に長時間を要する等、特に理由が無い限り変更の\n");
    helpText.append("　　必要はありません。\n");
    helpText.append("　②ポケット/コア加工仕上げ円弧進入の比率とは\n");
    helpText.append("　　自動プログラミング機能で、四角形または円形ポケット/コア加工を選択\n");
    helpText.append("　　した場合において仕上げ加工を行う場合、円弧進入で工具をアプローチ\n");
    helpText.append("　　させます。円弧進入の半径は、次の式で計算します。\n");
    // This is display text only, as nothing here computes the radius; with toolR 5 and ioRate 1.2
    // the text gives ioRadius 6.
    helpText.append("　　ioRadius=toolR×ioRate\n");
    helpText.append("　　ioRadius:進入半径、toolR:工具半径、ioRate:比率\n");
    helpText.append("　　円弧進入半径は、一般的には工具半径の1.2～1.5倍とします。\n");
    helpText.append("　③ポケット/コア加工側面仕上げ刃先逃がし量とは\n");
    helpText.append("　　自動プログラミング機能で、四角形または円形ポケット/コア加工を選択\n");
    helpText.append("　　した場合において仕上げ加工を行う場合、底面を仕上げた後に側面を加\n");
    helpText.append("　　工します。側面仕上げにおいては、仕上げた底面を傷つけないように工具\n");
    helpText.append("　　を若干逃がして加工します。その逃がし量を指定します。\n");
    helpText.append("　　一般的には0.01～0.02を設定しますが、アプローチ点とワークとの間隔も\n");
    helpText.append("　　考慮して設定してください。\n");
    helpText.append("　④ポケット/コア加工側面仕上げ繰り返し回数とは\n");
    helpText.append("　　先に述べたポケット/コア加工において、側面仕上げを行う際の繰り返し\n");
    helpText.append("　　回数を設定します。\n");
    helpText.append("　⑤ペリトロコイド加工創成半径と偏心量の比率とは\n");
    helpText.append("　　自動プログラミング機能のペリトロコイド曲線加工では、曲線の軌跡を次\n");
    helpText.append("　　の式で計算します。\n");
    helpText.append("　　/*シリンダ曲線*/\n");
    helpText.append("　　X=e×cosθ+R×cos(θ/(n+1))\n");
    helpText.append("　　Y=e×sinθ+R×sin(θ/(n+1))\n");
    helpText.append("　　/*ローター曲線*/\n");
    helpText.append("　  w=2×e×cos((n+1)×θ)×sqrt(1-((n+1)×e×sin((n+1)×θ)/R)×((n+1)×e×sin((n+1)×θ)/R))\n");
    helpText.append("　  X=R×cos(2×θ)-(n+1)×e×e×sin(2×(n+1)×θ)×sin(2×θ)/R±w×cos(2×θ)\n");
    helpText.append("　  Y=R×sin(2×θ)+(n+1)×e×e×sin(2×(n+1)×θ)×cos(2×θ)/R±w×sin(2×θ)\n\n");
    // By the text's rule, R 60 with the default t of 6 gives e 10.
    helpText.append("　　R:創成半径(アーム長さ)、e:偏心量(e=R/t、ただしtは初期値6この比率は\n");
    helpText.append("　　ロータリーエンジンなどでは機密性を考慮して6～8に設定します。)\n");
    helpText.append("　　n:節数、θ:ステップ角\n");
    //キャレットを先頭に移動
    helpText.setCaretPosition(0);
    //スクロールペインにヘルプ文字列を配置
    scrollPane = new JScrollPane(helpText);
    //HELP画面のタイトル文字列の設定
    setTitle("簡易CAM/自動プロの設定 HELP");
    //HELP画面のレイアウト設定
    setLayout(new GridLayout(1,1,10,10));
    //スクロールペインをＨＥＬＰ画面に貼り付け
    add(scrollPane);
  }
}
