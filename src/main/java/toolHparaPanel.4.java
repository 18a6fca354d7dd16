import java.awt.Color;
import javax.swing.JTextArea;

/**
 * Each validator colours its text area pink when the text does not parse as a double or lies
 * outside its range, and white otherwise. Both range ends count as valid.
 */
final class toolHparaPanel {

private int gentenSelect;  // 原点選択 1〜3でX方向の許容範囲が変わる

private double haniX;
private double haniY;
private double haniZ;

private double Xmin;
private double Xmax;

private double Ymin;
private double Ymax;

private double Zmin;
private double Zmax;

private final void toolParaHvalidate(JTextArea jtextcomp) {
    try{
        double value = Double.parseDouble(jtextcomp.getText());
        // The check is written as a negated range test, so a parsed NaN fails both comparisons and
        // turns pink. An empty text throws NumberFormatException and also turns pink.
        if(!(value >= -1000 && value <= 500)){
        //Colorがピンクならエラーになったよってことで
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }

}

private final void toolParaLvalidate(JTextArea jtextcomp) {
    try{
        double value = Double.parseDouble(jtextcomp.getText());
        // Unlike the H check, negative values turn pink here, since the range is 0 through 500.
        if(!(value >= 0 && value <= 500)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}
/**
 * This sets white whatever the text holds, because no parsing or range test is done here.
 */
private final void kikaiGvalidate(JTextArea jtextcomp) {
    try{
        //Color白
             jtextcomp.setBackground(Color.WHITE);

        }catch(NumberFormatException e){
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}
/**
 * The X bounds are rebuilt from haniX on every call, so changes to gentenSelect or haniX take
 * effect on the next validation.
 */
private final void workhaniXvalidate(JTextArea jtextcomp) {

    // Example with haniX = 200: choice 1 gives -200..0, choice 2 gives -100..100, and choice 3
    // gives 0..200. Any other value keeps the bounds stored by the previous call.
    if (gentenSelect == 1){
        	    Xmin = -haniX;
        	    Xmax = 0;
    }
    else if (gentenSelect == 2){
        	    Xmin = -haniX/2;
        	    Xmax = haniX/2;
    }
    else if (gentenSelect == 3){
        	    Xmin = 0;
        	    Xmax = haniX;
    }

    try{
        double value = Double.parseDouble(jtextcomp.getText());
        // The bounds are inclusive, so with choice 2 and haniX = 200 the value 100 stays white.
        if(!(value >= Xmin && value <= Xmax)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}
private final void workhaniYvalidate(JTextArea jtextcomp) {
    try{
        // Y is always limited to -haniY..0. For example, haniY = 150 allows -150 through 0.
        Ymin = -haniY;
        Ymax = 0;

        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= Ymin && value <= Ymax)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}
private final void workhaniZvalidate(JTextArea jtextcomp) {
    try{
        // Only Zmin is set here. Zmax is compared as it is currently stored in the field.
        Zmin = -haniZ;

        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= Zmin && value <= Zmax)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}
private final void kakoustartZvalidate(JTextArea jtextcomp) {
    try{
        // This writes the same Zmin field as workhaniZvalidate, so both checks share the same
        // lower Z bound.
        Zmin = -haniZ;

        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= Zmin && value <= Zmax)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}

private final void allBlockTvalidate(JTextArea jtextcomp) {
    // Valid values are 0.01 through 0.5 inclusive. A value of 0 turns pink.
    double allBlockTminT = 0.01;
    double allBlockTmaxT = 0.5;

    try{
        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= allBlockTminT && value <= allBlockTmaxT)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}

private final void dxfstepAvalidate(JTextArea jtextcomp) {
    // Valid values are 0.05 through 5.0 inclusive.
    double dxfstepminT = 0.05;
    double dxfstepmaxT = 5.0;

    try{
        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= dxfstepminT && value <= dxfstepmaxT)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}
private final void circleioRvalidate(JTextArea jtextcomp) {
    // Valid values are 1 through 3 inclusive, so 0.5 or 3.5 turns pink.
    double circleioRminT = 1;
    double circleioRmaxT = 3;

    try{
        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= circleioRminT && value <= circleioRmaxT)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}

private final void floatZvalidate(JTextArea jtextcomp) {
    // Valid values are 0 through 0.5 inclusive. Negative values turn pink.
    double floatZminT = 0;
    double floatZmaxT = 0.5;

    try{
        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= floatZminT && value <= floatZmaxT)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}

private final void Fvalidate(JTextArea jtextcomp) {
    // Valid values are 0 through 1000 inclusive.
    double FminT = 0;
    double FmaxT = 1000;

    try{
        double value = Double.parseDouble(jtextcomp.getText());
        if(!(value >= FminT && value <= FmaxT)){
        //Colorがピンク
             jtextcomp.setBackground(Color.PINK);
        }else{
        //Colorが白ならちゃんとしてるってことで
            jtextcomp.setBackground(Color.WHITE);
        }
        }catch(NumberFormatException e){//数字のフォーマットが違う場合の例外
        //Colorピンク
             jtextcomp.setBackground(Color.PINK);
        }
}
}
