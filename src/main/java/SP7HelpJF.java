/*
 * Builds a help window for the one-digit F feed settings by filling a text area with fixed text,
 * putting the caret at its start, and placing it in a scroll pane that fills a one-cell grid
 * frame.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** Ｆ一桁送りに関する動作設定のＳＰ７のＨＥＬＰです。
  */
final class SP7HelpJF extends JFrame {
  private final JTextArea helpText = new JTextArea();
  private final JScrollPane scrollPane;
  
  public SP7HelpJF() {
    //タイトル文字列の設定
    helpText.setText("\n　　　　　　　　　　　<<F一桁送りの設定について>>\n\n");
    //説明文の設定
    helpText.append("■この画面では、｢F一桁送り｣指令に対応する変数に具体的な送り速度を設定し\n");
    helpText.append("　ます。\n");
    helpText.append("　切削送り速度は、0～1000mm/minの範囲で設定することができます。\n");
    helpText.append("　必ずNC工作機械の仕様を確認したうえで設定してください。\n");
    helpText.append("■プログラムでF一桁送りを指令する場合は、アドレスFに続けて1～9までの一桁\n");
    helpText.append("　の整数値(小数点なし)を記入してください。小数点をつけた場合は変数番号で\n");
    helpText.append("　はなく、送り量を指令したことになります。\n");
    // Per the text, F7 selects feed variable 7, while F7. with a decimal point commands 7 mm/min
    // directly.
    helpText.append("　(例)　F7  ･･･ 変数番号 7 を指令。F一桁送り\n");
    helpText.append("　　　   F7. ･･･ 送り速度 7 mm/min を指令。\n");
    //キャレットを先頭に移動
    helpText.setCaretPosition(0);
    //スクロールペインにヘルプ文字列を配置
    scrollPane = new JScrollPane(helpText);
    //HELP画面のタイトル文字列の設定
    setTitle("F一桁送りの設定 HELP");
    //HELP画面のレイアウト設定
    setLayout(new GridLayout(1,1,10,10));
    //スクロールペインをＨＥＬＰ画面に貼り付け
    add(scrollPane);
  }
}
