/**
 * NCプログラムの描画チェック（未実装：TOOL PATH CHECKの課題で作成する）。
 */
final class CHECKNCPRO {
}
