/*
 * Collects an ellipse's size, rotation, step angle, cutting conditions and direction, and writes
 * an NC program that traces that ellipse into the shared text area inin. The constructor lays out
 * eight labelled rows and three buttons, and colors each numeric field pink or white as it is
 * edited, using one range-check method per field. Pressing OK parses the numeric fields and
 * samples the ellipse at each step of its parameter angle. It rotates and optionally mirrors each
 * point, replaces inin's text with the resulting G-code, and then disposes the frame. Static flags
 * in DIALOGCH track whether this form and its help window are open, and the caller must assign the
 * public fields inin and dd26 before OK or back is pressed.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A top-level frame that holds its own widgets and validators, and reaches the rest of the program
 * through inin, dd26, ellipseHJF and the static flags in DIALOGCH.
 */
final class ELLIPSEJF extends JFrame {
    private final JLabel ekXL = new JLabel("・楕 円 の 横 幅 : ");
    /**
     * The ranges in these hint labels match the bounds in the check methods at the end of the
     * class, so a change on one side has to be copied to the other.
     */
    private final JLabel ekXkikiL = new JLabel("mm            (     5    <= widthX <= 200 )");
    private final JLabel ekYL = new JLabel("・楕 円 の 縦 幅 : ");
    private final JLabel ekYkikiL = new JLabel("mm            (     5    <= widthY <= 200 )");
    private final JLabel sRpmL = new JLabel("・主 軸 回 転 数 : ");
    private final JLabel sRpmkikiL = new JLabel("rpm           (     0    <=  rpm <= 40000 )");
    private final JLabel ffL = new JLabel("・送   り  速   度 : ");
    private final JLabel ffkikiL = new JLabel("mm / min  (     0    <=     f     <=  1000 )");
    private final JLabel sckfZl = new JLabel("・切 り 込 み 量 : ");
    private final JLabel sckfZlkikiL = new JLabel("mm            (     0    <=    tz    <=    50   )");
    private final JLabel ellipseAngleL = new JLabel("・楕円 ｽﾃｯﾌﾟ角 : ");
    private final JLabel ellipseAngleKL = new JLabel("度               (  0.05  <=    θ    <=     5     )");
    private final JLabel cornerRAL = new JLabel("・楕 円 回 転 角 : ");
    private final JLabel cornerRAKL = new JLabel("度               (   -90   <=     θ    <=    90   )");
    private final JLabel cutingRousL = new JLabel("・加   工  経   路 : ");
    /**
     * With the default texts the ellipse is 100 by 50 mm, which OK halves to semi-axes 50 and 25,
     * with a 1 degree step and no rotation.
     */
    private final JTextField ekXTF = new JTextField("100.0", 5); //楕円横
    private final JTextField ekYTF = new JTextField("50.0", 5);//楕円縦
    private final JTextField sRpmTF = new JTextField("1000", 5);
    private final JTextField ffTF = new JTextField("100", 5); //送り速度
    private final JTextField sckfZTF = new JTextField("1.0", 5); //切り込み
    private final JTextField ellipseATF = new JTextField("1.0", 5);
    private final JTextField cornerRATF = new JTextField("0.0", 5);
    private final ButtonGroup cutingRousgroup = new ButtonGroup();
    /**
     * Both buttons join cutingRousgroup, so only one is selected at a time; counterclockwise
     * starts selected, and OK maps it to mirror 1 and clockwise to mirror -1.
     */
    private final JRadioButton cutingRous1BT = new JRadioButton("時 計 回 り   ");
    private final JRadioButton cutingRous2BT = new JRadioButton("反時計回り", true);
    private final JButton okyeBT = new JButton("設定完了");
    private final JButton backBT = new JButton("＜戻る");
    private final JButton helpBT = new JButton(" HELP ");
    /**
     * Two rows, 15 px apart: the eight-row input panel above and the button row below.
     */
    private final JPanel plukufu = new JPanel(new GridLayout(2, 1, 0, 15));
    /**
     * The rows follow the order in which they are added below: width X, width Y, step angle,
     * rotation, rpm, feed, depth, direction; this is not the order the fields are declared in.
     */
    private final JPanel flsSTAKE = new JPanel(new GridLayout(8, 1, 0, 5));
    private final JPanel ekXP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel ekYP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel sRpmUP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel ffUP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel sckfZUP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel ellipseAUP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel cornerRAUP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel cutingRousUP = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 0));
    private final JPanel buttonUP = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
    /**
     * Used only while DIALOGCH.ellipseHCH is true; OK and back check that flag before closing the
     * window, and the field is not cleared after disposal.
     */
    public ELLIPSEHelpJF ellipseHJF;
    /**
     * Receives the NC program through setText, so it must be assigned before OK is pressed, and
     * any earlier text in it is replaced.
     */
    public HighlightCursorTextArea inin;
    /**
     * The previous screen's dialog, which back shows again, so it must be assigned before back is
     * pressed.
     */
    public JDialog dd26;
    /**
     * Each validator is attached in the constructor as both the action and the focus listener of
     * its field; ek74 is shared by the X and Y width fields.
     */
    private final ExitValidator74 ek74 = new ExitValidator74();
    private final ExitValidator3 sRpm3 = new ExitValidator3();
    private final ExitValidator4 ff4 = new ExitValidator4();
    private final ExitValidator6 ella6 = new ExitValidator6();
    private final ExitValidator8 sckfZ8 = new ExitValidator8();
    private final ExitValidator19 cra19 = new ExitValidator19();

    /**
     * Builds the layout, attaches to each numeric field its validator object and a document
     * listener, then wires OK, back and HELP; the frame's size, position and visibility are left
     * to the caller.
     */
    public ELLIPSEJF() {
        ekXTF.setHorizontalAlignment(JTextField.RIGHT);
        ekYTF.setHorizontalAlignment(JTextField.RIGHT);
        sRpmTF.setHorizontalAlignment(JTextField.RIGHT);
        ffTF.setHorizontalAlignment(JTextField.RIGHT);
        sckfZTF.setHorizontalAlignment(JTextField.RIGHT);
        ellipseATF.setHorizontalAlignment(JTextField.RIGHT);
        cornerRATF.setHorizontalAlignment(JTextField.RIGHT);
        okyeBT.setToolTipText("設定確定、NCﾌﾟﾛ出力");
        backBT.setToolTipText("前画面に戻る");
        helpBT.setToolTipText("ﾍﾙﾌﾟ");

        plukufu.add(flsSTAKE);
        plukufu.add(buttonUP);

        flsSTAKE.add(ekXP);
        flsSTAKE.add(ekYP);
        flsSTAKE.add(ellipseAUP);
        flsSTAKE.add(cornerRAUP);
        flsSTAKE.add(sRpmUP);
        flsSTAKE.add(ffUP);
        flsSTAKE.add(sckfZUP);
        flsSTAKE.add(cutingRousUP);

        buttonUP.add(backBT);
        buttonUP.add(okyeBT);
        buttonUP.add(helpBT);

        ekXP.add(ekXL);
        ekXP.add(ekXTF);
        ekXP.add(ekXkikiL);

        ekYP.add(ekYL);
        ekYP.add(ekYTF);
        ekYP.add(ekYkikiL);

        sRpmUP.add(sRpmL);
        sRpmUP.add(sRpmTF);
        sRpmUP.add(sRpmkikiL);

        ffUP.add(ffL);
        ffUP.add(ffTF);
        ffUP.add(ffkikiL);

        sckfZUP.add(sckfZl);
        sckfZUP.add(sckfZTF);
        sckfZUP.add(sckfZlkikiL);

        ellipseAUP.add(ellipseAngleL);
        ellipseAUP.add(ellipseATF);
        ellipseAUP.add(ellipseAngleKL);

        cornerRAUP.add(cornerRAL);
        cornerRAUP.add(cornerRATF);
        cornerRAUP.add(cornerRAKL);

        cutingRousUP.add(cutingRousL);
        cutingRousgroup.add(cutingRous1BT);
        cutingRousgroup.add(cutingRous2BT);
        cutingRousUP.add(cutingRous1BT);
        cutingRousUP.add(cutingRous2BT);

        setTitle("加工条件の設定(楕円曲線トレース加工)");
        setLayout(new FlowLayout(FlowLayout.CENTER, 1000, 10));
        add(plukufu);

        ekXTF.addActionListener(ek74);
        ekXTF.addFocusListener(ek74);
        // Both inserts and removes recheck the field, so its color follows every keystroke and
        // paste, and setText as well; changedUpdate reports only attribute changes, which cannot
        // change the number, so it is empty.
        ekXTF.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent event) {
            }

            public void insertUpdate(DocumentEvent event) {
                ekkXvalidate(ekXTF);
            }

            public void removeUpdate(DocumentEvent event) {
                ekkXvalidate(ekXTF);
            }
        });

        ekYTF.addActionListener(ek74);
        ekYTF.addFocusListener(ek74);
        // The Y width field shares ekkXvalidate, and with it the 5 to 200 range, with the X width
        // field.
        ekYTF.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent event) {
            }

            public void insertUpdate(DocumentEvent event) {
                ekkXvalidate(ekYTF);
            }

            public void removeUpdate(DocumentEvent event) {
                ekkXvalidate(ekYTF);
            }
        });

        sRpmTF.addActionListener(sRpm3);
        sRpmTF.addFocusListener(sRpm3);
        // rpmvalidate accepts decimals, but OK reads this field with Integer.parseInt, so text
        // like 1000.5 turns white here and still makes OK show the warning.
        sRpmTF.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent event) {
            }

            public void insertUpdate(DocumentEvent event) {
                rpmvalidate(sRpmTF);
            }

            public void removeUpdate(DocumentEvent event) {
                rpmvalidate(sRpmTF);
            }
        });

        ffTF.addActionListener(ff4);
        ffTF.addFocusListener(ff4);
        ffTF.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent event) {
            }

            public void insertUpdate(DocumentEvent event) {
                ffvalidate(ffTF);
            }

            public void removeUpdate(DocumentEvent event) {
                ffvalidate(ffTF);
            }
        });

        sckfZTF.addActionListener(sckfZ8);
        sckfZTF.addFocusListener(sckfZ8);
        sckfZTF.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent event) {
            }

            public void insertUpdate(DocumentEvent event) {
                sckfZvalidate(sckfZTF);
            }

            public void removeUpdate(DocumentEvent event) {
                sckfZvalidate(sckfZTF);
            }
        });

        ellipseATF.addActionListener(ella6);
        ellipseATF.addFocusListener(ella6);
        ellipseATF.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent event) {
            }

            public void insertUpdate(DocumentEvent event) {
                elavalidate(ellipseATF);
            }

            public void removeUpdate(DocumentEvent event) {
                elavalidate(ellipseATF);
            }
        });

        cornerRATF.addActionListener(cra19);
        cornerRATF.addFocusListener(cra19);
        cornerRATF.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent event) {
            }

            public void insertUpdate(DocumentEvent event) {
                cravalidate(cornerRATF);
            }

            public void removeUpdate(DocumentEvent event) {
                cravalidate(cornerRATF);
            }
        });

        // Any NumberFormatException raised in the try lands in the catch, including the one thrown
        // for a non-positive step. The field colors are not consulted, so any value that parses is
        // used as typed, even one shown in pink.
        okyeBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {       //加工情報の格納
                try {
                    // An open help window is closed first, on the success path and the error path
                    // alike, and its flag is cleared so HELP can open a new one.
                    if (DIALOGCH.ellipseHCH) {
                        ellipseHJF.setVisible(false);
                        ellipseHJF.dispose();
                        DIALOGCH.ellipseHCH = false;
                    }

                    // Prints at least one and at most three decimals: 50 prints as 50.0 and
                    // 43.30127 as 43.301.
                    DecimalFormat df = new DecimalFormat("###0.0##");
                    // The widths are full diameters, so halving gives the semi-axes; the defaults
                    // 100 and 50 give a=50 and b=25.
                    double aSemimajorAxis = Double.parseDouble(ekXTF.getText()) / 2;
                    double bSemiminorAxis = Double.parseDouble(ekYTF.getText()) / 2;
                    // The cut amount is entered as a positive number and becomes a negative Z, so
                    // 1.0 becomes -1.0.
                    double depthZ = Double.parseDouble(sckfZTF.getText()) * (-1);
                    double stepAngle = Double.parseDouble(ellipseATF.getText());
                    double cornerAngle = Double.parseDouble(cornerRATF.getText());
                    // The start point is the point of the unrotated ellipse at parameter angle 0,
                    // which is (a, 0).
                    double vX = aSemimajorAxis;
                    double vY = 0;
                    // Because vY is fixed at 0, only the vX>0 case (angle 0) or the vX<0 case
                    // (angle pi) of the chain below can match.
                    double polarAngle = Math.atan(vY / vX);
                    int mirror = 1;
                    if (vX > 0 && vY >= 0) {
                        polarAngle = Math.atan(vY / vX);
                    }
                    if (vX == 0 && vY > 0) {
                        polarAngle = Math.PI / 2.0;
                    }
                    if (vX < 0 && vY > 0) {
                        polarAngle = Math.atan(vY / vX) + Math.PI;
                    }
                    if (vX < 0 && vY == 0) {
                        polarAngle = Math.PI;
                    }
                    if (vX < 0 && vY < 0) {
                        polarAngle = Math.atan(vY / vX) + Math.PI;
                    }
                    if (vX == 0 && vY < 0) {
                        polarAngle = 3.0 * Math.PI / 2.0;
                    }
                    if (vX > 0 && vY < 0) {
                        polarAngle = Math.atan(vY / vX) + 2 * Math.PI;
                    }
                    // If neither button were selected, mirror would keep its initial value of 1.
                    if (cutingRous1BT.isSelected()) {
                        mirror = -1;
                    } else if (cutingRous2BT.isSelected()) {
                        mirror = 1;
                    }
                    
                    double startDistance = vX;
                    // The start point is mirrored across the X axis (mirror -1) and then rotated
                    // by the ellipse rotation angle (mirror times it), the same way the loop treats
                    // every later point.
                    vX = startDistance * Math.cos(Math.toRadians(mirror * cornerAngle) + polarAngle);
                    // With the default sizes and a rotation of 30, both directions give the start
                    // point X43.301 Y25.0, because cos is even and the two minus signs in vY
                    // cancel.
                    vY = mirror * startDistance * Math.sin(Math.toRadians(mirror * cornerAngle) + polarAngle);
                    // The loop writes its first point one step past the start, at parameter angle
                    // stepAngle.
                    double parameterAngle = stepAngle;
                    // A step of 0 or less would never end the point loop, so it is refused here.
                    if (stepAngle <= 0) {
                        throw new NumberFormatException();
                    }
                    // The spindle speed must be a whole number, and the feed is parsed last; an
                    // error in either is still raised before any output is written.
                    int spindleRpm = Integer.parseInt(sRpmTF.getText());
                    double feedRate = Double.parseDouble(ffTF.getText());

                    // Every field is parsed before the form is hidden and the text is written, so a
                    // parse error leaves the editor untouched.
                    setVisible(false);
                    // Clears the flag that marks this form as open.
                    DIALOGCH.ellipseDIACH = false;//子画面を１つとして
                    // setText discards whatever the editor held. G92 declares the current tool
                    // position as X0 Y0 Z100. G17G90G00 selects the XY plane and absolute
                    // coordinates and rapids to the start point, while M03 starts the spindle at
                    // the entered speed.
                    inin.setText("O1(Oval-NC)\n");
                    inin.append("G92X0.0Y0.0Z100.0\n");
                    inin.append("G17G90G00X" + df.format(vX) + "Y" + df.format(vY) + "S"
                        + spindleRpm + "M03\n");
                    // Rapids down to Z5.0 with coolant on (M08), then plunges with G01 at the feed
                    // rate. Depth and feed are concatenated as raw doubles rather than through df,
                    // so a feed of 100 prints as F100.0 and a depth of 1 as Z-1.0.
                    inin.append("Z5.0M08\n");
                    inin.append("G01Z" + depthZ + "F"
                            + feedRate + "\n");
//コード　ここから

                    while (parameterAngle - stepAngle < 360 - 1e-6) {//コード生成をするかしないかの判断
                        // The last pass gets exactly 360, so the path closes at the start point
                        // instead of running past it; with a step of 7 the value 364 becomes 360.
                        if (parameterAngle > 360 + 1e-6) {
                            parameterAngle = 360;
                        }
                        // Point on the unrotated ellipse at parameter angle parameterAngle; with the
                        // defaults a=50, b=25, at 90 degrees this gives x about 0, y=25.
                        double x = aSemimajorAxis * Math.cos(Math.toRadians(parameterAngle));
                        // At 360 degrees x is a and y is only a rounding residue near 0, so the
                        // point formats to the same X and Y as the start point.
                        double y = bSemiminorAxis * Math.sin(Math.toRadians(parameterAngle));
                        // The point is turned into distance and polar angle so the ellipse
                        // rotation can be added to the angle; at 90 degrees kyoriL is 25 and
                        // polarAngle is pi/2.
                        double kyoriL = Math.sqrt((x * x) + (y * y));
                        // The quadrant cases recover the full 0 to 2pi angle that atan alone
                        // cannot give; if x and y are both exactly 0 none match, and polarAngle keeps
                        // the previous point's angle.
                        if (x > 0 && y >= 0) {
                            polarAngle = Math.atan(y / x);
                        }
                        if (x == 0 && y > 0) {
                            polarAngle = Math.PI / 2.0;
                        }
                        if (x < 0 && y > 0) {
                            polarAngle = Math.atan(y / x) + Math.PI;
                        }
                        if (x < 0 && y == 0) {
                            polarAngle = Math.PI;
                        }
                        if (x < 0 && y < 0) {
                            polarAngle = Math.atan(y / x) + Math.PI;
                        }
                        if (x == 0 && y < 0) {
                            polarAngle = 3.0 * Math.PI / 2.0;
                        }
                        if (x > 0 && y < 0) {
                            polarAngle = Math.atan(y / x) + 2 * Math.PI;
                        }
                        // With mirror 1 and a rotation of 30, the 90-degree point (0, 25) moves to
                        // about X-12.5 Y21.651. With mirror -1 it moves to X12.5 Y-21.651, so the
                        // path runs the other way.
                        vX = kyoriL * Math.cos(Math.toRadians(mirror * cornerAngle) + polarAngle);
                        // mirror -1 flips Y, so the clockwise choice runs the same points in the
                        // opposite direction around the origin; the rotation is taken times mirror
                        // so that it turns the ellipse after the mirror, the same way for both.
                        vY = mirror * kyoriL * Math.sin(Math.toRadians(mirror * cornerAngle) + polarAngle);
                        // No G code is repeated, so each point is a modal G01 move at the feed set
                        // in the plunge line.
                        inin.append("X" + df.format(vX) + "Y" + df.format(vY) + "\n");
                        // Repeated float addition can leave the sum a hair over 360 even for an
                        // even divisor, which the 1e-6 allowance keeps; a step further past 360 is
                        // held at 360, and the loop runs until the previous angle reaches 360, so
                        // the final 360-degree point is always kept.
                        parameterAngle += stepAngle;
                    }//コード生成死なないかの判断　ここまで

//コード　ここから
                    inin.append("G00Z100.0M09\n");
                    // The return line is chosen from the printed last point rather than its raw
                    // value, so a residue like 1e-17, or -0.0, counts as 0. With no rotation the
                    // last point is X50.0 Y0.0 and only X0.0 is written; with a rotation of 30 it
                    // is X43.301 Y25.0 and both axes return. M05 stops the spindle on the same
                    // line.
                    if( Double.parseDouble( df.format(vY))==0.0){
                        inin.append("X0.0M05\n");
                    }
                    else if( Double.parseDouble( df.format(vX))==0.0){ //加工完了に座標原点に戻る。
                        inin.append("Y0.0M05\n");
                    }
                    else if( Double.parseDouble(df.format(vX))!=0.0 && Double.parseDouble( df.format(vY))!=0.0 ){
                        inin.append("X0.0Y0.0M05\n");
                    }
                    // Ends the program with M30, appended without a trailing newline.
                    inin.append("M30");
                    dispose();//子画面を閉じる
                } catch (NumberFormatException exaf) {                  //errorメッセージを表示
                    // One warning covers both unparseable fields and a non-positive step;
                    // setVisible(true) keeps the form on screen so the entry can be corrected.
                    JOptionPane.showMessageDialog(null,
                            "未入力のパラメータがあるため、\n" + "ＮＣプログラムを出力できません。",
                            "警告",
                            JOptionPane.WARNING_MESSAGE);
                    setVisible(true);
                }
            }
        });

        // Hides and disposes this form, closes any open help window, clears both flags and shows
        // dd26 again.
        backBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
                if (DIALOGCH.ellipseHCH) {
                    ellipseHJF.setVisible(false);
                    ellipseHJF.dispose();
                    DIALOGCH.ellipseHCH = false;
                }
                dispose();//子画面を閉じる
                DIALOGCH.ellipseDIACH = false;
                dd26.setVisible(true);//一つ前の画面のダイアログをに戻る
            }
        });

        helpBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The flag limits help to one window at a time, so a second click while it is open
                // does nothing.
                if (!DIALOGCH.ellipseHCH) {

                    ellipseHJF = new ELLIPSEHelpJF();
                    // The help window has a fixed position and size, cannot be resized, and stays
                    // above other windows so it remains visible over this form.
                    ellipseHJF.setBounds(423, 142, 480, 520);
                    ellipseHJF.setResizable(false);
                    ellipseHJF.setAlwaysOnTop(true);
                    ellipseHJF.setVisible(true);
                    DIALOGCH.ellipseHCH = true;

                    // Closing the help window from its frame clears the flag so HELP can open a
                    // fresh one; OK and back clear the flag the same way when they close it.
                    ellipseHJF.addWindowListener(new WindowAdapter() {
                        public void windowClosing(WindowEvent e) {
                            ellipseHJF.setVisible(false);
                            ellipseHJF.dispose();
                            DIALOGCH.ellipseHCH = false;
                        }
                    });
                }
            }
        });
    }

    /**
     * Shared by both width fields. The field turns pink when its text does not parse as a double
     * or lies outside 5 to 200; empty text fails to parse, so a cleared field turns pink. Both
     * bounds are inclusive, and 1e2 parses as 100 and stays white.
     */
    private final void ekkXvalidate(JTextField TaTXF) {      //入力値の範囲チェック
        try {
            double number = Double.parseDouble(TaTXF.getText());
            if (number >= 5 && number <= 200) {
            } else {
                TaTXF.setBackground(Color.PINK);
                return;
            }
        } catch (NumberFormatException e1) {
            TaTXF.setBackground(Color.PINK);
            return;
        }// end catch
        // Reached only when the text parsed and lay within range; the early returns above keep the
        // pink color. The other check methods follow the same pattern.
        TaTXF.setBackground(Color.WHITE);
    }

    private final void rpmvalidate(JTextField TaTXF) {      //入力値の範囲チェック
        try {
            double number = Double.parseDouble(TaTXF.getText());
            // Zero is inside the range, so an rpm of 0 stays white.
            if (number >= 0 && number <= 40000) {
            } else {
                TaTXF.setBackground(Color.PINK);
                return;
            }
        } catch (NumberFormatException e1) {
            TaTXF.setBackground(Color.PINK);
            return;
        }// end catch
        TaTXF.setBackground(Color.WHITE);
    }

    private final void ffvalidate(JTextField TaTXF) {      //入力値の範囲チェック
        try {
            double number = Double.parseDouble(TaTXF.getText());
            // Feed in mm/min, from 0 to 1000 inclusive.
            if (number >= 0 && number <= 1000) {
            } else {
                TaTXF.setBackground(Color.PINK);
                return;
            }
        } catch (NumberFormatException e1) {
            TaTXF.setBackground(Color.PINK);
            return;
        }// end catch
        TaTXF.setBackground(Color.WHITE);
    }

    private final void sckfZvalidate(JTextField TaTXF) {      //入力値の範囲チェック
        try {
            double number = Double.parseDouble(TaTXF.getText());
            // This is the cut amount as entered, 0 to 50; OK negates it to get Z.
            if (number >= 0 && number <= 50) {
            } else {
                TaTXF.setBackground(Color.PINK);
                return;
            }
        } catch (NumberFormatException e1) {
            TaTXF.setBackground(Color.PINK);
            return;
        }// end catch
        TaTXF.setBackground(Color.WHITE);
    }

    /**
     * The step angle range is 0.05 to 5 degrees. The lower bound keeps the point loop finite; a
     * step of 0 or less is refused by OK because it would never end the loop.
     */
    private final void elavalidate(JTextField TaTXF) {      //入力値の範囲チェック
        try {
            double number = Double.parseDouble(TaTXF.getText());
            // The largest step, 5, gives 72 points per turn, and the smallest, 0.05, about 7200.
            if (number >= 0.05 && number <= 5) {
            } else {
                TaTXF.setBackground(Color.PINK);
                return;
            }
        } catch (NumberFormatException e1) {
            TaTXF.setBackground(Color.PINK);
            return;
        }// end catch
        TaTXF.setBackground(Color.WHITE);
    }

    private final void cravalidate(JTextField TaTXF) {      //入力値の範囲チェック
        try {
            double number = Double.parseDouble(TaTXF.getText());
            // OK reads the same text as degrees and rotates the whole ellipse by that amount.
            if (number >= -90 && number <= 90) {

            } else {
                TaTXF.setBackground(Color.PINK);
                return;
            }
        } catch (NumberFormatException e1) {
            TaTXF.setBackground(Color.PINK);
            return;
        }// end catch
        TaTXF.setBackground(Color.WHITE);
    }
}
