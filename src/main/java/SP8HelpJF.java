/*
 * Builds a help window for the display settings in the same way: fixed text goes into a text area,
 * the caret goes to the top, and the area sits inside a scroll pane that is the only component of
 * a one-cell grid frame.
 */
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** 表示の設定に関するＳＰ８のＨＥＬＰです。
  */
final class SP8HelpJF extends JFrame {
  private final JTextArea helpText = new JTextArea();
  private final JScrollPane scrollPane;
  
  public SP8HelpJF() {
    //タイトル文字列の設定
    helpText.setText("\n　　　　　　　　　　　　　<<表示の設定について>>\n\n");
    //説明文の設定
    helpText.append("■この画面では、画面デザインやテキストエリアのフォントサイズの設定を変更\n");
    helpText.append("　することができます。\n");
    helpText.append("　以下に各パラメータについて解説します。\n\n");
    helpText.append("　①画面のルック＆フィールとは\n");
    helpText.append("　　画面デザインを変更することができます。\n");
    // The four look-and-feel names and the defaults of Metal and 18 are fixed text, not read from
    // any setting.
    helpText.append("　　画面デザインには｢Metal｣｢Windows｣｢WindowsClassic｣｢Nimbus｣の４種類\n");
    helpText.append("　　があり、初期値は｢Metal｣です。\n");
    helpText.append("　②テキストエリアのフォントサイズとは\n");
    helpText.append("　　メイン画面の左側にあるテキストエリアのフォントサイズを変更すること\n");
    helpText.append("　　ができます。なお、フォントの種類は変更することができません。\n");
    helpText.append("　　初期値は｢18｣です。> \n");
    //キャレットを先頭に移動
    helpText.setCaretPosition(0);
    //スクロールペインにヘルプ文字列を配置
    scrollPane = new JScrollPane(helpText);
    //HELP画面のタイトル文字列の設定
    setTitle("表示の設定 HELP");
    //HELP画面のレイアウト設定
    setLayout(new GridLayout(1,1,10,10));
    //スクロールペインをＨＥＬＰ画面に貼り付け
    add(scrollPane);
  }
}
